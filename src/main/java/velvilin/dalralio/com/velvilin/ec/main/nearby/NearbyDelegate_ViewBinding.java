/*
 * Connects a NearbyDelegate's view fields to views in an inflated layout and routes clicks on the
 * search area to the delegate's handler. The constructor looks up each required view by id and
 * stores it on the target, and unbind releases those references and the listener. Unbind may run
 * only once after construction, since a second call throws. Both the click handler and unbind
 * first offer the call to a Robust hot-patch redirect and skip their own body when the patch
 * handles it.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class NearbyDelegate_ViewBinding implements Unbinder {
    private NearbyDelegate target;
    private View viewNearbySearch;
    public static ChangeQuickRedirect patchRedirect;

    @UiThread
    public NearbyDelegate_ViewBinding(final NearbyDelegate target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, and the quoted string names the field in that error.
        target.mMapView=Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.mNearbyRootLayout=Utils.findRequiredViewAsType(source, R.id.nearby_root_layout, "field 'mNearbyRootLayout'", RelativeLayout.class);
        target.mTabLayout=Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager=Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mCollapsingToolbarLayout=Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_nearby, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppBar=Utils.findRequiredViewAsType(source, R.id.app_bar_nearby, "field 'mAppBar'", AppBarLayout.class);
        target.mCorrdinatorLayout=Utils.findRequiredViewAsType(source, R.id.corrdinatorLayout, "field 'mCorrdinatorLayout'", CoordinatorLayout.class);
        // The view is kept in a field so that unbind can later detach its listener.
        viewNearbySearch =Utils.findRequiredView(source, R.id.rl_nearby_search, "method 'onNearbySearchClickListener'");
        // DebouncingOnClickListener forwards a click to doClick and drops rapid repeat clicks.
        viewNearbySearch.setOnClickListener(new DebouncingOnClickListener() {
            // Hot-patch redirect of this listener, separate from the outer class's one
            public static ChangeQuickRedirect patchRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // When the patch reports the call as supported, the delegate's own handler is not
                // called.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 918, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onNearbySearchClickListener();
            }
        });
    }


    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Held in a local so the target's fields can still be cleared after this.target is nulled.
        NearbyDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call reach the exception above.
        this.target = null;
        target.mMapView = null;
        target.mNearbyRootLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mCollapsingToolbarLayout = null;
        target.mAppBar = null;
        target.mCorrdinatorLayout = null;
        // Removing the listener drops the anonymous listener, which holds the target, from the
        // view.
        this.viewNearbySearch.setOnClickListener(null);
        this.viewNearbySearch = null;
    }
}
