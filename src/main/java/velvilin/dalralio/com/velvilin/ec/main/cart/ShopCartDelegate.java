/*
 * Shows the user's shopping cart, keeps a select-all state and a running total for it, and sends
 * the delete and checkout actions. requestCartList sends a GET for the cart with the user's token,
 * and onSuccess turns the response into cartItems and hands that list to ShopCartAdapter. The
 * adapter reports selection changes back through onSelectAllChanged, which syncs both select-all
 * images and recomputes the total price and the checkout count. The normal bottom bar and the
 * manage bar each have a select-all image whose tag holds 0 or 1; initView must set these tags
 * before any click reads them. Load errors and failures swap the list placeholder for an error
 * view, and tapping that view retries the load.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.delegate.bottom.ExitConfirmDelegate;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder.ConfirmationOrderDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 购物车Fragment
 *
 */
public class ShopCartDelegate extends ExitConfirmDelegate implements SelectAllCallback,
        ErrorCallback, FailureCallback, SuccessCallback {
    //全选标记
    private boolean allSelected = false;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar = null;
    @BindView(R2.id.tv_title_name)
    AppCompatTextView mTVTitleName = null;
    @BindView(R2.id.shopCartRecyclerView)
    RecyclerView mShopCartRecyclerView = null;
    @BindView(R2.id.tv_shop_info_total_price)
    AppCompatTextView mShopCartTotal = null;
    @BindView(R2.id.tv_total_count)
    AppCompatTextView mTvTotalCount = null;
    @BindView(R2.id.tv_isFreight)
    AppCompatTextView mTvISFreight = null;
    @BindView(R2.id.tv_shop_cart_manager)
    AppCompatTextView mShopCartManager = null;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout = null;
    @BindView(R2.id.rl_shop_cart_manager_layout)
    RelativeLayout mShopCartManagerLayout = null;
    @BindView(R2.id.iv_shop_cart_all_goods_manager)
    AppCompatImageView mIvShopCartAllGoodsManager = null;
    @BindView(R2.id.iv_all_selected)
    AppCompatImageView mIvAllSelected = null;
    /**
     * Top-level rows built by ShopCartDataConverter. Totals, selected ids and checkout all read
     * only the GOODS_LIST of entry 0, while the select-all handlers walk every entry. Each
     * successful load clears this list and then replaces it with a new one.
     */
    private ArrayList<MultipleItemEntity> cartItems = new ArrayList<>();
    @BindView(R2.id.ll_all_select)
    LinearLayoutCompat mLLAllSelect = null;
    private ShopCartAdapter cartAdapter = null;
    /**
     * Placeholder views built once in initPlaceholderViews. The adapter shows them as its empty
     * view: loading before the first reply, empty when the server returns a nonzero errorCode, and
     * error on a network error or failure.
     */
    private View emptyView;
    private View loadingView;
    private View errorView;
    private int pendingCount = 0;
    private int spareCount = 0;
    /**
     * Session token sent with every cart request. It is read in onHiddenChanged, so it holds
     * whatever value the token had when the fragment was last shown or hidden.
     */
    private String userToken;

    /**
     * 管理按钮
     */
    @OnClick(R2.id.tv_shop_cart_manager)
    void onManageClickListener() {
        // The mode is taken from the button's own text. If the text equals the manage string, the
        // screen enters manage mode and the button turns into the complete button; any other text
        // switches back to normal mode.
        if (mShopCartManager.getText().toString().equals(getResources().getString(R.string.manage))) {
            mShopCartManagerLayout.setVisibility(View.VISIBLE);
            mShopCartManager.setText(getResources().getString(R.string.complete));
            // In manage mode the checkout button is greyed and disabled, and the normal select-all
            // row is disabled, so only the manage bar's actions can run.
            mTvTotalCount.setTextColor(getResources().getColor(R.color.FFCDCDCD));
            mTvTotalCount.setEnabled(false);
            mIvAllSelected.setImageResource(R.drawable.rect_rounded_arc_shop_cart_select);
            mLLAllSelect.setEnabled(false);
            // The manage bar's image follows the allSelected flag that the adapter last reported.
            // An empty cart overrides it with the neutral drawable on the next branch, so an empty
            // list never shows as selected.
            if (allSelected) {
                mIvShopCartAllGoodsManager.setImageResource(R.mipmap.setup_address_icon_pink);
            } else {
                mIvShopCartAllGoodsManager.setImageResource(R.mipmap.setup_address_icon_gray);
            }
            if (cartItems.size() == 0) {
                mIvShopCartAllGoodsManager.setImageResource(R.drawable.rect_rounded_arc_shop_cart_select);
            }
        } else {
            // When leaving manage mode, the normal select-all image is redrawn from allSelected,
            // because changes made in the manage bar only updated that flag and the tags.
            if (allSelected) {
                mIvAllSelected.setImageResource(R.mipmap.setup_address_icon_pink);
            } else {
                mIvAllSelected.setImageResource(R.mipmap.setup_address_icon_gray);
            }
            mLLAllSelect.setEnabled(true);
            mShopCartManagerLayout.setVisibility(View.GONE);
            mShopCartManager.setText(getResources().getString(R.string.manage));
            mTvTotalCount.setTextColor(getResources().getColor(R.color.white));
            mTvTotalCount.setEnabled(true);
        }
    }

    /**
     * 管理栏全选
     */
    @OnClick(R2.id.iv_shop_cart_all_goods_manager)
    void onManagerAllGoodsClick() {
        // The tag is cast without a null check, so initView must set it to 0 before this click can
        // run. With an empty cart nothing changes and the tag is left as it was.
        int order_is_selected = (int) mIvShopCartAllGoodsManager.getTag();
        int size = cartItems.size();
        if (size > 0) {
            if (order_is_selected == 0) {
                mIvShopCartAllGoodsManager.setImageResource(R.mipmap.setup_address_icon_pink);
                // Only this bar's tag flips here. The normal bar's tag and the allSelected flag
                // are left unchanged by this handler.
                mIvShopCartAllGoodsManager.setTag(1);
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity item = cartItems.get(i);
                    // Every level is marked: the entry's own GOODS_IS_SELECTED flag,
                    // SHOP_IS_SELECTED on each shop row, and GOODS_IS_SELECTED on each goods row.
                    // This lets the adapter draw every checkbox as checked.
                    item.setField(CartFieldKeys.GOODS_IS_SELECTED, true);
                    ArrayList<MultipleItemEntity> shopItems = item.getField(CartFieldKeys.SHOP_LIST);
                    ArrayList<MultipleItemEntity> goodsItems = item.getField(CartFieldKeys.GOODS_LIST);
                    int shop_len = shopItems.size();
                    int goods_len = goodsItems.size();
                    for (int j = 0; j < shop_len; j++) {
                        shopItems.get(j).setField(CartFieldKeys.SHOP_IS_SELECTED, true);
                    }
                    for (int j = 0; j < goods_len; j++) {
                        goodsItems.get(j).setField(CartFieldKeys.GOODS_IS_SELECTED, true);
                    }
                }
            } else {
                mIvShopCartAllGoodsManager.setImageResource(R.mipmap.setup_address_icon_gray);
                mIvShopCartAllGoodsManager.setTag(0);
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity item = cartItems.get(i);
                    item.setField(CartFieldKeys.GOODS_IS_SELECTED, false);
                    ArrayList<MultipleItemEntity> shopItems = item.getField(CartFieldKeys.SHOP_LIST);
                    ArrayList<MultipleItemEntity> goodsItems = item.getField(CartFieldKeys.GOODS_LIST);
                    int shop_len = shopItems.size();
                    int goods_len = goodsItems.size();
                    for (int j = 0; j < shop_len; j++) {
                        shopItems.get(j).setField(CartFieldKeys.SHOP_IS_SELECTED, false);
                    }
                    for (int j = 0; j < goods_len; j++) {
                        goodsItems.get(j).setField(CartFieldKeys.GOODS_IS_SELECTED, false);
                    }
                }
            }
            // Rebinds every row so the adapter redraws the new checkbox states; the data list
            // itself is not replaced.
            cartAdapter.notifyItemRangeChanged(0, cartAdapter.getItemCount());
        }
    }

    /**
     * 收藏点击事件
     */
    @OnClick(R2.id.tv_shop_cart_collection)
    void onShopCartCollectionClick() {
        // Only the empty case is handled: with nothing selected the user sees the "nothing chosen"
        // toast, and with a selection this handler does nothing further.
        if (TextUtils.isEmpty(getSelectedCartIds())) {
            ToastUtil.showToast(activity, "您还没有选择宝贝哦!");
        }
    }

    /**
     * 删除点击事件
     */
    @OnClick(R2.id.tv_shop_cart_delete)
    void onShopCartDeleteClick() {
        // Checks the selection before building the dialog, so an empty selection never shows the
        // confirm prompt.
        if (TextUtils.isEmpty(getSelectedCartIds())) {
            ToastUtil.showToast(activity, "您还没有选择宝贝哦!");
            return;
        }
        // Builds a confirm dialog from the shared hint layout. Cancel only closes it, and confirm
        // sends the remove request.
        AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(),
                R.layout.info_hints_layout,
                Gravity.CENTER);
        AppCompatTextView tv_hints_title = dialog.findViewById(R.id.tv_hints_title);
        AppCompatTextView tv_hints_content = dialog.findViewById(R.id.tv_hints_content);
        tv_hints_title.setText("确定要删除该商品吗?");
        tv_hints_content.setText("删除之后将无法恢复");
        dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedCartIds returns ids with a trailing comma, so the last character is
                // dropped. For example "12,15," becomes "12,15". The method is called twice, and
                // it rebuilds the string from cartItems each time.
                String cartIds = getSelectedCartIds().substring(0, getSelectedCartIds().length() - 1);
                //发送网络请求
                ApiRequest.newBuilder()
                        .url("v1/order/removeCart")
                        .params("token", userToken)
                        .params("ids", cartIds)
                        .success(new SuccessCallback() {
                            @Override
                            public void onSuccess(String response) {
                                JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                                if (jsonObject != null) {
                                    String msg = jsonObject.getString("msg");
                                    int error = jsonObject.getInteger
                                            ("errorCode");
                                    // errorCode 0 means the remove went through. The select-all
                                    // flag is then reset and the list reloaded, so the screen
                                    // shows the server's cart. Any other code shows the server's
                                    // msg instead.
                                    if (error == 0) {
                                        allSelected = false;
                                        requestCartList();
                                        //移除成功后刷新数据
                                    } else {
                                        ToastUtil.showToast(activity, msg);
                                    }
                                }
                            }
                        }).execute(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                }).failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
                    }
                })
                        .build()
                        .post();
                // The dialog closes as soon as the request is sent, without waiting for its
                // result; the callbacks above handle the outcome.
                dialog.dismiss();
            }
        });
    }

    /**
     * 全选点击
     */
    @OnClick(R2.id.ll_all_select)
    void onAllSelectClicKListener() {
        // The tag is the select-all state: 0 means not all selected, 1 means all selected.
        // initView and onSelectAllChanged keep it in step with the manager bar's tag.
        int order_is_selected = (int) mIvAllSelected.getTag();
        // Same walk as the manage-bar handler, but it flips this image's tag. The selected image
        // used here is shoppingcart_icon_choice, not the pink icon that onSelectAllChanged uses.
        int size = cartItems.size();
        if (size > 0) {
            if (order_is_selected == 0) {
                mIvAllSelected.setImageResource(R.mipmap.shoppingcart_icon_choice);
                mIvAllSelected.setTag(1);
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity item = cartItems.get(i);
                    item.setField(CartFieldKeys.GOODS_IS_SELECTED, true);
                    ArrayList<MultipleItemEntity> shopItems = item.getField(CartFieldKeys.SHOP_LIST);
                    ArrayList<MultipleItemEntity> goodsItems = item.getField(CartFieldKeys.GOODS_LIST);
                    int shop_len = shopItems.size();
                    int goods_len = goodsItems.size();
                    for (int j = 0; j < shop_len; j++) {
                        shopItems.get(j).setField(CartFieldKeys.SHOP_IS_SELECTED, true);
                    }
                    for (int j = 0; j < goods_len; j++) {
                        goodsItems.get(j).setField(CartFieldKeys.GOODS_IS_SELECTED, true);
                    }

                }
            } else {
                mIvAllSelected.setImageResource(R.mipmap.setup_address_icon_gray);
                mIvAllSelected.setTag(0);
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity item = cartItems.get(i);
                    item.setField(CartFieldKeys.GOODS_IS_SELECTED, false);
                    ArrayList<MultipleItemEntity> shopItems = item.getField(CartFieldKeys.SHOP_LIST);
                    ArrayList<MultipleItemEntity> goodsItems = item.getField(CartFieldKeys.GOODS_LIST);
                    int shop_len = shopItems.size();
                    int goods_len = goodsItems.size();
                    for (int j = 0; j < shop_len; j++) {
                        shopItems.get(j).setField(CartFieldKeys.SHOP_IS_SELECTED, false);
                    }
                    for (int j = 0; j < goods_len; j++) {
                        goodsItems.get(j).setField(CartFieldKeys.GOODS_IS_SELECTED, false);
                    }
                }
            }
            // Redraws every row so the adapter shows the changed flags.
            cartAdapter.notifyItemRangeChanged(0, cartAdapter.getItemCount());
        }
    }

    /**
     * 获取当前已选商品
     */
    private StringBuffer getSelectedCartIds() {
        // Builds a comma-joined list of CART_ID values for the checked goods in entry 0, with a
        // comma after each id. For example, goods 12 and 15 checked gives "12,15,". An empty cart
        // or no checked goods gives an empty buffer, which callers test with TextUtils.isEmpty.
        StringBuffer cartIds = new StringBuffer();
        if (cartItems.size() > 0) {
            ArrayList<MultipleItemEntity> goodsItems = cartItems.get(0).getField(CartFieldKeys.GOODS_LIST);
            int goods_len = goodsItems.size();
            for (int j = 0; j < goods_len; j++) {
                boolean goods_is_selected = goodsItems.get(j).getField(CartFieldKeys.GOODS_IS_SELECTED);
                if (goods_is_selected) {
                    int cartId = goodsItems.get(j).getField(CartFieldKeys.CART_ID);
                    cartIds.append(cartId + ",");
                }
            }
        }
        return cartIds;
    }

    /**
     * 结算订单
     */
    @OnClick(R2.id.tv_total_count)
    void onSettlementOrderClick() {
        // Collects the checked goods rows from entry 0. The rows are not copied, so the next
        // screen gets the same entity objects, passed as Parcelables.
        ArrayList<MultipleItemEntity> items = new ArrayList<>();
        if (cartItems.size() > 0) {
            ArrayList<MultipleItemEntity> goodsItems = cartItems.get(0).getField(CartFieldKeys.GOODS_LIST);
            int goods_len = goodsItems.size();
            for (int j = 0; j < goods_len; j++) {
                boolean goods_is_selected = goodsItems.get(j).getField(CartFieldKeys.GOODS_IS_SELECTED);
                if (goods_is_selected) {
                    items.add(goodsItems.get(j));
                }
            }
        }

        if (items.size() > 0) {
            ConfirmationOrderDelegate delegate = new ConfirmationOrderDelegate();
            Bundle args = new Bundle();
            // type 2 and the "order" list are the arguments ConfirmationOrderDelegate reads. The
            // delegate is started from the parent delegate, so it opens above the container that
            // holds this tab.
            args.putInt("type", 2);
            args.putParcelableArrayList("order", items);
            delegate.setArguments(args);
            getParentDelegate().getSupportDelegate().start(delegate);
        } else
            ToastUtil.showToast(getContext(), "您还没有选择宝贝哦!");
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_shop_cart;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The token is refreshed each time visibility changes, and the cart is reloaded each time
        // the fragment becomes visible, so changes made on other screens show up.
        super.onHiddenChanged(hidden);
        userToken = PersonalInfo.getInstance().getToken();
        if (!hidden) {
            requestCartList();
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mTVTitleName.setVisibility(View.VISIBLE);
        mTVTitleName.setText(getString(R.string.shop_cart));
        mShopCartManager.setText(getString(R.string.manage));
        // Both select-all tags start at 0 (not all selected). The click handlers cast these tags
        // to int, so they must be set before any click can reach them.
        mIvAllSelected.setTag(0);
        mIvShopCartAllGoodsManager.setTag(0);
        // Placeholders must exist before initRecyclerView, which sets loadingView as the adapter's
        // empty view.
        initPlaceholderViews();
        mRefreshLayout.b(false);
        initRecyclerView();
        // Another screen can post REMOVE_SHOP_CART_ITEM with a Boolean. The value is cast
        // directly, so posting null or a non-Boolean would throw here. On true, select-all is
        // reset and the cart reloaded.
        CallbackRegistry
                .getInstance()
                .register(CallbackType.REMOVE_SHOP_CART_ITEM,
                        new EventCallback() {
                            @Override
                            public void executeCallback(@Nullable Object args) {
                                boolean isRemoveSuccess = (boolean) args;
                                if (isRemoveSuccess) {
                                    mIvAllSelected.setImageResource(R.mipmap.setup_address_icon_gray);
                                    mIvAllSelected.setTag(0);
                                    allSelected = false;
                                    requestCartList();
                                }
                            }
                        });
    }

    private void initPlaceholderViews() {
        // Each placeholder is inflated against the RecyclerView's parent for layout params but not
        // attached (false), because the adapter places it itself.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mShopCartRecyclerView.getParent(), false);
        AppCompatImageView iv_image_hint = emptyView.findViewById(R.id.iv_image_hint);
        iv_image_hint.setImageResource(R.mipmap.defaultpage_shoppingcart);
        AppCompatTextView tv_no_data = emptyView.findViewById(R.id.tv_no_data);
        AppCompatTextView tv_no_data_hint_content = emptyView.findViewById(R.id.tv_no_data_hint_content);
        tv_no_data.setText("购物车空空的");
        tv_no_data_hint_content.setText("再去逛逛吧，老铁！");
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mShopCartRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mShopCartRecyclerView.getParent(), false);
        // Tapping the error view retries the same cart request.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCartList();
            }
        });
        // The listener registered on the refresh layout calls requestCartList when it fires, so
        // this reload and the first load share one path.
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void b(@NonNull j refreshlayout) {
                requestCartList();
            }
        });
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mShopCartRecyclerView.setLayoutManager(manager);
        // The adapter starts with no data. It is given this fragment twice: once in the
        // constructor, and once as the SelectAllCallback through which selection changes reach
        // onSelectAllChanged.
        cartAdapter = new ShopCartAdapter(null, this);
        cartAdapter.setCallback(this);
        mShopCartRecyclerView.setAdapter(cartAdapter);
        // Shows the loading view until the first reply replaces it with data, the empty view or
        // the error view.
        cartAdapter.setEmptyView(loadingView);
    }

    /**
     * This fragment is its own success, error and failure callback, so every load ends in
     * onSuccess, onError or onFailure.
     */
    private void requestCartList() {
        ApiRequest.newBuilder()
                .url("v1/order/cartList")
                .params("token", userToken)
                .success(this)
                .execute(this)
                .failure(this)
                .build()
                .get();
    }

    @Override
    public void onSuccess(String response) {
        // The old rows are cleared first. On a nonzero errorCode the adapter therefore gets this
        // now-empty list, and the empty placeholder appears.
        if (cartItems != null) {
            cartItems.clear();
        }
        LogUtil.logError("ShopCartDelegate",response);
        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
        // parseObject can return null, and getInteger can return null for a missing key. Either
        // case throws here, because the result is used or unboxed at once.
        int errorCode = jsonObject.getInteger("errorCode");
        if (errorCode == 0) {
            cartItems = new ShopCartDataConverter()
                    .setJsonData(response)
                    .convert();
            cartAdapter.setNewData(cartItems);
        } else {
            // A nonzero errorCode is treated as an empty cart: the total is reset to 0.00 and the
            // checkout count to 0 before the empty view is shown.
            mShopCartTotal.setText("0.00");
            mTvTotalCount.setText("结算(0)");
            cartAdapter.setNewData(cartItems);
            cartAdapter.setEmptyView(emptyView);
        }
        // After success or error the refresh layout gets the same call, so a pull-to-refresh ends
        // whichever way the load comes out.
        if (mRefreshLayout != null) {
            mRefreshLayout.g();
        }

    }

    @Override
    public void onSelectAllChanged(boolean isSelected) {
        int cartPos = 0;
        double finalTotalPrice = 0.00;
        allSelected = isSelected;
        if (mShopCartManagerLayout.getVisibility() == View.GONE) {
            if (isSelected) {
                mIvAllSelected.setImageResource(R.mipmap.setup_address_icon_pink);
                mIvAllSelected.setTag(1);
                mIvShopCartAllGoodsManager.setTag(1);
            } else {
                mIvAllSelected.setImageResource(R.mipmap.setup_address_icon_gray);
                mIvAllSelected.setTag(0);
                mIvShopCartAllGoodsManager.setTag(0);
            }
        } else {
            if (isSelected) {
                mIvShopCartAllGoodsManager.setImageResource(R.mipmap.setup_address_icon_pink);
                mIvShopCartAllGoodsManager.setTag(1);
                mIvAllSelected.setTag(1);
            } else {
                mIvShopCartAllGoodsManager.setImageResource(R.mipmap.setup_address_icon_gray);
                mIvShopCartAllGoodsManager.setTag(0);
                mIvAllSelected.setTag(0);
            }
        }
        // Sums price times quantity over the checked goods in entry 0. cartPos counts checked
        // rows, not units. For example, goods priced 9.9 × 2 and 5.0 × 1, both checked, give a
        // total of 24.80 and a count of 2.
        if (cartItems.size() > 0) {
            ArrayList<MultipleItemEntity> goodsItems = cartItems.get(0).getField(CartFieldKeys.GOODS_LIST);
            int goods_len = goodsItems.size();
            for (int j = 0; j < goods_len; j++) {
                boolean goods_is_selected = goodsItems.get(j).getField(CartFieldKeys.GOODS_IS_SELECTED);
                if (goods_is_selected) {
                    double goods_price = goodsItems.get(j).getField(CartFieldKeys.GOODS_PRICE);
                    int goods_count = goodsItems.get(j).getField(CartFieldKeys.TOTAL);
                    finalTotalPrice += (goods_price * goods_count);
                    cartPos++;
                }
            }
        }
        // DecimalFormat "0.00" always prints two decimals and rounds half-even. For example, 0
        // prints as 0.00 and 24.8 as 24.80.
        mShopCartTotal.setText(String.valueOf(new DecimalFormat("0.00").format(finalTotalPrice)));
        mTvTotalCount.setText(String.valueOf("结算(" + cartPos + ")"));
    }

    @Override
    public void onError(int code, String msg) {
        // An error reply and a network failure get different toasts but the same clean-up: the
        // refresh ends, and the error placeholder, which retries on tap, replaces the list's empty
        // view.
        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
        if (mRefreshLayout != null) {
            mRefreshLayout.g();
        }
        cartAdapter.setEmptyView(errorView);
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
        if (mRefreshLayout != null) {
            mRefreshLayout.g();
        }
        cartAdapter.setEmptyView(errorView);
    }

}
