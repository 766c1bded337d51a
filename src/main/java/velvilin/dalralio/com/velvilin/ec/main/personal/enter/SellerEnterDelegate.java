/*
 * Drives the seller-entry application screen, where the user supplies four images (shop logo, ID
 * front, ID back, business license), a three-level province/city/area region, an industry, contact
 * fields and a street address, then posts them as one application. initView starts three
 * independent requests: the industry list, the user's existing application status, and the level-1
 * district list. The status response can prefill every field and, when the status is 2, swaps in
 * the read-only layout. Each image tap registers an ON_CROP handler that compresses and uploads
 * the cropped file and stores the returned server path in a field chosen by a type code from 0 to
 * 3. Region and industry dialogs report back through onAreaSelected and onItemSelected, which
 * write the id and name fields that submitApply later reads together with the device coordinates.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import velvilin.dalralio.com.velvilin.delegate.lifecycle.PageLifecycle;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.urls.ArgumentKey;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.list.PersonalListItem;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ImageDataConverter;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ProfileFields;
import velvilin.dalralio.com.velvilin.ec.main.personal.settings.PrivacyDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.asset.AssetReader;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.GpsUtils;
import velvilin.dalralio.com.velvilin.ec.util.PhoneUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.photo.CropFlags;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ClickThrottle;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.util.media.MediaFileUtils;
import velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for both pickers: AreaClickListener instances in the region
 * dialog call onAreaSelected, and the ItemClickListener in the industry dialog calls
 * onItemSelected.
 */
public class SellerEnterDelegate extends StatusBarFragment implements PageLifecycle, AreaClickListener.OnAreaSelectedListener, ItemClickListener.OnItemSelectedListener {

