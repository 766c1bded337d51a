/*
 * Connects MyShopCartDelegate's annotated fields to views in the inflated layout and forwards
 * clicks on the back and manage views to the delegate's handler methods. unbind reverses all of
 * this and may be called only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class MyShopCartDelegate_ViewBinding implements Unbinder {
  private MyShopCartDelegate target;

  /**
   * Kept so that unbind can detach the click listener after the delegate's field has been cleared.
   */
  private View backView;

  private View managementView;

  @UiThread
  public MyShopCartDelegate_ViewBinding(final MyShopCartDelegate target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws; the description text names
    // the field and method for that message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click is
    // being handled, so a rapid double tap runs onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_edit, "field 'mTvManagement' and method 'onManagementClick'");
    target.mTvManagement = Utils.castView(view, R.id.tv_right_edit, "field 'mTvManagement'", AppCompatTextView.class);
    managementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManagementClick();
      }
    });
    // These three views only need a typed lookup, because no click handler is bound to them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop_cart, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopCartDelegate target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvManagement = null;
    target.mTvTitle = null;
    // After this, the delegate's mRefreshLayout null checks skip late network callbacks.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    managementView.setOnClickListener(null);
    managementView = null;
  }
}
