/*
 * A concrete web page fragment: onWithdraw packs the URL into the arguments, and the fragment acts
 * as its own WebViewInitializer. BaseWebFragment therefore builds the WebView from
 * WebViewSettings, a PageWebViewClient and a PageWebChromeClient. The WebView itself serves as the
 * layout, and initView passes the URL to LinkDispatcher for loading.
 */
package velvilin.dalralio.com.velvilin.delegate.web;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velvilin.dalralio.com.velvilin.delegate.VisibilityListener;
import velvilin.dalralio.com.velvilin.delegate.web.chrome.PageWebChromeClient;
import velvilin.dalralio.com.velvilin.delegate.web.client.PageWebViewClient;
import velvilin.dalralio.com.velvilin.delegate.urls.ArgumentKey;
import velvilin.dalralio.com.velvilin.delegate.urls.LinkDispatcher;

public class WebFragment extends BaseWebFragment {

    private VisibilityListener listener = null;

    public static WebFragment onWithdraw(String url) {
        final Bundle args = new Bundle();
        args.putString(ArgumentKey.URL.name(), url);
        final WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before onCreate, because createWebViewClient copies the listener into the client
     * once, when the WebView is built; a later call never reaches that client.
     */
    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getLayout() {
        return getWebView();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View contentView) {
        //noinspection ConstantConditions
        if (getUrl() != null) LinkDispatcher.getInstance().handleLoad(this, getUrl());
    }

    /**
     * Carries the KITKAT requirement of applySettings.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public WebView configureWebView(WebView webView) {
        return new WebViewSettings().applySettings(webView);
    }

    @Override
    public WebViewClient createWebViewClient() {
        final PageWebViewClient client = new PageWebViewClient(this);
        client.setFragment(listener);
        return client;
    }

    @Override
    public WebChromeClient createWebChromeClient() {
        return new PageWebChromeClient();
    }

    @Override
    public WebViewInitializer createInitializer() {
        return this;
    }
}
