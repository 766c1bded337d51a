/*
 * Shows a merchant's balance screen. On setup it reads the token from PersonalInfo, requests
 * v1/member/memberBalance and writes the formatted balance, share reward and invitation commission
 * into their text views. Four period tabs (today, yesterday, last seven days, this month) act as a
 * single-choice group: each click selects its own tab, clears the other three and resets the
 * sales, consumption and comment counters. The withdraw and recharge buttons both open
 * BusinessPutForwordRechargeDelegate, passing a mode flag and the balance text currently
 * displayed, so that screen starts from the amount loaded here.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.balance;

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
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.text.DecimalFormat;

/**
 * 商家余额
 */
public class BusinessBalanceDelegate extends StatusBarFragment {
    @BindView(R2.id.tv_business_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_business_balance)
    AppCompatTextView mTvBusinessBalance = null;
    @BindView(R2.id.tv_business_share_commission)
    AppCompatTextView mTvShareCommission = null;
    @BindView(R2.id.tv_business_invitaion_commission)
    AppCompatTextView mTvInviaionCommission = null;
    @BindView(R2.id.tv_business_today)
    AppCompatTextView mTvToday = null;
    @BindView(R2.id.tv_business_yesterday)
    AppCompatTextView mTvYesterday = null;
    @BindView(R2.id.tv_business_nearby_seven_days)
    AppCompatTextView mTvNearbySevenDays = null;
    @BindView(R2.id.tv_business_same_month)
    AppCompatTextView mTvSameMonth = null;
    @BindView(R2.id.tv_business_sales_volume)
    AppCompatTextView mTvBusinessSalesVolume = null;
    @BindView(R2.id.tv_business_consumption_number)
    AppCompatTextView mTvBusinessConsumptionNumber = null;
    @BindView(R2.id.tv_business_number_of_comments)
    AppCompatTextView mTvBusinessNumberOfComments = null;
    /**
     * Session token copied in initView; loadBalance sends it as the request parameter, so it must
     * be set before that call.
     */
    private String token;

    @OnClick(R2.id.iv_business_back)
    void onBackClick() {
        c().l();
    }

    //商家提现
    @OnClick(R2.id.btn_business_put_forward)
    void onBusinessPutForwardClick() {
        // Mode 0 tells the next screen to lay itself out for withdrawal; the recharge handler
        // below sends 1 under the same key. The money value is the balance view's current text, so
        // a click before the balance request returns passes the layout's initial text instead of a
        // fetched amount.
        BusinessPutForwordRechargeDelegate delegate = new BusinessPutForwordRechargeDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("put_forword_recharge", 0);
        String money = mTvBusinessBalance.getText().toString();
        bundle.putString("money", money);
        delegate.setArguments(bundle);
        c().a(delegate);
    }

    //商家充值
    @OnClick(R2.id.btn_business_recharge)
    void onBusinessRechargeClick() {
        // Same hand-off as withdrawal but with mode 1, which makes the next screen hide its
        // withdraw-all control and hint rows.
        BusinessPutForwordRechargeDelegate delegate = new BusinessPutForwordRechargeDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("put_forword_recharge", 1);
        String money = mTvBusinessBalance.getText().toString();
        bundle.putString("money", money);
        delegate.setArguments(bundle);
        c().a(delegate);
    }

    @OnClick(R2.id.tv_business_today)
    void onBusinessTodayClick() {
        // Each period tab sets the three statistics back to zero strings and leaves exactly one of
        // the four tabs selected; the four handlers differ only in which tab gets true.
        mTvBusinessSalesVolume.setText("0.00");
        mTvBusinessConsumptionNumber.setText("0");
        mTvBusinessNumberOfComments.setText("0");
        mTvToday.setSelected(true);
        mTvYesterday.setSelected(false);
        mTvNearbySevenDays.setSelected(false);
        mTvSameMonth.setSelected(false);
    }

