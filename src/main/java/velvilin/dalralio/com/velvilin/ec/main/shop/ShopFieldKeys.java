package velvilin.dalralio.com.velvilin.ec.main.shop;

/**
 * Keys of the MultipleItemEntity fields set and read by NearbyShopListAdapter, ShopBannerConverter,
 * ShopHomeDelegate.
 */
public enum ShopFieldKeys {
    BANNER_IMG, BANNER_LINK, BANNER_NAME, ORDERBY, TYPE
}
