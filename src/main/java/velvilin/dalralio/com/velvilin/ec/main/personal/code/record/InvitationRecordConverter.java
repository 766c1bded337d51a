package velvilin.dalralio.com.velvilin.ec.main.personal.code.record;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 文件描述：我的邀请中间处理类
 *
 */
public class InvitationRecordConverter extends DataConverter {
    /**
     * Uses the same nesting as the member record conversion: a top-level "data" object, then its
     * "data" array. If either is missing, no entities are added.
     */
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final e records= a_2.b(getJsonData());
        e dataJson = records.d("data");
        if (dataJson != null) {
            b_2 jsonArray = dataJson.e("data");
            if (jsonArray != null) {
                final int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    e stateObj = jsonArray.a(i);
                    String nickName = stateObj.j("nickname");
                    String createTime = stateObj.j("create_time");
                    String avatar = stateObj.j("avatar");

                    // Each invitee becomes item type 87. The avatar is stored exactly as received,
                    // with no address completion.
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
