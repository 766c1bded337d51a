package velvilin.dalralio.com.velvilin.ec.main.personal.address;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns the address-list JSON into list entities of item type 8, one for each element of the
 * "data" array.
 */
@SuppressWarnings("Duplicates")
public class AddressDataConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // If there is no "data" array, nothing is added and ENTITIES is returned unchanged.
        final b_2 dataArray = a_2.b(getJsonData()).e("data");
        if(dataArray != null) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final e data = dataArray.a(i);

                // ID, UID, region IDs and is_default are stored as int.
                // AddressDelegate.onAddressAdded casts these fields back to int.
                final int id = data.g("id");
                final int uid = data.g("uid");
                final String realname = data.j("realname");
                final String mobile = data.j("mobile");
                final int province = data.g("province");
                final int city = data.g("city");
                final int area = data.g("area");
                final String provinceName = data.j("province_name");
                final String cityName = data.j("city_name");
                final String areaName = data.j("area_name");
                final String address = data.j("address");
                final int isDefault = data.g("is_default");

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
                // Entities are appended to the inherited ENTITIES list, which is the value convert
                // returns.
                ENTITIES.add(entity);
            }
        }

        return ENTITIES;
    }
}
