/*
 * Wires the delegate's two views from an inflated layout in ButterKnife's binder style. The
 * constructor looks up the RecyclerView and the SmartRefreshLayout by id and stores them on the
 * target. unbind() clears both fields and drops the target. unbind() may run only once per
 * binding; a second call throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.purchase;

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

public class PurchaseGoodsManagementListDelegate_ViewBinding implements Unbinder {
  //===========================Patch modify by Robust Start================================//
  public static ChangeQuickRedirect patchRedirect;
  //===========================Patch modify by Robust End================================//

  private PurchaseGoodsManagementListDelegate target;

  @UiThread
  public PurchaseGoodsManagementListDelegate_ViewBinding(PurchaseGoodsManagementListDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name is used in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
    public void unbind() {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2013, new Class[0], void.class).isSupported) {
        return;
      }
      PurchaseGoodsManagementListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
