/*
 * Connects a SignUpDelegate to its inflated layout. The constructor finds each required view under
 * the root, stores the casts into the target's fields, and routes three clicks to the target's
 * handlers through debouncing listeners. unbind reverses all of this: it nulls the fields, removes
 * the listeners and drops the stored views. It may run only once per binding, because a second
 * call throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class SignUpDelegate_ViewBinding implements Unbinder {
    /**
     * Serves the guards in this class and the listener classes nested in it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
  private SignUpDelegate target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View backView;

  private View verifyingCodeView;

  private View signUpView;

  @UiThread
  public SignUpDelegate_ViewBinding(final SignUpDelegate target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error ButterKnife raises when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIVBack' and method 'onBackClick'");
    target.mIVBack = Utils.castView(view, R.id.iv_title_back, "field 'mIVBack'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3952, new Class[]{View.class}, Void.TYPE).isSupported) return ;
        target.onBackClick();
      }
    });
    // Views with no click handler are found and cast in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_sign_up_account_number, "field 'mPhone'", TextInputEditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_sign_up_verification_code, "field 'mVerificationCode'", TextInputEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_sign_up_password, "field 'mPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_up_verifying_code, "field 'mTvVerifyingCode' and method 'onGetVerifyingCodeClick'");
    target.mTvVerifyingCode = Utils.castView(view, R.id.tv_sign_up_verifying_code, "field 'mTvVerifyingCode'", AppCompatTextView.class);
    verifyingCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3953, new Class[]{View.class}, Void.TYPE).isSupported) return ;
        target.onGetVerifyingCodeClick();
      }
    });
    // The register button has a handler but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_immediate_register_btn, "method 'onClickSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3954, new Class[]{View.class}, Void.TYPE).isSupported) return ;
        target.onClickSignUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3951, new Class[0], Void.TYPE).isSupported) return ;
    // The field is read into a local and then nulled, so a second unbind finds null and throws.
    SignUpDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVBack = null;
    target.mTvTitle = null;
    target.mPhone = null;
    target.mVerificationCode = null;
    target.mPassword = null;
    target.mTvVerifyingCode = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // back into the delegate.
    backView.setOnClickListener(null);
    backView = null;
    verifyingCodeView.setOnClickListener(null);
    verifyingCodeView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
