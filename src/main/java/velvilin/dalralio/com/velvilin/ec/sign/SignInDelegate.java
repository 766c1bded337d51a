/*
 * Runs the sign-in screen: password login, SMS-code login, and third-party login through WeChat or
 * Alipay, all gated on an agreement checkbox. Three panels share one layout (password entry, phone
 * entry for a code, and code entry), and the show*Layout methods switch between them. The
 * inVerifyingCodeStep flag tells back navigation whether to return to phone entry or leave. Text
 * watchers copy trimmed input into the String fields that the request builders read. Every
 * successful login stores the user entity and withdraw type, hands the response to SignHandler,
 * then pops this screen. A third-party 20404 reply opens VerificationPhoneDelegate instead.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.urls.ArgumentKey;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.EditPassWordDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.settings.PrivacyDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.alipay.AlipayAuthCallback;
import velvilin.dalralio.com.velvilin.ec.sign.alipay.AlipayAuthResult;
import velvilin.dalralio.com.velvilin.ec.sign.alipay.AlipayLoginHelper;
import velvilin.dalralio.com.velvilin.ec.util.CommonDialog;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.ec.util.LoginCacheUtil;
import velvilin.dalralio.com.velvilin.ec.util.Base64Util;
import velvilin.dalralio.com.velvilin.ec.util.PhoneUtils;
import velvilin.dalralio.com.velvilin.ec.util.device.DeviceInfo;
import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.widget.VerificationCodeView;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;
import velvilin.dalralio.com.velvilin.weChat.callback.AuthCallback;

import java.util.ArrayList;

/**
 * Fragment for the sign-in screen that also takes results back from the phone-verification screen
 * and from the Alipay authorization helper.
 */
