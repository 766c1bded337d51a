/*
 * Adapter for short selection lists. View type 68 rows show a name from
 * DistributionFieldKeys.NAME, and view type 73 rows show a name plus an icon drawn from a resource
 * id stored under IMAGE. The delivery dialog in ConfirmationOrderAdapter fills it only with type
 * 68 rows.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class DistributionAdapter extends MultipleRecyclerAdapter {

    public DistributionAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(68, R.layout.item_industry);
        addItemType(73, R.layout.text_layout);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);

        switch (holder.getItemViewType()) {
            case 68:
                AppCompatTextView tvIndustryName = holder.getView(R.id.tv_industy_item);
                String industryName = entity.getField(DistributionFieldKeys.NAME);
                // Only the name is shown here; the id and price in type 68 rows are read by the
                // dialog's click handler.
                tvIndustryName.setText(industryName);
                break;
            case 73:
                AppCompatImageView iconPayWayImageView = holder.getView(R.id.iv_pay_way_image);
                AppCompatTextView payWayTitleTextView = holder.getView(R.id.pay_way_title);
                String payWayName = entity.getField(DistributionFieldKeys.NAME);
                // IMAGE must hold an int resource id: getField unboxes it into int and
                // setImageResource draws that resource.
                int icon = entity.getField(DistributionFieldKeys.IMAGE);
                iconPayWayImageView.setImageResource(icon);
                payWayTitleTextView.setText(payWayName);
                break;
        }
    }
}
