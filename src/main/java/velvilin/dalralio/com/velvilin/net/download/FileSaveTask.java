/*
 * Background task that writes a downloaded response body to a file. Then, on the UI thread, it
 * reports the file's parent directory to the success listener, signals onFinish and opens the
 * system package installer for the file. doInBackground delegates to saveResponse and
 * onPostExecute to handleSavedFile. The params array carries name, path hint, body and extension,
 * in that order.
 */
package velvilin.dalralio.com.velvilin.net.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.util.Log;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.net.callback.DownloadStateListener;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.media.MediaFileUtils;

import java.io.File;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class FileSaveTask extends AsyncTask<Object,Void,File> {
    private final DownloadStateListener cancelListener;
    private final SuccessCallback successListener;

    public FileSaveTask(DownloadStateListener cancelListener, SuccessCallback successListener) {
        this.cancelListener = cancelListener;
        this.successListener = successListener;
    }

    /**
     * With no extension, the stream is decoded as a bitmap and stored through
     * MediaFileUtils.saveBitmap. Otherwise the raw stream is handed to copyStreamWithProgress
     * together with the body's content length. For example, a null key with extension "apk" is
     * passed on as name down_load with extension apk.
     */
    public File saveResponse(Object... params){
        final String key = (String) params[0];
        final String pthHint = (String) params[1];
        final ResponseBody body = (ResponseBody) params[2];
        final String extension = (String) params[3];
        final InputStream inputStream = body.byteStream();
        String fileName = key;
        // A null or empty name falls back to down_load, so the copy step always receives a
        // non-empty name.
        if (fileName == null || "".equals(fileName)){
            fileName = "down_load";
        }
        if (extension == null || "".equals(extension)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // The body is closed after decoding because the bitmap has already consumed the whole
            // stream.
            body.close();
            File filesDir = MediaFileUtils.saveBitmap(bitmap, "velvilin", 100);
            return filesDir;
        }
        if (pthHint == null || "".equals(pthHint)){
        }
        return MediaFileUtils.copyStreamWithProgress(body.contentLength(), inputStream, fileName, extension);
    }

    /**
     * Reports file.getParent(), the containing directory rather than the file path itself, then
     * ends the listener's download state before the installer is launched.
     */
    public void handleSavedFile(File file){
        super.onPostExecute(file);
        if (successListener != null){
            successListener.onSuccess(file.getParent());
        }
        if (cancelListener != null){
            cancelListener.onFinish();
        }
        // installApk logs and returns early when the path does not exist, and it logs any
        // exception instead of throwing, so this call never interrupts the UI thread.
        installApk(file.getPath());
    }

    @Override
    public File doInBackground(Object[] params) {
        return saveResponse(params);
    }

    @Override
    public void onPostExecute(File file) {
        handleSavedFile(file);
    }

    /**
     * 调用系统安装APK的方法
     * @param filePath APK文件的完整路径
     */
    private void installApk(String filePath) {
        try {
            // 获取应用上下文
            Context appContext = ConfigFacade.getAppContext();

            // 创建文件并校验存在性
            File apkFile = new File(filePath);
            if (!apkFile.exists()) {
                // 文件不存在，打印日志并终止操作
                Log.e("ContentValues", "InstallApk APK 文件不存在: " + filePath);
                return;
            }

            // 处理 Android 7.0+ 文件访问权限（FileProvider）
            Uri apkUri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // Android 7.0+ 需通过 FileProvider 生成 Uri
                apkUri = FileProvider.getUriForFile(
                        appContext,
                        appContext.getPackageName() + ".fileprovider",
                        apkFile
                );
            } else {
                // Android 7.0 以下直接生成 Uri
                apkUri = Uri.fromFile(apkFile);
            }

            // 创建安装意图
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 授予临时读取权限（对应 Intent.FLAG_GRANT_READ_URI_PERMISSION）
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 添加 Context 所需的 flag（对应 Intent.FLAG_ACTIVITY_NEW_TASK）
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 设置数据和 APK 类型
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            // 启动安装界面
            appContext.startActivity(intent);

        } catch (Exception e) {
            // 捕获异常并打印日志（对应 Log.e + e.printStackTrace）
            Log.e("ContentValues", "InstallApk 安装失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