    /**
     * Shared by every Glide load in loadApplyStatus: images are scaled to fit inside their view,
     * all variants are kept in the disk cache, and the default transition is turned off so the
     * server image replaces the view content at once.
     */
    private static final com.bumptech.glide.request.RequestOptions glideOptions = new com.bumptech.glide.request.RequestOptions()
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    final List<PersonalListItem> itemEntries = new ArrayList<>();
    @BindView(R2.id.tv_go_search)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_title_text)
    AppCompatTextView mTvTitle = null;
    /**
     * Exactly one of the two root layouts is meant to be visible: initView shows the edit layout,
     * and a status-2 response from loadApplyStatus swaps in the read-only one.
     */
    @BindView(R2.id.delegate_seller_enter_edit_root_layout)
    RelativeLayout mEditRootLayout = null;
    @BindView(R2.id.delegate_seller_enter_not_edit_root_layout)
    RelativeLayout mNotEditRootLayout = null;
    /**
     * Each image slot pairs a placeholder layout with an image view; once an image is cropped or
     * prefilled, the placeholder is set to GONE and the image view to VISIBLE, and both are click
     * targets for the same picker.
     */
    @BindView(R2.id.fra_seller_enter_admission_iv_rl)
    RelativeLayout mRLAdimissionIdcard = null;
    @BindView(R2.id.seller_enter_idcard_iv)
    AppCompatImageView mIvAdmissionIdcard = null;
    @BindView(R2.id.fra_seller_enter_admission_idcard_back_iv_rl)
    RelativeLayout mRlAdmisssionIdcardBack = null;
    @BindView(R2.id.admission_idcard_back_iv)
    AppCompatImageView mIvAdmissionIdcardBack = null;
    @BindView(R2.id.seller_iv_info)
    AppCompatImageView mIvAdmissionLicense = null;
    @BindView(R2.id.fra_seller_enter_iv_rl)
    RelativeLayout mRlAdmissionLincese = null;
    @BindView(R2.id.fra_seller_enter_iv_shop_logo)
    AppCompatImageView mIVShopLogo = null;
    @BindView(R2.id.et_user_name)
    AppCompatEditText mEtUserName = null;
    @BindView(R2.id.et_user_name_et)
    AppCompatEditText mEtRealName = null;
    @BindView(R2.id.et_user_name_shop_phone)
    AppCompatEditText mEtShopPhone = null;
    @BindView(R2.id.tv_shop_locaiton)
    AppCompatTextView mTvShopLocation = null;
    @BindView(R2.id.tv_details_detailed_info_city)
    AppCompatTextView mTvDetailsLocation = null;
    @BindView(R2.id.tv_details_detailed_info)
    AppCompatEditText mETDoorNumber = null;
    @BindView(R2.id.et_shop_name_et)
    AppCompatEditText mETShopName = null;
    @BindView(R2.id.ob_user_industry)
    AppCompatTextView mTvUserIndustry = null;
    /**
     * Shows "under review" for status 2 or the server's rejection reason for status 0; stays in
     * its layout default otherwise.
     */
    @BindView(R2.id.tv_statue)
    AppCompatTextView mTvStatue = null;
    /**
     * Filled by loadIndustries at start or on demand by onGetIndusryClick; the same list instance
     * is handed to IndustryAdapter and searched by code in loadApplyStatus to turn an industry id
     * into its label.
     */
    final ArrayList<NameCodePair> industries = new ArrayList<>();
    @BindView(R2.id.et_shop_name_bussiness_time)
    AppCompatEditText mETShopTime = null;
    @BindView(R2.id.seller_btn_submit)
    AppCompatButton btnSubmit = null;
    @BindView(R2.id.seller_chb_protocal)
    CheckBox mCheckBox = null;
    /**
     * Province items come from the level-1 district request in initView; the region dialog refuses
     * to open while this list is null or empty.
     */
    private ArrayList<MultipleItemEntity> provinceItems;
    /**
     * City and area items are replaced on every loadDistricts call at levels 2 and 3.
     */
    private ArrayList<MultipleItemEntity> cityItems;
    private ArrayList<MultipleItemEntity> areaItems;
    private LocationManager locationManager;
    private RecyclerView industryRecycler;
    private AlertDialog industryDialog;
    private IndustryAdapter industryAdapter;
    /* 地址选择相关界面和数据 */
    private AlertDialog regionDialog;
    private AppCompatTextView provinceText;
    private AppCompatTextView cityText;
    private AppCompatTextView areaText;
    private RecyclerView cityRecycler;
    private RecyclerView areaRecycler;
    private SelectProvinceCityAreaAdapter areaAdapter;
    /**
     * Kept in fields so loadDistricts can remove the old listener before attaching a new one to
     * the same RecyclerView.
     */
    private AreaClickListener cityTouchListener, areaTouchListener;
    /**
     * Read from PersonalInfo in initView and sent with the status, upload and submit requests;
     * stays null if no PersonalInfo instance exists.
     */
    private String token;
    /**
     * Server-side paths, relative or absolute, of the four images; set by a successful upload or
     * by the status prefill, and storeLogo must be non-empty before submit.
     */
    private String storeLogo;
    private String idcardFront;
    private String idcardBack;
    private String storeLicense;
    /**
     * Region ids written by onAreaSelected or the status prefill and sent unchanged as province,
     * city and area on submit; city and area start at 0.
     */
    private int provinceId;
    private int cityId = 0;
    private int areaId = 0;
    private String provinceName;
    private String cityName;
    private String areaName;
    private int industryId;
    private String address;
    /**
     * Coordinates of the chosen area item or of the prefilled application; both must be nonzero
     * before the detailed-address dialog opens.
     */
    private double savedLatitude = 0.0;
    private double savedLongitude = 0.0;
    /**
     * Device or prefilled coordinates that submitApply sends as latitude and longitude; updated by
     * requestLocation and locationListener.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Stays -1 until the status response arrives; the value 2 blocks a new submission in
     * onSubmitClickListener.
     */
    private int applyStatus = -1;
    private ItemClickListener industryTouchListener;


    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment, so the
     * worker thread in loadApplyStatus can hand the label update back to that thread by sending
     * message 0.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mTvShopLocation != null) {
                    // Any name the asset lookup did not find is still null, and Java string
                    // concatenation then prints it as "null" inside the label.
                    mTvShopLocation.setText(provinceName + cityName + areaName);
                }
            }
        }
    };


    /**
     * Tells the callback registered under SELLER_ENTER, if any, that the screen closes with false
     * before navigating away; onWithdraw reuses this method after a successful submit, so the
     * value passed there is false as well.
     */
    @OnClick(R2.id.tv_go_search)
    void onBackClickListener() {
        EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.SELLER_ENTER);
        if (eventCallback != null) {
            eventCallback.executeCallback(false);
        }
        c().l();
    }

    /**
     * Every picker follows the same order: register the ON_CROP handler first, then request camera
     * and storage, so the handler is already registered when the crop result is delivered as a
     * Uri.
     */
    @OnClick(R2.id.fra_seller_enter_admission_iv_rl)
    void onAdmissionIdcard() {
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object obj) {
                handleCroppedImage((Uri) obj);
            }

            // Type 1 makes uploadImage store the returned path in idcardFront; the image is
            // decoded with an 800 bound and compressed at quality 100 into idcard.jpg under the
            // upload directory.
            public void handleCroppedImage(Uri uri) {
                mIvAdmissionIdcard.setVisibility(View.VISIBLE);
                mRLAdimissionIdcard.setVisibility(View.GONE);
                Bitmap bm = MediaFileUtils.decodeSampledBitmap(uri.getPath(), 800f);
                File file = MediaFileUtils.compressBitmapToFile(bm, 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "idcard.jpg");
                uploadImage(file, mIvAdmissionIdcard, 1);
            }
        });
        requestCameraAndStorage();
    }

    /**
     * Same flow as the placeholder tap, bound to the image view so a picture can be replaced after
     * one is shown.
     */
    @OnClick(R2.id.seller_enter_idcard_iv)
    void onIdcardClick() {
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object obj) {
                handleCroppedImage((Uri) obj);
            }

            public void handleCroppedImage(Uri uri) {
                mIvAdmissionIdcard.setVisibility(View.VISIBLE);
                mRLAdimissionIdcard.setVisibility(View.GONE);
                Bitmap bm = MediaFileUtils.decodeSampledBitmap(uri.getPath(), 800f);
                File file = MediaFileUtils.compressBitmapToFile(bm, 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "idcard.jpg");
                uploadImage(file, mIvAdmissionIdcard, 1);
            }
        });
        requestCameraAndStorage();
    }

    /**
     * Back of the ID card: type 2, file name idcard_back.jpg, otherwise the same steps as the
     * front.
     */
    @OnClick({R2.id.fra_seller_enter_admission_idcard_back_iv_rl})
    void onAdmisssionIdcardBack() {
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object obj) {
                handleCroppedImage((Uri) obj);
            }

            public void handleCroppedImage(Uri uri) {
                mIvAdmissionIdcardBack.setVisibility(View.VISIBLE);
                mRlAdmisssionIdcardBack.setVisibility(View.GONE);
                String path = uri.getPath();
                LogUtil.logError("SellerEnterDelegate", path.getBytes().toString());
                Bitmap bm = MediaFileUtils.decodeSampledBitmap(path, 800f);
                File file = MediaFileUtils.compressBitmapToFile(bm, 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "idcard_back.jpg");
                uploadImage(file, mIvAdmissionIdcardBack, 2);
            }
        });
        requestCameraAndStorage();
    }

    @OnClick({R2.id.admission_idcard_back_iv})
    void onIdcardBackClick() {
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object obj) {
                handleCroppedImage((Uri) obj);
            }

            public void handleCroppedImage(Uri uri) {
                mIvAdmissionIdcardBack.setVisibility(View.VISIBLE);
                mRlAdmisssionIdcardBack.setVisibility(View.GONE);
                Bitmap bm = MediaFileUtils.decodeSampledBitmap(uri.getPath(), 800f);
                File file = MediaFileUtils.compressBitmapToFile(bm, 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "idcard_back.jpg");
                uploadImage(file, mIvAdmissionIdcardBack, 2);
            }
        });
        requestCameraAndStorage();
    }

    /**
     * Business license: type 3, file name license.jpg, reachable from both the image view and its
     * placeholder layout.
     */
    @OnClick({R2.id.seller_iv_info})
    void onLicenseClick() {
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object obj) {
                handleCroppedImage((Uri) obj);
            }

            public void handleCroppedImage(Uri uri) {
                mIvAdmissionLicense.setVisibility(View.VISIBLE);
                mRlAdmissionLincese.setVisibility(View.GONE);
                Bitmap bm = MediaFileUtils.decodeSampledBitmap(uri.getPath(), 800f);
                File file = MediaFileUtils.compressBitmapToFile(bm, 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "license.jpg");
                uploadImage(file, mIvAdmissionLicense, 3);
            }
        });
        requestCameraAndStorage();
    }

    @OnClick(R2.id.fra_seller_enter_iv_rl)
    void onAdmissionLincese() {
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object obj) {
                handleCroppedImage((Uri) obj);
            }

            public void handleCroppedImage(Uri uri) {
                mIvAdmissionLicense.setVisibility(View.VISIBLE);
                mRlAdmissionLincese.setVisibility(View.GONE);
                Bitmap bm = MediaFileUtils.decodeSampledBitmap(uri.getPath(), 800f);
                File file = MediaFileUtils.compressBitmapToFile(bm, 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "license.jpg");
                uploadImage(file, mIvAdmissionLicense, 3);
            }
        });
        requestCameraAndStorage();
    }

    /**
     * The shop logo alone sets CropFlags.cropSquare to 1 before picking, and uses a smaller 400
     * decode bound and quality 90; it does not toggle any placeholder view and uploads with type
     * 0.
     */
    @OnClick(R2.id.fra_seller_enter_iv_shop_logo)
    void onStartGetShopLogoClick() {
        CropFlags.cropSquare = 1;
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object obj) {
                handleCroppedImage((Uri) obj);
            }

            public void handleCroppedImage(Uri uri) {
                Bitmap bm = MediaFileUtils.decodeSampledBitmap(uri.getPath(), 400f);
                File file = MediaFileUtils.compressBitmapToFile(bm, 90, MediaFileUtils.uploadPhotosDir + "/velvilin", "shop_logo.jpg");
                uploadImage(file, mIVShopLogo, 0);
            }
        });
        requestCameraAndStorage();
    }

    /**
     * Opens the bottom region dialog at 0.75 of the screen; nothing happens until the level-1
     * province list from initView has arrived.
     */
    @OnClick(2131493605)
    void onShopLocationClick() {
        if (provinceItems == null || provinceItems.size() <= 0) {
            return;
        }
        regionDialog = DialogUtils.showBottomDialog(activity, R.layout.select_province_city_area_layout, 0.75f);
        provinceText = regionDialog.findViewById(R.id.tv_select_province);
        cityText = regionDialog.findViewById(R.id.tv_select_city);
        areaText = regionDialog.findViewById(R.id.tv_select_area);
        // Only the province list is filled here; the city and area RecyclerViews are kept in
        // fields because loadDistricts fills them later, after a province or city is tapped.
        RecyclerView provinceRecycler = regionDialog.findViewById(R.id.recycler_view_province);
        cityRecycler = regionDialog.findViewById(R.id.recycler_view_city);
        areaRecycler = regionDialog.findViewById(R.id.recycler_view_area);
        provinceRecycler.setLayoutManager(new LinearLayoutManager(activity));
        cityRecycler.setLayoutManager(new LinearLayoutManager(activity));
        areaRecycler.setLayoutManager(new LinearLayoutManager(activity));

        // 加载省
        SelectProvinceCityAreaAdapter areaAdapter = new SelectProvinceCityAreaAdapter(provinceItems);
        provinceRecycler.setAdapter(areaAdapter);
        AreaClickListener areaTouchListener = new AreaClickListener();
        areaTouchListener.setListener(this);
        provinceRecycler.addOnItemTouchListener(areaTouchListener);

    }

    /**
     * Opens only after a region has supplied nonzero saved coordinates; on that path it also
     * selects a provider and tries to obtain the device location, which then feeds currentLatitude
     * and currentLongitude for submit.
     */
    @OnClick(2131493603)
    void onDetailsLocationClick() {
        if (savedLatitude != 0.0 && savedLongitude != 0.0) {
            checkLocationPermission();
        } else {
            ToastUtil.showToast(activity, "请先选择省市区!");
            return;
        }
        // A fresh centered full-width dialog is built each time; cancel just dismisses it, and
        // confirm copies the input into address and the label.
        AlertDialog dialog = DialogUtils.showFullWidthDialog(getActivity(), R.layout.address_info_layout, Gravity.CENTER);
        AppCompatEditText addressInput = dialog.findViewById(R.id.et_address);
        View cancelTv = dialog.findViewById(R.id.tv_hints_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        View confirmTv = dialog.findViewById(R.id.tv_hints_confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed text becomes the address parameter of submitApply; confirming an
                // empty input leaves the label empty, which submit validation then rejects.
                address = addressInput.getText().toString();
                mTvDetailsLocation.setText(address);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Fetches industries only when the cached list is empty, for example when the initView request
     * has not yet returned or failed; the dialog is shown only when the response has errorCode 0.
     */
    @OnClick(2131493556)
    void onGetIndusryClick() {
        if (industries.size() == 0) {
            ApiRequest.builder()
                    .url("v1/store/industry")
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            JSONArray list = com.alibaba.fastjson.JSON
                                    .parseObject(response).getJSONArray("data");
                            int errorCode = com.alibaba.fastjson.JSON
                                    .parseObject(response).getInteger("errorCode");
                            if (errorCode == 0) {
                                // A successful response without a data array leaves the list empty
                                // but still opens the dialog with no rows.
                                if (list != null) {
                                    industries.clear();
                                    int size = list.size();
                                    for (int i = 0; i < size; i++) {
                                        com.alibaba.fastjson.JSONObject object = list.getJSONObject(i);
                                        NameCodePair entity = new NameCodePair();
                                        entity.itemType = 36;
                                        entity.name = object.getString("name");
                                        entity.code = object.getInteger("id");
                                        industries.add(entity);
                                    }
                                }
                                showIndustryDialog();
                            }
                        }
                    })
                    .build()
                    .get();
        } else {
            showIndustryDialog();
        }
    }

    /**
     * Validation runs in order and stops at the first failure: required text fields and the logo
     * path, then the phone format, then the agreement checkbox, then the pending-review status.
     * Example: a filled form with an unchecked box shows the agreement toast and never reaches the
     * status check.
     */
    @OnClick(R2.id.seller_btn_submit)
    void onSubmitClickListener() {
        // ClickThrottle gates repeated taps; a tap inside its interval does nothing at all, not
        // even validation.
        if (ClickThrottle.isIntervalElapsed()) {
            String name = mEtRealName.getText().toString();
            String phone = mEtShopPhone.getText().toString();
            // Location and door are read from the labels, while submitApply sends the stored ids
            // and address field instead of this text.
            String location = mTvShopLocation.getText().toString();
            String door = mTvDetailsLocation.getText().toString();
            String shopName = mETShopName.getText().toString();
            String industry = mTvUserIndustry.getText().toString();
            // Among the four image paths, only storeLogo is checked here.
            if (TextUtils.isEmpty(storeLogo) ||
                    TextUtils.isEmpty(name) ||
                    TextUtils.isEmpty(phone) ||
                    TextUtils.isEmpty(location) ||
                    TextUtils.isEmpty(door) ||
                    TextUtils.isEmpty(shopName) ||
                    TextUtils.isEmpty(industry)) {
                ToastUtil.showToast(activity, "请先完善信息,再提交!");
                return;
            }
            if (!PhoneUtils.isPhoneNumber(phone)) {
                ToastUtil.showToast(activity, "请填写正确的手机号码!");
                return;
            }
            if (!mCheckBox.isChecked()) {
                ToastUtil.showToast(activity, "请阅读并同意" + getString(R.string.velvilin_app_seller_enter_infomation_text));
                return;
            }

            if (applyStatus == 2) {
                ToastUtil.showToast(activity, "正在审核中，请勿重复提交!");
                return;
            }
            submitApply(name, phone, shopName);
        }
    }

    /**
     * Opens the agreement page in a PrivacyDelegate, passing the page address under the URL
     * argument key and the title under "delegate_title".
     */
    @OnClick(R2.id.seller_chb_protocal_info)
    void onClickInfomation() {
        Bundle bundle = new Bundle();
        bundle.putString(ArgumentKey.URL.name(), "https://www.mall.example/mobile/Agreement/xieyi.html");
        bundle.putString("delegate_title", getString(R.string.velvilin_app_seller_enter_infomation_title));
        PrivacyDelegate agreementDelegate = new PrivacyDelegate();
        agreementDelegate.setArguments(bundle);
        c().a(agreementDelegate, 1);
    }

    /**
     * Posts the application with the stored ids, address and current coordinates; industryId is
     * still 0 if no industry was picked or prefilled. Server-level errorCode handling happens in
     * onWithdraw, transport errors in onRequestTimeout and showNetworkError.
     */
    private void submitApply(String name, String phone, String shopName) {
        ApiRequest.builder()
                .url("v1/store/apply")
                .loader(activity)
                .params("token", token)
                .params("store_logo", storeLogo)
                .params("store_name", shopName)
                .params("real_name", name)
                .params("mobile", phone)
                .params("industry", industryId)
                .params("province", provinceId)
                .params("city", cityId)
                .params("area", areaId)
                .params("address", address)
                .params("longitude", currentLongitude)
                .params("latitude", currentLatitude)
                .success((msg) -> onWithdraw(msg))
                .error((code, msg) -> onRequestTimeout(code, msg))
                .failure(() -> showNetworkError())
                .build()
                .post();
    }

    /*
    申请成功后的响应
     */
    private void onWithdraw(String response) {
        // A null parse result is treated like a timeout; otherwise errorCode 0 marks the
        // preference "1", confirms with a toast and leaves the screen, and any other code shows
        // the server's msg.
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
        if (jsonObject != null) {
            int errorCode = jsonObject.getInteger("errorCode");
            String msg = jsonObject.getString("msg");
            if (errorCode == 0) {
                // initView resets this preference to "0", so it reads "1" only after a submission
                // from this screen succeeded.
                PreferenceUtil.setString("is_velvilin_app_seller_enter_agree", "1");
                ToastUtil.showToast(activity, "申请提交成功,请耐心等候!");
                onBackClickListener();
            } else {
                ToastUtil.showToast(activity, msg);
            }
        } else {
            ToastUtil.showToast(activity, "网络连接超时,请稍后再试!");
        }
    }

    /**
     * The error code and message are ignored; every error callback shows the same timeout toast.
     */
    private void onRequestTimeout(int code, String msg) {
        ToastUtil.showToast(activity, "网络连接超时,请稍后再试!");
    }

    private void showNetworkError() {
        ToastUtil.showToast(activity, "网络异常,请稍后再试!");
    }

    /**
     * The system back key notifies SELLER_ENTER with false exactly like the toolbar back button,
     * then defers to the default back handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.SELLER_ENTER);
        if (eventCallback != null) {
            eventCallback.executeCallback(false);
        }
        return super.onBackPressedSupport();
    }

    /**
     * locationManager is set only after checkLocationPermission runs; removing the listener before
     * the fragment is destroyed stops location updates from writing into this instance.
     */
    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Permission results are not acted on here; the location code reads the current permission
     * state directly when it runs.
     */
    @Override
    public void onPermissionNeverAskAgain() {

    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_seller_enter;
    }

    /**
     * The token must be read before loadApplyStatus, which sends it; provinces load with level 1
     * and parent id -1.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        setPermissionCallback((PageLifecycle) this);
        setStatusBarTransparent();
        GpsUtils.promptEnableGps(activity);
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.merchant_entry));
        mNotEditRootLayout.setVisibility(View.GONE);
        mEditRootLayout.setVisibility(View.VISIBLE);
        PersonalInfo personalInfo = PersonalInfo.getInstance();
        if (personalInfo != null) {
            token = personalInfo.getToken();
        }
        // These three requests complete independently; if the status response arrives before the
        // industry list, the industry lookup in loadApplyStatus finds no match and the industry
        // label stays blank.
        loadIndustries();
        loadApplyStatus();
        loadDistricts(1, -1);
        PreferenceUtil.setString("is_velvilin_app_seller_enter_agree", "0");
    }

    /**
     * The list is cleared and refilled only when errorCode is 0 and data is present; any other
     * response keeps the previous contents.
     */
    private void loadIndustries() {
        ApiRequest.builder()
                .url("v1/store/industry")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray list = com.alibaba.fastjson.JSON
                                .parseObject(response).getJSONArray("data");
                        int errorCode = com.alibaba.fastjson.JSON
                                .parseObject(response).getInteger("errorCode");
                        if (errorCode == 0 && list != null) {
                            industries.clear();
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                com.alibaba.fastjson.JSONObject object = list.getJSONObject(i);
                                NameCodePair entity = new NameCodePair();
                                entity.itemType = 36;
                                entity.name = object.getString("name");
                                entity.code = object.getInteger("id");
                                industries.add(entity);
                            }
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Builds a new dialog, adapter and listener each time over the shared industries list; a tap
     * reaches onItemSelected, which dismisses this dialog through the industryDialog field.
     */
    private void showIndustryDialog() {
        industryDialog = DialogUtils.showBottomDialog(getContext(), R.layout.industry_selection_popupwindow, 0.75f);
        industryRecycler = industryDialog.findViewById(R.id.rv_industry);
        View cancel = industryDialog.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                industryDialog.dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        industryRecycler.setLayoutManager(manager);
        industryAdapter = new IndustryAdapter(industries);
        industryRecycler.setAdapter(industryAdapter);
        industryTouchListener = new ItemClickListener();
        industryRecycler.addOnItemTouchListener(industryTouchListener);
        industryTouchListener.setListener(this);
    }

    /**
     * On errorCode 0 with data, the status first decides the layout (2 shows the read-only view, 0
     * shows the reason), then every field is prefilled whatever the status, and the four images
     * are loaded from their server paths.
     */
    private void loadApplyStatus() {
        ApiRequest.builder()
                .url("v1/store/getApplyStatus")
                .params("token", token)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = com.alibaba.fastjson.JSON
                                .parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON
                                    .parseObject(response).getJSONObject("data");
                            if (data != null) {
                                String shopLogo = data.getString("store_logo");
                                String store_name = data.getString("store_name");
                                String real_name = data.getString("real_name");
                                String mobile = data.getString("mobile");
                                int industry = data.getInteger("industry");
                                String idcardFront = data.getString("idcard_front");
                                String idcardBack = data.getString("idcard_back");
                                String store_license = data.getString("store_license");
                                int province = data.getInteger("province");
                                int city = data.getInteger("city");
                                int area = data.getInteger("area");
                                String address = data.getString("address");
                                double longitude = data.getDouble("longitude");
                                double latitude = data.getDouble("latitude");
                                data.getString("create_time");
                                data.getString("review_time");
                                int status = data.getInteger("status");
                                String reason = data.getString("reason");
                                applyStatus = status;
                                if (status == 2) {
                                    mTvStatue.setVisibility(View.VISIBLE);
                                    mTvStatue.setText("审核中");
                                    mNotEditRootLayout.setVisibility(View.VISIBLE);
                                    mEditRootLayout.setVisibility(View.GONE);
                                } else if (status == 0) { //失败
                                    mTvStatue.setVisibility(View.VISIBLE);
                                    mTvStatue.setText("原因: " + reason);
                                }
                                storeLogo = shopLogo;
                                SellerEnterDelegate.this.idcardFront = idcardFront;
                                SellerEnterDelegate.this.idcardBack = idcardBack;
                                SellerEnterDelegate.this.storeLicense = store_license;
                                // Prefilled coordinates go into both pairs, so the
                                // detailed-address dialog opens without picking a region again and
                                // a resubmit sends the same position.
                                savedLatitude = currentLatitude = latitude;
                                savedLongitude = currentLongitude = longitude;
                                provinceId = province;
                                cityId = city;
                                areaId = area;
                                SellerEnterDelegate.this.address = address;
                                mEtRealName.setText(real_name);
                                mEtShopPhone.setText(mobile);
                                mTvDetailsLocation.setText(address);
                                mETShopName.setText(store_name);
                                industryId = industry;
                                // Resolving ids to names reads three asset files, so it runs on a
                                // new thread; each lookup takes the first node whose id equals the
                                // saved id, for example province 5 gives the name of the first
                                // province node with id 5, and message 0 then refreshes the region
                                // label through handler3.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String json1 = AssetReader.readAsset(activity, "province.json");
                                        String json2 = AssetReader.readAsset(activity, "city.json");
                                        String json3 = AssetReader.readAsset(activity, "area.json");
                                        JSONArray provinceNodes = com.alibaba.fastjson.JSON.parseObject(json1).getJSONArray("data");
                                        JSONArray cityNodes = com.alibaba.fastjson.JSON.parseObject(json2).getJSONArray("data");
                                        JSONArray areaNodes = com.alibaba.fastjson.JSON.parseObject(json3).getJSONArray("data");

                                        if (provinceNodes != null) {
                                            int size = provinceNodes.size();
                                            for (int i = 0; i < size; i++) {
                                                com.alibaba.fastjson.JSONObject node = provinceNodes.getJSONObject(i);
                                                int id = node.getInteger("id");
                                                if (province == id) {
                                                    provinceName = node.getString("name");
                                                    break;
                                                }
                                            }
                                        }
                                        if (cityNodes != null) {
                                            int size = cityNodes.size();
                                            for (int i = 0; i < size; i++) {
                                                com.alibaba.fastjson.JSONObject node = cityNodes.getJSONObject(i);
                                                int id = node.getInteger("id");
                                                if (city == id) {
                                                    cityName = node.getString("name");
                                                    break;
                                                }
                                            }
                                        }
                                        if (areaNodes != null) {
                                            int size = areaNodes.size();
                                            for (int i = 0; i < size; i++) {
                                                com.alibaba.fastjson.JSONObject node = areaNodes.getJSONObject(i);
                                                int id = node.getInteger("id");
                                                if (area == id) {
                                                    areaName = node.getString("name");
                                                    break;
                                                }
                                            }
                                        }
                                        handler3.sendEmptyMessage(0);
                                    }
                                }).start();

                                // 加载店铺logo
                                if (!shopLogo.contains("http")) {
                                    shopLogo = "https://www.mall.example/files/" + shopLogo;
                                }
                                com.bumptech.glide.Glide.with(activity).load(shopLogo)
                                        .apply(glideOptions)
                                        .into(mIVShopLogo);
                                // 加载身份证正面照
                                mRLAdimissionIdcard.setVisibility(View.GONE);
                                mIvAdmissionIdcard.setVisibility(View.VISIBLE);
                                if (!idcardFront.contains("http")) {
                                    idcardFront = "https://www.mall.example/files/" + idcardFront;
                                }
                                com.bumptech.glide.Glide.with(activity).load(idcardFront)
                                        .apply(glideOptions)
                                        .into(mIvAdmissionIdcard);
                                // 加载身份证反面照
                                mRlAdmisssionIdcardBack.setVisibility(View.GONE);
                                mIvAdmissionIdcardBack.setVisibility(View.VISIBLE);
                                if (!idcardBack.contains("http")) {
                                    idcardBack = "https://www.mall.example/files/" + idcardBack;
                                }
                                com.bumptech.glide.Glide.with(activity).load(idcardBack)
                                        .apply(glideOptions)
                                        .into(mIvAdmissionIdcardBack);
                                // 加载营业执照
                                mRlAdmissionLincese.setVisibility(View.GONE);
                                mIvAdmissionLicense.setVisibility(View.VISIBLE);
                                if (!store_license.contains("http")) {
                                    store_license = "https://www.mall.example/files/" + store_license;
                                }
                                com.bumptech.glide.Glide.with(activity).load(store_license)
                                        .apply(glideOptions)
                                        .into(mIvAdmissionLicense);
                                // 从行业列表中找出对应的行业名称
                                if (industries != null) {
                                    int size = industries.size();
                                    for (int i = 0; i < size; i++) {
                                        NameCodePair entity = industries.get(i);
                                        if (entity.code == industry) {
                                            mTvUserIndustry.setText(entity.name.toString());
                                            break;
                                        }
                                    }
                                }
                            }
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
                        ToastUtil.showToast(activity, "网络连接异常,请检查网络状态");
                    }
                })
                .build()
                .get();
    }

    /**
     * The level parameter names the list being loaded and pid is the parent's id: level 1 only
     * stores provinces, while levels 2 and 3 fill the city and area RecyclerViews of the open
     * region dialog. Example: tapping a province with id 7 reports level 2, and onAreaSelected
     * calls loadDistricts(2, 7) to show that province's cities.
     */
    private void loadDistricts(int level, int pid) {
        ApiRequest.builder().url("v1/map/district")
                .params("level", level)
                .params("pid", pid)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        switch (level) {
                            case 1:
                                provinceItems = new AreaConverter().setJsonData(response).convert();
                                break;
                            case 2:
                                // cityRecycler is assigned only when the region dialog opens, so
                                // level 2 relies on onShopLocationClick having run first.
                                cityItems = new AreaConverter().setJsonData(response).convert();
                                SelectProvinceCityAreaAdapter cityAdapter = new SelectProvinceCityAreaAdapter(cityItems);
                                cityRecycler.setAdapter(cityAdapter);
                                // The previous city listener is replaced, so one tap fires once.
                                if (cityTouchListener != null) {
                                    cityRecycler.removeOnItemTouchListener(cityTouchListener);
                                }
                                cityTouchListener = new AreaClickListener();
                                cityTouchListener.setListener(SellerEnterDelegate.this);
                                cityRecycler.addOnItemTouchListener(cityTouchListener);
                                break;
                            case 3:
                                // The area adapter goes into the field so that a later province
                                // change can clear its rows in onAreaSelected.
                                areaItems = new AreaConverter().setJsonData(response).convert();
                                areaAdapter = new SelectProvinceCityAreaAdapter(areaItems);
                                areaRecycler.setAdapter(areaAdapter);
                                if (areaTouchListener != null) {
                                    areaRecycler.removeOnItemTouchListener(areaTouchListener);
                                }
                                areaTouchListener = new AreaClickListener();
                                areaTouchListener.setListener(SellerEnterDelegate.this);
                                areaRecycler.addOnItemTouchListener(areaTouchListener);
                                break;
                        }
                    }
                })
                .build().get();
    }

    /**
     * Called by the industry dialog's listener with the tapped entry's name and code; the id
     * becomes the industry parameter on submit.
     */
    @Override
    public void onItemSelected(String name, int id) {
        mTvUserIndustry.setText(name);
        industryId = id;
        industryDialog.dismiss();
    }

    /**
     * Uploads with the token; on errorCode 0, the first converted item's PATH goes into the field
     * chosen by type and is loaded into the given view, using the same relative-path prefix rule
     * as the prefill. A null conversion result returns without any message, while a nonzero
     * errorCode, an error or a failure shows a retry toast.
     */
    private void uploadImage(File file, AppCompatImageView imageView, int type) {
        LogUtil.logError("SellerEnterDelegate", "file.length()====" + file.length());
        ApiRequest.builder()
                .url("v1/common/upImage")
                .params("token", token)
                .file(file)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = com.alibaba.fastjson.JSON
                                .parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            ArrayList<MultipleItemEntity> items = new ImageDataConverter()
                                    .setJsonData(response)
                                    .convert();
                            if (items == null) {
                                return;
                            }
                            // Type codes match the picker handlers: 0 shop logo, 1 ID front, 2 ID
                            // back, 3 business license.
                            switch (type) {
                                case 0:
                                    storeLogo = (String) items.get(0).getField(ProfileFields.PATH);
                                    com.bumptech.glide.Glide.with(activity)
                                            .load(storeLogo.contains("http") ? storeLogo
                                                    : "https://www.mall.example/files/" + storeLogo)
                                            .into(imageView);
                                    break;
                                case 1:
                                    idcardFront = (String) items.get(0).getField(ProfileFields.PATH);
                                    com.bumptech.glide.Glide.with(activity)
                                            .load(idcardFront.contains("http") ? idcardFront
                                                    : "https://www.mall.example/files/" + idcardFront)
                                            .into(imageView);
                                    break;
                                case 2:
                                    idcardBack = (String) items.get(0).getField(ProfileFields.PATH);
                                    com.bumptech.glide.Glide.with(activity)
                                            .load(idcardBack.contains("http") ? idcardBack
                                                    : "https://www.mall.example/files/" + idcardBack)
                                            .into(imageView);
                                    break;
                                case 3:
                                    storeLicense = (String) items.get(0).getField(ProfileFields.PATH);
                                    com.bumptech.glide.Glide.with(activity)
                                            .load(storeLicense.contains("http") ? storeLicense
                                                    : "https://www.mall.example/files/" + storeLicense)
                                            .into(imageView);
                                    break;
                            }
                        } else {
                            ToastUtil.showToast(activity, "图片上传失败,请重新上传!");
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "图片上传失败,请重新上传!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接异常,请重新上传!");
                    }
                })
                .build()
                .upload();
    }

    /**
     * The level identifies what was tapped: 2 a province, 3 a city, 4 an area. Picking a province
     * blanks the city and area labels and empties the area rows, and picking a city blanks the
     * area label. For levels 2 and 3, the tapped id becomes the parent for the next list, while
     * level 4 finishes the selection.
     */
    @Override
    public void onAreaSelected(int id, int level, String name, double lat, double lng) {
        switch (level) {
            case 2:
                provinceId = id;
                provinceName = name;
                provinceText.setText(provinceName);
                cityText.setText("");
                areaText.setText("");
                if (areaAdapter != null) {
                    List<MultipleItemEntity> data = areaAdapter.getData();
                    if (data != null) {
                        data.clear();
                        areaAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 3:
                cityId = id;
                cityName = name;
                provinceText.setText(provinceName);
                cityText.setText(cityName);
                areaText.setText("");
                break;
            case 4:
                areaId = id;
                areaName = name;
                provinceText.setText(provinceName);
                cityText.setText(cityName);
                areaText.setText(areaName);
                // The shop location label is built only once an area is chosen, by joining the
                // three dialog labels with no separator.
                mTvShopLocation.setText(provinceText.getText().toString() + cityText.getText().toString() + areaText.getText().toString());
                // The area item's coordinates become the saved pair that unlocks the
                // detailed-address dialog.
                savedLatitude = lat;
                savedLongitude = lng;
                regionDialog.dismiss();
                break;
        }
        // Levels 2 and 3 load the next list down with the tapped id as parent; level 4 has no
        // child list to load.
        if (level <= 3) {
            loadDistricts(level, id);
        }
    }

    /**
     * Picks a provider first, then checks both location permissions; only the coarse permission
     * decides whether requestLocation runs, while the fine result is only logged.
     */
    private void checkLocationPermission() {
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        chooseLocationProvider();
        boolean aLocation = ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean bLocation = ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LogUtil.logDebug("SellerEnterDelegate", "粗略定位：" + aLocation + "精确定位：" + bLocation);
        if (bLocation) {
            requestLocation();
        } else {
            ToastUtil.showToast(getContext(), "未获取定位权限");
        }
    }

    /**
     * Returns with no message when chooseLocationProvider found no enabled provider. A cached
     * last-known fix is used directly; without one, updates are requested at most every 30000 ms
     * and 500 m, and locationListener receives them.
     */
    private void requestLocation() {
        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean bLocation = ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (bLocation) {
            // 没有可用的定位提供者时无法定位
            if (locationProvider == null) {
                return;
            }
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location == null) {
                locationManager.requestLocationUpdates(locationProvider, 30000, 500, locationListener);
            } else {
                LogUtil.logDebug("SellerEnterDelegate", "获取上次的位置-经纬度：" + location.getLongitude() + "," + location.getLatitude());
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
            }
        } else {
            ToastUtil.showToast(getContext(), "未获取定位权限");
        }
    }

    /**
     * Only enabled providers are listed; GPS wins over network, and with neither available a toast
     * is shown and locationProvider keeps its previous value, which is null on first use.
     */
    private void chooseLocationProvider() {
        // 获取所有可用的位置提供器
        List<String> providerList = locationManager.getProviders(true);
        LogUtil.logDebug("SellerEnterDelegate", "位置提供者包含：" + providerList.toString());
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
            LogUtil.logDebug("SellerEnterDelegate", "定位方式：" + locationProvider);
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
            LogUtil.logDebug("SellerEnterDelegate", "定位方式：" + locationProvider);
        } else {
            ToastUtil.showToast(getContext(), "没有可用的定位提供者");
        }
    }

    private String locationProvider = null;
    /**
     * Every fix overwrites the current coordinates sent by submitApply; the other callbacks are
     * no-ops, and onDestroy unregisters this listener.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            // 更新当前设备的位置信息
            LogUtil.logDebug("SellerEnterDelegate", "监视地理位置变化-经纬度：" + location.getLongitude() + "," + location.getLatitude());
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(@NonNull String s) {

        }

        @Override
        public void onProviderDisabled(@NonNull String s) {

        }
    };
}
