/*
 * Handles runtime permissions and photo capture, crop and compression for the fragments that
 * extend it. A camera-plus-storage request (code 101) shows a shared PermissionDialog, calls
 * requestPermissions, and on the result either opens the camera or shows a toast. Codes 0 to 2 are
 * forwarded to PermissionRequester, which calls back the package-private granted and denied
 * methods. Those record denial times in preferences and notify the PageLifecycle set through
 * setPermissionCallback. Photos returning to onActivityResult are cropped with UCrop or compressed
 * with Luban, depending on CropFlags, and the results leave through the ON_CROP and SELECT_PHOTO
 * callbacks in CallbackRegistry.
 */
package velvilin.dalralio.com.velvilin.delegate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import velvilin.dalralio.com.velvilin.R;
import velvilin.dalralio.com.velvilin.dialog.PermissionDialog;
import velvilin.dalralio.com.velvilin.delegate.lifecycle.PageLifecycle;
import velvilin.dalralio.com.velvilin.ui.photo.CameraUriHolder;
import velvilin.dalralio.com.velvilin.ui.photo.CropFlags;
import velvilin.dalralio.com.velvilin.ui.photo.ImagePicker;
import velvilin.dalralio.com.velvilin.util.AppDialog;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.util.media.MediaFileUtils;
import velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 相机和读写权限
 */

public abstract class PhotoPermissionFragment extends BaseFragment {
    private final static String TAG = PhotoPermissionFragment.class.getSimpleName();
    /**
     * Both entries must be granted for code 101; the camera opens only when every entry in the
     * result is granted.
     */
    private static final String[] cameraAndStoragePermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private Handler handler = new Handler();
    /**
     * The field is static, so every instance shares one dialog reference; each dismissal path sets
     * it to null so that a later request builds a new dialog.
     */
    private static PermissionDialog permissionDialog;

    /**
     * Stays null until setPermissionCallback is called. The handlers for codes 0 and 2 and the
     * camera denial handlers call it without a null check, so it has to be set before
     * requestAllPermissions, requestLocationPermission or requestCameraPermission.
     */
    private PageLifecycle permissionCallback = null;

    //申请权限
    public void requestCameraAndStorage() {
        // When the permissions are already granted, the camera opens directly with no dialog;
        // otherwise the explanation dialog appears and the result returns through
        // onRequestPermissionsResult with code 101.
        if (hasPermissions(getContext(), cameraAndStoragePermissions)) {
            ImagePicker.openCamera(this);
        } else {
            requestPermissionsWithDialog(cameraAndStoragePermissions, "相机和存储权限的使用说明：", "用于实现头像上传功能", 101);
        }
    }

