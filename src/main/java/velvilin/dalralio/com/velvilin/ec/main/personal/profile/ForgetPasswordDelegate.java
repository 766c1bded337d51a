/*
 * Drives a two-step password reset screen. First the user asks the server to send a code, which
 * starts a countdown on the get-code button. Then the user enters that code and types a new
 * password twice, and the three values are posted together. initView reads the token and the
 * masked phone number from PersonalInfo, applies the optional type-1 styling and creates the
 * timer, so it must run before any click handler. Only the final request in onConfirmClick sends
 * the code to the server. onDestroyView cancels the timer and resets the status bar.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.StatusBarUtil;
import velvilin.dalralio.com.velvilin.ec.sign.VerifyCodeTimer;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

public class ForgetPasswordDelegate extends StatusBarFragment {

    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;

    @BindView(R2.id.ll_code_layout)
    LinearLayoutCompat mLlCodeLayout = null;

    @BindView(R2.id.ll_rest_password_layout)
    LinearLayoutCompat mLlRestPasswordLayout = null;

    @BindView(R2.id.et_input_new_password)
    AppCompatEditText mEtInputNewPassword = null;

    @BindView(R2.id.et_rest_input_new_password)
    AppCompatEditText mEtRestInputNewPassword = null;

    @BindView(R2.id.tv_confirm_btn)
    AppCompatTextView mTvConfirmBtn = null;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTitle = null;

    @BindView(R2.id.tv_get_user_phone)
    AppCompatTextView mTvUserPhone = null;

    @BindView(R2.id.et_input_verifying_code)
    AppCompatEditText etInputVerifyingCode = null;

    @BindView(R2.id.tb_index)
    Toolbar mToolBar = null;

    @BindView(R2.id.tv_get_verifying_code)
    AppCompatTextView mTvGetVerifyingCode = null;

    @BindView(R2.id.tv_next_btn)
    AppCompatTextView mTvNextBtn = null;

    /**
     * Created in initView with a 60000 ms total and 1000 ms ticks, so one started countdown runs
     * for 60 one-second steps on mTvGetVerifyingCode. It stays null until initView runs, which is
     * why onDestroyView checks it.
     */
    private VerifyCodeTimer countDownTimer;

    /**
     * Copied once from PersonalInfo in initView and sent as the "token" parameter by both
     * requests, so a token that changes after the screen opens is not picked up here.
     */
    private String token;

    @OnClick(R2.id.iv_title_back)
    void onBackClilck() {
        // Pops through the parent delegate, the same object that PasswordDelegate uses to start
        // screens in this package.
        getParentDelegate().pop();
    }


    @OnClick(R2.id.tv_next_btn)
    void onNextClick() {
        final String inPutVerifyingCode = etInputVerifyingCode.getText().toString();
        // Only checks that the field is non-empty; the code is not checked by the server at this
        // step. onConfirmClick reads the same field again after it has been hidden, so its text
        // must not be cleared between the two steps.
        if ("".equals(inPutVerifyingCode) || TextUtils.isEmpty(inPutVerifyingCode)) {
            ToastUtil.showToast(activity, "请输入验证码!");
        } else {
            // Swapping these two layouts is the only move between steps; nothing on this screen
            // switches back to the code layout.
            mLlCodeLayout.setVisibility(View.GONE);
            mLlRestPasswordLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.tv_get_verifying_code)
    void onGetVerifyingCodeClick() {
        // Sends the stored token with send_type 2. The reply is a JSON body that carries an
        // integer errorCode and a text msg.
        ApiRequest.newBuilder()
                .url("v1/member/setPwdSend")
                .addParam("token", token)
                .addParam("send_type", 2)
                .setSuccessCallback(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final Integer errorCode = JSON.parseObject(response).getInteger("errorCode");
                        final String msg = JSON.parseObject(response).getString("msg");

                        if (errorCode == 0) {
                            // The countdown starts only when errorCode is 0, so after a rejected
                            // send the button can be tapped again at once. The server's msg is
                            // shown in both branches.
                            countDownTimer.start();
                            ToastUtil.showToast(getContext(), msg);
                        } else {
                            ToastUtil.showToast(getContext(), msg);
                        }
                    }
                })
                .setErrorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // A reply with an error status gets a fixed "busy" message, and the
                        // server's code and msg are not shown. onFailure, which gets no arguments,
                        // shows a separate "check network" message.
                        ToastUtil.showToast(getContext(), "网络繁忙,请稍后再试!");
                    }
                })
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(getContext(), "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    @OnClick(R2.id.tv_confirm_btn)
    void onConfirmClick() {

        // Checks run in order and the first one that fails shows its toast and sends nothing: new
        // password empty, then confirmation empty, then a mismatch. For example, "123456" and
        // "123465" pass the first two checks and stop at the third.
        final String inpuNewPassword = mEtInputNewPassword.getText().toString();
        final String confirmPassword = mEtRestInputNewPassword.getText().toString();
        if ("".equals(inpuNewPassword) || TextUtils.isEmpty(inpuNewPassword)) {
            ToastUtil.showToast(activity, "请输入6位新密码!");
        } else if ("".equals(confirmPassword) || TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showToast(activity, "请再次输入确认密码!");
        } else if (!inpuNewPassword.equals(confirmPassword)) {
            ToastUtil.showToast(activity, "两次输入的密码不一致,请重新输入!");
        } else {
            // The request reads the code and both passwords straight from the edit texts again
            // rather than from the locals. It runs in the same click handler, so the values match.
            ApiRequest.newBuilder()
                    .url("v1/member/setPay")
                    .addParam("token", token)
                    .addParam("code", etInputVerifyingCode.getText().toString())
                    .addParam("pay_password", mEtInputNewPassword.getText().toString())
                    .addParam("pay_password_confirm", mEtRestInputNewPassword.getText().toString())
                    .setSuccessCallback(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            final Integer errorCode = JSON.parseObject(response).getInteger("errorCode");
                            // On errorCode 0 the screen pops itself after the toast. Any other
                            // code leaves the user on the reset layout with the server's msg, so
                            // they can retry.
                            if (errorCode == 0) {
                                ToastUtil.showToast(activity, "修改成功!");
                                getParentDelegate().pop();
                            } else {
                                final String msg = JSON.parseObject(response).getString("msg");
                                ToastUtil.showToast(activity, msg);
                            }
                        }
                    }).setErrorCallback(new ErrorCallback() {
                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                }
            })
                    .setFailureCallback(new FailureCallback() {
                        @Override
                        public void onFailure() {
                            ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
                        }
                    })
                    .build()
                    .post();
        }
    }


    @Override
    public Object getLayout() {
        return R.layout.delegate_forget_password;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Assumes arguments were set by the caller. A missing "title" (null) or an empty one falls
        // back to the forget_password string.
        final String title = getArguments().getString("title");
        if ("".equals(title) || title == null) {
            mTitle.setText(getResources().getString(R.string.forget_password));
        } else {
            mTitle.setText(title);
        }

        token = PersonalInfo.getInstance().getToken();
        String phone = PersonalInfo.getInstance().getMobile();
        if (phone != null) {
            //隐藏手机号中间四位
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        mTvUserPhone.setText(phone);

        // getInt returns 0 when "type" is absent, so only an explicit 1 switches the toolbar,
        // status bar and buttons to the alternate backgrounds.
        final int type = getArguments().getInt("type");
        if (type == 1) {
            //切换背景
            mToolBar.setBackgroundResource(R.drawable.business_title_background_gradien);
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.FFAF48));
            mTvGetVerifyingCode.setBackgroundResource(R.drawable.business_verifying_code_btn_normal_bg);
            mTvNextBtn.setBackgroundResource(R.mipmap.recharge1_button_recharge);
            mTvConfirmBtn.setBackgroundResource(R.mipmap.recharge1_button_recharge);
        }
        // The timer is handed the get-code button and this fragment's context, so it must be built
        // after the views are bound.
        countDownTimer = new VerifyCodeTimer(ForgetPasswordDelegate.this.getContext(), 60000L, 1000L, mTvGetVerifyingCode);
        mIvBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Stops any countdown still running when the view goes away. The null check covers a view
        // destroyed before initView created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
        // Runs after super and resets the status bar to transparent, which also undoes the colour
        // set for type 1 in initView.
        setStatusBarTransparent();
    }


}
