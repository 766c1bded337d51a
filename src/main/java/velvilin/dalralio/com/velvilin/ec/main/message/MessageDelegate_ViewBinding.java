/*
 * Connects MessageDelegate's annotated fields and click methods to views in the inflated layout.
 * The constructor looks up each view by id in source, stores it in the delegate's fields, and
 * keeps the four clickable views so unbind can remove their listeners. Each click goes through a
 * DebouncingOnClickListener to the matching delegate method. unbind clears the fields and
 * listeners once, and a second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class MessageDelegate_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private MessageDelegate target;

    /**
     * This and the next three fields hold the views given click listeners and exist only so unbind
     * can clear those listeners.
     */
    private View view2131493318;

    private View view2131493381;

    private View view2131493387;

    private View view2131493359;

    @UiThread
    public MessageDelegate_ViewBinding(MessageDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is not in source, and the
        // description string names the field and method in that error. castView then checks that
        // the view is an AppCompatImageView.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        view2131493318 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a fast double tap does not
        // call onBackClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, for fields that
        // have no click handler.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvOrderMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_message_number, "field 'mTvOrderMessageNumber'", AppCompatTextView.class);
        target.mTvPlatformMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_platform_message_number, "field 'mTvPlatformMessageNumber'", AppCompatTextView.class);
        target.mTvFeedbackMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_feedback_message_number, "field 'mTvFeedbackMessageNumber'", AppCompatTextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // These three rows have click methods but no fields. Only the listener is wired, and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_order_message_layout, "method 'onOrderMessageClick'");
        view2131493381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderMessageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_platform_notice_layout, "method 'onPlatformNoticeClick'");
        view2131493387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlatformNoticeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback_message_layout, "method 'onFeedbackClick'");
        view2131493359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeedbackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared first, so a second unbind finds null and falls
        // through to the exception.
        MessageDelegate target = this.target;
        if (target != null) {
            this.target = null;
            target.mIvBack = null;
            target.mTvTitle = null;
            target.mTvOrderMessageNumber = null;
            target.mTvPlatformMessageNumber = null;
            target.mTvFeedbackMessageNumber = null;
            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            // Removing the listeners stops these views from keeping a reference to the delegate
            // through their handlers.
            view2131493318.setOnClickListener(null);
            view2131493318 = null;
            view2131493381.setOnClickListener(null);
            view2131493381 = null;
            view2131493387.setOnClickListener(null);
            view2131493387 = null;
            view2131493359.setOnClickListener(null);
            view2131493359 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
