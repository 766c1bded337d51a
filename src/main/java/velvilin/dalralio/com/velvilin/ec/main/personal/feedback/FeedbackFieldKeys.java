package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

/**
 * Keys of the MultipleItemEntity fields set and read by FeedBackListAdapter, FeedBackListDelegate,
 * FeedbackListConverter.
 */
public enum FeedbackFieldKeys {
    ALREADY_SUM_MONEY, CONTENT, CREATE_TIME, FEEDBACK_MONEY, FEED_BACK_STATE, ID, MONEY, MONEY_GROUP,
    PERCENT, POSITION, STATUS, UID, USER_NAME
}
