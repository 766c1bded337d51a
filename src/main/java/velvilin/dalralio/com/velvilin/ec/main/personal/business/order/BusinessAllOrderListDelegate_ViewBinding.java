/*
 * Connects BusinessAllOrderListDelegate to its inflated layout for ButterKnife. The constructor
 * finds the four period tabs, stores them in the fragment, and keeps them so each can forward taps
 * to its handler. It then finds the twelve remaining views by id and type. unbind may run once per
 * instance; it clears all sixteen fragment fields and removes the four tab listeners. The
 * constructor and unbind list the same fields, so adding a bound view means changing both.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessAllOrderListDelegate_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind; a null value marks the binding as
     * already released.
     */
    private BusinessAllOrderListDelegate target;
    public static ChangeQuickRedirect quickRedirect;
    /**
     * These four views are kept only so that unbind can detach their listeners; the other views
     * need no such handle.
     */
    private View todayView;
    private View yesterdayView;
    private View neardySevenDaysView;
    private View sameMonthView;

    @UiThread
    public BusinessAllOrderListDelegate_ViewBinding(final BusinessAllOrderListDelegate target, View view) {
        this.target = target;

        View source;
        // findRequiredView throws IllegalStateException when the id is missing; the quoted text
        // names the field and the method in that message.
        View viewToday = Utils.findRequiredView(view, R.id.tv_business_all_order_today, "field 'mTvToday'" +
            " and method 'onAllOrderTodayClick'");
        // castView then checks that the found view is an AppCompatTextView, so a single lookup
        // serves both the field and the click.
        target.mTvToday = Utils.castView(viewToday,R.id.tv_business_all_order_today,"field 'mTvToday'",AppCompatTextView.class);
        source = viewToday;
        this.todayView = source;
        // The debouncing listener drops a tap that arrives while an earlier one is still being
        // handled, so rapid taps run the handler once.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                // Inside the listener, the this passed to PatchProxy is the listener object, not
                // the binding.
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 1823, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onAllOrderTodayClick();
            }
        });

        // Same steps as for today: look the view up, cast it into mTvYesterday, remember it, and
        // attach a listener that calls onAllOrderYesterdayClick.
        View viewYesterday = Utils.findRequiredView(view, R.id.tv_business_all_order_yesterday, "field " +
                "'mTvYesterday' and method 'onAllOrderYesterdayClick'");
        target.mTvYesterday = Utils.castView(viewYesterday,R.id.tv_business_all_order_yesterday,"field 'mTvYesterday'",AppCompatTextView.class);
        source = viewYesterday;
        this.yesterdayView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 1824, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onAllOrderYesterdayClick();
            }
        });

        View viewSevenDays = Utils.findRequiredView(view, R.id.tv_business_all_order_neardy_seven_days, "field 'mTvNeardySenvenDays' and method 'onAllOrderNeardySevenDaysClick'");
        target.mTvNeardySenvenDays = Utils.castView(viewSevenDays,R.id.tv_business_all_order_neardy_seven_days,"field 'mTvNeardySenvenDays'",AppCompatTextView.class);
        source = viewSevenDays;
        this.neardySevenDaysView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 1825, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onAllOrderNeardySevenDaysClick();
            }
        });

        // The last tab follows the same steps. source only carries each tab from lookup to
        // listener, and its final value is not used afterwards.
        View viewSameMonth = Utils.findRequiredView(view, R.id.tv_business_all_order_same_month, "field 'mTvSameMonth' and method 'onAllOrderSameMonthClick'");
        target.mTvSameMonth = Utils.castView(viewSameMonth,R.id.tv_business_all_order_same_month,"field 'mTvSameMonth'",AppCompatTextView.class);
        source = viewSameMonth;
        this.sameMonthView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 1826, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                target.onAllOrderSameMonthClick();
            }
        });
        // These twelve views get no listener and no kept handle, so unbind only has to null their
        // fields.
        target.mTvSaleNumber = Utils.findRequiredViewAsType(view, R.id.tv_business_all_order_sale_number, "field 'mTvSaleNumber'", AppCompatTextView.class);
        target.mTvWaitPayNumber = Utils.findRequiredViewAsType(view, R.id.tv_business_all_order_wait_pay_number, "field 'mTvWaitPayNumber'", AppCompatTextView.class);
        target.mTvWaitDeliverGoodsNumber = Utils.findRequiredViewAsType(view, R.id.tv_business_all_order_wait_deliver_goods_number, "field 'mTvWaitDeliverGoodsNumber'", AppCompatTextView.class);
        target.mTvWaitCollectGoodsNumber = Utils.findRequiredViewAsType(view, R.id.tv_business_all_order_wait_collect_goods_number, "field 'mTvWaitCollectGoodsNumber'", AppCompatTextView.class);
        target.mTvCompleteNumber = Utils.findRequiredViewAsType(view, R.id.tv_business_all_order_completed_number, "field 'mTvCompleteNumber'", AppCompatTextView.class);
        target.mTvApplyAfterSaleNumber = Utils.findRequiredViewAsType(view, R.id.tv_business_all_order_apply_after_sale_number, "field 'mTvApplyAfterSaleNumber'", AppCompatTextView.class);
        target.mTvAlreadyProcessedafterAfterSaleNumber = Utils.findRequiredViewAsType(view, R.id.tv_business_all_order_already_processedafter_sale_number, "field 'mTvAlreadyProcessedafterAfterSaleNumber'", AppCompatTextView.class);
        // The fragment's initView adds its placeholder to mRootLayout, so this field must be bound
        // before initView uses it.
        target.mRootLayout = Utils.findRequiredViewAsType(view, R.id.business_all_order_root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mTvLineAllOrder = Utils.findRequiredViewAsType(view, R.id.tv_line_all_order, "field 'mTvLineAllOrder'", AppCompatTextView.class);
        target.mTvCloseOrder = Utils.findRequiredViewAsType(view, R.id.tv_business_close_order, "field 'mTvCloseOrder'", AppCompatTextView.class);
        target.mTvUnderLineAllOrder = Utils.findRequiredViewAsType(view, R.id.tv_under_line_all_order, "field 'mTvUnderLineAllOrder'", AppCompatTextView.class);
        target.mTvUnderLineCompleteOrder = Utils.findRequiredViewAsType(view, R.id.tv_under_line_complete_order, "field 'mTvUnderLineCompleteOrder'", AppCompatTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
       if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The target is copied and the field cleared before anything else, so a second call throws
        // at the check instead of repeating the work.
        BusinessAllOrderListDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvToday = null;
        target.mTvYesterday = null;
        target.mTvNeardySenvenDays = null;
        target.mTvSameMonth = null;
        target.mTvSaleNumber = null;
        target.mTvWaitPayNumber = null;
        target.mTvWaitDeliverGoodsNumber = null;
        target.mTvWaitCollectGoodsNumber = null;
        target.mTvCompleteNumber = null;
        target.mTvApplyAfterSaleNumber = null;
        target.mTvAlreadyProcessedafterAfterSaleNumber = null;
        target.mRootLayout = null;
        target.mTvLineAllOrder = null;
        target.mTvCloseOrder = null;
        target.mTvUnderLineAllOrder = null;
        target.mTvUnderLineCompleteOrder = null;
        // Listeners are removed before the handles are dropped; otherwise the tabs would still
        // call into a fragment whose view fields are now null.
        this.todayView.setOnClickListener(null);
        this.todayView = null;
        this.yesterdayView.setOnClickListener(null);
        this.yesterdayView = null;
        this.neardySevenDaysView.setOnClickListener(null);
        this.neardySevenDaysView = null;
        this.sameMonthView.setOnClickListener(null);
        this.sameMonthView = null;

    }
}
