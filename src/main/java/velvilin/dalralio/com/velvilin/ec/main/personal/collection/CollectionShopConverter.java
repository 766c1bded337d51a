package velvilin.dalralio.com.velvilin.ec.main.personal.collection;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Builds collected-shop rows of item type 31, one for each element of the nested "data" array.
 */
public class CollectionShopConverter extends DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // If a Robust patch is present, its result is returned instead of running the body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2212, new Class[0], ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        } else {
            e typeObject = a_2.b(getJsonData()).d("data");
            // If the inner "data" object or its array is absent, the loop is skipped and ENTITIES
            // is returned as it stands.
            if (typeObject != null) {
                b_2 dataArray = typeObject.e("data");
                if (dataArray != null) {
                    int size = dataArray.size();

                    for (int i = 0; i < size; ++i) {
                        e dateItem = dataArray.a(i);
                        int id = dateItem.g("id");
                        String logoUrl = dateItem.j("store_logo");
                        String shopName = dateItem.j("store_name");
                        String address = dateItem.j("address");
                        int star = dateItem.g("average_star");
                        int status = dateItem.g("status");
                        int collectCount = dateItem.g("collect_count");
                        String categoryName = dateItem.j("cate_name");
                        // The key is spelled "distince" as the payload has it. It is read as a
                        // boxed Double and stored unchanged under COLLECTION_SHOP_DISTINCE.
                        Double distince = dateItem.i("distince");

                        // relative image paths are resolved against the server root
                        if (!logoUrl.contains("http")) {
                            // As in the goods converter, any value containing "http" is kept, and
                            // a relative path gets the fixed prefix.
                            logoUrl = "https://www.shop.example/app/" + logoUrl;
                        }
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(31)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_ID, id)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_NAME, shopName)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_LOGO, logoUrl)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_STAR, star)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_ADDRESS, address)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_STATUS, status)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_COLLECT_COUNT, collectCount)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_CATE_NAME, categoryName)
                                .setField(CollectionFieldKeys.COLLECTION_SHOP_DISTINCE, distince)
                                .build();
                        // Rows are appended in array order to the same list that is returned.
                        ENTITIES.add(entity);
                    }
                }
            }
            return ENTITIES;
        }
    }
}
