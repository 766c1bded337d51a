/*
 * Collects the settings for one ApiRequest through chained setters and hands them over in build.
 * Many methods are aliases that forward to the main setters, so several names write the same field
 * and the last call wins. Parameters go into a map copied from ApiClient's defaults when the
 * builder is created; build passes that map to ApiRequest, which merges it into its shared static
 * map. Download naming reuses existing fields: name splits into tag and message, and dir sets
 * title.
 */
package velvilin.dalralio.com.velvilin.net;

import android.app.Activity;

import velvilin.dalralio.com.velvilin.net.callback.DownloadStateListener;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.dialog.DialogStyle;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

/**
 * 构建网络请求
 */

public class ApiRequestBuilder {
    //url
    private String url = null;
    //请求参数
    private final WeakHashMap<String, Object> defaultParams = new WeakHashMap<>(ApiClient.getDefaultParams());
    //开始请求
    private DownloadStateListener startListener = null;
    //成功回调
    private SuccessCallback responseListener = null;
    //失败回调
    private FailureCallback errorListener = null;
    //完成回调
    private ErrorCallback completeListener = null;
    //requestbody
    private RequestBody requestBody = null;
    //上传或者下载文件
    private File file = null;
    //下载文件的标签
    private String tag = null;
    //下载文件的标题
    private String title = null;
    //下载文件的信息
    private String message = null;
    //显示对话框的Activity
    private Activity activity = null;
    //对话框样式
    private DialogStyle dialogStyle = null;
    //加载提示文字
    private String loadingText = null;
    //对话框主题
    private int dialogTheme = -1;

    /**
     * Package-private, so code outside this package gets builders from ApiRequest.newBuilder or
     * ApiRequest.builder.
     */
    ApiRequestBuilder() {
    }

