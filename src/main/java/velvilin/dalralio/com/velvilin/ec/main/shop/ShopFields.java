package velvilin.dalralio.com.velvilin.ec.main.shop;

/**
 * Keys of the MultipleItemEntity fields set and read by NearbyItemClickListener,
 * ShopActivityGoodsConverter, ShopGoodsAdapter, ShopGoodsClickListener, ShopGoodsListConverter,
 * ShopHomeGoodsAdapter.
 */
public enum ShopFields {
    ID, IMG_URL, NAME, PRODUCT_PRICE, SALES, SID
}
