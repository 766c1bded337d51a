package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns the order list response into rows of item type 67, one row for each entry of the "data"
 * array inside "data".
 */
public class OrderListConverter2 extends DataConverter {

    private int orderType;

    public OrderListConverter2(int orderType) {

        this.orderType = orderType;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // ENTITIES is the same list that is returned, so it is cleared first. Otherwise a second
        // convert call would append to the rows from the first one.
        ENTITIES.clear();
        e jsonObject = a_2.b(getJsonData()).d("data");
        // When jsonObject is null, the list comes back empty.
        if (jsonObject != null) {
            b_2 jsonArray = jsonObject.e("data");
            for (int i = 0; i < jsonArray.size(); i ++) {
                e orderObject = jsonArray.a(i);
                int id = orderObject.g("id");
                int uid = orderObject.g("uid");
                int sid = orderObject.g("sid");
                int gid = orderObject.g("gid");
                int total = orderObject.g("total");
                int status = orderObject.g("status");
                String orderNo = orderObject.j("order_no");
                String imgUrl = orderObject.j("img_url");
                // A path without "http" anywhere in it gets the file host prefix, so "img/a.jpg"
                // becomes the prefix followed by "img/a.jpg". Any value containing "http" is kept
                // as it is.
                if (imgUrl != null && !imgUrl.contains("http")) {
                    imgUrl = "https://www.mall.example/files/" + imgUrl;
                }
                String title = orderObject.j("title");
                String goodsPrice = orderObject.j("goods_price");
                String orderPrice = orderObject.j("order_price");
                String statusMsg = orderObject.j("status_msg");
                String storeLogo =  orderObject.j("store_logo");
                // Same prefix rule as the order image.
                if (storeLogo != null && !storeLogo.contains("http")) {
                    storeLogo = "https://www.mall.example/files/" + storeLogo;
                }
                String storeName = orderObject.j("store_name");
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

        return ENTITIES;
    }
}
