package velvilin.dalralio.com.velvilin.ec.detall;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Builds the one entity of the purchase-goods detail screen from the v1/purchase/goodsDetail
 * response in getJsonData(), keyed by GoodsField2.
 */
public class GoodsDetailConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final com.b.a.e data = com.b.a.a_2.b(getJsonData()).d("data");
        // With no "data" entry, ENTITIES is returned with no entity added.
        if (data == null) return ENTITIES;

        final ArrayList<String> thumbUrls = new ArrayList<>();
        final com.b.a.b_2 thumbUrlArray = data.e("thumb_url");
        if (thumbUrlArray != null) {
            for (int i = 0; i < thumbUrlArray.size(); i++) {
                thumbUrls.add(thumbUrlArray.getString(i));
            }
        }
        ENTITIES.add(MultipleItemEntity.builder()
                .setField(GoodsField2.ID, data.g("id"))
                .setField(GoodsField2.SID, data.g("sid"))
                .setField(GoodsField2.TITLE, data.j("title"))
                .setField(GoodsField2.COST_PRICE, data.j("cost_price"))
                .setField(GoodsField2.ACTIVITY_PRICE, data.j("activity_price"))
                .setField(GoodsField2.STOCK, data.g("stock"))
                .setField(GoodsField2.SALES, data.g("sales"))
                .setField(GoodsField2.STATUS, data.g("status"))
                .setField(GoodsField2.STORE_LOGO, data.j("store_logo"))
                .setField(GoodsField2.STORE_NAME, data.j("store_name"))
                .setField(GoodsField2.CONTENT, data.j("content"))
                .setField(GoodsField2.THUMB_URL, thumbUrls)
                .build());
        return ENTITIES;
    }
}
