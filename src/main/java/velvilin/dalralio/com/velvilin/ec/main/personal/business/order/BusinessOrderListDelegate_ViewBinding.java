/*
 * Binds BusinessOrderListDelegate's refresh layout field to its view and clears it again. The
 * constructor looks up smart_refresh_layout_order in source, which must exist and be a
 * SmartRefreshLayout or the lookup throws. unbind nulls the field and the stored target, so a
 * second unbind throws IllegalStateException.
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

public class BusinessOrderListDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private BusinessOrderListDelegate target;

  @UiThread
  public BusinessOrderListDelegate_ViewBinding(BusinessOrderListDelegate target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if(PatchProxy.proxy(new Object[0], this,
            changeQuickRedirect,false, 1887,
            new Class[0], Void.TYPE).isSupported){
      return;
    }
    BusinessOrderListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which makes any later unbind fail at the check above.
    this.target = null;

    target.mRefreshLayout = null;
  }
}
