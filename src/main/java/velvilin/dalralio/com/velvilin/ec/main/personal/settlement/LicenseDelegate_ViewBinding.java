/*
 * Binds a LicenseDelegate to its view. The title and validity-time text views are stored in the
 * delegate's fields. Debounced clicks on the validity time, the title back icon and the
 * photo-requirement text are forwarded to onClickBusinessLicenseRegisterTime, onBackClickListener
 * and onClickRequirement. Each clickable view is kept in its own field so unbind can remove its
 * listener, and a second unbind throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class LicenseDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  private LicenseDelegate target;

  /**
   * These three view fields exist so that unbind can detach the listeners the constructor set.
   */
  private View viewValidityTime;

  private View viewTitleBack;

  private View viewPhotoRequirement;

  @UiThread
  public LicenseDelegate_ViewBinding(final LicenseDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    // tv_validity_time is both a bound field and a click target. It is looked up once as a plain
    // View, cast with castView for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_validity_time, "field 'mTvValidityTime' and method 'onClickBusinessLicenseRegisterTime'");
    target.mTvValidityTime = Utils.castView(view, R.id.tv_validity_time, "field 'mTvValidityTime'", AppCompatTextView.class);
    viewValidityTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        // When a patch reports the call as supported, it handles the click and the delegate method
        // is not called.
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3453, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onClickBusinessLicenseRegisterTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3454, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onBackClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_photo_requirement, "method 'onClickRequirement'");
    viewPhotoRequirement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3455, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onClickRequirement();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3452, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    LicenseDelegate target = this.target;
    // target is nulled before the fields are cleared, so a repeated call fails here instead of
    // dereferencing the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvValidityTime = null;

    viewValidityTime.setOnClickListener(null);
    viewValidityTime = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewPhotoRequirement.setOnClickListener(null);
    viewPhotoRequirement = null;
  }
}
