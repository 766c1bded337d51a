/*
 * Turns the JSON text supplied by DataConverter into list entities of item type 37, one for each
 * element of the top-level data array, each carrying that element's title and content strings.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 自定义JsonData解析类
 *
 */

public class AgentInfoDataConverter extends DataConverter {
  public static ChangeQuickRedirect changeQuickRedirect;


  @Override
  public ArrayList<MultipleItemEntity> convert() {
    // A loaded Robust patch that handles convert returns its own list instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1379, new Class[0], ArrayList.class);
    if (result.isSupported) {
      return (ArrayList<MultipleItemEntity>) result.result;
    }

    final String json = getJsonData();
    final JSONObject jsonObject = JSON.parseObject(json);
    // A missing data key gives null, so the loop is skipped and ENTITIES is returned as it already
    // was.
    JSONArray dataArr = jsonObject.getJSONArray("data");
    if (dataArr != null) {
      final int size = dataArr.size();
      for (int i = 0; i < size; i++) {
        JSONObject data = dataArr.getJSONObject(i);
        String title = data.getString("title");
        String content = data.getString("content");
        // For {"data":[{"title":"A","content":"B"}]} this builds one entity with TITLE "A" and
        // CONTENT "B"; a missing key leaves that field null.
        final MultipleItemEntity entity =
            MultipleItemEntity.builder()
            .setItemType(37)
            .setField(EntityField.TITLE, title)
            .setField(EntityField.CONTENT, content)
            .build();
        // Entities are appended to the inherited ENTITIES list, and that same list is returned.
        ENTITIES.add(entity);
      }
    }
    return ENTITIES;
  }
}
