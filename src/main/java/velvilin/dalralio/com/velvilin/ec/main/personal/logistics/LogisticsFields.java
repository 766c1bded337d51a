package velvilin.dalralio.com.velvilin.ec.main.personal.logistics;

/**
 * Keys of the MultipleItemEntity fields set and read by LogisticsDataConverter,
 * LogisticsDetailsInfoAdapter, LookAtTheLogisticsDelegate.
 */
public enum LogisticsFields {
    EXPRESS_DATE, EXPRESS_LIST, EXPRESS_NAME, EXPRESS_SN, GOODS, ISSTORE, ORDER_NO, SEND_TIME,
    SEND_TYPE, STATION, TIME
}
