/*
 * Binds SearchGoodsListDelegate's mRecyclerView to the required rv_order_recyclerview view and
 * clears that field in unbind, which may run only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class SearchGoodsListDelegate_ViewBinding implements Unbinder {
  private SearchGoodsListDelegate target;

  @UiThread
  public SearchGoodsListDelegate_ViewBinding(SearchGoodsListDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsListDelegate target = this.target;
    // A second unbind finds target null and throws. Otherwise the view reference is dropped so the
    // fragment no longer holds it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
