/*
 * Shows one order fetched by its order number and lets the user act on it according to its status:
 * cancel, pay, confirm receipt, view logistics or evaluate. initView reads the arguments and calls
 * loadOrderDetail, whose success path hands the JSON to onWithdraw; onWithdraw fills the adapter
 * rows and labels and sets the bottom buttons. Payment runs in order: the pay button creates
 * payParams, showPayTypeDialog sets payType, an optional password dialog adds a password, then
 * submitPayment posts everything. After a cancel, receipt or payment succeeds, the screen notifies
 * listeners found in CallbackRegistry, passing the list position and, when opened from order
 * confirmation, a close signal, then pops itself.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.details;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jungly.gridpasswordview.GridPasswordView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.logistics.LookAtTheLogisticsDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder.DistributionAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder.DistributionFieldKeys;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.evaluate.OrderEvaluateDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ForgetPasswordDelegate;
import velvilin.dalralio.com.velvilin.ec.pay.PayCallback;
import velvilin.dalralio.com.velvilin.ec.pay.PayLauncher;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.widget.board.PasswordView;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;
import velvilin.dalralio.com.velvilin.weChat.callback.WeChatPayListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Implements PayCallback so that PayLauncher.create(this).setCallback(this) in submitPayment
 * reports the startAlipay result back to onSuccess2, onPending, onFailure2, onCancel and
 * onNetworkError.
 */
public class OrderDetailsDelegate extends StatusBarFragment implements PayCallback {

    @BindView(R2.id.iv_back)
    AppCompatImageView mBack = null;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    /**
     * Index of this order in the list screen that opened it. It is sent to the
     * REMOVE_ADAPTER_POSITION listener after a successful action. Bundle.getInt returns 0 when
     * "position" is missing, so the -1 default only lasts until initView runs.
     */
    private int position = -1;

    @BindView(R2.id.iv_order_state_details)
    AppCompatImageView mIvOrderStateDetails = null;

    @BindView(R2.id.tv_order_state_details)
    AppCompatTextView mTvOrderStateDetails = null;

    @BindView(R2.id.tv_time_details)
    AppCompatTextView mTvTimeDetails = null;

    @BindView(R2.id.tv_consignee_name)
    AppCompatTextView mTvConsigneeName = null;

    @BindView(R2.id.tv_consignee_phone)
    AppCompatTextView mTvConsigneePhone = null;

    @BindView(R2.id.tv_consignee_address)
    AppCompatTextView mTvConsigneeAddress = null;

    @BindView(R2.id.rv_order_details)
    RecyclerView mRecyclerView = null;

    @BindView(R2.id.tv_order_details_total_price)
    AppCompatTextView mTvOrderDetailsTotalPrice = null;

    @BindView(R2.id.tv_order_details_freight)
    AppCompatTextView mTvOrderDetailsFreight = null;

    @BindView(R2.id.tv_order_details_need_total_price)
    AppCompatTextView mTvOrderDetailsNeedTotalPrice = null;

    /**
     * Order number label, filled from the response's order_no. onCopyOrderNumberClick copies its
     * trimmed text.
     */
    @BindView(2131494193)
    AppCompatTextView mTvOrderDetailsNumber = null;

    @BindView(R2.id.tv_order_create_time)
    AppCompatTextView mTvOrderCreateTime = null;

    @BindView(R2.id.layout_logistics_info_details)
    RelativeLayout mLogisticsLayout = null;

    @BindView(R2.id.tv_order_details_left)
    AppCompatTextView mTvOrderDetailsLeft = null;

    @BindView(R2.id.tv_order_details_center)
    AppCompatTextView mTvOrderDetailsCenter = null;

    @BindView(R2.id.tv_order_details_right)
    AppCompatTextView mTvOrderDetailsRight = null;

    @BindView(R2.id.rootLayout)
    RelativeLayout mRootLayout = null;

    /**
     * Holds the rows built by onWithdraw. Row 0 is read again by the confirm-receipt dialog for
     * the goods summary and by the evaluate action as a Parcelable.
     */
    private OrderDetialsAdapter orderDetailsAdapter;

