package velvilin.dalralio.com.velvilin.delegate.lifecycle;

public interface PageLifecycle {
    void onStart();

    void onStop();

    void onDestroy();
}
