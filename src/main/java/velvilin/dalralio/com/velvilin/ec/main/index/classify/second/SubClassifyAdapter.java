/*
 * Binds second-level category rows of view type 89: each row shows a name and, when the entity has
 * a URL, a circular image loaded with Glide. When a recycled row's new entity has no URL, its
 * image is cleared so the previous picture does not stay.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.second;

import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * 二级分类的adapter
 */

public class SubClassifyAdapter extends MultipleRecyclerAdapter {
    /**
     * Maps view type 89 to the item layout; the number matches the request type the delegate gives
     * the converter for sub-categories.
     */
    public SubClassifyAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(89, R.layout.item_sub_classify);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // The parent binding runs first; rows of any type other than 89 get only that binding.
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 89://二级分类的名称和网络图片
                final String text = entity.getField(MultipleFields.TEXT);
                final String imageUrl = entity.getField(MultipleFields.IMAGE_URL);
                final AppCompatImageView iv = holder.getView(R.id.iv_item_sub_icon);
                // A load starts only for a non-null, non-empty URL. With no URL any earlier image
                // or pending load on the view is cleared.
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                    Glide.with(mContext)
                            .load(imageUrl)
                            .apply(REQUEST_CIRCULAR_OPTIONS)
                            .into(iv);
                } else {
                    Glide.with(mContext).clear(iv);
                    iv.setImageDrawable(null);
                }
                // The background is reset on every bind, whether or not an image was loaded.
                iv.setBackgroundColor(Color.TRANSPARENT);
                holder.setText(R.id.tv_item_sub_name, text);
                break;
        }
    }
}
