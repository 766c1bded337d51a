// Stand-in for Luban (top.zibin.luban, not served): compresses images to JPEG files in a target folder, off the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 75;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        /** Adds a source file path. */
        public Builder a(String path) {
            sources.add(path);
            return this;
        }

        /** Files up to this many kilobytes are handed on uncompressed. */
        public Builder a(int kb) {
            ignoreKb = kb;
            return this;
        }

        /** The folder the compressed files are written to. */
        public Builder b(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every source on a worker thread and reports each to the listener. */
        public void a() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<Object> todo = new ArrayList<>(sources);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final Object source : todo) {
                        post(main, null, null, true);
                        try {
                            post(main, compress(source), null, false);
                        } catch (final Throwable e) {
                            post(main, null, e, false);
                        }
                    }
                }
            }, "luban").start();
        }

        private void post(Handler main, final File file, final Throwable error, final boolean start) {
            if (listener == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (start) {
                        listener.onStart();
                    } else if (error != null) {
                        listener.onError(error);
                    } else {
                        listener.onSuccess(file);
                    }
                }
            });
        }

        private File compress(Object source) throws IOException {
            String path = source instanceof Uri ? ((Uri) source).getPath() : (String) source;
            boolean isFile = source instanceof String || "file".equals(((Uri) source).getScheme());
            byte[] bytes = read(source);
            if (predicate != null && !predicate.apply(path) || bytes.length <= ignoreKb * 1024L) {
                return isFile ? new File(path) : write(bytes);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + source);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // This stub always writes JPEG and never applies the EXIF orientation, unlike Luban,
            // which turns JPEG sources upright by their orientation tag before compressing and can
            // write PNG to keep transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            bitmap.recycle();
            return write(out.toByteArray());
        }

        private byte[] read(Object source) throws IOException {
            try (InputStream in = source instanceof Uri
                    ? context.getContentResolver().openInputStream((Uri) source)
                    : new FileInputStream((String) source)) {
                if (in == null) {
                    throw new IOException("cannot open " + source);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }

        private File write(byte[] bytes) throws IOException {
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = File.createTempFile("luban_" + System.currentTimeMillis(), ".jpg", dir);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file;
        }
    }
}
