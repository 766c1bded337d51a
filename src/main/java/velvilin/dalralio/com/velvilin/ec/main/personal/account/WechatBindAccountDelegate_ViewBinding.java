/*
 * Binds WechatBindAccountDelegate's WebView, back button, title and progress bar to its fields and
 * routes back clicks to onBackClick. The constructor looks up each id under the root and throws if
 * one is absent or of another type. unbind clears those four fields and the back listener once; a
 * second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class WechatBindAccountDelegate_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect patchRedirect;

    private WechatBindAccountDelegate target;
    /**
     * The back view is kept only so unbind can remove its listener.
     */
    private View backView;

    @UiThread
    public WechatBindAccountDelegate_ViewBinding(final WechatBindAccountDelegate target, View source) {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_wechat_bind, "field 'mWebView'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", AppCompatImageView.class);
        this.backView = view;
        // Debounced so a repeat click arriving before the previous one has been handled does not
        // call onBackClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false,
                        1312, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        // Once set here, the delegate's progress callback can drive this bar until unbind nulls it
        // again.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1311, new Class[0], void.class).isSupported) {
            return;
        }
        WechatBindAccountDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is nulled before the target's views are cleared, so a repeated unbind fails at
        // the null check instead of clearing twice.
        this.target = null;
        target.mWebView = null;
        target.ivBack = null;
        target.mTvTitle = null;
        target.progressBar = null;
        // Removing the listener drops the view's hold on the captured delegate.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
