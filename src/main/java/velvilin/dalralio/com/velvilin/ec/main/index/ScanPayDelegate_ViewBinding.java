/*
 * Connects ScanPayDelegate's three view fields and its back button to views under the given root.
 * The constructor finds each required view by id and casts it. It attaches a debouncing listener
 * to iv_title_back that calls onBackClickListener. unbind clears the fields and the listener and
 * may run only once; a second call throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class ScanPayDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private ScanPayDelegate target;
    private View viewTitleBack;

    @UiThread
    public ScanPayDelegate_ViewBinding(final ScanPayDelegate scanPayDelegate, View view) {
        this.target = scanPayDelegate;
        scanPayDelegate.mTvTitle = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        scanPayDelegate.mWebView = (WebView) Utils.findRequiredViewAsType(view, R.id.wb_pay, "field 'mWebView'", WebView.class);
        scanPayDelegate.mRlScanFail = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_scan_fail, "field 'mRlScanFail'", RelativeLayout.class);
        // The back button binds only a method. Its view is kept in viewTitleBack solely so unbind
        // can detach the listener.
        View titleBackView = Utils.findRequiredView(view, R.id.iv_title_back, "method 'onBackClickListener'");
        this.viewTitleBack = titleBackView;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // pops the screen only once.
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // An active Robust patch takes over the click, and onBackClickListener is not
                // called.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 734, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                scanPayDelegate.onBackClickListener();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null target means unbind already ran, and the code reaches the throw below.
        ScanPayDelegate scanPayDelegate = this.target;
        if (scanPayDelegate != null) {
            this.target = null;
            scanPayDelegate.mTvTitle = null;
            scanPayDelegate.mWebView = null;
            scanPayDelegate.mRlScanFail = null;
            // The listener is removed before the view reference is dropped, so the view no longer
            // holds a listener capturing the delegate.
            this.viewTitleBack.setOnClickListener(null);
            this.viewTitleBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
