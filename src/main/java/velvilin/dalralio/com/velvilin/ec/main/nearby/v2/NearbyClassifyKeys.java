package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

/**
 * Keys of the MultipleItemEntity fields set and read by ClassifyPrimaryConverter,
 * ClassifySecondaryConverter, NearByDelegate, NearbyClassifyAdapter, NearbyClassifyDataConverter,
 * NearbySecondLevelDelegate, ScreeningAdapter.
 */
public enum NearbyClassifyKeys {
    ID, IMAGE_URL, IS_SELECT, NAME, SPAN_SIZE
}
