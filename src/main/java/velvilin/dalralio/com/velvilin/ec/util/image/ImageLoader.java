/*
 * Downloads an image over HTTP on a new thread for each request, decodes it, shrinks it to 80x80
 * pixels and hands the result to a BitmapLoadCallback. The single shared instance keeps no state,
 * so concurrent calls do not interact. With a null callback the download still runs, but its
 * result is dropped.
 */
package velvilin.dalralio.com.velvilin.ec.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import velvilin.dalralio.com.velvilin.ec.detall.BitmapLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageLoader {
    private static ImageLoader instance = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * Each call starts its own thread. onBitmapLoaded and onLoadFailed run on that background
     * thread, so UI work must be posted by the callback.
     */
    public void loadBitmap(final String url, BitmapLoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A malformed URL is reported to the callback and ends the thread before any
                // connection is opened.
                URL imgUrl = null;
                try {
                    imgUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onLoadFailed(e);
                    return;
                }
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    conn = (HttpURLConnection) imgUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();//连接
                    is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);//获取到bitmap
                    // decodeStream returns null instead of throwing when the data is no image.
                    // Throwing an IOException here sends that case to onLoadFailed like a network
                    // error.
                    if (bitmap == null)
                        throw new IOException("Unable to decode image");
                    // 缩放处理bitmap
                    Bitmap scaledBitmap = scaleBitmap(bitmap, false);

                    // 传递bitmap出去
                    if (callback != null)
                        callback.onBitmapLoaded(scaledBitmap);

                    // Closed only after onBitmapLoaded returns.
                    is.close();
                } catch (IOException e) {
                    if (callback != null)
                        callback.onLoadFailed(e);
                    e.printStackTrace();
                } finally {
                    // Releases the stream and the connection on every path, including when the
                    // callback throws an unchecked exception.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (conn != null)
                        conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Scales width and height independently to 80 pixels, so the aspect ratio is not kept: a
     * 200x100 source gets factors 0.4 and 0.8. The only caller passes false, so the full-size
     * source is not recycled here.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, boolean noCache) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float before = 80;
        float scaleWidth = before / width;
        float scaleHeight = before / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is on, so downscaled pixels are smoothed rather than sampled.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (noCache) bitmap.recycle();
        return bitmap1;
    }

}
