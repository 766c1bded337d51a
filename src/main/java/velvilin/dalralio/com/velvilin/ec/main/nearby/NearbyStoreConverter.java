/*
 * Turns a nearby-stores JSON response into list entities of item type 11, one for each element of
 * the inner "data" array under the top-level "data" object. Image paths are made absolute, the
 * other store fields are copied across, and the response-wide count is put on every entity.
 * Results are appended to the inherited ENTITIES list, which is also the return value.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class NearbyStoreConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONObject dataObject = JSON.parseObject(getJsonData())
                .getJSONObject("data");
        // count must be present, because getInteger gives an Integer that is unboxed into an int
        // here, so a missing value would throw.
        final int count=dataObject.getInteger("count");
        final JSONArray dataArray = dataObject.getJSONArray("data");
        // Without an inner array nothing is added, and ENTITIES is returned as it stood.
        if (dataArray!=null){
            final int size=dataArray.size();
            for (int i=0;i<size;i++){
                final JSONObject object=dataArray.getJSONObject(i);
                // Relative image paths are resolved against the image host
                String storeLogo=object.getString("store_logo");
                // A missing value or one containing "http" anywhere is kept as it is. Otherwise the
                // files host prefix is added, so "logo/a.png" becomes the host's files path followed by
                // "logo/a.png".
                if(storeLogo!=null&&!storeLogo.contains("http")){
                    storeLogo="https://www.store.example/files/"+storeLogo;
                }
                String icon=object.getString("icon");
                // The icon follows the same rule as the logo.
                if(icon!=null&&!icon.contains("http")){
                    icon="https://www.store.example/files/"+icon;
                }
                // These stay boxed, so a field absent from the JSON is stored as null rather than
                // zero.
                final Integer id=object.getInteger("id");
                final String storeName=object.getString("store_name");
                final String address=object.getString("address");
                final Integer averageStar=object.getInteger("average_star");
                final Double averagePrice=object.getDouble("average_price");
                final Double longitude=object.getDouble("longitude");
                final Double latitude=object.getDouble("latitude");
                final String distance=object.getString("distance");
                final Integer industry=object.getInteger("industry");
                // Each entity spans one column and carries the same count, so the total can be
                // read from any single item.
                final MultipleItemEntity entity=MultipleItemEntity.builder()
                        .setField(NearbyStoreFields.ID,id)
                        .setField(NearbyStoreFields.STORE_LOGO,storeLogo)
                        .setField(NearbyStoreFields.STORE_NAME,storeName)
                        .setField(NearbyStoreFields.ADDRESS,address)
                        .setField(NearbyStoreFields.STAR,averageStar)
                        .setField(NearbyStoreFields.AVERAGE_PRICE,averagePrice)
                        .setField(NearbyStoreFields.LONGITUDE,longitude)
                        .setField(NearbyStoreFields.LATITUDE,latitude)
                        .setField(NearbyStoreFields.DISTANCE,distance)
                        .setField(NearbyStoreFields.INDUSTRY,industry)
                        .setField(NearbyStoreFields.ICON,icon)
                        .setField(NearbyStoreFields.COUNT,count)
                        .setItemType(11)
                        .setField(MultipleFields.SPAN_SIZE,1)
                        .build();
                // Entities are added in array order, so list positions follow the order of the
                // response.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;

    }
}
