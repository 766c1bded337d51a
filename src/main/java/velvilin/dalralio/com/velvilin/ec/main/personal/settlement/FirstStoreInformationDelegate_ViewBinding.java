/*
 * Connects FirstStoreInformationDelegate to its layout. The constructor stores the title view in
 * mTvTitle and attaches debouncing click listeners to seven views, each forwarding to one of the
 * delegate's @OnClick handlers. Only the title is bound to a field; the other views are kept in
 * private fields purely so unbind() can remove their listeners. unbind() can be used once: it
 * nulls the target first, and a second call throws IllegalStateException. Each method passes
 * through Robust's PatchProxy before running its own body.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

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

public class FirstStoreInformationDelegate_ViewBinding implements Unbinder {
  /**
   * Robust patch hook for this class. With no redirect set, every method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds the delegate until unbind(), which nulls it and treats a later null as "already
   * cleared".
   */
  private FirstStoreInformationDelegate target;

  /**
   * Kept only so unbind() can detach the listener that each view received in the constructor.
   */
  private View  backView;
  private View  storeNameUploadView;
  private View  storeEnvironmentUploadView;
  private View  storeNameExampleView;
  private View  storeEnvironmentExampleView;
  private View  manageTypeView;
  private View  nextView;

  /**
   * Each lookup throws, with the quoted text in the message, if the layout lacks the id. A missing
   * view therefore fails at bind time rather than on the first tap.
   */
  @UiThread
  public FirstStoreInformationDelegate_ViewBinding(final FirstStoreInformationDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    backView = view;
    // The debouncing listener drops extra clicks until the current one has been handled on the
    // main thread. A double tap on back therefore opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          // When a patch handles the click, the delegate's handler is not called.
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3425,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onBackClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_store_name_img, "method 'onClickUploadStoreNameImg'");
    storeNameUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3426,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickUploadStoreNameImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_store_environment_img, "method 'onClickUploadStoreEnvironmentImg'");
    storeEnvironmentUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3427,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickUploadStoreEnvironmentImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_name_example_img, "method 'onClickStoreNameExample'");
    storeNameExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3428,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickStoreNameExample();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_environment_example_img, "method 'onClickStoreEnvironmentExample'");
    storeEnvironmentExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3429,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickStoreEnvironmentExample();
      }
    });
    // The quoted string is only used in the exception message, so the handler's spelling there has
    // no effect on dispatch; the call below is what reaches the delegate.
    view = Utils.findRequiredView(source, R.id.ll_manage_type, "method 'onClickStroeManageType'");
    manageTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3430,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickStroeManageType();
      }
    });
    // The next button is bound last, but binding order has no effect on behaviour, since each view
    // gets its own listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClickNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,3431,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onClickNext();
      }
    });
  }

  /**
   * Clears in a fixed order: first the target check, so a repeated call fails before touching
   * nulled views, then the delegate's field, then each listener before its view reference is
   * dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
      if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3424,new Class[0],Void.TYPE).isSupported){
          return;
      }
    FirstStoreInformationDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mTvTitle is the only field this binding set on the delegate, so it is the only one reset.
    target.mTvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    storeNameUploadView.setOnClickListener(null);
    storeNameUploadView = null;
    storeEnvironmentUploadView.setOnClickListener(null);
    storeEnvironmentUploadView = null;
    storeNameExampleView.setOnClickListener(null);
    storeNameExampleView = null;
    storeEnvironmentExampleView.setOnClickListener(null);
    storeEnvironmentExampleView = null;
    manageTypeView.setOnClickListener(null);
    manageTypeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
