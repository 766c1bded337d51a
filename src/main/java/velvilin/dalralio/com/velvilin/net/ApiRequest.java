/*
 * Performs one configured HTTP call or file download and passes its outcome to the caller's
 * callbacks. ApiRequestBuilder builds the request, and a verb method (get, post, upload,
 * executeLocal or an alias) picks a RequestMethod. execute then fires the start listener, shows a
 * loading dialog if a style was set, maps the method to a RestService call and enqueues it with a
 * ResultCallback. Parameters live in one static map that all instances share: the constructor
 * fills it and it is cleared after enqueueing.
 */
package velvilin.dalralio.com.velvilin.net;

import android.app.Activity;

import velvilin.dalralio.com.velvilin.net.callback.DownloadStateListener;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.ResultCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.net.download.FileDownloader;
import velvilin.dalralio.com.velvilin.ui.dialog.DialogHelper;
import velvilin.dalralio.com.velvilin.ui.dialog.DialogStyle;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 执行网络请求的具体操作
 */

public class ApiRequest {

    //url
    private final String url;
    //请求参数
    private static final WeakHashMap<String, Object> params = ApiClient.getDefaultParams();
    //开始请求
    private final DownloadStateListener startListener;
    //成功回调
    private final SuccessCallback responseListener;
    //失败回调
    private final FailureCallback errorListener;
    //完成回调
    private final ErrorCallback completeListener;
    //requestbody
    private final RequestBody requestBody;
    //上传或者下载文件
    private final File file;
    //下载文件的标签
    private final String tag;
    //下载文件的标题
    private final String title;
    //下载文件的信息
    private final String message;
    //显示对话框的Activity
    private final Activity activity;
    //对话框样式
    private final DialogStyle dialogStyle;
    //加载提示文字
    private final String loadingText;
    //对话框主题
    private final int dialogTheme;

    /**
     * The parameters are merged into the shared static map, not an instance map. Anything put
     * there by a request that was built but not yet sent goes out with whichever request runs
     * next, and that run then clears it. A null map makes putAll throw NullPointerException.
     */
    public ApiRequest(String url, Map<String,Object>params,String tag, String title, String message, DownloadStateListener startListener, SuccessCallback responseListener, FailureCallback errorListener, ErrorCallback completeListener, RequestBody requestBody, File file, Activity activity, DialogStyle dialogStyle, String loadingText, int dialogTheme) {
        this.url = url;
        this.params.putAll(params);
        this.tag = tag;
        this.title = title;
        this.message = message;
        this.startListener = startListener;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        this.completeListener = completeListener;
        this.requestBody = requestBody;
        this.file = file;
        this.activity = activity;
        this.dialogStyle = dialogStyle;
        this.loadingText = loadingText;
        this.dialogTheme = dialogTheme;
    }

    public static ApiRequestBuilder newBuilder() {
        return new ApiRequestBuilder();
    }

    public static ApiRequestBuilder builder() {
        return newBuilder();
    }


    private void execute(final RequestMethod requestMethod) {
        final RestService service = ApiClient.getService();
        Call<String> call =null;
        if(startListener!=null){
            startListener.onStart();
        }
        // The style is non-null only when the builder's setActivity or one of its aliases was
        // called.
        if (null != dialogStyle) {
            DialogHelper.show(activity, dialogStyle, loadingText, dialogTheme);
        }
        switch (requestMethod){
            case GET:
                call=service.get(url,params);
                break;
            case POST:
                call=service.post(url,params);
                break;
            case POST_RAW:
                 call=service.postRaw(url,requestBody);
                 break;
            case PUT:
                call=service.put(url,params);
                break;
            case PUT_RAW:
                call=service.putRaw(url,requestBody);
                break;
            case DELETE:
                call=service.delete(url,params);
                break;
            case UPLOAD:
                // Wraps the file as a multipart part named "image", using the file's own name as
                // the filename; a null file throws NullPointerException at this point.
                final RequestBody requestBody=RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()),file);
                final MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
                call = ApiClient.getService().upload(url, body);
                break;
            case UPLOADFILES:
                // Builds the same "image" part as UPLOAD, but also sends the shared params with
                // the file.
                final RequestBody requestBody2=RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()),file);
                final MultipartBody.Part body2 = MultipartBody.Part.createFormData("image", file.getName(), requestBody2);
                call = ApiClient.getService().uploadFiles(url, body2,params);
                break;
            default:
                break;
        }
        // The shared map is cleared only when a call was created; if no case matched, call stays
        // null and the entries carry over to the next request.
        if(call!=null){
            call.enqueue(createCallback());
            params.clear();
        }
    }

    /**
     * A new ResultCallback is made for each call and carries the four listeners and the dialog
     * style.
     */
    private Callback<String> createCallback() {
        return new ResultCallback(startListener, responseListener, errorListener, completeListener, dialogStyle);
    }

    /**
     * get
     */
    public final void get() {
        execute(RequestMethod.GET);
    }

    /**
     * post
     */
    public final void post() {
        // With no raw body the params go out as a normal POST. With a raw body the shared map must
        // be empty, or a RuntimeException is thrown before the start listener or the dialog runs.
        if (requestBody == null) {
            execute(RequestMethod.POST);
        } else {
            if (!params.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            execute(RequestMethod.POST_RAW);
        }
    }
    public final void uploadFiles2() {
        execute(RequestMethod.UPLOADFILES);
    }

    /**
     * The file goes with the params (callers send their token with it), as in uploadFiles2.
     */
    public final void upload() {
        execute(RequestMethod.UPLOADFILES);
    }

    /**
     * The other names callers use: execute, request and b (obfuscated) read with GET, send posts.
     */
    public final void execute() {
        get();
    }

    public final void request() {
        get();
    }

    public final void b() {
        get();
    }

    /**
     * Goes through post, so the check on raw body and params applies here too.
     */
    public final void send() {
        post();
    }
    /**
     * 下载文件
     */
    public final void executeLocal() {
        // Downloads skip execute: no loading dialog is shown, and the shared params are not
        // sent, only cleared.
        new FileDownloader(url, startListener, tag,
                title, message, responseListener, errorListener, completeListener).startDownload();
        params.clear();
    }


}
