/*
 * Turns one goods-detail JSON response into a single MultipleItemEntity. The entity carries
 * product data, spec and option arrays, store data, a comment summary with one sample comment,
 * parameters, a favourite flag and share text. convert parses the text from getJsonData and walks
 * the data object's base_info, store and comment sections. It normalises the image list and logo
 * paths, then appends the built entity to ENTITIES and returns that list. When data is absent
 * nothing is added.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Reads its input only through the inherited getJsonData and writes only to the inherited ENTITIES
 * list.
 */
public class PurchaseGoodsConverter extends DataConverter {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Starts empty and is replaced only when base_info carries a thumb_url array, so a response
   * without images stores an empty list under THUMB_URL; on a repeat call without images, the list
   * from the earlier call stays.
   */
  private ArrayList<String> thumbUrls = new ArrayList<>();

  /**
   * Each call parses the current JSON afresh and appends one more entity to ENTITIES; nothing here
   * clears that list first.
   */
  @Override
  public ArrayList<MultipleItemEntity> convert() {
    // If PatchProxy reports a patch as supported for this method, its result is returned instead
    // and none of the parsing below runs.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 370, new Class[0], ArrayList.class);
    if (result.isSupported) return (ArrayList<MultipleItemEntity>) result.result;

    final com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(getJsonData());
    final com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
    // A response without a data object returns ENTITIES unchanged, with no entity added.
    if (data == null) return ENTITIES;

    //基本信息
    final com.alibaba.fastjson.JSONObject baseInfo = data.getJSONObject("base_info");
    final int id = baseInfo.getInteger("id");
    final int sid = baseInfo.getInteger("sid");
    // thumb_url may be missing; the null check then leaves the field holding its current list.
    final com.alibaba.fastjson.JSONArray thumbUrlArray = baseInfo.getJSONArray("thumb_url");
    if (thumbUrlArray != null) {
      // Converts the JSONArray into a plain String list by serialising it to JSON text and parsing
      // it back, e.g. ["a.jpg","b.jpg"] becomes a list holding "a.jpg" and "b.jpg".
      thumbUrls = (ArrayList<String>) com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(thumbUrlArray,
          new SerializerFeature[]{SerializerFeature.WriteClassName}), String.class);
    }
    final String name = baseInfo.getString("name");
    final double productPrice = baseInfo.getDouble("product_price");
    final int province = baseInfo.getInteger("province");
    final int city = baseInfo.getInteger("city");
    final int hasSpec = baseInfo.getInteger("has_spec");
    final int sales = baseInfo.getInteger("sales");
    final int total = baseInfo.getInteger("total");
    final int status = baseInfo.getInteger("status");
    final double minPrice = baseInfo.getDouble("min_price");
    final double maxPrice = baseInfo.getDouble("max_price");
    final String provinceName = baseInfo.getString("province_name");
    final String cityName = baseInfo.getString("city_name");
    final String content = baseInfo.getString("content");
    final String dispatchPrice = baseInfo.getString("dispatch_price");
    final int is_free_shipping = baseInfo.getInteger("is_free_shipping");

    //商品规格
    final com.alibaba.fastjson.JSONArray specArray = data.getJSONArray("spec");
    final com.alibaba.fastjson.JSONArray optionsArray = data.getJSONArray("options");

    //店铺信息
    final com.alibaba.fastjson.JSONObject store = data.getJSONObject("store");
    final int storeId = store.getInteger("id");
    String storeLogo = store.getString("store_logo");
    // A logo without "http" anywhere in it is treated as a path relative to the mall server and
    // gets the fixed base prefixed, e.g. "img/1.png" becomes base + "img/1.png"; a value already
    // containing "http" passes unchanged.
    if (!storeLogo.contains("http")) {
      storeLogo = "https://www.store.example/mall/" + storeLogo;
    }
    final String storeName = store.getString("store_name");
    final String storeQq = store.getString("store_qq");
    final String mobile = store.getString("mobile");
    final String address = store.getString("address");
    final Double longitude = store.getDouble("longitude");
    final Double latitude = store.getDouble("latitude");
    final String distance = store.getString("distance");

