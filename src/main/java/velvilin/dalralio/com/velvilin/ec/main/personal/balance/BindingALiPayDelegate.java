/*
 * Screen for linking an Alipay account. Butter Knife injects the title, the three inputs and the
 * send-code button. initView then creates a VerifyCodeTimer tied to that button, a send-code click
 * starts it, and onDestroyView cancels it. Back pops this page through the parent delegate, and
 * save shows a toast.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.sign.VerifyCodeTimer;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

/**
 * 绑定支付宝
 */
public class BindingALiPayDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect patchRedirect;

    @BindView(R.id.tv_business_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.et_intput_alipay_account_number)
    AppCompatEditText mEtInputAlipayAccountNumber = null;
    @BindView(R.id.et_intput_alipay_real_name)
    AppCompatEditText mEtInputAlipayRealName = null;
    @BindView(R.id.et_binding_alipay_input_verifying_code)
    AppCompatEditText mEtInputAlipayVerifyingCode = null;
    @BindView(R.id.tv_binding_alipay_send_code)
    AppCompatTextView mTvSendVerifyingCodeBtn = null;

    /**
     * Null until initView runs; onSendVerifyingCodeClick assumes initView has already created it.
     */
    private VerifyCodeTimer verifyCodeTimer;

    @OnClick(R.id.iv_business_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1488, new Class[0], void.class).isSupported) {
            return;
        }
        // Navigation goes through the parent delegate's stack, not through this fragment's own.
        getParentDelegate().pop();
    }

    @OnClick({R.id.tv_binding_alipay_send_code})
    void onSendVerifyingCodeClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1489, new Class[0], void.class).isSupported) {
            return;
        }
        verifyCodeTimer.start();
    }
    @OnClick({R.id.btn_alipay_save})
    void onSaveClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1490, new Class[0], void.class).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, "保存");
    }


    @Override
    public Object getLayout() {
        // A supported patch supplies the layout value; otherwise the layout resource id is
        // returned boxed as an Object.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1491, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        return R.layout.delegate_binding_alipay;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 1492, new Class[]{Bundle.class, View.class}, void.class).isSupported) {
            return;
        }
        // Hands the send button to the timer along with 60000 and 1000, which go to
        // VerifyCodeTimer unchanged; this is the only place the timer is created.
        verifyCodeTimer = new VerifyCodeTimer(getContext(), 60000, 1000, mTvSendVerifyingCodeBtn);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initView created the timer; cancelling
        // before super stops the timer once the view it was given is being torn down.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        super.onDestroyView();
    }

}
