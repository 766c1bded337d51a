/*
 * Shows an AMap map with a list of nearby places, fed by three sources: a device fix, a place
 * picked on the search screen, and the user dragging the map. A fix or a search pick starts a
 * keyword-free place search around that point. A finished drag reverse-geocodes the camera target.
 * Both results refill the shared mPoiItems list with the current selection first. mIsMoveMap marks
 * camera moves the code started, so those moves do not trigger a reverse-geocode. initView has to
 * run before any callback, because it creates the map, the adapter and the location client those
 * callbacks use.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.map2;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Map screen for picking a place: the camera, the markers and a nearby place list stay in step,
 * and choosing a list entry hands the coordinates and snippet back through itemListener, when one is set.
 */
public class LocationDelegate extends StatusBarFragment implements
        AMapLocationListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapClickListener,
        GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener, SearchLocationAdapter.OnItemClickListener {

	@BindView(R2.id.tb_index)
	Toolbar mToolBar = null;
	@BindView(R2.id.iv_title_back)
	AppCompatImageView mIvBack = null;
	@BindView(R2.id.tv_title)
	AppCompatTextView mTvTitle = null;
	@BindView(R2.id.location_mapview_2)
	MapView mMapView = null;
	@BindView(R2.id.rv_location_2)
	RecyclerView mRecyclerView = null;
	@BindView(R2.id.iv_location_2)
	AppCompatImageView mIvLocation = null;
	@BindView(R2.id.iv_center_location_2)
	AppCompatImageView mIvCenterLocation = null;

	private AMap aMap;
	private UiSettings uiSettings;
	/**
	 * False marks the next camera stop as one the code caused: onCameraChangeFinish skips the
	 * reverse-geocode for it and then sets the flag back to true, so later drags are handled.
	 */
	private boolean mIsMoveMap = false;
	/**
	 * Zoom used by moveMapCamera; it starts at 18 and is replaced by the zoom the user leaves the
	 * map at after a drag.
	 */
	private float mZoom = 18;
    /**
     * Radius handed to the RegeocodeQuery built around the camera target.
     */
    private int mSearchRadius = 1000;
    /**
     * Starts from the "area" argument, is overwritten by the district of each good fix, and is
     * passed to the search screen as "district".
     */
    private String mDistrict;

	@OnClick(R2.id.iv_title_back)
	void onBackClick() {

		_mActivity.onBackPressed();
		if (mMapView != null) {
			mMapView.onDestroy();
		}

		if (mLocationClient != null) {

			mLocationClient.stopLocation();
		}
	}


	/**
	 * Backing list shared with the adapter; each search result replaces its contents in place, and
	 * positions from onItemClick2 index into it.
	 */
	private List<PoiItem> mPoiItems;
	private SearchLocationAdapter mPoiAdapter;
	/**
	 * Current chosen place, set from a fix, a search pick or a reverse-geocode; the result
	 * handlers put it at index 0 of the list.
	 */
	private PoiItem mSelectedPoi = null;
	/**
	 * Blue marks the device fix and red marks a place picked from the list or the search screen;
	 * each marker is created once and after that only moved.
	 */
	private Marker mBlueMarker = null;
	private Marker mRedMarker = null;
    private ObjectAnimator mCenterAnimator;
	/**
	 * Latest query; onPoiSearched ignores any result whose query is not equal to it, so a reply to
	 * an older search cannot overwrite the list.
	 */
	private PoiSearch.Query mPoiQuery = null;
	private PoiSearch mPoiSearch = null;
	/**
	 * Last successful fix, null until the first one; while null, mapLocation requests a new fix
	 * and onCameraChangeFinish does nothing.
	 */
	private AMapLocation mLocation;
	private AMapLocationClient mLocationClient = null;


	private double initLatitude;
	private double initLongitude;

     @OnClick(R2.id.iv_location_2)
     void mapLocation() {

	     // The red pick marker is hidden because the view returns to the device's own position.
	     if (mRedMarker != null) {
		     mRedMarker.setVisible(false);
	     }
	     // Without a fix yet, a new one is requested and the view updates when it arrives in
	     // onLocationChanged; otherwise the stored fix is shown at once.
	     if (mLocation == null) {

		     onLocationPermissionGranted();
	     } else {

		     onLocationSuccess();
	     }
     }

	@OnClick(R2.id.tv_search_location_2)
	void onLocationSearchClick() {

		SearchLocationDelegate delegate = new SearchLocationDelegate();
		delegate.setPermissionCallback(new SearchLocationDelegate.LocationSelectListener() {
			@Override
			public void onLocationSelected(PoiItem item) {
				// The selection and list are rebuilt around the picked place; mIsMoveMap is
				// cleared first so the camera move that follows does not reverse-geocode and
				// replace this selection.
				if (item != null) {
					mIsMoveMap = false;
					mSelectedPoi = item;
					double latitude = item.getLatLonPoint().getLatitude();
					double longitude = item.getLatLonPoint().getLongitude();
					searchPoi("", mSelectedPoi.getCityName(), mSelectedPoi.getLatLonPoint());
					moveMapCamera(latitude, longitude);
					updateRedMarker(latitude, longitude);
				}
			}
		});
		Bundle bundle = new Bundle();
		bundle.putString("district", mDistrict);
		delegate.setArguments(bundle);
		getSupportDelegate().start(delegate);
	}


	@Override
	public Object getLayout() {
		return R.layout.delegate_location2;
	}


	@Override
	public void initView(@Nullable Bundle savedInstanceState, View rootView) {

		// MapView gets its own onCreate with the saved state before initMap calls getMap on it.
		mMapView.onCreate(savedInstanceState);
		initArguments();

		initMap(savedInstanceState);
		bindMapListeners();

        // A location request starts on every view creation; the first fix drives the initial
        // camera, blue marker and list.
        onLocationPermissionGranted();
	}

    private void initArguments() {

        mIvBack.setVisibility(View.VISIBLE);
		mTvTitle.setText("所在位置");

		// A null arguments bundle throws here; missing keys give 0.0 for the doubles and null for
		// the district.
		initLatitude = getArguments().getDouble("lat");
		initLongitude = getArguments().getDouble("lng");
		mDistrict = getArguments().getString("area");
	    LogUtil.logDebug("LocationDelegate", "mDistrict: -->"+ mDistrict);
    }

    private void initMap(Bundle savedInstanceState) {

		aMap = mMapView.getMap();
		uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setScaleControlsEnabled(true);
		aMap.setMyLocationEnabled(false);

		// The adapter receives this same list instance, and later updates change it in place
		// before calling setPoiItems.
		mPoiItems = new ArrayList<>();
		mPoiAdapter = new SearchLocationAdapter(this, mPoiItems);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		mRecyclerView.setAdapter(mPoiAdapter);


		// The centre pin hops up 80 pixels and back over 800 ms; it plays when a user drag ends.
		mCenterAnimator = ObjectAnimator.ofFloat(mIvCenterLocation, "translationY",
                0, -80, 0);
       mCenterAnimator.setDuration(800);
    }

    private void bindMapListeners() {
	    aMap.setOnCameraChangeListener(this);
        aMap.setOnMapClickListener(this);
        mPoiAdapter.setItemClickListener(this);
    }

    /**
     * Creates the client on first use and starts location; no permission check happens here.
     */
    public void onLocationPermissionGranted() {


        initLocationClient();
        mLocationClient.startLocation();
    }


    private void initLocationClient() {

	    // The client is built once and reused; onDestroyView destroys it and nulls the field, so a
	    // recreated view builds a fresh one.
	    if (mLocationClient == null) {
		    mLocationClient = new AMapLocationClient(_mActivity.getApplicationContext());
		    AMapLocationClientOption mLocationOption = createLocationOption();
		    mLocationClient.setLocationOption(mLocationOption);
		    mLocationClient.setLocationListener(this);
	    }
    }

    /**
     * Asks for continuous updates every 2000 ms with address data, but onLocationChanged stops the
     * client on its first callback, so each start yields one handled fix.
     */
    private AMapLocationClientOption createLocationOption() {

	    AMapLocationClientOption locationOption = new AMapLocationClientOption();
	    //使用高精度模式
	    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
	    //不使用gps优先
	    locationOption.setGpsFirst(false);
	    //定位请求超时时间
	    locationOption.setHttpTimeOut(30000);
	    //可选，设置定位间隔
	    locationOption.setInterval(2000);
	    //可选，设置是否返回逆地理地址信息
	    locationOption.setNeedAddress(true);
	    //可选，设置是否单次定位
	    locationOption.setOnceLocation(false);
	    //可选，设置是否等待wifi刷新
	    locationOption.setOnceLocationLatest(false);
	    //可选，设置网络请求的协议
	    locationOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
	    //可选，设置是否使用传感器
	    locationOption.setSensorEnable(false);
	    //可选，设置是否开启wifi扫描
	    locationOption.setWifiScan(true);
		//可选，设置是否开启可以mock定位
		locationOption.setMockEnable(true);
	    return locationOption;
    }


	private void onLocationSuccess() {

		LogUtil.logDebug("LocationDelegate", "doWhenLocationSucess");
		//当定位成功时，不需要播放动画
		mIsMoveMap = false;

		// The fix itself becomes the selection, so it heads the list even when the place search
		// returns nothing near it.
		mSelectedPoi = PoiItemConverter.fromLocation(mLocation);
		// Empty keyword in the fix's city, bounded around the fix point.
		searchPoi("",
				mLocation.getCity(),
				new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude()));

		moveMapCamera(mLocation.getLatitude(), mLocation.getLongitude());
		updateBlueMarker(mLocation.getLatitude(), mLocation.getLongitude());
	}


	private void moveMapCamera(double latitude, double longitude) {

		if (aMap != null) {
			LogUtil.logDebug("LocationDelegate", "moveMapCamera");
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
					longitude), mZoom));
		}

	}

	private void updateRedMarker(double latitude, double longitude) {

		// The marker is created with the red icon on the first call and only moved after that; it
		// is also shown again after mapLocation or a drag hid it.
		if (mRedMarker == null) {

			mRedMarker = aMap.addMarker(new MarkerOptions()
					.position(new LatLng(latitude, longitude))
					.icon(BitmapDescriptorFactory.fromBitmap(
							BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_red)))
					.draggable(true));
		}

		mRedMarker.setPosition(new LatLng(latitude, longitude));

		if (!mRedMarker.isVisible()) {

			mRedMarker.setVisible(true);
		}
		aMap.reloadMap();
	}

	private void updateBlueMarker(double latitude, double longitude) {

		if (mBlueMarker == null) {

			mBlueMarker = aMap.addMarker(new MarkerOptions()
					.position(new LatLng(latitude, longitude))
					.icon(BitmapDescriptorFactory.fromBitmap(
							BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_blue)))
					.draggable(true));
		}

		mBlueMarker.setPosition(new LatLng(latitude, longitude));
		aMap.reloadMap();
	}


	/**
	 * Each call replaces mPoiQuery and mPoiSearch, so only the latest call's result passes the
	 * equality check in onPoiSearched. It asks for up to 30 items from page 0.
	 */
	public void searchPoi(String query, String city, LatLonPoint point) {

		LogUtil.logDebug("LocationDelegate", "doSearchQuery");
		mPoiQuery = new PoiSearch.Query(query, "", city);
		mPoiQuery.setPageSize(30);
		mPoiQuery.setPageNum(0);

		mPoiSearch = new PoiSearch(_mActivity, mPoiQuery);
		mPoiSearch.setOnPoiSearchListener(this);
		// With a point, the search is limited to a 10000 m circle around it, sorted by distance;
		// with null, it covers the whole city.
		if (point != null) {

			mPoiSearch.setBound(new PoiSearch.SearchBound(point, 10000, true));
		}

		mPoiSearch.searchPOIAsyn();
	}


	private void stopLocation() {


		if (mLocationClient != null) {

			mLocationClient.stopLocation();
		}
	}


	private void startCenterAnimation() {

		// A hop that is still running is not restarted, so quick successive drags do not cut it
		// short.
		if (mCenterAnimator != null && !mCenterAnimator.isRunning()) {

			mCenterAnimator.start();

		}
	}

	private void reverseGeocode(double latitude, double longitude)
	{

		// The query uses AMap's own coordinate type, matching the camera target, and its result
		// arrives in onRegeocodeSearched.
		GeocodeSearch geocodeSearch=new GeocodeSearch(_mActivity);
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude,longitude), mSearchRadius,
				"autonavi");
		geocodeSearch.getFromLocationAsyn(query);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}

	/**
	 * Turns an AMap location error code into a toast: codes 4, 7, 12, 18 and 19 get a hint about
	 * the network, the key's signature, the location permission, airplane mode or the SIM card,
	 * and any other code shows the bare number.
	 */
	private void onCameraStoragePermissionGranted(int errorCode) {

		String info = "定位错误码：" + errorCode;
		switch (errorCode) {

			case 4:
				info = "请检查设备网络是否通畅，检查通过接口设置的网络访问超时时间，建议采用默认的30秒。";
				break;
			case 7:
				info = "请仔细检查key绑定的sha1值与apk签名sha1值是否对应。";
				break;

			case 12:
				info = "请在设备的设置中开启app的定位权限。";
				break;
			case 18:
				info = "建议手机关闭飞行模式，并打开WIFI开关";
				break;
			case 19:
				info = "建议手机插上sim卡，打开WIFI开关";
				break;
			default:
				break;
		}

		ToastUtil.showToast(_mActivity, info);
	}


	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onDestroyView() {
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		// Stops and destroys the client and nulls it, so a recreated view starts with a new
		// client.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		super.onDestroyView();
	}



	@Override
	public void onLocationChanged(AMapLocation amapLocation) {

		LogUtil.logDebug("LocationDelegate", "onLocationChanged");
		if (amapLocation != null) {
			try {
				// Updates stop on the first callback, error or not, so each startLocation yields
				// at most one handled fix.
				stopLocation();
				if (amapLocation.getErrorCode() == 0) {

					mLocation = amapLocation;
					amapLocation.getCity();
                    mDistrict = amapLocation.getDistrict();
					LogUtil.logDebug("LocationDelegate", "onLocationChanged location:-->"+ mLocation);
					LogUtil.logDebug("LocationDelegate", "onLocationChanged mDistrict:-->"+ mDistrict);
					onLocationSuccess();
				} else {
					onCameraStoragePermissionGranted(amapLocation.getErrorCode());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		LogUtil.logDebug("LocationDelegate", "onCameraChangeFinish mIsMoveMap:1-->"+ mIsMoveMap);

		// Acts only once a fix exists and only for a user-made stop: it keeps the zoom, hides the
		// red marker, reverse-geocodes the target and plays the pin hop.
		if (mLocation != null && cameraPosition != null) {
			if (mIsMoveMap) {
				LogUtil.logDebug("LocationDelegate", "onCameraChangeFinish");
				mIvLocation.setImageResource(R.mipmap.nearby_map_icon_local);
				mZoom = cameraPosition.zoom;
				if (mRedMarker != null) {
					mRedMarker.setVisible(false);
				}

				reverseGeocode(cameraPosition.target.latitude, cameraPosition.target.longitude);
				startCenterAnimation();

			}
		}

		// Re-arms the flag after a code-driven move. For example, a list tap sets it to false and
		// the camera animates; this call skips the geocode and sets it to true; the next drag then
		// geocodes.
		if (!mIsMoveMap) {

			mIsMoveMap = true;
		}


		LogUtil.logDebug("LocationDelegate", "onCameraChangeFinish mIsMoveMap:2-->"+ mIsMoveMap);
	}

	/**
	 * A tap only sets the flag; the map is not moved here.
	 */
	@Override
	public void onMapClick(LatLng latLng) {
		mIsMoveMap = true;
		LogUtil.logDebug("LocationDelegate", "onMapClick");
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int rCode) {

		LogUtil.logDebug("LocationDelegate", "onPoiSearched");
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {

			if (poiResult != null && poiResult.getQuery() != null) {

				if (poiResult.getQuery().equals(mPoiQuery)) {


					mPoiItems.clear();

					mPoiItems.addAll(poiResult.getPois());

					// The selection goes first unless the first result already has its id, so it
					// is not listed twice; when there are no results it is the only entry.
					if (mSelectedPoi != null
							&& (poiResult.getPois().isEmpty()
							|| !mSelectedPoi.getPoiId().equals(poiResult.getPois().get(0).getPoiId()))) {

						mPoiItems.add(0, mSelectedPoi);
					}

					if (mPoiAdapter != null) {

						mPoiAdapter.setPoiItems(mPoiItems);
						mRecyclerView.smoothScrollToPosition(0);
					}
				}
			}

		}
	}

	/**
	 * Unlike onPoiSearched, there is no query check here, and the selection is always put first
	 * without an id comparison.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

	    LogUtil.logDebug("LocationDelegate", "onRegeocodeSearched" + mSelectedPoi);

		if (rCode == AMapException.CODE_AMAP_SUCCESS) {

			if (regeocodeResult != null) {

				// The geocoded address becomes the selection, replacing whatever a fix or a pick
				// had set.
				mSelectedPoi = PoiItemConverter.fromRegeocode(regeocodeResult);
				LogUtil.logDebug("LocationDelegate", "onRegeocodeSearched" + mSelectedPoi);
				if (mPoiItems != null) {

					mPoiItems.clear();
				}


				mPoiItems.addAll(regeocodeResult.getRegeocodeAddress().getPois());

				if (mSelectedPoi != null) {

					mPoiItems.add(0, mSelectedPoi);
				}

				mPoiAdapter.setPoiItems(mPoiItems);
				mRecyclerView.smoothScrollToPosition(0);
			}

		}
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int rCode) {


	}


	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
	}



	/**
	 * position indexes into mPoiItems, which the adapter shows in the same order.
	 */
	@Override
	public void onItemClick2(int position) {
		LogUtil.logDebug("LocationDelegate", "onItemClick");
		//当点选列表条目的时候，需要站在点中位置点，因此此时需要禁用移动动画
		mIsMoveMap = false;
		mIvLocation.setImageResource(R.mipmap.nearby_map_icon_local);
		double latitude = mPoiItems.get(position).getLatLonPoint().getLatitude();
		double longitude = mPoiItems.get(position).getLatLonPoint().getLongitude();
		moveMapCamera(latitude, longitude);
		updateRedMarker(latitude, longitude);
		String snippet = mPoiItems.get(position).getSnippet();
        LogUtil.logDebug("LocationDelegate", "snippet:-->" + snippet);
        //将参数回传给上一个fragment
        getSupportDelegate().pop();
        if(itemListener!=null){
            itemListener.onLocationSelected(latitude,longitude, snippet);
        }

	}

	/**
	 * Receives the chosen place from onItemClick2; the address argument is the item's snippet.
	 */
	public interface LocationSelectListener {
        void onLocationSelected(double latitude, double longitude, String address);
    }
	private LocationSelectListener itemListener;
}
