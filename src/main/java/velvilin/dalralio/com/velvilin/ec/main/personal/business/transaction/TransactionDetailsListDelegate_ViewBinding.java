/*
 * Binds TransactionDetailsListDelegate's RecyclerView and SmartRefreshLayout fields to views found
 * by id under a root view, and clears them in unbind. A missing view makes the constructor fail
 * with a message naming the field. unbind first defers to PatchProxy, then clears the target so a
 * second call throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.transaction;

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

public class TransactionDetailsListDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private TransactionDetailsListDelegate target;

  @UiThread
  public TransactionDetailsListDelegate_ViewBinding(TransactionDetailsListDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 2111, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    TransactionDetailsListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks skip refresh-layout calls from late network
    // callbacks.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

  }
}
