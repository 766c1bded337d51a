/*
 * Wires BigImageDelegate to its layout through ButterKnife. The constructor looks up the pager,
 * the label and the back button in the root view, and fails if any is missing or of the wrong
 * type. It stores the first two on the delegate and routes back clicks to onBackClick. unbind
 * reverses every step and may run only once.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class BigImageDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect quickRedirect;
  private BigImageDelegate target;

  private View backView;

  @UiThread
  public BigImageDelegate_ViewBinding(final BigImageDelegate target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.big_view_pager, "field 'mViewPager'");
    target.mViewPager = Utils.castView(view, R.id.big_view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'textView'");
    target.textView = Utils.castView(view, R.id.tv_text, "field 'textView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_big_image_back, "method 'onBackClick'");
    // Kept so that unbind can remove the click listener set below.
    backView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a rapid double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, quickRedirect, false, 270, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onBackClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 269, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    BigImageDelegate target = this.target;
    // target doubles as the bound flag: nulling it makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
   target.textView=null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
