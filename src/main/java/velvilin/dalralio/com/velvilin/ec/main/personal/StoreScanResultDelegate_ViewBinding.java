/*
 * Binds StoreScanResultDelegate's back arrow, logo and two text views to its layout, and wires the
 * arrow's debounced click to onBackClick(). unbind() clears those references and the listener, and
 * it throws if it is called a second time.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class StoreScanResultDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
  private StoreScanResultDelegate target;

  /**
   * The back arrow is kept as a plain View so unbind() can remove its listener after the target's
   * field has been cleared.
   */
  private View viewTitleBack;

  @UiThread
  public StoreScanResultDelegate_ViewBinding(final StoreScanResultDelegate target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mIvBack field and the click handler; castView fails if the view
    // is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1224, new Class[]{View.class}, Void.TYPE).isSupported) return;
        target.onBackClick();
      }
    });
    // A missing id throws IllegalStateException here, so after construction every bound field is
    // non-null.
    target.mIvScanLogo = Utils.findRequiredViewAsType(source, R.id.iv_scan_logo, "field 'mIvScanLogo'", AppCompatImageView.class);
    target.mTvScanResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'mTvScanResult'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1223, new Class[0], Void.TYPE).isSupported) return;
    StoreScanResultDelegate target = this.target;
    // This is the same repeat-call guard as in the store binding: target is cleared first, so any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvScanLogo = null;
    target.mTvScanResult = null;
    target.mTvTitle = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