    private static final String TAG = "OrderDetailsDelegate";
    /**
     * Status from the last detail response. The switch in onWithdraw uses it to pick the icon, the
     * caption and the button setup.
     */
    private int orderStatus;
    private String token;
    private String orderNo;
    /**
     * Request parameters for v1/order/payOrder. The pay button creates a fresh map on each tap, so
     * a password typed in an earlier attempt is not sent again. setupPasswordDialog adds
     * pay_password. submitPayment adds token, pay_type and order_no, so the map must exist before
     * either of them runs.
     */
    private WeakHashMap<String, Object> payParams;
    /**
     * True when the "confirmation_order_delegate" argument was set. Back, cancel and payment
     * success then also fire the CLOSE_CONFIRM_ORDER_DELEGATE callback with true.
     */
    private boolean fromConfirmOrder;
    /**
     * pay_id of the row picked in the pay-type dialog. submitPayment branches on it: 1 goes
     * through PayLauncher.startAlipay, 2 through startWeChatPay, and any other value is treated as
     * settled by the server. Type 3 asks for the payment password first.
     */
    private int payType;

    /**
     * Overlay views inflated once in initStateViews. They are added to and removed from
     * mRootLayout on top of the order content.
     */
    private View loadingView;
    private View errorView;
    private View emptyView;


    @OnClick(R2.id.iv_back)
    void onBackClick() {
        // Before leaving, tells the order-confirmation listener (when this screen was opened from
        // it) by passing true. The pop then closes this screen through its parent delegate.
        if (fromConfirmOrder) {
            EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (callback != null) {
                callback.executeCallback(true);
            }
        }
        getParentDelegate().pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Same notice as the back icon. It returns super's result, so normal back handling still
        // decides whether the event is consumed.
        if (fromConfirmOrder) {
            EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (callback != null) {
                callback.executeCallback(true);
            }
        }
        return super.onBackPressedSupport();
    }

    @OnClick(R2.id.tv_copy)
    void onCopyOrderNumberClick() {
        // Puts the displayed order number, trimmed, on the system clipboard through the framework
        // ClipboardManager. The toast then confirms the copy.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(mTvOrderDetailsNumber.getText().toString().trim());
        ToastUtil.showToast(activity, "订单号已复制成功!");
    }


