/*
 * Binds ForgetPasswordDelegate to its inflated layout. The constructor looks up each required view
 * by id, writes it into the delegate's package-private fields, and attaches four click listeners
 * that call the delegate's handlers. Each listener and unbind first ask PatchProxy whether their
 * method id is redirected; if so they dispatch there and skip the normal body. unbind reverses the
 * binding once: it nulls the delegate's fields, detaches the listeners and drops its own
 * references, and a second call throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class ForgetPasswordDelegate_ViewBinding implements Unbinder {

    /**
     * Static, so one redirect object is consulted by every guarded method of every instance of
     * this binding.
     */
    public static ChangeQuickRedirect patchRedirect;

    private ForgetPasswordDelegate target;

    /**
     * This and the three fields below are kept only so unbind can detach the click listeners
     * attached in the constructor.
     */
    private View backClickView;

    private View confirmClickView;

    private View getCodeClickView;

    private View nextClickView;

    /**
     * Must run on the UI thread with the inflated layout as source. Any missing id makes the
     * lookup fail, and the text argument names the field and method in that failure.
     */
    @UiThread
    public ForgetPasswordDelegate_ViewBinding(final ForgetPasswordDelegate target, View source) {
        this.target = target;

        // Views that have a click handler are found with findRequiredView and then cast, so the
        // same View both fills the field and receives the listener. Views without a handler use
        // findRequiredViewAsType in one step.
        View view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClilck'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        backClickView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // click's frame has passed, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the click argument, this listener, the id 3258 and the parameter and
                // return types. When isSupport returns true, the patched body runs and the return
                // skips onBackClilck. The other listeners differ only in their id and target
                // method.
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 3258, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, patchRedirect, false, 3258, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onBackClilck();
            }
        });
        target.mLlCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_code_layout, "field 'mLlCodeLayout'", LinearLayoutCompat.class);
        target.mLlRestPasswordLayout = Utils.findRequiredViewAsType(source, R.id.ll_rest_password_layout, "field 'mLlRestPasswordLayout'", LinearLayoutCompat.class);
        target.mEtInputNewPassword = Utils.findRequiredViewAsType(source, R.id.et_input_new_password, "field 'mEtInputNewPassword'", AppCompatEditText.class);
        target.mEtRestInputNewPassword = Utils.findRequiredViewAsType(source, R.id.et_rest_input_new_password, "field 'mEtRestInputNewPassword'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mTvConfirmBtn' and method 'onConfirmClick'");
        target.mTvConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mTvConfirmBtn'", AppCompatTextView.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 3259, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, patchRedirect, false, 3259, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onConfirmClick();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_get_user_phone, "field 'mTvUserPhone'", AppCompatTextView.class);
        target.etInputVerifyingCode = Utils.findRequiredViewAsType(source, R.id.et_input_verifying_code, "field 'etInputVerifyingCode'", AppCompatEditText.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mToolBar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_get_verifying_code, "field 'mTvGetVerifyingCode' and method 'onGetVerifyingCodeClick'");
        target.mTvGetVerifyingCode = Utils.castView(view, R.id.tv_get_verifying_code, "field 'mTvGetVerifyingCode'", AppCompatTextView.class);
        getCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 3260, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, patchRedirect, false, 3260, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onGetVerifyingCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_btn, "field 'mTvNextBtn' and method 'onNextClick'");
        target.mTvNextBtn = Utils.castView(view, R.id.tv_next_btn, "field 'mTvNextBtn'", AppCompatTextView.class);
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 3261, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, patchRedirect, false, 3261, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onNextClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Guarded like the listeners; when redirected, none of the fields below are cleared by
        // this body.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 3257, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 3257, new Class[0], Void.TYPE);
            return;
        }
        ForgetPasswordDelegate target = this.target;
        // Reading the delegate into a local and clearing this.target first makes a second unbind
        // fail here, before it reaches the already-nulled click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mLlCodeLayout = null;
        target.mLlRestPasswordLayout = null;
        target.mEtInputNewPassword = null;
        target.mEtRestInputNewPassword = null;
        target.mTvConfirmBtn = null;
        target.mTitle = null;
        target.mTvUserPhone = null;
        target.etInputVerifyingCode = null;
        target.mToolBar = null;
        target.mTvGetVerifyingCode = null;
        target.mTvNextBtn = null;

        // The listeners hold the final target reference, so removing them stops the views from
        // keeping the delegate alive.
        backClickView.setOnClickListener(null);
        backClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        getCodeClickView.setOnClickListener(null);
        getCodeClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;
    }
}
