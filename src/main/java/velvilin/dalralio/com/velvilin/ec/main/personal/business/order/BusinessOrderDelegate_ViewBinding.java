/*
 * Wires BusinessOrderDelegate's four view fields and its back-button click from an inflated root
 * view, and clears them again on unbind. The constructor looks up each view by id and throws if
 * one is missing or has the wrong type. unbind drops the view references and the click listener,
 * and a second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessOrderDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;
  private BusinessOrderDelegate target;

  private View backView;

  @UiThread
  public BusinessOrderDelegate_ViewBinding(final BusinessOrderDelegate target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the affected field and method in the error message.
    View backView = Utils.findRequiredView(source, R.id.iv_business_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(backView, R.id.iv_business_back, "field 'mIvBack'", AppCompatImageView.class);
    this.backView = backView;
    // DebouncingOnClickListener ignores taps that come too close together, then doClick forwards
    // the click to the delegate's onBackClick.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1839, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onBackClick();
      }
    });
    target.mTvBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvBusinessTitle'", AppCompatTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.business_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_business, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1838, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    BusinessOrderDelegate target = this.target;
    // After the first unbind the target is null, so a repeat call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvBusinessTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener releases the anonymous class's reference to the delegate.
    backView.setOnClickListener(null);
    backView = null;
  }
}
