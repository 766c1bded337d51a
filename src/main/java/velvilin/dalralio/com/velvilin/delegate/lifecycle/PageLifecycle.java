/*
 * Callbacks for the three outcomes of a permission request.
 */
package velvilin.dalralio.com.velvilin.delegate.lifecycle;

public interface PageLifecycle {
    void onPermissionNeverAskAgain();

    void onPermissionGranted();

    void onPermissionDenied();
}
