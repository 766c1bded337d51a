package velvilin.dalralio.com.velvilin.net.callback;

/**
 * Told when a request got no answer (connection or IO failure).
 */
public interface FailureCallback {

    void onFailure();
}
