/*
 * Maps a JSON reply's top-level "data" array of id and name objects to secondary category items of
 * type 102, the type ScreeningAdapter binds with its secondary layout. Unlike the primary
 * converter, it sets no IS_SELECT flag. This matches the 102 branch of that adapter, which only
 * shows the name. Results go into the inherited ENTITIES list, which is returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2.classify;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.NearbyClassifyKeys;
import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ClassifySecondaryConverter extends DataConverter {
    public static ChangeQuickRedirect ChangeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When a patch handles method 1097, its list is returned and parsing is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, 1097, new Class[]{}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }
        final String jsonData1 = getJsonData();
        final JSONObject object1 = JSON.parseObject(jsonData1);
        final JSONArray dataArray1 = object1.getJSONArray("data");
        // A reply without the array leaves ENTITIES untouched.
        if (dataArray1 != null) {
            final int size = dataArray1.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray1.getJSONObject(i);
                // An item missing id fails when its Integer is unboxed to int.
                final int id = data.getInteger("id");
                final String name = data.getString("name");
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(102)
                        .setField(NearbyClassifyKeys.ID, id)
                        .setField(NearbyClassifyKeys.NAME, name)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
