/*
 * Turns a JSON response holding a list of shareable goods into list rows of item type 97 for a
 * multi-type recycler adapter. convert() reads the string set through the inherited getJsonData()
 * and walks the array found at data.data. For each entry it copies the name, image URL, price,
 * commission and commission rate into a row, and appends every row to the inherited ENTITIES list,
 * which it returns.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ShareGoodsConverter extends DataConverter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When a Robust hot patch is installed for this method, the patch's result is returned and
        // the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1626, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // The goods list sits two levels deep: the top-level object's "data" object holds a "data"
        // array. If either level is missing, nothing is added and ENTITIES is returned as it
        // stands.
        JSONObject dataJson = JSON.parseObject(getJsonData()).getJSONObject("data");
        if (dataJson != null) {
            JSONArray dataArray = dataJson.getJSONArray("data");
            if (dataArray != null) {
                int dataSize = dataArray.size();
                for (int i = 0; i < dataSize; i++) {
                    JSONObject data = dataArray.getJSONObject(i);
                    String goodsImageUrl = data.getString("img_url");
                    String goodsName = data.getString("name");
                    // share_rate, money and real_price are kept as the strings the server sent;
                    // nothing here parses or formats them as numbers.
                    String goodsCommissionPercent = data.getString("share_rate");
                    String goodsCommission = data.getString("money");
                    String goodsPrice = data.getString("real_price");
                    // relative image paths are served from the shop host
                    if (!goodsImageUrl.contains("http")) {
                        // For example, an img_url of goods/1.png becomes the fixed prefix followed
                        // by goods/1.png. Any value that contains "http" anywhere is kept
                        // unchanged.
                        goodsImageUrl = "https://www.shop.example/app/" + goodsImageUrl;
                    }
                    // Item type 97 is the key the adapter uses to pick this row's layout. Each
                    // value is stored under its ShareCommissionField key so the binder can read it
                    // back.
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
