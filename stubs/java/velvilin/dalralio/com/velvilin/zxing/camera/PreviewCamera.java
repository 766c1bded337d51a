// Stand-in for the device camera (a device, not rebuilt): hands the scanner a preview frame read from an image file.
package velvilin.dalralio.com.velvilin.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class PreviewCamera {
    /** The image the lens "sees"; null while nothing is in front of it. */
    public static File frameFile;

    private PreviewCamera() {
    }

    /** The next preview frame, or null when there is none (or it cannot be read). */
    public static Bitmap nextFrame() {
        try {
            byte[] bytes = frameFile == null ? null : Files.readAllBytes(frameFile.toPath());
            return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }
}