    final com.alibaba.fastjson.JSONObject comment = data.getJSONObject("comment");
    // The comment object holds the four counts read here plus a nested object, also named comment,
    // that carries one sample review.
    final int all = comment.getInteger("all");
    final int positive = comment.getInteger("positive");
    final int moderate = comment.getInteger("moderate");
    final int negative = comment.getInteger("negative");

    //评论信息
    final com.alibaba.fastjson.JSONObject commentDetail = comment.getJSONObject("comment");
    // Same relative-path rule as the store logo above.
    String commentLogo = commentDetail.getString("logo");
    if (!commentLogo.contains("http")) {
      commentLogo = "https://www.store.example/mall/" + commentLogo;
    }
    final String commentName = commentDetail.getString("name");
    final String commentContent = commentDetail.getString("content");

    //商品参数
    final com.alibaba.fastjson.JSONArray paramsArray = data.getJSONArray("params");
    //是否收藏
    final int isCollect = data.getInteger("is_collect");

    //分享的信息
    String shareMsg = data.getString("share_msg");

    // Spec, options and params are stored as raw fastjson JSONArray objects, so readers of the
    // entity must treat them as such; prices stay double, and longitude and latitude stay boxed
    // Double values.
    final MultipleItemEntity entity = MultipleItemEntity.builder()
        .setField(GoodsField.ID, id)
        .setField(GoodsField.SID, sid)
        .setField(GoodsField.THUMB_URL, thumbUrls)
        .setField(GoodsField.NAME, name)
        .setField(GoodsField.PRODUCT_PRICE, productPrice)
        .setField(GoodsField.PROVINCE, province)
        .setField(GoodsField.CITY, city)
        .setField(GoodsField.HAS_SPEC, hasSpec)
        .setField(GoodsField.TOTAL, total)
        .setField(GoodsField.SALES, sales)
        .setField(GoodsField.STATUS, status)
        .setField(GoodsField.MIN_PRICE, minPrice)
        .setField(GoodsField.MAX_PRICE, maxPrice)
        .setField(GoodsField.PROVINCE_NAME, provinceName)
        .setField(GoodsField.CITY_NAME, cityName)
        .setField(GoodsField.CONTENTURL, content)

            //商品规格
        .setField(GoodsField.SPEC, specArray)
        .setField(GoodsField.OPTIONS, optionsArray)

            //店铺信息
        .setField(GoodsField.STORE_ID, storeId)
        .setField(GoodsField.STORE_LOGO, storeLogo)
        .setField(GoodsField.STORE_NAME, storeName)
        .setField(GoodsField.STORE_QQ, storeQq)
        .setField(GoodsField.MOBILE, mobile)
        .setField(GoodsField.ADDRESS, address)
        .setField(GoodsField.LONGITUDE, longitude)
        .setField(GoodsField.LATITUDE, latitude)
        .setField(GoodsField.DISTANCE, distance)
        .setField(GoodsField.DISPATCH_PRICE, dispatchPrice)
        .setField(GoodsField.IS_FREE_SHIPPING, is_free_shipping)

            //评价信息
        .setField(GoodsField.ALL, all)
        .setField(GoodsField.POSITIVE, positive) //好评
        .setField(GoodsField.MODERATE, moderate) //中评
        .setField(GoodsField.NEGATIVE, negative) //差评
        .setField(GoodsField.COMMENT_LOGO, commentLogo)
        .setField(GoodsField.COMMENT_NAME, commentName)
        .setField(GoodsField.COMMENT_CONTENT, commentContent)
        .setField(GoodsField.GOODS_PARAMS, paramsArray)

            //是否收藏
        .setField(GoodsField.IS_COLLECT, isCollect)
        .setField(GoodsField.SHARE_MSG, shareMsg)
        .build();
    // Appended to the shared list rather than replacing its contents.
    ENTITIES.add(entity);

    return ENTITIES;
  }
}
