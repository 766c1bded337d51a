package velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder;

/**
 * Keys of the MultipleItemEntity fields set and read by ConfirmationOrderAdapter, DistributionAdapter,
 * OrderDetailsDelegate, OrderListAdapter.
 */
public enum DistributionFieldKeys {
    ID, IMAGE, NAME, PRICE
}
