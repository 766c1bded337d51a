/*
 * Screen that binds a payment account. It takes a real name and a verification code, charges 0.01
 * through the server and an Alipay launch, and reports the outcome through the PayCallback
 * methods. initView reads the title and type arguments, picks payType from the title, restyles the
 * screen for types other than 1, and builds the code timer. onGetCodeClick requests a code with
 * the session token and starts the timer on success. onSaveBindClick validates both fields, asks
 * for confirmation in a dialog, then posts the recharge request and hands its payment data to
 * PayLauncher. initView must run before either click, since both requests use its token and
 * payType.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.account;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.pay.PayCallback;
import velvilin.dalralio.com.velvilin.ec.pay.PayLauncher;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.sign.VerifyCodeTimer;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

/**
 * @Description: 绑定账号
 */
public class BindAccountDelegate extends StatusBarFragment implements PayCallback {

    /**
     * Patch hook for this class's own methods; each anonymous callback declares its own.
     */
    public static ChangeQuickRedirect patchRedirect15;

    @BindView(R.id.iv_title_back)
    AppCompatImageView mIvBack = null;

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;


    @BindView(R.id.et_bind_real_name)
    TextInputEditText mEtBindRealName = null;
    @BindView(R.id.et_bind_verifying_code)
    AppCompatEditText mEtBindetVerifyingCode = null;
    @BindView(R.id.tv_get_verifying_code)
    AppCompatTextView mTvGetVerifyingCode = null;
    @BindView(R.id.toolbar)
    Toolbar mToolBar = null;
    @BindView(R.id.wb_bind_account_agent)
    WebView mWebView = null;
    @BindView(R.id.tv_save_bind)
    AppCompatTextView mTvSaveBind = null;

    /**
     * Session token read once in initView and sent with both requests.
     */
    private String token;

    /**
     * Title from the arguments; it fills the confirm dialog's text and decides payType.
     */
    private String title;

    /**
     * Holds -1 until initView sets it: 2 when the title equals 绑定微信, otherwise 1. It is sent as
     * pay_type and decides whether Alipay is launched.
     */
    private int payType = -1;

