/*
 * Connects InvitationCommissionDelegate to its inflated layout. The constructor finds each
 * required view by id, casts it to the field's type, stores it in the fragment, and wires the back
 * button to onBackClick. unbind reverses this, clearing each field and the click listener, and may
 * run only once per binding. Clearing mRefreshLayout is what makes the fragment's onWithdraw
 * ignore responses that arrive afterwards.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class InvitationCommissionDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect redirect;
    private InvitationCommissionDelegate target;
    /**
     * Kept so that unbind can detach the listener set on the back button after the fragment's own
     * field is cleared.
     */
    private View backView;

    @UiThread
    public InvitationCommissionDelegate_ViewBinding(final InvitationCommissionDelegate target, View source) {
        this.target = target;

        View view;
        // The back button is looked up once and serves both as the mIvBack field and as the click
        // source; the description string names both uses for the message raised if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        backView = view;
        // The debouncing listener forwards a click to target.onBackClick and ignores clicks that
        // follow too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect redirect;
            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, redirect, false, 1591, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
        // Each remaining view is found, checked and cast in one call, so a missing id or wrong
        // type fails while the fragment is being bound rather than later.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvInvitationCommissionMoney = Utils.findRequiredViewAsType(source, R.id.tv_invitation_commission_money, "field 'mTvInvitationCommissionMoney'", AppCompatTextView.class);
        target.mTvInvitationCount = Utils.findRequiredViewAsType(source, R.id.tv_invitation_frequency, "field 'mTvInvitationCount'", AppCompatTextView.class);
        target.mTvCommissionCount = Utils.findRequiredViewAsType(source, R.id.tv_invitation_commission_frequency, "field 'mTvCommissionCount'", AppCompatTextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.invitation_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_invitation_commission, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 1590, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        InvitationCommissionDelegate target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above trips on any later call.
        this.target = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvInvitationCommissionMoney = null;
        target.mTvInvitationCount = null;
        target.mTvCommissionCount = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        // The listener is removed through the stored view, since target.mIvBack is already null at
        // this point.
        backView.setOnClickListener(null);
        backView = null;
    }
}
