/*
 * Shows the nearby tab page: a search title bar, a five-column grid of shop categories, a banner
 * image and two tab pages of shop lists, and checks location permission and GPS. initView builds
 * the views and the adapter first, then fires two GET requests. On success each request caches the
 * raw JSON in preferences and renders it; on error or failure it renders the last cached copy
 * instead. Location permission is requested on the first lazy init and again each time the page is
 * shown, and the outcome arrives in the onPermission callbacks registered in onAttach. Taps on
 * categories and on search push new pages through the parent delegate.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.delegate.bottom.ExitConfirmDelegate;
import velvilin.dalralio.com.velvilin.delegate.lifecycle.PageLifecycle;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.classify.NearbySecondLevelDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.map.LocationHelper;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchDelegate;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.GpsUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.api.ApiConfig;
import velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class NearByDelegate extends ExitConfirmDelegate implements PageLifecycle {

    /**
     * Log tag for every debug message in this class.
     */
    private static final String TAG4 = NearByDelegate.class.getSimpleName();

    /**
     * ButterKnife fills the view fields below when the layout is bound, so they stay null until
     * then and must not be touched before initView.
     */
    @BindView(R2.id.ll_title_search)
    LinearLayoutCompat mTitleSearchLayout = null;
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvTitleBack = null;
    @BindView(R2.id.rl_title_right)
    RelativeLayout mTitleRightLayout = null;
    @BindView(R2.id.iv_title_right_icon)
    AppCompatImageView mIvTitleRightIcon = null;
    @BindView(R2.id.tv_title_right_text)
    AppCompatTextView mTvTitleRightText = null;
    @BindView(R2.id.rv_nearby_classify)
    RecyclerView mRvNearbyClasssify = null;
    @BindView(R2.id.iv_nearby_ad_picture)
    AppCompatImageView mIvNearbyBanner = null;
    @BindView(R2.id.app_bar_nearby)
    AppBarLayout mAppBar = null;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout = null;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager = null;
    @BindView(R2.id.collapsing_toolbar_nearby)
    CollapsingToolbarLayout mCollapsingToolbarLayout = null;
    /**
     * Banner shown while location permission is denied; tapping it opens this app's system
     * settings page.
     */
    @BindView(R2.id.tv_warning_msg)
    AppCompatTextView mTvWarningMsg = null;

    /**
     * Created with no data in initClassifyAdapter and refilled by applyClassifyData, so it must
     * exist before either category request returns.
     */
    private NearbyClassifyAdapter classifyAdapter;
    /**
     * One tab and one shop list page per entry; the index of each title becomes the is_rec
     * argument of its page.
     */
    private String[] tabTitles = {"附近", "精选好店"};
    /**
     * Filled once in initViewPager and handed to the pager adapter, which shows the pages in this
     * order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();



    private View emptyView;
    private View errorView;
    private View bottomNoDataView;

    @OnClick(R2.id.tv_warning_msg)
    void onClickWarningMsg() {
        // The package scheme Uri built from the activity's package name selects this app's own
        // details page in system settings.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);

        activity.startActivity(intent);
    }

    @OnClick(R2.id.ll_title_search)
    void onSearchClickListener() {
        // Opens search on the parent delegate's stack rather than inside this tab, with type 12 as
        // its only argument.
        SearchDelegate searchDelegate = new SearchDelegate();
        Bundle args = new Bundle();
        args.putInt("SEARCH_DELEGATE_TYPE", 12);
        searchDelegate.setArguments(args);
        getParentDelegate().getSupportDelegate().start(searchDelegate);
    }

    @OnClick(R2.id.iv_nearby_ad_picture)
    void onClickAdPicture() {

        // Reuses the generic alert layout: the content line is hidden, the title is set to a fixed
        // notice, and the confirm button only dismisses the dialog.
        final AlertDialog alertDialog = DialogUtils.showDialog(
                getContext(),
                R.layout.dialog_alert, Gravity.CENTER);
        final AppCompatTextView mTvAlertTitle = alertDialog.findViewById(R.id.tv_alert_title);
        final AppCompatTextView mTvAlertContent = alertDialog.findViewById(R.id.tv_alert_content);
        final AppCompatTextView mTvAlertConfirm = alertDialog.findViewById(R.id.tv_alert_confirm);

        mTvAlertContent.setVisibility(View.GONE);

        mTvAlertTitle.setText("该区域暂未开通，敬请期待！！！");


        mTvAlertConfirm.setOnClickListener(v -> alertDialog.dismiss());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers this delegate as the permission callback before onLazyInitView or
        // onHiddenChanged can issue a request, so the onPermission methods below receive the
        // outcome.
        setPermissionCallback(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_new_nearby_delegate;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First location permission request, made once the view is lazily initialised; later
        // requests come from onHiddenChanged.
        requestLocationPermission();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the hint; no loading is tied to it.
        LogUtil.logDebug(TAG4, "setUserVisibleHint:" + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logDebug(TAG4, "onHiddenChanged:" + hidden);
        // Runs each time the page becomes visible again: permission is re-requested and, if GPS is
        // off, a dialog offers the location settings screen, so the dialog reappears on every show
        // while GPS stays off.
        if (!hidden) {
            requestLocationPermission();

            LogUtil.logDebug(TAG4, "GPSUtils.isOpenGPS(getContext()):" + GpsUtils.isGpsEnabled(getContext()));
            if (!GpsUtils.isGpsEnabled(getContext())) {
                final AlertDialog alertDialog = DialogUtils.showDialog(
                        getContext(),
                        R.layout.info_hints_layout, Gravity.CENTER);
                final AppCompatTextView mTvAlertTitle = alertDialog.findViewById(R.id.tv_hints_title);
                final AppCompatTextView mTvAlertContent = alertDialog.findViewById(R.id.tv_hints_content);
                final AppCompatTextView mTvAlertCancle = alertDialog.findViewById(R.id.tv_hints_cancel);
                final AppCompatTextView mTvAlertConfirm = alertDialog.findViewById(R.id.tv_hints_confirm);

                mTvAlertTitle.setText("定位已关闭");
                mTvAlertContent.setText("请开启定位后获取附近商家位置");

                mTvAlertCancle.setOnClickListener(v -> alertDialog.dismiss());

                // Confirm shows a toast, starts the system location settings for a result with
                // request code 0xc8 on the activity, then closes the dialog.
                mTvAlertConfirm.setOnClickListener(v -> {

                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    ToastUtil.showToast(activity, "打开后直接点击返回键即可，若不打开返回下次将再次出现");
                    activity.startActivityForResult(intent, 0xc8);
                    alertDialog.dismiss();
                });
            }


        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Order matters: initViews sets up the grid layout manager and the pager, and
        // initClassifyAdapter creates the adapter that the click listener and both request
        // responses use, so the requests go last.
        initViews();
        initClassifyAdapter();
        initItemClickListener();
        requestClassifyData();
        requestBannerData();
    }

    private void initItemClickListener() {
        // Reads the id and name fields of the tapped category and opens its second-level page on
        // the parent's stack, passing them as classify_id and classify_name.
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
            int id = (int) item.getField(NearbyClassifyKeys.ID);
            String name = item.getField(NearbyClassifyKeys.NAME);
            NearbySecondLevelDelegate secondLevelDelegate = new NearbySecondLevelDelegate();
            Bundle args = new Bundle();
            args.putInt("classify_id", id);
            args.putString("classify_name", name);
            secondLevelDelegate.setArguments(args);
            getParentDelegate().getSupportDelegate().start(secondLevelDelegate);
        });
    }

    private void initClassifyAdapter() {
        // Passes this delegate and null data; items arrive later through setNewData.
        classifyAdapter = new NearbyClassifyAdapter(NearByDelegate.this, null);
        mRvNearbyClasssify.setAdapter(classifyAdapter);
    }

    private void initViews() {
        // The map button on the right is configured here but then hidden, together with the back
        // arrow.
        mIvTitleRightIcon.setImageResource(R.mipmap.ic_nearby_map);
        mTvTitleRightText.setText(getResources().getString(R.string.map));
        mTitleRightLayout.setVisibility(View.GONE);
        mIvTitleBack.setVisibility(View.GONE);

        // Inflated with the pager's parent for layout params but not attached; bottomNoDataView
        // has no parent and so gets no layout params from it.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mViewPager.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mViewPager.getParent(), false);
        bottomNoDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);

        errorView.setOnClickListener(NearByDelegate::onErrorViewClick);

        // Five columns with scrolling turned off in both directions, so the grid never scrolls by
        // itself; for example, 10 categories form two full rows of five.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRvNearbyClasssify.setLayoutManager(layoutManager);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Linking the tabs to the pager lets the tab titles follow the adapter set later in
        // initViewPager.
        mTabLayout.setupWithViewPager(mViewPager);

        initViewPager();
    }

    private void initViewPager() {
        final List<String> titles = new ArrayList<>();
        // Page i gets is_rec = i, so the first title's page gets 0 and the second gets 1.
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            titles.add(title);
            NearbyShopListDelegate delegate = new NearbyShopListDelegate();
            Bundle bundle = new Bundle();
            bundle.putInt("is_rec", i);
            delegate.setArguments(bundle);
            fragments.add(delegate);
        }
        BalancePagerAdapter pagerAdapter = new BalancePagerAdapter(getChildFragmentManager(),titles,fragments);
        mViewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count (2 here) keeps both shop lists alive when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(titles.size());
    }



    @Override
    public void onPermissionNeverAskAgain() {

    }

    @Override
    public void onPermissionGranted() {
        LogUtil.logDebug(TAG4, "permissionAllow");
        // Permission granted: hide the warning banner and start locating through the shared
        // LocationHelper instance.
        mTvWarningMsg.setVisibility(View.GONE);
        LocationHelper.getInstance().startLocation(getContext());
    }

    @Override
    public void onPermissionDenied() {
        // Denied: keep the warning banner visible and call showLocationSettingsDialog.
        mTvWarningMsg.setVisibility(View.VISIBLE);
        showLocationSettingsDialog();
    }

    /**
     * 获取数据列表，刷新数据
     */

    private void requestClassifyData() {
        // GET on the category endpoint; success renders and caches the result, and both error and
        // failure fall back to the cached copy.
        ApiRequest.builder().url(ApiConfig.NEARBY_CLASSIFY)
                .success(this::onClassifyResponse)
                .error(this::onClassifyError)
                .failure(this::loadCachedClassify).build().get();
    }

    private void onClassifyResponse(String response) {
        LogUtil.logDebug(TAG4, "NearbyClassifyData response:" + response);
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
        // Only a parseable body with errorCode 0 is cached and rendered; any other code leaves the
        // grid as it was.
        if (object != null) {
            Integer errorCode = object.getInteger("errorCode");
            if (errorCode == 0) {
                // The raw response is stored under this key, the same key the two fallbacks read.
                PreferenceUtil.setString("nearyby_classifyData", response);
                applyClassifyData(response);
            }
        }
    }

    /**
     * On a server error, the last cached category JSON is rendered if the cache holds a non-empty
     * string.
     */
    private void onClassifyError(int code, String msg) {
        String jsonString = PreferenceUtil.getString2("nearyby_classifyData");
        if (!"".equals(jsonString)) {
            applyClassifyData(jsonString);
        }
    }

    /**
     * Same cache fallback as onClassifyError, used for the failure callback.
     */
    private void loadCachedClassify() {
        String jsonString = PreferenceUtil.getString2("nearyby_classifyData");
        if (!"".equals(jsonString)) {
            applyClassifyData(jsonString);
        }
    }

    private void requestBannerData() {
        // GET on the banner endpoint, following the same cache-then-fallback pattern as the
        // category request under the nearby_banner key.
        ApiRequest.builder().url("v1/common/getNearbyBanner")
                .success(this::onBannerResponse)
                .error(this::onBannerError)
                .failure(this::loadCachedBanner).build().get();
    }

    private void onBannerResponse(String response) {
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
        if (object != null) {
            Integer errorCode = object.getInteger("errorCode");
            // Cached and shown only when errorCode is 0.
            if (errorCode == 0) {
                PreferenceUtil.setString("nearby_banner", response);
                onWithdraw(response);
            }
        }
    }

    /**
     * Server error: show the cached banner if a non-empty one was stored.
     */
    private void onBannerError(int code, String msg) {
        String jsonString = PreferenceUtil.getString2("nearby_banner");
        if (!"".equals(jsonString)) {
            onWithdraw(jsonString);
        }
    }

    /**
     * Failure callback: same cached banner fallback as onBannerError.
     */
    private void loadCachedBanner() {
        String jsonString = PreferenceUtil.getString2("nearby_banner");
        if (!"".equals(jsonString)) {
            onWithdraw(jsonString);
        }
    }
    /**
     * Loads the banner image from data.thumb in the JSON. A thumb without http in it is treated as
     * relative and prefixed with a fixed base address, so a.png becomes that base followed by
     * a.png, while a full address is loaded unchanged.
     */
    private void onWithdraw(String response) {
        LogUtil.logDebug(TAG4, "setBannerData:" + response);

        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
        String thumb = object.getJSONObject("data").getString("thumb");
        String imagePath = thumb;
        if (!thumb.contains("http")) {
            imagePath = "https://cdn.example/media/" + thumb;
        }
        // Glide loads the image into the bound banner view, using the activity as its lifecycle
        // owner.
        Glide.with(activity).load(imagePath).into(mIvNearbyBanner);
    }

    private void applyClassifyData(String response) {
        LogUtil.logDebug(TAG4, "setClassifyData:" + response);
        // NearbyClassifyDataConverter turns the JSON into grid items, which replace the adapter's
        // whole list.
        List<MultipleItemEntity> data = new NearbyClassifyDataConverter()
                .setJsonData(response)
                .convert();
        classifyAdapter.setNewData(data);

    }

    private static void onErrorViewClick(View view) {
    }

}
