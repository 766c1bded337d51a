/*
 * Binds a SecondStoreInformationDelegate to its layout. It stores the title text view in mTvTitle
 * and attaches debounced click listeners to the back icon, the business-license row, the license
 * row and the next button. Each listener calls the matching delegate method. The four views are
 * held in fields so unbind can detach their listeners later, and unbind throws if it is called
 * again.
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

public class SecondStoreInformationDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  private SecondStoreInformationDelegate target;

  private View viewTitleBack;

  private View viewBusinessLicense;

  private View viewLicense;

  private View viewNext;

  /**
   * Every lookup uses ButterKnife's required-view helpers, which throw when an id is missing from
   * source. The layout must therefore contain all five ids.
   */
  @UiThread
  public SecondStoreInformationDelegate_ViewBinding(final SecondStoreInformationDelegate target,
      View source) {
    this.target = target;

    // view is reused for each lookup. The field assignment right after each lookup is what keeps a
    // reference for unbind.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        // The same patch check guards each of the four listeners; when it reports the call as
        // supported, the delegate method is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3464, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onBackClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business_license, "method 'onClickUploadBusinessLicense'");
    viewBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3465, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onClickUploadBusinessLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_license, "method 'onClickUploadLicense'");
    viewLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3466, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onClickUploadLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClickNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3467, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onClickNext();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3463, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Reading target into a local and nulling the field first makes a repeated unbind throw
    // IllegalStateException before it touches any listener.
    SecondStoreInformationDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Each listener is removed before its field is nulled, so the views no longer hold the
    // anonymous listeners that reference target.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewBusinessLicense.setOnClickListener(null);
    viewBusinessLicense = null;
    viewLicense.setOnClickListener(null);
    viewLicense = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