    /**
     * Expected argument keys are "orderNo", "position" and "confirmation_order_delegate". All
     * three are read in initView.
     */
    public static OrderDetailsDelegate newInstance(Bundle args) {
        final OrderDetailsDelegate delegate = new OrderDetailsDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_order_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters here. The state views and the adapter must exist before loadOrderDetail,
        // because its callbacks remove loadingView and call setNewData on orderDetailsAdapter.
        mBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.order_details));

        initStateViews();


        initRecyclerView();

        // The token comes from the PersonalInfo singleton at view creation. The same value is
        // reused by every later request on this screen.
        token = PersonalInfo.getInstance().getToken();
        orderNo = getArguments().getString("orderNo");
        position = getArguments().getInt("position");
        // Defaults to false when the key is absent, so a caller that is not the confirm-order
        // screen need not set it.
        fromConfirmOrder = getArguments().getBoolean("confirmation_order_delegate", false);

        loadOrderDetail(orderNo, token);
    }

    //初始化三个状态布局
    private void initStateViews() {
        // Inflating against the root's parent lets the layouts resolve their layout params.
        // attachToRoot is false, so nothing is shown until addView is called on mRootLayout.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRootLayout.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRootLayout.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRootLayout.getParent(), false);

        //设置布局页面充满父控件
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(params);
        errorView.setLayoutParams(params);
        emptyView.setLayoutParams(params);


        // Only the loading view is attached at start. It covers the content until a callback of
        // loadOrderDetail removes it.
        mRootLayout.addView(loadingView);//默认加载视图


        //错误布局的点击事件触发重新加载
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrderDetail(orderNo, token);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderDetailsAdapter = new OrderDetialsAdapter(null, this);
        mRecyclerView.setAdapter(orderDetailsAdapter);
    }

    /**
     * GET v1/order/detailByUser with token and order_no. Each callback first removes all three
     * overlays. removeView on a view that is not a child does nothing, so this is harmless
     * whichever one is showing. Error and failure then re-add errorView; removing it first avoids
     * adding a view that already has a parent, which Android rejects with an exception.
     */
    private void loadOrderDetail(String orderNo, String token) {
        ApiRequest.newBuilder()
                .url("v1/order/detailByUser")
                .params("token", token)
                .params("order_no", orderNo)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (mRootLayout != null) {
                            mRootLayout.removeView(loadingView);
                            mRootLayout.removeView(errorView);
                            mRootLayout.removeView(emptyView);
                        }
                        // If the root view field is null, the response is dropped without being
                        // parsed or touching any label.
                        if (mRootLayout == null)
                            return;
                        // The body is parsed twice, once for each field. errorCode 0 means success
                        // and leads to onWithdraw; any other code shows the server's msg and
                        // leaves the page empty, since the loading overlay is already removed.
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        String msg = JSON.parseObject(response).getString("msg");
                        if (errorCode == 0)
                            onWithdraw(response);
                        else
                            ToastUtil.showToast(activity, msg);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (mRootLayout != null) {
                            mRootLayout.removeView(loadingView);
                            mRootLayout.removeView(errorView);
                            mRootLayout.removeView(emptyView);
                            mRootLayout.addView(errorView);
                        }
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (mRootLayout != null) {
                            mRootLayout.removeView(loadingView);
                            mRootLayout.removeView(errorView);
                            mRootLayout.removeView(emptyView);
                            mRootLayout.addView(errorView);
                        }
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .get();
    }

    /**
     * Reads "data" and, when present, builds the adapter rows, the consignee and price labels and
     * the status buttons. If data is null, nothing on screen changes. The local orderNo shadows
     * the field, so the listeners created below capture the response's number, while openLogistics
     * uses the argument's.
     */
    private void onWithdraw(String response) {
        JSONObject data = JSON.parseObject(response).getJSONObject("data");
        if (data != null) {
            String orderNo = data.getString("order_no");
            String createTime = data.getString("create_time");
            String goodsPrice = data.getString("goods_price");
            String realPrice = data.getString("real_price");
            String dispatchPrice = data.getString("dispatch_price");
            // Stored in the field so the switch below can read it. The nested store rows carry
            // their own status2 instead.
            orderStatus = data.getInteger("status");
            int isParent = data.getInteger("is_parent");
            String storeName = data.getString("store_name");
            String sid = data.getString("sid");
            // The consignee block is read outside the parent/child branch, so the same address
            // fills the header for both kinds of order.
            JSONObject address = data.getJSONObject("address");
            String realname = address.getString("realname");
            String mobile = address.getString("mobile");
            String detailAddress = address.getString("address");
            String provinceName = address.getString("province_name");
            String cityName = address.getString("city_name");
            String areaName = address.getString("area_name");

            final ArrayList<MultipleItemEntity> entities = new ArrayList<>();
            // When is_parent is 1, the order is split per store: each element of "stores" becomes
            // its own row of item type 21 with that store's numbers and goods. For example, two
            // stores give two rows, while the header labels still show the top-level totals.
            if (isParent == 1) {
                JSONArray storesArray = data.getJSONArray("stores");
                if (storesArray != null) {
                    int size = storesArray.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject store = storesArray.getJSONObject(i);
                        String orderNo2 = store.getString("order_no");
                        String createTime2 = store.getString("create_time");
                        String goodsPrice2 = store.getString("goods_price");
                        String realPrice2 = store.getString("real_price");
                        String dispatchPrice2 = store.getString("dispatch_price");
                        int status2 = store.getInteger("status");
                        int isParent2 = store.getInteger("is_parent");
                        String storeName2 = store.getString("store_name");
                        String sid2 = store.getString("sid");
                        JSONArray goodsList2 = store.getJSONArray("goods_list");

                        entities.add(
                                MultipleItemEntity.builder()
                                        .setItemType(21)
                                        .setField(OrderDetailsFields.ORDER_NO, orderNo2)
                                        .setField(OrderDetailsFields.CREATE_TIME, createTime2)
                                        .setField(OrderDetailsFields.GOODS_PRICE, goodsPrice2)
                                        .setField(OrderDetailsFields.REAL_PRICE, realPrice2)
                                        .setField(OrderDetailsFields.DISPATCH_PRICE, dispatchPrice2)
                                        .setField(OrderDetailsFields.STATUS, status2)
                                        .setField(OrderDetailsFields.IS_PARENT, isParent2)
                                        .setField(OrderDetailsFields.STORE_NAME, storeName2)
                                        .setField(OrderDetailsFields.SID, sid2)
                                        .setField(OrderDetailsFields.GOODS_LIST, goodsList2)
                                        .build()
                        );
                    }
                    // setNewData runs only when "stores" is present. Without it, the adapter keeps
                    // whatever rows it already had.
                    orderDetailsAdapter.setNewData(entities);
                }

            } else {
                // Not a parent order: a single row of the same item type is built from the
                // top-level fields and its goods_list.
                JSONArray goodsListArray = data.getJSONArray("goods_list");
                entities.add(
                        MultipleItemEntity.builder()
                                .setItemType(21)
                                .setField(OrderDetailsFields.ORDER_NO, orderNo)
                                .setField(OrderDetailsFields.CREATE_TIME, createTime)
                                .setField(OrderDetailsFields.GOODS_PRICE, goodsPrice)
                                .setField(OrderDetailsFields.REAL_PRICE, realPrice)
                                .setField(OrderDetailsFields.DISPATCH_PRICE, dispatchPrice)
                                .setField(OrderDetailsFields.STATUS, orderStatus)
                                .setField(OrderDetailsFields.IS_PARENT, isParent)
                                .setField(OrderDetailsFields.STORE_NAME, storeName)
                                .setField(OrderDetailsFields.SID, sid)
                                .setField(OrderDetailsFields.GOODS_LIST, goodsListArray)
                                .build()
                );
                orderDetailsAdapter.setNewData(entities);
            }

            // Each label is null-checked, so a response that arrives after the views are released
            // does not crash on these setText calls.
            if (mTvConsigneeName != null)
                mTvConsigneeName.setText("收货人：" + realname);
            if (mTvConsigneeAddress != null)
                mTvConsigneeAddress.setText("收货地址: " + provinceName + cityName + areaName + detailAddress);
            if (mTvConsigneePhone != null)
                mTvConsigneePhone.setText("联系电话：" + mobile);
            // Prices are shown as the strings the server sent, prefixed with ¥. No arithmetic is
            // done here: goods_price goes to the total, dispatch_price to freight and real_price
            // to the amount due.
            if (mTvOrderDetailsTotalPrice != null)
                mTvOrderDetailsTotalPrice.setText("¥" + goodsPrice);
            if (mTvOrderDetailsFreight != null)
                mTvOrderDetailsFreight.setText("¥" + dispatchPrice);
            if (mTvOrderDetailsNeedTotalPrice != null)
                mTvOrderDetailsNeedTotalPrice.setText("¥" + realPrice);
            if (mTvOrderDetailsNumber != null)
                mTvOrderDetailsNumber.setText(orderNo);
            if (mTvOrderCreateTime != null)
                mTvOrderCreateTime.setText(getResources().getString(R.string.create_time) + createTime);

            // Status picks the button layout: 0 waits for payment (cancel and pay), 1 waits for
            // shipping (remind), 2 waits for receipt (logistics and confirm receipt), 3 waits for
            // evaluation (delete placeholder and logistics). Any other value shows the closed
            // state with all three buttons hidden.
            switch (orderStatus) {
                case 0:
                    mIvOrderStateDetails.setImageResource(R.mipmap.pending_icon_wait);
                    mTvOrderStateDetails.setText("等待付款");
                    mTvOrderDetailsLeft.setVisibility(View.GONE);
                    mTvOrderDetailsCenter.setText(getResources().getString(R.string.cancel_order));
                    mTvOrderDetailsRight.setText(getResources().getString(R.string.pay));

                    mTvOrderDetailsCenter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks for confirmation in the shared hint layout with its body text
                            // hidden. Only the confirm button calls cancelOrder, with the
                            // response's order number.
                            final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
                            final AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_hints_title);
                            final AppCompatTextView tvContent = dialog.findViewById(R.id.tv_hints_content);
                            tvTitle.setText("确认取消订单？");
                            tvContent.setVisibility(View.GONE);
                            dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    cancelOrder(orderNo);
                                }
                            });
                        }
                    });

                    mTvOrderDetailsRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new map on every tap drops parameters from an earlier attempt,
                            // such as a pay_password. The pay types are then fetched from the
                            // server before any choice is made.
                            payParams = new WeakHashMap<>();
                            showPayTypeDialog();
                        }
                    });
                    break;
                case 1:
                    mIvOrderStateDetails.setImageResource(R.mipmap.paid_icon_success);
                    mTvOrderStateDetails.setText("等待发货");
                    mTvOrderDetailsLeft.setVisibility(View.GONE);
                    mTvOrderDetailsCenter.setVisibility(View.GONE);
                    mTvOrderDetailsRight.setText("提醒发货");
                    mTvOrderDetailsRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reminder is only a local dialog. No request is sent; the cancel
                            // button and divider are hidden so confirm is the only way to close
                            // it.
                            final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
                            final AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_hints_title);
                            tvTitle.setText("已提醒卖家发货");
                            dialog.findViewById(R.id.tv_hints_content).setVisibility(View.GONE);
                            dialog.findViewById(R.id.tv_hints_cancel).setVisibility(View.GONE);
                            dialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                            dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    break;
                case 2:
                    mIvOrderStateDetails.setImageResource(R.mipmap.deliver_icon_delivergoods);
                    mTvOrderStateDetails.setText("等待收货");
                    mTvOrderDetailsLeft.setText(getResources().getString(R.string.look_at_the_logistics));
                    mTvOrderDetailsCenter.setVisibility(View.GONE);
                    mTvOrderDetailsRight.setText(getResources().getString(R.string.confirm_collect_goods));
                    // real_price is copied into a final local so the anonymous listener can show
                    // it as the amount in the receipt dialog.
                    final String payAmount = realPrice;
                    mTvOrderDetailsRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final AlertDialog receiptDialog = DialogUtils.showFullWidthDialog(activity, R.layout.confirmation_of_receipt_dialog, Gravity.CENTER);
                            final AppCompatTextView payPriceCoverText = receiptDialog.findViewById(R.id.tv_confirmation_goods_price);
                            final AppCompatTextView tvGoodsName = receiptDialog.findViewById(R.id.tv_confirmation_goods_name);
                            final AppCompatEditText etInputPwd = receiptDialog.findViewById(R.id.et_input_password);

                            payPriceCoverText.setText(payAmount + "元");
                            // The goods summary comes from adapter row 0. For a parent order that
                            // is only the first store's goods. With three goods it reads the first
                            // item's name followed by the count text built from goodsList.size(),
                            // here 3.
                            MultipleItemEntity entity = (MultipleItemEntity) orderDetailsAdapter.getItem(0);
                            JSONArray goodsList = (JSONArray) entity.getField(OrderDetailsFields.GOODS_LIST);
                            if (goodsList != null) {
                                JSONObject goodsData = goodsList.getJSONObject(0);
                                if (goodsData != null) {
                                    String word = " 等共" + goodsList.size() + "件商品";
                                    String goodsNameText = goodsData.getString("name") + word;
                                    tvGoodsName.setText(goodsNameText);
                                }
                            }

                            receiptDialog.findViewById(R.id.tv_confirmation_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    receiptDialog.dismiss();
                                }
                            });

                            final AppCompatTextView tvConfirm = receiptDialog.findViewById(R.id.tv_confirmation_confirm);
                            tvConfirm.setText("确认");
                            tvConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String payPwd = etInputPwd.getText().toString();
                                    // An empty password only triggers a toast and keeps the dialog
                                    // open. Otherwise the dialog is passed to confirmReceipt so it
                                    // can be closed only when the server accepts.
                                    if ("".equals(payPwd) || payPwd == null || TextUtils.isEmpty(payPwd)) {
                                        ToastUtil.showToast(activity, "请输入支付密码!");
                                    } else {
                                        confirmReceipt(payPwd, receiptDialog, orderNo);
                                    }
                                }
                            });
                        }
                    });
                    mTvOrderDetailsLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The left button is disabled before the logistics screen is started.
                            // openLogistics enables it again.
                            mTvOrderDetailsLeft.setFocusable(false);
                            mTvOrderDetailsLeft.setEnabled(false);
                            openLogistics();
                        }
                    });
                    break;
                case 3:
                    mIvOrderStateDetails.setImageResource(R.mipmap.successfultrade_icon_success);
                    mTvOrderStateDetails.setText(getResources().getString(R.string.wait_evaluate));
                    mTvOrderDetailsLeft.setVisibility(View.GONE);
                    mTvOrderDetailsCenter.setText(getResources().getString(R.string.delete_order));
                    mTvOrderDetailsRight.setText(getResources().getString(R.string.look_at_the_logistics));
                    // Delete is not wired to any request; it only shows a toast.
                    mTvOrderDetailsCenter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast(activity, "敬请期待!");
                        }
                    });
                    // In this state the logistics action sits on the right button. It still
                    // toggles the left button, the same way case 2 does.
                    mTvOrderDetailsRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTvOrderDetailsLeft.setFocusable(false);
                            mTvOrderDetailsLeft.setEnabled(false);
                            openLogistics();
                        }
                    });
                    mTvOrderDetailsLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the evaluate screen with adapter row 0 passed as a Parcelable
                            // under "evaluate" and "type" set to 1.
                            Bundle args = new Bundle();
                            OrderEvaluateDelegate orderEvaluateDelegate = new OrderEvaluateDelegate();
                            args.putParcelable("evaluate", (Parcelable) orderDetailsAdapter.getItem(0));
                            args.putInt("type", 1);
                            orderEvaluateDelegate.setArguments(args);
                            getParentDelegate().start(orderEvaluateDelegate);
                        }
                    });
                    break;
                default:
                    // Any status outside 0 to 3 shows the closed caption and hides all three
                    // buttons.
                    mIvOrderStateDetails.setImageResource(R.mipmap.ic_member_notice);
                    mTvOrderStateDetails.setText(getResources().getString(R.string.order_close));
                    mTvOrderDetailsRight.setVisibility(View.GONE);
                    mTvOrderDetailsLeft.setVisibility(View.GONE);
                    mTvOrderDetailsCenter.setVisibility(View.GONE);
                    break;
            }
            // The time label is hidden after every successful load, whatever the status.
            mTvTimeDetails.setVisibility(View.GONE);
        }
    }

    /**
     * POST v1/order/finishOrder with token, order number and the payment password. Only errorCode
     * 0 closes the dialog, removes the row from the caller's list and pops this screen. A server
     * rejection shows msg and leaves the dialog open so the password can be entered again.
     */
    private void confirmReceipt(String payPwd, final AlertDialog receiptDialog, String orderNo) {
        ApiRequest.newBuilder()
                .url("v1/order/finishOrder")
                .params("token", token)
                .params("order_no", orderNo)
                .params("password", payPwd)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        if (json != null) {
                            int errorCode = json.getInteger("errorCode");
                            String msg = json.getString("msg");
                            if (errorCode == 0) {
                                ToastUtil.showToast(activity, "确认收货成功!");
                                receiptDialog.dismiss();
                                removeAdapterPosition();
                                getParentDelegate().pop();
                            } else {
                                ToastUtil.showToast(activity, msg);
                            }
                        } else {
                            ToastUtil.showToast(activity, "确认收货失败!");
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
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态");
                    }
                })
                .build()
                .post();
    }

    /**
     * Passes this screen's position to the list listener registered under REMOVE_ADAPTER_POSITION,
     * if one is registered. It is used after a confirmed receipt or cancellation.
     */
    private void removeAdapterPosition() {
        EventCallback removeAdapterPosition = CallbackRegistry.getInstance().getCallback(CallbackType.REMOVE_ADAPTER_POSITION);
        if (removeAdapterPosition != null)
            removeAdapterPosition.executeCallback(position);
    }

    /**
     * POST v1/order/cancelOrder with an empty cancel_reason. On errorCode 0 the caller's row is
     * removed when position is not -1, the confirm-order screen is told to close when relevant,
     * and this screen pops. Other codes show the server msg.
     */
    private void cancelOrder(String orderNo) {
        ApiRequest.newBuilder()
                .url("v1/order/cancelOrder")
                .params("token", token)
                .params("order_no", orderNo)
                .params("cancel_reason", "")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            if (position != -1)
                                removeAdapterPosition();
                            if (fromConfirmOrder) {
                                EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
                                if (callback != null) {
                                    callback.executeCallback(true);
                                }
                            }
                            getParentDelegate().pop();
                        } else {
                            String msg = JSON.parseObject(response).getString("msg");
                            ToastUtil.showToast(activity, msg);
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
                        ToastUtil.showToast(activity, "网络连接异常,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    /**
     * Re-enables the left button that the click handlers disabled, then starts the logistics
     * screen with "type" 1 and the orderNo field taken from the arguments, not the one from the
     * response.
     */
    private void openLogistics() {
        mTvOrderDetailsLeft.setEnabled(true);
        mTvOrderDetailsLeft.setFocusable(true);
        LookAtTheLogisticsDelegate lookAtTheLogisticsDelegate = new LookAtTheLogisticsDelegate();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putString("order_no", orderNo);
        lookAtTheLogisticsDelegate.setArguments(args);
        getParentDelegate().start(lookAtTheLogisticsDelegate);
    }

    /**
     * GET v1/order/getPayType. On errorCode 0, each entry becomes a row of item type 73 with its
     * pay_id, name, price and an icon: pay_id 1 and 2 get their own mipmaps and any other id gets
     * the app logo. The bottom dialog is shown even when "data" is missing, with an empty list. A
     * non-zero errorCode shows nothing.
     */
    private void showPayTypeDialog() {
        ApiRequest.newBuilder()
                .url("v1/order/getPayType")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            final ArrayList<MultipleItemEntity> payTypeList = new ArrayList<>();
                            JSONArray dataArray = JSON.parseObject(response).getJSONArray("data");
                            if (dataArray != null) {
                                int size = dataArray.size();
                                for (int i = 0; i < size; i++) {
                                    JSONObject data = dataArray.getJSONObject(i);
                                    String name = data.getString("name");
                                    int payId = data.getInteger("pay_id");
                                    int imageId;
                                    if (payId == 1)
                                        imageId = R.mipmap.putforward_icon_alipay;
                                    else if (payId == 2)
                                        imageId = R.mipmap.putforward_icon_wechat;
                                    else
                                        imageId = R.mipmap.velvilin_logo;
                                    double price = data.getDouble("price");

                                    payTypeList.add(
                                            MultipleItemEntity.builder()
                                                    .setItemType(73)
                                                    .setField(DistributionFieldKeys.ID, payId)
                                                    .setField(DistributionFieldKeys.NAME, name)
                                                    .setField(DistributionFieldKeys.PRICE, price)
                                                    .setField(DistributionFieldKeys.IMAGE, imageId)
                                                    .build()
                                    );
                                }

                            }
                            final AlertDialog dialog = DialogUtils.showBottomDialog(activity, R.layout.industry_selection_popupwindow, 1.0f);
                            RecyclerView recyclerView = dialog.findViewById(R.id.rv_industry);
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            final DistributionAdapter adapter = new DistributionAdapter(payTypeList);
                            recyclerView.setAdapter(adapter);
                            recyclerView.addOnItemTouchListener(new SimpleClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                }

                                @Override
                                public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                                }

                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The pay-type dialog closes first. The chosen row's ID is
                                    // stored in payType, which submitPayment and the success path
                                    // read later.
                                    dialog.dismiss();
                                    MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                                    payType = (int) entity.getField(DistributionFieldKeys.ID);
                                    // pay type 3 needs the payment password first
                                    if (payType == 3) {
                                        // The password dialog is opened instead of paying at once.
                                        // Its completion handler calls submitPayment, so the
                                        // return keeps this click from submitting without the
                                        // password.
                                        AlertDialog passwordDialog = DialogUtils.showFullWidthDialog(activity, R.layout.dialog_password, Gravity.BOTTOM);
                                        setupPasswordDialog(passwordDialog);
                                        return;
                                    }
                                    // Every type other than 3 posts the payment immediately, with
                                    // no password in payParams.
                                    submitPayment();
                                }

                                @Override
                                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                                }
                            });
                            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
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
                .get();
    }

    private void setupPasswordDialog(AlertDialog dialog) {
        final PasswordView view = dialog.findViewById(R.id.view_password);
        // The dialog is not cancelable, so it closes only by the close icon, the forgot-password
        // link or a full six-character password.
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
                getParentDelegate().start(new ForgetPasswordDelegate());
                dialog.dismiss();
            }
        });
        // Callback a runs as the input changes. Once the password reaches six characters, the
        // dialog closes, the password is stored in payParams as pay_password and the payment is
        // posted. Shorter input does nothing.
        view.getPswView().setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void a(String psw) {
                if (view.getPassword().length() == 6) {
                    dialog.dismiss();
                    payParams.put("pay_password", view.getPassword());
                    submitPayment();
                }
            }

            @Override
            public void b(String psw) {

            }
        });
    }

    /**
     * Adds token, pay_type and order_no to the map created by the pay button, then posts to
     * v1/order/payOrder. On errorCode 0 the returned "data" string is handed to the chosen payment
     * path. Otherwise the server msg is shown and the screen stays.
     */
    private void submitPayment() {
        payParams.put("token", token);
        payParams.put("pay_type", payType);
        payParams.put("order_no", orderNo);
        ApiRequest.newBuilder()
                .url("v1/order/payOrder")
                .params(payParams)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        if (json != null) {
                            int errorCode = json.getInteger("errorCode");
                            String msg = json.getString("msg");
                            if (errorCode == 0) {
                                String data = json.getString("data");
                                // Type 1 hands data to PayLauncher with this screen as the
                                // PayCallback. Type 2 starts startWeChatPay and registers a
                                // listener on the WXApiManager singleton for its result. Any other
                                // type is taken as already paid by the server, so the success
                                // steps run at once.
                                if (payType == 1)
                                    PayLauncher.create(OrderDetailsDelegate.this).setCallback(OrderDetailsDelegate.this).startAlipay(data);
                                else if (payType == 2) {
                                    PayLauncher.startWeChatPay(data);
                                    WXApiManager.getInstance().setPayCallback(new WeChatPayListener() {
                                        @Override
                                        public void onPaySuccess() {
                                            // The success steps, in order: toast, remove the row
                                            // from the caller's list, close the confirm-order
                                            // screen if this one came from it, then pop.
                                            ToastUtil.showToast(activity, "支付成功!");
                                            EventCallback removeAdapterPosition = CallbackRegistry.getInstance().getCallback(CallbackType.REMOVE_ADAPTER_POSITION);
                                            if (removeAdapterPosition != null)
                                                removeAdapterPosition.executeCallback(position);
                                            if (fromConfirmOrder) {
                                                EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
                                                if (callback != null) {
                                                    callback.executeCallback(true);
                                                }
                                            }
                                            getParentDelegate().pop();
                                        }

                                        @Override
                                        public void onPayCancel() {
                                            ToastUtil.showToast(activity, "支付取消!");
                                        }

                                        @Override
                                        public void onPayFailure() {
                                            ToastUtil.showToast(activity, "支付失败!");
                                        }
                                    });
                                } else {
                                    // Before the usual success steps, listeners registered under
                                    // BALANCE are told with true. This happens only on this direct
                                    // path, not after the startAlipay or startWeChatPay paths.
                                    EventCallback balanceCallback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                                    if (balanceCallback != null)
                                        balanceCallback.executeCallback(true);

                                    EventCallback removeAdapterPosition = CallbackRegistry.getInstance().getCallback(CallbackType.REMOVE_ADAPTER_POSITION);
                                    if (removeAdapterPosition != null)
                                        removeAdapterPosition.executeCallback(position);
                                    if (fromConfirmOrder) {
                                        EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
                                        if (callback != null) {
                                            callback.executeCallback(true);
                                        }
                                    }
                                    ToastUtil.showToast(activity, "支付成功!");
                                    getParentDelegate().pop();
                                }
                            } else {
                                ToastUtil.showToast(activity, msg);
                            }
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

    //支付宝支付成功回调
    @Override
    public void onSuccess2() {
        // Runs when PayLauncher reports success. It repeats the success steps of the direct
        // payment path except the BALANCE notice.
        EventCallback removeAdapterPosition = CallbackRegistry.getInstance().getCallback(CallbackType.REMOVE_ADAPTER_POSITION);
        if (removeAdapterPosition != null)
            removeAdapterPosition.executeCallback(position);
        if (fromConfirmOrder) {
            EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (callback != null) {
                callback.executeCallback(true);
            }
        }
        ToastUtil.showToast(activity, "支付成功!");
        getParentDelegate().pop();
    }

    //支付宝支付中的回调
    @Override
    public void onPending() {
        // The pending, failure, cancel and network-error results below only show a toast. The
        // screen stays open so the user can pay again from the pay button.
        ToastUtil.showToast(activity, "支付中!");
    }

    //支付宝支付失败的回调
    @Override
    public void onFailure2() {
        ToastUtil.showToast(activity, "支付失败!");
    }

    //支付宝支付取消的回调
    @Override
    public void onCancel() {
        ToastUtil.showToast(activity, "支付取消!");
    }

    //网络连接异常的回调
    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");

    }
}
