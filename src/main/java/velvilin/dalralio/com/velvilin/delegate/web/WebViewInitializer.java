/*
 * The contract BaseWebFragment uses to build its WebView: configureWebView returns the view to
 * keep, and the two factories supply its clients.
 */
package velvilin.dalralio.com.velvilin.delegate.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface WebViewInitializer {
    WebView configureWebView(WebView webView);

    WebViewClient createWebViewClient();

    WebChromeClient createWebChromeClient();
}
