/*
 * Turns the JSON text returned by the address-list request into one MultipleItemEntity per
 * address, for the address RecyclerView. convert parses the text set through setJsonData and reads
 * the array under "data". It copies twelve named values from each element into AddressField keys,
 * appends each entity to the inherited ENTITIES list, and returns that list.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.address;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

@SuppressWarnings("Duplicates")
public class AddressDataConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        // A response without a "data" array adds no entities, and ENTITIES is returned as it
        // stands.
        if(dataArray != null) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);

                // getInteger gives a boxed value that is unboxed into an int here, so id, uid,
                // province, city, area and is_default must be present in every element.
                final int id = data.getInteger("id");
                final int uid = data.getInteger("uid");
                final String realname = data.getString("realname");
                final String mobile = data.getString("mobile");
                final int province = data.getInteger("province");
                final int city = data.getInteger("city");
                final int area = data.getInteger("area");
                final String provinceName = data.getString("province_name");
                final String cityName = data.getString("city_name");
                final String areaName = data.getString("area_name");
                final String address = data.getString("address");
                final int isDefault = data.getInteger("is_default");

                // Every entity gets item type 8. The ID and ISDEFAULT values set here are the ones
                // AddressDelegate later matches and rewrites in onAddressAdded.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(8)
                        .setField(AddressField.ID,id)
                        .setField(AddressField.UID,uid)
                        .setField(AddressField.NAME,realname)
                        .setField(AddressField.TEL,mobile)
                        .setField(AddressField.PROVINCE_ID,province)
                        .setField(AddressField.CITY_ID,city)
                        .setField(AddressField.AREA_ID,area)
                        .setField(AddressField.PROVINCE_NAME,provinceName)
                        .setField(AddressField.CITY_NAME,cityName)
                        .setField(AddressField.AREA_NAME,areaName)
                        .setField(AddressField.ADDRESS,address)
                        .setField(AddressField.ISDEFAULT,isDefault)
                        .build();
                ENTITIES.add(entity);
            }
        }

        return ENTITIES;
    }
}
