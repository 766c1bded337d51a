/*
 * Shows one shop, whose id comes from the "id" argument, in a fragment with a two-page pager for
 * the shop home and its full goods list. initView reads the sign-in token and stored region ids,
 * then requestShopInfo fetches the shop. Its response fills the header views and collectState, and
 * builds bannerItems, which setupPager passes to both pages. The collect button and the red-packet
 * dialog both go through onCameraStoragePermissionGranted, which keeps collectState and the button
 * text in step. When the arguments carry a non-empty "code", a red-packet dialog opens that claims
 * the packet through receiveRedPaper.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.pager.MainPagerAdapter;
import velvilin.dalralio.com.velvilin.ec.main.pager.PagerItemEntity;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.UserProfileDelegate;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.widget.CustomViewPager;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class ShopDelegate extends StatusBarFragment implements ViewPager.OnPageChangeListener{
    private static final String TAG = "ShopDelegate";
    /**
     * Holds the ShopDelegate last shown. It is assigned in onLazyInitView and again each time a
     * shop page becomes visible (e.g. back from a shop opened on top of it), so it stays null
     * until the first shop page is lazily initialised. It is cleared when that delegate is
     * destroyed.
     */
    public static StatusBarFragment activeDelegate = null;//存放当前Delegate对象
    @BindView(R2.id.tv_shop_name)
    AppCompatTextView mTvShopName = null;
    @BindView(R2.id.tv_shop_collection)
    AppCompatTextView mShopCollection = null;
    @BindView(R2.id.tv_shop_home_index)
    AppCompatTextView mShopHomeIndex = null;
    @BindView(R2.id.shop_home_cursor)
    View mShopHomeCursor = null;
    @BindView(R2.id.shop_all_cursor)
    View mShopAllCursor = null;
    @BindView(R2.id.tv_shop_all_goods)
    AppCompatTextView mTvShopAllGoods = null;
    @BindView(R2.id.vp_shop_pager)
    CustomViewPager mViewPager = null;
    @BindView(R2.id.tv_phone_number)
    AppCompatTextView mTvPhoneNumber = null;
    @BindView(R2.id.tv_shop_address)
    AppCompatTextView mTvShopAddress = null;
    @BindView(R2.id.iv_shop_service)
    AppCompatImageView mIvService = null;

    private int provinceId;//省id
    private int cityId;//市id
    private int areaId;//区、县id
    private String userToken;//用户标识token
    private String storeQq;//店铺Q号
    /**
     * Stays 0 until the shop info arrives, so a tap before then is sent as a collect request.
     */
    private int collectState;//0未收藏，1已收藏
    private int shopId;//店铺id
    private ArrayList<MultipleItemEntity> bannerItems = new ArrayList<>();
    /**
     * Holds the query for the store info request: "token" when signed in, then "sid".
     */
    private WeakHashMap<String, Object> requestParams = new WeakHashMap<>();

    private AlertDialog redPaperDialog;//红包弹窗
    private RelativeLayout redPaperLayout;//红包布局
    private RelativeLayout openedRedPaperLayout;//拆开后的红包布局
    private AppCompatTextView openedMoneyView;//拆开后显示领取的余额

    @OnClick(R2.id.tv_shop_back)//页面返回
    void onClickListener() {
        getSupportDelegate().pop();
    }
    @OnClick(R2.id.tv_shop_home_index)//店铺首页
    void onShopHomeClickListener() {
        mShopAllCursor.setVisibility(View.GONE);
        mShopHomeCursor.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(0);
    }
    @OnClick(R2.id.tv_shop_all_goods)//全部商品
    void onShopAllGoodsClickListener() {
        mShopHomeCursor.setVisibility(View.GONE);
        mShopAllCursor.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(1);
    }
    @OnClick(R2.id.tv_shop_collection)//收藏店铺
    void onCollectionClickListener() {
        // The token is re-read on every tap, so a sign-in made after initView is used here.
        if (SignTagHelper.getSignTag()) {//判断用户的登录状态
            userToken = PersonalInfo.getInstance().getToken();
            // The request sends the opposite of the current state: collectState 0 sends status 1
            // (collect), and 1 sends status 0 (cancel).
            if (collectState == 0) {//根据收藏状态值判断是收藏还是取消收藏
                onCameraStoragePermissionGranted(1);
            } else {
                onCameraStoragePermissionGranted(0);
            }
        } else {
            this.getSupportDelegate().start(new SignInDelegate());
        }
    }
    @OnClick(R2.id.iv_shop_service)//在线客服
    void onCustomerServiceClickListener() {
        Toast.makeText(activity , "客服", Toast.LENGTH_SHORT).show();
    }
    @OnClick(R2.id.tv_shop_search)//店铺内搜索
    void onShopSearchClickListener() {
        Bundle args = new Bundle();
        args.putInt("SEARCH_DELEGATE_TYPE", 11);//标识跳至该店铺的搜索Delegate
        // shopId was read from the "id" argument in initView.
        args.putInt("sid", shopId);//传递店铺id
        final SearchDelegate delegate = new SearchDelegate();
        delegate.setArguments(args);
        this.getSupportDelegate().start(delegate);
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Set on every visibility, not only the first, so the static reference follows whichever
        // shop page is shown.
        activeDelegate = this;
        setStatusBarTransparent();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_shop;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Swipes reach onPageSelected, which moves the tab cursors the same way the tab clicks do.
        mViewPager.addOnPageChangeListener(this);//绑定页面滑动监听
        activeDelegate = this;//将当前Delegate赋值给静态变量
    }

    @Override
    public void onDestroy() {
        // Cleared only when it still points at this instance, so destroying an older shop page
        // does not drop a newer active one.
        if (activeDelegate == this) {
            activeDelegate = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (SignTagHelper.getSignTag()) {//判断用户的登录状态
            userToken = PersonalInfo.getInstance().getToken();
            requestParams.put("token", userToken);
        }
        // -1 is the fallback when no region was stored; these ids are sent only when claiming a
        // red packet.
        provinceId = PreferenceUtil.getInt(activity, "provinceId", -1);
        cityId = PreferenceUtil.getInt(activity, "cityId", -1);
        areaId = PreferenceUtil.getInt(activity, "areaId", -1);
        // getInt returns 0 when the arguments have no "id" key.
        shopId = getArguments().getInt("id");
        String code =  getArguments().getString("code");
        // The dialog is shown only for a non-null, non-empty code; for example, code "" or a
        // missing "code" key skips it.
        if (!"".equals(code) && !TextUtils.isEmpty(code) && code != null) {
            // The dialog must exist before onWithdraw, which configures its window and looks up
            // its views.
            redPaperDialog = DialogUtils.showBottomDialog(activity, R.layout.red_pager_layout, 1f);
            onWithdraw(code);
        }
        // "sid" is added after the optional token, so a guest request carries only the shop id.
        requestParams.put("sid", shopId);
        requestShopInfo();//请求店铺信息
    }

    private void requestShopInfo() {
        ApiRequest.newBuilder()
                .url("v1/store/info")
                .params(requestParams)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int code2 = JSON.parseObject(response).getInteger("errorCode");
                        LogUtil.logDebug(TAG, "response:" + response);
                        if (code2 == 0) {
                            JSONObject temp = JSON.parseObject(response);
                            JSONObject json = temp.getJSONObject("data");
                            String storeName = json.getString("store_name");
                            String storeQq1 = json.getString("store_qq");
                            storeQq = storeQq1;
                            json.getString("bg_image");
                            collectState = json.getInteger("is_collect");
                            String shopPhoneNumber = json.getString("mobile");
                            String shopAddress = json.getString("address");
                            if (mTvPhoneNumber != null) {
                                mTvPhoneNumber.setText(shopPhoneNumber);
                            }
                            if (mTvShopAddress != null) {
                                mTvShopAddress.setText(shopAddress);
                            }
                            if (mTvShopName != null) {
                                mTvShopName.setText(storeName);
                            }
                            // The service icon is hidden when the store QQ is empty or null;
                            // otherwise it keeps its layout visibility.
                            if (mIvService != null && ("".equals(storeQq) || storeQq == null)) {
                                mIvService.setVisibility(View.GONE);
                            }
                            // Only 1 shows the collected label; any other value shows the plain
                            // collect label.
                            if (collectState == 1) {
                                mShopCollection.setText("已收藏");
                            } else {
                                mShopCollection.setText("收藏");
                            }
                            // The converter parses the whole response. This must come before
                            // setupPager, because onItemClick2 copies bannerItems into each page's
                            // Bundle.
                            bannerItems = new ShopBannerConverter()
                                            .setJsonData(response).convert();
                            setupPager();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                        // On error or failure the pager is still built, with bannerItems still the
                        // empty list from the field initialiser. A success response with a
                        // non-zero errorCode builds no pager.
                        setupPager();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接异常,请检查网络状态!");
                        setupPager();
                    }
                })
                .build()
                .get();
    }
    //设置子Delegate页面
    private void setupPager() {
        // Each call makes a new adapter on the child fragment manager, so the pages are nested in
        // this fragment.
        final MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager(), createPagerDelegates());
        mViewPager.setAdapter(adapter);
    }
    //创建pager数据源
    private PagerItemEntity[] createPagerDelegates() {
        final PagerItemEntity[] items = new PagerItemEntity[2];
        // Index 0 is the home page and index 1 is all goods; the tab clicks and onPageSelected
        // depend on this order. Types 5 and 6 go to each page as DELEGATE_TYPE.
        items[0] = new PagerItemEntity(ShopHomeDelegate.class, onItemClick2(5));
        items[1] = new PagerItemEntity(ShopAllGoodsDelegate.class, onItemClick2(6));
        return items;
    }
    //生成pager中子delegate启动所需的Bundle
    private Bundle onItemClick2(int delegateType) {
        final Bundle bundle = new Bundle();
        bundle.putInt("DELEGATE_TYPE", delegateType);
        bundle.putInt("sid", shopId);
        // Each page gets the list that bannerItems points to when setupPager runs.
        bundle.putSerializable("SHOP_BANNER", bannerItems);
        return bundle;
    }
    //收藏店铺的逻辑
    private void onCameraStoragePermissionGranted(int status) {//0取消收藏，1收藏店铺
        ApiRequest.newBuilder()
                .url("v1/collection/setStore")
                .param("token", userToken)
                .param("status", status)
                .param("sid", shopId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int code = JSON.parseObject(response).getInteger("errorCode");
                        String message = JSON.parseObject(response).getString("msg");
                        if (code == 0) {//收藏成功
                            // status is the parameter captured by the callback, so a success sets
                            // collectState to exactly the value that was requested.
                            if (status == 1) {
                                collectState = 1;
                                mShopCollection.setText("已收藏");
                                ToastUtil.showToast(activity, message);
                            } else {//取消收藏
                                collectState = 0;
                                mShopCollection.setText("收藏");
                                ToastUtil.showToast(activity, message);
                            }
                        } else if (code == 10002) {//需要重新登录
                            getSupportDelegate().start(new SignInDelegate());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
                    }
                })
                .build()
                .get();
    }
    //弹出红包弹窗
    private void onWithdraw(String code) {
        // The window is made fullscreen and its decor padding is zeroed, so the red-packet layout
        // can fill the screen.
        Window window = redPaperDialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // From API 28 the window may draw into the display cutout on the short edges, and the
        // layout extends under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //异形全面屏处理
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager
                    .LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The closed and opened red-packet states are two sibling layouts; receiveRedPaper
        // switches between them by visibility.
        redPaperLayout = redPaperDialog.findViewById(R.id.rl_red_paper_layout);
        openedRedPaperLayout = redPaperDialog.findViewById(R.id.rl_opened_red_paper_layout);
        openedMoneyView = openedRedPaperLayout.findViewById(R.id.tv_opened_money);
        AppCompatImageView cancelButton = redPaperLayout.findViewById(R.id.iv_redenvelopes_cancel);
        AppCompatImageView openedRedPaperCancel = openedRedPaperLayout.findViewById(R.id.iv_redenvelopes_open_cancel);
        AppCompatTextView closeButton = openedRedPaperLayout.findViewById(R.id.tv_close_opened_redenvelopes);
        AppCompatImageView openButton = redPaperDialog.findViewById(R.id.tv_redenvelopes_open);
        AppCompatTextView redEnvelopeMsg = redPaperDialog.findViewById(R.id.tv_redenvelopes_msg);
        AppCompatTextView redEnvelopeTitle = redPaperDialog.findViewById(R.id.tv_opened_title);
        redEnvelopeTitle.setText(R.string.shop_redenvelopes_title);
        redEnvelopeMsg.setText(R.string.shop_redenvelopes_msg);
        // When signed in, this sends the collect request and the claim request one after the
        // other, with nothing ordering their responses. Otherwise it passes false to any
        // registered LOGIN_IN callback and closes the dialog.
        openButton.setOnClickListener(new View.OnClickListener() {//开红包
            @Override
            public void onClick(View view) {
                if (SignTagHelper.getSignTag()) {//验证用户是否已登录
                    userToken = PersonalInfo.getInstance().getToken();
                    // Always sends status 1, even if the shop is already collected.
                    onCameraStoragePermissionGranted(1);//自动收藏
                    receiveRedPaper(code);//领取红包
                } else {
                    EventCallback callback = CallbackRegistry.getInstance()
                            .getCallback(CallbackType.LOGIN_IN);
                    if (callback != null) {
                        callback.executeCallback(false);
                    }
                    redPaperDialog.dismiss();
                }
            }
        });
        // All three close controls only dismiss the dialog and send no request.
        cancelButton.setOnClickListener(new View.OnClickListener() {//关闭按钮
            @Override
            public void onClick(View view) {
                redPaperDialog.dismiss();
            }
        });
        openedRedPaperCancel.setOnClickListener(new View.OnClickListener() {//关闭按钮
            @Override
            public void onClick(View view) {
                redPaperDialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {//关闭红包领取结果
            @Override
            public void onClick(View view) {
                redPaperDialog.dismiss();
            }
        });
    }
    //领取红包请求
    private void receiveRedPaper(String code) {
        // Unlike the two GET requests above, this one is sent with POST and carries the region
        // ids, which may be -1.
        ApiRequest.newBuilder()
                .url("v1/red/receiveCommon")
                .param("token", userToken)
                .param("code", code)
                .param("province", provinceId)
                .param("city", cityId)
                .param("area", areaId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Integer errorCode = JSON.parseObject(response).getInteger("errorCode");
                        // errorCode is auto-unboxed to int for these comparisons.
                        if (errorCode == 0) {//领取红包成功
                            JSONObject temp = JSON.parseObject(response);
                            if (temp != null) {
                                // On success the dialog stays open and switches to the opened
                                // layout; it closes only through the close controls.
                                openedRedPaperLayout.setVisibility(View.VISIBLE);
                                redPaperLayout.setVisibility(View.GONE);
                                JSONObject json = temp.getJSONObject("data");
                                double moneyNumber = json.getDouble("money");
                                // The amount is shown with String.valueOf, so for example money 5
                                // displays as "5.0".
                                openedMoneyView.setText(String.valueOf(moneyNumber));
                                ToastUtil.showToast(activity, "红包领取成功,已存入您的余额!");
                                // Passes true to any registered BALANCE callback.
                                EventCallback callback = CallbackRegistry.getInstance()
                                        .getCallback(CallbackType.BALANCE);
                                if (callback != null) {
                                    callback.executeCallback(true);//刷新余额
                                }
                            }
                        } else if (errorCode == 20804) {//跳转至个人资料页面
                            // Error 20804 opens the user profile and closes the dialog; any other
                            // non-zero code shows the server's msg and closes it.
                            getSupportDelegate().start(new UserProfileDelegate());
                            redPaperDialog.dismiss();
                        } else {//提示返回的错误信息
                            String message = JSON.parseObject(response).getString("msg");
                            ToastUtil.showToast(activity, message);
                            redPaperDialog.dismiss();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    // Network error or failure shows a message but leaves the dialog open, so the
                    // user can tap open again.
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }
    /**
     * Required by ViewPager.OnPageChangeListener; only page selection is used.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {//切换页面时更新指示条
        // Positions 0 and 1 match the page order in createPagerDelegates; other positions leave
        // the cursors unchanged.
        switch (i) {
            case 0:
                mShopHomeCursor.setVisibility(View.VISIBLE);
                mShopAllCursor.setVisibility(View.GONE);
                break;
            case 1:
                mShopHomeCursor.setVisibility(View.GONE);
                mShopAllCursor.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
