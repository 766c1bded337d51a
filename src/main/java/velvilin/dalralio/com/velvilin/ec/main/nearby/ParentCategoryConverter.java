/*
 * Builds parent-category entities of item type 40 from the top-level "data" array. Only the
 * element whose index equals the checkedIndex given to the constructor is marked checked, and
 * CategorySelectClickListener later moves that PARENT_ISCHECK flag when another category is
 * clicked.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ParentCategoryConverter extends DataConverter {
    private int checkedIndex;
    public ParentCategoryConverter(int checkedIndex) {
        this.checkedIndex=checkedIndex;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONArray dataArray = JSON.parseObject(getJsonData())
                .getJSONArray("data");
        if (dataArray!=null){
            final int size=dataArray.size();
            for (int i=0;i<size;i++){
                final JSONObject object=dataArray.getJSONObject(i);
                final String name=object.getString("name");
                // id must be present, since the Integer is unboxed into an int.
                final int id=object.getInteger("id");
                // The flag is written into the JSON object and then read back. With checkedIndex 2
                // and five categories, only the third gets true, and an index outside 0 to size
                // minus one leaves every category unchecked.
                if (i==checkedIndex){
                    object.fluentPut("is_check",true);
                }else{
                    object.fluentPut("is_check",false);
                }
                final boolean isCheck=object.getBooleanValue("is_check");
                final MultipleItemEntity entity=MultipleItemEntity.builder()
                        .setItemType(40)
                        .setField(CategoryField.PARENT_TITLE,name)
                        .setField(CategoryField.PARENT_ISCHECK,isCheck)
                        .setField(CategoryField.PARENT_ID,id)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
