/*
 * Connects BusinessUnderLineOrderDelegate to its views and back button, and undoes that on unbind.
 * The constructor fills the title, refresh layout and list fields with required lookups that throw
 * if a view is missing or of the wrong type. It also sets a debouncing listener on the back image
 * that calls onBackClick. unbind clears the stored target first, so a second call throws, then
 * nulls the three fields and removes the listener.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessUnderLineOrderDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private BusinessUnderLineOrderDelegate target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View backView;

  @UiThread
  public BusinessUnderLineOrderDelegate_ViewBinding(final BusinessUnderLineOrderDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The back image is looked up only as a View, since only its click is used; the description
    // string names the method in the error a missing view produces.
    view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so quick repeated
    // taps on back reach onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clickedView) {
        if(PatchProxy.proxy(new Object[]{clickedView}, this,
                changeQuickRedirect,false, 1894,
                new Class[]{View.class}, Void.TYPE).isSupported){
          return;
        }
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if(PatchProxy.proxy(new Object[0], this,
            changeQuickRedirect,false, 1893,
            new Class[0], Void.TYPE).isSupported){
      return;
    }
    BusinessUnderLineOrderDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops its reference to target, which this binding no longer holds.
    backView.setOnClickListener(null);
    backView = null;
  }
}
