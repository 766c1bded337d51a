/*
 * Connects a BusinessLicenseDelegate to its inflated layout. The constructor looks up each
 * required view in source and stores typed references in the delegate's fields. It also attaches
 * debouncing click listeners that forward taps to the delegate's handler methods. The six views
 * that carry listeners are also kept in private fields, so unbind() can detach those listeners
 * later. unbind() is meant to run once after the constructor: it clears the delegate's fields and
 * the listeners, and a second call throws IllegalStateException. Every method first lets Robust's
 * PatchProxy run a patched body in its place.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessLicenseDelegate_ViewBinding implements Unbinder {
  /**
   * Robust patch hook for this class. While it holds no redirect, PatchProxy.proxy reports
   * isSupported false and the original code below each check runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set in the constructor and reset to null by unbind(), which uses that null to detect a
   * repeated unbind.
   */
  private BusinessLicenseDelegate target;

  /**
   * These views are kept only so unbind() can remove their click listeners. Views that are bound
   * just to a field, such as the radio group, are not tracked here.
   */
  private View  startTimeView;
  private View  endTimeView;
  private View  registerTimeView;
  private View  confirmTimeView;
  private View  backView;
  private View  requirementView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if an id is missing or the view has
   * the wrong class, and the quoted description goes into the message. A layout that drops one of
   * these ids therefore fails here, not later with a null field.
   */
  @UiThread
  public BusinessLicenseDelegate_ViewBinding(final BusinessLicenseDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRgLicenseTimeValidity = Utils.findRequiredViewAsType(source, R.id.rg_license_validity, "field 'mRgLicenseTimeValidity'", RadioGroup.class);
    target.mRbTimeForever = Utils.findRequiredViewAsType(source, R.id.rb_time_forever, "field 'mRbTimeForever'", RadioButton.class);
    target.mRbTimeLimit = Utils.findRequiredViewAsType(source, R.id.rb_time_limit, "field 'mRbTimeLimit'", RadioButton.class);
    target.mLlSelectTimeLimitLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_time_limit, "field 'mLlSelectTimeLimitLayout'", LinearLayoutCompat.class);
    // A view that both fills a field and carries a listener is found once as a plain View, then
    // cast. The same lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvBusinessLicenseStartTime' and method 'onClickBusinessLicenseStartTime'");
    target.mTvBusinessLicenseStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvBusinessLicenseStartTime'", AppCompatTextView.class);
    startTimeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. A fast double tap therefore reaches the delegate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          // If a patch claims this listener, the patched code has already run, so the delegate's
          // handler is skipped.
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3401,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickBusinessLicenseStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvBusinessLicenseEndTime' and method 'onClickBusinessLicenseEndTime'");
    target.mTvBusinessLicenseEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvBusinessLicenseEndTime'", AppCompatTextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3402,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickBusinessLicenseEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_time, "field 'mTvBusinessLicenseRegisterTime' and method 'onClickBusinessLicenseRegisterTime'");
    target.mTvBusinessLicenseRegisterTime = Utils.castView(view, R.id.tv_register_time, "field 'mTvBusinessLicenseRegisterTime'", AppCompatTextView.class);
    registerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3403,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickBusinessLicenseRegisterTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_time, "field 'mTvBusinessLicenseConfirmTime' and method 'onClickBusinessLicenseConfirmTime'");
    target.mTvBusinessLicenseConfirmTime = Utils.castView(view, R.id.tv_confirm_time, "field 'mTvBusinessLicenseConfirmTime'", AppCompatTextView.class);
    confirmTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3404,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickBusinessLicenseConfirmTime();
      }
    });
    // The back and requirement views only carry listeners and have no matching field on the
    // delegate, so no cast is done.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3405,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onBackClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_photo_requirement, "method 'onClickRequirement'");
    requirementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3406,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickRequirement();
      }
    });
  }

  /**
   * The order of steps matters. The target check comes first, so a second call fails before
   * touching views that were already nulled. Then fields are cleared, and each listener is removed
   * before its view reference is dropped, so the views no longer hold the delegate through a
   * listener.
   */
  @Override
  @CallSuper
  public void unbind() {
      if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3400,new Class[0],Void.TYPE).isSupported){
          return;
      }
    BusinessLicenseDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the delegate's fields stops it from reaching views of a layout that is being torn
    // down.
    target.mTvTitle = null;
    target.mRgLicenseTimeValidity = null;
    target.mRbTimeForever = null;
    target.mRbTimeLimit = null;
    target.mLlSelectTimeLimitLayout = null;
    target.mTvBusinessLicenseStartTime = null;
    target.mTvBusinessLicenseEndTime = null;
    target.mTvBusinessLicenseRegisterTime = null;
    target.mTvBusinessLicenseConfirmTime = null;

    // This assumes the constructor completed. If any listener view were still null, this line
    // would throw NullPointerException.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    registerTimeView.setOnClickListener(null);
    registerTimeView = null;
    confirmTimeView.setOnClickListener(null);
    confirmTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    requirementView.setOnClickListener(null);
    requirementView = null;
  }
}
