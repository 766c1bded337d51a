/*
 * Binds the views of a nearby-map screen to fields of a NearbyMapDelegate, wires three click
 * handlers, and undoes all of it in unbind. The constructor looks up each view by id in the source
 * view, casts it to the field's type and stores it on the target. For the three clickable views it
 * also keeps the view in a field of its own, so unbind can later detach the listener. Each click
 * handler and unbind first call PatchProxy, and they skip their own body when it reports the call
 * as supported. unbind may run only once per binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.StarRatingBar;

public class NearbyMapDelegate_ViewBinding implements Unbinder {
    /**
     * Static hook passed to PatchProxy by unbind; each anonymous listener class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set in the constructor and cleared by unbind; null afterwards means the binding was already
   * cleared.
   */
  private NearbyMapDelegate target;

  /**
   * Kept apart from the target's fields so unbind can still remove the click listener after it has
   * nulled those fields.
   */
  private View titleBackView;
  private View shopLayoutView;
  private View mapRedPaperView;

  @UiThread
  public NearbyMapDelegate_ViewBinding(final NearbyMapDelegate target, View source) {
    this.target = target;

    View view;
      // findRequiredView fails with this description if the id is absent from source, so a layout
      // without this view fails at bind time rather than at click time.
      view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mTitleBack' and method 'onBackClickListener'");
    target.mTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mTitleBack'", AppCompatImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
          // The number identifies this handler to PatchProxy; if the result is supported, the
          // target's back handler is not called.
          if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 947, new Class[]{View.class}, Void.TYPE).isSupported) {
              return;
          }
        target.onBackClickListener();
      }
    });
    // Views without click handlers are looked up and cast in one step and need no saved reference.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_nearby_big, "field 'mRecyclerView'", RecyclerView.class);
    target.mChilderTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_childer_title, "field 'mChilderTitleRecyclerView'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view_nearby_big, "field 'mMapView'", MapView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star_shop_nearby_map, "field 'mStar'", StarRatingBar.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_nearby_map_shop_name, "field 'mTvShopName'", AppCompatTextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", AppCompatTextView.class);
    target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_nearby_map_shop_address, "field 'mShopAddress'", AppCompatTextView.class);
    target.mTvMapDistance = Utils.findRequiredViewAsType(source, R.id.tv_map_distance, "field 'mTvMapDistance'", AppCompatTextView.class);
    target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_nearby_map_shop_icon, "field 'mIvShopIcon'", AppCompatImageView.class);
    target.mTvRedEnvelopesTitle = Utils.findRequiredViewAsType(source, R.id.tv_map_red_paper_title, "field 'mTvRedEnvelopesTitle'", AppCompatTextView.class);
    target.mTvRedEnvelopesDisc = Utils.findRequiredViewAsType(source, R.id.tv_map_red_pager_disc, "field 'mTvRedEnvelopesDisc'", AppCompatTextView.class);
    // The local view is reused for each clickable lookup, so each one is saved to its own field
    // before the next reassignment.
    view = Utils.findRequiredView(source, R.id.ll_map_shop, "field 'mMapShopLayout' and method 'onShopInfoClickListener'");
    target.mMapShopLayout = Utils.castView(view, R.id.ll_map_shop, "field 'mMapShopLayout'", LinearLayoutCompat.class);
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
          if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 948, new Class[]{View.class}, Void.TYPE).isSupported) {
              return;
          }
        target.onShopInfoClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_map_red_paper, "field 'mMapRedPaper' and method 'onMapRedPaperClickListener'");
    target.mMapRedPaper = Utils.castView(view, R.id.rl_map_red_paper, "field 'mMapRedPaper'", RelativeLayout.class);
    mapRedPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
          if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 949, new Class[]{View.class}, Void.TYPE).isSupported) {
              return;
          }
        target.onMapRedPaperClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 946, new Class[0], Void.TYPE).isSupported) {
          return;
      }
    NearbyMapDelegate target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that any later unbind call sees the binding as done.
    this.target = null;

    target.mTitleBack = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mChilderTitleRecyclerView = null;
    target.mMapView = null;
    target.mStar = null;
    target.mTvShopName = null;
    target.mTvPrice = null;
    target.mShopAddress = null;
    target.mTvMapDistance = null;
    target.mIvShopIcon = null;
    target.mTvRedEnvelopesTitle = null;
    target.mTvRedEnvelopesDisc = null;
    target.mMapShopLayout = null;
    target.mMapRedPaper = null;

    // Removing the listeners drops the anonymous classes' hold on the target, which the saved
    // views would otherwise keep alive.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
    mapRedPaperView.setOnClickListener(null);
    mapRedPaperView = null;
  }
}
