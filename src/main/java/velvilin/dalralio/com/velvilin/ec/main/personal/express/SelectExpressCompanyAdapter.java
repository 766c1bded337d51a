/*
 * Recycler adapter for the company picker. It maps item type 75 to the row layout. For each row of
 * that type it shows the NAME field and a pink or gray icon, depending on the boolean SELECT
 * field. The selection itself is changed by the dialog's click handler in ExpressInfoDelegate,
 * which then refreshes the rows.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.express;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * 邮寄公司选择列表适配器
 */

public class SelectExpressCompanyAdapter extends MultipleRecyclerAdapter {
    public SelectExpressCompanyAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Type 75 matches the item type ExpressCompanyConverter gives every company entity.
        addItemType(75,R.layout.item_select_courier_company_layout);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        // Rows of any other type get only the base class's binding.
        switch (holder.getItemViewType()){
            case 75:
                final AppCompatTextView expressCompanyName = holder.getView(R.id.tv_select_courier_service_company);
                final AppCompatImageView expressCompanyImage = holder.getView(R.id.iv_select_courier_image);
                // SELECT must be set to a Boolean on every row, since a missing value cannot be
                // unboxed; the converter sets it to false.
                final boolean select = (Boolean) entity.getField(ExpressItemFields.SELECT);
                expressCompanyName.setText((String) entity.getField(ExpressItemFields.NAME));
                if(select) expressCompanyImage.setImageResource(R.mipmap.setup_address_icon_pink);
                else expressCompanyImage.setImageResource(R.mipmap.setup_address_icon_gray);
                break;
        }
    }
}
