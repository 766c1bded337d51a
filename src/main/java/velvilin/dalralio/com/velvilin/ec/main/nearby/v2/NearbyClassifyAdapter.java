/*
 * Binds the nearby category grid. Each item of view type 99 shows a circular-cropped image and a
 * name. Each item's span in the grid comes from its SPAN_SIZE field. The fields are read with the
 * same NearbyClassifyKeys that NearbyClassifyDataConverter writes.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class NearbyClassifyAdapter extends MultipleRecyclerAdapter {
    private StatusBarFragment delegate = null;

    public NearbyClassifyAdapter(StatusBarFragment delegate, List<MultipleItemEntity> data) {
        super(data);
        this.delegate = delegate;
        // Only entities whose item type is 99 get this layout and the binding in convert.
        addItemType(99, R.layout.item_nearby_classify);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        super.convert(holder, item);

        switch (holder.getItemViewType()) {
            case 99:
                final String name = item.getField(NearbyClassifyKeys.NAME);
                final String imageUrl = item.getField(NearbyClassifyKeys.IMAGE_URL);
                final AppCompatImageView ivClassify = holder.getView(R.id.iv_classify_img);
                // With a null or empty URL no load starts, and any earlier image or pending load
                // on the view is cleared.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(mContext)
                            .load(imageUrl)
                            .apply(REQUEST_CIRCULAR_OPTIONS)
                            .into(ivClassify);
                } else {
                    Glide.with(mContext).clear(ivClassify);
                    ivClassify.setImageDrawable(null);
                }
                // Color 0 is fully transparent, so a recycled view keeps no background set earlier
                // behind the round image.
                ivClassify.setBackgroundColor(0);
                holder.setText(R.id.tv_classify_text, name);
                break;
            default:
                break;
        }
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // The converter sets 1 for every category, so each cell takes one column of the grid.
        return ((MultipleItemEntity) getData().get(position)).getField(NearbyClassifyKeys.SPAN_SIZE);
    }
}
