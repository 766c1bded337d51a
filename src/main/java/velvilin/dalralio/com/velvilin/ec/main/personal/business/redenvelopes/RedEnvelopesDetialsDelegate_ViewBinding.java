/*
 * Binds a RedEnvelopesDetialsDelegate to its inflated layout. The constructor finds eleven views
 * by id, stores them in the delegate's fields, and points the back button at the delegate's
 * onBackClick through a debouncing listener. unbind reverses every assignment and removes the
 * listener. A second unbind fails because target is already null. The constructor must finish
 * before the delegate reads any bound field.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;

public class RedEnvelopesDetialsDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null only between construction and the first unbind; unbind tests it to detect repeated
     * calls.
     */
    private RedEnvelopesDetialsDelegate target;
    /**
     * Held only so unbind can remove the click listener; the listener captures target and would
     * keep the delegate alive otherwise.
     */
    private View backView;

    /**
     * Runs on the UI thread with source as the inflated root; each required lookup throws if its
     * id is absent or the view has the wrong type.
     */
    @UiThread
    public RedEnvelopesDetialsDelegate_ViewBinding(final RedEnvelopesDetialsDelegate target, View source) {
        this.target = target;
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
        // This refresh layout id differs from the one the record screen binds, while the title and
        // back ids are the business header ones shared by both screens.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.red_envelopes_datails_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mIvStoreLogoImage = Utils.findRequiredViewAsType(source, R.id.iv_red_envelopes_details_record_head_image, "field 'mIvStoreLogoImage'", CircleImageView.class);
        target.mTvRedEnvelopesDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_details_name, "field 'mTvRedEnvelopesDetailsName'", AppCompatTextView.class);
        target.mTvRedEnvelopesDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_details_content, "field 'mTvRedEnvelopesDetailsContent'", AppCompatTextView.class);
        target.mTvRedEnvelopesDetailsTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_details_total_money, "field 'mTvRedEnvelopesDetailsTotalMoney'", AppCompatTextView.class);
        target.mTvRedEnvelopesReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_receive_number, "field 'mTvRedEnvelopesReceiveNumber'", AppCompatTextView.class);
        target.mTvRedEnvelopesSurplusNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_surplus_number, "field 'mTvRedEnvelopesSurplusNumber'", AppCompatTextView.class);
        target.mTvRedEnvelopesReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_receive_money, "field 'mTvRedEnvelopesReceiveMoney'", AppCompatTextView.class);
        target.mTvRedEnvelopesSurplusMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_surplus_money, "field 'mTvRedEnvelopesSurplusMoney'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.red_envelopes_details_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The back view is looked up without a type check because only setOnClickListener is
        // called on it; the text names the method in any error.
        view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                // The listener carries its own patch hook, separate from the binding's, so a patch
                // can change the click handling alone.
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2087, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2086, new Class[0], void.class).isSupported) {
            return;
        }
        RedEnvelopesDetialsDelegate redEnvelopesDetialsDelegate = this.target;
        if (redEnvelopesDetialsDelegate != null) {
            // Nulled first so that any later call fails at the exception below.
            this.target = null;
            redEnvelopesDetialsDelegate.mTvTitle = null;
            redEnvelopesDetialsDelegate.mRefreshLayout = null;
            redEnvelopesDetialsDelegate.mIvStoreLogoImage = null;
            redEnvelopesDetialsDelegate.mTvRedEnvelopesDetailsName = null;
            redEnvelopesDetialsDelegate.mTvRedEnvelopesDetailsContent = null;
            redEnvelopesDetialsDelegate.mTvRedEnvelopesDetailsTotalMoney = null;
            redEnvelopesDetialsDelegate.mTvRedEnvelopesReceiveNumber = null;
            redEnvelopesDetialsDelegate.mTvRedEnvelopesSurplusNumber = null;
            redEnvelopesDetialsDelegate.mTvRedEnvelopesReceiveMoney = null;
            redEnvelopesDetialsDelegate.mTvRedEnvelopesSurplusMoney = null;
            redEnvelopesDetialsDelegate.mRecyclerView = null;
            // Removing the listener drops the view's last reference to the delegate held through
            // the captured target.
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
