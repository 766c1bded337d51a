/*
 * Turns a JSON response into list items for red envelope records. It parses getJsonData(), takes
 * the object under "data", and builds one MultipleItemEntity for each element of that object's own
 * "data" array. Every entity carries the element's name, content, sum_money, start_time and code,
 * plus one store logo read once from the outer object, so all items share that logo. Entities are
 * appended to the inherited ENTITIES list, which is also returned. A missing outer or inner "data"
 * returns the list with nothing added.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class RedEnvelopesListConverter extends DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2088, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // getJSONObject returns null when "data" is absent, and the null checks below cover that
        // case.
        JSONObject item = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONObject("data");

        String logo = item != null ? item.getString("store_logo") : null;

        // relative logo paths are resolved against the image host
        if (logo != null && !logo.contains("http")) {
            // A logo containing "http" anywhere is left as is, while a bare name such as logo.png
            // gets the host prefix.
            logo = "https://images.shop.example/files/" + logo;
        }

        if (item != null) {
            JSONArray array = item.getJSONArray("data");
            if (array != null) {
                int size = array.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = array.getJSONObject(i);

                    String storeName = jsonObject.getString("name");
                    String storeContent = jsonObject.getString("content");
                    // sum_money is read into a primitive double, so each element needs a numeric
                    // value there.
                    double storeMoney = jsonObject.getDouble("sum_money");
                    String startTime = jsonObject.getString("start_time");
                    String code = jsonObject.getString("code");


                    // RedEnvelopesDetialsDelegate reads NAME, CONTENT, MONEY and STORE_LOGO back
                    // from an entity under these same keys.
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(42)
                            .setField(RedEnvelopesRecordKeys.TIME, startTime)
                            .setField(RedEnvelopesRecordKeys.MONEY, storeMoney)
                            .setField(RedEnvelopesRecordKeys.NAME, storeName)
                            .setField(RedEnvelopesRecordKeys.CONTENT, storeContent)
                            .setField(RedEnvelopesRecordKeys.CODE, code)
                            .setField(RedEnvelopesRecordKeys.STORE_LOGO, logo)
                            .build();
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
