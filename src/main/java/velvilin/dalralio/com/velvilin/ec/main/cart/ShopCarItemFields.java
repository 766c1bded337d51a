package velvilin.dalralio.com.velvilin.ec.main.cart;

/**
 * Keys of the MultipleItemEntity fields set and read by ShopCarAdapter, ShopCartDelegate.
 */
public enum ShopCarItemFields {
    GOODS_ID, GOODS_IS_SELECTED, GOODS_LIST, SHOP_ID, SHOP_IS_SELECTED, SHOP_LIST, SHOP_NAME
}
