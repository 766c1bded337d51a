/*
 * Renders each store part of a merged order as an item_order row nested inside the merged row.
 * convert fills in the store name, a nested goods list, the goods count, the total and the freight
 * from the entity, hides the row's buttons and result text, and makes the store name open that
 * store's shop page. The goods list gets its own OrderGoodsListAdapter built by
 * OrderListAdapter.buildGoodsItems, and the fragment and merged-row position are passed down to
 * it.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The store parts of a merged order (type-20 rows with the STORE_* keys, built by OrderListAdapter):
 * store name, its goods, count, total and freight. The order's buttons belong to the merged row, so
 * a store part shows none.
 */
public class MergeOrderListAdapter extends MultipleRecyclerAdapter {
    /**
     * Used to start the shop page and passed to the nested goods adapter.
     */
    private final StatusBarFragment delegate;
    /**
     * Position of the merged row in the order list, handed on to the goods rows.
     */
    private final int position;

    public MergeOrderListAdapter(List<MultipleItemEntity> data, StatusBarFragment delegate, int position) {
        super(data);
        this.delegate = delegate;
        this.position = position;
        // Only view type 20 is registered here, matching the check in convert.
        addItemType(20, R.layout.item_order);
    }

    @Override
    public void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
        // The base binding runs first; rows of any other type stop there, so only store parts are
        // filled in.
        super.convert(holder, entity);
        if (holder.getItemViewType() != 20) {
            return;
        }
        final AppCompatTextView tvStoreName = holder.getView(R.id.tv_item_order_store_name);
        final RecyclerView rvGoodsList = holder.getView(R.id.rv_order_goods_list);
        final AppCompatTextView tvGoodsCount = holder.getView(R.id.tv_item_order_goods_count);
        final AppCompatTextView tvGoodsTotalPrice = holder.getView(R.id.tv_item_order_goods_total_price);
        final AppCompatTextView tvGoodsFreight = holder.getView(R.id.tv_item_order_goods_freight);
        // item_order is also the full order row layout, so its three buttons and result text are
        // hidden here.
        holder.getView(R.id.tv_order_left).setVisibility(View.GONE);
        holder.getView(R.id.tv_order_center).setVisibility(View.GONE);
        holder.getView(R.id.tv_order_right).setVisibility(View.GONE);
        holder.getView(R.id.tv_item_order_goods_results).setVisibility(View.GONE);

        // The goods rows carry the merged order's number, so a tap opens the whole order.
        final JSONArray goodsList = entity.getField(OrderFields.GOODS_LIST);
        final String orderNo = entity.getField(OrderFields.PARENT_ORDER_NO);
        // A new layout manager and adapter are made on every bind, so a recycled row shows the
        // goods of the entity it is now bound to.
        rvGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoodsList.setAdapter(new OrderGoodsListAdapter(OrderListAdapter.buildGoodsItems(goodsList, orderNo), delegate, position));
        // Keeps the nested list from taking focus in touch mode.
        rvGoodsList.setFocusableInTouchMode(false);

        tvStoreName.setText((String) entity.getField(OrderFields.STORE_NAME));
        // The casts unbox stored values, so STORE_SUM_GOODS must hold an Integer and the two price
        // keys Doubles; a missing value throws on unboxing. A count of 3 shows 共3种商品.
        tvGoodsCount.setText("共" + (int) entity.getField(OrderFields.STORE_SUM_GOODS) + "种商品");
        // Always two decimals: a total of 12.5 shows as 合计：¥12.50 and a freight of 0 as
        // (含运费¥0.00).
        final DecimalFormat format = new DecimalFormat("0.00");
        tvGoodsTotalPrice.setText("合计：\u00A5" + format.format((double) entity.getField(OrderFields.STORE_REAL_PRICE)));
        tvGoodsFreight.setText("(含运费\u00A5" + format.format((double) entity.getField(OrderFields.STORE_DISPATCH_PRICE)) + ")");

        tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle bundle = new Bundle();
                // The shop page reads the store id under the key "id".
                bundle.putInt("id", (int) entity.getField(OrderFields.STORE_ID));
                final ShopDelegate shopDelegate = new ShopDelegate();
                shopDelegate.setArguments(bundle);
                delegate.getSupportDelegate().start(shopDelegate);
            }
        });
    }
}
