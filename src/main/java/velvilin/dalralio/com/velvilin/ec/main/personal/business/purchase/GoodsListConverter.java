/*
 * Turns a goods-list JSON response into list entities for a recycler. convert() reads the string
 * stored on the converter through getJsonData() and walks the array at data.data. It copies each
 * item's fields into a MultipleItemEntity of item type 107 keyed by GoodsField2, appends the
 * entity to the inherited ENTITIES list, and returns that list. Image and store-logo paths that
 * lack "http" are prefixed with a fixed base address. The delegate stores the response with
 * setJsonData before it calls convert().
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.purchase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.detall.GoodsField2;
import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 采购商品列表数据转换器
 */
public class GoodsListConverter extends DataConverter {
    //===========================Patch modify by Robust Start================================//
    public static ChangeQuickRedirect patchRedirect;

    //===========================Patch modify by Robust End================================//

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When a hot-fix redirect is installed for this method id, the redirect's result is
        // returned in place of the conversion below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1973, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }

        final String jsonStr = getJsonData();
        // The root must parse to an object, since getJSONObject is called on it directly. The
        // items sit one level down, at data.data, and the outer data object also carries the count
        // that the delegate reads.
        final JSONObject jsonRootData = JSON.parseObject(jsonStr).getJSONObject("data");
        // A missing data object or array adds no entries, so only what ENTITIES already held is
        // returned.
        if (jsonRootData != null) {
            final JSONArray dataArray = jsonRootData.getJSONArray("data");

            if (dataArray != null) {
                final int size = dataArray.size();

                for (int i = 0; i < size; i++) {
                    final JSONObject itemObj = dataArray.getJSONObject(i);
                    // id, sid, stock, sales and status are read as Integer and unboxed to int, so
                    // every item must carry them as numbers.
                    final int id = itemObj.getInteger("id");
                    final int sid =  itemObj.getInteger("sid");
                    final String title = itemObj.getString("title");
                    final String costPrice = itemObj.getString("cost_price");
                    final String activityPrice = itemObj.getString("activity_price");
                    final int stock = itemObj.getInteger("stock");
                    final int sales = itemObj.getInteger("sales");

                    // 相对路径补全为完整地址
                    String followUrlImg = itemObj.getString("img_url");
                    // Any value containing "http" anywhere, or null, is kept as it is. Anything
                    // else is treated as a relative path and prefixed with the base, so "a/b.jpg"
                    // becomes the base followed by a/b.jpg.
                    if (followUrlImg != null && !followUrlImg.contains("http")) {
                        followUrlImg = "https://www.mall.example/files/"+followUrlImg;
                    }
                    final String intro = itemObj.getString("intro");
                    final String content = itemObj.getString("content");
                    final String createTime = itemObj.getString("createtime");
                    final int status = itemObj.getInteger("status");
                    final String storeName = itemObj.getString("store_name");

                    // The store logo follows the same rule as the image: null, or anything
                    // containing http, passes through unchanged.
                    String followUrlStore = itemObj.getString("store_logo");
                    if (followUrlStore != null && !followUrlStore.contains("http")) {
                        followUrlStore = "https://www.mall.example/files/"+followUrlStore;
                    }

                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(107)
                            .setField(GoodsField2.ID, id)
                            .setField(GoodsField2.SID, sid)
                            .setField(GoodsField2.TITLE, title)
                            .setField(GoodsField2.COST_PRICE, costPrice)
                            .setField(GoodsField2.ACTIVITY_PRICE, activityPrice)
                            .setField(GoodsField2.STOCK, stock)
                            .setField(GoodsField2.SALES, sales)
                            .setField(GoodsField2.IMG_URL, followUrlImg)
                            .setField(GoodsField2.INTRO, intro)
                            .setField(GoodsField2.CONTENT, content)
                            .setField(GoodsField2.CREATETIME,createTime)
                            .setField(GoodsField2.STATUS, status)
                            .setField(GoodsField2.STORE_NAME, storeName)
                            .setField(GoodsField2.STORE_LOGO, followUrlStore)
                            .build();
                    // Entities build up in the inherited list across loop passes and keep the
                    // server's order.
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
