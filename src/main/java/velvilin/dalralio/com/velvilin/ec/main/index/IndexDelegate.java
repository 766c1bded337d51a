/*
 * Home page screen: it fills a notice marquee, a category grid, a banner carousel and a two-column
 * paged list of recommended goods from server JSON, and shows bulletin, forced-logout and
 * app-update dialogs. initView wires the refresh layout, inflates the placeholder views,
 * configures both RecyclerViews and fires every request, and each request's callback parses the
 * reply with fastjson and writes into the bound views or adapters. Paging state (mPage,
 * mIsRefresh, mTotalCount) is shared by requestRecommend, its parser and the two refresh-layout
 * callbacks b(j) and a(j). Events from other screens arrive through CallbackRegistry observers
 * registered here, and category, banner and first-page responses are kept in preferences.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.bottom.ExitConfirmDelegate;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.main.MainDelegate;
import velvilin.dalralio.com.velvilin.ec.main.discover.WebViewDelegate;
import velvilin.dalralio.com.velvilin.ec.main.index.classify.CategoryClickListener;
import velvilin.dalralio.com.velvilin.ec.main.message.MessageDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.account.AccountManagementDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.bulletin.BulletinDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.order.BusinessOrderDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.SellerEnterDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.map.LocationHelper;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.EditPassWordDelegate;
import velvilin.dalralio.com.velvilin.ec.main.redenvelopes.RedEnvelopesDelegate;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchDelegate;
import velvilin.dalralio.com.velvilin.ec.model.StringPair;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ec.util.BulletinDialog;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.ec.util.asset.AssetReader;
import velvilin.dalralio.com.velvilin.ec.util.device.DeviceInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.banner.BannerHelper;
import velvilin.dalralio.com.velvilin.ui.holder.ItemHolder;
import velvilin.dalralio.com.velvilin.ui.recycler.DividerGridItemDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.widget.goods.IdeaScrollView;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.NotificationUtil;
import velvilin.dalralio.com.velvilin.util.ScreenUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * @see: 首页
 **/
