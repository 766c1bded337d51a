/*
 * Turns the data.banner_item array of a JSON response into banner items. Each banner's name, link,
 * image, orderby and type go into a MultipleItemEntity of item type 4 with span size 2, against
 * span size 1 for goods items. Each item is appended to the inherited ENTITIES list, and that list
 * is returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ShopBannerConverter extends DataConverter {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public ArrayList<MultipleItemEntity> convert() {
    // A Robust patch that handles this method replaces the body and supplies the returned list.
    final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3724, new Class[0], ArrayList.class);
    if (result.isSupported) {
      return (ArrayList<MultipleItemEntity>) result.result;
    }
    // The response must contain a data object. Only banner_item may be absent, and in that case
    // ENTITIES is returned unchanged.
    final com.alibaba.fastjson.JSONArray bannerArray = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONObject("data").getJSONArray("banner_item");

    if (bannerArray != null) {
      final int size = bannerArray.size();
      for (int i = 0; i < size; i++) {
        final com.alibaba.fastjson.JSONObject bannerObject = bannerArray.getJSONObject(i);
        final String bannerName = bannerObject.getString("banner_name");
        final String bannerLink = bannerObject.getString("banner_link");
        String bannerImg = bannerObject.getString("banner_img");
        // orderby and type are unboxed into int, so every banner entry needs both keys.
        final int orderBy = bannerObject.getInteger("orderby");
        final int type = bannerObject.getInteger("type");
        // Relative image paths get the same CDN base the goods converters use, while values
        // containing "http" are kept.
        if (!bannerImg.contains("http")) {
          bannerImg = "https://cdn.shop.example/images/" + bannerImg;
        }
        // 保存到实体类中
        final MultipleItemEntity entity = MultipleItemEntity.builder()
            .setItemType(4)
            .setField(ShopFieldKeys.BANNER_NAME, bannerName)
            .setField(ShopFieldKeys.BANNER_LINK, bannerLink)
            .setField(ShopFieldKeys.BANNER_IMG, bannerImg)
            .setField(ShopFieldKeys.ORDERBY, orderBy)
            .setField(ShopFieldKeys.TYPE, type)
            .setField(MultipleFields.SPAN_SIZE, 2)
            .build();
        ENTITIES.add(entity);
      }
    }
    return ENTITIES;
  }
}
