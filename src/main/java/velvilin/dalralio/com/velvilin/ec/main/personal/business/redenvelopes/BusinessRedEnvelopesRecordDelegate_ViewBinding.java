/*
 * Connects a BusinessRedEnvelopesRecordDelegate to its inflated layout. The constructor looks up
 * seven views in the source view and writes them into the delegate's fields, then routes taps on
 * the back button to the delegate's onBackClick. unbind undoes all of this by nulling those fields
 * and detaching the click listener, and it can succeed only once per binding. Each method first
 * lets the Robust PatchProxy replace its body.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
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

public class BusinessRedEnvelopesRecordDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by unbind; a null value is what marks this binding as
     * already cleared.
     */
    private BusinessRedEnvelopesRecordDelegate target;
    /**
     * Kept so unbind can detach the listener, which captures the delegate and would otherwise keep
     * it reachable from the view.
     */
    private View backView;

    @UiThread
    public BusinessRedEnvelopesRecordDelegate_ViewBinding(final BusinessRedEnvelopesRecordDelegate target, View source) {
        this.target = target;
        View view;
        // Each lookup throws if the id is not found under source or the view is not of the given
        // type; the quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_red_envelopes_record_head_image, "field 'ivHeadImage'", CircleImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_record_user_name, "field 'mTvUserName'", AppCompatTextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_record_total_money, "field 'mTvTotalMoney'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_red_envelopes_record_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mStoreLayout = Utils.findRequiredViewAsType(source, R.id.red_envelopes_layout, "field 'mStoreLayout'", LinearLayoutCompat.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.red_envelopes_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
        this.backView = view;
        // The debouncing listener ignores further clicks until its re-enable task posted to the
        // view has run, so a fast double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                // Robust hook: when a patch is loaded for this method, PatchProxy runs it and
                // reports isSupported, and the original body is skipped.
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2080, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2079, new Class[0], void.class).isSupported) {
            return;
        }
        BusinessRedEnvelopesRecordDelegate businessRedEnvelopesRecordDelegate = this.target;
        if (businessRedEnvelopesRecordDelegate != null) {
            // Cleared before anything else, so a second unbind reaches the exception below instead
            // of clearing the fields again.
            this.target = null;
            businessRedEnvelopesRecordDelegate.mTvTitle = null;
            businessRedEnvelopesRecordDelegate.ivHeadImage = null;
            businessRedEnvelopesRecordDelegate.mTvUserName = null;
            businessRedEnvelopesRecordDelegate.mTvTotalMoney = null;
            businessRedEnvelopesRecordDelegate.mRecyclerView = null;
            businessRedEnvelopesRecordDelegate.mStoreLayout = null;
            businessRedEnvelopesRecordDelegate.mRefreshLayout = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
