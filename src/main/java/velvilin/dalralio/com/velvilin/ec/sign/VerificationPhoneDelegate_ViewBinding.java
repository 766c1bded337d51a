/*
 * Binds the views of VerificationPhoneDelegate in the ButterKnife manner. The constructor looks up
 * each required view in the given root and assigns it to the target's fields. It also wires three
 * click listeners to onBackClick, onVerifyingCodeClick and onImmediateVerificationClick. Each
 * clickable view is kept in a field so unbind can detach its listener; unbind then nulls the
 * target's view fields and may be called only once.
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

import velvilin.dalralio.com.velvilin.ec.R;

public class VerificationPhoneDelegate_ViewBinding implements Unbinder {
  private VerificationPhoneDelegate target;

  /**
   * These three fields hold the clickable views so that unbind can remove their listeners.
   */
  private View view2131493318;

  private View view2131494445;

  private View view2131494084;

  @UiThread
  public VerificationPhoneDelegate_ViewBinding(final VerificationPhoneDelegate target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the given field and method, when the id is missing from the
    // layout, so every bound view must exist there.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    view2131493318 = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a burst of taps
    // calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.mIvPhoneClear = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_phone_clear, "field 'mIvPhoneClear'", AppCompatImageView.class);
    target.mIvCodeClear = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_clear, "field 'mIvCodeClear'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mEtVerificationPhone = Utils.findRequiredViewAsType(source, R.id.et_verification_account_number, "field 'mEtVerificationPhone'", TextInputEditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verifying_code, "field 'mTvVerifyingCode' and method 'onVerifyingCodeClick'");
    target.mTvVerifyingCode = Utils.castView(view, R.id.tv_verifying_code, "field 'mTvVerifyingCode'", AppCompatTextView.class);
    view2131494445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyingCodeClick();
      }
    });
    // This view has no field in the target and is kept here only for its listener.
    view = Utils.findRequiredView(source, R.id.tv_immediate_verification, "method 'onImmediateVerificationClick'");
    view2131494084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImmediateVerificationClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VerificationPhoneDelegate target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvPhoneClear = null;
    target.mIvCodeClear = null;
    target.mTvTitle = null;
    target.mEtVerificationPhone = null;
    target.mEtVerificationCode = null;
    target.mTvVerifyingCode = null;

    // The listeners are removed so these views no longer reference the target after unbinding.
    view2131493318.setOnClickListener(null);
    view2131493318 = null;
    view2131494445.setOnClickListener(null);
    view2131494445 = null;
    view2131494084.setOnClickListener(null);
    view2131494084 = null;
  }
}
