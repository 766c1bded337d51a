/*
 * Binds the cards in a seller's order list, where each card of item type 45 reads its order
 * fields, builds one goods entity of type 74 per product for a nested
 * BusinessOrderGoodsListAdapter, and sets the status label and bottom button from the order
 * status. For status 1 the button opens ExpressInfoDelegate to enter shipping info and records the
 * card's position in selectedPosition; for any other status it opens LookAtTheLogisticsDelegate.
 * When ExpressInfoDelegate confirms, onConfirm passes that stored position to the callback
 * registered under BUSINESS_ORDER_REMOVE_POSITIO. All navigation goes through parentDelegate's
 * support delegate.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.express.ExpressInfoDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.logistics.LookAtTheLogisticsDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

public class BusinessOrderAdapter extends MultipleRecyclerAdapter
        implements ExpressInfoDelegate.ConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    private StatusBarFragment parentDelegate = null;
    /**
     * Holds the layout position of the card whose shipping-info screen was opened last. One value
     * is shared by all cards and each status-1 click overwrites it, so onConfirm always reports
     * the most recent click.
     */
    private int selectedPosition = 0;
    public BusinessOrderAdapter(List<MultipleItemEntity> data, StatusBarFragment parentDelegate) {
        super(data);
        this.parentDelegate = parentDelegate;
        // Only type 45 gets a layout in this adapter; the type-74 goods entities built in convert
        // are bound by the nested adapter instead.
        addItemType(45, R.layout.business_item_order_layout);
    }

    @Override
    public void convert(final MultipleViewHolder holder, final MultipleItemEntity item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, patchRedirect, false, 1829, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, item);
        switch (holder.getItemViewType()) {
            case 45:
                CircleImageView avatar = holder.getView(R.id.iv_buyer_head_image);
                AppCompatTextView userName = holder.getView(R.id.tv_buyer_user_name);
                AppCompatTextView state = holder.getView(R.id.tv_business_order_state);
                RecyclerView recyclerView = holder.getView(R.id.rv_business_goods_list);
                AppCompatTextView sumGoods = holder.getView(R.id.tv_business_order_goods_number);
                AppCompatTextView totalMoney = holder.getView(R.id.tv_business_order_total_money);
                AppCompatTextView freight = holder.getView(R.id.tv_business_freight);
                RelativeLayout bottomLayout = holder.getView(R.id.rl_business_order_bottom_layout);
                final AppCompatTextView bottomBtn = holder.getView(R.id.tv_business_order_bottom_btn);
                String businessAvatar = item.getField(BusinessOrderField.BUSINESS_AVATAR);
                String businessNickName = item.getField(BusinessOrderField.BUSINESS_NICK_NAME);
                // Declared final so the click listener can use the status captured when the card
                // was bound.
                final int status = item.getField(BusinessOrderField.BUSINESS_STATUS);
                int businessSumGoods = item.getField(BusinessOrderField.BUSINESS_SUM_GOODS);
                double businessRealPrice = item.getField(BusinessOrderField.BUSINESS_REAL_PRICE);
                double businessDispatchPrice = item.getField(BusinessOrderField.BUSINESS_DISPATCH_PRICE);
                // When the goods array is null, no layout manager or adapter is set on the nested
                // list during this bind.
                com.alibaba.fastjson.JSONArray businessGoodsList = item.getField(BusinessOrderField.BUSINESS_GOODS_LIST);
                if (businessGoodsList != null) {
                    List<MultipleItemEntity> list = new ArrayList<>();
                    int sum = businessGoodsList.size();
                    for (int z = 0; z < sum; z++) {
                        com.alibaba.fastjson.JSONObject jsonObject = businessGoodsList.getJSONObject(z);
                        String img_url = jsonObject.getString("img_url");
                        // getInteger returns an Integer, so unboxing it into int throws
                        // NullPointerException if "id" or "total" is absent.
                        int id = jsonObject.getInteger("id");
                        String name = jsonObject.getString("name");
                        String option_name = jsonObject.getString("option_name");
                        int total = jsonObject.getInteger("total");
                        double real_price = jsonObject.getDouble("real_price");
                        // A relative image path gets the fixed static base URL put in front of it,
                        // so "a.jpg" becomes that base plus "a.jpg". A value that contains "http"
                        // anywhere is used unchanged.
                        if (!img_url.contains("http")) {
                            img_url = "https://www.mall.example/static/" + img_url;
                        }
                        // Each goods entity copies the parent order's number, status, avatar,
                        // nickname and this card's bind-time position, so the nested adapter can
                        // act on the order from a goods row alone.
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(74)
                                .setField(BusinessOrderField.BUSINESS_GOODS_NAME, name)
                                .setField(BusinessOrderField.BUSINESS_GOODS_IMG_URL, img_url)
                                .setField(BusinessOrderField.BUSINESS_GOODS_OPTION_NAME, option_name)
                                .setField(BusinessOrderField.BUSINESS_GOODS_ID, id)
                                .setField(BusinessOrderField.BUSINESS_GOODS_TOTAL, total)
                                .setField(BusinessOrderField.BUSINESS_GOODS_REAL_PRICE, real_price)
                                .setField(BusinessOrderField.BUSINESS_ORDER_NO,item.getField(BusinessOrderField.BUSINESS_ORDER_NO))
                                .setField(BusinessOrderField.BUSINESS_STATUS,item.getField(BusinessOrderField.BUSINESS_STATUS))
                                .setField(BusinessOrderField.BUSINESS_ITEM_POSITION,holder.getLayoutPosition())
                                .setField(BusinessOrderField.BUSINESS_AVATAR,item.getField(BusinessOrderField.BUSINESS_AVATAR))
                                .setField(BusinessOrderField.BUSINESS_NICK_NAME,item.getField(BusinessOrderField.BUSINESS_NICK_NAME))
                                .build();
                        list.add(entity);
                    }
                    // A new layout manager and a new adapter are created each time the card is
                    // bound.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(new BusinessOrderGoodsListAdapter(list, parentDelegate));
                    recyclerView.setFocusableInTouchMode(false);
                }
                userName.setText(businessNickName);
                sumGoods.setText("共" + businessSumGoods + "件商品");
                // The prices are concatenated as doubles, so 12.5 shows as ¥12.5 and 12 shows as
                // ¥12.0.
                totalMoney.setText("¥" + businessRealPrice);
                freight.setText("(含运费¥" + businessDispatchPrice + ")");
                Glide.with(mContext).load(businessAvatar).apply(REQUEST_OPTIONS).into(avatar);
                // Statuses -1, 0 and 3 hide the button row. Status 1 offers entering shipping info
                // and status 2 offers viewing logistics. Any other value leaves the label, button
                // text and visibility as they were before this bind.
                switch (status) {
                    case -1:
                        state.setText("交易关闭");
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    case 0:
                        state.setText("等待买家付款");
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        state.setText("买家已付款");
                        bottomBtn.setText("填写物流信息");
                        bottomLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        state.setText("买家未收货");
                        bottomBtn.setText("查看物流");
                        bottomLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        state.setText("交易成功");
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // The listener is replaced on every bind. It branches on the captured status, and
                // only statuses 1 and 2 leave the button row visible.
                bottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1832, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (status == 1) {
                            // The position is read when the button is clicked, not when the card
                            // was bound, so it matches the card's place in the list at that
                            // moment.
                            selectedPosition = holder.getLayoutPosition();
                            Bundle arguments = new Bundle();
                            arguments.putString("order_no", item.getField(BusinessOrderField.BUSINESS_ORDER_NO));
                            ExpressInfoDelegate delegate = ExpressInfoDelegate.newInstance(arguments);
                            // Registering this adapter as the confirm listener is what lets a
                            // confirmation on the shipping-info screen reach onConfirm.
                            delegate.setPermissionCallback(BusinessOrderAdapter.this);
                            parentDelegate.getSupportDelegate().a(delegate);
                        } else {
                            // The button is disabled here, and openLogistics enables it again as
                            // its first step, before the logistics delegate is started.
                            bottomBtn.setFocusable(false);
                            bottomBtn.setEnabled(false);
                            openLogistics(bottomBtn,item.getField(BusinessOrderField.BUSINESS_ORDER_NO));
                        }
                    }
                });
                break;
                default:
                    break;
        }
    }
    /**
     * @see ExpressInfoDelegate.ConfirmListener#onConfirm()
     */
    @Override
    public void onConfirm() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The registry is queried on every confirm. If nothing is registered under this type, the
        // confirmation is dropped without effect.
        EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.BUSINESS_ORDER_REMOVE_POSITIO);
        if (callback != null) {
            //noinspection unchecked
            callback.executeCallback(selectedPosition);
        }
    }
    /*打开物流*/
    private void openLogistics(AppCompatTextView bottomBtn, String orderNO){
        if (PatchProxy.proxy(new Object[]{bottomBtn, orderNO}, this, patchRedirect, false, 1831, new Class[]{AppCompatTextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        bottomBtn.setFocusable(true);
        bottomBtn.setEnabled(true);
        LookAtTheLogisticsDelegate delegate = new LookAtTheLogisticsDelegate();
        // 传递参数
        Bundle bundle = new Bundle();
        // The logistics screen receives the order number under "order_no", the same key the
        // shipping-info screen gets.
        bundle.putString("order_no",orderNO);
        delegate.setArguments(bundle);
        parentDelegate.getSupportDelegate().a(delegate);
    }
}
