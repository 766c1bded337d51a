/*
 * Connects IncomeExpenditureDetailsDelegate's view fields and back-button handler to views under a
 * given root view, and undoes that in unbind. The constructor looks up each required view by id,
 * failing with the field or method name in its message when one is missing, and installs a click
 * listener that calls onBackClick. unbind clears the target reference before anything else, so a
 * second call throws IllegalStateException. Like the fragment, each method first defers to
 * PatchProxy.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.transaction;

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

public class IncomeExpenditureDetailsDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private IncomeExpenditureDetailsDelegate target;

  /**
   * Kept so unbind can detach the listener installed on the back button.
   */
  private View backView;

  @UiThread
  public IncomeExpenditureDetailsDelegate_ViewBinding(final IncomeExpenditureDetailsDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.income_expenditure_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_income_expenditure, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
    backView = view;
    // Butter Knife's debouncing listener drops a tap that follows another too closely, so a fast
    // double tap does not pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this,changeQuickRedirect,false, 2096, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 2095, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    IncomeExpenditureDetailsDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which is what makes a repeated unbind fail at
    // the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching the listener stops a late tap from calling onBackClick on an unbound fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
