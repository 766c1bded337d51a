package velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder;

/**
 * Keys of the MultipleItemEntity fields set and read by PurchaseConfirmationOrderAdapter,
 * PurchaseConfirmationOrderDelegate.
 */
public enum OrderFieldKeys {
    ACTIVITY_PRICE, COST_PRICE, ID, IMG_URL, INTRO, NUM, SID, STATUS, THUMB_URL, TITLE
}
