/*
 * Renders rows of the personal-area list from PersonalListItem objects. The constructor maps each
 * item type to a layout, and the base adapter inflates the layout that matches each item's
 * getItemType(). convert() then passes every row to bindEntity(), which fills the views that
 * layout contains.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.list;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;

import java.util.List;

public class ListAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o2) {
        // Every element of the data must be a PersonalListItem, because this cast throws
        // otherwise.
        bindEntity(baseViewHolder, (PersonalListItem)o2);
    }


    public ListAdapter(List<PersonalListItem> data) {
        super(data);
        // These type numbers must match the cases in bindEntity(). For example, type 5 uses
        // arrow_item_layout and 77 uses item_account_management_layout.
        addItemType(5, R.layout.arrow_item_layout);
        addItemType(7, R.layout.avatar_item_layout);
        addItemType(17, R.layout.edit_item_layout);
        addItemType(18, R.layout.user_info_item_layout);
        addItemType(22, R.layout.item_reason_layout);
        addItemType(77, R.layout.item_account_management_layout);

    }


    public void bindEntity(BaseViewHolder holder, PersonalListItem entity) {
        // This is a Robust hot-patch hook: an installed patch replaces the binding below.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, quickRedirect, false, 2518, new Class[]{BaseViewHolder.class, PersonalListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder's view type comes from the item's getItemType(), so this switch matches the
        // layout inflated for this row.
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            //点击跳转
            case 5:
                // The item getters return "" for null texts, so unset fields clear the views
                // instead of passing null to them.
                holder.setText(R.id.tv_arrow_text, entity.getPrimaryText());
                holder.setText(R.id.tv_arrow_value, entity.getSecondaryText());
                holder.setImageResource(R.id.iv_left_icon, entity.getIconResId());
                break;
            //头像显示
            case 7:
                holder.setText(R.id.tv_avatar, entity.getPrimaryText());
                break;
            //编辑项
            case 17:
                final AppCompatEditText value = holder.getView(R.id.ed_item_value);
                holder.setText(R.id.tv_item_name, entity.getPrimaryText());
                // The hint is visible only while the text is empty, for example when the item has
                // no secondary text.
                value.setHint(entity.getHint());
                value.setText(entity.getSecondaryText());
                break;
            //详细信息
            case 18:
                holder.setText(R.id.tv_user_info_key, entity.getPrimaryText());
                final AppCompatTextView keyContent = holder.getView(R.id.tv_user_info_value);
                keyContent.setHint(entity.getHint());
                keyContent.setText(entity.getSecondaryText());
                break;
            //显示原因
            case 22:
                final AppCompatTextView tv_item_reason = holder.getView(R.id.tv_item_reason);
                final AppCompatImageView iv_reason_icon = holder.getView(R.id.iv_reason_icon);
                tv_item_reason.setText(entity.getPrimaryText());
                break;
            case 77:
                final CircleImageView cl_pay_image = holder.getView(R.id.iv_pay_image);
                final AppCompatTextView tv_bind_way = holder.getView(R.id.tv_bind_way);
                final AppCompatTextView tv_is_bind = holder.getView(R.id.tv_is_bind);
                // Any status other than 1 recolors the binding label. No color is set here for
                // status 1.
                if(entity.getStatus() != 1) {
                    tv_is_bind.setTextColor(mContext.getResources().getColor(R.color.FFAE47));
                }
                tv_bind_way.setText(entity.getPrimaryText());
                // The icon id is boxed into an Integer so Glide treats it as a drawable resource
                // id.
                Glide.with(mContext).load(Integer.valueOf(entity.getIconResId())).into(cl_pay_image);
                tv_is_bind.setText(entity.getSecondaryText());
                break;
            default:
                break;
        }
    }
}
