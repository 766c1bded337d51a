package velvilin.dalralio.com.velvilin.ui.recycler;

/**
 * Keys of the generic list rows built by the converters and read by MultipleRecyclerAdapter.
 */
public enum MultipleFields {
    ITEM_TYPE,
    TEXT,
    IMAGE_URL,
    BANNERS,
    SPAN_SIZE,
    ID,
    SID,
    PRICE,
    SHARE_PRICE,
    SALES,
    PROVINCE,
    CITY,
    SHELF_TIME
}
