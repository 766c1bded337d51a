/*
 * Builds the primary category list from a JSON reply whose top-level "data" array holds objects
 * with id and name. Each category becomes an item of type 101, the primary-screening row type that
 * ScreeningAdapter binds. IS_SELECT is true for the first element and false for the rest, so
 * exactly one category starts selected when the array is non-empty. The entities are added to the
 * inherited ENTITIES list, which is returned.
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

public class ClassifyPrimaryConverter extends DataConverter {
    public static ChangeQuickRedirect ChangeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // A patch for method 1094 that reports isSupported supplies the result instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, 1094, new Class[]{}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }
        final String jsonData = getJsonData();
        final JSONObject object = JSON.parseObject(jsonData);
        final JSONArray dataArray = object.getJSONArray("data");
        // With no "data" array nothing is added, and ENTITIES comes back as it was.
        if (dataArray != null) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                // getInteger's result is unboxed to int, so an item without id throws.
                final int id = data.getInteger("id");
                final String name = data.getString("name");
                // the first primary category starts out selected
                if (i == 0) {
                    // Index 0 gets IS_SELECT true; e.g. with three categories the flags come out
                    // true, false, false. The two branches differ only in that flag.
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(101)
                            .setField(NearbyClassifyKeys.ID, id)
                            .setField(NearbyClassifyKeys.NAME, name)
                            .setField(NearbyClassifyKeys.IS_SELECT, true)
                            .build();
                    ENTITIES.add(entity);
                } else {
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(101)
                            .setField(NearbyClassifyKeys.ID, id)
                            .setField(NearbyClassifyKeys.NAME, name)
                            .setField(NearbyClassifyKeys.IS_SELECT, false)
                            .build();
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
