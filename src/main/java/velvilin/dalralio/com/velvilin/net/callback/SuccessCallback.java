package velvilin.dalralio.com.velvilin.net.callback;

/**
 * Told the response body of a successful (2xx) request, on the main thread.
 */
public interface SuccessCallback {

    void onSuccess(String response);
}
