/*
 * Turns the review-list JSON response into list entities for EvaluateAdapter. convert parses the
 * JSON string, walks the array nested at data.data, and builds one entity of item type 85 per
 * comment object, carrying the fields the adapter reads plus star, anonymous and reply fields.
 * Each entity is appended to the inherited ENTITIES list, which is also the return value. If
 * either data node is missing, the list comes back without new entries. EvaluateDelegate sets the
 * response with setJsonData and calls convert on a new converter for each response.
 */
package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class EvaluateConverter extends DataConverter {
    public static ChangeQuickRedirect quickRedirect; // Hot patch tag

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // A loaded patch can supply the whole list; its result is returned in place of the parsing
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 640, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(getJsonData());
        // The reviews sit two levels deep, as in {"data":{"data":[...]}}, so both levels are
        // looked up and null-checked.
        JSONObject data = jsonObject.getJSONObject("data");
        if (data != null) {
            com.alibaba.fastjson.JSONArray dataArray = data.getJSONArray("data");
            if (dataArray != null) {
                int size = dataArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject commentObject = dataArray.getJSONObject(i);
                    String optionName = commentObject.getString("option_name");
                    String nickname = commentObject.getString("nickname");
                    String headImg = commentObject.getString("head_img");
                    // star and anonymous are unboxed from Integer into ints and stored as numbers,
                    // not strings.
                    int star = commentObject.getInteger("star");
                    int anonymous = commentObject.getInteger("anonymous");
                    String content = commentObject.getString("content");
                    // The array is stored as-is; EvaluateAdapter later reads it back as a List of
                    // image URL strings.
                    com.alibaba.fastjson.JSONArray images = commentObject.getJSONArray("images");
                    String replyContent = commentObject.getString("reply_content");
                    String createTime = commentObject.getString("create_time");
                    String replyTime = commentObject.getString("reply_time");

                    // Item type 85 must match the type EvaluateAdapter registers, since that is
                    // how these entities reach the review layout.
                    MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                            .setItemType(85)
                            .setField(EvaluateKeys.OPTION_NAME, optionName)
                            .setField(EvaluateKeys.NICKNAME, nickname)
                            .setField(EvaluateKeys.HEAD_IMG, headImg)
                            .setField(EvaluateKeys.STAR, star)
                            .setField(EvaluateKeys.ANONYMOUS, anonymous)
                            .setField(EvaluateKeys.CONTENT, content)
                            .setField(EvaluateKeys.IMAGES, images)
                            .setField(EvaluateKeys.REPLY_CONTENT, replyContent)
                            .setField(EvaluateKeys.CREATE_TIME, createTime)
                            .setField(EvaluateKeys.REPLY_TIME, replyTime)
                            .build();
                    // Entities keep the order of the JSON array, so the list shows reviews in the
                    // order the server returns them.
                    ENTITIES.add(itemEntity);
                }
            }
        }

        return ENTITIES;
    }
}
