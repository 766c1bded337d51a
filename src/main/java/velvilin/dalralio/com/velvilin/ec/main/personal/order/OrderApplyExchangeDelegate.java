/*
 * Runs the form for applying for a return or an exchange. Two labels act as a pair of radio
 * buttons: each click handler restyles both labels, shows or hides the refund money row and stores
 * the choice in selectedType. onRefundReasonClick later reads selectedType to pick which dialog to
 * open. Only the refund dialog gets a list, built from getReasonItems; the exchange dialog wires
 * just its title and complete button. Photo and submit taps only show a toast, and nothing here
 * reads the money or explanation fields.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.list.ListAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.list.PersonalListItem;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.image.ViewUtils;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderApplyExchangeDelegate extends StatusBarFragment{
    @BindView(R2.id.iv_title_back)
    AppCompatImageView ivBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_refund_goods)
    AppCompatTextView mTvRefundGoods = null;
    @BindView(R2.id.tv_exchage_goods)
    AppCompatTextView mTvExchageGoods = null;

    // 1 = refund goods, 2 = exchange goods
    private int selectedType = 1;

    /**
     * Visible only while refund is selected; the exchange handler hides it.
     */
    @BindView(R2.id.ll_money_layout)
    LinearLayoutCompat mLLMondyLayout = null;
    @BindView(R2.id.et_refund_money)
    AppCompatEditText mEtRefunMoney = null;
    @BindView(R2.id.et_refund_explain)
    AppCompatEditText mEtRefundExplain = null;
    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        getSupportDelegate().pop();
   }

   @OnClick(R2.id.tv_refund_goods)
    void onRefundGoodsClick() {
       // Mirror of onExchageGoodsClick. Both must set the same state (row visibility, both icons,
       // both colours and selectedType), or the labels and the stored choice drift apart.
       mLLMondyLayout.setVisibility(View.VISIBLE);
       ViewUtils.setLeftDrawable(getContext(), mTvRefundGoods, R.mipmap.apply_icon_select, 0);
       mTvRefundGoods.setTextColor(getResources().getColor(R.color.FA6860));
       mTvExchageGoods.setTextColor(getResources().getColor(R.color.FF999999));
       // Passing the transparent colour resource as the left drawable removes the visible check
       // icon from the unselected label.
       ViewUtils.setLeftDrawable(getContext(), mTvExchageGoods, R.color.transparent, 0);
       selectedType = 1;
    }

    @OnClick(R2.id.tv_exchage_goods)
    void onExchageGoodsClick() {
        mLLMondyLayout.setVisibility(View.GONE);
        ViewUtils.setLeftDrawable(getContext(), mTvExchageGoods, R.mipmap.apply_icon_select, 0);
        ViewUtils.setLeftDrawable(getContext(), mTvRefundGoods, R.color.transparent, 0);
        mTvExchageGoods.setTextColor(getResources().getColor(R.color.FA6860));
        mTvRefundGoods.setTextColor(getResources().getColor(R.color.FF999999));
        selectedType = 2;
    }

    @OnClick(R2.id.tv_refund_reason)
    void onRefundReasonClick() {
        // selectedType starts at 1, so before any toggle tap this opens the refund dialog; values
        // other than 1 and 2 open nothing.
        if (selectedType == 1) {
            AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.apply_exchange_reason_layout, Gravity.BOTTOM);
            AppCompatTextView title = dialog.findViewById(R.id.tv_seaon);
            title.setText("退货原因");
            // Each tap builds a new dialog with its own RecyclerView. The layout manager, adapter
            // and decoration below are therefore set once per view, and the decoration does not
            // pile up on repeated taps.
            RecyclerView recyclerView = dialog.findViewById(R.id.rv_recyclerview);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);

            ListAdapter listAdapter = new ListAdapter(getReasonItems());
            recyclerView.setAdapter(listAdapter);
            recyclerView.addItemDecoration(BaseDecoration.create(activity,
                    ContextCompat.getColor(getContext(), R.color.app_background), 2));
            // The complete button only toasts and dismisses; no chosen reason is read back from
            // the list.
            dialog.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2684, new Class[]{View.class}, void.class).isSupported)
                        return;
                    Toast.makeText(activity, "完成", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
        } else if (selectedType == 2){
            // Same layout as the refund branch with the exchange title; only the complete button
            // is wired here.
            AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.apply_exchange_reason_layout, Gravity.BOTTOM);
            AppCompatTextView title = dialog.findViewById(R.id.tv_seaon);
            title.setText("换货原因");
            dialog.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2685, new Class[]{View.class}, void.class).isSupported)
                        return;
                    Toast.makeText(activity, "完成", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
        }
   }

   @OnClick(R2.id.rl_photo_layout)
    void onSelectPhotoClick() {
       // Only a toast is shown; no picker is started.
       Toast.makeText(activity, "选择照片", Toast.LENGTH_SHORT).show();
   }

   @OnClick(R2.id.tv_apply_exchange_submit)
    void onSubmitClick() {
       Toast.makeText(activity, "提交", Toast.LENGTH_SHORT).show();
   }

    @Override
    public Object getLayout() {
        return R.layout.delegate_apply_exchange_order;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        ivBack.setVisibility(android.view.View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.apply_for_exchange));
        // The two constants are separate bits, so adding them equals OR-ing them.
        // TYPE_CLASS_NUMBER 0x2 plus TYPE_NUMBER_FLAG_DECIMAL 0x2000 gives 0x2002, a numeric
        // keyboard that also accepts a decimal point for amounts such as 12.50.
        mEtRefunMoney.setInputType(InputType.TYPE_CLASS_NUMBER+InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * Builds the six refund reasons for the refund dialog, each with item type 22 and an extra
     * value from 38 to 43 in list order; a new list is built on every call.
     */
    private List<PersonalListItem> getReasonItems() {
        PersonalListItem freight = new PersonalListItem.Builder()
                .setExtraValue(38).setPrimaryText("退运费")
                .setItemType(22).build();
        PersonalListItem color = new PersonalListItem.Builder()
                .setExtraValue(39).setPrimaryText("颜色／尺寸／参数不符")
                .setItemType(22).build();

        PersonalListItem damage = new PersonalListItem.Builder()
                .setExtraValue(40).setPrimaryText("商品瑕疵")
                .setItemType(22).build();
        PersonalListItem quality = new PersonalListItem.Builder()
                .setExtraValue(41).setPrimaryText("质量问题")
                .setItemType(22).build();
        PersonalListItem missing = new PersonalListItem.Builder()
                .setExtraValue(42).setPrimaryText("少件／漏发")
                .setItemType(22).build();
        PersonalListItem notReceive = new PersonalListItem.Builder()
                .setExtraValue(43).setPrimaryText("未收到货")
                .setItemType(22).build();

        // Insertion order is display order, so the freight reason appears first and the
        // not-received reason last.
        List<PersonalListItem> data = new ArrayList<>();
        data.add(freight);
        data.add(color);
        data.add(damage);
        data.add(quality);
        data.add(missing);
        data.add(notReceive);

        return data;
    }
}
