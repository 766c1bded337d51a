/*
 * Wires a NearbySecondLevelDelegate to its layout. The constructor finds four required views by id
 * and stores them in the delegate's fields. It then attaches click listeners to the back icon and
 * the search area, which call onBackClick and onSearchClickListener. unbind reverses this: it
 * clears the delegate's view fields and removes both listeners, and it may be called only once per
 * binding. The two clickable views are kept in fields so unbind can detach their listeners.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class NearbySecondLevelDelegate_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private NearbySecondLevelDelegate target;

    private View titleBackView;

    private View titleSearchView;

    @UiThread
    public NearbySecondLevelDelegate_ViewBinding(final NearbySecondLevelDelegate target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the layout lacks the
        // id or the view has another type, so the layout must contain all four views.
        target.mTitleRightLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_right, "field 'mTitleRightLayout'", RelativeLayout.class);
        target.mShopListType = Utils.findRequiredViewAsType(source, R.id.rv_nearby_shop_list_type, "field 'mShopListType'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_nearby_second_level, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_nearby_second_level_shop_list, "field 'mRecyclerView'", RecyclerView.class);
        titleBackView = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
        // DebouncingOnClickListener suppresses rapid repeated taps, so a burst of clicks on the
        // back icon does not call onBackClick many times over.
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each listener checks the class's static patch redirect first; a supported patch
                // replaces the call into the delegate.
                if (PatchProxy.proxy(new Object[]{v}, this, ChangeQuickRedirect, false, 1091, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
        titleSearchView = Utils.findRequiredView(source, R.id.ll_title_search, "method 'onSearchClickListener'");
        titleSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, ChangeQuickRedirect, false, 1092, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onSearchClickListener();
            }
        });
    }

    public static ChangeQuickRedirect ChangeQuickRedirect;

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, 1090, new Class[]{}, Void.TYPE).isSupported)
            return;
        NearbySecondLevelDelegate target = this.target;
        // Calling unbind a second time throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views, so any later call fails at the check above.
        this.target = null;

        target.mTitleRightLayout = null;
        target.mShopListType = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the delegate through the anonymous listener classes that capture it.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleSearchView.setOnClickListener(null);
        titleSearchView = null;
    }
}
