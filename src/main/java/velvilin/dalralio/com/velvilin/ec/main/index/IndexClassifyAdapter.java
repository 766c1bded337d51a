/*
 * Binds classification grid cells for a recycler list. The constructor registers view type 12 with
 * the item_index_classify layout. convert fills each such cell's circular icon and name from the
 * entity's fields. getSpanSize lets each entity choose how many grid columns it takes.
 * IndexDataConverter builds entities with this same type, text, image and span fields.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class IndexClassifyAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // When a Robust patch is active for this method, the patch handles the call and the
        // binding below is skipped.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 643, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, entity);
        // Only type-12 cells are filled here; a holder of any other type gets only the base-class
        // binding.
        if (holder.getItemViewType() == 12) {
            String name = (String) entity.getField(MultipleFields.TEXT);
            String imageUrl = (String) entity.getField(MultipleFields.IMAGE_URL);
            AppCompatImageView appCompatImageView = holder.getView(R.id.iv_index_item_icon);
            // For a null or empty URL, any Glide request on the view is cleared and the drawable
            // removed. A recycled holder then doesn't keep showing the previous item's icon.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(this.mContext).load(imageUrl).apply(MultipleRecyclerAdapter.REQUEST_CIRCULAR_OPTIONS).into(appCompatImageView);
            } else {
                Glide.with(this.mContext).clear(appCompatImageView);
                appCompatImageView.setImageDrawable(null);
            }
            // Color 0 is fully transparent, so nothing shows behind the circular icon.
            appCompatImageView.setBackgroundColor(0);
            holder.setText(R.id.tv_index_item_name, name);
        }
    }

    /**
     * Without this registration, entities of type 12 would have no layout to inflate.
     */
    public IndexClassifyAdapter(List<MultipleItemEntity> list) {
        super(list);
        addItemType(12, R.layout.item_index_classify);
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
        // A patch can override the span; otherwise the value comes from the entity at this adapter
        // position.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gridLayoutManager, new Integer(i)}, this, changeQuickRedirect, false, 644, new Class[]{GridLayoutManager.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The value is unboxed from the entity's SPAN_SIZE field. IndexDataConverter stores 1
        // there, so each classify cell takes one grid column.
        return ((Integer) getData().get(i).getField(MultipleFields.SPAN_SIZE)).intValue();
    }
}
