/*
 * Shows the after-sale detail screen for one order, filled in once by initView. The generated
 * binding injects the annotated views before initView runs, and getLayout names the layout those
 * views come from. The values come from the MultipleItemEntity passed under the "entity" argument:
 * its parent real price feeds three price fields, and its parent order number feeds the refund
 * number. The back button is the only input, and it leaves through onBackClick.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

public class OrderAfterSaleDetailsDelegate extends StatusBarFragment {
    @BindView(R2.id.iv_title_back)
    AppCompatImageView ivBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.rv_order_after_sale_details)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.tv_order_state_details)
    AppCompatTextView mTvOrderStateDetails = null;
    @BindView(R2.id.iv_order_state_details)
    AppCompatImageView mIvOrderStateDetailsImage = null;
    @BindView(R2.id.tv_time_details)
    AppCompatTextView mTvTimeDetails = null;
    @BindView(R2.id.tv_refund_total_price)
    AppCompatTextView mTvRefundTotalPrice = null;
    @BindView(R2.id.tv_return_total_price)
    AppCompatTextView mTvReturnTotalPrice = null;
    @BindView(R2.id.tv_refund_reasons)
    AppCompatTextView mTvRefundReasons = null;
    @BindView(R2.id.tv_refund_amount)
    AppCompatTextView mTvRefundAmount = null;
    @BindView(R2.id.tv_refund_counts)
    AppCompatTextView mTvRefundCount = null;
    @BindView(R2.id.tv_apply_time)
    AppCompatTextView mTvApplyTime = null;
    @BindView(R2.id.tv_refund_number)
    AppCompatTextView mTvRefundNumber = null;
    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        getSupportDelegate().pop();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_order_after_sale_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        ivBack.setVisibility(android.view.View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.return_details));
        getArguments().getParcelableArrayList("order_details");
        // The entity must have been put in the arguments as a Parcelable, and PARENT_REAL_PRICE
        // must hold a Double: the cast and unboxing on the next line throw ClassCastException for
        // another type and NullPointerException for null.
        MultipleItemEntity multipleItemEntity = getArguments().getParcelable("entity");
        double price = (double) multipleItemEntity.getField(OrderFields.PARENT_REAL_PRICE);
        String parentOrderNo = (String) multipleItemEntity.getField(OrderFields.PARENT_ORDER_NO);

        // Only a vertical layout manager is attached here; no adapter is set in this method.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        mIvOrderStateDetailsImage.setImageResource(R.mipmap.refundable_icon_returnsuccess);
        mTvOrderStateDetails.setText(getResources().getString(R.string.return_success));
        mTvTimeDetails.setText("20:22");
        // String.valueOf on a double always shows a decimal part: a price of 12 becomes "12.0" and
        // 12.5 stays "12.5". The refund amount below uses the same conversion with ¥ in front,
        // giving "¥12.0".
        mTvRefundTotalPrice.setText(String.valueOf(price));
        mTvReturnTotalPrice .setText(String.valueOf(price));
        mTvRefundReasons.setText("效果不好／不喜欢");
        mTvRefundAmount. setText("¥" + price);
        mTvRefundCount.setText("1");
        mTvApplyTime.setText("20:22");
        mTvRefundNumber.setText(parentOrderNo);
    }
}
