/*
 * Turns a purchase order list response into recycler items of item type 67. convert() empties the
 * inherited ENTITIES list, parses the stored JSON and walks the array under data.data. For each
 * order it builds one entity holding its ids, total, status, order number, image, title, goods and
 * order prices, status message, store logo and store name. The filled list is returned to the
 * caller.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 单独订单列表接口实体
 *
 */

public class OrderListConverter extends DataConverter {
    public static ChangeQuickRedirect quickRedirect;
    private int orderType;

    public OrderListConverter(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Robust patch check: when a patch has replaced this method, isSupported is true and the
        // patched result is returned unchanged.
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1972, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }
        // The list is cleared first, so a reused converter returns only this response's orders and
        // does not pile them onto earlier ones.
        ENTITIES.clear();

        // Orders are read from the array under data.data; if the outer data object is missing, the
        // list just cleared is returned empty.
        final com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(getJsonData());
        final com.alibaba.fastjson.JSONObject json = jsonObject.getJSONObject("data");
        if (json != null) {
            final com.alibaba.fastjson.JSONArray array = json.getJSONArray("data");
            final int size = array.size();
        for (int i = 0; i < size; i++) {
            final com.alibaba.fastjson.JSONObject data = array.getJSONObject(i);
                final int id = data.getInteger("id");                 //id
                final int uid = data.getInteger("uid");               //uid
                final int sid = data.getInteger("sid");               //sid
                final int gid = data.getInteger("gid");               //gid
                // total is read as an int, while the goods and order prices below are kept as
                // strings exactly as the server sent them.
                final int total = data.getInteger("total");           //金额
                final int status = data.getInteger("status");          //状态
                final String orderNo = data.getString("order_no");      //订单单号
                String imgUrl = data.getString("img_url");       //商品图片地址
                final String title = data.getString("title");           //标题
                final String goodsPrice = data.getString("goods_price");//商品单价
                final String orderPrice = data.getString("order_price");//订单价格
                final String statusMsg = data.getString("status_msg");  //订单状态信息
                String storeLogo = data.getString("store_logo");          //店铺图标
                final String  storeName = data.getString("store_name"); //店铺名称
                // A null image or logo path stays null. Any other path without "http" gets the
                // app's base address in front, e.g. "g/1.jpg" becomes the base plus "g/1.jpg".
                if(imgUrl != null && !imgUrl.contains("http")){
                    imgUrl = "https://www.shop.example/app/"+imgUrl;
                }
                if(storeLogo != null && !storeLogo.contains("http")){
                    storeLogo = "https://www.shop.example/app/" + storeLogo;
                }


                // Every order becomes a single entity of item type 67, keyed by OrderField
                // constants.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(67)
                        .setField(OrderField.ID,id)
                        .setField(OrderField.SID,sid)
                        .setField(OrderField.UID,uid)
                        .setField(OrderField.GID,gid)
                        .setField(OrderField.TOTAL,total)
                        .setField(OrderField.STATUS,status)
                        .setField(OrderField.ORDER_NO,orderNo)
                        .setField(OrderField.IMG_URL,imgUrl)
                        .setField(OrderField.TITLE,title)
                        .setField(OrderField.GOODS_PRICE,goodsPrice)
                        .setField(OrderField.ORDER_PRICE,orderPrice)
                        .setField(OrderField.STATUS_MSG,statusMsg)
                        .setField(OrderField.STORE_LOGO,storeLogo)
                        .setField(OrderField.STORE_NAME,storeName)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
