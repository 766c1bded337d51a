/*
 * Binds the rows of a collection list in a RecyclerView adapter that shows two row kinds: view
 * type 30 for collected goods and view type 31 for collected shops. For each row, convert reads
 * typed fields from the row's MultipleItemEntity using CollectionFieldKeys, fills the matching
 * layout, and loads the image with Glide. The edit and select flags on each entity drive a
 * selection icon. Taps on either row kind go to onGoodsClick or onShopClick, which pass them on to
 * the one CollectionItemListener set through setListener. Each method first lets PatchProxy run a
 * patched version and returns early if one did.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.collection;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.ui.widget.RoundImageView;
import velvilin.dalralio.com.velvilin.ui.widget.StarRatingBar;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter that maps view types 30 and 31 to their layouts and fills them from entity fields read
 * with generic getField calls.
 */
@SuppressWarnings("unchecked")
public class CollectionListAdapter extends MultipleRecyclerAdapter {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private StatusBarFragment delegate;
    /**
     * Stays null until setListener is called, and taps on rows are dropped while it is null.
     */
    private CollectionItemListener listener;

    //定义一个接口,
    public interface CollectionItemListener {
        /**
         * Called for taps on both goods and shop rows, so an implementation tells them apart
         * through the entity or the holder's view type.
         */
        void onItemClick(MultipleViewHolder holder, MultipleItemEntity data);
    }

    /**
     * Replaces any earlier listener. The click handlers read this field when a tap happens, so
     * rows that are already bound report to the new listener.
     */
    public void setListener(CollectionItemListener collectionItemListener) {
        this.listener = collectionItemListener;
    }

    /**
     * Each row's item type picks its layout here: 30 uses item_goods_collection and 31 uses
     * item_shop_collection.
     */
    public CollectionListAdapter(StatusBarFragment delegate, List<MultipleItemEntity> data) {
        super(data);
        this.delegate = delegate;
        addItemType(30, R.layout.item_goods_collection);
        addItemType(31, R.layout.item_shop_collection);
    }

