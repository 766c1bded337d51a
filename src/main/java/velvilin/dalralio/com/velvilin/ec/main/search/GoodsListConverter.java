/*
 * Turns a JSON response string from getJsonData() into goods entries for a recycler adapter. It
 * reads the array at data.data and builds one MultipleItemEntity per element, with name, id, image
 * URL, price, sales and a span size of 1. Each entity is appended to ENTITIES, which is then
 * returned. Image paths that do not contain "http" are made absolute with a fixed image host
 * prefix.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class GoodsListConverter extends DataConverter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Each method here first offers its call to PatchProxy with patchRedirect. When the result
        // is marked supported, that result is returned and the parsing below does not run.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3635, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        JSONObject object = com.alibaba.fastjson.JSON.parseObject(getJsonData());
        JSONObject dataObject = object.getJSONObject("data");
        // A missing data object or inner array is not an error: the loop is skipped and ENTITIES
        // is returned without new entries.
        if (dataObject != null) {
            com.alibaba.fastjson.JSONArray dataArray = dataObject.getJSONArray("data");
            if (dataArray != null) {
                for (int i = 0, size = dataArray.size(); i < size; i++) {
                    JSONObject data = dataArray.getJSONObject(i);
                    // id and sales are unboxed into int, so each element must carry both as
                    // numbers.
                    int id = data.getInteger("id");
                    int sales = data.getInteger("sales");
                    String name = data.getString("name");
                    String imgUrl = data.getString("img_url");
                    double price = data.getDouble("product_price");
                    // The test uses contains, not startsWith, so a path with "http" anywhere is
                    // kept as it is. For example, "goods/1.png" becomes the prefix followed by
                    // "goods/1.png".
                    if (!imgUrl.contains("http")) {
                        // 不以前面的host为头
                        if (imgUrl.contains("/lianyou")) {
                            // 包含 /lianyou  替换为空
                            imgUrl = imgUrl.replaceAll("/lianyou", "");
                        }
                        // The segment is removed first because the prefix already ends with it, so
                        // it is not repeated in the final path.
                        imgUrl = "https://www.shop-images.example/lianyou/" + imgUrl;
                    }

                    // Item type 72 tags every goods entry for the adapter, and each entry takes
                    // span size 1.
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(72)
                            .setField(MultipleFields2.GOODS_NAME, name)
                            .setField(MultipleFields2.GOODS_ID, id)
                            .setField(MultipleFields2.GOODS_IMAGE, imgUrl)
                            .setField(MultipleFields2.GOODS_PRICE, price)
                            .setField(MultipleFields2.GOODS_SALES, sales)
                            .setField(MultipleFields2.SPANE_SIZE, 1)
                            .build();
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
