/*
 * Connects a ThirdLegalPersonInformationDelegate to its layout. It fills the title field and gives
 * four views a debouncing click listener each, for back, next, the ID-card reverse side and the
 * ID-card front. Each listener forwards to the matching delegate method. The binder keeps those
 * four views so unbind can remove their listeners. unbind also clears the title field and throws
 * on a second call, because target is then null.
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

public class ThirdLegalPersonInformationDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;
  
  /**
   * Non-null from the constructor until the first unbind, which uses the null to reject repeat
   * calls.
   */
  private ThirdLegalPersonInformationDelegate target;
  
  private View backView;
  
  /**
   * The view wired to onClickNext, kept so its listener can be removed in unbind.
   */
  private View nextView;
  
  private View idCardReverseSideView;
  
  private View idCardFrontView;

  @UiThread
  public ThirdLegalPersonInformationDelegate_ViewBinding(final ThirdLegalPersonInformationDelegate target, View source) {
    this.target = target;
    
    View view;
    // Throws during binding if the title id is missing or is not an AppCompatTextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    backView = view;
    // The debounce flag in DebouncingOnClickListener is shared across listeners. Two taps in quick
    // succession on any of these four views therefore run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[] { p0 }, this, patchRedirect, false, 3505, new Class[] { View.class }, void.class).isSupported)
          return; 
        target.onBackClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClickNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[] { p0 }, this, patchRedirect, false, 3506, new Class[] { View.class }, void.class).isSupported)
          return; 
        target.onClickNext();
      }
    });
    // The reverse-side and front views are bound separately, although both delegate handlers end
    // in the same camera-permission call.
    view = Utils.findRequiredView(source, R.id.rl_id_card_reverse_side, "method 'onClickIdCardReverseSide'");
    idCardReverseSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[] { p0 }, this, patchRedirect, false, 3507, new Class[] { View.class }, void.class).isSupported)
          return; 
        target.onClickIdCardReverseSide();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_card_front, "method 'onClickIdCardFront'");
    idCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[] { p0 }, this, patchRedirect, false, 3508, new Class[] { View.class }, void.class).isSupported)
          return; 
        target.onClickIdCardFront();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3504, new Class[0], void.class).isSupported)
      return; 
    ThirdLegalPersonInformationDelegate thirdLegalPersonInformationDelegate = this.target;
    // A null target here means unbind already ran, so the code throws instead.
    if (thirdLegalPersonInformationDelegate != null) {
      this.target = null;
      thirdLegalPersonInformationDelegate.mTvTitle = null;
      // Listeners are detached before each reference is dropped. Otherwise the views keep holding
      // anonymous listeners that capture target.
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.nextView.setOnClickListener(null);
      this.nextView = null;
      this.idCardReverseSideView.setOnClickListener(null);
      this.idCardReverseSideView = null;
      this.idCardFrontView.setOnClickListener(null);
      this.idCardFrontView = null;
      return;
    } 
    IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
    throw illegalStateException;
  }
}
