/*
 * Turns the balance-record JSON held by the DataConverter base into list entities of item type 23,
 * one per element of the array found at data.data. Each record's fields are copied under the
 * BalanceRecordKeys names, and the nested items array is stored as the raw JSONArray for whoever
 * renders the entry.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class BalanceRecordConverter extends DataConverter {
    public static ChangeQuickRedirect redirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 1418, new Class[0], ArrayList.class);
        if (result.isSupported)
            return (ArrayList<MultipleItemEntity>) result.result;

        // The payload is expected to wrap its records twice, as {"data": {"data": [ ... ]}}; if
        // either level is missing, the loop is skipped and ENTITIES comes back with nothing added.
        final JSONObject data = JSON.parseObject(getJsonData()).getJSONObject("data");
        if (data != null) {
            final JSONArray dataArray = data.getJSONArray("data");
            if (dataArray != null) {
                final int size = dataArray.size();
                for (int i = 0; i < size; i++) {
                    final JSONObject item = dataArray.getJSONObject(i);
                    // getInteger and getDouble return boxed values, so each numeric key must be
                    // present in every record; a missing one makes the unboxing throw
                    // NullPointerException. Missing text keys just store null.
                    final int id = item.getInteger("id");
                    final int uid = item.getInteger("uid");
                    final String orderNo = item.getString("order_no");
                    final int concernType = item.getInteger("member_or_store");
                    final double money = item.getDouble("money");
                    final double totalMoney = item.getDouble("total_money");
                    final int pid = item.getInteger("pid");
                    final int type = item.getInteger("type");
                    final int dataType = item.getInteger("data_type");
                    final String intro = item.getString("intro");
                    final String createTime = item.getString("create_time");
                    // The items array is not parsed here; null is stored when the record has no
                    // items key.
                    final JSONArray jsonArray = item.getJSONArray("items");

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
                    // Entries are appended to the inherited ENTITIES list in array order, and that
                    // same list is what convert returns.
                    ENTITIES.add(entity);
                }
            }
        }
        return ENTITIES;
    }
}
