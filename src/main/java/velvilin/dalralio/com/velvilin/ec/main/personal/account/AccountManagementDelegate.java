/*
 * Shows which WeChat and Alipay accounts are linked to the member for login and lets the user link
 * or unlink them, or, when opened with isBind set, opens separate bind pages instead. A tap
 * records the provider in accountType (1 Alipay, 2 WeChat) and the action in bindType (1 bind, 2
 * unbind), then shows a confirm dialog. Binding first runs the provider's authorization, which
 * adds the account id to params; unbinding goes straight to the request. bindForLogin then posts
 * params, and on success fetchUserInfo reloads the linked ids, saves them to preferences and fires
 * the registered callbacks that refresh the status labels and notify other screens.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.sign.alipay.AlipayAuthCallback;
import velvilin.dalralio.com.velvilin.ec.sign.alipay.AlipayAuthResult;
import velvilin.dalralio.com.velvilin.ec.sign.alipay.AlipayLoginHelper;
import velvilin.dalralio.com.velvilin.ec.util.CommonDialog;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.ec.util.Base64Util;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.util.config.ApiConfig;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;
import velvilin.dalralio.com.velvilin.weChat.callback.AuthCallback;

import java.util.WeakHashMap;

/**
 * Implements AlipayAuthCallback so the AlipayLoginHelper started in bindAlipay reports its outcome
 * back to this fragment.
 */
public class AccountManagementDelegate extends StatusBarFragment implements AlipayAuthCallback {

    /**
     * Read from the "type" argument and forwarded to the bind pages; the value 1 makes the WeChat
     * row open the web bind page.
     */
    private int pageType;
    /**
     * Selects the mode: true opens bind pages on tap and uses the bind-management title, false
     * runs the dialog-driven bind or unbind flow here.
     */
    private boolean isBind = false;
    /**
     * 1 for Alipay, 2 for WeChat; set on each row tap and sent as account_type.
     */
    private int accountType;
    /**
     * 1 means bind, 2 means unbind; sent as bind_type, and it decides whether an account entry is
     * added and which success toast is shown.
     */
    private int bindType;
    private String openid;
    /**
     * An empty string means no WeChat account is linked; it comes from preferences, is replaced by
     * the WeChat auth result, and then by the info response.
     */
    private String unionid;
    private String wechatBindStatus;
    private String alipayBindStatus;
    /**
     * Request parameters gathered across the dialog, the auth callback and bindForLogin; each row
     * tap clears it so an account entry from an earlier attempt is not resent.
     */
    private WeakHashMap<String, Object> params = new WeakHashMap<>();
    /**
     * Session token from PersonalInfo, sent with the bind and info requests and appended to the
     * WeChat bind page URL.
     */
    private String token;

    private String wechatLoginAccountId;
    /**
     * An empty string means no Alipay account is linked; the value copied from PersonalInfo is
     * replaced by the stored preference in initArguments.
     */
    private String alipayLoginAccountId;
    private String withdrawWechatOpenid;
    private String withdrawAlipayOpenid;


