package velvilin.dalralio.com.velvilin.ec.main.nearby;

/**
 * Keys of the MultipleItemEntity fields set and read by CategorySelectClickListener,
 * ChildTitleClickListener, ChildTitleConverter, IndexClassifyListDelegate, NearbyChildTitleAdapter,
 * NearbyMapDelegate, NearbyParentTitleDelegateAdapter, NearbyShopListDelegate,
 * ParentCategoryConverter.
 */
public enum CategoryField {
    CHILDER_ID, CHILDER_ISCHECK, CHILDER_TITLE, PARENT_ID, PARENT_ISCHECK, PARENT_TITLE
}
