/*
 * Connects CustomerServiceDelegate to its inflated views with ButterKnife. The constructor looks
 * up the title, telephone and work-hours text views by id, stores them in the fragment's fields,
 * and routes clicks on the back icon to onBackClickListener. unbind reverses this by clearing
 * those fields and the click listener, and it can succeed only once per binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.customer;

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

public class CustomerServiceDelegate_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind; setting it to null marks the bindings as cleared.
     */
    private CustomerServiceDelegate target;
    /**
     * Kept so that unbind can detach the click listener from the back icon.
     */
    private View titleBackView;

    @UiThread
    public CustomerServiceDelegate_ViewBinding(final CustomerServiceDelegate target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvCustomerServiceTelephone = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_telephone, "field 'mTvCustomerServiceTelephone'", AppCompatTextView.class);
        target.mTvWorkHours = Utils.findRequiredViewAsType(source, R.id.tv_work_hours, "field 'mTvWorkHours'", AppCompatTextView.class);
        titleBackView = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
        // A debouncing listener, so rapid repeat taps do not each reach onBackClickListener.
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2286, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the target into a local before clearing the field; a second unbind finds null and
        // throws.
        CustomerServiceDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvTitle = null;
            target.mTvCustomerServiceTelephone = null;
            target.mTvWorkHours = null;
            // Removing the listener drops the anonymous class's hold on the fragment, which it
            // captured as target.
            this.titleBackView.setOnClickListener(null);
            this.titleBackView = null;
        }
    }
}