    @Override
    public void convert(final MultipleViewHolder holder, MultipleItemEntity entity) {
        // Asks the hot-patch proxy whether a patch handles this call, identified by 2209. If
        // isSupported is true, the patch has already done the binding and this method returns
        // without touching the views.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 2209,
                new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, void.class).isSupported) {
            return;
        }
        super.convert(holder, entity);
        // The view type decides which group of view ids and field keys is used, and every lookup
        // in a branch must exist in that branch's layout.
        switch (holder.getItemViewType()) {
            case 30:
                final LinearLayoutCompat goodsLayout = holder.getView(R.id.ll_goods_collection_item_layout);
                final AppCompatImageView goodsImg = holder.getView(R.id.iv_goods_collection_select);
                final RoundImageView goodsIcon = holder.getView(R.id.iv_goods_colletion_img);
                final RoundImageView goodsSoldOut = holder.getView(R.id.iv_goods_sold_out);
                final AppCompatTextView goodsFlag = holder.getView(R.id.tv_goods_hot_sale_flag);
                final AppCompatTextView goodsMessage = holder.getView(R.id.tv_goods_collection_msg);
                final AppCompatTextView goodsSale = holder.getView(R.id.tv_goods_sale);
                final AppCompatTextView goodsLocation = holder.getView(R.id.tv_location);
                final AppCompatTextView goodsSharePrice = holder.getView(R.id.tv_goods_share_price);
                final AppCompatTextView goodsPrice = holder.getView(R.id.tv_red_goods_price);
                //初始化这些数据
                final String goodsName = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_NAME);
                final String goodsIconUrl = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_IMAGE_URL);
                final String goodsRealPrice = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_PRICE);
                final int isSoldOut = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_STATUS);
                final String goodsShareMoney = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_SHARE_PRICE);
                final String goodsAddress = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_LOCATION);
                final int goodsSaleCount = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_SALES);
                final boolean isEdit = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_EDIT);
                final boolean isSelect = entity.getField(CollectionFieldKeys.COLLECTION_GOODS_EDIT_SELECT);
                // Views are recycled, so both branches set visibility explicitly, which stops a
                // reused row from keeping the previous row's edit state.
                if (isEdit) {
                    goodsImg.setVisibility(View.VISIBLE);
                } else {
                    goodsImg.setVisibility(View.GONE);
                }
                // The icon is set even while it is hidden, so it already matches the select flag
                // when edit mode shows it.
                if (isSelect) {
                    goodsImg.setImageResource(R.mipmap.setup_address_icon_pink);
                } else {
                    goodsImg.setImageResource(R.mipmap.setup_address_icon_gray);
                }
                // Uses the REQUEST_OPTIONS shared from the base adapter, so every goods image
                // loads with the same options.
                Glide.with(mContext).load(goodsIconUrl).apply(REQUEST_OPTIONS).into(goodsIcon);
                goodsMessage.setText(goodsName);
                goodsPrice.setText(goodsRealPrice);
                goodsLocation.setText(goodsAddress);
                // The share amount is wrapped as text; for example "3.5" becomes "赚3.5元", and a
                // sale count of 12 becomes "12人购买".
                goodsSharePrice.setText(("赚" + goodsShareMoney) + "元");
                goodsSale.setText((goodsSaleCount + "人购买"));
                // Any status other than 1 shows the sold-out image. Status 1 hides it.
                if (isSoldOut != 1) {
                    goodsSoldOut.setVisibility(View.VISIBLE);
                } else {
                    goodsSoldOut.setVisibility(View.GONE);
                }
                // The listener is attached again on every bind, so a recycled layout always
                // reports the entity it currently shows and not the one it showed before.
                goodsLayout.setOnClickListener(e -> onGoodsClick(holder, entity, e));
                break;
            case 31:
                final LinearLayoutCompat shopLayout = holder.getView(R.id.ll_shop_item_layout);
                final AppCompatImageView imgShopSelect = holder.getView(R.id.iv_shop_select);
                final RoundImageView imageShopPic = holder.getView(R.id.iv_collection_shop_icon);
                final AppCompatTextView tvShopName = holder.getView(R.id.tv_collection_shop_name);
                final AppCompatTextView tvShopStar = holder.getView(R.id.tv_shop_score);
                final StarRatingBar startShop = holder.getView(R.id.star_collection_shop);
                final AppCompatTextView shopAddress = holder.getView(R.id.tv_shop_collection_address);
                final AppCompatTextView tvClassify = holder.getView(R.id.tv_shop_classify);
                final AppCompatTextView tvSaleCount = holder.getView(R.id.tv_shop_total_sell_count);
                final AppCompatTextView tvDistance = holder.getView(R.id.tv_shop_distance);
                //初始化数据
                final String shopName = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_NAME);
                final String shopIconUrl = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_LOGO);
                final int shopStar = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_STAR);
                final String shopAddress2 = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_ADDRESS);
                final int shopSaleCount = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_COLLECT_COUNT);
                final String shopCategory = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_CATE_NAME);
                final Double distance = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_DISTINCE);
                final boolean isShopEdit = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_EDIT);
                final boolean isShopSelect = entity.getField(CollectionFieldKeys.COLLECTION_SHOP_EDIT_SELECT);
                if (isShopEdit) {
                    imgShopSelect.setVisibility(View.VISIBLE);
                } else {
                    imgShopSelect.setVisibility(View.GONE);
                }
                if (isShopSelect) {
                    imgShopSelect.setImageResource(R.mipmap.setup_address_icon_pink);
                } else {
                    imgShopSelect.setImageResource(R.mipmap.setup_address_icon_gray);
                }
                Glide.with(mContext).load(shopIconUrl).apply(REQUEST_OPTIONS).into(imageShopPic);
                tvShopName.setText(shopName);
                // Sets up the star bar to show whole-number marks before the score is applied, and
                // the same score also feeds the text beside it, so 4 shows as "4分".
                startShop.setIntegerMark(true);
                startShop.setIsOnTouchEvent(true);
                startShop.setStarMark(shopStar);
                tvShopStar.setText((shopStar + "分"));
                shopAddress.setText(shopAddress2);
                tvClassify.setText(shopCategory);
                tvSaleCount.setText(("店铺销量" + shopSaleCount));
                // The distance must not be null, because this comparison unboxes the Double.
                // Values above 1000 are divided by 1000 and shown in km, so 1500 shows as
                // "1.50km". A value of 1000 or less stays in m, so 800 shows as "800.00m" and
                // exactly 1000 shows as "1000.00m".
                if (distance > 1000) {
                    DecimalFormat df1 = new java.text.DecimalFormat("0.00");
                    double temp = distance / 1000;
                    tvDistance.setText(("距离我" + df1.format(temp) + "km"));
                } else {
                    DecimalFormat df1 = new java.text.DecimalFormat("0.00");
                    tvDistance.setText(("距离我" + df1.format(distance) + "m"));
                }
                // Attached again on each bind for the same recycling reason as the goods row, and
                // followed by a fall-through into default, which only breaks.
                shopLayout.setOnClickListener(e -> onShopClick(holder, entity, e));
            default:
                break;
        }
    }

    /**
     * Forwards a shop-row tap to the listener. The clicked view is passed to the patch proxy but
     * is not used otherwise.
     */
    private void onShopClick(MultipleViewHolder holder,
                             MultipleItemEntity entity, View v) {
        if (PatchProxy.proxy(new Object[]{holder, entity, v}, this, changeQuickRedirect, false, 2210,
                new Class[]{MultipleViewHolder.class, MultipleItemEntity.class, View.class}, void.class).isSupported) {
            return;
        }
        // Without a registered listener the tap does nothing.
        if (listener != null) {
            listener.onItemClick(holder, entity);
        }
    }

    /**
     * Works the same way as onShopClick, with a patch id of its own, so goods and shop taps end up
     * in the same onItemClick callback.
     */
    private void onGoodsClick(MultipleViewHolder holder,
                              MultipleItemEntity entity, View v) {
        if (PatchProxy.proxy(new Object[]{holder, entity, v}, this, changeQuickRedirect, false, 2211,
                new Class[]{MultipleViewHolder.class, MultipleItemEntity.class, View.class}, void.class).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onItemClick(holder, entity);
        }
    }


}
