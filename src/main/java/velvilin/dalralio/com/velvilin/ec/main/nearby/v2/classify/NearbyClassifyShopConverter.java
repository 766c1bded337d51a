/*
 * Parses a shop list reply, shaped as a "data" object holding a "data" array, into items of type
 * 105 for the classified shop list. It reads the same keys as NearbyShopListConverter, one field
 * at a time, and stores them under the same NearbyShopKeys. Relative logo names are completed with
 * the store image base. Each entity is appended to the inherited ENTITIES list, and that list is
 * the return value.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2.classify;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.NearbyShopKeys;
import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class NearbyClassifyShopConverter extends DataConverter {
    public static ChangeQuickRedirect ChangeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Patch hook for method 1047: a supported patch result short-circuits the parsing.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, 1047, new Class[]{}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }

        final String jsonData = getJsonData();
        JSONObject object = JSON.parseObject(jsonData);
        final JSONObject dataObject = object.getJSONObject("data");
        // If either level of "data" is missing, no items are added.
        if (dataObject != null) {
            final JSONArray dataArray = dataObject.getJSONArray("data");
            if (dataArray != null) {
                final int size = dataArray.size();

                // Assembling all data into entity
                for (int i = 0; i < size; i++) {
                    final JSONObject data = dataArray.getJSONObject(i);
                    // id, average_star and sales are unboxed to int, so all three must be present
                    // in every element.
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
                        // A logo such as "logo.jpg" gets the store base prepended; one containing
                        // "http" anywhere is left unchanged. A null store_logo would throw at the
                        // contains check.
                        shopLogo = "https://www.nearby-shop.example/store/" + shopLogo;
                    }
                    // The only difference from NearbyShopListConverter's output is this item type,
                    // 105 instead of 11.
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(105)
                            .setField(NearbyShopKeys.NEARBY_SHOP_ID, shopId)
                            .setField(NearbyShopKeys.NEARBY_SHOP_NAME, shopName)
                            .setField(NearbyShopKeys.NEARBY_SHOP_LOGO, shopLogo)
                            .setField(NearbyShopKeys.NEARBY_SHOP_STAR, shopStar)
                            .setField(NearbyShopKeys.NEARBY_SHOP_ADDRESS, shopAddress)
                            .setField(NearbyShopKeys.NEARBY_SHOP_SALES, shopSales)
                            .setField(NearbyShopKeys.NEARBY_SHOP_INDUSTRY_NAME, shopIndustryName)
                            .setField(NearbyShopKeys.NEARBY_SHOP_DISTINCE, shopDistance)
                            .build();
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
