package velvilin.dalralio.com.velvilin.ec.main.personal.bulletin;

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
 * Turns the bulletin list response into rows of item type 88 for BulletinAdapter. Here "data" is
 * an array at the top level, not nested as in ShareGoodsConverter.
 */
public class BulletinDataConverter extends DataConverter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1675, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        e json = a_2.b(getJsonData());
        // A null parse or a missing "data" array adds no rows; BulletinDelegate then shows its
        // empty view.
        if (json != null) {
            b_2 dataArray = json.e("data");
            if (dataArray != null) {
                int dataSize = dataArray.size();
                for (int i = 0; i < dataSize; i++) {
                    e data = dataArray.a(i);
                    int id = data.g("id");
                    String title = data.j("title");
                    // "content" maps to BULLETIN_MESSAGE and "update_time" to BULLETIN_TIME, the
                    // keys BulletinAdapter reads.
                    String message = data.j("content");
                    String time = data.j("update_time");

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
