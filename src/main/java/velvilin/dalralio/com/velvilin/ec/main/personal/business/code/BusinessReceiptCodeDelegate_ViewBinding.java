/*
 * Connects a BusinessReceiptCodeDelegate to its inflated layout. The constructor fills six view
 * fields by resource id and attaches debounced click listeners that call onSaveCodeClick and
 * onBackClick. unbind may run once per instance: it nulls those fields and detaches both
 * listeners. The delegate's network callbacks check mRlBusinessCodeRootLayout for null so they can
 * tell when this has happened.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessReceiptCodeDelegate_ViewBinding implements Unbinder {
    /**
     * Static hook passed to each PatchProxy.proxy call here; whenever that call reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delegate receiving the views; unbind sets it to null, and a second unbind detects that null
     * and throws.
     */
    private BusinessReceiptCodeDelegate target;
    /**
     * Views with click listeners, kept so unbind can detach them; the back icon is not a field on
     * the delegate, so only this class holds it.
     */
    private View viewRightBtn;
    private View viewTitleBack;

    /**
     * Must run on the UI thread with source as the inflated layout; a missing id or a view of the
     * wrong class makes Utils throw, naming the field or method in the description string.
     */
    @UiThread
    public BusinessReceiptCodeDelegate_ViewBinding(final BusinessReceiptCodeDelegate target, View source) {
        this.target = target;

        View view;

        // The right title button is both a field and a click target, so the untyped view is kept
        // for the listener and cast separately for the field.
        view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'mTvTitleRight' and method 'onSaveCodeClick'");
        target.mTvTitleRight = Utils.castView(view, R.id.tv_right_btn, "field 'mTvTitleRight'", AppCompatTextView.class);
        viewRightBtn = view;
        // The debouncing listener ignores a click that arrives too soon after one it has already
        // passed on, so a double tap triggers one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // When the patch hook handles the click, onSaveCodeClick is skipped.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1725, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onSaveCodeClick();
            }
        });
        target.mIVHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_business_receipt_head_image, "field 'mIVHeadImage'", CircleImageView.class);
        target.mBuseinessUserName = Utils.findRequiredViewAsType(source, R.id.tv_business_receipt_user_name, "field 'mBuseinessUserName'", AppCompatTextView.class);
        target.mBusinessReceiptNumber = Utils.findRequiredViewAsType(source, R.id.tv_business_receipt_number, "field 'mBusinessReceiptNumber'", AppCompatTextView.class);
        target.mBusinessReceiptQRCode = Utils.findRequiredViewAsType(source, R.id.iv_business_receipt_QR_code, "field 'mBusinessReceiptQRCode'", AppCompatImageView.class);
        // Root layout that the delegate adds its loading and error overlays to; if it is absent
        // from the layout, the constructor throws.
        target.mRlBusinessCodeRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_business_code_root_layout, "field 'mRlBusinessCodeRootLayout'", RelativeLayout.class);
        // Only the click handler is bound for the back icon; there is no field for it.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1726, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the patch hook handles unbind, nothing is cleared and target stays set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BusinessReceiptCodeDelegate target = this.target;
        // A null target means unbind has already run on this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitleRight = null;
        target.mIVHeadImage = null;
        target.mBuseinessUserName = null;
        target.mBusinessReceiptNumber = null;
        target.mBusinessReceiptQRCode = null;
        // Once this is null, the delegate's late network callbacks skip all overlay changes.
        target.mRlBusinessCodeRootLayout = null;

        // Listeners refer to the delegate through target, so they are removed before the view
        // references are dropped.
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
