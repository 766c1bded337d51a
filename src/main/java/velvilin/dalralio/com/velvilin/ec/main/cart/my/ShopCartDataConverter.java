/*
 * Turns the cart response's data array into one store entity per element and keeps each store's
 * goods as a raw JSON array, which MyShopCartAdapter expands when the row is bound. Every store
 * starts unselected.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.my;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ec.main.cart.CartFieldKeys;
import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ShopCartDataConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // A missing data array leaves ENTITIES as it was; the method returns it anyway.
        JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        if(dataArray!=null) {
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject shopObj = dataArray.getJSONObject(i);
                // Unboxed to int, so each store object needs a sid, or getInteger's null makes
                // this throw NullPointerException.
                int sid = shopObj.getInteger("sid");
                String storeName = shopObj.getString("store_name");
                JSONArray goodsList = shopObj.getJSONArray("goods");
                // 9: store header row, its goods stay as raw JSON until bound
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(9)
                        .setField(CartFieldKeys.SHOP_ID,sid)
                        .setField(CartFieldKeys.SHOP_NAME, storeName)
                        .setField(CartFieldKeys.GOODS_LIST,goodsList)
                        .setField(CartFieldKeys.SHOP_IS_SELECTED, false)
                        .build();
                // ENTITIES comes from DataConverter. Stores are appended in the order the response
                // lists them.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
