/*
 * Serves as both the withdrawal and the recharge screen for a merchant balance, chosen by the mode
 * integer in its arguments. initView reads the mode and the balance text handed over by
 * BusinessBalanceDelegate, sets titles and hints for that mode, hides the withdraw-only rows in
 * recharge mode, and fills a RecyclerView with two payment choices. The adapter reports a tapped
 * row through onPaymentSelected, which stores its id and position. The submit button only shows a
 * toast naming the current mode.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.account.AccountManagementDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.PaymentItem;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.PaymentListAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

/**
 * 余额提现,充值
 */

public class BusinessPutForwordRechargeDelegate extends StatusBarFragment
        implements PaymentListAdapter.OnPaymentSelectListener {
    @BindView(R2.id.tv_put_forward_common_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_account_balance)
    AppCompatTextView mTvAccountBalance = null;
    @BindView(R2.id.tv_rechage_putforward_hint)
    AppCompatTextView mTVHintText = null;
    @BindView(R2.id.et_recharge_putforward_money)
    AppCompatEditText mETMoneyInput = null;
    @BindView(R2.id.tv_all_put_forward)
    AppCompatTextView mTvAllPutForward = null;
    @BindView(R2.id.rv_payment_recycler)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.ll_hint_layout)
    LinearLayoutCompat mLLHintLayout = null;
    @BindView(R2.id.tv_recharge_or_put_forward)
    AppCompatTextView mTvRechargePutForwardBtn = null;
    /**
     * Set from arguments in initView; every value other than 0 takes the recharge branches below.
     */
    private int mode;  //0代表提现,1代表充值
    /**
     * Last payment choice reported by the adapter; together with position it stays 0 until a row
     * is tapped.
     */
    private int itemId;
    private int position;

    @OnClick(R2.id.iv_putforward_common_back)
    void onBackClick() {
        c().l();
    }

    @OnClick(R2.id.tv_all_put_forward)
    void onAllPutForward() {
        //全部提现,就是我的余额有多少,可提现多少
        mETMoneyInput.setText(mTvAccountBalance.getText().toString());
    }

    //管理账户
    @OnClick(R2.id.btn_acount_management)
    void onAccountManagementClick() {
        Bundle bundle = new Bundle();
        // The type and bind values travel in the arguments handed to
        // AccountManagementDelegate.newInstance.
        bundle.putInt("type", 2);
        bundle.putInt("bind", 1);
        c().a(AccountManagementDelegate.newInstance(bundle));
    }

    //提现,充值
    @OnClick(R2.id.tv_recharge_or_put_forward)
    void onPutForwardRechargeClick() {
        // Mode 0 shows the withdrawal text, any other mode the recharge text.
        if (mode == 0) {
            ToastUtil.showToast(b, "提现");
        } else {
            ToastUtil.showToast(b, "充值");
        }
    }


    @Override
    public Object getLayout() {
        return R.layout.delegate_business_put_forword;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View father) {
        // Arguments must be set before this runs; Bundle.getInt returns 0 for a missing key, so an
        // absent mode opens the screen as withdrawal.
        mode = getArguments().getInt("put_forword_recharge");
        String money = getArguments().getString("money");
        mTvAccountBalance.setText(money);
        if (mode == 0) {
            mTvTitle.setText(getResources().getString(R.string.put_forward));
            mETMoneyInput.setHint("提现金额(元)");
            mTvRechargePutForwardBtn.setText(getResources().getString(R.string.put_forward));

        } else {
            mTvTitle.setText(getResources().getString(R.string.recharge));
            // Recharge mode hides the withdraw-all link, the hint text and the hint layout, which
            // withdrawal mode keeps visible.
            mTvAllPutForward.setVisibility(View.GONE);
            mTVHintText.setVisibility(View.GONE);
            mETMoneyInput.setHint("充值金额(元)");
            mLLHintLayout.setVisibility(View.GONE);
            mTvRechargePutForwardBtn.setText(getResources().getString(R.string.recharge));

        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        PaymentListAdapter adapter = new PaymentListAdapter(buildPaymentList());

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Registers this fragment as the selection callback, which is how onPaymentSelected
        // receives taps.
        adapter.setOnPaymentSelectListener(this);
        mRecyclerView.addItemDecoration(
                BaseDecoration.create(
                        b,
                        ContextCompat.getColor(getContext(), R.color.app_background),
                        2
                )
        );

        // The number class with the decimal flag accepts digits and a decimal point but no sign,
        // so a negative amount cannot be typed.
        mETMoneyInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


    }

    private ArrayList<PaymentItem> buildPaymentList() {
        // WeChat is added first with id 2 and Alipay second with id 1, so id and position differ:
        // tapping the first row reports id 2, position 0. Both items start unselected.
        final PaymentItem wechatItem = new PaymentItem()
                .setName("微信支付")
                .setItemType(24)
                .setId(2)
                .setSelected(false)
                .setIcon(R.mipmap.putforward_icon_wechat);
        final PaymentItem alipayItem = new PaymentItem()
                .setName("支付宝支付")
                .setId(1)
                .setSelected(false)
                .setItemType(24)
                .setIcon(R.mipmap.putforward_icon_alipay);

        final ArrayList<PaymentItem> PAYMENT_LIST = new ArrayList<>();
        PAYMENT_LIST.add(wechatItem);
        PAYMENT_LIST.add(alipayItem);

        return PAYMENT_LIST;
    }

    @Override
    public void onPaymentSelected(int itemId, int position) {
        // Keeps the choice in fields and echoes it as a toast, for example id===1---position===1
        // for the Alipay row.
        this.itemId = itemId;
        this.position = position;
        ToastUtil.showToast(b, "id===" + itemId + "---position===" + position);

    }
}
