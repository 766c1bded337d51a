/*
 * Shows the member's balance page. initView caches the login token, labels the title bar and fires
 * two independent requests: one fills the balance and two commission amounts formatted to two
 * decimals, the other fills an explanatory text. Clicks push other pages onto the parent
 * delegate's stack, passing the currently displayed amounts as string arguments. The recharge and
 * bank-card withdrawal pages receive this fragment as their callback, and onResult and onWithdraw
 * then adjust the displayed balance from its text instead of reloading it. The text in
 * mTvMyBalanceMoney is therefore the shared state, and it must stay a plain decimal number for
 * those updates to parse.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.invitation.InvitationCommissionDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.record.BalancePutForwardRecordDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.share.ShareCommissionDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.PreciseMath;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.text.DecimalFormat;

/**
 * 我的余额页面
 */
public class MyBalanceDelegate extends StatusBarFragment implements BankCardPutForwardDelegate.WithdrawListener, RechargePutForwardDelegate.PutForwardCallback {
    public static ChangeQuickRedirect patchRedirect;
    @BindView(2131494413)
    AppCompatTextView mTvTitle = null;
    /**
     * Made visible and labelled in initTitleBar; clicking it pushes the balance details page.
     */
    @BindView(R.id.tv_business_title_right_btn)
    AppCompatTextView mTvTitleRightBtn = null;
    /**
     * Holds the balance as text in "0.00" form; onResult, onWithdraw and the two withdrawal pages
     * read it back as the current balance.
     */
    @BindView(R.id.tv_my_balance_money)
    AppCompatTextView mTvMyBalanceMoney = null;
    @BindView(R.id.tv_my_balance_explain)
    AppCompatTextView mTvMyBalanceExplain = null;
    @BindView(R.id.tv_my_balance_share_commission)
    AppCompatTextView mTvShareCommission = null;
    @BindView(R.id.tv_my_balance_inviting_commission)
    AppCompatTextView mTvInvitingCommission = null;

