/*
 * Shows an order overview page with four period tabs. Tapping a tab marks it selected and clears
 * the other three. initView starts on today and lays a coming-soon placeholder over the root
 * layout. The companion binding class fills in the text views. Each method first defers to
 * PatchProxy under its own number.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;

public class BusinessAllOrderListDelegate extends StatusBarFragment {

    public static ChangeQuickRedirect quickRedirect;

    /**
     *  今日
     */
    @BindView(R2.id.tv_business_all_order_today)
    AppCompatTextView mTvToday = null;
    /**
     *  昨日
     */
    @BindView(R2.id.tv_business_all_order_yesterday)
    AppCompatTextView mTvYesterday = null;
    /**
     *  近七天
     */
    @BindView(R2.id.tv_business_all_order_neardy_seven_days)
    AppCompatTextView mTvNeardySenvenDays = null;
    /**
     * 同月
     */
    @BindView(R2.id.tv_business_all_order_same_month)
    AppCompatTextView mTvSameMonth = null;
    /**
     *  销量
     */
    @BindView(R2.id.tv_business_all_order_sale_number)
    AppCompatTextView mTvSaleNumber = null;
    /**
     *  待付款
     */
    @BindView(R2.id.tv_business_all_order_wait_pay_number)
    AppCompatTextView mTvWaitPayNumber = null;
    /**
     *  待发货
     */
    @BindView(R2.id.tv_business_all_order_wait_deliver_goods_number)
    AppCompatTextView mTvWaitDeliverGoodsNumber = null;
    /**
     *  待收货
     */
    @BindView(R2.id.tv_business_all_order_wait_collect_goods_number)
    AppCompatTextView mTvWaitCollectGoodsNumber = null;
    /**
     * 已完成
     */
    @BindView(R2.id.tv_business_all_order_completed_number)
    AppCompatTextView mTvCompleteNumber = null;
    /**
     * 申请售后
     */
    @BindView(R2.id.tv_business_all_order_apply_after_sale_number)
    AppCompatTextView mTvApplyAfterSaleNumber = null;
    /**
     *  已处理售后
     */
    @BindView(R2.id.tv_business_all_order_already_processedafter_sale_number)
    AppCompatTextView mTvAlreadyProcessedafterAfterSaleNumber = null;
    /**
     * 根布局
     */
    @BindView(R2.id.business_all_order_root_layout)
    RelativeLayout mRootLayout = null;
    /**
     * 下面的线
     */
    @BindView(R2.id.tv_line_all_order)
    AppCompatTextView mTvLineAllOrder = null;
    /**
     *  关闭订单
     */
    @BindView(R2.id.tv_business_close_order)
    AppCompatTextView mTvCloseOrder = null;
    /**
     *   全部订单下面划线
     */
    @BindView(R2.id.tv_under_line_all_order)
    AppCompatTextView mTvUnderLineAllOrder = null;
    /**
     *   已完成订单下面划线
     */
    @BindView(R2.id.tv_under_line_complete_order)
    AppCompatTextView mTvUnderLineCompleteOrder = null;




    /**
     *  今日
     */
    @OnClick(R2.id.tv_business_all_order_today)
    void onAllOrderTodayClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1816, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // After each of the four handlers, exactly one period tab is selected; the handlers change
        // only the selected state and reload nothing.
        mTvToday.setSelected(true);
        mTvYesterday.setSelected(false);
        mTvNeardySenvenDays.setSelected(false);
        mTvSameMonth.setSelected(false);

    }

    /**
     *  昨日
     */
    @OnClick(R2.id.tv_business_all_order_yesterday)
    void onAllOrderYesterdayClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1817, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mTvToday.setSelected(false);
        mTvYesterday.setSelected(true);
        mTvNeardySenvenDays.setSelected(false);
        mTvSameMonth.setSelected(false);

    }

    /**
     *  近七天
     */
    @OnClick(R2.id.tv_business_all_order_neardy_seven_days)
    void onAllOrderNeardySevenDaysClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1818, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mTvToday.setSelected(false);
        mTvYesterday.setSelected(false);
        mTvNeardySenvenDays.setSelected(true);
        mTvSameMonth.setSelected(false);

    }

    /**
     * 同月
     */
    @OnClick(R2.id.tv_business_all_order_same_month)
    void onAllOrderSameMonthClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1819, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A new period tab has to be cleared in all four handlers, or two tabs could show as
        // selected at once.
        mTvToday.setSelected(false);
        mTvYesterday.setSelected(false);
        mTvNeardySenvenDays.setSelected(false);
        mTvSameMonth.setSelected(true);

    }



    @Override
    public Object getLayout() {
        // Returns the layout resource id boxed as Object, unless a patch supplies another result.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1820, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_business_all_order_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, view}, this, quickRedirect, false, 1821, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only today is set here, without going through onAllOrderTodayClick; the other three tabs
        // keep whatever selected state the layout gives them.
        mTvToday.setSelected(true);

        // The root layout's parent is passed only so the inflater can build layout params, with
        // attach set to false; the cast requires that parent to be a ViewGroup.
        final View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRootLayout.getParent(), false);
        final AppCompatTextView mTvDefaultHint = emptyView.findViewById(R.id.tv_no_data);
        mTvDefaultHint.setText("更多精彩,敬请期待");

        final AppCompatImageView mEmptyIv = emptyView.findViewById(R.id.iv_image_hint);

        // The params are replaced with RelativeLayout params because the view goes into
        // mRootLayout, a RelativeLayout. They are set before addView so that addView uses them.
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mEmptyIv.setImageResource(R.mipmap.defaultpage_comingsoon);

        // Added after the existing children, so the placeholder is drawn on top of them and fills
        // the layout. Each further initView call on the same view adds another copy.
        mRootLayout.addView(emptyView);



    }


}
