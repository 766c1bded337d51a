/*
 * Binds the filter panel lists of the nearby classify screen, mapping item types 101 to 104 to
 * four row layouts: primary categories, secondary categories, distance options and sort options.
 * Rows of types 101, 103 and 104 show a NAME and reflect IS_SELECT through the text's selected
 * state. The last two also show or hide a check mark, while type 102 rows only show the name.
 * getSpanSize lets each entity set its own width in a grid through its SPAN_SIZE field.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2.classify;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.NearbyClassifyKeys;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class ScreeningAdapter extends MultipleRecyclerAdapter {
    /**
     * Stored from the constructor; neither convert nor getSpanSize here reads it.
     */
    private StatusBarFragment delegate = null;
    public static ChangeQuickRedirect ChangeQuickRedirect;

    public ScreeningAdapter(StatusBarFragment delegate, List<MultipleItemEntity> data) {
        super(data);
        this.delegate = delegate;
        // Types 101 and 102 match the items built by ClassifyPrimaryConverter and
        // ClassifySecondaryConverter.
        addItemType(101, R.layout.item_nearby_classify_primary_screening);
        addItemType(102, R.layout.item_nearby_classify_secondary_screening);
        addItemType(103, R.layout.item_nearby_classify_distance_screening);
        addItemType(104, R.layout.item_nearby_classify_sort_screening);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // Patch hook for method 1095; a supported patch takes over the binding.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, ChangeQuickRedirect, false, 1095, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported)
            return;
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 101:
                final AppCompatTextView screeningName = holder.getView(R.id.tv_one_level_screen);
                final String name = (String) entity.getField(NearbyClassifyKeys.NAME);
                // Unboxed to boolean, so type 101 entities need a non-null IS_SELECT;
                // ClassifyPrimaryConverter sets it on each one.
                final boolean isSelect = (boolean) entity.getField(NearbyClassifyKeys.IS_SELECT);
                screeningName.setSelected(isSelect);
                screeningName.setText(name);
                break;
            case 102:
                final AppCompatTextView screeningNameSecondary = holder.getView(R.id.tv_second_level_screen);
                final String secondName = (String) entity.getField(NearbyClassifyKeys.NAME);
                // No selected state is set for secondary rows, only the text.
                screeningNameSecondary.setText(secondName);
                break;
            case 103:
                final AppCompatTextView distanceScreenName = holder.getView(R.id.tv_distance_screen_name);
                final AppCompatImageView distanceHook = holder.getView(R.id.iv_distance_hook);
                final String distanceName = (String) entity.getField(NearbyClassifyKeys.NAME);
                final boolean distanceSelect = (boolean) entity.getField(NearbyClassifyKeys.IS_SELECT);
                distanceScreenName.setText(distanceName);
                // Both branches set the text state and the hook visibility, so a recycled row
                // shows no leftover check mark; GONE also frees the hook's space in the layout.
                if (distanceSelect) {
                    distanceScreenName.setSelected(true);
                    distanceHook.setVisibility(View.VISIBLE);
                } else {
                    distanceScreenName.setSelected(false);
                    distanceHook.setVisibility(View.GONE);
                }
                break;
            case 104:
                final AppCompatTextView sortScreenName = holder.getView(R.id.tv_sort_screen_name);
                final AppCompatImageView sortHook = holder.getView(R.id.iv_sort_hook);
                final String sortName = (String) entity.getField(NearbyClassifyKeys.NAME);
                final boolean sortSelect = (boolean) entity.getField(NearbyClassifyKeys.IS_SELECT);
                sortScreenName.setText(sortName);
                // Same rule as the distance rows: a selected option shows the hook, and any other
                // option has it set to GONE.
                if (sortSelect) {
                    sortScreenName.setSelected(true);
                    sortHook.setVisibility(View.VISIBLE);
                } else {
                    sortScreenName.setSelected(false);
                    sortHook.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getSpanSize(GridLayoutManager layoutManager, int position) {
        // position is boxed into an Integer for the patch arguments, and a supported patch's
        // Integer result is returned directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, new Integer(position)}, this, ChangeQuickRedirect, false, 1096, new Class[]{GridLayoutManager.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Reads the entity at position from the adapter data, so SPAN_SIZE must hold an int on
            // every entity. For example, a value equal to the grid's span count makes that row
            // full width, while 1 puts it in a single column.
            final MultipleItemEntity entity = MultipleItemEntity.class.cast(getData().get(position));
            final int spanSize = (int) entity.getField(NearbyClassifyKeys.SPAN_SIZE);
            return spanSize;
        }

    }
}
