/*
 * Connects BusinessMessageManagementDelegate's annotated fields and click handlers to views under
 * a source view. The constructor looks up each required view and assigns it to the matching field.
 * For the five clickable views it installs a DebouncingOnClickListener that forwards to the
 * delegate's method. Each listener and unbind first call PatchProxy.proxy and return early when
 * the result reports isSupported. unbind reverses the constructor and may run only once: it nulls
 * the delegate's view fields and detaches every stored listener.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessMessageManagementDelegate_ViewBinding implements Unbinder {
  /**
   * Static redirect passed to PatchProxy.proxy in unbind; each anonymous listener declares its
   * own.
   */
  public static ChangeQuickRedirect PATCH_REDIRECT;

  /**
   * Set in the constructor and nulled by unbind; a null value makes a second unbind throw.
   */
  private BusinessMessageManagementDelegate target;

  /**
   * Clicked views are kept so unbind can remove their listeners: view2131493911 holds
   * tv_business_right, view2131493875 the all-select text, view2131493147 the back icon,
   * view2131492932 cancel and view2131492933 delete.
   */
  private View view2131493147;

  private View view2131493911;

  private View view2131493875;

  private View view2131492932;

  private View view2131492933;

  @UiThread
  public BusinessMessageManagementDelegate_ViewBinding(final BusinessMessageManagementDelegate target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts the view; the quoted description is used in
    // the error raised when the view is missing or of the wrong type.
    target.mTvBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvBusinessTitle'", AppCompatTextView.class);
    // A view that is both a field and a click target is found once with findRequiredView, cast
    // with castView, and kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.tv_business_right, "field 'mTvBusinessMessageComplete' and method 'onBusinessMessageManagementClick'");
    target.mTvBusinessMessageComplete = Utils.castView(view, R.id.tv_business_right, "field 'mTvBusinessMessageComplete'", AppCompatTextView.class);
    view2131493911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect PATCH_REDIRECT;
      @Override
      public void doClick(View p0) {
        // When the proxy result reports isSupported, the click ends here and the delegate handler
        // is skipped; each listener passes its own distinct int constant.
        if (PatchProxy.proxy(new Object[]{p0},this,PATCH_REDIRECT,false,1802,new Class[]{View.class},void.class).isSupported) {
          return;
        }
        target.onBusinessMessageManagementClick();
      }});
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_business_message_management, "field 'mRecyclerView'", RecyclerView.class);
    target.mRLBusinessMessageManagementLayout = Utils.findRequiredViewAsType(source, R.id.rl_business_message_management_layout, "field 'mRLBusinessMessageManagementLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_business_message_all_select, "field 'mTvMessageAllSelecct' and method 'onBusinessMessageAllSelectClick'");
    target.mTvMessageAllSelecct = Utils.castView(view, R.id.tv_business_message_all_select, "field 'mTvMessageAllSelecct'", AppCompatTextView.class);
    view2131493875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect PATCH_REDIRECT;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,PATCH_REDIRECT,false,1803,new Class[]{View.class},void.class).isSupported) {
          return;
        }
        target.onBusinessMessageAllSelectClick();
      }});
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bussiness_message_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The back icon is not bound to a field, so only its listener is installed.
    view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
    view2131493147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect PATCH_REDIRECT;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,PATCH_REDIRECT,false,1804,new Class[]{View.class},void.class).isSupported) {
          return;
        }
        target.onBackClick();
      }});
    view = Utils.findRequiredView(source, R.id.btn_business_message_cancel, "method 'onMessageCancelClick'");
    view2131492932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect PATCH_REDIRECT;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,PATCH_REDIRECT,false,1805,new Class[]{View.class},void.class).isSupported) {
          return;
        }
        target.onMessageCancelClick();
      }});
    view = Utils.findRequiredView(source, R.id.btn_business_message_delete, "method 'onBusinessMessageDeleteClick'");
    view2131492933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect PATCH_REDIRECT;
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,PATCH_REDIRECT,false,1806,new Class[]{View.class},void.class).isSupported) {
          return;
        }
        target.onBusinessMessageDeleteClick();
      }});
  }

  @Override
  @CallSuper
  public void unbind() {
    // The same proxy check guards unbind, which returns without clearing anything when the call is
    // reported as supported.
    if (PatchProxy.proxy(new Object[0],this,PATCH_REDIRECT,false,1801,new Class[0],void.class).isSupported) {
      return;
    }
    BusinessMessageManagementDelegate target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the delegate's null checks on
    // mRLBusinessMessageManagementLayout and mRefreshLayout skip UI work in responses that arrive
    // after unbind.
    target.mTvBusinessTitle = null;
    target.mTvBusinessMessageComplete = null;
    target.mRecyclerView = null;
    target.mRLBusinessMessageManagementLayout = null;
    target.mTvMessageAllSelecct = null;
    target.mRefreshLayout = null;

    // Listeners are removed so the retained views no longer call into the delegate, and the
    // references are dropped.
    view2131493911.setOnClickListener(null);
    view2131493911 = null;
    view2131493875.setOnClickListener(null);
    view2131493875 = null;
    view2131493147.setOnClickListener(null);
    view2131493147 = null;
    view2131492932.setOnClickListener(null);
    view2131492932 = null;
    view2131492933.setOnClickListener(null);
    view2131492933 = null;
  }
}
