/*
 * Wires AgentDelegate's view fields and click handlers to views found in an inflated layout, and
 * later undoes that wiring. The constructor looks up each required view by id inside source and
 * casts it to the field's type. For clickable views it installs a debounced listener that forwards
 * to a handler method on the target. It keeps its own references to the six clickable views so
 * unbind can detach their listeners. The constructor runs once against the layout, and unbind may
 * run only once after it.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class AgentDelegate_ViewBinding implements Unbinder {
  /**
   * Robust hot-patch hook: when a patch is loaded, PatchProxy uses this to decide whether a method
   * of this class is replaced.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The bound delegate; it becomes null in unbind, which is how a second unbind call is detected.
   */
  private AgentDelegate target;

  /**
   * Each of these View fields holds a clickable view only so that unbind can clear its listener.
   */
  private View backView;

  private View understandMoreView;

  private View applyAgentView;

  private View agentSelectView;

  /**
   * rl_agent_layout and tv_agent_agreement have no field on the target, so these two fields are
   * the only references kept to them.
   */
  private View agentRegionView;

  private View agentAgreementView;

  /**
   * Must run on the UI thread with source as the inflated root. A missing id or a view of the
   * wrong class makes Utils throw, naming the quoted field and method in the message, so a layout
   * that drops an id fails here rather than later with a null field.
   */
  @UiThread
  public AgentDelegate_ViewBinding(final AgentDelegate target, View source) {
    this.target = target;

    // view is reused for each lookup that also needs a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mBack' and method 'onBackClick'");
    target.mBack = Utils.castView(view, R.id.iv_title_back, "field 'mBack'", AppCompatImageView.class);
    backView = view;
    // The anonymous listener captures target, so the view keeps the delegate reachable until
    // unbind removes it. DebouncingOnClickListener lets one click through and blocks further
    // clicks on any debounced view until the main thread re-enables it, so a double tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // If a loaded patch handles this click, it has already run and the forward to the target
        // is skipped; every method in this file opens with the same check.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1400, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onBackClick();
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which finds and casts in one step and
    // installs no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_edit, "field 'mTvUnderstandMore' and method 'onUnderstandMoreClick'");
    target.mTvUnderstandMore = Utils.castView(view, R.id.tv_right_edit, "field 'mTvUnderstandMore'", AppCompatTextView.class);
    understandMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1401, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onUnderstandMoreClick();
      }
    });
    target.mTvAgentRegion = Utils.findRequiredViewAsType(source, R.id.tv_agent_region, "field 'mTvAgentRegion'", AppCompatTextView.class);
    target.mTvAgencyMoney = Utils.findRequiredViewAsType(source, R.id.tv_agency_money, "field 'mTvAgencyMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_agent, "field 'mApplyAgent' and method 'onApplyAgentClick'");
    target.mApplyAgent = Utils.castView(view, R.id.tv_apply_agent, "field 'mApplyAgent'", AppCompatTextView.class);
    applyAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1402, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onApplyAgentClick();
      }
    });
    // Clicks on this image call onAgentAgreeClick, not onAgentAgreementClick, which belongs to
    // tv_agent_agreement further down.
    view = Utils.findRequiredView(source, R.id.iv_agent_select, "field 'mAagentSelect' and method 'onAgentAgreeClick'");
    target.mAagentSelect = Utils.castView(view, R.id.iv_agent_select, "field 'mAagentSelect'", AppCompatImageView.class);
    agentSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1403, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onAgentAgreeClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_agent_pay_way, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlAgencyFee = Utils.findRequiredViewAsType(source, R.id.rl_agency_fee, "field 'mRlAgencyFee'", RelativeLayout.class);
    target.mLLAgentAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agent_agreement, "field 'mLLAgentAgreement'", LinearLayoutCompat.class);
    target.mRlAgentStateLayout = Utils.findRequiredViewAsType(source, R.id.rl_agent_state_layout, "field 'mRlAgentStateLayout'", RelativeLayout.class);
    target.mLLSalesLayout = Utils.findRequiredViewAsType(source, R.id.ll_sales_layout, "field 'mLLSalesLayout'", LinearLayoutCompat.class);
    target.mRlEverydayLayout = Utils.findRequiredViewAsType(source, R.id.rl_everyday_layout, "field 'mRlEverydayLayout'", RelativeLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_everyday_hint, "field 'mTvHint'", AppCompatTextView.class);
    target.mLLRootLayout = Utils.findRequiredViewAsType(source, R.id.ll_agent_root_layout, "field 'mLLRootLayout'", LinearLayoutCompat.class);
    // rl_agent_layout is bound only for its click, and no target field receives it.
    view = Utils.findRequiredView(source, R.id.rl_agent_layout, "method 'onAgentRegionClick'");
    agentRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1404, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onAgentRegionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent_agreement, "method 'onAgentAgreementClick'");
    agentAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1405, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        target.onAgentAgreementClick();
      }
    });
  }

  /**
   * Detaches the delegate from the layout. Fields are nulled so the delegate holds no views once
   * its view is gone, and listeners are removed so the views no longer hold the delegate. A second
   * call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A patch that handles unbind replaces all of the clearing below.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1399, new Class[0], void.class).isSupported) {
        return;
    }
    AgentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later call fails at the check above.
    this.target = null;

    target.mBack = null;
    target.mTvTitle = null;
    target.mTvUnderstandMore = null;
    target.mTvAgentRegion = null;
    target.mTvAgencyMoney = null;
    target.mApplyAgent = null;
    target.mAagentSelect = null;
    target.mRecyclerView = null;
    target.mRlAgencyFee = null;
    target.mLLAgentAgreement = null;
    target.mRlAgentStateLayout = null;
    target.mLLSalesLayout = null;
    target.mRlEverydayLayout = null;
    target.mTvHint = null;
    target.mLLRootLayout = null;

    // Removing each listener drops that listener's captured reference to target before the view
    // reference itself is released.
    backView.setOnClickListener(null);
    backView = null;
    understandMoreView.setOnClickListener(null);
    understandMoreView = null;
    applyAgentView.setOnClickListener(null);
    applyAgentView = null;
    agentSelectView.setOnClickListener(null);
    agentSelectView = null;
    agentRegionView.setOnClickListener(null);
    agentRegionView = null;
    agentAgreementView.setOnClickListener(null);
    agentAgreementView = null;
  }
}
