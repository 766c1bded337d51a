/*
 * Shows a user's purchase orders in a recycler list and turns each row's buttons into actions. For
 * rows of type 67, convert copies the entity's order fields into the row's views. It then calls
 * updateButtons to set the status label and button texts for the order state, and wires clicks to
 * showCancelDialog, startOrderDetail or a ShopDelegate screen. Confirming a cancel posts to the
 * cancel endpoint, and on errorCode 0 it fires the callback registered under
 * REMOVE_ADAPTER_POSITION with the row's position. As a PayCallback, the adapter also shows a
 * toast for each payment outcome and fires that same removal callback when a payment succeeds.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.pay.PayCallback;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买订单列表  -- 适配器
 */
public class PurchaseOrderListAdapter extends MultipleRecyclerAdapter implements PayCallback {

    /**
     * Fragment through which every detail or shop screen opened from a row is pushed, via its
     * c().a(...) call.
     */
    private StatusBarFragment parentDelegate;
    /**
     * Read once from PersonalInfo at construction, so every cancel request from this adapter sends
     * this token even if the stored token changes later.
     */
    private final String token;
    /**
     * Row index that onSuccess2 hands to the removal callback after a payment succeeds.
     */
    private int position;
    /**
     * Holds the id of the order most recently opened through startOrderDetail, as a string.
     */
    private String orderId;



    /**
     * The data list goes to the base adapter, and the constructor then registers which layout
     * inflates for each item type number.
     */
    public PurchaseOrderListAdapter(List<MultipleItemEntity> data, StatusBarFragment parentDelegate) {
        super(data);
        this.parentDelegate = parentDelegate;
        token = PersonalInfo.getInstance().getToken();
        // These item type numbers must match the type carried by each MultipleItemEntity, or the
        // row gets no layout from this adapter.
        addItemType(67, R.layout.item_purchase_order);  //购买订单
        // Merged-order rows get their layout here, but convert binds nothing for them beyond what
        // the base class does.
        addItemType(71, R.layout.merge_order_list_item_layout);  //合并订单
    }

