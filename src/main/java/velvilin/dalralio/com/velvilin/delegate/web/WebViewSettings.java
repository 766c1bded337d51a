/*
 * Applies one fixed configuration to a WebView and returns the same instance. JavaScript, DOM
 * storage, database and app cache are turned on, while zoom and scroll bars are turned off. Long
 * presses are consumed, and file and content access are allowed.
 */
package velvilin.dalralio.com.velvilin.delegate.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSettings {

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("SetJavaScriptEnabled")
    public WebView applySettings(WebView webView) {
        // This setter is static, so remote debugging is enabled for every WebView in the process,
        // not only this one.
        WebView.setWebContentsDebuggingEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setDrawingCacheEnabled(true);
        // Returning true marks each long press as handled, so the WebView's own long-press
        // behaviour never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // The suffix is appended with no separator, so a user agent ending in "Safari/537.36"
        // becomes "Safari/537.36Velvilin".
        settings.setUserAgentString(settings.getUserAgentString() + "Velvilin");

        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);

        // NOTE: AllowFileAccess has some security problem
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_DEFAULT lets HTTP cache headers decide whether the cache or the network is used.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        return webView;
    }

}
