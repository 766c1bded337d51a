/*
 * Binds BulletinDetailDelegate's four view fields to its layout, routes back-icon taps to
 * onBackClickListener, and undoes both on unbind. The constructor first resolves the back icon and
 * keeps it in titleBackView for later listener removal. It then resolves the title, time and
 * message text views, each of which must exist with the stated type. unbind is allowed once; a
 * second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.bulletin;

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

public class BulletinDetailDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private BulletinDetailDelegate target;
    private View titleBackView;

    @UiThread
    public BulletinDetailDelegate_ViewBinding(final BulletinDetailDelegate target, View source) {
        this.target = target;
        // Fails with this description if the layout has no iv_title_back view, because both the
        // field and the click handler depend on it.
        View view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClickListener'");
        target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", AppCompatImageView.class);
        titleBackView = view;
        // Repeated taps within the debounce window are ignored, so the back action runs once per
        // burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                // A Robust hot patch for this method, if installed, handles the click instead.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1672, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClickListener();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_bulletin_detail_time, "field 'mTvTime'", AppCompatTextView.class);
        target.mTvDetailMessage = Utils.findRequiredViewAsType(source, R.id.tv_bulletin_detail_message, "field 'mTvDetailMessage'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // target is copied to a local and the field nulled before the views are cleared, so a
        // second call finds null and throws.
        BulletinDetailDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvTitleBack = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvDetailMessage = null;

        // Removing the listener drops the reference it holds, through the captured target, to the
        // delegate.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