    /**
     * Called for every row bind; because holders are recycled, every view and listener set here
     * overwrites what a previous order left on the same holder.
     */
    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        final int holderType = holder.getItemViewType();
        // Only purchase-order rows are filled in; all other types are left to super.convert.
        if (holderType == 67) {
            final AppCompatTextView storeNameTv = holder.getView(R.id.tv_item_order_store_name);//商店名称
            final AppCompatTextView orderStateTv = holder.getView(R.id.tv_item_order_state); //订单状态
            final AppCompatTextView goodsCountTv = holder.getView(R.id.tv_item_order_goods_count);  //商品数量
            final AppCompatTextView goodsTotalPriceTv = holder.getView(R.id.tv_item_order_goods_total_price);  //商品总价格
            final AppCompatImageView goodsImageView = holder.getView(R.id.iv_confirmation_goods_image);  //商品图片
            final AppCompatTextView goodsTitleTv = holder.getView(R.id.tv_confirmation_goods_name);  //商品标题
            final AppCompatTextView goodsSpecTv = holder.getView(R.id.tv_confirmation_goods_spec);  //商品规格
            final AppCompatTextView goodsPriceTv = holder.getView(R.id.tv_confirmation_goods_price);  //商品价格
            final AppCompatTextView goodsNumberTv = holder.getView(R.id.tv_confirmation_goods_number);  //商品数量
            final LinearLayoutCompat goodsLl = holder.getView(R.id.ll_goods_item_layout);  //商品ll
            final AppCompatTextView orderLeftButton = holder.getView(R.id.tv_order_left);
            final AppCompatTextView orderCenterButton = holder.getView(R.id.tv_order_center);
            final AppCompatTextView orderRightButton = holder.getView(R.id.tv_order_right);


            final AppCompatTextView tvItemOrderGoodsResults = holder.getView(R.id.tv_item_order_goods_results);
            // The casts unbox the stored values, so a field stored as a non-Integer throws
            // ClassCastException and a missing one throws NullPointerException.
            final int id = (int) entity.getField(OrderField.ID);
            final int sid = (int) entity.getField(OrderField.SID);
            final int userId = (int) entity.getField(OrderField.UID);
            final int goodsId = (int) entity.getField(OrderField.GID);
            final int counts = (int) entity.getField(OrderField.TOTAL);
            final int state = (int) entity.getField(OrderField.STATUS);
            final String orderNumber = (String) entity.getField(OrderField.ORDER_NO);
            final String goodsImgUrl = (String) entity.getField(OrderField.IMG_URL);
            final String goodsName = (String) entity.getField(OrderField.TITLE);
            final String goodsOldPrice = (String) entity.getField(OrderField.GOODS_PRICE);
            final String price = (String) entity.getField(OrderField.ORDER_PRICE);
            final String statusMsg = (String) entity.getField(OrderField.STATUS_MSG);
            final String storeLogo = (String) entity.getField(OrderField.STORE_LOGO);
            final String storeName = (String) entity.getField(OrderField.STORE_NAME);

            //设置商品图片
            Glide.with(mContext).load(goodsImgUrl).apply(REQUEST_OPTIONS).into(goodsImageView);
            // The goods price shown per item is GOODS_PRICE, while the footer total below uses
            // ORDER_PRICE.
            goodsTitleTv.setText(goodsName);
            goodsPriceTv.setText(goodsOldPrice);
            // Concatenating with an empty string avoids setText(int), which would treat the count
            // as a string resource id.
            goodsNumberTv.setText(counts + "");
            storeNameTv.setText(storeName);
            // For example, counts 3 and price "59.00" show as "共3个" and "合计：¥59.00".
            goodsCountTv.setText("共" + counts + "个");
            goodsTotalPriceTv.setText("合计：¥" + price);

            //设置商品的状态
            updateButtons(orderLeftButton, orderCenterButton, orderRightButton, orderStateTv, tvItemOrderGoodsResults, state);

            orderLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            final AppCompatTextView finalOrderCenterButton = orderCenterButton;
            orderCenterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an order in state 1 gets a dialog; in every other state this click does
                    // nothing.
                    showCancelDialog(state, finalOrderCenterButton, entity, holder);
                }
            });

            orderRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes by state: -2 and -1 open after-sale details, 1 opens purchase
                    // details, and any other state does nothing.
                    startOrderDetail(state, entity, holder);
                }
            });
            storeNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the store id from the entity at click time and passes it to the shop
                    // screen under the key "id".
                    final int sid = (int) entity.getField(OrderField.SID);
                    Bundle args = new Bundle();
                    ShopDelegate delegate = new ShopDelegate();
                    args.putInt("id", sid);
                    delegate.setArguments(args);
                    parentDelegate.c().a(delegate);

                }
            });
        }

    }

    /**
     * Builds the argument Bundle for the next screen and pushes that screen through
     * parentDelegate.
     */
    private void startOrderDetail(int status, MultipleItemEntity entity, MultipleViewHolder holder) {

        final Bundle args = new Bundle();

        // toString throws if the entity has no ID field.
        orderId = entity.getField(OrderField.ID).toString();
        switch (status) {
            // Closed orders pass the entity twice: once inside a one-element list under
            // "order_details" and once on its own under "entity".
            case -2:
            case -1:
                ArrayList<MultipleItemEntity> orderDetails = new ArrayList<>();
                orderDetails.add(entity);


                args.putParcelableArrayList("order_details", orderDetails);
                args.putParcelable("entity", entity);
                OrderAfterSaleDetailsDelegate delegate = new OrderAfterSaleDetailsDelegate();
                delegate.setArguments(args);
                parentDelegate.c().a(delegate);
                break;
            // Paid orders pass only the order id string, so that screen must load the rest of the
            // order itself.
            case 1:
                PurchaseOrderDetailsDelegate delegate1 = new PurchaseOrderDetailsDelegate();
                args.putString("orderId", orderId);
                delegate1.setArguments(args);
                parentDelegate.c().a(delegate1);

                break;
            default:
                break;
        }
    }


    /**
     * Opens a centered, full-width confirm dialog that reuses the hints layout, with its content
     * text hidden so only the question shows.
     */
    private void showCancelDialog(int state, AppCompatTextView centerView, MultipleItemEntity entity, final MultipleViewHolder holder) {
        if (state == 1) {
            AlertDialog dialog = DialogUtils.showFullWidthDialog(mContext, R.layout.info_hints_layout, Gravity.CENTER);
            AppCompatTextView title = dialog.findViewById(R.id.tv_hints_title);
            AppCompatTextView content = dialog.findViewById(R.id.tv_hints_content);

            title.setText("确认取消订单？");
            content.setVisibility(View.GONE);
            dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when confirm is tapped, not when the row was bound, so
                    // the index matches the row's current place in the list; the value sent as the
                    // order number is ORDER_NO, not ID.
                    cancelOrder(holder.getLayoutPosition(), entity.getField(OrderField.ORDER_NO).toString());
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 根据订单状态切换底部订单状态信息以及 按钮文字
     *
     * @param rightOrder       右侧按钮
     * @param bottomOrderState 底部订单状态
     */
    private void updateButtons(AppCompatTextView leftOrder, AppCompatTextView centerOrder, AppCompatTextView rightOrder, AppCompatTextView bottomOrderState, AppCompatTextView goodsResults, int state) {
        // Every view is first reset to visible and the results view hidden, so a recycled holder
        // that last showed another state does not keep its hidden buttons.
        bottomOrderState.setVisibility(View.VISIBLE);
        leftOrder.setVisibility(View.VISIBLE);
        centerOrder.setVisibility(View.VISIBLE);
        rightOrder.setVisibility(View.VISIBLE);
        goodsResults.setVisibility(View.GONE);
        // For example, state 0 hides the left button, shows the cancel-order and pay strings on
        // the center and right buttons, and labels the order "未付款"; state 2 hides all three
        // buttons and shows only "已使用".
        switch (state) {
            case 0:  //未付款
                leftOrder.setVisibility(View.GONE);
                centerOrder.setText(mContext.getResources().getString(R.string.cancel_order));
                rightOrder.setText(mContext.getResources().getString(R.string.pay));
                bottomOrderState.setText("未付款");
                break;
            case 1:  //已付款
                leftOrder.setVisibility(View.GONE);
                rightOrder.setText("去使用");
                centerOrder.setText("取消订单");
                bottomOrderState.setText("未使用");
                break;
            case 2:  //已使用
                leftOrder.setVisibility(View.GONE);
                centerOrder.setVisibility(View.GONE);
                rightOrder.setVisibility(View.GONE);
                bottomOrderState.setText("已使用");
                break;
            case 3: //已退款
                bottomOrderState.setText("已退款");
                leftOrder.setVisibility(View.GONE);
                centerOrder.setVisibility(View.GONE);
                rightOrder.setVisibility(View.GONE);
                break;
            // For both closed states only the "交易关闭" label stays visible, since the right button
            // is hidden after its text is set.
            case -2:
            case -1:
                leftOrder.setVisibility(View.GONE);
                centerOrder.setVisibility(View.GONE);
                rightOrder.setText("查看详情");
                rightOrder.setVisibility(View.GONE);
                bottomOrderState.setText("交易关闭");
                break;
            default:
                break;
        }
    }

    /**
     * Sends the token, the order number and an empty cancel reason; the row is removed only when
     * the server answers with errorCode 0.
     */
    private void cancelOrder(final int position, String orderId) {
        ApiRequest.newBuilder().url("v1/purchase/cancelOrder")
                .params("token", token)
                .params("order_no", orderId)
                .params("cancel_reason", "")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // If the response has no errorCode key, getInteger returns null, and
                        // unboxing it to int throws.
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            //取消成功删除当前item
                            EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.REMOVE_ADAPTER_POSITION);
                            // Without a registered removal callback, a successful cancel shows
                            // nothing and the row stays in the list.
                            if (callback != null) {
                                callback.executeCallback(position);
                            }
                        } else {
                            // Any nonzero errorCode shows the server's own msg text to the user.
                            String errorMsg = JSON.parseObject(response).getString("msg");
                            ToastUtil.showToast(mContext, errorMsg);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The error path ignores the code and message it receives and always shows
                        // the same busy toast.
                        ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The failure path, which has no response at all, shows a connection toast
                        // instead.
                        ToastUtil.showToast(mContext, "网络连接异常,请检查网络状态!");
                    }
                })
                .build().post();
    }

    //支付成功
    @Override
    public void onSuccess2() {
        ToastUtil.showToast(mContext, "支付成功!");
        // Uses the same registry key as cancelOrder, so a paid order leaves the list through the
        // same removal path.
        EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.REMOVE_ADAPTER_POSITION);
        if (callback != null) {
            callback.executeCallback(position);
        }
    }

    //支付处理中
    @Override
    public void onPending() {
        // Pending, failed and cancelled payments only show a toast and leave the row in place.
        ToastUtil.showToast(mContext, "支付中!");
    }

    //支付失败
    @Override
    public void onFailure2() {
        ToastUtil.showToast(mContext, "支付失败!");
    }

    //用户取消支付
    @Override
    public void onCancel() {
        ToastUtil.showToast(mContext, "支付取消!");

    }

    //网络异常
    @Override
    public void onNetworkError() {
        ToastUtil.showToast(mContext, "网络异常,请检查网络状态!");
    }
}
