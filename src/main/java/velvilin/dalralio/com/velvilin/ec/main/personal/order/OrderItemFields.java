package velvilin.dalralio.com.velvilin.ec.main.personal.order;

/**
 * Keys of the MultipleItemEntity fields set and read by OrderEvaluateAdapter, OrderEvaluateDelegate,
 * OrderGoodsListAdapter, OrderListAdapter.
 */
public enum OrderItemFields {
    GOODS_ID, GOODS_IMG_URL, GOODS_NAME, GOODS_OPTION_NAME, GOODS_PRICE, GOODS_TOTAL, ORDER_NO
}
