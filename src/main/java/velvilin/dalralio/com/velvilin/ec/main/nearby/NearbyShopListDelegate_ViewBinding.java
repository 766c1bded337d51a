/*
 * Connects the fragment's refresh layout field to its view and releases it again. The constructor
 * looks up smart_nearby_refresh_layout in the source view and assigns it to mRefreshLayout, and
 * unbind sets the field back to null. unbind works only once: it clears target, so a second call
 * throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class NearbyShopListDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
  private NearbyShopListDelegate target;

  @UiThread
  public NearbyShopListDelegate_ViewBinding(NearbyShopListDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_nearby_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When the patchRedirect hook takes this call, the bindings are left as they are.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 976, new Class[0], void.class).isSupported) {
      return;
    }
    NearbyShopListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }


}
