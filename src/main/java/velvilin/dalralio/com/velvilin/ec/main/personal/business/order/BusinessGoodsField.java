package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

/**
 * Keys of the MultipleItemEntity fields set and read by BusinessOrderDetailsAdapter,
 * BusinessOrderDetailsDelegate.
 */
public enum BusinessGoodsField {
    BUSINESS_GOODS_ID, BUSINESS_GOODS_IMAGE_URL, BUSINESS_GOODS_NAME, BUSINESS_GOODS_OPTION_NAME,
    BUSINESS_GOODS_ORDER_NO, BUSINESS_GOODS_REAL_PRICE, BUSINESS_GOODS_TOTAL
}
