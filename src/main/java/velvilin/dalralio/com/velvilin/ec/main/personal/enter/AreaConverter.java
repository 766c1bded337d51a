/*
 * Parses the JSON from getJsonData into list entities. When the top-level errorCode is 0, each
 * element of the data array becomes a MultipleItemEntity of item type 60, holding id, name, pid,
 * level, lng, lat and adcode under AreaField keys. Each entity is appended to the inherited
 * ENTITIES list, which is then returned. Any other errorCode leaves the list as it was.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class AreaConverter extends DataConverter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // A patch that handles this call supplies the list instead.
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2288, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        //Json 的解析类对象
        final int errorCode = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getInteger("errorCode");
        //获取数据数组
        if (errorCode == 0) {
            //获取Json数组
            final com.alibaba.fastjson.JSONArray dataArray = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONArray("data");
            // Null when the response has no data key; the list is then returned unchanged.
            if (dataArray != null) {
                //获取数组长度
                final int size = dataArray.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        com.alibaba.fastjson.JSONObject data = dataArray.getJSONObject(i);

                        String areaName = data.getString("name");
                        // getInteger and getDouble return boxed values, so a row missing id, pid,
                        // level, lng or lat throws NullPointerException on unboxing. A missing
                        // name or adcode just yields null.
                        int id = data.getInteger("id");
                        int pid = data.getInteger("pid");
                        int level = data.getInteger("level");
                        double lng = data.getDouble("lng");
                        double lat = data.getDouble("lat");
                        String adcode = data.getString("adcode");

                        final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                                .setItemType(60)
                                .setField(AreaField.ID, id)
                                .setField(AreaField.NAME, areaName)
                                .setField(AreaField.PID, pid)
                                .setField(AreaField.LEVEL, level)
                                .setField(AreaField.LNG, lng)
                                .setField(AreaField.LAT, lat)
                                .setField(AreaField.ADCODE, adcode)
                                .build();
                        //添加该条数据
                        ENTITIES.add(multipleItemEntity);
                    }
                }
            }

        }
        // convert does not clear ENTITIES, so new rows are added after whatever the list already
        // holds.
        return ENTITIES;
    }
}
