/*
 * Turns the nearby-shops JSON reply held by the DataConverter base into list entities of item type
 * 11, one per shop. The payload is expected as an object whose "data" object holds a "data" array.
 * Each element's id, logo, name, address, star rating, sales, industry name and distance are
 * copied into fields keyed by NearbyShopKeys, and relative logo paths are made absolute first.
 * Entities are appended to the inherited ENTITIES list, which is also what convert returns.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class NearbyShopListConverter extends DataConverter {
    /**
     * Static patch redirect read by the PatchProxy call in convert; while no patch applies, the
     * proxy reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect ChangeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // If a loaded patch handles method 1025, its result replaces the whole conversion below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, 1025, new Class[]{}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }

        final String jsonData = getJsonData();
        JSONObject object = JSON.parseObject(jsonData);
        final JSONObject dataObject = object.getJSONObject("data");
        // A missing outer "data" object or inner array skips the loop, so ENTITIES is returned
        // unchanged.
        if (dataObject != null) {
            final JSONArray dataArray = dataObject.getJSONArray("data");
            if (dataArray != null) {
                final int size = dataArray.size();
                for (int i = 0; i < size; i++) {
                    final JSONObject data = dataArray.getJSONObject(i);
                    // id, average_star and sales come back as Integer and are unboxed to int, so
                    // each shop must carry all three or the loop throws.
                    final int shopId = data.getInteger("id");
                    String shopLogo = data.getString("store_logo");
                    final String shopName = data.getString("store_name");
                    final String shopAddress = data.getString("address");
                    final int shopStar = data.getInteger("average_star");
                    final int shopSales = data.getInteger("sales");
                    final String shopIndustryName = data.getString("industry_name");
                    final String shopDistance = data.getString("distance");
                    // assemble data into entity
                    if (shopLogo.contains("http")) {

                    } else {
                        // A logo whose text contains "http" anywhere is kept as it is; any other
                        // value, e.g. "a.png", gets the store image base prepended so it becomes a
                        // full URL. store_logo must be present, because contains is called on it.
                        shopLogo = "https://www.nearby-shop.example/store/" + shopLogo;
                    }
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(11)
                            .setField(NearbyShopKeys.NEARBY_SHOP_ID, shopId)
                            .setField(NearbyShopKeys.NEARBY_SHOP_NAME, shopName)
                            .setField(NearbyShopKeys.NEARBY_SHOP_LOGO, shopLogo)
                            .setField(NearbyShopKeys.NEARBY_SHOP_STAR, shopStar)
                            .setField(NearbyShopKeys.NEARBY_SHOP_ADDRESS, shopAddress)
                            .setField(NearbyShopKeys.NEARBY_SHOP_SALES, shopSales)
                            .setField(NearbyShopKeys.NEARBY_SHOP_INDUSTRY_NAME, shopIndustryName)
                            .setField(NearbyShopKeys.NEARBY_SHOP_DISTINCE, shopDistance)
                            .build();
                    // Added to the inherited list rather than a local one, so the returned list is
                    // the base class's ENTITIES.
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
