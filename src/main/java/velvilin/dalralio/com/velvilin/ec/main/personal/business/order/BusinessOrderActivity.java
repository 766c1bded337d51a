/*
 * Hosts the seller's order screen by tinting the status bar before the base activity's onCreate
 * runs. It supplies a BusinessOrderDelegate as its delegate, with arguments that pick the
 * pending-delivery tab and hide the back button.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.activities.ProxyActivity;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.StatusBarUtil;

public class BusinessOrderActivity extends ProxyActivity {
    public static ChangeQuickRedirect patchRedirect;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When a runtime patch is registered for this method, PatchProxy reports isSupported and
        // the patch handles the call, so the steps below are skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 1827, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.FFAF48));
        super.onCreate(savedInstanceState);
    }
    @Override
    public StatusBarFragment createDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1828, new Class[0], StatusBarFragment.class);
        if (result.isSupported) {
            return (StatusBarFragment) result.result;
        }
        BusinessOrderDelegate fragment = new BusinessOrderDelegate();
        // 传递参数
        Bundle bundle = new Bundle();
        // BusinessOrderDelegate reads "type" as the index of the tab to select, and 2 is the third
        // title, pending delivery.
        bundle.putInt("type",2);
        // A "category" of 1 makes BusinessOrderDelegate hide its back button.
        bundle.putInt("category",1);
        fragment.setArguments(bundle);
        return fragment;
    }
}
