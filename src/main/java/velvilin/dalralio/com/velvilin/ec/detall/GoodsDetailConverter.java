/*
 * Turns the goods detail JSON into a single MultipleItemEntity. It parses getJsonData() with
 * fastjson, takes the "data" object, copies its thumb_url array into a list of strings and sets
 * each other field under its GoodsField2 key. The entity is appended to the inherited ENTITIES
 * list, which is also returned.
 */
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
        final com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONObject("data");
        // With no "data" entry, ENTITIES is returned with no entity added.
        if (data == null) return ENTITIES;

        final ArrayList<String> thumbUrls = new ArrayList<>();
        // A missing thumb_url leaves the list empty rather than null, so the THUMB_URL field is
        // always a list.
        final com.alibaba.fastjson.JSONArray thumbUrlArray = data.getJSONArray("thumb_url");
        if (thumbUrlArray != null) {
            for (int i = 0; i < thumbUrlArray.size(); i++) {
                thumbUrls.add(thumbUrlArray.getString(i));
            }
        }
        // fastjson's getInteger returns null for a missing key, so ID, SID, STOCK, SALES and
        // STATUS may hold null, and readers that unbox them to int must allow for that. ENTITIES
        // is not cleared first, so each call to convert appends one more entity.
        ENTITIES.add(MultipleItemEntity.builder()
                .setField(GoodsField2.ID, data.getInteger("id"))
                .setField(GoodsField2.SID, data.getInteger("sid"))
                .setField(GoodsField2.TITLE, data.getString("title"))
                .setField(GoodsField2.COST_PRICE, data.getString("cost_price"))
                .setField(GoodsField2.ACTIVITY_PRICE, data.getString("activity_price"))
                .setField(GoodsField2.STOCK, data.getInteger("stock"))
                .setField(GoodsField2.SALES, data.getInteger("sales"))
                .setField(GoodsField2.STATUS, data.getInteger("status"))
                .setField(GoodsField2.STORE_LOGO, data.getString("store_logo"))
                .setField(GoodsField2.STORE_NAME, data.getString("store_name"))
                .setField(GoodsField2.CONTENT, data.getString("content"))
                .setField(GoodsField2.THUMB_URL, thumbUrls)
                .build());
        return ENTITIES;
    }
}
