/*
 * Handles taps on store rows. When getSignTag() is true, a row with its scan flag set launches the
 * zxing CaptureActivity for a result, and any other row starts its target fragment. When
 * getSignTag() is false, the sign-in screen opens instead. Unlike PersonalItemClickListener,
 * fragments are started on the host fragment itself, not on its parent.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.EditPassWordDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.zxing.android.CaptureActivity;

public class ScanItemClickListener extends SimpleClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final StatusBarFragment delegate;

    public ScanItemClickListener(StatusBarFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, patchRedirect, false, 1171, new Class[]{BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported)
            return;

        final PersonalItem item = (PersonalItem) adapter.getData().get(position);
        if (SignTagHelper.getSignTag()) {
            // The scan flag is checked before the target, so a row that has both set only opens
            // the capture screen.
            if (item.isScanEnabled()) {
                //检测用户是否登录后才能扫码
                Intent intent = new Intent(this.delegate.getContext(), CaptureActivity.class);
                // The result comes back to the delegate fragment, not to this listener, and its
                // onActivityResult must match request code 2 to receive it.
                this.delegate.startActivityForResult(intent, 2);
            } else {
                this.delegate.start(item.getTargetDelegate());
            }
        } else {
            EditPassWordDelegate.passwordChanged = true;
            // This is the same sign-in path as PersonalItemClickListener, except that it is
            // started on the host fragment directly.
            this.delegate.start(new SignInDelegate());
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
