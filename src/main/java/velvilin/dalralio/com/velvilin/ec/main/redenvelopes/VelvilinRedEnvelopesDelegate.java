/*
 * Shows a single red envelope and lets the user claim it through a full-screen dialog. initView
 * reads the title, content and code from the fragment arguments, the token from PersonalInfo, and
 * the saved province, city and area IDs from preferences. It must run before the claim button is
 * pressed, because the dialog and the request read those fields. The claim button opens the
 * dialog, and its open image posts v1/red/receiveCommon. The response either reveals the amount
 * and notifies the BALANCE callback, opens the profile page for one error code, or shows the
 * server message and closes the dialog. The cancel buttons dismiss the dialog, and closing the
 * opened envelope starts RedEnvelopesDelegate.
 */
package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.UserProfileDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

public class VelvilinRedEnvelopesDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three views are assigned by the generated binding and set back to null by its unbind.
     */
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_velvilin_red_envelopes_content)
    AppCompatTextView mTvRedEnvelopesContent = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    /**
     * Set in initView from PersonalInfo, then passed to the dialog and sent with the claim
     * request.
     */
    private String token;
    private String redEnvelopeCode;
    /**
     * The location IDs default to -1 when nothing is saved, and that value is sent to the server
     * as is.
     */
    private int provinceId;
    private int cityId;
    private int areaId;

    /**
     * The binding calls this through a debouncing listener; it pops this fragment off the support
     * delegate's stack.
     */
    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3529, new Class[0], Void.TYPE).isSupported) {
            getSupportDelegate().pop();
        }
    }

    /**
     * Opens the claim dialog with the code and token captured in initView; if initView has not run
     * yet, both are null.
     */
    @OnClick(R2.id.btn_get_red)
    void onGetRedEnvelopesClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3530, new Class[0], Void.TYPE).isSupported) {
            //弹出领取红包的弹窗
            showRedEnvelopeDialog(redEnvelopeCode, token);

        }
    }

    @Override
    public Object getLayout() {
        // Returns the layout resource unless PatchProxy supplies the result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3532, new Class[0], Object.class);
        return proxy.isSupported ? (Object) proxy.result : R.layout.delegate_velvilin_red_envelopes;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Runs after the views are bound, because it writes to the bound back, title and content
        // views.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, changeQuickRedirect, false, 3533, new Class[]{Bundle.class, View.class},
                Void.TYPE).isSupported) {
            mIvBack.setVisibility(View.VISIBLE);
            // getArguments must not be null here, and the starter of this fragment is expected to
            // supply the keys content, title and code.
            String content = getArguments().getString("content");
            String name = getArguments().getString("title");
            redEnvelopeCode = getArguments().getString("code");

            mTvTitle.setText(name);
            mTvRedEnvelopesContent.setText(content);
            token = PersonalInfo.getInstance().getToken();


            // -1 stands in for a missing saved location, since PreferenceUtil returns the given
            // default when the key is absent.
            provinceId = PreferenceUtil.getInt(activity, "provinceId", -1);
            cityId = PreferenceUtil.getInt(activity, "cityId", -1);
            areaId = PreferenceUtil.getInt(activity, "areaId", -1);

        }
    }

    private void showRedEnvelopeDialog(String redCode, final String token) {
        if (!PatchProxy.proxy(new Object[]{redCode, token}, this, changeQuickRedirect, false, 3534, new Class[]{String.class, String.class},
                Void.TYPE).isSupported) {
            // The dialog is built from red_pager_layout, and every view lookup and window change
            // below depends on that layout.
            final AlertDialog dialog = DialogUtils.showBottomDialog(activity, R.layout.red_pager_layout, 1.0f);
            Window window = dialog.getWindow();
            //设置全屏
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Clearing the decor padding lets the content reach the window edges instead of
            // keeping the default inset.
            window.getDecorView().setPadding(0, 0, 0, 0);

            // On API 28 and later the window may extend into the display cutout on the short
            // edges, and the stable and fullscreen layout flags let the content draw behind the
            // status bar.
            if (Build.VERSION.SDK_INT >= 28) {//处理刘海屏
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                View decorView = window.getDecorView();
                int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(systemUiVisibility);
            }


            // rlRed holds the unopened envelope and rlOpenedRed the claimed result; a successful
            // claim shows the second and hides the first.
            RelativeLayout rlOpenedRed = dialog.findViewById(R.id.rl_opened_red_paper_layout);
            RelativeLayout rlRed = dialog.findViewById(R.id.rl_red_paper_layout);
            AppCompatTextView tvOpenedMoney = dialog.findViewById(R.id.tv_opened_money);
            AppCompatTextView tvRedenvelopesMsg = dialog.findViewById(R.id.tv_redenvelopes_msg);
            AppCompatImageView ivRedenvelopesOpen = dialog.findViewById(R.id.tv_redenvelopes_open);
            AppCompatTextView tvOpenTitle = dialog.findViewById(R.id.tv_opened_title);
            tvOpenTitle.setText(R.string.velvilin_redenvelopes_title);
            tvRedenvelopesMsg.setText(R.string.velvilin_redenvelopes_msg);

            //关闭红包的弹窗
            dialog.findViewById(R.id.iv_redenvelopes_open_cancel).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3535,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        dialog.dismiss();
                    }
                }
            });
            // Neither cancel button sends anything to the server; both only dismiss the dialog.
            dialog.findViewById(R.id.iv_redenvelopes_cancel).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3536,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        dialog.dismiss();
                    }
                }
            });
            //关闭已打开的红包的弹窗
            dialog.findViewById(R.id.tv_close_opened_redenvelopes).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3537,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Opens RedEnvelopesDelegate first and then dismisses the dialog.
                        getSupportDelegate().start(new RedEnvelopesDelegate(), 2);
                        dialog.dismiss();
                    }
                }
            });
            //打开红包
            ivRedenvelopesOpen.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3538,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Posts the claim with the token, the code and the saved location IDs, any
                        // of which may be -1.
                        ApiRequest.newBuilder().
                                url("v1/red/receiveCommon").
                                param("token", token).
                                param("code", redCode).
                                param("province", provinceId).
                                param("city", cityId).
                                param("area", areaId).
                                success(new SuccessCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(String response) {
                                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3541, new Class[]{String.class}, Void.TYPE).isSupported) {
                                            // errorCode is read before anything else and decides
                                            // among three paths: 0, 20804, and every other value.
                                            Integer errorCode = JSON.parseObject(response).getInteger("errorCode");
                                            if (errorCode == 0) {
                                                //领取成功
                                                JSONObject responseJson = JSON.parseObject(response);
                                                if (responseJson != null) {
                                                    // On success the dialog stays open and switches to
                                                    // the opened view. For example, a data.money of 1.5
                                                    // shows "1.5", and a missing money field shows "0.0"
                                                    // because getDoubleValue returns 0.
                                                    rlOpenedRed.setVisibility(View.VISIBLE);
                                                    rlRed.setVisibility(View.GONE);
                                                    JSONObject data = responseJson.getJSONObject("data");
                                                    double money = data.getDoubleValue("money");
                                                    tvOpenedMoney.setText(String.valueOf(money));
                                                    ToastUtil.showToast(activity, "红包领取成功,已存入您的余额!");
                                                    // Whatever is registered under CallbackType.BALANCE
                                                    // is invoked with true; if nothing is registered, no
                                                    // one is notified.
                                                    EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                                                    if (eventCallback != null) {
                                                        eventCallback.executeCallback(true);
                                                    }

                                                }

                                            } else if (errorCode == 20804) {
                                                // For this code the page moves on to
                                                // UserProfileDelegate and the dialog is closed.
                                                getSupportDelegate().start(new UserProfileDelegate());
                                                dialog.dismiss();
                                            } else {
                                                JSONObject errJson = JSON.parseObject(response);
                                                // For any other code the server's msg text is shown
                                                // as a toast and the dialog is closed.
                                                String msg = errJson.getString("msg");
                                                ToastUtil.showToast(activity, msg);
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                }).
                                error(new ErrorCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onError(int code, String msg) {
                                        // The error and failure callbacks only show a toast and
                                        // leave the dialog open, so the open image can be tapped
                                        // again.
                                        if (!PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 3540, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                            ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                                        }
                                    }
                                }).
                                failure(new FailureCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onFailure() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3539, new Class[0], Void.TYPE).isSupported) {
                                            ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
                                        }
                                    }
                                }).
                                build().
                                post();
                    }
                }
            });

        }
    }
}
