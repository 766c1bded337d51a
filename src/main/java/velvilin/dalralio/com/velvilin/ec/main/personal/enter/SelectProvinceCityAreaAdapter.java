/*
 * Recycler adapter for a province, city or area picker. Each MultipleItemEntity row of item type
 * 60 shows the string stored under AreaField.NAME in a single text view. Rows of any other type
 * are left unbound, and an installed Robust patch can take over convert.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

import android.support.v7.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class SelectProvinceCityAreaAdapter extends MultipleRecyclerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SelectProvinceCityAreaAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Registers the picker row layout for item type 60; the entities passed in must carry that
        // type to get this layout.
        this.addItemType(60, R.layout.item_select_province_city_area_layout);
    }

    @Override
    public void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 2292, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Chooses the binding by the holder's view type; rows of other types fall to default and
        // get nothing set.
        switch (helper.getItemViewType()) {
            case 60:
                AppCompatTextView locationTextView = helper.getView(R.id.tv_location_item);
                // The field stored under AreaField.NAME must be a String, because the cast fails
                // for any other type.
                String name = (String) item.getField(AreaField.NAME);
                locationTextView.setText(name);
                break;
            default:
                break;
        }
    }
}
