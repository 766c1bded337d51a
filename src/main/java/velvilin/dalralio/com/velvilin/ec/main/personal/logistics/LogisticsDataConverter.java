/*
 * Turns logistics JSON text from getJsonData into one list entry per element of data.bundle_list.
 * Each entry carries that package's send type, order number, goods array, tracking number, carrier
 * name, send time and route array. Entries are appended to the inherited ENTITIES list, which is
 * returned. When data or bundle_list is missing, nothing is appended.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.logistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class LogisticsDataConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONObject rootObject = JSON.parseObject(getJsonData());
        JSONObject dataObject = rootObject.getJSONObject("data");
        // A response without a data object skips the loop entirely, and ENTITIES is returned as it
        // stood.
        if(dataObject != null){
            dataObject.getInteger("bundle_type").intValue();
            final JSONArray bundleListArray = dataObject.getJSONArray("bundle_list");
            if(bundleListArray != null){
                final int size = bundleListArray.size();
                // Packages are appended in bundle_list order. The delegate shows entry 0, so the
                // first package in the response is the one displayed.
                for(int i = 0; i < size; i++){
                    final JSONObject item = bundleListArray.getJSONObject(i);
                    // getInteger returns an Integer, which is unboxed here to int.
                    final int sendType = item.getInteger("send_type");
                    final String orderNo = item.getString("order_no");
                    // goods and express_list stay as JSONArray objects; their elements are read
                    // later by the delegate.
                    final JSONArray goodsArray = item.getJSONArray("goods");
                    final String logisticsNumber = item.getString("express_sn");
                    final String logisticsCompanyName = item.getString("express_name");
                    final String sendTime = item.getString("send_time");
                    final JSONArray logisticsList = item.getJSONArray("express_list");
                    // Type 46 marks a package item. The delegate casts GOODS and EXPRESS_LIST back
                    // to JSONArray and the other fields to String.
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(46)
                            .setField(LogisticsFields.SEND_TYPE, sendType)
                            .setField(LogisticsFields.ORDER_NO, orderNo)
                            .setField(LogisticsFields.GOODS, goodsArray)
                            .setField(LogisticsFields.EXPRESS_SN, logisticsNumber)
                            .setField(LogisticsFields.EXPRESS_NAME, logisticsCompanyName)
                            .setField(LogisticsFields.SEND_TIME, sendTime)
                            .setField(LogisticsFields.EXPRESS_LIST, logisticsList)
                            .build();

                    ENTITIES.add(entity);
                }
            }
        }
        // The returned list is the inherited ENTITIES field, not a new list built by this call.
        return ENTITIES;
    }
}