    /**
     * 设置url
     */
    public final ApiRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public final ApiRequestBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }
    /**
     * 添加一组参数
     */
    public final ApiRequestBuilder addParams(WeakHashMap<String, Object> params) {
        // Writes into this builder's own map, which starts as a copy of ApiClient's defaults.
        // Entries stay with this builder and the request it builds.
        defaultParams.putAll(params);
        return this;
    }


    /**
     * 添加一个参数
     */
    public final ApiRequestBuilder addParam(String param, Object value) {
        // Same per-builder map; a repeated key overwrites the earlier value.
        defaultParams.put(param, value);
        return this;
    }

    /**
     * 回调响应
     */
    public final ApiRequestBuilder setResponseListener(SuccessCallback responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    /**
     * 请求完成
     */
    public final ApiRequestBuilder setCompleteListener(ErrorCallback completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    /**
     * 请求错误
     */
    public final ApiRequestBuilder setErrorListener(FailureCallback errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * 设置文件
     */
    public final ApiRequestBuilder setFile(File file) {
        this.file = file;
        return this;
    }

    /**
     * Only creates the File object and does not check that it exists; a null path throws
     * NullPointerException in the File constructor.
     */
    public final ApiRequestBuilder setFilePath(String filePath) {
        this.file = new File(filePath);
        return this;
    }

    public final ApiRequestBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 设置Activity,启用默认的dialogStyle.LOADING
     */
    public final ApiRequestBuilder setActivity(Activity activity) {
        // Turns on the LOADING dialog with fixed text and theme -1, replacing any earlier style.
        // Only this method and its aliases set these three fields, so a dialog appears exactly
        // when an Activity was given.
        this.activity = activity;
        this.dialogStyle = DialogStyle.LOADING;
        this.loadingText = "加载中...";
        this.dialogTheme = -1;
        return this;
    }

    /**
     * Passes this builder's own parameter map.
     */
    public final ApiRequest build() {
        // startListener and requestBody keep their null defaults because no method here sets them,
        // so post always takes the form-params path. Calling build twice merges the same params
        // into the shared map twice.
        return new ApiRequest(url,defaultParams, tag, title, message, startListener, responseListener, errorListener, completeListener, requestBody, file, activity, dialogStyle, loadingText, dialogTheme);
    }

    // The names the callers use for the setters above
    public final ApiRequestBuilder url(String url) { return setUrl(url); }
    public final ApiRequestBuilder params(String param, Object value) { return addParam(param, value); }
    public final ApiRequestBuilder param(String param, Object value) { return addParam(param, value); }
    public final ApiRequestBuilder addParams(String param, Object value) { return addParam(param, value); }
    public final ApiRequestBuilder params(WeakHashMap<String, Object> params) { return addParams(params); }
    public final ApiRequestBuilder setParams(WeakHashMap<String, Object> params) { return addParams(params); }
    public final ApiRequestBuilder success(SuccessCallback callback) { return setResponseListener(callback); }
    public final ApiRequestBuilder onSuccess(SuccessCallback callback) { return setResponseListener(callback); }
    public final ApiRequestBuilder setSuccessCallback(SuccessCallback callback) { return setResponseListener(callback); }
    /**
     * error and its aliases set completeListener, the ErrorCallback, while failure and its aliases
     * set errorListener, the FailureCallback, so each alias goes by its callback type.
     */
    public final ApiRequestBuilder error(ErrorCallback callback) { return setCompleteListener(callback); }
    public final ApiRequestBuilder onError(ErrorCallback callback) { return setCompleteListener(callback); }
    public final ApiRequestBuilder setErrorCallback(ErrorCallback callback) { return setCompleteListener(callback); }
    /**
     * Stores the completion callback and returns the builder; it sends nothing.
     */
    public final ApiRequestBuilder execute(ErrorCallback callback) { return setCompleteListener(callback); }
    public final ApiRequestBuilder failure(FailureCallback callback) { return setErrorListener(callback); }
    public final ApiRequestBuilder onFailure(FailureCallback callback) { return setErrorListener(callback); }
    public final ApiRequestBuilder setFailureCallback(FailureCallback callback) { return setErrorListener(callback); }
    public final ApiRequestBuilder file(File file) { return setFile(file); }
    public final ApiRequestBuilder file(String filePath) { return setFilePath(filePath); }
    /**
     * activity, context and loader all go through setActivity, so each of them also turns on the
     * loading dialog.
     */
    public final ApiRequestBuilder activity(Activity activity) { return setActivity(activity); }
    public final ApiRequestBuilder context(Activity activity) { return setActivity(activity); }
    public final ApiRequestBuilder loader(Activity activity) { return setActivity(activity); }
    // Obfuscated names (MessageDelegate): a(url), a(key, value), a(callback), a() = build
    public final ApiRequestBuilder a(String url) { return setUrl(url); }
    /**
     * These overloads of a differ only by argument type, so a bare null argument needs a cast to
     * choose one.
     */
    public final ApiRequestBuilder a(String param, Object value) { return addParam(param, value); }
    public final ApiRequestBuilder a(SuccessCallback callback) { return setResponseListener(callback); }
    public final ApiRequestBuilder a(ErrorCallback callback) { return setCompleteListener(callback); }
    public final ApiRequestBuilder a(FailureCallback callback) { return setErrorListener(callback); }
    public final ApiRequest a() { return build(); }

    /**
     * 下载文件名: "velvilin.apk" saves as file "velvilin" with extension "apk"
     */
    public final ApiRequestBuilder name(String name) {
        // Splits at the last dot, so "report.v2.pdf" has its dot at index 9 and gives tag
        // "report.v2" and message "pdf". "readme" gives tag "readme" and message null. This
        // overwrites any earlier setTag or setMessage, and a null name throws
        // NullPointerException.
        final int dot = name.lastIndexOf('.');
        this.tag = dot < 0 ? name : name.substring(0, dot);
        this.message = dot < 0 ? null : name.substring(dot + 1);
        return this;
    }

    /**
     * 下载目录
     */
    public final ApiRequestBuilder dir(String dir) {
        // Stored in title, which build passes on as the title argument; no other method here sets
        // title.
        this.title = dir;
        return this;
    }

}
