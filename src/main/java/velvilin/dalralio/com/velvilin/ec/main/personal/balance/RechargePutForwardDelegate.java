/*
 * Drives one screen that either withdraws or recharges the user's balance, chosen by the
 * put_forward_recharge argument read in initView (1 withdraws, any other value recharges). The
 * user types an amount, which the text watcher keeps to at most two decimals, and picks WeChat or
 * Alipay from a list whose selection lands in payType. In withdraw mode onCompleteClick checks the
 * amount and account binding, opens a six-digit password dialog and posts a withdraw application,
 * routing server error codes to showHintDialog. In recharge mode it posts a recharge request and
 * hands the returned order string to the WeChat or Alipay SDK. Either success raises the BALANCE
 * event and reports the amount to the PutForwardCallback set through setPermissionCallback, then
 * leaves the screen.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jungly.gridpasswordview.GridPasswordView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.account.AccountManagementDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.account.BindAccountDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.account.WechatBindAccountDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ForgetPasswordDelegate;
import velvilin.dalralio.com.velvilin.ec.pay.PayCallback;
import velvilin.dalralio.com.velvilin.ec.pay.PayLauncher;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.widget.board.PasswordView;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.PreciseMath;
import velvilin.dalralio.com.velvilin.util.config.ApiConfig;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;
import velvilin.dalralio.com.velvilin.weChat.callback.WeChatPayListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements PayCallback so that Alipay results arrive in onSuccess2, onPending, onFailure2,
 * onCancel and onNetworkError. It also implements the adapter's select listener so that taps on a
 * payment row set payType.
 */
public class RechargePutForwardDelegate extends StatusBarFragment implements PayCallback, PaymentListAdapter.OnPaymentSelectListener {

