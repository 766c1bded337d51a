package velvilin.dalralio.com.velvilin.ec.main.personal.logistics;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns a logistics response into one item per package in data.bundle_list.
 */
public class LogisticsDataConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final e rootObject = a_2.b(getJsonData());
        e dataObject = rootObject.d("data");
        if(dataObject != null){
            dataObject.g("bundle_type").intValue();
            final b_2 bundleListArray = dataObject.e("bundle_list");
            if(bundleListArray != null){
                final int size = bundleListArray.size();
                for(int i = 0; i < size; i++){
                    final e item = bundleListArray.a(i);
                    // send_type is read as an int. The order number and express fields are read as
                    // strings.
                    final int sendType = item.g("send_type");
                    final String orderNo = item.j("order_no");
                    final b_2 goodsArray = item.e("goods");
                    final String logisticsNumber = item.j("express_sn");
                    final String logisticsCompanyName = item.j("express_name");
                    final String sendTime = item.j("send_time");
                    final b_2 logisticsList = item.e("express_list");
                    // Type 46 marks a package item. The delegate casts GOODS and EXPRESS_LIST back
                    // to b_2 and the other fields to String.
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

                    // No item is added when data or bundle_list is absent.
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
