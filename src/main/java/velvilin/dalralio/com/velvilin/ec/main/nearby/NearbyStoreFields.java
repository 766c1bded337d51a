package velvilin.dalralio.com.velvilin.ec.main.nearby;

/**
 * Keys of the MultipleItemEntity fields set and read by NearbyDelegate, NearbyItemClickListener,
 * NearbyMapDelegate, NearbyShopListAdapter, NearbyStoreConverter.
 */
public enum NearbyStoreFields {
    ADDRESS, AVERAGE_PRICE, COUNT, DISTANCE, ICON, ID, INDUSTRY, LATITUDE, LONGITUDE, STAR, STORE_LOGO,
    STORE_NAME
}
