/*
 * Binds a FeedbackRulesDelegate to its layout. The constructor looks up the two rule text views
 * and the back icon inside source, stores the text views on the target's fields and sends
 * back-icon clicks to target.onFeedBackRuleBackClick(). unbind() undoes all of this and may run
 * only once per binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class FeedbackRulesDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect quickRedirect;
    private FeedbackRulesDelegate target;

    private View feedBackRuleView;

    @UiThread
    public FeedbackRulesDelegate_ViewBinding(final FeedbackRulesDelegate target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is missing from source, with the quoted
        // description in the message. The typed lookups also cast the view to AppCompatTextView.
        target.tvFeedBackRule = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_rule, "field 'tvFeedBackRule'", AppCompatTextView.class);
        target.tvFeedBackPrinciple = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_principle, "field 'tvFeedBackPrinciple'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_feed_deal_back, "method 'onFeedBackRuleBackClick'");
        // The icon is kept in a field so unbind() can detach the listener, which holds a reference
        // to the target.
        feedBackRuleView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // triggers one back action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 2517, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onFeedBackRuleBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeedbackRulesDelegate target = this.target;
        // A second unbind() finds target already null and throws. Each binding must be paired with
        // exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFeedBackRule = null;
        target.tvFeedBackPrinciple = null;

        feedBackRuleView.setOnClickListener(null);
        feedBackRuleView = null;
    }
}
