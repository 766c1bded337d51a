/*
 * Binds nearby shop rows for two item types, 11 and 105. Each type has its own layout, but both
 * use the same view ids and the same entity fields. Both branches load the logo through Glide and
 * fill in the name, address, industry name, sales and distance. Both drive a star bar and a score
 * label from one integer star value. Entities are expected to carry every NearbyShopKeys field
 * read here.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.v2;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.ui.widget.RoundImageView;
import velvilin.dalralio.com.velvilin.ui.widget.StarRatingBar;

import java.util.List;

public class NearbyShopListAdapter extends MultipleRecyclerAdapter {

    private StatusBarFragment delegate;

    public NearbyShopListAdapter(StatusBarFragment delegate, List<MultipleItemEntity> data) {
        super(data);
        this.delegate = delegate;
        addItemType(11, R.layout.item_nearby_shop_list);
        // Both layouts must define every id looked up in convert, because both branches find their
        // views through identical R.id values.
        addItemType(105, R.layout.item_nearby_classify_shop_list);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        super.convert(holder, item);
        switch (holder.getItemViewType()) {
            case 11:
                final LinearLayoutCompat shopItemLayout = holder.getView(R.id.ll_shop_item_layout);
                final RoundImageView shopIcon = holder.getView(R.id.iv_shop_icon);
                final AppCompatTextView shopName = holder.getView(R.id.tv_shop_name);
                final AppCompatTextView shopScore = holder.getView(R.id.tv_shop_score);
                final StarRatingBar shopStars = holder.getView(R.id.star_shop);
                final AppCompatTextView shopAddress = holder.getView(R.id.tv_shop_address);
                final AppCompatTextView shopClassify = holder.getView(R.id.tv_shop_classify);
                final AppCompatTextView shopTotalSellCount = holder.getView(R.id.tv_shop_total_sell_count);
                final AppCompatTextView shopDistance = holder.getView(R.id.tv_shop_distance);

                String shopLogo = item.getField(NearbyShopKeys.NEARBY_SHOP_LOGO);
                String shopNameStr = item.getField(NearbyShopKeys.NEARBY_SHOP_NAME);
                // The star and sales values are unboxed into int, so the entity must hold non-null
                // Integer values for these keys or binding throws.
                int shopStarNum = item.getField(NearbyShopKeys.NEARBY_SHOP_STAR);
                String shopAddressStr = item.getField(NearbyShopKeys.NEARBY_SHOP_ADDRESS);
                String shopClassifyStr = item.getField(NearbyShopKeys.NEARBY_SHOP_INDUSTRY_NAME);
                int shopTotalSellCountNum = item.getField(NearbyShopKeys.NEARBY_SHOP_SALES);
                // The distance stays a String and is shown as delivered after a fixed prefix. No
                // unit or rounding is applied here.
                String shopDistanceNum = item.getField(NearbyShopKeys.NEARBY_SHOP_DISTINCE);

                //图片设置
                Glide.with(mContext)
                        .load(shopLogo)
                        .apply(REQUEST_OPTIONS)
                        .into(shopIcon);

                //门店名称
                shopName.setText(shopNameStr);
                //评分
                shopStars.setIntegerMark(true);
                // Both flags are set again on every bind, before the mark, because holders are
                // reused across rows.
                shopStars.setIsOnTouchEvent(true);
                shopStars.setStarMark(shopStarNum);
                // The score label is the same integer as the bar, followed by a suffix; for
                // example, 4 stars gives "4分".
                shopScore.setText(shopStarNum + "分");
                //地址
                shopAddress.setText(shopAddressStr);
                //分类
                shopClassify.setText(shopClassifyStr);
                //销量
                shopTotalSellCount.setText("店铺销量" + shopTotalSellCountNum);
                //距离
                shopDistance.setText("距离我" + shopDistanceNum);
                break;
            // Type 105 repeats the type-11 binding step for step on its own layout. A change to
            // one branch needs the same change in the other to keep both lists alike.
            case 105:
                final LinearLayoutCompat classifyShopItemLayout = holder.getView(R.id.ll_shop_item_layout);
                final RoundImageView classifyShopIcon = holder.getView(R.id.iv_shop_icon);
                final AppCompatTextView classifyShopName = holder.getView(R.id.tv_shop_name);
                final AppCompatTextView classifyShopScore = holder.getView(R.id.tv_shop_score);
                final StarRatingBar classifyShopStars = holder.getView(R.id.star_shop);
                final AppCompatTextView classifyShopAddress = holder.getView(R.id.tv_shop_address);
                final AppCompatTextView classifyShopClassify = holder.getView(R.id.tv_shop_classify);
                final AppCompatTextView classifyShopTotalSellCount = holder.getView(R.id.tv_shop_total_sell_count);
                final AppCompatTextView classifyShopDistance = holder.getView(R.id.tv_shop_distance);

                String classifyShopLogo = item.getField(NearbyShopKeys.NEARBY_SHOP_LOGO);
                String classifyShopNameStr = item.getField(NearbyShopKeys.NEARBY_SHOP_NAME);
                int classifyShopStarNum = item.getField(NearbyShopKeys.NEARBY_SHOP_STAR);
                String classifyShopAddressStr = item.getField(NearbyShopKeys.NEARBY_SHOP_ADDRESS);
                String classifyShopClassifyStr = item.getField(NearbyShopKeys.NEARBY_SHOP_INDUSTRY_NAME);
                int classifyShopTotalSellCountNum = item.getField(NearbyShopKeys.NEARBY_SHOP_SALES);
                String classifyShopDistanceNum = item.getField(NearbyShopKeys.NEARBY_SHOP_DISTINCE);

                //图片设置
                Glide.with(mContext)
                        .load(classifyShopLogo)
                        .apply(REQUEST_OPTIONS)
                        .into(classifyShopIcon);
                //门店名称
                classifyShopName.setText(classifyShopNameStr);
                //评分
                classifyShopStars.setIntegerMark(true);
                // As in the type-11 branch, the flags are set again before the mark so a reused
                // holder starts from the same settings.
                classifyShopStars.setIsOnTouchEvent(true);
                classifyShopStars.setStarMark(classifyShopStarNum);
                // Same scheme as type 11: 3 stars gives a bar mark of 3 and the label "3分".
                classifyShopScore.setText(classifyShopStarNum + "分");
                //地址
                classifyShopAddress.setText(classifyShopAddressStr);
                //分类
                classifyShopClassify.setText(classifyShopClassifyStr);
                //销量
                classifyShopTotalSellCount.setText("店铺销量" + classifyShopTotalSellCountNum);
                //距离
                classifyShopDistance.setText("距离我" + classifyShopDistanceNum);
                break;
            // Any other view type gets no binding beyond the super call.
            default:
                break;
        }
    }


}
