/*
 * Binds OrderListDelegate's refresh layout field from the inflated view and clears it in unbind.
 * unbind first asks the patch proxy and returns at once if it reports the call supported; a second
 * unbind throws IllegalStateException because target is already null.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class OrderListDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private OrderListDelegate target;

  @UiThread
  public OrderListDelegate_ViewBinding(OrderListDelegate target, View source) {
    this.target = target;

    // Butter Knife throws if no view with this id exists or it has the wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2777, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    OrderListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}
