/*
 * Routes URLs for web fragments through one shared instance. dispatch is the decision step: it
 * either starts the dialer or opens a new web fragment through the parent fragment. handleLoad
 * loads a URL into a fragment's own WebView, using loadUrlOrAsset to choose between an asset path
 * and a direct load, with every load ending in loadUrl.
 */
package velvilin.dalralio.com.velvilin.delegate.urls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.web.BaseWebFragment;
import velvilin.dalralio.com.velvilin.delegate.web.WebFragment;

public class LinkDispatcher {
    public static ChangeQuickRedirect redirect;

    /**
     * The holder class defers creating the instance until getInstance first reaches it, and Java
     * class initialization creates it once.
     */
    private static final class DispatcherHolder {
        private static final LinkDispatcher instance = new LinkDispatcher();
    }

    public static LinkDispatcher getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, redirect, true, 223, new Class[0], LinkDispatcher.class);
        if (result.isSupported) {
            return (LinkDispatcher) result.result;
        } else {
            return DispatcherHolder.instance;
        }
    }

    /**
     * Always reports the URL as handled. A URL starting with "tel:" opens the dialer. Any other URL
     * is wrapped in a new WebFragment and handed to the parent's fragment delegate.
     */
    public final boolean dispatch(BaseWebFragment web, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{web, url}, this, redirect, false, 224, new Class[]{BaseWebFragment.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // This matches "tel:" only as a prefix. The whole URL
            // becomes the dial data.
            if (url.startsWith("tel:")) {
                dialNumber(web.getContext(), url);
                return true;
            } else {
                // web must have a parent fragment here, since its fragment delegate is used
                // without a null check.
                StatusBarFragment parent = web.getParent();
                WebFragment delegate = WebFragment.onWithdraw(url);
                parent.getFragmentDelegate().a(delegate);
                return true;
            }
        }
    }

    /**
     * Every load path ends here. A null WebView throws with a message rather than failing inside
     * loadUrl.
     */
    private void loadUrl(WebView web, String url) {
        if (PatchProxy.proxy(new Object[]{web, url}, this, redirect, false, 225, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (web == null) {
            throw new NullPointerException("webView is null!");
        } else {
            web.loadUrl(url);
        }
    }

    private void loadAsset(WebView web, String url) {
        if (PatchProxy.proxy(new Object[]{web, url}, this, redirect, false, 226, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            loadUrl(web, "file:///android_asset/" + url);
        }
    }

    /**
     * All three tests must fail for the asset branch. An http or https URL passes isNetworkUrl,
     * and a full android_asset file URL passes isAssetUrl, so both load unchanged.
     */
    private void loadUrlOrAsset(WebView webView, String webUrl) {
        if (PatchProxy.proxy(new Object[]{webView, webUrl}, this, redirect, false, 227, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (!URLUtil.isNetworkUrl(webUrl) && !URLUtil.isAssetUrl(webUrl) && Uri.parse(webUrl).getScheme() == null) {
            // Only a bare name (no scheme) is an asset; file:, content: and other links load as given.
            loadAsset(webView, webUrl);
        } else {
            loadUrl(webView, webUrl);
        }
    }

    public void handleLoad(BaseWebFragment web, String url) {
        if (PatchProxy.proxy(new Object[]{web, url}, this, redirect, false, 228, new Class[]{BaseWebFragment.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // A fragment whose WebView is null reaches the null check in loadUrl.
            loadUrlOrAsset(web.getWebView(), url);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call. The full "tel:"
     * string is parsed, so the Uri keeps the tel scheme that this action reads.
     */
    private void dialNumber(Context context, String phoneNum) {
        if (PatchProxy.proxy(new Object[]{context, phoneNum}, this, redirect, false, 229, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse(phoneNum));
            ContextCompat.startActivity(context, dialIntent, null);
        }
    }
}
