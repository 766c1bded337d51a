/*
 * Binds and releases the refresh layout field of PurchaseOrderListDelegate. The constructor looks
 * up the required smart_refresh_layout_order view in the given root and assigns it to the
 * fragment. unbind() sets that field back to null, and a second call throws IllegalStateException
 * because target is already cleared.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * 企业-我的订单列表Fragment的视图绑定
 *
 */

public class PurchaseOrderListDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect quickRedirect;
    private PurchaseOrderListDelegate target;

    @UiThread
    public PurchaseOrderListDelegate_ViewBinding(PurchaseOrderListDelegate target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Robust patch check: if a patch has replaced unbind(), it runs instead and nothing below
        // is done.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PurchaseOrderListDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field, so any later unbind() fails at the check above and
        // does not touch the fragment again.
        this.target = null;

        target.mRefreshLayout = null;
    }
}
