/*
 * Shows the result screen after an order is paid. initView reads the order number and a
 * from-confirmation flag from the arguments, sets up a two-column recommendation grid, then asks
 * the server for the order's pay status using the stored user token. On a zero errorCode it fills
 * in the total, consignee, phone and address, and loads the grid from the "lovely" array. On a
 * nonzero code, an error or a failure, it shows a toast and hides the recommendation block. Both
 * the title back button and system back first fire the CLOSE_CONFIRM_ORDER_DELEGATE callback when
 * the flag is set.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.details.OrderDetailsDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.guesslike.GoodsClickListener;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.guesslike.GoodsFields;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.guesslike.GuessLikeAdapter;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.DividerGridItemDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 订单支付成功界面
 */

public class PaySuccessDelegate extends StatusBarFragment {

    /**
     * These bound fields are filled by the binding class before initView runs, and are set back to
     * null by its unbind, so they are only usable between those two points.
     */
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    //订单合计金额
    @BindView(R2.id.tv_order_total_price)
    AppCompatTextView mTvTotalMoney = null;
    @BindView(R2.id.tv_order_details_name)
    AppCompatTextView mTvName = null;
    @BindView(R2.id.tv_order_details_phone)
    AppCompatTextView mTvMobile = null;
    @BindView(R2.id.tv_order_details_address)
    AppCompatTextView mTvAddress = null;
    @BindView(R2.id.ll_guess_like_layout)
    LinearLayoutCompat mGuessLikeLayout = null;

    @BindView(R2.id.rv_like_list)
    RecyclerView mRecyclerView = null;

    /**
     * Created in initRecyclerView, which initView calls before the request starts, so the adapter
     * already exists when the response reaches bindGuessLikeList.
     */
    private GuessLikeAdapter guessLikeAdapter;

    /**
     * Read from the "orderNo" argument in initView. It is sent as "order_no" in the pay status
     * request and passed on under "orderNo" when opening order details.
     */
    private String orderNo;
    //是来自确认订单页
    private boolean fromConfirmOrder;

