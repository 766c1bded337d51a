package velvilin.dalralio.com.velvilin.ec.main.personal.order;

/**
 * Keys of the MultipleItemEntity fields set and read by OrderEvaluateAdapter, OrderEvaluateDelegate,
 * OrderGoodsListAdapter, OrderListAdapter, OrderListConverter.
 */
public enum OrderItemFields {
    GOODS_ID, GOODS_IMG_URL, GOODS_NAME, GOODS_OPTION_NAME, GOODS_PRICE, GOODS_TOTAL, ORDER_NO,
    PARENT_DISPATCH_PRICE, PARENT_GOODS_LIST, PARENT_IS_PARENT, PARENT_ORDER_NO, PARENT_REAL_PRICE,
    PARENT_STATUS, PARENT_STORES, PARENT_STORE_NAME, PARENT_SUM_GOODS, STORE_ID
}
