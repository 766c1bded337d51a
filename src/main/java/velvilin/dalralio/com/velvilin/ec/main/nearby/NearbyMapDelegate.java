/*
 * Shows nearby shops as markers on an AMap map, filtered by a row of parent categories and a row
 * of child categories. Choosing a parent fetches its child categories, and the first child (or any
 * child the user taps) fetches a store list that replaces the markers on the map. Tapping a marker
 * fills the shop panel from the same store list, and tapping that panel opens a ShopDelegate for
 * the chosen shop id. A location client runs alongside, and its first successful fix centers the
 * camera on the user. A generation counter, shared by the marker loader and the view teardown,
 * discards icon loads that finish after a newer refresh or after the view is gone.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.nearby.listener.ChildSelectedListener;
import velvilin.dalralio.com.velvilin.ec.main.personal.map.LocationHelper;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.ec.util.image.ImageUtil;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.widget.StarRatingBar;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyMapDelegate extends StatusBarFragment implements AMapLocationListener,
        AMap.OnMarkerClickListener, LocationSource, ChildSelectedListener {

    @BindView(R2.id.iv_title_back)
    AppCompatImageView mTitleBack = null;
    @BindView(R2.id.tv_company_name)
    AppCompatTextView mTitle = null;
    @BindView(R2.id.rv_main_parent_title)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.rv_main_children_title)
    RecyclerView mChilderTitleRecyclerView = null;
    @BindView(R2.id.map_view)
    MapView mMapView = null;
    @BindView(R2.id.ratingBar_shop)
    StarRatingBar mStar = null;
    @BindView(R2.id.tv_shop_name)
    AppCompatTextView mTvShopName = null;
    @BindView(R2.id.tv_shop_price)
    AppCompatTextView mTvPrice = null;
    @BindView(R2.id.tv_shop_address)
    AppCompatTextView mShopAddress = null;
    @BindView(R2.id.tv_shop_map_distance)
    AppCompatTextView mTvMapDistance = null;
    @BindView(R2.id.iv_shop_icon)
    AppCompatImageView mIvShopIcon = null;
    @BindView(R2.id.tv_red_envelopes_title)
    AppCompatTextView mTvRedEnvelopesTitle = null;
    @BindView(R2.id.tv_red_envelopes_disc)
    AppCompatTextView mTvRedEnvelopesDisc = null;
    //布局
    @BindView(R2.id.map_shop_like_layout)
    LinearLayoutCompat mMapShopLayout = null;
    @BindView(R2.id.map_red_paper_layout)
    RelativeLayout mMapRedPaper = null;

    /**
     * Obtained from the MapView in initMap and set to null in onDestroyView, so the async
     * callbacks must not reach it after teardown.
     */
    private AMap aMap;
    /**
     * Handed over by the map through activate and cleared in deactivate, which is why
     * onLocationChanged checks it for null before forwarding a fix.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private NearbyChildTitleAdapter childTitleAdapter;
    /**
     * Read once in initView and sent with every store request, so later location fixes do not
     * change which stores are queried.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    private ArrayList<MultipleItemEntity> shopEntities;
    private int childCategoryId = 0;
    /**
     * Set by showShopInfo when a marker is matched, and stays 0 until then, so the panel click
     * sends id 0 if no shop has been shown yet.
     */
    private int selectedShopId = 0;
    /**
     * Starts as the list passed in the arguments and is cleared and refilled in place on each
     * store response, so markers, bounds and marker clicks all read the same list.
     */
    private List<NearbyShop> shopMarkers;
    public int markerIndex = 0;
    /**
     * Bumped on each marker refresh and in onDestroyView, and every icon callback compares it with
     * the value captured when the load started, so only the newest batch draws.
     */
    private int markerGeneration = 0;

    /**
     * Shared by the marker icons and the shop panel logo: images are scaled to 24 by 28 dp, fall
     * back to the same placeholder on error and are cached on disk.
     */
    public static final com.bumptech.glide.request.RequestOptions markerIconOptions = new com.bumptech.glide.request.RequestOptions().fitCenter()
            .placeholder(R.mipmap.order_imagenone)
            .error(R.mipmap.order_imagenone)
            .override(DensityUtils.dipToPx(ConfigFacade.getAppContext(), 24), DensityUtils.dipToPx(ConfigFacade.getAppContext(), 28))
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(false).dontAnimate();

    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        c().l();
    }

    @OnClick(R2.id.map_red_paper_layout)
    void onMapRedPaperClickListener() {
        c().a(new ShopDelegate());
    }

    @OnClick(R2.id.map_shop_like_layout)
    void onShopInfoClickListener() {
        // The shop id travels under the "id" key, taken from the last shop shown in the panel.
        final ShopDelegate delegate = new ShopDelegate();
        final Bundle args = new Bundle();
        args.putInt("id", selectedShopId);
        delegate.setArguments(args);
        c().a(delegate);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        longitude = LocationHelper.getLongitude(activity);
        latitude = LocationHelper.getLatitude(activity);
        String buildingName = LocationHelper.getBuildingName();
        // Picks which panel is shown first: 0 hides both, 16 shows the shop panel, and any other
        // value (for example 3) shows the red paper panel.
        int clickIconType = getArguments().getInt("CLICK_ICON_TYPE");
        int position = getArguments().getInt("position");
        // Must be set before loadParentTitles and initMap run, since both reach code that reads
        // this list.
        shopMarkers = (List<NearbyShop>) getArguments().getSerializable("MARKER_SHOP_LISTS");
        final String parentJsonData = getArguments().getString("parentTitle");
        // The child adapter is created in initChildTitles after this call, but the child titles
        // arrive from an asynchronous request, so the adapter exists by the time the response is
        // handled.
        loadParentTitles(parentJsonData, position);
        initChildTitles();
        // MapView must receive onCreate before getMap is called in initMap.
        mMapView.onCreate(savedInstanceState);
        initMap();
        //判断是点击图标冒泡查看详情 还是点击的红包冒泡查看详情
        if (clickIconType == 0) {
            mMapShopLayout.setVisibility(View.GONE);
            mMapRedPaper.setVisibility(View.GONE);
        } else if (clickIconType == 16) {
            mMapShopLayout.setVisibility(View.VISIBLE);
            mMapRedPaper.setVisibility(View.GONE);
        } else {
            mMapShopLayout.setVisibility(View.GONE);
            mMapRedPaper.setVisibility(View.VISIBLE);
        }
        mTitleBack.setVisibility(View.VISIBLE);
        mTitle.setText(buildingName);
    }

    /**
     * 初始化商店偏分类的标题的选择
     */
    private void initChildTitles() {
        // A horizontal strip whose adapter starts with no data and is filled by each child
        // category response.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mChilderTitleRecyclerView.setLayoutManager(manager);
        childTitleAdapter = new NearbyChildTitleAdapter(null);
        mChilderTitleRecyclerView.setAdapter(childTitleAdapter);
        final ChildTitleClickListener clickListener = new ChildTitleClickListener(this);
        // This fragment receives the selection, and the second onChildSelected overload loads
        // stores for the tapped child.
        clickListener.setChildSelectedListener(this);
        mChilderTitleRecyclerView.addOnItemTouchListener(clickListener);

    }

    /**
     * 加载父标题
     *
     * @param data
     * @param position
     */
    private void loadParentTitles(String data, int position) {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);

        // The converter is given the selected position, and the same position then selects the
        // entity that triggers the first child request.
        final ParentCategoryConverter converter = new ParentCategoryConverter(position);
        final ArrayList<MultipleItemEntity> parents = converter.setJsonData(data).convert();

        final NearbyParentTitleDelegateAdapter adapter = new NearbyParentTitleDelegateAdapter(parents);
        mRecyclerView.setAdapter(adapter);

        final CategorySelectClickListener clickListener = new CategorySelectClickListener(this);
        clickListener.setCallback(this);
        mRecyclerView.addOnItemTouchListener(clickListener);

        //获取选中位置的数据
        MultipleItemEntity entity = parents.get(position);
        if (entity != null) {
            final int parentId = (int) entity.getField(CategoryField.PARENT_ID);
            // Loads the child categories of the preselected parent without waiting for a tap.
            onItemClick2(parentId);
        }
    }


    /**
     * Requests level 2 categories under parentId and replaces the child row with the result. When
     * the list has items, the first child becomes the active category and its stores are loaded at
     * once; an empty list leaves the current markers on the map.
     */
    private void onItemClick2(int parentId) {
        ApiRequest.newBuilder()
                .url("v1/goods/category")
                .params("level", 2)
                .params("pid", parentId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final ChildTitleConverter converter = new ChildTitleConverter();
                        final ArrayList<MultipleItemEntity> data = converter.setJsonData(response).convert();
                        childTitleAdapter.setNewData(data);
                        if (data != null && data.size() > 0) {
                            childCategoryId = (int) data.get(0).getField(CategoryField.CHILDER_ID);
                            onCameraStoragePermissionGranted(childCategoryId);
                        }
                    }
                }).build()
                .get();
    }

    /**
     * 获取数据,显示列表
     *
     * @param categoryId
     */
    private void onCameraStoragePermissionGranted(int categoryId) {
        // Requests the first page of up to 20 nearby stores in the category, sending the position
        // read in initView. On success it empties the marker list, clears the map, and rebuilds
        // both from the response; error and failure responses only show a toast and leave the map
        // as it was.
        ApiRequest.newBuilder()
                .url("v1/store/nearbyList")
                .params("cate_two", categoryId)
                .params("lng", longitude)
                .params("lat", latitude)
                .params("page", 1)
                .params("size", 20)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //清除marker数据
                        if (shopMarkers != null) {
                            shopMarkers.clear();
                        }
                        // clear removes everything drawn on the map, so the location style is
                        // applied again right after it.
                        if (aMap != null) {
                            aMap.clear();
                            updateMyLocationStyle();
                        }
                        //按返回的数据添加店铺marker
                        final com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                        if (json != null) {
                            final int errorCode = json.getInteger("errorCode");
                            final String msg = json.getString("msg");
                            // The markers are rebuilt only when errorCode is 0; for any other code
                            // the map stays empty after the clear above.
                            if (errorCode == 0) {
                                //有相应的店铺数据

                                mMapShopLayout.setVisibility(View.GONE);
                                final NearbyStoreConverter converter = new NearbyStoreConverter();
                                // Kept in a field, since showShopInfo later looks up the full shop
                                // details in this list by id.
                                shopEntities = converter.setJsonData(response).convert();

                                if (shopEntities != null) {
                                    for (int i = 0; i < shopEntities.size(); i++) {
                                        MultipleItemEntity entity = shopEntities.get(i);
                                        // These locals shadow the fields of the same names, so the
                                        // fields keep the user's position for the next request.
                                        double latitude = (double) entity.getField(NearbyStoreFields.LATITUDE);
                                        double longitude = (double) entity.getField(NearbyStoreFields.LONGITUDE);
                                        String logoPath = (String) entity.getField(NearbyStoreFields.ICON);
                                        String shopName = (String) entity.getField(NearbyStoreFields.STORE_NAME);
                                        int shopId = (int) entity.getField(NearbyStoreFields.ID);
                                        shopMarkers.add(new NearbyShop(latitude, longitude, logoPath, shopName, shopId));
                                    }
                                }
                                addShopMarkers();
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
            }
        }).build()
                .get();
    }

    /**
     * Sets a custom icon for the user's position, a faint fill around it (alpha 20 of 255) and an
     * invisible outline.
     */
    private void updateMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nearby_location1));
        myLocationStyle.radiusFillColor(Color.argb(20, 252, 116, 108));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);
    }


    @Override
    public Object getLayout() {
        return R.layout.delegate_nearby_map;
    }

    /**
     * 初始化高德地图
     */
    private void initMap() {
        // getMap is called only once per fragment instance, and later calls reuse the stored map.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        UiSettings settings = aMap.getUiSettings();
        // The location source is registered before setMyLocationEnabled(true), which makes the map
        // call activate and hand over its listener.
        aMap.setLocationSource(this);
        settings.setMyLocationButtonEnabled(true);
        settings.setLogoLeftMargin(9000);
        aMap.setMyLocationEnabled(true);
        settings.setZoomControlsEnabled(false);
        updateMyLocationStyle(); //更新定位图标
        //添加店铺的markers,
        addShopMarkers();
        aMap.setOnMarkerClickListener(this);
        //设置缩放
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Fits the camera around every shop with 16 pixels of padding; with no shops the builder
        // is never built and the camera is not moved.
        for (int i = 0; i < shopMarkers.size(); i++) {
            builder.include(new LatLng(shopMarkers.get(i).getLatitude(), shopMarkers.get(i).getLongitude()));
        }
        if (!shopMarkers.isEmpty()) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 16));
        }
        //开始定位
        startLocating();
    }

    /**
     * 地图开始定位
     */
    private void startLocating() {
        // A new client is made on each call, and onDestroyView stops and destroys it.
        locationClient = new AMapLocationClient(getContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a fix every 30000 ms, and with setOnceLocation(false) it keeps doing so until
        // stopped, although onLocationChanged acts on the first good fix only.
        locationOption.setInterval(30000); //30秒定位一次
        locationOption.setNeedAddress(true);//返回地址描述
        locationOption.setWifiActiveScan(true);//主动扫描wifi
        locationOption.setMockEnable(false);
        locationOption.setHttpTimeOut(50000);
        locationOption.setLocationCacheEnable(false);//关闭缓存机制
        locationOption.setOnceLocation(false);//会一直定位
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        this.locationListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Acts only on the first fix with error code 0: it zooms to level 16, centers on the user
        // and passes the fix to the map's location layer. After that the flag stays false, so
        // later fixes neither move the camera nor reach the layer.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && needsInitialLocate) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
            if (locationListener != null) {
                locationListener.onLocationChanged(aMapLocation);
            }
            final StringBuffer buffer = new StringBuffer();
            final String locationString = buffer.append(aMapLocation.getCountry() + "" + aMapLocation.getProvince() + ""
                    + aMapLocation.getCity() + "" + aMapLocation.getProvince() + ""
                    + aMapLocation.getDistrict() + "" + aMapLocation.getStreet() + ""
                    + aMapLocation.getStreetNum())
                    .toString();
            // Cleared only here, so fixes that carry an error keep the method waiting for a good
            // one.
            needsInitialLocate = false;
        }
    }


    private boolean needsInitialLocate = true;

    /**
     * 添加店铺markers 到地图上
     */
    private void addShopMarkers() {
        // All markers in a batch share one inflated view: each icon callback puts its image into
        // it and snapshots it as a bitmap before the next callback can reuse it.
        final View iconView = View.inflate(getContext(), R.layout.map_view_icon, null);
        final AppCompatImageView mIvIcon = iconView.findViewById(R.id.iv_icon);
        // Captured per batch so that callbacks from an earlier batch, or from after onDestroyView,
        // return before touching the map.
        final int generation = ++markerGeneration;
        for (int i = 0; i < shopMarkers.size(); i++) {
            // Each shop gets its own options object, filled only when its icon has loaded, so
            // markers appear one by one in whatever order the loads finish.
            final MarkerOptions options = new MarkerOptions();
            markerIndex = i;
            final int index = i;
            com.bumptech.glide.Glide.with(this.activity)
                    .load(shopMarkers.get(i).getIconUrl())
                    .apply(markerIconOptions)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            if (generation != markerGeneration) {
                                return;
                            }
                            mIvIcon.setImageDrawable(resource);
                            final Bitmap bitmap = ImageUtil.getViewBitmap(mIvIcon);
                            // The bitmap is taken right after the drawable is set, so it shows
                            // this shop's icon even though the view is shared.
                            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            // Callbacks from an earlier load are dropped above, as a newer store
                            // response clears the map and refills the list; the index is still
                            // checked against its current size.
                            if (shopMarkers != null && index < shopMarkers.size()) {
                                options.position(new LatLng(shopMarkers.get(index).getLatitude(), shopMarkers.get(index).getLongitude()));
                                options.title(shopMarkers.get(index).getName());
                            }
                            // The marker is added with its options, and onMarkerClick later
                            // matches it back to a shop by the title set here.
                            options.period(60);
                            aMap.addMarker(options);
                        }
                    });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded from the fragment so it can start and stop
        // drawing.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Bumped first so that icon callbacks still pending return early instead of using aMap,
        // which is set to null below.
        markerGeneration++;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mMapView.onDestroy();
        aMap = null;
        super.onDestroyView();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The info window is hidden and disabled, since shop details are shown in the panel
        // instead.
        marker.hideInfoWindow();
        marker.setInfoWindowEnable(false);
        for (int i = 0; i < shopMarkers.size(); i++) {
            final String name = marker.getTitle();
            // Markers are matched to shops by title, so when two shops share a name the first one
            // in the list is shown.
            if (name != null && shopMarkers.get(i).getName().equals(name)) {
                mMapShopLayout.setVisibility(View.VISIBLE);
                final int id = shopMarkers.get(i).getId();
                showShopInfo(id);
                break;
            }
        }
        // Returning false keeps the map's default marker-click handling.
        return false;
    }

    /**
     * 跟据店铺id显示商店信息
     *
     * @param id
     */
    private void showShopInfo(int id) {
        // A linear search by id through the last store response; if no entity matches, the panel
        // keeps its old contents and selectedShopId is unchanged.
        if (shopEntities != null) {
            final int size = shopEntities.size();
            for (int i = 0; i < size; i++) {
                final MultipleItemEntity entity = shopEntities.get(i);
                if (entity != null) {
                    final int shopId = (int) entity.getField(NearbyStoreFields.ID);
                    if (shopId == id) {
                        final int star = (int) entity.getField(NearbyStoreFields.STAR);
                        final String shopName = (String) entity.getField(NearbyStoreFields.STORE_NAME);
                        final double averagePrice = (double) entity.getField(NearbyStoreFields.AVERAGE_PRICE);
                        final String address = (String) entity.getField(NearbyStoreFields.ADDRESS);
                        final String distance = (String) entity.getField(NearbyStoreFields.DISTANCE);
                        final String logoUrl = (String) entity.getField(NearbyStoreFields.STORE_LOGO);

                        //开始设置数据

                        com.bumptech.glide.Glide.with(activity)
                                .load(logoUrl)
                                .apply(markerIconOptions)
                                .into(mIvShopIcon);
                        mTvShopName.setText(shopName);
                        mStar.setStarMark(star);
                        mStar.setIntegerMark(true);
                        mStar.setIsOnTouchEvent(true);
                        // The price is shown with String.valueOf, so 35 becomes "35.0".
                        mTvPrice.setText(String.valueOf(averagePrice));
                        mShopAddress.setText(address);
                        mTvMapDistance.setText("距离您" + distance);
                        // Remembered so that a tap on the panel opens this shop.
                        selectedShopId = shopId;
                        break;
                    }

                }
            }
        }
    }


    /**
     * 将点击的标题滚动到屏幕中间
     */
    public void centerViewInRecycler(View child, RecyclerView recyclerView) {
        // Scrolls so the child's center lands on the screen's center. With a 1080 px screen, a 200
        // px wide child at left 700: 700 - (540 - 100) = 260, so the list scrolls 260 px and the
        // child's left edge moves to 440.
        int childLeft = child.getWidth();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int allMove = child.getLeft() - (screenWidth / 2 - childLeft / 2);
        recyclerView.scrollBy(allMove, 0);
    }

    @Override
    public void onChildSelected(int selectedPosition, int itemId, View view) {
        onItemClick2(itemId);
        centerViewInRecycler(view, mRecyclerView);
    }

    @Override
    public void onChildSelected(View view, int position, int childId) {
        onCameraStoragePermissionGranted(childId);
        centerViewInRecycler(view, mChilderTitleRecyclerView);
    }
}
