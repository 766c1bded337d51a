/*
 * Connects an AppDialog to its inflated layout for ButterKnife. The constructor looks up the four
 * views in source and stores them in the dialog's fields. It attaches click listeners to the two
 * buttons that forward taps to onNegativeClick and onPositiveClick. unbind() reverses all of this
 * and may be called only once.
 */
package velvilin.dalralio.com.velvilin.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.R;

public class AppDialog_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Set to null by unbind(); a null value marks the bindings as cleared.
   */
  private AppDialog target;

  /**
   * The two button views are kept so unbind() can remove their listeners after the dialog's fields
   * are cleared.
   */
  private View negativeView;

  private View positiveView;

  @UiThread
  public AppDialog_ViewBinding(final AppDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw IllegalStateException if the id is missing or the
    // view has another type. The quoted text names the field in that error.
    target.mTvTitel = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitel'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_common_message, "field 'mTvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_common_negative, "field 'mBtnNegative' and method 'onNegativeClick'");
    target.mBtnNegative = Utils.castView(view, R.id.btn_common_negative, "field 'mBtnNegative'", Button.class);
    negativeView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished
    // handling the previous one, so a double tap reaches the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View clickedView) {
        // This listener has its own patchRedirect and proxy check, separate from the dialog's.
        if (PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect, false, 4496, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onNegativeClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common_positive, "field 'mBtnPositive' and method 'onPositiveClick'");
    target.mBtnPositive = Utils.castView(view, R.id.btn_common_positive, "field 'mBtnPositive'", Button.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View clickedView) {
        if (PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect, false, 4497, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onPositiveClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4495, new Class[0], void.class).isSupported) {
      return;
    }
    AppDialog target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitel = null;
    target.mTvMessage = null;
    target.mBtnNegative = null;
    target.mBtnPositive = null;

    // Removing the listeners stops the button views from holding references to the unbound dialog.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
