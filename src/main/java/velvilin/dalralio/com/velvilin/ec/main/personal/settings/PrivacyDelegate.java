/*
 * A fragment that shows a web page under a title bar. initView takes the page URL and the title
 * text from the fragment arguments, sets the title, starts loading the URL and attaches a
 * WebViewClient that keeps main-frame navigations in the same WebView. The back icon hands control
 * to the parent delegate, and onDestroyView calls setStatusBarTransparent() after the normal
 * teardown.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.urls.ArgumentKey;
import velvilin.dalralio.com.velvilin.ec.R;

public class PrivacyDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.wb_provacy)
    WebView mWebView = null;
    /**
     * Set from the arguments in initView and not changed after that.
     */
    private String url;

    @OnClick(R.id.iv_title_back)
    void onBackClickListener() {
        // Each method below first offers an installed patch the call. When it reports isSupported,
        // the body is skipped and the patch's result, if any, is returned.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3331, new Class[0], void.class).isSupported) {
            return;
        }
        getParentDelegate().l();
    }

    @Override
    public Object getLayout() {
        // Returns a layout resource id boxed as Object, which the base class then uses to inflate
        // the view.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3332, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_privacy;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 3333, new Class[]{Bundle.class, View.class}, void.class).isSupported) {
            return;
        }
        // The fragment must have arguments set before initView runs: the URL under
        // ArgumentKey.URL.name() and the title under "delegate_title". A missing key gives null.
        final Bundle bundle = getArguments();
        url = bundle.getString(ArgumentKey.URL.name());
        final String title = bundle.getString("delegate_title");
        mTvTitle.setText(title);
        // Loading starts before the client is attached, and the client handles navigations from
        // then on.
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect patchRedirect;

            // This overload exists only from API 21. It loads every main-frame URL into this same
            // WebView and returns true to mark the request handled; sub-frames load in place.
            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, patchRedirect, false, 3335, new Class[]{WebView.class, WebResourceRequest.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (!request.isForMainFrame()) {
                    return false;
                }
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3334, new Class[0], void.class).isSupported) {
            return;
        }
        // The base teardown runs first, then setStatusBarTransparent() is called.
        super.onDestroyView();
        setStatusBarTransparent();
    }
}
