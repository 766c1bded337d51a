/*
 * Binds ShareCommissionDelegate's seven annotated fields to views in source by id and wires the
 * back button to target.onBackClick(). unbind nulls those fields, removes the back button's
 * listener, and throws if it is called a second time.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.share;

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

public class ShareCommissionDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ShareCommissionDelegate target;

    /**
     * Held so unbind can detach the back button's click listener.
     */
    private View backView;

    @UiThread
    public ShareCommissionDelegate_ViewBinding(final ShareCommissionDelegate target, View source) {
        this.target = target;

        // The back button is both a field and a click target, so it is looked up once and then
        // cast, rather than with findRequiredViewAsType.
        final View view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        backView = view;
        // Debounced: a tap that arrives right after another does not call onBackClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        // ShareCommissionDelegate.onWithdraw relies on this field being null after unbind, which
        // is how it ignores responses that arrive late.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_share_commission, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvShareCommissionMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_commission_money, "field 'mTvShareCommissionMoney'", AppCompatTextView.class);
        target.mTvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_frequency, "field 'mTvShareCount'", AppCompatTextView.class);
        target.mTvCommissionCount = Utils.findRequiredViewAsType(source, R.id.tv_commission_frequency, "field 'mTvCommissionCount'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_share_commission, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1643, new Class[0], Void.TYPE).isSupported) return;
        final ShareCommissionDelegate target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Every bound field is nulled, so ShareCommissionDelegate's null checks on mRefreshLayout
        // take effect after this point.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mTvShareCommissionMoney = null;
        target.mTvShareCount = null;
        target.mTvCommissionCount = null;
        target.mRecyclerView = null;

        // Detaching the listener drops its reference to target.
        backView.setOnClickListener(null);
        backView = null;

    }
}