    @OnClick(R2.id.tv_business_yesterday)
    void onBusinessYesterdayClick() {
        mTvToday.setSelected(false);
        mTvYesterday.setSelected(true);
        mTvNearbySevenDays.setSelected(false);
        mTvSameMonth.setSelected(false);
        mTvBusinessSalesVolume.setText("0.00");
        mTvBusinessConsumptionNumber.setText("0");
        mTvBusinessNumberOfComments.setText("0");


    }

    @OnClick(R2.id.tv_business_nearby_seven_days)
    void onBusinessNearbySevenDaysClick() {
        mTvToday.setSelected(false);
        mTvYesterday.setSelected(false);
        mTvNearbySevenDays.setSelected(true);
        mTvSameMonth.setSelected(false);
        mTvBusinessSalesVolume.setText("0.00");
        mTvBusinessConsumptionNumber.setText("0");
        mTvBusinessNumberOfComments.setText("0");


    }

    @OnClick(R2.id.tv_business_same_month)
    void onBusinessSameMonthClick() {
        mTvToday.setSelected(false);
        mTvYesterday.setSelected(false);
        mTvNearbySevenDays.setSelected(false);
        mTvSameMonth.setSelected(true);
        mTvBusinessSalesVolume.setText("0.00");
        mTvBusinessConsumptionNumber.setText("0");
        mTvBusinessNumberOfComments.setText("0");


    }


    /**
     * Layout inflated for this screen; it must contain every view id bound above, because the
     * binding throws when a required view is missing.
     */
    @Override
    public Object getLayout() {
        return R.layout.delegate_business_balance;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View father) {
        mTvTitle.setText(getResources().getString(R.string.my_balance));
        // Marks today as the initial tab, the same selection onBusinessTodayClick would set,
        // without touching the counters.
        mTvToday.setSelected(true);

        token = PersonalInfo.getInstance().getToken();
        // Runs after the token is stored, because the request builder reads it from the field.
        loadBalance();


    }


    private void loadBalance() {
        // Builds a GET request whose three callbacks cover an answered request, an error that
        // carries a code and message, and a failure that carries neither.
        ApiRequest.newBuilder()
                .url("v1/member/memberBalance")
                .params("token", token)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // errorCode 0 marks success; any other value shows the server's msg text
                        // as a toast and leaves the views unchanged. The response string is parsed
                        // again for each part it reads.
                        int errorCode = JSON.parseObject(response).getInteger("errorCode").intValue();
                        if (errorCode == 0) {
                            JSONObject data = JSON.parseObject(response).getJSONObject("data");
                            // A success reply without a data object updates nothing, so the views
                            // keep their previous text.
                            if (data != null) {
                                //请求成功
                                double balance = data.getDouble("balance"); //总余额
                                double invitation_money = data.getDouble("invitation_money");      //邀请分佣
                                double share_money = data.getDouble("share_money");    //分享奖励
                                // DecimalFormat with pattern 0.00 prints exactly two decimals and
                                // at least one integer digit: 12.5 becomes 12.50 and 0.3 becomes
                                // 0.30.
                                mTvBusinessBalance.setText(String.valueOf(new DecimalFormat("0.00").format(balance)));
                                mTvShareCommission.setText(String.valueOf(new DecimalFormat("0.00").format(share_money)));
                                mTvInviaionCommission.setText(String.valueOf(new DecimalFormat("0.00").format(invitation_money)));
                            }
                        } else {
                            String msg = JSON.parseObject(response).getString("msg");
                            //请求失败
                            ToastUtil.showToast(BusinessBalanceDelegate.this.b, msg);
                        }


                    }

                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String err) {
                // The error code and message are not shown; the toast is a fixed network-busy
                // text, while the failure callback below shows a different check-your-network
                // text.
                ToastUtil.showToast(BusinessBalanceDelegate.this.b, "网络繁忙,请稍后再试!");
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                ToastUtil.showToast(BusinessBalanceDelegate.this.b, "网络异常,请检查网络状态!");

            }
        }).build().get();

    }
}
