/*
 * Reads two top-level keys from the JSON text returned by getJsonData(): "errorCode" and the
 * "data" object. When "data" holds an object, its "path", "name", "width" and "height" values and
 * the error code go into one MultipleItemEntity, keyed by ProfileFields. That entity is appended
 * to the inherited ENTITIES list, which is then returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ImageDataConverter extends DataConverter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {

        // If a patch is installed for this method and reports isSupported, its result is returned
        // and the parsing below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3264, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }
        //获取返回的错误码
        final String errorCode = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getString("errorCode");
        //获取返回的数据
        final JSONObject object = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONObject("data");
        //判断是否含有数据
        if (object != null) {
            // A key missing from "data" gives null here, and width and height are Integer, so an
            // absent number stays null rather than becoming 0.
            final String path = object.getString("path");
            final String name = object.getString("name");
            final Integer width = object.getInteger("width");
            final Integer height = object.getInteger("height");

            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(ProfileFields.ERRORCODE, errorCode)
                    .setField(ProfileFields.PATH, path)
                    .setField(ProfileFields.NAME, name)
                    .setField(ProfileFields.WIDTH, width)
                    .setField(ProfileFields.HEIGHT, height)
                    .build();
            ENTITIES.add(entity);
        }
        // When "data" is missing or null nothing is added, and ENTITIES is returned as it already
        // stood.
        return ENTITIES;
    }

}
