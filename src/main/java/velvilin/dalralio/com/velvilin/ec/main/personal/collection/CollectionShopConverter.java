/*
 * Turns the JSON response for collected shops into list rows. convert reads the array at
 * data.data, and from each store record it takes the id, logo, name, address, average star,
 * status, collect count, category name and distance. It makes a relative logo path absolute,
 * builds one entity of item type 31, and appends it to the inherited ENTITIES list, which it
 * returns. An installed Robust patch can replace the whole conversion.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.collection;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class CollectionShopConverter extends DataConverter {
    /**
     * Robust patch hook, consulted first in convert.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // If a Robust patch handles this no-argument, ArrayList-returning method, its result is
        // used and the parsing is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2212, new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        } else {
            // Goes straight to the data object; when data or its inner data array is absent,
            // ENTITIES is returned unchanged.
            JSONObject typeObject = JSON.parseObject(getJsonData()).getJSONObject("data");
            if (typeObject != null) {
                JSONArray dataArray = typeObject.getJSONArray("data");
                if (dataArray != null) {
                    int size = dataArray.size();

                    // Adds one entity per store, in server order; an empty array adds none.
                    for (int i = 0; i < size; ++i) {
                        JSONObject dateItem = dataArray.getJSONObject(i);
                        // Key mapping: store_logo gives the logo, store_name the name,
                        // average_star the star count (read as a whole number), cate_name the
                        // category, and distince is read as a Double.
                        int id = dateItem.getInteger("id");
                        String logoUrl = dateItem.getString("store_logo");
                        String shopName = dateItem.getString("store_name");
                        String address = dateItem.getString("address");
                        int star = dateItem.getInteger("average_star");
                        int status = dateItem.getInteger("status");
                        int collectCount = dateItem.getInteger("collect_count");
                        String categoryName = dateItem.getString("cate_name");
                        Double distince = dateItem.getDouble("distince");

                        // relative image paths are resolved against the server root
                        if (!logoUrl.contains("http")) {
                            // Example: a store_logo of logo/7.png has no "http", so the fixed base
                            // is prefixed, while a full https address is left untouched.
                            logoUrl = "https://www.shop.example/app/" + logoUrl;
                        }
                        // Item type 31 marks a shop row; each value goes under its
                        // CollectionFieldKeys shop key, which is where the displaying view reads
                        // it back.
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(31)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_ID, id)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_NAME, shopName)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_LOGO, logoUrl)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_STAR, star)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_ADDRESS, address)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_STATUS, status)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_COLLECT_COUNT, collectCount)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_CATE_NAME, categoryName)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_DISTINCE, distince)
                                .build();
                        // Appends to the inherited list, after any entries it already holds.
                        ENTITIES.add(entity);
                    }
                }
            }
            // The same list is returned whether or not anything was added.
            return ENTITIES;
        }
    }
}
