/*
 * Turns an order-list JSON response into MultipleItemEntity rows for a recycler adapter. convert
 * reads the raw text from getJsonData and walks the array at data.data. It copies each order's
 * ids, counts, prices, status text and store details into one entity tagged with view type 67, and
 * makes relative image paths absolute on the way. The result is the inherited ENTITIES list,
 * emptied and refilled on each call.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class OrderListConverter2 extends DataConverter {

    private int orderType;

    public OrderListConverter2(int orderType) {

        this.orderType = orderType;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // ENTITIES is inherited and reused across calls, so it is emptied first; without this a
        // second convert would append the same orders again.
        ENTITIES.clear();
        // The orders sit two levels down: the top-level object's "data" object holds a "data"
        // array. When the outer "data" key is absent, this is null and convert returns an empty
        // list.
        JSONObject jsonObject = JSON.parseObject(getJsonData()).getJSONObject("data");
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.size(); i ++) {
                JSONObject orderObject = jsonArray.getJSONObject(i);
                // Each order must carry these six keys as numbers, because getInteger returns an
                // Integer that is unboxed straight into int.
                int id = orderObject.getInteger("id");
                int uid = orderObject.getInteger("uid");
                int sid = orderObject.getInteger("sid");
                int gid = orderObject.getInteger("gid");
                int total = orderObject.getInteger("total");
                int status = orderObject.getInteger("status");
                String orderNo = orderObject.getString("order_no");
                String imgUrl = orderObject.getString("img_url");
                // Values that already contain "http" are kept as they are. Any other non-null path
                // gets the fixed file-server prefix, so "a.jpg" becomes that prefix followed by
                // "a.jpg". A null path stays null.
                if (imgUrl != null && !imgUrl.contains("http")) {
                    imgUrl = "https://www.mall.example/files/" + imgUrl;
                }
                String title = orderObject.getString("title");
                String goodsPrice = orderObject.getString("goods_price");
                String orderPrice = orderObject.getString("order_price");
                String statusMsg = orderObject.getString("status_msg");
                String storeLogo =  orderObject.getString("store_logo");
                if (storeLogo != null && !storeLogo.contains("http")) {
                    storeLogo = "https://www.mall.example/files/" + storeLogo;
                }
                String storeName = orderObject.getString("store_name");
                // Fields go under OrderField keys so they can be read back with getField, and the
                // row is tagged with view type 67.
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(67)
                        .setField(OrderField.ID, id)
                        .setField(OrderField.SID, sid)
                        .setField(OrderField.UID, uid)
                        .setField(OrderField.GID, gid)
                        .setField(OrderField.TOTAL, total)
                        .setField(OrderField.STATUS, status)
                        .setField(OrderField.ORDER_NO, orderNo)
                        .setField(OrderField.IMG_URL, imgUrl)
                        .setField(OrderField.TITLE, title)
                        .setField(OrderField.GOODS_PRICE, goodsPrice)
                        .setField(OrderField.ORDER_PRICE, orderPrice)
                        .setField(OrderField.STATUS_MSG, statusMsg)
                        .setField(OrderField.STORE_LOGO, storeLogo)
                        .setField(OrderField.STORE_NAME, storeName)
                        .build();

                ENTITIES.add(entity);
            }
        }

        // The returned list is the same object as ENTITIES, so a caller that keeps it will see it
        // cleared and refilled on the next convert.
        return ENTITIES;
    }
}
