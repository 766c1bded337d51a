/*
 * Runs a sign-in screen with four routes: SMS code, password, WeChat and Alipay. The codeLoginMode
 * flag is flipped by the switch button and decides which endpoint onSignInClick posts to.
 * validateSignInInput reads the visibility of the code layout instead, and the toggle keeps the
 * two in step. The device id and push channel id are read once in initView and sent with every
 * login request, so initView must run before any login. A zero errorCode leads to one shared
 * sequence: save the first profile entity, record the withdraw type, then SignHandler.saveSignInfo
 * with the listener captured in onAttach. A third-party login answered with 20404 opens
 * VerificationPhoneDelegate, which reports back through onLoginBack.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.EditPassWordDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.alipay.AlipayAuthCallback;
import velvilin.dalralio.com.velvilin.ec.sign.alipay.AlipayAuthResult;
import velvilin.dalralio.com.velvilin.ec.sign.alipay.AlipayLoginHelper;
import velvilin.dalralio.com.velvilin.ec.util.Base64Util;
import velvilin.dalralio.com.velvilin.ec.util.LoginCacheUtil;
import velvilin.dalralio.com.velvilin.ec.util.PhoneUtils;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.ec.sign.VerifyCodeTimer;
import velvilin.dalralio.com.velvilin.ec.util.device.DeviceInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;
import velvilin.dalralio.com.velvilin.weChat.callback.AuthCallback;

import java.util.ArrayList;

/**
 * Implements VerificationPhoneDelegate.RefreshCallback so the phone-binding screen can report
 * back, and AlipayAuthCallback so AlipayLoginHelper can deliver authorization outcomes to the
 * overrides at the end of the class.
 */
public class SignInDelegateV2 extends velvilin.dalralio.com.velvilin.delegate.StatusBarFragment implements VerificationPhoneDelegate.RefreshCallback, AlipayAuthCallback {
    /**
     * Redirect handed to each PatchProxy.proxy call in this class. When the proxy reports
     * isSupported, the method returns at once, using the proxy's result where the method returns a
     * value, and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect70;
    /**
     * Created in initView and bound to the get-code button. It is started only after a sendCode
     * response reaches onSuccess and is cancelled in onDestroyView. It stays null until initView
     * runs, hence the null check on teardown.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Android id read in initView and sent as device_id with the code, password and third-party
     * login requests.
     */
    private String deviceId;
    /**
     * Read from preferences under "jpush_id" in initView and sent as channel_id alongside
     * deviceId.
     */
    private String channelId;
    /**
     * The view fields below are filled by ButterKnife from the R2 ids and start as null.
     */
    @BindView(R2.id.rl_verifying_code_layout)
    RelativeLayout mRlVerifyingCodeLayout = null;
    @BindView(R2.id.et_sign_in_phone)
    TextInputEditText mEtSignInPhone = null;
    @BindView(R2.id.et_sign_in_verifying_code)
    TextInputEditText mEtSignInVerifyingCode = null;
    @BindView(R2.id.tv_get_sign_verifying_code)
    AppCompatTextView mTvSignInVerifyingCode = null;
    @BindView(R2.id.rl_password_sign_in_layout)
    RelativeLayout mRlPasswordSignInLayout = null;
    @BindView(R2.id.et_account_number)
    TextInputEditText mEtAccountNumber = null;
    @BindView(R2.id.et_password)
    TextInputEditText mEtPassword = null;
    @BindView(R2.id.ib_clear_account_number)
    AppCompatImageView mClearAccountNumber = null;
    @BindView(R2.id.ib_clear_password)
    AppCompatImageView mClearPassword = null;
    @BindView(R2.id.rl_root_sign_layout)
    RelativeLayout mRlRootLayout = null;
    /**
     * True selects the SMS-code form and false the password form. Only onPasswordSignInClick
     * changes it, and it swaps the two layouts' visibility at the same time.
     */
    private boolean codeLoginMode = true;
    @BindView(R2.id.tv_password_sign_in)
    AppCompatTextView mPasswordOrCodeSignInBtn = null;
    /**
     * Set in onAttach only when the host activity implements SignCallback. Otherwise it stays null
     * and is passed to SignHandler.saveSignInfo as null.
     */
    private SignCallback loginListener = null;//回调监听

