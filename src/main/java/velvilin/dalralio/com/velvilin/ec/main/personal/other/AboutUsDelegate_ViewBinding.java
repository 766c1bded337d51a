package velvilin.dalralio.com.velvilin.ec.main.personal.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * Connects AboutUsDelegate's annotated fields to views in its inflated layout and hooks the back
 * arrow's click to onBackClick. unbind later clears those fields and the listener. The constructor
 * runs on the UI thread once the layout exists, and each binding can be unbound only once.
 */
public class AboutUsDelegate_ViewBinding implements Unbinder {
    private AboutUsDelegate target;

    /**
     * Kept so unbind can detach the click listener from the back arrow.
     */
    private View backView;

    @UiThread
    public AboutUsDelegate_ViewBinding(final AboutUsDelegate target, View source) {
        this.target = target;

        View view;
        // Fails with a message naming the field and method if the layout lacks this id. The same
        // view serves as both the field and the click hook.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIVBack' and method 'onBackClick'");
        target.mIVBack = Utils.castView(view, R.id.iv_title_back, "field 'mIVBack'", AppCompatImageView.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to onBackClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
        target.mCurrentVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_version_number, "field 'mCurrentVersionNumber'", AppCompatTextView.class);
        target.mTvUserAgree = Utils.findRequiredViewAsType(source, R.id.tv_user_agree, "field 'mTvUserAgree'", AppCompatTextView.class);
        target.mTvSellerEnterAgree = Utils.findRequiredViewAsType(source, R.id.tv_seller_enter_agree, "field 'mTvSellerEnterAgree'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsDelegate target = this.target;
        // A second unbind throws here, because the line below clears target on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVBack = null;
        target.mTitle = null;
        target.mCurrentVersionNumber = null;
        target.mTvUserAgree = null;
        target.mTvSellerEnterAgree = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        backView.setOnClickListener(null);
        backView = null;

    }
}