public class SignInDelegate extends StatusBarFragment implements VerificationPhoneDelegate.RefreshCallback,
        AlipayAuthCallback {
    @BindView(R2.id.iv_sign_in_back)
    AppCompatImageView mIvBack = null;

    /**
     * Container for both phone-entry panels, kept visible for either of them and hidden only while
     * the code-entry step is showing.
     */
    @BindView(R2.id.rl_sign_in_verification_code)
    RelativeLayout mRlLoginLayout = null;

    @BindView(R2.id.ll_verification_code_login)
    LinearLayoutCompat mLlVerificationCodeLogin = null;

    @BindView(R2.id.ll_password_login)
    LinearLayoutCompat mLlPasswordLogin = null;

    /**
     * Panel where the received SMS code is typed, visible only while inVerifyingCodeStep is true.
     */
    @BindView(R2.id.ll_verifying_code)
    LinearLayoutCompat mllVerifyingCode = null;

    @BindView(R2.id.ed_verification_code_phone)
    TextInputEditText mEdVerificationCodePhone = null;

    @BindView(R2.id.iv_verification_code_phone_clear)
    AppCompatImageView mIvVerificationCodePhoneClear = null;

    @BindView(R2.id.tv_verification_code_login_btn)
    AppCompatTextView mTvVerificationCodeLoginBtn = null;

    @BindView(R2.id.ed_phone)
    TextInputEditText mEdPasswordPhone = null;

    @BindView(R2.id.ed_password_phone)
    TextInputEditText mEdPassword = null;

    /**
     * Shows the number the code was sent to, and is filled in each time a code is requested.
     */
    @BindView(R2.id.tv_verifying_code_phone)
    AppCompatTextView mTvVerifyingCodePhone = null;

    /**
     * Resend label handed to VerifyCodeTimer, whose clickable state decides whether a tap resends
     * a code.
     */
    @BindView(R2.id.tv_verifying_code_time)
    AppCompatTextView mTvVerifyingCodeTime = null;

    @BindView(R2.id.verification_code_view)
    VerificationCodeView mVerificationCodeView = null;

    @BindView(R2.id.iv_password_phone_clear)
    AppCompatImageView mIvPasswordPhoneClear = null;

    @BindView(R2.id.iv_password_clear)
    AppCompatImageView mIvPasswordClear = null;

    /**
     * Eye icon that toggles password masking; its image tracks passwordHidden.
     */
    @BindView(R2.id.iv_plaint_text)
    AppCompatImageView mIvSwitchPlaintPassword = null;

    /**
     * Trimmed copy of the code-login phone field, kept current by its text watcher and sent as
     * "mobile".
     */
    private String verificationPhone = "";

    /**
     * Code from the verification widget, set only once input is complete and reset to empty on
     * every send, so a code typed before a resend cannot be submitted.
     */
    private String verificationCode = "";

    /**
     * Trimmed copy of the password-login phone field, sent as "username".
     */
    private String passwordPhone = "";

    /**
     * Trimmed copy of the password field, which its watcher keeps in step with the view.
     */
    private String password = "";

    /**
     * Created in initData and started only after the server confirms a code was sent.
     */
    private VerifyCodeTimer countDownTimer;

    /**
     * Android ID of the device, sent as device_id with every login request.
     */
    private String deviceId;

    /**
     * Value read from preferences under "jpush_id" and sent as channel_id.
     */
    private String channelId;

    /**
     * 显示密码
     */
    private boolean passwordHidden = true;

    /**
     * Host activity when it implements SignCallback, otherwise null, and passed through to
     * SignHandler.saveSignInfo.
     */
    private SignCallback signInListener = null;

    /**
     * True from showVerifyingCodeLayout until showVerificationCodeLayout runs, so back actions
     * step out of code entry instead of closing the screen.
     */
    private boolean inVerifyingCodeStep = false;

    /**
     * Agreement checkbox, which each login entry point checks before doing any network work.
     */
    @BindView(R2.id.cb_agreement_box)
    CheckBox mCheckBox = null;


    /**
     * Always consumes the back event: from code entry it returns to phone entry, otherwise it pops
     * this screen.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (inVerifyingCodeStep) {
            showVerificationCodeLayout();
        } else {
            getSupportDelegate().pop();
        }

        return true;
    }

    /**
     * Unlike system back, leaving the screen here also depends on SignTagHelper. When that tag is
     * set and the code step is not active, the tap does nothing.
     */
    @OnClick(R2.id.iv_sign_in_back)
    void onSignInBackClick() {
        if (inVerifyingCodeStep) {
            showVerificationCodeLayout();
        } else {
            if (!SignTagHelper.getSignTag()) {
                // A pending password-change flag clears the cached login and is then reset, so the
                // cache is cleared once per change.
                if (EditPassWordDelegate.passwordChanged) {
                    LoginCacheUtil.clearLoginCache();
                    EditPassWordDelegate.passwordChanged = false;
                }
                getSupportDelegate().pop();
            }
        }
    }

    /**
     * setText("") fires the watcher, which also empties the mirror field. The direct reset keeps
     * the field empty on its own.
     */
    @OnClick(R2.id.iv_verification_code_phone_clear)
    void clearVerificationCodePhone() {
        mEdVerificationCodePhone.setText("");
        verificationPhone = "";
    }

    @OnClick(R2.id.iv_password_phone_clear)
    void clearPasswordPhone() {
        mEdPasswordPhone.setText("");
        passwordPhone = "";
    }

    @OnClick(R2.id.iv_password_clear)
    void clearPassword() {
        mEdPassword.setText("");
        password = "";
    }

    @OnClick(R2.id.tv_switch_password)
    void switchToPasswordLayout() {
        showPasswordLayout();
    }

    @OnClick(R2.id.tv_switch_verification_code)
    void switchToVerifyingCodeLayout() {
        showVerificationCodeLayout();
    }

    /**
     * Validation covers the phone number and the agreement; only then does the view switch to code
     * entry and the code request go out.
     */
    @OnClick(R2.id.tv_verification_code_login_btn)
    void verifyingCodeLogin() {
        if (checkVerificationInput()) {
            showVerifyingCodeLayout();
            sendVerificationCode();
        }
    }

    /**
     * The label's clickable state is the only guard, so repeated taps cannot send extra codes
     * while it is disabled.
     */
    @OnClick(R2.id.tv_verifying_code_time)
    void resendVerificationCode() {
        if (mTvVerifyingCodeTime.isClickable()) {
            sendVerificationCode();
        }
    }

    /**
     * Flips the mask flag, then reapplies the icon and transformation method together so they stay
     * consistent.
     */
    @OnClick(R2.id.iv_plaint_text)
    void swithcEyes() {
        passwordHidden = !passwordHidden;
        updatePasswordVisibility();
    }

    /**
     * Checks only that a full code was entered. The phone number and agreement were already
     * validated before the code was sent.
     */
    @OnClick(R2.id.tv_verifying_code_login)
    void loginByVerificationCode() {
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showToast(getContext(), "验证码不能为空!");
            return;
        }

        // GET to the code-login endpoint with the phone, code and device fields. The steps after
        // errorCode 0 match the password and Alipay paths.
        ApiRequest.newBuilder()
                .url("v1/login/byCode")
                .params("mobile", verificationPhone)
                .params("code", verificationCode)
                .params("device_type", "Android")
                .params("device_id", deviceId)
                .params("channel_id", channelId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Treats an errorCode of 0 as success, and in every other case the
                        // server's msg is shown as a toast.
                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode").intValue();
                        if (errorCode == 0) {
                            final ArrayList<MultipleItemEntity> data;
                            // Converts the response into list entities, of which only the first is
                            // kept as the stored user profile.
                            data = new PersonalInfoConverter().setJsonData(response).convert();
                            if (data != null && data.size() > 0) {
                                PreferenceUtil.saveUserInfo(activity, data.get(0));
                            }

                            // Fires the close-relation event when the returned data carries a
                            // non-empty unionid.
                            onWithdraw(response);

                            saveWithdrawWechatType(response);
                            SignHandler.saveSignInfo(response, signInListener, 0);
                            // Popping comes last, after the profile, withdraw type and sign info
                            // are stored, so the next screen sees the saved login.
                            getSupportDelegate().pop();
                        } else {
                            String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                            ToastUtil.showToast(activity, msg);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络异常,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接失败,请稍后再试!");
                    }
                })
                .build()
                .get();
    }


    /**
     * Unlike code login, this path sends a POST and registers the failure handler before the error
     * handler.
     */
    @OnClick(R2.id.tv_login_btn)
    void loginByPassword() {
        boolean isPass = checkPasswordInput();

        // Logs the typed phone number before validation, so an empty or invalid number is logged
        // too.
        LogUtil.logDebug("SignInDelegate","mPasswordPhone:" + passwordPhone);



        if (isPass) {

            LogUtil.logDebug("SignInDelegate","mPassword: ***");

            ApiRequest.newBuilder()
                    .url("v1/login/byPassword")
                    .params("username", passwordPhone)
                    .params("password", password)
                    .params("device_type", "Android")
                    .params("device_id", deviceId)
                    .params("channel_id", channelId)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // Writes the whole response body to the error log on every reply,
                            // including successful ones.
                            LogUtil.logError("SignInDelegate", response);
                            int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode").intValue();
                            if (errorCode == 0) {
                                final ArrayList<MultipleItemEntity> data;
                                data = new PersonalInfoConverter().setJsonData(response).convert();
                                if (data != null && data.size() > 0) {
                                    PreferenceUtil.saveUserInfo(activity, data.get(0));
                                }

                                onWithdraw(response);

                                saveWithdrawWechatType(response);
                                SignHandler.saveSignInfo(response, signInListener, 0);
                                getSupportDelegate().pop();
                            } else {
                                String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                                ToastUtil.showToast(activity, msg);
                            }
                        }
                    })
                    .failure(new FailureCallback() {
                        @Override
                        public void onFailure() {
                            ToastUtil.showToast(activity, "网络连接失败,请稍后再试!");
                        }
                    })
                    .error(new ErrorCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            ToastUtil.showToast(activity, "网络异常,请稍后再试!");
                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * Without the agreement the dialog is shown and nothing else happens. With it, an auth
     * callback is registered on the shared WXApiManager and then the WeChat auth request is sent,
     * so the callback is in place before any result can arrive.
     */
    @OnClick(R2.id.llayout_sign_in_wechat)
    void onWechatSignInClick() {
        if(!mCheckBox.isChecked()){
            onWithdrawAgreement();
        }else {
            WXApiManager.getInstance().setAuthCallback(new AuthCallback() {
                @Override
                public void onAuthSuccess(String info) {
                    // Each field is read from a fresh parse of the profile JSON. Only openid is
                    // required, and the rest may be null.
                    final String openId = com.alibaba.fastjson.JSON.parseObject(info).getString("openid");
                    final String nickName = com.alibaba.fastjson.JSON.parseObject(info).getString("nickname");
                    final String headImgUrl = com.alibaba.fastjson.JSON.parseObject(info).getString("headimgurl");
                    final String gender = com.alibaba.fastjson.JSON.parseObject(info).getString("sex");
                    final String unionId = com.alibaba.fastjson.JSON.parseObject(info).getString("unionid");
                    if (!TextUtils.isEmpty(openId)) {
                        // GET to byThird with type 2 for WeChat. No error or failure handlers are
                        // attached, so network problems show no toast.
                        ApiRequest.newBuilder()
                                .url("v1/login/byThird")
                                .params("openid", openId)
                                .params("unionid", unionId)
                                .params("type", 2)
                                .params("device_type", "Android")
                                .params("device_id", deviceId)
                                .params("channel_id", channelId)
                                .success(new SuccessCallback() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // Here the Integer is unboxed directly, without the
                                        // intValue call used in the other handlers.
                                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                                        if (errorCode == 0) {
                                            final ArrayList<MultipleItemEntity> data;
                                            data = new PersonalInfoConverter().setJsonData(response).convert();
                                            if (data != null && data.size() > 0) {
                                                PreferenceUtil.saveUserInfo(activity, data.get(0));
                                            }

                                            saveWithdrawWechatType(response);
                                            SignHandler.saveSignInfo(response, signInListener, 0);

                                            // This path skips onWithdraw and instead fires the
                                            // close-relation event directly after popping.
                                            getSupportDelegate().pop();
                                            saveEmptySignInfo();
                                        } else if (errorCode == 20404) {
                                            // No account for this WeChat user yet: continue with phone verification
                                            final Bundle args = new Bundle();
                                            args.putString("openid", openId);
                                            args.putString("nickname", nickName);
                                            args.putString("gender", gender);
                                            args.putString("headimgurl", headImgUrl);
                                            args.putString("unionid", unionId);
                                            args.putInt("type", 2);
                                            final VerificationPhoneDelegate delegate = VerificationPhoneDelegate.newInstance(args);
                                            delegate.setPermissionCallback(SignInDelegate.this);
                                            getSupportDelegate().start(delegate);
                                        }
                                    }
                                })
                                .build()
                                .get();
                    }
                }
            }).sendAuthRequest();
        }

    }

    /**
     * Alipay login runs in two stages. The server first supplies the authorization string, then
     * AlipayLoginHelper runs the authorization and reports through the AlipayAuthCallback methods
     * below.
     */
    @OnClick(R2.id.llayout_sign_in_alipay)
    void onAlipaySignInClick() {
        if(!mCheckBox.isChecked()){
            onWithdrawAgreement();
        }else {
            ApiRequest.newBuilder()
                    .url("v1/member/aLoginRequest")
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            final com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
                            // A null parse result skips everything, and no message is shown.
                            if(object != null){
                                int errorCode = object.getInteger("errorCode");
                                String msgStr = object.getString("msg");
                                if(errorCode == 0){
                                    String data = object.getString("data");

                                    // Passes the server's data string unchanged to the helper,
                                    // with this fragment as both host and result callback.
                                    AlipayLoginHelper.with(SignInDelegate.this).setAuthCallback(SignInDelegate.this).authorize(data);
                                }else {
                                    ToastUtil.showToast(activity,msgStr);
                                }
                            }
                        }
                    })
                    .error(new ErrorCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                        }
                    })
                    .failure(new FailureCallback() {
                        @Override
                        public void onFailure() {
                            ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                        }
                    })
                    .build()
                    .get();
        }
    }

    /**
     * Opens the agreement page in PrivacyDelegate with the page address and title as arguments,
     * using request code 1.
     */
    @OnClick(R2.id.tv_privacy_policy)
    void onClickPriacy(){
        final Bundle bundle = new Bundle();
        bundle.putString(ArgumentKey.URL.name(), "https://www.app.example/mobile/Agreement/index.html");
        bundle.putString("delegate_title",getString(R.string.privacy_policy));
        final PrivacyDelegate delegate = new PrivacyDelegate();
        delegate.setArguments(bundle);
        getSupportDelegate().startForResult(delegate,1);
    }
    

    public static SignInDelegate newInstance() {
        return new SignInDelegate();
    }

    /**
     * Keeps the host only when it implements SignCallback; any other host leaves signInListener
     * null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof SignCallback) {
            signInListener = (SignCallback) activity;
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setStatusBarTransparent();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_sign_in;
    }

    /**
     * initData must run first because it reads the bound resend label and device info. Watchers
     * are attached after showDefaultLayout, so its setText("") calls do not fire them. Last, the
     * REGISTRATION_ID callback fires with true if one is registered.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        initData();

        showDefaultLayout();

        bindTextWatchers();

        final EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.REGISTRATION_ID);

        if (eventCallback != null) {
            eventCallback.executeCallback(true);
        }
    }

    private void initData() {
        deviceId = DeviceInfo.getAndroidId(activity);

        // Reads through the general prefs PreferenceUtil, a different class from the ec.util
        // PreferenceUtil used for user info.
        channelId = velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.getString2("jpush_id");

        // The timer is given 60000 and 1000 together with the resend label that it updates.
        countDownTimer = new VerifyCodeTimer(getContext(), 60000, 1000, mTvVerifyingCodeTime);
    }

    /**
     * Cancels the timer before the views go away, because the timer holds the resend label.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * The screen opens on password login.
     */
    private void showDefaultLayout() {
        showPasswordLayout();
    }

    /**
     * Puts back the close-style back icon that showVerifyingCodeLayout swapped out.
     */
    private void showVerificationCodeLayout() {
        mIvBack.setVisibility(View.VISIBLE);

        mIvBack.setImageResource(R.mipmap.ic_title_back_x);

        mRlLoginLayout.setVisibility(View.VISIBLE);

        mLlVerificationCodeLogin.setVisibility(View.VISIBLE);

        mLlPasswordLogin.setVisibility(View.GONE);

        mllVerifyingCode.setVisibility(View.GONE);

        // Checks the flag before it is reset. Returning from code entry keeps the typed number so
        // it can be reused, while switching from the password panel starts with an empty field.
        if (!inVerifyingCodeStep) {
            mEdVerificationCodePhone.setText("");
        }

        inVerifyingCodeStep = false;
    }

    /**
     * Both password fields are wiped and the mask is reset on every entry, so a password shown in
     * plain text never stays visible across switches.
     */
    private void showPasswordLayout() {
        mRlLoginLayout.setVisibility(View.VISIBLE);

        mLlVerificationCodeLogin.setVisibility(View.GONE);

        mLlPasswordLogin.setVisibility(View.VISIBLE);

        mllVerifyingCode.setVisibility(View.GONE);

        mIvPasswordPhoneClear.setVisibility(View.GONE);

        mIvPasswordClear.setVisibility(View.GONE);

        // Once watchers are attached, these setText calls also reset passwordPhone and password
        // through onTextChanged.
        mEdPasswordPhone.setText("");

        mEdPassword.setText("");

        passwordHidden = true;

        updatePasswordVisibility();
    }

    /**
     * Sets the flag first so back handling knows the step is active, then hides both entry panels
     * and clears any earlier code input.
     */
    private void showVerifyingCodeLayout() {
        inVerifyingCodeStep = true;

        mRlLoginLayout.setVisibility(View.GONE);

        mLlVerificationCodeLogin.setVisibility(View.GONE);

        mLlPasswordLogin.setVisibility(View.GONE);

        mllVerifyingCode.setVisibility(View.VISIBLE);

        mIvBack.setImageResource(R.mipmap.icon_black_back);

        mVerificationCodeView.clearInput();
    }

    /**
     * Clears the stored code first, so only input completed after this send can be submitted.
     */
    private void sendVerificationCode() {
        verificationCode = "";

        mTvVerifyingCodePhone.setText(verificationPhone);

        ApiRequest.newBuilder()
                .url("v1/login/sendCode")
                .params("mobile", verificationPhone)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.logDebug("SignInDelegate","initVerificationCodeViewData:" + response);
                        final com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
                        int errorCode = object.getInteger("errorCode");

                        // The countdown starts only when errorCode is 0. Code 10101 shows the
                        // limit-reached toast, and any other code is silently ignored.
                        if (errorCode == 0) {
                            countDownTimer.start();
                            String msg = object.getString("msg");
                            ToastUtil.showToast(getContext(), msg);
                        } else if (errorCode == 10101) {
                            ToastUtil.showToast(getContext(), "获取验证码达到上限");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(getContext(), "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(getContext(), "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .get();
    }

    /**
     * Masking uses PasswordTransformationMethod, and the plain view uses
     * HideReturnsTransformationMethod. Swapping the method moves the cursor, so it is put back at
     * the end of the trimmed password; for "abc123" that is index 6.
     */
    private void updatePasswordVisibility() {
        if (passwordHidden) {
            mIvSwitchPlaintPassword.setImageResource(R.mipmap.ic_close_eyes);
            mEdPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mIvSwitchPlaintPassword.setImageResource(R.mipmap.ic_open_eyes);
            mEdPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        mEdPassword.setSelection(password.length());
    }


    private void bindTextWatchers() {
        // Each watcher stores trimmed text in onTextChanged, before afterTextChanged uses it for
        // clear-icon visibility.
        mEdVerificationCodePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                verificationPhone = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the raw view length, so untrimmed spaces count.
                if (mEdVerificationCodePhone.length() > 0) {
                    mIvVerificationCodePhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mIvVerificationCodePhoneClear.setVisibility(View.GONE);
                }
                // The send button is enabled only at exactly 11 characters: 10 or 12 characters
                // keep it disabled.
                if(mEdVerificationCodePhone.length() == 11){
                    mTvVerificationCodeLoginBtn.setEnabled(true);
                }else {
                    mTvVerificationCodeLoginBtn.setEnabled(false);
                }
            }
        });

        mEdPasswordPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passwordPhone = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (passwordPhone.length() > 0) {
                    mIvPasswordPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mIvPasswordPhoneClear.setVisibility(View.GONE);
                }
            }
        });


        mEdPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                password = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (password.length() > 0) {
                    mIvPasswordClear.setVisibility(View.VISIBLE);
                } else {
                    mIvPasswordClear.setVisibility(View.GONE);
                }
            }
        });

        // An incomplete code leaves any earlier completed value in place. Only
        // sendVerificationCode clears it.
        mVerificationCodeView.setOnInputListener(new VerificationCodeView.OnInputListener() {

            @Override
            public void onInputComplete(String code) {
                verificationCode = code;
            }

            @Override
            public void onInputIncomplete() {
            }
        });
    }

    /**
     * Checks run in order: empty, then phone format, then agreement. The first failure shows its
     * message and returns false.
     */
    private boolean checkVerificationInput() {
        String phone = verificationPhone;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getContext(), "手机号码不能为空!");
            focusEditText(mEdVerificationCodePhone);
            return false;
        }

        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtil.showToast(getContext(), "错误的手机号码!");
            focusEditText(mEdVerificationCodePhone);
            return false;
        }

        if(!mCheckBox.isChecked()){
            onWithdrawAgreement();
            return false;
        }

        return true;
    }

    /**
     * Checks run in order: phone empty, phone format, password empty, password shorter than 6,
     * agreement. A 5-character password such as "ab123" fails on length.
     */
    private boolean checkPasswordInput() {
        if (TextUtils.isEmpty(passwordPhone)) {
            focusEditText(mEdPasswordPhone);
            ToastUtil.showToast(getContext(), "手机号码不能为空!");
            return false;
        }

        if (!PhoneUtils.isPhoneNumber(passwordPhone)) {
            focusEditText(mEdPasswordPhone);
            ToastUtil.showToast(getContext(), "错误的手机号码!");
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            focusEditText(mEdPassword);
            ToastUtil.showToast(getContext(), "密码不能为空!");
            return false;
        }

        if (password.length() < 6) {
            focusEditText(mEdPassword);
            ToastUtil.showToast(getContext(), "密码长度不小于6位数!");
            return false;
        }

        if(!mCheckBox.isChecked()){
            onWithdrawAgreement();
            return false;
        }

        return true;
    }

    /**
     * Puts the cursor at the end of the trimmed text, then makes the view focusable and requests
     * focus.
     */
    private void focusEditText(TextInputEditText editText) {
        editText.setSelection(editText.getText().toString().trim().length());
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
    }

    /**
     * Reads data.unionid from the response. When it is non-empty the close-relation event fires; a
     * missing data object or empty unionid does nothing.
     */
    private void onWithdraw(String response){
        final com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");

        if(object != null){
            String unionId = object.getString("unionid");
            if(!TextUtils.isEmpty(unionId)){
                saveEmptySignInfo();
            }
        }
    }

    /**
     * Fires the CLOSE_RELATION callback with false when one is registered, and otherwise does
     * nothing.
     */
    private void saveEmptySignInfo(){
       final EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_RELATION);
        if (eventCallback != null) {
            eventCallback.executeCallback(false);
        }
    }

    /**
     * Copies data.withdraw_wechat_type from the login response into preferences under the same
     * key.
     */
    private void saveWithdrawWechatType(String response){
        final com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
        int wechatType = object.getJSONObject("data").getInteger("withdraw_wechat_type");

        PreferenceUtil.putInt(activity, "withdraw_wechat_type", wechatType);
    }

    /**
     * Called through RefreshCallback by the verification screen that this fragment registered
     * itself with, and pops the sign-in screen as well.
     */
    @Override
    public void onLoginBack() {
        getSupportDelegate().pop();
    }

    /**
     * The decoded result is turned into JSON text and parsed back into an object so fields can be
     * read by name. Only user_id goes to byThird as openid, with type 1.
     */
    @Override
    public void onAuthSuccess(AlipayAuthResult result) {
        final com.alibaba.fastjson.JSONObject callbackObject = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(Base64Util.decode(result.getResult())));
        final String scope = callbackObject.getString("scope");
        final String appId = callbackObject.getString("app_id");
        final String resultCode = callbackObject.getString("result_code");
        final String targetId = callbackObject.getString("target_id");
        final String authCode = callbackObject.getString("auth_code");
        final String openId = callbackObject.getString("alipay_open_id");
        final String userId = callbackObject.getString("user_id");
        final String success = callbackObject.getString("success");

        ApiRequest.newBuilder()
                .url("v1/login/byThird")
                .params("openid", userId)
                .params("type", 1)
                .params("device_type", "Android")
                .params("device_id", deviceId)
                .params("channel_id", channelId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            final ArrayList<MultipleItemEntity> data;
                            data = new PersonalInfoConverter().setJsonData(response).convert();
                            if (data != null && data.size() > 0) {
                                PreferenceUtil.saveUserInfo(activity, data.get(0));
                            }

                            onWithdraw(response);

                            saveWithdrawWechatType(response);

                            SignHandler.saveSignInfo(response, signInListener, 0);
                            getSupportDelegate().pop();

                            saveEmptySignInfo();
                        } else if (errorCode == 20404) {
                            // No account for this Alipay user yet: continue with phone verification
                            final Bundle args = new Bundle();
                            args.putString("openid", userId);
                            args.putString("auth_code", authCode);
                            args.putInt("type", 1);
                            final VerificationPhoneDelegate delegate = VerificationPhoneDelegate.newInstance(args);
                            delegate.setPermissionCallback(SignInDelegate.this);
                            getSupportDelegate().start(delegate);
                        }
                    }
                }).build().get();
    }

    /**
     * Shown while the Alipay helper reports that login is in progress.
     */
    @Override
    public void onLoginLoading() {
        ToastUtil.showToast(activity,"登录中!");
    }

    /**
     * Toast for a failed Alipay authorization.
     */
    @Override
    public void onAlipayLoginFailed() {
        ToastUtil.showToast(activity,"支付宝授权登录失败!");
    }

    @Override
    public void onLoginCancelled() {
        ToastUtil.showToast(activity, "登录取消!");
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity,"网络异常,请检查网络状态!");
    }

    /**
     * Confirming only ticks the checkbox and closes the dialog, so the user must tap login again.
     * Cancelling just closes it.
     */
    private void onWithdrawAgreement(){
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog
                .setTitle("用户使用与隐私协议")
                .setMessage("为了更好地保障您的合法权益，请您阅读并同意《用户使用与隐私协议》")
                .setConfirmText(getResources().getString(R.string.user_agree_and_user))
                .setCancelText(getResources().getString(R.string.user_unagree_and_quit))
                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener(){
                    @Override
                    public void onConfirm() {
                        mCheckBox.setChecked(true);
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                }).show();

    }
}
