/*
 * Connects a StoreInfomationDelegate to the views of its layout. The constructor looks up the
 * title text and the agreement check box and stores them in the delegate's fields. It also gives
 * four views a debouncing click listener, and each listener forwards to one delegate method. The
 * binder keeps its own references to those four views so that unbind can detach the listeners
 * later. unbind is meant to run once; it clears the delegate's fields and the stored views, and a
 * second call throws because target is already null.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class StoreInfomationDelegate_ViewBinding implements Unbinder {
  /**
   * This is the Robust redirect for this class. When an installed redirect claims a call, its
   * proxy result reports isSupported and the method returns without running its own body.
   */
  public static ChangeQuickRedirect patchRedirect;
  
  /**
   * Set in the constructor and cleared by unbind. A null value here is how unbind detects that it
   * already ran.
   */
  private StoreInfomationDelegate target;
  
  /**
   * Kept only so unbind can remove the listener from the back view; the other three view fields
   * serve the same purpose for their views.
   */
  private View backView;
  
  private View readView;
  
  private View infoView;
  
  private View agreeView;

  @UiThread
  public StoreInfomationDelegate_ViewBinding(final StoreInfomationDelegate target, View source) {
    this.target = target;
    
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field. A layout change therefore fails at bind time rather than as a null
    // later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    backView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a posted re-enable
    // runs. A fast double tap therefore reaches onBackClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        // Each anonymous listener has its own static patchRedirect. A claimed redirect skips the
        // forwarding call to the delegate.
        if (PatchProxy.proxy(new Object[] { p0 }, this, patchRedirect, false, 3479, new Class[] { View.class }, void.class).isSupported)
          return; 
        target.onBackClickListener();
      }
    });
    // Bound to onClickMyRead on the delegate, which is not shown in this document.
    view = Utils.findRequiredView(source, R.id.tv_store_infomation_read, "method 'onClickMyRead'");
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[] { p0 }, this, patchRedirect, false, 3480, new Class[] { View.class }, void.class).isSupported)
          return; 
        target.onClickMyRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_infomation, "method 'onClickInfo'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[] { p0 }, this, patchRedirect, false, 3481, new Class[] { View.class }, void.class).isSupported)
          return; 
        target.onClickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_infomation_agreee, "method 'onClickAgree'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[] { p0 }, this, patchRedirect, false, 3482, new Class[] { View.class }, void.class).isSupported)
          return; 
        target.onClickAgree();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3478, new Class[0], void.class).isSupported)
      return; 
    StoreInfomationDelegate storeInfomationDelegate = this.target;
    // If target is null, unbind already ran, and the code falls through to the throw instead of
    // clearing a second time.
    if (storeInfomationDelegate != null) {
      this.target = null;
      storeInfomationDelegate.mTvTitle = null;
      storeInfomationDelegate.mCheckBox = null;
      // Each listener is detached before its reference is dropped. Otherwise the view keeps
      // holding the anonymous listener, which captures target.
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.readView.setOnClickListener(null);
      this.readView = null;
      this.infoView.setOnClickListener(null);
      this.infoView = null;
      this.agreeView.setOnClickListener(null);
      this.agreeView = null;
      return;
    } 
    IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
    throw illegalStateException;
  }
}
