package velvilin.dalralio.com.velvilin.ec.main.search;

/**
 * Keys of the MultipleItemEntity fields set and read by GoodsListConverter, NearbyItemClickListener,
 * SearchGoodsOrShopListAdapter, ShopListConverter.
 */
public enum MultipleFields2 {
    GOODS_ID, GOODS_IMAGE, GOODS_NAME, GOODS_PRICE, GOODS_SALES, SPANE_SIZE, STORE_ADDRESS,
    STORE_DISTANCE, STORE_ICON, STORE_ID, STORE_IMAGE, STORE_INDUSTRY, STORE_LAT, STORE_LNG, STORE_NAME,
    STORE_PRIECE, STORE_STAR
}
