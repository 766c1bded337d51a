/*
 * Connects the views of a MyBalanceDelegate layout to that delegate: the constructor looks up each
 * required view under source, assigns six text views to the delegate's fields and sets click
 * listeners on seven views that forward to the delegate's handler methods. The clickable views are
 * also kept in this object's own fields so unbind can detach their listeners later. unbind
 * reverses all of it and may run only once per binding; every click listener, and unbind itself,
 * first lets a patch held in its redirect take over.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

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

public class MyBalanceDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect redirect;
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private MyBalanceDelegate target;

  /**
   * These seven views are held so unbind can clear their click listeners; most of them have no
   * field in the delegate.
   */
  private View viewTitleRightBtn;

  private View viewTitleBack;

  private View viewShareCommission;

  private View viewInvitingCommission;

  private View viewPutForward;

  private View viewBankCard;

  private View viewPutForwardRecord;

  @UiThread
  public MyBalanceDelegate_ViewBinding(final MyBalanceDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class; the quoted text only names the field in that message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'mTvTitleRightBtn' and method 'onBalanceDetailsClick'");
    target.mTvTitleRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'mTvTitleRightBtn'", AppCompatTextView.class);
    viewTitleRightBtn = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1517, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onBalanceDetailsClick();
      }
    });
    target.mTvMyBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_balance_money, "field 'mTvMyBalanceMoney'", AppCompatTextView.class);
    target.mTvMyBalanceExplain = Utils.findRequiredViewAsType(source, R.id.tv_balance_explain, "field 'mTvMyBalanceExplain'", AppCompatTextView.class);
    target.mTvShareCommission = Utils.findRequiredViewAsType(source, R.id.tv_share_commission, "field 'mTvShareCommission'", AppCompatTextView.class);
    target.mTvInvitingCommission = Utils.findRequiredViewAsType(source, R.id.tv_inviting_commission, "field 'mTvInvitingCommission'", AppCompatTextView.class);
    // The back view has no delegate field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1518, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_commission, "method 'onShareCommissionClick'");
    viewShareCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1519, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onShareCommissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inviting_commission, "method 'onInvitingCommissionClick'");
    viewInvitingCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1520, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onInvitingCommissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_put_forward, "method 'onPutForwardClick'");
    viewPutForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1521, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onPutForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "method 'onBankCardPutForwardClick'");
    viewBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1522, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onBankCardPutForwardClick();
      }
    });
    // Last of the seven click targets; unbind clears them in the same order they are set here.
    view = Utils.findRequiredView(source, R.id.ll_put_forward_record, "method 'onPutForwardDetailClic'");
    viewPutForwardRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1523, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onPutForwardDetailClic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 1516, new Class[0], void.class).isSupported) {
        return;
    }
    MyBalanceDelegate target = this.target;
    // Clearing target before anything else makes any later call throw here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the six fields leaves the delegate with no reference to the layout's views once
    // unbinding is done.
    target.mTvTitle = null;
    target.mTvTitleRightBtn = null;
    target.mTvMyBalanceMoney = null;
    target.mTvMyBalanceExplain = null;
    target.mTvShareCommission = null;
    target.mTvInvitingCommission = null;

    // Each anonymous listener captures target, so it is removed from its view; left in place it
    // would keep the delegate reachable and route clicks to it after unbinding.
    viewTitleRightBtn.setOnClickListener(null);
    viewTitleRightBtn = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewShareCommission.setOnClickListener(null);
    viewShareCommission = null;
    viewInvitingCommission.setOnClickListener(null);
    viewInvitingCommission = null;
    viewPutForward.setOnClickListener(null);
    viewPutForward = null;
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
    viewPutForwardRecord.setOnClickListener(null);
    viewPutForwardRecord = null;
  }
}
