/*
 * Runs a screen for adding or editing a delivery address, with a bottom-sheet picker for province,
 * city and district. initView reads the mode and, when editing, the address to edit from the
 * fragment arguments, fills the form, and loads the province list from a bundled asset. In the
 * picker, a province tap filters city.json on a worker thread and hands the cities back through
 * handler2. A city tap fetches its districts from the server, and a district tap commits all three
 * ids and names to the fields that the save request sends. Saving checks the form, posts it,
 * reports through AddressCallback and pops the screen.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.address;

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
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.AreaClickListener;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.AreaConverter;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.AreaField;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.SelectProvinceCityAreaAdapter;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.PhoneUtils;
import velvilin.dalralio.com.velvilin.ec.util.asset.AssetReader;
import velvilin.dalralio.com.velvilin.ec.util.image.ViewUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class AddOrEditAddressDelegate extends StatusBarFragment implements AreaClickListener.OnAreaSelectedListener {

    /**
     * The view fields are injected by ButterKnife from the ids in their annotations and stay null
     * until binding has run.
     */
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvTitleBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_save)
    AppCompatTextView mTvSave = null;
    //*****选择收地址界面控件*************
    @BindView(R2.id.et_consignee_name)
    AppCompatEditText mEtConsigneeName = null;
    @BindView(R2.id.et_consignee_phone)
    AppCompatEditText mEtPhone = null;
    @BindView(R2.id.tv_full_address)
    AppCompatTextView mTvLoactaionAddress = null;
    @BindView(R2.id.et_distance_address)
    AppCompatEditText mEtDistanceAddress = null;//详细地址
    @BindView(R2.id.tv_set_default)
    AppCompatTextView mSetDefaultAddress = null;
    /**
     * The map is a field, so entries put during one save tap are still present on the next tap.
     */
    private WeakHashMap<String, Object> requestParams = new WeakHashMap<>();
    /**
     * The province, city and area ids and names hold the committed choice that save sends.
     * isDefault only ever holds 0 or 1.
     */
    private int editMode, addressId, userId, provinceId, cityId, areaId,isDefault = 0;
    private String token,apiPath,provinceName,cityName,areaName;
    /**
     * The picked values hold the province and city chosen in the open picker. They reach the
     * committed fields only when a district is tapped, so closing the dialog halfway leaves the
     * saved choice unchanged.
     */
    private int pickedProvinceId, pickedCityId;
    private String pickedProvinceName, pickedCityName;

    private MultipleItemEntity editEntity;
    private AddressCallback listener;

    //************************动态更新地址及map********************************

    private ArrayList<MultipleItemEntity> provinceList, cityList = new ArrayList<>(), areaList = new ArrayList<>();

    private RecyclerView cityRecycler, areaRecycler;
    private AppCompatTextView provinceText, cityText, areaText;
    private SelectProvinceCityAreaAdapter areaAdapter;
    private AreaClickListener cityTouchListener, areaTouchListener;
    private AlertDialog pickerDialog;
    /**
     * A Handler built without a Looper argument uses the looper of the thread that constructs the
     * fragment, so handleMessage runs there and not on the worker thread.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 carries the province id the worker filtered for. If the user picked
                    // province 11 and then 12 before the first worker finished, the message with
                    // arg1 11 no longer matches pickedProvinceId and its list is dropped.
                    if (msg.arg1 == pickedProvinceId) {
                        cityList = (ArrayList<MultipleItemEntity>) msg.obj;
                        showCityList();
                    }
                    break;
                // Message 2 rebuilds the area recycler from the current areaList without replacing
                // the list.
                case 2:
                    showAreaList();
                    break;
                default:
                    break;
            }

        }
    };
    //返回按钮
    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        getParentDelegate().pop();
    }



    @OnClick(R2.id.tv_save)
    void onSaveClickListener() {
    }

    @OnClick(R2.id.tv_set_default)
    void onSetDefaultAddressClickListener() {

        // Toggles between 0 and 1 and swaps the icon to match: pink for 1, gray for 0, the same
        // pairing initView uses when editing.
        if (isDefault == 0) {
            isDefault = 1;
            ViewUtils.setLeftDrawable(getContext(),mSetDefaultAddress, R.mipmap.setup_address_icon_pink,0);
        }else {
            isDefault = 0;

            ViewUtils.setLeftDrawable(getContext(),mSetDefaultAddress, R.mipmap.setup_address_icon_gray,0);

        }
    }

    @OnClick(R2.id.tv_save_address)
    void onClickSaveAddress() {
        // Only the phone is trimmed, so a name or address made only of spaces passes the emptiness
        // check below.
        String consigneeName = mEtConsigneeName.getText().toString();
        String phone = mEtPhone.getText().toString().trim();
        String location = mTvLoactaionAddress.getText().toString();
        String address = mEtDistanceAddress.getText().toString();

        // In add mode the location text is filled only by choosing a district in the picker, so a
        // new address cannot be saved until one is chosen.
        if (!TextUtils.isEmpty(consigneeName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(location) && !TextUtils.isEmpty(address)) {
            if (!PhoneUtils.isPhoneNumber(phone)) {
                ToastUtil.showToast(activity, "请输入正确的手机号码!");
                return;
            }
            // Mode 17 adds the address id so the edit request names its record. Without it the map
            // carries no id key from this call.
            if (editMode == 17) {//如果是编辑地址
                requestParams.put("id", addressId);
            }
            requestParams.put("token", token);
            requestParams.put("realname", consigneeName);
            requestParams.put("mobile", phone);
            // The ids come either from the last district choice in the picker or, if none was
            // made, from the entity loaded in initView.
            requestParams.put("province", provinceId);
            requestParams.put("city", cityId);
            requestParams.put("area", areaId);
            requestParams.put("address", address);
            requestParams.put("is_default", isDefault);

            ApiRequest.newBuilder()
                    .url(apiPath)
                    .context(activity)
                    .params(requestParams)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // An errorCode of 0 is treated as success; any other value shows the
                            // server's msg text instead.
                            int errorCode = JSON.parseObject(response).getInteger("errorCode");
                            if (errorCode == 0) {
                                // In edit mode the entity is rebuilt from the form and the
                                // committed names and passed back through onAddressAdded. In the
                                // other mode, onAddressUpdated is called with no data. Either way,
                                // listener must have been set through setPermissionCallback before
                                // a save succeeds.
                                if (editMode == 17) {

                                    MultipleItemEntity entity = MultipleItemEntity.builder()
                                            .setField(AddressField.ID, addressId)
                                            .setField(AddressField.UID, userId)
                                            .setField(AddressField.NAME, consigneeName)
                                            .setField(AddressField.TEL, phone)
                                            .setField(AddressField.PROVINCE_ID, provinceId)
                                            .setField(AddressField.CITY_ID, cityId)
                                            .setField(AddressField.AREA_ID, areaId)
                                            .setField(AddressField.PROVINCE_NAME, provinceName)
                                            .setField(AddressField.CITY_NAME, cityName)
                                            .setField(AddressField.AREA_NAME, areaName)
                                            .setField(AddressField.ADDRESS, address)
                                            .setField(AddressField.ISDEFAULT, isDefault)
                                            .build();
                                    //编辑地址成功，回传更新后的地址
                                    listener.onAddressAdded(entity);
                                }else {
                                    //新增地址成功回调
                                    listener.onAddressUpdated();
                                }
                                ToastUtil.showToast(activity, "保存成功!");
                                getParentDelegate().pop();
                            }else {
                                String result = JSON.parseObject(response).getString("msg");
                                ToastUtil.showToast(activity, result);
                            }
                        }
                    }).error(new ErrorCallback() {
                // A server-side error and a connection failure show different toasts, and neither
                // closes the screen.
                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");

                }
            }).failure(new FailureCallback() {
                @Override
                public void onFailure() {
                    ToastUtil.showToast(activity, "网络连接失败,请稍后再试!");
                }
            }).build().post();
        } else {
            ToastUtil.showToast(activity, "请先填写完整信息!");
        }
    }

    @OnClick(R2.id.tv_full_address)
    void onLocationAddressClick() {
        showRegionPicker();
    }

    @OnClick(R2.id.iv_mine_map_search)
    void onLocationMapClickListener() {
        showRegionPicker();
    }

    private void showRegionPicker() {


        // A new dialog is built on every call, and the text and recycler fields are pointed at its
        // views. Later picker callbacks therefore update only the newest dialog, while the picked
        // values from an earlier opening are kept.
        pickerDialog = DialogUtils.showBottomDialog(activity, R.layout.select_province_city_area_layout, 0.6f);
        provinceText = pickerDialog.findViewById(R.id.tv_select_province);
        cityText = pickerDialog.findViewById(R.id.tv_select_city);
        areaText = pickerDialog.findViewById(R.id.tv_select_area);

        RecyclerView provinceRecycler = pickerDialog.findViewById(R.id.recycler_view_province);
        cityRecycler = pickerDialog.findViewById(R.id.recycler_view_city);
        areaRecycler = pickerDialog.findViewById(R.id.recycler_view_area);
        provinceRecycler.setLayoutManager(new LinearLayoutManager(activity));
        cityRecycler.setLayoutManager(new LinearLayoutManager(activity));
        areaRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // Only the province recycler gets an adapter here; the city and area recyclers stay empty
        // until a province or city is tapped.
        SelectProvinceCityAreaAdapter adapter = new SelectProvinceCityAreaAdapter(provinceList);
        provinceRecycler.setAdapter(adapter);
        AreaClickListener areaClickListener = new AreaClickListener();
        areaClickListener.setListener(this);
        // The fragment itself is the listener, so taps in any of the three recyclers arrive in
        // onAreaSelected.
        provinceRecycler.addOnItemTouchListener(areaClickListener);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarTransparent();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_add_or_edit_address;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        token = PersonalInfo.getInstance().getToken();
        mTvSave.setText(getResources().getString(R.string.save));
        mTvSave.setVisibility(View.GONE);
        mIvTitleBack.setVisibility(View.VISIBLE);
        // The arguments must carry DELEGATE_TYPE. EDIT_ADDRESS is read in both modes but used only
        // when editing.
        editMode = getArguments().getInt("DELEGATE_TYPE");
        editEntity = getArguments().getParcelable("EDIT_ADDRESS");


        // Mode 16 sets the add title and the add path. Any other value takes the edit branch,
        // where editEntity must be present and its id fields are cast to int and its names to
        // String.
        if (editMode == 16) {
            mTvTitle.setText(getResources().getString(R.string.add_receiving_address));
            apiPath = "v1/address/add";

        } else {
            mTvTitle.setText(getResources().getString(R.string.edit_receiving_address));//如果是编辑界面显示编辑地址内容
            apiPath = "v1/address/edit";
            addressId = (int) editEntity.getField(AddressField.ID);
            mEtConsigneeName.setText(editEntity.getField(AddressField.NAME).toString());
            mEtPhone.setText(editEntity.getField(AddressField.TEL).toString());
            userId = (int) editEntity.getField(AddressField.UID);
            provinceName = (String) editEntity.getField(AddressField.PROVINCE_NAME);
            cityName = (String) editEntity.getField(AddressField.CITY_NAME);
            areaName = (String) editEntity.getField(AddressField.AREA_NAME);
            provinceId = (int) editEntity.getField(AddressField.PROVINCE_ID);
            cityId = (int) editEntity.getField(AddressField.CITY_ID);
            areaId = (int) editEntity.getField(AddressField.AREA_ID);
            // The names are joined with no separator, in the same form the picker writes when a
            // district is chosen.
            mTvLoactaionAddress.setText(provinceName+cityName+areaName);
            mEtDistanceAddress.setText(editEntity.getField(AddressField.ADDRESS).toString());
            isDefault = (int) editEntity.getField(AddressField.ISDEFAULT);
            if (isDefault == 1){//1表示默认收获地址
                ViewUtils.setLeftDrawable(getContext(),mSetDefaultAddress, R.mipmap.setup_address_icon_pink,0);
            }else {
                ViewUtils.setLeftDrawable(getContext(),mSetDefaultAddress, R.mipmap.setup_address_icon_gray,0);

            }

        }
        // The province asset is read and converted on the calling thread, unlike city.json, which
        // is read on a worker thread.
        String jsonData = AssetReader.readAsset(activity, "province.json");

        provinceList = new AreaConverter().setJsonData(jsonData).convert();

    }

    @Override
    public void onAreaSelected(int id, int level, String name, double lng, double lat) {

        // The level comes from the tapped row: 2 is a province, 3 a city and 4 a district.
        switch (level) {
            case 2:
                //省级菜单选择
                pickedProvinceId = id;
                pickedProvinceName = name;
                provinceText.setText(pickedProvinceName);
                cityText.setText("");
                areaText.setText("");
                // Clears the districts of a previously chosen city so they don't stay visible
                // under a new province. The city recycler keeps its old rows until message 1
                // replaces them.
                if (areaAdapter != null) {
                    List data = areaAdapter.getData();
                    if (data != null) {
                        data.clear();
                        areaAdapter.notifyDataSetChanged();
                    }
                }


                onItemClick2(id);
                break;
            case 3:
                //市级菜单选择
                pickedCityId = id;
                pickedCityName = name;
                provinceText.setText(pickedProvinceName);
                cityText.setText(pickedCityName);
                areaText.setText("");
                // Districts are fetched from the server by city id instead of from a local asset.
                loadDistricts(3, id);
                break;
            case 4:
                // Only a district tap copies the picked province and city into the committed
                // fields, together with the district itself.
                provinceId = pickedProvinceId;
                provinceName = pickedProvinceName;
                cityId = pickedCityId;
                cityName = pickedCityName;
                areaId = id;
                areaName = name;
                provinceText.setText(provinceName);
                cityText.setText(cityName);
                areaText.setText(areaName);
                mTvLoactaionAddress.setText(provinceText.getText().toString() + cityText.getText().toString() + areaText.getText().toString());
                pickerDialog.dismiss();
                break;
            default:
                break;

        }
    }

    // 从本地 city.json 中读取该省份下的城市
    private void onItemClick2(final int parentId) {
        // cityList is cleared on the calling thread before the worker starts. The worker keeps
        // only rows whose pid equals the chosen province id and posts them once as message 1 so
        // cityList is replaced and the city recycler rebuilt on the handler's thread.
        cityList.clear();
                // The whole city.json is read and parsed again on every province tap, off the
                // calling thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final ArrayList<MultipleItemEntity> list = new ArrayList<>();
                        String jsonData = AssetReader.readAsset(activity, "city.json");

                        JSONArray jsonArray = JSON.parseObject(jsonData).getJSONArray("data");
                        // A missing data array or one with no matching rows still posts an empty
                        // list, which clears the city recycler.
                        if (jsonArray != null) {
                            int size = jsonArray.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    int pid = jsonObject.getInteger("pid");
                                    if (pid == parentId) {

                                        int id = jsonObject.getInteger("id");
                                        String name = jsonObject.getString("name");
                                        int level = jsonObject.getInteger("level");
                                        double lng = jsonObject.getDouble("lng");
                                        double lat = jsonObject.getDouble("lat");

                                        String adcode = jsonObject.getString("adcode");
                                        // Each matching row becomes a MultipleItemEntity with the
                                        // same AreaField keys that AreaConverter's entities carry
                                        // for the adapter and click listener.
                                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                                .setItemType(60)
                                                .setField(AreaField.ID, id)
                                                .setField(AreaField.NAME, name)
                                                .setField(AreaField.PID, pid)
                                                .setField(AreaField.LEVEL, level)
                                                .setField(AreaField.LNG, lng)
                                                .setField(AreaField.LAT, lat)
                                                .setField(AreaField.ADCODE, adcode)
                                                .build();
                                        list.add(entity);
                                    }
                                }
                            }
                        }
                        // Packs what as 1, arg1 as the province id used for the stale check in
                        // handler2, and obj as the filtered list.
                        handler2.obtainMessage(1, parentId, 0, list).sendToTarget();
                    }
                }).start();

    }


    /**
     * The only call in this class passes level 3, and onSuccess ignores any other level. The
     * response goes through the same AreaConverter as the province asset, and the area recycler is
     * rebuilt inside the callback.
     */
    private void loadDistricts(final int level, int pid) {
        ApiRequest.newBuilder()
                .url("v1/map/district")
                .param("level", level)
                .param("pid", pid)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (level == 3) {
                            areaList = new AreaConverter().setJsonData(response).convert();
                            showAreaList();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error or failure the area list keeps whatever it held, so the
                        // districts may still show the earlier city's rows.
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态");
                    }
                })
                .build()
                .get();
    }


    private void showCityList() {
        // A fresh adapter is set for each list. The old touch listener is removed first, because
        // otherwise every earlier listener would also fire onAreaSelected for a single tap.
        SelectProvinceCityAreaAdapter adapter = new SelectProvinceCityAreaAdapter(cityList);
        cityRecycler.setAdapter(adapter);
        if (cityTouchListener != null) {
            cityRecycler.removeOnItemTouchListener(cityTouchListener);
        }
        cityTouchListener = new AreaClickListener();
        cityTouchListener.setListener(this);
        cityRecycler.addOnItemTouchListener(cityTouchListener);
    }

    private void showAreaList() {
        // The adapter is kept in a field so that a later province tap can clear its data.
        areaAdapter = new SelectProvinceCityAreaAdapter(areaList);
        areaRecycler.setAdapter(areaAdapter);
        if (areaTouchListener != null) {
            areaRecycler.removeOnItemTouchListener(areaTouchListener);
        }
        areaTouchListener = new AreaClickListener();
        areaTouchListener.setListener(this);
        areaRecycler.addOnItemTouchListener(areaTouchListener);
    }

    //设置回调方法
    public void setPermissionCallback(AddressCallback callback) {
        this.listener = callback;
    }

    /**
     * After a successful edit, onAddressAdded receives the rebuilt entity. After a successful add,
     * onAddressUpdated is called with no arguments.
     */
    interface AddressCallback {
        void onAddressAdded(MultipleItemEntity entity);
        void onAddressUpdated();
    }

}
