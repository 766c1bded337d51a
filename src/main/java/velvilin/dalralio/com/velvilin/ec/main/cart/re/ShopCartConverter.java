package velvilin.dalralio.com.velvilin.ec.main.cart.re;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.main.cart.CartFieldKeys;
import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Shop Cart 数据转化为实体的实现类
 */
public class ShopCartConverter extends DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds one entity per shop in the "data" list. Each entity has item type 9 and carries the
     * shop id, the store name and that shop's goods as read. When "data" is null, nothing is
     * added. Entries are appended to ENTITIES, which this method does not clear, so a second call
     * adds the same shops again.
     */
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When a patch supplies the result, it is returned as is and ENTITIES is left untouched.
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 609, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        final String jsonData = getJsonData();
        final e object = a_2.b(jsonData);
        final b_2 array = object.e("data");
        if (array != null) {
            final int size = array.size();
            for (int i = 0; i < size; i++) {
                final e sgoods = array.a(i);
                final int sid = sgoods.g("sid");
                final String store_name = sgoods.j("store_name");
                final b_2 goods = sgoods.e("goods");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(9)
                        .setField(CartFieldKeys.SHOP_ID, sid)
                        .setField(CartFieldKeys.SHOP_NAME, store_name)
                        .setField(CartFieldKeys.GOODS_LIST, goods)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
