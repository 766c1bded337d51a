package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

/**
 * Keys of the MultipleItemEntity fields set and read by ExpiredRedEnvelopeConverter,
 * RedEnvelopeItemClickListener, RedEnvelopesAdapter, UsableRedEnvelopeConverter.
 */
public enum RedEnvelopeFields {
    CODE, CONTENT, END_TIME, ICON, NAME, SELECT_GOODS, SELECT_STORE, SOURCE, START_TIME, STATUS,
    SUM_MONEY, TYPE
}
