/*
 * Lets a seller edit their store: the logo, the ID card and business license photos, the district,
 * the detailed address with coordinates, the industry and the shop name, and then posts them.
 * initView starts three requests: the industry list, the store's current record and the province
 * list. The form is filled from the store record, and the district names are resolved from bundled
 * asset JSON on a worker thread, which hands them to a Handler for display. Each photo tap
 * registers an ON_CROP callback, and the cropped file is compressed, uploaded and its returned
 * path kept by image kind. District picks flow between onAreaSelected and loadDistricts, and
 * submit checks the required fields and the review status before onWithdraw posts the form.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.lifecycle.PageLifecycle;
import velvilin.dalralio.com.velvilin.delegate.urls.ArgumentKey;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.list.PersonalListItem;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ImageDataConverter;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ProfileFields;
import velvilin.dalralio.com.velvilin.ec.main.personal.settings.PrivacyDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.GpsUtils;
import velvilin.dalralio.com.velvilin.ec.util.asset.AssetReader;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides being a page, the fragment receives district taps through OnAreaSelectedListener and
 * industry taps through OnItemSelectedListener. It also receives permission results, because
 * initView passes itself to setPermissionCallback.
 */
public class SellerEditDelegate extends StatusBarFragment implements
        PageLifecycle,
        AreaClickListener.OnAreaSelectedListener,
        ItemClickListener.OnItemSelectedListener {
    /**
     * Province entries from the level 1 district request. onShopLocationClick returns at once
     * while this is null or empty, so the district dialog cannot open before that request has
     * succeeded.
     */
    private ArrayList<MultipleItemEntity> provinceItems;
    /**
     * City and area entries, replaced each time a province or city is picked. Each new list gets
     * its own adapter in loadDistricts.
     */
    private ArrayList<MultipleItemEntity> cityItems;
    private ArrayList<MultipleItemEntity> areaItems;
    /**
     * Recyclers of the district dialog most recently opened, kept in fields because the level 2
     * and 3 responses in loadDistricts attach their adapters here. They are assigned only in
     * onShopLocationClick, so those responses rely on the dialog having been opened.
     */
    private RecyclerView cityRecyclerView;
    private RecyclerView areaRecyclerView;
    /**
     * Adapter of the current area list, kept so that picking a new province can empty the areas
     * that belonged to the previous province.
     */
    private SelectProvinceCityAreaAdapter areaAdapter;
    /**
     * Touch listeners now attached to the city and area lists. Each reload removes the old one
     * before adding a new one, so a single tap is reported once.
     */
    private AreaClickListener cityTouchListener, areaTouchListener;
    /**
     * Coordinates sent on submit. They are first set from the store record, then overwritten by
     * the device location once the address dialog starts location.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Detailed address, taken from the store record and later from the address dialog's confirm
     * button. It is sent as the address parameter.
     */
    private String address;
    private AppCompatTextView tvSelectProvince;
    private AppCompatTextView tvSelectCity;
    private AppCompatTextView tvSelectArea;

    private LocationManager locationManager;
    private IndustryAdapter industryAdapter;
    private RecyclerView industryRecyclerView;
    private AlertDialog industryDialog;
    private AlertDialog addressDialog;
    private ItemClickListener industryTouchListener;
    /**
     * Session token read once in initView and sent with the store info, upload and submit
     * requests. It stays null when PersonalInfo returns no instance.
     */
    private String token;
    /**
     * Server path of the store logo, from the store record or from a type 0 upload. Submit refuses
     * to post while it is empty.
     */
    private String storeLogoUrl;
    /**
     * Ids sent on submit. The three district ids first come from the store record and then from
     * picks in the district dialog. industryId stays 0 until onItemSelected sets it.
     */
    private int provinceId;
    private int industryId;
    /**
     * District names joined into the shop location text. They are filled either by the asset
     * lookup in loadStoreInfo or by onAreaSelected.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    private int cityId;
    private int areaId;

    /**
     * Glide options for the logo loaded from the store record: fit inside the view, show the
     * portrait image while loading and on error, cache everything on disk, and no fade. Logos
     * loaded after an upload do not apply them.
     */
    private static final com.bumptech.glide.request.RequestOptions portraitOptions = new com.bumptech.glide.request.RequestOptions().fitCenter()
            .placeholder(R.mipmap.person_portrait)
            .error(R.mipmap.person_portrait)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
    final List<PersonalListItem> listItems = new ArrayList<>();
    @BindView(R.id.iv_back)
    AppCompatImageView mIvBack = null;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    /**
     * Two roots switched by review status. The edit form shows by default, and the other root
     * replaces it when the store record reports status 2.
     */
    @BindView(R.id.rl_enter_root)
    RelativeLayout mEditRootLayout = null;
    @BindView(R.id.rl_enter_payment_state)
    RelativeLayout mNotEditRootLayout = null;
    //准入资质
    @BindView(R.id.rl_admission_qualification)
    RelativeLayout mRLAdimissionIdcard = null;
    @BindView(R.id.iv_admission_idcard)
    AppCompatImageView mIvAdmissionIdcard = null;

    @BindView(R.id.rl_admission_qualification_idcard_back)
    RelativeLayout mRlAdmisssionIdcardBack = null;
    @BindView(R.id.iv_admission_idcard_back)
    AppCompatImageView mIvAdmissionIdcardBack = null;

    @BindView(R.id.iv_admission_license)
    AppCompatImageView mIvAdmissionLicense = null;
    @BindView(R.id.rl_admission_license)
    RelativeLayout mRlAdmissionLincese = null;
    //基本信息
    @BindView(R.id.iv_shop_logo)
    AppCompatImageView mIVShopLogo = null;
    @BindView(R.id.et_enter_username)
    AppCompatEditText mEtUserName = null;
    @BindView(R.id.et_enter_realname)
    AppCompatEditText mEtRealName = null;
    @BindView(R.id.et_new_phone)
    AppCompatEditText mEtShopPhone = null;
    @BindView(R.id.tv_district)
    AppCompatTextView mTvShopLocation = null;
    @BindView(R.id.tv_location)
    AppCompatTextView mTvDetailsLocation = null;
    @BindView(R.id.et_mailbox)
    AppCompatEditText mETDoorNumber = null;
    @BindView(R.id.et_shop_name)
    AppCompatEditText mETShopName = null;
    @BindView(R.id.tv_professional_name)
    AppCompatTextView mTvUserIndustry = null;
    @BindView(R.id.tv_status_name)
    AppCompatTextView mTvStatue = null;
    /**
     * Industry choices. loadIndustries fills this at start, or the industry tap fills it on
     * demand, and showIndustryDialog hands it to a new IndustryAdapter each time.
     */
    final ArrayList<NameCodePair> industryItems = new ArrayList<>();
    @BindView(R.id.et_business_hours)
    AppCompatEditText mETShopTime = null;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit = null;
    @BindView(R.id.cb_read_merchantenter_agreement)
    CheckBox mCheckBox = null;

    /**
     * Calls the SELLER_ENTER callback with false, when one is registered, before popping the page.
     * onBackPressedSupport does the same for the system back key, so both exits report alike.
     */
    @OnClick(R.id.iv_back)
    void onBackClickListener() {
        final EventCallback deliver = CallbackRegistry.getInstance()
                .getCallback(CallbackType.SELLER_ENTER);
        if (deliver != null) {
            deliver.executeCallback(false);
        }
        getSupportDelegate().pop();
    }

    //身份证正面
    @OnClick(R.id.rl_admission_qualification)
    void onAdmissionIdcard() {
        // The handler is registered under ON_CROP before requestCameraAndStorage, so it is in
        // place when the cropped image's Uri is delivered. Each photo tap registers its own
        // handler, which tells the result which view and upload type to use.
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object args) {
                onCropped((Uri) args);
            }

            public void onCropped(Uri uri) {
                // The placeholder is swapped for the image view straight away, before the upload
                // has finished.
                mIvAdmissionIdcard.setVisibility(View.VISIBLE);
                mRLAdimissionIdcard.setVisibility(View.GONE);
                final String path = uri.getPath();
                // The cropped file is decoded with a sample bound of 800 and written as a JPEG at
                // quality 100 under the upload photos directory, with a fixed name for this image
                // kind. It is then uploaded as type 1.
                File file = MediaFileUtils.compressBitmapToFile(MediaFileUtils.decodeSampledBitmap(path,
                        800), 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "idcard" + ".jpg");
                uploadImage(file, mIvAdmissionIdcard, 1);
            }
        });
        requestCameraAndStorage();
    }

    /**
     * Tapping the ID front image that is already shown runs the same capture and upload as the
     * placeholder tap, so the photo can be replaced.
     */
    @OnClick(R.id.iv_admission_idcard)
    void onIdcardClick() {
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object args) {
                onCropped((Uri) args);
            }

            public void onCropped(Uri uri) {
                mIvAdmissionIdcard.setVisibility(View.VISIBLE);
                mRLAdimissionIdcard.setVisibility(View.GONE);

                final String path = uri.getPath();
                File file = MediaFileUtils.compressBitmapToFile(MediaFileUtils.decodeSampledBitmap(path,
                        800), 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "idcard" + ".jpg");
                uploadImage(file, mIvAdmissionIdcard, 1);
            }
        });
        requestCameraAndStorage();
    }

    //身份证反面
    @OnClick(R.id.rl_admission_qualification_idcard_back)
    void onAdmisssionIdcardBack() {
        // ID back: the same flow as the front, but it writes idcard_back.jpg and uploads as type 2
        // into the back image view.
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object args) {
                onCropped((Uri) args);
            }

            public void onCropped(Uri uri) {
                mIvAdmissionIdcardBack.setVisibility(View.VISIBLE);
                mRlAdmisssionIdcardBack.setVisibility(View.GONE);
                final String path = uri.getPath();
                LogUtil.logError("SellerEnterDelegate", path.getBytes().toString());
                File file = MediaFileUtils.compressBitmapToFile(MediaFileUtils.decodeSampledBitmap(path,
                        800), 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "idcard_back" + ".jpg");
                uploadImage(file, mIvAdmissionIdcardBack, 2);
            }
        });
        requestCameraAndStorage();
    }

    /**
     * Replacing the back photo by tapping its image takes the same steps as the placeholder tap
     * above.
     */
    @OnClick(R.id.iv_admission_idcard_back)
    void onIdcardBackClick() {
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object args) {
                onCropped((Uri) args);
            }

            public void onCropped(Uri uri) {
                mIvAdmissionIdcardBack.setVisibility(View.VISIBLE);
                mRlAdmisssionIdcardBack.setVisibility(View.GONE);
                File file = MediaFileUtils.compressBitmapToFile(MediaFileUtils.decodeSampledBitmap(uri.getPath(),
                        800), 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "idcard_back" + ".jpg");
                uploadImage(file, mIvAdmissionIdcardBack, 2);
            }
        });
        requestCameraAndStorage();
    }

    //营业执照
    @OnClick(R.id.iv_admission_license)
    void onLicenseClick() {
        // Business license: the file is license.jpg and the upload type is 3. The placeholder tap
        // below does the same.
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object args) {
                onCropped((Uri) args);
            }

            public void onCropped(Uri uri) {
                mIvAdmissionLicense.setVisibility(View.VISIBLE);
                mRlAdmissionLincese.setVisibility(View.GONE);
                File file = MediaFileUtils.compressBitmapToFile(MediaFileUtils.decodeSampledBitmap(uri.getPath(),
                        800), 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "license" + ".jpg");
                uploadImage(file, mIvAdmissionLicense, 3);
            }
        });
        requestCameraAndStorage();
    }

    @OnClick(R.id.rl_admission_license)
    void onAdmissionLincese() {
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object args) {
                onCropped((Uri) args);
            }

            public void onCropped(Uri uri) {
                mIvAdmissionLicense.setVisibility(View.VISIBLE);
                mRlAdmissionLincese.setVisibility(View.GONE);
                File file = MediaFileUtils.compressBitmapToFile(MediaFileUtils.decodeSampledBitmap(uri.getPath(),
                        800), 100, MediaFileUtils.uploadPhotosDir + "/velvilin", "license" + ".jpg");
                uploadImage(file, mIvAdmissionLicense, 3);
            }
        });
        requestCameraAndStorage();
    }

    @OnClick(R.id.iv_shop_logo)
    void onStartGetShopLogoClick() {
        // The logo is the only image that sets cropSquare to 1 before registering. Its file is
        // decoded with the smaller bound of 400, saved at quality 90 as shop_logo.jpg and uploaded
        // as type 0. No placeholder is swapped, because the logo view stays visible.
        CropFlags.cropSquare = 1;
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object args) {
                onCropped((Uri) args);
            }

            public void onCropped(Uri uri) {
                String path = uri.getPath();
                File file = MediaFileUtils.compressBitmapToFile(MediaFileUtils.decodeSampledBitmap(path,
                        400), 90, MediaFileUtils.uploadPhotosDir + "/velvilin", "shop_logo" + ".jpg");
                uploadImage(file, mIVShopLogo, 0);
            }
        });
        requestCameraAndStorage();
    }

    /**
     * Opens the bottom district dialog at 0.75 of the screen with only the province list filled.
     * The city and area lists get adapters later, when a pick makes loadDistricts fetch the next
     * level.
     */
    @OnClick(R.id.rl_shop_district)
    void onShopLocationClick() {
        if (provinceItems == null || provinceItems.size() <= 0) {
            return;
        }
        // Each opening builds a fresh dialog and stores its views in the fields, replacing those
        // of any earlier dialog.
        addressDialog = DialogUtils.showBottomDialog(activity, R.layout.select_province_city_area_layout, 0.75f);
        tvSelectProvince = addressDialog.findViewById(R.id.tv_select_province);
        tvSelectCity = addressDialog.findViewById(R.id.tv_select_city);
        tvSelectArea = addressDialog.findViewById(R.id.tv_select_area);

        RecyclerView provinceRecycler = addressDialog.findViewById(R.id.recycler_view_province);
        cityRecyclerView = addressDialog.findViewById(R.id.recycler_view_city);
        areaRecyclerView = addressDialog.findViewById(R.id.recycler_view_area);

        provinceRecycler.setLayoutManager(new LinearLayoutManager(activity));
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SelectProvinceCityAreaAdapter adapter = new SelectProvinceCityAreaAdapter(provinceItems);
        provinceRecycler.setAdapter(adapter);
        // Province taps go to onAreaSelected with level 2, which stores the province and then
        // loads its cities.
        AreaClickListener areaClickListener = new AreaClickListener();
        areaClickListener.setListener(this);
        provinceRecycler.addOnItemTouchListener(areaClickListener);

    }

    @OnClick(R.id.rl_location)
    void onDetailsLocationClick() {
        // savedLatitude and savedLongitude serve as the gate. They are nonzero only after a store
        // record with coordinates or an area pick, so 0.0 in either one shows the toast asking to
        // choose the district first.
        if (savedLatitude != 0.0D && savedLongitude != 0.0D) {
            // Location starts before the dialog opens, so currentLatitude and currentLongitude can
            // be refreshed while the address is being typed.
            startLocation();
            final AlertDialog dialog = DialogUtils.showFullWidthDialog(getActivity(), R.layout.address_info_layout, Gravity.CENTER);
            AppCompatEditText text = dialog.findViewById(R.id.et_address);
            // Prefills the dialog with the address already held.
            if (!address.isEmpty()) {
                text.setText(address);
            }
            dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only confirm stores the edited text. Cancel leaves the earlier address and
                    // its label unchanged.
                    address = text.getText().toString();
                    mTvDetailsLocation.setText(address);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            ToastUtil.showToast(activity, "请先选择省市区!");
        }

    }

    @OnClick(R.id.rl_choice_trade)
    void onGetIndusryClick() {
        // Uses the cached list when loadIndustries has already filled it. Otherwise it fetches the
        // list here and shows the dialog only if errorCode is 0, so a failed fetch opens nothing.
        if (industryItems.size() == 0) {
            ApiRequest.newBuilder()
                    .url("v1/store/industry")
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            final JSONArray array = JSON.parseObject(response).getJSONArray("data");
                            int errorCode = JSON.parseObject(response).getInteger("errorCode");
                            if (errorCode == 0) {
                                if (array != null) {
                                    industryItems.clear();
                                    for (int i = 0; i < array.size(); i++) {
                                        final JSONObject item = array.getJSONObject(i);
                                        final NameCodePair data = new NameCodePair();
                                        // Each entry gets item type 36, the same as the entries
                                        // built in loadIndustries.
                                        data.itemType = 36;
                                        data.name = item.getString("name");
                                        data.code = item.getInteger("id");
                                        industryItems.add(data);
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

    // Shows the province/city/area names once they have been resolved on the worker thread
    @SuppressLint("HandlerLeak")
    private Handler locationHandler = new Handler() {
        // The handler is built with no Looper argument, so it runs on the looper of the thread
        // that constructs the fragment. Message 0 is the only one acted on. The null check skips
        // the update once the view is no longer bound.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mTvShopLocation != null) {
                    mTvShopLocation.setText(provinceName + cityName + areaName);
                }
            }
        }
    };

    @OnClick(R.id.btnSubmit)
    void onSubmitClickListener() {
        // ClickThrottle drops taps that come too soon after the last one, so a double tap posts
        // once. The empty-field check runs before the review check, so an incomplete form that is
        // under review gets the incomplete message. status is still -1 until the store record
        // arrives, and submit is allowed then.
        if (ClickThrottle.isIntervalElapsed()) {
            String district = mTvShopLocation.getText().toString();
            String location = mTvDetailsLocation.getText().toString();
            String shopName = mETShopName.getText().toString();
            String professionalName = mTvUserIndustry.getText().toString();
            // Four values must be non-empty: the logo path, the district text, the detailed
            // address text and the shop name.
            if (TextUtils.isEmpty(storeLogoUrl) || TextUtils.isEmpty(district) || TextUtils.isEmpty(location) || TextUtils.isEmpty(shopName)) {
                ToastUtil.showToast(activity, "请先完善信息,再提交!");
            } else if (status == 2) {
                ToastUtil.showToast(activity, "正在审核中，请勿重复提交!");
            } else {
                onWithdraw(shopName);
            }
        }
    }

    /**
     * Opens the agreement page in PrivacyDelegate with a fixed URL and title, started for a result
     * with request code 1.
     */
    @OnClick(R.id.tv_read_enter_agreement)
    void onClickInfomation() {
        final Bundle args = new Bundle();
        args.putString(ArgumentKey.URL.name(), "https://www.shop-portal.example/mobile/Agreement/xieyi.html");
        args.putString("delegate_title", getString(R.string.velvilin_app_seller_enter_infomation_title));
        final PrivacyDelegate delegate = new PrivacyDelegate();
        delegate.setArguments(args);
        getSupportDelegate().startForResult(delegate, 1);
    }

    /**
     * Posts the whole form in one request. The coordinates are sent as decimal strings from the
     * current location values. The district and industry ids are sent as ints, and industryId is 0
     * if no industry was picked.
     */
    private void onWithdraw(String shopName) {
        ApiRequest.newBuilder()
                .url("v1/store/storeInfoEdit")
                .activity(activity)
                .param("token", token)
                .param("store_logo", storeLogoUrl)
                .param("store_name", shopName)
                .param("province", provinceId)
                .param("industry", industryId)
                .param("city", cityId)
                .param("area", areaId)
                .param("address", address)
                .param("longitude", Double.valueOf(currentLongitude).toString())
                .param("latitude", Double.valueOf(currentLatitude).toString())
                .success((response) -> handleSubmitResult(response))
                .error((code, msg) -> showNetworkTimeout(code, msg))
                .failure(() -> showNetworkError())
                .build()
                .post();
    }

    /**
     * An errorCode of 0 stores 1 under the seller-enter agree preference, shows the success toast
     * and closes the page. Any other code shows the server's msg. A body that parses to null gets
     * the timeout message.
     */
    private void handleSubmitResult(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        if (jsonObject != null) {
            final int errorCode = jsonObject.getInteger("errorCode");
            final String msg = jsonObject.getString("msg");
            if (errorCode == 0) {
                PreferenceUtil.setString("is_velvilin_app_seller_enter_agree", "1");
                ToastUtil.showToast(activity, "申请提交成功,请耐心等候!");
                getSupportDelegate().pop();
            } else {
                ToastUtil.showToast(activity, msg);
            }
        } else {
            ToastUtil.showToast(activity, "网络连接超时,请稍后再试!");
        }

    }

    /**
     * Error callback: shows the server's msg followed by the timeout text. The code argument is
     * not read.
     */
    private void showNetworkTimeout(int code, String msg) {
        ToastUtil.showToast(activity, msg + "网络连接超时,请稍后再试!");
    }

    private void showNetworkError() {
        ToastUtil.showToast(activity, "网络异常,请稍后再试!");
    }


    /**
     * Back key: reports false to the SELLER_ENTER callback just as the back arrow does, then
     * leaves the default back handling to the parent.
     */
    @Override
    public boolean onBackPressedSupport() {
        final EventCallback deliver = CallbackRegistry.getInstance()
                .getCallback(CallbackType.SELLER_ENTER);
        if (deliver != null) {
            deliver.executeCallback(false);
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        // Removes locationListener so the manager stops sending fixes after the page is gone.
        // locationManager is set only after startLocation has run, which explains the null check.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * The three permission results are ignored in this class. The photo and location flows proceed
     * only through the crop callback and the permission checks in startLocation.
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
        return R.layout.delegate_seller_edit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // The token is read before the requests below because loadStoreInfo and the later uploads
        // send it.
        setPermissionCallback(this);
        setStatusBarTransparent();
        GpsUtils.promptEnableGps(activity);
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.merchant_modify));
        // Starts in edit mode, and loadStoreInfo may switch to the read-only root.
        // loadDistricts(1, -1) fetches the top level, with -1 as the parent id of the provinces.
        mNotEditRootLayout.setVisibility(View.GONE);
        mEditRootLayout.setVisibility(View.VISIBLE);
        PersonalInfo personalInfo = PersonalInfo.getInstance();
        if (personalInfo != null) {
            token = personalInfo.getToken();
        }
        loadLocalData();
        loadIndustries();
        loadStoreInfo();
        loadDistricts(1, -1);
        // Resets the agreement flag to 0 on each opening, so it reads 1 only after a successful
        // submit during this visit.
        PreferenceUtil.setString("is_velvilin_app_seller_enter_agree", "0");
    }

    /**
     * Nothing of this page is kept on the device: the store, industries and districts all come
     * from the requests started next in initView.
     */
    private void loadLocalData() {
    }

    /**
     * Prefetches industries so the industry tap can use the cache. A nonzero errorCode leaves the
     * list as it was.
     */
    private void loadIndustries() {
        ApiRequest.newBuilder()
                .url("v1/store/industry")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray array = JSON.parseObject(response).getJSONArray("data");
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            if (array != null) {
                                industryItems.clear();
                                for (int i = 0; i < array.size(); i++) {
                                    final JSONObject item = array.getJSONObject(i);
                                    final NameCodePair data = new NameCodePair();
                                    data.itemType = 36;
                                    data.name = item.getString("name");
                                    data.code = item.getInteger("id");
                                    industryItems.add(data);
                                }
                            }
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Builds a new bottom dialog each time, at 0.75 of the screen, with a fresh adapter and touch
     * listener over industryItems. Picks arrive in onItemSelected, which also dismisses the
     * dialog. Cancel only dismisses it.
     */
    private void showIndustryDialog() {
        industryDialog = DialogUtils.showBottomDialog(getContext(), R.layout.industry_selection_popupwindow, 0.75f);
        industryRecyclerView = industryDialog.findViewById(R.id.rv_industry);
        industryDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                industryDialog.dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        industryRecyclerView.setLayoutManager(manager);
        industryAdapter = new IndustryAdapter(industryItems);
        industryRecyclerView.setAdapter(industryAdapter);
        industryTouchListener = new ItemClickListener();
        industryRecyclerView.addOnItemTouchListener(industryTouchListener);
        industryTouchListener.setListener(this);
    }

    /**
     * Fills the form from the store's own record. The district ids and the address are stored
     * before the worker thread starts, because that thread reads the ids.
     */
    private void loadStoreInfo() {
        ApiRequest.newBuilder()
                .url("v1/store/selfInfo")
                .param("token", token)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            JSONObject data = JSON.parseObject(response).getJSONObject("data");
                            if (data != null) {
                                final String shop_logo = data.getString("store_logo");
                                final String storeName = data.getString("store_name");
                                final int status = data.getInteger("status");
                                final String mobile = data.getString("mobile");
                                data.getString("money");

                                // Ids and address are written to the fields and not just to
                                // locals, so that submit sends them unchanged if the user picks
                                // nothing new.
                                provinceId = data.getInteger("province");
                                cityId = data.getInteger("city");
                                areaId = data.getInteger("area");
                                address = data.getString("address");
                                data.getString("collect_store");
                                data.getString("clinch_order_count");
                                double longitude = data.getDouble("longitude");
                                double latitude = data.getDouble("latitude");

                                SellerEditDelegate.this.status = status;
                                // Status 2 shows the status label with the review text and swaps
                                // to the read-only root. Status 0 hides the label. Any other value
                                // leaves the label as the layout set it.
                                if (status == 2) {
                                    mTvStatue.setVisibility(View.VISIBLE);
                                    mTvStatue.setText("审核中");
                                    mNotEditRootLayout.setVisibility(View.VISIBLE);
                                    mEditRootLayout.setVisibility(View.GONE);
                                } else if (status == 0) {
                                    mTvStatue.setVisibility(View.GONE);
                                }
                                storeLogoUrl = shop_logo;
                                // Both coordinate pairs get the stored values. For a store with
                                // coordinates, this passes the address dialog's gate and is also
                                // what submit sends until a new fix arrives.
                                savedLatitude = latitude;
                                currentLatitude = latitude;
                                savedLongitude = longitude;
                                currentLongitude = longitude;
                                mEtShopPhone.setText(mobile);
                                mTvDetailsLocation.setText(address);
                                mETShopName.setText(storeName);
                                // Reads the bundled province, city and area JSON off the main
                                // thread. Each data array is scanned for the first entry whose id
                                // matches, and the loop stops there. If there is no match, the
                                // name keeps its previous value. Example: provinceId 11 stops at
                                // the entry whose id is 11 and takes its name.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final String provinceStr = AssetReader.readAsset(activity, "province.json");
                                        final String cityStr = AssetReader.readAsset(activity, "city.json");
                                        final String areaStr = AssetReader.readAsset(activity, "area.json");
                                        JSONArray provinceResultArray = JSON.parseObject(provinceStr).getJSONArray("data");
                                        JSONArray cityResultArray = JSON.parseObject(cityStr).getJSONArray("data");
                                        JSONArray areaResultArray = JSON.parseObject(areaStr).getJSONArray("data");
                                        if (provinceResultArray != null) {
                                            int count = provinceResultArray.size();
                                            for (int i = 0; i < count; i++) {
                                                final JSONObject item = provinceResultArray.getJSONObject(i);
                                                int id = item.getInteger("id");
                                                if (provinceId == id) {
                                                    provinceName = item.getString("name");
                                                    break;
                                                }
                                            }
                                        }
                                        if (cityResultArray != null) {
                                            int count = cityResultArray.size();
                                            for (int i = 0; i < count; i++) {
                                                final JSONObject item = cityResultArray.getJSONObject(i);
                                                int id = item.getInteger("id");
                                                if (cityId == id) {
                                                    cityName = item.getString("name");
                                                    break;
                                                }
                                            }
                                        }
                                        if (areaResultArray != null) {
                                            int count = areaResultArray.size();
                                            for (int i = 0; i < count; i++) {
                                                final JSONObject item = areaResultArray.getJSONObject(i);
                                                int id = item.getInteger("id");
                                                if (areaId == id) {
                                                    areaName = item.getString("name");
                                                    break;
                                                }
                                            }
                                        }
                                        // Hands the display of the three names to locationHandler
                                        // instead of setting the text from this thread.
                                        locationHandler.sendEmptyMessage(0);
                                    }
                                }).start();

                                // A logo value that contains http is used as it is. Anything else,
                                // such as a bare file name, is appended to the server's files
                                // base.
                                final String imgUrl = shop_logo.contains("http") ? shop_logo : "https://www.shop-portal.example/files/" + shop_logo;
                                com.bumptech.glide.Glide.with(activity)
                                        .load(imgUrl)
                                        .apply(portraitOptions)
                                        .into(mIVShopLogo);
                                // An existing store is taken to already have its documents, so all
                                // three placeholders give way to their image views.
                                mRLAdimissionIdcard.setVisibility(View.GONE);
                                mIvAdmissionIdcard.setVisibility(View.VISIBLE);
                                mRlAdmisssionIdcardBack.setVisibility(View.GONE);
                                mIvAdmissionIdcardBack.setVisibility(View.VISIBLE);
                                mRlAdmissionLincese.setVisibility(View.GONE);
                                mIvAdmissionLicense.setVisibility(View.VISIBLE);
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
     * Coordinates of the stored store or of the picked area. They gate the address dialog and are
     * not sent on submit.
     */
    private double savedLatitude = 0.0;
    private double savedLongitude = 0.0;

    /**
     * Level 1 keeps the provinces for the dialog. Level 2 and 3 responses attach a new adapter and
     * listener to the open dialog's recyclers. parentId is the picked id, or -1 for provinces.
     * Example: picking a province with id 5 calls loadDistricts(2, 5), and the cities fill the
     * city list.
     */
    private void loadDistricts(final int level, int parentId) {
        ApiRequest.newBuilder()
                .url("v1/map/district")
                .param("level", level)
                .param("pid", parentId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        switch (level) {
                            case 1:
                                provinceItems = new AreaConverter().setJsonData(response).convert();
                                break;
                            case 2:
                                cityItems = new AreaConverter().setJsonData(response).convert();
                                SelectProvinceCityAreaAdapter adapter = new SelectProvinceCityAreaAdapter(cityItems);
                                cityRecyclerView.setAdapter(adapter);
                                // The previous listener is removed first, so one list never has
                                // two listeners that both report a tap.
                                if (cityTouchListener != null) {
                                    cityRecyclerView.removeOnItemTouchListener(cityTouchListener);
                                }
                                cityTouchListener = new AreaClickListener();
                                cityTouchListener.setListener(SellerEditDelegate.this);
                                cityRecyclerView.addOnItemTouchListener(cityTouchListener);
                                break;
                            case 3:
                                areaItems = new AreaConverter().setJsonData(response).convert();
                                areaAdapter = new SelectProvinceCityAreaAdapter(areaItems);
                                areaRecyclerView.setAdapter(areaAdapter);
                                if (areaTouchListener != null) {
                                    areaRecyclerView.removeOnItemTouchListener(areaTouchListener);
                                }
                                areaTouchListener = new AreaClickListener();
                                areaTouchListener.setListener(SellerEditDelegate.this);
                                areaRecyclerView.addOnItemTouchListener(areaTouchListener);
                            default:
                                break;

                        }

                    }
                })
                .build()
                .get();
    }

    /**
     * Review status from the store record, -1 until it arrives. Only 2 blocks submit.
     */
    private int status = -1;

    @Override
    public void onItemSelected(String data, int code) {
        mTvUserIndustry.setText(data);
        industryId = code;
        industryDialog.dismiss();
    }

    /**
     * Server paths of the three document photos, set by type in the upload callback.
     */
    private String idcardUrl;
    private String idcardBackUrl;
    private String licenseUrl;

    // type: 0 shop logo, 1 ID card front, 2 ID card back, 3 business license
    private void uploadImage(final File file, final AppCompatImageView imageView, final int type) {
        LogUtil.logError("SellerEnterDelegate", "file.length()====" + file.length());
        ApiRequest.newBuilder()
                .url("v1/common/upImage")
                .param("token", token)
                .file(file)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Only errorCode 0 reads the PATH field of the first converted entry. Any
                        // other code shows the failed-upload toast. Each case keeps the path in
                        // its own field and loads the full URL into the given view.
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            ArrayList<MultipleItemEntity> data = new ImageDataConverter().setJsonData(response).convert();
                            if (data != null) {
                                switch (type) {
                                    case 0:
                                        storeLogoUrl = (String) data.get(0).getField(ProfileFields.PATH);
                                        // Same http rule as the logo in loadStoreInfo. Example: a
                                        // path of a.jpg becomes the files base plus a.jpg, while a
                                        // path that already holds http is loaded unchanged.
                                        final String imgUrl = storeLogoUrl.contains("http") ? storeLogoUrl : "https://www.shop-portal.example/files/" + storeLogoUrl;
                                        com.bumptech.glide.Glide.with(activity)
                                                .load(imgUrl)
                                                .into(imageView);
                                        break;
                                    case 1:
                                        idcardUrl = (String) data.get(0).getField(ProfileFields.PATH);
                                        final String idcardStr = idcardUrl.contains("http") ? idcardUrl : "https://www.shop-portal.example/files/" + idcardUrl;
                                        com.bumptech.glide.Glide.with(activity)
                                                .load(idcardStr)
                                                .into(imageView);
                                        break;
                                    case 2:
                                        idcardBackUrl = (String) data.get(0).getField(ProfileFields.PATH);
                                        final String idcardBackStr = idcardBackUrl.contains("http") ? idcardBackUrl : "https://www.shop-portal.example/files/" + idcardBackUrl;
                                        com.bumptech.glide.Glide.with(activity)
                                                .load(idcardBackStr)
                                                .into(imageView);
                                        break;
                                    case 3:
                                        licenseUrl = (String) data.get(0).getField(ProfileFields.PATH);
                                        final String licenseStr = licenseUrl.contains("http") ? licenseUrl : "https://www.shop-portal.example/files/" + licenseUrl;
                                        com.bumptech.glide.Glide.with(activity)
                                                .load(licenseStr)
                                                .into(imageView);
                                }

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
                .uploadFiles2();

    }

    @Override
    public void onAreaSelected(int id, int level, String area, double latitude, double longitude) {
        switch (level) {
            case 2:
                provinceId = id;
                provinceName = area;
                tvSelectProvince.setText(provinceName);
                tvSelectCity.setText("");
                tvSelectArea.setText("");
                // A new province empties the area list so areas of the old province are not
                // offered. The city list is replaced by the load below.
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
                cityName = area;
                tvSelectProvince.setText(provinceName);
                tvSelectCity.setText(cityName);
                tvSelectArea.setText("");
                break;
            case 4:
                areaId = id;
                areaName = area;
                tvSelectProvince.setText(provinceName);
                tvSelectCity.setText(cityName);
                tvSelectArea.setText(areaName);
                // The shop location text is built from the three labels. The area's own
                // coordinates become the saved pair, which opens the address dialog's gate, and
                // then the district dialog closes.
                mTvShopLocation.setText(tvSelectProvince.getText().toString() + tvSelectCity.getText().toString() + tvSelectArea.getText().toString());
                savedLatitude = latitude;
                savedLongitude = longitude;
                addressDialog.dismiss();
                break;
            default:
                break;
        }
        // Levels 2 and 3 fetch the children of the picked id. Level 4 is the last and fetches
        // nothing.
        if (level <= 3) {
            loadDistricts(level, id);
        }
    }

    private void startLocation() {
        // Gets the system LocationManager and picks a provider. It then asks for a location only
        // if coarse location permission is granted. Without that permission, a toast reports it
        // and the current coordinates stay as they were.
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        chooseLocationProvider();
        boolean finePass = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarsePass = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LogUtil.logDebug("SellerEditDelegate", "粗略定位：" + finePass + "精确定位：" + coarsePass);
        if (coarsePass) {
            requestLocationUpdates();
        } else {
            ToastUtil.showToast(getContext(), "未获取定位权限");
        }
    }


    /**
     * Uses the last known fix when one exists. Otherwise it registers locationListener for updates
     * at most every 30000 ms and 500 m, and those keep updating the current coordinates until
     * onDestroy removes the listener.
     */
    private void requestLocationUpdates() {
        boolean finePass = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarsePass = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Location location = null;
        if (coarsePass) {
            // no provider available, already reported by chooseLocationProvider
            if (locationProvider == null) {
                return;
            }
            location = locationManager.getLastKnownLocation(locationProvider);
            if (location == null) {
                locationManager.requestLocationUpdates(locationProvider, 30000, 500, locationListener);
            } else {
                LogUtil.logDebug("SellerEditDelegate", "获取上次的位置-经纬度：" + location.getLongitude() + "," + location.getLatitude());
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
            }
        } else {
            ToastUtil.showToast(getContext(), "未获取定位权限");
        }
    }

    private void chooseLocationProvider() {
        // Only enabled providers are listed.
        List<String> providers = locationManager.getProviders(true);
        LogUtil.logDebug("SellerEditDelegate", "位置提供者包含：" + providers.toString());
        // GPS is preferred over network. If neither is enabled, a toast is shown and
        // locationProvider keeps its earlier value, which is null on first use and makes
        // requestLocationUpdates return.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
            LogUtil.logDebug("SellerEditDelegate", "定位方式：" + locationProvider);
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
            LogUtil.logDebug("SellerEditDelegate", "定位方式：" + locationProvider);
        } else {
            ToastUtil.showToast(getContext(), "没有可用的定位提供者");
        }
    }

    /**
     * Provider picked by chooseLocationProvider. It is null until one has been found.
     */
    private String locationProvider = null;
    /**
     * Each fix overwrites the coordinates that submit sends. The status and provider callbacks do
     * nothing.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            LogUtil.logDebug("SellerEditDelegate", "监视地理位置变化-经纬度：" + location.getLongitude() + "," + location.getLatitude());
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
