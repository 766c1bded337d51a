/*
 * Binds the withdrawal-record detail screen's views. The constructor looks up eleven views in
 * source by id, casts each one, stores it in the target fragment's fields, and wires the title
 * back button to target.onBackClickListener(). unbind reverses all of this by nulling every field
 * and detaching the click listener, and it may run only once per binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.record;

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

public class BalancePutForwardRecordDetailDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private BalancePutForwardRecordDetailDelegate target;

    /**
     * Held only so unbind can remove its click listener, because the back button has no field on
     * the target.
     */
    private View backView;

    @UiThread
    public BalancePutForwardRecordDetailDelegate_ViewBinding(final BalancePutForwardRecordDetailDelegate target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the layout lacks the id
        // or the view has another type, so the layout and these ids must be kept in step.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", AppCompatTextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", AppCompatTextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", AppCompatTextView.class);
        target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mTvServiceCharge'", AppCompatTextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", AppCompatTextView.class);
        target.mIvProcess = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'mIvProcess'", AppCompatImageView.class);
        target.mTvPutForwardStatus = Utils.findRequiredViewAsType(source, R.id.tv_put_forward_status, "field 'mTvPutForwardStatus'", AppCompatTextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", AppCompatTextView.class);
        target.mTvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'mTvTipsTitle'", AppCompatTextView.class);
        target.mTvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'mTvTipsContent'", AppCompatTextView.class);

        backView = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
        // DebouncingOnClickListener drops a tap that arrives right after another one, so a quick
        // double tap on back calls the handler once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1620, new Class[0], Void.TYPE).isSupported) return;
        final BalancePutForwardRecordDetailDelegate target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        // Every view field is nulled so the fragment stops holding views from a layout that is
        // going away.
        target.mTvTitle = null;
        target.mTvOrderNumber = null;
        target.mTvType = null;
        target.mTvMoney = null;
        target.mTvServiceCharge = null;
        target.mTvCreateTime = null;
        target.mIvProcess = null;
        target.mTvPutForwardStatus = null;
        target.mTvPayTime = null;
        target.mTvTipsTitle = null;
        target.mTvTipsContent = null;


        // Removing the listener drops the anonymous class's reference to target, so the view no
        // longer keeps the fragment reachable.
        backView.setOnClickListener(null);
        backView = null;

    }
}
