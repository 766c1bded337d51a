/*
 * Connects BulletinDelegate's annotated view fields and back-button handler to the views of its
 * inflated layout, and clears them again on unbind. The constructor looks up each required view by
 * id and casts it to the field's type. It also puts a debouncing click listener on the back icon
 * that calls onBackClickListener. unbind may run once: it nulls the target and its four view
 * fields and detaches that listener.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.bulletin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class BulletinDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private BulletinDelegate target;
    /**
     * Kept so that unbind can remove the click listener installed here.
     */
    private View titleBackView;

    @UiThread
    public BulletinDelegate_ViewBinding(final BulletinDelegate target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_bulletin, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // findRequiredView fails with this description if the id is missing from the layout,
        // naming both the field and the method that depend on the view.
        View view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClickListener'");
        target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", AppCompatImageView.class);
        titleBackView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run the
        // back action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                // A Robust hot patch for this method, if installed, handles the click instead.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1667, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClickListener();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bulletin, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BulletinDelegate target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already cleared
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once mRefreshLayout is nulled here, BulletinDelegate's null checks make late network
        // callbacks skip the refresh-layout calls.
        target.mRefreshLayout = null;
        target.mIvTitleBack = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
