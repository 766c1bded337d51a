/*
 * Runs the seller's store page. It binds header labels for balance, fans and closed orders, badges
 * for orders awaiting payment, delivery and receipt, and a four-column grid of service entries.
 * initView reads token, balance and role from the PersonalInfo singleton, builds the grid, fetches
 * order counts, subscribes to store-balance events and may show a blocking agreement dialog. Each
 * time the page becomes visible, loadStoreInfo re-fetches the store profile, rewrites
 * SessionDatabase and rebuilds the grid from the returned canSale flag. Header taps open order,
 * balance or sign-in pages depending on SignTagHelper's signed-in flag, and a scanned code
 * returned to onActivityResult is posted for checking and then shown on StoreScanResultDelegate.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.database.SessionDatabase;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.balance.BusinessBalanceDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.code.BusinessReceiptCodeDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.goodsmanagement.BusinessGoodsManagementDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.message.BusinessMessageManagementDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.order.BusinessOrderDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.order.PurchaseOrderDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.purchase.PurchaseGoodsManagementDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes.BusinessRedEnvelopesManagementDeleagte;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.transaction.IncomeExpenditureDetailsDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.SellerEditDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.notice.BusinessNoticeDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.paymenVoice.PaymentVoiceDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.EditPassWordDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ProfileUpdateListener;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.sign.SignCallback;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ec.util.DatabaseUtil;
import velvilin.dalralio.com.velvilin.ec.util.UserAgreeDialog;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.api.ApiConfig;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Extends StatusBarFragment, whose inherited activity reference, restoreStatusBar and support
 * delegate are used throughout for toasts, status bar handling and page navigation.
 */
public class StoreDelegate extends StatusBarFragment implements ProfileUpdateListener {

    /**
     * Each view field starts null and is injected by Butter Knife from its R2 id; several network
     * callbacks below check for null before writing text.
     */
    @BindView(R2.id.tv_store_my_balance)
    AppCompatTextView mTvStoreMyBalance = null;
    @BindView(R2.id.tv_shop_fans)
    AppCompatTextView mTvShopFans = null;
    @BindView(R2.id.tv_shop_clinch_order_count)
    AppCompatTextView mTvShopClinchOrderCount = null;
    @BindView(R2.id.tv_store_pay_number)
    AppCompatTextView mTvStorePayNumber = null;
    @BindView(R2.id.tv_store_deliver_number)
    AppCompatTextView mTvStoreDeliverNumber = null;
    @BindView(R2.id.tv_store_receiving_number)
    AppCompatTextView mTvStoreReceivingNumber = null;
    @BindView(R2.id.recycler_shop_setting)
    RecyclerView mRecyclerShopSetting = null;
    private boolean initialized = false;

    @BindView(R2.id.img_store_logo)
    CircleImageView mStoreLogo = null;
    @BindView(R2.id.tv_store_nick_name)
    AppCompatTextView mTvStoreNickName = null;
    /**
     * Seeded from PersonalInfo in initView; the label it fills is later overwritten with the
     * server's money string by loadStoreInfo or updateBalance.
     */
    private double balance = 0;
    /**
     * User type from PersonalInfo; only the value 2 lets startEditStore open the store editor.
     */
    private int userRole;
    /**
     * Starts as "0", so the first grid built in initView leaves out the purchase and sales entries
     * until a profile response sets it to "1".
     */
    private String canSale = "0";

    @OnClick(R2.id.stub_shop_setup)
    void onShopSetupClickListener() {
    }

    @OnClick(R2.id.stub_shop_to_vip)
    void onShopToVipClickListener() {
        // When signed in, this tap just pops this page through onBackPressedSupport.
        if (SignTagHelper.getSignTag()) {
            onBackPressedSupport();
        } else {
            // Every not-signed-in branch in this class sets the static
            // EditPassWordDelegate.passwordChanged flag before starting SignInDelegate.
            EditPassWordDelegate.passwordChanged = true;
            getSupportDelegate().start(new SignInDelegate());
        }
    }

    @OnClick(R2.id.stub_shop_all_order)
    void onShopAllOrderClickListener() {
        // Tabs map to fixed type indexes: all 0, pay 1, deliver 2, receive 3, completed 4.
        openBusinessOrder(0);
    }

