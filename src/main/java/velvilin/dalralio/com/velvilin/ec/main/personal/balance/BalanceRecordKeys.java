package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

/**
 * Keys of the MultipleItemEntity fields set and read by BalanceDetailsAdapter, BalanceRecordConverter.
 */
public enum BalanceRecordKeys {
    CREATE_TIME, DATA_TYPE, ID, INTRO, ITEMS, MEMBER_OR_STORE, MONEY, ORDER_NO, PID, TOTAL_MONEY, TYPE,
    UID
}
