package velvilin.dalralio.com.velvilin.net;

/**
 * Kind of call ApiRequest makes.
 */
public enum RequestMethod {
    GET,
    POST,
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    UPLOAD,
    UPLOADFILES
}
