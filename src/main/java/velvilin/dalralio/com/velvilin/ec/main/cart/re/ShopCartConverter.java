/*
 * Turns the shop-cart JSON response into a list of entities with one entity per shop. Each element
 * of the top-level "data" array becomes an item of type 9 holding the shop id, the shop name and
 * the shop's raw goods array. The entities are appended to the inherited ENTITIES list, which is
 * then returned. Before any parsing, PatchProxy can redirect the call to an installed patch and
 * return that patch's result instead.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.re;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.main.cart.CartFieldKeys;
import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Shop Cart 数据转化为实体的实现类
 */
public class ShopCartConverter extends DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When a patch registered through changeQuickRedirect claims method index 609, its result
        // replaces everything below; otherwise isSupported is false and the normal conversion
        // runs.
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 609, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        final String jsonData = getJsonData();
        final JSONObject object = JSON.parseObject(jsonData);
        // If "data" is absent, getJSONArray yields null, so no entities are added and ENTITIES is
        // returned as it already stands.
        final JSONArray array = object.getJSONArray("data");
        if (array != null) {
            final int size = array.size();
            for (int i = 0; i < size; i++) {
                final JSONObject sgoods = array.getJSONObject(i);
                // The element must carry "sid", because the Integer returned by getInteger is
                // unboxed into an int.
                final int sid = sgoods.getInteger("sid");
                final String store_name = sgoods.getString("store_name");
                // The goods array is stored unparsed, so readers of GOODS_LIST get this JSONArray
                // itself rather than per-item entities.
                final JSONArray goods = sgoods.getJSONArray("goods");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(9)
                        .setField(CartFieldKeys.SHOP_ID, sid)
                        .setField(CartFieldKeys.SHOP_NAME, store_name)
                        .setField(CartFieldKeys.GOODS_LIST, goods)
                        .build();
                // Entities are appended to the inherited list in the same order as the "data"
                // array.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
