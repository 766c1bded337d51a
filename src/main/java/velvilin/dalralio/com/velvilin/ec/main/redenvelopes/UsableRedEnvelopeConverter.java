/*
 * Builds one list entity of item type 38 for each element of the "data" array inside the
 * response's "data" object. Each entity holds the same red-envelope fields as its sibling
 * converter in this package, and the two differ only in that item type. Parsing starts from
 * getJsonData, and the entities are appended to the inherited ENTITIES list, which convert
 * returns.
 */
package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class UsableRedEnvelopeConverter extends DataConverter {
    /**
     * These are reset for each item, so an item with source 3 gets 0 for both values.
     */
    private int selectGoods;
    private int selectStore;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonStr = getJsonData();
        // If the outer "data" object or the inner array is missing, nothing is added and the list
        // is returned as it was.
        final JSONObject object = JSON.parseObject(jsonStr).getJSONObject("data");
        if (object != null){
            final JSONArray dataArray = object.getJSONArray("data");
            if (dataArray != null){
                final int dataSize = dataArray.size();
                for (int i = 0; i < dataSize; i++) {
                    final JSONObject data = dataArray.getJSONObject(i);
                    // The integer and double fields are unboxed, so each element needs source,
                    // type, sum_money and status.
                    final int source = data.getInteger("source");
                    final int type = data.getInteger("type");
                    final String name = data.getString("name");
                    final String content = data.getString("content");
                    String icon = data.getString("icon");
                    final double sumMoney = data.getDouble("sum_money");
                    final String startTime = data.getString("start_time");
                    final String endTime = data.getString("end_time");
                    final String code = data.getString("code");
                    final int status = data.getInteger("status");
                    selectGoods = 0;
                    selectStore = 0;
                    // For source 3 the selection keys are never read, so they may be absent from
                    // such elements.
                    if (source != 3){
                        //选择商品
                        selectGoods = data.getInteger("select_goods");
                        selectStore = data.getInteger("select_store");
                    }
                    // A relative icon path such as "x.png" gets the mall base address in front. A
                    // value already containing "http", or null, is kept as is.
                    if (icon != null && !icon.contains("http")){
                        icon = "https://www.shop.example/mall/" + icon;
                    }
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(38)
                            .setField(RedEnvelopeFields.SOURCE, source)
                            .setField(RedEnvelopeFields.TYPE, type)
                            .setField(RedEnvelopeFields.NAME, name)
                            .setField(RedEnvelopeFields.CONTENT, content)
                            .setField(RedEnvelopeFields.ICON, icon)
                            .setField(RedEnvelopeFields.SUM_MONEY, sumMoney)
                            .setField(RedEnvelopeFields.START_TIME, startTime)
                            .setField(RedEnvelopeFields.END_TIME, endTime)
                            .setField(RedEnvelopeFields.CODE, code)
                            .setField(RedEnvelopeFields.STATUS, status)
                            .setField(RedEnvelopeFields.SELECT_GOODS, selectGoods)
                            .setField(RedEnvelopeFields.SELECT_STORE, selectStore)
                            .build();
                    // add appends to the end, so earlier contents of the list are kept ahead of
                    // these items.
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
