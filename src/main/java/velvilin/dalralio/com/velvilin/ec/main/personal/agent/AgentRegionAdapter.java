/*
 * Recycler adapter that renders two item types from MultipleItemEntity fields. Type 34 uses
 * item_hot_layout and shows a city name; type 35 uses item_region_city and shows a province name.
 * The constructor's addItemType calls pair each type with its layout, and convert fills the
 * matching view for each bound row.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

import android.support.v7.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class AgentRegionAdapter extends MultipleRecyclerAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;

  public AgentRegionAdapter(List<MultipleItemEntity> data) {
    // The keys registered here must match the case labels in convert, or a row gets a layout whose
    // views convert never fills.
    super(data);
    addItemType(34, R.layout.item_hot_layout);
    addItemType(35, R.layout.item_region_city);
  }

  @Override
  public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
    if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 1406, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, void.class).isSupported) {
        return;
    }
    // The base class binds first, and then the view type picks which field goes into which text
    // view.
    super.convert(holder, entity);
    switch (holder.getItemViewType()) {
      case 34:
        AppCompatTextView hot = holder.getView(R.id.tv_hot_item);
        // The field is cast to String, so a non-string value throws ClassCastException here.
        hot.setText((String) entity.getField(EntityField.CITY_NAME));
        break;
      case 35:
        AppCompatTextView tv = holder.getView(R.id.tv_region_city);
        String province = (String) entity.getField(EntityField.PROVICE_NAME);
        String city = (String) entity.getField(EntityField.CITY_NAME);
        String area = (String) entity.getField(EntityField.AREA_NAME);
        tv.setText(province);
        break;
      // Rows of any other type get only what the base class binds.
      default:
        break;
    }
  }
}
