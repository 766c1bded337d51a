/*
 * Binds ShopGoodsListDelegate's tab layout and pager from the inflated view, and clears both on
 * unbind. unbind may run only once, because it nulls target and a second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class ShopGoodsListDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private ShopGoodsListDelegate target;

    @UiThread
    public ShopGoodsListDelegate_ViewBinding(ShopGoodsListDelegate target, View source) {
        this.target = target;

        // Each typed lookup throws if its id is missing or the view is not of the requested class.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_shop_goods_list_layout,
                "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shop_goods_list_vp, "field 'mViewPager'",
                ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3773, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A null target means the bindings were already cleared, so the second call fails instead
        // of passing silently.
        ShopGoodsListDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
