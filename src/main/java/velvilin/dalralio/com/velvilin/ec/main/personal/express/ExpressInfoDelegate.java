/*
 * Screen where the user enters shipping details for an order and posts them to
 * v1/order/deliverGoods. initView reads the token and the "order_no" argument and starts fetching
 * the company list. Tapping the company field opens a bottom dialog built from that list; if the
 * list has not arrived yet, it sets a flag so the fetch's success handler opens the dialog
 * instead. A tap in the dialog records companyCode and companyName, but the form's text view
 * receives the name (as text) and the code (as tag) only when the completion button is pressed.
 * Submit checks the name and the tracking number and posts them. A zero errorCode shows a success
 * dialog that notifies the ConfirmListener and pops the screen.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.express;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写物流信息
 */

public class ExpressInfoDelegate extends StatusBarFragment {

    @BindView(R2.id.tv_business_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_express_company)
    AppCompatTextView mTvExpressCompany = null;
    @BindView(R2.id.et_business_courier_number)
    AppCompatEditText mEtCourierNumber = null;
    @BindView(R2.id.et_business_leaving_a_message)
    AppCompatEditText mEtBusinessLeavingAMessage = null;

    /**
     * Null until the first successful list request; a non-null value lets the dialog open at once.
     */
    private ArrayList<MultipleItemEntity> companyList;
    private String token;
    private String orderNo;
    //等待数据加载完成后,是否显示邮寄公司对话框
    private boolean showCompanyAfterLoad = false;

    //当前选中的邮寄公司code
    private String companyCode;
    //当前选中的邮寄公司名称
    private String companyName;

    @OnClick(R2.id.iv_business_back)
    void onBackClick() {
        getParentDelegate().pop();
    }

    @OnClick(R2.id.tv_express_company)
    void onSelectExpressCompanyClick() {
        if (companyList != null) {
            showCompanyDialog();
        } else {
            // Every tap while the list is missing sends another request; the first success opens
            // the dialog and clears the flag, so later successes only replace companyList.
            showCompanyAfterLoad = true;
            requestExpressList();
        }
    }

