/*
 * Connects a BusinessRedEnvelopesManagementDeleagte to its inflated layout. The constructor looks
 * up each required view under source and stores it in the target's fields. It also attaches
 * debounced click listeners that forward to the target's handler methods. Views that carry a
 * listener are also kept in this object's own fields so unbind can detach them later. unbind
 * clears the target's view fields and every listener, and a second call throws
 * IllegalStateException. Each listener and unbind first offer the call to PatchProxy.proxy and
 * skip their own body when the result reports isSupported.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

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

/**
 * One instance per bound target. After the constructor, its view fields are the only references
 * this class uses to clear listeners, so they stay non-null until unbind.
 */
public class BusinessRedEnvelopesManagementDeleagte_ViewBinding implements Unbinder {
  /**
   * Static patch slot passed to the PatchProxy.proxy call in unbind; each anonymous listener below
   * declares its own slot of the same name.
   */
  public static ChangeQuickRedirect redirectPatch;
  
  /**
   * Set by the constructor and nulled by unbind, which treats null here as proof that the bindings
   * were already cleared.
   */
  private BusinessRedEnvelopesManagementDeleagte target;
  
  /**
   * Kept only so unbind can remove the click listener; the same view object is also assigned to
   * the target's mTvBusinessRecord.
   */
  private View recordView;
  
  /**
   * Same role as recordView for the type selector, which is also stored in the target's
   * mTvRedEnvelopesType.
   */
  private View typeView;
  
  /**
   * Same role for the effective-time view, also stored in the target's mTvEffectiveTime.
   */
  private View effectiveTimeView;
  
  /**
   * From here on the views have no target field, so this class holds the only reference used to
   * clear their listeners.
   */
  private View backView;
  
  private View genderLayout;
  
  private View locationLayout;
  
  private View ageLayout;
  
  private View sendButton;
  
