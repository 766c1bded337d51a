package velvilin.dalralio.com.velvilin.ui.photo;

import android.net.Uri;

/**
 * Keeps the file Uri the camera writes the last photo to, until its result arrives.
 */
public final class CameraUriHolder {

    private static final CameraUriHolder INSTANCE = new CameraUriHolder();
    private Uri uri = null;

    private CameraUriHolder() {
    }

    public static CameraUriHolder getInstance() {
        return INSTANCE;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
