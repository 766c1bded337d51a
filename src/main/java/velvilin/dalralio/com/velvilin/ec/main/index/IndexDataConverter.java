/*
 * Turns the JSON text held by the base converter into entities for the classification grid. It
 * reads the top-level "data" array and prefixes relative image paths with the mall base prefix. It
 * then builds one type-12 entity per element, holding its name, id, thumbnail, banner and a span
 * of 1. Each entity is appended to the inherited ENTITIES list, and that same list is returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class IndexDataConverter extends DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // velvilin.dalralio.com.velvilin.ui.recycler.DataConverter
    public ArrayList<MultipleItemEntity> convert() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 645, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // fastjson parses the whole payload. If there is no "data" key, the array is null and
        // ENTITIES is returned with nothing added.
        com.alibaba.fastjson.JSONArray dataArray = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONArray("data");
        if (dataArray != null) {
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                com.alibaba.fastjson.JSONObject item = dataArray.getJSONObject(i);
                String name = item.getString("name");
                String thumbUrl = item.getString("thumb_url");
                String bannerUrl = item.getString("banner");
                // getInteger yields an Integer, which is unboxed into the int here.
                int id = item.getInteger("id");
                // relative paths are resolved against the server root
                if (!thumbUrl.contains("http")) {
                    thumbUrl = "https://www.shop.example/mall/" + thumbUrl;
                }
                // The test is a plain substring check, so a value containing "http" anywhere is
                // kept unchanged. For example, "img/b.png" becomes the mall prefix followed by
                // "img/b.png".
                if (!bannerUrl.contains("http")) {
                    bannerUrl = "https://www.shop.example/mall/" + bannerUrl;
                }
                // ITEM_TYPE 12 matches the view type that IndexClassifyAdapter registers.
                // SPAN_SIZE 1 is what that adapter's getSpanSize reports for the cell.
                MultipleItemEntity build = MultipleItemEntity.builder().setField(MultipleFields.ITEM_TYPE, 12).setField(MultipleFields.IMAGE_URL, thumbUrl).setField(MultipleFields.ID, Integer.valueOf(id)).setField(MultipleFields.TEXT, name).setField(MultipleFields.SPAN_SIZE, 1).setField(MultipleFields.BANNERS, bannerUrl).build();
                // ENTITIES belongs to the base class; this method only adds to it and returns the
                // same list.
                ENTITIES.add(build);
            }
        }
        return ENTITIES;
    }
}
