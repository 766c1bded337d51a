/*
 * Fills search result rows of two item types. Type 11 gets a shop row with name, price, address,
 * distance, star mark and image; type 72 gets a goods tile with name, price, sales count and
 * image. Each value is read from the entity by a MultipleFields2 key and cast, so whatever builds
 * the entities must store the matching types. getSpanSize takes each row's span from the entity's
 * SPANE_SIZE field.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.ui.widget.StarRatingBar;
import velvilin.dalralio.com.velvilin.util.LogUtil;

import java.util.List;

/**
 * 商品;店铺列表
 */

public class SearchGoodsOrShopListAdapter extends MultipleRecyclerAdapter {
    private static final String TAG = SearchGoodsOrShopListAdapter.class.getSimpleName();
    public SearchGoodsOrShopListAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Registers layouts for item types 72 and 11, the two types convert fills in. Any other
        // type gets nothing beyond super.convert.
        addItemType(72, R.layout.item_multiple_image_text);
        addItemType(11,R.layout.item_shop_list_layout);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        int itemType = holder.getItemViewType();


        switch (itemType){
            case 11://店铺列表
                StarRatingBar starRatingBar = holder.getView(R.id.star_bar);
                AppCompatTextView mName = holder.getView(R.id.tv_nearby_item_shop_name);
                AppCompatTextView mPrice = holder.getView(R.id.tv_per_capita_consumption);
                AppCompatTextView mAddress = holder.getView(R.id.tv_shop_address);
                AppCompatTextView mDistance = holder.getView(R.id.tv_distance);
                AppCompatImageView mImage = holder.getView(R.id.iv_shop_icon);

                starRatingBar.setIntegerMark(false);//星星整数显示 关闭
                starRatingBar.setIsOnTouchEvent(true);//星星开启滑动
                final String name = (String)entity.getField(MultipleFields2.STORE_NAME);
                final String distance = (String)entity.getField(MultipleFields2.STORE_DISTANCE);
                final String image = (String)entity.getField(MultipleFields2.STORE_IMAGE);
                final String address = (String)entity.getField(MultipleFields2.STORE_ADDRESS);
                // STORE_STAR must hold a non-null Integer, because it is cast and unboxed. The
                // string fields are passed to setText as they are.
                final int star = (int)entity.getField(MultipleFields2.STORE_STAR);
                final String price = (String)entity.getField(MultipleFields2.STORE_PRIECE);
                mName.setText(name);
                mPrice.setText(price);
                mAddress.setText(address);
                mDistance.setText(distance);
                starRatingBar.setStarMark(star);

                // REQUEST_OPTIONS and mContext are inherited. Glide loads the image into mImage
                // asynchronously.
                Glide.with(mContext).load(image).apply(REQUEST_OPTIONS).into(mImage);

                break;
            case 72://商品列表


                final String name2 = (String)entity.getField(MultipleFields2.GOODS_NAME);
                final String image2 = (String)entity.getField(MultipleFields2.GOODS_IMAGE);
                // GOODS_PRICE must be a non-null Double and GOODS_SALES a non-null Integer, or the
                // cast or the unboxing throws.
                final double price2 = (double)entity.getField(MultipleFields2.GOODS_PRICE);
                final int goodsSale = (int)entity.getField(MultipleFields2.GOODS_SALES);
                LogUtil.logDebug(TAG, "imageurl :" + image2);
                final AppCompatTextView mGoodsPrice = holder.getView(R.id.tv_goods_price);
                final AppCompatTextView mGoodsSales = holder.getView(R.id.tv_goods_sale);
                final AppCompatTextView name3 = holder.getView(R.id.text_multiple);
                final AppCompatImageView goodsIcon = holder.getView(R.id.img_multiple);

                // String.valueOf on a double prints at least one decimal place, so 12 shows as
                // "12.0" and 12.5 as "12.5". A sales count of 3 becomes "3人购买".
                mGoodsPrice.setText(String.valueOf(price2));
                mGoodsSales.setText(goodsSale + "人购买");
                name3.setText(name2);
                Glide.with(mContext).load(image2).apply(REQUEST_OPTIONS).into(goodsIcon);
                break;
            default:
                break;

        }
    }



    /**
     * position indexes getData() directly, so it must fall within the data list, and SPANE_SIZE
     * must be a non-null Integer.
     */
    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return (int) (getData().get(position)).getField(MultipleFields2.SPANE_SIZE);
    }
}
