package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import com.b.a.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns a getGoodsComment response into type-85 review rows for EvaluateAdapter.
 */
public class EvaluateConverter extends DataConverter {
    public static ChangeQuickRedirect quickRedirect; // Hot patch tag

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 640, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Called only after EvaluateDelegate has parsed this same response and seen errorCode 0.
        e jsonObject = com.b.a.a_2.b(getJsonData());
        e data = jsonObject.d("data");
        // A missing outer data object or inner data array adds nothing, and ENTITIES is returned
        // without new rows.
        if (data != null) {
            com.b.a.b_2 dataArray = data.e("data");
            if (dataArray != null) {
                int size = dataArray.size();
                for (int i = 0; i < size; i++) {
                    e commentObject = dataArray.a(i);
                    String optionName = commentObject.j("option_name");
                    String nickname = commentObject.j("nickname");
                    String headImg = commentObject.j("head_img");
                    int star = commentObject.g("star");
                    int anonymous = commentObject.g("anonymous");
                    String content = commentObject.j("content");
                    com.b.a.b_2 images = commentObject.e("images");
                    String replyContent = commentObject.j("reply_content");
                    String createTime = commentObject.j("create_time");
                    String replyTime = commentObject.j("reply_time");

                    // Type 85 must match EvaluateAdapter, which reads its fields back through
                    // these same EvaluateKeys.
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
                    // Rows are appended in the order of the response array.
                    ENTITIES.add(itemEntity);
                }
            }
        }

        return ENTITIES;
    }
}
