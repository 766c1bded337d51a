package velvilin.dalralio.com.velvilin.ec.main.message;

/**
 * Keys of the MultipleItemEntity fields set and read by MessageAdapter, MessageDataConverter.
 */
public enum MessageKeys {
    CONTENT, CREATE_TIME, ID, IMG_URL, ORDER_NO, TITLE, TYPE, UID
}
