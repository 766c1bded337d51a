package velvilin.dalralio.com.velvilin.ec.main.personal.share;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns a getShareList response into type-32 rows for ShareAdapter.
 */
public class ShareDataConverter extends DataConverter {


    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Rows sit under data.data. The outer data also carries count and the totals that
        // ShareDelegate reads.
        final e jsonObject = a_2.b(getJsonData()).d("data");
        if (jsonObject != null) {
            b_2 dataArray = jsonObject.e("data");
            if (dataArray != null) {
                final int size = dataArray.size();
                for (int i = 0; i < size; i++) {
                    final e data = dataArray.a(i);
                    String img_url = data.j("img_url");
                    final String name = data.j("name");
                    final String shareRate = data.j("share_rate");
                    final String money = data.j("money");
                    final String realPrice = data.j("real_price");
                    // Any image path without "http" in it is treated as relative, and the store
                    // base is prepended.
                    if (!img_url.contains("http"))
                        img_url = "https://www.mall.example/store/" + img_url;
                    // Every value is stored as a string. ShareAdapter only appends the percent
                    // sign to the rate.
                    final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                            .setItemType(32)
                            .setField(ShareKeys.SHARE_GOODS_NAME, name)
                            .setField(ShareKeys.SHARE_IMAGE_URL, img_url)
                            .setField(ShareKeys.SHARE_GOODS_PRICE, realPrice)
                            .setField(ShareKeys.SHARE_COMMISSION, money)
                            .setField(ShareKeys.SHARE_COMMISSION_PERCENT, shareRate)
                            .build();
                    ENTITIES.add(multipleItemEntity);
                }
            }
        }
        return ENTITIES;
    }
}
