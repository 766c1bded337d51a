/*
 * Binds category sub-title rows for the nearby screen. Rows registered under item type 83 take
 * their text from CHILDER_TITLE and their selected state from CHILDER_ISCHECK, so a caller marks a
 * title as chosen by setting that flag and refreshing the adapter.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.support.v7.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class NearbyChildTitleAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public NearbyChildTitleAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Type 83 is the only view type registered here. Items with any other type reach the
        // default branch of convert and get no binding beyond the base class.
        addItemType(83, R.layout.item_nearby_child_title);
    }

    @Override
    public void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, patchRedirect, false, 886, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base adapter binds first, then the type-specific binding below runs.
        super.convert(holder, entity);
        final int type = holder.getItemViewType();
        switch (type) {
            case 83:
                final AppCompatTextView childTitle = holder.getView(R.id.tv_child_title);
                final String title = entity.getField(CategoryField.CHILDER_TITLE);
                boolean isCheck=entity.getField(CategoryField.CHILDER_ISCHECK);
                childTitle.setText(title);
                // The selected state is set on every bind, so a recycled view that was selected
                // for an earlier item is reset when the new item is unchecked.
                if (isCheck) {
                    childTitle.setSelected(true);
                }else {
                    childTitle.setSelected(false);
                }

                break;
            default:
                break;
        }
    }
}
