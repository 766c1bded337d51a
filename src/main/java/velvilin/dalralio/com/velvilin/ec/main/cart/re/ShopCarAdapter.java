/*
 * Binds one cart row per shop entity. The constructor maps view type 9 to the shop-cart item
 * layout. convert reads the shop name and a fastjson goods array from the entity, then writes each
 * goods entry's name, image, price and option name into the row's goods views and the shop name
 * into its header text. Images load through Glide using the base adapter's mContext and
 * REQUEST_OPTIONS.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.re;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.cart.CartFieldKeys;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class ShopCarAdapter extends MultipleRecyclerAdapter {


    public ShopCarAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only entities whose item type is 9 are given this layout; entities with any other item
        // type have no layout registered by this adapter.
        addItemType(9, R.layout.item_shop_cart_layout);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);


        final LinearLayoutCompat mLLParentShopName = holder.getView(R.id.ll_parent_shop_name);

        final AppCompatImageView mIVParentSelect = holder.getView(R.id.iv_parent_select);
        final AppCompatTextView mTvShopName = holder.getView(R.id.tv_shop_name);

        final AppCompatImageView mIVChildSelect = holder.getView(R.id.iv_child_select);
        final AppCompatImageView mIvGoodsIcon = holder.getView(R.id.iv_goods_icon);
        final AppCompatTextView mTvGoodsName = holder.getView(R.id.tv_goods_name);
        final AppCompatTextView mTvGoodsSpecifications = holder.getView(R.id.tv_goods_specifications);
        final AppCompatTextView mTvGoodsPrice = holder.getView(R.id.tv_goods_price);
        final AppCompatImageView mIvNumberReduce = holder.getView(R.id.iv_number_reduce);
        final AppCompatImageView mIvNumberPlus = holder.getView(R.id.iv_number_plus);
        final AppCompatTextView mTVGoodsNumber = holder.getView(R.id.tv_goods_number);


        // getField is generic, so each assignment casts on read. SHOP_ID must hold an Integer,
        // because unboxing a null throws NullPointerException. GOODS_LIST must be a fastjson
        // JSONArray, or a ClassCastException is thrown.
        final String shopName = entity.getField(CartFieldKeys.SHOP_NAME);
        final int shopId = entity.getField(CartFieldKeys.SHOP_ID);
        final JSONArray goodsList = entity.getField(CartFieldKeys.GOODS_LIST);

        // A row without a goods array goes straight to setting the shop name, and its goods views
        // keep whatever they already showed.
        if (goodsList != null){
            int goodsListSize = goodsList.size();

            for (int x=0; x<goodsListSize; x++){
                final JSONObject goodsInfo = goodsList.getJSONObject(x);
                // getInteger and getDouble return boxed values, so if any of these keys is missing
                // from an entry, the assignment to a primitive throws NullPointerException.
                final int goodsId = goodsInfo.getInteger("id");
                final int goodsShopId = goodsInfo.getInteger("cart_id");
                final int goodsParentShopId = goodsInfo.getInteger("sid");
                final String goodsName = goodsInfo.getString("name");
                final String goodsIconUrl = goodsInfo.getString("img_url");
                final double goodsPrice = goodsInfo.getDouble("product_price");
                final double old_price = goodsInfo.getDouble("old_price");
                final int goodsStatus = goodsInfo.getInteger("goods_status");
                final int goodsNumber = goodsInfo.getInteger("total");

                final int goodsOptionId = goodsInfo.getInteger("option_id");
                final String goodsOptionName = goodsInfo.getString("option_name");


                mTvGoodsName.setText(goodsName);

                // img_url is appended to a fixed base address, so the server must send a path
                // relative to it. For example, "a/b.jpg" loads the base address followed by
                // a/b.jpg.
                Glide.with(mContext).load("https://www.shop.example/files/"+goodsIconUrl)
                        .apply(REQUEST_OPTIONS).into(mIvGoodsIcon);

                mTvGoodsPrice.setText(String.valueOf(goodsPrice));
                mTvGoodsSpecifications.setText(goodsOptionName);
            }

        }



        mTvShopName.setText(shopName);

    }
}
