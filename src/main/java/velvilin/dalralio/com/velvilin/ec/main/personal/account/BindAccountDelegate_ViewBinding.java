/*
 * Wires the views of a BindAccountDelegate layout into its fields and routes three clicks to its
 * handlers. The constructor looks up each view by id under the given root, casts it to the
 * declared type and stores it on the target. The back, get-code and save views also get debouncing
 * click listeners that call onBackClick, onGetCodeClick and onSaveBindClick. unbind reverses this
 * once: it clears the target's view fields and detaches those three listeners, and a second call
 * throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class BindAccountDelegate_ViewBinding implements Unbinder {

    /**
     * Static redirect handle passed to the PatchProxy.proxy check in this binding's own methods;
     * when a check reports isSupported, the method returns before doing its normal work.
     */
    public static ChangeQuickRedirect patchRedirect;
  private BindAccountDelegate target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners after the target's
   * own fields are cleared.
   */
  private View backView;
  private View getCodeView;
  private View saveBindView;

  @UiThread
  public BindAccountDelegate_ViewBinding(final BindAccountDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the layout has no
    // such id, so a layout change shows up at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    backView = view;
    // The debouncing listener drops a second click that arrives before the previous one has been
    // handled, so onBackClick is not run twice for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
          if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false,
                  1293, new Class[]{View.class}, void.class).isSupported) {
              return;
          }
        target.onBackClick();
      }
    });
    // The title, real-name input and code input are bound without listeners;
    // findRequiredViewAsType does the lookup and the cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mEtBindRealName = Utils.findRequiredViewAsType(source, R.id.et_bind_real_name, "field 'mEtBindRealName'", TextInputEditText.class);
    target.mEtBindetVerifyingCode = Utils.findRequiredViewAsType(source, R.id.et_bind_verifying_code, "field 'mEtBindetVerifyingCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verifying_code, "field 'mTvGetVerifyingCode' and method 'onGetCodeClick'");
    target.mTvGetVerifyingCode = Utils.castView(view, R.id.tv_verifying_code, "field 'mTvGetVerifyingCode'", AppCompatTextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
          if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false,
                  1294, new Class[]{View.class}, void.class).isSupported) {
              return;
          }
        target.onGetCodeClick();
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mToolBar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_bind, "field 'mTvSaveBind' and method 'onSaveBindClick'");
    target.mTvSaveBind = Utils.castView(view, R.id.tv_save_bind, "field 'mTvSaveBind'", AppCompatTextView.class);
    saveBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
          if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false,
                  1295, new Class[]{View.class}, void.class).isSupported) {
              return;
          }
        target.onSaveBindClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false,
              1292, new Class[0], void.class).isSupported) {
          return;
      }
    // Copying target into a local and nulling the field first means a second unbind sees null and
    // throws instead of clearing twice.
    BindAccountDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtBindRealName = null;
    target.mEtBindetVerifyingCode = null;
    target.mTvGetVerifyingCode = null;
    target.mToolBar = null;
    target.mWebView = null;
    target.mTvSaveBind = null;

    // Each anonymous listener captures the target, so detaching them keeps the views from holding
    // on to the fragment after unbind.
    backView.setOnClickListener(null);
    backView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    saveBindView.setOnClickListener(null);
    saveBindView = null;
  }
}
