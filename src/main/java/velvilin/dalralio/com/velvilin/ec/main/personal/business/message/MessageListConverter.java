/*
 * Turns the message-list JSON reply into list rows. convert parses the text from getJsonData,
 * walks the nested data.data array and builds one MultipleItemEntity of item type 41 per element,
 * which MessageManagementAdapter then binds. Each row starts with its select icon hidden and
 * unselected. The adapter changes those two flags in place on the same entity.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class MessageListConverter extends velvilin.dalralio.com.velvilin.ui.recycler.DataConverter {

    public static ChangeQuickRedirect quickRedirect;
    @Override
    public ArrayList<MultipleItemEntity> convert() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1770, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }


        // Each level is checked for null, so a reply without the outer "data" object or the inner
        // "data" array returns ENTITIES unchanged instead of failing.
        final JSONObject dataJson = JSON.parseObject(getJsonData());

        if (dataJson != null) {

            final JSONObject realData = dataJson.getJSONObject("data");

            if (realData != null) {

                final JSONArray realJsonArray = realData.getJSONArray("data");

                if(realJsonArray!=null) {

                    // For example, {"data":{"data":[{"id":3,"title":"A"}]}} gives size 1 and one
                    // row with ID 3, title "A" and the other text fields null.
                    final int size = realJsonArray.size();


                    for (int i = 0; i < size; i++) {


                        final JSONObject singleObject = realJsonArray.getJSONObject(i);

                        // getInteger returns a boxed value, so an element without "id" throws
                        // NullPointerException when it is unboxed into int; a null array element
                        // also fails here.
                        final int id = singleObject.getInteger("id");
                        final String title = singleObject.getString("title");
                        final String url = singleObject.getString("url");
                        final String summary = singleObject.getString("summary");
                        final String release_time = singleObject.getString("release_time");
                        final String read_time = singleObject.getString("read_time");


                        // Item type 41 must match the type that MessageManagementAdapter registers
                        // with its row layout.
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(41)
                                .setField(MessageKeys.ID, id)
                                //消息标题
                                .setField(MessageKeys.TITLE, title)
                                //消息链接
                                .setField(MessageKeys.DETIALS_URL, url)
                                //消息摘要
                                .setField(MessageKeys.CONTENT, summary)
                                //时间
                                .setField(MessageKeys.RELEASE_TIME, release_time)
                                //是否已读
                                .setField(MessageKeys.READ_TIME, read_time)
                                //是否显示 Item 选择左视图
                                .setField(MessageKeys.ISSHOW, false)
                                //是否选中 Item 选中框
                                .setField(MessageKeys.ISSELECT, false)
                                .build();

                        // Rows are appended to the inherited ENTITIES list, which nothing here
                        // clears first, and that same list is returned.
                        ENTITIES.add(entity);


                    }

                }

            }

        }


        return ENTITIES;
    }

}
