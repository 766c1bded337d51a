/*
 * Adapter for the guess-you-like grid. It registers view type 82 with the image-and-text item
 * layout and fills each such cell with the goods image, name, price and sales count taken from the
 * entity's GoodsFields. Each entity sets its own grid width through its SPAN_SIZE field. Other
 * view types get only what the superclass convert does.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.guesslike;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * 猜你喜欢
 */
public class GuessLikeAdapter extends MultipleRecyclerAdapter {
    public GuessLikeAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only type 82 is given a layout here, so only entities of that item type get a cell that
        // convert fills below.
        addItemType(82, R.layout.item_multiple_image_text);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 82:
                final String name = entity.getField(GoodsFields.NAME);
                final String price = entity.getField(GoodsFields.PRODUCT_PRICE);
                final int sales = entity.getField(GoodsFields.SALES);
                final String url = entity.getField(GoodsFields.IMG_URL);
                final AppCompatImageView goodsImg = holder.getView(R.id.img_multiple);
                final AppCompatTextView goodsName = holder.getView(R.id.text_multiple);
                final AppCompatTextView goodsPrice = holder.getView(R.id.tv_goods_price);
                final AppCompatTextView goodsSale = holder.getView(R.id.tv_goods_sale);
                // Glide loads the image into the cell asynchronously, using the REQUEST_OPTIONS
                // inherited from the superclass.
                Glide.with(mContext)
                        .load(url)
                        .apply(REQUEST_OPTIONS)
                        .into(goodsImg);
                goodsName.setText(name);
                goodsPrice.setText(price);
                // Appends the suffix to the count, so a sales value of 35 shows as "35人购买".
                goodsSale.setText(sales + "人购买");
                break;
            default:
                break;
        }
    }

    @Override
    public int getSpanSize(GridLayoutManager gridManager, int position) {
        // Reads this entity's SPAN_SIZE and casts it to int. Every item must carry the field,
        // because a null value cannot be unboxed.
        return (int) getData().get(position).getField(MultipleFields.SPAN_SIZE);
    }
}
