/*
 * Converts the express company list response into recycler rows. It reads the "data" array and
 * copies each object's id, name, status, orderby and code into an item of type 75, with SELECT set
 * to false. Each row is appended to the inherited ENTITIES list, which is returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.express;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 物流公司列表数据转换
 */

public class ExpressCompanyConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        // When the response has no "data" array, nothing is added and ENTITIES is returned
        // unchanged.
        if(dataArray != null) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                // Each object needs numeric id, status and orderby values, because the Integer
                // results are unboxed into int.
                final int id = data.getInteger("id");
                final int status = data.getInteger("status");
                final int orderBy = data.getInteger("orderby");
                final String name = data.getString("name");
                final String code = data.getString("code");
                // Type 75 is the type SelectExpressCompanyAdapter registers its row layout for.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(75)
                        .setField(ExpressItemFields.ID, id)
                        .setField(ExpressItemFields.NAME, name)
                        .setField(ExpressItemFields.STATUS, status)
                        .setField(ExpressItemFields.ORDERBY, orderBy)
                        .setField(ExpressItemFields.CODE, code)
                        .setField(ExpressItemFields.SELECT, false)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
