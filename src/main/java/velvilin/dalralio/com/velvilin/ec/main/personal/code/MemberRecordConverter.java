/*
 * Turns a JSON response of member records into recycler entities, one per element of the array
 * found at data.data. Each element's fields are copied into a MultipleItemEntity of item type 33
 * keyed by MemberRecordFields, and a relative avatar path is completed into a full address on the
 * way. The entities are appended to the inherited ENTITIES list, and that list is what gets
 * returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.code;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 文件描述：成员管理数据转化类
 *
 */
public class MemberRecordConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONObject records= JSON.parseObject(getJsonData());
        // Both the outer data object and its inner data array may be absent; either case skips the
        // loop and returns ENTITIES as it stood.
        JSONObject dataJson = records.getJSONObject("data");
        if (dataJson != null) {
            JSONArray jsonArray = dataJson.getJSONArray("data");
            if (jsonArray != null) {
                final int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject stateObj = jsonArray.getJSONObject(i);
                    // getInteger returns an Integer that is unboxed into int here and on the next
                    // line, so each record needs numeric type and level values or a
                    // NullPointerException is thrown.
                    int type = stateObj.getInteger("type"); //类型
                    int level = stateObj.getInteger("level"); //等级
                    String money = stateObj.getString("money"); //金额
                    String updateTime = stateObj.getString("update_time"); //时间
                    String nickname = stateObj.getString("nickname");  //昵称
                    String avatar = stateObj.getString("avatar");   //头像
                    String levelName = stateObj.getString("level_name"); //等级描述
                    String typeName = stateObj.getString("type_name"); //类型名称

                    // 相对路径的头像补全为完整地址
                    String mAvatar = (avatar == null || avatar.contains("http")) ? avatar : "https://www.mall.example/media/" + avatar;

                    // For example an avatar of u/1.png is stored as the media base followed by
                    // u/1.png, while a null value or one containing http is stored unchanged.
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(33)
                            .setField(MemberRecordFields.TYPE, type)
                            .setField(MemberRecordFields.LEVEL,level)
                            .setField(MemberRecordFields.MONEY,money)
                            .setField(MemberRecordFields.UPDATE_TIME,updateTime)
                            .setField(MemberRecordFields.NICKNAME,nickname)
                            .setField(MemberRecordFields.AVATAR,mAvatar)
                            .setField(MemberRecordFields.LEVEL_NAME,levelName)
                            .setField(MemberRecordFields.TYPE_NAME,typeName)
                            .build();
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
