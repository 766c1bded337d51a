/*
 * Turns a JSON reply-list response into MultipleItemEntity rows of item type 96, the type
 * ProblemReplyListAdapter registers a layout for. It parses the text from getJsonData, walks the
 * "data" array and appends one entity per element to the inherited ENTITIES list, which it also
 * returns.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ProblemReplyConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {

        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(getJsonData());

        // A response that does not parse to an object, or that has no "data" array, returns
        // ENTITIES as it stands, with nothing added.
        if (jsonObject == null) {
            return ENTITIES;
        }

        com.alibaba.fastjson.JSONArray dataArray = jsonObject.getJSONArray("data");

        if (dataArray == null) {
            return ENTITIES;
        }

        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            final JSONObject data = dataArray.getJSONObject(i);
            // id and uid are read into int locals, so both keys are expected on every element of
            // the array.
            final int id = data.getInteger("id");
            final int uid = data.getInteger("uid");
            final String type = data.getString("type");
            final String content = data.getString("content");
            String imageUrl = data.getString("image_url");
            final String createTime = data.getString("createtime");
            final String contact = data.getString("contact");
            final String reply = data.getString("reply");

            // relative image paths are resolved against the server base address
            if (imageUrl != null && !imageUrl.contains("http")){
                // A path with no "http" anywhere, such as "img/a.png", gets the fixed base prefix;
                // a null value stays null and full URLs pass through unchanged.
                imageUrl = "https://www.shop.example/files/" + imageUrl;
            }

            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(96)
                    .setField(ProblemReplyFields.PROBLEMREPLY_ID,id)
                    .setField(ProblemReplyFields.PROBLEMREPLY_UID,uid)
                    .setField(ProblemReplyFields.PROBLEMREPLY_TYPE,type)
                    .setField(ProblemReplyFields.PROBLEMREPLY_CONTENT,content)
                    .setField(ProblemReplyFields.PROBLEMREPLY_IMAGEURL,imageUrl)
                    .setField(ProblemReplyFields.PROBLEMREPLY_CREATETIME,createTime)
                    .setField(ProblemReplyFields.PROBLEMREPLY_CONTACT,contact)
                    .setField(ProblemReplyFields.PROBLEMREPLY_REPLY,reply)
                    .build();
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
