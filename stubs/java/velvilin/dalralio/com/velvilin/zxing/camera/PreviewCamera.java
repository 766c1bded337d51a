// Stand-in for the device camera (a device, not rebuilt): hands the scanner a preview frame read from an image file.
package velvilin.dalralio.com.velvilin.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class PreviewCamera {
    /** The image the lens "sees"; null while nothing is in front of it. */
    public static File frameFile;

    private PreviewCamera() {
    }

    /** The next preview frame, or null when there is none. */
    public static Bitmap nextFrame() {
        return frameFile == null ? null : BitmapFactory.decodeFile(frameFile.getPath());
    }
}
