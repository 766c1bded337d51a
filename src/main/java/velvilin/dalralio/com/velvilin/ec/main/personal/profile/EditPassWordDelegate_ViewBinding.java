/*
 * Connects EditPassWordDelegate's annotated fields and click handlers to views in a layout root.
 * The constructor finds each required view by id, casts it, stores it on the target, and attaches
 * debouncing click listeners to the back, confirm and verification-code views that call the
 * matching handler methods. unbind reverses this by nulling every target field and detaching the
 * three listeners, and it may run only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class EditPassWordDelegate_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses its null value to detect a second
     * call.
     */
    private EditPassWordDelegate target;

    /**
     * Kept apart from the target's fields so unbind can still remove the listeners after nulling
     * those fields.
     */
    private View backView;
    private View confirmView;
    private View verifyingCodeView;

    @UiThread
    public EditPassWordDelegate_ViewBinding(final EditPassWordDelegate target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the view is missing
        // or has the wrong type.
        target.mInputNewPassword = Utils.findRequiredViewAsType(source, R.id.ed_input_new_password, "field 'mInputNewPassword'", TextInputEditText.class);
        target.mRestInputPassword = Utils.findRequiredViewAsType(source, R.id.ed_rest_input_password, "field 'mRestInputPassword'", TextInputEditText.class);
        // For clickable views, the lookup and the cast are split so the same View is both stored
        // in the field and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mBack' and method 'onBackClickListener'");
        target.mBack = Utils.castView(view, R.id.iv_title_back, "field 'mBack'", AppCompatImageView.class);
        backView = view;
        // The debouncing listener filters rapid repeated clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClickListener();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClickConfirmListener'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirmListener();
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_text_phone, "field 'tvPhone'", AppCompatTextView.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", AppCompatTextView.class);
        target.mETInputCode = Utils.findRequiredViewAsType(source, R.id.ed_input_code, "field 'mETInputCode'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_verifying_code, "field 'mTvVerifyingCode' and method 'onVerifyingCodeClick'");
        target.mTvVerifyingCode = Utils.castView(view, R.id.tv_verifying_code, "field 'mTvVerifyingCode'", AppCompatTextView.class);
        verifyingCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyingCodeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPassWordDelegate target = this.target;
        // A second unbind throws instead of silently doing the work again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call fails the check above.
        this.target = null;

        target.mInputNewPassword = null;
        target.mRestInputPassword = null;
        target.mBack = null;
        target.mTitle = null;
        target.mTvConfirm = null;
        target.tvPhone = null;
        target.mHint = null;
        target.mETInputCode = null;
        target.mTvVerifyingCode = null;

        // Removing the listeners stops the views from calling handlers on a target whose view
        // fields are now null.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        verifyingCodeView.setOnClickListener(null);
        verifyingCodeView = null;
    }
}
