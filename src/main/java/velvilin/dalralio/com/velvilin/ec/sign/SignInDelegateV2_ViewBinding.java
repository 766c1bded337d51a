/*
 * Connects the views of an inflated sign-in layout to a SignInDelegateV2 instance, and later
 * disconnects them, following ButterKnife's Unbinder contract. The constructor looks up each
 * required view in source, stores typed references in the target's fields, and gives clickable
 * views a debouncing listener that forwards each tap to a method on the target. Every clickable
 * view is also kept in a private field here, because unbind needs it to detach that listener.
 * Build one binding per inflated view tree and call unbind on it at most once.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class SignInDelegateV2_ViewBinding implements Unbinder {
    // Set by the Robust hot-fix runtime when a patch replaces methods of this class
    public static ChangeQuickRedirect patchRedirect;
  /**
   * Object being bound. It is non-null from construction until unbind, and its null value is what
   * makes a second unbind fail.
   */
  private SignInDelegateV2 target;

  /**
   * Clickable views, held only so unbind can clear their listeners. Back, sign-up, sign-in, WeChat
   * and Alipay have no matching field on the target, so this class keeps their only reference.
   */
  private View viewSignInBack;

  private View viewSignUpBtn;

  private View viewPasswordSignInBtn;

  private View viewSignInBtn;

  private View viewSignInVerifyingCode;

  private View viewAlipaySignIn;

  private View viewWechatSignIn;

  private View viewClearAccountNumber;

  private View viewClearPassword;

  /**
   * Any Utils lookup throws IllegalStateException, using the quoted description in its message,
   * when an id is missing from source or the view has the wrong type. Construction stops at that
   * point, and fields and listeners set before the failing lookup stay set.
   */
  @UiThread
  public SignInDelegateV2_ViewBinding(final SignInDelegateV2 target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view in turn, and reassigned before each
    // setOnClickListener.
    View view;
    target.mRlVerifyingCodeLayout = Utils.findRequiredViewAsType(source, R.id.rl_verifying_code_layout, "field 'mRlVerifyingCodeLayout'", RelativeLayout.class);
    target.mEtSignInPhone = Utils.findRequiredViewAsType(source, R.id.et_sign_in_phone, "field 'mEtSignInPhone'", TextInputEditText.class);
    target.mEtSignInVerifyingCode = Utils.findRequiredViewAsType(source, R.id.et_sign_in_verifying_code, "field 'mEtSignInVerifyingCode'", TextInputEditText.class);
    // Lookup and cast are separate steps so the same View can be stored typed on the target and
    // kept untyped here for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_sign_in_verifying_code, "field 'mTvSignInVerifyingCode' and method 'onGetVerifyingCodeClick'");
    target.mTvSignInVerifyingCode = Utils.castView(view, R.id.tv_sign_in_verifying_code, "field 'mTvSignInVerifyingCode'", AppCompatTextView.class);
    viewSignInVerifyingCode = view;
    // DebouncingOnClickListener drops further clicks until its re-enable post runs on the main
    // thread, so a fast double tap calls onGetVerifyingCodeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Each anonymous listener has its own patch hook, so a patch can replace one click handler
      // without affecting the others.
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            // When a loaded patch handles this call, isSupported is true and the forward to the
            // target is skipped; otherwise the original body runs.
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3914, new Class[]{View.class}, Void.TYPE).isSupported) return;

          // The listener captures the final target parameter, so the view keeps the delegate
          // reachable until unbind removes this listener.
          target.onGetVerifyingCodeClick();
        }
    });
    target.mRlPasswordSignInLayout = Utils.findRequiredViewAsType(source, R.id.rl_password_sign_in_layout, "field 'mRlPasswordSignInLayout'", RelativeLayout.class);
    target.mEtAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_password_sign_in_account_number, "field 'mEtAccountNumber'", TextInputEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password_sign_in_password, "field 'mEtPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_account_number, "field 'mClearAccountNumber' and method 'onClearAccountNumberClick'");
    target.mClearAccountNumber = Utils.castView(view, R.id.iv_clear_account_number, "field 'mClearAccountNumber'", AppCompatImageView.class);
    viewClearAccountNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3915, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onClearAccountNumberClick();
        }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'mClearPassword' and method 'onClearPasswordClick'");
    target.mClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'mClearPassword'", AppCompatImageView.class);
    viewClearPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3916, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onClearPasswordClick();
        }
    });
    target.mRlRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'mRlRootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_password_sign_in_btn, "field 'mPasswordOrCodeSignInBtn' and method 'onPasswordSignInClick'");
    target.mPasswordOrCodeSignInBtn = Utils.castView(view, R.id.tv_password_sign_in_btn, "field 'mPasswordOrCodeSignInBtn'", AppCompatTextView.class);
    viewPasswordSignInBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3917, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onPasswordSignInClick();
        }
    });
    // Chained assignment stores the view both here and in the scratch variable; there is no cast,
    // because the target has no field for this view.
    viewSignInBack = view = Utils.findRequiredView(source, R.id.iv_sign_in_back, "method 'onSignInBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3918, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onSignInBackClick();
        }
    });
    viewSignUpBtn = view = Utils.findRequiredView(source, R.id.tv_sign_up_btn, "method 'onSignUpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3919, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onSignUpClick();
        }
    });
    viewSignInBtn = view = Utils.findRequiredView(source, R.id.tv_sign_in_btn, "method 'onSignInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3920, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onSignInClick();
        }
    });
    viewWechatSignIn = view = Utils.findRequiredView(source, R.id.iv_wechat_sign_in, "method 'onWechatSignInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3921, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onWechatSignInClick();
        }
    });
    viewAlipaySignIn = view = Utils.findRequiredView(source, R.id.iv_alipay_sign_in, "method 'onAlipaySignInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3922, new Class[]{View.class}, Void.TYPE).isSupported) return;

          target.onAlipaySignInClick();
        }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this one, so the field and listener cleanup
   * still happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A patch can take over the whole teardown; in that case none of the clearing below runs.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3913, new Class[0], Void.TYPE).isSupported) return;

    // The target is read into a local and the field cleared before anything else, so a second call
    // throws "Bindings already cleared" instead of failing on the view fields nulled below.
    SignInDelegateV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields stops the delegate from holding views of a layout that is
    // being discarded.
    target.mRlVerifyingCodeLayout = null;
    target.mEtSignInPhone = null;
    target.mEtSignInVerifyingCode = null;
    target.mTvSignInVerifyingCode = null;
    target.mRlPasswordSignInLayout = null;
    target.mEtAccountNumber = null;
    target.mEtPassword = null;
    target.mClearAccountNumber = null;
    target.mClearPassword = null;
    target.mRlRootLayout = null;
    target.mPasswordOrCodeSignInBtn = null;

    // Removing each listener drops its captured reference to the target; the field is then nulled
    // so this binding holds no views either.
    viewSignInVerifyingCode.setOnClickListener(null);
    viewSignInVerifyingCode = null;
    viewClearAccountNumber.setOnClickListener(null);
    viewClearAccountNumber = null;
    viewClearPassword.setOnClickListener(null);
    viewClearPassword = null;
    viewPasswordSignInBtn.setOnClickListener(null);
    viewPasswordSignInBtn = null;
    viewSignInBack.setOnClickListener(null);
    viewSignInBack = null;
    viewSignUpBtn.setOnClickListener(null);
    viewSignUpBtn = null;
    viewSignInBtn.setOnClickListener(null);
    viewSignInBtn = null;
    viewWechatSignIn.setOnClickListener(null);
    viewWechatSignIn = null;
    viewAlipaySignIn.setOnClickListener(null);
    viewAlipaySignIn = null;
  }
}
