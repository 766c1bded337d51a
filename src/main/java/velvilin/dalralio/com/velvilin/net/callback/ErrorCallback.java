package velvilin.dalralio.com.velvilin.net.callback;

/**
 * Told the HTTP status code and message of a request the server answered with an error.
 */
public interface ErrorCallback {

    void onError(int code, String msg);
}
