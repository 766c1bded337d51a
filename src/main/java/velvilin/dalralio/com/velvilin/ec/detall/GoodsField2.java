package velvilin.dalralio.com.velvilin.ec.detall;

/**
 * Keys of a purchase-goods (store voucher) entity: GoodsDetailConverter and the purchase goods
 * lists.
 */
public enum GoodsField2 {
    ACTIVITY_PRICE, CONTENT, COST_PRICE, CREATETIME, ID, IMG_URL, INTRO, SALES, SID, STATUS,
    STOCK, STORE_LOGO, STORE_NAME, THUMB_URL, TITLE
}
