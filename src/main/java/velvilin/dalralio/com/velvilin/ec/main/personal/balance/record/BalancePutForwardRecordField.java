package velvilin.dalralio.com.velvilin.ec.main.personal.balance.record;

/**
 * Keys of the MultipleItemEntity fields set and read by BalancePutForwardRecordAdapter,
 * BalancePutForwardRecordConverter, BalancePutForwardRecordDetailDelegate.
 */
public enum BalancePutForwardRecordField {
    CREATE_TIME, IS_PAY, MONEY, ORDER_NO, PAY_TIME, REAL_MONEY, REASON, STATUS, WITHDRAW_FEE,
    WITHDRAW_TYPE
}
