/*
 * Turns the invite list response into list entities for InvitationCommissionAdapter. The JSON text
 * given through setJsonData is parsed, and the array under data.data is walked in order. Each
 * element becomes one MultipleItemEntity of type 98 holding avatar, nickname, money and type name.
 * The entities are appended to the inherited ENTITIES list, which is then returned. The delegate
 * builds a new converter for each successful response.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.invitation;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class InvitationCommissionConverter extends DataConverter {
    public static ChangeQuickRedirect redirect;
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // A supported PatchProxy result replaces the whole conversion, and its result is returned
        // as the list.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 1573, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }
        final String text = getJsonData();
        final JSONObject obj = com.alibaba.fastjson.JSON.parseObject(text);
        // The array sits two levels down, under data and then data again. If either level is
        // missing, no entity is added and ENTITIES is returned as it was.
        final JSONObject data=obj.getJSONObject("data");
            if (data!=null) {
                final com.alibaba.fastjson.JSONArray array=data.getJSONArray("data");
                if (array!=null) {
                    final int size = array.size();
                    for (int i = 0; i < size; i++) {
                        final JSONObject invitationObj = array.getJSONObject(i);
                        final int type = invitationObj.getInteger("type").intValue();
                        final int levelType = invitationObj.getInteger("level").intValue();
                        final String money = invitationObj.getString("money");
                        final String time = invitationObj.getString("update_time");
                        final String nickname = invitationObj.getString("nickname");
                        String avatar = invitationObj.getString("avatar");
                        final String level_name = invitationObj.getString("level_name");
                        final String type_name = invitationObj.getString("type_name");

                        // Relative avatar paths are served from the image host
                        if (!avatar.contains("http")) {
                            // An avatar whose text contains http anywhere is kept as is; otherwise
                            // the value is appended to the host prefix, so a value such as u/1.png
                            // becomes the prefix followed by u/1.png.
                            avatar = "https://www.app-host.example/files/" + avatar;
                        }
                        // Type 98 is the view type the adapter registered, and these four keys are
                        // the ones its convert method reads back.
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(98)
                                .setField(InvitationCommissionKeys.AVATAR, avatar)
                                .setField(InvitationCommissionKeys.NICKNAME, nickname)
                                .setField(InvitationCommissionKeys.MONEY, money)
                                .setField(InvitationCommissionKeys.TYPE_NAME, type_name)
                                .build();
                        // Entities are appended in array order, so the list shows rows in the
                        // order the server sent them.
                        ENTITIES.add(entity);
                    }
                }
            }

        return ENTITIES;
    }
}
