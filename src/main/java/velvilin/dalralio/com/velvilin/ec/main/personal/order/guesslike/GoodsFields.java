package velvilin.dalralio.com.velvilin.ec.main.personal.order.guesslike;

/**
 * Keys of the MultipleItemEntity fields set and read by GoodsClickListener, GuessLikeAdapter,
 * PaySuccessDelegate.
 */
public enum GoodsFields {
    ID, IMG_URL, NAME, PRODUCT_PRICE, SALES
}
