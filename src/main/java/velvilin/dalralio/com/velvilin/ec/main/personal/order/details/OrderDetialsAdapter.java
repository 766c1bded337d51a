/*
 * Binds the order-detail list, where every row of view type 21 is one store block. Each block
 * shows the store name and makes the name row open a shop page for that store's numeric id. Each
 * block also fills a nested vertical list with the store's goods. The goods come as a JSON array.
 * Each JSON object becomes an item entity of type 80 holding id, name, image URL, option name,
 * total and real price, and the list goes to a new nested goods adapter that shares the parent
 * fragment.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.details;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Only view type 21 is registered, so rows of any other type are bound by the base adapter alone
 * and fall through the default branch.
 */
public class OrderDetialsAdapter extends MultipleRecyclerAdapter {

    /**
     * Handed to every nested goods adapter, and its own parent delegate is what starts the shop
     * page when a store name is clicked.
     */
    private StatusBarFragment parentDelegate;

    public OrderDetialsAdapter(List<MultipleItemEntity> multipleItemEntities, StatusBarFragment parentDelegate) {
        super(multipleItemEntities);
        this.parentDelegate = parentDelegate;
        // 21: one store block with its goods list
        addItemType(21, R.layout.item_single_store_order_details_layut);
    }

    @SuppressWarnings("unused")
    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 21:
                final String storeName = entity.getField(OrderDetailsFields.STORE_NAME);
                final JSONArray goodsList = entity.getField(OrderDetailsFields.GOODS_LIST);
                final AppCompatTextView tvStoreName = holder.getView(R.id.tv_order_details_store_name);
                final RecyclerView recyclerView = holder.getView(R.id.rv_order_details_list);
                final LinearLayoutCompat layoutStoreName = holder.getView(R.id.ll_order_details_store_name_layout);

                // A new layout manager and adapter are set on each bind, so a recycled row never
                // keeps the previous store's goods. When the goods array is missing, the new
                // adapter starts with no data and the nested list stays empty.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                final OrderDetailsGoodsAdapter adapter = new OrderDetailsGoodsAdapter(null, parentDelegate);
                recyclerView.setAdapter(adapter);
                // The tag records that the divider decoration was already added to this
                // RecyclerView; without it every rebind of a recycled row would add another
                // decoration and stack the dividers.
                if (recyclerView.getTag() == null) {
                    recyclerView.addItemDecoration(BaseDecoration.create(mContext, ContextCompat.getColor(mContext, R.color.app_background), 2));
                    recyclerView.setTag(Boolean.TRUE);
                }

                tvStoreName.setText(storeName);

                // The listener is replaced on each bind and reads SID only when clicked, parsing
                // it as an int into the "id" argument of the new ShopDelegate.
                layoutStoreName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDelegate delegate = new ShopDelegate();
                        String sid = entity.getField(OrderDetailsFields.SID);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", Integer.valueOf(sid));
                        delegate.setArguments(bundle);
                        parentDelegate.getParentDelegate().start(delegate);
                    }
                });

                if (goodsList != null) {
                    int size = goodsList.size();
                    ArrayList<MultipleItemEntity> goodsData = new ArrayList<>();
                    // Goods keep the array order, so the nested list shows them in the order the
                    // server sent.
                    for (int i = 0; i < size; i++) {
                        JSONObject object = goodsList.getJSONObject(i);
                        // fastjson's getIntValue gives 0 when the key is absent, so a missing id
                        // or total becomes 0 rather than null.
                        final int goodsId = object.getIntValue("id");
                        String imgUrl = object.getString("img_url");
                        final String goodsName = object.getString("name");
                        final String goodsSpec = object.getString("option_name");
                        final int number = object.getIntValue("total");
                        final String price = object.getString("real_price");
                        // relative image paths are resolved against the image host
                        if (!imgUrl.contains("http")) {
                            imgUrl = "https://www.shop.example/mall/" + imgUrl;
                        }
                        goodsData.add(MultipleItemEntity.builder()
                                .setItemType(80)
                                .setField(GoodsItemFields.ID, goodsId)
                                .setField(GoodsItemFields.NAME, goodsName)
                                .setField(GoodsItemFields.IMG_URL, imgUrl)
                                .setField(GoodsItemFields.OPTION_NAME, goodsSpec)
                                .setField(GoodsItemFields.TOTAL, number)
                                .setField(GoodsItemFields.REAL_PRICE, price)
                                .build());
                    }
                    // Replaces the nested adapter's data with the freshly built list in one call.
                    adapter.setNewData(goodsData);
                }
                break;
            default:
                break;
        }
    }
}
