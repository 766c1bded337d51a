/*
 * Connects PurchaseGoodsManagementDelegate to its inflated views and click handlers, in the Butter
 * Knife manner. The constructor looks up each required view by id from the source view and stores
 * it in the fragment's fields. It wraps the upload and back views in DebouncingOnClickListeners
 * that call onUploadGoodsClick and onBackClick. Those two clicked views are kept here so that
 * unbind can remove their listeners and clear every field. unbind works only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.purchase;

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

public class PurchaseGoodsManagementDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Set to null by unbind; a null value means the bindings have already been released.
   */
  private PurchaseGoodsManagementDelegate target;

  /**
   * Held only so unbind can detach its click listener; the back view has no field on the fragment.
   */
  private View viewBack;

  private View viewUploadGoods;

  @UiThread
  public PurchaseGoodsManagementDelegate_ViewBinding(final PurchaseGoodsManagementDelegate target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    // The view is found once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'mTvUploadGoods' and method 'onUploadGoodsClick'");
    target.mTvUploadGoods = Utils.castView(view, R.id.tv_right_btn, "field 'mTvUploadGoods'", AppCompatTextView.class);
    viewUploadGoods = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so one tap cannot
    // open the upload page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1981, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onUploadGoodsClick();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_goods_management, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods_management, "field 'mViewPager'", ViewPager.class);
    // The back view is looked up only for its click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1982, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1980, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    PurchaseGoodsManagementDelegate target = this.target;
    // A second unbind call fails here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops them from pointing at a view tree that is already
    // gone.
    target.mTvTitle = null;
    target.mTvUploadGoods = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners means the views no longer keep the fragment reachable through these
    // closures.
    viewUploadGoods.setOnClickListener(null);
    viewUploadGoods = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