    @OnClick(R2.id.stub_shop_pay)
    void onShopPayClickListener() {
        openBusinessOrder(1);
    }

    @OnClick(R2.id.stub_shop_deliver_goods)
    void onShopDeliverGoodsClickListener() {
        openBusinessOrder(2);
    }

    @OnClick(R2.id.stub_shop_receive)
    void onShopReceiveClickListener() {
        openBusinessOrder(3);
    }

    @OnClick(R2.id.stub_shop_completed)
    void onShopCompletedClickListener() {
        openBusinessOrder(4);
    }

    @OnClick(R2.id.stub_shop_after_market)
    void onShopAfterMarketClickListener() {
        // The after-sales stub only shows a fixed toast and opens no page.
        ToastUtil.showToast(activity, "敬请期待!");
    }

    @OnClick(R2.id.img_store_logo)
    void onShopEditClickListener() {
        if (SignTagHelper.getSignTag()) {
            startEditStore();
        } else {
            EditPassWordDelegate.passwordChanged = true;
            // Unlike the other sign-in branches, this one starts SignInDelegate through the parent
            // delegate's support delegate, not this fragment's own.
            getParentDelegate().getSupportDelegate().start(new SignInDelegate());
        }
    }

    private void startEditStore() {
        // Any role other than 2 makes a logo tap by a signed-in user do nothing.
        if (userRole == 2) {
            LogUtil.logDebug("StoreDelegate", "startEditStore");
            getSupportDelegate().start(new SellerEditDelegate());
        }
    }

    @OnClick(R2.id.stub_my_balance)
    void onClickShopMyBalance() {
        if (SignTagHelper.getSignTag()) {
            getSupportDelegate().start(new BusinessBalanceDelegate());
        } else {
            EditPassWordDelegate.passwordChanged = true;
            getSupportDelegate().start(new SignInDelegate());
        }
    }

    /**
     * Puts the tab index under the "type" key of the new BusinessOrderDelegate's arguments; for
     * example, the deliver-goods stub passes 2. Signed-out users get the sign-in page instead.
     */
    private void openBusinessOrder(int type) {
        if (SignTagHelper.getSignTag()) {
            BusinessOrderDelegate delegate = new BusinessOrderDelegate();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            delegate.setArguments(bundle);
            getSupportDelegate().start(delegate);
        } else {
            EditPassWordDelegate.passwordChanged = true;
            getSupportDelegate().start(new SignInDelegate());
        }
    }


    @Override
    public Object getLayout() {
        return R.layout.delegate_personal_shopper_v2;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        PersonalInfo personalInfo = PersonalInfo.getInstance();
        // The token is cached here and reused by every request in this class, so a token change
        // after initView is not picked up until the view is created again.
        userToken = personalInfo.getToken();
        balance = personalInfo.getMoney();
        userRole = personalInfo.getUserType();
        if (mTvStoreMyBalance != null) {
            // The double is concatenated directly, so a balance of 12.0 shows as "12.0元".
            mTvStoreMyBalance.setText(balance + "元");
        }
        // The recycler must exist before loadStoreInfo calls serviceAdapter.replaceData, which
        // runs later from onSupportVisible.
        initRecycler();
        loadOrderCounts();
        // Each STORE_BALANCE event refreshes only the balance label through requestStoreInfo, not
        // the whole profile.
        CallbackRegistry.getInstance().register(CallbackType.STORE_BALANCE, this::onStoreBalanceEvent);
        // The dialog appears on every initView until the stored preference equals "1", which only
        // its positive button writes.
        if (!PreferenceUtil.getString2("is_velvilin_app_seller_enter_agree").equals("1")) {
            showAgreementDialog();
        }
    }

    /**
     * The event payload is ignored; any STORE_BALANCE event triggers the same refetch.
     */
    private void onStoreBalanceEvent(Object event) {
        requestStoreInfo();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The status bar is restored on every visibility change, not only the first.
        restoreStatusBar();
        LogUtil.logDebug("StoreDelegate", "onSupportVisible --> " + isSupportVisible());
        // Runs each time the page becomes visible, so returning from a pushed page refetches the
        // profile and rebuilds the grid.
        loadStoreInfo();
    }

