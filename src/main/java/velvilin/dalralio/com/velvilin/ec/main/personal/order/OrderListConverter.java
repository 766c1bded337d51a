/*
 * Turns an order-list JSON response into a flat list of recycler entities, one for each element of
 * the inner data.data array. For each order it reads the shared fields, then builds one of two
 * shapes: an entity of item type 71 that carries the raw stores array, or one of item type 20,
 * built by handleMultipleOrders, that carries the goods list and store id. Order type 21 forces
 * the second shape for every row. Results collect in the inherited ENTITIES list, which convert
 * clears at the start and returns at the end.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class OrderListConverter extends DataConverter {
    /**
     * Set once in the constructor and only read in convert, where it is compared with 21.
     */
    private int orderType;//类型

    public OrderListConverter(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Cleared first so entities from an earlier convert call on the same converter are not
        // returned again.
        ENTITIES.clear();
        // A response with no data object yields an empty list and skips the loop.
        final JSONObject dataObject = JSON.parseObject(getJsonData()).getJSONObject("data");
        if (dataObject != null) {
            //获取元素
            final JSONArray dataArray = dataObject.getJSONArray("data");
            final int size = dataArray.size();
            //循环遍历
            for (int i = 0; i < size; i++) {
                final JSONObject dataPro = dataArray.getJSONObject(i);
                final String orderNo = dataPro.getString("order_no");//订单号
                // The *Value getters return 0 for absent keys, so missing prices, status and
                // counts become 0, while orderNo and storeName stay null when absent.
                final double realPrice = dataPro.getDoubleValue("real_price");
                final double dispatchPrice = dataPro.getDoubleValue("dispatch_price");
                final int status = dataPro.getIntValue("status");
                // Not final because order type 21 overrides it, and the overridden value is what
                // the entity stores.
                int isParent = dataPro.getIntValue("is_parent");//多个父订单的标志
                final String storeName = dataPro.getString("store_name");
                final int sumGoods = dataPro.getIntValue("sum_goods");

                // 该类型下都按单订单展示
                if (orderType == 21) {
                    isParent = 0;
                }
                //是多订单就走这条分支
                if (isParent == 1) {
                    // Only an is_parent of exactly 1 reaches this branch; 0, any other value or a
                    // missing key goes to handleMultipleOrders. Example: is_parent 1 with order
                    // type 21 is reset to 0 above and takes the else branch. The stores text is
                    // parsed again so the entity holds a JSONArray.
                    final JSONArray stores = JSON.parseArray(dataPro.getString("stores"));
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(71)
                            /**多父订单主体*/
                            .setField(OrderFields.PARENT_ORDER_NO, orderNo)
                            .setField(OrderFields.PARENT_REAL_PRICE, realPrice)
                            .setField(OrderFields.PARENT_DISPATCH_PRICE, dispatchPrice)
                            .setField(OrderFields.PARENT_STATUS, status)
                            .setField(OrderFields.PARENT_IS_PARENT, isParent)
                            .setField(OrderFields.PARENT_STORE_NAME, storeName)
                            .setField(OrderFields.PARENT_SUM_GOODS, sumGoods)
                            /**多父订单子订单*/
                            .setField(OrderFields.PARENT_STORES, stores)
                            .build();
                    ENTITIES.add(entity);
                    //不然就是普通单订单
                } else {
                    handleMultipleOrders(orderNo, realPrice, dispatchPrice, status, isParent, storeName, sumGoods, dataPro);
                }
            }
        }
        return ENTITIES;
    }

    /**
     * 单订单，每个订单作为一个item展示
     */
    private void handleMultipleOrders(String orderNo, double realPrice, double dispatchPrice, int status, int isParent, String storeName, int sumGoods, JSONObject dataPro) {
        // A missing id reads as 0. goods_list is read as text and parsed again, in the same way as
        // stores in the other branch.
        final int id = dataPro.getIntValue("id");//商店id
        final JSONArray goodList = JSON.parseArray(dataPro.getString("goods_list"));
        // Uses the same PARENT_* keys as the type-71 entity, so both item types expose the shared
        // fields under one set of keys; this one adds the goods list and store id instead of the
        // stores array.
        final MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(20)
                .setField(OrderFields.PARENT_ORDER_NO, orderNo)
                .setField(OrderFields.PARENT_REAL_PRICE, realPrice)
                .setField(OrderFields.PARENT_DISPATCH_PRICE, dispatchPrice)
                .setField(OrderFields.PARENT_STATUS, status)
                .setField(OrderFields.PARENT_IS_PARENT, isParent)
                .setField(OrderFields.PARENT_STORE_NAME, storeName)
                .setField(OrderFields.PARENT_SUM_GOODS, sumGoods)
                .setField(OrderFields.PARENT_GOODS_LIST, goodList)
                .setField(OrderFields.STORE_ID, id)
                .build();
        ENTITIES.add(entity);
    }
}
