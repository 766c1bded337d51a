/*
 * Connects the views of a RechargePutForwardDelegate layout to that delegate: the constructor
 * finds each required view under source, stores it in one of twelve delegate fields and attaches
 * click listeners to four of them that forward to the delegate's handlers. Those four clickable
 * views are also kept here so unbind can detach their listeners. unbind clears every field the
 * constructor set and can run only once; each listener, and unbind itself, first lets a patch in
 * its own redirect handle the call.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class RechargePutForwardDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect redirect;
  /**
   * Null once unbind has run; a second unbind throws because of that.
   */
  private RechargePutForwardDelegate target;

  /**
   * The four views that carry click listeners, held so unbind can remove them.
   */
  private View viewTitleBack;

  private View viewCompleteBtn;

  private View viewAllPutForward;

  private View viewRightEdit;

  @UiThread
  public RechargePutForwardDelegate_ViewBinding(final RechargePutForwardDelegate target, View source) {
    this.target = target;

    View view;
    // The view is found once, cast for mIvBack and given the listener, so the field and the click
    // target are the same instance.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    viewTitleBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1568, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onBackClick();
      }
    });
    // Each required lookup throws IllegalStateException, with the quoted field text in its
    // message, if source lacks the id or holds a view of a different class.
    target.mTvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_put_forward_recharge_money, "field 'mTvMyMoney'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_put_forward_recharge_text, "field 'mTvText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_put_forward, "field 'mTvAllPutForward' and method 'onGetAllMoneyClick'");
    target.mTvAllPutForward = Utils.castView(view, R.id.tv_all_put_forward, "field 'mTvAllPutForward'", AppCompatTextView.class);
    viewAllPutForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1569, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onGetAllMoneyClick();
      }
    });
    target.mTvRechargeHintText = Utils.findRequiredViewAsType(source, R.id.tv_recharge_hint, "field 'mTvRechargeHintText'", AppCompatTextView.class);
    // onCompleteClick reaches the delegate only after any patch in this listener's redirect
    // declines the call.
    view = Utils.findRequiredView(source, R.id.tv_put_forward_recharge_btn, "field 'mBtnText' and method 'onCompleteClick'");
    target.mBtnText = Utils.castView(view, R.id.tv_put_forward_recharge_btn, "field 'mBtnText'", AppCompatTextView.class);
    viewCompleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1570, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onCompleteClick();
      }
    });
    // mRecyclerView and mEtInputMoney are only assigned here; no adapter or listener is set on
    // them in this binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_put_forward_recharge, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtInputMoney = Utils.findRequiredViewAsType(source, R.id.et_put_forward_recharge_money_input, "field 'mEtInputMoney'", AppCompatEditText.class);
    target.mLLHintLayout = Utils.findRequiredViewAsType(source, R.id.ll_put_forward_recharge_hint_layout, "field 'mLLHintLayout'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_right_edit, "field 'mPutForwardManagement' and method 'onAccountManagementClick'");
    target.mPutForwardManagement = Utils.castView(view, R.id.tv_right_edit, "field 'mPutForwardManagement'", AppCompatTextView.class);
    viewRightEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1571, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onAccountManagementClick();
      }
    });
    // mTvFee is bound last and has no listener, so unbind only nulls its field.
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 1567, new Class[0], void.class).isSupported) {
        return;
    }
    RechargePutForwardDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later unbind fails fast instead of nulling the delegate's
    // fields a second time.
    this.target = null;

    // All twelve fields set in the constructor are nulled, so the delegate keeps no view reference
    // after unbinding.
    target.mIvBack = null;
    target.mTvMyMoney = null;
    target.mTvTitle = null;
    target.mTvText = null;
    target.mTvAllPutForward = null;
    target.mTvRechargeHintText = null;
    target.mBtnText = null;
    target.mRecyclerView = null;
    target.mEtInputMoney = null;
    target.mLLHintLayout = null;
    target.mPutForwardManagement = null;
    target.mTvFee = null;

    // Each listener captures target, so it is removed from its view; otherwise the view would keep
    // the delegate reachable and forward clicks to it after unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewAllPutForward.setOnClickListener(null);
    viewAllPutForward = null;
    viewCompleteBtn.setOnClickListener(null);
    viewCompleteBtn = null;
    viewRightEdit.setOnClickListener(null);
    viewRightEdit = null;
  }
}
