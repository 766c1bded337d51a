/*
 * Keeps one WebView per fragment instance, built in onCreate through the initializer that
 * createInitializer returns. That initializer configures the view and supplies its view and chrome
 * clients, and a JsBridge bound to this fragment is exposed to page scripts. The webViewReady flag
 * tracks whether a view hierarchy currently exists: it is set when the WebView is built and on
 * each onCreateView, cleared in onDestroyView, and while it is false getWebView returns null.
 * Pause and resume are forwarded to the WebView, and onDestroy destroys it and clears the field.
 */
package velvilin.dalralio.com.velvilin.delegate.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.urls.ArgumentKey;

public abstract class BaseWebFragment extends StatusBarFragment implements WebViewInitializer {

    @Nullable
    private WebView webView = null;
    @NonNull
    private final ReferenceQueue<WebView> webViewQueue = new ReferenceQueue<>();
    @Nullable private String url = null;
    /**
     * Read by getWebView, so callers get null between onDestroyView and the next onCreateView.
     */
    private boolean webViewReady = false;
    /**
     * Stays null until setParent is called; getParent then substitutes this fragment.
     */
    private StatusBarFragment parent = null;

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URL must be in the arguments under ArgumentKey.URL before onCreate runs, as
        // WebFragment.onWithdraw arranges; a fragment created without arguments fails here.
        url = getArguments().getString(ArgumentKey.URL.name());
        setupWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        } else {
            final WebViewInitializer iniMethod = createInitializer();
            if (iniMethod == null) {
                // A subclass must return an initializer; WebFragment returns itself.
                throw new NullPointerException("Initializer is null!");
            }
            final Context context = getContext();
            final WeakReference<WebView> webViewRef = new WeakReference<>(new WebView(context), webViewQueue);
            webView = webViewRef.get();
            //noinspection ConstantConditions
            webView = iniMethod.configureWebView(webView);
            webView.setWebViewClient(iniMethod.createWebViewClient());
            webView.setWebChromeClient(iniMethod.createWebChromeClient());
            // Page scripts reach JsBridge.event through a global object named "JsBridge".
            webView.addJavascriptInterface(JsBridge.forHost(this), "JsBridge");
            webViewReady = true;
        }
    }

    public void setParent(StatusBarFragment parent) {
        this.parent = parent;
    }

    // Falls back to this fragment when no parent has been set.
    public StatusBarFragment getParent() {
        if (parent == null) {
            parent = this;
        }
        return parent;
    }

    public WebView getWebView() {
        if (webView == null) {
            throw new NullPointerException("webView is null");
        }
        // Throws before onCreate and after onDestroy, when no WebView exists.
        return webViewReady ? webView : null;
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    // A view made again (back from the back stack) shows the same WebView, ready once more.
    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webViewReady = webView != null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView itself survives; only the flag drops until the view is created again.
        webViewReady = false;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            // Clearing the field makes later pause and resume calls skip the WebView and
            // getWebView throw.
            webView = null;
        }
    }

    public abstract WebViewInitializer createInitializer();

    public String getUrl() {
        // Throws instead of returning null, so callers such as JsBridge always receive a URL.
        if (url == null){
            throw new NullPointerException("url is null");
        }
        return url;
    }
}
