/*
 * Connects an AccountManagementDelegate to its inflated layout. The constructor looks up three
 * text views and writes them into the delegate's fields. It then attaches debounced click
 * listeners to the back button, the WeChat row and the Alipay row, each forwarding to the matching
 * delegate method. The binding keeps the delegate and the three clicked views, so that unbind can
 * later null the delegate's fields and detach each listener. Construction needs the layout already
 * inflated, and unbind may succeed only once per binding.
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

public class AccountManagementDelegate_ViewBinding implements Unbinder {

  /**
   * Patch hook that PatchProxy checks before unbind's body; a supported result makes unbind return
   * early.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Delegate being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private AccountManagementDelegate target;

  /**
   * Kept only so unbind can remove the back button's listener; the two row views below follow the
   * same pattern.
   */
  private View backView;

  private View wechatLayoutView;

  private View alipayLayoutView;

  @UiThread
  public AccountManagementDelegate_ViewBinding(final AccountManagementDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvWechatIsBind = Utils.findRequiredViewAsType(source, R.id.tv_is_bind, "field 'mTvWechatIsBind'", AppCompatTextView.class);
    target.mTvAlipayIsBind = Utils.findRequiredViewAsType(source, R.id.tv_is_bind_alipay, "field 'mTvAlipayIsBind'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    backView = view;
    // The listener captures the final target, so these views keep the delegate reachable until
    // unbind detaches them; the debouncing base class ignores a repeat tap that arrives before it
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        // When the patch proxy reports the click as handled, the delegate method is not called.
        if (PatchProxy.proxy(new Object[]{p0},this,patchRedirect,false,1259,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_layout, "method 'onWechatBindLayoutClick'");
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,patchRedirect,false,1260,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        target.onWechatBindLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_layout, "method 'onAlipayBindLayoutClick'");
    alipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,patchRedirect,false,1261,new Class[]{View.class},Void.TYPE).isSupported){
          return;
        }
        target.onAlipayBindLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,1258,new Class[0],Void.TYPE).isSupported){
      return;
    }
    AccountManagementDelegate target = this.target;
    // A second unbind fails here, before it can dereference the views that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the delegate no longer holds views from the discarded layout.
    target.mTvTitle = null;
    target.mTvWechatIsBind = null;
    target.mTvAlipayIsBind = null;

    backView.setOnClickListener(null);
    backView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
  }
}
