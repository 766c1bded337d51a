/*
 * Shows a list of orders in two row types: 20 is a single-store order with its goods in a nested
 * list, and 71 is an order merged from several stores, each shown through MergeOrderListAdapter.
 * For each row, the order's status code sets which of the left, center and right buttons are
 * visible and what they say. The three click handlers pass that same status to handleGoodsAction,
 * showOrderActionDialog and handleStoreAction. These open pages through the host fragment or call
 * the order endpoints that cancel, confirm receipt and pay, and on success they ask the callback
 * registered under REMOVE_ADAPTER_POSITION to drop the row. Paying is a chain of calls over shared
 * fields: handleStoreAction sets orderNo and a fresh payParams, loadPayTypes lets the user pick
 * and sets payType, showPasswordDialog may add a password, and payOrder adds the rest and posts. A
 * second pay flow started before the first ends overwrites these fields.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jungly.gridpasswordview.GridPasswordView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.logistics.LookAtTheLogisticsDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder.DistributionAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder.DistributionFieldKeys;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.evaluate.OrderEvaluateDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ForgetPasswordDelegate;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.pay.PayCallback;
import velvilin.dalralio.com.velvilin.ec.pay.PayLauncher;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.ui.widget.board.PasswordView;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;
import velvilin.dalralio.com.velvilin.weChat.callback.WeChatPayListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Implements PayCallback because payOrder passes this adapter to PayLauncher as the result
 * callback for pay type 1. Those callback methods receive no row position, so payOrder stores the
 * position in removePosition beforehand.
 */
public class OrderListAdapter extends MultipleRecyclerAdapter implements PayCallback {
    /**
     * Host fragment: every page this adapter opens is started through its support delegate, and it
     * is passed on to the nested goods and merge adapters and to PayLauncher.
     */
    private StatusBarFragment delegate;
    /**
     * Read once in the constructor from PersonalInfo, so every request made by this adapter sends
     * the token that was current when the adapter was built.
     */
    private final String token;
    /**
     * Order number of the order being paid. Only handleStoreAction status 0 writes it and only
     * payOrder reads it; the local variables named orderNo in convert, showOrderActionDialog and
     * handleGoodsAction shadow it and do not touch it.
     */
    private String orderNo;
    /**
     * Request parameters for the current payment. handleStoreAction replaces it with an empty map
     * at the start of each pay flow, showPasswordDialog may add pay_password, and payOrder adds
     * token, pay_type and order_no before posting.
     */
    private WeakHashMap<String, Object> payParams;
    /**
     * pay_id of the pay type the user tapped in the loadPayTypes dialog. Value 3 shows the
     * password dialog before paying. In payOrder, 1 and 2 choose a launcher and any other value
     * takes the branch that refreshes the balance.
     */
    private int payType;
    /**
     * Layout position of the row being paid, captured when payOrder posts. onSuccess2 reads it
     * later to remove that row.
     */
    private int removePosition;

    /**
     * Registers the two row layouts with their item types; rows of any other type are not given a
     * layout here.
     */
    public OrderListAdapter(List<MultipleItemEntity> items, StatusBarFragment delegate) {
        super(items);
        this.delegate = delegate;
        this.token = PersonalInfo.getInstance().getToken();
        //20: 单个店铺订单, 71: 多个店铺合并的订单
        addItemType(20, R.layout.item_order);
        addItemType(71, R.layout.merge_order_list_item_layout);
    }

