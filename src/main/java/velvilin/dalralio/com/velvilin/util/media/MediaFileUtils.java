package velvilin.dalralio.com.velvilin.util.media;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and bitmap helpers for photos (camera, crop, upload) and downloads.
 */
public final class MediaFileUtils {

    /**
     * Where taken and compressed photos are written.
     */
    public static String cameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera";
    /**
     * Where images prepared for upload are written.
     */
    public static String uploadPhotosDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    /**
     * Path of the last file written by copyStreamWithProgress (the downloaded APK).
     */
    public static String tempApkPath = null;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MediaFileUtils() {
    }

    /**
     * Writes the bitmap as a JPEG named by the current time into {@code dirName} under the external
     * storage directory.
     */
    public static File saveBitmap(Bitmap bitmap, String dirName, int quality) {
        final String dir = Environment.getExternalStorageDirectory().getPath() + "/" + dirName;
        return compressBitmapToFile(bitmap, quality, dir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * Writes the JPEG into dir/name (creating dir); returns the file, or null when it cannot be
     * written.
     */
    public static File compressBitmapToFile(Bitmap bitmap, int quality, String dir, String name) {
        final File folder = new File(dir);
        folder.mkdirs();
        final File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Copies a download into the external download directory as {@code name} (with {@code .extension}
     * added if missing), reporting whole percents through the UPDATE_PROGRESS callback on the main
     * thread.
     */
    public static File copyStreamWithProgress(long total, InputStream in, String name, String extension) {
        final File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        final String fileName = name.endsWith("." + extension) ? name : name + "." + extension;
        final File file = new File(folder, fileName);
        final byte[] buffer = new byte[8192];
        long copied = 0;
        int lastPercent = -1;
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                copied += read;
                if (total > 0) {
                    final int percent = (int) (copied * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(percent);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        tempApkPath = file.getPath();
        return file;
    }

    private static void postProgress(final int percent) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                final EventCallback<Integer> callback = CallbackRegistry.getInstance().getCallback(CallbackType.UPDATE_PROGRESS);
                if (callback != null) {
                    callback.executeCallback(percent);
                }
            }
        });
    }

    public static Bitmap decodeBitmapFromUri(Context context, Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
    }

    /**
     * Decodes the image file scaled down (by powers of two, then exactly) so that its longer side is
     * at most {@code maxSize} px.
     */
    public static Bitmap decodeSampledBitmap(String path, float maxSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        final int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return bitmap;
        }
        final float scale = maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * A Uri other apps may open for the file: through the app's FileProvider
     * ({@code <package>.fileprovider}) from Android 7, a file Uri before.
     */
    public static Uri getImageUriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The file path behind a picked image Uri (file Uri, or a media content Uri).
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        final String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return uri.getPath();
    }
}
