/*
 * The screen for applying to become an agent. initView sets up the payment-method list with this
 * fragment as its listener, and onPaymentSelected records the chosen payment in selectedType and
 * selectedIndex. The region button opens a bottom dialog of cities built by createRegionList. The
 * checkbox toggles agreed. onApplyAgentClick uses the apply button's label, the region text,
 * agreed and selectedType to decide what to show. All view fields are filled by ButterKnife before
 * use.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.PaymentItem;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.PaymentListAdapter;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

/**
 * @action 成为代理
 */

public class AgentDelegate extends StatusBarFragment implements PaymentListAdapter.OnPaymentSelectListener {
    /**
     * The Robust patch proxy checks this redirect at the start of each guarded method. A supported
     * result makes that method return early, or return the patch's value.
     */
    public static ChangeQuickRedirect patchRedirect18;
    @BindView(2131493318)
    AppCompatImageView mBack = null;
    @BindView(2131494413)
    AppCompatTextView mTvTitle = null;
    @BindView(2131494307)
    AppCompatTextView mTvUnderstandMore = null;
    @BindView(2131493806)
    AppCompatTextView mTvAgentRegion = null;
    @BindView(2131493804)
    AppCompatTextView mTvAgencyMoney = null;
    @BindView(2131493823)
    AppCompatTextView mApplyAgent = null;
    @BindView(2131493134)
    AppCompatImageView mAagentSelect = null;
    /**
     * Starts false, and only onAgentAgreeClick changes it. While it is false, onApplyAgentClick
     * shows the agreement prompt instead of the password dialog.
     */
    private boolean agreed = false;
    @BindView(2131493613)
    RecyclerView mRecyclerView = null;

    @BindView(2131493514)
    RelativeLayout mRlAgencyFee = null;

    @BindView(2131493342)
    LinearLayoutCompat mLLAgentAgreement = null;
    @BindView(2131493516)
    RelativeLayout mRlAgentStateLayout = null;
    @BindView(2131493394)
    LinearLayoutCompat mLLSalesLayout = null;
    @BindView(2131493540)
    RelativeLayout mRlEverydayLayout = null;
    @BindView(2131493999)
    AppCompatTextView mTvHint = null;
    @BindView(2131493343)
    LinearLayoutCompat mLLRootLayout = null;
    /**
     * Id of the payment item last reported through onPaymentSelected. It stays 0 until the first
     * selection. The ids built by createPaymentList are 3, 2, 1 and 5, so 0 matches no item.
     */
    private int selectedType;
    private int selectedIndex;

