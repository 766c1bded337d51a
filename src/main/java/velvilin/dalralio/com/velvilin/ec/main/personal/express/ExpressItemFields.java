package velvilin.dalralio.com.velvilin.ec.main.personal.express;

/**
 * Keys of the MultipleItemEntity fields set and read by ExpressCompanyConverter, ExpressInfoDelegate,
 * SelectExpressCompanyAdapter.
 */
public enum ExpressItemFields {
    CODE, ID, NAME, ORDERBY, SELECT, STATUS
}
