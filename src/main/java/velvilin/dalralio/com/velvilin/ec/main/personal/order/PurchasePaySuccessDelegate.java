/*
 * Shows the payment-success page with a back arrow and a title. Leaving it, by the arrow or the
 * system back action, first fires the callback registered under CLOSE_CONFIRM_ORDER_DELEGATE with
 * true, but only when the arguments set confirmation_order_delegate. The flag is read in initView,
 * so both exit paths depend on initView having run.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

public class PurchasePaySuccessDelegate extends StatusBarFragment {

    @BindView(R.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    /**
     * Defaults to false when the key is absent, in which case neither exit path fires the
     * callback.
     */
    private boolean fromConfirmOrder;

    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        // The callback is looked up at click time and skipped if nothing is registered under that
        // type.
        if (fromConfirmOrder) {
            final EventCallback closeCallback =
                    CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (closeCallback != null) {
                closeCallback.executeCallback(true);
            }
        }
        getProxyActivity().l();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (fromConfirmOrder) {
            final EventCallback closeCallback =
                    CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (closeCallback != null) {
                closeCallback.executeCallback(true);
            }
        }
        // The callback fires before the default back handling, whose result is returned unchanged.
        return super.onBackPressedSupport();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_purchase_pay_success;
    }

    public static PurchasePaySuccessDelegate newInstance(Bundle bundle) {
        final PurchasePaySuccessDelegate delegate = new PurchasePaySuccessDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("支付成功");
        final String token = PersonalInfo.getInstance().getToken();//获取token
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // with a bundle.
        fromConfirmOrder = getArguments().getBoolean("confirmation_order_delegate", false);
    }



}
