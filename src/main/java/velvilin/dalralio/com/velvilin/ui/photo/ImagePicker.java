package velvilin.dalralio.com.velvilin.ui.photo;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import velvilin.dalralio.com.velvilin.util.media.MediaFileUtils;

import java.io.File;

/**
 * Offers the camera and the album to a fragment; a photo comes back to it under request code 4, an
 * album pick under 5, whose crop output goes to getCropFile().
 */
public final class ImagePicker {

    static final int REQUEST_TAKE_PHOTO = 4;
    static final int REQUEST_PICK_PHOTO = 5;

    private ImagePicker() {
    }

    public static void openCamera(Fragment fragment) {
        new AlertDialog.Builder(fragment.getContext())
                .setPositiveButton("拍照", (dialog, which) -> takePhoto(fragment))
                .setNeutralButton("相册", (dialog, which) -> fragment.startActivityForResult(
                        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO))
                .setNegativeButton("取消", null)
                .show();
    }

    private static void takePhoto(Fragment fragment) {
        final File dir = new File(MediaFileUtils.cameraDir);
        dir.mkdirs();
        final File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The crop step reads and writes this file through a file Uri; the camera app gets a
        // shareable Uri of the same file.
        CameraUriHolder.getInstance().setUri(Uri.fromFile(photo));
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, MediaFileUtils.getImageUriFromFile(fragment.getContext(), photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public static File getCropFile() {
        final File dir = new File(MediaFileUtils.cameraDir);
        dir.mkdirs();
        return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
    }
}
