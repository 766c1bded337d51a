package velvilin.dalralio.com.velvilin.ec.main.personal.balance.share;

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
 * Turns the share-goods response into list rows of item type 97. The rows are nested: an array
 * under "data" inside the top-level "data" object.
 */
public class ShareGoodsConverter extends DataConverter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Robust hotfix hook. When a patch is installed for this method, its result is returned in
        // place of the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1626, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        e dataJson = a_2.b(getJsonData()).d("data");
        if (dataJson != null) {
            b_2 dataArray = dataJson.e("data");
            if (dataArray != null) {
                int dataSize = dataArray.size();
                for (int i = 0; i < dataSize; i++) {
                    e data = dataArray.a(i);
                    String goodsImageUrl = data.j("img_url");
                    String goodsName = data.j("name");
                    String goodsCommissionPercent = data.j("share_rate");
                    String goodsCommission = data.j("money");
                    String goodsPrice = data.j("real_price");
                    // relative image paths are served from the shop host
                    if (!goodsImageUrl.contains("http")) {
                        goodsImageUrl = "https://www.shop.example/app/" + goodsImageUrl;
                    }
                    // Type 97 must equal the item type registered by the adapter that shows these
                    // rows.
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(97)
                            .setField(ShareCommissionField.SHARE_GOODS_NAME, goodsName)
                            .setField(ShareCommissionField.SHARE_IMAGE_URL, goodsImageUrl)
                            .setField(ShareCommissionField.SHARE_GOODS_PRICE, goodsPrice)
                            .setField(ShareCommissionField.SHARE_COMMISSION, goodsCommission)
                            .setField(ShareCommissionField.SHARE_COMMISSION_PERCENT, goodsCommissionPercent)
                            .build();
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
