package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

import com.b.a.a_2;
import com.b.a.b_2;
import com.b.a.e;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Converts the expired red-envelope list into rows of item type 94. The usable list uses the same
 * fields with type 38.
 */
public class ExpiredRedEnvelopeConverter extends DataConverter {

    /**
     * These are reset for each item, so an item with source 3 gets 0 for both values.
     */
    private int selectGoods;
    private int selectStore;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonStr = getJsonData();
        // Reads the array nested two levels deep under "data", then "data". If either level is
        // absent, the list is returned without new rows.
        final e object = a_2.b(jsonStr).d("data");
        if (object != null){
            final b_2 dataArray = object.e("data");
            if (dataArray != null){
                final int dataSize = dataArray.size();
                for (int i = 0; i < dataSize; i++) {
                    final e data = dataArray.a(i);
                    final int source = data.g("source");
                    final int type = data.g("type");
                    final String name = data.j("name");
                    final String content = data.j("content");
                    String icon = data.j("icon");
                    final double sumMoney = data.i("sum_money");
                    final String startTime = data.j("start_time");
                    final String endTime = data.j("end_time");
                    final String code = data.j("code");
                    final int status = data.g("status");
                    selectGoods = 0;
                    selectStore = 0;
                    // Only items whose source is not 3 supply their own select_goods and
                    // select_store values.
                    if (source != 3){
                        //选择商品
                        selectGoods = data.g("select_goods");
                        selectStore = data.g("select_store");
                    }
                    // An icon without "http" is treated as a relative path and gets the mall base
                    // address prefixed.
                    if (icon != null && !icon.contains("http")){
                        icon = "https://www.shop.example/mall/" + icon;
                    }
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(94)
                            .setField(RedEnvelopeFields.SOURCE, source)
                            .setField(RedEnvelopeFields.TYPE, type)
                            .setField(RedEnvelopeFields.NAME, name)
                            .setField(RedEnvelopeFields.CONTENT, content)
                            .setField(RedEnvelopeFields.ICON, icon)
                            .setField(RedEnvelopeFields.SUM_MONEY, sumMoney)
                            .setField(RedEnvelopeFields.START_TIME, startTime)
                            .setField(RedEnvelopeFields.END_TIME, endTime)
                            .setField(RedEnvelopeFields.CODE, code)
                            .setField(RedEnvelopeFields.STATUS, status)
                            .setField(RedEnvelopeFields.SELECT_GOODS, selectGoods)
                            .setField(RedEnvelopeFields.SELECT_STORE, selectStore)
                            .build();
                    // Rows are appended to the list inherited from DataConverter, and that same
                    // list is returned.
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
