/*
 * Renders purchase-order rows for a recycler list and reacts to payment results. The constructor
 * registers two item types with their layouts, but convert fills only type 67 rows. Type 71 rows
 * get just the base-class conversion. For a type 67 row, the values are read from the entity by
 * OrderField keys, the goods image is loaded with Glide, and the texts are set. updateStatusViews
 * sets the state label, and a tap on the store name opens that store's ShopDelegate on the
 * parent's fragment stack. As a PayCallback, each payment outcome shows a toast, and success also
 * fires the REMOVE_ADAPTER_POSITION callback with removePosition.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.pay.PayCallback;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.List;

public class PurchaseOrderListAdapter extends MultipleRecyclerAdapter implements PayCallback {

    /**
     * Its support delegate is used to push the shop page, so that page opens in the parent's
     * navigation stack.
     */
    private StatusBarFragment parentDelegate;
    /**
     * Captured once when the adapter is built, so later token changes are not seen here.
     */
    private final String userToken;
    /**
     * This value is handed to the REMOVE_ADAPTER_POSITION callback when payment succeeds.
     */
    private int removePosition;

    public PurchaseOrderListAdapter(List<MultipleItemEntity> data, StatusBarFragment parentDelegate) {
        super(data);
        this.parentDelegate = parentDelegate;
        this.userToken = PersonalInfo.getInstance().getToken();
        // Each item type is linked to a layout, and the entity's item type selects which layout a
        // row inflates.
        addItemType(67, R.layout.item_purchase_order);
        addItemType(71, R.layout.merge_order_list_item_layout);

    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // The base conversion runs before the type-specific binding below.
        super.convert(holder, entity);
        switch (holder.getItemViewType()){
            case 67:
                final AppCompatTextView tvStoreName = holder.getView(R.id.tv_item_order_store_name);
                final AppCompatTextView tvState = holder.getView(R.id.tv_item_order_state);
                final AppCompatTextView goodsCount = holder.getView(R.id.tv_item_order_goods_count);
                final AppCompatTextView goodsTotalPrice = holder.getView(R.id.tv_item_order_goods_total_price);
                final AppCompatImageView goodsImage = holder.getView(R.id.iv_confirmation_goods_image);
                final AppCompatTextView tvGoodsNmae =  holder.getView(R.id.tv_confirmation_goods_name);
                final AppCompatTextView tvGoodsSpec =  holder.getView(R.id.tv_confirmation_goods_spec);
                final AppCompatTextView tvGoodsPrice =  holder.getView(R.id.tv_confirmation_goods_price);
                final AppCompatTextView tvGoodsNumber = holder.getView(R.id.tv_confirmation_goods_number);
                final LinearLayoutCompat goodsItemLayout = holder.getView(R.id.ll_goods_item_layout);
                final AppCompatTextView orderLeft = holder.getView(R.id.tv_order_left);
                final AppCompatTextView orderCenter = holder.getView(R.id.tv_order_center);
                final AppCompatTextView orderRight = holder.getView(R.id.tv_order_right);
                final AppCompatTextView tvGoodsResult = holder.getView(R.id.tv_item_order_goods_results);
                //order id,shopId,uid
                final int orderId = (int) entity.getField(OrderField.ID);
                final int shopId = (int) entity.getField(OrderField.SID);
                final int orderUid = (int) entity.getField(OrderField.UID);
                final int gid = (int) entity.getField(OrderField.GID);
                // 共多少个商品
                final int goodsTotalCount = (int) entity.getField(OrderField.TOTAL);
                //订单状态
                final int orderStatus = (int) entity.getField(OrderField.STATUS);

                // 商品数据
                final String orderNo = (String) entity.getField(OrderField.ORDER_NO);
                // String casts accept null, so a missing key reaches the views as null rather than
                // failing here.
                final String goodsImgUrl = (String) entity.getField(OrderField.IMG_URL);
                final String goodsTitle = (String) entity.getField(OrderField.TITLE);
                final String goodsOldPrice = (String) entity.getField(OrderField.GOODS_PRICE);
                final String goodsNewPrice = (String) entity.getField(OrderField.ORDER_PRICE);
                final String goodsSpace = (String) entity.getField(OrderField.STATUS_MSG);

                final String logo = (String) entity.getField(OrderField.STORE_LOGO);
                final String storeName = (String) entity.getField(OrderField.STORE_NAME);

                // Loading with mContext ties the image request to the adapter's context.
                Glide.with(mContext).load(goodsImgUrl).apply(REQUEST_OPTIONS).into(goodsImage);

                tvGoodsNmae.setText(goodsTitle);
                // The per-item price shows GOODS_PRICE, while the total line below uses
                // ORDER_PRICE.
                tvGoodsPrice.setText(goodsOldPrice);
                // The same count is shown twice; for example, 3 gives "3" here and "共3个" below. A
                // total of "12.50" shows as "合计：¥12.50".
                tvGoodsNumber.setText(goodsTotalCount+"");
                tvStoreName.setText(storeName);
                goodsCount.setText("共"+goodsTotalCount+"个");
                goodsTotalPrice.setText("合计：¥"+goodsNewPrice);

                // Visibility and state are set on every bind, so a recycled holder does not keep
                // the previous row's status.
                updateStatusViews(orderLeft,orderCenter,orderRight,tvState,tvGoodsResult,orderStatus);

                orderLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                orderCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                orderRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                tvStoreName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads SID again at click time from the entity captured for this row.
                        final int sid = (int) entity.getField(OrderField.SID);
                        final Bundle bundle = new Bundle();
                        final ShopDelegate shopDelegate = new ShopDelegate();
                        bundle.putInt("id", sid);
                        shopDelegate.setArguments(bundle);
                        // Starting through the parent pushes the shop page onto the hosting
                        // fragment's stack instead of a separate one.
                        parentDelegate.getSupportDelegate().start(shopDelegate);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Every action button and the result text are hidden on each call, and only the state label
     * stays visible. Status 0 to 3 each set a fixed label, and any other value leaves the label's
     * current text unchanged.
     */
    private void updateStatusViews(AppCompatTextView orderLeft, AppCompatTextView orderCenter, AppCompatTextView orderRight, AppCompatTextView orderState, AppCompatTextView goodsResults, int status) {
        orderState.setVisibility(View.VISIBLE);
        orderLeft.setVisibility(View.GONE);
        orderCenter.setVisibility(View.GONE);
        orderRight.setVisibility(View.GONE);
        goodsResults.setVisibility(View.GONE);
        switch (status){
            case 0:
                orderState.setText("未付款");
                break;
            case 1:
                orderState.setText("未使用");
                break;
            case 2:
                orderState.setText("已使用");
                break;
            case 3:
                orderState.setText("已退款");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess2() {
        ToastUtil.showToast(mContext,"支付成功!");
        final EventCallback positionCallback  = CallbackRegistry.getInstance().getCallback(CallbackType.REMOVE_ADAPTER_POSITION);
        if(positionCallback!=null){
            positionCallback.executeCallback(removePosition);
        }
    }

    @Override
    public void onPending() {
        ToastUtil.showToast(mContext,"支付中!");
    }

    @Override
    public void onFailure2() {
        ToastUtil.showToast(mContext,"支付失败!");
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(mContext,"支付取消!");
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(mContext,"网络异常,请检查网络状态!");
    }
}
