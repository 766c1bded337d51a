/*
 * Hosts a web page in a fragment: initView reads a title and a URL from the arguments, sets up a
 * WebView and loads the URL, while a progress bar tracks the load. When the page asks for files,
 * openFileChooser offers a gallery pick or a camera shot. onActivityResult routes the result to a
 * single-file or multi-file handler, which compresses the image into a new file and hands its Uri
 * back to the page's pending callback. Tel links and links on port 808 leave the WebView for an
 * external app, and the WebView is torn down with the view.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.media.MediaFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * 上架商品
 */
public class UploadGoodsDelegate extends StatusBarFragment {

    /**
     * Both views are assigned by UploadGoodsDelegate_ViewBinding and set back to null on unbind,
     * which is why the progress callback checks progressBar for null.
     */
    @BindView(R.id.tv_business_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.pb_progress_bar)
    ProgressBar progressBar = null;
    /**
     * Page address taken from the "url" argument in initView and loaded once by initWebView.
     */
    private String url;
    private WebView webView;

    /**
     * File URI created by openFileChooser before each chooser launch; the camera writes there, and
     * the handlers both broadcast it to the media scanner and compress it on the camera path.
     */
    private Uri captureUri;//拍照上传是临时的
    /**
     * Pending page callback; whichever callback is non-null picks the handler in onActivityResult,
     * and each handler answers once, with null on cancel or failure, then clears it so the page
     * can ask again.
     */
    private ValueCallback<Uri[]> filePathCallback;//选择多个文件
    private ValueCallback<Uri> singleFilePathCallback;//选择单个文件
    /**
     * Tags the chooser launch so onActivityResult ignores results from other requests.
     */
    private int fileChooserRequestCode = 1234;

    @OnClick(R.id.iv_business_back)
    void onBackClick() {
        this.getSupportDelegate().l();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_goods_upload;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        //设置键盘弹出方式
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Precondition: arguments carrying "title" and "url"; with no arguments the getString
        // calls fail with a NullPointerException.
        Bundle bundle = this.getArguments();
        String title = bundle.getString("title");
        url = bundle.getString("url");
        mTvTitle.setText(title);
        webView = rootView.findViewById(R.id.web_view);
        // Must run after webView is found, since initWebView uses it straight away.
        initWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cleanUp();
    }