    private void initRecycler() {
        // Four columns; with canSale "1" the ten service items fill two rows and a half, with "0"
        // the five items fill one row and one cell.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerShopSetting.setLayoutManager(gridLayoutManager);
        serviceAdapter = new PersonalMyServiceAdapter(buildServices());
        mRecyclerShopSetting.setAdapter(serviceAdapter);
        // Item taps are handled by ScanItemClickListener, which receives this fragment rather than
        // the adapter.
        mRecyclerShopSetting.addOnItemTouchListener(new ScanItemClickListener(this));
    }

    private void showAgreementDialog() {
        UserAgreeDialog dialog = new UserAgreeDialog(activity);
        // Not cancelable, so back or outside taps cannot close it; the user must press a button.
        dialog.setCancelable(false);
        dialog
                .setUrl("https://www.store-app.example/mobile/Agreement/xieyi.html")
                .setNegativeText("")
                .setPositiveText(getResources().getString(R.string.user_agree))
                .setListener(new UserAgreeDialog.UserAgreeListener() {
                    @Override
                    public void onPositive() {
                        // Storing "1" keeps initView from showing the dialog again.
                        PreferenceUtil.setString("is_velvilin_app_seller_enter_agree", "1");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative() {
                        // Declining stores "0" and closes the hosting activity, so the store page
                        // cannot be used without agreeing.
                        PreferenceUtil.setString("is_velvilin_app_seller_enter_agree", "0");
                        dialog.dismiss();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Fetches the full store profile on every visibility change; on success it replaces the cached
     * session row, updates canSale and the grid, and refreshes the name, fans, closed orders,
     * balance and logo.
     */
    private void loadStoreInfo() {
        ApiRequest.newBuilder()
                .url("v1/store/selfInfo")
                .params("token", userToken)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // fastjson's getIntValue returns 0 for a missing key, so a response
                        // without errorCode is handled as a success.
                        int errorCode = JSON.parseObject(response).getIntValue("errorCode");
                        if (errorCode == 0) {
                            JSONObject data = JSON.parseObject(response).getJSONObject("data");
                            LogUtil.logDebug("StoreDelegate", "data:-->" + data);
                            if (data != null) {
                                // Clears the table before inserting, so after each successful load
                                // SessionDatabase holds exactly the one row built below.
                                DatabaseUtil.deleteAll(activity, SessionDatabase.class);
                                String logo = data.getString("store_logo");
                                String nickname = data.getString("store_name");
                                String is_can_sale = data.getString("is_can_sale");
                                // A missing is_can_sale makes canSale null, which buildServices
                                // treats like "0" because it compares with "1".equals.
                                canSale = is_can_sale;
                                int khStatus = data.getIntValue("status");
                                String mobile = data.getString("mobile");
                                String money = data.getString("money");
                                int provinceId = data.getIntValue("province");
                                int cityId = data.getIntValue("city");
                                int areaId = data.getIntValue("area");
                                String address = data.getString("address");
                                String fans = data.getString("collect_store");
                                String orderClinch = data.getString("clinch_order_count");
                                double longitude = data.getDoubleValue("longitude");
                                double latitude = data.getDoubleValue("latitude");
                                SessionDatabase sessionDatabase =
                                        new SessionDatabase(logo, nickname, mobile, provinceId, cityId, areaId, address, longitude, latitude, khStatus, orderClinch, fans);
                                DatabaseUtil.insert(activity, sessionDatabase);
                                // Must come after canSale is updated so the rebuilt list reflects
                                // the new sale permission; each rebuild creates fresh target
                                // delegates.
                                serviceAdapter.replaceData(buildServices());
                                if (mTvStoreNickName != null) {
                                    mTvStoreNickName.setText(nickname);
                                }
                                if (mTvShopFans != null) {
                                    mTvShopFans.setText(fans);
                                }
                                if (mTvShopClinchOrderCount != null) {
                                    mTvShopClinchOrderCount.setText(orderClinch);
                                }
                                if (mTvStoreMyBalance != null) {
                                    mTvStoreMyBalance.setText(money + "元");
                                }
                                // The try also catches the NullPointerException raised when
                                // store_logo is absent and logo.contains is called on null.
                                try {
                                    // Relative logo paths get the asset base prefixed, so
                                    // "shop/a.png" becomes the base URL followed by "shop/a.png",
                                    // while values containing "http" load as they are.
                                    Glide.with(activity).load(!logo.contains("http") ? "https://www.store-app.example/assets/" + logo : logo).apply(storeLogoOptions).into(mStoreLogo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (errorCode == 10002) {
                            // Error code 10002 only resets the sign-in state; the page itself is
                            // left unchanged.
                            EditPassWordDelegate.passwordChanged = true;
                            SignTagHelper.setSignTag(false);
                        }
                    }
                })
                .build().get();
    }

    /**
     * Calls the same endpoint as loadStoreInfo but hands the response to updateBalance, which
     * touches only the balance label.
     */
    private void requestStoreInfo() {
        ApiRequest.newBuilder()
                .url("v1/store/selfInfo")
                .params("token", userToken)
                .success(this::updateBalance)
                .build().get();
    }

    /**
     * Uses the same errorCode handling as loadStoreInfo: 0 with data updates the label, and 10002
     * clears the signed-in flag.
     */
    private void updateBalance(String response) {
        int errorCode = JSON.parseObject(response).getIntValue("errorCode");
        if (errorCode == 0) {
            JSONObject data = JSON.parseObject(response).getJSONObject("data");
            if (data != null) {
                String money = data.getString("money");
                if (mTvStoreMyBalance != null) {
                    mTvStoreMyBalance.setText(money + "元");
                }
            }
        } else if (errorCode == 10002) {
            EditPassWordDelegate.passwordChanged = true;
            SignTagHelper.setSignTag(false);
        }
    }

    /**
     * Set in onAttach only when the hosting activity implements SignCallback; otherwise it stays
     * null.
     */
    private SignCallback listener;
    private PersonalMyServiceAdapter serviceAdapter;
    private String userToken;
    /**
     * Shared by all instances; the portrait image is shown both while loading and on error, and
     * dontAnimate skips the fade when the logo arrives.
     */
    private static final RequestOptions storeLogoOptions =
            new RequestOptions()
                    .fitCenter()
                    .placeholder(R.mipmap.person_portrait)
                    .error(R.mipmap.person_portrait)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The instanceof check leaves listener null rather than throwing when the activity does
        // not implement SignCallback.
        if (activity instanceof SignCallback) {
            listener = (SignCallback) activity;
        }
    }

    /**
     * Builds every item on each call, but adds only five to the list when canSale is not "1" and
     * ten when it is.
     */
    private List<PersonalItem> buildServices() {
        List<PersonalItem> services = new ArrayList<>();
        // Every item uses item type 92, so the adapter renders the whole grid with one layout
        // type.
        final PersonalItem incomeExpenditureDetails = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.shop_payments_detail))
                .setIconRes(R.mipmap.my_icon_detailed)
                .setTargetDelegate(new IncomeExpenditureDetailsDelegate())
                .build();

        final PersonalItem myEvaluation = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.shop_purchase_goods))
                .setIconRes(R.mipmap.person_icon_rule)
                .setTargetDelegate(new PurchaseGoodsManagementDelegate())
                .build();
        final PersonalItem myBills = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.my_purchase_order))
                .setIconRes(R.mipmap.messages_icon_order)
                .setTargetDelegate(new PurchaseOrderDelegate())
                .build();
        // The only item with no target delegate; it is marked scan-enabled instead, and the
        // scanned code comes back through onActivityResult.
        final PersonalItem myOccupationCertification = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle("验证兑换码")
                .setIconRes(R.mipmap.ic_busniess_scan)
                .setScanEnabled(true)
                .build();


