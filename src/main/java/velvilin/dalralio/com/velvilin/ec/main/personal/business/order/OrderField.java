package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

/**
 * Keys of the MultipleItemEntity fields set and read by OrderListConverter, PurchaseOrderListAdapter.
 */
public enum OrderField {
    GID, GOODS_PRICE, ID, IMG_URL, ORDER_NO, ORDER_PRICE, SID, STATUS, STATUS_MSG, STORE_LOGO,
    STORE_NAME, TITLE, TOTAL, UID
}
