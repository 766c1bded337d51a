/*
 * Turns the JSON response for collected goods into list rows. convert parses getJsonData() and
 * walks the array found at data.data. For each goods record it reads the id, name, image, status,
 * price, check type, share price, address and sales. It makes a relative image path absolute,
 * builds one entity of item type 30, and appends it to the inherited ENTITIES list, which it then
 * returns. An installed Robust patch can replace the whole conversion.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.collection;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class CollectionGoodsConverter extends DataConverter {

    /**
     * Robust patch hook, consulted before the local body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {

        // Asks Robust whether a patch handles convert, which takes no arguments and returns an
        // ArrayList; if one does, its result is returned and nothing is parsed.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2208, new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        } else {
            // Each level is null-checked below. A missing parsed object, data object or inner data
            // array skips the loop, and ENTITIES is returned as it stands.
            JSONObject responseObject = JSON.parseObject(getJsonData());
            if (responseObject != null) {
                JSONObject dataObject = responseObject.getJSONObject("data");
                if (dataObject != null) {
                    JSONArray jsonArray = dataObject.getJSONArray("data");
                    if (jsonArray != null) {
                        int size = jsonArray.size();

                        // Adds one entity per array element, in the order the server sent them; an
                        // empty array adds nothing.
                        for (int i = 0; i < size; ++i) {
                            JSONObject bannerObject = jsonArray.getJSONObject(i);
                            // Some JSON keys differ from the local names: img_url feeds the image
                            // URL, product_price the price, share_price the share price, and
                            // address the location.
                            int goodsId = bannerObject.getInteger("id");
                            String goodsName = bannerObject.getString("name");
                            String goodsImageUrl = bannerObject.getString("img_url");
                            int goodsStatus = bannerObject.getInteger("status");
                            String goodsPrice = bannerObject.getString("product_price");
                            int goodsCheckType = bannerObject.getInteger("check_type");
                            String goodsSharePrice = bannerObject.getString("share_price");
                            String goodsLocation = bannerObject.getString("address");
                            int sales = bannerObject.getInteger("sales");

                            // relative image paths are resolved against the server root
                            if (!goodsImageUrl.contains("http")) {
                                goodsImageUrl = "https://www.shop.example/app/" + goodsImageUrl;
                            }
                            // Tags the row with item type 30 and stores each value under its
                            // CollectionFieldKeys key; the view that shows the row reads the
                            // values back by these same keys.
                            MultipleItemEntity entity = MultipleItemEntity.builder().setItemType(30)
                                    .setField(CollectionFieldKeys.COLLECTION_GOODS_ID, goodsId)
                                    .setField(CollectionFieldKeys.COLLECTION_GOODS_NAME, goodsName)
                                    .setField(CollectionFieldKeys.COLLECTION_GOODS_PRICE, goodsPrice)
                                    .setField(CollectionFieldKeys.COLLECTION_GOODS_IMAGE_URL, goodsImageUrl)
                                    .setField(CollectionFieldKeys.COLLECTION_GOODS_STATUS, goodsStatus)
                                    .setField(CollectionFieldKeys.COLLECTION_GOODS_CHECK_TYPE, goodsCheckType)
                                    .setField(CollectionFieldKeys.COLLECTION_GOODS_SHARE_PRICE, goodsSharePrice)
                                    .setField(CollectionFieldKeys.COLLECTION_GOODS_SALES, sales)
                                    .setField(CollectionFieldKeys.COLLECTION_GOODS_LOCATION, goodsLocation)
                                    .build();
                            // Appends to the inherited list rather than a new one, so any rows
                            // already in ENTITIES stay ahead of these.
                            ENTITIES.add(entity);
                        }
                    }
                }
            }
            // Returns that same list, even when nothing was parsed.
            return ENTITIES;
        }
    }
}
