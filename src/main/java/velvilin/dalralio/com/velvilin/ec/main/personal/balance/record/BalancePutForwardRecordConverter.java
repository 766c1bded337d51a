/*
 * Turns a withdrawal-record JSON response into list items. convert parses the JSON from
 * getJsonData(), walks the array found at data.data, and builds one MultipleItemEntity of type 106
 * for each element, copying ten values keyed by BalancePutForwardRecordField. Each entity is
 * appended to the inherited ENTITIES list, and that same list is returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.record;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class BalancePutForwardRecordConverter extends DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // If a patch is present it supplies the whole list, and the parsing below is skipped.
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1595, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            // The records sit two levels deep: an outer "data" object that holds a "data" array.
            final JSONObject resultObject = com.alibaba.fastjson.JSON.parseObject(getJsonData()).getJSONObject("data");
            // If either level is missing, nothing is added and ENTITIES is returned as it stands.
            if (resultObject != null) {
                final com.alibaba.fastjson.JSONArray dataArray = resultObject.getJSONArray("data");
                if (dataArray != null) {
                    for (int i = 0, size = dataArray.size(); i < size; i++) {
                        final JSONObject data = dataArray.getJSONObject(i);
                        // Money, fee, reason and time values are kept as the strings the server
                        // sent; no number parsing or formatting happens here.
                        final String money = data.getString("money");
                        final String orderNo = data.getString("order_no");
                        final String realMoney = data.getString("real_money");
                        // status, is_pay and withdraw_type are read as boxed Integer, so a missing
                        // key is stored as null rather than 0.
                        final Integer status = data.getInteger("status");
                        final Integer isPay = data.getInteger("is_pay");
                        final String createTime = data.getString("create_time");
                        final String payTime = data.getString("pay_time");
                        final Integer withdrawType = data.getInteger("withdraw_type");
                        final String withdrawFee = data.getString("withdraw_fee");
                        final String reason = data.getString("reason");
                        // Item type 106 is the value BalancePutForwardRecordClickListener checks
                        // before it opens the detail screen, so it must stay in step with that
                        // listener.
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(106)
                                .setField(BalancePutForwardRecordField.MONEY, money)
                                .setField(BalancePutForwardRecordField.ORDER_NO, orderNo)
                                .setField(BalancePutForwardRecordField.REAL_MONEY, realMoney)
                                .setField(BalancePutForwardRecordField.STATUS, status)
                                .setField(BalancePutForwardRecordField.IS_PAY, isPay)
                                .setField(BalancePutForwardRecordField.CREATE_TIME, createTime)
                                .setField(BalancePutForwardRecordField.PAY_TIME, payTime)
                                .setField(BalancePutForwardRecordField.WITHDRAW_TYPE, withdrawType)
                                .setField(BalancePutForwardRecordField.WITHDRAW_FEE, withdrawFee)
                                .setField(BalancePutForwardRecordField.REASON, reason)
                                .build();
                        // Entities are appended in array order, so the list keeps the server's
                        // ordering.
                        ENTITIES.add(entity);
                    }
                }
            }
            return ENTITIES;
        }
    }
}
