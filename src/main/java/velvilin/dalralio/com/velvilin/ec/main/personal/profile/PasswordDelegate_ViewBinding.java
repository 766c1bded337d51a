/*
 * Binds PasswordDelegate to its layout. The constructor fills the mTitleBack and mTitle fields and
 * attaches click listeners to the back arrow and the two reset entries, which call
 * onBackClickListener, onRestPayPassword and onRestLoginPassword. Each listener and unbind check
 * PatchProxy first and skip their normal body when redirected. unbind clears the fields and
 * listeners once and throws on a second call.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class PasswordDelegate_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect patchRedirect;

    private PasswordDelegate target;

    private View backClickView;

    private View restPayPasswordClickView;

    private View restLoginPasswordClickView;

    @UiThread
    public PasswordDelegate_ViewBinding(final PasswordDelegate target, View source) {
        this.target = target;

        // The back arrow has both a field and a handler, so the view is found once, cast into
        // mTitleBack and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mTitleBack' and method 'onBackClickListener'");
        target.mTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mTitleBack'", AppCompatImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 3272, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, patchRedirect, false, 3272, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onBackClickListener();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
        // The two reset entries have no field in PasswordDelegate, so only findRequiredView is
        // used. The view is kept just so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_rest_pay_password, "method 'onRestPayPassword'");
        restPayPasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // When isSupport returns true for id 3273, accessDispatchVoid runs instead and
                // onRestPayPassword is not called. The login entry follows the same pattern with
                // id 3274.
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 3273, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, patchRedirect, false, 3273, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onRestPayPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rest_login_password, "method 'onRestLoginPassword'");
        restLoginPasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 3274, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, patchRedirect, false, 3274, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onRestLoginPassword();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // When this redirect applies, the fields and listeners below stay in place.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 3271, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 3271, new Class[0], Void.TYPE);
            return;
        }
        PasswordDelegate target = this.target;
        // A second call finds target already null and throws here, before touching the click views
        // that the first call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBack = null;
        target.mTitle = null;

        // Detaching the listeners drops their captured target reference, so the views no longer
        // keep the delegate alive.
        backClickView.setOnClickListener(null);
        backClickView = null;
        restPayPasswordClickView.setOnClickListener(null);
        restPayPasswordClickView = null;
        restLoginPasswordClickView.setOnClickListener(null);
        restLoginPasswordClickView = null;
    }
}
