package velvilin.dalralio.com.velvilin.ec.main.personal.business.goodsmanagement;

/**
 * Keys of the MultipleItemEntity fields set and read by GoodsManagementDataConverter,
 * GoodsManagementListAdapter.
 */
public enum GoodsManagementFields {
    ID, IMAGE_URL, PRICE, SALES, STATUS, TITLE, TOTAL
}
