/*
 * Adapter for a row of parent category titles that marks the checked title as selected and shows
 * an underline image under it. Only view type 40 gets a layout and is filled; any other type falls
 * to the default branch and keeps whatever the base class set.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class NearbyParentTitleDelegateAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NearbyParentTitleDelegateAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Entities of type 40 are inflated from this layout, and convert fills only that type.
        addItemType(40, R.layout.item_map_view_parent_title_layout);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 952, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // The base convert runs first; this method then fills the title views for type 40.
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 40:
                AppCompatTextView tvParentTitle = holder.getView(R.id.tv_parent_title);
                AppCompatImageView ivParentLine = holder.getView(R.id.iv_parent_line);
                String title = entity.getField(CategoryField.PARENT_TITLE);
                boolean parentIsCheck = entity.getField(CategoryField.PARENT_ISCHECK);
                tvParentTitle.setText(title);
                // Selected state and line visibility are set in both branches because holders are
                // recycled and would otherwise keep the previous item's state.
                if (parentIsCheck==true){
                    tvParentTitle.setSelected(true);
                    ivParentLine.setVisibility(View.VISIBLE);
                }else{
                    tvParentTitle.setSelected(false);
                    ivParentLine.setVisibility(View.GONE);

                }

                break;
            default:
                break;
        }
    }
}
