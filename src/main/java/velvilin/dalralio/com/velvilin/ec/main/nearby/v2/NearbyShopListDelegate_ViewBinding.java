/*
 * Binds and clears the two view fields of NearbyShopListDelegate. The constructor finds the
 * RecyclerView and SmartRefreshLayout by id in the given root view and assigns them, and unbind
 * sets them back to null. unbind may run only once: a second call throws IllegalStateException
 * because the target reference has been cleared.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class NearbyShopListDelegate_ViewBinding implements Unbinder {
    private NearbyShopListDelegate target;

    @UiThread
    public NearbyShopListDelegate_ViewBinding(NearbyShopListDelegate target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type, and the error message names the
        // field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_nearby_shop_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_nearby_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyShopListDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
