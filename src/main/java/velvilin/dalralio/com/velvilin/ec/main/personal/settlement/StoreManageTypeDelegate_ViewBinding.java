/*
 * Connects a StoreManageTypeDelegate to its layout. It fills the title, tab layout, and pager
 * fields. Clicks on the back and confirm views go through debouncing listeners to
 * onBackClickListener and onClickComfirm. The binder keeps both clickable views so unbind can
 * remove their listeners. unbind clears all three delegate fields and throws if it is called a
 * second time.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class StoreManageTypeDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;
  
  /**
   * Non-null from construction until the first unbind.
   */
  private StoreManageTypeDelegate target;
  
  private View backView;
  
  /**
   * The view wired to onClickComfirm, kept only for unbind.
   */
  private View confirmView;

  @UiThread
  public StoreManageTypeDelegate_ViewBinding(final StoreManageTypeDelegate target, View source) {
    this.target = target;
    
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // A missing id or a view of another class makes this call throw during binding, with a message
    // naming the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[] { p0 }, this, patchRedirect, false, 3490, new Class[] { View.class }, void.class).isSupported)
          return; 
        target.onBackClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onClickComfirm'");
    confirmView = view;
    // The debounce flag in DebouncingOnClickListener is shared across listeners. A tap on back
    // that lands right after a tap on confirm can therefore be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[] { p0 }, this, patchRedirect, false, 3491, new Class[] { View.class }, void.class).isSupported)
          return; 
        target.onClickComfirm();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3489, new Class[0], void.class).isSupported)
      return; 
    StoreManageTypeDelegate storeManageTypeDelegate = this.target;
    // target doubles as the bound flag; null means the binding was already cleared.
    if (storeManageTypeDelegate != null) {
      this.target = null;
      storeManageTypeDelegate.mTvTitle = null;
      storeManageTypeDelegate.mTabLayout = null;
      storeManageTypeDelegate.mViewPager = null;
      // Listeners are removed while the stored views are still non-null; setting the fields to
      // null first would make these calls throw.
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.confirmView.setOnClickListener(null);
      this.confirmView = null;
      return;
    } 
    IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
    throw illegalStateException;
  }
}
