/*
 * Drives the profile editing screen. When the view is set up, it reads the stored token, requests
 * the member record and fills the form; if that request errors or fails, it falls back to the
 * cached PersonalInfo values. Tapping the avatar registers an ON_CROP callback and then asks for
 * camera and storage permission; the cropped image is shown, compressed and uploaded, and the path
 * the server returns is kept in avatarUrl. The gender, birthday and location pickers write into
 * fields, and the genderSet, birthdaySet and locationSet flags stop a picker from opening once the
 * server has reported that value. The location picker lists provinces from a bundled JSON asset,
 * filters cities from another asset on a worker thread that hands its result back through a
 * Handler, and fetches districts from the server. Saving checks the required fields in a fixed
 * order, posts all values with the three region ids, and then notifies the ProfileUpdateListener
 * and the HIDE_INFO callback.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.lifecycle.PageLifecycle;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.AreaClickListener;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.AreaConverter;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.AreaField;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.SelectProvinceCityAreaAdapter;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DateChecker;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.asset.AssetReader;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.photo.CropFlags;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.util.media.MediaFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * User profile editing page with a province, city and district picker.
 */
public class UserProfileDelegate extends StatusBarFragment
        implements PageLifecycle,
        AreaClickListener.OnAreaSelectedListener {

    /**
     * Shared by loadUserInfo and fillFromCache. Placeholder and error use the same drawable, so
     * the view shows that same image while loading, after a failed load, or when the model handed
     * to Glide is null.
     */
    private static final RequestOptions avatarOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.mipmap.data_addimage)
            .error(R.mipmap.data_addimage)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    /**
     * 0 means not chosen and blocks saving. 1 and 2 are the two values the gender dialog writes
     * and the only values that get a label. The server or cache can overwrite it with any integer,
     * and values other than 1 or 2 display as empty text with the hint.
     */
    private int gender = 0;
    /**
     * These flags lock the matching picker: each click handler does nothing while its flag is
     * true. Only loadUserInfo sets them, when the server record holds a gender of 1 or 2, any
     * birthday part, or any non-zero region id. fillFromCache leaves them as they are, so cached
     * values stay editable, and nothing here resets them to false.
     */
    private boolean genderSet = false;
    private boolean birthdaySet = false;
    private boolean locationSet = false;

    // User info
    private String avatarUrl;
    /**
     * Kept as strings, exactly as the birthday picker cut them or as the server sent them, and
     * posted as birth_year, birth_month and birth_day. They are separate from mTvBirthday, which
     * is the text that save validates.
     */
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    /**
     * Read from PersonalInfo in initView before loadUserInfo runs, because the info, upload and
     * update requests all send it as the token parameter.
     */
    private String token;

    // Bind the views
    @BindView(R.id.tv_title)
    AppCompatTextView mTitle = null;
    @BindView(R.id.iv_left_back)
    AppCompatImageView mIvBack = null;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvUserAvatar = null;
    @BindView(R.id.ed_nickname)
    AppCompatEditText mEdNickName = null;
    @BindView(R.id.et_realname)
    AppCompatEditText mEtRealName = null;
    @BindView(R.id.tv_phone)
    AppCompatTextView mTvPhone = null;
    @BindView(R.id.tv_gender)
    AppCompatTextView mTvGender = null;
    @BindView(R.id.tv_birthday)
    AppCompatTextView mTvBirthday = null;
    @BindView(R.id.rl_birthday_layout)
    RelativeLayout mRlBirthdayLayout = null;
    @BindView(R.id.tv_location)
    AppCompatTextView mTvLocatin = null;

    // Three levels of location
    private int provinceId = 0;
    /**
     * Together with provinceId above, these hold the chosen id at each level, and 0 means nothing
     * chosen. They are posted as strings on save even when 0, so a user who never opens the picker
     * sends "0" for all three.
     */
    private int cityId = 0;
    private int areaId = 0;
    /**
     * These point at the header labels of the most recently opened location dialog. Each call to
     * showLocationPicker rebinds them, and onAreaSelected writes the path chosen so far into them.
     */
    private AppCompatTextView tvSelectProvince;
    private AppCompatTextView tvSelectCity;
    private AppCompatTextView tvSelectArea;

    // The location picker dialog
    private AlertDialog locationDialog;
    // The initial data for the provincial list
    private ArrayList<MultipleItemEntity> provinceItems;
    /**
     * Replaced rather than cleared, both by onItemClick2 and by the handler. The adapter built in
     * setupCityList wraps whichever list is current at that moment.
     */
    private ArrayList<MultipleItemEntity> cityItems = new ArrayList<>();
    /**
     * Replaced with the converted server response in loadDistricts, then handed to a new adapter
     * by setupAreaList.
     */
    private ArrayList<MultipleItemEntity> areaItems = new ArrayList<>();
    // City list
    private RecyclerView recyclerViewCity;
    // District list
    private RecyclerView recyclerViewArea;
    // The adapter for the district list
    private SelectProvinceCityAreaAdapter areaAdapter;
    // The touch listeners currently attached to the city and district lists
    private AreaClickListener cityClickListener;
    private AreaClickListener areaClickListener;

    /**
     * Names matching the three ids. resolveLocationNames fills them from the assets and
     * onAreaSelected fills them from the tapped row. They are never reset, so a lookup that finds
     * no match keeps the earlier name.
     */
    private String provinceName;
    private String cityName;
    private String areaName;

    @OnClick(R.id.iv_left_back)
    void onClickBackListener() {
        // Leaves the page through the fragment delegate without posting anything.
        getFragmentDelegate().pop();
    }

    @OnClick(R.id.iv_avatar)
    void onGetUserAvatarClick() {
        // A static field, so the value is visible to any code that reads it after this tap and
        // stays set after this page is gone.
        CropFlags.cropSquare = 1;
        // Registered before requestCameraAndStorage so that the ON_CROP result has a receiver when
        // cropping finishes.
        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
            @Override
            public void executeCallback(Object resultUri) {
                // The registry hands the result over as Object and this callback casts it to Uri,
                // so any other type arriving under ON_CROP throws ClassCastException.
                uploadAvatar((Uri) resultUri);
            }

            public void uploadAvatar(Uri uri) {
                // Show the cropped avatar
                com.bumptech.glide.Glide.with(getContext())
                        .load(uri)
                        .into(mIvUserAvatar);
                // Upload the avatar
                File file = MediaFileUtils.compressBitmapToFile(
                        MediaFileUtils.decodeSampledBitmap(uri.getPath(), 200.0f),
                        90,
                        MediaFileUtils.cameraDir + "/lianyou",
                        "user_head.jpg"
                );
                // Sends the compressed file with the token to the image upload endpoint through
                // uploadFiles2. The preview was already set from the local Uri above, so the
                // avatar changes on screen even if this upload fails. Only avatarUrl records
                // whether the server holds a copy.
                ApiRequest.newBuilder()
                        .url("v1/common/upImage")
                        .addParam("token", token)
                        .setFile(file)
                        .onSuccess(new SuccessCallback() {
                            @Override
                            public void onSuccess(String body) {
                                // Only an errorCode of 0 counts as success. Any other code shows
                                // the failure toast and leaves avatarUrl as it was, and avatarUrl
                                // is the first thing save checks.
                                final int errorCode = com.alibaba.fastjson.JSON.parseObject(body).getInteger("errorCode");
                                if (errorCode == 0) {
                                    final List<MultipleItemEntity> dataList =
                                            new ImageDataConverter().setJsonData(body).convert();
                                    // On success, the PATH field of the first converted entity
                                    // becomes avatarUrl; a null list leaves avatarUrl unchanged.
                                    if (dataList != null) {
                                        avatarUrl = (String) dataList.get(0)
                                                .getField(ProfileFields.PATH);
                                    }
                                } else {
                                    ToastUtil.showToast(activity, "头像上传失败,请重新上传!");
                                }
                            }
                        })
                        .onError(new ErrorCallback() {
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtil.showToast(activity, "头像上传失败,请重新上传!");
                            }
                        })
                        .onFailure(new FailureCallback() {
                            @Override
                            public void onFailure() {
                                ToastUtil.showToast(activity, "头像上传失败,请重新上传!");
                            }
                        })
                        .build()
                        .uploadFiles2();
            }
        });
        // Asks for camera and storage access. onAttach passed this fragment to
        // setPermissionCallback, and the three onPermission methods below are its overrides.
        requestCameraAndStorage();
    }

    @OnClick(R.id.rl_gender_layout)
    void onGetGenderLayoutClick() {
        // Once the server has reported a gender of 1 or 2, the row does nothing, so the value can
        // be set only while it is still unknown.
        if (!genderSet) {
            // Builds a new full-width dialog anchored at the bottom on each tap. Each of its three
            // buttons dismisses it first, and only the two choice buttons change gender and the
            // label.
            final AlertDialog genderDialog =
                    DialogUtils.showFullWidthDialog(getContext(), R.layout.gender_selected_layout, Gravity.BOTTOM);
            genderDialog.findViewById(R.id.tv_gender_man).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    genderDialog.dismiss();
                    // Sets the value posted on save and the visible label in the same step.
                    gender = 1;
                    mTvGender.setText("男");
                }
            });
            genderDialog.findViewById(R.id.tv_gender_female).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    genderDialog.dismiss();
                    gender = 2;
                    mTvGender.setText("女");
                }
            });
            genderDialog.findViewById(R.id.tv_gender_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    genderDialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.rl_birthday_layout)
    void onGetBirthdayLayoutClick() {
        // Skipped once the server has supplied any birthday part, in the same way as the gender
        // row.
        if (!birthdaySet) {
            // The picked date is formatted with this pattern, so the text is always a four-digit
            // year, a two-digit month and a two-digit day joined by dashes. The fixed substring
            // offsets below rely on that layout.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Read before the picker is built so that the current text can preset it.
            final String strBirthday = mTvBirthday.getText().toString();

            final com.bigkoo.pickerview.f.b_2 timePicker =
                    new com.bigkoo.pickerview.b.a_2(activity, new com.bigkoo.pickerview.d.e() {
                        @Override
                        public void a(Date date, View v) {
                            String inputBirthday = sdf.format(date);
                            // In text shaped yyyy-MM-dd, the year is characters 0 to 3, the month
                            // 5 to 6 and the day 8 to 9, so each piece keeps its leading zero.
                            birthYear = inputBirthday.substring(0, 4);
                            birthMonth = inputBirthday.substring(5, 7);
                            birthDay = inputBirthday.substring(8, 10);
                            mTvBirthday.setText(inputBirthday);
                        }
                    })
                            .a(getResources().getColor(R.color.app_color))
                            .b(getResources().getColor(R.color.app_color))
                            .a();


            // An empty text leaves the picker at its own starting date. Otherwise the text is
            // parsed with the same offsets, so it must keep the yyyy-MM-dd layout with a two-digit
            // month and day.
            if (!TextUtils.isEmpty(strBirthday)) {
                final Integer year = Integer.valueOf(strBirthday.substring(0, 4));
                final Integer month = Integer.valueOf(strBirthday.substring(5, 7));
                final Integer day = Integer.valueOf(strBirthday.substring(8, 10));
                LogUtil.logDebug("UserProfileDelegate", "year:-->" + year);
                LogUtil.logDebug("UserProfileDelegate", "month:-->" + month);
                LogUtil.logDebug("UserProfileDelegate", "day:-->" + day);
                final Calendar calendar = Calendar.getInstance();
                // Calendar months start at 0, so a displayed month of 07 becomes 6 here.
                calendar.set(year, month - 1, day);
                timePicker.a(calendar);
            }
            timePicker.c();
        }
    }

    @OnClick(R.id.tv_location)
    void onSetLocation() {
        // Guarded by locationSet, which loadUserInfo sets when the server already holds any
        // non-zero region id.
        if (!locationSet) {
            showLocationPicker();
        }
    }

    private void showLocationPicker() {
        // Each tap builds a new dialog and replaces the field, so onAreaSelected and the list
        // setup methods always act on the latest dialog.
        locationDialog = DialogUtils.showBottomDialog(activity, R.layout.select_province_city_area_layout, 0.6f);

        tvSelectProvince = locationDialog.findViewById(R.id.tv_select_province);
        tvSelectCity = locationDialog.findViewById(R.id.tv_select_city);
        tvSelectArea = locationDialog.findViewById(R.id.tv_select_area);

        final RecyclerView provinceRecyclerView =
                locationDialog.findViewById(R.id.recycler_view_province);
        recyclerViewCity = locationDialog.findViewById(R.id.recycler_view_city);
        recyclerViewArea = locationDialog.findViewById(R.id.recycler_view_area);
        provinceRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewArea.setLayoutManager(new LinearLayoutManager(activity));
        // Province rows come from provinceItems, which initView parsed once, so this list needs no
        // request.
        final SelectProvinceCityAreaAdapter provinceAdapter =
                new SelectProvinceCityAreaAdapter(provinceItems);
        provinceRecyclerView.setAdapter(provinceAdapter);
        // This listener is local and is attached once per dialog; onAreaSelected treats a tapped
        // row of level 2 as a province.
        final AreaClickListener clickListener = new AreaClickListener();
        clickListener.setListener(this);
        provinceRecyclerView.addOnItemTouchListener(clickListener);
    }

    @OnClick(R.id.ll_phone_edit_layout)
    void onPhoneEditLayoutClick() {

    }

    @OnClick(R.id.rl_get_location_layout)
    void onGetLocationLayoutClick() {

    }

    @OnClick(R.id.tv_save)
    void onSaveClickListener() {
        // Trimmed, so a name made only of spaces counts as empty.
        final String inputNickName = mEdNickName.getText().toString().trim();
        final String inputRealName = mEtRealName.getText().toString().trim();
        final String inputBirthday = mTvBirthday.getText().toString().trim();
        // Checks run in this order and stop at the first gap with a single toast: avatar path,
        // nickname, real name, gender, then birthday text. The region is not required.
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastUtil.showToast(activity, "请先选择头像!");
        } else if (TextUtils.isEmpty(inputNickName)) {
            ToastUtil.showToast(activity, "请填写昵称!");
        } else if (TextUtils.isEmpty(inputRealName)) {
            ToastUtil.showToast(activity, "请填写真实姓名!");
        } else if (gender == 0) {
            ToastUtil.showToast(activity, "请选择性别!");
        } else if (TextUtils.isEmpty(inputBirthday)) {
            ToastUtil.showToast(activity, "请选择出生日期!");
        } else {
            // Today's date is built for DateChecker from android.text.format.Time. Months there
            // are zero-based, hence the +1, and the parts are not zero-padded, so a month index of
            // 2 with day 5 gives year-3-5.
            final Time time = new Time();
            time.setToNow();
            final String birthday = time.year + "-" + (time.month + 1) + "-" + time.monthDay;
            // An invalid date stops the save before any request is made. The birthday posted below
            // comes from the three fields, not from this text.
            if (!DateChecker.isValidBirthday(inputBirthday, birthday)) {
                ToastUtil.showToast(activity, "请输入正确的出生日期!");
                return;
            }
            // Post the data
            ApiRequest.newBuilder()
                    .url("v1/member/update")
                    .addParam("avatar", avatarUrl)
                    .addParam("nickname", inputNickName)
                    .addParam("realname", inputRealName)
                    .addParam("gender", gender)
                    .addParam("birth_year", birthYear)
                    .addParam("birth_month", birthMonth)
                    .addParam("birth_day", birthDay)
                    .addParam("token", token)
                    .addParam("province", provinceId+"")
                    .addParam("city", cityId+"")
                    .addParam("area", areaId+"")
                    .onSuccess(new SuccessCallback() {
                        @Override
                        public void onSuccess(String body) {
                            // The body is parsed for errorCode and msg; msg is shown only when the
                            // code is not 0.
                            final int errorCode = com.alibaba.fastjson.JSON.parseObject(body).getInteger("errorCode");
                            final String responseMsg = com.alibaba.fastjson.JSON.parseObject(body).getString("msg");
                            // On success, the listener receives the new nickname and avatar path,
                            // HIDE_INFO runs with true and the page pops. The return skips the
                            // false notification below.
                            if (errorCode == 0) {
                                // Set through setCallback; a page opened without a listener still
                                // saves but tells no one.
                                if (callback != null) {
                                    callback.updateUserInfo(inputNickName, avatarUrl);
                                }
                                // Close the bottom info
                                final EventCallback eventCallback =
                                        CallbackRegistry.getInstance()
                                                .getCallback(CallbackType.HIDE_INFO);
                                if (eventCallback != null) {
                                    eventCallback.executeCallback(true);
                                }
                                ToastUtil.showToast(activity, "保存成功!");
                                getFragmentDelegate().pop();
                                return;
                            } else {
                                ToastUtil.showToast(activity, responseMsg);
                            } // if
                            // Reached only for a non-zero errorCode, after the server message is
                            // shown. Network errors and failures below only show a toast and do
                            // not run HIDE_INFO.
                            final EventCallback eventCallback =
                                    CallbackRegistry.getInstance()
                                            .getCallback(CallbackType.HIDE_INFO);
                            if (eventCallback != null) {
                                eventCallback.executeCallback(false);
                            }
                        }
                    })
                    .onError(new ErrorCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            ToastUtil.showToast(activity, "网络异常,请稍后再试!");
                        }
                    })
                    .onFailure(new FailureCallback() {
                        @Override
                        public void onFailure() {
                            ToastUtil.showToast(activity, "网络开小差了,请稍后再试!");
                        }
                    })
                    .build()
                    .post();
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_user_profile;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Done in onAttach, so it is in place before initView or any click runs.
        setPermissionCallback(this);
    }

    @Override
    public void onPermissionNeverAskAgain() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View root) {
        // The token must be read first, because loadUserInfo sends it straight away.
        token = PersonalInfo.getInstance().getToken();
        loadUserInfo();
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(getText(R.string.edit_personal_info));
        mIvBack.setVisibility(View.VISIBLE);
        // Parsed once per view creation. showLocationPicker reuses this list for every dialog,
        // while city and district lists are loaded on each pick.
        final String strProvinces = AssetReader.readAsset(activity, "province.json");
        provinceItems = new AreaConverter().setJsonData(strProvinces).convert();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setStatusBarTransparent();
    }

    @Override
    public void onPermissionDenied() {
        releasePage();
    }

    /**
     * A refused permission only means no new avatar: the page and its fields stay as they are.
     */
    private void releasePage() {
    }

    @Override
    public void onPermissionGranted() {
    }

    /**
     * Load user info
     */
    private void loadUserInfo() {
        // Fetches the member record once per view creation. A reply with a non-zero errorCode or
        // no data object leaves the form untouched and does not fall back to the cache; only
        // network errors and failures do.
        ApiRequest.newBuilder()
                .url("v1/member/info")
                .addParam("token", token)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String body) {
                        final com.alibaba.fastjson.JSONObject info = com.alibaba.fastjson.JSON.parseObject(body).getJSONObject("data");
                        final int sucess = com.alibaba.fastjson.JSON.parseObject(body).getInteger("errorCode");
                        if (sucess == 0 && info != null) {
                            final String mNickname = info.getString("nickname");
                            final String mRealname = info.getString("realname");
                            mEdNickName.setText(mNickname);
                            mEtRealName.setText(mRealname);
                            avatarUrl = info.getString("avatar");
                            gender = info.getInteger("gender");
                            birthYear = info.getString("birth_year");
                            birthMonth = info.getString("birth_month");
                            birthDay = info.getString("birth_day");
                            provinceId = info.getInteger("province");
                            cityId = info.getInteger("city");
                            areaId = info.getInteger("area");
                            String impAvatarUrl;
                            // The check for "http" also matches "https". A missing avatar is
                            // passed on as null. Any other value is treated as a relative path
                            // and gets the image host prefix.
                            if (avatarUrl == null || avatarUrl.contains("http")) {
                                impAvatarUrl = avatarUrl;
                            } else {
                                impAvatarUrl = "https://www.shop.example/images/" +
                                        avatarUrl;
                            } // if
                            com.bumptech.glide.Glide.with(activity)
                                    .load(impAvatarUrl)
                                    .apply(avatarOptions)
                                    .into(mIvUserAvatar);
                            // Only a gender of 1 or 2 locks the gender row. Any other value shows
                            // the hint and leaves the row selectable.
                            if (gender == 1) {
                                mTvGender.setText("男");
                                genderSet = true;
                            } else if (gender == 2) {
                                mTvGender.setText("女");
                                genderSet = true;
                            } else {
                                mTvGender.setText("");
                                mTvGender.setHint(getResources().getString(R.string.click_set));
                            } // if

                            // Judge birthday
                            if (TextUtils.isEmpty(birthYear) &&
                                    TextUtils.isEmpty(birthMonth) &&
                                    TextUtils.isEmpty(birthDay)) {
                                mTvBirthday.setText("");
                            } else {
                                // Any non-empty part counts as set. The parts are joined as sent,
                                // so the text keeps whatever padding the server used.
                                birthdaySet = true;
                                mTvBirthday.setText(birthYear + "-" + birthMonth + "-" + birthDay);
                            } // if

                            // Judge the location
                            if (provinceId != 0 || cityId != 0 || areaId != 0) {
                                // A single non-zero id is enough to lock the location row; its
                                // names are then looked up in the local assets.
                                locationSet = true;
                                resolveLocationNames();
                            } // if

                            // Get the phone number, masking its middle digits
                            String impPhone = info.getString("mobile");
                            if (impPhone != null) {
                                // Keeps the first three and last four digits of an eleven-digit
                                // run and masks the middle four, so 12345678901 becomes
                                // 123****8901. A value without such a run is shown unchanged.
                                impPhone = impPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                            } // if
                            mTvPhone.setText(impPhone);
                        } // if
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Fills the form from the cached profile before showing the toast; the
                        // lock flags are not set on this path.
                        fillFromCache();
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        fillFromCache();
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .get();
    }

    private void resolveLocationNames() {
        // Reads and parses all three assets on each call, then searches each level linearly for
        // the first entry whose id equals the stored id. The province, city and area ids are
        // looked up independently of one another.
        final String strProvinces = AssetReader.readAsset(activity, "province.json");
        final String strCities = AssetReader.readAsset(activity, "city.json");
        final String strAreas = AssetReader.readAsset(activity, "area.json");
        final com.alibaba.fastjson.JSONArray provinceArray = com.alibaba.fastjson.JSON.parseObject(strProvinces).getJSONArray("data");
        final com.alibaba.fastjson.JSONArray cityArray = com.alibaba.fastjson.JSON.parseObject(strCities).getJSONArray("data");
        final com.alibaba.fastjson.JSONArray areaArray = com.alibaba.fastjson.JSON.parseObject(strAreas).getJSONArray("data");

        if (provinceArray != null) {
            final int size = provinceArray.size();
            for (int i = 0; i < size; i++) {
                final com.alibaba.fastjson.JSONObject item = provinceArray.getJSONObject(i);
                final int id = item.getInteger("id");
                if (provinceId == id) {
                    provinceName = item.getString("name");
                    break;
                } // if
            }
        } // if
        if (cityArray != null) {
            final int size = cityArray.size();
            for (int i = 0; i < size; i++) {
                final com.alibaba.fastjson.JSONObject item = cityArray.getJSONObject(i);
                final int id = item.getInteger("id");
                if (cityId == id) {
                    cityName = item.getString("name");
                    break;
                } // if
            }
        } // if

        if (areaArray != null) {
            final int size = areaArray.size();
            for (int i = 0; i < size; i++) {
                final com.alibaba.fastjson.JSONObject item = areaArray.getJSONObject(i);
                final int id = item.getInteger("id");
                if (areaId == id) {
                    areaName = item.getString("name");
                    break;
                } // if
            }
        } // if

        // The label changes only if at least one name was found. Found names are joined with no
        // separator, and missing ones count as empty.
        if (!TextUtils.isEmpty(provinceName) || !TextUtils.isEmpty(cityName) || !TextUtils.isEmpty(areaName)) {
            mTvLocatin.setText((provinceName == null ? "" : provinceName)
                    + (cityName == null ? "" : cityName) + (areaName == null ? "" : areaName));
        } // if
    }

    /**
     * Fallback used when loadUserInfo cannot reach the server. It applies the same display rules
     * as the success path but neither sets the lock flags nor reads the region ids, so the
     * location row keeps what it showed.
     */
    private void fillFromCache() {
        final PersonalInfo personalInfo = PersonalInfo.getInstance();
        if (personalInfo != null) {
            avatarUrl = personalInfo.getAvatar();
            final String nickname = personalInfo.getNickname();
            final String realname = personalInfo.getRealname();
            gender = personalInfo.getGender();
            birthYear = personalInfo.getBirthYear();
            birthMonth = personalInfo.getBirthMonth();
            birthDay = personalInfo.getBirthDay();

            String impAvatarUrl = avatarUrl;
            // Same prefix rule as in loadUserInfo: a value containing http is used as is, a
            // relative path gets the image host prefix, and null stays null.
            if (avatarUrl != null && !avatarUrl.contains("http")) {
                impAvatarUrl = "https://www.shop.example/images/" + impAvatarUrl;
            }
            com.bumptech.glide.Glide.with(activity)
                    .load(impAvatarUrl)
                    .apply(avatarOptions)
                    .into(mIvUserAvatar);
            mEdNickName.setText(nickname);
            mEtRealName.setText(realname);

            if (gender == 1) {
                mTvGender.setText("男");
            } else if (gender == 2) {
                mTvGender.setText("女");
            } else {
                mTvGender.setText("");
                mTvGender.setHint(getResources().getString(R.string.click_set));
            }

            if (TextUtils.isEmpty(birthYear) && TextUtils.isEmpty(birthMonth) && TextUtils.isEmpty(birthDay)) {
                mTvBirthday.setText("");
            } else {
                mTvBirthday.setText(birthYear + "-" + birthMonth + "-" + birthDay);
            }
            String impPhone = personalInfo.getMobile();
            if (impPhone != null) {
                impPhone = impPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            mTvPhone.setText(impPhone);
        }
    }

    /**
     * The listener is told the saved nickname and avatar path after a successful update.
     */
    public void setCallback(ProfileUpdateListener callback) {
        this.callback = callback;
    }

    private ProfileUpdateListener callback;

    @Override
    public void onAreaSelected(int id, int level, String name, double lng, double lat) {
        // The level of the tapped row picks the branch: 2 is a province, 3 a city and 4 a
        // district, and any other level is ignored. Each branch rewrites the lower headers, so the
        // dialog never shows a child of an earlier parent.
        switch (level) {
            case 2:
                provinceId = id;
                provinceName = name;
                tvSelectProvince.setText(provinceName);
                tvSelectCity.setText("");
                tvSelectArea.setText("");
                // Null until the first district list is built. Clearing its data removes the
                // districts of the previous city, since a new province makes them stale.
                if (areaAdapter != null) {
                    List<MultipleItemEntity> data = areaAdapter.getData();
                    if (data != null) {
                        data.clear();
                        areaAdapter.notifyDataSetChanged();
                    }
                }
                // Cities come from the local asset on a worker thread, whereas districts come from
                // the server.
                onItemClick2(id);
                break;
            case 3:
                cityId = id;
                cityName = name;
                tvSelectProvince.setText(provinceName);
                tvSelectCity.setText(cityName);
                tvSelectArea.setText("");
                // Requests the districts whose parent is this city; the reply replaces areaItems
                // and builds a new district list.
                loadDistricts(3, id);
                break;
            case 4:
                areaId = id;
                areaName = name;
                tvSelectProvince.setText(provinceName);
                tvSelectCity.setText(cityName);
                tvSelectArea.setText(areaName);
                // The label is built from the three headers, so it is the province, city and
                // district names joined with no separator.
                mTvLocatin.setText(tvSelectProvince.getText().toString() +
                        tvSelectCity.getText().toString() + tvSelectArea.getText().toString());
                // Closing the dialog ends this pick. Reopening the row builds a fresh dialog,
                // while the ids and names kept here remain until the next choice.
                locationDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. The city worker uses it to get back onto that thread before any
     * view is touched.
     */
    private Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 carries the province the worker searched, and a result for a province
                    // that is no longer selected is dropped. For example, if province 11 and then
                    // 12 are tapped and the thread for 11 finishes last, its arg1 of 11 differs
                    // from provinceId 12, so the list for 12 stays.
                    if (msg.arg1 == provinceId) {
                        cityItems = (ArrayList<MultipleItemEntity>) msg.obj;
                        setupCityList();
                    }
                    break;
                case 2:
                    // Rebuilds the district list from the current areaItems.
                    setupAreaList();
                    break;
            }
        }
    };

    /**
     * Click on a province to show a list of cities in that province.
     *
     * @param parentId The id of the province clicked
     */
    private void onItemClick2(final int parentId) {
        // The worker fills its own list and hands it to the handler, which keeps it only if the
        // province is still the selected one.
        cityItems = new ArrayList<>();
        // Each province tap starts its own thread that reads and parses the whole city asset, so
        // several can run at once; the handler check decides which result is shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MultipleItemEntity> items = new ArrayList<>();
                final String strCities = AssetReader.readAsset(activity, "city.json");
                final com.alibaba.fastjson.JSONArray citiesArray = com.alibaba.fastjson.JSON.parseObject(strCities).getJSONArray("data");
                if (citiesArray != null) {
                    final int size = citiesArray.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            final com.alibaba.fastjson.JSONObject item = citiesArray.getJSONObject(i);
                            final int pId = item.getInteger("pid");
                            // Keeps only the rows whose pid equals the tapped province id, and
                            // copies every field of a matching row into the entity.
                            if (pId == parentId) {
                                final int id = item.getInteger("id");
                                final String name = item.getString("name");
                                final int level = item.getInteger("level");
                                final double lng = item.getDouble("lng");
                                final double lat = item.getDouble("lat");
                                final String adcode = item.getString("adcode");

                                final MultipleItemEntity data =
                                        MultipleItemEntity.builder()
                                                .setItemType(60)
                                                .setField(AreaField.ID, id)
                                                .setField(AreaField.NAME, name)
                                                .setField(AreaField.PID, pId)
                                                .setField(AreaField.LEVEL, level)
                                                .setField(AreaField.LNG, lng)
                                                .setField(AreaField.LAT, lat)
                                                .setField(AreaField.ADCODE, adcode)
                                                .build();

                                items.add(data);
                            }
                        }
                    }
                }
                // The list travels as msg.obj with the province id in arg1, so the worker writes
                // no field or view itself.
                handler4.obtainMessage(1, parentId, 0, items).sendToTarget();
            }
        }).start();
    }

    /**
     * Load data for a city or County
     *
     * @param level The level of the district
     * @param pid   The id of the parent region
     */
    private void loadDistricts(final int level, final int pid) {
        // Districts come from the server by level and parent id. Errors and failures only show a
        // toast and leave the current district list in place.
        ApiRequest.newBuilder()
                .url("v1/map/district")
                .addParam("level", level)
                .addParam("pid", pid)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Only level 3 replies are handled; a request made with any other level
                        // gets a reply that is ignored.
                        if (level == 3) {
                            areaItems = new AreaConverter().setJsonData(response).convert();
                            setupAreaList();
                        }
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态");
                    }
                })
                .build()
                .get();
    }

    /**
     * A new adapter is attached on every call and the previous touch listener is replaced.
     */
    private void setupCityList() {
        final SelectProvinceCityAreaAdapter adapter =
                new SelectProvinceCityAreaAdapter(cityItems);
        recyclerViewCity.setAdapter(adapter);

        // RecyclerView keeps every touch listener added to it. Without removing the old one, each
        // new province would add another listener and a single city tap would reach onAreaSelected
        // several times.
        if (cityClickListener != null) {
            recyclerViewCity.removeOnItemTouchListener(cityClickListener);
        }
        cityClickListener = new AreaClickListener();
        cityClickListener.setListener(this);
        recyclerViewCity.addOnItemTouchListener(cityClickListener);
    }

    private void setupAreaList() {
        // Uses the same replace-then-attach pattern as setupCityList. The adapter is kept in a
        // field so that a later province pick can clear its data.
        areaAdapter = new SelectProvinceCityAreaAdapter(areaItems);
        recyclerViewArea.setAdapter(areaAdapter);

        if (areaClickListener != null) {
            recyclerViewArea.removeOnItemTouchListener(areaClickListener);
        }
        areaClickListener = new AreaClickListener();
        areaClickListener.setListener(this);
        recyclerViewArea.addOnItemTouchListener(areaClickListener);
    }
}
