package velvilin.dalralio.com.velvilin.ec.main.personal.balance.record;

import com.b.a.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns the withdrawal record JSON into list entities of item type 106.
 * BalancePutForwardRecordClickListener opens a detail page for that type.
 */
public class BalancePutForwardRecordConverter extends DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When PatchProxy reports the call as supported, its result is returned and no JSON is
        // parsed.
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1595, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            // Records sit two levels down, under data.data. If the object is missing at either
            // level, nothing is added and ENTITIES is returned unchanged.
            final e resultObject = com.b.a.a_2.b(getJsonData()).d("data");
            if (resultObject != null) {
                final com.b.a.b_2 dataArray = resultObject.e("data");
                if (dataArray != null) {
                    for (int i = 0, size = dataArray.size(); i < size; i++) {
                        final e data = dataArray.a(i);
                        final String money = data.j("money");
                        final String orderNo = data.j("order_no");
                        final String realMoney = data.j("real_money");
                        final Integer status = data.g("status");
                        final Integer isPay = data.g("is_pay");
                        final String createTime = data.j("create_time");
                        final String payTime = data.j("pay_time");
                        final Integer withdrawType = data.g("withdraw_type");
                        final String withdrawFee = data.j("withdraw_fee");
                        final String reason = data.j("reason");
                        // Amounts and times are stored as String, and status, is_pay and
                        // withdraw_type as Integer. Code that reads these fields must use the same
                        // BalancePutForwardRecordField keys and types.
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
                        // Entities are appended to the inherited ENTITIES list, which is also the
                        // value returned.
                        ENTITIES.add(entity);
                    }
                }
            }
            return ENTITIES;
        }
    }
}
