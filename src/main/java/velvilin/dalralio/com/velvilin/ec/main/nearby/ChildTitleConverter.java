/*
 * Turns a category response into title entities of item type 83. Each entity holds the element's
 * name, its id and a checked flag, and the flag is true only for the first element so that the
 * first child starts selected. The entities are appended to the inherited ENTITIES list, and that
 * list is returned. If the response has no "data" array, the list is returned with nothing added.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ChildTitleConverter extends DataConverter {
  
  public static ChangeQuickRedirect patchRedirect;
  @Override
  public ArrayList<MultipleItemEntity> convert() {
    // When the patchRedirect hook handles this call, its result is returned in place of the
    // parsing below.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 888, new Class[0], ArrayList.class);
    if (result.isSupported) {
      return (ArrayList<MultipleItemEntity>) result.result;
    }
    final JSONObject object = JSON.parseObject(getJsonData());
    String title;
    int id;
    JSONArray dataArray = object.getJSONArray("data");
    if(null!=dataArray) {
      int len = dataArray.size();
      for(int i=0;i<len;i++) {
        JSONObject childerObj = dataArray.getJSONObject(i);
        title = childerObj.getString("name");
        id = childerObj.getInteger("id");
        // is_check is written back into the JSON element and then read out again. Index 0 gets
        // true and every later index gets false.
        if(0 == i) {
          childerObj.fluentPut("is_check",true);
        } else {
          childerObj.fluentPut("is_check",false);
        }
        boolean ischeck = childerObj.getBooleanValue("is_check");
        final MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(83)
                .setField(CategoryField.CHILDER_TITLE,title)
                .setField(CategoryField.CHILDER_ISCHECK,ischeck)
                .setField(CategoryField.CHILDER_ID,id)
                .build();
        ENTITIES.add(entity);
      }
    }
    return ENTITIES;
  }

}
