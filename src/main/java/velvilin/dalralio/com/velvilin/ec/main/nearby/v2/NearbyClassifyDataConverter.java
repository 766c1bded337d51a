/*
 * Turns a JSON response whose "data" array lists categories into grid entities of item type 99,
 * one per element and in array order. Each entity carries the id, the name, an absolute image URL
 * and a span size of 1. If the data array is missing, no entities are added.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class NearbyClassifyDataConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // getJsonData must already hold the response when convert is called. Only the "data" key
        // of the parsed object is read.
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        if (dataArray != null) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                final int id = data.getIntValue("id");
                final String name = data.getString("name");
                String imageUrl = data.getString("image_url");
                // Relative image paths are prefixed with the image host
                if (!imageUrl.contains("http")) {
                    // A URL counts as absolute only if it contains "http" anywhere. For example,
                    // "cat/1.png" gets the host prefix, while an https address is kept as it is.
                    imageUrl = "https://www.shop.example/images/" + imageUrl;
                }
                final MultipleItemEntity entity =
                        MultipleItemEntity.builder()
                                .setItemType(99)
                                .setField(NearbyClassifyKeys.ID, id)
                                .setField(NearbyClassifyKeys.IMAGE_URL, imageUrl)
                                .setField(NearbyClassifyKeys.NAME, name)
                                .setField(NearbyClassifyKeys.SPAN_SIZE, 1)
                                .build();
                ENTITIES.add(entity);
            }
        }
        // Returns the inherited ENTITIES list, with the new entities added after anything it
        // already held.
        return ENTITIES;
    }
}
