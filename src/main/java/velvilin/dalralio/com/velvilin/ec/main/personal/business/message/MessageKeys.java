package velvilin.dalralio.com.velvilin.ec.main.personal.business.message;

/**
 * Keys of the MultipleItemEntity fields set and read by BusinessMessageManagementDelegate,
 * MessageListConverter, MessageManagementAdapter.
 */
public enum MessageKeys {
    CONTENT, DETIALS_URL, ID, ISSELECT, ISSHOW, READ_TIME, RELEASE_TIME, TITLE
}
