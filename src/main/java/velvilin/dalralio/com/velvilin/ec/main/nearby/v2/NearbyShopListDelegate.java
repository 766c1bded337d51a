/*
 * Shows a paged list of nearby shops. It starts from the latitude and longitude that
 * LocationHelper returns, then lets GPS fixes overwrite them. It requests pages of 20 shops with
 * that position and an is_rec flag taken from the fragment arguments, and feeds the results to
 * NearbyShopListAdapter. Paging state lives in pageNum, isRefresh and totalCount: the two
 * callbacks set them before each request, and setShopData and showStateView read them once the
 * response arrives. Tapping a row opens ShopDelegate with the shop id. Errors and non-zero codes
 * install an error or empty view and show a toast.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.map.LocationHelper;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopListDelegate extends StatusBarFragment implements com.scwang.smartrefresh.layout.c.e {
    private static final String TAG5 = "NearbyShopListDelegate";

    @BindView(R2.id.rv_nearby_shop_list)
    RecyclerView mRecyclerView = null;

    @BindView(R2.id.smart_nearby_refresh_layout)
    SmartRefreshLayout mRefreshLayout = null;
    //抽出所有的views
    private View loadingView, emptyView, errorView, footerView;
    /**
     * pageSize is both the page size sent to the server and the threshold setShopData uses: a page
     * shorter than 20 is taken as the last one.
     */
    private int pageSize = 20;
    /**
     * A 1-based page index. Refresh resets it to 1, load-more increments it before requesting, and
     * showStateView steps it back after a failed load-more.
     */
    private int pageNum = 1;
    /**
     * True for the first load. The callbacks set it before each request, and the response handlers
     * read it to decide whether to replace the list or extend it.
     */
    private boolean isRefresh = true;
    private NearbyShopListAdapter adapter;
    /**
     * The total shop count from the response's data.count. It is compared with
     * adapter.getItemCount() to decide whether more pages exist.
     */
    private int totalCount;

    private double latitude;
    private double longitude;
    private LocationListener locationListener;
    private LocationManager locationManager;

    /**
     * Passed through unchanged as the is_rec request parameter.
     */
    private int isRec;

    @Override
    public Object getLayout() {
        return R.layout.delegate_new_nearby_shop_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        LogUtil.logDebug(TAG5, "onBindView:");
        // Order matters. initLocation fills latitude, longitude and isRec, and initViews creates
        // the adapter that initListeners and the response handlers use, so both must run before
        // requestShopList.
        initLocation();
        initViews();
        initListeners();
        requestShopList();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logDebug(TAG5, "setUserVisibleHint:" + isVisibleToUser);
    }

    private void initListeners() {
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.d) this);
        mRefreshLayout.a(this);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtil.logDebug(TAG5, "点击了店铺：" + position);
        MultipleItemEntity multipleItemEntity = (MultipleItemEntity) adapter.getData().get(position);
        if (multipleItemEntity != null) {
            // NEARBY_SHOP_ID must be stored as an Integer. It is passed as the "id" argument of
            // ShopDelegate.
            int storeId = multipleItemEntity.getField(NearbyShopKeys.NEARBY_SHOP_ID);
            ShopDelegate delegate = new ShopDelegate();
            Bundle bundle = new Bundle();
            bundle.putInt("id", storeId);
            delegate.setArguments(bundle);
            // The new delegate is handed on through the grandparent delegate, so this fragment
            // needs both a parent and a grandparent delegate when a row is tapped.
            getParentDelegate().getParentDelegate().c().a(delegate);
        }
    }

    private void initViews() {
        // The state views are inflated with the RecyclerView's parent for layout params but are
        // not attached. showStateView later installs one of them as the adapter's empty view.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        //加载footerView
        footerView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // A retry re-sends the request with the current pageNum and isRefresh unchanged.
        errorView.setOnClickListener(view -> onRetryClick(view));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with null data. On refresh, setShopData fills it with setNewData.
        adapter = new NearbyShopListAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
    }

    private void onRetryClick(View v) {
        requestShopList();
    }

    private void initLocation() {
        // Removing the old listener first keeps refreshes, which call initLocation again, from
        // stacking GPS listeners.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LogUtil.logDebug(TAG5, "onLocationChanged latitude:" + latitude + "==" + longitude);
                // A fix only updates the fields. It is used by the next request, not by one
                // already sent.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
        // Without fine-location permission no updates are requested, and the position comes only
        // from LocationHelper.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//权限检查
            // Asks for updates at most once every 60 seconds and only after at least 10 metres of
            // movement.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, locationListener);
        }
        // Each call resets the position from LocationHelper, replacing any GPS fix received since
        // the last refresh.
        latitude = Double.valueOf(LocationHelper.getLatitude(activity));
        longitude = Double.valueOf(LocationHelper.getLongitude(activity));
        LogUtil.logDebug(TAG5, "latitude:" + latitude + "==" + longitude);
        // The fragment must be created with an arguments Bundle. A missing "is_rec" key reads as
        // 0.
        isRec = getArguments().getInt("is_rec");
    }

    private void requestShopList() {
        ApiRequest.newBuilder()
                .url("v1/store/recommendStoreList")
                .params("page", pageNum)
                .params("size", pageSize)
                .params("lat", latitude)
                .params("lng", longitude)
                .params("is_rec", isRec)
                .success(response -> onWithdraw(response))
                .error((httpCode, message) -> onBusyError(httpCode, message))
                .failure(() -> onNetworkError())
                .build()
                .request();
    }

    private void onWithdraw(String response) {
        LogUtil.logDebug(TAG5, "response:" + response);
        // If parsing yields null, nothing happens: the list and the refresh layout stay as they
        // were.
        JSONObject jsonObject = JSON.parseObject(response);
        if (jsonObject != null) {
            int code = jsonObject.getIntValue("errorCode");
            String msg = jsonObject.getString("msg");
            // errorCode 0 means success. Any other code installs the empty view and shows the
            // server's msg as the toast.
            if (code == 0) {
                // The body is parsed a second time to reach "data". If "data" is missing, the
                // previous totalCount is kept.
                JSONObject dataJson = JSON.parseObject(response).getJSONObject("data");
                if (dataJson != null) {
                    totalCount = dataJson.getIntValue("count");
                }
                ArrayList<MultipleItemEntity> data = new NearbyShopListConverter().setJsonData(response).convert();
                setShopData(isRefresh, data);
            } else {
                showStateView(emptyView, msg);
            }
        }
    }

    private void onBusyError(int httpCode, String message) {
        showStateView(errorView, "网络繁忙,请稍后再试!");
    }

    private void onNetworkError() {
        showStateView(errorView, "网络连接异常,请检查网络状态!");
    }

    /**
     * Uses the isRefresh passed in. On refresh it replaces the list and drops the footer; on
     * load-more it appends only a non-empty page. For example, with totalCount 45, pages 1 and 2
     * return 20 each and page 3 returns 5. That short page ends paging, and with 45 rows shown the
     * no-more footer is added.
     */
    private void setShopData(boolean isRefresh, List data) {
        int dataCount;
        if (data == null) {
            dataCount = 0;
        } else {
            dataCount = data.size();
        }
        if (isRefresh) { //刷新
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.setNewData(data);
        } else {
            if (dataCount > 0) {
                adapter.addData(data);
            }
            mRefreshLayout.h();
        }
        // A short page ends paging even if totalCount says more shops exist. The footer is added
        // only once the shown count reaches totalCount.
        if (dataCount < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (totalCount <= adapter.getItemCount()) {
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        } else {
            // A full page can still be the last one, for example exactly 40 of 40 shops, so the
            // count check runs here too.
            if (totalCount <= adapter.getItemCount()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(footerView);
                }
                adapter.setFooterView(footerView);
            }
        }
    }

    private void showStateView(View view, String text) {
        // Undoing the increment after a failed load-more makes the next attempt ask for the same
        // page. Page 1 is never decremented.
        if (!isRefresh && pageNum > 1) {
            pageNum--;
        }
        if (mRefreshLayout != null) {
            if (isRefresh) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
        adapter.setEmptyView(view);
        ToastUtil.showToast(activity, text);
    }

    // Load more
    @Override
    public void a(@NonNull j refreshLayout) {
        // If the shown count has already reached totalCount, no request is sent and only the
        // footer is added. Otherwise the next page is requested.
        isRefresh = false;
        if (totalCount <= adapter.getItemCount()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(footerView);
            }
            adapter.setFooterView(footerView);
        } else {
            pageNum++;
            requestShopList();
        }
    }

    // Refresh
    @Override
    public void b(@NonNull j refreshLayout) {
        // Resets to page 1 in replace mode, then re-reads the position and arguments before
        // requesting.
        pageNum = 1;
        isRefresh = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        initLocation();
        requestShopList();
    }

    @Override
    public void onDestroy() {
        // Stops GPS updates so the listener, which writes this fragment's fields, does not keep
        // running after the fragment is destroyed.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }
}
