package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import com.b.a.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns the upload response into at most one MultipleItemEntity holding the error code and the
 * image path, name, width and height.
 */
public class ImageDataConverter extends DataConverter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3264, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }
        //获取返回的错误码
        final String errorCode = com.b.a.a_2.b(getJsonData()).j("errorCode");
        //获取返回的数据
        final e object = com.b.a.a_2.b(getJsonData()).d("data");
        //判断是否含有数据
        if (object != null) {
            final String path = object.j("path");
            final String name = object.j("name");
            final Integer width = object.g("width");
            final Integer height = object.g("height");

            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(ProfileFields.ERRORCODE, errorCode)
                    .setField(ProfileFields.PATH, path)
                    .setField(ProfileFields.NAME, name)
                    .setField(ProfileFields.WIDTH, width)
                    .setField(ProfileFields.HEIGHT, height)
                    .build();
            // The entity is appended to ENTITIES, and that same list is returned. Without a data
            // object nothing is added and the error code is dropped.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }

}