    @OnClick(2131493318)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect18, false, 1386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pops this screen off the delegate stack.
        getSupportDelegate().pop();
    }

    @OnClick(2131494307)
    void onUnderstandMoreClick() {

    }

    @OnClick(2131493515)
    void onAgentRegionClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect18, false, 1387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Toast.makeText(activity, "代理区域", Toast.LENGTH_SHORT).show();
        // The dialog is passed to showRegionDialog, which looks up its close button and list by
        // id. agent_region_select_dialog must therefore contain both views.
        showRegionDialog(DialogUtils.showBottomDialog(getContext(), R.layout.agent_region_select_dialog, 0.7f));
    }


    @OnClick(2131493823)
    void onApplyAgentClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect18, false, 1388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int index = 0;
        // A hidden apply button makes the click do nothing.
        if (mApplyAgent.getVisibility() == View.VISIBLE) {

            // The button's current label picks the flow. The label 取消代理 (cancel agency) leads to a
            // confirmation dialog, and any other label goes through the application checks below.
            if (mApplyAgent.getText().equals("取消代理")) {
                // findViewById returns null if info_hints_layout lacks one of the three hint
                // views, and the calls that follow would then throw.
                final AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.info_hints_layout, Gravity.CENTER);
                final AppCompatTextView content = dialog.findViewById(R.id.tv_hints_content);
                content.setText("您确定要取消代理吗?");
                final AppCompatTextView cancel = dialog.findViewById(R.id.tv_hints_cancel);
                // Cancel only closes the dialog and leaves every field of this screen as it was.
                cancel.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1396, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });

                final AppCompatTextView confirm = dialog.findViewById(R.id.tv_hints_confirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1397, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(activity, "确认");
                        dialog.dismiss();
                    }
                });

            } else {
                // Checks run in a fixed order: region first, then agreement. For example, an empty
                // region with agreed true still shows the region prompt, and the agreement is
                // never checked.
                if (TextUtils.isEmpty(mTvAgentRegion.getText().toString())) {
                    ToastUtil.showToast(activity, "请选择代理区域");
                } else {
                    if (agreed) {
                        DialogUtils.showFullWidthDialog(getContext(), R.layout.dialog_password, Gravity.BOTTOM);
                        int size = createPaymentList().size();
                        // Walks a newly built payment list and finds the item whose id equals
                        // selectedType. For example, selectedType 1 matches index 2, because the
                        // ids by index are 3, 2, 1, 5. It logs that item's selected flag.
                        for (index = 0; index < size; index++) {
                            if (createPaymentList().get(index).getId() == selectedType) {
                                Log.e("AgentDelegate", "isSelect===" + createPaymentList().get(index).isSelected());
                            }
                        }

                        ToastUtil.showToast(activity, "申请代理");
                    } else {
                        ToastUtil.showToast(activity, "请先勾选同意 <<悦享区域代理协议>>");
                    }
                }
            }


        }

    }

    @OnClick(2131493134)
    void onAgentAgreeClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect18, false, 1389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag and the checkbox icon change together: gray for not agreed, pink for agreed.
        // Each tap flips both.
        if (agreed) {
            agreed = false;
            mAagentSelect.setImageResource(R.mipmap.setup_address_icon_gray);
        } else {
            agreed = true;
            mAagentSelect.setImageResource(R.mipmap.setup_address_icon_pink);
        }

    }

    @OnClick(2131493805)
    void onAgentAgreementClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect18, false, 1390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the agreement screen on top of this one; its back arrow pops back here.
        getSupportDelegate().start(new AgentAgreementDelegate());
    }


    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect18, false, 1391, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_agent;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect18, false, 1392, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Makes the back arrow visible and sets the screen title from resources.
        mBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.agent));
        /*设置空视图*/
        View mEmptyVeiw = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mLLRootLayout.getParent(), false);
        AppCompatImageView mImage = mEmptyVeiw.findViewById(R.id.iv_image_hint);
        AppCompatTextView mNoDataText = mEmptyVeiw.findViewById(R.id.tv_no_data);
        mImage.setImageResource(R.mipmap.defaultpage_comingsoon);
        mNoDataText.setText("更多精彩，敬请期待");
        // The empty-state view is appended after the root layout's existing children.
        mLLRootLayout.addView(mEmptyVeiw);
        /*设置代理费支付方式*/
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Builds a new list of four unselected methods, so no payment is preselected when the
        // screen opens.
        final ArrayList<PaymentItem> list = createPaymentList();
        final PaymentListAdapter adapter = new PaymentListAdapter(list);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // This fragment becomes the adapter's listener, and selections reach onPaymentSelected.
        adapter.setOnPaymentSelectListener(this);
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity, ContextCompat.getColor(getContext(), R.color.app_background), 2));

        final String[] data = new String[]{"北京", "上海", "广州", "深圳", "杭州", "南京", "苏州", "天津", "武汉", "长沙", "重庆", "成都"};


    }

    private void showRegionDialog(final AlertDialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, patchRedirect18, false, 1393, new Class[]{AlertDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call of this method works on a newly created dialog, so the lookups and listeners
        // below belong to that dialog only. If the layout lacks iv_close_agent_list, the
        // setOnClickListener call throws.
        final View mClose = dialog.findViewById(R.id.iv_close_agent_list);

        mClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1398, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Closing only dismisses the dialog; no region state in this fragment is touched.
                dialog.dismiss();
            }
        });
        final RecyclerView recyclerView = dialog.findViewById(R.id.rv_address);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The region entities are rebuilt each time the dialog opens.
        final ArrayList<MultipleItemEntity> list = createRegionList();
        final AgentRegionAdapter adapter = new AgentRegionAdapter(list);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The decoration goes onto the new dialog's recycler view, so repeated openings never
        // stack dividers on the same list.
        recyclerView.addItemDecoration(BaseDecoration.create(activity, getResources().getColor(R.color.app_background), 2));
        // Item touches in the region list go to AgentItemClickListener, which receives this
        // fragment.
        recyclerView.addOnItemTouchListener(new AgentItemClickListener(this));


    }


    /**
     * 代理费支付方式列表
     *
     * @return list
     */
    private ArrayList<PaymentItem> createPaymentList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect18, false, 1395, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<PaymentItem>) result.result;
        }
        // Each item has item type 24, starts unselected, and gets an id that differs from its list
        // position. Index 0 holds id 3, index 1 id 2, index 2 id 1 and index 3 id 5.
        final PaymentItem paymentItem1 = new PaymentItem().setItemType(24).setName("余额支付").setSelected(false).setIcon(R.mipmap.putforward_icon_goba).setId(3);
        final PaymentItem paymentItem2 = new PaymentItem().setName("微信支付").setItemType(24).setId(2).setSelected(false).setIcon(R.mipmap.putforward_icon_wechat);
        final PaymentItem paymentItem3 = new PaymentItem().setName("支付宝支付").setId(1).setSelected(false).setItemType(24).setIcon(R.mipmap.putforward_icon_alipay);
        final PaymentItem paymentItem4 = new PaymentItem().setSelected(false).setId(5).setItemType(24).setName("银联支付").setIcon(R.mipmap.putforward_icon_unionpay);

        // The add order below fixes each item's index in the list.
        final ArrayList<PaymentItem> list = new ArrayList<>();
        list.add(paymentItem1);
        list.add(paymentItem2);
        list.add(paymentItem3);
        list.add(paymentItem4);
        return list;
    }

    /**
     * 代理区域选择列表
     *
     * @return list
     */
    private ArrayList<MultipleItemEntity> createRegionList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect18, false, 1394, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<MultipleItemEntity>) result.result;
        }
        final ArrayList<MultipleItemEntity> entities = new ArrayList<>();
        // One region entity is built for each of the twelve city names, in this order.
        final String[] data = new String[]{"北京", "上海", "广州", "深圳", "杭州", "南京", "苏州", "天津", "武汉", "长沙", "重庆", "成都"};

        for (int i = 0; i < data.length; i++) {
            // Each code comes from the loop index. For example, i = 0 gives province code 1, city
            // code 11 and area code 111 for 北京, and i = 11 gives 12, 22 and 122 for 成都.
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(35)
                    .setField(EntityField.PROVINCE_CODE, i + 1)
                    .setField(EntityField.PROVICE_NAME, "广东省" + i)
                    .setField(EntityField.CITY_CODE, i + 11)
                    .setField(EntityField.CITY_NAME, data[i])
                    .setField(EntityField.AREA_CODE, i + 111)
                    .setField(EntityField.AREA_NAME, "天河区" + i)
                    .setField(EntityField.SPAND_SIZE, 1)
                    .build();
            entities.add(entity);
        }
        return entities;
    }

    @Override
    public void onPaymentSelected(int payment, int selectIndex) {
        // PaymentListAdapter calls this through the listener set in initView. onApplyAgentClick
        // later compares selectedType against the payment item ids.
        selectedType = payment;
        selectedIndex = selectIndex;
    }
}
