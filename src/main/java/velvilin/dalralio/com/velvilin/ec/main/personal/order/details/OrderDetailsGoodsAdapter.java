/*
 * Shows the goods of an order as rows of view type 80. Each bind fills the image, name, spec,
 * price and count from GoodsItemFields and sets a click listener on the row. A click reads the
 * goods ID from the same entity, puts it in a Bundle under "id" and starts a GoodsDetailDelegate
 * through the parent of the delegate passed in at construction. So the caller supplies both the
 * data list and the delegate used for navigation.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.details;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * @desc : 订单详情 商品列表adapter
 */
public class OrderDetailsGoodsAdapter extends MultipleRecyclerAdapter {

    /**
     * Hook handed to PatchProxy; a patch that sets it can replace convert or the row click.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Used only when a row is clicked, to reach the parent delegate that starts the detail screen.
     * It must be non-null by then.
     */
    private StatusBarFragment delegate = null;

    public OrderDetailsGoodsAdapter(List<MultipleItemEntity> data, StatusBarFragment delegate) {
        super(data);
        this.delegate = delegate;
        // View type 80 must match the case label in convert, or rows get this layout without being
        // filled.
        addItemType(80, R.layout.confirmation_order_goods_list);
    }

    @Override
    public void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
        // When a patch handles the call, the method returns before binding or setting any
        // listener.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, quickRedirect, false, 3086,
                new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 80:
                AppCompatImageView ivConfirmationGoodsImage = holder.getView(R.id.iv_confirmation_goods_image);
                AppCompatTextView tvConfirmationGoodsName = holder.getView(R.id.tv_confirmation_goods_name);
                AppCompatTextView tvConfirmationGoodsSpec = holder.getView(R.id.tv_confirmation_goods_spec);
                AppCompatTextView tvConfirmationGoodsPrice = holder.getView(R.id.tv_confirmation_goods_price);
                AppCompatTextView tvConfirmationGoodsNumber = holder.getView(R.id.tv_confirmation_goods_number);
                //点击去item进入详情
                LinearLayoutCompat llGoodsItemLayout = holder.getView(R.id.ll_goods_item_layout);

                final String goodsImageUrl = entity.getField(GoodsItemFields.IMG_URL);
                final String goodsName = entity.getField(GoodsItemFields.NAME);
                final String goodsSpec = entity.getField(GoodsItemFields.OPTION_NAME);
                // REAL_PRICE is stored as text and shown unchanged. TOTAL is an int and goes
                // through String.valueOf, so setText does not read it as a resource id.
                final String goodsPrice = entity.getField(GoodsItemFields.REAL_PRICE);
                final int goodsNumber = entity.getField(GoodsItemFields.TOTAL);

                Glide.with(mContext)
                        .load(goodsImageUrl)
                        .apply(REQUEST_OPTIONS)
                        .into(ivConfirmationGoodsImage);
                tvConfirmationGoodsName.setText(goodsName);
                tvConfirmationGoodsSpec.setText(goodsSpec);
                tvConfirmationGoodsPrice.setText(goodsPrice);
                tvConfirmationGoodsNumber.setText(String.valueOf(goodsNumber));

                //点击商品项打开详情
                llGoodsItemLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View v) {
                        // A patch that handles the click returns before any navigation.
                        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 3087,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // ID is read from the captured entity when the click happens. Each bind
                        // replaces the row's listener, so a recycled view opens the goods it
                        // currently shows.
                        final int id = entity.getField(GoodsItemFields.ID);
                        final GoodsDetailDelegate goodsDetailDelegate = new GoodsDetailDelegate();
                        final Bundle bundle = new Bundle();
                        // The key "id" carries the goods ID to GoodsDetailDelegate through
                        // setArguments. It must match the key that delegate reads its argument
                        // under.
                        bundle.putInt("id", id);
                        goodsDetailDelegate.setArguments(bundle);
                        // Navigation goes through the parent of the stored delegate, so a null
                        // delegate or a null parent fails here, at click time rather than at bind
                        // time.
                        delegate.getParentDelegate().start(goodsDetailDelegate);
                    }
                });
                break;

            default:
                break;
        }

    }
}
