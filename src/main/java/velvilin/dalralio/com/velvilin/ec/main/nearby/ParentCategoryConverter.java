package velvilin.dalralio.com.velvilin.ec.main.nearby;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns the parent category list into items of type 40, with the row at checkedIndex preselected.
 */
public class ParentCategoryConverter extends DataConverter {
    private int checkedIndex;
    public ParentCategoryConverter(int checkedIndex) {
        this.checkedIndex=checkedIndex;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final b_2 dataArray = a_2.b(getJsonData())
                .e("data");
        if (dataArray!=null){
            final int size=dataArray.size();
            for (int i=0;i<size;i++){
                final e object=dataArray.a(i);
                final String name=object.j("name");
                final int id=object.g("id");
                // An index outside the array leaves every row unchecked, for example checkedIndex
                // 3 with only two categories.
                if (i==checkedIndex){
                    object.a("is_check",true);
                }else{
                    object.a("is_check",false);
                }
                final boolean isCheck=object.f("is_check");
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
