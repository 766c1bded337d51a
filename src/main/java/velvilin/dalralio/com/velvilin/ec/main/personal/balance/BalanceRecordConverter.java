package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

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
 * Turns the JSON from getJsonData() into balance record rows of item type 23, one per element of
 * the inner "data" array.
 */
public class BalanceRecordConverter extends DataConverter {
    public static ChangeQuickRedirect redirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 1418, new Class[0], ArrayList.class);
        if (result.isSupported)
            return (ArrayList<MultipleItemEntity>) result.result;

        // If "data" or its inner "data" is missing, nothing is added and ENTITIES is returned as
        // it stands.
        final e data = a_2.b(getJsonData()).d("data");
        if (data != null) {
            final b_2 dataArray = data.e("data");
            if (dataArray != null) {
                final int size = dataArray.size();
                for (int i = 0; i < size; i++) {
                    final e item = dataArray.a(i);
                    final int id = item.g("id");
                    final int uid = item.g("uid");
                    final String orderNo = item.j("order_no");
                    // Read from "member_or_store" and stored under MEMBER_OR_STORE.
                    final int concernType = item.g("member_or_store");
                    final double money = item.i("money");
                    final double totalMoney = item.i("total_money");
                    final int pid = item.g("pid");
                    final int type = item.g("type");
                    final int dataType = item.g("data_type");
                    final String intro = item.j("intro");
                    final String createTime = item.j("create_time");
                    // The "items" array is stored as is under ITEMS, not converted into entities.
                    final b_2 jsonArray = item.e("items");

                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(23)
                            .setField(BalanceRecordKeys.ID, id)
                            .setField(BalanceRecordKeys.UID, uid)
                            .setField(BalanceRecordKeys.ORDER_NO, orderNo)
                            .setField(BalanceRecordKeys.MEMBER_OR_STORE, concernType)
                            .setField(BalanceRecordKeys.MONEY, money)
                            .setField(BalanceRecordKeys.TOTAL_MONEY, totalMoney)
                            .setField(BalanceRecordKeys.PID, pid)
                            .setField(BalanceRecordKeys.TYPE, type)
                            .setField(BalanceRecordKeys.DATA_TYPE, dataType)
                            .setField(BalanceRecordKeys.INTRO, intro)
                            .setField(BalanceRecordKeys.CREATE_TIME, createTime)
                            .setField(BalanceRecordKeys.ITEMS, jsonArray)
                            .build();
                    // Appends to the shared ENTITIES list, so rows keep the order of the array.
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
