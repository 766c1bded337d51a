/*
 * Wires the views of a business order details screen into a BusinessOrderDetailsDelegate and
 * routes four clickable views to that delegate's handler methods. The constructor looks up each
 * view by resource id inside the given source view, stores it in the delegate's fields and
 * attaches debouncing click listeners; unbind later undoes all of this. Between those two calls
 * the binding holds the delegate and the four clickable views, so unbind must come after
 * construction and may run only once. The click callbacks and unbind first offer the call to a
 * Robust PatchProxy and return at once when the proxy reports it handled.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * Implements ButterKnife's Unbinder so the owner can drop every view reference and listener
 * through a single unbind call.
 */
public class BusinessOrderDetailsDelegate_ViewBinding implements Unbinder {
    /**
     * Robust redirect consulted by the PatchProxy check at the top of unbind.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Delegate whose fields are filled in; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private BusinessOrderDetailsDelegate target;

    /**
     * Clickable views kept only so unbind can detach their listeners; the back and order-number
     * copy views have no matching field in the delegate.
     */
    private View locationCopyView;
    private View orderNoCopyView;
    private View backView;
    private View bottomBtnView;

    /**
     * Must run on the UI thread; source is the root view holding every id below, and any failed
     * lookup throws IllegalStateException naming the field from its description string.
     */
    @UiThread
    public BusinessOrderDetailsDelegate_ViewBinding(final BusinessOrderDetailsDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts, so a missing id or a view of another class
        // fails here rather than at first use.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mIvOrderDetatilsHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_order_state_details, "field 'mIvOrderDetatilsHeadImage'", AppCompatImageView.class);
        target.mTvOrderDetailsStatusText = Utils.findRequiredViewAsType(source, R.id.tv_order_state_details, "field 'mTvOrderDetailsStatusText'", AppCompatTextView.class);
        target.mTvOrderDetailsSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_time_details, "field 'mTvOrderDetailsSurplusTime'", AppCompatTextView.class);
        target.mRlLogisticsLayout = Utils.findRequiredViewAsType(source, R.id.rl_logistics_layout, "field 'mRlLogisticsLayout'", RelativeLayout.class);
        target.mIvOrderDetailsLogisticsIcon = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'mIvOrderDetailsLogisticsIcon'", AppCompatImageView.class);
        target.mTvOrderDetailsLogisticsContent = Utils.findRequiredViewAsType(source, R.id.tv_logistics_content, "field 'mTvOrderDetailsLogisticsContent'", AppCompatTextView.class);
        target.mTvOrderDetailsLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'mTvOrderDetailsLogisticsTime'", AppCompatTextView.class);
        target.mTvOrderDetailsBuyersName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_name, "field 'mTvOrderDetailsBuyersName'", AppCompatTextView.class);
        target.mTvOrderDetailsBuyersTel = Utils.findRequiredViewAsType(source, R.id.tv_order_details_phone, "field 'mTvOrderDetailsBuyersTel'", AppCompatTextView.class);
        target.mTvOrderDetailsBuyersAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_details_address, "field 'mTvOrderDetailsBuyersAddress'", AppCompatTextView.class);
        target.mIvBusinessOrderDetailsBuyersHead = Utils.findRequiredViewAsType(source, R.id.iv_business_order_details_buyers_head, "field 'mIvBusinessOrderDetailsBuyersHead'", CircleImageView.class);
        target.mTvBusinessOrderDetailsBuyersName = Utils.findRequiredViewAsType(source, R.id.tv_business_order_details_buyers_name, "field 'mTvBusinessOrderDetailsBuyersName'", AppCompatTextView.class);
        target.mTvBusinessOrderDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_order_state_text, "field 'mTvBusinessOrderDetailsStatus'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvBusinessOrderDetailsTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_details_total_price, "field 'mTvBusinessOrderDetailsTotalMoney'", AppCompatTextView.class);
        target.mTvBusinessOrderDetailsFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_details_freight, "field 'mTvBusinessOrderDetailsFreight'", AppCompatTextView.class);
        target.mTvBusinessOrderDetailsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_details_need_total_price, "field 'mTvBusinessOrderDetailsTotalPrice'", AppCompatTextView.class);
        target.mTvBusinessOrderDetailsOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_details_number, "field 'mTvBusinessOrderDetailsOrderNo'", AppCompatTextView.class);
        target.mTvBusinessOrderDetailsCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvBusinessOrderDetailsCreateTime'", AppCompatTextView.class);
        // Views that are both a field and a click target are found once with findRequiredView and
        // then cast, so the field and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.tv_order_location_copy, "field 'mTvBusinessOrderDetailsLocationCopy' and method 'onCopyOrderLocationClick'");
        target.mTvBusinessOrderDetailsLocationCopy = Utils.castView(view, R.id.tv_order_location_copy, "field 'mTvBusinessOrderDetailsLocationCopy'", AppCompatTextView.class);
        locationCopyView = view;
        // The debouncing listener drops rapid repeat clicks, so onCopyOrderLocationClick does not
        // run several times for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View view) {
                // When the redirect reports the click as handled, the delegate's handler is not
                // called.
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1860, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onCopyOrderLocationClick();
            }
        });
        target.mRlBusinessOrderDetailsLayout = Utils.findRequiredViewAsType(source, R.id.rl_business_order_bottom_layout, "field 'mRlBusinessOrderDetailsLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_business_order_bottom_btn, "field 'mTvBusinessOrderDetailsBottomBtn' and method 'onBtnClick'");
        target.mTvBusinessOrderDetailsBottomBtn = Utils.castView(view, R.id.tv_business_order_bottom_btn, "field 'mTvBusinessOrderDetailsBottomBtn'", AppCompatTextView.class);
        bottomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1861, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onBtnClick();
            }
        });
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.fl_business_order_detials_root_layout, "field 'mRootLayout'", ContentFrameLayout.class);
        // The back button only needs a listener, so it is found without a cast and is not stored
        // in the delegate.
        view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1862, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onBackClick();
            }
        });
        // As with the back button, only a listener is bound here and no delegate field is set.
        view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "method 'onCopyOrderNoClick'");
        orderNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1863, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onCopyOrderNoClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A redirected unbind returns before any reference is cleared.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1859, new Class[0], Void.TYPE).isSupported)
            return;
        // The field is copied to a local because it is nulled right after the check; a second
        // unbind then finds null and throws.
        BusinessOrderDetailsDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields lets the delegate release the view tree; the delegate must not
        // use these fields after unbind.
        target.mTvTitle = null;
        target.mIvOrderDetatilsHeadImage = null;
        target.mTvOrderDetailsStatusText = null;
        target.mTvOrderDetailsSurplusTime = null;
        target.mRlLogisticsLayout = null;
        target.mIvOrderDetailsLogisticsIcon = null;
        target.mTvOrderDetailsLogisticsContent = null;
        target.mTvOrderDetailsLogisticsTime = null;
        target.mTvOrderDetailsBuyersName = null;
        target.mTvOrderDetailsBuyersTel = null;
        target.mTvOrderDetailsBuyersAddress = null;
        target.mIvBusinessOrderDetailsBuyersHead = null;
        target.mTvBusinessOrderDetailsBuyersName = null;
        target.mTvBusinessOrderDetailsStatus = null;
        target.mRecyclerView = null;
        target.mTvBusinessOrderDetailsTotalMoney = null;
        target.mTvBusinessOrderDetailsFreight = null;
        target.mTvBusinessOrderDetailsTotalPrice = null;
        target.mTvBusinessOrderDetailsOrderNo = null;
        target.mTvBusinessOrderDetailsCreateTime = null;
        target.mTvBusinessOrderDetailsLocationCopy = null;
        target.mRlBusinessOrderDetailsLayout = null;
        target.mTvBusinessOrderDetailsBottomBtn = null;
        target.mRootLayout = null;

        // Listeners are removed before the views are dropped because each anonymous listener
        // captures target, which would otherwise keep the delegate reachable from the views.
        locationCopyView.setOnClickListener(null);
        locationCopyView = null;
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
        orderNoCopyView.setOnClickListener(null);
        orderNoCopyView = null;
    }
}
