/*
 * Binds and unbinds ShopHomeDelegate's views with ButterKnife. The constructor looks up the
 * recycler view, refresh layout and banner by id in source and assigns them to the target's
 * fields. unbind sets those fields back to null.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class ShopHomeDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect quickRedirect;
  private ShopHomeDelegate target;

  @UiThread
  public ShopHomeDelegate_ViewBinding(ShopHomeDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has a different
    // type. Its message names the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_home_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_shop_home_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.cb_shop_home_banner, "field 'mBanner'", ConvenientBanner.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3787, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    ShopHomeDelegate target = this.target;
    // unbind works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBanner = null;
  }
}
