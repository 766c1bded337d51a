/*
 * Converts a store search response into store entries for the recycler adapter. It parses
 * getJsonData() and walks the array at data.data. For each element it builds a MultipleItemEntity
 * of item type 11 that carries id, name, coordinates, industry, icon, logo, address, star rating,
 * average price, distance and span size 1. Each entity is appended to ENTITIES, which is returned.
 * A missing data object or array returns ENTITIES without new entries.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ShopListConverter extends DataConverter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When PatchProxy marks the call as supported, its result is returned in place of the
        // parsing below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3689, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        JSONObject object = com.alibaba.fastjson.JSON.parseObject(getJsonData());
        JSONObject dataObject = object.getJSONObject("data");
        if (dataObject != null) {
            com.alibaba.fastjson.JSONArray dataArray = dataObject.getJSONArray("data");
            if (dataArray != null) {
                for (int i = 0, size = dataArray.size(); i < size; i++) {
                    JSONObject data = dataArray.getJSONObject(i);
                    // id, average_star and industry are unboxed into int, and longitude and
                    // latitude into double, so each element must carry them. store_logo and icon
                    // must be present too, because contains is called on them.
                    int id = data.getInteger("id");
                    String storeLogo = data.getString("store_logo");
                    String storeName = data.getString("store_name");
                    String address = data.getString("address");
                    int averageStar = data.getInteger("average_star");
                    // average_price and distance stay strings and are passed on as received.
                    String averagePrice = data.getString("average_price");
                    double longitude = data.getDouble("longitude");
                    double latitude = data.getDouble("latitude");
                    int industry = data.getInteger("industry");
                    String icon = data.getString("icon");
                    String distance = data.getString("distance");

                    // Logo and icon are made absolute separately, with the same host prefix.
                    // Unlike GoodsListConverter, no path segment is removed first. For example,
                    // "logo/7.png" becomes the prefix plus "logo/7.png", while a value that
                    // already contains "http" is kept as it is.
                    if (!storeLogo.contains("http")) {
                        storeLogo = "https://www.shop-images.example/lianyou/" + storeLogo;
                    }
                    if (!icon.contains("http")) {
                        icon = "https://www.shop-images.example/lianyou/" + icon;
                    }
                    // STORE_LAT receives latitude and STORE_LNG receives longitude, even though
                    // the two are read in the opposite order above.
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(11)
                            .setField(MultipleFields2.STORE_ID, id)
                            .setField(MultipleFields2.STORE_NAME, storeName)
                            .setField(MultipleFields2.STORE_LAT, latitude)
                            .setField(MultipleFields2.STORE_LNG, longitude)
                            .setField(MultipleFields2.STORE_INDUSTRY, industry)
                            .setField(MultipleFields2.STORE_ICON, icon)
                            .setField(MultipleFields2.STORE_IMAGE, storeLogo)
                            .setField(MultipleFields2.STORE_ADDRESS, address)
                            .setField(MultipleFields2.STORE_STAR, averageStar)
                            .setField(MultipleFields2.STORE_PRIECE, averagePrice)
                            .setField(MultipleFields2.STORE_DISTANCE, distance)
                            .setField(MultipleFields2.SPANE_SIZE, 1)
                            .build();
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
