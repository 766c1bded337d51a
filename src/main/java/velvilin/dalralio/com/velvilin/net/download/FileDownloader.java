/*
 * Starts an asynchronous download through the shared ApiClient service and hands a successful body
 * to a FileSaveTask, which writes it on the thread pool. The start listener gets onStart before
 * the request is queued and is also given to the save task, which calls its onFinish once saving
 * completes. HTTP errors go to the error listener with code and message, and network failures go
 * to the failure listener.
 */
package velvilin.dalralio.com.velvilin.net.download;

import android.os.AsyncTask;

import velvilin.dalralio.com.velvilin.net.ApiClient;
import velvilin.dalralio.com.velvilin.net.callback.DownloadStateListener;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;

import java.util.WeakHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载文件工具类
 *
 */
public class FileDownloader {
    private final String url;
    private final DownloadStateListener startListener;
    private final String fileName;
    private final String pathHint;
    private final String fileExtension;
    private final SuccessCallback successListener;
    private final FailureCallback failureListener;
    private final ErrorCallback errorListener;
    /**
     * Default parameter map taken from ApiClient and sent with every download request; because it
     * is static, it is fetched once, when the class loads.
     */
    private static final WeakHashMap<String, Object> cache = ApiClient.getDefaultParams();

    public FileDownloader(String url, DownloadStateListener startListener, String fileName, String pathHint,
                   String fileExtension, SuccessCallback successListener,
                   FailureCallback failureListener, ErrorCallback errorListener) {
        this.url = url;
        this.startListener = startListener;
        this.fileName = fileName;
        this.pathHint = pathHint;
        this.fileExtension = fileExtension;
        this.successListener = successListener;
        this.failureListener = failureListener;
        this.errorListener = errorListener;
    }

    public final void startDownload(){
        if (startListener != null){
            startListener.onStart();
        }

        Call<ResponseBody> call = ApiClient.getService().download(url, cache);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    final ResponseBody responseBody = response.body();

                    final FileSaveTask saveTask = new FileSaveTask(startListener, successListener);
                    // The arguments follow the positional order that FileSaveTask.saveResponse
                    // casts them in (name, path hint, body, extension), so reordering them breaks
                    // those casts at runtime.
                    saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,fileName,pathHint,responseBody,fileExtension);
                    // This check runs right after scheduling, so onFinish fires here only if the
                    // task is already cancelled; otherwise the task reports completion itself
                    // after saving.
                    if (saveTask.isCancelled()){
                        if (startListener != null){
                            startListener.onFinish();
                        }
                    }
                }else if (errorListener != null){
                    errorListener.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (failureListener != null){
                    failureListener.onFailure();
                }
            }
        });
    }
}
