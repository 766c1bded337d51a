/*
 * Builds a merchant screen for sending red envelopes: the user enters an amount and a count, may
 * pick gender, an age range, a province/city/area and an expiry, and then confirms with a
 * six-digit payment password before a POST to v1/red/send. initView sets the defaults (expiry one
 * day ahead, the age labels, the province list) and adds text watchers that keep the total-money
 * label in step with the amount, the count and the envelope type. Each picker writes its choice
 * into fields, and onWithdraw reads all of them only when it builds the request. The location
 * picker chains loadDistricts and onAreaSelected: picking a province loads its cities, and picking
 * a city loads its areas. The server's errorCode then leads to a success dialog, a hint dialog
 * that routes to the password screens, or a toast.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jungly.gridpasswordview.GridPasswordView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.AreaClickListener;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.AreaConverter;
import velvilin.dalralio.com.velvilin.ec.main.personal.enter.SelectProvinceCityAreaAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ForgetPasswordDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DateUtil;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.token.TokenStore;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.widget.WheelView;
import velvilin.dalralio.com.velvilin.ui.widget.board.PasswordView;
import velvilin.dalralio.com.velvilin.util.PreciseMath;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Package: velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes
 * FileName: BusinessRedEnvelopesManagementDeleagte
 * Descirbe: 商家红包管理
 */

