/*
 * Binds the rows of an order-confirmation screen, where each view type 66 row is one store with
 * its goods and a delivery choice. convert shows the store name, takes the first entry of the
 * row's DISPATCH_TYPE array as the default delivery way, and fills a nested RecyclerView from the
 * GOODS array through the inner ConfirmationOrderGoodsAdapter. Tapping the delivery area opens a
 * bottom dialog that lists every dispatch type with DistributionAdapter. Picking one rewrites the
 * label, reports the chosen id through the DISPATCH_TYPE callback in CallbackRegistry, and closes
 * the dialog.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

public class ConfirmationOrderAdapter  extends MultipleRecyclerAdapter {

    /**
     * Holds the id of the first dispatch type of the most recently bound store row. Each bind of a
     * row that has dispatch types overwrites it, and a choice made in the dialog does not change
     * it.
     */
    private int dispatchTypeId;

    public ConfirmationOrderAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only view type 66 is registered, and the switch in convert handles only that case.
        addItemType(66, R.layout.item_confirmation_physical);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);

        switch (holder.getItemViewType()) {
            case 66:

                final AppCompatTextView tvStoreName = holder.getView(R.id.tv_confirmation_store_name);
                final RecyclerView recyclerView = holder.getView(R.id.rv_confirmation_order);
                final RelativeLayout distributionLayout = holder.getView(R.id.rl_distribution_layout);
                final AppCompatTextView distributionWay = holder.getView(R.id.tv_distribution_way);
                int storeId = entity.getField(ConfirmationOrderField.STORE_ID);
                final String storeName = entity.getField(ConfirmationOrderField.STORE_NAME);

                // DISPATCH_TYPE and GOODS are stored as fastjson JSONArray values and cast back
                // here; either may be null.
                final JSONArray dispatchTypeArrays = (JSONArray) entity.getField(ConfirmationOrderField.DISPATCH_TYPE);
                final JSONArray goodsArrays = (JSONArray) entity.getField(ConfirmationOrderField.GOODS);

                tvStoreName.setText(storeName);

                // The goods list and the delivery click handler are both nested inside this check.
                // A row with no DISPATCH_TYPE array therefore shows only its store name: no goods
                // list is bound and no click listener is set.
                if (dispatchTypeArrays != null) {
                    // The first dispatch type is the default shown before the user picks one; an
                    // empty array leaves the label text unchanged.
                    if (dispatchTypeArrays.size() > 0) {
                        JSONObject dispatchTypeObject = dispatchTypeArrays.getJSONObject(0);
                        String name = dispatchTypeObject.getString("name");
                        dispatchTypeId = dispatchTypeObject.getInteger("id");
                        double price = dispatchTypeObject.getDouble("price");
                        // Only dispatch type id 1 shows its price, appended after a yuan sign. A
                        // name "Express" with price 8.0 displays as "Express￥8.0", because the
                        // double is concatenated as it is.
                        if (dispatchTypeId == 1) {
                            distributionWay.setText(name + "￥" + price);
                        } else {
                            distributionWay.setText(name);
                        }
                    }

                    if (goodsArrays != null) {
                        final List<MultipleItemEntity> goodsList = new ArrayList<>();
                        // Each goods object becomes one type 67 entity for the inner adapter.
                        // Every listed key must be present, and "thumb" must be non-null because
                        // contains is called on it directly.
                        for (int i = 0; i < goodsArrays.size(); i ++) {
                            JSONObject goodsObject = goodsArrays.getJSONObject(i);
                            int goodsId = goodsObject.getInteger("id");
                            int total = goodsObject.getInteger("total");
                            int stock = goodsObject.getInteger("stock");
                            int type = goodsObject.getInteger("type");
                            String goodsName = goodsObject.getString("name");
                            String goodsImageUrl = goodsObject.getString("thumb");
                            double productPrice = goodsObject.getDouble("product_price");
                            String optionName = goodsObject.getString("option_name");
                            int optionId = goodsObject.getInteger("option_id");
                            // A thumb without "http" is treated as a relative path and gets the
                            // same file-server prefix used for order images.
                            if (!goodsImageUrl.contains("http")) {
                                goodsImageUrl =  "https://www.mall.example/files/" + goodsImageUrl;
                            }

                            goodsList.add(MultipleItemEntity.builder()
                                    .setItemType(67)
                                    .setField(ConfirmationGoodsKeys.GOODS_ID, goodsId)
                                    .setField(ConfirmationGoodsKeys.TOTAL, total)
                                    .setField(ConfirmationGoodsKeys.STOCK, stock)
                                    .setField(ConfirmationGoodsKeys.TYPE, type)
                                    .setField(ConfirmationGoodsKeys.GOODS_NAME, goodsName)
                                    .setField(ConfirmationGoodsKeys.GOODS_IMAGE_URL, goodsImageUrl)
                                    .setField(ConfirmationGoodsKeys.OPTION_NAME, optionName)
                                    .setField(ConfirmationGoodsKeys.OPTION_ID, optionId)
                                    .setField(ConfirmationGoodsKeys.PRODUCT_PRICE, productPrice)
                                    .build());
                        }

                        // A fresh layout manager and adapter are set on every bind, so a rebound
                        // row shows only the current store's goods.
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(new ConfirmationOrderGoodsAdapter(goodsList));
                        // Decorations survive rebinding, so one is added only when none exists;
                        // adding one on every bind would stack another divider each time the row
                        // is rebound.
                        if (recyclerView.getItemDecorationCount() == 0) {
                            recyclerView.addItemDecoration(BaseDecoration.create(mContext, ContextCompat.getColor(mContext, R.color.app_background), 2));
                        }

                    }

                    // Setting a new listener on each bind replaces the previous one, so the dialog
                    // always lists the dispatch types of the entity currently bound to this row.
                    distributionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is rebuilt from the entity on every tap, with one type 68
                            // row per dispatch type that carries its id, name and price.
                            List<MultipleItemEntity>  industryList = new ArrayList<>();
                            JSONArray industryTypeArrays = (JSONArray) entity.getField(ConfirmationOrderField.DISPATCH_TYPE);
                            for (int i = 0; i < industryTypeArrays.size(); i ++) {
                                JSONObject dispatchTypeObject = industryTypeArrays.getJSONObject(i);
                                String storeName = dispatchTypeObject.getString("name");
                                int id = dispatchTypeObject.getInteger("id");
                                double price = dispatchTypeObject.getDouble("price");
                                industryList.add(MultipleItemEntity.builder()
                                        .setItemType(68)
                                        .setField(DistributionFieldKeys.ID, id)
                                        .setField(DistributionFieldKeys.NAME, storeName)
                                        .setField(DistributionFieldKeys.PRICE, price)
                                        .build());
                            }

                           // DialogUtils builds and shows the bottom dialog from the popup layout.
                           // The views below are looked up inside that dialog, so the layout must
                           // contain rv_industry and tv_cancel.
                           AlertDialog dialog = DialogUtils.showBottomDialog(mContext, R.layout.industry_selection_popupwindow, 0.75f);
                            RecyclerView recyclerView = dialog.findViewById(R.id.rv_industry);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setAdapter(new DistributionAdapter(industryList));

                            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            // SimpleClickListener requires all four click callbacks. Only plain
                            // item clicks are handled here; the other three are left empty.
                            recyclerView.addOnItemTouchListener(new SimpleClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The picked row is read back from the dialog adapter's data,
                                    // so a position maps to the dispatch type at the same index in
                                    // the JSON array.
                                    MultipleItemEntity entity1 = (MultipleItemEntity) adapter.getData().get(position);
                                    String distributionWayName = entity1.getField(DistributionFieldKeys.NAME);
                                    double price = entity1.getField(DistributionFieldKeys.PRICE);
                                    int id = entity1.getField(DistributionFieldKeys.ID);
                                    // The label follows the same rule as the first bind: only id 1
                                    // shows its price.
                                    if (id == 1) {
                                        distributionWay.setText(distributionWayName + "￥" + price);
                                    } else {
                                        distributionWay.setText(distributionWayName);
                                    }

                                    // The choice leaves this adapter only through the callback
                                    // registered for DISPATCH_TYPE. When nothing is registered,
                                    // the label still changes but no other code is told.
                                    EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.DISPATCH_TYPE);
                                    if (eventCallback != null) {
                                        eventCallback.executeCallback(id);
                                    }

                                    dialog.dismiss();
                                }

                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                }

                                @Override
                                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                                }

                                @Override
                                public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                                }
                            });
                        }
                    });
                }

                break;
        }

    }

    /**
     * Inner adapter for the goods nested inside one store row. It registers only view type 67,
     * which matches the entities built in convert above.
     */
    class ConfirmationOrderGoodsAdapter extends MultipleRecyclerAdapter {
        public ConfirmationOrderGoodsAdapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(67, R.layout.confirmation_order_goods_list);
        }

        @Override
        public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
            super.convert(holder, entity);

            switch (holder.getItemViewType()) {
                case 67:

                    final AppCompatImageView imageView = holder.getView(R.id.iv_confirmation_goods_image);
                    final AppCompatTextView tvGoodsName = holder.getView(R.id.tv_confirmation_goods_name);
                    final AppCompatTextView tvSpec = holder.getView(R.id.tv_confirmation_goods_spec);
                    final AppCompatTextView tvGoodsPrice = holder.getView(R.id.tv_confirmation_goods_price);
                    final AppCompatTextView tvNumber = holder.getView(R.id.tv_confirmation_goods_number);

                    // These generic getField calls unbox into int and double, so TOTAL and
                    // PRODUCT_PRICE must be set on every entity, which convert above does.
                    int total = entity.getField(ConfirmationGoodsKeys.TOTAL);
                    String goodsName = entity.getField(ConfirmationGoodsKeys.GOODS_NAME);
                    String optionName = entity.getField(ConfirmationGoodsKeys.OPTION_NAME);
                    double productPrice = entity.getField(ConfirmationGoodsKeys.PRODUCT_PRICE);
                    String goodsImageUrl = entity.getField(ConfirmationGoodsKeys.GOODS_IMAGE_URL);

                    // REQUEST_OPTIONS comes from the base adapter and is applied to every image
                    // load. The URL was already made absolute when the entity was built.
                    Glide.with(mContext)
                            .load(goodsImageUrl)
                            .apply(REQUEST_OPTIONS)
                            .into(imageView);
                    tvGoodsName.setText(goodsName);
                    tvSpec.setText(optionName);
                    // Price and quantity are shown as raw numbers: 12.5 displays as "12.5" and 3
                    // as "3", with no currency formatting.
                    tvGoodsPrice.setText(String.valueOf(productPrice));
                    tvNumber.setText(String.valueOf(total));
                    break;
            }
        }
    }
}