    @OnClick(2131493318)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1497, new Class[0], void.class).isSupported) {
            return;
        }
        getParentDelegate().pop();
    }

    @OnClick(R.id.tv_business_title_right_btn)
    void onBalanceDetailsClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1498, new Class[0], void.class).isSupported) {
            return;
        }
        getParentDelegate().start(new BalanceDetailsDelegate());
    }

    @OnClick(R.id.ll_my_balance_share_commission_container)
    void onShareCommissionClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1499, new Class[0], void.class).isSupported) {
            return;
        }
        // Sends the displayed commission under "share_money"; it is the two-decimal amount only
        // after loadMemberBalance has succeeded.
        String shareMoney = mTvShareCommission.getText().toString().trim();
        ShareCommissionDelegate delegate = new ShareCommissionDelegate();
        Bundle bundle = new Bundle();
        bundle.putString("share_money", shareMoney);
        delegate.setArguments(bundle);
        getParentDelegate().start(delegate);
    }

    @OnClick(R.id.ll_my_balance_inviting_commission_container)
    void onInvitingCommissionClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1500, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike the share page, this page receives no arguments.
        InvitationCommissionDelegate delegate = new InvitationCommissionDelegate();
        getParentDelegate().start(delegate);
    }

    @OnClick(R.id.tv_my_balance_put_forward_recharge_btn)
    void onPutForwardClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1501, new Class[0], void.class).isSupported) {
            return;
        }
        RechargePutForwardDelegate delegate = new RechargePutForwardDelegate();
        // Registers this fragment, a RechargePutForwardDelegate.PutForwardCallback, so the pushed
        // page can report back through onResult.
        delegate.setPermissionCallback(this);
        Bundle bundle = new Bundle();
        // Unlike the bank-card page, this one also receives the "put_forward_recharge" flag, and
        // the balance text goes under "money" untrimmed.
        bundle.putInt("put_forward_recharge", 1);
        bundle.putString("money", mTvMyBalanceMoney.getText().toString());
        delegate.setArguments(bundle);
        getParentDelegate().start(delegate);
    }

    @OnClick(R.id.tv_my_balance_bank_card_put_forward_btn)
    void onBankCardPutForwardClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1502, new Class[0], void.class).isSupported) {
            return;
        }
        BankCardPutForwardDelegate delegate = new BankCardPutForwardDelegate();
        // Same setter name, but the callback this fragment provides here is the
        // BankCardPutForwardDelegate.WithdrawListener method onWithdraw.
        delegate.setPermissionCallback(this);
        Bundle bundle = new Bundle();
        bundle.putString("money", mTvMyBalanceMoney.getText().toString());
        delegate.setArguments(bundle);
        getParentDelegate().start(delegate);
    }

    @OnClick(R.id.audio_play_container)
    void onPutForwardDetailClic() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1503, new Class[0], void.class).isSupported) {
            return;
        }
        BalancePutForwardRecordDelegate delegate = new BalancePutForwardRecordDelegate();
        getParentDelegate().start(delegate);
    }

    @Override
    public void onSupportVisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1504, new Class[0], void.class).isSupported) {
            return;
        }
        // restoreStatusBar runs after super, so the base class's visibility handling comes first
        // each time this page becomes visible.
        super.onSupportVisible();
        restoreStatusBar();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1505, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        return R.layout.delegate_my_balance;
    }

    /**
     * Set once in initView from PersonalInfo and reused by both requests.
     */
    private String token;

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 1506, new Class[]{Bundle.class, View.class}, void.class).isSupported) {
            return;
        }
        // The token must be read before the loads below, which send it as a parameter.
        token = PersonalInfo.getInstance().getToken();
        initTitleBar();
        // Both requests start back to back and their replies may arrive in either order; each
        // writes different views, so the order does not matter.
        loadMemberBalance();
        loadBalanceExplain(token);
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1507, new Class[0], void.class).isSupported) {
            return;
        }
        mTvTitle.setText(getResources().getString(R.string.my_balance));
        mTvTitleRightBtn.setVisibility(View.VISIBLE);
        mTvTitleRightBtn.setText(getResources().getString(R.string.detailed));
    }

    /**
     * 获取会员的资金钱包
     */
    private void loadMemberBalance() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1508, new Class[0], void.class).isSupported) {
            return;
        }
        // Callbacks are attached on the builder, and the request goes out only at the final get().
        ApiRequest.newBuilder()
                .url("v1/member/memberBalance")
                .params("token", token)
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1514, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        // The body is parsed here and again for data or msg; errorCode 0 means
                        // success, and any other value shows the server's msg as a toast.
                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
                            // A success reply without data leaves all three amounts unchanged.
                            if (jsonObject != null) {
                                String balance = jsonObject.getString("balance");
                                String invitationMoney = jsonObject.getString("invitation_money");
                                String shareMoney = jsonObject.getString("share_money");
                                // Each amount is parsed to a double and formatted with
                                // DecimalFormat("0.00"), e.g. "12.5" becomes "12.50" and "3"
                                // becomes "3.00"; Double.valueOf throws if a field is missing or
                                // not numeric.
                                mTvMyBalanceMoney.setText(String.valueOf(new DecimalFormat("0.00").format(Double.valueOf(balance))));//余额
                                mTvShareCommission.setText(String.valueOf(new DecimalFormat("0.00").format(Double.valueOf(shareMoney))));//分享佣金
                                mTvInvitingCommission.setText(String.valueOf(new DecimalFormat("0.00").format(Double.valueOf(invitationMoney))));//邀请佣金
                            }
                        } else {
                            String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                            ToastUtil.showToast(activity, msg);
                        }
                    }
                }).error((i, s) -> showNetworkBusy(i, s)).failure(() -> showNetworkError()).build().get();
    }

    /**
     * Error-callback target: the code and message are passed in, but only a fixed busy toast is
     * shown.
     */
    private void showNetworkBusy(int i, String s) {
        if (PatchProxy.proxy(new Object[]{i, s}, this, patchRedirect, false, 1513, new Class[]{Integer.TYPE, String.class}, void.class).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
    }

    /**
     * Used as the request's failure callback; shows a fixed network-error toast.
     */
    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1512, new Class[0], void.class).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
    }

    /**
     * 获取会员资金钱包的说明信息
     *
     * @param token token
     */
    private void loadBalanceExplain(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, patchRedirect, false, 1509, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Requests the system config entry "balance_explain", and the same key is read back from
        // data.
        ApiRequest.newBuilder()
                .url("v1/common/getSystemConfig")
                .params("token", token)
                .params("ids", "balance_explain")
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1515, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        // Logs the raw reply before any checks, including error replies.
                        LogUtil.logDebug(logTag, "response ->" + response);
                        if (jsonObject != null) {
                            // A non-zero errorCode or missing data leaves the explanation text
                            // untouched and shows no toast.
                            int errorCode = jsonObject.getInteger("errorCode");
                            if (errorCode == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    String explain = data.getString("balance_explain");
                                    mTvMyBalanceExplain.setText(explain);
                                }
                            }
                        }

                    }
                }).error(new ErrorCallback() {
            // Error replies are swallowed, so the explanation keeps its current text; this request
            // also attaches no failure callback, unlike loadMemberBalance.
            @Override
            public void onError(int code, String msg) {
                // errors are ignored here
            }
        }).build().get();
    }

    private static final String logTag = "MyBalanceDelegate";

    @Override
    public void onResult(boolean isRecharge, String money) {
        // The boolean is boxed as a Byte, 1 or 0, for PatchProxy, while the Class array still
        // declares boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(isRecharge ? (byte) 1 : (byte) 0), money}, this, patchRedirect, false, 1510, new Class[]{boolean.class, String.class}, void.class).isSupported) {
            return;
        }
        // Works from the displayed text rather than a stored number, so the update depends on that
        // text still parsing as a double.
        String balanceMoney = mTvMyBalanceMoney.getText().toString();
        double updateMoney;
        // Recharge adds the amount and anything else subtracts it; e.g. balance text "100.00" and
        // money "30" lead to PreciseMath.add2(100.0, 30.0) or subtract2(100.0, 30.0).
        if (isRecharge) {
            updateMoney = PreciseMath.add2(Double.valueOf(balanceMoney), Double.valueOf(money));
        } else {
            updateMoney = PreciseMath.subtract2(Double.valueOf(balanceMoney), Double.valueOf(money));
        }
        // Reformatting keeps the "0.00" form that later updates and the pushed pages read back.
        mTvMyBalanceMoney.setText(String.valueOf(new DecimalFormat("0.00").format(updateMoney)));

    }

    @Override
    public void onWithdraw(String withdrawMoney) {
        if (PatchProxy.proxy(new Object[]{withdrawMoney}, this, patchRedirect, false, 1511, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        String balanceMoney = mTvMyBalanceMoney.getText().toString();
        // Follows the non-recharge branch of onResult: subtracts from the shown balance and
        // redisplays the result with two decimals.
        double updateMoney = PreciseMath.subtract2(Double.valueOf(balanceMoney), Double.valueOf(withdrawMoney));
        mTvMyBalanceMoney.setText(String.valueOf(new DecimalFormat("0.00").format(updateMoney)));
    }

}
