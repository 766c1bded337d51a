/*
 * Binds rows of the purchase confirmation list. The outer adapter registers view type 66 with its
 * layout. On each bind it reads the order fields from the row's entity and writes the title, image
 * URL, activity price and count into that layout's views. A nested adapter does the same for rows
 * of view type 67, using ConfirmationGoodsKeys and turning its numeric price and count into text.
 * Both adapters let PatchProxy take over convert first, then call the base convert, and set no
 * views for any other view type.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class PurchaseConfirmationOrderAdapter extends MultipleRecyclerAdapter {

    /**
     * Hook handed to PatchProxy in convert; a patch that sets it can replace the method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public PurchaseConfirmationOrderAdapter(List<MultipleItemEntity> data) {
    super(data);
    // View type 66 must match the case label in convert; if one changes without the other, rows
    // are inflated with this layout but never filled.
    addItemType(66, R.layout.item_purchase_confirmation_physical);
} 

@Override
public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
    // When PatchProxy reports the call as supported, a patch has already handled it, so the method
    // returns before any view is touched.
    if (PatchProxy.proxy(new Object[]{holder, entity}, this, quickRedirect, false, 2963,
            new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
        return;
    }
    super.convert(holder, entity);
    switch (holder.getItemViewType()) {
        case 66:
            // Every id looked up here has to exist in item_purchase_confirmation_physical, the
            // layout registered for type 66.
            AppCompatTextView tvConfirmationStoreName = holder.getView(R.id.tv_confirmation_store_name);
            AppCompatImageView ivConfirmationGoodsImage = holder.getView(R.id.iv_confirmation_goods_image);
            AppCompatTextView tvConfirmationGoodsName = holder.getView(R.id.tv_confirmation_goods_name);
            AppCompatTextView tvConfirmationGoodsSpec = holder.getView(R.id.tv_confirmation_goods_spec);
            AppCompatTextView tvConfirmationGoodsPrice = holder.getView(R.id.tv_confirmation_goods_price);
            AppCompatTextView tvConfirmationGoodsNumber = holder.getView(R.id.tv_confirmation_goods_number);

            // Each local's declared type fixes what the stored field must be: ID, SID and STATUS
            // are read as int, and the price, URL and count fields are read as String.
            final int id = entity.getField(OrderFieldKeys.ID);
            final int sid = entity.getField(OrderFieldKeys.SID);
            final int status = entity.getField(OrderFieldKeys.STATUS);
            final String title = entity.getField(OrderFieldKeys.TITLE);
            final String costPrice = entity.getField(OrderFieldKeys.COST_PRICE);
            final String activityPrice = entity.getField(OrderFieldKeys.ACTIVITY_PRICE);
            final String imgUrl = entity.getField(OrderFieldKeys.IMG_URL);
            final String thumbUrl = entity.getField(OrderFieldKeys.THUMB_URL);
            final String intro = entity.getField(OrderFieldKeys.INTRO);
            final String num = entity.getField(OrderFieldKeys.NUM);

            //店铺名称直接拿商品名称
            tvConfirmationStoreName.setText(title);
            //图片
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(REQUEST_OPTIONS)
                    .into(ivConfirmationGoodsImage);
            //名称
            tvConfirmationGoodsName.setText(title);
            //价格
            tvConfirmationGoodsPrice.setText(activityPrice);
            //数量
            tvConfirmationGoodsNumber.setText(num);
            break;

        // Rows of any other view type fall through with nothing set beyond what the base convert
        // does.
        default:
            break;
    }
}

/**
 * Non-static inner class, so each instance needs an enclosing PurchaseConfirmationOrderAdapter. It
 * fills rows of view type 67 from ConfirmationGoodsKeys fields.
 */
class ConfirmationOrderGoodsAdapter extends MultipleRecyclerAdapter {

    public static ChangeQuickRedirect quickRedirect;

    protected ConfirmationOrderGoodsAdapter() {
        super(null);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // Same PatchProxy early return as the outer convert: a patch that handles the call skips
        // all binding below.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, quickRedirect, false, 2964,
                new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 67:
                AppCompatImageView ivConfirmationGoodsImage = holder.getView(R.id.iv_confirmation_goods_image);
                AppCompatTextView tvConfirmationGoodsName = holder.getView(R.id.tv_confirmation_goods_name);
                AppCompatTextView tvConfirmationGoodsSpec = holder.getView(R.id.tv_confirmation_goods_spec);
                AppCompatTextView tvConfirmationGoodsPrice = holder.getView(R.id.tv_confirmation_goods_price);
                AppCompatTextView tvConfirmationGoodsNumber = holder.getView(R.id.tv_confirmation_goods_number);

                final String goodsImageUrl = entity.getField(ConfirmationGoodsKeys.GOODS_IMAGE_URL);
                final String goodsName = entity.getField(ConfirmationGoodsKeys.GOODS_NAME);
                final String goodsSpec = entity.getField(ConfirmationGoodsKeys.OPTION_NAME);
                // PRODUCT_PRICE is read as a double and TOTAL as an int, unlike the String price
                // and count in the outer adapter. The entity has to store values of those types.
                final double goodsPrice = entity.getField(ConfirmationGoodsKeys.PRODUCT_PRICE);
                final int goodsNumber = entity.getField(ConfirmationGoodsKeys.TOTAL);

                Glide.with(mContext)
                        .load(goodsImageUrl)
                        .apply(REQUEST_OPTIONS)
                        .into(ivConfirmationGoodsImage);
                tvConfirmationGoodsName.setText(goodsName);
                tvConfirmationGoodsSpec.setText(goodsSpec);
                // String.valueOf keeps Java's default double text, so 12.5 shows as 12.5 and 10
                // shows as 10.0, with no fixed decimals or currency sign.
                tvConfirmationGoodsPrice.setText(String.valueOf(goodsPrice));
                // The count is converted first because setText with a bare int is taken as a
                // string resource id, not as the number.
                tvConfirmationGoodsNumber.setText(String.valueOf(goodsNumber));
                break;

            default:
                break;
        }

    }
}

}
