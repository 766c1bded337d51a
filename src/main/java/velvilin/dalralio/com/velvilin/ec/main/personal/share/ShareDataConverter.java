/*
 * Turns the share-list response into row entities for ShareAdapter. The body is expected to hold a
 * data object, which in turn holds a data array. One type 32 entity is built per array element,
 * copying name, image URL, real price, money and share rate as strings under ShareKeys. The
 * entities are appended to the inherited ENTITIES list, which is returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ShareDataConverter extends DataConverter {


    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // The outer data object also carries the totals that ShareDelegate reads, but only its
        // nested data array holds rows. If the object or the array is missing, ENTITIES is
        // returned without new rows.
        final JSONObject jsonObject = JSON.parseObject(getJsonData()).getJSONObject("data");
        if (jsonObject != null) {
            JSONArray dataArray = jsonObject.getJSONArray("data");
            if (dataArray != null) {
                final int size = dataArray.size();
                for (int i = 0; i < size; i++) {
                    final JSONObject data = dataArray.getJSONObject(i);
                    // Every value is read as a string, so price, money and rate reach the row as
                    // the text the server sent.
                    String img_url = data.getString("img_url");
                    final String name = data.getString("name");
                    final String shareRate = data.getString("share_rate");
                    final String money = data.getString("money");
                    final String realPrice = data.getString("real_price");
                    // A URL without the substring http (which covers both http and https) is
                    // treated as a relative path and the fixed store base is prepended, e.g.
                    // goods/1.jpg becomes the base followed by goods/1.jpg.
                    if (!img_url.contains("http"))
                        img_url = "https://www.mall.example/store/" + img_url;
                    final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                            .setItemType(32)
                            .setField(ShareKeys.SHARE_GOODS_NAME, name)
                            .setField(ShareKeys.SHARE_IMAGE_URL, img_url)
                            .setField(ShareKeys.SHARE_GOODS_PRICE, realPrice)
                            .setField(ShareKeys.SHARE_COMMISSION, money)
                            .setField(ShareKeys.SHARE_COMMISSION_PERCENT, shareRate)
                            .build();
                    ENTITIES.add(multipleItemEntity);
                }
            }
        }
        return ENTITIES;
    }
}
