package velvilin.dalralio.com.velvilin.net.callback;

/**
 * Told when a request or download starts and when it has finished.
 */
public interface DownloadStateListener {

    void onStart();

    void onFinish();
}
