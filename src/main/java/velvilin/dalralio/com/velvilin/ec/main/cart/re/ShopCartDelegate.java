/*
 * Drives the shopping cart screen. The cart is fetched from v1/order/cartList with the stored
 * token when the view is lazily initialised and again when mRefreshLayout's d callback fires.
 * onSuccess turns the response into shop entities with ShopCartConverter and binds them through a
 * new ShopCarAdapter, and each of the three response callbacks ends with g() and h() on the
 * layout. Two select-all controls flip a 0/1 view tag and copy the result onto every shop entity
 * and its nested shop and goods entries. A manage button switches between checkout mode and a
 * collect/delete panel by comparing its own label, and collect, delete and checkout all act only
 * on the selected goods of the first shop entity.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.re;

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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.bottom.ExitConfirmDelegate;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.cart.CartFieldKeys;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder.ConfirmationOrderDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

public class ShopCartDelegate extends ExitConfirmDelegate implements ErrorCallback, FailureCallback, SuccessCallback {

    /**
     * Read once in initView and sent with every cart request; a token that changes later is not
     * picked up until initView runs again.
     */
    private String token;

    private boolean allSelected = false;

    @BindView(R2.id.tool)
    Toolbar mToolbar = null;
    @BindView(R2.id.tv_title_name)
    AppCompatTextView mTVTitleName = null;
    @BindView(R2.id.shop_cart_recycler_view)
    RecyclerView mShopCartRecyclerView = null;

    @BindView(R2.id.tv_shop_cart_total)
    AppCompatTextView mShopCartTotal = null;
    @BindView(R2.id.tv_total_count)
    AppCompatTextView mTvTotalCount = null;
    @BindView(R2.id.tv_is_freight)
    AppCompatTextView mTvISFreight = null;
    @BindView(R2.id.shop_cart_manager)
    AppCompatTextView mShopCartManager = null;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout = null;

    @BindView(R2.id.shop_cart_manager_layout)
    RelativeLayout mShopCartManagerLayout = null;
    @BindView(R2.id.iv_shopCart_ll_all_goods_select)
    AppCompatImageView mIvShopCartAllGoodsManager = null;


    @BindView(R2.id.iv_all_selected)
    AppCompatImageView mIvAllSelected = null;

    /**
     * Starts empty and is replaced as a whole in onSuccess, so before the first successful load
     * the select-all handlers return early and the id and checkout code finds nothing and shows a
     * toast.
     */
    private ArrayList<MultipleItemEntity> mShopEntities = new ArrayList<MultipleItemEntity>();

    @BindView(R2.id.ll_all_select)
    LinearLayoutCompat mLLAllSelect = null;

    /**
     * Null until the first onSuccess; the select-all handlers reach it only after their non-empty
     * check, which cannot pass before that call.
     */
    private ShopCarAdapter mCartAdapter = null;
    private int mCount = 0;
    private int mIndex = 0;

    /**
     * The button's label doubles as the mode flag. Showing the manage string means checkout mode,
     * so the first branch enters manage mode and the else branch leaves it. Changing either
     * string, or setting this text elsewhere, changes which branch runs.
     */
    @OnClick(R2.id.shop_cart_manager)
    void onManageClickListener() {
        // 1.购物车最右边的管理,只是对商品商家的管理

        if (mShopCartManager.getText().toString().equals(getResources().getString(R.string.manage))) {

            // Entering manage mode shows the panel, greys and disables the checkout text, and
            // disables the normal select-all row, so only the panel's own select-all can change
            // selection while the panel is open.
            mShopCartManagerLayout.setVisibility(View.VISIBLE);
            mShopCartManager.setText(getResources().getString(R.string.complete));

            mTvTotalCount.setTextColor(getResources().getColor(R.color.FFCDCDCD));
            mTvTotalCount.setEnabled(false);


            mIvAllSelected.setImageResource(R.drawable.rect_rounded_arc_shop_cart_select);
            mLLAllSelect.setEnabled(false);

            // The manage panel's select-all icon is redrawn from the panel's own tag.
            if ((int) mIvShopCartAllGoodsManager.getTag() == 1) {
                mIvShopCartAllGoodsManager.setImageResource(R.mipmap.setup_address_icon_pink);
            } else {
                mIvShopCartAllGoodsManager.setImageResource(R.mipmap.setup_address_icon_gray);
            }


        } else {
            // Leaving manage mode redraws the normal select-all icon from its tag, because
            // entering replaced it with a rectangle drawable. Selections toggled in the panel
            // change only the panel's tag, not this one.
            if ((int) mIvAllSelected.getTag() == 1) {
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
     * Tag 0 selects everything and sets the tag to 1; any other value clears everything and sets
     * it to 0. The tag must already be set by initView, since casting a null getTag() to int
     * throws.
     */
    @OnClick(R2.id.iv_shopCart_ll_all_goods_select)
    void onManagerAllGoodsClick() {
        //全选
        int tag = (int) mIvShopCartAllGoodsManager.getTag();

        int shopEntitiesSize = mShopEntities.size();

        // With no shops loaded, nothing toggles, not even the icon, and mCartAdapter is never
        // touched.
        if (shopEntitiesSize <= 0) return;


        if (tag == 0) {//全不选

            mIvShopCartAllGoodsManager.setImageResource(R.mipmap.setup_address_icon_pink);
            mIvShopCartAllGoodsManager.setTag(1);
            for (int x = 0; x < shopEntitiesSize; x++) {//父商家的选
                // The shop entity itself gets GOODS_IS_SELECTED, entries in its SHOP_LIST get
                // SHOP_IS_SELECTED, and entries in its GOODS_LIST get GOODS_IS_SELECTED. Both
                // nested lists must be non-null ArrayLists, or the size calls throw.
                mShopEntities.get(x).setField(CartFieldKeys.GOODS_IS_SELECTED, true);
                ArrayList<MultipleItemEntity> shopEntityList = mShopEntities.get(x).getField(CartFieldKeys.SHOP_LIST);
                ArrayList<MultipleItemEntity> goodsEntityList = mShopEntities.get(x).getField(CartFieldKeys.GOODS_LIST);

                int shopListSize = shopEntityList.size();
                int goodsListSize = goodsEntityList.size();

                for (int y = 0; y < shopListSize; y++) {//子商家
                    shopEntityList.get(y).setField(CartFieldKeys.SHOP_IS_SELECTED, true);

                }
                for (int a = 0; a < goodsListSize; a++) {//子商品
                    goodsEntityList.get(a).setField(CartFieldKeys.GOODS_IS_SELECTED, true);
                }
            }


        } else {
            mIvShopCartAllGoodsManager.setImageResource(R.mipmap.setup_address_icon_gray);
            mIvShopCartAllGoodsManager.setTag(0);
            for (int x = 0; x < shopEntitiesSize; x++) {//父商家的选
                mShopEntities.get(x).setField(CartFieldKeys.GOODS_IS_SELECTED, false);
                ArrayList<MultipleItemEntity> shopEntityList = mShopEntities.get(x).getField(CartFieldKeys.SHOP_LIST);
                ArrayList<MultipleItemEntity> goodsEntityList = mShopEntities.get(x).getField(CartFieldKeys.GOODS_LIST);

                int shopListSize = shopEntityList.size();
                int goodsListSize = goodsEntityList.size();

                for (int y = 0; y < shopListSize; y++) {//子商家
                    shopEntityList.get(y).setField(CartFieldKeys.SHOP_IS_SELECTED, false);

                }
                for (int a = 0; a < goodsListSize; a++) {//子商品
                    goodsEntityList.get(a).setField(CartFieldKeys.GOODS_IS_SELECTED, false);
                }
            }

        }

        // Rebinds every row so each item redraws from the flags just written; nothing else
        // refreshes the list after a select-all.
        mCartAdapter.notifyItemRangeChanged(0, mCartAdapter.getItemCount());
    }



    /**
     * The selected ids are only gathered, logged and answered with a success toast; an empty
     * buffer means nothing was selected in the first shop.
     */
    @OnClick(R2.id.tv_shop_cart_collection)
    void onShopCartCollectionClick() {
        //收藏


        StringBuffer sbGoodsId = getSelectedGoodsIds();

        if (TextUtils.isEmpty(sbGoodsId)){
            ToastUtil.showToast(activity,"您还没有选择宝贝哦!");
        }else {
            Log.e("ShopCartDelegate","收藏的商品id====sb===="+sbGoodsId);
            ToastUtil.showToast(activity,"收藏成功!");
        }

    }

    @OnClick(R2.id.tv_shop_cart_delete)
    void onShopCartDeleteClick() {
        //删除


        StringBuffer sbGoodsId = getSelectedGoodsIds();

        if (TextUtils.isEmpty(sbGoodsId)){
            ToastUtil.showToast(activity,"您还没有选择宝贝哦!");
        }else {
            // Opens a centred full-width confirmation dialog built from info_hints_layout, whose
            // title, content and two button texts are looked up on the dialog itself.
            final AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(),R.layout.info_hints_layout,Gravity.CENTER);


            final AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_hints_title);
            final AppCompatTextView tvContent = dialog.findViewById(R.id.tv_hints_content);


            final AppCompatTextView tvCancel = dialog.findViewById(R.id.tv_hints_cancel);
            final AppCompatTextView tvConfirm = dialog.findViewById(R.id.tv_hints_confirm);

            tvTitle.setText("确定要删除该商品吗?");
            tvContent.setText("删除之后将无法恢复");

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // sbGoodsId was captured when the delete button was pressed, so the ids logged
                    // are the ones selected at that moment, not when confirm is tapped.
                    Log.e("ShopCartDelegate","要删除的商品id===sb===="+String.valueOf(sbGoodsId));
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Same toggle as the manage panel's select-all, but driven by mIvAllSelected's tag. Tag 0
     * selects every shop and goods entry and shows the choice icon; otherwise everything is
     * cleared and the grey icon returns.
     */
    @OnClick(R2.id.ll_all_select)
    void onAllSelectClicKListener() {
        //全选
        int tag = (int) mIvAllSelected.getTag();

        int shopEntitiesSize = mShopEntities.size();

        if (shopEntitiesSize <= 0) return;


        if (tag == 0) {//全不选

            mIvAllSelected.setImageResource(R.mipmap.shoppingcart_icon_choice);
            mIvAllSelected.setTag(1);
            for (int x = 0; x < shopEntitiesSize; x++) {//父商家的选
                mShopEntities.get(x).setField(CartFieldKeys.GOODS_IS_SELECTED, true);
                ArrayList<MultipleItemEntity> shopEntityList = mShopEntities.get(x).getField(CartFieldKeys.SHOP_LIST);
                ArrayList<MultipleItemEntity> goodsEntityList = mShopEntities.get(x).getField(CartFieldKeys.GOODS_LIST);

                int shopListSize = shopEntityList.size();
                int goodsListSize = goodsEntityList.size();

                for (int y = 0; y < shopListSize; y++) {//子商家
                    shopEntityList.get(y).setField(CartFieldKeys.SHOP_IS_SELECTED, true);

                }
                for (int a = 0; a < goodsListSize; a++) {//子商品
                    goodsEntityList.get(a).setField(CartFieldKeys.GOODS_IS_SELECTED, true);
                }
            }


        } else {
            mIvAllSelected.setImageResource(R.mipmap.setup_address_icon_gray);
            mIvAllSelected.setTag(0);
            for (int x = 0; x < shopEntitiesSize; x++) {//父商家的选
                mShopEntities.get(x).setField(CartFieldKeys.GOODS_IS_SELECTED, false);
                ArrayList<MultipleItemEntity> shopEntityList = mShopEntities.get(x).getField(CartFieldKeys.SHOP_LIST);
                ArrayList<MultipleItemEntity> goodsEntityList = mShopEntities.get(x).getField(CartFieldKeys.GOODS_LIST);

                int shopListSize = shopEntityList.size();
                int goodsListSize = goodsEntityList.size();

                for (int y = 0; y < shopListSize; y++) {//子商家
                    shopEntityList.get(y).setField(CartFieldKeys.SHOP_IS_SELECTED, false);

                }
                for (int a = 0; a < goodsListSize; a++) {//子商品
                    goodsEntityList.get(a).setField(CartFieldKeys.GOODS_IS_SELECTED, false);
                }
            }

        }

        mCartAdapter.notifyItemRangeChanged(0, mCartAdapter.getItemCount());
    }

    /**
     * Walks only the first shop entity's GOODS_LIST and appends each selected id followed by a
     * comma. With ids 12 and 30 selected the result is "12,30,"; with nothing selected or no shops
     * it is empty. Each goods entry must hold a boolean under GOODS_IS_SELECTED and an int under
     * GOODS_ID, or the casts throw.
     */
    private StringBuffer getSelectedGoodsIds(){
        StringBuffer sbGoodsId = new StringBuffer();
        //取第一个商家的商品列表,把选中的商品id用逗号拼接起来
        if (mShopEntities.size() > 0) {
            ArrayList<MultipleItemEntity> goodsList = mShopEntities.get(0).getField(CartFieldKeys.GOODS_LIST);
            int goodsListSize = goodsList.size();
            for (int x = 0; x < goodsListSize; x++){

                boolean isGoodsSelected = (boolean) goodsList.get(x).getField(CartFieldKeys.GOODS_IS_SELECTED);
                if (isGoodsSelected){
                    int goodsId = (int) goodsList.get(x).getField(CartFieldKeys.GOODS_ID);
                    sbGoodsId.append(goodsId+",");
                }
            }
        }

        return sbGoodsId;
    }



    /**
     * Collects the selected goods entities of the first shop, the same scope as
     * getSelectedGoodsIds, and passes them to a new ConfirmationOrderDelegate; with none selected,
     * a toast is shown instead.
     */
    @OnClick(R2.id.tv_total_count)
    void onSettlementOrderClick() {
        //点击结算跳转订单页面并带上已经选中的商品
        //取第一个商家的商品列表里选中的商品

        ArrayList<MultipleItemEntity> selectedGoodsList = new ArrayList<MultipleItemEntity>();
        if (mShopEntities.size() > 0) {
            ArrayList<MultipleItemEntity> goodsList = mShopEntities.get(0).getField(CartFieldKeys.GOODS_LIST);
            int goodsListSize = goodsList.size();
            for (int x = 0; x < goodsListSize; x++){

                boolean isGoodsSelected = (boolean) goodsList.get(x).getField(CartFieldKeys.GOODS_IS_SELECTED);
                if (isGoodsSelected){
                    selectedGoodsList.add(goodsList.get(x));
                }
            }
        }
        if (selectedGoodsList.size() > 0){
            //1.跳转到订单页面，并传递数据
            ConfirmationOrderDelegate confirmationOrderDelegate = new ConfirmationOrderDelegate();
            //1.使用bundle传递,
            final Bundle bundle = new Bundle();
            // putParcelableArrayList accepts this list only because MultipleItemEntity is
            // Parcelable; the selected entries travel under the key "order".
            bundle.putParcelableArrayList("order",selectedGoodsList);
            // Arguments are attached before the start call, and the new delegate is started
            // through the parent delegate's support delegate rather than this one.
            confirmationOrderDelegate.setArguments(bundle);

           //2.跳转
            getParentDelegate().getSupportDelegate().start(confirmationOrderDelegate);
        }else {
            ToastUtil.showToast(getContext(),"您还没有选择宝贝哦!");
        }
    }



    @Override
    public Object getLayout() {
        return R.layout.delegate_shop_cart;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The first cart request is made here, using the token field that initView fills.
        requestCartData();
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        token = PersonalInfo.getInstance().getToken();
        mTVTitleName.setVisibility(View.VISIBLE);
        mTVTitleName.setText(getString(R.string.shop_cart));
        mShopCartManager.setText(getString(R.string.manage));
        // Both select-all tags start at 0, meaning nothing selected; the click handlers cast
        // getTag() to int, so these must be set before any click.
        mIvAllSelected.setTag(0);

        mIvShopCartAllGoodsManager.setTag(0);
        // The listener passed as a d re-requests the cart from its b method, while the one passed
        // as a b_2 only calls h() from its a method.
        mRefreshLayout.a(new d() {
            @Override
            public void b(@NonNull j refreshlayout) {

                requestCartData();

            }
        });

        mRefreshLayout.a(new b_2() {
            @Override
            public void a(@NonNull j refreshlayout) {
                mRefreshLayout.h();
            }
        });
    }
    /**
     * All three outcomes come back to this object through the callback interfaces it implements;
     * the casts only pick which interface each builder method receives.
     */
    private void requestCartData(){
        ApiRequest.newBuilder()
                .url("v1/order/cartList")
                .params("token",token)
                .success((SuccessCallback) this).error((ErrorCallback) this).failure((FailureCallback) this)
                .build().get();
    }



    @Override
    public void onSuccess(String response) {
        Log.e("ShopCartDelegate","response====="+response);
        // Each success replaces the entity list and builds a new adapter and layout manager, so
        // earlier selections are dropped while both select-all tags keep their previous values.
        mShopEntities = new ShopCartConverter().setJsonData(response).convert();
        mShopCartRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCartAdapter = new ShopCarAdapter(mShopEntities);
        mShopCartRecyclerView.setAdapter(mCartAdapter);
        // g() and h() are called here and in onError and onFailure alike, so the layout gets the
        // same two calls however the request ends.
        mRefreshLayout.g();
        mRefreshLayout.h();

    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Error and failure differ only in the toast; the displayed cart and mShopEntities stay as
        // they were.
        ToastUtil.showToast(activity,"网络繁忙,请稍后再试!");
        mRefreshLayout.g();
        mRefreshLayout.h();
    }

    @Override
    public void onFailure() {
        ToastUtil.showToast(activity,"网络连接失败,请检查网络状态!");
        mRefreshLayout.g();
        mRefreshLayout.h();
    }
}
