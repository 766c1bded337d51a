/*
 * Binds a SearchShopListDelegate's recycler view and refresh layout into its fields, and clears
 * them again on unbind. Both views are required, so a missing id fails in the constructor. unbind
 * runs once: it nulls this.target first, so a second call throws. The nulled mRefreshLayout is
 * what lets the delegate ignore responses that arrive late.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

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

public class SearchShopListDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  private SearchShopListDelegate target;

  @UiThread
  public SearchShopListDelegate_ViewBinding(SearchShopListDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // PatchProxy may take over this call; when it reports the call as supported, nothing below
    // runs.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3688, new Class[0], void.class).isSupported) {
      return;
    }

    SearchShopListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
