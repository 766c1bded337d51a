package velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder;

/**
 * Keys of the MultipleItemEntity fields set and read by ConfirmationOrderAdapter,
 * ConfirmationOrderDelegate.
 */
public enum ConfirmationOrderField {
    DISPATCH_TYPE, GOODS, STORE_ID, STORE_NAME
}
