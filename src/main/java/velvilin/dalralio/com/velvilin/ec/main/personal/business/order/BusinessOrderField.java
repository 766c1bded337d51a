package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

/**
 * Keys of the MultipleItemEntity fields set and read by BusinessOrderAdapter, BusinessOrderConverter,
 * BusinessOrderDetailsDelegate, BusinessOrderGoodsListAdapter.
 */
public enum BusinessOrderField {
    BUSINESS_AVATAR, BUSINESS_DISPATCH_PRICE, BUSINESS_GOODS_ID, BUSINESS_GOODS_IMG_URL,
    BUSINESS_GOODS_LIST, BUSINESS_GOODS_NAME, BUSINESS_GOODS_OPTION_NAME, BUSINESS_GOODS_REAL_PRICE,
    BUSINESS_GOODS_TOTAL, BUSINESS_IS_PARENT, BUSINESS_ITEM_POSITION, BUSINESS_NICK_NAME,
    BUSINESS_ORDER_NO, BUSINESS_REAL_PRICE, BUSINESS_STATUS, BUSINESS_STORE_ID, BUSINESS_STORE_NAME,
    BUSINESS_SUM_GOODS
}