public class BusinessRedEnvelopesManagementDeleagte extends StatusBarFragment implements AreaClickListener.OnAreaSelectedListener {

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R.id.tv_business_record)
    AppCompatTextView mTvBusinessRecord = null;

    @BindView(R.id.et_input_red_envelopes_money)
    AppCompatEditText mEtInputRedEnvelopesMoney = null;

    @BindView(R.id.tv_gender)
    AppCompatTextView mTvGender = null;

    @BindView(R.id.tv_location)
    AppCompatTextView mTvLocation = null;

    @BindView(R.id.tv_age)
    AppCompatTextView mTvAge = null;

    @BindView(R.id.tv_total_money)
    AppCompatTextView mTvTotalMoney = null;

    @BindView(R.id.tv_red_envelopes_money_text)
    AppCompatTextView mTvRedEnvelopesMoneyText = null;

    @BindView(R.id.tv_hint_text)
    AppCompatTextView mTvHintText = null;

    @BindView(R.id.tv_red_envelopes_type)
    AppCompatTextView mTvRedEnvelopesType = null;

    @BindView(R.id.et_red_envelopes_number)
    AppCompatEditText mEtRedEnvelopesNumber = null;
    /**
     * Sent as name; checkInput fills it from the title field, or from the field's hint when the
     * field is empty.
     */
    private String redEnvelopeTitle;

    @BindView(R.id.et_red_envelopes_title)
    AppCompatEditText mEtRedEnvelopesTitle = null;

    /**
     * Sent as content; checkInput fills it the same way from the message field or its hint.
     */
    private String redEnvelopeMsg;

    @BindView(R.id.et_red_envelopes_msg)
    AppCompatEditText mEtRedEnvelopesMsg = null;

    @BindView(R.id.tv_effective_time)
    AppCompatTextView mTvEffectiveTime = null;

    /**
     * Session token read from PersonalInfo in initView and sent with the send request.
     */
    private String token;
    /**
     * Used only in initView to compute the default expiry.
     */
    private Calendar calendar;
    /**
     * Expiry in seconds since the epoch, sent as end_time. It starts at now plus one day and is
     * replaced only when a picked time is at least 600 seconds ahead.
     */
    private long endTime;
    /**
     * Labels 16岁 to 100岁, shared by both age wheels and parsed back to numbers by dropping the
     * last character.
     */
    private List<String> ageItems = new ArrayList<>();

    /**
     * Sent as gender: 1 and 2 from the two choices in the gender dialog, and 3, the default, when
     * there is no restriction.
     */
    private int gender = 3;
    /**
     * Date and time strings built by the expiry pickers; onSetEffectiveTimeClick joins them into
     * the string it turns into a timestamp.
     */
    private String effectiveDate;
    private String effectiveTime;
    //select province/city/area
    private int provinceId = 0, cityId = 0, areaId = 0;
    /**
     * Kept as a field so the complete button's listener can dismiss it.
     */
    private AlertDialog selectLocationDialog;

    /**
     * Labels inside the location dialog; onAreaSelected rewrites them and the complete button
     * joins them into the location text.
     */
    private AppCompatTextView tvSelectProvince;
    private AppCompatTextView tvSelectCity;
    private AppCompatTextView tvSelectArea;
    private String provinceName, cityName, areaName;
    /**
     * District lists converted from the v1/map/district responses for levels 1, 2 and 3.
     */
    private ArrayList<MultipleItemEntity> provinceList;
    private ArrayList<MultipleItemEntity> cityList;
    private ArrayList<MultipleItemEntity> areaList;
    /**
     * Fields rather than locals because loadDistricts attaches adapters to them when responses
     * arrive. They are set only after the location dialog has been opened.
     */
    private RecyclerView cityRecyclerView;
    private RecyclerView areaRecyclerView;
    /**
     * Kept so that picking a new province can clear the areas still shown for the previous one.
     */
    private SelectProvinceCityAreaAdapter areaAdapter;
    /**
     * Kept so loadDistricts can remove the previous listener before adding a new one.
     */
    private AreaClickListener cityClickListener, areaClickListener;

    //age
    private int endAge = 0;
    /**
     * Both stay 0 until ages are confirmed; the confirm handler keeps startAge no larger than
     * endAge.
     */
    private int startAge = 0;
    /**
     * 2 means random sharing (the default) and 1 means a fixed amount per envelope;
     * onSelectRedEnvelopesTypeClick toggles it and refreshTotalMoney reads it.
     */
    private int redEnvelopeType = 2;
    /**
     * Last amount parsed from the amount field, with 0.00 when the field is empty.
     */
    private double money = 0.00;

    @OnClick(R.id.icon_back)
    void onBackClick(){
        // Leaves this screen by popping it from the fragment stack.
        getSupportDelegate().pop();
    }

    @OnClick(R.id.tv_business_record)
    void onBusinessRedEnvelopesRecord(){
        // Opens the red envelope record screen on top of this one.
        getSupportDelegate().start(new BusinessRedEnvelopesRecordDelegate());
    }

    @OnClick(R.id.rl_gender_selected)
    void onSelectGenderClick(){
        // Bottom dialog with three choices; each one closes the dialog and writes both the label
        // and the gender code.
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.gender_selected_layout, Gravity.BOTTOM);
        dialog.findViewById(R.id.tv_gender_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mTvGender.setText("男");
                gender = 1;
            }
        });
        dialog.findViewById(R.id.tv_gender_female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mTvGender.setText("女");
                gender = 2;
            }
        });
        // The cancel choice also resets the choice to no restriction (3) instead of keeping the
        // earlier one.
        dialog.findViewById(R.id.tv_gender_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mTvGender.setText("不限制");
                gender = 3;
            }
        });
    }

    @OnClick(R.id.rl_location_selected)
    void onSelectLocationClick(){
        // The province list arrives asynchronously from initView's loadDistricts(1, -1); until it
        // is loaded and non-empty, a tap does nothing.
        if (provinceList==null || provinceList.size()<=0){
            return;
        }
        selectLocationDialog = DialogUtils.showBottomDialog(activity,
                R.layout.select_province_city_area_layout, 0.75f);
        // Outside touches and back do not close the dialog, so it closes only through the complete
        // button.
        selectLocationDialog.setCanceledOnTouchOutside(false);
        selectLocationDialog.setCancelable(false);

        tvSelectProvince = selectLocationDialog.findViewById(R.id.tv_select_province);
        tvSelectCity = selectLocationDialog.findViewById(R.id.tv_select_city);
        tvSelectArea = selectLocationDialog.findViewById(R.id.tv_select_area);
        AppCompatTextView tvCompleteAddress = selectLocationDialog.findViewById(R.id.tv_complete_address);
        tvCompleteAddress.setVisibility(View.VISIBLE);
        tvCompleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the lower levels when a higher one is unset, so the request never carries
                // a city without a province or an area without a city. For example, provinceId 0
                // and cityId 5 end as cityId 0 and areaId 0.
                if (provinceId == 0){
                    cityId = areaId = 0;
                }else if (cityId == 0){
                    areaId = 0;
                }
                // The location text joins the three dialog labels; a level left unpicked has an
                // empty label and adds nothing.
                mTvLocation.setText(tvSelectProvince.getText().toString()+tvSelectCity.getText().toString()+tvSelectArea.getText().toString());
                selectLocationDialog.dismiss();
            }
        });

        RecyclerView provinceRecyclerView = selectLocationDialog.findViewById(R.id.recycler_view_province);
        // Stored in fields so that loadDistricts can fill them when city and area data come back.
        cityRecyclerView = selectLocationDialog.findViewById(R.id.recycler_view_city);
        areaRecyclerView = selectLocationDialog.findViewById(R.id.recycler_view_area);

        provinceRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SelectProvinceCityAreaAdapter provinceAdapter = new SelectProvinceCityAreaAdapter(provinceList);
        provinceRecyclerView.setAdapter(provinceAdapter);
        // Taps on a province report to onAreaSelected through this fragment, which then loads that
        // province's cities.
        AreaClickListener provinceClickListener = new AreaClickListener();
        provinceClickListener.setListener(this);
        provinceRecyclerView.addOnItemTouchListener(provinceClickListener);
    }

    @OnClick(R.id.rl_age_selected)
    void onSelectAgeClick(){
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.age_selected_layout, Gravity.CENTER);
        final WheelView leftWheelView = dialog.findViewById(R.id.left_wheel_view);
        final WheelView rightWheelView = dialog.findViewById(R.id.right_wheel_view);
        // Both wheels show the same labels, so the user may pick the two ends in either order.
        leftWheelView.setItems(ageItems);
        rightWheelView.setItems(ageItems);
        dialog.findViewById(R.id.tv_age_selected_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_age_selected_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String leftAge = leftWheelView.getSeletedItem();
                String rightAge = rightWheelView.getSeletedItem();
                // Drops the trailing unit character, so 18岁 becomes 18.
                startAge = Integer.parseInt(leftAge.substring(0, leftAge.length()-1));
                endAge = Integer.parseInt(rightAge.substring(0, rightAge.length()-1));
                // Swaps a reversed pick: left 30岁 and right 20岁 give startAge 20, endAge 30 and
                // the label 20岁-30岁.
                if (startAge <= endAge){
                    mTvAge.setText(leftAge+"-"+rightAge);
                }else {
                    int temp = startAge;
                    startAge = endAge;
                    endAge = temp;
                    mTvAge.setText(rightAge+"-"+leftAge);
                }
            }
        });
    }

    /**
     * 发送红包
     */
    @OnClick(R.id.tv_send_red_envelopes)
    void onSendRedEnvelopesClick(){
        // The empty-amount case gets its own toast here before checkInput runs.
        if (TextUtils.isEmpty(mEtInputRedEnvelopesMoney.getText().toString())){
            ToastUtil.showToast(getContext(), "请输入红包金额!");
            return;
        }
        // checkInput also fills redEnvelopeTitle and redEnvelopeMsg, so it must run before the
        // password dialog can lead to onWithdraw, which sends those fields.
        boolean isComplete = checkInput();
        if (isComplete){
            //弹出支付窗口
            showPasswordDialog();
        }else {
            ToastUtil.showToast(activity, "请填写金额或红包个数!");
        }
    }

    /**
     * 弹出支付密码输入框
     */
    private void showPasswordDialog() {
        // Bottom password sheet; its close button, its forget link and a full six-digit entry each
        // dismiss it.
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.dialog_password, Gravity.BOTTOM);
        final PasswordView view = dialog.findViewById(R.id.view_password);
        view.getCloseImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forget link opens ForgetPasswordDelegate with no arguments, unlike the
                // routes in showHintDialog, which pass type 1.
                getSupportDelegate().start(new ForgetPasswordDelegate());
                dialog.dismiss();
            }
        });

        // The listener's method a receives each change. Sending starts only when the entered
        // password reaches six characters.
        view.getPswView().setOnPasswordChangedListener(new GridPasswordView.a_2() {
            @Override
            public void a(String psw) {
                if (view.getPassword().length() == 6) {
                    // The sheet closes before the request is sent. A retry needs a new sheet,
                    // which the cancel button in showHintDialog opens.
                    dialog.dismiss();
                    onWithdraw(view.getPassword());
                }
            }

            @Override
            public void b(String s) {

            }
        });
    }

    private void onWithdraw(String password) {
        // Builds the request from the state the pickers and checkInput have stored; nothing is
        // checked here again.
        ApiRequest.newBuilder()
                .url("v1/red/send")
                .params("token", token)
                .params("password", password)
                .params("type", redEnvelopeType)//红包类型(1 固定红包 2 随机分配)
                .params("name", redEnvelopeTitle)//红包名称
                .params("content", redEnvelopeMsg)//红包内容
                .params("money", mEtInputRedEnvelopesMoney.getText().toString())//金额
                .params("total", mEtRedEnvelopesNumber.getText().toString())//红包个数
                .params("end_time", endTime)//过期时间
                .params("gender", gender)//性别 1 男  2 女 3 不限
                .params("start_age", startAge)//年龄开始
                .params("end_age", endAge)//年龄结束
                .params("province", provinceId)//省
                .params("city", cityId)//市
                .params("area", areaId)//区
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response){
                        // Only a response that parses to a non-null object is acted on; otherwise
                        // nothing is shown.
                        JSONObject obj = JSON.parseObject(response);
                        if (obj != null){
                            int errorCode = obj.getInteger("errorCode");
                            Log.e("BusinessRedEnvelopesMan", "errorCode:"+errorCode);
                            String errorMsg = obj.getString("msg");
                            if (errorCode == 0){
                                // On errorCode 0, the callback registered under
                                // CallbackType.BALANCE, if there is one, is called with true
                                // before the success dialog opens.
                                EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                                if (callback != null)
                                    callback.executeCallback(true);
                                showPaySuccessDialog();
                            }else if (errorCode == 20423){
                                ToastUtil.showToast(activity, errorMsg);
                                showHintDialog(errorCode, errorMsg);
                            }else if (errorCode == 20422){
                                ToastUtil.showToast(activity, errorMsg);
                                showHintDialog(errorCode, errorMsg);
                            }else {
                                ToastUtil.showToast(activity, errorMsg);
                            }
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // The error callback and the failure callback show different fixed messages.
                ToastUtil.showToast(activity,"网络繁忙,请稍后再试!");
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
            }
        }).build().post();
    }

    private void showPaySuccessDialog() {
        // Centered dialog with an icon and text; its confirm button closes it and pops this
        // screen, which ends the flow after a payment succeeds.
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.custom_icon_hint_layout, Gravity.CENTER);
        AppCompatImageView imageView = dialog.findViewById(R.id.iv_custom_icon);
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.pay1_icon_pay);
        }
        AppCompatTextView tvHint = dialog.findViewById(R.id.tv_custom_hint_text);
        if (tvHint != null) {
            tvHint.setText("支付成功");
        }
        AppCompatTextView tvConfirm = dialog.findViewById(R.id.tv_costom_confirm);
        if (tvConfirm != null) {
            tvConfirm.setText(getResources().getString(R.string.confirm));
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    getSupportDelegate().pop();
                }
            });
        }
    }

    private void showHintDialog(int errorCode, String msg) {
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_hints_title);
        View tvContext = dialog.findViewById(R.id.tv_hints_content);
        // The content view is hidden, so the server message shown in the title is the only text.
        tvContext.setVisibility(View.GONE);
        AppCompatTextView tvCancel = dialog.findViewById(R.id.tv_hints_cancel);
        View line = dialog.findViewById(R.id.view_line);
        AppCompatTextView tvConfirm = dialog.findViewById(R.id.tv_hints_confirm);

        assert tvTitle != null;
        tvTitle.setText(msg);
        // For 20423, cancel is relabelled as retry and confirm opens ForgetPasswordDelegate with
        // type 1.
        if (errorCode == 20423) {
            tvCancel.setText("重试");
            tvConfirm.setText("找回密码");
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //找回密码
                    dialog.dismiss();
                    ForgetPasswordDelegate delegate = new ForgetPasswordDelegate();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    delegate.setArguments(bundle);
                    getSupportDelegate().start(delegate);
                }
            });
        } else if (errorCode == 20422) {
            // For 20422, cancel and its divider are hidden, so confirm is the only button; it
            // opens ForgetPasswordDelegate with a title and type 1.
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvConfirm.setText("去设置");
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //去设置
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "设置支付密码");
                    bundle.putInt("type", 1);
                    ForgetPasswordDelegate delegate = new ForgetPasswordDelegate();
                    delegate.setArguments(bundle);
                    getSupportDelegate().start(delegate);
                }
            });
        }
        // Set for every code: cancel closes this dialog and opens a new password sheet. For 20422
        // it is hidden and cannot be tapped.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showPasswordDialog();
            }
        });
    }

    /**
     * check input edit complete
     * @return false is incomplete
     * 检查用户填写数据是否完整
     */
    private boolean checkInput() {
        // An empty title or message falls back to the field's hint, so these two never make the
        // input incomplete.
        if (TextUtils.isEmpty(mEtRedEnvelopesTitle.getText().toString())){
            redEnvelopeTitle = mEtRedEnvelopesTitle.getHint().toString();
        }else {
            redEnvelopeTitle = mEtRedEnvelopesTitle.getText().toString();
        }

        if (TextUtils.isEmpty(mEtRedEnvelopesMsg.getText().toString())){
            redEnvelopeMsg = mEtRedEnvelopesMsg.getHint().toString();
        }else {
            redEnvelopeMsg = mEtRedEnvelopesMsg.getText().toString();
        }

        // Only an empty amount or an empty count makes the input incomplete.
        if (TextUtils.isEmpty(mEtInputRedEnvelopesMoney.getText().toString())){
            return false;
        }

        if (TextUtils.isEmpty(mEtRedEnvelopesNumber.getText().toString())){
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_red_envelopes_type)
    void onSelectRedEnvelopesTypeClick(){
        // Reads both fields as refreshTotalMoney does, treating empty as 0, then flips the type
        // and recomputes the total for the new type.
        String money = mEtInputRedEnvelopesMoney.getText().toString();
        String redEnvelopesNumber = mEtRedEnvelopesNumber.getText().toString();

        if (TextUtils.isEmpty(money)){
            money = "0.00";
            this.money = Double.valueOf("0.00");
        }else {
            this.money = Double.valueOf(money);
        }

        if (TextUtils.isEmpty(redEnvelopesNumber)){
            redEnvelopesNumber = "0";
        }
        // Switching to fixed makes the total the unit amount times the count, taken from
        // PreciseMath.multiply2 and written with two decimals, so a product of 10.0 shows as
        // 10.00.
        if (redEnvelopeType == 2){
            redEnvelopeType = 1;
            mTvRedEnvelopesMoneyText.setText("单个金额");
            mTvHintText.setText("消费者收到固定金额,");
            mTvRedEnvelopesType.setText("改为随机红包");
            double total = PreciseMath.multiply2(this.money, Double.valueOf(redEnvelopesNumber));
            mTvTotalMoney.setText(String.valueOf(new DecimalFormat("0.00").format(total)));
        }else {
            redEnvelopeType = 2;
            mTvRedEnvelopesMoneyText.setText("总金额");
            mTvHintText.setText("消费者收到随机金额,");
            mTvRedEnvelopesType.setText("改为固定红包");
            // Switching to random makes the total equal to the entered amount, for example 5 shown
            // as 5.00.
            mTvTotalMoney.setText(String.valueOf(new DecimalFormat("0.00").format(Double.valueOf(money))));
        }
    }

    @SuppressLint("NewApi")
    @OnClick(R.id.tv_effective_time)
    void onSetEffectiveTimeClick(){
        // Clears both strings and then presets them from the pickers' starting values, so
        // confirming without touching the pickers still has a date and a time.
        effectiveDate = effectiveTime = null;
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.date_time_picker_dialog_layout, Gravity.CENTER);
        DatePicker datePicker = dialog.findViewById(R.id.date_picker);
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int dayOfMonth = datePicker.getDayOfMonth();
        datePicker.init(year, month, dayOfMonth, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month+1: January gives 1. Parts are not
                // zero-padded.
                effectiveDate = year+"-"+(month+1)+"-"+dayOfMonth;
            }
        });

        TimePicker timePicker = dialog.findViewById(R.id.time_picker);
        if (timePicker != null){
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker timePicker, int hour, int min) {
                    // Stored as hour-minute without padding, so 9:05 becomes 9-5.
                    effectiveTime = hour + "-" + min;
                }
            });
            timePicker.setIs24HourView(true);
            int hour = timePicker.getCurrentHour();
            int minute = timePicker.getCurrentMinute();
            // Writes back the hour and minute that were just read, after the 24-hour view is set.
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }

        // Seeds from the picker's starting values, which are replaced when the listeners above
        // fire.
        effectiveDate = year+"-"+(month+1)+"-"+dayOfMonth;
        effectiveTime = timePicker.getCurrentHour() + "-" + timePicker.getCurrentMinute();

        dialog.findViewById(R.id.tv_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling keeps the expiry as it was.
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins date and time into one dash-separated string for DateUtil.dateToTimestamp.
                // The result is parsed as seconds and compared with the current time in seconds.
                String date = DateUtil.dateToTimestamp(effectiveDate+"-"+effectiveTime);
                long time = Calendar.getInstance().getTimeInMillis()/1000;
                long subtractionTime = Long.valueOf(date) - time;
                // An expiry less than 600 seconds (ten minutes) ahead is refused and the dialog
                // stays open: 599 seconds ahead fails and 600 passes.
                if (subtractionTime<600){
                    ToastUtil.showToast(activity, "红包有效时间不能小于10分钟");
                }else {
                    dialog.dismiss();
                    mTvEffectiveTime.setText(effectiveDate+" "+effectiveTime);
                    // endTime changes only when the time is accepted, so cancelling or a refused
                    // time keeps the previous expiry.
                    endTime = Long.valueOf(date);
                }
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_business_red_envelopes_management;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View mRootView) {
        // The title field's hint is set to the value from TokenStore.getRefreshToken(); checkInput
        // sends the hint as the title when the field is empty.
        String phoneNumber = TokenStore.getRefreshToken();
        mEtRedEnvelopesTitle.setHint(phoneNumber);

        token = PersonalInfo.getInstance().getToken();
        mTvTitle.setText(getResources().getString(R.string.shop_red_packet_manage));
        mTvBusinessRecord.setText("红包记录");
        calendar = Calendar.getInstance();
        // The default expiry is one day from now, kept in seconds like the picked value.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        endTime = calendar.getTimeInMillis()/1000;
        // Level 1 with pid -1 loads the province list that onSelectLocationClick waits for.
        loadDistricts(1, -1);

        // Builds 85 labels, from 16岁 to 100岁.
        for (int i=16; i<=100; i++){
            ageItems.add(i+"岁");
        }

        mEtInputRedEnvelopesMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps at most two digits after the point: 1.234 has three, so it is cut to 1.23
                // and the cursor is moved to the end.
                if (charSequence.toString().contains(".")){
                    if (charSequence.length()-1 - charSequence.toString().indexOf(".")>2){
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".")+3);
                        mEtInputRedEnvelopesMoney.setText(charSequence);
                        mEtInputRedEnvelopesMoney.setSelection(charSequence.length());
                    }
                }

                // A lone point becomes 0. with the cursor after the point.
                if (charSequence.toString().trim().substring(0).equals(".")){
                    charSequence = "0"+charSequence;
                    mEtInputRedEnvelopesMoney.setText(charSequence);
                    mEtInputRedEnvelopesMoney.setSelection(2);
                }

                // A leading zero not followed by a point is cut to that zero: 05 becomes 0, while
                // 0.5 is kept. Each setText runs this watcher again, and the second pass finds
                // nothing left to change.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length()>1){
                    if (!charSequence.toString().substring(1, 2).equals(".")){
                        mEtInputRedEnvelopesMoney.setText(charSequence.subSequence(0,1));
                        mEtInputRedEnvelopesMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
               // Recomputes the total after every amount edit, including the edits made above.
               refreshTotalMoney();
            }
        });

        mEtRedEnvelopesNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Count edits also change the total when the type is fixed.
                refreshTotalMoney();
            }
        });
    }

    /**
     * Parses the amount and the count, treating empty as 0.00 and 0, and shows the total for the
     * current type with two decimals.
     */
    private void refreshTotalMoney(){
        String money = mEtInputRedEnvelopesMoney.getText().toString();
        String redEnvelopesNumber = mEtRedEnvelopesNumber.getText().toString();

        if (TextUtils.isEmpty(money)){
            money = "0.00";
            this.money = Double.valueOf("0.00");
        }else {
            this.money = Double.valueOf(money);
        }

        if (TextUtils.isEmpty(redEnvelopesNumber)){
            redEnvelopesNumber = "0";
        }

        // Fixed type: total is the unit amount times the count, for example 2.50 and 4 give 10.00
        // when the product is 10.0. Random type: total is the amount itself.
        if (redEnvelopeType == 1){
            double total = PreciseMath.multiply2(this.money, Double.valueOf(redEnvelopesNumber));
            mTvTotalMoney.setText(String.valueOf(new DecimalFormat("0.00").format(total)));
        }else {
            mTvTotalMoney.setText(new DecimalFormat("0.00").format(Double.valueOf(money)));
        }
    }

    /**
     * Fetches one district level for the parent pid. Level 1 only stores the provinces; levels 2
     * and 3 fill the city and area lists in the location dialog, so they need that dialog's views
     * to be set.
     */
    private void loadDistricts(final int level, int pid) {
        ApiRequest.newBuilder()
                .url("v1/map/district")
                .params("level", level)
                .params("pid", pid)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        switch (level) {
                            case 1:
                                provinceList = new AreaConverter()
                                        .setJsonData(response)
                                        .convert();
                                break;
                            case 2:
                                cityList = new AreaConverter()
                                        .setJsonData(response)
                                        .convert();
                                SelectProvinceCityAreaAdapter cityAdapter = new SelectProvinceCityAreaAdapter(cityList);
                                cityRecyclerView.setAdapter(cityAdapter);
                                // Removes the previous listener before adding a new one; without
                                // this, each reload would add another listener and a single tap
                                // would report several times.
                                if (cityClickListener != null) {
                                    cityRecyclerView.removeOnItemTouchListener(cityClickListener);
                                }
                                cityClickListener = new AreaClickListener();
                                cityClickListener.setListener(BusinessRedEnvelopesManagementDeleagte.this);
                                cityRecyclerView.addOnItemTouchListener(cityClickListener);
                                break;
                            case 3:
                                areaList = new AreaConverter()
                                        .setJsonData(response)
                                        .convert();
                                // Kept in a field so that picking a new province can clear this
                                // list.
                                areaAdapter = new SelectProvinceCityAreaAdapter(areaList);
                                areaRecyclerView.setAdapter(areaAdapter);
                                if (areaClickListener != null) {
                                    areaRecyclerView.removeOnItemTouchListener(areaClickListener);
                                }
                                areaClickListener = new AreaClickListener();
                                areaClickListener.setListener(BusinessRedEnvelopesManagementDeleagte.this);
                                areaRecyclerView.addOnItemTouchListener(areaClickListener);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * viewType 2, 3 and 4 stand for province, city and area taps; the picked id becomes the pid
     * when the next level is loaded.
     */
    @Override
    public void onAreaSelected(int viewType, int id, String name, double lng, double lat) {
        switch (viewType) {
            case 2:
                provinceId = id;
                this.provinceName = name;
                // A new province resets the city and empties the city and area labels, so no
                // choice from the old province stays shown.
                cityId = 0;
                tvSelectProvince.setText(this.provinceName);
                tvSelectCity.setText("");
                tvSelectArea.setText("");
                // Empties the area list still shown for the old province until a new city is
                // picked.
                if (areaAdapter != null) {
                    List<MultipleItemEntity> areaList = areaAdapter.getData();
                    if (areaList != null) {
                        areaList.clear();
                        areaAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 3:
                cityId = id;
                cityName = name;
                areaId = 0;
                tvSelectProvince.setText(provinceName);
                tvSelectCity.setText(cityName);
                tvSelectArea.setText("");
                break;
            case 4:
                areaId = id;
                areaName = name;
                tvSelectProvince.setText(provinceName);
                tvSelectCity.setText(cityName);
                tvSelectArea.setText(areaName);
                break;
        }
        // A province tap loads level 2 (cities) for that id, and a city tap loads level 3 (areas);
        // an area tap loads nothing.
        if (viewType <= 3) {
            loadDistricts(viewType, id);
        }
    }
}
