/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields from a root view, and unbind
 * clears both fields and drops the target again.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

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

public class FeedBackListDelegate_ViewBinding implements Unbinder {
  /**
   * Checked by unbind: when set and PatchProxy.isSupport accepts the call, unbind is dispatched
   * through PatchProxy.accessDispatchVoid instead of clearing fields here.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private FeedBackListDelegate target;

  @UiThread
  public FeedBackListDelegate_ViewBinding(FeedBackListDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has the wrong type, naming the
    // quoted field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2510, new Class[0], Void.TYPE)) {
      FeedBackListDelegate target = this.target;
      // Because target is nulled on the first call, a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mRecyclerView = null;
      target.mRefreshLayout = null;
    } else {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2510, new Class[0], Void.TYPE);
    }
  }
}
