/*
 * Lets the signed-in user change either the login password or the pay password. initView reads the
 * DELEGATE_TYPE argument and sets sendType, the two password parameter names and the endpoint
 * path, and the click handlers later read these fields. Typing in either password field runs
 * afterTextChanged, which enables the confirm button only when both fields hold at least six
 * characters and match. The verification-code button posts token and sendType and starts a
 * 60-second countdown on success, and the confirm button posts token, code and both passwords to
 * the chosen path. After a successful login-password change, the stored profile is cleared, the
 * sign tag is reset and the static passwordChanged flag is set.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.VerifyCodeTimer;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

/**
 * The fragment is the TextWatcher of both password fields, so one afterTextChanged handles edits
 * in either one.
 */
public class EditPassWordDelegate extends StatusBarFragment implements TextWatcher {

    @BindView(R2.id.ed_input_new_password)
    TextInputEditText mInputNewPassword = null;
    @BindView(R2.id.ed_rest_input_password)
    TextInputEditText mRestInputPassword = null;
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTitle = null;
    @BindView(R2.id.tv_confirm)
    AppCompatTextView mTvConfirm = null;
    @BindView(R2.id.tv_text_phone)
    AppCompatTextView tvPhone = null;
    @BindView(R2.id.tv_hint)
    AppCompatTextView mHint = null;
    @BindView(R2.id.ed_input_code)
    TextInputEditText mETInputCode = null;
    @BindView(R2.id.tv_verifying_code)
    AppCompatTextView mTvVerifyingCode = null;
    /**
     * Read from PersonalInfo in initView and sent with both requests.
     */
    private String token;
    /**
     * Created in initView and cancelled in onDestroyView, so it stays null if initView never ran.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * These three fields are filled only by initView, so the confirm request depends on initView
     * having run first.
     */
    private String newPasswordParam;
    private String confirmPasswordParam;
    private String setPasswordPath;
    /**
     * Set to 1 for the login password and 2 for the pay password. It is sent as send_type, and a
     * value of 1 also triggers the sign-out after a successful change.
     */
    private int sendType;
    /**
     * Static, so it outlives this fragment. It is set to true only after a successful
     * login-password change, and nothing in this class resets it.
     */
    public static boolean passwordChanged;

    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        c().l();
    }

    @OnClick(R2.id.tv_confirm)
    void onClickConfirmListener() {
        //验证码验证
        if (TextUtils.isEmpty(mETInputCode.getText().toString().trim())) {
            ToastUtil.showToast(activity, "请输入验证码!");
        } else {
            ApiRequest.newBuilder()
                    .url(setPasswordPath)
                    .params("token", token)
                    .params("code", mETInputCode.getText().toString().trim())
                    .params(newPasswordParam, mInputNewPassword.getText().toString().trim())
                    .params(confirmPasswordParam, mRestInputPassword.getText().toString().trim())
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            int errorCode = JSON.parseObject(response).getInteger("errorCode");
                            String msg = JSON.parseObject(response).getString("msg");
                            // An errorCode of 0 means success; any other value shows the server's
                            // msg instead.
                            if (errorCode == 0) {
                                ToastUtil.showToast(activity, "修改成功!");
                                c().l();
                                // Only a login-password change signs the user out: it deletes
                                // every stored user profile, clears the sign tag and opens a new
                                // SignInDelegate.
                                if (sendType==1){
                                    //退出登录
                                    DatabaseManager.getInstance().getUserProfileDao().deleteAll();
                                    SignTagHelper.setSignTag(false);
                                    SignInDelegate signInDelegate = new SignInDelegate();
                                    c().a(signInDelegate);
                                    passwordChanged=true;
                                }
                            } else {
                                ToastUtil.showToast(activity, msg);
                            }
                        }
                    })
                    .error(new ErrorCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            // The error and failure callbacks each show a fixed message; the code
                            // and msg passed to onError are not shown.
                            ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                        }
                    })
                    .failure(new FailureCallback() {
                        @Override
                        public void onFailure() {
                            ToastUtil.showToast(activity, "网络连接失败,请稍后再试!");
                        }
                    }).build().post();
        }
    }

    @OnClick(R2.id.tv_verifying_code)
    void onVerifyingCodeClick() {
        ApiRequest.newBuilder()
                .url("v1/member/setPwdSend")
                .params("token", token)
                .params("send_type", sendType)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A response that parses to null is dropped without any toast.
                        if (jsonObject == null) {
                            return;
                        }
                        int errorCode = jsonObject.getInteger("errorCode");
                        String msg = jsonObject.getString("msg");
                        if (errorCode == 0) {
                            //开始倒计时
                            if (getView() != null) {
                                countDownTimer.start();
                            }
                            // The server's msg is shown whether or not the send succeeded.
                            ToastUtil.showToast(getContext(), msg);
                        } else {
                            ToastUtil.showToast(getContext(), msg);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(getContext(), "网络异常,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(getContext(), "网络异常,请稍后再试!");
                    }
                })
                .build()
                .post();
    }

    @Override
    public Object getLayout() {
        return R.layout.edit_password;
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down, so no tick writes into a destroyed
        // view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        mBack.setVisibility(View.VISIBLE);
        PersonalInfo personalInfo = PersonalInfo.getInstance();
        token = personalInfo.getToken();
        //设置手机号
        String userPhone = personalInfo.getMobile();
        if (userPhone != null) {
            // The first run of 11 digits keeps its first three and last four digits, so
            // "13812345678" becomes "138****5678"; if there is no such run, the text is unchanged.
            userPhone = userPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        tvPhone.setText(userPhone);
        //倒计时类
        countDownTimer = new VerifyCodeTimer(getContext(), 1000 * 60, 1000, mTvVerifyingCode);
        // A missing key yields 0, which takes the pay-password branch.
        int delegateType = getArguments().getInt("DELEGATE_TYPE");
        // 15 opens the login password editor, anything else the pay password editor
        if (delegateType == 15) {
            sendType = 1;
            newPasswordParam = "login_password";
            confirmPasswordParam = "login_password_confirm";
            setPasswordPath = "v1/member/setLogin";
            mTitle.setText(getResources().getString(R.string.edit_login_password));
            // Login passwords may be up to 32 characters; afterTextChanged still requires at least
            // 6.
            mInputNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            mRestInputPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        } else {
            sendType = 2;
            newPasswordParam = "pay_password";
            confirmPasswordParam = "pay_password_confirm";
            setPasswordPath = "v1/member/setPay";
            // Pay passwords use a numeric password keyboard, and the 6-character filter plus the
            // 6-minimum check make them exactly 6 digits.
            mInputNewPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            mRestInputPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            mInputNewPassword.setHint("请输入6位新密码");
            mInputNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mRestInputPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            mTitle.setText(getResources().getString(R.string.edit_pay_password));
        }
        // Confirm starts disabled and grey until afterTextChanged accepts both fields.
        setConfirmEnabled(false, R.color.FFCDCDCD);
        mInputNewPassword.addTextChangedListener(this);
        mRestInputPassword.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are re-read, because s belongs to only the one that changed.
        String newPassword = mInputNewPassword.getText().toString().trim();
        String restPassword = mRestInputPassword.getText().toString().trim();
        // The checks run in order: empty, then too short, then mismatch. For "abc123" and "abc12",
        // the second field is 5 characters long, so the too-short hint shows even though the two
        // also differ.
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(restPassword)) {
            mHint.setVisibility(View.INVISIBLE);
            setConfirmEnabled(false, R.color.FFCDCDCD);
        } else if (newPassword.length() < 6 || restPassword.length() < 6) {
            mHint.setText("*密码不足6位,请重新输入");
            mHint.setVisibility(View.VISIBLE);
            setConfirmEnabled(false, R.color.FFCDCDCD);
        } else if (!newPassword.equals(restPassword)) {
            mHint.setVisibility(View.VISIBLE);
            mHint.setText("*两次密码输入不一致，请重新输入");
            setConfirmEnabled(false, R.color.FFCDCDCD);
        } else {
            // Both fields are trimmed, at least 6 characters and equal, so confirm turns white and
            // is enabled.
            mHint.setVisibility(View.INVISIBLE);
            setConfirmEnabled(true, R.color.white);
        }
    }

    /**
     * Focusable and enabled are set together with the colour, so a grey button also ignores
     * clicks.
     */
    private void setConfirmEnabled(boolean enable, int color) {
        mTvConfirm.setTextColor(getResources().getColor(color));
        mTvConfirm.setFocusable(enable);
        mTvConfirm.setEnabled(enable);
    }
}
