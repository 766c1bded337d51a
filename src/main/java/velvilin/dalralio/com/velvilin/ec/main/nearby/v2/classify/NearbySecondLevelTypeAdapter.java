/*
 * Recycler adapter for the row of type tabs on the second-level nearby screen. It registers
 * item_nearby_second_level_type for item type 100 and binds each entity's TYPE_NAME, TYPE_ISSHOW
 * and TYPE_ISSELECT fields. The label is centered, marked selected or not, and given a triangle
 * drawable on its right, chosen from the two flags. The delegate passed in supplies the Context
 * used to load the drawables.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2.classify;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.ClassifyTypeKeys;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class NearbySecondLevelTypeAdapter extends MultipleRecyclerAdapter {
    /**
     * Source of the Context for resource lookups; it must be attached when convert runs.
     */
    StatusBarFragment delegate;
    public static ChangeQuickRedirect ChangeQuickRedirect;
    public NearbySecondLevelTypeAdapter(StatusBarFragment delegate, List<MultipleItemEntity> data) {
        super(data);
        this.delegate = delegate;
        // Only type 100 is registered here, and convert handles only that type.
        addItemType(100, R.layout.item_nearby_second_level_type);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // A patch for method 1093 that reports isSupported replaces the binding entirely.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, ChangeQuickRedirect, false, 1093, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported)
            return;
        // The base binding runs first, then the type-specific views are filled.
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 100:
                // All three triangles are loaded on every bind, even though only one is applied.
                Drawable regularTriangle = delegate.getContext().getResources().getDrawable(R.mipmap.ic_red_regular_triangle);
                Drawable invertedTriangle = delegate.getContext().getResources().getDrawable(R.mipmap.ic_red_inverted_triangle);
                Drawable grayInvertedTriangle = delegate.getContext().getResources().getDrawable(R.mipmap.ic_gray_inverted_triangle);
                LinearLayoutCompat typeLayout = holder.getView(R.id.ll_type);
                AppCompatTextView typeName = holder.getView(R.id.tv_type_name);
                String type = (String) entity.getField(ClassifyTypeKeys.TYPE_NAME);
                // Both flags are cast to boolean, so each entity must carry them as non-null
                // Booleans.
                boolean show = (boolean) entity.getField(ClassifyTypeKeys.TYPE_ISSHOW);
                boolean select = (boolean) entity.getField(ClassifyTypeKeys.TYPE_ISSELECT);
                typeName.setText(type);
                typeName.setGravity(Gravity.CENTER);
                typeName.setCompoundDrawablePadding(10);
                // The resulting states are as follows. When show is true, the label is selected
                // with the red upright triangle whatever select is. When show is false and select
                // is true, the label is selected with the red inverted triangle. When both are
                // false, it is unselected with the gray inverted triangle. Every path sets both
                // the selected state and the drawable, so a recycled view keeps nothing from its
                // previous row.
                if (!select) {
                    if (show) {
                        typeName.setSelected(true);
                        typeName.setCompoundDrawablesWithIntrinsicBounds(null, null, regularTriangle, null);
                    } else {
                        typeName.setSelected(false);
                        typeName.setCompoundDrawablesWithIntrinsicBounds(null, null, grayInvertedTriangle, null);
                    }
                } else {
                    if (show) {
                        typeName.setSelected(true);
                        typeName.setCompoundDrawablesWithIntrinsicBounds(null, null, regularTriangle, null);
                    } else {
                        typeName.setSelected(true);
                        typeName.setCompoundDrawablesWithIntrinsicBounds(null, null, invertedTriangle, null);
                    }
                }
                break;
        }
    }
}