    //运行
    public void runWithCameraPermission(Runnable job) {
        // The job runs only when the permissions are already granted; if a prompt is needed, the
        // code 101 result opens the camera instead and the job is not run.
        if (hasPermissions(getContext(), cameraAndStoragePermissions))
            job.run();
        else {
            requestPermissionsWithDialog(cameraAndStoragePermissions, "相机和存储权限的使用说明：", "用于实现头像上传功能", 101);
        }
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * The explanation dialog is shown alongside the system prompt; for code 101, both the grant
     * path and the denial path dismiss it.
     */
    public void requestPermissionsWithDialog(String[] permissions, String permissionTitle, String permissionMessage, int requestCode) {
        permissionDialog = new PermissionDialog(getActivity(), R.drawable.ic_launcher, permissionTitle, permissionMessage);
        permissionDialog.show();
        doRequestPermissions(permissions, requestCode);
    }

    public void doRequestPermissions(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    /**
     * super runs first; code 101 is then decided here, and every other code goes to
     * PermissionRequester.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied entry sends the whole request down the denial path. An empty
        // grantResults (interrupted request) also takes the denial path.
        if (requestCode == 101) {
            List<String> deniedList = new ArrayList<>();
            // Pairs permissions[i] with grantResults[i] and collects each entry that is not
            // PERMISSION_GRANTED.
            for (int i = 0; i < permissions.length; i++) {//检查到没权限就添加
                int grandResult = grantResults[i];
                if (grandResult != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[i]);
                }
            }
            if (deniedList.isEmpty() && grantResults.length > 0) {
                onCameraStoragePermissionGranted(requestCode);
            } else {
                onItemClick2(requestCode);
            }
        } else {
            // handle All, Camera and Location permission requests
            PermissionRequester.handleRequestResult(this, requestCode, grantResults);
        }
    }

    /**
     * This is the denial path for code 101: it shows a toast and dismisses the explanation dialog,
     * and any other code does nothing.
     */
    private void onItemClick2(int code) {
        if (code == 101) {
            Toast.makeText(getContext(), "需要相机和存储权限才能拍照", Toast.LENGTH_SHORT).show();
            if (permissionDialog != null) {
                permissionDialog.dismiss();
                permissionDialog = null;
            }
        }
    }


    /**
     * This is the grant path for code 101: it opens the camera and then dismisses the dialog.
     */
    private void onCameraStoragePermissionGranted(int code) {
        if (code == 101) {
            ImagePicker.openCamera(this);
            if (permissionDialog != null) {
                permissionDialog.dismiss();
                permissionDialog = null;
            }
        }
    }

    public void setPermissionCallback(PageLifecycle permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /**
     * 请求所有需要的权限回调
     */
    void onAllPermissionsGranted() {
        // Reached from PermissionRequester when the code 0 group is already granted or the prompt
        // grants it.
        permissionCallback.onPermissionGranted();
    }

    /**
     * 调用PermissionRequester.requestAllPermissionsFor(this)
     */
    public void requestAllPermissions() {
        PermissionRequester.requestAllPermissionsFor(this);
    }

    /**
     * 请求所有需要的权限被拒绝
     */
    void onAllPermissionsDenied() {
        // Stores the denial time under all_permission_denied before notifying the listener, then
        // dismisses any shared dialog.
        PreferenceUtil.setLong("all_permission_denied", System.currentTimeMillis());
        permissionCallback.onPermissionDenied();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }

    }

    /**
     * 所有权限被永久拒绝
     */
    void onAllPermissionsDeniedPermanently() {
        // Uses the same preference key as a plain denial; only the listener method differs.
        PreferenceUtil.setLong("all_permission_denied", System.currentTimeMillis());
        permissionCallback.onPermissionNeverAskAgain();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * 摄像头权限永久拒绝
     */
    void onCameraPermissionDeniedPermanently() {
        PreferenceUtil.setLong("camera_permission_denied", System.currentTimeMillis());
        permissionCallback.onPermissionNeverAskAgain();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Camera denials share the camera_permission_denied key, whether the denial is permanent or
     * not.
     */
    void onCameraPermissionDenied() {
        PreferenceUtil.setLong("camera_permission_denied", System.currentTimeMillis());
        permissionCallback.onPermissionDenied();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Do your camera operation here, assuming permission is granted
     */
    void onCameraPermissionGranted() {
        // Unlike the other granted handlers, this one opens the camera directly and never touches
        // permissionCallback.
        ImagePicker.openCamera(this);
    }

    public void requestCameraPermission() {
        PermissionRequester.requestCameraPermissionFor(this);
    }

    /**
     * Do your location stuff here, assuming permission is granted
     */
    void onLocationPermissionGranted() {
        permissionCallback.onPermissionGranted();
    }

    /**
     * 定位权限被永久拒绝
     */
    void onLocationPermissionDeniedPermanently() {
        // The location handlers record location_permission_denied, which is the key
        // showLocationSettingsDialog reads. They leave the shared dialog alone because the
        // location request never shows one.
        PreferenceUtil.setLong("location_permission_denied", System.currentTimeMillis());
        permissionCallback.onPermissionNeverAskAgain();
    }

    void onLocationPermissionDenied() {
        PreferenceUtil.setLong("location_permission_denied", System.currentTimeMillis());
        permissionCallback.onPermissionDenied();
    }

    public void requestLocationPermission() {
        PermissionRequester.requestLocationPermissionFor(this);
    }

    /**
     * The positive button opens the system app-details settings screen for this package through an
     * intent with a package URI. The negative text is blank, and that button only dismisses the
     * dialog.
     */
    public void showCameraSettingsDialog() {
        AppDialog dialog = new AppDialog(activity);
        dialog.setTitle("开启摄像头权限")
                .setMessage("为保证您能正常使用,请前往“设置-应用管理”，允许示例商城使用")
                .setPositiveText("去设置")
                .setNegativeText("")
                .setListener(new AppDialog.ButtonListener() {
                    @Override
                    public void onPositive() {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onNegative() {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    public void showLocationSettingsDialog() {

        // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms, which is two days and fits in an int. For
        // example, a denial recorded one day ago gives 86,400,000, which is not greater, so no
        // dialog appears; a denial three days ago gives 259,200,000, and the dialog shows.
        if (System.currentTimeMillis() - PreferenceUtil.getLong2("location_permission_denied") > 2 * 24 * 60 * 60 * 1000) {
            AppDialog dialog = new AppDialog(activity);
            dialog.setTitle("开启定位权限")
                    .setMessage("为保证您能正常使用,请前往“设置-应用管理-开启定位权限”，允许示例商城使用")
                    .setPositiveText("去设置")
                    .setNegativeText("")
                    .setListener(new AppDialog.ButtonListener() {
                        @Override
                        public void onPositive() {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onNegative() {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }


    }

    /**
     * The crop options are built first on every call, so CropFlags.cropSquare is read for
     * freestyle cropping before the branches below reset it to -1. A square request therefore gets
     * a fixed 1:1 frame.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(Color.parseColor("#F42237"));
        options.setStatusBarColor(Color.parseColor("#F42237"));
        options.setAllowedGestures(1, 2, 3);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(CropFlags.cropSquare != 1);
        options.setCompressionQuality(100);


        // A crop error is caught here, before the RESULT_OK check, which would otherwise drop it
        // without a message.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showToast(activity, "剪裁出错");
            return;
        }

        // Every other result that is not OK, and request code 7, ends here.
        if (resultCode != Activity.RESULT_OK || requestCode == 7) {
            return;
        }

        switch (requestCode) {
            // Code 4 is the camera path, and the photo URI comes from CameraUriHolder.
            case 4:
                Uri takeUri = CameraUriHolder.getInstance().getUri();
                // compressOnly takes precedence over cropSquare, and each flag is reset to -1 once
                // used so that it applies to one result only.
                if (CropFlags.compressOnly == 1) {
                    CropFlags.compressOnly = -1;
                    compressPhoto(takeUri);
                } else if (CropFlags.cropSquare == 1) {
                    CropFlags.cropSquare = -1;
                    // The source and destination are the same URI, so the crop overwrites the
                    // captured photo.
                    UCrop.of(takeUri, takeUri)
                            .withAspectRatio(1.0f, 1.0f)
                            .withOptions(options)//自定义裁剪的界面
                            .start(getContext(), PhotoPermissionFragment.this);
                } else {
                    UCrop.of(takeUri, takeUri)
                            .withMaxResultSize(800, 800)
                            .withOptions(options)//自定义裁剪的界面
                            .start(getContext(), PhotoPermissionFragment.this);
                }
                break;
            // Code 5 is the picked-image path, and a null data intent is ignored. Crops here write
            // to ImagePicker's crop file rather than to the picked source.
            case 5:
                if (data != null) {
                    Uri selectUri = data.getData();
                    String path = ImagePicker.getCropFile().getPath();
                    if (CropFlags.compressOnly == 1) {
                        CropFlags.compressOnly = -1;
                        // The compress-only branch needs a file path, so the content URI is
                        // resolved through MediaFileUtils and passed to onWithdraw rather than
                        // compressPhoto.
                        onWithdraw(MediaFileUtils.getRealPathFromUri(getContext(), selectUri));
                    } else if (CropFlags.cropSquare == 1) {
                        CropFlags.cropSquare = -1;
                        UCrop.of(selectUri, Uri.parse(path))
                                .withAspectRatio(1.0f, 1.0f)
                                .withOptions(options)
                                .start(getContext(), PhotoPermissionFragment.this);
                    } else {
                        UCrop.of(selectUri, Uri.parse(path))
                                .withMaxResultSize(800, 800)
                                .withOptions(options)
                                .start(getContext(), PhotoPermissionFragment.this);
                    }
                }
                break;

            // On a finished crop, the output URI goes to the registered ON_CROP callback, if there
            // is one.
            case UCrop.REQUEST_CROP:
                final Uri resultUri = UCrop.getOutput(data);
                EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.ON_CROP);
                if (callback != null) {
                    callback.executeCallback(resultUri);
                }
                break;
            case UCrop.RESULT_ERROR:
                ToastUtil.showToast(activity, "剪裁出错");
                break;
        }
    }

    /**
     * Compresses a camera URI with Luban into MediaFileUtils.cameraDir. The filter returns false
     * for an empty path or any path ending in .gif in any letter case (for example PHOTO.GIF), and
     * true otherwise.
     */
    private void compressPhoto(Uri imgUri) {
        Luban.with(activity)
                .load(imgUri)
                .a(2048)
                .b(MediaFileUtils.cameraDir)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(activity, "图片压缩失败");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only a successful compression reaches the SELECT_PHOTO callback; start
                        // is not handled and an error only shows a toast.
                        EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.SELECT_PHOTO);
                        if (callback != null) {
                            callback.executeCallback(file);
                        }
                    }
                }).a();
    }

    /**
     * Uses the same compression setup as compressPhoto but loads a file path instead of a URI. The
     * gallery compress-only branch uses it, and a success reaches the same SELECT_PHOTO callback.
     */
    private void onWithdraw(String path) {
        Luban.with(activity)
                .a(path)
                .a(2048)
                .b(MediaFileUtils.cameraDir)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(activity, "图片压缩失败");
                    }

                    @Override
                    public void onSuccess(File file) {
                        EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.SELECT_PHOTO);
                        if (callback != null) {
                            callback.executeCallback(file);
                        }
                    }
                }).a();
    }
}
