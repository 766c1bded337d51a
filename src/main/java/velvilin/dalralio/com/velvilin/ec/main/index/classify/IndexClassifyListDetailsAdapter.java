/*
 * Binds the goods-grid entities built by IndexClassifyDataConverter. The constructor maps item
 * type 3 to item_multiple_image_text, and convert fills that layout's name, image, price and sales
 * for type-3 rows. getSpanSize lets each entity set how many grid columns it takes. For other view
 * types, only the superclass's convert runs.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class IndexClassifyListDetailsAdapter extends MultipleRecyclerAdapter {

    public IndexClassifyListDetailsAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Type 3 is the type the converter gives every goods entity.
        addItemType(3, R.layout.item_multiple_image_text);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 3:
                final String text = entity.getField(MultipleFields.TEXT);
                final String imgUrl = entity.getField(MultipleFields.IMAGE_URL);// 商品大图片
                final int sales = entity.getField(MultipleFields.SALES); // 商品销量
                final AppCompatTextView sale = holder.getView(R.id.tv_goods_sale); // 商品销量
                // Sales are shown as the count followed by 人购买; for example, 12 becomes 12人购买.
                sale.setText(sales + "人购买"); //销量
                final Object price = entity.getField(MultipleFields.PRICE);//商品价格
                // The price is stored as a double, so String.valueOf keeps a decimal point: 10
                // shows as 10.0 and 9.9 as 9.9.
                holder.setText(R.id.tv_goods_price, String.valueOf(price));
                // REQUEST_OPTIONS comes from MultipleRecyclerAdapter and is applied to each image
                // load.
                com.bumptech.glide.Glide.with(mContext)
                        .load(imgUrl)
                        .apply(REQUEST_OPTIONS)
                        .into((ImageView) holder.getView(R.id.img_multiple));
                holder.setText(R.id.text_multiple, text);
                break;
            default:
                break;
        }
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // The converter's SPAN_SIZE of 1 takes one of the two columns set in
        // IndexClassifyListDelegate.
        return getData().get(position).getField(MultipleFields.SPAN_SIZE);
    }
}
