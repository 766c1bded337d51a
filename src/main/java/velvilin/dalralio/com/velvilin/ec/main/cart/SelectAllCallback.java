package velvilin.dalralio.com.velvilin.ec.main.cart;

/**
 * Told by ShopCartAdapter when ticking rows makes every cart row selected or not.
 */
public interface SelectAllCallback {
    void onSelectAllChanged(boolean allSelected);
}
