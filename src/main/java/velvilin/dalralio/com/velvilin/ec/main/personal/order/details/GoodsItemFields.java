package velvilin.dalralio.com.velvilin.ec.main.personal.order.details;

/**
 * Keys of the MultipleItemEntity fields set and read by OrderDetailsGoodsAdapter, OrderDetialsAdapter.
 */
public enum GoodsItemFields {
    ID, IMG_URL, NAME, OPTION_NAME, REAL_PRICE, TOTAL
}
