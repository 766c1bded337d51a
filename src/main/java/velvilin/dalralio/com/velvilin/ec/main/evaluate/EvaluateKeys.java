package velvilin.dalralio.com.velvilin.ec.main.evaluate;

/**
 * Keys of the MultipleItemEntity fields set and read by EvaluateAdapter, EvaluateConverter.
 */
public enum EvaluateKeys {
    ANONYMOUS, CONTENT, CREATE_TIME, HEAD_IMG, IMAGES, IMAGEURL, NICKNAME, OPTION_NAME, REPLY_CONTENT,
    REPLY_TIME, STAR
}
