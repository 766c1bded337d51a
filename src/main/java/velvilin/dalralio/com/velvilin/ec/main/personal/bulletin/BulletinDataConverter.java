/*
 * Maps a bulletin list response into rows of item type 88, the type BulletinAdapter renders.
 * convert() parses the inherited JSON string and walks the top-level "data" array. For each entry
 * it stores id, title, content and update_time under BulletinField keys, appending each row to the
 * inherited ENTITIES list that it returns.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.bulletin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class BulletinDataConverter extends DataConverter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // A Robust hot patch for this method, if installed, supplies the result and the parsing
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1675, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // The array is read straight from the top-level object. When the parse yields null or the
        // array is absent, ENTITIES is returned with nothing added.
        JSONObject json = JSON.parseObject(getJsonData());
        if (json != null) {
            JSONArray dataArray = json.getJSONArray("data");
            if (dataArray != null) {
                int dataSize = dataArray.size();
                for (int i = 0; i < dataSize; i++) {
                    JSONObject data = dataArray.getJSONObject(i);
                    int id = data.getInteger("id");
                    String title = data.getString("title");
                    // The JSON field content becomes the bulletin message, and update_time becomes
                    // the displayed time string, with no reformatting.
                    String message = data.getString("content");
                    String time = data.getString("update_time");

                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(88)
                            .setField(BulletinField.BULLETIN_ID, id)
                            .setField(BulletinField.BULLETIN_TITLE, title)
                            .setField(BulletinField.BULLETIN_MESSAGE, message)
                            .setField(BulletinField.BULLETIN_TIME, time)
                            .build();
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
