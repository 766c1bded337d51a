package velvilin.dalralio.com.velvilin.ec.detall;

import android.graphics.Bitmap;

/**
 * Result of ImageLoader.loadBitmap, told on the loader's background thread.
 */
public interface BitmapLoadCallback {

    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed(Exception e);
}