    /**
     * Calls super first, then fills the row by its view type. Each bind recreates the nested
     * adapter and reattaches every click listener, so a recycled holder always acts on the entity
     * it is currently showing.
     */
    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);

        // The view type is the item type of the entity bound to this holder, 20 or 71 as
        // registered in the constructor; any other type falls through the switch with only the
        // super binding done.
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            case 20:
                //主要是获取组控件
                final AppCompatTextView tvStoreName = holder.getView(R.id.tv_item_order_store_name);
                final AppCompatTextView tvState = holder.getView(R.id.tv_item_order_state);
                final RecyclerView rvGoodsList = holder.getView(R.id.rv_order_goods_list);
                final AppCompatTextView tvGoodsCount = holder.getView(R.id.tv_item_order_goods_count);
                final AppCompatTextView tvGoodsTotalPrice = holder.getView(R.id.tv_item_order_goods_total_price);
                final AppCompatTextView tvGoodsFreight = holder.getView(R.id.tv_item_order_goods_freight);
                final AppCompatTextView btnLeft = holder.getView(R.id.tv_order_left);
                final AppCompatTextView btnCenter = holder.getView(R.id.tv_order_center);
                final AppCompatTextView btnRight = holder.getView(R.id.tv_order_right);
                final AppCompatTextView tvRefundsResults = holder.getView(R.id.tv_item_order_goods_results);

                final int isParent = entity.getField(OrderFields.PARENT_IS_PARENT);
                final String storeName = entity.getField(OrderFields.PARENT_STORE_NAME);
                final JSONArray goodsList = entity.getField(OrderFields.PARENT_GOODS_LIST);
                // This local orderNo shadows the field; the goods rows get the parent order
                // number, not a per-store one.
                final String orderNo = entity.getField(OrderFields.PARENT_ORDER_NO);

                // Turns the raw goods array into type 69 entities that carry this order number; a
                // null array yields an empty nested list.
                final ArrayList<MultipleItemEntity> goodsItems = buildGoodsItems(goodsList, orderNo);

                rvGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
                // The outer row's layout position is passed to the nested adapter, so it can refer
                // to this order row by index. A new adapter and layout manager are created on
                // every bind.
                OrderGoodsListAdapter orderGoodsListAdapter =
                        new OrderGoodsListAdapter(goodsItems, delegate, holder.getLayoutPosition());
                rvGoodsList.setAdapter(orderGoodsListAdapter);
                // Keeps the nested goods list from taking focus in touch mode.
                rvGoodsList.setFocusableInTouchMode(false);

                //设置店铺名称
                tvStoreName.setText(storeName);
                //通过获取到的状态态来进行设置 UI
                final int status = entity.getField(OrderFields.PARENT_STATUS);
                // Both amounts come from the parent fields; the total label shows realPrice, and
                // dispatchPrice is shown separately as the freight included in it.
                final double realPrice = entity.getField(OrderFields.PARENT_REAL_PRICE);
                final double dispatchPrice = entity.getField(OrderFields.PARENT_DISPATCH_PRICE);
                // The count is unboxed to int before concatenation, so a value of 3 gives "共3种商品".
                final String goodsCount = "共" + (int) entity.getField(OrderFields.PARENT_SUM_GOODS)
                        + "种商品";
                tvGoodsCount.setText(goodsCount);
                final DecimalFormat format = new DecimalFormat("0.00");
                final String totalPrice = "合计：\u00A5" + format.format(realPrice);
                final String freight = "(含运费\u00A5" + format.format(dispatchPrice) + ")";
                tvGoodsTotalPrice.setText(totalPrice);
                tvGoodsFreight.setText(String.format(freight));

                // Must run on every bind: it first makes all views visible and then hides the ones
                // this status does not need, so a recycled holder does not keep the previous row's
                // hidden buttons.
                bindStatusButtons(btnLeft, btnCenter, btnRight, tvState, tvRefundsResults, status);

                // Each of the three listeners captures this row's entity and status. The handlers
                // switch on the status, so a tap on a button with no case for that status does
                // nothing.
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleGoodsAction(entity, status, btnLeft);
                    }
                });

                btnCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOrderActionDialog(status, btnCenter, entity, holder);
                    }
                });

                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleStoreAction(status, entity, holder);
                    }
                });

                // Opens the store page. The store id goes into the bundle under "id", which is the
                // key ShopDelegate reads for its arguments.
                tvStoreName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int storeId = entity.getField(OrderFields.STORE_ID);
                        final Bundle bundle = new Bundle();
                        final ShopDelegate shopDelegate = new ShopDelegate();
                        bundle.putInt("id", storeId);
                        shopDelegate.setArguments(bundle);
                        delegate.getSupportDelegate().start(shopDelegate);
                    }
                });

                break;
            // Merged order: one row lists several store sub-orders, while status, order number and
            // is_parent are read once from the parent entity.
            case 71:
                Log.e("OrderListAdapter", "多个店铺合并");
                final RecyclerView rvOrderMergeList = holder.getView(R.id.rv_order_merge_list);
                final AppCompatTextView tvOrderLeft = holder.getView(R.id.tv_order_left);
                final AppCompatTextView tvOrderCenter = holder.getView(R.id.tv_order_center);

                final AppCompatTextView tvMultipleOrderRight = holder.getView(R.id.tv_order_right);
                final AppCompatTextView tvMultipleRefundsResults = holder.getView(R.id.tv_item_order_goods_results);

                // A null stores array leaves the merged list empty, but the buttons below are
                // still set from the parent status.
                final JSONArray stores = (JSONArray) entity.getField(OrderFields.PARENT_STORES);
                final int status1 = entity.getField(OrderFields.PARENT_STATUS);
                final int isParent1 = entity.getField(OrderFields.PARENT_IS_PARENT);
                final String orderNo1 = entity.getField(OrderFields.PARENT_ORDER_NO);

                final ArrayList<MultipleItemEntity> mergeItems = new ArrayList<>();
                if (stores != null) {
                    final int storeSize = stores.size();
                    for (int x = 0; x < storeSize; x++) {
                        final JSONObject store = stores.getJSONObject(x);
                        // Each store object must contain every key read here. The values are
                        // copied into STORE_ fields so the nested row can show the store's own
                        // number, prices and status.
                        final String storeOrderNo = store.getString("order_no");
                        final double realPrice1 = store.getDouble("real_price");
                        final double dispatchPrice1 = store.getDouble("dispatch_price");
                        final int state = store.getInteger("status");
                        final int is_parent = store.getInteger("is_parent");
                        final String store_name = store.getString("store_name");
                        final int sumGoods = store.getInteger("sum_goods");
                        final int storeId = store.getInteger("id");
                        final JSONArray subGoodsList = store.getJSONArray("goods_list");
                        // Each store becomes a type 20 entity. The parent's is_parent flag and
                        // order number are also copied in, so any action taken from a store row
                        // refers to the merged order.
                        final MultipleItemEntity mergeStoreItem = MultipleItemEntity.builder()
                                .setItemType(20)
                                .setField(OrderFields.STORE_NAME, store_name)
                                .setField(OrderFields.STORE_ORDER_NO, storeOrderNo)
                                .setField(OrderFields.STORE_REAL_PRICE, realPrice1)
                                .setField(OrderFields.STORE_DISPATCH_PRICE, dispatchPrice1)
                                .setField(OrderFields.STORE_STATUS, state)
                                .setField(OrderFields.STORE_IS_PARENT, is_parent)
                                .setField(OrderFields.STORE_SUM_GOODS, sumGoods)
                                .setField(OrderFields.GOODS_LIST, subGoodsList)
                                .setField(OrderFields.STORE_ID, storeId)
                                .setField(OrderFields.PARENT_IS_PARENT, isParent1)
                                .setField(OrderFields.PARENT_ORDER_NO, orderNo1)
                                .build();

                        mergeItems.add(mergeStoreItem);
                    }
                }
                rvOrderMergeList.setLayoutManager(new LinearLayoutManager(mContext));
                // The outer layout position is handed to the nested adapter, as in the
                // single-store branch.
                MergeOrderListAdapter orderListAdapter = new MergeOrderListAdapter(mergeItems, delegate, holder.getLayoutPosition());
                rvOrderMergeList.setAdapter(orderListAdapter);
                // Holders are reused, so without this count check each rebind would add another
                // divider decoration to the same RecyclerView and the gaps would grow.
                if (rvOrderMergeList.getItemDecorationCount() == 0) {
                    rvOrderMergeList.addItemDecoration(BaseDecoration.create(mContext,
                            ContextCompat.getColor(mContext, R.color.app_background), 2));
                }
                // Keeps the nested store list from taking focus in touch mode.
                rvOrderMergeList.setFocusableInTouchMode(false);

                // Follows the same status table as bindStatusButtons. A status outside -2..3
                // leaves the three buttons visible and their texts as they were.
                tvOrderLeft.setVisibility(View.VISIBLE);
                tvOrderCenter.setVisibility(View.VISIBLE);
                tvMultipleOrderRight.setVisibility(View.VISIBLE);
                // The refund result text is hidden by default and only statuses -2 and -1 show it,
                // reading "退换成功".
                tvMultipleRefundsResults.setVisibility(View.GONE);
                // Unlike bindStatusButtons, this table keeps the right button visible for -2/-1
                // with the text "查看详情" and keeps all three buttons visible for status 3. There is
                // also no state label in the merged layout.
                switch (status1) {
                    case -2:
                    case -1:
                        tvOrderLeft.setVisibility(View.GONE);
                        tvOrderCenter.setVisibility(View.GONE);
                        tvMultipleOrderRight.setText("查看详情");

                        tvMultipleRefundsResults.setVisibility(View.VISIBLE);
                        tvMultipleRefundsResults.setText("退换成功");
                        break;
                    case 0:
                        tvOrderLeft.setVisibility(View.GONE);
                        tvOrderCenter.setText(mContext.getResources().getString(R.string.cancel_order));
                        tvMultipleOrderRight.setText(mContext.getResources().getString(R.string.pay));
                        break;
                    case 1:
                        tvOrderLeft.setVisibility(View.GONE);
                        tvOrderCenter.setVisibility(View.GONE);
                        tvMultipleOrderRight.setText("提醒发货");
                        break;
                    case 2:
                        tvOrderLeft.setText(mContext.getResources().getString(R.string.look_at_the_logistics));
                        tvOrderCenter.setVisibility(View.GONE);
                        tvMultipleOrderRight.setText(mContext.getResources().getString(R.string.confirm_collect_goods));
                        break;
                    case 3:
                        tvOrderLeft.setText(mContext.getResources().getString(R.string.delete_order));
                        tvOrderCenter.setText(mContext.getResources().getString(R.string.look_at_the_logistics));
                        tvMultipleOrderRight.setText(mContext.getResources().getString(R.string.evaluated));
                        break;
                }

                // The merged row sends its clicks to the same three handlers as the single-store
                // row, with the parent status and entity, so actions apply to the merged order
                // number.
                tvOrderLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleGoodsAction(entity, status1, tvOrderLeft);
                    }
                });

                tvOrderCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOrderActionDialog(status1, tvOrderCenter, entity, holder);
                    }
                });

                tvMultipleOrderRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleStoreAction(status1, entity, holder);
                    }
                });
                break;
        }
    }

    /**
     * Handles the right-hand button by status. 0 starts paying, 1 shows a reminder notice, 2 asks
     * for the password to confirm receipt, 3 opens the evaluation page, and -2/-1 open the
     * after-sale details. Other statuses do nothing.
     */
    private void handleStoreAction(int status, MultipleItemEntity entity, MultipleViewHolder holder) {
        final Bundle bundle = new Bundle();
        switch (status) {
            case 0:
                // This field is what payOrder later sends as order_no, so it must be set before
                // loadPayTypes runs.
                orderNo = entity.getField(OrderFields.PARENT_ORDER_NO);
                // A fresh map per pay flow, so a pay_password entered in an earlier attempt is not
                // sent again.
                payParams = new WeakHashMap<>();
                loadPayTypes(holder);
                break;
            case 1:
                // Status 1 makes no request. It only shows a one-button notice; content, cancel
                // and divider are hidden, and confirm dismisses it.
                final AlertDialog remindDialog =
                        DialogUtils.showFullWidthDialog(mContext, R.layout.info_hints_layout, Gravity.CENTER);
                final AppCompatTextView tvTitle = remindDialog.findViewById(R.id.tv_hints_title);
                tvTitle.setText("已提醒卖家发货");
                remindDialog.findViewById(R.id.tv_hints_content).setVisibility(View.GONE);
                remindDialog.findViewById(R.id.tv_hints_cancel).setVisibility(View.GONE);
                remindDialog.findViewById(R.id.view_line).setVisibility(View.GONE);

                remindDialog.findViewById(R.id.tv_hints_confirm)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                remindDialog.dismiss();
                            }
                        });
                break;
            case 2:
                //确认收货
                final double realPrice = entity.getField(OrderFields.PARENT_REAL_PRICE);
                final JSONArray goodList = entity.getField(OrderFields.PARENT_GOODS_LIST);

                final AlertDialog confirmationDialog = DialogUtils.showFullWidthDialog(mContext,
                        R.layout.confirmation_of_receipt_dialog, Gravity.CENTER);
                final AppCompatTextView tvConfirmationGoodsPrice =
                        confirmationDialog.findViewById(R.id.tv_confirmation_goods_price);
                final AppCompatTextView tvConfirmationGoodsName =
                        confirmationDialog.findViewById(R.id.tv_confirmation_goods_name);
                final AppCompatEditText etInputPassword = confirmationDialog.findViewById(R.id.et_input_password);

                final DecimalFormat format1 = new DecimalFormat("0.00");
                tvConfirmationGoodsPrice.setText(format1.format(realPrice));
                // With a null or empty goods list, the name view keeps whatever text its layout
                // gives it.
                if (goodList != null && goodList.size() > 0) {
                    tvConfirmationGoodsName.setText(goodList.getJSONObject(0).getString("name"));

                }
                confirmationDialog.findViewById(R.id.tv_confirmation_cancel)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmationDialog.dismiss();
                            }
                        });
                // The confirm button does not submit. It closes the dialog and opens
                // ForgetPasswordDelegate; submitting happens through the password field watcher
                // below.
                confirmationDialog.findViewById(R.id.tv_confirmation_confirm)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmationDialog.dismiss();
                                delegate.getSupportDelegate().start(new ForgetPasswordDelegate());
                            }
                        });
                etInputPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Fires on every edit, and submits as soon as the field holds exactly 6
                        // characters. For example, typing "12345" does nothing, and typing a sixth
                        // digit calls confirmReceipt with "123456".
                        if (etInputPassword.getText().length() == 6) {
                            final String orderNo1 = entity.getField(OrderFields.PARENT_ORDER_NO);
                            // The row position is taken at the moment of submission and later
                            // passed to the removal callback.
                            confirmReceipt(etInputPassword, confirmationDialog, orderNo1,
                                    etInputPassword.getText().toString(), holder.getLayoutPosition());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                break;
            case 3:
                final OrderEvaluateDelegate evaluateDelegate = new OrderEvaluateDelegate();
                // The whole row entity is passed as a Parcelable under "evaluate" for the
                // evaluation page to read.
                bundle.putParcelable("evaluate", entity);
                evaluateDelegate.setArguments(bundle);
                delegate.getSupportDelegate().start(evaluateDelegate);
                break;
            case -2:
            case -1:
                // The after-sale page gets the same entity twice: inside a one-element list under
                // "order_details" and alone under "entity".
                final ArrayList<MultipleItemEntity> items = new ArrayList<>();
                items.add(entity);
                bundle.putParcelableArrayList("order_details", items);
                bundle.putParcelable("entity", entity);
                final OrderAfterSaleDetailsDelegate afterSaleDetailsDelegate =
                        new OrderAfterSaleDetailsDelegate();
                afterSaleDetailsDelegate.setArguments(bundle);
                delegate.getSupportDelegate().start(afterSaleDetailsDelegate);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the order number and the 6-character password to finishOrder. On success it shows a
     * toast, closes the dialog and removes the row at position through the registered callback. A
     * server-side rejection shows the server message and clears the field for a new try.
     */
    private void confirmReceipt(AppCompatEditText passwordView,
                                final AlertDialog alertDialog,
                                final String orderNo, final String password, final int position) {
        ApiRequest.newBuilder()
                .url("v1/order/finishOrder")
                .param("token", token)
                .param("order_no", orderNo)
                .param("password", password)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject jsonObject = JSON.parseObject(response);
                        // A response that parses to null counts as failure and leaves the dialog
                        // open.
                        if (jsonObject != null) {
                            final int errorCode = jsonObject.getInteger("errorCode");
                            final String msg = jsonObject.getString("msg");
                            if (errorCode == 0) {
                                ToastUtil.showToast(mContext, "确认收货成功!");
                                alertDialog.dismiss();
                                final EventCallback eventCallback =
                                        CallbackRegistry.getInstance()
                                                .getCallback(CallbackType.REMOVE_ADAPTER_POSITION);

                                if (eventCallback != null) {
                                    // If no callback is registered under REMOVE_ADAPTER_POSITION,
                                    // the order is confirmed on the server but the row stays in
                                    // the list.
                                    eventCallback.executeCallback(position);
                                }
                            } else {
                                ToastUtil.showToast(mContext, msg);
                                // Clearing the text fires the watcher again with length 0, which
                                // is below 6, so no second request is sent.
                                passwordView.setText("");
                            }
                        } else {
                            ToastUtil.showToast(mContext, "确认收货失败!");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Error and failure callbacks only toast; the dialog and the typed
                        // password stay as they are.
                        ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(mContext, "网络异常,请检查网络状态");
                    }
                })
                .build()
                .post();
    }

    /**
     * Fetches the available pay types, with no token, and shows them in a bottom dialog as type 73
     * rows. Picking one sets payType and goes on to the password dialog for pay_id 3, or straight
     * to payOrder for any other id.
     */
    private void loadPayTypes(final MultipleViewHolder holder) {
        ApiRequest.newBuilder()
                .url("v1/order/getPayType")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject result = JSON.parseObject(response);
                        final int errorCode = result.getInteger("errorCode");
                        // A non-zero errorCode ends the flow silently: no dialog and no toast.
                        if (errorCode == 0) {
                            final ArrayList<MultipleItemEntity> items = new ArrayList<>();
                            final JSONArray data = JSON.parseObject(response).getJSONArray("data");
                            if (data != null) {
                                final int size = data.size();
                                for (int i = 0; i < size; i++) {
                                    final JSONObject object = data.getJSONObject(i);
                                    final String title = object.getString("name");
                                    final int id = object.getInteger("pay_id");

                                    // pay_id 1 and 2 get their own icons; every other id uses this
                                    // default icon.
                                    int drawableId = R.mipmap.putforward_icon_goba;

                                    if (id == 1) {
                                        //支付宝
                                        drawableId = R.mipmap.putforward_icon_alipay;
                                    } else if (id == 2) {
                                        drawableId = R.mipmap.putforward_icon_wechat;
                                    }

                                    // The price is stored on each row for DistributionAdapter to
                                    // use; payOrder does not send it.
                                    final double price = object.getDouble("price");

                                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                                            .setItemType(73)
                                            .setField(DistributionFieldKeys.ID, id)
                                            .setField(DistributionFieldKeys.NAME, title)
                                            .setField(DistributionFieldKeys.PRICE, price)
                                            .setField(DistributionFieldKeys.IMAGE, drawableId)
                                            .build();
                                    // Rows with pay_id 2 are built but never added, so that pay
                                    // type cannot be chosen here; the other rows keep the server's
                                    // order.
                                    if (id != 2) {
                                        items.add(entity);
                                    }
                                }
                            }
                            // The dialog is shown even when data is null, and then its list is
                            // empty.
                            final AlertDialog payDialog =
                                    DialogUtils.showBottomDialog(mContext, R.layout.industry_selection_popupwindow,
                                            1.0f);
                            final RecyclerView rvPayList = payDialog.findViewById(R.id.rv_industry);
                            rvPayList.setLayoutManager(new LinearLayoutManager(mContext));
                            final DistributionAdapter adapter = new DistributionAdapter(items);
                            rvPayList.setAdapter(adapter);
                            rvPayList.addOnItemTouchListener(new SimpleClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    //当点击时，让dialog消失
                                    payDialog.dismiss();
                                    //获取到当前点击的entity对象
                                    final MultipleItemEntity entity =
                                            (MultipleItemEntity) adapter.getData().get(position);
                                    //获取values中需要的值
                                    payType = entity.getField(DistributionFieldKeys.ID);

                                    // Pay type 3 needs the pay password first, and
                                    // showPasswordDialog calls payOrder once 6 digits are entered.
                                    if (payType == 3) {
                                        final AlertDialog passwordDialog = DialogUtils.showFullWidthDialog(mContext, R.layout.dialog_password, Gravity.BOTTOM);
                                        showPasswordDialog(passwordDialog, holder);
                                    } else {
                                        payOrder(holder);
                                    }

                                }

                                @Override
                                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                                }

                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                }

                                @Override
                                public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                                }
                            });
                            // Cancel only closes the dialog; orderNo and payParams keep the values
                            // set for this flow.
                            payDialog.findViewById(R.id.tv_cancel)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            payDialog.dismiss();
                                        }
                                    });
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(mContext, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .get();
    }

    /**
     * Handles the center button by status. 0 asks before cancelling, 2 asks about extending the
     * receipt time, and 3 opens logistics. Other statuses do nothing.
     */
    private void showOrderActionDialog(int status, AppCompatTextView btnCenter,
                                       MultipleItemEntity entity,
                                       final MultipleViewHolder holder) {
        switch (status) {
            case 0:
                final AlertDialog cancelOrderDialog = DialogUtils.showFullWidthDialog(mContext, R.layout.info_hints_layout, Gravity.CENTER);
                final AppCompatTextView tvCancelOrderTitle = cancelOrderDialog.findViewById(R.id.tv_hints_title);
                final AppCompatTextView tvCancelOrderContent = cancelOrderDialog.findViewById(R.id.tv_hints_content);
                tvCancelOrderTitle.setText("确认取消订单？");
                tvCancelOrderContent.setVisibility(View.GONE);

                cancelOrderDialog.findViewById(R.id.tv_hints_cancel)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrderDialog.dismiss();
                            }
                        });

                cancelOrderDialog.findViewById(R.id.tv_hints_confirm)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Position and order number are read when confirm is tapped, so
                                // cancelOrder removes the row at its position at that moment.
                                final int position = holder.getLayoutPosition();
                                final String orderNo = entity.getField(OrderFields.PARENT_ORDER_NO);
                                cancelOrder(position, orderNo);
                                cancelOrderDialog.dismiss();
                            }
                        });
                break;
            case 2:
                // Both buttons of this dialog only dismiss it; no request is sent and the order is
                // left unchanged.
                AlertDialog extendTimeDialog = DialogUtils.showFullWidthDialog(mContext, R.layout.info_hints_layout, Gravity.CENTER);
                final AppCompatTextView tvTitle = extendTimeDialog.findViewById(R.id.tv_hints_title);
                final AppCompatTextView tvContent = extendTimeDialog.findViewById(R.id.tv_hints_content);
                tvTitle.setText("确认延长收货时间?");
                tvContent.setText("每笔订单只能延长一次哦，延长时间为3天");
                extendTimeDialog.findViewById(R.id.tv_hints_cancel)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                extendTimeDialog.dismiss();
                            }
                        });

                extendTimeDialog.findViewById(R.id.tv_hints_confirm)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                extendTimeDialog.dismiss();
                            }
                        });
                break;
            case 3:
                final String orderNo = entity.getField(OrderFields.PARENT_ORDER_NO);
                // The button is disabled before openLogistics runs, and openLogistics enables it
                // again before it starts the logistics page.
                btnCenter.setFocusable(false);
                btnCenter.setEnabled(false);
                openLogistics(btnCenter, orderNo);
                break;
        }
    }

    /**
     * Handles the left button. Status 2 opens logistics for the parent order number, status 3 only
     * shows a "coming soon" toast, and other statuses do nothing.
     */
    private void handleGoodsAction(MultipleItemEntity entity, int status, AppCompatTextView btnLeft) {
        switch (status) {
            case 2://查看物流信息

                final String orderNo = entity.getField(OrderFields.PARENT_ORDER_NO);
                // Same disable-then-open sequence as the center button. openLogistics turns the
                // button back on before navigating.
                btnLeft.setEnabled(false);
                btnLeft.setFocusable(false);
                openLogistics(btnLeft, orderNo);

                break;
            case 3:
                ToastUtil.showToast(mContext, "敬请期待!");
                break;
        }

    }

    /**
     * 底部条目的状态的设置,设置哪些按钮可以显示,哪些按钮不可以显示
     * 状态: -2/-1 交易关闭, 0 待付款, 1 待发货, 2 待收货, 3 待评价
     */
    private void bindStatusButtons(AppCompatTextView leftBtn, AppCompatTextView centerBtn,
                                   AppCompatTextView rightBtn, AppCompatTextView tvState, AppCompatTextView tvRefundsResults,
                                   int status) {
        // Every view is made visible first and each case then hides what it does not use. Without
        // this reset a recycled holder would keep the previous row's hidden views.
        tvState.setVisibility(View.VISIBLE);

        leftBtn.setVisibility(View.VISIBLE);
        centerBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);

        tvRefundsResults.setVisibility(View.GONE);

        // The net result per status: -2/-1 hide all three buttons and label the row "交易关闭". 0
        // shows cancel and pay. 1 shows only the reminder. 2 shows logistics and confirm receipt.
        // 3 hides the label and all buttons. Any other status leaves every view visible with its
        // old text.
        switch (status) {
            case -2:
            case -1:
                leftBtn.setVisibility(View.GONE);
                centerBtn.setVisibility(View.GONE);
                rightBtn.setText("查看详情");

                rightBtn.setVisibility(View.GONE);

                tvState.setText("交易关闭");

                break;
            case 0:
                leftBtn.setVisibility(View.GONE);
                centerBtn.setText(mContext.getResources().getString(R.string.cancel_order));
                rightBtn.setText(mContext.getResources().getString(R.string.pay));
                tvState.setText(R.string.pending_payment);
                break;
            case 1:
                leftBtn.setVisibility(View.GONE);
                centerBtn.setVisibility(View.GONE);
                rightBtn.setText("提醒发货");
                tvState.setText(mContext.getResources().getString(R.string.pending_delivery));
                break;
            case 2:
                leftBtn.setText(mContext.getResources().getString(R.string.look_at_the_logistics));
                centerBtn.setVisibility(View.GONE);
                rightBtn.setText(mContext.getResources().getString(R.string.confirm_collect_goods));
                tvState.setText(mContext.getResources().getString(R.string.pending_received_goods));
                break;
            case 3:
                // The texts are set and then every view is hidden, so a status 3 row shows no
                // state label and no buttons.
                leftBtn.setText(mContext.getResources().getString(R.string.delete_order));
                centerBtn.setText(mContext.getResources().getString(R.string.look_at_the_logistics));
                rightBtn.setText(mContext.getResources().getString(R.string.evaluated));
                tvState.setText(mContext.getResources().getString(R.string.wait_evaluated));

                tvState.setVisibility(View.GONE);
                leftBtn.setVisibility(View.GONE);
                centerBtn.setVisibility(View.GONE);
                rightBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts the cancel request with an empty reason. On errorCode 0 it asks the registered
     * callback to remove the row at position; otherwise it shows the server's msg.
     */
    private void cancelOrder(final int position, String orderNo) {
        ApiRequest.newBuilder()
                .url("v1/order/cancelOrder")
                .param("token", token)
                .param("order_no", orderNo)
                .param("cancel_reason", "")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed again for msg only when the code is non-zero.
                        final int errorCode = JSON.parseObject(response)
                                .getInteger("errorCode");

                        if (errorCode == 0) {
                            final EventCallback eventCallback =
                                    CallbackRegistry.getInstance()
                                            .getCallback(CallbackType.REMOVE_ADAPTER_POSITION);

                            if (eventCallback != null) {
                                // Without a registered callback the order is cancelled on the
                                // server but the row stays.
                                eventCallback.executeCallback(position);
                            }
                        } else {
                            final String errorMsg = JSON.parseObject(response).getString("msg");
                            ToastUtil.showToast(mContext, errorMsg);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(mContext, "网络连接异常,请检查网络状态!");
                    }
                })
                .build()
                .post();

    }


    /**
     * 通过子商品列表构建"条目", 返回一个可以放进 mData 的数组
     */
    static ArrayList<MultipleItemEntity> buildGoodsItems(JSONArray goods, String orderNo) {
        final ArrayList<MultipleItemEntity> items = new ArrayList<>();

        if (goods != null) {
            final int size = goods.size();

            for (int i = 0; i < size; i++) {
                final JSONObject object = goods.getJSONObject(i);
                // Each goods object must contain img_url, name, option_name, total and real_price.
                String imageUrl = object.getString("img_url");
                final String goodsName = object.getString("name");
                final String option_name = object.getString("option_name");
                final int total = object.getInteger("total");
                final double price = object.getDouble("real_price");

                // Any URL that already contains "http", which covers both http and https, is kept.
                // A relative path such as "a/b.jpg" gets the fixed files base address put in front
                // of it.
                if (!imageUrl.contains("http")) {
                    imageUrl = "https://www.shop.example/files/" + imageUrl;
                }

                // Type 69 is the goods row type; each row also carries the order number so the
                // goods adapter can refer back to the order.
                final MultipleItemEntity entityI = MultipleItemEntity.builder()
                        .setItemType(69)
                        .setField(OrderItemFields.GOODS_IMG_URL, imageUrl)
                        .setField(OrderItemFields.GOODS_NAME, goodsName)
                        .setField(OrderItemFields.GOODS_OPTION_NAME, option_name)
                        .setField(OrderItemFields.GOODS_TOTAL, total)
                        .setField(OrderItemFields.GOODS_PRICE, price)
                        .setField(OrderItemFields.ORDER_NO, orderNo)
                        .build();

                items.add(entityI);
            }
        }

        return items;
    }

    /**
     * Sets up the pay password dialog. It cannot be dismissed by back or by touching outside; it
     * closes only through the close icon, the forget-password link, or a completed 6-digit
     * password, which then triggers payOrder.
     */
    private void showPasswordDialog(final AlertDialog dialog, final MultipleViewHolder holder) {
        PasswordView passwordView = dialog.findViewById(R.id.view_password);
        dialog.setCancelable(false);
        passwordView.getCloseImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        passwordView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link navigates through the parent fragment's support delegate, unlike the
                // other pages here, which start from the host fragment directly.
                delegate.getParentDelegate().getSupportDelegate().start(new ForgetPasswordDelegate());
                dialog.dismiss();
            }
        });
        passwordView.getPswView().setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void a(String psw) {
                // Reads the password from the PasswordView rather than the psw argument, and acts
                // only at exactly 6 characters. For example, after "123456" the dialog closes,
                // pay_password is stored and payOrder runs.
                if (passwordView.getPassword().length() == 6) {
                    dialog.dismiss();
                    // payParams must already be the map created in handleStoreAction status 0,
                    // because this call writes into it.
                    payParams.put("pay_password", passwordView.getPassword());
                    payOrder(holder);
                }
            }

            @Override
            public void b(String psw) {
            }
        });
    }

    /**
     * Completes payParams and posts payOrder. On errorCode 0 the returned data goes to PayLauncher
     * for pay type 1 or 2; any other type is treated as paid at once, refreshing the balance and
     * removing the row. A non-zero code shows the server message.
     */
    private void payOrder(MultipleViewHolder holder) {
        // These puts overwrite keys of the same name, so a repeated call in the same flow sends
        // the latest token, type and order number.
        payParams.put("token", token);
        payParams.put("pay_type", payType);
        payParams.put("order_no", orderNo);

        // Stored before the request, because the PayCallback methods that run after pay type 1 get
        // no position of their own.
        removePosition = holder.getLayoutPosition();
        ApiRequest.newBuilder()
                .url("v1/order/payOrder")
                .params(payParams)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject != null) {
                            final int errorCode = jsonObject.getInteger("errorCode");
                            final String msg = jsonObject.getString("msg");

                            if (errorCode == 0) {
                                final String data = jsonObject.getString("data");
                                // Type 1 hands the server data to PayLauncher with this adapter as
                                // the callback, so the result arrives in onSuccess2, onPending,
                                // onFailure2, onCancel or onNetworkError.
                                if (payType == 1) {
                                    //调用支付宝进行支付
                                    PayLauncher.create(delegate)
                                            .setCallback(OrderListAdapter.this)
                                            .startAlipay(data);
                                } else if (payType == 2) {
                                    //微信支付
                                    PayLauncher.startWeChatPay(data);
                                    //要监听到支付结果,来进行 Ui 状态的改变

                                    WXApiManager.getInstance().setPayCallback(new WeChatPayListener() {
                                        @Override
                                        public void onPaySuccess() {
                                            ToastUtil.showToast(mContext, "支付成功!");
                                            //发送通知给全局的 Dalegate
                                            final EventCallback callback =
                                                    CallbackRegistry.getInstance()
                                                            .getCallback(CallbackType.REMOVE_ADAPTER_POSITION);
                                            if (callback != null) {
                                                callback.executeCallback(holder.getLayoutPosition());
                                            }
                                        }

                                        @Override
                                        public void onPayCancel() {
                                            ToastUtil.showToast(mContext, "支付取消!");
                                        }

                                        @Override
                                        public void onPayFailure() {
                                            ToastUtil.showToast(mContext, "支付失败!");
                                        }
                                    });
                                } else {
                                    //这里通过全局管理器来获取回调,来刷新数据
                                    final EventCallback balanceCallback =
                                            CallbackRegistry.getInstance()
                                                    .getCallback(CallbackType.BALANCE);
                                    if (balanceCallback != null) {
                                        balanceCallback.executeCallback(true);
                                    }

                                    final EventCallback backCallback =
                                            CallbackRegistry.getInstance()
                                                    .getCallback(CallbackType.REMOVE_ADAPTER_POSITION);
                                    if (backCallback != null) {
                                        backCallback.executeCallback(holder.getLayoutPosition());
                                    }

                                    ToastUtil.showToast(mContext, "支付成功!");
                                }
                            } else {
                                // A non-zero errorCode shows the server message; payParams keeps
                                // its keys, including any pay_password.
                                ToastUtil.showToast(mContext, msg);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(mContext, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    /**
     * Enables the button again, then starts the logistics page with type 1 and the order number.
     * Callers disable the button first, so it is briefly off only during this call.
     */
    private void openLogistics(final AppCompatTextView appCompatTextView, final String orderNo) {
        appCompatTextView.setEnabled(true);
        appCompatTextView.setFocusable(true);
        final LookAtTheLogisticsDelegate delegate = new LookAtTheLogisticsDelegate();
        final Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("order_no", orderNo);
        delegate.setArguments(bundle);
        // this.delegate is needed because the local variable named delegate shadows the host
        // fragment field.
        this.delegate.getSupportDelegate().start(delegate);


    }

    /**
     * Called after a type 1 payment succeeds; it removes the row saved in removePosition through
     * the REMOVE_ADAPTER_POSITION callback, if one is registered.
     */
    @Override
    public void onSuccess2() {
        ToastUtil.showToast(mContext, "支付成功!");
        final EventCallback callback =
                CallbackRegistry.getInstance()
                        .getCallback(CallbackType.REMOVE_ADAPTER_POSITION);

        if (callback != null) {
            callback.executeCallback(removePosition);
        }
    }

    /**
     * onPending, onFailure2, onCancel and onNetworkError only show a toast and leave the row in
     * place.
     */
    @Override
    public void onPending() {
        ToastUtil.showToast(mContext, "支付中!");
    }

    @Override
    public void onFailure2() {
        ToastUtil.showToast(mContext, "支付失败!");
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(mContext, "支付取消!");
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(mContext, "网络异常,请检查网络状态!");
    }
}
