/*
 * Turns a feedback-list JSON response into recycler entities. convert() reads the JSON string held
 * by the DataConverter base and walks the array found at data.data. For each record it copies the
 * fields under FeedbackFieldKeys into one MultipleItemEntity, then adds it to the inherited
 * ENTITIES list and returns that list. Each record's status chooses the item type, which an
 * adapter uses to pick a row layout.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class FeedbackListConverter extends DataConverter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // This is a Robust hot-patch hook. When a patch for this method is installed through
        // quickRedirect, its result is returned and the parsing below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2455, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // The expected shape is an outer object whose "data" object holds a "data" array. If
        // either level is missing, nothing is added and ENTITIES is returned as it stands.
        JSONObject jsonObjectData = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONObject("data");
        if (jsonObjectData != null) {
            com.alibaba.fastjson.JSONArray dataArray = jsonObjectData.getJSONArray("data");

            if (dataArray != null) {
                final int size = dataArray.size();
                for (int i = 0; i < size; i++) {
                    final JSONObject data = dataArray.getJSONObject(i);
                    // getInteger returns an Integer that is unboxed into int here. Each record
                    // must therefore carry uid, id, status, money_group and position.
                    final int uid = data.getInteger("uid");
                    final int id = data.getInteger("id");
                    final int status = data.getInteger("status");
                    final int money_group = data.getInteger("money_group");

                    final String create_time = data.getString("create_time");
                    final String feedback_money = data.getString("feedback_money");
                    final String already_sum_money = data.getString("already_sum_money");
                    final int position = data.getInteger("position");
                    final String content = data.getString("content");
                    final String order_no = data.getString("order_no");
                    // getFloatValue gives a primitive float, so a record without "percent" stores
                    // 0 instead of failing.
                    float v = data.getFloatValue("percent");
                    // Status picks the row type: 0 gives 25, 1 gives 27 and 2 gives 26. Any other
                    // status leaves the type at 0.
                    int itemType = 0;
                    if (status == 0) {
                        itemType = 25;
                    } else if (status == 1) {
                        itemType = 27;
                    } else if (status == 2) {
                        itemType = 26;
                    }
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(itemType)
                            .setField(FeedbackFieldKeys.ID, id)
                            .setField(FeedbackFieldKeys.UID, uid)
                            .setField(FeedbackFieldKeys.STATUS, status)
                            .setField(FeedbackFieldKeys.CREATE_TIME, create_time)
                            .setField(FeedbackFieldKeys.MONEY_GROUP, money_group)
                            .setField(FeedbackFieldKeys.FEEDBACK_MONEY, feedback_money)
                            .setField(FeedbackFieldKeys.ALREADY_SUM_MONEY, already_sum_money)
                            .setField(FeedbackFieldKeys.POSITION, position)
                            .setField(FeedbackFieldKeys.CONTENT, content)
                            .setField(FeedbackFieldKeys.PERCENT, v)
                            .setField(FeedbackFieldKeys.USER_NAME, order_no)
                            .build();

                    ENTITIES.add(entity);
                }
            }
        }

        return ENTITIES;
    }
}