    /**
     * Title back button. When this screen was opened from order confirmation, it first runs the
     * registered close callback with true. The lookup can return null when nothing is registered,
     * so the call is guarded.
     */
    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        if (fromConfirmOrder) {
            final EventCallback callback= CallbackRegistry.getInstance()
                    .getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (callback != null) {
                callback.executeCallback(true);
            }
        }
        c().l();
    }

    /**
     * System back takes the same callback step as onBackClick, then returns the superclass result
     * so default back handling still decides what happens.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (fromConfirmOrder) {
            final EventCallback callback= CallbackRegistry.getInstance()
                    .getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (callback != null) {
                callback.executeCallback(true);
            }
        }
        return super.onBackPressedSupport();
    }

    /**
     * Only the order number is forwarded. If the arguments had no "orderNo", null is put under
     * that key.
     */
    @OnClick(R2.id.tv_look_order)
    void onLockOrderClick() {
        //查看订单
        final Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        c().a(OrderDetailsDelegate.newInstance(args));
    }

    @OnClick(R2.id.tv_back_home_index)
    void onBackHomeIndexClick() {
        //回到首页
        a(new MainDelegate());
    }


    @Override
    public Object getLayout() {
        return R.layout.delegate_pay_success;
    }

    /**
     * Expects "orderNo" as a String. It may also carry "confirmation_order_delegate" as a boolean,
     * which reads as false when absent.
     */
    public static PaySuccessDelegate newInstance(Bundle args) {
        final PaySuccessDelegate delegate = new PaySuccessDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * getArguments() is dereferenced directly, so this screen must be built through newInstance or
     * given arguments. The flag and order number are read before the request that depends on them.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("支付成功");
        final String token = PersonalInfo.getInstance().getToken();
        orderNo = getArguments().getString("orderNo");
        fromConfirmOrder = getArguments().getBoolean("confirmation_order_delegate", false);
        initRecyclerView();
        requestPayStatus(token, orderNo);
    }

    /**
     * All three callbacks touch the bound views and the activity, so they assume the view is still
     * bound when the response arrives.
     */
    private void requestPayStatus(String token, String orderNo) {
        ApiRequest.newBuilder()
                .url("v1/order/payStatus")
                .params("token", token)
                .params("order_no", orderNo)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // If parsing yields null, nothing happens: no toast, and the grid stays
                        // empty but visible.
                        final JSONObject result = JSON.parseObject(response);
                        if (result != null) {
                            final int errorCode = result.getInteger("errorCode");
                            final String msg = result.getString("msg");
                            // Zero means success. Any other code shows the server's own msg and
                            // hides the recommendation block.
                            if (errorCode == 0) {
                                final JSONObject data = result.getJSONObject("data");
                                // With errorCode 0 but no "data" object, nothing is updated and no
                                // message is shown.
                                if (data != null) {
                                    //最后需要支付的实际价格
                                    final String realPrice = data.getString("real_price");
                                    final String order_no = data.getString("order_no");
                                    final int mStatus = data.getInteger("status");
                                    final String pay_time = data.getString("pay_time");
                                    final JSONObject address = data.getJSONObject("address");
                                    // The price, name, phone and address views change only when an
                                    // address object is present. Without one they keep their
                                    // layout defaults, while the grid below is still filled.
                                    if (address != null) {
                                        final int id = address.getInteger("id");
                                        final int uid=address.getInteger("uid");

                                        final String address_realname = address.getString("realname");
                                        final String address_mobile = address.getString("mobile");

                                        final int address_province = address.getInteger("province");
                                        final int address_city = address.getInteger("city");
                                        final int address_area=address.getInteger("area");

                                        final String address_detail = address.getString("address");

                                        final String address_province_name=address.getString("province_name");
                                        final String address_city_name=address.getString("city_name");
                                        final String address_area_name = address.getString("area_name");

                                        mTvTotalMoney.setText(realPrice);
                                        mTvName.setText("收货人：" + address_realname);
                                        mTvMobile.setText("联系电话：" + address_mobile);
                                        // The parts are joined with no separators, e.g. province
                                        // "A", city "B", area "C" and detail "D" display as
                                        // "收货地址：ABCD".
                                        mTvAddress.setText("收货地址：" + address_province_name + address_city_name
                                                + address_area_name + address_detail);
                                    }
                                    // A missing "lovely" array gives null, which bindGuessLikeList
                                    // turns into an empty list.
                                    final JSONArray jsonArray = data.getJSONArray("lovely");
                                    bindGuessLikeList(jsonArray);
                                }
                            } else {
                                ToastUtil.showToast(activity, msg);
                                mGuessLikeLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    // The state code and server message are ignored here; a fixed busy message is
                    // shown instead.
                    @Override
                    public void onError(int state, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                        mGuessLikeLayout.setVisibility(View.GONE);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // The failure path shows a separate connection message, distinct from the
                        // error path's busy text.
                        mGuessLikeLayout.setVisibility(View.GONE);
                        ToastUtil.showToast(activity, "网络连接异常,请检查网络状态!");
                    }
                })
                .build()
                .execute();
    }

    /**
     * Builds one entity per non-null object in the array and skips null entries. A null array
     * still results in setNewData with an empty list, which replaces any earlier items.
     */
    private void bindGuessLikeList(JSONArray jsonArray) {
        final List<MultipleItemEntity> data = new ArrayList<>();
        if (jsonArray != null) {
            final int arraySize = jsonArray.size();
            for (int index = 0; index < arraySize; index++) {
                final JSONObject item = jsonArray.getJSONObject(index);
                if (item != null) {
                    final int id = item.getInteger("id");
                    final int sales = item.getInteger("sales");
                    String imgUrl = item.getString("img_url");
                    final String name = item.getString("name");
                    final String productPrice = item.getString("product_price");

                    // Any path that contains "http" anywhere is kept as is. Otherwise a fixed base
                    // address is put in front, e.g. "a/b.png" becomes that base plus "a/b.png". A
                    // null path stays null.
                    if (imgUrl != null && !imgUrl.contains("http")) {
                        imgUrl = "https://www.shop.example/assets/" + imgUrl;
                    }

                    // Every entity gets the same item type and span size 2, and the goods fields
                    // come straight from the JSON values.
                    final MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                            .setItemType(82)
                            .setField(GoodsFields.ID, id)
                            .setField(GoodsFields.SALES,sales)
                            .setField(GoodsFields.NAME, name)
                            .setField(GoodsFields.IMG_URL, imgUrl)
                            .setField(GoodsFields.PRODUCT_PRICE, productPrice)
                            .setField(MultipleFields.SPAN_SIZE, 2)
                            .build();
                    data.add(itemEntity);
                }
            }
        }
        guessLikeAdapter.setNewData(data);
    }

    private void initRecyclerView() {
        // Two columns laid out top to bottom, with item heights allowed to differ.
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        int space = 0;
        // 10 dp is converted to pixels for the current screen density and used as the gap between
        // grid cells.
        space = DensityUtils.dipToPx(activity, 10);

        final DividerGridItemDecoration decration = new DividerGridItemDecoration(space);
        mRecyclerView.addItemDecoration(decration);
        // Item clicks are handled by a touch listener created for this fragment, not by the
        // adapter.
        mRecyclerView.addOnItemTouchListener(GoodsClickListener.create(this));
        // The adapter starts with no data; bindGuessLikeList supplies the items once the response
        // arrives.
        guessLikeAdapter = new GuessLikeAdapter(null);
        mRecyclerView.setAdapter(guessLikeAdapter);
    }
}
