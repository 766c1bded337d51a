/*
 * Shows payment methods in a RecyclerView, one row per PaymentItem with its name, its icon loaded
 * through Glide and a dot showing whether it is selected. Tapping a row marks that item selected,
 * clears the rest, tells the registered OnPaymentSelectListener and redraws the whole list so
 * every dot reflects the new state. Selection lives in the PaymentItem objects of the list passed
 * to the constructor, which the adapter and the click handler share.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

import java.util.List;

public class PaymentListAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect redirect;
    private List<PaymentItem> items;
    private OnPaymentSelectListener selectListener;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The base class hands over raw Objects, so every item in the list must be a PaymentItem
        // or this cast throws.
        bindPaymentItem(helper, (PaymentItem) item);
    }

    public PaymentListAdapter(List items) {
        super(items);
        // Kept as the same list given to the base adapter, so selection changes made on it show up
        // when rows are rebound.
        this.items = items;
        // Rows get this layout only if their item reports type 24, the one case bindPaymentItem
        // handles; rows of any other type are left unbound.
        addItemType(24, R.layout.item_payment_list);
    }

    //选项点击接口
    public interface OnPaymentSelectListener {
        /**
         * Receives the selected item's id first and its position in the list second.
         */
        void onPaymentSelected(int i, int n);
    }

    //设置点击事件
    public void setOnPaymentSelectListener(OnPaymentSelectListener listener) {
        this.selectListener = listener;
    }

    private int selectedPosition = -1;

    public void bindPaymentItem(BaseViewHolder holder, PaymentItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, redirect, false, 1524, new Class[]{BaseViewHolder.class, PaymentItem.class}, void.class).isSupported)
            return;

        final int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 24:
                // The value from getIcon is cast to int and handed to Glide as a drawable resource
                // id.
                final int icon_rid = (int) item.getIcon();
                final String way_name = item.getName();
                final boolean isSelected = item.isSelected();
                final AppCompatTextView name = holder.getView(R.id.tv_item_payment_way_name);
                final AppCompatImageView icon = holder.getView(R.id.iv_item_payment_icon);
                final AppCompatImageView selectIcon = holder.getView(R.id.iv_item_payment_select_icon);
                final RelativeLayout layout = holder.getView(R.id.rl_item_pay_layout);
                name.setText(way_name);
                Glide.with(mContext).load(icon_rid).into(icon);
                // The dot is set on every bind in both branches, since recycled rows may still
                // show the previous item's state.
                if (isSelected) {
                    selectIcon.setImageResource(R.drawable.dot_cash_out_selected);
                } else {
                    selectIcon.setImageResource(R.drawable.dot_cash_out_unselected);
                }
                //设置R.id.rl_item_pay_layout的点击监听
                layout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1525, new Class[]{View.class}, void.class).isSupported)
                            return;

                        // Matching is by id, not position: with ids 5, 7, 9 and a tap on the row
                        // with id 7, index 1 is selected and the listener gets (7, 1) while
                        // indexes 0 and 2 are cleared. Items sharing an id are all selected, each
                        // with its own listener call.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getId() == item.getId()) {
                                //选中
                                items.get(i).setSelected(true);
                                selectListener.onPaymentSelected(items.get(i).getId(), i);
                            } else {
                                items.get(i).setSelected(false);
                            }
                        }
                        //更新全部item
                        PaymentListAdapter.this.notifyItemRangeChanged(0, PaymentListAdapter.this.getItemCount());
                    }
                });
                break;
        }
    }


}
