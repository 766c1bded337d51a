/*
 * Binds withdrawal record rows in a multi-type recycler list. The constructor registers view type
 * 106 against the record item layout, and convert fills that layout's four text views from the
 * entity's order number, amount, time and status fields, turning the numeric status into one of
 * three fixed labels.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.record;

import android.support.v7.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class BalancePutForwardRecordAdapter extends MultipleRecyclerAdapter {

    public static ChangeQuickRedirect patchRedirect;

    public BalancePutForwardRecordAdapter(List<MultipleItemEntity> data) {
        super(data);
        // 106 is the only type registered here, so convert fills views only for entities that
        // report it; any other type passes through the switch untouched.
        addItemType(106, R.layout.item_balance_put_forward_record_details);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // When the patch proxy reports the call as handled, the method returns before any binding
        // is done.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, patchRedirect, false, 1594, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, entity);
        final int type = holder.getItemViewType();

        switch (type) {
            case 106:

                String orderNumber = "订单号：" + entity.getField(BalancePutForwardRecordField.ORDER_NO);
                String putForwardMoney = entity.getField(BalancePutForwardRecordField.MONEY);
                String putForwardTime = entity.getField(BalancePutForwardRecordField.CREATE_TIME);
                Integer putForwardStatus = entity.getField(BalancePutForwardRecordField.STATUS);
                AppCompatTextView mTvPutForwardOrderNumber = holder.getView(R.id.tv_order_number);
                AppCompatTextView mTvPutForwardMoney = holder.getView(R.id.tv_put_forward_money);
                AppCompatTextView mTvPutForwardTime = holder.getView(R.id.tv_put_forward_time);
                AppCompatTextView mTvPutForwardStatus = holder.getView(R.id.tv_put_forward_status);

                //填充数据
                mTvPutForwardOrderNumber.setText(orderNumber);
                mTvPutForwardMoney.setText(putForwardMoney);
                mTvPutForwardTime.setText(putForwardTime);
                // The Integer status is unboxed here, so the entity must carry a STATUS field; 1
                // and 2 get their own labels and any other value, such as 0 or 3, falls to the
                // in-progress label.
                if (putForwardStatus == 1) {
                    mTvPutForwardStatus.setText("提现成功");
                } else if (putForwardStatus == 2) {
                    mTvPutForwardStatus.setText("提现失败");
                } else {
                    mTvPutForwardStatus.setText("正在处理中");
                }
                break;
        }
    }
}
