package velvilin.dalralio.com.velvilin.ec.main.nearby;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Builds store rows of type 11, each one grid span wide, from the array nested inside the "data"
 * object.
 */
public class NearbyStoreConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final e dataObject = a_2.b(getJsonData())
                .d("data");
        // The total count is read once and copied into every row.
        final int count=dataObject.g("count");
        final b_2 dataArray = dataObject.e("data");
        // If there is no inner array, ENTITIES is returned without new rows.
        if (dataArray!=null){
            final int size=dataArray.size();
            for (int i=0;i<size;i++){
                final e object=dataArray.a(i);
                // Relative image paths are resolved against the image host
                String storeLogo=object.j("store_logo");
                // A missing value or one containing "http" anywhere is kept as it is. Otherwise the
                // files host prefix is added, so "logo/a.png" becomes the host's files path followed by
                // "logo/a.png".
                if(storeLogo!=null&&!storeLogo.contains("http")){
                    storeLogo="https://www.store.example/files/"+storeLogo;
                }
                String icon=object.j("icon");
                if(icon!=null&&!icon.contains("http")){
                    icon="https://www.store.example/files/"+icon;
                }
                final Integer id=object.g("id");
                final String storeName=object.j("store_name");
                final String address=object.j("address");
                final Integer averageStar=object.g("average_star");
                final Double averagePrice=object.i("average_price");
                final Double longitude=object.i("longitude");
                final Double latitude=object.i("latitude");
                final String distance=object.j("distance");
                final Integer industry=object.g("industry");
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
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;

    }
}