    @BindView(R2.id.iv_back_recharge)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_my_recharge_money)
    AppCompatTextView mTvMyMoney = null;
    @BindView(R2.id.tv_put_forward_recharge_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_put_forward_recharge_hint_text)
    AppCompatTextView mTvText = null;
    @BindView(R2.id.tv_put_forward_recharge_all)
    AppCompatTextView mTvAllPutForward = null;
    @BindView(R2.id.tv_reacharge_hint_text)
    AppCompatTextView mTvRechargeHintText = null;
    @BindView(R2.id.tv_complete)
    AppCompatTextView mBtnText = null;
    @BindView(R2.id.rv_payment_list)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.et_recharge_money)
    AppCompatEditText mEtInputMoney = null;
    @BindView(R2.id.ll_hint_layout)
    LinearLayoutCompat mLLHintLayout = null;
    @BindView(R2.id.tv_title_right)
    AppCompatTextView mPutForwardManagement = null;
    @BindView(R2.id.tv_put_forword_fee)
    AppCompatTextView mTvFee = null;

    /**
     * 1 for withdraw mode, anything else for recharge; read once in initView and checked again by
     * onCompleteClick and afterTextChanged.
     */
    private int mode;
    /**
     * Current balance passed in the arguments and shown in mTvMyMoney; onGetAllMoneyClick copies
     * it into the input field.
     */
    private String money;
    private String token;
    /**
     * 0 means no row has been picked yet, and onCompleteClick refuses to continue in that state.
     * Otherwise it holds a PaymentItem id: 2 for the WeChat row and 1 for the Alipay row, as built
     * in createPaymentItems.
     */
    private int payType = 0;
    /**
     * Row labels for the payment list; initView fills them according to mode before
     * createPaymentItems reads them.
     */
    private String wechatLabel;
    private String alipayLabel;
    private int selectedIndex;
    /**
     * Receives the final result; every success path calls it without a null check.
     */
    private PutForwardCallback callback;
    //充值手续费费率
    private double feeRate = 0.03;

    @OnClick(R2.id.iv_back_recharge)
    void onBackClick() {
        getSupportDelegate().l();
    }

    @OnClick(R2.id.tv_put_forward_recharge_all)
    void onGetAllMoneyClick() {
        // Fills the input with the whole balance and puts the cursor at its end, so a tap on "all"
        // withdraws everything.
        mEtInputMoney.setText(mTvMyMoney.getText().toString().trim());
        mEtInputMoney.setSelection(mTvMyMoney.getText().toString().trim().length());
        //获取焦点
        mEtInputMoney.setFocusable(true);
        mEtInputMoney.setFocusableInTouchMode(true);
        mEtInputMoney.requestFocus();
        mEtInputMoney.findFocus();
    }

    @OnClick(R2.id.tv_title_right)
    void onAccountManagementClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putBoolean("isBind", true);
        getSupportDelegate().a(AccountManagementDelegate.newInstance(bundle));
    }

    @OnClick(R2.id.tv_complete)
    void onCompleteClick() {
        // This local shadows the balance field of the same name; only the typed text is used from
        // here on.
        String money = mEtInputMoney.getText().toString();
        if (mode == 1) {
            if ("".equals(money)) {
                ToastUtil.showToast(activity, "请输入提现金额!");
                return;
            }
            // Amounts below 10 stop here, so 9.99 is rejected and 10 passes. The watcher has
            // already turned a lone "." into "0.", so the text reaching this point is numeric or
            // empty.
            if (Float.parseFloat(money) < 10.00f) {
                ToastUtil.showToast(activity, "每次提现金额不低于10.00元!");
                return;
            }
            if (payType == 0) {
                ToastUtil.showToast(activity, "请选择提现方式!");
                return;
            }
            // The WeChat row (id 2) needs both a withdraw openid and a stored bind type of 3
            // before a withdrawal may proceed.
            if (2 == payType) {
                String openId = PersonalInfo.getInstance().getWithdrawWechatOpenid();
                int type = PreferenceUtil.getInt(activity,"withdraw_wechat_type",-1);
                if ("".equals(openId)) {
                    //未绑定微信支付
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "绑定微信");
                    bundle.putInt("type", 1);
                    // The bind page gets the session token appended as a query parameter.
                    bundle.putString("url", ApiConfig.WECHAT_BIND_URL + "token=" + token);
                    WechatBindAccountDelegate delegate = new WechatBindAccountDelegate();
                    delegate.setArguments(bundle);
                    getSupportDelegate().a(delegate);
                    return;
                } else if (3 != type) {//绑定类型不是3时需重新绑定微信
                    // Reuses the E_NO_WECHAT_ACCOUNT dialog, so its confirm button opens the same
                    // WeChat bind page as above.
                    showHintDialog(E_NO_WECHAT_ACCOUNT, "购吧服务升级,请重新绑定提现!");
                    return;
                }
            } else {
                // Any other non-zero payType, in practice the Alipay row, needs a withdraw Alipay
                // openid.
                if ("".equals(PersonalInfo.getInstance().getWithdrawAlipayOpenid())) {
                    //未绑定支付宝支付
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "绑定支付宝");
                    bundle.putInt("type", 1);
                    getSupportDelegate().a(BindAccountDelegate.newInstance(bundle));
                    return;
                }
            }
            // All local checks passed. The request itself waits until six password digits are
            // entered in the dialog.
            showPasswordDialog();
        } else {
            // Recharge only checks for an empty amount and a chosen method; unlike a withdrawal it
            // has no minimum.
            if ("".equals(money)) {
                ToastUtil.showToast(activity, "请输入充值金额!");
                return;
            }
            if (payType == 0) {
                ToastUtil.showToast(activity, "请选择充值方式!");
                return;
            }
            onWithdraw(money);
        }
    }

    /**
     * 请求充值流水
     */
    private void onWithdraw(final String money) {
        // Posts the recharge request with type 2. On errorCode 0 it takes the order string from
        // data.data and starts the SDK that payType selects. A null parse result does nothing, and
        // a non-zero code shows the server's msg.
        ApiRequest.newBuilder()
                .url("v1/member/rechargeBalance")
                .params("token", token)
                .params("money", money)
                .params("pay_type", payType)
                .params("type", 2)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
                        if (object != null) {
                            int errorCode = object.getInteger("errorCode");
                            String msg = object.getString("msg");
                            if (errorCode == 0) {
                                String orderString = object.getJSONObject("data").getString("data");
                                if (payType == 2) {
                                    // The WeChat result is not returned here. It arrives through
                                    // the listener set next on the WXApiManager singleton, and a
                                    // success goes to onRechargeSuccess.
                                    PayLauncher.startWeChatPay(orderString);
                                    WXApiManager.getInstance().setPayCallback(new WeChatPayListener() {
                                        @Override
                                        public void onPaySuccess() {
                                            onRechargeSuccess();
                                        }

                                        @Override
                                        public void onPayCancel() {
                                            ToastUtil.showToast(activity, "充值取消!");
                                        }

                                        @Override
                                        public void onPayFailure() {
                                            ToastUtil.showToast(activity, "充值失败!");
                                        }
                                    });
                                } else {
                                    // The Alipay result comes back through this class's
                                    // PayCallback methods, so onSuccess2 ends in onRechargeSuccess
                                    // just as the WeChat path does.
                                    PayLauncher.create((StatusBarFragment) RechargePutForwardDelegate.this)
                                            .setCallback((PayCallback) RechargePutForwardDelegate.this)
                                            .startAlipay(orderString);
                                }
                            } else {
                                ToastUtil.showToast(activity, msg);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    // The error and failure callbacks differ only in the toast they show; neither
                    // changes any state.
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
     * 充值成功,回调刷新余额
     */
    private void onRechargeSuccess() {
        // Shared end of both payment paths. It fires the BALANCE event for other screens, then
        // reports the credited amount to the PutForwardCallback and leaves.
        ToastUtil.showToast(activity, "充值成功!");
        //余额变更
        EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
        if (callback != null) {
            callback.executeCallback(true);
        }
        String price = mEtInputMoney.getText().toString();
        // Empty input counts as 0.00, which keeps Double.valueOf below from failing.
        if (price == null || TextUtils.isEmpty(price) || "".equals(price)) {
            price = "0.00";
        }
        double fee = calculateFee(price);
        // The amount credited is the typed amount minus the fee. For "100" calculateFee gives
        // 3.00, so 97.0 is passed on as a string.
        double money = PreciseMath.subtract2(Double.valueOf(price), fee);
        //变更余额基本信息
        this.callback.onResult(true, String.valueOf(money));
        getSupportDelegate().l();
    }

    /**
     * 展示密码框
     */
    private void showPasswordDialog() {
        // Bottom full-width dialog that holds the six-digit password grid.
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(this.activity,
                R.layout.dialog_password, Gravity.BOTTOM);
        final PasswordView view = dialog.findViewById(R.id.view_password);
        // Made non-cancelable, so only the close icon, the forget link or a full six-digit entry
        // dismisses it.
        dialog.setCancelable(false);
        view.getCloseImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码
                dialog.dismiss();
                getSupportDelegate().a(new ForgetPasswordDelegate());
            }
        });
        // The request fires as soon as the sixth digit is typed, from onTextChanged; onInputFinish
        // does nothing.
        view.getPswView().setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String str) {
                if (view.getPassword().length() == 6) {
                    dialog.dismiss();
                    //申请提现
                    applyWithdraw(view.getPassword());
                }
            }

            @Override
            public void onInputFinish(String str) {

            }
        });
    }

    /**
     * Sends the current input text as the amount, payType as withdraw_type, and the entered
     * password.
     */
    private void applyWithdraw(String password) {
        ApiRequest.newBuilder()
                .url("v1/member/withdrawApply")
                .params("token", token)
                .params("money", mEtInputMoney.getText().toString())
                .params("withdraw_type", payType)
                .params("pay_password", password)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // errorCode 0 means the application was accepted. Any other code goes to
                        // showHintDialog, which picks its buttons by that code.
                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                        if (errorCode == 0) {
                            //余额变更
                            EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                            // Fires the BALANCE event. The result is then reported through the
                            // outer field with isRecharge false and the raw typed amount, since no
                            // fee applies here.
                            if (callback != null) {
                                callback.executeCallback(true);
                            }
                            ToastUtil.showToast(activity, "提现申请已提交,请耐心等候!");
                            //返回上一级,并刷新余额
                            RechargePutForwardDelegate.this.callback.onResult(false, mEtInputMoney.getText().toString());
                            getSupportDelegate().l();
                        } else {
                            showHintDialog(errorCode, msg);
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
     * Server errorCodes that showHintDialog gives special buttons to; any other code gets a plain
     * dismiss dialog.
     */
    private final int E_PASSWORD_RESET = 20423;
    private final int E_PASSWORD_MAX = 20424;
    private final int E_PASSWORD_NULL = 20422;
    private final int E_NO_ALI_ACCOUNT = 20414;
    private final int E_NO_WECHAT_ACCOUNT = 20415;
    private final int E_ALI_ACCOUNT_CHANGE = 20425;

    /**
     * 展示错误对话框
     */
    private void showHintDialog(int type, String msg) {
        // Builds a centered hint dialog showing msg, then sets its two buttons according to type.
        // Most branches hide the cancel button and the divider, leaving one confirm action.
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(this.activity, R.layout.info_hints_layout, Gravity.CENTER);
        AppCompatTextView mTvHintTitle = dialog.findViewById(R.id.tv_hints_title);
        mTvHintTitle.setText(msg);
        AppCompatTextView mTvHintCancel = dialog.findViewById(R.id.tv_hints_cancel);
        View line = dialog.findViewById(R.id.view_line);
        AppCompatTextView mTvHintConfirm = dialog.findViewById(R.id.tv_hints_confirm);
        // Offers two choices: a retry that reopens the password dialog, or the forgot-password
        // page.
        if (type == E_PASSWORD_RESET) {
            mTvHintCancel.setText("重试");
            mTvHintConfirm.setText("忘记密码");
            mTvHintCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new password dialog is opened before this hint is dismissed; each is a
                    // separate dialog.
                    showPasswordDialog();
                    dialog.dismiss();
                }
            });
            mTvHintConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getSupportDelegate().a(new ForgetPasswordDelegate());
                }
            });
        } else if (type == E_PASSWORD_MAX) {
            mTvHintCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mTvHintConfirm.setText("忘记密码");
            mTvHintConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getSupportDelegate().a(new ForgetPasswordDelegate());
                }
            });
        } else if (type == E_ALI_ACCOUNT_CHANGE) {
            mTvHintCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mTvHintConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (type == E_PASSWORD_NULL) {
            mTvHintCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            // Sends the user to ForgetPasswordDelegate with a title argument for setting a payment
            // password, rather than the default forget flow.
            mTvHintConfirm.setText("去设置");
            mTvHintConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "设置支付密码");
                    ForgetPasswordDelegate delegate = new ForgetPasswordDelegate();
                    delegate.setArguments(bundle);
                    getSupportDelegate().a(delegate);
                }
            });
        } else if (type == E_NO_ALI_ACCOUNT) {
            mTvHintCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mTvHintConfirm.setText("绑定支付宝");
            mTvHintConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "绑定支付宝");
                    bundle.putInt("type", 1);
                    BindAccountDelegate delegate = BindAccountDelegate.newInstance(bundle);
                    getSupportDelegate().a(delegate);
                }
            });
        } else if (type == E_NO_WECHAT_ACCOUNT) {
            mTvHintCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mTvHintConfirm.setText("绑定微信");
            mTvHintConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "绑定微信");
                    bundle.putInt("type", 1);
                    // Same bind page and token parameter that onCompleteClick opens for an unbound
                    // WeChat account.
                    bundle.putString("url", ApiConfig.WECHAT_BIND_URL + "token=" + token);
                    WechatBindAccountDelegate delegate = new WechatBindAccountDelegate();
                    delegate.setArguments(bundle);
                    getSupportDelegate().a(delegate);
                }
            });
        } else {
            // Fallback for unknown codes: the server message with a single close button.
            mTvHintCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mTvHintConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Non-cancelable, so back presses and outside taps cannot close it; only the buttons set
        // above can.
        dialog.setCancelable(false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        k();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_recharge_put_forward;
    }

    @Override
    public void initView(@Nullable Bundle bundle, View rootView) {
        // The arguments must be present. A missing put_forward_recharge key reads as 0, which
        // selects recharge mode.
        token = PersonalInfo.getInstance().getToken();
        mode = this.getArguments().getInt("put_forward_recharge");
        money = this.getArguments().getString("money");
        mIvBack.setVisibility(View.VISIBLE);
        // Withdraw mode keeps the "all" shortcut and the hint layout visible; recharge mode hides
        // them and shows the recharge hint instead.
        if (mode == 1) {
            //提现
            mTvTitle.setText(getResources().getString(R.string.put_forward));
            mPutForwardManagement.setVisibility(View.VISIBLE);
            mPutForwardManagement.setText(getResources().getString(R.string.manage));
            mEtInputMoney.setHint("提现金额(元)");
            mBtnText.setText(getResources().getString(R.string.put_forward));
            wechatLabel = getString(R.string.wechat_put_forword);
            alipayLabel = getString(R.string.alipay_put_forword);
        } else {
            //充值
            mPutForwardManagement.setVisibility(View.GONE);
            mTvTitle.setText(getResources().getString(R.string.recharge));
            mTvText.setVisibility(View.GONE);
            mTvAllPutForward.setVisibility(View.GONE);
            mEtInputMoney.setHint("充值金额(元)");
            mLLHintLayout.setVisibility(View.GONE);
            mTvRechargeHintText.setVisibility(View.VISIBLE);
            mBtnText.setText(getResources().getString(R.string.recharge));
            wechatLabel = getString(R.string.wechat_pay_recharge);
            alipayLabel = getString(R.string.alipay_recharge);
        }
        mTvMyMoney.setText(money);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Must run after the labels are set above, because createPaymentItems reads wechatLabel
        // and alipayLabel.
        PaymentListAdapter adapter = new PaymentListAdapter(createPaymentItems());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Registers this screen so that a row tap reaches onPaymentSelected and sets payType.
        adapter.setOnPaymentSelectListener(this);
        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.b_2.a_2(activity).b(1)
                .a(activity.getResources().getColor(R.color.app_line)).c());
        //只能输入数字和小数点
        mEtInputMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot. For "12.345" the dot is at index 2 and
                    // the length is 6, so 6-1-2 = 3 > 2 and the text is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText runs this watcher again on the corrected text. That second pass
                        // finds nothing to change, so it does not loop.
                        mEtInputMoney.setText(s);
                        mEtInputMoney.setSelection(s.length());
                    }
                }
                //如果只输入了小数点,则在前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtInputMoney.setText(s);
                    mEtInputMoney.setSelection(2);
                }
                //如果第一个字符是0且长度大于1,第二位不是小数点,则只保留0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtInputMoney.setText(s.subSequence(0, 1));
                        mEtInputMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //手续费
                if (mode != 1) {
                    double fee = calculateFee(mEtInputMoney.getText().toString());
                    mTvFee.setText("手续费:" + fee + "元");
                }
            }
        });
    }

    /**
     * 计算充值手续费
     */
    private double calculateFee(String money) {
        // Null or empty text costs nothing, which also covers a field that has just been cleared.
        if (money == null || TextUtils.isEmpty(money) || "".equals(money)) {
            return 0.0d;
        }
        // The fee is the amount times feeRate, which is 0.03.
        double fee = PreciseMath.multiply2(Double.valueOf(money), feeRate);
        //最低0.01元,保留两位小数
        if (fee <= 0.01) {
            fee = 0.01;
        }
        // Rounds to two decimals. Locale.US keeps "." as the separator, so Double.valueOf can
        // parse the result back; 33.33 gives 0.9999, which becomes "1.00" and then 1.0.
        String format = String.format(Locale.US, "%.2f", fee);
        return Double.valueOf(format);
    }

    private ArrayList<PaymentItem> createPaymentItems() {
        // WeChat is listed first with id 2 and Alipay second with id 1. These ids are the payType
        // values the click and request code branch on, and both rows start unselected.
        final PaymentItem wechatItem = new PaymentItem()
                .setName(wechatLabel)
                .setItemType(24)
                .setId(2)
                .setSelected(false)
                .setIcon(R.mipmap.putforward_icon_wechat);
        final PaymentItem alipayItem = new PaymentItem()
                .setName(alipayLabel)
                .setId(1)
                .setSelected(false)
                .setItemType(24)
                .setIcon(R.mipmap.putforward_icon_alipay);
        final ArrayList<PaymentItem> payments = new ArrayList<>();
        payments.add(wechatItem);
        payments.add(alipayItem);
        return payments;
    }

    @Override
    public void onPaymentSelected(int type, int position) {
        // The selected position is kept in selectedIndex; payType drives every later branch.
        this.payType = type;
        this.selectedIndex = position;
    }

    @Override
    public void onSuccess2() {
        onRechargeSuccess();
    }

    @Override
    public void onPending() {
        ToastUtil.showToast(activity, "充值中!");
    }

    @Override
    public void onFailure2() {
        ToastUtil.showToast(activity, "充值失败!");
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity, "充值取消!");
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity, "网络连接异常,请检查网络状态!");
    }

    /**
     * Result listener for the screen that opened this one. For a recharge the money is the net
     * amount after the fee; for a withdrawal it is the typed text.
     */
    interface PutForwardCallback {
        //isRecharge true 充值,false 提现
        void onResult(boolean isRecharge, String money);
    }

    /**
     * Must be called before any success path runs, because both success paths invoke this callback
     * directly.
     */
    public void setPermissionCallback(PutForwardCallback callback) {
        this.callback = callback;
    }

}
