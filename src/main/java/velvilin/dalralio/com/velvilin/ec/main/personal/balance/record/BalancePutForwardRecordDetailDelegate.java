/*
 * Shows one withdrawal record in detail. initViews reads the record from the fragment arguments,
 * fills the order, amount, fee and time texts, names the withdrawal channel from its type code,
 * and styles the status icon, label, pay-time line and tips section by status code.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.record;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

public class BalancePutForwardRecordDetailDelegate extends StatusBarFragment {

    public static ChangeQuickRedirect patchRedirect22;

    private final static String logTag = BalancePutForwardRecordDetailDelegate.class.getSimpleName();
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.tv_order_number)
    AppCompatTextView mTvOrderNumber = null;
    @BindView(R.id.tv_type)
    AppCompatTextView mTvType = null;
    @BindView(R.id.tv_money)
    AppCompatTextView mTvMoney = null;
    @BindView(R.id.tv_service_charge)
    AppCompatTextView mTvServiceCharge = null;
    @BindView(R.id.tv_create_time)
    AppCompatTextView mTvCreateTime = null;
    @BindView(R.id.iv_process)
    AppCompatImageView mIvProcess = null;
    @BindView(R.id.tv_put_forward_status)
    AppCompatTextView mTvPutForwardStatus = null;
    @BindView(R.id.tv_pay_time)
    AppCompatTextView mTvPayTime = null;
    @BindView(R.id.tv_tips_title)
    AppCompatTextView mTvTipsTitle = null;
    @BindView(R.id.tv_tips_content)
    AppCompatTextView mTvTipsContent = null;


    @OnClick(R.id.iv_title_back)
    void onBackClickListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect22, false, 1615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getSupportDelegate().pop();
    }

    @Override
    public void onSupportVisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect22, false, 1616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSupportVisible();
        setStatusBarTransparent();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect22, false, 1617, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_balance_put_forward_record_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect22, false, 1618, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect22, false, 1619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTvTitle.setText(getResources().getString(R.string.put_forward_record_detail_title));
        // The arguments must hold a parcelable entity under this key; without it putForwardRecord
        // is null and the next line throws.
        final MultipleItemEntity putForwardRecord = getArguments().getParcelable("balance_put_forward_record");
        String orderNumber = putForwardRecord.getField(BalancePutForwardRecordField.ORDER_NO);
        Integer type = putForwardRecord.getField(BalancePutForwardRecordField.WITHDRAW_TYPE);
        // The currency sign is prefixed to the raw text, e.g. MONEY "50.00" becomes "¥50.00"; a
        // missing field gives "¥null".
        String money = "¥" + putForwardRecord.getField(BalancePutForwardRecordField.MONEY);
        String serviceCharge = "¥" + putForwardRecord.getField(BalancePutForwardRecordField.WITHDRAW_FEE);
        String createTime = putForwardRecord.getField(BalancePutForwardRecordField.CREATE_TIME);
        Integer status = putForwardRecord.getField(BalancePutForwardRecordField.STATUS);
        String payTime = putForwardRecord.getField(BalancePutForwardRecordField.PAY_TIME);
        String reason = putForwardRecord.getField(BalancePutForwardRecordField.REASON);

        //填充数据
        mTvOrderNumber.setText(orderNumber);
        String type_name;
        // The two-hour estimate is the default; only type 4 switches it to the 24-hour one, and it
        // is shown only for a record still in process.
        String predict_arrival_time = "预计2小时内到账";
        // type is unboxed, so the field must be present; 1 and 4 get their own channel names and
        // every other value, such as 2 or 3, falls to the last name.
        if (type == 1) {
            type_name = "支付宝";
        } else if (type == 4) {
            type_name = "银行卡";
            predict_arrival_time = "预计24小时内到账";
        } else {
            type_name = "微信";
        }
        mTvType.setText(type_name);
        mTvMoney.setText(money);
        mTvServiceCharge.setText(serviceCharge);
        mTvCreateTime.setText(createTime);
        // status is unboxed too; 1 shows the pay time, 2 shows the failure reason, and any other
        // value puts the arrival estimate in the pay-time slot.
        if (status == 1) {
            //提现成功
            mIvProcess.setImageResource(R.mipmap.ic_put_forward_success);
            mTvPutForwardStatus.setText("提现成功");
            mTvPutForwardStatus.setTextColor(getResources().getColor(R.color.FF1793E2));
            mTvPayTime.setText(payTime);
            mTvPayTime.setTextColor(getResources().getColor(R.color.FF111111));
        } else if (status == 2) {
            //提现失败
            mIvProcess.setImageResource(R.mipmap.ic_put_forward_failed);
            mTvPutForwardStatus.setText("提现失败");
            mTvPutForwardStatus.setTextColor(getResources().getColor(R.color.FFF42237));

            // A failed record shows no pay time, so the line is cleared rather than filled from
            // PAY_TIME.
            mTvPayTime.setText("");
            mTvPayTime.setTextColor(getResources().getColor(R.color.FFF42237));

            // Only the failed state rewrites the tips title and content; the other states leave
            // what the layout defines.
            mTvTipsTitle.setText("失败原因");
            mTvTipsTitle.setTextColor(getResources().getColor(R.color.FFF42237));
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_red_x_close);
            //这一步必须要做,否则不会显示
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTvTipsTitle.setCompoundDrawables(drawableLeft, null, null, null);
            mTvTipsContent.setText(reason);
            mTvTipsContent.setTextColor(getResources().getColor(R.color.FFF42237));
        } else {
            //正在处理中
            mIvProcess.setImageResource(R.mipmap.ic_put_forward_processing);
            mTvPutForwardStatus.setText("正在处理中");
            mTvPutForwardStatus.setTextColor(getResources().getColor(R.color.FF999999));
            // For a record in process the pay-time slot holds the estimate chosen by type, e.g.
            // the 24-hour text for type 4.
            mTvPayTime.setText(predict_arrival_time);
            mTvPayTime.setTextColor(getResources().getColor(R.color.FF111111));
        }
    }
}
