package velvilin.dalralio.com.velvilin.ec.main.personal.balance.share;

/**
 * Keys of the MultipleItemEntity fields set and read by ShareCommissionAdapter, ShareGoodsConverter.
 */
public enum ShareCommissionField {
    SHARE_COMMISSION, SHARE_COMMISSION_PERCENT, SHARE_GOODS_NAME, SHARE_GOODS_PRICE, SHARE_IMAGE_URL
}