public class IndexDelegate extends ExitConfirmDelegate implements com.bigkoo.convenientbanner.c.b_2,
        com.scwang.smartrefresh.layout.c.b_2, com.scwang.smartrefresh.layout.c.d,
        IdeaScrollView.OnScrollChangedListener {

    /**
     * Hot-goods header: made visible when a recommend response has errorCode 0 and hidden on a
     * server error or transport failure; every use checks it for null first.
     */
    @BindView(R2.id.rl_hot_view)
    RelativeLayout mRlHotView = null;

    //主布局
    @BindView(R2.id.rv_Index)
    RecyclerView mRecyclerView = null;
    //标题
    @BindView(R2.id.tb_bar)
    Toolbar mToolbar = null;
    //二维码
    @BindView(R2.id.iv_scan)
    AppCompatImageView mIvScan = null;

    //消息
    @BindView(R2.id.iv_msg)
    AppCompatImageView mMessage = null;

    /**
     * Total recommend item count taken from the response's data.count; it stays 0 until the first
     * successful page and is compared with the adapter's item count to decide when paging ends.
     */
    private int mTotalCount;
    //当前页
    private int mPage = 1;
    //页大小
    private int mPageSize = 10;
    //是否为刷新
    private boolean mIsRefresh = true;
    /**
     * Given to the adapter as its empty view when a successful recommend response has no items or
     * carries a non-zero errorCode.
     */
    private View mEmptyView;
    /**
     * Given to the adapter on a server error or transport failure; initViews makes a tap on it
     * call retryLoad.
     */
    private View mErrorView;
    private View mBottomNoDataView;
    //回到顶部
    @BindView(R2.id.float_btn)
    FloatingActionButton mFloatingBtn = null;

    //公告布局
    @BindView(R2.id.rl_notice)
    RelativeLayout mRlNotice = null;
    //跑马灯
    @BindView(R2.id.tv_notice)
    AppCompatTextView mTvNotice = null;

    private ItemHolder mHolder = null;

    //刷新组件
    private SmartRefreshLayout mRefreshLayout = null;
    /**
     * Handler() without arguments binds to the looper of the thread that constructs this delegate;
     * it is used only for the delayed registration-id check.
     */
    private Handler mHandler = new Handler();
    //scrollView
    @BindView(R2.id.index_scrollView)
    IdeaScrollView mScrollView = null;

    //通知
    @BindView(R2.id.tv_allMessage)
    AppCompatTextView mTvAllMessage = null;

    @BindView(R2.id.tv_message)
    AppCompatTextView mTvMessage = null;

    //标题布局
    @BindView(R2.id.il_title)
    LinearLayoutCompat mTitleLayout = null;

    @BindView(R2.id.rl_title_message)
    RelativeLayout mTitleMessageLayout = null;

    //跑马灯Banner
    @BindView(R2.id.convenientBanner)
    ConvenientBanner mBanner = null;

    /**
     * Banner metadata in the same order as the URL list handed to the carousel, so the position
     * passed to a(int) indexes straight into it; parseBanner rebuilds it from scratch on every
     * response.
     */
    private List<BannerItem> mBannerItems = new ArrayList<>();

    //是否第一次加载
    private boolean mIsInitialized = false;

    //分类
    @BindView(R2.id.rv_Index_classify)
    RecyclerView mRvIndexClassify = null;

    //分类Adapter
    private IndexClassifyAdapter mClassifyAdapter;

    @BindView(R2.id.iv_redenvelopes)
    GifImageView mIvRedenvelopes = null;

    /**
     * Recommend list adapter, created without data; the same instance is kept for the whole page
     * life, with setNewData replacing its items and addData appending to them.
     */
    private MultipleRecyclerAdapter mAdapter = new MultipleRecyclerAdapter(null);
    //底部
    @BindView(R2.id.rl_bottom_layout)
    RelativeLayout mRlBottomLayout = null;
    /**
     * Set true in onSupportVisible and false in onSupportInvisible, so it is true while this page
     * is visible; showOfflineDialog uses it to pick the cancel label and whether
     * BACK_INDEX_DELEGATE is fired.
     */
    private boolean mIsHidden = false;

    //更新进度
    private ProgressBar mUpdateProgressBar;
    //更新对话框
    private AlertDialog mUpdateDialog;

    @Override
    public Object getLayout() {
        return R.layout.delegate_index;
    }

    @OnClick(R2.id.float_btn)
    void onBackTopClick() {
        // Scrolls the IdeaScrollView to its top; once the reported y reaches 0, onScrollChanged
        // hides this button again.
        mScrollView.fullScroll(View.FOCUS_UP);
    }

    @OnClick(R2.id.rl_notice)
    void onClickBulltiln() {
        getParentDelegate().c().a(new BulletinDelegate());
    }

    @OnClick(R2.id.rl_title_message)
    void onMessageClick() {
        String token = PersonalInfo.getInstance().getToken();
        // A null or empty token counts as signed out, so a SignInDelegate is supplied instead of
        // the message screen.
        if (token == null || "".equals(token)) {
            getParentDelegate().c().a(SignInDelegate.newInstance());
        } else {
            getParentDelegate().c().a(new MessageDelegate());
            // Opening messages clears the unread state: the stored "message" counter goes to 0,
            // the in-page count shown by the ALL_MESSAGE observer is hidden, and the launcher icon
            // badge is reset through ShortcutBadger.
            PreferenceUtil.setInt(activity,"message",0);
            mTvAllMessage.setVisibility(View.GONE);
            me.leolin.shortcutbadger.ShortcutBadger.applyCount(getContext(),0);
        }

    }

    @OnClick(R2.id.tv_let_search)
    void onHomeSearchClick() {
        final SearchDelegate delegate = new SearchDelegate();
        final Bundle bundle = new Bundle();
        // The only argument given to the new search delegate is the fixed value 13 under
        // "SEARCH_DELEGATE_TYPE".
        bundle.putInt("SEARCH_DELEGATE_TYPE", 13);
        delegate.setArguments(bundle);
        getParentDelegate().c().a(delegate);
    }

    @OnClick(R2.id.iv_redenvelopes)
    void onRedenvelopesClickListener() {
        getParentDelegate().c().a(new RedEnvelopesDelegate(), 2);
    }

    @OnClick(R2.id.tv_relation)
    void onRelationClick() {
        String token = PersonalInfo.getInstance().getToken();
        // Signed in means a non-null, non-empty token; only then is the account-management
        // delegate built with "type" 1, otherwise a SignInDelegate is supplied.
        if (token != null && !"".equals(token) && !TextUtils.isEmpty(token)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            AccountManagementDelegate delegate = AccountManagementDelegate.newInstance(bundle);
            getParentDelegate().c().a(delegate);
        } else {
            getParentDelegate().c().a(SignInDelegate.newInstance());
        }
    }

    @OnClick(R2.id.iv_scan)
    void onScanClick() {
        String token = PersonalInfo.getInstance().getToken();
        if (token != null && !"".equals(token) && !TextUtils.isEmpty(token)) {
            // Scanning also needs a token; request code 1 starts the capture activity, and its
            // result is handled in onActivityResult.
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 1);
        } else {
            getParentDelegate().c().a(SignInDelegate.newInstance());
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // With the sign tag set and either a stored unionid or a stored alipay login id non-empty,
        // the bottom layout becomes INVISIBLE, which keeps its space; CLOSE_RELATION events can
        // later switch it back.
        if (SignTagHelper.getSignTag()) {
            String unionId = PreferenceUtil.getString(activity, "unionid", "");
            String alipayLoginId = PreferenceUtil.getString(activity, "alipay_login_accountid", "");
            if (!"".equals(unionId) || !"".equals(alipayLoginId)) {
                mRlBottomLayout.setVisibility(View.INVISIBLE);
            }
        }
        // Looked up by id instead of bound; later uses outside the load-more callback check it for
        // null, so a layout without this view still loads data.
        mRefreshLayout = rootView.findViewById(R.id.smart_refresh_index);
        if (mRefreshLayout != null) {
            //设置监听
            mRefreshLayout.a((com.scwang.smartrefresh.layout.c.d) this);
            mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
            mRefreshLayout.b(false);
            mRefreshLayout.i();
        }
        // initViews has to run before the requests below, since their callbacks hand mEmptyView
        // and mErrorView to the adapter.
        initViews();
        requestBulletin();
        requestScrollBulletin();
        requestAppVersion();
        //初始化推荐显示
        initRecommendList();
        //初始化分类显示
        initClassifyList();
        mTitleLayout.setVisibility(View.VISIBLE);
        mTitleMessageLayout.setVisibility(View.VISIBLE);
        mTvMessage.setVisibility(View.VISIBLE);
        mIvScan.setVisibility(View.VISIBLE);
        // Four-column grid for the category list; it is attached after the adapter, which
        // RecyclerView allows.
        initClassifyLayoutManager();
        requestScrollBulletin();
        //请求分类数据
        requestCategory();
        //请求Banner数据
        requestBanner();

        requestRecommend();

        // The back-to-top button starts hidden; onScrollChanged shows it once the user scrolls
        // upward.
        mFloatingBtn.hide();

        mScrollView.setOnScrollChanged(this);

        registerOfflineObserver();

        // Province lookup reads and scans asset JSON, so it runs on a new thread, and only when no
        // "provinceId" is stored yet; -1 is the unset default.
        if (PreferenceUtil.getInt(activity, "provinceId", -1) == -1) {
            new Thread(this::resolveProvinceInBackground).start();
        }

        registerStoreOrderObserver();

        NotificationUtil.areNotificationsEnabled2(activity.getApplicationContext());
        // Three seconds later the stored registration id is checked and, if empty, requested again
        // through a callback.
        checkRegistrationId();

        // ALL_MESSAGE delivers the unread count; it is shown as text on the message badge, which
        // onMessageClick hides again.
        CallbackRegistry.getInstance().register(CallbackType.ALL_MESSAGE, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                mTvAllMessage.setVisibility(View.VISIBLE);
                mTvAllMessage.setText(String.valueOf(args));
            }
        });


        // A stored "click" flag means a link was saved for the home page: link_type "1" builds a
        // goods detail with link parsed as the int "id" (-1 when link is null), "2" builds a web
        // view with link as "url" and name as "title", and any other type builds nothing.
        boolean click = PreferenceUtil.getBoolean(activity, "click", false);
        if (click) {
            String linkType = velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.getString2("link_type");
            String link = velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.getString2("link");
            String name = velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.getString2("name");
            if ("1".equals(linkType)) {
                GoodsDetailDelegate delegate1 = new GoodsDetailDelegate();
                Bundle bundle1 = new Bundle();
                int i;
                if (link != null) {
                    i = Integer.valueOf(link);
                } else {
                    i = -1;
                }
                bundle1.putInt("id", i);
                delegate1.setArguments(bundle1);
                getParentDelegate().c().a(delegate1);
            } else if ("2".equals(linkType)) {
                WebViewDelegate delegate2 = new WebViewDelegate();
                Bundle bundle = new Bundle();
                bundle.putString("url", link);
                bundle.putString("title", name);
                delegate2.setArguments(bundle);
                getParentDelegate().c().a(delegate2);
            }

            // The flag is cleared whatever the link type was, so a saved link is acted on at most
            // once.
            PreferenceUtil.setBoolean(activity, "click", false);
        }
    }

    /**
     * Target of the background thread started in initView; all the lookup work happens in
     * resolveProvinceFromLocation.
     */
    private void resolveProvinceInBackground() {
        resolveProvinceFromLocation();
    }

    /**
     * 获取最新通知
     */
    private void requestScrollBulletin() {
        ApiRequest.newBuilder()
                .url("v1/common/getScrollBulletin")
                .success((String json) -> {
                    parseScrollBulletin(json);
                })
                .build()
                .get();
    }

    /**
     * Marquee notice: with errorCode 0 and a data object, non-empty content shows the notice row
     * and selects the text view, since a TextView marquee only scrolls while selected; empty
     * content hides the row and clears the text.
     */
    private void parseScrollBulletin(String json) {
        JSONObject root = com.alibaba.fastjson.JSON.parseObject(json);
        if (root != null) {
            int errorCode = root.getInteger("errorCode");

            if (errorCode == 0) {
                JSONObject data = root.getJSONObject("data");
                if (data != null) {
                    String content = data.getString("content");
                    LogUtil.logDebug("IndexDelegate", "content -->:" + content);
                    if (!TextUtils.isEmpty(content)) {
                        mRlNotice.setVisibility(View.VISIBLE);
                        mTvNotice.setText(content);
                        mTvNotice.setSelected(true);
                    } else {
                        mRlNotice.setVisibility(View.GONE);
                        mTvNotice.setText("");
                    }
                }
            }
        }
    }

    /**
     * 获取最新通知
     */
    private void requestBulletin() {
        LogUtil.logDebug("IndexDelegate", "getBulltinData -->:");
        ApiRequest.newBuilder()
                .url("v1/common/getBulletin")
                .params("type", "new")
                .success((String json) -> {
                    parseBulletin(json);
                })
                .build()
                .get();
    }

    /**
     * The popup bulletin appears only when the server id differs from the id stored under
     * "bulletin_id". Example: stored "7", server "8" shows the dialog; tapping its button stores
     * "8", so later calls skip it until the server sends a new id.
     */
    private void parseBulletin(String json) {
        JSONObject root = com.alibaba.fastjson.JSON.parseObject(json);
        if (root != null) {
            int errorCode = root.getInteger("errorCode");

            if (errorCode == 0) {
                JSONObject data = root.getJSONObject("data");
                if (data != null) {
                    String id = data.getString("id");
                    String title = data.getString("title");
                    String content = data.getString("content");
                    LogUtil.logDebug("IndexDelegate", "data -->:" + data);
                    LogUtil.logDebug("IndexDelegate", "id -->:" + id);
                    LogUtil.logDebug("IndexDelegate", "title -->:" + title);
                    LogUtil.logDebug("IndexDelegate", "content -->:" + content);
                    String bulletinId = velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.getString2("bulletin_id");
                    if (!bulletinId.equals(id)) {
                        showBulletinDialog(id, title, content);
                    }
                }
            }
        }
    }

    /**
     * 展示公告对话框
     */
    private void showBulletinDialog(String id, String title, String content) {
        // Title and content come straight from the response; the button text is the bulletin_know
        // string, and tapping it marks the bulletin read.
        final BulletinDialog dialog = new BulletinDialog(activity);
        dialog
                .setTitleText(title)
                .setContentText(content)
                .setButtonText(getResources().getString(R.string.bulletin_know))
                .setOnButtonClickListener(() -> markBulletinRead(id, dialog))
                .show();
    }

    /**
     * 标记公告已读
     *
     * @param id
     * @param dialog
     */
    private static void markBulletinRead(String id, BulletinDialog dialog) {
        // Storing the id before cancelling is what stops parseBulletin from showing this same
        // bulletin again.
        velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.setString("bulletin_id", id);
        dialog.cancel();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // initViews is also called from initView; each call inflates fresh placeholder views, sets
        // a new error-view click handler and reapplies the envelope position, then the
        // CLOSE_RELATION observer is registered.
        initViews();
        registerCloseRelationObserver();
    }

    private void checkRegistrationId() {
        // After 3000 ms on mHandler's thread, an empty stored "jpush_id" makes the REGISTRATION_ID
        // callback run with true, if such a callback is registered.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("".equals(velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.getString2("jpush_id"))) {
                    EventCallback callback = CallbackRegistry.getInstance()
                            .getCallback(CallbackType.REGISTRATION_ID);
                    if (callback != null) {
                        callback.executeCallback(true);
                    }
                }
            }
        }, 3000);
    }

    /**
     * 注册关系改变通知
     */
    private void registerCloseRelationObserver() {
        CallbackRegistry.getInstance().register(CallbackType.CLOSE_RELATION, args -> onCloseRelationChanged(args));

    }

    /**
     * The argument must be a Boolean: false makes the bottom layout invisible and true makes it
     * visible; null or any other type throws inside the try, is printed, and leaves the visibility
     * unchanged.
     */
    private void onCloseRelationChanged(Object args) {
        boolean isClock = false;
        try {
            isClock = (boolean) args;
            LogUtil.logDebug("IndexDelegate", "isBindWeChat: " + "isClock" + isClock);
            if (!isClock) {
                mRlBottomLayout.setVisibility(View.INVISIBLE);
            } else {
                mRlBottomLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册店订单
     */
    private void registerStoreOrderObserver() {
        CallbackRegistry.getInstance().register(CallbackType.STORE_ONLINE_ORDER, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {

                // STORE_ONLINE_ORDER carries a String: without a token a SignInDelegate is
                // supplied and the type is ignored; "store_online_order" builds a
                // BusinessOrderDelegate with "type" 2, "store_examine" builds a
                // SellerEnterDelegate, and other values do nothing.
                String type = (String) args;
                String token = PersonalInfo.getInstance().getToken();
                if (token == null || "".equals(token)) {
                    getParentDelegate().c().a(SignInDelegate.newInstance());
                    return;
                }
                if ("store_online_order".equals(type)) {
                    BusinessOrderDelegate delegate = new BusinessOrderDelegate();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    delegate.setArguments(bundle);
                    getParentDelegate().c().a(delegate);
                } else if ("store_examine".equals(type)) {
                    SellerEnterDelegate delegate = new SellerEnterDelegate();
                    getParentDelegate().c().a(delegate);
                }

            }
        });
    }

    /**
     * 注册离线观察者
     */
    private void registerOfflineObserver() {
        CallbackRegistry.getInstance().register(CallbackType.OFFLINE, args -> {
            showOfflineDialog(args);
        });
    }

    private void showOfflineDialog(Object args) {
        // Before the dialog appears, the sign tag is cleared and all stored user profiles are
        // deleted, so the local session is dropped whichever button is pressed later.
        SignTagHelper.setSignTag(false);
        DatabaseManager.getInstance().getUserProfileDao().deleteAll();
        final StringPair pair = (StringPair) args;
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
        final AppCompatTextView mTvTitle = dialog.findViewById(R.id.tv_hints_title);
        final AppCompatTextView mTvHint = dialog.findViewById(R.id.tv_hints_content);
        // A null pair leaves the layout's own title and content text in place.
        if (pair != null) {
            mTvTitle.setText(pair.first);
            mTvHint.setText(pair.second);
        }
        final AppCompatTextView mTvCancel = dialog.findViewById(R.id.tv_hints_cancel);
        // Cancel reads "取消" while the page is visible (mIsHidden true) and "返回首页" otherwise; only
        // in the second case does pressing it fire BACK_INDEX_DELEGATE with 0.
        if (mIsHidden) {
            mTvCancel.setText("取消");
        } else {
            mTvCancel.setText("返回首页");
        }
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancel sets passwordChanged in both cases, while the confirm button below sets
                // it only when mIsHidden is false.
                EditPassWordDelegate.passwordChanged = true;
                SignTagHelper.setSignTag(false);
                if (!mIsHidden) {
                    EventCallback callback = CallbackRegistry.getInstance()
                            .getCallback(CallbackType.BACK_INDEX_DELEGATE);
                    if (callback != null) {
                        callback.executeCallback(0);
                    }
                }
            }
        });
        final AppCompatTextView tv_money = dialog.findViewById(R.id.tv_hints_confirm);
        tv_money.setText("重新登录");
        // Confirm, labelled "重新登录", always dismisses and supplies a new SignInDelegate regardless
        // of visibility.
        tv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (!mIsHidden) {
                    EditPassWordDelegate.passwordChanged = true;
                }
                SignTagHelper.setSignTag(false);
                getParentDelegate().c().a(SignInDelegate.newInstance());
            }
        });

        // Neither back nor an outside tap closes this dialog, so the user must press one of its
        // two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        //用于定位跳转控件位置
        final int topMargin = ScreenUtil.getScreenHeight(getContext());
        final int screenWidth = ScreenUtil.getScreenWidth(getContext());

        //设置控件的margin
        final RelativeLayout.LayoutParams params333 = new RelativeLayout.LayoutParams(mIvRedenvelopes.getLayoutParams());
        // Places the red-envelope icon at half the screen height and 60dp in from the right edge.
        // Example: a 1080×1920 px screen at density 3 gives 60dp = 180 px, so topMargin is 960 and
        // leftMargin is 900.
        final int leftMargin = DensityUtils.dipToPx(getContext(), 60);
        params333.topMargin = topMargin / 2;
        params333.leftMargin = screenWidth - leftMargin;
        mIvRedenvelopes.setLayoutParams(params333);
        // Inflating against the RecyclerView's parent with attachToRoot false gives the
        // placeholder proper layout params without adding it to the view tree; it is attached only
        // when passed to mAdapter.setEmptyView.
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        mBottomNoDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
        // Tapping the error view retries banner, category, recommend and scroll notice, but not
        // the popup bulletin or the version check; mPage and mIsRefresh keep their current values.
        mErrorView.setOnClickListener(view -> retryLoad(view));
    }

    /**
     * 重新加载数据
     *
     * @param view
     */
    private void retryLoad(View view) {
        //重新加载数据
        requestBanner();
        requestCategory();
        requestRecommend();
        requestScrollBulletin();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        restoreStatusBar();
        mIsHidden = true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        mIsHidden = false;
    }

    /**
     * 请求App版本
     */
    private void requestAppVersion() {
        ApiRequest.newBuilder()
                .url("v1/common/version")
                .params("type", "Android")
                .success(this::parseAppVersion)
                .build()
                .get();
    }

    /**
     * 解析App版本
     *
     * @param json 版本json
     */
    private void parseAppVersion(String json) {
        // An update is offered only when the server version exceeds the installed version code,
        // and it is cancellable when update_install is at most the installed code. Example:
        // installed 10, version 12, update_install 9 gives a cancellable dialog; update_install 11
        // gives a forced one.
        JSONObject root = com.alibaba.fastjson.JSON.parseObject(json);
        if (root != null) {
            JSONObject data = root.getJSONObject("data");
            if (data != null) {
                int version = data.getInteger("version");
                int update_install = data.getInteger("update_install");
                String notice = data.getString("notice");
                String link = data.getString("link");
                int currentVersion = DeviceInfo.getVersionCode(activity);
                LogUtil.logDebug("IndexDelegate", "currentVersion -->:" + currentVersion);
                LogUtil.logDebug("IndexDelegate", "version -->:" + version);
                LogUtil.logDebug("IndexDelegate", "update_install -->:" + update_install);
                if (version > currentVersion) { //如果服务器版本大于当前版本
                    boolean cancellable = false;
                    if (update_install <= currentVersion) {
                        cancellable = true;
                    }
                    showVersionUpdateDialog(cancellable, notice, link);
                }
            }
        }
    }

    /**
     * 展示版本升级对话框
     *
     * @param cancellable
     * @param notice      更新说明
     * @param link        下载链接
     */
    private void showVersionUpdateDialog(boolean cancellable, String notice, String link) {
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.version_update_dialog, Gravity.CENTER);
        AppCompatTextView tvUpdateContent = dialog.findViewById(R.id.tv_version_update_content);
        View view = dialog.findViewById(R.id.view_update);
        tvUpdateContent.setText(notice);

        AppCompatTextView tvNoUpdate = dialog.findViewById(R.id.tv_version_no_update);
        tvNoUpdate.setText("暂不更新");

        // The divider view and the "暂不更新" button are shown together, and only for cancellable
        // updates.
        if (cancellable) {
            view.setVisibility(View.VISIBLE);
            tvNoUpdate.setVisibility(View.VISIBLE);
        } else {
            tvNoUpdate.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        tvNoUpdate.setOnClickListener(v -> dismissDialog(dialog, v));

        AppCompatTextView tvUpdate = dialog.findViewById(R.id.tv_version_immediate_update);
        tvUpdate.setText("立即更新");
        tvUpdate.setOnClickListener(v -> startUpdateDownload(dialog, link, cancellable, v));
        // Back and outside taps follow the same flag, so a forced update leaves "立即更新" as the only
        // way out.
        dialog.setCancelable(cancellable);
        dialog.setCanceledOnTouchOutside(cancellable);
    }

    /**
     * 取消对话框
     *
     * @param dialog
     * @param v
     */
    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 开始更新下载
     *
     * @param dialog      升级对话框
     * @param link        下载链接
     * @param cancellable 是否可取消
     * @param v
     */
    private void startUpdateDownload(AlertDialog dialog, String link, boolean cancellable, View v) {
        // The choice dialog is replaced by a progress dialog, then executeLocal is run with the
        // link as url, the name "velvilin.apk" and the dir "velvilin", and an UPDATE_PROGRESS
        // observer drives the bar.
        dialog.dismiss();
        mUpdateDialog = DialogUtils.showFullWidthDialog(activity, R.layout.version_updaing_dailog, Gravity.CENTER);
        mUpdateProgressBar = mUpdateDialog.findViewById(R.id.pb_versioin_updaing);
        ApiRequest.newBuilder().url(link).name("velvilin.apk").dir("velvilin").build().executeLocal();
        CallbackRegistry.getInstance().register(CallbackType.UPDATE_PROGRESS, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                // Progress arrives as an Integer and is set on the bar unchanged; the progress
                // dialog is dismissed only on exactly 100.
                int updateProgress = (Integer) args;
                mUpdateProgressBar.setProgress(updateProgress);
                if (updateProgress == 100) {
                    mUpdateDialog.dismiss();
                }
            }
        });
        // The progress dialog keeps the cancellability of the choice dialog, so a forced update
        // cannot be backed out of here either.
        mUpdateDialog.setCanceledOnTouchOutside(cancellable);
        mUpdateDialog.setCancelable(cancellable);
    }

    /**
     * 初始化首页分类
     */
    private void initClassifyList() {
        // Starts empty; onWithdraw fills it from the category response or from the cached copy,
        // and taps are handled by a CategoryClickListener given this delegate.
        mClassifyAdapter = new IndexClassifyAdapter(null);
        mRvIndexClassify.setAdapter(mClassifyAdapter);
        mRvIndexClassify.addOnItemTouchListener(new CategoryClickListener(this));
    }

    private void initRecommendList() {
        //StaggeredGridLayoutManager
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //设置间距
        int space = DensityUtils.dipToPx(activity, 10);
        final DividerGridItemDecoration decoration = new DividerGridItemDecoration(space);
        mRecyclerView.addItemDecoration(decoration);
        // This cast needs the parent to be a MainDelegate; the item click listener is created from
        // it.
        MainDelegate mainDelegate = (MainDelegate) getParentDelegate();
        //监听
        mRecyclerView.addOnItemTouchListener(IndexItemClickListener.create(mainDelegate));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initClassifyLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRvIndexClassify.setLayoutManager(layoutManager);

    }

    /**
     * 请求分类数据
     */
    private void requestCategory() {
        ApiRequest.newBuilder()
                .url("v1/index/category")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject root = com.alibaba.fastjson.JSON.parseObject(response);
                        if (root != null) {
                            int errorCode = root.getInteger("errorCode");
                            if (errorCode == 0) {
                                // Only errorCode 0 replies are stored under "classifyData"; on a
                                // server error or a transport failure the stored copy, if
                                // non-empty, is shown instead, so the grid can still fill after
                                // one earlier success.
                                velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.setString("classifyData", response);
                                onWithdraw(response);
                            }
                        }

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        String classifyData = velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.getString2("classifyData");
                        if (!"".equals(classifyData)) {
                            onWithdraw(classifyData);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        String classifyData = velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.getString2("classifyData");
                        if (!"".equals(classifyData)) {
                            onWithdraw(classifyData);
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Converts category JSON with IndexDataConverter and replaces the grid's data; both fresh and
     * cached responses come through here.
     */
    private void onWithdraw(String response) {
        LogUtil.logDebug("IndexDelegate", "setClassifyData:" + response);
        IndexDataConverter converter = new IndexDataConverter().setJsonData(response);
        ArrayList<MultipleItemEntity> entities = converter.convert();
        mClassifyAdapter.setNewData(entities);
    }

    /**
     * 请求Banner数据
     */
    private void requestBanner() {
        ApiRequest.newBuilder()
                .url("v1/index/banner")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The banner reply is stored under "banner" before parsing, whatever its
                        // content.
                        velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.setString("banner", response);
                        parseBanner(response);
                    }
                })
                .build()
                .get();
    }

    private void parseBanner(String json) {
        // Clearing first makes each response replace the items rather than extend them; when
        // "data" is missing the carousel gets an empty URL list.
        mBannerItems.clear();
        JSONObject root = com.alibaba.fastjson.JSON.parseObject(json);
        if (root != null) {
            com.alibaba.fastjson.JSONArray jsonArray = root.getJSONArray("data");
            ArrayList<String> bannerUrls = new ArrayList<>();
            if (jsonArray != null) {
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject bannerInfo = jsonArray.getJSONObject(i);
                    String id = bannerInfo.getString("id");
                    String bannerUrl = bannerInfo.getString("thumb");
                    String name = bannerInfo.getString("name");
                    int linkType = bannerInfo.getInteger("link_type");
                    String link = bannerInfo.getString("link");
                    // A thumb value without "http" in it is treated as a relative path and gets
                    // the image base address prepended; values containing "http" are used
                    // unchanged.
                    if (!bannerUrl.contains("http")) {
                        bannerUrl = "https://www.shop.example/images/" + bannerUrl;
                    }
                    final BannerItem bannerItem = new BannerItem();
                    bannerItem.id = id;
                    bannerItem.thumb = bannerUrl;
                    bannerItem.name = name;
                    bannerItem.linkType = linkType;
                    bannerItem.thumb = bannerUrl;
                    bannerItem.link = link;
                    mBannerItems.add(bannerItem);
                    bannerUrls.add(bannerUrl);
                }
            }
            showBanner(bannerUrls);
        }
    }

    /**
     * 展示广告图
     *
     * @param bannerUrls
     */
    private void showBanner(ArrayList<String> bannerUrls) {
        BannerHelper.setupBanner(mBanner, bannerUrls, this);
    }

    /**
     * 请求推荐商品
     */
    private void requestRecommend() {
        // Sends the current mPage and mPageSize; success, server error and transport failure each
        // go to their own handler below.
        ApiRequest.newBuilder()
                .url("v1/index/recommend")
                .params("page", mPage)
                .params("size", mPageSize)
                .success((String json) -> {
                    parseRecommend(json);
                })
                .error((int code, String msg) -> {
                    onRecommendError(code, msg);
                })
                .failure(() -> {
                    onRecommendFailure();
                })
                .build()
                .get();
    }

    /**
     * On errorCode 0, a page-1 reply is stored raw under "firstPageData", the hot header is shown,
     * and items are set or appended by mIsRefresh; no items shows "暂无数据!" with the empty view. A
     * non-zero code shows the server's msg, but only while mRlHotView is non-null.
     */
    private void parseRecommend(String json) {
        JSONObject root = com.alibaba.fastjson.JSON.parseObject(json);
        if (root != null) {
            JSONObject dataObj = root.getJSONObject("data");
            int errorCode = root.getInteger("errorCode");
            String msg = root.getString("msg");
            if (errorCode == 0) {
                if (mPage == 1) {
                    velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil.setString("firstPageData", json);
                }
                if (mRlHotView != null) {
                    mRlHotView.setVisibility(View.VISIBLE);
                }
                ArrayList<MultipleItemEntity> recommendItems = parseRecommendItems(dataObj, json);
                if (recommendItems != null && recommendItems.size() > 0) {
                    setRecommendData(mIsRefresh, recommendItems);
                } else {
                    showEmptyOrError("暂无数据!", mEmptyView);
                }
            } else {
                if (mRlHotView != null) {
                    showEmptyOrError(msg, mEmptyView);
                }
            }
        }
    }

    /**
     * A server error hides the hot header and shows the error view with a busy-network toast;
     * tapping that view runs retryLoad.
     */
    private void onRecommendError(int code, String msg) {
        showEmptyOrError("网络繁忙,请稍后再试!", mErrorView);
        if (mRlHotView != null) {
            mRlHotView.setVisibility(View.GONE);
        }
    }

    /**
     * A transport failure does the same with a check-your-connection toast, hiding the header
     * first.
     */
    private void onRecommendFailure() {
        if (mRlHotView != null) {
            mRlHotView.setVisibility(View.GONE);
        }
        showEmptyOrError("网络连接异常,请检查网络状态!", mErrorView);
    }

    /**
     * mTotalCount changes only when a data object is present; the item list itself is built by
     * IndexDataConverter2 from the whole JSON, with request type 3.
     */
    private ArrayList<MultipleItemEntity> parseRecommendItems(JSONObject dataObj, String json) {
        if (dataObj != null) {
            mTotalCount = dataObj.getInteger("count");
        }
        final IndexDataConverter2 converter2 = new IndexDataConverter2();
        converter2.setRequestType(3);
        ArrayList<MultipleItemEntity> recommendItems = converter2.setJsonData(json).convert();
        return recommendItems;
    }

    /**
     * 显示空和错误视图
     *
     * @param hint
     * @param successView
     */
    private void showEmptyOrError(String hint, View successView) {
        // After the toast and empty view, mIsRefresh picks between g() and h(), the same calls
        // setRecommendData makes after a replace or an append, and b(false) follows in both cases.
        ToastUtil.showToast(activity, hint);
        mAdapter.setEmptyView(successView);
        if (mRefreshLayout != null) {
            if (mIsRefresh) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
            mRefreshLayout.b(false);
        }
    }

    private void setRecommendData(boolean isRefresh, List data) {
        // Null data counts as size 0, so the short-page branch below is taken.
        int size = (data == null) ? 0 : data.size();
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.g();
            }
            mAdapter.setNewData(data);
        } else {
            // An empty load-more page appends nothing, but h() is still called.
            if (size > 0) {
                mAdapter.addData(data);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.h();
            }
        }
        // Example with mPageSize 10 and mTotalCount 25: page 3 returns 5 items, the adapter
        // reaches 25, so b(false) and loadMoreEnd both run. A full page of 10 ends paging only
        // when it brings the adapter count exactly to the total.
        if (size < mPageSize) {
            if (mRefreshLayout != null) {
                mRefreshLayout.b(false);
            }
            if (mTotalCount == mAdapter.getItemCount()) {
                mAdapter.loadMoreEnd();
            }
        } else {
            if (mTotalCount == mAdapter.getItemCount()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.b(false);
                }
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void a(int currentItem) {
        // The carousel position indexes mBannerItems; linkType 1 parses link as the int goods
        // "id", linkType 2 passes link and name as "url" and "title" to a WebViewDelegate, and any
        // other type does nothing.
        if (mBannerItems != null && mBannerItems.size() > 0) {
            BannerItem bannerItem = mBannerItems.get(currentItem);
            final GoodsDetailDelegate delegate = new GoodsDetailDelegate();
            final Bundle bundle = new Bundle();
            if (bannerItem.linkType == 1) {
                bundle.putInt("id", Integer.valueOf(bannerItem.link));
                delegate.setArguments(bundle);
                getParentDelegate().c().a(delegate);
            } else if (bannerItem.linkType == 2) {
                final WebViewDelegate webViewDelegate = new WebViewDelegate();
                bundle.putString("url", bannerItem.link);
                bundle.putString("title", bannerItem.name);
                webViewDelegate.setArguments(bundle);
                getParentDelegate().c().a(webViewDelegate);
            }
        }
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        // A refresh goes back to page 1 in replace mode and re-requests notice, categories, banner
        // and recommend; the popup bulletin and version check are not repeated.
        mPage = 1;
        mIsRefresh = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.b(true);
        }
        requestScrollBulletin();
        requestCategory();
        requestBanner();
        requestRecommend();
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        // Load-more sends no request once the adapter holds at least mTotalCount items. Example:
        // total 25 with 20 loaded moves mPage from 2 to 3 and requests; with 25 loaded it only
        // calls h() and b(false).
        mIsRefresh = false;
        if (mTotalCount <= mAdapter.getItemCount()) {
            mRefreshLayout.h();
            mRefreshLayout.b(false);
            return;
        } else {
            mPage++;
            requestRecommend();
        }
    }

    private void resolveProvinceFromLocation() {
        // Checked again because this runs on the background thread after initView's check; a value
        // stored in between skips the work.
        if (PreferenceUtil.getInt(activity, "provinceId", -1) == -1) {
            final String cityAdCodeNumber = LocationHelper.getAdCode(activity);
            final String areaJson = AssetReader.readAsset(activity, "area.json");
            if (areaJson != null) {
                JSONObject root = com.alibaba.fastjson.JSON.parseObject(areaJson);
                if (root != null) {
                    com.alibaba.fastjson.JSONArray dataArray = root.getJSONArray("data");
                    if (dataArray != null) {
                        int size = dataArray.size();
                        int pid = 0;
                        for (int i = 0; i < size; i++) {
                            JSONObject areaObj = dataArray.getJSONObject(i);
                            String adcode = areaObj.getString("adcode");
                            // The city's adcode is matched in area.json; the hit stores its id as
                            // "areaId" and its pid as "cityId". Example: id 101, pid 12 stores
                            // areaId 101 and cityId 12.
                            if (adcode.equals(cityAdCodeNumber)) {
                                int id = areaObj.getInteger("id");
                                pid = areaObj.getInteger("pid");
                                PreferenceUtil.setInt(activity, "areaId", id);
                                PreferenceUtil.setInt(activity, "cityId", pid);
                                break;
                            }
                        }

                        // The city entry whose id equals that pid gives the province as its own
                        // pid, stored as "provinceId". If no area matched, pid stays 0 and only a
                        // city with id 0 would match.
                        final String provinceJson = AssetReader.readAsset(activity, "city.json");
                        JSONObject provinceRoot = com.alibaba.fastjson.JSON.parseObject(provinceJson);
                        if (provinceRoot != null) {
                            com.alibaba.fastjson.JSONArray provinceArray = provinceRoot.getJSONArray("data");
                            if (provinceArray != null) {
                                int provinceArraySize = provinceArray.size();
                                for (int i = 0; i < provinceArraySize; i++) {
                                    JSONObject provinceObj = provinceArray.getJSONObject(i);
                                    int cityId = provinceObj.getInteger("id");
                                    if (cityId == pid) {
                                        int proId = provinceObj.getInteger("pid");
                                        PreferenceUtil.setInt(activity, "provinceId", proId);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 滚动监听
     *
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Scrolling up by more than 10 px shows the button and down by more than 30 px hides it; y
        // of 0 always hides it. Example: 200 to 185 shows it (15 > 10), 185 to 205 leaves it shown
        // (20 ≤ 30).
        if (oldy > y) {
            if ((oldy - y) > 10) {
                mFloatingBtn.show();
            }
        } else if (oldy < y) {
            int delta = y - oldy;
            if (delta > 30) {
                mFloatingBtn.hide();
            }
        }
        if (y == 0) {
            mFloatingBtn.hide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  //获取扫描的结果
        // Only resultCode is tested, not requestCode; the capture result's "codedContent" extra is
        // passed as "scan_url" to a ScanPayDelegate, together with the extra argument 1.
        if (resultCode == Activity.RESULT_OK) {
            String codedContent = data.getExtras().getString("codedContent");
            final Bundle bundle = new Bundle();
            bundle.putString("scan_url", codedContent);
            final ScanPayDelegate delegate = new ScanPayDelegate();
            delegate.setArguments(bundle);
            getParentDelegate().c().a(delegate, 1);
        }
    }
}
