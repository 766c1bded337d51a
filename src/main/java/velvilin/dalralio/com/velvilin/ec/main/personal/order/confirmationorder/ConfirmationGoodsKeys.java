package velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder;

/**
 * Keys of the MultipleItemEntity fields set and read by ConfirmationOrderAdapter,
 * PurchaseConfirmationOrderAdapter.
 */
public enum ConfirmationGoodsKeys {
    GOODS_ID, GOODS_IMAGE_URL, GOODS_NAME, OPTION_ID, OPTION_NAME, PRODUCT_PRICE, STOCK, TOTAL, TYPE
}
