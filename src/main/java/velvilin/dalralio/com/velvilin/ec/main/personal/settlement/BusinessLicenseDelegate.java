/*
 * Screen for entering a business license's validity period and dates. A radio group chooses
 * between unlimited and limited validity, and only the limited choice shows the row holding the
 * start and end date fields. Each of the four date fields opens its own TimePickerView, whose
 * listener formats the picked Date through the shared dateFormat and writes it into the matching
 * text view. initView needs the @BindView fields already filled: it sets the title, checks the
 * forever button and hides the limit row, and only then registers this fragment as the radio group
 * listener. The back arrow and the system back key both open the same confirmation dialog, and the
 * fragment is popped only when that dialog is confirmed.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 营业执照照片的提交
 */
public class BusinessLicenseDelegate extends StatusBarFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tag for the debug lines logged by each picker listener.
     */
    private static final String TAG21 = "BusinessLicenseDelegate";

    /**
     * Filled by ButterKnife from the layout that getLayout names; each field is null until
     * binding, which is why the picker listeners check a view before writing to it.
     */
    @BindView(R.id.tv_title) AppCompatTextView mTvTitle = null;
    @BindView(R.id.rg_license_time_validity) RadioGroup mRgLicenseTimeValidity = null;
    @BindView(R.id.rb_time_forever) RadioButton mRbTimeForever = null;
    @BindView(R.id.rb_time_limit) RadioButton mRbTimeLimit = null;
    @BindView(R.id.ll_select_time_limit_layout) LinearLayoutCompat mLlSelectTimeLimitLayout = null;
    @BindView(R.id.tv_business_license_start_time)AppCompatTextView mTvBusinessLicenseStartTime = null;
    @BindView(R.id.tv_business_license_end_time) AppCompatTextView mTvBusinessLicenseEndTime = null;
    @BindView(R.id.tv_business_license_register_time) AppCompatTextView mTvBusinessLicenseRegisterTime = null;
    @BindView(R.id.tv_business_license_confirm_time) AppCompatTextView mTvBusinessLicenseConfirmTime = null;

    /**
     * 返回按钮
     */
    @OnClick(R.id.iv_back_arrow)
    void onBackClickListener(){
        // Returns early when PatchProxy reports that a Robust patch handled the call; every method
        // here, the picker listeners included, opens with this kind of guard.
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3375, new Class[]{}, Void.TYPE).isSupported) return;
        // Same dialog as the system back key, so both ways out ask before leaving the form.
        showExitDialog();
    }

    /**
     * “我的执行照上有什么要求”
     */
    @OnClick(R.id.tv_business_license_training)
    void onClickRequirement(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3376, new Class[]{}, Void.TYPE).isSupported) return;
        showRequirementDialog();
    }

    /**
     * 选择营业执照起始时间
     */
    @OnClick(R.id.tv_business_license_start_time)
    void onClickBusinessLicenseStartTime(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3377, new Class[]{}, Void.TYPE).isSupported) return;
        showStartTimePicker();
    }

    /**
     * 选择营业执照有效期的截止时间
     */
    @OnClick(R.id.tv_business_license_end_time)
    void onClickBusinessLicenseEndTime(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3378, new Class[]{}, Void.TYPE).isSupported) return;
        showEndTimePicker();
    }

    /**
     * 选择营业执照的注册日期
     */
    @OnClick(R.id.tv_business_license_register_time)
    void onClickBusinessLicenseRegisterTime(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3379, new Class[]{}, Void.TYPE).isSupported) return;
        showRegisterTimePicker();
    }

    /**
     * 选择营业执照的核准日期
     */
    @OnClick(R.id.tv_business_license_confirm_time)
    void onClickBusinessLicenseConfirmTime(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3380, new Class[]{}, Void.TYPE).isSupported) return;
        showConfirmTimePicker();
    }

    @Override
    public Object getLayout() {
        // When a patch handles the call, its result is returned in place of the layout id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3381, new Class[]{}, Object.class);
        if(result.isSupported) return (Object) result.result;
        // The layout resource id is returned boxed as an Object, as the overridden signature
        // requires.
        return R.layout.delegate_business_license;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, changeQuickRedirect, false, 3382, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) return;
        // Defaults are applied before the listener is attached, so the check() call in
        // setupDefaults does not reach onCheckedChanged; that is why setupDefaults hides the limit
        // row itself.
        setupDefaults();
        bindListeners();
    }

    private void bindListeners(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3383, new Class[]{}, Void.TYPE).isSupported) return;
        // From here on every change of the checked button arrives in onCheckedChanged.
        mRgLicenseTimeValidity.setOnCheckedChangeListener(this);
    }

    private void setupDefaults(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3384, new Class[]{}, Void.TYPE).isSupported) return;
        mTvTitle.setText(R.string.upload_business_license_title);
        // Starts with unlimited validity, matching the date-range row hidden on the next line.
        mRgLicenseTimeValidity.check(mRbTimeForever.getId());
        mLlSelectTimeLimitLayout.setVisibility(View.GONE);
    }

    /**
     * 显示营业执照的上传要求
     */

    private void showRequirementDialog(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3385, new Class[]{}, Void.TYPE).isSupported) return;
        // Opens the requirements layout as a bottom dialog on the fragment's activity.
        final AlertDialog dialog = DialogUtils.showBottomDialog(activity,R.layout.license_requirement_layout,1.0f);
        final AppCompatTextView mTvUploadBusinessLicense = dialog.findViewById(R.id.tv_upload_business_license);
        final View mIvCloseDialog = dialog.findViewById(R.id.iv_close_dialog);


        // The close icon dismisses this same dialog instance through the static helper.
        mIvCloseDialog.setOnClickListener(v -> dismissRequirementDialog(dialog, v));
    }

    private static void dismissRequirementDialog(AlertDialog dialog, View v) {
        // Static because it touches only the dialog passed in, so its PatchProxy guard passes null
        // as the receiver.
        if(PatchProxy.proxy(new Object[]{dialog, v}, null, changeQuickRedirect, true, 3395, new Class[]{AlertDialog.class, View.class}, Void.TYPE).isSupported) return;
        dialog.dismiss();
    }

    /**
     * 选择营业执照起始日期
     */
    private void showStartTimePicker(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3386, new Class[]{}, Void.TYPE).isSupported) return;
        // A fresh picker is built and shown on every click; its listener writes the formatted date
        // into the start-time view only while that view is bound.
        final TimePickerView pickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 3396, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) return;
                // The yyyy-MM-dd pattern pads month and day to two digits, so month 3 and day 5
                // come out as 03 and 05.
                final String dateStr = dateFormat.format(date);
                LogUtil.logDebug(TAG21,"dateStr:"+dateStr);
                if(mTvBusinessLicenseStartTime != null){
                    mTvBusinessLicenseStartTime.setText(dateStr);
                }
            }
        }).a(getResources().getColor(R.color.app_color))
                .b(getResources().getColor(R.color.app_color))
                .build();
        pickerView.c();
    }

    /**
     * One instance shared by all four picker listeners, created with the fragment, so it exists
     * before any picker can fire; it uses the default locale and time zone.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 选择营业执照的截止日期
     */
    private void showEndTimePicker(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3387, new Class[]{}, Void.TYPE).isSupported) return;
        // Built the same way as the start picker, but the chosen date goes into the end-time view.
        final TimePickerView pickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 3397, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) return;
                final String dateStr = dateFormat.format(date);
                LogUtil.logDebug(TAG21,"dateStr:"+dateStr);
                if(mTvBusinessLicenseEndTime != null){
                    mTvBusinessLicenseEndTime.setText(dateStr);
                }
            }
        }).a(getResources().getColor(R.color.app_color))
                .b(getResources().getColor(R.color.app_color))
                .build();
        pickerView.c();

    }

    /**
     * 选择营业执照注册日期
     */
    private void showRegisterTimePicker(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3388, new Class[]{}, Void.TYPE).isSupported) return;
        // Same construction as the other pickers; the chosen date is written into the
        // register-time view.
        final TimePickerView pickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 3398, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) return;
                final String dateStr = dateFormat.format(date);
                LogUtil.logDebug(TAG21,"dateStr:"+dateStr);
                if(mTvBusinessLicenseEndTime != null){
                    mTvBusinessLicenseRegisterTime.setText(dateStr);
                }
            }
        }
        ).a(getResources().getColor(R.color.app_color))
                .b(getResources().getColor(R.color.app_color))
                .build();
        pickerView.c();
    }

    /**
     * 选择营业执照的核准日期
     */
    private void showConfirmTimePicker(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3389, new Class[]{}, Void.TYPE).isSupported) return;
        // Same construction again, writing the chosen date into the confirm-time view.
        final TimePickerView pickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 3399, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) return;
                final String dateStr = dateFormat.format(date);
                LogUtil.logDebug(TAG21,"dateStr:"+dateStr);
                if(mTvBusinessLicenseEndTime != null){
                    mTvBusinessLicenseConfirmTime.setText(dateStr);
                }
            }
        }
        ).a(getResources().getColor(R.color.app_color))
                .b(getResources().getColor(R.color.app_color))
                .build();
        pickerView.c();
    }
    @Override
    public boolean onBackPressedSupport() {
        // When a patch handles the call, its boolean result is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3390, new Class[]{}, Boolean.TYPE);
        if(result.isSupported) return (Boolean) result.result;
        showExitDialog();
        // Returning true consumes the back key, so the fragment stays until the exit dialog is
        // confirmed.
        return true;
    }

    private void showExitDialog() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3391, new Class[]{}, Void.TYPE).isSupported) return;
        // Centered full-width dialog built from the generic hints layout; its title is hidden and
        // only the data-loss warning text is shown.
        final AlertDialog alertDialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.info_hints_layout, Gravity.CENTER);
        final AppCompatTextView tvHintsTitle = alertDialog.findViewById(R.id.tv_hints_title);
        final AppCompatTextView tvHintsContent = alertDialog.findViewById(R.id.tv_hints_content);
        final View tvHintsCancel = alertDialog.findViewById(R.id.tv_hints_cancel);
        final AppCompatTextView tvHintsConfirm = alertDialog.findViewById(R.id.tv_hints_confirm);

        tvHintsTitle.setVisibility(View.GONE);
        tvHintsContent.setText("信息会丢失，是否确认返回");
        tvHintsContent.setTextColor(getResources().getColor(R.color.FF111111));

        // Cancel only closes the dialog and leaves the form and its entered dates as they are.
        tvHintsCancel.setOnClickListener(v -> dismissHintsDialog(alertDialog, v));
        tvHintsConfirm.setTextColor(getResources().getColor(R.color.FFF42237));
        // Confirm leaves the screen; its text gets its own color resource, unlike cancel.
        tvHintsConfirm.setOnClickListener(v -> onExitConfirmed(alertDialog, v));
    }

    private static void dismissHintsDialog(AlertDialog alertDialog, View v) {
        // Static for the same reason as dismissRequirementDialog: it needs only the dialog it is
        // given.
        if(PatchProxy.proxy(new Object[]{alertDialog, v}, null, changeQuickRedirect, true, 3394, new Class[]{AlertDialog.class, View.class}, Void.TYPE).isSupported) return;
        alertDialog.dismiss();
    }

    private void onExitConfirmed(AlertDialog alertDialog, View v) {
        if(PatchProxy.proxy(new Object[]{alertDialog, v}, this, changeQuickRedirect, false, 3393, new Class[]{AlertDialog.class, View.class}, Void.TYPE).isSupported) return;
        // Leaves the screen through the parent delegate, then closes the dialog.
        getParentDelegate().pop();
        alertDialog.dismiss();
    }

    /**
     * Shows the date-range row only for the limited option and hides it for the forever option;
     * any other checked id leaves its visibility unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if(PatchProxy.proxy(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 3392, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        if(checkedId == mRbTimeForever.getId() ){
            mLlSelectTimeLimitLayout.setVisibility(View.GONE);
        }
        if(checkedId == mRbTimeLimit.getId()){
            mLlSelectTimeLimitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static patch hook passed to every PatchProxy call in this class, shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
