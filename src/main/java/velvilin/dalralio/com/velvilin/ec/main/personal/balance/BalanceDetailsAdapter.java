/*
 * Binds balance-record rows of item type 23. Each row is an expandable card showing the intro, a
 * signed amount and the time, with a nested list of the record's line items. On every bind,
 * convert rebuilds a child BalanceDetailsItemAdapter from the record's ITEMS JSON array, turning
 * each element into a type-70 entity. The expanded row is tracked in the shared field
 * selectedPosition. convert shows the nested list only for the row whose adapter position matches
 * it, and toggleExpanded, wired to each card's click, updates the field and asks the adapter to
 * rebind the affected rows.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.ec.util.image.ViewUtils;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailsAdapter extends MultipleRecyclerAdapter {

    /**
     * Adapter position of the expanded row, or -1 when no row is expanded. Because it is a single
     * int, at most one row shows its nested list.
     */
    private int selectedPosition = -1;

    public BalanceDetailsAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only type 23 is registered here; the nested type 70 is registered by
        // BalanceDetailsItemAdapter.
        addItemType(23, R.layout.item_balance_details);
    }

    @Override
    public void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 23:
                String type_p = entity.getField(BalanceRecordKeys.INTRO);
                String time = entity.getField(BalanceRecordKeys.CREATE_TIME);
                double money = entity.getField(BalanceRecordKeys.MONEY);
                int type_f = entity.getField(BalanceRecordKeys.TYPE);
                JSONArray items = entity.getField(BalanceRecordKeys.ITEMS);
                final LinearLayoutCompat llLayout = holder.getView(R.id.ll_balance_details_layout);
                AppCompatTextView tvType = holder.getView(R.id.tv_balance_details_mode);
                AppCompatTextView tvMoney = holder.getView(R.id.tv_balance_details_money);
                AppCompatTextView tvTime = holder.getView(R.id.tv_balance_details_time);
                AppCompatTextView tvState = holder.getView(R.id.tv_balance_details_state);
                LinearLayoutCompat llList = holder.getView(R.id.ll_balance_details_list_layout);
                RecyclerView rvItems = holder.getView(R.id.rv_balance_details);
                String money_str;
                int type_z;
                double money_p;
                String intro;
                String money_en;
                List<MultipleItemEntity> data=new ArrayList<>();
                // A null ITEMS field leaves data empty, so the nested list gets an adapter with no
                // rows. Each element must carry type and money, because fastjson returns null for
                // a missing key and assigning null to an int or double throws on unboxing.
                if (items != null) {
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = items.getJSONObject(i);
                        type_z = jsonObject.getInteger("type");
                        money_p = jsonObject.getDouble("money");
                        intro = jsonObject.getString("intro");
                        data.add(MultipleItemEntity.builder()
                                .setField(BalanceRecordKeys.TYPE, type_z)
                                .setField(BalanceRecordKeys.INTRO, intro)
                                .setField(BalanceRecordKeys.MONEY, money_p)
                                .setItemType(70)
                                .build());
                    }
                }
                // A fresh layout manager and adapter are set on every bind, so a recycled row
                // never shows the previous record's items.
                rvItems.setLayoutManager(new LinearLayoutManager(mContext));
                rvItems.setAdapter(new BalanceDetailsItemAdapter(data));
                // TYPE 1 gets red text and a + prefix, and any other value gets green and a -
                // prefix. For example, MONEY 12.5 shows as +12.5 with TYPE 1 and as -12.5 with
                // TYPE 2. The double is concatenated as is, so 12 shows as 12.0.
                if (type_f == 1) {
                    tvMoney.setTextColor(ContextCompat.getColor(mContext,R.color.FFF42237));
                    money_en="+";
                } else {
                    tvMoney.setTextColor(ContextCompat.getColor(mContext,R.color.FF2EC478));
                    money_en="-";
                }
                money_str=money_en+money;
                tvType.setText(type_p);
                tvMoney.setText(money_str);
                tvTime.setText(time);
                // Expansion is decided by position alone, so it survives recycling. The row at
                // selectedPosition shows the list and the apply_icon_down drawable; every other
                // row hides the list and shows person_icon_all.
                if(holder.getAdapterPosition()==selectedPosition){
                    llList.setVisibility(View.VISIBLE);
                    ViewUtils.setRightDrawable(mContext,tvState,R.mipmap.apply_icon_down,
                            DensityUtils.dipToPx(mContext,8));
                }else {
                    llList.setVisibility(View.GONE);
                    ViewUtils.setRightDrawable(mContext,tvState,R.mipmap.person_icon_all,
                            DensityUtils.dipToPx(mContext,8));
                }
                // The listener is replaced on each bind and reads the holder's adapter position at
                // tap time, not the position at bind time.
                llLayout.setOnClickListener(view -> toggleExpanded(holder,view));
                break;
        }
    }

    /**
     * Tapping the expanded row sets selectedPosition to -1 and rebinds that row, which collapses
     * it. Tapping another row moves selectedPosition there and rebinds both the old and the new
     * row, so one collapses as the other opens. For example, with row 2 open, tapping row 5
     * rebinds rows 2 and 5.
     */
    private void toggleExpanded(MultipleViewHolder holder, View view) {
        if (selectedPosition == holder.getAdapterPosition()) {
            selectedPosition = -1;
            notifyItemChanged(holder.getAdapterPosition());
        } else {
            int previousPosition = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        }

    }

    /**
     * Binds the type-70 line items of one record into the nested RecyclerView.
     */
    class BalanceDetailsItemAdapter extends MultipleRecyclerAdapter{

        public BalanceDetailsItemAdapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(70, R.layout.balance_details_item_details_list);
        }

        @Override
        public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
            super.convert(holder, entity);
            switch (holder.getItemViewType()) {
                case 70:
                    String intro = entity.getField(BalanceRecordKeys.INTRO);
                    double money = entity.getField(BalanceRecordKeys.MONEY);
                    int type = entity.getField(BalanceRecordKeys.TYPE);
                    AppCompatTextView tvItem = holder.getView(R.id.tv_details_item_name);
                    AppCompatTextView tvItemMoney = holder.getView(R.id.tv_details_item_money);
                    String money_str;
                    // Unlike the outer row, TYPE 1 gets no + sign here. An amount of 12.5 shows as
                    // 12.5 for TYPE 1 and as -12.5 for any other type.
                    if (type == 1) {
                        money_str = String.valueOf(money);
                    } else {
                        money_str = "-" + money;
                    }
                    tvItem.setText(intro);
                    tvItemMoney.setText(money_str);
                    break;
            }
        }
    }
}
