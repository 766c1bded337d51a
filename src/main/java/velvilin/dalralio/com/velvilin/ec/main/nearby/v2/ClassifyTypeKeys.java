package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

/**
 * Keys of the MultipleItemEntity fields set and read by NearbySecondLevelDelegate,
 * NearbySecondLevelTypeAdapter.
 */
public enum ClassifyTypeKeys {
    TYPE_ISSELECT, TYPE_ISSHOW, TYPE_NAME
}
