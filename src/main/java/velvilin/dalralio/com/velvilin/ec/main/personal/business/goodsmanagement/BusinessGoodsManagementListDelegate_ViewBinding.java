/*
 * Binds the list page's views in the ButterKnife style. The constructor looks up the RecyclerView
 * and SmartRefreshLayout in the inflated layout and stores them on the fragment, throwing if
 * either id is missing or of another type. unbind nulls both fields, after which the fragment's
 * null checks on mRefreshLayout skip those calls. A second unbind throws because target is already
 * cleared.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.goodsmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessGoodsManagementListDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BusinessGoodsManagementListDelegate target;

    @UiThread
    public BusinessGoodsManagementListDelegate_ViewBinding(BusinessGoodsManagementListDelegate target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order,
                "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1755, new Class[0], Void.TYPE).isSupported)
            return;
        BusinessGoodsManagementListDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;

    }
}
