/*
 * Turns the server's goods-list JSON into recycler items of type 44, which is the type the
 * goods-management adapter registers a layout for. It reads the array at data.data. It copies each
 * product's id, image, name, sales, price, stock and status into a MultipleItemEntity under
 * GoodsManagementFields keys, then appends the entity to the inherited ENTITIES list and returns
 * that list.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.goodsmanagement;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class GoodsManagementDataConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // The list sits two levels down, at data.data; if either level is absent, the loop is
        // skipped and ENTITIES is returned as it stands.
        final JSONObject jsonObjectRoot = JSON.parseObject(getJsonData()).getJSONObject("data");
        if (jsonObjectRoot != null) {
            final JSONArray jsonArray = jsonObjectRoot.getJSONArray("data");
            if (jsonArray != null) {
                final int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    final JSONObject object = jsonArray.getJSONObject(i);
                    // getIntValue yields 0 when a key is missing, so an absent id, sales, total or
                    // status becomes 0 instead of failing.
                    final int id = object.getIntValue("id");
                    String imgUrl = object.getString("img_url");
                    final String name = object.getString("name");
                    final int sales = object.getIntValue("sales");
                    final String productPrice = object.getString("product_price");
                    final int total = object.getIntValue("total");
                    final int status = object.getIntValue("status");
                    // relative image paths are resolved against the server base
                    if (imgUrl != null && !imgUrl.contains("http")) {
                        imgUrl = "https://www.mall.example/app/" + imgUrl;
                    }
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(44)
                            .setField(GoodsManagementFields.ID, id)
                            .setField(GoodsManagementFields.IMAGE_URL, imgUrl)
                            .setField(GoodsManagementFields.TITLE, name)
                            .setField(GoodsManagementFields.SALES, sales)
                            .setField(GoodsManagementFields.PRICE, productPrice)
                            .setField(GoodsManagementFields.TOTAL, total)
                            .setField(GoodsManagementFields.STATUS, status)
                            .build();
                    // convert does not clear ENTITIES first, so a second call appends the same
                    // goods again.
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
