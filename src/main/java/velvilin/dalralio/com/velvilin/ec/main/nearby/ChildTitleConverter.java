package velvilin.dalralio.com.velvilin.ec.main.nearby;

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
 * Builds type-83 title entities from the "data" array. The first entry is always marked checked
 * and the rest unchecked, whatever is_check the response carried.
 */
public class ChildTitleConverter extends DataConverter {
  
  public static ChangeQuickRedirect patchRedirect;
  @Override
  public ArrayList<MultipleItemEntity> convert() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 888, new Class[0], ArrayList.class);
    if (result.isSupported) {
      return (ArrayList<MultipleItemEntity>) result.result;
    }
    final e object = a_2.b(getJsonData());
    String title;
    int id;
    b_2 dataArray = object.e("data");
    if(null!=dataArray) {
      int len = dataArray.size();
      for(int i=0;i<len;i++) {
        e childerObj = dataArray.a(i);
        title = childerObj.j("name");
        id = childerObj.g("id");
        if(0 == i) {
          childerObj.a("is_check",true);
        } else {
          childerObj.a("is_check",false);
        }
        boolean ischeck = childerObj.f("is_check");
        final MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(83)
                .setField(CategoryField.CHILDER_TITLE,title)
                .setField(CategoryField.CHILDER_ISCHECK,ischeck)
                .setField(CategoryField.CHILDER_ID,id)
                .build();
        // Entities are appended to ENTITIES. The delegate creates a new converter for each
        // response, so titles from earlier responses are not carried over.
        ENTITIES.add(entity);
      }
    }
    return ENTITIES;
  }

}
