/*
 * Connects a BankCardPutForwardDelegate to its inflated view tree. The constructor looks up each
 * required view in source by id, casts it into the delegate's fields, and hooks four click targets
 * to delegate methods through debouncing listeners. The views that receive clicks are also kept in
 * this object's own fields, so unbind can later remove their listeners. unbind may run only once
 * after construction: it nulls every field it set, detaches every listener, and a second call
 * throws. Each method and listener first asks PatchProxy whether a patch takes over, and returns
 * early if so.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class BankCardPutForwardDelegate_ViewBinding implements Unbinder {
    /**
     * Static hook passed to the PatchProxy.proxy call in unbind; each anonymous listener below
     * declares its own.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private BankCardPutForwardDelegate target;
    /**
     * Click-target views kept only so unbind can clear their listeners; backView and
     * switchDrawerView are also stored in target fields, while the other two views live only here.
     */
    private View backView;
    private View switchDrawerView;
    private View allPutForwardView;
    private View putForwardBtnView;

    @UiThread
    public BankCardPutForwardDelegate_ViewBinding(final BankCardPutForwardDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        // castView checks the type and fails with the same kind of message if the view is not an
        // AppCompatImageView.
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View v) {
                // If an installed patch reports this click as handled, the delegate method is
                // skipped.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1484, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", AppCompatTextView.class);
        target.mEtInputMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtInputMoney'", AppCompatEditText.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'mScrollView'", ScrollView.class);
        target.mEtBankCardAccountName = Utils.findRequiredViewAsType(source, R.id.et_bank_card_account_name, "field 'mEtBankCardAccountName'", AppCompatEditText.class);
        target.mEtBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'mEtBankCardNumber'", AppCompatEditText.class);
        target.mEtBankCardArea = Utils.findRequiredViewAsType(source, R.id.et_bank_card_area, "field 'mEtBankCardArea'", AppCompatEditText.class);
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_card_bank_name, "field 'mEtBankName'", AppCompatEditText.class);
        target.mEtBankSubBranch = Utils.findRequiredViewAsType(source, R.id.et_bank_sub_branch, "field 'mEtBankSubBranch'", AppCompatEditText.class);
        // This RelativeLayout is both a bound field and a click target, so it is fetched with
        // findRequiredView and cast, unlike the plain findRequiredViewAsType lookups above.
        view = Utils.findRequiredView(source, R.id.rl_switch_drawer, "field 'mRlSwitchPaymentDate' and method 'switchPaymentDate'");
        target.mRlSwitchPaymentDate = Utils.castView(view, R.id.rl_switch_drawer, "field 'mRlSwitchPaymentDate'", RelativeLayout.class);
        switchDrawerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1485, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.switchPaymentDate();
            }
        });
        target.mTvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'mTvPaymentDate'", AppCompatTextView.class);
        target.mIvSwitchDrawer = Utils.findRequiredViewAsType(source, R.id.iv_switch_drawer, "field 'mIvSwitchDrawer'", AppCompatImageView.class);
        // Bound for its click only; no field on the delegate receives this view.
        view = Utils.findRequiredView(source, R.id.tv_all_put_forward, "method 'allPutForwardMoney'");
        allPutForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1486, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.allPutForwardMoney();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_put_forward_btn, "method 'onPutForwardClick'");
        putForwardBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1487, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onPutForwardClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A patched unbind replaces the whole teardown, including the repeat-call check.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1483, new Class[0], void.class).isSupported) {
            return;
        }
        // Reads and clears the target first, so a second unbind fails at the check below instead
        // of dereferencing the view fields that were already nulled.
        BankCardPutForwardDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMoney = null;
        target.mEtInputMoney = null;
        target.mScrollView = null;
        target.mEtBankCardAccountName = null;
        target.mEtBankCardNumber = null;
        target.mEtBankCardArea = null;
        target.mEtBankName = null;
        target.mEtBankSubBranch = null;
        target.mRlSwitchPaymentDate = null;
        target.mTvPaymentDate = null;
        target.mIvSwitchDrawer = null;

        // Listeners are removed from the views themselves because each anonymous listener captures
        // target and would otherwise keep the delegate reachable through the view tree.
        backView.setOnClickListener(null);
        backView = null;
        switchDrawerView.setOnClickListener(null);
        switchDrawerView = null;
        allPutForwardView.setOnClickListener(null);
        allPutForwardView = null;
        putForwardBtnView.setOnClickListener(null);
        putForwardBtnView = null;
    }
}
