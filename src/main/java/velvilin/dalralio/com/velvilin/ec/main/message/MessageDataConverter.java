/*
 * Turns a message-list JSON response into list entities for the recycler adapter. It reads the
 * text set through setJsonData, walks the array at data.data, and builds one MultipleItemEntity
 * per element. Each entity gets an item type chosen from the message's "type" and a possibly
 * prefixed image address. The entities are appended to the inherited ENTITIES list, which is
 * returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.message;

import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/** 
 *  @describe: 消息反序列化
 */
public class MessageDataConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // A missing data object or array leaves ENTITIES unchanged rather than failing.
        final JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(getJsonData());
        if(jsonObject != null){
            final JSONObject data = jsonObject.getJSONObject("data");
            if(data != null){
                final com.alibaba.fastjson.JSONArray dataArray = data.getJSONArray("data");
                if(dataArray != null){
                    final int size = dataArray.size();
                    for(int i = 0; i < size; i++){
                        final JSONObject itemData = dataArray.getJSONObject(i);
                        // id, uid and type are read as Integer and unboxed into int.
                        final int id = itemData.getInteger("id");
                        final int uid = itemData.getInteger("uid");
                        final String title = itemData.getString("title");
                        final String img_url = itemData.getString("img_url");
                        final String content = itemData.getString("content");
                        final String create_time = itemData.getString("create_time");
                        final String order_no = itemData.getString("order_no");
                        final int type = itemData.getInteger("type");

                        // Maps the server type to an adapter item type: 1 or 3 give 49, 2 gives
                        // 48, 4 gives 50, and any other value stays -1.
                        int customType = -1;
                        if(type == 1 || type == 3){
                            customType = 49;
                        }else if(type == 4){
                            customType = 50;
                        }else if(type == 2){
                            customType = 48;
                        }

                        //新增自定义的前缀
                        String customImg_url = img_url;
                        // Only a non-empty relative path is prefixed. A value already containing
                        // "http", an empty string or null is passed through unchanged.
                        if(img_url != null && !img_url.contains("http") && !"".equals(img_url)){
                            customImg_url = "https://www.mall.example/images/" + img_url;
                        }

                        // The original type is stored alongside the derived item type, so both
                        // stay available to the adapter.
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(customType)
                                .setField(MessageKeys.ID, id)
                                .setField(MessageKeys.UID, uid)
                                .setField(MessageKeys.TITLE, title)
                                .setField(MessageKeys.IMG_URL, customImg_url)
                                .setField(MessageKeys.CONTENT, content)
                                .setField(MessageKeys.CREATE_TIME, create_time)
                                .setField(MessageKeys.TYPE, type)
                                .setField(MessageKeys.ORDER_NO,order_no)
                                .build();
                        ENTITIES.add(entity);
                    }
                }
            }
        }
        // Returns the shared inherited list, which holds entities from every convert call on this
        // instance.
        return ENTITIES;
    }
}
