/*
 * Shows the page behind a scanned code in a WebView. initView reads the "scan_url" argument,
 * configures the WebView, and loads the URL with the user's token in a "token" header. It does so
 * only when the URL starts with the mall prefix and a token exists. Otherwise it hides the WebView
 * and shows the scan-failure layout and title. The back button pops the parent delegate, and
 * onDestroyView stops and destroys the WebView.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ScanPayDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG3 = "ScanPayDelegate";
    /**
     * These view fields are assigned by ScanPayDelegate_ViewBinding, which replaces the initial
     * nulls when binding runs.
     */
    @BindView(2131494413)
    AppCompatTextView mTvTitle = null;
    @BindView(2131494509)
    WebView mWebView = null;
    @BindView(2131493586)
    RelativeLayout mRlScanFail = null;
    /**
     * The scanned URL taken from the fragment arguments; it decides which branch initView takes.
     */
    private String scanUrl;

    @OnClick({2131493318})
    void onBackClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getParentDelegate().pop();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 728, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // getLayout returns Object, so the layout id is handed back as a boxed Integer.
        return Integer.valueOf((int) R.layout.delegate_scan_pay);
    }

    @Override
    public void initView(@Nullable Bundle bundle, View view) {
        if (PatchProxy.proxy(new Object[]{bundle, view}, this, changeQuickRedirect, false, 729, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.scanUrl = getArguments().getString("scan_url");
        LogUtil.logDebug(TAG3, "murl:" + this.scanUrl);
        String token = PersonalInfo.getInstance().getToken();
        // initWebView runs before any loadUrl, so the settings, clients and user agent apply to
        // the first request.
        initWebView();
        // Only URLs with the mall prefix are loaded. A code pointing at any other site goes to the
        // failure branch, and no request is made.
        if (this.scanUrl.startsWith("https://www.shop.example/mall/")) {
            if (!TextUtils.isEmpty(token)) {
                // The token goes out as an extra header on this first load only. Pages reached
                // later through shouldOverrideUrlLoading are loaded without it.
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                this.mWebView.setVisibility(View.VISIBLE);
                this.mTvTitle.setText(R.string.balance_pay_title);
                this.mWebView.loadUrl(this.scanUrl, headers);
            } else {
                this.mWebView.setVisibility(View.GONE);
                this.mRlScanFail.setVisibility(View.VISIBLE);
                this.mTvTitle.setText(R.string.scan_fail);
            }
        } else {
            this.mWebView.setVisibility(View.GONE);
            this.mRlScanFail.setVisibility(View.VISIBLE);
            this.mTvTitle.setText(R.string.scan_fail);
        }
    }

    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Turns JavaScript, DOM storage, automatic image loading and script-opened windows on. It
        // turns form-data saving and universal access from file URLs off.
        WebSettings settings = this.mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // A plain WebChromeClient is set so the page's JavaScript dialogs and progress events have
        // a handler.
        this.mWebView.setWebChromeClient(new WebChromeClient());
        this.mWebView.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 732, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // The URL is loaded in this same WebView and true is returned. Links keep
                // navigating inside this screen instead of being handed to another app.
                webView.loadUrl(url);
                return true;
            }
        });
        // A marker is appended to the existing default user agent rather than replacing it, so the
        // server still receives the WebView's own string.
        this.mWebView.getSettings().setUserAgentString(this.mWebView.getSettings().getUserAgentString() + ";Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.82 VelviLinApp");
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // stopLoading ends any load in progress before destroy releases the WebView. Both happen
        // before the base teardown in super.onDestroyView.
        if (this.mWebView != null) {
            this.mWebView.stopLoading();
            this.mWebView.destroy();
        }
        super.onDestroyView();
        setStatusBarTransparent();
    }
}
