package velvilin.dalralio.com.velvilin.ec.main.cart;

/**
 * Cart row keys under their second name; ShopCarAdapter and ShopCartDelegate (re) read the same
 * names from CartFieldKeys, which ShopCartConverter sets.
 */
public enum ShopCarItemFields {
    GOODS_ID, GOODS_IS_SELECTED, GOODS_LIST, SHOP_ID, SHOP_IS_SELECTED, SHOP_LIST, SHOP_NAME
}
