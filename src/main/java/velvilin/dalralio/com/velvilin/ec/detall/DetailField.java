package velvilin.dalralio.com.velvilin.ec.detall;

/**
 * Keys of a goods parameter row (name, value) in GoodsDetailsParamsAdapter.
 */
public enum DetailField {
    NAME, VALUE
}
