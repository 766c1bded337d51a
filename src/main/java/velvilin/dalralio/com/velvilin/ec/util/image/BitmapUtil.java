/*
 * Converts between Base64 text, raw image bytes and Bitmaps, and renders text as a QR code Bitmap.
 * The decoders handle failure differently: base64ToBitmap returns null, while decodeBase64 lets
 * the decode exception reach the caller.
 */
package velvilin.dalralio.com.velvilin.ec.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public static Bitmap base64ToBitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            // Bad Base64 throws and lands in the catch. Bytes that decode but are no image make
            // decodeByteArray return null. Either way the result is null.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // The passed bitmap is recycled here, so the caller must not use it afterwards; process
        // relies on this to free its temporary decode.
        bitmap.recycle();
        return bytes;
    }

    /**
     * Re-encodes image bytes as PNG; bytes that are no image come back as they are.
     */
    public static byte[] process(byte[] imageBytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return bitmap == null ? imageBytes : bitmapToBytes(bitmap);
    }

    public static byte[] decodeBase64(String base64Data) {
        return Base64.decode(base64Data, Base64.DEFAULT);
    }

    /**
     * A 400x400 black-on-white QR code of the text; null if the text cannot be encoded.
     */
    public static Bitmap createCodeBitmap(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Index is row-major: with width 400, the module at x=3, y=2 goes to 2*400+3 =
                    // 803. Set modules become opaque black and all others opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
