package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

/**
 * Keys of the MultipleItemEntity fields set and read by ImageDataConverter, ProblemCollectionDelegate,
 * SellerEditDelegate, SellerEnterDelegate, UserProfileDelegate.
 */
public enum ProfileFields {
    ERRORCODE, HEIGHT, NAME, PATH, WIDTH
}
