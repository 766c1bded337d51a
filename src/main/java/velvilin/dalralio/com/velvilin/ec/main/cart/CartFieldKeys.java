package velvilin.dalralio.com.velvilin.ec.main.cart;

/**
 * Keys of the MultipleItemEntity fields set and read by ConfirmationOrderDelegate, MyShopCartAdapter, ShopCarAdapter,
 * PurchaseConfirmationOrderDelegate, ShopCartAdapter, ShopCartConverter, ShopCartDataConverter,
 * ShopCartDelegate.
 */
public enum CartFieldKeys {
    CART_ID, GOODS_ID, GOODS_IMAGE_URL, GOODS_IS_SELECTED, GOODS_LIST, GOODS_NAME, GOODS_PRICE,
    GOODS_STATUS, OLD_PRICE, OPTION_NAME, POSITION, SHOP_ID, SHOP_IS_SELECTED, SHOP_LIST, SHOP_NAME,
    SHOP_POSITION, SID, SPEC_ID, STOCK, TOTAL
}