    /**
     * The WebView goes with the page's view: it is detached and destroyed here, and onDestroy then
     * finds the field null.
     */
    private void cleanUp() {
        if (webView != null) {
            // Clients are detached before destroy so no page callback reaches this fragment after
            // its views are gone.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        //支持手动调整屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        //允许访问和使用来自你的应用程序的各种数据
        settings.setAllowContentAccess(true);
        //设置是否允许访问文件数据
        settings.setAllowFileAccess(true);
        //禁止文件URL中的JavaScript访问其他文件或任意来源
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //是否支持JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // Link loads go through UrlOverrideClient, so taps inside the page stay in this WebView
        // unless they are tel or port-808 links.
        webView.setWebViewClient(new UrlOverrideClient());
        LogUtil.logError("UploadGoodsDelegate", "url===" + url);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is complete and the bar is hidden; any lower value shows the bar
                // at that percentage. The null checks cover callbacks that arrive after the views
                // were unbound.
                if (newProgress == 100) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                //多个文件选取
                UploadGoodsDelegate.this.filePathCallback = filePathCallback;
                UploadGoodsDelegate.this.openFileChooser();
                return true;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The single-file callback is checked first; if neither callback is pending, the user only
        // sees an error toast.
        if (requestCode == fileChooserRequestCode) {
            if (singleFilePathCallback != null) {
                //单个文件
                handleSingleFileResult(resultCode, data);
            } else if (filePathCallback != null) {
                //多个文件
                handleMultiFileResult(resultCode, data);
            } else {
                ToastUtil.showToast(activity, "发生错误");
            }
        }

    }

    /**
     * 处理单文件结果
     */
    private void handleSingleFileResult(int resultCode, Intent data) {
        // Any non-OK result, such as a cancelled chooser, still answers the callback with null so
        // the page is not left waiting.
        if (AppCompatActivity.RESULT_OK == resultCode) {
            scanMediaFile();
            // A null intent is taken as the camera case, where the photo is at captureUri instead
            // of in the returned data.
            if (data != null) {
                //文件浏览器返回（相册）
                Uri result = data.getData();
                // The picked image is re-encoded into a new file; compressPhoto yields null when
                // that fails, and the page then receives null.
                result = compressPhoto(result);
                if (result != null) {
                    singleFilePathCallback.onReceiveValue(result);
                } else {
                    singleFilePathCallback.onReceiveValue(null);
                }
            } else {
                //照相机返回
                Uri result = compressPhoto(captureUri);
                singleFilePathCallback.onReceiveValue(result);
            }
        } else {
            singleFilePathCallback.onReceiveValue(null);
        }
        // Cleared so a later result is not routed to a callback that has already been answered.
        singleFilePathCallback = null;
    }

    /**
     * 处理多文件结果
     */
    private void handleMultiFileResult(int resultCode, Intent data) {
        if (AppCompatActivity.RESULT_OK == resultCode) {
            scanMediaFile();
            if (data != null) {
                //文件浏览器返回（相册）
                Uri result = data.getData();
                result = compressPhoto(result);
                if (result != null) {
                    // The multi-file callback expects an array, so the one chosen image is wrapped
                    // in a one-element array; a camera shot is wrapped the same way below.
                    Uri[] results = new Uri[]{result};
                    for (Uri uri : results) {
                    }
                    filePathCallback.onReceiveValue(results);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            } else {
                //照相机返回
                Uri result = compressPhoto(captureUri);
                filePathCallback.onReceiveValue(result != null ? new Uri[]{result} : null);
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    /**
     * 检索相册
     */
    private void scanMediaFile() {
        // Broadcasts captureUri even when the image came from the gallery, so the media scanner
        // indexes any photo the camera may have written there.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(captureUri);
        activity.sendBroadcast(mediaScanIntent);
    }

    /**
     * 压缩图片
     */
    private Uri compressPhoto(Uri uri) {
        // Decodes the source Uri, writes the bitmap as a JPEG named with the current milliseconds
        // under the camera directory's velvilin folder, and returns a Uri for that new file; an
        // IOException is printed and becomes null.
        try {
            final Bitmap bmp = MediaFileUtils.decodeBitmapFromUri(activity, uri);
            final File file = MediaFileUtils.compressBitmapToFile(bmp, 100, MediaFileUtils.cameraDir + "/velvilin", "goods_image"
                    + System.currentTimeMillis() + ".jpg");
            return MediaFileUtils.getImageUriFromFile(activity, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    private void openFileChooser() {
        // A fresh target in the public Pictures directory is built before every launch, named to
        // the second on a 12-hour clock (hh), so the camera saves there and the result handlers
        // know where to look.
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        captureUri = Uri.fromFile(new File(path + fileName));

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);

        Intent chooserIntent = Intent.createChooser(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "选择相册或相机");
        // Adds the camera capture as an extra choice next to the apps that handle the gallery pick
        // intent.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
        startActivityForResult(chooserIntent, fileChooserRequestCode);
    }

    private class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL starting with "tel" after trimming is handed to the system to dial.
            if (url.trim().startsWith("tel")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (url.lastIndexOf(":") < url.lastIndexOf("/")
                    && url.substring(url.lastIndexOf(":") + 1, url.lastIndexOf("/")).equals
                    ("808")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else {
                // Every other URL is loaded in this same WebView; the true returned below stops
                // the WebView's default handling, since the load was already started here.
                view.loadUrl(url);
            }
            return true;
        }
    }
}
