package velvilin.dalralio.com.velvilin.ec.main.personal.bulletin;

/**
 * Keys of the MultipleItemEntity fields set and read by BulletinAdapter, BulletinDataConverter.
 */
public enum BulletinField {
    BULLETIN_ID, BULLETIN_MESSAGE, BULLETIN_TIME, BULLETIN_TITLE
}