    /**
     * Bound by ButterKnife; the registry callbacks check the status labels for null before writing
     * to them.
     */
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.tv_wechat_is_bind)
    AppCompatTextView mTvWechatIsBind = null;
    @BindView(R.id.tv_alipay_is_bind)
    AppCompatTextView mTvAlipayIsBind = null;

    @OnClick(R.id.iv_back)
    void onBackClick() {
        // Pops this fragment off the fragment stack.
        getSupportDelegate().pop();
    }

    @OnClick(R.id.rl_wechat_bind)
    void onWechatBindLayoutClick() {
        // In bind mode a page is opened with a title and pageType; pageType 1 gets the WeChat web
        // page, any other value the generic BindAccountDelegate.
        if (isBind) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "绑定微信");
            bundle.putInt("type", pageType);
            if (pageType == 1) {
                // The token is appended directly after ApiConfig.WECHAT_BIND_URL, so the constant
                // itself must end with whatever separator precedes "token=".
                bundle.putString("url", ApiConfig.WECHAT_BIND_URL + "token=" + token);
                WechatBindAccountDelegate delegate = new WechatBindAccountDelegate();
                delegate.setArguments(bundle);
                getSupportDelegate().start(delegate);
            } else {
                BindAccountDelegate delegate = BindAccountDelegate.newInstance(bundle);
                getSupportDelegate().start(delegate);
            }
        } else {
            // Empty unionid means not linked, so the bind dialog is shown; otherwise the unbind
            // dialog. A null unionid is not equal to "", so it takes the unbind branch.
            accountType = 2;
            params.clear();
            if ("".equals(unionid)) {
                bindType = 1;
                showBindDialog();
            } else {
                bindType = 2;
                showUnbindDialog();
            }
        }
    }


    @OnClick(R.id.rl_alipay_bind)
    void onAlipayBindLayoutClick() {
        if (isBind) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "绑定支付宝");
            bundle.putInt("type", pageType);
            // Unlike the WeChat row, Alipay always opens the generic BindAccountDelegate whatever
            // pageType is.
            BindAccountDelegate delegate = BindAccountDelegate.newInstance(bundle);
            getSupportDelegate().start(delegate);
        } else {
            // Same choice as the WeChat row, keyed on alipayLoginAccountId: empty gives bindType 1
            // and the bind dialog, anything else bindType 2 and the unbind dialog.
            accountType = 1;
            params.clear();
            LogUtil.logDebug("AccountManagementDelegate", "onAlipayBindLayoutClick alipayAccountid :" + alipayLoginAccountId);
            if ("".equals(alipayLoginAccountId)) {
                bindType = 1;
                showBindDialog();
            } else {
                bindType = 2;
                showUnbindDialog();
            }

        }
    }

    /**
     * The bundle is expected to carry an int "type" and a boolean "isBind"; missing keys read back
     * as 0 and false.
     */
    public static AccountManagementDelegate newInstance(Bundle bundle) {
        AccountManagementDelegate delegate = new AccountManagementDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_account_management;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        initArguments();
        initViews();
        CallbackRegistry.getInstance().register(CallbackType.WECHAT_BIND, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                // Re-reads unionid from preferences, which fetchUserInfo writes just before
                // invoking this callback.
                unionid = PreferenceUtil.getString(activity, "unionid", "");
                if ("".equals(unionid)) {
                    wechatBindStatus = "未绑定";
                } else {
                    wechatBindStatus = "解除绑定";
                }
                if (null != mTvWechatIsBind) {
                    mTvWechatIsBind.setText(wechatBindStatus);
                }
            }
        });
        CallbackRegistry.getInstance().register(CallbackType.ALIPAY_BIND, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {

                // Uses the field directly rather than preferences, relying on fetchUserInfo having
                // already set alipayLoginAccountId.
                LogUtil.logDebug("AccountManagementDelegate", "alipayAccountid :" + alipayLoginAccountId);
                if ("".equals(alipayLoginAccountId)) {
                    alipayBindStatus = "未绑定";
                } else {
                    alipayBindStatus = "解除绑定";
                }
                if (null != mTvAlipayIsBind) {
                    mTvAlipayIsBind.setText(alipayBindStatus);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores a transparent status bar when this view is torn down.
        setStatusBarTransparent();
    }

    private void initArguments() {
        // Requires arguments to have been set, as newInstance does.
        pageType = getArguments().getInt("type");
        isBind = getArguments().getBoolean("isBind");
        PersonalInfo personalInfo = PersonalInfo.getInstance();
        token = personalInfo.getToken();
        wechatLoginAccountId = personalInfo.getWechatLoginAccountId();
        alipayLoginAccountId = personalInfo.getAlipayLoginAccountId();
        withdrawWechatOpenid = personalInfo.getWithdrawWechatOpenid();
        withdrawAlipayOpenid = personalInfo.getWithdrawAlipayOpenid();
        LogUtil.logDebug("AccountManagementDelegate", "onBindView alipayAccountid :" + alipayLoginAccountId);
        // These preference reads come last, so the stored unionid and Alipay id are what the rest
        // of the class uses; the PersonalInfo Alipay id only reaches the log line above.
        unionid = PreferenceUtil.getString(activity, "unionid", "");
        alipayLoginAccountId = PreferenceUtil.getString(activity, "alipay_login_accountid", "");
    }

    private void initViews() {
        int type = pageType;
        // The title reflects the mode; each status label shows the not-bound text when its id is
        // empty and the unbind text otherwise.
        if (isBind) {
            mTvTitle.setText("绑定管理");
        } else {
            mTvTitle.setText("关联账号");
        }

        if ("".equals(unionid)) {
            wechatBindStatus = "未绑定";
        } else {
            wechatBindStatus = "解除绑定";
        }
        if ("".equals(alipayLoginAccountId)) {
            alipayBindStatus = "未绑定";
        } else {
            alipayBindStatus = "解除绑定";
        }
        mTvWechatIsBind.setText(wechatBindStatus);
        mTvAlipayIsBind.setText(alipayBindStatus);
    }


    /**
     * GETs an authorization string from the server; with errorCode 0 it is handed to
     * AlipayLoginHelper, whose result arrives in onAuthSuccess or one of the failure callbacks
     * below. Other codes show the server message; error and failure show fixed network toasts.
     */
    private void bindAlipay() {
        ApiRequest.newBuilder()
                .url("v1/member/aLoginRequest")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject obj = com.alibaba.fastjson.JSON.parseObject(response);
                        if (obj != null) {
                            int errorCode = obj.getInteger("errorCode");
                            String msg = obj.getString("msg");
                            LogUtil.logDebug("AccountManagementDelegate", "bindAliPay : msg:-->" + msg);
                            if (errorCode == 0) {
                                String data = obj.getString("data");
                                LogUtil.logDebug("AccountManagementDelegate", "bindAliPay :--> data:" + data);
                                AlipayLoginHelper.with(AccountManagementDelegate.this)
                                        .setAuthCallback(AccountManagementDelegate.this)
                                        .authorize(data);
                            } else {
                                ToastUtil.showToast(activity, msg);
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

    /**
     * 显示绑定弹出框
     */
    private void showBindDialog() {
        // Builds the prompt from accountType; confirming starts the matching provider
        // authorization, and the bind request is sent only after that authorization succeeds.
        String title;
        if (accountType == 1) {
            title = "支付宝";
        } else {
            title = "微信";
        }
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("")
                .setMessage("请前往" + title + "绑定")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        if (accountType == 1) {
                            bindAlipay();
                        } else {
                            bindWechat();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Registers a callback on the WXApiManager singleton and then sends the auth request; the
     * string delivered to onAuthSuccess is parsed as JSON holding openid and unionid.
     */
    private void bindWechat() {
        WXApiManager.getInstance().setAuthCallback(new AuthCallback() {
            @Override
            public void onAuthSuccess(String code) {
                JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(code);
                if (jsonObject != null) {
                    openid = jsonObject.getString("openid");
                    // unionid is overwritten with the authorized value before the server confirms
                    // the bind; fetchUserInfo replaces it with the server's value afterwards.
                    unionid = jsonObject.getString("unionid");
                    params.put("unionid", unionid);
                    // bindWechat is reached from the bind dialog, where bindType was set to 1, so
                    // the openid is sent as account; the unionid is always sent.
                    if (bindType != 2) {
                        params.put("account", openid);
                    }
                    bindForLogin();
                }

            }
        }).sendAuthRequest();
    }

    /**
     * 显示解除绑定弹出框
     */
    private void showUnbindDialog() {
        // Confirming sends bindForLogin at once with no account entry, since params was cleared on
        // the tap; the request carries only token, account_type and bind_type 2.
        String title;
        if (accountType == 1) {
            title = "支付宝";
        } else {
            title = "微信";
        }
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setMessage("解绑" + title + "后您将无法使用" + title + "登录优品汇,您确定要解绑吗?")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        dialog.cancel();
                        bindForLogin();
                    }

                    @Override
                    public void onCancel() {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Adds the common fields and POSTs. Example: binding Alipay sends account=user_id,
     * account_type=1, bind_type=1 and token; unbinding WeChat sends account_type=2, bind_type=2
     * and token.
     */
    private void bindForLogin() {
        params.put("token", token);
        params.put("account_type", accountType);
        params.put("bind_type", bindType);
        ApiRequest.newBuilder()
                .url("v1/member/bindForLogin")
                .params(params)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                        // errorCode 0 is success: the BALANCE callback, if registered, is fired
                        // with true and the linked ids are reloaded; any other code shows the
                        // server message.
                        if (errorCode == 0) {
                            EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                            if (callback != null) {
                                callback.executeCallback(true);
                            }
                            fetchUserInfo();
                        } else {
                            ToastUtil.showToast(activity, msg);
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
                .post();
    }

    /**
     * GETs member info with the token; on errorCode 0 it takes unionid and alipay_login_accountid
     * from data, stores them, and fires the WECHAT_BIND, ALIPAY_BIND and CLOSE_RELATION callbacks
     * that are registered.
     */
    private void fetchUserInfo() {
        ApiRequest.newBuilder()
                .url("v1/member/info")
                .param("token", token)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject obj = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
                        Integer errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        LogUtil.logDebug("AccountManagementDelegate", "getInfoData : data:" + (obj == null ? null : obj.toJSONString()));
                        if (errorCode == 0) {
                            unionid = obj.getString("unionid");
                            alipayLoginAccountId = obj.getString("alipay_login_accountid");
                            // Preferences are written before the WECHAT_BIND callback runs because
                            // that callback reads unionid from preferences.
                            PreferenceUtil.putString(activity, "unionid", unionid);
                            PreferenceUtil.putString(activity, "alipay_login_accountid", alipayLoginAccountId);
                            EventCallback callbackWechat = CallbackRegistry.getInstance().getCallback(CallbackType.WECHAT_BIND);
                            if (callbackWechat != null) {
                                callbackWechat.executeCallback(true);
                            }
                            EventCallback callbackAlipay = CallbackRegistry.getInstance().getCallback(CallbackType.ALIPAY_BIND);
                            if (callbackAlipay != null) {
                                LogUtil.logDebug("AccountManagementDelegate", "getInfoData --> alipayAccountid :" + alipayLoginAccountId);
                                callbackAlipay.executeCallback(true);
                            }
                            EventCallback relationCallback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_RELATION);
                            if (relationCallback != null) {
                                LogUtil.logDebug("AccountManagementDelegate", "unionid:" + unionid);
                                LogUtil.logDebug("AccountManagementDelegate", "alipayAccountid：" + alipayLoginAccountId);
                                LogUtil.logDebug("AccountManagementDelegate", "isPlay ：" + (("".equals(unionid) && "".equals(alipayLoginAccountId))));
                                // True only when neither account is linked any more: unbinding the
                                // last linked account sends true, while unbinding Alipay with
                                // WeChat still linked sends false.
                                if ("".equals(unionid) && "".equals(alipayLoginAccountId)) {
                                    relationCallback.executeCallback(true);
                                } else {
                                    relationCallback.executeCallback(false);
                                }
                            }
                            // The toast follows the action recorded at tap time: bindType 1
                            // reports a successful bind, anything else a successful unbind.
                            if (bindType == 1) {
                                ToastUtil.showToast(activity, "绑定成功!");
                                LogUtil.logDebug("AccountManagementDelegate", "绑定成功");
                            } else {
                                ToastUtil.showToast(activity, "解除绑定成功!");
                                LogUtil.logDebug("AccountManagementDelegate", "解除绑定成功");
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

    @Override
    public void onAuthSuccess(AlipayAuthResult authResult) {
        JSONObject jsonObject = JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(Base64Util.decode(authResult.getResult())));
        jsonObject.getString("scope");
        jsonObject.getString("app_id");
        jsonObject.getString("result_code");
        jsonObject.getString("target_id");
        jsonObject.getString("auth_code");
        jsonObject.getString("alipay_open_id");
        String userId = jsonObject.getString("user_id");
        jsonObject.getString("success");
        if (bindType != 2) {
            params.put("account", userId);
        }
        bindForLogin();
    }

    @Override
    public void onAlipayLoginFailed() {
        ToastUtil.showToast(activity, "支付宝授权失败!");
    }

    @Override
    public void onLoginCancelled() {
        ToastUtil.showToast(activity, "支付宝授权登录取消!");
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
    }

    @Override
    public void onLoginLoading() {

    }
}
