/*
 * Shows personal-page service entries in a multi-type list, binding the title and icon of each
 * PersonalItem whose view type is 92 into the registered layout.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

import java.util.List;

public class PersonalMyServiceAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect patchRedirect;
    public PersonalMyServiceAdapter(List data) {
        super(data);
        // item type 92: "my service" entry
        addItemType(92, R.layout.item_personal_my_service);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Every item is cast to PersonalItem, so any other object in the list makes this throw
        // ClassCastException.
        bindServiceItem(holder, (PersonalItem) item);
    }

    public void bindServiceItem(BaseViewHolder holder, PersonalItem item) {
        // If a loaded patch reports this call as supported, the patch does the binding and the
        // text and icon below are not set.
        if (PatchProxy.proxy(new Object[]{holder, item}, this, patchRedirect, false, 1169, new Class[]{BaseViewHolder.class, PersonalItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only type 92 has a layout registered in the constructor. A holder of any other type gets
        // no text or image set here.
        if (holder.getItemViewType() == 92) {
            holder.setText(R.id.tv_item_persion_my_service_text, item.getTitle());
            holder.setImageResource(R.id.iv_item_persion_my_service_icon, item.getIconRes());
        }
    }
}
