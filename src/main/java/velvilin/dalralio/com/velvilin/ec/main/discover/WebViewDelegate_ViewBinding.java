/*
 * Binds WebViewDelegate's title, progress bar and toolbar fields to views under a root view, and
 * sends clicks on the back icon to onBackClick. The back view is kept so that unbind can detach
 * its listener. unbind clears the three fields and mTarget, so it may run only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class WebViewDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WebViewDelegate mTarget;

    /**
     * Kept only so that unbind can remove the back button's click listener.
     */
    private View mBackView;

    @UiThread
    public WebViewDelegate_ViewBinding(final WebViewDelegate target, View source) {
        this.mTarget = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title,
                "field 'mTitle'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
                "field 'progressBar'", ProgressBar.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.business_tool_bar,
                "field 'mToolbar'", Toolbar.class);
        // The back icon has no field on the target; it is looked up only to attach the click
        // handler.
        View backView = Utils.findRequiredView(source, R.id.iv_business_back,
                "method 'onBackClick'");
        mBackView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // Patch index 618 is checked before forwarding, and onBackClick then checks its
                // own index 610 before popping.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 618, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        // Patch index 617: if a patch claims it, none of the bindings are cleared here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebViewDelegate target = this.mTarget;
        // mTarget is cleared below, so a second call fails at this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.mTarget = null;
        target.mTitle = null;
        target.progressBar = null;
        target.mToolbar = null;
        // Detaching the listener drops its captured reference to target, which the null mTarget
        // alone would not do.
        mBackView.setOnClickListener((View.OnClickListener)null);
        mBackView = null;
    }
}
