/*
 * Turns the invitee list response into recycler entities, one per element of the array at
 * data.data. Each entity is tagged with item type 87 and carries nickname, creation time and
 * avatar under InvitationRecordFields keys. Entities are appended to the inherited ENTITIES list
 * and that list is returned; a missing data object or array leaves it untouched.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.code.record;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 文件描述：我的邀请中间处理类
 *
 */
public class InvitationRecordConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONObject records= JSON.parseObject(getJsonData());
        JSONObject dataJson = records.getJSONObject("data");
        if (dataJson != null) {
            JSONArray jsonArray = dataJson.getJSONArray("data");
            if (jsonArray != null) {
                final int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject stateObj = jsonArray.getJSONObject(i);
                    // All three values are read with getString, so a missing key puts null in the
                    // entity rather than raising an error, and the avatar is stored exactly as
                    // returned.
                    String nickName = stateObj.getString("nickname");
                    String createTime = stateObj.getString("create_time");
                    String avatar = stateObj.getString("avatar");

                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(87)
                            .setField(InvitationRecordFields.NICK_NAME,nickName)
                            .setField(InvitationRecordFields.CREATE_TIME,createTime)
                            .setField(InvitationRecordFields.AVATAR,avatar)
                            .build();
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
