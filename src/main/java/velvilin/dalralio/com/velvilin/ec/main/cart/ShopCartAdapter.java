/*
 * Binds the rows of a shopping cart in a RecyclerView, where each row of view type 9 is one goods
 * item. Each row's entity carries a goods list, a shop list and its own position fields. convert
 * draws the item and shows the shop header only on a shop's first goods item. It also wires clicks
 * that select a goods item or a whole shop, open the shop or goods screens, and change quantities
 * through the v1/order/updateCart request. Selection and quantity live in MultipleItemEntity
 * fields that the clicks edit in place. After each change every row is redrawn, and binding
 * reports to SelectAllCallback whether every shop is selected; setCallback must run before binding
 * for that report.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends MultipleRecyclerAdapter {
    /**
     * Told whether every shop is selected. While it is null, the report at the end of convert is
     * skipped.
     */
    private SelectAllCallback callback = null;
    /**
     * The new ShopDelegate or GoodsDetailDelegate is handed to this fragment's parent delegate
     * through c().a(...).
     */
    private StatusBarFragment delegateHost;
    private double totalPrice = 0;
    /**
     * Read at construction, then read again from PersonalInfo before each quantity request, so a
     * later sign-in is picked up.
     */
    private String token;
    /**
     * Holds the last result of the every-shop-selected scan in convert. The quantity callbacks
     * send this stored value instead of scanning again.
     */
    private boolean allSelected = false;
    public void setCallback(SelectAllCallback callback) {
        this.callback = callback;
    }

    /**
     * Registers view type 9 with the cart item layout. Only rows of that type get the cart binding
     * in convert.
     */
    public ShopCartAdapter(List<MultipleItemEntity> data, StatusBarFragment fragment) {
        super(data);
        this.delegateHost = fragment;
        this.token = PersonalInfo.getInstance().getToken();
        addItemType(9, R.layout.item_shop_cart_layout);
    }

    @Override
    public void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        // The base binding runs first. The switch then fills in only type 9 rows and leaves other
        // types as the base left them.
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 9:

                // goodsList is indexed below by holder.getLayoutPosition(), so its order must
                // match the adapter's row positions one to one.
                ArrayList<MultipleItemEntity> goodsList = entity.getField(CartFieldKeys.GOODS_LIST);
                final ArrayList<MultipleItemEntity> shopList = entity.getField(CartFieldKeys.SHOP_LIST);
                // Rows without a shop list are left unfilled. When shopList is present, goodsList
                // must be too, because its size is read right away.
                if(shopList!=null) {
                    final int goodsSize = goodsList.size();
                    final int shopSize = shopList.size();
                    final int childPosition = entity.getField(CartFieldKeys.POSITION);
                    final int shopPosition = entity.getField(CartFieldKeys.SHOP_POSITION);
                    final String goodsName = entity.getField(CartFieldKeys.GOODS_NAME);
                    final String goodsImageUrl = entity.getField(CartFieldKeys.GOODS_IMAGE_URL);
                    final double goodsPrice = entity.getField(CartFieldKeys.GOODS_PRICE);
                    final String options = entity.getField(CartFieldKeys.OPTION_NAME);
                    final int goodsNumber = entity.getField(CartFieldKeys.TOTAL);
                    // shopPosition indexes shopList, so it must lie within 0 to shopSize-1.
                    final String shopName = shopList.get(shopPosition).getField(CartFieldKeys.SHOP_NAME);

                    final AppCompatImageView img_parent_select = holder.getView(R.id.iv_parent_select);
                    LinearLayoutCompat ll_parent_shop_name = holder.getView(R.id.ll_parent_shop_name);
                    // Only the first goods item of a shop (POSITION 0) shows the shop header.
                    // Later items use GONE so the header takes no space.
                    if (childPosition == 0) {
                        ll_parent_shop_name.setVisibility(View.VISIBLE);
                    } else {
                        ll_parent_shop_name.setVisibility(View.GONE);
                    }
                    final AppCompatTextView tv_shop_name = holder.getView(R.id.tv_shop_name);
                    tv_shop_name.setText(shopName);
                    // Tapping the shop name opens ShopDelegate with that shop's SHOP_ID passed
                    // under the key id.
                    tv_shop_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = shopList.get(shopPosition).getField(CartFieldKeys.SHOP_ID);
                            ShopDelegate shopDelegate = new ShopDelegate();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", id);
                            shopDelegate.setArguments(bundle);
                            delegateHost.getParentDelegate().c().a(shopDelegate);
                        }
                    });
                    // At bind time the header icon reflects the shop's stored SHOP_IS_SELECTED
                    // flag.
                    if ((boolean) shopList.get(shopPosition).getField(CartFieldKeys.SHOP_IS_SELECTED)) {
                        img_parent_select.setImageResource(R.mipmap.shoppingcart_icon_choice);
                    } else {
                        img_parent_select.setImageResource(R.mipmap.setup_address_icon_gray);
                    }
                    img_parent_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // iv is this row's own goods icon, so only this row changes at once.
                            // The full refresh afterwards redraws the other rows from their
                            // fields.
                            AppCompatImageView iv = holder.getView(R.id.iv_child_select);
                            // toggling a shop toggles every goods item of that shop
                            if ((boolean) shopList.get(shopPosition).getField(CartFieldKeys.SHOP_IS_SELECTED)) {
                                img_parent_select.setImageResource(R.mipmap.setup_address_icon_gray);
                                shopList.get(shopPosition).setField(CartFieldKeys.SHOP_IS_SELECTED, false);
                                for (int i = 0; i < goodsSize; i++) {
                                    // A goods item belongs to the clicked shop when its SHOP_ID
                                    // equals that of the item at this row. For example, with
                                    // SHOP_IDs [7,7,9] and the header on row 0, rows 0 and 1 are
                                    // changed and row 2 is not.
                                    if ((int) goodsList.get(i).getField(CartFieldKeys.SHOP_ID) == (int) goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.SHOP_ID)) {
                                        goodsList.get(i).setField(CartFieldKeys.GOODS_IS_SELECTED,false);
                                        iv.setImageResource(R.mipmap.setup_address_icon_gray);
                                    }
                                }
                            } else {
                                img_parent_select.setImageResource(R.mipmap.setup_address_icon_pink);
                                shopList.get(shopPosition).setField(CartFieldKeys.SHOP_IS_SELECTED, true);
                                for (int i = 0; i < goodsSize; i++) {
                                    if ((int) goodsList.get(i).getField(CartFieldKeys.SHOP_ID) == (int) goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.SHOP_ID)) {
                                        goodsList.get(i).setField(CartFieldKeys.GOODS_IS_SELECTED,true);

                                        iv.setImageResource(R.mipmap.setup_address_icon_pink);
                                    }
                                }
                            }
                            // Every row is redrawn so the shop's other goods items, and the
                            // select-all scan run at bind, pick up the new fields.
                            ShopCartAdapter.this.notifyItemRangeChanged(0, ShopCartAdapter.this.getItemCount());
                        }
                    });

                    final AppCompatImageView iv_goods_icon = holder.getView(R.id.iv_goods_icon);
                    final AppCompatImageView iv_child_select = holder.getView(R.id.iv_child_select);
                    AppCompatImageView iv_number_reduce = holder.getView(R.id.iv_number_reduce);
                    AppCompatImageView iv_number_plus = holder.getView(R.id.iv_number_plus);
                    final AppCompatTextView tv_goods_number = holder.getView(R.id.tv_goods_number);
                    LinearLayoutCompat ll_shop_cart_select = holder.getView(R.id.ll_shop_cart_select);
                    AppCompatTextView tv_goods_specifications = holder.getView(R.id.tv_goods_specifications);
                    LinearLayoutCompat ll_item_goods_layout = holder.getView(R.id.ll_item_goods_layout);
                    holder.setText(R.id.tv_goods_name, goodsName);
                    // The price is shown with exactly two decimals, so 12.5 becomes 12.50 and 3
                    // becomes 3.00.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    holder.setText(R.id.tv_goods_price, String.valueOf(decimalFormat.format(goodsPrice)));

                    // An empty option name hides the spec text with INVISIBLE, which keeps its
                    // space, unlike the GONE used for the header.
                    if (!"".equals(options)) {
                        tv_goods_specifications.setText(options);
                        tv_goods_specifications.setVisibility(View.VISIBLE);
                    } else {
                        tv_goods_specifications.setVisibility(View.INVISIBLE);
                    }
                    tv_goods_number.setText(String.valueOf(goodsNumber));

                    // Glide loads the image asynchronously into the goods icon, using
                    // REQUEST_OPTIONS.
                    Glide.with(mContext)
                            .load(goodsImageUrl)
                            .apply(REQUEST_OPTIONS)
                            .into(iv_goods_icon);


                    // The goods icon is drawn from the goodsList element at this row's layout
                    // position, not from entity.
                    if ((Boolean) goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.GOODS_IS_SELECTED)) {
                        iv_child_select.setImageResource(R.mipmap.setup_address_icon_pink);
                    } else {
                        iv_child_select.setImageResource(R.mipmap.setup_address_icon_gray);
                    }
                    ll_item_goods_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the item body opens GoodsDetailDelegate with the GOODS_ID of
                            // the item at this row, passed under the key id.
                            int id = goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.GOODS_ID);
                            GoodsDetailDelegate goodsDetailDelegate = new GoodsDetailDelegate();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", id);
                            goodsDetailDelegate.setArguments(bundle);
                            delegateHost.getParentDelegate().c().a(goodsDetailDelegate);
                        }
                    });
                    ll_shop_cart_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toggle is written both to the goodsList element and to entity so
                            // the two stay in agreement.
                            if ((Boolean) goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.GOODS_IS_SELECTED)) {
                                goodsList.get(holder.getLayoutPosition()).setField(CartFieldKeys.GOODS_IS_SELECTED, false);
                                entity.setField(CartFieldKeys.GOODS_IS_SELECTED, false);


                            } else {
                                entity.setField(CartFieldKeys.GOODS_IS_SELECTED, true);
                                goodsList.get(holder.getLayoutPosition()).setField(CartFieldKeys.GOODS_IS_SELECTED, true);

                            }
                            // a shop is selected only while all of its goods are selected
                            for (int i =0 ;i<shopSize;i++){
                                // The loops update only shops whose SHOP_ID matches this item's. A
                                // selected goods item of that shop sets the shop selected; an
                                // unselected one clears it and stops the inner loop. For example,
                                // a shop with goods [selected, unselected] is set true at j=0,
                                // then false at j=1 and the loop breaks, so the shop ends
                                // unselected.
                                for (int j =0;j<goodsSize;j++){
                                    if ((int) goodsList.get(j).getField(CartFieldKeys.SHOP_ID) == (int) goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.SHOP_ID)) {
                                        if(!(boolean)goodsList.get(j).getField(CartFieldKeys.GOODS_IS_SELECTED)){
                                            if((int)shopList.get(i).getField(CartFieldKeys.SHOP_ID)==(int)goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.SHOP_ID)) {
                                               shopList.get(i).setField(CartFieldKeys.SHOP_IS_SELECTED,false);
                                                break;
                                            }
                                        }else {
                                            if((int)shopList.get(i).getField(CartFieldKeys.SHOP_ID)==(int)goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.SHOP_ID)){
                                                shopList.get(i).setField(CartFieldKeys.SHOP_IS_SELECTED,true);
                                            }
                                        }
                                    }
                                }

                            }
                            // All rows are redrawn so the shop header icons and the select-all
                            // report reflect the new flags.
                            ShopCartAdapter.this.notifyItemRangeChanged(0, ShopCartAdapter.this.getItemCount());
                        }
                    });

                    iv_number_reduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int cartId = goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.CART_ID);
                            // The quantity is lowered only while it is above 1, and the request is
                            // sent only when the shown count exceeds 1. So 3 sends total 2, and 1
                            // sends nothing.
                            int total = goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.TOTAL);
                            if(total>1) {
                                  total = total-1;
                            }
                            if (Integer.parseInt(tv_goods_number.getText().toString()) > 1) {
                                // The token is read again so the request uses the current sign-in,
                                // not the one from construction.
                                token = PersonalInfo.getInstance().getToken();
                                final int finalTotal = total;
                                ApiRequest apiRequest = ApiRequest.newBuilder().url("v1/order/updateCart")
                                        .params("token", token)
                                        .params("cart_id", cartId)
                                        .params("total", total)
                                        .success(new SuccessCallback() {
                                            @Override
                                            public void onSuccess(String response) {
                                                // The shown count and both stored TOTAL fields
                                                // change only when the server replies with errorCode
                                                // 0. Any other code leaves the old count in place.
                                                if(JSON.parseObject(response).getInteger("errorCode").intValue()==0) {
                                                    tv_goods_number.setText(String.valueOf(finalTotal));
                                                    goodsList.get(holder.getLayoutPosition()).setField(CartFieldKeys.TOTAL, finalTotal);
                                                    entity.setField(CartFieldKeys.TOTAL, finalTotal);
                                                    // The last computed allSelected is sent again
                                                    // without scanning the shops.
                                                    callback.onSelectAllChanged(allSelected);
                                                }
                                            }
                                        })
                                        .build();

                                apiRequest.post();
                            }
                        }
                    });


                    iv_number_plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            token = PersonalInfo.getInstance().getToken();
                            int cartId = goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.CART_ID);
                            int total = goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.TOTAL);
                            // An increase is allowed only below STOCK. For example, TOTAL 4 with
                            // STOCK 5 requests 5, and TOTAL 5 sends nothing.
                            if(total<(int)goodsList.get(holder.getLayoutPosition()).getField(CartFieldKeys.STOCK)) {
                                final int finalTotal = total + 1;
                                ApiRequest apiRequest = ApiRequest.newBuilder().url("v1/order/updateCart")
                                        .params("token", token)
                                        .params("cart_id", cartId)
                                        .params("total", finalTotal)
                                        .success(new SuccessCallback() {
                                            @Override
                                            public void onSuccess(String response) {
                                                // As with decreasing, nothing local changes unless
                                                // errorCode is 0.
                                                if(JSON.parseObject(response).getInteger("errorCode").intValue()==0) {
                                                    tv_goods_number.setText(String.valueOf(finalTotal));
                                                    goodsList.get(holder.getLayoutPosition()).setField(CartFieldKeys.TOTAL, finalTotal);
                                                    entity.setField(CartFieldKeys.TOTAL, finalTotal);
                                                    callback.onSelectAllChanged(allSelected);
                                                }
                                            }
                                        })
                                        .build();

                                apiRequest.post();
                            }

                        }
                    });
                    // The first unselected shop ends the scan with false. Shops [true,true] give
                    // true and [true,false] give false. An empty shopList leaves allSelected at
                    // its previous value.
                    if(callback!=null) {
                        // everything counts as selected only when every shop is selected
                        for (int i = 0; i < shopSize; i++) {
                            if (!(boolean) shopList.get(i).getField(CartFieldKeys.SHOP_IS_SELECTED)) {
                                allSelected = false;
                                break;
                            }
                            allSelected =  true;
                        }
                        // This runs on every bind of a type 9 row, so the host is told the
                        // select-all state after each refresh.
                        callback.onSelectAllChanged(allSelected);

                    }
                }
                break;
            default:
                break;
        }
    }

}
