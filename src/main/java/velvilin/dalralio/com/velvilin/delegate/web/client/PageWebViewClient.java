/*
 * Routes the WebView's navigation and page-load events. Both URL-loading overloads pass the link
 * to LinkDispatcher with the host fragment, and the returned boolean decides whether the WebView
 * loads it itself. Page start and page finish notify an optional VisibilityListener.
 */
package velvilin.dalralio.com.velvilin.delegate.web.client;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.delegate.VisibilityListener;
import velvilin.dalralio.com.velvilin.delegate.web.BaseWebFragment;
import velvilin.dalralio.com.velvilin.delegate.urls.LinkDispatcher;

public class PageWebViewClient extends WebViewClient {

    private static final Handler handler = ConfigFacade.getMainHandler();
    /**
     * Optional; while it is null, page start and finish notify no one.
     */
    private VisibilityListener fragment = null;

    private final BaseWebFragment host;

    public PageWebViewClient(BaseWebFragment host) {
        this.host = host;
    }

    public void setFragment(VisibilityListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A true result from dispatch stops the WebView from loading the link; false lets the
        // WebView load it.
        return LinkDispatcher.getInstance().dispatch(host, request.getUrl().toString());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Older platform versions call this String overload; it routes links the same way as the
        // request overload.
        return LinkDispatcher.getInstance().dispatch(host, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A load start sends onVisible, and its finish later sends onInvisible.
        if (fragment != null) fragment.onVisible();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment != null) fragment.onInvisible();
    }
}
