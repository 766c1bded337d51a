/*
 * Turns a JSON response from getJsonData into MultipleItemEntity rows for a recycler list,
 * choosing the branch by getRequestType. Request type 89 reads a flat data array of categories and
 * emits one-span items of type 89. Request type 90 reads a goods array nested in data.data and
 * emits two-span items of type 3 that also carry price and sales. Any other type yields null. Both
 * branches complete image paths that lack "http" with a fixed server prefix, append to the
 * inherited ENTITIES list and return that list.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.second;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ClassifyDataConverter extends DataConverter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When a Robust patch is loaded for this method, PatchProxy returns its result and the
        // body below is skipped; the same guard opens most methods in these files.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 783, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        int requestType = getRequestType();
        if (requestType == 89) {
            JSONArray data = JSON.parseObject(getJsonData()).getJSONArray("data");
            // A response without a data array returns ENTITIES unchanged rather than failing.
            if (data != null) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    JSONObject dataObject = data.getJSONObject(i);
                    String name = dataObject.getString("name");
                    // Each element must carry an integer id for intValue to unbox.
                    int id = dataObject.getInteger("id").intValue();
                    String imgUrl = dataObject.getString("image_url");
                    // Null or empty image names become "" so the contains check below has a string
                    // to test; an empty name then ends up as the bare prefix.
                    if (TextUtils.isEmpty(imgUrl)) {
                        imgUrl = "";
                    }
                    // Relative image paths are completed with the server prefix
                    if (!imgUrl.contains("http")) {
                        imgUrl = "https://www.shop.example/mall/" + imgUrl;
                    }
                    // Span size 1 lets several category tiles share a grid row, while the goods
                    // branch below uses 2.
                    ENTITIES.add(MultipleItemEntity.builder().setField(MultipleFields.IMAGE_URL, imgUrl).setField(MultipleFields.ID, id).setField(MultipleFields.TEXT, name).setField(MultipleFields.ITEM_TYPE, 89).setField(MultipleFields.SPAN_SIZE, 1).build());
                }
            }
            return ENTITIES;
        } else if (requestType != 90) {
            return null;
        } else {
            // Here the goods list sits one level deeper, in data.data, and either level missing
            // leaves ENTITIES untouched.
            JSONObject dataObject = JSON.parseObject(getJsonData()).getJSONObject("data");
            if (dataObject != null) {
                JSONArray goodsArray = dataObject.getJSONArray("data");
                if (goodsArray != null) {
                    int size = goodsArray.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject goodsObject = goodsArray.getJSONObject(i);
                        String name = goodsObject.getString("name");
                        int sales = goodsObject.getInteger("sales").intValue();
                        String product_price = goodsObject.getString("product_price");
                        int id = goodsObject.getInteger("id").intValue();
                        String imgUrl = goodsObject.getString("img_url");
                        if (TextUtils.isEmpty(imgUrl)) {
                            imgUrl = "";
                        }
                        // The test is contains, not startsWith: a path such as "a/b.png" gets the
                        // prefix put in front, but any name with "http" anywhere in it is kept as
                        // is.
                        if (!imgUrl.contains("http")) {
                            imgUrl = "https://www.shop.example/mall/" + imgUrl;
                        }
                        ENTITIES.add(MultipleItemEntity.builder().setField(MultipleFields.IMAGE_URL, imgUrl).setField(MultipleFields.ID, id).setField(MultipleFields.TEXT, name).setField(MultipleFields.ITEM_TYPE, 3).setField(MultipleFields.PRICE, product_price).setField(MultipleFields.SALES, sales).setField(MultipleFields.SPAN_SIZE, 2).build());
                    }
                }
            }
            return ENTITIES;
        }
    }
}
