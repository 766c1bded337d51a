/*
 * Connects the views of an inflated sign-in layout to a SignInDelegate instance, and later
 * disconnects them, through ButterKnife's Unbinder. The layout holds a verification-code login
 * area, a password login area, a code-entry widget, a privacy checkbox and several click targets.
 * The constructor finds each required view in source, writes typed references into the target's
 * fields, and attaches debouncing listeners that forward taps to methods on the target. Each
 * clickable view is kept in a private field so unbind can detach its listener. There is one
 * binding per inflated view tree, and unbind is valid only once.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.VerificationCodeView;

public class SignInDelegate_ViewBinding implements Unbinder {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect patchRedirect;
  /**
   * Object being bound. It is non-null from construction until unbind, which uses its null value
   * to reject a repeat call.
   */
  private SignInDelegate target;

  /**
   * Clickable views kept only for unbind, fourteen in all. Seven of them are also exposed on the
   * target as typed fields; the other seven (password sign-in, enter, WeChat, Alipay, privacy and
   * the two layout switches) exist only here.
   */
  private View viewTitleBack;

  private View viewPasswordSignIn;

  private View viewEnterVelvilinBtn;

  private View viewSwitchPlaintText;

  private View viewLoginPasswordClear;

  private View viewAlipaySignIn;

  private View viewVerificationCodePhoneClear;

  private View viewPasswordPhoneClear;

  private View viewWechatSignIn;

  private View viewPrivacy;

  private View viewValidTime;

  private View viewVerifyingCodeLoginBtn;

  private View viewSwitchPasswordLoginBtn;

  private View viewSwitchVerifyingCodeLoginBtn;

  /**
   * Any Utils lookup throws IllegalStateException, quoting its description, if the id is absent
   * from source or the view is not of the requested class. Lookups run in source order, so a
   * failure leaves everything assigned before it in place, and no Unbinder is returned to clean it
   * up.
   */
  @UiThread
  public SignInDelegate_ViewBinding(final SignInDelegate target, View source) {
    this.target = target;

    // Scratch variable reassigned for each clickable view before its listener is attached.
    View view;
    // The back icon is both a target field and a click target. The chained assignment keeps the
    // raw View here, and the next line casts it to AppCompatImageView for mIvBack.
    viewTitleBack = view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onSignInBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run on
    // the main thread, so a rapid double tap calls onSignInBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Each anonymous listener carries its own patch hook, so a patch can redirect one handler
      // alone.
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            // If a loaded patch reports isSupported, it has handled the click and the call to the
            // target is skipped; otherwise the original body runs.
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3924, new Class[]{View.class}, Void.TYPE).isSupported) return;

          // target is the constructor's final parameter, so this listener keeps the delegate
          // reachable until unbind clears it.
          target.onSignInBackClick();
        }
    });
    // These containers and inputs get only a typed field and no listener, so no view reference is
    // kept here and unbind just nulls the target field.
    target.mRlLoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_login_layout, "field 'mRlLoginLayout'", RelativeLayout.class);
    target.mLlVerificationCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_verification_code_login, "field 'mLlVerificationCodeLogin'", LinearLayoutCompat.class);
    target.mLlPasswordLogin = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'mLlPasswordLogin'", LinearLayoutCompat.class);
    target.mllVerifyingCode = Utils.findRequiredViewAsType(source, R.id.ll_verifying_code_layout, "field 'mllVerifyingCode'", LinearLayoutCompat.class);
    target.mEdVerificationCodePhone = Utils.findRequiredViewAsType(source, R.id.ed_verification_code_phone, "field 'mEdVerificationCodePhone'", TextInputEditText.class);
    // The clear icon is cast for the target field and also kept untyped, so its click listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.iv_verification_code_phone_clear, "field 'mIvVerificationCodePhoneClear' and method 'clearVerificationCodePhone'");
    target.mIvVerificationCodePhoneClear = Utils.castView(view, R.id.iv_verification_code_phone_clear, "field 'mIvVerificationCodePhoneClear'", AppCompatImageView.class);
    viewVerificationCodePhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3930, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.clearVerificationCodePhone();
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_verifying_code_login_btn, "field 'mTvVerificationCodeLoginBtn' and method 'verifyingCodeLogin'");
    target.mTvVerificationCodeLoginBtn = Utils.castView(view, R.id.tv_verifying_code_login_btn, "field 'mTvVerificationCodeLoginBtn'", AppCompatTextView.class);
    viewVerifyingCodeLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3931, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.verifyingCodeLogin();
        }
    });
    target.mEdPasswordPhone = Utils.findRequiredViewAsType(source, R.id.et_password_phone, "field 'mEdPasswordPhone'", TextInputEditText.class);
    target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEdPassword'", TextInputEditText.class);
    target.mTvVerifyingCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_verifying_code_phone, "field 'mTvVerifyingCodePhone'", AppCompatTextView.class);
    // The same text view shows the code's timing text through mTvVerifyingCodeTime and, when
    // tapped, calls resendVerificationCode.
    view = Utils.findRequiredView(source, R.id.tv_valid_time, "field 'mTvVerifyingCodeTime' and method 'resendVerificationCode'");
    target.mTvVerifyingCodeTime = Utils.castView(view, R.id.tv_valid_time, "field 'mTvVerifyingCodeTime'", AppCompatTextView.class);
    viewValidTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3932, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.resendVerificationCode();
        }
    });
    // The cast check requires the layout to use the project's VerificationCodeView class at this
    // id; any other type fails construction.
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mVerificationCodeView'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_phone_clear, "field 'mIvPasswordPhoneClear' and method 'clearPasswordPhone'");
    target.mIvPasswordPhoneClear = Utils.castView(view, R.id.iv_password_phone_clear, "field 'mIvPasswordPhoneClear'", AppCompatImageView.class);
    viewPasswordPhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3933, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.clearPasswordPhone();
        }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_password_clear, "field 'mIvPasswordClear' and method 'clearPassword'");
    target.mIvPasswordClear = Utils.castView(view, R.id.iv_login_password_clear, "field 'mIvPasswordClear'", AppCompatImageView.class);
    viewLoginPasswordClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3934, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.clearPassword();
        }
    });
    // The toggle icon forwards to swithcEyes exactly as named on the target, so renaming that
    // method requires changing this call too.
    view = Utils.findRequiredView(source, R.id.iv_switch_plaint_text, "field 'mIvSwitchPlaintPassword' and method 'swithcEyes'");
    target.mIvSwitchPlaintPassword = Utils.castView(view, R.id.iv_switch_plaint_text, "field 'mIvSwitchPlaintPassword'", AppCompatImageView.class);
    viewSwitchPlaintText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3935, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.swithcEyes();
        }
    });
    // Only the checkbox reference is stored; this class attaches nothing to it and never reads its
    // checked state.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_agree_privacy, "field 'mCheckBox'", CheckBox.class);
    // The two layout-switch buttons have no target field; the chained assignment keeps them here
    // solely for listener removal.
    viewSwitchPasswordLoginBtn = view = Utils.findRequiredView(source, R.id.tv_switch_password_login_btn, "method 'switchToPasswordLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3936, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.switchToPasswordLayout();
        }
    });
    viewSwitchVerifyingCodeLoginBtn = view = Utils.findRequiredView(source, R.id.tv_switch_verifying_code_login_btn, "method 'switchToVerifyingCodeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3937, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.switchToVerifyingCodeLayout();
        }
    });
    // The enter button forwards to loginByVerificationCode, while the separate
    // tv_verifying_code_login_btn bound earlier forwards to verifyingCodeLogin.
    viewEnterVelvilinBtn = view = Utils.findRequiredView(source, R.id.tv_enter_velvilin_btn, "method 'loginByVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3925, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.loginByVerificationCode();
        }
    });
    viewPasswordSignIn = view = Utils.findRequiredView(source, R.id.tv_password_sign_in, "method 'loginByPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3926, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.loginByPassword();
        }
    });
    viewWechatSignIn = view = Utils.findRequiredView(source, R.id.iv_wechat_sign_in, "method 'onWechatSignInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3927, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onWechatSignInClick();
        }
    });
    viewAlipaySignIn = view = Utils.findRequiredView(source, R.id.iv_alipay_sign_in, "method 'onAlipaySignInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3928, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onAlipaySignInClick();
        }
    });
    // The privacy text forwards to onClickPriacy exactly as named on the target.
    viewPrivacy = view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClickPriacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3929, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onClickPriacy();
        }
    });
  }

  /**
   * CallSuper obliges overrides to call this method, so the field and listener cleanup is not
   * skipped.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A patch can replace the whole teardown; when it reports isSupported, none of the steps below
    // run.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3923, new Class[0], Void.TYPE).isSupported) return;

    // Clearing this.target before any other step makes a repeat call throw "Bindings already
    // cleared" rather than fail on the already nulled view fields.
    SignInDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every typed field the constructor set on the target, seventeen in all, so the delegate
    // holds no views from the discarded layout.
    target.mIvBack = null;
    target.mRlLoginLayout = null;
    target.mLlVerificationCodeLogin = null;
    target.mLlPasswordLogin = null;
    target.mllVerifyingCode = null;
    target.mEdVerificationCodePhone = null;
    target.mIvVerificationCodePhoneClear = null;
    target.mTvVerificationCodeLoginBtn = null;
    target.mEdPasswordPhone = null;
    target.mEdPassword = null;
    target.mTvVerifyingCodePhone = null;
    target.mTvVerifyingCodeTime = null;
    target.mVerificationCodeView = null;
    target.mIvPasswordPhoneClear = null;
    target.mIvPasswordClear = null;
    target.mIvSwitchPlaintPassword = null;
    target.mCheckBox = null;

    // For each of the fourteen kept views, the listener is removed first, dropping its captured
    // target reference, and the field is then nulled so this binding releases the view.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewVerificationCodePhoneClear.setOnClickListener(null);
    viewVerificationCodePhoneClear = null;
    viewVerifyingCodeLoginBtn.setOnClickListener(null);
    viewVerifyingCodeLoginBtn = null;
    viewValidTime.setOnClickListener(null);
    viewValidTime = null;
    viewPasswordPhoneClear.setOnClickListener(null);
    viewPasswordPhoneClear = null;
    viewLoginPasswordClear.setOnClickListener(null);
    viewLoginPasswordClear = null;
    viewSwitchPlaintText.setOnClickListener(null);
    viewSwitchPlaintText = null;
    viewSwitchPasswordLoginBtn.setOnClickListener(null);
    viewSwitchPasswordLoginBtn = null;
    viewSwitchVerifyingCodeLoginBtn.setOnClickListener(null);
    viewSwitchVerifyingCodeLoginBtn = null;
    viewEnterVelvilinBtn.setOnClickListener(null);
    viewEnterVelvilinBtn = null;
    viewPasswordSignIn.setOnClickListener(null);
    viewPasswordSignIn = null;
    viewWechatSignIn.setOnClickListener(null);
    viewWechatSignIn = null;
    viewAlipaySignIn.setOnClickListener(null);
    viewAlipaySignIn = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
