package velvilin.dalralio.com.velvilin.ec.main.personal.order.details;

/**
 * Keys of the MultipleItemEntity fields set and read by OrderDetailsDelegate, OrderDetialsAdapter,
 * OrderEvaluateDelegate.
 */
public enum OrderDetailsFields {
    CREATE_TIME, DISPATCH_PRICE, GOODS_LIST, GOODS_PRICE, IS_PARENT, ORDER_NO, REAL_PRICE, SID, STATUS,
    STORE_NAME
}
