package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;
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


  /**
   * Parses the stored JSON and adds one type-37 entity for each element of its "data" array,
   * carrying that element's title and content. If the "data" array is absent, nothing is added.
   */
  @Override
  public ArrayList<MultipleItemEntity> convert() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1379, new Class[0], ArrayList.class);
    if (result.isSupported) {
      return (ArrayList<MultipleItemEntity>) result.result;
    }

    final String json = getJsonData();
    final e jsonObject = a_2.b(json);
    b_2 dataArr = jsonObject.e("data");
    if (dataArr != null) {
      final int size = dataArr.size();
      for (int i = 0; i < size; i++) {
        e data = dataArr.a(i);
        String title = data.j("title");
        String content = data.j("content");
        final MultipleItemEntity entity =
            MultipleItemEntity.builder()
            .setItemType(37)
            .setField(EntityField.TITLE, title)
            .setField(EntityField.CONTENT, content)
            .build();
        // Entities are appended in array order to ENTITIES, and that list is also what this method
        // returns.
        ENTITIES.add(entity);
      }
    }
    return ENTITIES;
  }
}
