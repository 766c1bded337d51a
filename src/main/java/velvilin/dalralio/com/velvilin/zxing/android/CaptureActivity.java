package velvilin.dalralio.com.velvilin.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import velvilin.dalralio.com.velvilin.zxing.camera.PreviewCamera;

/**
 * QR scanner: decodes the camera's preview frame and returns the text in the extra "codedContent"
 * (empty when the frame holds no code, which the callers show as a failed scan).
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        Bitmap frame = PreviewCamera.nextFrame();
        if (frame == null) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("codedContent", decode(frame)));
        finish();
    }

    static String decode(Bitmap frame) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return "";
        }
    }
}
