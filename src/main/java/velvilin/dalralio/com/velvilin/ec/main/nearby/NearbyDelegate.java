/*
 * Runs the nearby screen, which shows a map with the user's position and shop markers above a tab
 * strip of category pages. initView binds the state views and tabs, seeds coordinates from
 * LocationHelper, starts the map and continuous location updates, and requests the category list.
 * Each category becomes a NearbyShopListDelegate page that carries the current coordinates and has
 * this screen as its ShopListCallback. onShopListLoaded replaces shopItems and redraws the markers
 * with icons loaded through Glide. A map tap passes the shop list and the selected tab to
 * NearbyMapDelegate, and the map view is hidden while the screen is not visible.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.delegate.bottom.ExitConfirmDelegate;
import velvilin.dalralio.com.velvilin.delegate.lifecycle.PageLifecycle;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.map.LocationHelper;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchDelegate;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.ec.util.image.ImageUtil;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class NearbyDelegate extends ExitConfirmDelegate implements AppBarLayout.OnOffsetChangedListener, AMapLocationListener,
        AMap.OnMapClickListener, LocationSource, PageLifecycle, NearbyShopListDelegate.ShopListCallback {
    /**
     * Each method below first calls PatchProxy with its own id. When the result reports the call
     * as supported, the method returns at once (with proxy.result where it returns a value) and
     * skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created by startLocation and released in onDestroyView. startLocation stops and destroys any
     * earlier client before it makes a new one, so only one client is alive at a time.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * The map sets this through activate and clears it through deactivate. onLocationChanged
     * forwards only the first successful fix to it.
     */
    private OnLocationChangedListener locationListener;
    /**
     * Fetched lazily from mMapView in initMap and set to null in onDestroyView. A null value makes
     * late icon callbacks in addShopMarkers return early.
     */
    private AMap aMap;
    @BindView(R2.id.map)
    MapView mMapView = null;
    /**
     * Stays true until the first successful fix, which centres the camera once. Later fixes only
     * update latitude and longitude.
     */
    private boolean firstLocation = true;
    @BindView(R2.id.nearby_root_layout)
    RelativeLayout mNearbyRootLayout = null;
    @BindView(R2.id.tabs)
    TabLayout mTabLayout = null;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager = null;
    @BindView(R2.id.collapsingToolBarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout = null;
    @BindView(R2.id.app_bar)
    AppBarLayout mAppBar = null;
    // CoordinatorLayout
    @BindView(R2.id.coordinatorLayout)
    CoordinatorLayout mCorrdinatorLayout = null;
    /**
     * loadCategories appends to fragments and titles together for each category, so index i in one
     * list matches index i in the other when both are handed to the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    final List<String> titles = new ArrayList<>();
    /**
     * onShopListLoaded replaces this with a new list instead of clearing it. addShopMarkers
     * compares list references so that icon loads belonging to an older list are dropped.
     */
    private List<NearbyShop> shopItems = new ArrayList<>();
    private View loadingView;
    /**
     * Holds the raw text of the category response and is passed unchanged to NearbyMapDelegate on
     * a map tap. It stays null until the first response arrives.
     */
    private String parentTitle;
    private View errorView;
    private View emptyView;
    private String area;
    /**
     * Seeded from LocationHelper in initView and overwritten by each successful fix.
     * loadCategories copies whatever values they hold when the response arrives into each page's
     * arguments.
     */
    private double latitude, longitude;
    /**
     * Marker icons are sized to 24 by 28 dp converted to pixels (for example 48 by 56 px at
     * density 2), fitted inside that box, cached on disk and shown without animation. The static
     * initializer needs ConfigFacade's app context to be available when this class is first
     * loaded.
     */
    public static final com.bumptech.glide.request.RequestOptions REQUEST_OPTIONS =
            new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .override(DensityUtils.dipToPx(ConfigFacade.getAppContext(), 24),
                            DensityUtils.dipToPx(ConfigFacade.getAppContext(), 28))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .dontAnimate();

    @OnClick(R2.id.toolbar_search)
    void onNearbySearchClickListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final SearchDelegate searchDelegate = new SearchDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_DELEGATE_TYPE", 12);
        searchDelegate.setArguments(bundle);
        getParentDelegate().c().a(searchDelegate);
    }

    @Override
    public Object getLayout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 891, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return R.layout.delegate_nearby;
    }

    @Override
    public void initView( @Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 892, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registers this screen as the permission callback. Its onPermissionGranted restarts
        // location updates.
        setPermissionCallback(this);
        initNearbyLayout();
        // Must run before loadCategories, so the three state views and errorView's retry listener
        // exist before any response callback swaps them.
        initStateViews();
        // Links the tabs to the pager before the pager has an adapter. The tabs fill in once
        // initViewPager sets the adapter after categories arrive.
        initTabs();
        mCollapsingToolbarLayout.setContentScrimColor(Color.WHITE);
        mAppBar.addOnOffsetChangedListener(this);

        // The coordinates are read before loadCategories, so the first pages get a position even
        // if no location fix has arrived yet.
        latitude = Double.valueOf(LocationHelper.getLatitude(activity));
        longitude = Double.valueOf(LocationHelper.getLongitude(activity));
        // MapView must receive onCreate before initMap calls getMap. Together with onResume,
        // onPause, onSaveInstanceState and onDestroy below, this forwards the fragment lifecycle
        // to the map.
        mMapView.onCreate(savedInstanceState);
        initMap();
        loadCategories();
    }

    /**
     * The nearby layout (map, app bar, tabs, pager) is complete as inflated; the steps that need
     * code follow in initView.
     */
    private void initNearbyLayout() {
    }


    private void initStateViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 893, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The views are inflated against the pager's parent to get layout params but are not
        // attached (false). showStateView attaches one of them at a time to mNearbyRootLayout.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mViewPager.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mViewPager.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mViewPager.getParent(), false);
        // Only the loading view starts attached. The first response replaces it.
        mNearbyRootLayout.addView(loadingView);
        // Tapping the error view requests the categories again. A successful response removes all
        // three state views.
        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 912, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadCategories();
            }
        });
    }

    private void loadCategories() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 894, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ApiRequest.builder().
                url("v1/goods/category")
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 915, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The text is stored before parsing, so even a response with a nonzero
                        // errorCode becomes the parentTitle later sent to NearbyMapDelegate.
                        parentTitle=response;
                        final com.alibaba.fastjson.JSONObject objTemp = com.alibaba.fastjson.JSON.parseObject(response);
                        // If parsing yields null, nothing changes and the loading view stays in
                        // place.
                        if (objTemp != null) {
                            final int errorCode = objTemp.getInteger("errorCode");
                            final String str = objTemp.getString("msg");
                            // errorCode 0 means success. Any other value shows msg as a toast and
                            // switches to the empty view.
                            if (errorCode == 0) {
                                if (mNearbyRootLayout != null) {
                                    mNearbyRootLayout.removeView(loadingView);
                                    mNearbyRootLayout.removeView(emptyView);
                                    mNearbyRootLayout.removeView(errorView);
                                }
                                if (mViewPager != null) {
                                    mViewPager.setVisibility(View.VISIBLE);
                                }
                                // Each element of data supplies a name and an id and becomes one
                                // tab title and one page. For example,
                                // [{id:3,name:"A"},{id:7,name:"B"}] gives titles [A, B] and two
                                // pages with parentId 3 and 7.
                                final com.alibaba.fastjson.JSONArray subBranch=com.alibaba.fastjson.JSON.parseObject(response).getJSONArray("data");
                                if (subBranch != null) {
                                    final int size = subBranch.size();
                                    for (int i = 0; i < size; i++) {
                                        final com.alibaba.fastjson.JSONObject jsonTemp = subBranch.getJSONObject(i);
                                        final String title = jsonTemp.getString("name");
                                        final int id = jsonTemp.getInteger("id");
                                        titles.add(title);
                                        NearbyShopListDelegate delegate=new NearbyShopListDelegate();
                                        Bundle bundle=new Bundle();
                                        bundle.putInt("parentId",id);
                                        bundle.putString("area",area);
                                        bundle.putDouble("lat",latitude);
                                        bundle.putDouble("lng",longitude);
                                        delegate.setArguments(bundle);
                                        // The page gets this screen, cast to ShopListCallback, so
                                        // its results can reach onShopListLoaded.
                                        delegate.setPermissionCallback((NearbyShopListDelegate.ShopListCallback) NearbyDelegate.this);
                                        fragments.add(delegate);
                                    }

                                }
                                // Runs even when data is missing, giving the pager an adapter over
                                // whatever titles and fragments currently hold.
                                initViewPager(titles);
                            } else {
                                showStateView(str, emptyView);
                            }
                        }

                    }
                })
                .error(new ErrorCallback() {
                    public static ChangeQuickRedirect patchRedirect;
                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, 914, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Hides the pager and shows the error view, whose click listener calls
                        // loadCategories again.
                        mViewPager.setVisibility(View.GONE);
                        showStateView("网络繁忙,请稍后再试!", errorView);
                    }
                }).failure(new FailureCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 913, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Handled the same way as onError, apart from the toast text.
                mViewPager.setVisibility(View.GONE);
                showStateView("网络连接异常,请检查网络状态!", errorView);
            }
        }).build().get();
    }

    /**
     * Shows msg as a toast, then detaches all three state views before adding stateView. Android
     * throws IllegalStateException when a view that already has a parent is added again, so the
     * removals let repeated calls, such as two failures in a row, reuse errorView. removeView does
     * nothing for a view that is not a child.
     */
    private void showStateView(String msg, View stateView) {
        if (PatchProxy.proxy(new Object[]{msg, stateView}, this, patchRedirect, false, 895, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, msg);
        if (mNearbyRootLayout != null) {
            mNearbyRootLayout.removeView(loadingView);
            mNearbyRootLayout.removeView(emptyView);
            mNearbyRootLayout.removeView(errorView);
            mNearbyRootLayout.addView(stateView);
        }
    }

    /**
     * 初始化地图属性
     */
    private void initMap() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reuses the map instance when one exists. After onDestroyView it is null and is fetched
        // again.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        // With this screen as the location source, the map calls activate with the listener that
        // onLocationChanged feeds.
        aMap.setLocationSource(this);
        settings.setLogoLeftMargin(9000);
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        // The built-in zoom and my-location buttons are turned off, while the map still draws the
        // position it receives through activate's listener.
        aMap.setMyLocationEnabled(true);
        initMyLocationStyle();
        aMap.setOnMapClickListener(this);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < shopItems.size(); i++) {
            LatLng latLng = new LatLng(shopItems.get(i).getLatitude(), shopItems.get(i).getLongitude());
            builder.include(latLng);
        }
        // Skipped for an empty list. When initView calls this method, shopItems is still empty
        // unless onShopListLoaded has already run, so the first fix positions the camera instead.
        // When shops exist, the camera fits them with 16 px of padding.
        if (!shopItems.isEmpty()) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 16));
        }
        // Location starts last, after the location source and style are in place.
        startLocation();
    }

    /**
     * 改变当前位置图标及样式
     */
    private void initMyLocationStyle() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_location1));
        // The accuracy circle fill has alpha 20 out of 255 (about 8% opacity) and no stroke.
        myLocationStyle.radiusFillColor(Color.argb(20, 0xFC, 0x74, 0x6C));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);

    }

    /**
     * 地图定位开启
     */
    private void startLocation() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releasing the old client prevents two clients from both calling onLocationChanged when
        // this method runs again from onPermissionGranted.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is in milliseconds: 1,800,000 ms is 30 minutes between updates.
        locationOption.setInterval(1800000);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置，不允许模拟位置
        locationOption.setMockEnable(false);
        // The HTTP timeout of 80,000 ms is 80 seconds.
        locationOption.setHttpTimeOut(80000);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        // Because once-location is off, updates keep coming until onDestroyView stops the client.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 初始化TabLayout
     */
    private void initTabs() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scrollable mode lets many categories fit by scrolling instead of shrinking each tab.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.FD746C));
        // The first colour is for unselected tab text and the second is for the selected tab.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.FF999999), getResources().getColor(R.color.ED7D71));
        mTabLayout.setBackgroundColor(Color.WHITE);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 初始ViewPager
     *
     * @param datas
     */
    private void initViewPager(List<String> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, patchRedirect, false, 900, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter receives the same titles list that loadCategories filled, together with the
        // matching fragments.
        BalancePagerAdapter mPagerAdapter = new BalancePagerAdapter(getChildFragmentManager(),
                datas, fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // A limit equal to the page count keeps every category page alive once it is created. For
        // example, 5 categories give a limit of 5, so swiping never destroys a page. With no
        // categories, ViewPager raises the limit from 0 to 1.
        mViewPager.setOffscreenPageLimit(datas.size());
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this after setLocationSource and setMyLocationEnabled. Fixes passed to the
        // stored listener become the drawn position.
        locationListener = onLocationChangedListener;

    }

    @Override
    public void deactivate() {
        locationListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (PatchProxy.proxy(new Object[]{aMapLocation}, this, patchRedirect, false, 901, new Class[]{AMapLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (aMapLocation != null) {
            // Error code 0 marks a valid fix. Other codes are only logged, and the coordinates
            // stay unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                int locationType = aMapLocation.getLocationType();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                // Only the first fix moves the camera: it zooms to level 18 first, then the second
                // update changes only the centre to the fix.
                if (firstLocation) {
//            获取首次定位经纬度变为中心点
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    // Only this first fix reaches the map's location listener. Later fixes update
                    // latitude and longitude only.
                    if (locationListener != null) {
                        locationListener.onLocationChanged(aMapLocation);
                    }
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(aMapLocation.getCountry() + "" + aMapLocation.getProvince() + "" + aMapLocation.getCity() + "" + aMapLocation.getProvince() + "" + aMapLocation.getDistrict() + "" + aMapLocation.getStreet() + "" + aMapLocation.getStreetNum());
                    // Clearing the flag makes every later fix skip this block.
                    firstLocation = false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                LogUtil.logError("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The map view is resumed and paused together with the fragment.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The location client is stopped and released before the map is destroyed, so no further
        // fix reaches onLocationChanged after aMap becomes null.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mMapView.onDestroy();
        // After this line, pending icon callbacks from addShopMarkers see a null aMap and return.
        aMap = null;
        super.onDestroyView();
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, patchRedirect, false, 904, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // MapView writes its own state into the same bundle.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 905, new Class[0], FragmentAnimator.class);
        if (proxy.isSupported) {
            return (FragmentAnimator) proxy.result;
        }
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }


    @Override
    public void onPermissionNeverAskAgain() {

    }

    /**
     * 根据商铺坐标及图标 添加商铺标注
     */
    private void addShopMarkers() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All icon callbacks share one view, one image view and one MarkerOptions. Each callback
        // overwrites the icon, position and title before it calls addMarker.
        final View customView = View.inflate(getContext(), R.layout.map_view_icon, null);
        final AppCompatImageView iconView = customView.findViewById(R.id.iv_icon);
        final MarkerOptions markerOptions = new MarkerOptions();
        int size = shopItems.size();
        // Keeps the current list reference so the callbacks can detect that onShopListLoaded has
        // since replaced it.
        final List<NearbyShop> items = shopItems;
        if (aMap != null) {
            // Clearing removes the earlier shop markers, and the location style is applied again
            // right after.
            aMap.clear();
            initMyLocationStyle();
        }
        for (int i = 0; i < size; i++) {
            // Null entries are skipped, and their index is never used.
            if (shopItems.get(i) != null) {
                final int index = i;
                // Each icon loads asynchronously, so markers appear in the order the loads finish,
                // not in list order.
                com.bumptech.glide.Glide.with(activity).load(shopItems.get(i).getIconUrl())
                        .apply(REQUEST_OPTIONS).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, patchRedirect, false, 916, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Drops the result when shopItems has been replaced since the load began
                        // (index would then point into a different list) or when the view has been
                        // destroyed.
                        if (items != shopItems || aMap == null) {
                            return;
                        }
                        iconView.setImageDrawable(resource);
                        // The drawable is drawn through the inflated layout into a bitmap that
                        // becomes the marker icon.
                        Bitmap bitmap = ImageUtil.getViewBitmap(iconView);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        try {

                            markerOptions.position(new LatLng(shopItems.get(index).getLatitude(), shopItems.get(index).getLongitude()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        markerOptions.title(shopItems.get(index).getTitle());
                        markerOptions.period(60);
                        aMap.addMarker(markerOptions);
                    }
                });
            }
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (PatchProxy.proxy(new Object[]{latLng}, this, patchRedirect, false, 907, new Class[]{LatLng.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tap position is not used. The bundle carries the raw category response, the current
        // shops and the selected tab index.
        final Bundle bundle = new Bundle();
        NearbyMapDelegate nearbyMapDelegate =new NearbyMapDelegate();
        bundle.putInt("CLICK_ICON_TYPE", 0);
        bundle.putString("parentTitle", parentTitle);
        // shopItems is always an ArrayList in this class, and ArrayList is Serializable.
        bundle.putSerializable("MARKER_SHOP_LISTS", (Serializable) shopItems);
        // getSelectedTabPosition returns -1 when no tab is selected, for example before the
        // categories have loaded.
        bundle.putInt("position",mTabLayout.getSelectedTabPosition());
        nearbyMapDelegate.setArguments(bundle);
        getParentDelegate().c().a(nearbyMapDelegate);
        // INVISIBLE keeps the map's layout space. onSupportVisible shows the map again.
        mMapView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onShopListLoaded(ArrayList<MultipleItemEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 908, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new list is built instead of clearing the old one, so pending icon loads for the old
        // list see a different reference and stop. Null data gives an empty list, and
        // addShopMarkers then only clears the map.
        shopItems = new ArrayList<>();
        if (data != null) {
            final int size = data.size();
            for (int i = 0; i < size; i++) {
                final MultipleItemEntity entity = data.get(i);
                // Each entity has to carry LATITUDE, LONGITUDE, ICON, STORE_NAME and ID fields.
                final double lat = entity.getField(NearbyStoreFields.LATITUDE);
                final double lng = entity.getField(NearbyStoreFields.LONGITUDE);
                final String iconUrl = entity.getField(NearbyStoreFields.ICON);
                final String title = entity.getField(NearbyStoreFields.STORE_NAME);
                final int id = entity.getField(NearbyStoreFields.ID);
                shopItems.add(new NearbyShop(lat, lng, iconUrl, title, id));
            }
        }
        // Runs for each reported load, so the markers show whichever list was reported last.
        addShopMarkers();
    }

    @Override
    public void onSupportVisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSupportVisible();
        // Shows the map again after onMapClick or onSupportInvisible() hid it.
        mMapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSupportInvisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSupportInvisible();
        // GONE removes the map from layout while another screen is on top. onSupportVisible
        // restores it.
        mMapView.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionGranted() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Location restarts once permission is granted, and startLocation releases the earlier
        // client first.
        startLocation();
    }
}
