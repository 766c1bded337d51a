/*
 * Shows the signed-in user's personal page: nickname, avatar, balance, collection counts, order
 * badges and a grid of service shortcuts, with a member layout and a shop layout. Each time the
 * page becomes visible it first fills the views from the cached PersonalInfo singleton, then
 * requests member info and order counts with the shared token field, and the answers overwrite the
 * same fields and views. The identitySwitching flag ties the merchant-entry click, the network
 * callbacks and registry events together: while it is set, a member-info answer or a failed
 * request opens the store page or the seller-entry page instead of rebuilding the grid. Many
 * clicks check the sign tag first and start the sign-in page instead when no user is signed in.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.bottom.ExitConfirmDelegate;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.message.MessageDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.MyBalanceDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.bulletin.BulletinDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.order.BusinessOrderDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.code.MyInvitationCodeDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.code.record.MyInvitationRecordDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.collection.FocusOnStoresDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.collection.GoodsCollectionDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.customer.CustomerServiceDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.SellerEnterDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.feedback.FeedBackDelegate2;
import velvilin.dalralio.com.velvilin.ec.main.personal.feedback.FeedbackRulesDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.notice.MemberNoticeDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.OrderDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.PurchaseOrderDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.problem.ProblemCollectionDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.EditPassWordDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ProfileUpdateListener;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.UserProfileDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.settings.SettingDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.share.ShareDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.sign.SignCallback;
import velvilin.dalralio.com.velvilin.ec.sign.SignHandler;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.ec.util.token.TokenStore;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.config.ApiConfig;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class PersonalDelegale extends ExitConfirmDelegate implements ProfileUpdateListener {

    /**
     * Shared by every avatar load here. A missing or failing image falls back to the bundled
     * portrait, and dontAnimate skips Glide's transition.
     */
    private static final RequestOptions avatarOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.mipmap.person_portrait)
            .error(R.mipmap.person_portrait)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
    /**
     * Last nickname and avatar path from the server or from updateUserInfo. While either is empty,
     * refreshLocalInfo falls back to the PersonalInfo values.
     */
    private String nickname;
    private String avatarUrl;
    /**
     * Set by both the member-info answer and refreshLocalInfo, but only the member-info answer
     * writes it to the balance label.
     */
    private double balance;
    /**
     * Kept as the server's strings and shown as they are; both start at "0".
     */
    private String goodsCollectCount;
    private String storeCollectCount;
    /**
     * Together with reviewStatus, picks the labels and the page opened on identity switch. Only
     * the pair userType 2 and reviewStatus 1 takes the store path.
     */
    private int userType;
    private int reviewStatus;
    /**
     * Created in initServiceRecycler, so every setNewData call here needs initView to have run
     * first.
     */
    private PersonalMyServiceAdapter serviceAdapter;
    /**
     * When true, the next member-info answer or failure navigates instead of refreshing the grid.
     */
    private boolean identitySwitching, first_load;
    /**
     * Re-read from PersonalInfo before each request path, so a token changed elsewhere is picked
     * up.
     */
    private String token;

    /**
     * Bound view fields start as null and are filled by ButterKnife when the layout is bound. The
     * network callbacks rely on those null checks to detect a page without views.
     */
    public PersonalDelegale() {
        first_load = true;
        mShopLayout = null;
        mVipLayout = null;
        mTvVip = null;
        mTvMyBalance = null;
        mTvGoodsCollectionTatal = null;
        mTvFocusOnShopTotal = null;
        mTvPendingPaymentNumber = null;
        mTvToBeShippedNumber = null;
        mTvGoodsToBeReceivedNumber = null;
        mTvToBeEvaluatedNumber = null;
        mTvStorePayNumber = null;
        mTvStoreDeliverNumber = null;
        mTvStoreReceivingNumber = null;
        mRecyclerSetting = null;
        mRecyclerShopSetting = null;
        identitySwitching = false;
        goodsCollectCount = "0";
        storeCollectCount = "0";
        rlTopLayout = null;
        tvUserIdentity = null;
        mTvShopMerchantEntry = null;
        mIvUserAvatar = null;
        mStoreLogo = null;
        mTvStoreNickName = null;
        mRlInfoHorn = null;
        mTvHornConten = null;

        balance = 0;
        // Stays null unless onAttach receives an activity that implements SignCallback.
        signCallback = null;
    }

    @BindView(R2.id.tv_nick_name)
    AppCompatTextView mTvNickName;
    /**
     * Hidden by the shop-to-member click, which shows mVipLayout in its place.
     */
    @BindView(R2.id.s_personal_layout)
    View mShopLayout;
    @BindView(R2.id.personal_shop_layout)
    View mVipLayout;
    /**
     * Its text follows the same userType and reviewStatus rule as the merchant-entry label.
     */
    @BindView(R2.id.tv_vip)
    AppCompatTextView mTvVip;
    @BindView(R2.id.tv_my_balance)
    AppCompatTextView mTvMyBalance;
    @BindView(R2.id.tv_goods_collection_tatal)
    AppCompatTextView mTvGoodsCollectionTatal;
    @BindView(R2.id.tv_focus_on_shop_total)
    AppCompatTextView mTvFocusOnShopTotal;
    /**
     * This badge and the next three are updated only by requestOrderCounts.
     */
    @BindView(R2.id.tv_pending_payment_number)
    AppCompatTextView mTvPendingPaymentNumber;
    @BindView(R2.id.tv_to_be_shipped_number)
    AppCompatTextView mTvToBeShippedNumber;
    @BindView(R2.id.tv_goods_to_be_received_number)
    AppCompatTextView mTvGoodsToBeReceivedNumber;
    @BindView(R2.id.tv_to_be_evaluated_number)
    AppCompatTextView mTvToBeEvaluatedNumber;
    @BindView(R2.id.tv_store_pay_number)
    AppCompatTextView mTvStorePayNumber;
    @BindView(R2.id.tv_store_deliver_number)
    AppCompatTextView mTvStoreDeliverNumber;
    @BindView(R2.id.tv_store_receiving_number)
    AppCompatTextView mTvStoreReceivingNumber;
    @BindView(R2.id.personal_setting_recycler)
    RecyclerView mRecyclerSetting;
    @BindView(R2.id.s_personal_setting_recycler)
    RecyclerView mRecyclerShopSetting;
    @BindView(R2.id.rl_top_layout)
    RelativeLayout rlTopLayout;
    @BindView(R2.id.tv_user_identity)
    AppCompatTextView tvUserIdentity;
    /**
     * Its text switches between switch-shop and entry wording. A null value here makes the
     * member-info answer skip all label, grid and navigation work.
     */
    @BindView(R2.id.tv_shop_merchant_entry)
    AppCompatTextView mTvShopMerchantEntry;
    @BindView(R2.id.iv_user_avatar)
    CircleImageView mIvUserAvatar;
    @BindView(R2.id.iv_store_logo)
    CircleImageView mStoreLogo;
    @BindView(R2.id.tv_store_nick_name)
    AppCompatTextView mTvStoreNickName;
    /**
     * Banner shown when PersonalInfo reports getIsOk() other than 1. It is hidden by the cancel
     * click or a HIDE_INFO event with true.
     */
    @BindView(R2.id.rl_infohorn)
    RelativeLayout mRlInfoHorn;
    @BindView(R2.id.tv_horn_conten)
    AppCompatTextView mTvHornConten;

    // Opens the sign-in page when no user is signed in.
    private boolean mayStartSignIn() {
        // A true result lets the caller go on to its own page.
        if (SignTagHelper.getSignTag()) {
            return true;
        }
        // The same static flag is set when the server answers errorCode 10002, before any sign-in
        // page opens.
        EditPassWordDelegate.passwordChanged = true;
        // Like every page started here, the sign-in page goes through the parent delegate's
        // fragment delegate.
        getParentDelegate().getFragmentDelegate().start(new SignInDelegate());
        return false;
    }

    /**
     * Only this path registers the page as ProfileUpdateListener, so name and avatar edits show at
     * once through updateUserInfo. The avatar click below does not register it, so its edits
     * appear only after a later refresh.
     */
    @OnClick(R2.id.tv_nick_name)
    void onClickListener() {
        if (mayStartSignIn()) {
            UserProfileDelegate userProfileDelegate = new UserProfileDelegate();
            userProfileDelegate.setCallback(this);
            getParentDelegate().getFragmentDelegate().start(userProfileDelegate);
        }
    }

    @OnClick(R2.id.tv_setting)
    void onSetClickListener() {
        if (mayStartSignIn()) {
            getParentDelegate().getFragmentDelegate().start(new SettingDelegate());
        }
    }

    @OnClick(R2.id.layout_personal_my_balance)
    void onClickMyBalance() {
        if (mayStartSignIn()) {
            getParentDelegate().getFragmentDelegate().start(new MyBalanceDelegate());
        }
    }

    @OnClick(R2.id.layout_goods_collection)
    void onClickCollection() {
        if (mayStartSignIn()) {
            getParentDelegate().getFragmentDelegate().start(new GoodsCollectionDelegate());
        }
    }

    @OnClick(R2.id.layout_focus_on_shop)
    void onClickFocusShop() {
        if (mayStartSignIn()) {
            getParentDelegate().getFragmentDelegate().start(new FocusOnStoresDelegate());
        }
    }

    @OnClick(R2.id.iv_user_avatar)
    void onStartUserInfoClick() {
        if (mayStartSignIn()) {
            getParentDelegate().getFragmentDelegate().start(new UserProfileDelegate());
        }
    }

    @OnClick(R2.id.tv_shop_merchant_entry)
    void onIdentitySwitchClickListener() {
        // The flag is set before the request so that the success, error and failure callbacks all
        // route to the store or seller-entry page.
        if (mayStartSignIn()) {
            identitySwitching = true;
            token = PersonalInfo.getInstance().getToken();
            requestMemberInfo();
        }
    }

    /**
     * Unlike most clicks here, this one starts the profile page without a sign-in check.
     */
    @OnClick(R2.id.tv_to_perfect_info)
    void onToPerfectInfoClickListener() {
        getParentDelegate().getFragmentDelegate().start(new UserProfileDelegate());
    }

    @OnClick(R2.id.iv_cancel_info_tip)
    void onCancelHornClickListener() {
        mRlInfoHorn.setVisibility(View.GONE);
    }

    @OnClick(R2.id.layout_personal_shop_merchant_entry)
    void onShopToVipClickListener() {//切换
        // Returns to the member layout, rebuilds the grid and clears the flag, so a later
        // member-info answer refreshes instead of navigating.
        mVipLayout.setVisibility(View.VISIBLE);
        mShopLayout.setVisibility(View.GONE);
        serviceAdapter.setNewData(buildServiceItems());
        identitySwitching = false;
    }

    /**
     * The five order shortcuts pass 0x14 to 0x18 (20 to 24) as DELEGATE_TYPE to OrderDelegate, one
     * code per button.
     */
    @OnClick(R2.id.layout_personal_all_order)
    void onAllOrderClickListener() {
        onCameraStoragePermissionGranted(0x14);
    }

    @OnClick(R2.id.layout_personal_wait_pay)
    void onWaitPayClickListener() {
        onCameraStoragePermissionGranted(0x15);
    }

    @OnClick(R2.id.layout_personal_deliver_goods)
    void onDeliverGoodsClickListener() {
        onCameraStoragePermissionGranted(0x16);
    }

    @OnClick(R2.id.layout_personal_receive_goods)
    void onReceiveGoodsClickListener() {
        onCameraStoragePermissionGranted(0x17);
    }

    @OnClick(R2.id.layout_personal_evaluate)
    void onEvaluateClickListener() {
        onCameraStoragePermissionGranted(0x18);
    }

    @OnClick(R2.id.layout_personal_after_market)
    void onAfterMarketClickListener() {
        // This button only shows a fixed toast and opens no page; the shop after-market button
        // below does the same.
        ToastUtil.showToast(activity, "\u656c\u8bf7\u671f\u5f85!");
    }

    /**
     * The shop order shortcuts pass 0 to 4 as "type" to BusinessOrderDelegate and skip the sign-in
     * check.
     */
    @OnClick(R2.id.layout_all_order)
    void onShopAllOrderClickListener() {
        onItemClick2(0);
    }

    @OnClick(R2.id.layout_pay)
    void onShopPayClickListener() {
        onItemClick2(1);
    }

    @OnClick(R2.id.layout_deliver_goods)
    void onShopDeliverGoodsClickListener() {
        onItemClick2(2);
    }

    @OnClick(R2.id.layout_receive)
    void onShopReceiveClickListener() {
        onItemClick2(3);
    }

    @OnClick(R2.id.layout_completed)
    void onShopCompletedClickListener() {
        onItemClick2(4);
    }

    @OnClick(R2.id.layout_after_market)
    void onShopAfterMarketClickListener() {
        ToastUtil.showToast(activity, "\u656c\u8bf7\u671f\u5f85!");
    }

    /**
     * The receiving page reads the argument under the key "type", not "DELEGATE_TYPE".
     */
    private void onItemClick2(int type) {
        BusinessOrderDelegate businessOrderDelegate = new BusinessOrderDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        businessOrderDelegate.setArguments(bundle);
        getParentDelegate().getFragmentDelegate().start(businessOrderDelegate);
    }

    /**
     * Performs the same sign-tag check as mayStartSignIn but does not set
     * EditPassWordDelegate.passwordChanged before opening sign-in.
     */
    private void onCameraStoragePermissionGranted(int type) {
        if (SignTagHelper.getSignTag()) {
            OrderDelegate orderDelegate = new OrderDelegate();
            Bundle bundle = new Bundle();
            bundle.putInt("DELEGATE_TYPE", type);
            orderDelegate.setArguments(bundle);
            getParentDelegate().getFragmentDelegate().start(orderDelegate);
        } else {
            getParentDelegate().getFragmentDelegate().start(new SignInDelegate());
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_personal;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logDebug("PersonalDelegale", "onHiddenChanged hidden:" + hidden);
        // Runs only when the page is shown again. For any userType other than 2 a pending switch
        // is dropped; for example, userType 1 clears the flag here.
        if (!hidden) {
            if(userType!=2){
                identitySwitching=false;
            }
            PersonalInfo mInfo = PersonalInfo.getInstance();
            token = mInfo.getToken();
            // Any value other than 1, including 0 from a fresh profile, shows the banner.
            if (mInfo.getIsOk() != 1) {
                mRlInfoHorn.setVisibility(View.VISIBLE);
            } else {
                mRlInfoHorn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        LogUtil.logDebug("PersonalDelegale", "onBindView");
        // The grid is built before the callbacks are registered, so adapter calls made from later
        // events find it set.
        initServiceRecycler();

        CallbackRegistry.getInstance().register(CallbackType.BALANCE, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {

            }
        });
        CallbackRegistry.getInstance().register(CallbackType.HIDE_INFO, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                // The event argument is cast to Boolean: true hides the banner and false shows it.
                if ((Boolean) args) {
                    mRlInfoHorn.setVisibility(View.GONE);
                } else {
                    mRlInfoHorn.setVisibility(View.VISIBLE);
                }
            }
        });
        CallbackRegistry.getInstance().register(CallbackType.SELLER_ENTER, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                // Lets another page set or clear the pending switch. The next member-info answer
                // then navigates or refreshes according to this value.
                identitySwitching = (Boolean) args;
            }
        });
    }

    /**
     * Runs on every time the page becomes visible. Both requests send the token field, read here
     * first, since onSupportVisible can run before onHiddenChanged has assigned it.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtil.logDebug("PersonalDelegale", "onSupportVisible");
        token = PersonalInfo.getInstance().getToken();
        // Cached values fill the page at once, before the network answers. The member-info success
        // then overwrites the same views and rebuilds the grid again.
        refreshLocalInfo();
        requestMemberInfo();
        requestOrderCounts();
    }

    /**
     * TargetApi only affects lint checks; the method runs on every API level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initServiceRecycler() {
        // Four columns, so the nine service items lay out as rows of 4, 4 and 1.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRecyclerSetting.setLayoutManager(manager);
        // Starts with no data; items arrive through the setNewData calls elsewhere.
        serviceAdapter = new PersonalMyServiceAdapter(null);
        mRecyclerSetting.setAdapter(serviceAdapter);
        // Item taps are handled by PersonalItemClickListener, which receives this delegate.
        mRecyclerSetting.addOnItemTouchListener(new PersonalItemClickListener(this));
    }

    /**
     * GET v1/member/info with the current token. The answer updates the cached fields, labels,
     * avatar and grid and saves sign info, or it starts the identity switch.
     */
    private void requestMemberInfo() {
        ApiRequest.newBuilder().setUrl("v1/member/info")
                .addParam("token", token)
                .setSuccessCallback(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject mInfoD = JSON.parseObject(response).getJSONObject("data");
                        // fastjson's getIntValue gives 0 when the key is missing, so an answer
                        // without errorCode takes the success branch.
                        Integer errorCode = JSON.parseObject(response).getIntValue("errorCode");
                        LogUtil.logDebug("PersonalDelegale", "getInfoData:" + response);
                        if (errorCode == 0) {
                            nickname = mInfoD.getString("nickname");
                            avatarUrl = mInfoD.getString("avatar");
                            balance = mInfoD.getDouble("money");
                            goodsCollectCount = mInfoD.getString("collect_goods_count");
                            storeCollectCount = mInfoD.getString("collect_store_count");
                            userType = mInfoD.getIntValue("utype");
                            reviewStatus = mInfoD.getIntValue("review_status");
                            if (mTvNickName != null) {
                                mTvNickName.setText(nickname);
                            }
                            if (serviceAdapter != null) {
                                // Redraws only the first grid cell; the full grid is replaced
                                // further down when the merchant-entry label is still bound.
                                serviceAdapter.notifyItemChanged(0);
                            }
                            String avatarFullUrl;
                            // Any avatar value that contains "http" is used as is; anything else
                            // is appended to the fixed media base URL. For example, "u/1.png"
                            // becomes that base followed by "u/1.png".
                            if (avatarUrl.contains("http")) {
                                avatarFullUrl = avatarUrl;
                            } else {
                                avatarFullUrl = "https://www.mall.example/media/" + avatarUrl;
                            }
                            if (mIvUserAvatar != null) {
                                Glide.with(activity).load(avatarFullUrl).apply(avatarOptions).into(mIvUserAvatar);
                            }
                            if (mTvMyBalance != null) {
                                // String concatenation prints the double in Java form, so 12.5
                                // shows "12.5" and 3 shows "3.0".
                                mTvMyBalance.setText("" + balance);
                            }
                            if (mTvGoodsCollectionTatal != null) {
                                mTvGoodsCollectionTatal.setText(goodsCollectCount);
                            }
                            if (mTvFocusOnShopTotal != null) {
                                mTvFocusOnShopTotal.setText(storeCollectCount);
                            }
                            // Unbound views mean the page is gone: no labels, grid or switch.
                            if (mTvShopMerchantEntry != null) {
                                if (userType == 2 && reviewStatus == 1) {
                                    mTvShopMerchantEntry.setText(getResources().getString(R.string.switch_shop));
                                    mTvVip.setText(getResources().getString(R.string.shopper));
                                } else {
                                    mTvShopMerchantEntry.setText(getResources().getString(R.string.now_entry));
                                    mTvVip.setText(getResources().getString(R.string.merchant_entry));
                                }
                                // With a switch pending, navigation replaces the grid refresh;
                                // otherwise the grid is rebuilt from buildServiceItems.
                                if (identitySwitching) {
                                    openStoreOrSellerEnter();
                                } else {
                                    serviceAdapter.setNewData(buildServiceItems());
                                }
                            }
                            // The response is parsed again to store withdraw_wechat_type in
                            // preferences under the same key.
                            int w_type = JSON.parseObject(response).getJSONObject("data").getIntValue("withdraw_wechat_type");
                            PreferenceUtil.putInt(activity, "withdraw_wechat_type", w_type);
                            // Passes the whole response to SignHandler with the existing expiry
                            // time and the activity's callback, which may be null.
                            SignHandler.saveSignInfo(response, signCallback, PersonalInfo.getInstance().getExpiryTime());
                        } else if (errorCode == 10002) {
                            EditPassWordDelegate.passwordChanged = true;
                            SignTagHelper.setSignTag(false);
                        } else {
                            if (identitySwitching) {
                                clearCache();
                                openStoreOrSellerEnter();
                            } else {
                                serviceAdapter.setNewData(buildServiceItems());
                            }
                        }
                    }
                })
                .setErrorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Error and failure both fall back to the cached profile, then complete a
                        // pending switch.
                        refreshLocalInfo();
                        if (identitySwitching) {
                            clearCache();
                            openStoreOrSellerEnter();
                        }
                    }
                })
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        refreshLocalInfo();
                        if (identitySwitching) {
                            clearCache();
                            openStoreOrSellerEnter();
                        }
                    }
                })
                .build()
                .get();
    }

    private void openStoreOrSellerEnter() {
        // Only userType 2 with reviewStatus 1 opens StoreDelegate, started over the tab host, which
        // it pops back to. Every other combination opens SellerEnterDelegate. The flag is cleared
        // only on the store path, so after seller entry it stays set until onHiddenChanged or the
        // shop-to-member click clears it.
        if (userType == 2 && reviewStatus == 1) {
            LogUtil.logDebug("PersonalDelegale", "startStore");
            getParentDelegate().getFragmentDelegate().start(new StoreDelegate());
            identitySwitching = false;
        } else {
            getParentDelegate().getFragmentDelegate().start(new SellerEnterDelegate());
        }
    }

    private SignCallback signCallback = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SignCallback) {
            signCallback = (SignCallback) activity;
        }

    }

    /**
     * Nickname and avatar come from the fields first and from PersonalInfo when those fields are
     * empty. Balance, userType and reviewStatus are always taken from PersonalInfo, so they
     * replace any values from an earlier member-info answer.
     */
    private void refreshLocalInfo() {
        PersonalInfo pInfo = PersonalInfo.getInstance();
        LogUtil.logDebug("PersonalDelegale", "getPerInfoData:" + pInfo.toString());
        if (pInfo != null) {
            String avatarUrl;
            if (TextUtils.isEmpty(nickname)) {
                mTvNickName.setText(pInfo.getNickname());
            } else {
                mTvNickName.setText(nickname);
            }
            // When both this field and the cached avatar are empty, no load starts and the image
            // view keeps what it last showed.
            if (TextUtils.isEmpty(this.avatarUrl)) {
                avatarUrl = pInfo.getAvatar();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    String avatarFullUrl;
                    if (avatarUrl.contains("http")) {
                        avatarFullUrl = pInfo.getAvatar();
                    } else {
                        avatarFullUrl = "https://www.mall.example/media/" + pInfo.getAvatar();
                    }

                    Glide.with(activity).load(avatarFullUrl).apply(avatarOptions).into(mIvUserAvatar);
                }
            } else {
                String avatarFullUrl;
                if (this.avatarUrl.contains("http")) {
                    avatarFullUrl = this.avatarUrl;
                } else {
                    avatarFullUrl = "https://www.mall.example/media/" + this.avatarUrl;
                }

                Glide.with(activity).load(avatarFullUrl).apply(avatarOptions).into(mIvUserAvatar);
            }
            balance = pInfo.getMoney();
            userType = pInfo.getUserType();
            reviewStatus = pInfo.getReviewStatus();
            // Same label rule as the member-info answer, but the VIP label is not touched here.
            if (userType == 2 && reviewStatus == 1) {
                mTvShopMerchantEntry.setText(getResources().getString(R.string.switch_shop));
            } else {
                mTvShopMerchantEntry.setText(getResources().getString(R.string.now_entry));
            }
        }
        // The grid is rebuilt on every call, even when no profile was available.
        List<PersonalItem> items = buildServiceItems();
        serviceAdapter.setNewData(items);
    }

    private void clearCache() {
        TokenStore.getToken();
        TokenStore.getRefreshToken();
    }

    /**
     * Builds a fresh list on each call, with new target delegate instances, so each setNewData
     * swaps in new page objects. It uses getString, so the fragment must be attached when this is
     * called.
     */
    private List<PersonalItem> buildServiceItems() {
        final List<PersonalItem> SERVICE_ITEMS = new ArrayList<>();

        // Every item uses item type 92, so the adapter renders all grid cells the same way.
        final PersonalItem USER_FEEDBACK = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.invitation_record))
                .setIconRes(R.mipmap.person_icon_feedback)
                .setTargetDelegate(new MyInvitationRecordDelegate())
                .build();
        final PersonalItem MY_PURCHASE_ORDER = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.my_purchase_order))
                .setIconRes(R.mipmap.messages_icon_order)
                .setTargetDelegate(new PurchaseOrderDelegate())
                .build();
        final PersonalItem FEEDBACK_RULES = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.feedback_rules))
                .setIconRes(R.mipmap.person_icon_rule)
                .setTargetDelegate(new FeedbackRulesDelegate())
                .build();
        final PersonalItem SHARE = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.share))
                .setIconRes(R.mipmap.person_icon_share)
                .setTargetDelegate(new ShareDelegate())
                .build();
        final PersonalItem MY_INVITATION_CODE = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.my_invitation_code))
                .setIconRes(R.mipmap.person_icon_invitation)
                .setTargetDelegate(new MyInvitationCodeDelegate())
                .build();
        final PersonalItem BULLETIN = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.bulletin))
                .setIconRes(R.mipmap.person_icon_bulletin)
                .setTargetDelegate(new BulletinDelegate())
                .build();
        final PersonalItem PROBLEM_COLLECTION = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.problem_collection))
                .setIconRes(R.mipmap.person_icon_problem_collection)
                .setTargetDelegate(new ProblemCollectionDelegate())
                .build();
        final PersonalItem MESSAGE = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.message))
                .setIconRes(R.mipmap.person_icon_message)
                .setTargetDelegate(new MessageDelegate())
                .build();
        final PersonalItem CUSTOMER_SERVICE = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.customer_service_text))
                .setIconRes(R.mipmap.ic_customer_service)
                .setTargetDelegate(new CustomerServiceDelegate())
                .build();
        final PersonalItem MEMBER_NOTICE = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.member_notice_text))
                .setIconRes(R.mipmap.ic_member_notice)
                .setTargetDelegate(new MemberNoticeDelegate())
                .build();
        final PersonalItem SUBSIDY = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.subsidy))
                .setIconRes(R.mipmap.person_icon_rule)
                .setTargetDelegate(new FeedBackDelegate2())
                .build();
        // The order of these adds is the grid order; only the items added here appear.
        SERVICE_ITEMS.add(USER_FEEDBACK);
        SERVICE_ITEMS.add(FEEDBACK_RULES);
        SERVICE_ITEMS.add(SHARE);
        SERVICE_ITEMS.add(MY_INVITATION_CODE);
        SERVICE_ITEMS.add(BULLETIN);
        SERVICE_ITEMS.add(PROBLEM_COLLECTION);
        SERVICE_ITEMS.add(MESSAGE);
        SERVICE_ITEMS.add(CUSTOMER_SERVICE);
        SERVICE_ITEMS.add(MEMBER_NOTICE);
        return SERVICE_ITEMS;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Gives this delegate the Fragmentation library's horizontal slide animation.
        return new DefaultHorizontalAnimator();
    }

    /**
     * Called by UserProfileDelegate when it was opened from the nickname click. The values are
     * stored in the fields so that later refreshLocalInfo calls prefer them over PersonalInfo.
     */
    @Override
    public void updateUserInfo(String nickName, String avatarUrl) {
        nickname = nickName;
        this.avatarUrl = avatarUrl;
        mTvNickName.setText(nickName);
        String avatarFullUrl;
        // The avatar URL follows the same "http" check and media-base prefix as the other avatar
        // loads.
        if (avatarUrl.contains("http")) {
            avatarFullUrl = avatarUrl;
        } else {
            avatarFullUrl = "https://www.mall.example/media/" + avatarUrl;
        }
        Glide.with(activity).load(avatarFullUrl).apply(avatarOptions).into(mIvUserAvatar);
    }

    /**
     * Requests the member order counts with the current token and updates the four member badges;
     * the store badges are not touched here.
     */
    private void requestOrderCounts() {
        ApiRequest.newBuilder().setUrl(ApiConfig.ORDER_COUNTS_URL)
                .addParam("token", token)
                .setSuccessCallback(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        // Without a data object, or with the views unbound once the page is gone,
                        // the badges keep their previous state. Error and failure callbacks also
                        // leave them unchanged.
                        if (jsonObject != null && mTvPendingPaymentNumber != null) {
                            // A missing key reads as 0 and hides its badge.
                            int waitPay = jsonObject.getIntValue("pay");
                            int deliver = jsonObject.getIntValue("deliver");
                            int receive = jsonObject.getIntValue("receiving");
                            int evaluate = jsonObject.getIntValue("evaluate");

                            // Each badge is visible only for a positive count and caps at "99+".
                            // For example, 150 shows "99+", 99 shows "99", and 0 or a negative
                            // count hides the badge.
                            if (waitPay > 0) {
                                mTvPendingPaymentNumber.setVisibility(View.VISIBLE);
                                mTvPendingPaymentNumber.setText(waitPay >= 100 ? "99+" : String.valueOf(waitPay));
                            } else {
                                mTvPendingPaymentNumber.setVisibility(View.GONE);
                            }
                            if (deliver > 0) {
                                mTvToBeShippedNumber.setVisibility(View.VISIBLE);
                                mTvToBeShippedNumber.setText(deliver >= 100 ? "99+" : String.valueOf(deliver));
                            } else {
                                mTvToBeShippedNumber.setVisibility(View.GONE);
                            }
                            if (receive > 0) {
                                mTvGoodsToBeReceivedNumber.setVisibility(View.VISIBLE);
                                mTvGoodsToBeReceivedNumber.setText(receive >= 100 ? "99+" : String.valueOf(receive));
                            } else {
                                mTvGoodsToBeReceivedNumber.setVisibility(View.GONE);
                            }
                            if (evaluate > 0) {
                                mTvToBeEvaluatedNumber.setVisibility(View.VISIBLE);
                                mTvToBeEvaluatedNumber.setText(evaluate >= 100 ? "99+" : String.valueOf(evaluate));
                            } else {
                                mTvToBeEvaluatedNumber.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .setErrorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get();
    }

    @OnClick(2131493295)
    void onShopSetupClickListener() {
    }
}
