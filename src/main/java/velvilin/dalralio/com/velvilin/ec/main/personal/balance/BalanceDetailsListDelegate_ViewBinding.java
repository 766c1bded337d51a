/*
 * Assigns BalanceDetailsListDelegate's RecyclerView and SmartRefreshLayout fields from the root
 * view, throwing if either id is missing or has another type. unbind sets them back to null and
 * may run only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class BalanceDetailsListDelegate_ViewBinding implements Unbinder {
  private BalanceDetailsListDelegate target;

  @UiThread
  public BalanceDetailsListDelegate_ViewBinding(BalanceDetailsListDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailsListDelegate target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
