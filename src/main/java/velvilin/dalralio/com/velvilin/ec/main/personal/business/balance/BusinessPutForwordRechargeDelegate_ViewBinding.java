/*
 * Connects a BusinessPutForwordRechargeDelegate to its inflated layout. The constructor looks up
 * eight views by resource id and stores them in the delegate's fields. It also attaches debounced
 * click listeners to four views, and each listener calls one of the delegate's handlers. Two of
 * those clicked views also become delegate fields; the back icon and the management text are kept
 * only in this class. unbind undoes all of this and may run once per instance; a second call
 * throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessPutForwordRechargeDelegate_ViewBinding implements Unbinder {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; whenever that call reports
     * isSupported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delegate whose fields this binding fills; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private BusinessPutForwordRechargeDelegate target;
    /**
     * The four clicked views are kept here so unbind can remove their listeners, even for the two
     * views the delegate has no field for.
     */
    private View viewAllPutForward;
    private View viewRechargeBtn;
    private View viewBack;
    private View viewManagement;

    /**
     * Must run on the UI thread with source as the inflated layout; a missing id or a view of the
     * wrong class makes Utils throw, naming the field or method in the description string.
     */
    @UiThread
    public BusinessPutForwordRechargeDelegate_ViewBinding(final BusinessPutForwordRechargeDelegate target, View source) {
        this.target = target;

        // Holds each clickable view between lookup, cast and listener setup; it is reused for all
        // four.
        View view;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_put_forward_recharge_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_business_put_forward_recharge_money, "field 'mTvAccountBalance'", AppCompatTextView.class);
        target.mTVHintText = Utils.findRequiredViewAsType(source, R.id.tv_business_put_forward_recharge_text, "field 'mTVHintText'", AppCompatTextView.class);
        target.mETMoneyInput = Utils.findRequiredViewAsType(source, R.id.et_business_put_forward_recharge_money_input, "field 'mETMoneyInput'", AppCompatEditText.class);
        // Uses findRequiredView plus castView instead of findRequiredViewAsType because the same
        // View object is needed again for the field below and for the listener.
        view = Utils.findRequiredView(source, R.id.tv_business_all_put_forward, "field 'mTvAllPutForward' and method 'onAllPutForward'");
        target.mTvAllPutForward = Utils.castView(view, R.id.tv_business_all_put_forward, "field 'mTvAllPutForward'", AppCompatTextView.class);
        viewAllPutForward = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after one it has already
        // passed on, so a quick double tap calls onAllPutForward only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // When the patch hook handles this click, the delegate's handler is not called at
                // all.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1706, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onAllPutForward();
            }
        });
        // The list and the hint layout are plain fields with no click handling.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_business_put_forward_recharge, "field 'mRecyclerView'", RecyclerView.class);
        target.mLLHintLayout = Utils.findRequiredViewAsType(source, R.id.ll_business_put_forward_recharge_hint_layout, "field 'mLLHintLayout'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, R.id.tv_business_put_forward_recharge_btn, "field 'mTvRechargePutForwardBtn' and method 'onPutForwardRechargeClick'");
        target.mTvRechargePutForwardBtn = Utils.castView(view, R.id.tv_business_put_forward_recharge_btn, "field 'mTvRechargePutForwardBtn'", AppCompatTextView.class);
        viewRechargeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1707, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onPutForwardRechargeClick();
            }
        });
        // The back icon is only a click target, with no field on the delegate, so it is looked up
        // without a cast.
        view = Utils.findRequiredView(source, R.id.iv_business_put_forward_recharge_back, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1708, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
        // Same pattern as the back icon: the view is kept only so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_business_put_forward_recharge_management, "method 'onAccountManagementClick'");
        viewManagement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1709, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onAccountManagementClick();
            }
        });
    }

    /**
     * Clears everything the constructor set up; this.target is nulled before the fields, so a
     * second call fails fast with the IllegalStateException instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BusinessPutForwordRechargeDelegate target = this.target;
        // A null target means unbind has already run on this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the delegate outlive its layout without holding on to the
        // old views.
        target.mTvTitle = null;
        target.mTvAccountBalance = null;
        target.mTVHintText = null;
        target.mETMoneyInput = null;
        target.mTvAllPutForward = null;
        target.mRecyclerView = null;
        target.mLLHintLayout = null;
        target.mTvRechargePutForwardBtn = null;

        // Each listener refers to the delegate through target, so listeners are removed from the
        // views before the view references are dropped.
        viewAllPutForward.setOnClickListener(null);
        viewAllPutForward = null;
        viewRechargeBtn.setOnClickListener(null);
        viewRechargeBtn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewManagement.setOnClickListener(null);
        viewManagement = null;
    }
}
