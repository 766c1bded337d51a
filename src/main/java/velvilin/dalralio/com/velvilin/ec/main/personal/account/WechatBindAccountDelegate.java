package velvilin.dalralio.com.velvilin.ec.main.personal.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.HashMap;

/**
 * @describe 微信支付提交delegate
 */

public class WechatBindAccountDelegate extends StatusBarFragment {

    /**
     * Redirect handle for the PatchProxy checks in this class's own methods; each inner class
     * declares its own.
     */
    public static ChangeQuickRedirect patchRedirect16;
    /**
     * True from initView until a pay link is handed off; while it is true onSupportVisible shows
     * no dialog, so the first display of the page does not prompt.
     */
    private boolean awaitingPayResult;
    @BindView(R.id.wb_wechat_bind)
    WebView mWebView = null;
    @BindView(R.id.iv_title_back)
    AppCompatImageView ivBack = null;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.pb_progress_bar)
    ProgressBar progressBar = null;

    /**
     * Non-null only while the confirm dialog is up; onSupportVisible checks it so becoming visible
     * again does not open a second dialog.
     */
    AlertDialog hintDialog = null;

    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect16, false,
                1296, new Class[0], void.class).isSupported) {
            return;
        }
        // getCallback can return null when nothing is registered for a type, so each callback is
        // run only if present.
        EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
        if (eventCallback != null) {
            eventCallback.executeCallback(true);
        }
        // The Handler uses the calling thread's Looper, here the main thread, so WECHAT_BIND fires
        // about 1000 ms after BALANCE and after pop below has already run.
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                        1301, new Class[0], void.class).isSupported) {
                    return;
                }
                EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.WECHAT_BIND);
                if (eventCallback != null) {
                    eventCallback.executeCallback(true);
                }
            }
        }, 1000L);
        getSupportDelegate().pop();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect16, false,
                1297, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The return type is Object, so the layout resource id is boxed.
        return Integer.valueOf(R.layout.delegate_wechat_bind_account);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect16, false,
                1298, new Class[]{Bundle.class, View.class}, void.class).isSupported) {
            return;
        }
        // Reset on every initView so a fresh page starts in the waiting state, with no dialog
        // until a pay link is followed.
        this.awaitingPayResult = true;
        this.ivBack.setVisibility(View.VISIBLE);
        // The fragment must be created with arguments carrying "url" and "title"; if getArguments
        // returns null this line throws.
        String url = getArguments().getString("url");
        this.mTvTitle.setText(getArguments().getString("title"));
        WebSettings webSettings = this.mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts can call dialog.errMsg(text) to raise a toast through DialogBridge.
        this.mWebView.addJavascriptInterface(new DialogBridge(), "dialog");
        this.mWebView.setWebChromeClient(new WebChromeClient() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, patchRedirect, false,
                        1302, new Class[]{WebView.class, String.class, String.class, JsResult.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return super.onJsAlert(view, "", message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, patchRedirect, false,
                        1303, new Class[]{WebView.class, int.class}, void.class).isSupported) {
                    return;
                }
                // At 100 the bar is hidden; below that it shows the current value, e.g. 40 makes
                // the bar visible at 40. The null checks cover callbacks that arrive after unbind
                // has cleared progressBar.
                if (newProgress == 100) {
                    if (WechatBindAccountDelegate.this.progressBar != null) {
                        WechatBindAccountDelegate.this.progressBar.setVisibility(View.GONE);
                    }
                } else if (WechatBindAccountDelegate.this.progressBar != null) {
                    WechatBindAccountDelegate.this.progressBar.setProgress(newProgress);
                    WechatBindAccountDelegate.this.progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        this.mWebView.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect patchRedirect;
            // Fixed Referer sent with every URL this client reloads itself.
            String referer = "https://www.shop.example/pay/";

            @Override // android.webkit.WebViewClient
            @RequiresApi(api = 21)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, patchRedirect, false,
                        1304, new Class[]{WebView.class, WebResourceRequest.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The pay-link prefix is checked before the frame and scheme rules, so it is
                // caught in any frame.
                String url2 = request.getUrl().toString();
                Log.e("WechatBindAccountDelega", "asd=" + url2);
                if (url2.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url2));
                    // Hands the link to whatever app handles it and marks the hand-off, so
                    // onSupportVisible prompts once the user returns; returning true keeps the
                    // WebView from trying to load the custom scheme.
                    WechatBindAccountDelegate.this.startActivity(intent);
                    WechatBindAccountDelegate.this.awaitingPayResult = false;
                    return true;
                }
                // Subframe navigations return false so the WebView loads them itself, without the
                // extra header.
                if (!request.isForMainFrame()) {
                    return false;
                }
                String scheme = request.getUrl().getScheme();
                // Other non-http(s) schemes in the main frame go to an external app; if none can
                // handle it the exception is only logged, and true is returned either way so the
                // WebView never loads them.
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    try {
                        WechatBindAccountDelegate.this.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        Log.e("WechatBindAccountDelega", "no handler for " + url2);
                    }
                    return true;
                }
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", this.referer);
                // Every other main-frame http(s) URL is reloaded here with the Referer header.
                // Returning true stops the WebView from also loading it without that header.
                view.loadUrl(url2, extraHeaders);
                return true;
            }

            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView view, String url2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url2}, this, patchRedirect, false,
                        1305, new Class[]{WebView.class, String.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (url2.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url2));
                    WechatBindAccountDelegate.this.startActivity(intent);
                    WechatBindAccountDelegate.this.awaitingPayResult = false;
                    return true;
                }
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", this.referer);
                view.loadUrl(url2, extraHeaders);
                return true;
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (PatchProxy.proxy(new Object[]{view, handler, error}, this, patchRedirect, false,
                        1306, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, void.class).isSupported) {
                    return;
                }
                // Any certificate error cancels that load; no page is shown for it and no prompt
                // is raised.
                handler.cancel();
            }
        });
        // Loading starts only after both clients and the bridge are in place, so the first page
        // already uses them.
        this.mWebView.loadUrl(url);
    }

    // Back from the WeChat app: ask the user to confirm the payment finished
    @Override
    public void onSupportVisible() {
        AppCompatTextView cancelView;
        View lineView;
        AppCompatTextView confirmView;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect16, false,
                1299, new Class[0], void.class).isSupported) {
            return;
        }
        super.onSupportVisible();
        // Prompts only after a pay link was followed and when no dialog is already up; on the
        // first visibility the flag is still true, so nothing is shown.
        if (!this.awaitingPayResult && this.hintDialog == null) {
            this.hintDialog = DialogUtils.showFullWidthDialog(this.activity, R.layout.info_hints_layout, 17);
            ((AppCompatTextView) this.hintDialog.findViewById(R.id.tv_hints_title)).setText("请确认微信支付是否已完成");
            cancelView = this.hintDialog.findViewById(R.id.tv_hints_cancel);
            lineView = this.hintDialog.findViewById(R.id.view_line);
            confirmView = this.hintDialog.findViewById(R.id.tv_hints_confirm);
            // Hiding the cancel button and its divider leaves confirm as the dialog's only button.
            cancelView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            confirmView.setText("已完成支付");
            confirmView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false,
                            1307, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // Dismissing and then clearing the field lets a later onSupportVisible open a
                    // new dialog; the fragment is then popped after the same callback sequence as
                    // the back button.
                    if (WechatBindAccountDelegate.this.hintDialog != null) {
                        WechatBindAccountDelegate.this.hintDialog.dismiss();
                    }
                    WechatBindAccountDelegate.this.hintDialog = null;
                    EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                    if (eventCallback != null) {
                        eventCallback.executeCallback(true);
                    }
                    new Handler().postDelayed(new Runnable() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                                    1308, new Class[0], void.class).isSupported) {
                                return;
                            }
                            EventCallback eventCallback2 = CallbackRegistry.getInstance().getCallback(CallbackType.WECHAT_BIND);
                            if (eventCallback2 != null) {
                                eventCallback2.executeCallback(true);
                            }
                        }
                    }, 1000L);
                    WechatBindAccountDelegate.this.getSupportDelegate().pop();
                }
            });
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect16, false,
                1300, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same callback sequence as onBackClick, but the pop is left to
        // super.onBackPressedSupport, whose return value decides whether the back press is
        // consumed.
        EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
        if (eventCallback != null) {
            eventCallback.executeCallback(true);
        }
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                        1309, new Class[0], void.class).isSupported) {
                    return;
                }
                EventCallback eventCallback2 = CallbackRegistry.getInstance().getCallback(CallbackType.WECHAT_BIND);
                if (eventCallback2 != null) {
                    eventCallback2.executeCallback(true);
                }
            }
        }, 1000L);
        return super.onBackPressedSupport();
    }

    public class DialogBridge {
        public static ChangeQuickRedirect patchRedirect;

        @JavascriptInterface
        public void errMsg(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false,
                    1310, new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            // Shows the page-supplied message as a toast on the hosting activity.
            ToastUtil.showToast(WechatBindAccountDelegate.this.activity, message);
        }
    }
}