    @OnClick(R2.id.tv_back)
    void onSignInBackClick() {
        // This guard runs before any other statement, here and in the other methods that have one.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect70, false, 3869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the sign tag is set, this click does nothing at all.
        if (!SignTagHelper.getSignTag()) {
            // EditPassWordDelegate.passwordChanged is a static flag shared with that screen.
            // Resetting it right after clearing the cache means the cache is cleared once per
            // password change, not on every back click.
            if (EditPassWordDelegate.passwordChanged) {
                LoginCacheUtil.clearLoginCache();
                EditPassWordDelegate.passwordChanged = false;
            }
            c().l();
        }
    }

    @OnClick(R2.id.tv_sign_up)
    void onSignUpClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect70, false, 3870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the sign-up screen by handing a new SignUpDelegate to c().a.
        c().a(new SignUpDelegate());
    }

    @OnClick(R2.id.tv_get_sign_verifying_code)
    void onGetVerifyingCodeClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect70, false, 3871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The empty check uses trimmed text, so input made only of spaces counts as empty. The
        // format check on the next branch sees the untrimmed text, while the request sends the
        // trimmed value.
        if (TextUtils.isEmpty(mEtSignInPhone.getText().toString().trim())) {
            ToastUtil.showToast(getContext(), "请输入手机号码!");
        } else if (PhoneUtils.isPhoneNumber(mEtSignInPhone.getText().toString())) {
            ApiRequest.newBuilder()
                    .url("v1/login/sendCode")
                    .params("mobile", mEtSignInPhone.getText().toString().trim())
                    .success(new SuccessCallback() {
                        // Each anonymous callback has its own redirect field, separate from
                        // patchRedirect70, which its own PatchProxy guard uses.
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onSuccess(String response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3906, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The countdown starts for any response delivered to onSuccess,
                            // without reading errorCode, and the server's msg is then shown as a
                            // toast.
                            countDownTimer.start();
                            String msg = JSON.parseObject(response).getString("msg");
                            ToastUtil.showToast(getContext(), msg);
                        }
                    })
                    .error(new ErrorCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onError(int code, String msg) {
                            // The int code is boxed so it can go in the Object[] argument array,
                            // while Integer.TYPE records the primitive parameter type.
                            if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 3905, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // ApiRequest routes failures two ways: error receives a code and
                            // message, failure receives nothing. Both end in a fixed toast here,
                            // and the server message is not shown.
                            ToastUtil.showToast(getContext(), "网络繁忙,请稍后再试!");
                        }
                    })
                    .failure(new FailureCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onFailure() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3894, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtil.showToast(getContext(), "网络异常,请检查网络状态!");
                        }
                    })
                    .build()
                    .post();
        } else {
            ToastUtil.showToast(getContext(), "请输入正确的手机号码!");
        }
    }

    @OnClick(R2.id.ib_clear_account_number)
    void onClearAccountNumberClick() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect70,false,3872,new Class[0],Void.TYPE).isSupported) return;
        // Setting empty text also fires the TextWatcher added in initInputWatchers, which hides
        // the button on its own. The explicit hide below gives the same result directly.
        mEtAccountNumber.setText("");
        mClearAccountNumber.setVisibility(View.GONE);
    }

    @OnClick(R2.id.ib_clear_password)
    void onClearPasswordClick() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect70,false,3873,new Class[0],Void.TYPE).isSupported) return;
        mEtPassword.setText("");
        mClearPassword.setVisibility(View.GONE);
    }

    @OnClick(R2.id.btn_sign_in)
    void onSignInClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect70, false, 3874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // validateSignInInput has already marked the bad fields with setError when it returns
        // false. In that case no request is sent.
        if (validateSignInInput()) {
            if (codeLoginMode) {
                // Code login sends trimmed mobile and code plus device_type, device_id and
                // channel_id. deviceId and channelId are the values cached by initView.
                ApiRequest.newBuilder()
                        .url("v1/login/byCode")
                        .params("mobile", mEtSignInPhone.getText().toString().trim())
                        .params("code", mEtSignInVerifyingCode.getText().toString().trim())
                        .params("device_type", "Android")
                        .params("device_id", deviceId)
                        .params("channel_id", channelId)
                        .success(new SuccessCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onSuccess(String response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3909, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // errorCode is read from the top level of the response, and only 0
                                // counts as success.
                                int errorCode = JSON.parseObject(response).getInteger("errorCode");
                                if (errorCode == 0) {
                                    // PersonalInfoConverter turns the response into entities. Only
                                    // the first one is stored, and a null or empty list skips the
                                    // save without stopping the rest of the success path.
                                    ArrayList<MultipleItemEntity> list = new PersonalInfoConverter().setJsonData(response).convert();
                                    if (list != null && list.size() > 0) {
                                        PreferenceUtil.saveUserInfo(activity, list.get(0));
                                    }
                                    // handleUnionId and onWithdraw both read the response's "data"
                                    // object. saveSignInfo then gets the listener captured in
                                    // onAttach with 0 as its last argument.
                                    handleUnionId(response);
                                    onWithdraw(response);
                                    SignHandler.saveSignInfo(response, loginListener, 0);
                                    c().l();
                                } else {
                                    // For a non-zero errorCode the server's msg is shown and the
                                    // user stays on this screen.
                                    String msg = JSON.parseObject(response).getString("msg");
                                    ToastUtil.showToast(activity, msg);
                                }
                            }
                        })
                        .error(new ErrorCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onError(int code, String msg) {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 3908, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ToastUtil.showToast(activity, "网络异常,请稍后再试!");
                            }
                        })
                        .failure(new FailureCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onFailure() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3907, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                ToastUtil.showToast(activity, "网络连接失败,请稍后再试!");
                            }
                        })
                        .build()
                        .post();
            } else {
                // Password login sends the username and password as typed, untrimmed, unlike the
                // code route.
                ApiRequest.newBuilder()
                        .url("v1/login/byPassword")
                        .params("username", mEtAccountNumber.getText().toString())
                        .params("password", mEtPassword.getText().toString())
                        .params("device_type", "Android")
                        .params("device_id", deviceId)
                        .params("channel_id", channelId)
                        .success(new SuccessCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onSuccess(String response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3912, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Logs the full response under the "SignInDelegate" tag before it
                                // is parsed.
                                LogUtil.logError("SignInDelegate",response);
                                int errorCode = JSON.parseObject(response).getInteger("errorCode");
                                // Same success sequence as the code route: save the first profile
                                // entity, handleUnionId, onWithdraw, then saveSignInfo.
                                if (errorCode == 0) {
                                    ArrayList<MultipleItemEntity> list = new PersonalInfoConverter().setJsonData(response).convert();
                                    if (list != null && list.size() > 0) {
                                        PreferenceUtil.saveUserInfo(activity, list.get(0));
                                    }
                                    handleUnionId(response);
                                    onWithdraw(response);
                                    SignHandler.saveSignInfo(response, loginListener, 0);
                                    c().l();
                                } else {
                                    String msg = JSON.parseObject(response).getString("msg");
                                    ToastUtil.showToast(activity, msg);
                                }
                            }
                        })
                        .failure(new FailureCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onFailure() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3911, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                ToastUtil.showToast(activity, "网络连接失败,请稍后再试!");
                            }
                        })
                        .error(new ErrorCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onError(int code, String msg) {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 3910, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ToastUtil.showToast(activity, "网络异常,请稍后再试!");
                            }
                        })
                        .build().post();
            }
        }
    }

    /**
     * Copies data.withdraw_wechat_type from a login response into the int preference of the same
     * key. It expects the response to carry a "data" object holding that field.
     */
    private void onWithdraw(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect70, false, 3875, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // getInteger returns an Integer that is unboxed into the int here.
        int wechatType = JSON.parseObject(response).getJSONObject("data").getInteger("withdraw_wechat_type");
        PreferenceUtil.putInt(activity, "withdraw_wechat_type", wechatType);
    }

    /**
     * Calls closeRelation only when the response's data object exists and its "unionid" is
     * non-empty. A missing data object or an empty unionid leaves the relation callback untouched.
     */
    private void handleUnionId(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect70, false, 3876, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject data = JSON.parseObject(response).getJSONObject("data");
        if (data != null && !TextUtils.isEmpty(data.getString("unionid"))) {
            closeRelation();
        }
    }

    /**
     * Looks up the CLOSE_RELATION callback in the shared CallbackRegistry and fires it with false.
     * If nothing is registered under that type, nothing happens.
     */
    private void closeRelation() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect70, false, 3877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventCallback closeRelation = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_RELATION);
        if (closeRelation != null) {
            closeRelation.executeCallback(false);
        }
    }

    @OnClick(R2.id.tv_password_sign_in)
    void onPasswordSignInClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect70, false, 3878, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each click flips the mode and swaps which form is visible. The button label is set to
        // the other mode's name, so it always offers the route not currently shown. The text in
        // both forms is kept across switches.
        if (codeLoginMode) {
            codeLoginMode = false;
            mRlVerifyingCodeLayout.setVisibility(View.GONE);
            mRlPasswordSignInLayout.setVisibility(View.VISIBLE);
            mPasswordOrCodeSignInBtn.setText(getResources().getString(R.string.code_login));
        } else {
            codeLoginMode = true;
            mRlVerifyingCodeLayout.setVisibility(View.VISIBLE);
            mRlPasswordSignInLayout.setVisibility(View.GONE);
            mPasswordOrCodeSignInBtn.setText(getResources().getString(R.string.password_login));
        }
    }

    //微信登录
    @OnClick(R2.id.tv_wechat_sign_in)
    void onWechatSignInClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect70, false, 3879, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The auth callback is set on the shared WXApiManager before sendAuthRequest, so the
        // WeChat result comes back to this anonymous callback.
        WXApiManager.getInstance()
                .setAuthCallback(new AuthCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onAuthSuccess(String res) {
                        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 3895, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Reads five fields from the WeChat user info. All five are kept for the
                        // phone-binding screen in case the account turns out to be unregistered.
                        final String openId = JSON.parseObject(res).getString("openid");
                        final String nickName = JSON.parseObject(res).getString("nickname");
                        final String headImg = JSON.parseObject(res).getString("headimgurl");
                        final String gender = JSON.parseObject(res).getString("sex");
                        final String unionId = JSON.parseObject(res).getString("unionid");
                        // The login request goes out only when openid is non-empty. Otherwise the
                        // result is dropped without a message.
                        if (!TextUtils.isEmpty(openId)) {
                            // Third-party login with type 2, the same type later put into the
                            // binding bundle for WeChat.
                            ApiRequest.newBuilder()
                                    .url("v1/login/byThird")
                                    .params("openid", openId)
                                    .params("unionid", unionId)
                                    .params("type", Integer.valueOf(2))
                                    .params("device_type", "Android")
                                    .params("device_id", deviceId)
                                    .params("channel_id", channelId)
                                    .success(new SuccessCallback() {
                                        public static ChangeQuickRedirect changeQuickRedirect;
                                        @Override
                                        public void onSuccess(String response) {
                                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3896, new Class[]{String.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // Only 0 and 20404 are handled in this callback. Any
                                            // other errorCode leaves the screen as it is, and this
                                            // request registers no error or failure callbacks.
                                            int errorCode = JSON.parseObject(response).getInteger("errorCode");
                                            if (errorCode == 0) {
                                                ArrayList<MultipleItemEntity> list = new PersonalInfoConverter().setJsonData(response).convert();
                                                if (list != null && list.size() > 0) {
                                                    PreferenceUtil.saveUserInfo(activity, list.get(0));
                                                }
                                                // Unlike the code and password routes, handleUnionId
                                                // is not called here. closeRelation runs directly
                                                // after c().l() whatever the unionid.
                                                onWithdraw(response);
                                                SignHandler.saveSignInfo(response, loginListener, 0);
                                                c().l();
                                                closeRelation();
                                            } else if (errorCode == 20404) {//账号未注册，需要绑定手机号
                                                // Carries the WeChat identity into
                                                // VerificationPhoneDelegate so the account can be
                                                // created after a phone number is bound.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("openid", openId);
                                                bundle.putString("nickname", nickName);
                                                bundle.putString("gender", gender);
                                                bundle.putString("headimgurl", headImg);
                                                bundle.putString("unionid", unionId);
                                                bundle.putInt("type", 2);//微信登录
                                                VerificationPhoneDelegate delegate = VerificationPhoneDelegate.newInstance(bundle);
                                                // Registers this fragment as the screen's
                                                // RefreshCallback, through which onLoginBack is
                                                // reached.
                                                delegate.setPermissionCallback((VerificationPhoneDelegate.RefreshCallback) SignInDelegateV2.this);
                                                c().a(delegate);
                                            }
                                        }
                                    })
                                    .build()
                                    .post();
                        }
                    }
                }).sendAuthRequest();
    }

    //支付宝登录
    @OnClick(R2.id.tv_alipay_sign_in)
    void onAlipaySignInClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect70, false, 3880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Alipay login has two steps. First this request fetches the authorization string from the
        // server, then AlipayLoginHelper.authorize uses it, and the outcome arrives through the
        // AlipayAuthCallback overrides below.
        ApiRequest.newBuilder()
                .url("v1/member/aLoginRequest")
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3899, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(response);
                        // A null parse result skips the whole body, so no toast is shown either.
                        if (json != null) {
                            int errorCode = json.getInteger("errorCode");
                            String msg = json.getString("msg");
                            if (errorCode == 0) {
                                String data = json.getString("data");
                                // The helper is bound to this fragment both as its host and as its
                                // AlipayAuthCallback.
                                AlipayLoginHelper.with(SignInDelegateV2.this)
                                        .setAuthCallback(SignInDelegateV2.this)
                                        .authorize(data);
                            } else {
                                ToastUtil.showToast(activity, msg);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 3898, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3897, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    /**
     * Uses the Activity overload of onAttach to capture the host as loginListener when it
     * implements SignCallback.
     */
    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect70, false, 3881, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        if (activity instanceof SignCallback) {
            loginListener = ((SignCallback) activity);
        }
    }

    //验证输入
    private boolean validateSignInInput() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect70, false, 3882, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = true;
        if (mRlVerifyingCodeLayout.getVisibility() == View.VISIBLE) {
            final String phone = mEtSignInPhone.getText().toString();
            final String verifyingCode = mEtSignInVerifyingCode.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                mEtSignInPhone.setError("手机号码不能为空!");
                result = false;
            } else if (PhoneUtils.isPhoneNumber(phone)) {
                // setError(null) clears an error left from an earlier attempt once the field
                // passes.
                mEtSignInPhone.setError(null);
            } else {
                mEtSignInPhone.setError("错误的手机号码!");
                result = false;
            }
            if (TextUtils.isEmpty(verifyingCode)) {
                mEtSignInVerifyingCode.setError("验证码不能为空!");
                result = false;
            } else {
                mEtSignInVerifyingCode.setError(null);
            }
        } else {
            final String accountNumber = mEtAccountNumber.getText().toString();
            final String password = mEtPassword.getText().toString();
            if (TextUtils.isEmpty(accountNumber)) {
                // The account field is checked with the same phone-number rule as the code form,
                // so a username that is not a phone number fails here.
                mEtAccountNumber.setError("手机号码不能为空!");
                result = false;
            } else if (PhoneUtils.isPhoneNumber(accountNumber)) {
                mEtAccountNumber.setError(null);
            } else {
                mEtAccountNumber.setError("错误的手机号码!");
                result = false;
            }
            // A password must have at least 6 characters: "12345" fails and "123456" passes. An
            // empty password fails the same way.
            if (TextUtils.isEmpty(password) || password.length() < 6) {
                mEtPassword.setError("密码长度不小于6位数!");
                result = false;
            } else {
                mEtPassword.setError(null);
            }
        }
        return result;
    }

    @Override
    public Object getLayout() {
        // The layout is returned as Object so a boxed resource id fits the base class's signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,patchRedirect70,false,3884,new Class[0],Object.class);
        if(proxyResult.isSupported)
            return proxyResult.result;
        return R.layout.delegate_sign_in_v2;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState,view},this,patchRedirect70,false,3885,new Class[]{Bundle.class,View.class},Void.TYPE).isSupported) return;
        // The REGISTRATION_ID callback, if registered, is fired with true before "jpush_id" is
        // read from preferences a few lines below.
        EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.REGISTRATION_ID);
        if (callback != null){
            callback.executeCallback(true);
        }
        // Both ids are cached once here and reused by every login request the screen sends.
        deviceId = DeviceInfo.getAndroidId(activity);
        channelId = velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.getString2("jpush_id");
        initInputWatchers();
        // The timer is bound to the get-code button. It is started only from the sendCode success
        // callback.
        countDownTimer = new VerifyCodeTimer(getContext(), 60000L, 1000L, mTvSignInVerifyingCode);
    }

    /**
     * 账号密码输入监听
     */
    private void initInputWatchers() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect70,false,3886,new Class[0],Void.TYPE).isSupported) return;
        // Returning true consumes every touch that reaches the root layout, so such touches are
        // not passed on further.
        mRlRootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // onTextChanged records the current length and afterTextChanged uses it to toggle the
        // clear button. For example, deleting the last character sets counts to 0 and hides the
        // button, while typing "1" sets it to 1 and shows it.
        mEtAccountNumber.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            int counts = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 3900, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                counts = s.toString().length();
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3901, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (counts == 0) {
                    mClearAccountNumber.setVisibility(View.GONE);
                } else {
                    mClearAccountNumber.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same length-based toggle as the account watcher, applied to the password field and its
        // clear button.
        mEtPassword.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            int counts = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(PatchProxy.proxy(new Object[]{s,new Integer(start),new Integer(before),new Integer(count)},this,changeQuickRedirect,false,3902,new Class[]{CharSequence.class,Integer.TYPE,Integer.TYPE,Integer.TYPE},Void.TYPE).isSupported) return;
                counts = s.toString().length();
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3903, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (counts == 0) {
                    mClearPassword.setVisibility(View.GONE);
                } else {
                    mClearPassword.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * With no sign tag set and a pending password change, the BACK_INDEX_DELEGATE callback is
     * fired with 0 and the shared flag is reset. Unlike onSignInBackClick, this path does not
     * clear the login cache, and it always ends with the base class's handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,patchRedirect70,false,3887,new Class[0],Boolean.TYPE);
        if(proxyResult.isSupported)
            return ((Boolean)proxyResult.result).booleanValue();
        if(!SignTagHelper.getSignTag() && EditPassWordDelegate.passwordChanged) {
            EventCallback backIndex = CallbackRegistry.getInstance().getCallback(CallbackType.BACK_INDEX_DELEGATE);
            if (backIndex != null)
                backIndex.executeCallback(0);
            EditPassWordDelegate.passwordChanged = false;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Has no PatchProxy guard. It stops the countdown bound to the code button before the view is
     * torn down. The null check covers a view destroyed before initView ran.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Called through RefreshCallback by VerificationPhoneDelegate, which receives this fragment in
     * the 20404 branches of both third-party routes.
     */
    @Override
    public void onLoginBack() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect70,false,3888,new Class[0],Void.TYPE).isSupported) return;
        c().l();
    }

    //支付宝登录成功回调
    @Override
    public void onAuthSuccess(AlipayAuthResult res) {
        if(PatchProxy.proxy(new Object[]{res},this,patchRedirect70,false,3889,new Class[]{AlipayAuthResult.class},Void.TYPE).isSupported) return;
        // The SDK result string is Base64-decoded and parsed. auth_code is kept for phone binding,
        // and user_id becomes the openid sent to the server.
        String authResult = res.getResult();
        JSONObject json = JSON.parseObject(JSON.toJSONString(Base64Util.decode(authResult)));
        json.getString("scope");
        json.getString("app_id");
        json.getString("result_code");
        json.getString("target_id");
        final String authCode = json.getString("auth_code");
        json.getString("alipay_open_id");
        final String openId = json.getString("user_id");
        json.getString("success");
        // Third-party login with type 1, the value placed in the Alipay binding bundle, with no
        // unionid parameter.
        ApiRequest.newBuilder()
                .url("v1/login/byThird")
                .params("openid", openId)
                .params("type", Integer.valueOf(1))
                .params("device_type", "Android")
                .params("device_id", deviceId)
                .params("channel_id", channelId)
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3904, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            ArrayList<MultipleItemEntity> list = new PersonalInfoConverter().setJsonData(response).convert();
                            if (list != null && list.size() > 0) {
                                PreferenceUtil.saveUserInfo(activity, list.get(0));
                            }
                            // handleUnionId may call closeRelation when unionid is present, and
                            // closeRelation is also called directly after c().l(), so it can run
                            // twice on this path.
                            handleUnionId(response);
                            onWithdraw(response);
                            SignHandler.saveSignInfo(response, loginListener, 0);
                            c().l();
                            closeRelation();
                        } else if (errorCode == 20404) {//账号未注册，需要绑定手机号
                            // Unlike the WeChat bundle, only the openid and auth code are passed
                            // on, since no profile fields were read from the Alipay result.
                            Bundle bundle = new Bundle();
                            bundle.putString("openid", openId);
                            bundle.putString("auth_code", authCode);
                            bundle.putInt("type", 1);//支付宝登录
                            VerificationPhoneDelegate delegate = VerificationPhoneDelegate.newInstance(bundle);
                            delegate.setPermissionCallback((VerificationPhoneDelegate.RefreshCallback) SignInDelegateV2.this);
                            c().a(delegate);
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * Called by the Alipay helper while authorization is in progress; it only shows a toast.
     */
    @Override
    public void onLoginLoading() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect70,false,3890,new Class[0],Void.TYPE).isSupported) return;
        ToastUtil.showToast(activity,"登录中!");
    }

    /**
     * Alipay authorization failure ends in a toast. No server request is made and the screen state
     * is unchanged.
     */
    @Override
    public void onAlipayLoginFailed() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect70,false,3891,new Class[0],Void.TYPE).isSupported) return;
        ToastUtil.showToast(activity,"支付宝授权登录失败!");
    }

    /**
     * A cancelled authorization is reported with a toast and nothing else changes.
     */
    @Override
    public void onLoginCancelled() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect70,false,3892,new Class[0],Void.TYPE).isSupported) return;
        ToastUtil.showToast(activity,"登录取消!");
    }

    /**
     * A network error during Alipay authorization shows the same message the server-request
     * failure callbacks use.
     */
    @Override
    public void onNetworkError() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect70,false,3893,new Class[0],Void.TYPE).isSupported) return;
        ToastUtil.showToast(activity,"网络异常,请检查网络状态!");
    }
}