    /**
     * Created in initView, started only after a successful code request, and cancelled in
     * onDestroyView.
     */
    private VerifyCodeTimer verifyCodeTimer;

    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 1272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getSupportDelegate().pop();
    }

    @OnClick(R.id.tv_get_verifying_code)
    void onGetCodeClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 1273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A real name is required before a code can be requested, although only the token is sent
        // with this request.
        String realName = mEtBindRealName.getText().toString();
        if (TextUtils.isEmpty(realName) || "".equals(realName) || realName == null) {
            ToastUtil.showToast(activity, "请先填写真实姓名!");
            return;
        }
        // Sent as a GET. A failure that carries a code reaches onError, and a transport failure
        // reaches onFailure; each shows its own toast.
        ApiRequest.newBuilder().url("v1/member/authSendCode").param("token", token)//参数
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1286, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // errorCode 0 is the only case that starts the timer; the server's msg is
                        // shown either way.
                        Integer errorCode = JSON.parseObject(response).getInteger("errorCode");
                        String msg = JSON.parseObject(response).getString("msg");
                        if (errorCode == 0) {
                            verifyCodeTimer.start();
                            ToastUtil.showToast(activity, msg);
                        } else {
                            ToastUtil.showToast(activity, msg);
                        }

                    }
                }).error(new ErrorCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onError(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, 1285, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");

            }
        }).failure(new FailureCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1284, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(activity, "网络异常,请检查网络状态!");

            }
        }).build().get();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.tv_save_bind)
    void onSaveBindClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 1275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both values are captured here, and the confirm handler sends these captured copies, so
        // edits made while the dialog is open are not sent.
        String realName = mEtBindRealName.getText().toString();
        String verifyCode = mEtBindetVerifyingCode.getText().toString();
        if (TextUtils.isEmpty(realName) || "".equals(realName) || realName == null) {
            ToastUtil.showToast(activity, "请先填写真实姓名!");
            return;
        }
        if (TextUtils.isEmpty(verifyCode) || "".equals(verifyCode) || verifyCode == null) {
            ToastUtil.showToast(activity, "请先填写验证码!");
            return;
        }
        // The dialog text is built from title, so a title of 绑定微信 gives the heading 确认是否绑定微信; the
        // body states the fixed 0.01 that the request below charges.
        AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
        AppCompatTextView title_hints_tv = dialog.findViewById(R.id.tv_hints_title);
        AppCompatTextView content_hints_tv = dialog.findViewById(R.id.tv_hints_content);
        title_hints_tv.setText("确认是否" + title);
        content_hints_tv.setText(title + "需要支付0.01元进行验证,支付的金额将存入您的余额");
        dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1287, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancel only closes the dialog; no request is sent.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1288, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is closed before the request starts, so its confirm button cannot be
                // tapped again.
                dialog.dismiss();
                // Posted only after confirmation. money is fixed at 0.01 and type at 1, while
                // pay_type, username and code come from this screen.
                ApiRequest.newBuilder().url("v1/member/rechargeBalance")
                        .param("token", token)
                        .param("money", 0.01)
                        .param("pay_type", payType)
                        .param("type", 1)
                        .param("username", realName)
                        .param("code", verifyCode)
                        .success(new SuccessCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onSuccess(String response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1291, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A null result from JSON.parseObject ends the callback with no toast.
                                JSONObject jsonObject = JSON.parseObject(response);
                                if (null != jsonObject) {
                                    String msg = jsonObject.getString("msg");
                                    Integer errorCode = jsonObject.getInteger("errorCode");
                                    // With errorCode 0, a payType other than 2 launches Alipay.
                                    // With payType 2 the callback ends with no launch and no
                                    // toast. Any other errorCode shows the server's msg.
                                    if (errorCode == 0) {
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        if (payType != 2) {
                                            // The payment string sits at data.data in the
                                            // response. PayLauncher reports back through this
                                            // fragment's PayCallback methods, starting with
                                            // onSuccess2.
                                            String info = jsonObject1.getString("data");
                                            PayLauncher.create((StatusBarFragment) BindAccountDelegate.this)
                                                    .setCallback(BindAccountDelegate.this).startAlipay(info);
                                        }

                                    } else {
                                        ToastUtil.showToast(activity, msg);
                                    }
                                }
                            }
                        }).error(new ErrorCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, 1290, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                }).failure(new FailureCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1289, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                    }
                }).build().post();

            }
        });

    }


    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 1276, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        return R.layout.delegate_bind_account;
    }

    /**
     * The bundle must carry a title string and a type int for initView. A missing type reads as 0
     * and selects the alternate styling.
     */
    public static BindAccountDelegate newInstance(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, patchRedirect15, true, 1277, new Class[]{Bundle.class}, BindAccountDelegate.class);
        if (result.isSupported) {
            return (BindAccountDelegate) result.result;
        }
        BindAccountDelegate delegate = new BindAccountDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect15, false, 1278, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mIvBack.setVisibility(View.VISIBLE);
        // getArguments is dereferenced directly, so the fragment must be created with arguments,
        // as newInstance does.
        title = getArguments().getString("title");
        token = PersonalInfo.getInstance().getToken();
        if ("绑定微信".equals(title)) {
            payType = 2;
        } else {
            payType = 1;
        }
        // Any type other than 1, including a missing key read as 0, applies the business
        // backgrounds to the toolbar and both buttons.
        if (getArguments().getInt("type") != 1) {
            mToolBar.setBackground(getResources().getDrawable(R.drawable.business_title_background_gradien));
            mTvGetVerifyingCode.setBackground(getResources().getDrawable(R.drawable.business_verifying_code_btn_normal_bg));
            mTvSaveBind.setBackgroundResource(R.mipmap.recharge1_button_recharge);
        }
        mTvTitle.setText(title);

        // The timer is built with 60000, 1000 and the get-code button; it does nothing until
        // onGetCodeClick starts it.
        verifyCodeTimer = new VerifyCodeTimer(getContext(),60000,1000,mTvGetVerifyingCode);
    }

    @Override
    public void onDestroyView() {
        // The field is null if initView's body was skipped by a patch. Cancelling here keeps a
        // running timer from outliving the view it updates.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onSuccess2() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 1279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On success, after the toast, a registered BALANCE callback receives true and then this
        // screen pops. With no callback registered, only the pop follows.
        ToastUtil.showToast(activity, "绑定成功!");
        EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
        if (eventCallback != null) {
            eventCallback.executeCallback(true);
        }
        getSupportDelegate().pop();
    }

    @Override
    public void onPending() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 1280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pending, failure, cancel and network-error outcomes only show a toast and leave the
        // screen open for another attempt.
        ToastUtil.showToast(activity, "绑定中!");
    }

    @Override
    public void onFailure2() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 1281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, "绑定失败!");
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 1282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, "绑定取消!");
    }

    @Override
    public void onNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 1283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
    }
}
