package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

/**
 * Keys of the MultipleItemEntity fields set and read by BusinessRedEnvelopesRecordAdapter,
 * RedEnvelopesDetialsDelegate, RedEnvelopesListConverter.
 */
public enum RedEnvelopesRecordKeys {
    CODE, CONTENT, IMAGE, MONEY, NAME, STORE_LOGO, TIME
}