        final PersonalItem myAddress = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.shop_commodity_manage))
                .setIconRes(R.mipmap.my_icon_management)
                .setTargetDelegate(new BusinessGoodsManagementDelegate())
                .build();

        final PersonalItem myIntegral = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.shop_red_packet_manage))
                .setIconRes(R.mipmap.my_icon_redenvelopes)
                .setTargetDelegate(new BusinessRedEnvelopesManagementDeleagte())
                .build();

        final PersonalItem myRealNameAuthentication = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.shop_message_manage))
                .setIconRes(R.mipmap.my_icon_message)
                .setTargetDelegate(new BusinessMessageManagementDelegate())
                .build();
        final PersonalItem myInvoiceInformation = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.shop_receipt_code))
                .setIconRes(R.mipmap.my_icon_receivables)
                .setTargetDelegate(new BusinessReceiptCodeDelegate())
                .build();
        final PersonalItem myPaymentAccount = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.business_notice_text))
                .setIconRes(R.mipmap.ic_business_notice)
                .setTargetDelegate(new BusinessNoticeDelegate())
                .build();
        final PersonalItem setting = new PersonalItem.PersonalItemBuilder()
                .setItemType(92)
                .setTitle(getString(R.string.payment_voice))
                .setIconRes(R.mipmap.person_icon_bulletin)
                .setTargetDelegate(new PaymentVoiceDelegate())
                .build();

        // The add order sets the grid order; with canSale "0" it is details, message, receipt
        // code, notice, payment voice.
        services.add(incomeExpenditureDetails);
        // purchase and sales entries only for stores that are allowed to sell
        if ("1".equals(canSale)) {
            services.add(myEvaluation);
            services.add(myBills);
            services.add(myOccupationCertification);
            services.add(myIntegral);
            services.add(myAddress);
        }
        services.add(myRealNameAuthentication);
        services.add(myInvoiceInformation);
        services.add(myPaymentAccount);
        services.add(setting);
        return services;

    }

    /**
     * Pages pushed from here slide horizontally.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }


    private String nickName;
    private String avatarUrl;

    /**
     * Only stores the values; nothing on screen changes when this is called.
     */
    @Override
    public void updateUserInfo(String nickName, String avatarUrl) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;

    }

    /**
     * Called once from initView, so badges are not refreshed when the page becomes visible again.
     */
    private void loadOrderCounts() {
        ApiRequest.newBuilder()
                .url(ApiConfig.STORE_ORDER_COUNT)
                .params("token", userToken)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            if (jsonObject != null) {
                                int pay = jsonObject.getIntValue("pay");
                                int deliver = jsonObject.getIntValue("deliver");
                                int receiving = jsonObject.getIntValue("receiving");
                                // A badge is made visible only for a positive count; a zero count
                                // leaves it in whatever state the layout gave it.
                                if (pay > 0) {
                                    mTvStorePayNumber.setVisibility(View.VISIBLE);
                                    // Counts of 100 or more are capped for display: 150 shows
                                    // "99+", 7 shows "7".
                                    mTvStorePayNumber.setText(pay >= 100 ? "99+" : String.valueOf(pay));
                                }
                                if (deliver > 0) {
                                    mTvStoreDeliverNumber.setVisibility(View.VISIBLE);
                                    mTvStoreDeliverNumber.setText(deliver >= 100 ? "99+" : String.valueOf(deliver));
                                }
                                if (receiving > 0) {
                                    mTvStoreReceivingNumber.setVisibility(View.VISIBLE);
                                    mTvStoreReceivingNumber.setText(receiving >= 100 ? "99+" : String.valueOf(receiving));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {

            }
        })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {

                    }
                })
                .build().get();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always pops this page and returns true, so the back press is consumed here and never
        // reaches the activity.
        getSupportDelegate().pop();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 2 delivers the scanned redemption code
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The decoded text is read from the "codedContent" extra and posted for checking.
            this.onWithdraw(data.getExtras().getString("codedContent"));
        }

    }

    /**
     * Posts the scanned code for checking; on any server reply it opens StoreScanResultDelegate
     * with isSucc set by errorCode, and network errors only show a toast.
     */
    private void onWithdraw(String result) {
        ApiRequest.newBuilder()
                .url("v1/purchase/checkOrderCode")
                .params("token", userToken)
                .params("code", result)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = JSON.parseObject(response).getIntValue("errorCode");
                        String errorDesc = JSON.parseObject(response).getString("msg");
                        final Bundle bundle = new Bundle();
                        final StoreScanResultDelegate delegate = new StoreScanResultDelegate();
                        if (errorCode == 0) {
                            bundle.putBoolean("isSucc", true);
                            delegate.setArguments(bundle);
                        } else {
                            bundle.putBoolean("isSucc", false);
                            delegate.setArguments(bundle);
                            // Non-zero codes also toast the server's msg text before the result
                            // page opens.
                            ToastUtil.showToast(activity, errorDesc);
                        }
                        getSupportDelegate().start(delegate);
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // Error and failure callbacks show different fixed toasts, and neither opens the
                // result page.
                ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
            }
        })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                    }
                })
                .build().post();
    }
}
