/*
 * Fragment that shows one parent category's nearby shops: a horizontal row of child titles above a
 * two-column shop grid, inside a SmartRefreshLayout. onItemClick2 fetches the titles for parentId
 * and then loads shops for the first title. onCameraStoragePermissionGranted fetches one page of
 * shops using the stored location, areaId and paging. updateShopList merges each batch into the
 * grid. Every callback shares the fields page, isRefresh, selectedChildId, totalCount and
 * shopList, and isRefresh decides whether a batch replaces the grid or is appended to it.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.nearby.listener.ChildSelectedListener;
import velvilin.dalralio.com.velvilin.ec.main.personal.map.LocationHelper;
import velvilin.dalralio.com.velvilin.ec.util.asset.AssetReader;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopListDelegate extends StatusBarFragment implements  com.scwang.smartrefresh.layout.c.b_2, com.scwang.smartrefresh.layout.c.d, ChildSelectedListener {

    /**
     * Id of the child whose shops are shown. It is set from the first title when titles load and
     * from each title tap, and it is reused by refresh, load-more and the error view.
     */
    private int selectedChildId;
    private double latitude;
    private double longitude;
    private String adCode;
    /**
     * Filled in by the background thread in onLazyInitView from area.json. It stays 0 if no
     * entry's adcode matches.
     */
    private int areaId;
    /**
     * Server "count" from the last successful shop response. It is compared with the adapter's
     * item count to detect the last page.
     */
    private int totalCount;

    private int parentId;
    private NearbyChildTitleAdapter titleAdapter;
    private NearbyShopListAdapter shopAdapter;
    /**
     * Holds only the last batch returned, not the whole grid. Its size compared with pageSize
     * tells the load-more handler whether another page may exist.
     */
    private ArrayList<MultipleItemEntity> shopList;

    RecyclerView titleRecycler = null;
    RecyclerView shopRecycler = null;

    private ShopListCallback callback;

    @BindView(R2.id.smart_nearby_refresh_layout)
    SmartRefreshLayout mRefreshLayout = null;

    /**
     * Page number sent with each shop request, starting at 1. It is reset to 1 by a refresh or a
     * title tap and increased only in a.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * true when the next response should replace the grid's rows, false when it should be appended
     * to them.
     */
    private boolean isRefresh = true;

    private View emptyView;
    private View noDataView;
    private View errorView;

    /**
     * Becomes true on the first title tap. Until then b reloads the titles, and through them the
     * first child's shops, instead of reloading only the shops.
     */
    private boolean hasSelectedChild = false;

    @Override
    public Object getLayout() {
        return R.layout.delegate_nearby_shop_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {

        titleRecycler = rootView.findViewById(R.id.rv_nearby_shop_list_title);
        shopRecycler = rootView.findViewById(R.id.rv_nearby_shop_list);

        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.d) this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);

        // The fragment must be created with arguments that carry "parentId", because
        // getArguments() is dereferenced directly.
        parentId = getArguments().getInt("parentId");

        latitude = LocationHelper.getLatitude(activity);
        longitude = LocationHelper.getLongitude(activity);
        adCode = LocationHelper.getAdCode(activity);

        // These views are inflated against the grid's parent so their layout params resolve, but
        // they are not attached. They are later handed to the shop adapter as empty views.
        emptyView = this.getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) shopRecycler.getParent(), false);
        errorView = this.getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) shopRecycler.getParent(), false);
        noDataView = this.getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);

        // Tapping the error view retries the shop request for the current child, keeping the
        // current page and mode, or reloads the titles when none have loaded yet.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty title row means the first child was already chosen, so only the
                // shops need retrying.
                if (hasSelectedChild || titleAdapter.getItemCount() > 0) {
                    onCameraStoragePermissionGranted(selectedChildId);
                } else {
                    onItemClick2(parentId);
                }
                mRefreshLayout.b(true);
            }
        });

        initRecyclerViews();
    }




    @TargetApi(23)
    private void initRecyclerViews() {

        // 设置大标题
        titleRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // Both adapters start empty, and rows arrive through setNewData or addData once responses
        // come in.
        titleAdapter = new NearbyChildTitleAdapter(null);
        titleRecycler.setAdapter(titleAdapter);

        // The listener reports title taps back to this fragment through onChildSelected(View, int,
        // int).
        ChildTitleClickListener titleClickListener = new ChildTitleClickListener(NearbyShopListDelegate.this);
        titleClickListener.setChildSelectedListener(this);
        titleRecycler.addOnItemTouchListener(titleClickListener);

        // 设置商家列表
        shopRecycler.setLayoutManager(new GridLayoutManager(getContext(),2));
        shopAdapter = new NearbyShopListAdapter(null);
        shopRecycler.setAdapter(shopAdapter);
        shopRecycler.addItemDecoration(
                BaseDecoration.create(activity, ContextCompat.getColor(getContext(), R.color.app_background), 20));
        shopRecycler.addOnItemTouchListener(new NearbyItemClickListener(getParentDelegate(),0));


    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mRefreshLayout.i();
        // 子线程中读取本地行政区域数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop keeps scanning after a match, so if several entries share the adcode,
                // the last one's id wins. If adCode is null, no entry matches and areaId keeps 0.
                String areaData = AssetReader.readAsset(activity,"area.json");
                if(null!=areaData) {
                    com.alibaba.fastjson.JSONObject hasAreaJson = com.alibaba.fastjson.JSON.parseObject(areaData);
                    if(null!=hasAreaJson) {
                        com.alibaba.fastjson.JSONArray areaJsonArray = hasAreaJson.getJSONArray("data");
                        if (null!=areaJsonArray) {
                            for(int i =0,len = areaJsonArray.size();i<len;i++) {
                                com.alibaba.fastjson.JSONObject temp = areaJsonArray.getJSONObject(i);
                                if(temp.getString("adcode").equals(adCode)) {
                                    areaId = temp.getInteger("id");
                                }
                            }
                        }
                    }
                }
            }
        }).start();


    }

    // 加载大标题数据
    private void onItemClick2(int parentId) {

        // Requests the level-2 categories under parentId. On errorCode 0 the titles replace the
        // title row and the first title's id immediately loads shops, so one call fills both
        // lists.
        ApiRequest.newBuilder()
                .url("v1/goods/category")
                .params("level", 2)
                .params("pid",parentId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        if(null!=jsonObject) {
                            int errorCode = jsonObject.getInteger("errorCode");
                            if(errorCode==0) {
                                if (isRefresh) {
                                    mRefreshLayout.g();
                                } else {
                                    mRefreshLayout.h();
                                }
                                ArrayList<MultipleItemEntity> titleList =
                                        new ChildTitleConverter().setJsonData(response).convert();
                                titleAdapter.setNewData(titleList);
                                if(null!=titleList&&titleList.size()>0) {
                                    selectedChildId = (int)titleList.get(0).getField(CategoryField.CHILDER_ID);
                                    onCameraStoragePermissionGranted(selectedChildId);
                                }
                            } else {
                                //刷新控件
                                if (mRefreshLayout != null) {
                                    if (isRefresh) {
                                        mRefreshLayout.g();
                                    } else {
                                        mRefreshLayout.h();
                                    }
                                }
                                // 设置空数据或异常提示界面
                                shopAdapter.setEmptyView(emptyView);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Transport errors put errorView in place, and its click handler retries.
                        shopAdapter.setEmptyView(errorView);
                        //刷新控件
                        if (mRefreshLayout != null) {
                            if (isRefresh) {
                                mRefreshLayout.g();
                            } else {
                                mRefreshLayout.h();
                            }
                            mRefreshLayout.b(false);
                        }
                        ToastUtil.showToast(activity,"网络繁忙,请稍后再试!");
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                shopAdapter.setEmptyView(errorView);
                //刷新控件
                if (mRefreshLayout != null) {
                    if (isRefresh) {
                        mRefreshLayout.g();
                    } else {
                        mRefreshLayout.h();
                    }
                    mRefreshLayout.b(false);
                }
                ToastUtil.showToast(activity,"网络连接失败,请检查网络状态!");
            }
        }).build().get();
    }


    private void onCameraStoragePermissionGranted(int childId) {
        // Requests one page of shops for childId. The response's data.count updates totalCount,
        // and the converted batch is merged by updateShopList according to isRefresh.
        ApiRequest.newBuilder()
                .url("v1/store/nearbyList")
                .params("cate_two",childId)
                .params("lng",longitude)
                .params("area",areaId)
                .params("lat",latitude)
                .params("page", page)
                .params("size",pageSize)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        if(null!=jsonObject) {
                            int errorCode = jsonObject.getInteger("errorCode");
                            String errorMsg = jsonObject.getString("msg");
                            if(errorCode==0) {
                                com.alibaba.fastjson.JSONObject dataJson = jsonObject.getJSONObject("data");
                                if(null!=dataJson) {
                                    totalCount = dataJson.getInteger("count");
                                }
                                shopList = new NearbyStoreConverter().setJsonData(response).convert();
                                updateShopList(isRefresh,shopList);
                            } else {
                                // A non-zero errorCode clears the grid only in refresh mode, so a
                                // failing load-more keeps the rows already shown.
                                if (isRefresh) {
                                    shopAdapter.setNewData(null);
                                }
                               showEmptyMessage(emptyView,errorMsg);
                            }
                            // The callback runs on every parsed response, including failed ones,
                            // and then receives the previous batch. setPermissionCallback must
                            // therefore be called before the first response arrives.
                            callback.onShopListLoaded(shopList);
                        }

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        showEmptyMessage(errorView,"网络繁忙,请稍后再试!");
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                showEmptyMessage(errorView,"网络连接失败,请检查网络状态!");
            }
        }).build().get();
    }

    /**
     * Shared by the failure paths. It shows the toast, calls g or h depending on isRefresh
     * followed by b(false), and installs the given view as the grid's empty view.
     */
    private void showEmptyMessage(View emptyView, String message) {
        ToastUtil.showToast(activity,message);
        if(null!=mRefreshLayout) {
            if(isRefresh) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
        shopAdapter.setEmptyView(emptyView);
    }

    /**
     * Merges one batch into the grid and decides whether to show the no-data footer. For example,
     * with pageSize 10 and totalCount 23, page 3 returns 3 rows; after they are appended the item
     * count reaches 23, 3 < 10 and 23 <= 23, so the footer is added.
     */
    private void updateShopList(boolean refresh, List<MultipleItemEntity> shopList) {
        int listSize = shopList == null ? 0: shopList.size();

        if(refresh) {
            if(null!=mRefreshLayout) {
                mRefreshLayout.g();
            }
            // The footer is dropped before setNewData so that a previous last-page footer does not
            // stay under fresh results.
            if (shopAdapter.getFooterLayout() != null) {
                shopAdapter.removeFooterView(noDataView);
            }
            shopAdapter.setNewData(shopList);
        } else {
            if(listSize>0) {
                shopAdapter.addData(shopList);
            }
            if(null!=mRefreshLayout) {
                mRefreshLayout.h();
            }
        }
        if(listSize < pageSize) {  // listSize:本次加载的个数
            if(null!=mRefreshLayout) {
                mRefreshLayout.b(false);
            }

            int shopSize = shopAdapter.getItemCount();   // shopSize:已加载的总个数
            if(totalCount <= shopSize) {    // 最后一页,显示无数据视图
                // The footer is removed before it is set so that only one copy remains when this
                // branch runs again.
                if (shopAdapter.getFooterLayout()!=null){
                    shopAdapter.removeFooterView(noDataView);
                }
                shopAdapter.setFooterView(noDataView);
            }
        } else {
            // A full batch can still be the last one. With totalCount 20 and pageSize 10, page 2
            // returns 10 rows and the count reaches 20, so the footer is shown here too.
            if(totalCount<=shopAdapter.getItemCount()) {
                if(null!=mRefreshLayout) {
                    mRefreshLayout.b(false);
                }
                if (shopAdapter.getFooterLayout() != null) {
                    shopAdapter.removeFooterView(noDataView);
                }
                shopAdapter.setFooterView(noDataView);
            }
        }

    }

    @Override
    public void onChildSelected(int position,int footContainerSize,View container) {

    }

    @Override
    public void onChildSelected(View container, int position,int childId) {
        hasSelectedChild = true;
        selectedChildId = childId;
        isRefresh = true;
        page = 1;
        if (null != mRefreshLayout) {
            mRefreshLayout.b(true);
        }
        if (shopAdapter.getFooterLayout() != null) {
            shopAdapter.removeFooterView(noDataView);
        }
        onCameraStoragePermissionGranted(childId);
        scrollToCenter(container);
    }

    /**
     * Scrolls the title row so that the tapped view's centre moves toward the screen's centre. For
     * example, with a screen 1080 wide and a title 200 wide at left 700, width is 540 - 100 = 440
     * and the row scrolls by 260, which brings the title's left edge to 440.
     */
    public void scrollToCenter(View container) {
        int titleWidth = container.getWidth();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = (screenWidth / 2) - (titleWidth / 2);
        int moveWidth = container.getLeft() - width;
        titleRecycler.scrollBy(moveWidth, 0);
    }

    // 下拉刷新
    @Override
    public void b(@NonNull j refreshlayout) {
        page = 1;
        isRefresh = true;
        if (null != mRefreshLayout) {
            mRefreshLayout.b(true);
        }
        if (hasSelectedChild) {
            onCameraStoragePermissionGranted(selectedChildId);
        } else {
            onItemClick2(parentId);
        }
    }

    // 上拉加载更多
    @Override
    public void a(@NonNull j refreshLayout) {
        isRefresh = false;
        int shopSize = shopAdapter.getItemCount();
        if(shopList != null){
            if (shopList.size() < pageSize) {// 本次加载不足一页
                int total = totalCount;
                if (total <= shopSize) {
                    if (null != mRefreshLayout) {
                        mRefreshLayout.h();
                        mRefreshLayout.b(false);
                    }
                    if (shopAdapter.getFooterLayout() != null) {
                        shopAdapter.removeFooterView(noDataView);
                    }
                    shopAdapter.setFooterView(noDataView);
                }
            }else{//继续加载
                // page advances before the request, so the request sends the next page number.
                page = page + 1;
                onCameraStoragePermissionGranted(selectedChildId);
            }
        }
    }

    /**
     * Registers the receiver of each parsed shop response. It must be set before any shop request
     * completes.
     */
    public  void setPermissionCallback(ShopListCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the latest batch, not the whole grid, after each parsed shop response.
     */
    public interface ShopListCallback{
        void onShopListLoaded(ArrayList<MultipleItemEntity> list);
    }
}
