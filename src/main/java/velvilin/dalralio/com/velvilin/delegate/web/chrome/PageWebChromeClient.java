package velvilin.dalralio.com.velvilin.delegate.web.chrome;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the web pages; the WebView's default dialogs, titles and progress apply.
 */
public class PageWebChromeClient extends WebChromeClient {
}
