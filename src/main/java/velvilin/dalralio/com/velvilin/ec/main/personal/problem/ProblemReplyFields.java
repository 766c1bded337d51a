package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

/**
 * Keys of the MultipleItemEntity fields set and read by ProblemReplyConverter,
 * ProblemReplyListAdapter.
 */
public enum ProblemReplyFields {
    PROBLEMREPLY_CONTACT, PROBLEMREPLY_CONTENT, PROBLEMREPLY_CREATETIME, PROBLEMREPLY_ID,
    PROBLEMREPLY_IMAGEURL, PROBLEMREPLY_REPLY, PROBLEMREPLY_TYPE, PROBLEMREPLY_UID
}
