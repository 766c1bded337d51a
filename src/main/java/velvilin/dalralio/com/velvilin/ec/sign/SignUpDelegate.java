/*
 * Runs the sign-up screen: it validates the phone, verification code and password fields, requests
 * an SMS code and submits the registration. The code button checks the trimmed phone number,
 * starts verifyCodeTimer and sends a GET whose response "msg" field is toasted. The register
 * button sends a POST only when checkInputs passes, and it hands the reply to SignHandler with the
 * SignCallback captured in onAttach. initView creates the timer the code button starts, and
 * onDestroyView cancels it. Every method here except onDestroyView first asks Robust's PatchProxy
 * whether a patch replaces its body.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.util.PhoneUtils;
import velvilin.dalralio.com.velvilin.ec.sign.VerifyCodeTimer;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

/**
 * @功能描述 注册页面
 */

public class SignUpDelegate extends StatusBarFragment {
    /**
     * Static, so one value serves all instances; the anonymous callbacks below also read this
     * outer field in their own guards.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are filled by SignUpDelegate_ViewBinding and nulled again in its unbind, so
     * they are only usable between those two calls.
     */
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIVBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.et_sign_up_account_number)
    TextInputEditText mPhone = null;
    @BindView(R2.id.et_sign_up_verification_code)
    TextInputEditText mVerificationCode = null;
    @BindView(R2.id.et_sign_up_password)
    TextInputEditText mPassword = null;
    @BindView(R2.id.tv_sign_up_verifying_code)
    AppCompatTextView mTvVerifyingCode = null;

    @OnClick(R2.id.iv_title_back)
    void onBackClick(){
        // Each guard passes the arguments, a fixed method id and the return type to PatchProxy;
        // when the result reports isSupported, the original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3940, new Class[0], void.class).isSupported) {
            return;
        }
        getParentDelegate().pop();
    }
    @OnClick(R2.id.tv_sign_up_verifying_code)
    void onGetVerifyingCodeClick(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3941, new Class[0], void.class).isSupported) {
            return;
        }
        // The number is trimmed here before both checks. checkInputs tests the trimmed text
        // too.
        if(TextUtils.isEmpty(mPhone.getText().toString().trim())){
            // An empty number only shows a toast; no timer starts and no request is sent.
            ToastUtil.showToast(getContext(),"请输入手机号码!");
        }else if(PhoneUtils.isPhoneNumber(mPhone.getText().toString().trim())){
            // The countdown starts before the request goes out, so it runs even if the request
            // later ends in the error or failure callback.
            verifyCodeTimer.start();
           ApiRequest.newBuilder()
                   .url("https://api.example/v1/loginSendCode")
                   .params("mobile",mPhone.getText().toString().trim())
                   .success(new SuccessCallback() {
                       @Override
                       public void onSuccess(String t) {
                           if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 3949, new Class[]{String.class}, void.class).isSupported) {
                               return;
                           }
                           // The toast text comes entirely from the response's "msg" field, parsed
                           // with fastjson.
                           String msg = com.alibaba.fastjson.JSON.parseObject(t).getString("msg");
                           ToastUtil.showToast(getContext(),msg);
                       }
                   })
                   .error(new ErrorCallback() {
                       @Override
                       public void onError(int code, String msg) {
                           // The int code is boxed because PatchProxy takes its arguments as an
                           // Object array.
                           if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 3948,
                                   new Class[]{int.class, String.class}, void.class).isSupported) {
                               return;
                           }
                           // The code and msg arguments are ignored; both error and failure show
                           // the same fixed text.
                           ToastUtil.showToast(getContext(),"网络异常,请稍后再试!");
                       }
                   })
                   .failure(new FailureCallback() {
                       @Override
                       public void onFailure() {
                           if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3947, new Class[0], void.class).isSupported) {
                               return;
                           }
                           ToastUtil.showToast(getContext(),"网络异常,请稍后再试!");
                       }
                   })
                   .build()
                   .get();
        }else{
            ToastUtil.showToast(getContext(),"请输入正确的手机号码!");
        }
    }
    /**
     * Stays null until initView runs.
     */
    private VerifyCodeTimer verifyCodeTimer;
    /**
     * Stays null when the host activity does not implement SignCallback; it is passed as-is to
     * SignHandler.
     */
    private SignCallback signUpListener = null;
    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3942, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        super.onAttach(activity);
        if (activity instanceof SignCallback){
            signUpListener = (SignCallback)activity;
        }
    }
    @OnClick(R2.id.tv_immediate_register_btn)
    void onClickSignUp(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3943, new Class[0], void.class).isSupported) {
            return;
        }
        // checkInputs also sets or clears error hints on the fields, so a failed check leaves
        // visible messages and sends nothing.
        if (checkInputs()) {
            final String accountNumber = mPhone.getText().toString().trim();
            final String passwordString = mPassword.getText().toString().trim();
            final String verificationCodeString = mVerificationCode.getText().toString().trim();
            // On success the raw response string and signUpListener go to
            // SignHandler.saveEmptySignInfo, followed by a short toast.
            ApiRequest.newBuilder()
                    .url("")
                    .params("","")
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String t) {
                            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 3950, new Class[]{String.class}, void.class).isSupported) {
                                return;
                            }
                            //保存
                            SignHandler.saveEmptySignInfo(t,signUpListener);
                            Toast.makeText(activity, "验证通过", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * 检查输入框
     */
    private boolean checkInputs(){
        // This is the guard for a method that returns a value: a patched run returns the patch's
        // Boolean instead of running the checks.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3944, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // All three fields are checked even after one fails, so every bad field shows its error at
        // once; for example, an empty phone and a 4-character password mark both fields and return
        // false.
        boolean isPass = true;
        String phoneText = mPhone.getText().toString().trim();
        // The code and password are read without trimming, so spaces count toward the password
        // length here.
        String verificationCode = mVerificationCode.getText().toString();
        String passwordText = mPassword.getText().toString();
        if (TextUtils.isEmpty(phoneText)) {
            isPass = false;
            mPhone.setError("手机号码不能为空!");
        } else {
            if(!PhoneUtils.isPhoneNumber(phoneText)){
                mPhone.setError("手机号码错误!");
                isPass = false;
            }else{
                // Clearing the error removes a hint left by an earlier failed attempt.
                mPhone.setError(null);
            }
        }
        // The length test alone covers the empty case; "12345" fails and "123456" passes.
        if (TextUtils.isEmpty(passwordText)||passwordText.length() < 6) {
            isPass = false;
            mPassword.setError("密码长度不小于6位数!");
        } else {
            mPassword.setError(null);
        }
        if (TextUtils.isEmpty(verificationCode)) {
            isPass = false;
            mVerificationCode.setError("请输入验证码!");
        } else {
            mVerificationCode.setError(null);
        }
        return isPass;
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3945, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_sign_up;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, changeQuickRedirect, false, 3946,
                new Class[]{Bundle.class, View.class}, void.class).isSupported) {
            return;
        }
        mIVBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.register));
        // The timer is rebuilt each time the view is created, with 60000 and 1000 millisecond
        // values and the code button view.
        verifyCodeTimer = new VerifyCodeTimer(getContext(),60000L,1000L,mTvVerifyingCode);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initView set the timer; cancelling first
        // keeps the countdown from outliving the views.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        super.onDestroyView();
    }
}
