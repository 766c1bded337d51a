package velvilin.dalralio.com.velvilin.ec.main.personal.order;

/**
 * Keys of the MultipleItemEntity fields set and read by OrderAfterSaleDetailsDelegate,
 * OrderEvaluateDelegate, OrderListAdapter, OrderListConverter.
 */
public enum OrderFields {
    GOODS_LIST, PARENT_DISPATCH_PRICE, PARENT_GOODS_LIST, PARENT_IS_PARENT, PARENT_ORDER_NO,
    PARENT_REAL_PRICE, PARENT_STATUS, PARENT_STORES, PARENT_STORE_NAME, PARENT_SUM_GOODS,
    STORE_DISPATCH_PRICE, STORE_ID, STORE_IS_PARENT, STORE_NAME, STORE_ORDER_NO, STORE_REAL_PRICE,
    STORE_STATUS, STORE_SUM_GOODS
}
