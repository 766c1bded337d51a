/*
 * Connects BusinessBalanceDelegate to its inflated layout: the constructor looks up each view by
 * id, stores it in the matching field of the delegate, and attaches click listeners that forward
 * to the delegate's handler methods. Views that get a listener are also kept in private fields
 * here so unbind can detach those listeners later. unbind clears both the delegate's fields and
 * those listeners and may run only once per instance.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessBalanceDelegate_ViewBinding implements Unbinder {
    /**
     * Delegate whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private BusinessBalanceDelegate target;

    /**
     * Each of the seven view fields keeps a view that received a listener in the constructor so
     * unbind can remove it; only the four tab views are also delegate fields.
     */
    private View view2131493916;

    private View view2131493919;

    private View view2131493883;

    private View view2131493913;

    private View view2131493147;

    private View view2131492934;

    private View view2131492935;

    @UiThread
    public BusinessBalanceDelegate_ViewBinding(final BusinessBalanceDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent from the layout or the view is not an AppCompatTextView, so a layout mismatch
        // fails here rather than later as a null.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvBusinessBalance = Utils.findRequiredViewAsType(source, R.id.tv_business_balance, "field 'mTvBusinessBalance'", AppCompatTextView.class);
        target.mTvShareCommission = Utils.findRequiredViewAsType(source, R.id.tv_business_share_commission, "field 'mTvShareCommission'", AppCompatTextView.class);
        target.mTvInviaionCommission = Utils.findRequiredViewAsType(source, R.id.tv_business_invitaion_commission, "field 'mTvInviaionCommission'", AppCompatTextView.class);
        // Tab views are both fields and click targets, so the view is found once, cast for the
        // field and reused for the listener; the description string names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_business_today, "field 'mTvToday' and method 'onBusinessTodayClick'");
        target.mTvToday = Utils.castView(view, R.id.tv_business_today, "field 'mTvToday'", AppCompatTextView.class);
        view2131493916 = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a
        // later pass of the main thread's message queue, so a rapid double tap runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessTodayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_business_yesterday, "field 'mTvYesterday' and method 'onBusinessYesterdayClick'");
        target.mTvYesterday = Utils.castView(view, R.id.tv_business_yesterday, "field 'mTvYesterday'", AppCompatTextView.class);
        view2131493919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessYesterdayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_business_nearby_seven_days, "field 'mTvNearbySevenDays' and method 'onBusinessNearbySevenDaysClick'");
        target.mTvNearbySevenDays = Utils.castView(view, R.id.tv_business_nearby_seven_days, "field 'mTvNearbySevenDays'", AppCompatTextView.class);
        view2131493883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessNearbySevenDaysClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_business_same_month, "field 'mTvSameMonth' and method 'onBusinessSameMonthClick'");
        target.mTvSameMonth = Utils.castView(view, R.id.tv_business_same_month, "field 'mTvSameMonth'", AppCompatTextView.class);
        view2131493913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessSameMonthClick();
            }
        });
        target.mTvBusinessSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_business_sales_volume, "field 'mTvBusinessSalesVolume'", AppCompatTextView.class);
        target.mTvBusinessConsumptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_business_consumption_number, "field 'mTvBusinessConsumptionNumber'", AppCompatTextView.class);
        target.mTvBusinessNumberOfComments = Utils.findRequiredViewAsType(source, R.id.tv_business_number_of_comments, "field 'mTvBusinessNumberOfComments'", AppCompatTextView.class);
        // Back and the two action buttons only need a listener, so they are looked up without a
        // cast and never assigned to the delegate.
        view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
        view2131493147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_business_put_forward, "method 'onBusinessPutForwardClick'");
        view2131492934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessPutForwardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_business_recharge, "method 'onBusinessRechargeClick'");
        view2131492935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBusinessRechargeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind throw,
        // while the local still lets the fields below be cleared.
        BusinessBalanceDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the delegate's view fields lets the views be collected even while the delegate
        // itself is still referenced.
        target.mTvTitle = null;
        target.mTvBusinessBalance = null;
        target.mTvShareCommission = null;
        target.mTvInviaionCommission = null;
        target.mTvToday = null;
        target.mTvYesterday = null;
        target.mTvNearbySevenDays = null;
        target.mTvSameMonth = null;
        target.mTvBusinessSalesVolume = null;
        target.mTvBusinessConsumptionNumber = null;
        target.mTvBusinessNumberOfComments = null;

        // Removing each listener drops the reference from the view back to the delegate; the field
        // is then nulled so this binding holds no view either.
        view2131493916.setOnClickListener(null);
        view2131493916 = null;
        view2131493919.setOnClickListener(null);
        view2131493919 = null;
        view2131493883.setOnClickListener(null);
        view2131493883 = null;
        view2131493913.setOnClickListener(null);
        view2131493913 = null;
        view2131493147.setOnClickListener(null);
        view2131493147 = null;
        view2131492934.setOnClickListener(null);
        view2131492934 = null;
        view2131492935.setOnClickListener(null);
        view2131492935 = null;
    }
}
