package velvilin.dalralio.com.velvilin.ec.main.personal.code.record;

/**
 * Keys of the MultipleItemEntity fields set and read by InvitationRecordAdapter (type 87),
 * InvitationRecordConverter.
 */
public enum InvitationRecordFields {
    AVATAR, CREATE_TIME, NICK_NAME
}
