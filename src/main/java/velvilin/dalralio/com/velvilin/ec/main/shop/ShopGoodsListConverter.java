/*
 * Builds store goods items from one page of JSON: each entry of data.data becomes a
 * MultipleItemEntity of type 62 with span size 1. Each item is appended to the inherited ENTITIES
 * list, which is then returned. ShopGoodsListDelegate2 creates a new converter for each successful
 * response and passes the result to setGoodsData.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ShopGoodsListConverter extends DataConverter {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public ArrayList<MultipleItemEntity> convert() {
    final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3767, new Class[0], ArrayList.class);
    if (result.isSupported) {
      return (ArrayList<MultipleItemEntity>) result.result;
    }

    // If data or its inner data array is missing, ENTITIES is returned as it stands, so that page
    // adds no items.
    final com.alibaba.fastjson.JSONObject dataObject = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONObject("data");
    if (dataObject != null) {
      final com.alibaba.fastjson.JSONArray dataArray = dataObject.getJSONArray("data");
      if (dataArray != null) {
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
          final com.alibaba.fastjson.JSONObject singleObject = dataArray.getJSONObject(i);
          // id and sid are unboxed into int, so every entry needs both keys.
          int id = singleObject.getInteger("id");
          int sid = singleObject.getInteger("sid");
          String name = singleObject.getString("name");
          String imgUrl = singleObject.getString("img_url");
          // product_price is stored under SALES, which is the field ShopHomeGoodsAdapter shows as
          // the price. PRODUCT_PRICE is not set for these items.
          String costPrice = singleObject.getString("product_price");
          // Relative image paths get the CDN base, while values containing "http" stay unchanged.
          if (!imgUrl.contains("http")) {
            imgUrl = "https://cdn.shop.example/images/" + imgUrl;
          }

          final MultipleItemEntity entity = MultipleItemEntity.builder()
              .setItemType(62)
              .setField(ShopFields.ID, id)
              .setField(ShopFields.SID, sid)
              .setField(ShopFields.NAME, name)
              .setField(ShopFields.IMG_URL, imgUrl)
              .setField(ShopFields.SALES, costPrice)
              .setField(MultipleFields.SPAN_SIZE, 1)
              .build();
          ENTITIES.add(entity);
        }
      }

    }

    return ENTITIES;
  }
}
