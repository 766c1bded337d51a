package velvilin.dalralio.com.velvilin.ec.main.personal.balance.invitation;

import com.b.a.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns the inviteList response into rows of item type 98 for InvitationCommissionAdapter.
 */
public class InvitationCommissionConverter extends DataConverter {
    public static ChangeQuickRedirect redirect;
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 1573, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }
        final String text = getJsonData();
        final e obj = com.b.a.a_2.b(text);
        // Rows are under the nested path data.data. If either level is missing, no rows are added.
        final e data=obj.d("data");
            if (data!=null) {
                final com.b.a.b_2 array=data.e("data");
                if (array!=null) {
                    final int size = array.size();
                    for (int i = 0; i < size; i++) {
                        final e invitationObj = array.a(i);
                        final int type = invitationObj.g("type").intValue();
                        final int levelType = invitationObj.g("level").intValue();
                        final String money = invitationObj.j("money");
                        final String time = invitationObj.j("update_time");
                        final String nickname = invitationObj.j("nickname");
                        String avatar = invitationObj.j("avatar");
                        final String level_name = invitationObj.j("level_name");
                        final String type_name = invitationObj.j("type_name");

                        // Relative avatar paths are served from the image host
                        if (!avatar.contains("http")) {
                            // Any avatar without "http" in it is treated as relative, so "a/b.png"
                            // becomes the host prefix followed by "a/b.png".
                            avatar = "https://www.app-host.example/files/" + avatar;
                        }
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(98)
                                .setField(InvitationCommissionKeys.AVATAR, avatar)
                                .setField(InvitationCommissionKeys.NICKNAME, nickname)
                                .setField(InvitationCommissionKeys.MONEY, money)
                                .setField(InvitationCommissionKeys.TYPE_NAME, type_name)
                                .build();
                        // ENTITIES comes from DataConverter. Rows are appended to it, and it is
                        // returned as is.
                        ENTITIES.add(entity);
                    }
                }
            }

        return ENTITIES;
    }
}
