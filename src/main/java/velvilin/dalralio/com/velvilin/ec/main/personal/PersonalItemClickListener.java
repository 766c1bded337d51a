/*
 * Routes a tap on a personal-page row. When SignTagHelper.getSignTag() is true, the row's target
 * fragment is started through the parent delegate; otherwise the sign-in screen is started
 * instead. Child clicks and long clicks do nothing.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.EditPassWordDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;

public class PersonalItemClickListener extends SimpleClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is the hosting fragment; start calls go through its parent delegate's fragment
     * delegate, not through this fragment itself.
     */
    private final StatusBarFragment delegate;

    public PersonalItemClickListener(StatusBarFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, patchRedirect, false, 1098, new Class[]{BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported)
            return;

        // The adapter's data must hold PersonalItem objects; any other element fails this cast
        // with a ClassCastException.
        final PersonalItem item = (PersonalItem) adapter.getData().get(position);
        if (SignTagHelper.getSignTag()) {
            delegate.getParentDelegate().getFragmentDelegate().start(item.getTargetDelegate());
        } else {
            // Sets the static EditPassWordDelegate.passwordChanged flag, which is shared across
            // all instances, before the sign-in screen starts.
            EditPassWordDelegate.passwordChanged = true;
            delegate.getParentDelegate().getFragmentDelegate().start(new SignInDelegate());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
