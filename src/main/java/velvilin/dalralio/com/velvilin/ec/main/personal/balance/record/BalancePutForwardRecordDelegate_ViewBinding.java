/*
 * Connects BalancePutForwardRecordDelegate's annotated fields and its back-button handler to views
 * in the inflated layout, and undoes both in unbind.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class BalancePutForwardRecordDelegate_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect patchRedirect;

    private BalancePutForwardRecordDelegate target;

    /**
     * Kept so unbind can detach the click listener set on it.
     */
    private View backView;

    @UiThread
    public BalancePutForwardRecordDelegate_ViewBinding(final BalancePutForwardRecordDelegate target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the stated
        // type; the quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_record_recyclerview, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
        backView = view;
        // The debouncing listener drops rapid repeat clicks, so one burst of taps reaches
        // onBackClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1614, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BalancePutForwardRecordDelegate target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields stops the fragment from holding these views after unbind.
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
