/*
 * Binds BindingALiPayDelegate to its view tree. The constructor fills the delegate's title, three
 * input fields and send-code button, then attaches debouncing click listeners that forward to
 * onSendVerifyingCodeClick, onBackClick and onSaveClick. The three clicked views are kept here so
 * unbind can detach them. unbind must run once after the delegate's view is finished: it nulls the
 * delegate's five bound fields and the listeners, and throws on a second call. Each entry point
 * checks PatchProxy first and returns early when a patch takes over.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class BindingALiPayDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private BindingALiPayDelegate target;
    private View sendCodeView;
    private View backView;
    private View saveView;

    @UiThread
    public BindingALiPayDelegate_ViewBinding(final BindingALiPayDelegate target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mEtInputAlipayAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_intput_alipay_account_number, "field 'mEtInputAlipayAccountNumber'", AppCompatEditText.class);
        target.mEtInputAlipayRealName = Utils.findRequiredViewAsType(source, R.id.et_intput_alipay_real_name, "field 'mEtInputAlipayRealName'", AppCompatEditText.class);
        target.mEtInputAlipayVerifyingCode = Utils.findRequiredViewAsType(source, R.id.et_binding_alipay_input_verifying_code, "field 'mEtInputAlipayVerifyingCode'", AppCompatEditText.class);
        // The send button is needed both as a field and as a click target, so it is looked up once
        // and cast, rather than fetched with findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_binding_alipay_send_code, "field 'mTvSendVerifyingCodeBtn' and method 'onSendVerifyingCodeClick'");
        target.mTvSendVerifyingCodeBtn = Utils.castView(view, R.id.tv_binding_alipay_send_code, "field 'mTvSendVerifyingCodeBtn'", AppCompatTextView.class);
        sendCodeView = view;
        // The listener captures the final constructor parameter rather than this.target, so clicks
        // keep reaching the delegate until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1494, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onSendVerifyingCodeClick();
            }
        });
        // The back and save views have no delegate field; they are bound for clicks only, and
        // after this point they are referenced only through backView and saveView.
        view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1495, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_alipay_save, "method 'onSaveClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1496, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onSaveClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a patch handles unbind, none of the clearing below runs.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1493, new Class[0], void.class).isSupported) {
            return;
        }
        // The local copy lets this.target be nulled up front while the delegate's fields are still
        // cleared through it.
        BindingALiPayDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtInputAlipayAccountNumber = null;
        target.mEtInputAlipayRealName = null;
        target.mEtInputAlipayVerifyingCode = null;
        target.mTvSendVerifyingCodeBtn = null;

        // Detaching each listener drops the delegate reference it captured, which the view would
        // otherwise keep holding.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
