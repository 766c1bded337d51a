package velvilin.dalralio.com.velvilin.ec.main.personal.code;

/**
 * Keys of the MultipleItemEntity fields set and read by InvitationRecordAdapter (type 33),
 * MemberRecordConverter.
 */
public enum MemberRecordFields {
    AVATAR, LEVEL, LEVEL_NAME, MONEY, NICKNAME, TYPE, TYPE_NAME, UPDATE_TIME
}
