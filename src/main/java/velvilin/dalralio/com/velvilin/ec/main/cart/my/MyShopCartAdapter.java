/*
 * Renders the cart as one row per store, and each store row holds a nested RecyclerView of that
 * store's goods. When a store row is bound, the outer adapter reads the store entity, turns its
 * raw goods JSON into goods entities whose selected flag follows the store's flag, and hands them
 * to a new inner adapter. Tapping the store icon flips SHOP_IS_SELECTED and rebinds the row, which
 * rebuilds the goods list. Tapping a goods row flips that goods flag, recomputes the store flag on
 * the shared store entity and calls back so the outer row repaints its icon.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.my;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.cart.CartFieldKeys;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.util.PreciseMath;

import java.util.ArrayList;
import java.util.List;

public class MyShopCartAdapter extends MultipleRecyclerAdapter{

    /**
     * A single decoration instance is shared by the nested lists of all store rows; this is why
     * bind removes it before adding it.
     */
    private final BaseDecoration DECORATION;

    public MyShopCartAdapter(List<MultipleItemEntity> data) {
        super(data);
        // 9: store header row holding its own goods list
        addItemType(9, R.layout.shop_cart_store_name_layout);
        // Built once per adapter with the app background colour and the value 2, then reused on
        // every bind.
        DECORATION = BaseDecoration.create(mContext, ContextCompat.getColor(ConfigFacade.getAppContext(), R.color.app_background), 2);
    }

    /**
     * Scratch flag shared across binds. It is reset to false at the start of each goods loop and,
     * once set true, stays true for the rest of that loop.
     */
    private boolean currentShopSelected = false;
    /**
     * Reassigned on every store bind, so each inner adapter keeps its own list even though this
     * field ends up pointing at the list of the last bound store.
     */
    private ArrayList<MultipleItemEntity> cartItems = new ArrayList<>();

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        super.convert(holder, item);
        switch (holder.getItemViewType()) {
            case 9:
                final AppCompatImageView iconSelect = holder.getView(R.id.iv_parent_select);
                final AppCompatTextView tvShopName = holder.getView(R.id.tv_shop_name);
                final RecyclerView rvGoodsList = holder.getView(R.id.rv_shop_cart_goods_list);
                // The cast requires SHOP_ID to be stored as an Integer; ShopCartDataConverter
                // stores the int sid, so this holds for rows built there.
                final int shopId = (int) item.getField(CartFieldKeys.SHOP_ID);
                final String shopName = item.getField(CartFieldKeys.SHOP_NAME);
                // Unboxed into a primitive, so the entity must carry a non-null Boolean; the
                // converter always sets it to false at first.
                final boolean shopIsSelected = item.getField(CartFieldKeys.SHOP_IS_SELECTED);
                final JSONArray goodsList = item.getField(CartFieldKeys.GOODS_LIST);
                tvShopName.setText(shopName);
                if(shopIsSelected) {
                    iconSelect.setImageResource(R.mipmap.setup_address_icon_pink);

                } else {
                    iconSelect.setImageResource(R.mipmap.setup_address_icon_gray);

                }
                // This reads the flag again from the entity on each click instead of using
                // shopIsSelected, because that captured value goes stale after the first toggle.
                iconSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isSelected = item.getField(CartFieldKeys.SHOP_IS_SELECTED);
                        if(isSelected) {
                            iconSelect.setImageResource(R.mipmap.setup_address_icon_gray);
                            item.setField(CartFieldKeys.SHOP_IS_SELECTED, false);
                        } else {
                            item.setField(CartFieldKeys.SHOP_IS_SELECTED, true);
                            iconSelect.setImageResource(R.mipmap.setup_address_icon_pink);
                        }
                        // Rebinding runs convert for this row again, which rebuilds every goods
                        // entity from the raw JSON with the new store flag. Tapping the store
                        // therefore selects or clears all of its goods together.
                        notifyItemChanged(holder.getLayoutPosition());
                    }
                });
                // Each store gets its own list. With no goods array, that list stays empty.
                cartItems = new ArrayList<>();
                if (goodsList != null) {
                    cartItems.clear();
                    currentShopSelected = false;
                    // The size is read once, before the loop. Each element must contain every key
                    // read below, because getInteger returns null for a missing key and unboxing
                    // that null into int throws NullPointerException.
                    for (int i = 0, size = goodsList.size(); i < size; i++) {
                        JSONObject goodsObj = goodsList.getJSONObject(i);
                        int goodsId = goodsObj.getInteger("id");
                        int cartId = goodsObj.getInteger("cart_id");
                        int sid = goodsObj.getInteger("sid");
                        int goodStatus = goodsObj.getInteger("goods_status");
                        int total = goodsObj.getInteger("total");
                        int store = goodsObj.getInteger("stock");
                        int specId = goodsObj.getInteger("option_id");
                        String goodsName = goodsObj.getString("name");
                        String goodsImageUrl = goodsObj.getString("img_url");
                        String optionName = goodsObj.getString("option_name");
                        double productPrice = goodsObj.getDouble("product_price");
                        double oldPrice = goodsObj.getDouble("old_price");
                        // Example: store 5 is selected and a goods item has sid 5, so
                        // currentShopSelected becomes true and the item is built as selected. If
                        // the store is unselected, every goods item is built unselected.
                        if(shopIsSelected && shopId == sid){
                            currentShopSelected = true;
                        }
                        MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                .setItemType(65)
                                .setField(CartFieldKeys.GOODS_ID,goodsId)
                                .setField(CartFieldKeys.CART_ID, cartId)
                                .setField(CartFieldKeys.SID,sid)
                                .setField(CartFieldKeys.GOODS_STATUS,goodStatus)
                                .setField(CartFieldKeys.TOTAL,total)
                                .setField(CartFieldKeys.STOCK,store)
                                .setField(CartFieldKeys.SPEC_ID,specId)
                                .setField(CartFieldKeys.GOODS_NAME,goodsName)
                                .setField(CartFieldKeys.GOODS_IMAGE_URL,goodsImageUrl)
                                .setField(CartFieldKeys.OPTION_NAME,optionName)
                                .setField(CartFieldKeys.GOODS_PRICE,productPrice)
                                .setField(CartFieldKeys.OLD_PRICE,oldPrice)
                                .setField(CartFieldKeys.GOODS_IS_SELECTED, currentShopSelected)
                                .build();
                        cartItems.add(itemEntity);
                    }

                }
                rvGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
                // The store entity is passed in so that goods clicks can write SHOP_IS_SELECTED
                // back onto the very object this row reads.
                ShopCartGoodsListAdapter adapter = new ShopCartGoodsListAdapter(item, cartItems);
                rvGoodsList.setAdapter(adapter);
                // Set right after the adapter is created, because the inner click handler calls
                // the listener without a null check.
                adapter.setChangeListener(new OnCartChangeListener() {
                    @Override
                    public void onChanged() {
                        // The store icon is updated in place to reflect the SHOP_IS_SELECTED
                        // value recomputed by the goods click.
                        iconSelect.setImageResource((boolean) item.getField(CartFieldKeys.SHOP_IS_SELECTED)
                                ? R.mipmap.setup_address_icon_pink : R.mipmap.setup_address_icon_gray);
                    }
                });
                // Views get recycled, so this RecyclerView may already carry the decoration from
                // an earlier bind. Removing it first keeps exactly one copy instead of stacking
                // them.
                rvGoodsList.removeItemDecoration(DECORATION);
                rvGoodsList.addItemDecoration(DECORATION);
                break;
            default:
                break;
        }
    }

    /**
     * Inner adapter for one store's goods. It displays each goods row and keeps the parent store's
     * selection flag in step with the goods' flags.
     */
    class ShopCartGoodsListAdapter extends MultipleRecyclerAdapter {

        public ShopCartGoodsListAdapter(MultipleItemEntity shopEntity, List<MultipleItemEntity> data) {
            super(data);
            this.shopEntity = shopEntity;
            // 65: single goods row inside a store
            addItemType(65, R.layout.shop_cart_goods_list_layout);
        }

        /**
         * This is the same entity object as the outer row's item, so changes made here are seen by
         * the outer icon callback and by later binds.
         */
        private MultipleItemEntity shopEntity;
        private OnCartChangeListener changeListener;

        @Override
        public void convert(MultipleViewHolder holder, MultipleItemEntity item) {
            super.convert(holder, item);
            switch(holder.getItemViewType()) {
                case 65:
                    final LinearLayoutCompat llSelect = holder.getView(R.id.ll_shop_cart_select);
                    final AppCompatImageView iconSelect = holder.getView(R.id.iv_child_select);
                    final AppCompatImageView goodsIcon = holder.getView(R.id.iv_goods_icon);
                    final AppCompatTextView goodsName = holder.getView(R.id.tv_goods_name);
                    final AppCompatTextView goodsSpec = holder.getView(R.id.tv_goods_specifications);
                    final AppCompatTextView price = holder.getView(R.id.tv_goods_price);
                    final AppCompatTextView del = holder.getView(R.id.tv_goods_price_hint);
                    final AppCompatImageView numberReduce = holder.getView(R.id.iv_number_reduce);
                    final AppCompatImageView numberPlus = holder.getView(R.id.iv_number_plus);
                    final AppCompatTextView tvCount = holder.getView(R.id.tv_goods_number);
                    final String goodsTitle = item.getField(CartFieldKeys.GOODS_NAME);
                    final String imageUrl = item.getField(CartFieldKeys.GOODS_IMAGE_URL);
                    final String specification = item.getField(CartFieldKeys.OPTION_NAME);
                    final double currentPrice = item.getField(CartFieldKeys.GOODS_PRICE);
                    final double oldPrice = item.getField(CartFieldKeys.OLD_PRICE);
                    final int count = item.getField(CartFieldKeys.TOTAL);
                    int stock = item.getField(CartFieldKeys.STOCK);
                    boolean isSelected = item.getField(CartFieldKeys.GOODS_IS_SELECTED);
                    // The hint shows only when the price has dropped. Example: oldPrice 12.5 and
                    // currentPrice 10 make it visible with the value of
                    // PreciseMath.subtract2(12.5, 10); equal or higher current prices hide it.
                    if(currentPrice < oldPrice){
                        del.setVisibility(View.VISIBLE);
                        del.setText("比加入时降了¥" + PreciseMath.subtract2(oldPrice,currentPrice));
                    } else {
                        del.setVisibility(View.GONE);
                    }

                    goodsName.setText(goodsTitle);
                    // REQUEST_OPTIONS comes from the base adapter. The image address is a fixed
                    // base with img_url appended, so img_url must be a relative path.
                    Glide
                            .with(mContext)
                            .load("https://www.mall.example/images/" + imageUrl)
                            .apply(REQUEST_OPTIONS)
                            .into(goodsIcon);
                    goodsSpec.setText(specification);
                    // The raw double is printed as it is, so a price of 10 appears as "10.0".
                    price.setText(String.valueOf(currentPrice));
                    tvCount.setText(String.valueOf(count));
                    if(isSelected){
                        iconSelect.setImageResource(R.mipmap.setup_address_icon_pink);
                    } else {
                        iconSelect.setImageResource(R.mipmap.setup_address_icon_gray);
                    }
                    // The listener sits on the whole selection layout rather than on the icon, so
                    // a tap anywhere in that area toggles the item.
                    llSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean selected = item.getField(CartFieldKeys.GOODS_IS_SELECTED);
                            if(!selected) {
                                item.setField(CartFieldKeys.GOODS_IS_SELECTED, true);
                                iconSelect.setImageResource(R.mipmap.setup_address_icon_pink);
                            } else {
                                item.setField(CartFieldKeys.GOODS_IS_SELECTED, false);
                                iconSelect.setImageResource(R.mipmap.setup_address_icon_gray);
                            }
                            // the store stays selected only while every goods item is selected
                            for (int j = 0; j < getData().size(); j++){
                                if((int)item.getField(CartFieldKeys.SID) == (int)shopEntity.getField(CartFieldKeys.SHOP_ID)){
                                    if(!(boolean)getData().get(j).getField(CartFieldKeys.GOODS_IS_SELECTED)) {
                                        shopEntity.setField(CartFieldKeys.SHOP_IS_SELECTED, false);
                                        break;
                                    } else {
                                        shopEntity.setField(CartFieldKeys.SHOP_IS_SELECTED, true);
                                    }
                                }
                            }
                            // This repaints only the store icon and does not call
                            // notifyItemChanged, so the goods list keeps its current entities
                            // instead of being rebuilt from JSON.
                            changeListener.onChanged();
                        }
                    });
                    break;
            }
        }

        /**
         * Must be called before any goods row is tapped; the outer adapter does this right after
         * creating the inner adapter.
         */
        public void setChangeListener(OnCartChangeListener changeListener) {
            this.changeListener = changeListener;
        }
    }

    /**
     * Callback from a store's goods list to its store row, fired after a goods tap has updated
     * SHOP_IS_SELECTED.
     */
    interface OnCartChangeListener {
        void onChanged();
    }

}
