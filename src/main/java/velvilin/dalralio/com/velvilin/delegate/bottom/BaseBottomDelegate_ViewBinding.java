/*
 * Connects BaseBottomDelegate's mBottomBar field to the view with id bottom_bar, and clears it
 * again on unbind.
 */
package velvilin.dalralio.com.velvilin.delegate.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.R;

public class BaseBottomDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect redirect;

    private BaseBottomDelegate target;

    @UiThread
    public BaseBottomDelegate_ViewBinding(BaseBottomDelegate target, View source) {
        this.target = target;

        // Throws if source has no such view or the view is not a LinearLayoutCompat.
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 187, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            BaseBottomDelegate target = this.target;
            // The first unbind nulls target, so a second unbind throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
            target.mBottomBar = null;

        }
    }
}