  /**
   * Must run on the UI thread with source already inflated. The Utils lookups throw when an id is
   * absent, so a layout missing any of these views fails here instead of at click time.
   */
  @UiThread
  public BusinessRedEnvelopesManagementDeleagte_ViewBinding(BusinessRedEnvelopesManagementDeleagte target, View source) {
    this.target = target;
    // Views without a click handler are looked up and cast in one step; the quoted text names the
    // field in the lookup error.
    target.mTvTitle = Utils.<AppCompatTextView>findRequiredViewAsType(source, 
        R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
    // A view that is both a field and a click target is fetched once as a plain View, cast for the
    // field, and the uncast reference is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_business_right, "field 'mTvBusinessRecord' and method 'onBusinessRedEnvelopesRecord'");
    target.mTvBusinessRecord = Utils.castView(view, R.id.tv_business_right, "field 'mTvBusinessRecord'", AppCompatTextView.class);
    this.recordView = view;
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void doClick(View v) {
            // When a patch reports it handled the click, the target's handler is not called.
            if (PatchProxy.proxy(new Object[] { v }, this, redirectPatch, false, 2057, new Class[] { View.class }, void.class).isSupported)
              return;
            target.onBusinessRedEnvelopesRecord();
          }
        });
    target.mEtInputRedEnvelopesMoney = Utils.<AppCompatEditText>findRequiredViewAsType(source, 
        R.id.et_business_input_red_envelopes_money, "field 'mEtInputRedEnvelopesMoney'", AppCompatEditText.class);
    target.mTvGender = Utils.<AppCompatTextView>findRequiredViewAsType(source, 
        R.id.tv_business_gender, "field 'mTvGender'", AppCompatTextView.class);
    target.mTvLocation = Utils.<AppCompatTextView>findRequiredViewAsType(source, 
        R.id.tv_business_red_envelopes_location, "field 'mTvLocation'", AppCompatTextView.class);
    target.mTvAge = Utils.<AppCompatTextView>findRequiredViewAsType(source, 
        R.id.tv_business_red_envelopes_age, "field 'mTvAge'", AppCompatTextView.class);
    target.mTvTotalMoney = Utils.<AppCompatTextView>findRequiredViewAsType(source, 
        R.id.tv_business_red_envelopes_total_money, "field 'mTvTotalMoney'", AppCompatTextView.class);
    target.mTvRedEnvelopesMoneyText = Utils.<AppCompatTextView>findRequiredViewAsType(source, 
        R.id.tv_business_red_envelopes_money, "field 'mTvRedEnvelopesMoneyText'", AppCompatTextView.class);
    target.mTvHintText = Utils.<AppCompatTextView>findRequiredViewAsType(source, 
        R.id.tv_red_envelopes_hint_text, "field 'mTvHintText'", AppCompatTextView.class);
    // view is reused for each clickable lookup, so it must be saved into its own field before the
    // next reassignment, or unbind could not clear it.
    view = Utils.findRequiredView(source, R.id.tv_red_envelopes_type, "field 'mTvRedEnvelopesType' and method 'onSelectRedEnvelopesTypeClick'");
    target.mTvRedEnvelopesType = Utils.castView(view, R.id.tv_red_envelopes_type, "field 'mTvRedEnvelopesType'", AppCompatTextView.class);
    this.typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void doClick(View v) {
            if (PatchProxy.proxy(new Object[] { v }, this, redirectPatch, false, 2058, new Class[] { View.class }, void.class).isSupported)
              return;
            target.onSelectRedEnvelopesTypeClick();
          }
        });
    target.mEtRedEnvelopesNumber = Utils.<AppCompatEditText>findRequiredViewAsType(source, 
        R.id.et_business_input_red_envelopes_number, "field 'mEtRedEnvelopesNumber'", AppCompatEditText.class);
    target.mEtRedEnvelopesTitle = Utils.<AppCompatEditText>findRequiredViewAsType(source, 
        R.id.et_business_input_red_title, "field 'mEtRedEnvelopesTitle'", AppCompatEditText.class);
    target.mEtRedEnvelopesMsg = Utils.<AppCompatEditText>findRequiredViewAsType(source, 
        R.id.et_business_input_red_envelopes_msg, "field 'mEtRedEnvelopesMsg'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_business_input_red_envelopes_effective_time, "field 'mTvEffectiveTime' and method 'onSetEffectiveTimeClick'");
    target.mTvEffectiveTime = Utils.castView(view, R.id.tv_business_input_red_envelopes_effective_time, "field 'mTvEffectiveTime'", AppCompatTextView.class);
    this.effectiveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void doClick(View v) {
            if (PatchProxy.proxy(new Object[] { v }, this, redirectPatch, false, 2059, new Class[] { View.class }, void.class).isSupported)
              return;
            target.onSetEffectiveTimeClick();
          }
        });
    // This binding and the ones after it register only a click handler; the target keeps no field
    // for these views.
    view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void doClick(View v) {
            if (PatchProxy.proxy(new Object[] { v }, this, redirectPatch, false, 2060, new Class[] { View.class }, void.class).isSupported)
              return;
            target.onBackClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_business_red_envelopes_gender_layout, "method 'onSelectGenderClick'");
    this.genderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void doClick(View v) {
            if (PatchProxy.proxy(new Object[] { v }, this, redirectPatch, false, 2061, new Class[] { View.class }, void.class).isSupported)
              return;
            target.onSelectGenderClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_business_red_envelopes_location_layout, "method 'onSelectLocationClick'");
    this.locationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void doClick(View v) {
            if (PatchProxy.proxy(new Object[] { v }, this, redirectPatch, false, 2062, new Class[] { View.class }, void.class).isSupported)
              return;
            target.onSelectLocationClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.rl_business_red_envelopes_age_layout, "method 'onSelectAgeClick'");
    this.ageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void doClick(View v) {
            if (PatchProxy.proxy(new Object[] { v }, this, redirectPatch, false, 2063, new Class[] { View.class }, void.class).isSupported)
              return;
            target.onSelectAgeClick();
          }
        });
    // The last binding; a view added here also needs a matching listener clear and null in unbind.
    view = Utils.findRequiredView(source, R.id.btn_send_red_envelopes, "method 'onSendRedEnvelopesClick'");
    this.sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void doClick(View v) {
            if (PatchProxy.proxy(new Object[] { v }, this, redirectPatch, false, 2064, new Class[] { View.class }, void.class).isSupported)
              return;
            target.onSendRedEnvelopesClick();
          }
        });
  }
  
  /**
   * CallSuper means a subclass overriding unbind must still call this version, or the target and
   * listeners stay referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2056, new Class[0], void.class).isSupported)
      return;
    // Reads target into a local so the field can be nulled before the target's fields are cleared.
    BusinessRedEnvelopesManagementDeleagte businessRedEnvelopesManagementDeleagte = this.target;
    if (businessRedEnvelopesManagementDeleagte != null) {
      // Nulling target first marks the binding as cleared, so a second call finds null and reaches
      // the throw.
      this.target = null;
      // Dropping the target's view references lets the target outlive its layout without keeping
      // those views reachable through it.
      businessRedEnvelopesManagementDeleagte.mTvTitle = null;
      businessRedEnvelopesManagementDeleagte.mTvBusinessRecord = null;
      businessRedEnvelopesManagementDeleagte.mEtInputRedEnvelopesMoney = null;
      businessRedEnvelopesManagementDeleagte.mTvGender = null;
      businessRedEnvelopesManagementDeleagte.mTvLocation = null;
      businessRedEnvelopesManagementDeleagte.mTvAge = null;
      businessRedEnvelopesManagementDeleagte.mTvTotalMoney = null;
      businessRedEnvelopesManagementDeleagte.mTvRedEnvelopesMoneyText = null;
      businessRedEnvelopesManagementDeleagte.mTvHintText = null;
      businessRedEnvelopesManagementDeleagte.mTvRedEnvelopesType = null;
      businessRedEnvelopesManagementDeleagte.mEtRedEnvelopesNumber = null;
      businessRedEnvelopesManagementDeleagte.mEtRedEnvelopesTitle = null;
      businessRedEnvelopesManagementDeleagte.mEtRedEnvelopesMsg = null;
      businessRedEnvelopesManagementDeleagte.mTvEffectiveTime = null;
      // Each anonymous listener refers to target, so removing them stops the views from keeping
      // the target reachable.
      this.recordView.setOnClickListener(null);
      this.recordView = null;
      this.typeView.setOnClickListener(null);
      this.typeView = null;
      this.effectiveTimeView.setOnClickListener(null);
      this.effectiveTimeView = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.genderLayout.setOnClickListener(null);
      this.genderLayout = null;
      this.locationLayout.setOnClickListener(null);
      this.locationLayout = null;
      this.ageLayout.setOnClickListener(null);
      this.ageLayout = null;
      this.sendButton.setOnClickListener(null);
      this.sendButton = null;
      return;
    } 
    // Reached only when target is already null, which happens when unbind has run before.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
