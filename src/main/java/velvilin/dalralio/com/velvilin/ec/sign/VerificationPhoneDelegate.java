/*
 * Collects a phone number and a verification code and submits them, with account details from the
 * fragment arguments, to one of two login endpoints chosen by the "type" argument. newInstance
 * stores a Bundle that initView reads into the login fields and the send type. initView also
 * creates the countdown timer, so it must run before the send-code button is used. Text watchers
 * copy the trimmed field text into the phone and code strings, and validateInput checks those
 * strings before any submit. A successful submit saves the response through SignHandler with the
 * host set in onAttach, then notifies refreshCallback and calls getSupportDelegate().l().
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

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
 * 支付宝 / 微信 登录后的手机验证界面
 */

public class VerificationPhoneDelegate extends StatusBarFragment {

    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.iv_verification_code_phone_clear)
    AppCompatImageView mIvPhoneClear = null;
    @BindView(R2.id.iv_verification_code_clear)
    AppCompatImageView mIvCodeClear = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.et_verification_account_number)
    TextInputEditText mEtVerificationPhone = null;
    @BindView(R2.id.et_verification_code)
    TextInputEditText mEtVerificationCode = null;
    @BindView(R2.id.tv_verifying_code)
    AppCompatTextView mTvVerifyingCode = null;

    /**
     * Set only when the attaching activity implements SignCallback; otherwise it stays null and is
     * passed to SignHandler.saveSignInfo as null.
     */
    private SignCallback signHost = null;
    /**
     * Sent as send_type when requesting a code; initView sets it to 3 when type is 1 and to 2
     * otherwise.
     */
    private int sendType;
    /**
     * phone and code are rewritten, trimmed, by the text watchers on every edit; they stay null
     * until the first edit, which validateInput treats as empty.
     */
    private String phone;
    private String code;
    /**
     * 1 selects the reAliPay flow on submit; any other value, including 0 when the argument is
     * absent, selects reWeChat.
     */
    private int type;
    private String authCode;
    /**
     * Created in initView with a 60000 ms total and 1000 ms ticks on mTvVerifyingCode, started
     * only after a successful code send, and cancelled in onDestroyView.
     */
    private VerifyCodeTimer countDownTimer;
    private String openId;
    private String nickname;
    private String headImgUrl;
    private String gender;
    private String unionId;

    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        getSupportDelegate().l();
    }

    @OnClick(R2.id.tv_verifying_code)
    void onVerifyingCodeClick() {

        // Reads the field text directly rather than the phone string, so this check does not
        // depend on the watchers having fired.
        if (TextUtils.isEmpty(mEtVerificationPhone.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请输入手机号码!");
        } else if (PhoneUtils.isPhoneNumber(mEtVerificationPhone.getText().toString().trim())) {

            //判断输入的是手机号码时,我们自动发送请求验证码
            ApiRequest.newBuilder()
                    .url("v1/login/sendCode")
                    .params("mobile", mEtVerificationPhone.getText().toString().trim())
                    .params("send_type", sendType)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The body is parsed once per key; errorCode 0 means the code was
                            // sent, and only that case starts the countdown.
                            int intValue = JSON.parseObject(response).getInteger("errorCode").intValue();
                            String msg = JSON.parseObject(response).getString("msg");
                            if (intValue == 0) {
                                countDownTimer.start();
                                ToastUtil.showToast(getContext(),msg );
                            } else {
                                ToastUtil.showToast(activity,msg );
                            }
                        }
                    })
                    .error(new ErrorCallback() {
                        // Neither the error nor the failure path starts the countdown, so another
                        // code can be requested at once.
                        @Override
                        public void onError(int code, String msg) {
                            ToastUtil.showToast(getContext(),"网络异常,请稍后再试!" );

                        }
                    })
                    .failure(new FailureCallback() {
                        @Override
                        public void onFailure() {
                            ToastUtil.showToast(getContext(),"网络连接失败,请稍后再试!" );

                        }
                    }).build().get();
        } else {
            // Reached when the field is non-empty but PhoneUtils.isPhoneNumber rejects it.
            ToastUtil.showToast(getContext(),"请输入正确的手机号码!" );
        }
    }

    @OnClick(R2.id.tv_immediate_verification)
    void onImmediateVerificationClick() {
        // validateInput uses the watcher-tracked strings and moves focus to the first invalid
        // field before returning false.
        if (!validateInput()) {
            return;
        }else {
            // type 1 posts openid and auth_code from the arguments; otherwise openid is posted
            // with the profile fields nickname, gender, headimgurl and unionid.
            if (type == 1) {
                ApiRequest.newBuilder()
                        .url("v1/login/reAliPay")
                        .params("openid", openId)
                        .params("auth_code", authCode)
                        .params("mobile", mEtVerificationPhone.getText().toString().trim())
                        .params("code", mEtVerificationCode.getText().toString().trim())
                        .success(new SuccessCallback() {
                            @Override
                            public void onSuccess(String response) {
                                String msg = JSON.parseObject(response).getString("msg");
                                // On errorCode 0 the sign-in data is stored first, then
                                // refreshCallback is told, then getSupportDelegate().l() runs;
                                // setPermissionCallback must have been called first, since
                                // refreshCallback is used without a null check.
                                if (JSON.parseObject(response).getInteger("errorCode").intValue()==0) {
                                    ToastUtil.showToast(getContext(),msg);
                                    SignHandler.saveSignInfo(response, signHost, 0);
                                    refreshCallback.onLoginBack();
                                    getSupportDelegate().l();
                                }else {
                                    ToastUtil.showToast(getContext(),msg);
                                }

                            }
                        })
                        .error(new ErrorCallback() {
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtil.showToast(getContext(),"网络繁忙,请稍后再试!");
                            }
                        })
                        .failure(new FailureCallback() {
                            @Override
                            public void onFailure() {
                                ToastUtil.showToast(getContext(),"网络连接失败,请稍后再试!");
                            }
                        })
                        .build()
                        .post();
            } else {
                ApiRequest.newBuilder()
                        .url("v1/login/reWeChat")
                        .params("mobile", mEtVerificationPhone.getText().toString().trim())
                        .params("code", mEtVerificationCode.getText().toString().trim())
                        .params("openid", openId)
                        .params("nickname", nickname)
                        .params("gender", gender)
                        .params("headimgurl", headImgUrl)
                        .params("unionid", unionId)
                        .success(new SuccessCallback() {
                            @Override
                            public void onSuccess(String response) {
                                String msg = JSON.parseObject(response).getString("msg");
                                // Same success handling and order as the reAliPay branch.
                                if (JSON.parseObject(response).getInteger("errorCode").intValue()==0) {
                                    ToastUtil.showToast(getContext(),msg);
                                    SignHandler.saveSignInfo(response, signHost, 0);
                                    refreshCallback.onLoginBack();
                                    getSupportDelegate().l();
                                }else {
                                    ToastUtil.showToast(getContext(),msg);
                                }
                            }
                        })
                        .error(new ErrorCallback() {
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtil.showToast(getContext(),"网络繁忙,请稍后再试!");
                            }
                        })
                        .failure(new FailureCallback() {
                            @Override
                            public void onFailure() {
                                ToastUtil.showToast(getContext(),"网络连接失败,请稍后再试!");
                            }
                        })
                        .build()
                        .post();
            }
        }
    }

    /**
     * Arguments must hold "type" and "openid", plus either "auth_code" for type 1 or the nickname,
     * gender, headimgurl and unionid keys; any missing string is read as null.
     */
    public static VerificationPhoneDelegate newInstance(Bundle args) {
        VerificationPhoneDelegate delegate = new VerificationPhoneDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts that do not implement SignCallback are still accepted, and signHost then stays
        // null.
        if (activity instanceof SignCallback) {
            signHost = (SignCallback) activity;
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_verification_phone;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("验证手机");

        // getArguments() must be non-null, so the fragment should be created through newInstance.
        type = getArguments().getInt("type");
        if (type == 1) {
            sendType = 3;
            openId = getArguments().getString("openid");
            authCode = getArguments().getString("auth_code");
        }else {
            openId = getArguments().getString("openid");
            nickname = getArguments().getString("nickname");
            gender = getArguments().getString("gender");
            headImgUrl = getArguments().getString("headimgurl");
            unionId = getArguments().getString("unionid");
            sendType = 2;
        }
        // A 60000 ms total with 1000 ms ticks gives 60 ticks for one countdown.
        countDownTimer = new VerifyCodeTimer(getContext(), 60000, 1000, mTvVerifyingCode);
        initListeners();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks from reaching mTvVerifyingCode once the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    private void initListeners() {
        mEtVerificationPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so phone is already set when its
                // length is checked below.
                phone = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "1" shows the clear icon, while deleting back to empty or to
                // only spaces hides it, because phone is trimmed.
                if (phone.length() > 0) {
                    mIvPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mIvPhoneClear.setVisibility(View.GONE);
                }

            }
        });

        mEtVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                code = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (code.length() > 0) {
                    mIvCodeClear.setVisibility(View.VISIBLE);
                } else {
                    mIvCodeClear.setVisibility(View.GONE);
                }
            }

        });

        // setText("") in the clear handlers fires the watchers, which reset phone or code to an
        // empty string and hide the icon.
        mIvPhoneClear.setOnClickListener(view -> clearPhone(view));

        mIvCodeClear.setOnClickListener(view -> clearCode(view));
    }

    private void clearPhone(View view) {
        mEtVerificationPhone.setText("");
    }

    private void clearCode(View view) {
        mEtVerificationCode.setText("");
    }

    /**
     * Checks run in order: phone empty, phone not a valid number, then code empty, and only the
     * first failure is reported; the code's format is not checked.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(phone)) {
            selectAndFocus(mEtVerificationPhone);
            ToastUtil.showToast(getContext(),"手机号码不能为空!");
            return false;
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            selectAndFocus(mEtVerificationPhone);
            ToastUtil.showToast(getContext(),"手机号码错误!");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            selectAndFocus(mEtVerificationCode);
            ToastUtil.showToast(getContext(),"验证码不能为空!");
            return false;
        }
        return true;
    }

    private void selectAndFocus(TextInputEditText textInputEditText) {
        // The cursor goes to the trimmed length, so for "138 " (length 4) it lands at 3, before
        // the trailing space.
        textInputEditText.setSelection(textInputEditText.getText().toString().trim().length());
        textInputEditText.setFocusable(true);
        textInputEditText.setFocusableInTouchMode(true);
        textInputEditText.requestFocus();
        textInputEditText.findFocus();
    }
    /**
     * Set through setPermissionCallback and notified after a successful verification.
     */
    private RefreshCallback refreshCallback;
    public void setPermissionCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }
    /**
     * Implemented by the caller to react once verification has saved the sign-in data.
     */
    interface RefreshCallback {
        void onLoginBack();
    }
}
