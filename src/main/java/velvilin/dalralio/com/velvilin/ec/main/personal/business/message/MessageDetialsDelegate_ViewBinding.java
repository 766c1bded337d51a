/*
 * Connects MessageDetialsDelegate to its inflated layout for ButterKnife. The constructor looks up
 * the title and details text views and the back icon, writes the text views into the fragment's
 * fields, and forwards back-icon taps to onBackClick. unbind reverses this and may run only once
 * per instance.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class MessageDetialsDelegate_ViewBinding implements Unbinder {

    private MessageDetialsDelegate target;
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Kept only so that unbind can remove the click listener from the back icon.
     */
    private View backView;

    @UiThread
    public MessageDetialsDelegate_ViewBinding(MessageDetialsDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTvBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvBusinessTitle'", AppCompatTextView.class);
        target.mTvMessageDetails = Utils.findRequiredViewAsType(source, R.id.tv_business_message_details, "field 'mTvMessageDetails'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
        backView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap pops the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                // Inside the listener, the this passed to PatchProxy is the listener object, not
                // the binding.
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 1811, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1810, new Class[0], Void.TYPE).isSupported) {
            return;
        }


        MessageDetialsDelegate target = this.target;
        // A second unbind finds target already null and throws here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvBusinessTitle = null;
        target.mTvMessageDetails = null;

        // Removing the listener stops the back icon from keeping this binding and the fragment
        // reachable.
        backView.setOnClickListener(null);
        backView = null;
    }
}
