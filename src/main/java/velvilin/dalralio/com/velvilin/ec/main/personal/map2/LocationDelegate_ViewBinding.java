/*
 * Connects LocationDelegate's annotated fields and click handlers to views in the given root. Each
 * required view is looked up by id, cast and stored on the target, and three views get debounced
 * click listeners that call onBackClick, mapLocation and onLocationSearchClick. unbind undoes this
 * once, clearing both fields and listeners.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.map2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import velvilin.dalralio.com.velvilin.ec.R;

public class LocationDelegate_ViewBinding implements Unbinder {
  private LocationDelegate target;

  private View backView;

  private View locationView;

  private View searchLocationView;

  @UiThread
  public LocationDelegate_ViewBinding(final LocationDelegate target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted field or method description when the layout lacks the id.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.location_mapview_2, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_location_2, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_location_2, "field 'mIvLocation' and method 'mapLocation'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location_2, "field 'mIvLocation'", AppCompatImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapLocation();
      }
    });
    target.mIvCenterLocation = Utils.findRequiredViewAsType(source, R.id.iv_center_location_2, "field 'mIvCenterLocation'", AppCompatImageView.class);
    // This view is needed only for its click, so no field on the target is assigned.
    view = Utils.findRequiredView(source, R.id.tv_search_location_2, "method 'onLocationSearchClick'");
    searchLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationDelegate target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mMapView = null;
    target.mRecyclerView = null;
    target.mIvLocation = null;
    target.mIvCenterLocation = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the old fragment.
    backView.setOnClickListener(null);
    backView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    searchLocationView.setOnClickListener(null);
    searchLocationView = null;
  }
}
