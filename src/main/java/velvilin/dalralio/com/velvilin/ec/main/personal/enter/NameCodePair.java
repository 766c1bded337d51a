package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One industry row of IndustryAdapter (view type 36): its name and its id on the server.
 */
public class NameCodePair implements MultiItemEntity {
    public int itemType;
    public String name;
    public int code;

    @Override
    public int getItemType() {
        return itemType;
    }
}
