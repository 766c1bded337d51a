/*
 * Connects VelvilinRedEnvelopesDelegate to its inflated views. The constructor finds the back
 * image, content and title views in the source view and stores them in the target's fields. It
 * also installs debouncing click listeners that call onBackClick and onGetRedEnvelopesClick. The
 * two clickable views are kept here so that unbind can remove their listeners. unbind clears the
 * target's fields and both listeners, and it can succeed only once; a second call throws
 * IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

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

public class VelvilinRedEnvelopesDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private VelvilinRedEnvelopesDelegate target;
    private View backView;
    private View getRedButton;

    @UiThread
    public VelvilinRedEnvelopesDelegate_ViewBinding(VelvilinRedEnvelopesDelegate target, View source) {
        this.target = target;
        // findRequiredView throws if the ID is absent, and its message uses the description naming
        // the field and method that need the view.
        View view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        this.backView = view;
        // DebouncingOnClickListener ignores clicks that come too close together and forwards the
        // others to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3543, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onBackClick();
                }
            }
        });
        target.mTvRedEnvelopesContent = Utils.findRequiredViewAsType(source, R.id.tv_velvilin_red_envelopes_content, "field 'mTvRedEnvelopesContent'", AppCompatTextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        // The claim button has no field on the target; it is kept only here so unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_get_red, "method 'onGetRedEnvelopesClick'");
        this.getRedButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3544, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onGetRedEnvelopesClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (!(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3542, new Class[0], Void.TYPE).isSupported)) {
            VelvilinRedEnvelopesDelegate target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The target is cleared first, so any later unbind fails at the null check above.
                this.target = null;
                target.mIvBack = null;
                target.mTvRedEnvelopesContent = null;
                target.mTvTitle = null;
                // Removing the listeners drops the anonymous classes' references to the target.
                this.backView.setOnClickListener(null);
                this.backView = null;
                this.getRedButton.setOnClickListener(null);
                this.getRedButton = null;
            }
        }
    }
}
