package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

/**
 * Keys of the MultipleItemEntity fields set and read by NearbyClassifyShopConverter,
 * NearbySecondLevelDelegate, NearbyShopListAdapter, NearbyShopListConverter, NearbyShopListDelegate.
 */
public enum NearbyShopKeys {
    NEARBY_SHOP_ADDRESS, NEARBY_SHOP_DISTINCE, NEARBY_SHOP_ID, NEARBY_SHOP_INDUSTRY_NAME,
    NEARBY_SHOP_LOGO, NEARBY_SHOP_NAME, NEARBY_SHOP_SALES, NEARBY_SHOP_STAR
}