    private void showCompanyDialog() {
        // A new dialog and adapter are built on each opening, but over the same companyList
        // entities, so the SELECT mark from an earlier pick is still shown.
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.select_courier_services_company_dialog, Gravity.BOTTOM);
        RecyclerView companyRecycler = dialog.findViewById(R.id.rv_courier_company_list);
        companyRecycler.setLayoutManager(new LinearLayoutManager(activity));
        companyRecycler.setAdapter(new SelectExpressCompanyAdapter(companyList));
        companyRecycler.addItemDecoration(
                BaseDecoration.create(activity, ContextCompat.getColor(activity,
                        R.color.app_background), 2));
        companyRecycler.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: SELECT is cleared on every entity and set on the tapped one, then
                // all rows are redrawn so the previous pink icon turns gray.
                List<MultipleItemEntity> data = adapter.getData();
                if (data != null) {
                    final int dataSize = data.size();
                    MultipleItemEntity entity = data.get(position);
                    // These fields change at once, but the form only receives them through the
                    // completion button, so closing the dialog another way leaves the text view as
                    // it was.
                    companyCode = (String) entity.getField(ExpressItemFields.CODE);
                    companyName = (String) entity.getField(ExpressItemFields.NAME);
                    for (int i = 0; i < dataSize; i++) {
                        MultipleItemEntity item = data.get(i);
                        item.setField(ExpressItemFields.SELECT, false);
                    }
                    data.get(position).setField(ExpressItemFields.SELECT, true);
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }
            }

            // Long clicks and child-view clicks are ignored.
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        dialog.findViewById(R.id.tv_select_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no company was tapped yet, both values are still null, which gives empty text
                // and a null tag; submit then stops at the empty company check.
                mTvExpressCompany.setText(companyName);
                mTvExpressCompany.setTag(companyCode);
                dialog.dismiss();
            }
        });
    }

    @OnClick(R2.id.btn_submit)
    void onSubmitClick() {
        String expressName = mTvExpressCompany.getText().toString().trim();
        // The code comes from the tag set by the dialog's completion button, not from the
        // companyCode field.
        String expressCode = (String) mTvExpressCompany.getTag();

        String expressSn = mEtCourierNumber.getText().toString().trim();
        String remark = mEtBusinessLeavingAMessage.getText().toString().trim();

        // The company is checked before the tracking number; the remark may be empty.
        if (TextUtils.isEmpty(expressName)) {
            ToastUtil.showToast(activity,"请填写快递公司!");
            return;
        }
        if (TextUtils.isEmpty(expressSn)) {
            ToastUtil.showToast(activity,"请填写快递单号!");
            return;
        }
        submitDelivery(expressName, expressCode, expressSn, remark);
    }

    private void submitDelivery(String expressName, String expressCode, String expressSn, String remark) {
        ApiRequest.newBuilder()
                .url("v1/order/deliverGoods")
                .param("token", token)
                .param("order_no", orderNo)
                .param("express_name", expressName)
                .param("express_code", expressCode)
                .param("express_sn", expressSn)
                .param("remark", remark)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response must carry errorCode; 0 means the delivery was accepted,
                        // and any other value shows the server's msg as a toast.
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        String msg = JSON.parseObject(response).getString("msg");
                        if (errorCode == 0) {
                            showSuccessDialog();
                        } else {
                            ToastUtil.showToast(activity, msg);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    // The status code and message given here are ignored; both this handler and
                    // the failure handler show fixed toasts.
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    /**
     * The args must contain "order_no", because initView reads it from them.
     */
    public static final ExpressInfoDelegate newInstance(Bundle args) {
        final ExpressInfoDelegate delegate = new ExpressInfoDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_business_logistic_info;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mTvTitle.setText("填写物流信息");
        // The token is read once, when the view is set up, and is reused for the submit request.
        token = PersonalInfo.getInstance().getToken();
        Bundle bundle = getArguments();
        orderNo = bundle.getString("order_no");
        // Starts loading the company list early, so the first tap on the company field can usually
        // open the dialog without waiting.
        requestExpressList();
    }

    /**
     * Only success is handled; if the request does not succeed, companyList stays null and the
     * next tap on the company field asks again.
     */
    private void requestExpressList() {
        //获取支持的物流公司列表
        ApiRequest.newBuilder()
                .url("v1/order/expressList")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Each success replaces the list with the rows built by a new converter,
                        // so a pick made before the replacement is no longer marked.
                        companyList = new ExpressCompanyConverter().setJsonData(response).convert();
                        if (showCompanyAfterLoad) {
                            showCompanyAfterLoad = false;
                            showCompanyDialog();
                        }
                    }
                })
                .build()
                .get();

    }

    /**
     * Optional; it stays null unless setPermissionCallback is called, and it is run only after the
     * success dialog is confirmed.
     */
    private ConfirmListener submitListener;

    private void showSuccessDialog() {
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity,
                R.layout.custom_icon_hint_layout, Gravity.CENTER);
        //设置图片
        AppCompatImageView imageView = dialog.findViewById(R.id.iv_custom_icon);
        imageView.setImageResource(R.mipmap.pay1_icon_pay);
        //设置信息
        AppCompatTextView hintText = dialog.findViewById(R.id.tv_custom_hint_text);
        hintText.setText("提交成功");
        //设置确定按钮
        AppCompatTextView confirm = dialog.findViewById(R.id.tv_costom_confirm);
        confirm.setText(getResources().getString(R.string.confirm));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed and the listener runs before the screen is popped, so
                // the listener runs while this delegate is still on the stack.
                if (submitListener != null) submitListener.onConfirm();
                getParentDelegate().pop();
            }
        });
    }

    /**
     * Stores the listener run when the success dialog is confirmed; passing null turns that
     * notification off.
     */
    public void setPermissionCallback(ConfirmListener confirmListener) {
        this.submitListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }


}
