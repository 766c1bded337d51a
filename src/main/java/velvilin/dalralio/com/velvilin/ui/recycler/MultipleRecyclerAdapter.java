/*
 * Binds a mixed list of entities to a RecyclerView. View type 2 shows a single image, and type 3
 * shows an image with text, price and a sales count. Each entity's fields are read through
 * getField. The adapter is its own span lookup, so each entity's SPAN_SIZE sets how many grid
 * columns it covers. Images load through Glide with shared options.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import velvilin.dalralio.com.velvilin.ui.R;

import java.util.List;

public class MultipleRecyclerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder>
        implements BaseQuickAdapter.SpanSizeLookup {
    /**
     * Fit-centred and cached on disk and in memory, with no animation. The same image is shown
     * while loading and on failure.
     */
    public static final RequestOptions REQUEST_OPTIONS = new RequestOptions()
            .fitCenter()
            .placeholder(R.mipmap.velvilin_imagenone)
            .error(R.mipmap.velvilin_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .dontAnimate();
    /**
     * Same fit and caching as above, but with no placeholder and a different error image.
     */
    public static final RequestOptions REQUEST_CIRCULAR_OPTIONS = new RequestOptions()
            .fitCenter()
            .error(R.mipmap.order_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .dontAnimate();

    public MultipleRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static MultipleRecyclerAdapter create(List<MultipleItemEntity> data) {
        return new MultipleRecyclerAdapter(data);
    }

    /**
     * The converter's convert result becomes the adapter's list at construction.
     */
    public static MultipleRecyclerAdapter create(DataConverter converter) {
        return new MultipleRecyclerAdapter(converter.convert());
    }

    /**
     * Registers the layout for each view type and hooks up span sizing and item animation. Called
     * once from the constructor.
     */
    private void init() {
        // 2: 图片条目, 3: 图文条目
        addItemType(2, R.layout.item_image_layout);
        addItemType(3, R.layout.item_multiple_image_text);
        setSpanSizeLookup(this);
        openLoadAnimation();
        // With false, the load animation replays whenever an item comes into view, not only on its
        // first appearance.
        isFirstOnly(false);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        //通过type进行判断
        switch (holder.getItemViewType()) {
            case 2:
                final String hotImageUrl = entity.getField(MultipleFields.IMAGE_URL);
                Glide.with(mContext)
                        .load(hotImageUrl)
                        .apply(REQUEST_OPTIONS)
                        .into((ImageView) holder.getView(R.id.iv_hot_image));
                break;
            case 3:
                final String text = entity.getField(MultipleFields.TEXT);
                final String imageUrl = entity.getField(MultipleFields.IMAGE_URL);
                // Unboxed to int, so SALES must be present as an Integer.
                final int goodsSalesCount = entity.getField(MultipleFields.SALES);
                // The Object cast picks String.valueOf(Object), so whatever type PRICE holds is
                // shown through its toString.
                holder.setText(R.id.tv_goods_price, String.valueOf((Object) entity.getField(MultipleFields.PRICE)));

                AppCompatImageView img = holder.getView(R.id.img_multiple);
                Glide.with(mContext)
                        .load(imageUrl)
                        .apply(REQUEST_OPTIONS)
                        .into(img);

                img.setBackgroundColor(0x00000000);
                holder.setText(R.id.text_multiple, text);
                holder.setText(R.id.tv_goods_sale, goodsSalesCount + "人购买");

                break;
            default:
                break;
        }
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
        // Position i indexes getData directly, so every item must carry SPAN_SIZE. An item whose
        // span equals the grid's span count fills a whole row.
        return getData().get(i).getField(MultipleFields.SPAN_SIZE);
    }
}
