/*
 * Connects an AccountSafeDelegate to its layout. The constructor writes the title text view into
 * the delegate and wires debounced click listeners on the back button, the password setting row
 * and the account management row. Each listener calls the delegate handler for that row. The
 * binding holds the delegate and the three clicked views so that unbind can null the title field
 * and remove each listener. A second unbind throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.account;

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

public class AccountSafeDelegate_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect patchRedirect;

  /**
   * Non-null from construction until the first unbind; unbind relies on it to reject repeat calls.
   */
  private AccountSafeDelegate target;

  private View backView;

  /**
   * Row views are held only so unbind can clear their listeners.
   */
  private View passwordSettingView;

  private View accountManagementView;

  @UiThread
  public AccountSafeDelegate_ViewBinding(final AccountSafeDelegate target, View source) {
    this.target = target;

    View view;
    // Throws at binding time if the layout has no tv_title or it is not an AppCompatTextView, so a
    // layout change surfaces immediately rather than at first use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    backView = view;
    // The anonymous listener keeps the delegate reachable from the view until unbind replaces it
    // with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        // A supported PatchProxy result skips the forward to the delegate.
        if (PatchProxy.proxy(new Object[]{p0},this,patchRedirect,false,1269,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        target.onBackClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password_setting, "method 'onClickPasswordSetting'");
    passwordSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,patchRedirect,false,1270,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        target.onClickPasswordSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_management, "method 'onClickAccountManagement'");
    accountManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,patchRedirect,false,1271,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        target.onClickAccountManagement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,1268,new Class[0],Void.TYPE).isSupported){
      return;
    }
    AccountSafeDelegate target = this.target;
    // The delegate reference doubles as the bound flag: null means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the title is a bound field here; the three clicked views are not stored on the
    // delegate.
    target.mTvTitle = null;

    // The listeners are detached before the references are dropped, because the views can outlive
    // this binding.
    backView.setOnClickListener(null);
    backView = null;
    passwordSettingView.setOnClickListener(null);
    passwordSettingView = null;
    accountManagementView.setOnClickListener(null);
    accountManagementView = null;
  }
}
