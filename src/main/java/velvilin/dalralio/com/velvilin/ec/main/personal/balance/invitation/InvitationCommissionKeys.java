package velvilin.dalralio.com.velvilin.ec.main.personal.balance.invitation;

/**
 * Keys of the MultipleItemEntity fields set and read by InvitationCommissionAdapter,
 * InvitationCommissionConverter.
 */
public enum InvitationCommissionKeys {
    AVATAR, MONEY, NICKNAME, TYPE_NAME
}
