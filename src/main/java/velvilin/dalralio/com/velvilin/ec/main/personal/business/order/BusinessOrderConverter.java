/*
 * Turns a business order list response into recycler items. convert() parses the stored JSON text
 * and walks the array found under data.data. For each order it builds one entity of item type 45
 * carrying the order number, prices, status, parent flag, store name and id, nickname, avatar,
 * goods count and the raw goods array. Each entity is appended to the inherited ENTITIES list,
 * which is then returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 企业订单数据转换
 *
 */

public class BusinessOrderConverter extends DataConverter {
    /**
     * Hook read by PatchProxy.proxy below; when it carries a Robust patch for convert(), that
     * patch supplies the result instead of the code here.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Routes the call through Robust first: isSupported is true only when a patch has taken
        // over this method, and then its result is returned as is.
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1833, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }
        // Orders sit two levels deep: the response's data object holds another data array. If the
        // outer object or the inner array is missing, nothing is added and the list is returned as
        // it stands.
        final com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(getJsonData());
        final com.alibaba.fastjson.JSONObject json = jsonObject.getJSONObject("data");
        if (json != null) {
            final com.alibaba.fastjson.JSONArray array = json.getJSONArray("data");
            if (array != null) {
                final int size = array.size();
                for (int i = 0; i < size; i++) {
                    final com.alibaba.fastjson.JSONObject data = array.getJSONObject(i);
                    final String orderNo = data.getString("order_no");                  //订单号
                    final double realPrice = data.getDouble("real_price");              //实际支付价格
                    final double dispatchPrice = data.getDouble("dispatch_price");      //加急费用
                    final int status = data.getInteger("status");                      //订单状态
                    final int isParent = data.getInteger("is_parent");                 //是否是父订单
                    final String storeName = data.getString("store_name");              //店铺名称
                    final int storeId = data.getInteger("id");                         //店铺ID
                    final String nickName = data.getString("nickname");                 //昵称
                    String avatar = data.getString("avatar");                           //头像
                    final int sumGoods = data.getInteger("sum_goods");                 //该订单下总商品数据
                    final com.alibaba.fastjson.JSONArray goodsArray = data.getJSONArray("goods_list");      //订单下的商品列表

                    // A relative avatar path gets the app's base address put in front of it, e.g.
                    // "u/1.png" becomes the base plus "u/1.png"; a value containing "http"
                    // anywhere is kept unchanged.
                    if (!avatar.contains("http")) {
                        avatar = "https://www.shop.example/app/" + avatar;
                    }

                    // The goods list is stored as the raw JSONArray and is not converted here, so
                    // whoever reads BUSINESS_GOODS_LIST must walk that array itself.
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(45)
                            .setField(BusinessOrderField.BUSINESS_ORDER_NO,orderNo)
                            .setField(BusinessOrderField.BUSINESS_REAL_PRICE,realPrice)
                            .setField(BusinessOrderField.BUSINESS_DISPATCH_PRICE,dispatchPrice)
                            .setField(BusinessOrderField.BUSINESS_STATUS,status)
                            .setField(BusinessOrderField.BUSINESS_IS_PARENT,isParent)
                            .setField(BusinessOrderField.BUSINESS_STORE_NAME,storeName)
                            .setField(BusinessOrderField.BUSINESS_STORE_ID,storeId)
                            .setField(BusinessOrderField.BUSINESS_NICK_NAME,nickName)
                            .setField(BusinessOrderField.BUSINESS_AVATAR,avatar)
                            .setField(BusinessOrderField.BUSINESS_SUM_GOODS,sumGoods)
                            .setField(BusinessOrderField.BUSINESS_GOODS_LIST,goodsArray)
                            .build();
                    // Added to the inherited list; this method does not clear the list before the
                    // loop.
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
