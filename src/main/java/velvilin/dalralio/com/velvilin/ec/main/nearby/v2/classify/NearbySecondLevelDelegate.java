/*
 * Shows a paged list of nearby shops for a category passed in through the fragment arguments, with
 * a three-tab filter bar (category, distance, sort) whose tabs all open one shared drop-down
 * PopupWindow. The first-level id, second-level id, distance and sort value are kept in fields,
 * and loadShopList sends them together with the stored coordinates on every request. Picking a
 * second-level category, a distance or a sort resets paging to page 1, reloads the list and closes
 * the popup, while picking a first-level category only fetches its second-level list. Responses
 * pass through onWithdraw into renderShopList, which replaces or appends rows depending on
 * isRefresh and adds a bottom footer once totalCount is reached. b and a, the callbacks of the two
 * refresh-layout interfaces this class implements, restart from page 1 or advance one page.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2.classify;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.ClassifyTypeKeys;
import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.NearbyClassifyKeys;
import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.NearbyShopKeys;
import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.NearbyShopListAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.map.LocationHelper;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchDelegate;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近二级接口分类下拉刷新
 */
public class NearbySecondLevelDelegate extends StatusBarFragment
        implements com.scwang.smartrefresh.layout.c.b_2, d {


    @BindView(R.id.rl_title_right_action) RelativeLayout mTitleRightLayout = null;
    /** 顶部筛选菜单 */
    @BindView(R.id.rv_shop_list_type) RecyclerView mShopListType = null;
    /**
     * Registered with this fragment for both implemented interfaces in initListeners; every later
     * use is null-checked.
     */
    @BindView(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout = null;
    @BindView(R.id.rv_shop_list) RecyclerView mRecyclerView = null;


    // 提示类别名称
    private static final String[] typeNames = { "全部分类", "附近", "智能排序" };

    /** 类型列表Adapter */
    private NearbySecondLevelTypeAdapter typeAdapter;
    /** 店铺列表Adapter */
    private NearbyShopListAdapter shopAdapter;

    /** 弹出窗身顶部筛选 */
    private PopupWindow popupWindow;
    /** 一级菜单 */
    private LinearLayoutCompat typeScreenLayout;
    /** 一级菜单子Adapter */
    private ScreeningAdapter oneLevelAdapter;
    private RecyclerView oneLevelList;
    /** 二级菜单子Adapter */
    private ScreeningAdapter secondLevelAdapter;
    private RecyclerView secondLevelList;
    /** 距离Adapter */
    private ScreeningAdapter distanceAdapter;
    private RecyclerView distanceList;
    /** 智能排序 */
    private ScreeningAdapter sortAdapter;
    private RecyclerView sortList;
    
    // 主界面一级的ID
    private int classifyId;
    // 主界面的名称
    private String classifyName;
    // 二级菜单的默认ID
    private int defaultCateOne = -1;
    // 二级菜单的ID
    private int tempCateTwo = -1;
    // 选中的菜单ID
    private int tempCateOne;
    // 距离
    private int distanceType = 0;
    // 智能排序
    private int sortType = 0;
    
    // 分页的条数
    private int pageSize = 10;
    // 分页的起始页码
    private int pageIndex = 1;
    // 是否刷新
    private boolean isRefresh = true;

    private View loadingView;
    /**
     * All four views are inflated once in initShopList. emptyView is shown with the server's msg
     * when errorCode is non-zero, and errorView is shown on transport errors and retries the load
     * when tapped.
     */
    private View emptyView;
    private View errorView;
    private View bottomNoDataView;
    // 总店铺数
    private int totalCount;

    /**
     * Read once in initArguments and sent unchanged on every shop request, so moving the device
     * does not change the query until the fragment is created again.
     */
    private double longitude;
    private double latitude;
    // 当前选中的筛选类型
    private int selectedTypeIndex = -1;

    private static final String TAG6 = "NearbySecondLevelDelegate";

    /**
     * Runs each time the fragment becomes visible again, so the transparent status bar is restored
     * after returning from a pushed page such as ShopDelegate.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarTransparent();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Dismissing here also runs the dismiss listener set in showTypeScreen, which clears the
        // open tab's TYPE_ISSHOW flag, so the tab does not stay highlighted after returning.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_nearby_second_level;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        initArguments();
        initShopList();
        initTypeList();
        initListeners();
        // 加载店铺列表
        loadShopList();
        // The first shop load is started before the popup exists, which is fine because its
        // callbacks only touch shopAdapter, mRefreshLayout and the status views.
        popupWindow = createPopupWindow();
        View popupView = createPopupView();
        popupWindow.setContentView(popupView);
        bindScreenListeners();
        requestTypeCategories();
        sortAdapter.setNewData(buildSortItems());
        distanceAdapter.setNewData(buildDistanceItems());
    }

    private void initArguments() {
        // Bundle.getInt returns 0 when the key is missing, so an absent id becomes 0 rather than
        // -1. getArguments() must be non-null here.
        classifyId = getArguments().getInt("classify_id");
        classifyName = getArguments().getString("classify_name");

        defaultCateOne = -1;
        distanceType = 0;
        // The first request filters by the page's own category, with -1 as the second-level id
        // until a second-level item is picked.
        tempCateOne = classifyId;
        tempCateTwo = defaultCateOne;
        sortType = 0;

        latitude = LocationHelper.getLatitude(activity);
        longitude = LocationHelper.getLongitude(activity);
    }

    /**
     * 事件注册
     */
    private void initListeners() {
        mRefreshLayout.a((d)this);
        mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2)this);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> showTypeScreen(adapter, view, position));
        shopAdapter.setOnItemClickListener((adapter, view, position) -> onShopItemClick(adapter, view, position));
    }

    /**
     * 顶部筛选点击展示，筛选列表
     *
     * @param adapter 筛选Adapter
     * @param view view
     * @param position 选中的位置
     */
    private void showTypeScreen(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the same tab toggles the popup; tapping a different tab only shows it if hidden.
        // Example: popup open on tab 0, tap tab 1: it stays open and the panel switches to the
        // distance list. Tap tab 1 again: it closes.
        if (selectedTypeIndex == position) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(mShopListType, 0, 0);
            }
        } else {
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(mShopListType, 0, 0);
            }
        }
        selectedTypeIndex = position;
        switch (position) {
            case 0:
                // Only one of the three panels inside the popup is visible at a time, chosen by
                // the tapped tab's index.
                typeScreenLayout.setVisibility(View.VISIBLE);
                distanceList.setVisibility(View.GONE);
                sortList.setVisibility(View.GONE);
                break;
            case 1:
                typeScreenLayout.setVisibility(View.GONE);
                distanceList.setVisibility(View.VISIBLE);
                sortList.setVisibility(View.GONE);
                break;
            case 2:
                typeScreenLayout.setVisibility(View.GONE);
                distanceList.setVisibility(View.GONE);
                sortList.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The highlight loop runs only while the popup is open. When a re-tap closes it, the loop
        // is skipped and the dismiss listener clears the flag instead.
        if (popupWindow.isShowing()) {
            ArrayList<MultipleItemEntity> data = (ArrayList)typeAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                MultipleItemEntity entity = data.get(i);
                if (position == i) {
                    entity.setField(ClassifyTypeKeys.TYPE_ISSHOW, true);
                } else {
                    entity.setField(ClassifyTypeKeys.TYPE_ISSHOW, false);
                }
            }
            typeAdapter.notifyItemRangeChanged(0, typeAdapter.getItemCount());
        }
        // The listener is replaced on every tap and captures that tap's position, so a later
        // dismiss clears TYPE_ISSHOW only on the most recently tapped tab.
        popupWindow.setOnDismissListener(() -> onCameraStoragePermissionGranted(position));
    }

    private void onCameraStoragePermissionGranted(int position) {
        // Clears the highlight for one tab position when the popup closes. TYPE_ISSELECT, set by
        // updateTypeItem, is left untouched.
        MultipleItemEntity multipleItemEntity = typeAdapter.getData().get(position);
        multipleItemEntity.setField(ClassifyTypeKeys.TYPE_ISSHOW, false);
        typeAdapter.notifyItemRangeChanged(0, typeAdapter.getItemCount());
    }

    /**
     * 店铺列表点击事件
     *
     * @param adapter Adapter
     * @param view View
     * @param position 选中的位置
     */
    private void onShopItemClick(BaseQuickAdapter adapter, View view, int position) {
        // NEARBY_SHOP_ID is unboxed straight to int, so a shop entry without that field would fail
        // here.
        MultipleItemEntity itemEntity = (MultipleItemEntity)adapter.getData().get(position);
        if (itemEntity != null) {
            int id = (int)itemEntity.getField(NearbyShopKeys.NEARBY_SHOP_ID);

            ShopDelegate shopDelegate = new ShopDelegate();
            Bundle args = new Bundle();
            // The shop id goes under the "id" key of the new ShopDelegate's arguments.
            args.putInt("id", id);
            shopDelegate.setArguments(args);
            c().a(shopDelegate);
        }
    }

    /**
     * 顶部菜单绑定
     */
    private void initTypeList() {
        // Runs after initArguments, because the first tab's label depends on classifyId and
        // classifyName.
        typeAdapter = new NearbySecondLevelTypeAdapter(this, null);
        mShopListType.setAdapter(typeAdapter);
        List<MultipleItemEntity> typeMenus = buildTypeItems();
        typeAdapter.setNewData(typeMenus);
        // The default "全部分类" label is replaced only when an id other than -1 and a non-empty name
        // were passed. Because a missing id reads as 0, the name check is what decides in that
        // case.
        if (classifyId != -1 && !TextUtils.isEmpty(classifyName)) {
            updateTypeItem(0, classifyName);
        }
    }

    /**
     * 初始化店铺列表
     */
    private void initShopList() {
        mTitleRightLayout.setVisibility(View.GONE);
        // Three columns, so the three entries built from typeNames sit side by side in a single
        // row.
        GridLayoutManager mTypeLayoutManager = new GridLayoutManager(getContext(), 3); //设置3列显示
        mShopListType.setLayoutManager(mTypeLayoutManager);

        // Inflated against the list's parent only for layout params; false keeps them detached
        // until the adapter places them.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup)mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup)mRecyclerView.getParent(), false);
        AppCompatTextView mTvNoData = emptyView.findViewById(R.id.tv_no_data);
        mTvNoData.setText("暂无店铺");

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup)mRecyclerView.getParent(), false);
        bottomNoDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);

        // The retry reuses whatever pageIndex and isRefresh were last set, so a failed page-3 load
        // retries page 3.
        errorView.setOnClickListener(view -> onEmptyClick(view));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.b_2.a_2(activity).b(1).a(activity.getResources().getColor(R.color.app_line)).a().c());

        shopAdapter = new NearbyShopListAdapter(this, null);
        mRecyclerView.setAdapter(shopAdapter);
    }

    private void onEmptyClick(View view) {
        loadShopList();
    }

    /**
     * 条件菜单数据绑定
     *
     * @return View 筛选条件View
     */
    private View createPopupView() {
        // Assigns the panel and list fields that showTypeScreen toggles, so this must run before
        // any tab tap.
        View popupView = View.inflate(getContext(), R.layout.pop_view_nearby_screen, null);
        View content = popupView.findViewById(R.id.view_transparent);

        typeScreenLayout = popupView.findViewById(R.id.ll_type_screen);
        oneLevelList = popupView.findViewById(R.id.rv_one_level_screen);
        secondLevelList = popupView.findViewById(R.id.rv_second_level_screen);
        distanceList = popupView.findViewById(R.id.rv_distance_screen);
        sortList = popupView.findViewById(R.id.rv_sort_screen);

        oneLevelList.setLayoutManager(new LinearLayoutManager(getContext()));
        secondLevelList.setLayoutManager(new LinearLayoutManager(getContext()));
        distanceList.setLayoutManager(new LinearLayoutManager(getContext()));
        sortList.setLayoutManager(new LinearLayoutManager(getContext()));

        oneLevelAdapter = new ScreeningAdapter(this, null);
        secondLevelAdapter = new ScreeningAdapter(this, null);
        distanceAdapter = new ScreeningAdapter(this, null);
        sortAdapter = new ScreeningAdapter(this, null);

        // Every list except the first-level one gets a one-unit divider in the app_line colour.
        secondLevelList.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.b_2.a_2(activity).b(1).a(activity.getResources().getColor(R.color.app_line)).a().c());
        distanceList.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.b_2.a_2(activity).b(1).a(activity.getResources().getColor(R.color.app_line)).a().c());
        sortList.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.b_2.a_2(activity).b(1).a(activity.getResources().getColor(R.color.app_line)).a().c());

        oneLevelList.setAdapter(oneLevelAdapter);
        secondLevelList.setAdapter(secondLevelAdapter);
        distanceList.setAdapter(distanceAdapter);
        sortList.setAdapter(sortAdapter);

        // The transparent area below the panels is the tap-to-close region, because outside
        // touches do not dismiss this popup.
        content.setOnClickListener(v -> dismissPopup(v));
        return popupView;
    }

    private void dismissPopup(View v) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Must run after createPopupView, since all four adapters are null until it runs.
     */
    private void bindScreenListeners() {
        oneLevelAdapter.setOnItemClickListener((adapter, view, position) -> onOneLevelClick(adapter, view, position));
        secondLevelAdapter.setOnItemClickListener((adapter, view, position) -> onSecondLevelClick(adapter, view, position));
        distanceAdapter.setOnItemClickListener((adapter, view, position) -> onDistanceClick(adapter, view, position));
        sortAdapter.setOnItemClickListener((adapter, view, position) -> onSortClick(adapter, view, position));
    }

    /**
     * 一级菜单点击事件
     *
     * @param adapter Adapter
     * @param view View
     * @param position 选中的位置
     */
    private void onOneLevelClick(BaseQuickAdapter adapter, View view, int position) {
        // Makes the first-level list single-select, resets the second-level id to -1 and fetches
        // the new second-level list. It also relabels tab 0. The shop list is not reloaded here
        // and the popup stays open until a second-level item is picked.
        List<MultipleItemEntity> data = adapter.getData();
        if (data == null) {
            // 数据为空则返回
            return;
        }
        for (MultipleItemEntity mei : data) {            //把所有的数据全部变成false
            mei.setField(NearbyClassifyKeys.IS_SELECT, false);
        }
        MultipleItemEntity multipleItemEntity = data.get(position);
        if (multipleItemEntity != null) {
            int cateId = (int)multipleItemEntity.getField(NearbyClassifyKeys.ID);
            String classifyName = (String)multipleItemEntity.getField(NearbyClassifyKeys.NAME);
            // 选中
            multipleItemEntity.setField(NearbyClassifyKeys.IS_SELECT, true);
            // Without this reset, a second-level id from the previous first-level category would
            // be sent together with the new first-level id.
            tempCateTwo = defaultCateOne;
            // 二级菜单
            onItemClick2(cateId);
            updateTypeItem(0, classifyName);
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * 二级菜单点击事件
     *
     * @param adapter Adapter
     * @param view view
     * @param position 选中的位置
     */
    private void onSecondLevelClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItemEntity multipleItemEntity = (MultipleItemEntity)adapter.getData().get(position);
        // tempCateOne was set by the most recent onItemClick2 call, so both ids now describe the
        // same category pair.
        tempCateTwo = (int)multipleItemEntity.getField(NearbyClassifyKeys.ID);
        // isRefresh and page 1 make renderShopList replace the rows instead of appending to the
        // old filter's results.
        isRefresh = true;
        pageIndex = 1;
        loadShopList();
        popupWindow.dismiss();
    }

    /**
     * 距离点击事件
     *
     * @param adapter Adapter
     * @param view view
     * @param position 选中的位置
     */
    private void onDistanceClick(BaseQuickAdapter adapter, View view, int position) {
        // Single-select over the distance panel. Example: tapping the third entry "1km" sets
        // distanceType to its ID 1000, relabels tab 1 "1km", then reloads from page 1 and closes
        // the popup.
        ArrayList<MultipleItemEntity> data = (ArrayList)adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MultipleItemEntity entity = data.get(i);
            if (position == i) {
                entity.setField(NearbyClassifyKeys.IS_SELECT, true);
            } else {
                entity.setField(NearbyClassifyKeys.IS_SELECT, false);
            }
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        MultipleItemEntity multipleItemEntity = (MultipleItemEntity)adapter.getData().get(position);
        updateTypeItem(1, (String)multipleItemEntity.getField(NearbyClassifyKeys.NAME));
        distanceType = (int)multipleItemEntity.getField(NearbyClassifyKeys.ID);
        isRefresh = true;
        pageIndex = 1;
        loadShopList();
        popupWindow.dismiss();
    }

    private void onSortClick(BaseQuickAdapter adapter, View view, int position) {
        // Same single-select pattern as distance: the chosen entry's ID (0 or 1) becomes sortType,
        // sent as "is_rec", and tab 2 takes its name.
        ArrayList<MultipleItemEntity> data = (ArrayList)adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MultipleItemEntity entity = data.get(i);
            if (position == i) {
                entity.setField(NearbyClassifyKeys.IS_SELECT, true);
            } else {
                entity.setField(NearbyClassifyKeys.IS_SELECT, false);
            }
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        MultipleItemEntity multipleItemEntity = (MultipleItemEntity)adapter.getData().get(position);
        updateTypeItem(2, (String)multipleItemEntity.getField(NearbyClassifyKeys.NAME));
        sortType = (int)multipleItemEntity.getField(NearbyClassifyKeys.ID);
        isRefresh = true;
        pageIndex = 1;
        loadShopList();
        popupWindow.dismiss();
    }

    private List<MultipleItemEntity> buildTypeItems() {
        ArrayList<MultipleItemEntity> types = new ArrayList<>();
        // Builds one grid entry per name in typeNames with span size 1, with both flags false. The
        // entries' order fixes the tab indexes 0, 1 and 2 used by showTypeScreen and
        // updateTypeItem.
        for (int i = 0, size = typeNames.length; i < size; i++) {
            MultipleItemEntity name = MultipleItemEntity.builder()
                    .setField(MultipleFields.SPAN_SIZE, 1)
                    .setItemType(100)
                    .setField(ClassifyTypeKeys.TYPE_NAME, typeNames[i])
                    .setField(ClassifyTypeKeys.TYPE_ISSELECT, false)
                    .setField(ClassifyTypeKeys.TYPE_ISSHOW, false)
                    .build();
            types.add(name);
        }
        return types;
    }

    /**
     * 类别列表更新类型
     *
     * @param position 顶部类别列表选中位置
     * @param name 当前选中类型名称
     */
    private void updateTypeItem(int position, String name) {
        // TYPE_ISSELECT is only ever set to true in this class, so once a tab has been relabeled
        // it stays marked as selected.
        MultipleItemEntity multipleItemEntity = typeAdapter.getData().get(position);
        multipleItemEntity.setField(ClassifyTypeKeys.TYPE_NAME, name);
        multipleItemEntity.setField(ClassifyTypeKeys.TYPE_ISSELECT, true);
        typeAdapter.notifyItemRangeChanged(0, typeAdapter.getItemCount());
    }

    /**
     * 请求一级分类列表
     */
    private void requestTypeCategories() {
        // Fetches the first-level categories with level 1 and is_show_all 0. The result fills
        // oneLevelAdapter.
        ApiRequest.newBuilder().url("v1/goods/category")
                .param("level", 1)
                .param("is_show_all", 0)
                .success(response -> onCategoriesLoaded(response))
                .error((code, msg) -> showCategoryBusy(code, msg))
                .failure(() -> showCategoryNetworkError())
                .build()
                .execute();
    }

    /**
     * 一级分类列表加载完成
     *
     * @param response 响应数据
     */
    private void onCategoriesLoaded(String response) {
        LogUtil.logDebug(TAG6, "getDistanceItem:" + response);
        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
        if (json != null) {
            // Only errorCode 0 fills the list; any other code leaves the first-level panel as it
            // was, with no toast.
            int errorCode = json.getInteger("errorCode");
            if (errorCode == 0) {
                ArrayList<MultipleItemEntity> entities = new ClassifyPrimaryConverter().setJsonData(response).convert();
                for (int i = 0; i < entities.size(); i++) {
                    MultipleItemEntity m = entities.get(i);
                    // Example: with classifyId 7, only the entry whose ID is 7 starts selected,
                    // and its second-level list is then loaded.
                    int id = (int)m.getField(NearbyClassifyKeys.ID);
                    if (classifyId == id) {
                        m.setField(NearbyClassifyKeys.IS_SELECT, true);
                    } else {
                        m.setField(NearbyClassifyKeys.IS_SELECT, false);
                    }
                }
                oneLevelAdapter.setNewData(entities);
                if (classifyId != -1) {
                    // 加载当前分类的二级菜单
                    onItemClick2(classifyId);
                }
            }
        }
    }

    /**
     * The server's code and message are ignored; a fixed text is shown instead.
     */
    private void showCategoryBusy(int code, String busyMessage) {
        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
    }

    private void showCategoryNetworkError() {
        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
    }

    /**
     * 加载二级菜单
     *
     * @param position 选中的一级分类ID
     */
    public void onItemClick2(int position) {
        // tempCateOne changes before the request is sent, so even if it fails, the next shop load
        // already uses the new first-level id.
        tempCateOne = position;
        ApiRequest.newBuilder().url("v1/goods/category")
                .param("level", 2)
                .param("pid", position)
                .success(response -> onSubCategoriesLoaded(response))
                .error((code, msg) -> showSubCategoryBusy(code, msg))
                .failure(() -> showSubCategoryNetworkError())
                .build()
                .execute();
    }

    /**
     * 二级菜单api返回成功之后的方法
     *
     * @param response 接口返回的值
     */
    private void onSubCategoriesLoaded(String response) {
        LogUtil.logDebug(TAG6, "getSelectSubClassify:" + response);
        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
        if (json != null) {
            int error_code = json.getInteger("errorCode");
            if (error_code == 0) {
                ArrayList<MultipleItemEntity> mData = new ClassifySecondaryConverter().setJsonData(response).convert();
                // Replaces the second-level list wholesale; no entry is preselected from
                // tempCateTwo.
                secondLevelAdapter.setNewData(mData);
            }
        }
    }

    private void showSubCategoryBusy(int code, String busyMessage) {
        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
    }

    private void showSubCategoryNetworkError() {
        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
    }

    private PopupWindow createPopupWindow() {
        // Not focusable and not dismissed by outside touches. The popup closes only on the
        // transparent area, on a distance, sort or second-level pick, on a re-tap of the same tab,
        // or in onSupportInvisible().
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        // 设置外部去不消失
        popupWindow.setOutsideTouchable(false);
        return popupWindow;
    }

    /**
     * 智能排序
     */
    private ArrayList<MultipleItemEntity> buildSortItems() {
        ArrayList<MultipleItemEntity> sortItems = new ArrayList<>();
        // The entry that starts selected has ID 0, matching sortType's initial value, so the list
        // and the first query agree.
        MultipleItemEntity defaultSort = MultipleItemEntity.builder()
                .setItemType(104)
                .setField(NearbyClassifyKeys.ID, 0)
                .setField(NearbyClassifyKeys.NAME, "默认排序")
                .setField(NearbyClassifyKeys.IS_SELECT, true)
                .build();

        MultipleItemEntity defaultSaleSort = MultipleItemEntity.builder()
                .setItemType(104)
                .setField(NearbyClassifyKeys.ID, 1)
                .setField(NearbyClassifyKeys.NAME, "销量排序")
                .setField(NearbyClassifyKeys.IS_SELECT, false)
                .build();

        sortItems.add(defaultSort);
        sortItems.add(defaultSaleSort);
        return sortItems;
    }

    /**
     * 生成距离条件
     */
    private ArrayList<MultipleItemEntity> buildDistanceItems() {
        ArrayList<MultipleItemEntity> distanceItems = new ArrayList<>();
        // ID 0 ("离我最近") matches distanceType's initial value. The other IDs equal their labels in
        // metres: 500 for "500m", 1000 for "1km", and so on.
        MultipleItemEntity nearby = MultipleItemEntity.builder()
                .setItemType(103)
                .setField(NearbyClassifyKeys.ID, 0)
                .setField(NearbyClassifyKeys.NAME, "离我最近")
                .setField(NearbyClassifyKeys.IS_SELECT, true)
                .build();

        MultipleItemEntity halfAKM = MultipleItemEntity.builder()
                .setItemType(103)
                .setField(NearbyClassifyKeys.ID, 500)
                .setField(NearbyClassifyKeys.NAME, "500m")
                .setField(NearbyClassifyKeys.IS_SELECT, false)
                .build();

        MultipleItemEntity aKM = MultipleItemEntity.builder()
                .setItemType(103)
                .setField(NearbyClassifyKeys.ID, 1000)
                .setField(NearbyClassifyKeys.NAME, "1km")
                .setField(NearbyClassifyKeys.IS_SELECT, false)
                .build();

        MultipleItemEntity fiveKM = MultipleItemEntity.builder()
                .setItemType(103)
                .setField(NearbyClassifyKeys.ID, 5000)
                .setField(NearbyClassifyKeys.NAME, "5km")
                .setField(NearbyClassifyKeys.IS_SELECT, false)
                .build();

        MultipleItemEntity tenKM = MultipleItemEntity.builder()
                .setItemType(103)
                .setField(NearbyClassifyKeys.ID, 10000)
                .setField(NearbyClassifyKeys.NAME, "10km")
                .setField(NearbyClassifyKeys.IS_SELECT, false)
                .build();

        distanceItems.add(nearby);
        distanceItems.add(halfAKM);
        distanceItems.add(aKM);
        distanceItems.add(fiveKM);
        distanceItems.add(tenKM);
        return distanceItems;
    }

    /**
     * 加载数据
     */
    private void loadShopList() {
        // Every filter field is read when the request is built, so changes made after it is sent
        // only affect the next load.
        LogUtil.logDebug(TAG6, "mTempCateOne:" + tempCateOne);
        LogUtil.logDebug(TAG6, "mTempCateTwo:" + tempCateTwo);
        ApiRequest.newBuilder().url("v1/store/nearbyList")
                .param("cate_one", tempCateOne)
                .param("cate_two", tempCateTwo)
                .param("distance", distanceType)
                .param("is_rec", sortType)
                .param("lng", longitude)
                .param("lat", latitude)
                .param("page", pageIndex)
                .param("size", pageSize)
                .success(response -> onWithdraw(response))
                .error((code, msg) -> showShopListBusy(code, msg))
                .failure(() -> showShopListNetworkError())
                .build()
                .execute();
    }

    /**
     * 附近的商铺加载完成
     *
     * @param response 响应数据
     */
    private void onWithdraw(String response) {
        LogUtil.logDebug(TAG6, "getShopList:" + response);
        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
        if (json != null) {
            // Only the "data.count" field is read here; the rows themselves are parsed from the
            // full response by NearbyClassifyShopConverter.
            int error_code = json.getInteger("errorCode");
            String msg = json.getString("msg");
            if (error_code == 0) {
                com.alibaba.fastjson.JSONObject data = json.getJSONObject("data");
                if (data != null) {
                    // totalCount keeps its previous value when "data" is absent. renderShopList
                    // and a compare it with the adapter's item count.
                    totalCount = data.getInteger("count");
                }
                ArrayList<MultipleItemEntity> mData = new NearbyClassifyShopConverter().setJsonData(response).convert();
                // Passes the isRefresh field as it stands when the response arrives, which is the
                // value set by whichever action started this load.
                renderShopList(isRefresh, mData);
            } else {
                // A non-zero errorCode on a refresh clears the list. The empty view shows with the
                // server's msg.
                if (isRefresh) {
                    shopAdapter.setNewData(null);
                }
                showStatusMessage(emptyView, msg);
            }
        }
    }

    private void showShopListBusy(int code, String busyMessage) {
        // Transport-level failures show errorView, which is tappable to retry, unlike emptyView
        // used for server-side errors.
        showStatusMessage(errorView, "网络繁忙,请稍后再试!");
    }

    private void showShopListNetworkError() {
        showStatusMessage(errorView, "网络连接失败,请检查网络状态!");
    }

    /**
     * 店铺列表加载完成
     *
     * @param isRefresh 是否为刷新
     * @param mData 数据集合
     */
    private void renderShopList(boolean isRefresh, List mData) {
        int size;
        // A null list counts as 0 items, which takes the "fewer than a page" branch below.
        if (mData == null) {
            size = 0;
        } else {
            size = mData.size();
        }
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            // The footer is removed before setNewData, so a footer from the previous filter does
            // not stay under the new rows.
            if (shopAdapter.getFooterLayout() != null) {
                shopAdapter.removeFooterView(bottomNoDataView);
            }
            shopAdapter.setNewData(mData);
        } else {
            if (size > 0) {
                // On a load-more, an empty page appends nothing, but the size check below still
                // runs.
                shopAdapter.addData(mData);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        // Example with pageSize 10 and totalCount 25: pages one and two return 10 rows each and
        // take the else branch with b(true). Page three returns 5 rows, so b(false) runs, and with
        // 25 items counted the footer is attached.
        if (size < pageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            int currentCount = shopAdapter.getItemCount();
            if (totalCount <= currentCount) {
                if (shopAdapter.getFooterLayout() != null) {
                    shopAdapter.removeFooterView(bottomNoDataView);
                }
                shopAdapter.setFooterView(bottomNoDataView);
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(true);
            }
            int currentCount = shopAdapter.getItemCount();
            // A full page can still be the last one. Example: totalCount 20 after two full pages
            // of 10 means the count is reached, so b(false) runs and the footer is added here.
            if (totalCount <= currentCount) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                if (shopAdapter.getFooterLayout() != null) {
                    shopAdapter.removeFooterView(bottomNoDataView);
                }
                shopAdapter.setFooterView(bottomNoDataView);
            }
        }
    }

    /**
     * 显示友好的提示信息,无论是刷新还是加载更多
     *
     * @param emptyView view
     * @param statusMessage 提示信息
     */
    private void showStatusMessage(View emptyView, String statusMessage) {
        // The emptyView parameter shadows the field, and callers pass either emptyView or
        // errorView. Which of g() or h() runs depends on whether the failed load was a refresh or
        // a load-more.
        ToastUtil.showToast(activity, statusMessage);
        if (mRefreshLayout != null) {
            if (isRefresh) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
        // The chosen view becomes the adapter's empty view.
        shopAdapter.setEmptyView(emptyView);
    }

    @Override
    public void b(@NonNull j refreshLayout) {
        // Starts over from page 1 with isRefresh true, so renderShopList replaces the rows.
        // b(true) is called before the load; renderShopList may then call b(false) once the data
        // is exhausted.
        pageIndex = 1;
        isRefresh = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        loadShopList();
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        c().l();
    }

    @OnClick(R.id.iv_search)
    void onSearchClickListener() {
        final SearchDelegate searchDelegate = new SearchDelegate();
        Bundle args = new Bundle();
        // Tells the search page which caller opened it, through the SEARCH_DELEGATE_TYPE key with
        // value 12.
        args.putInt("SEARCH_DELEGATE_TYPE", 12);
        searchDelegate.setArguments(args);
        c().a(searchDelegate);
    }

    @Override
    public void a(@NonNull j refreshLayout) {
        // Sends no request once the adapter already holds totalCount or more items; it only calls
        // h() and b(false) and attaches the footer. Example: totalCount 15 with 15 items attaches
        // the footer; with 10 items, pageIndex moves to 2 and the next page is loaded.
        isRefresh = false;
        int currentCount = shopAdapter.getItemCount();
        if (totalCount <= currentCount) {
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
                mRefreshLayout.b(false);
            }
            if (shopAdapter.getFooterLayout() != null) {
                shopAdapter.removeFooterView(bottomNoDataView);
            }
            shopAdapter.setFooterView(bottomNoDataView);
        } else {
            pageIndex++;
            loadShopList();
        }
    }

}
