/*
 * Binds share-goods rows: each entity of item type 32 is shown with an image, a name, a price, a
 * commission amount and a commission percent. The entities come from ShareDataConverter, which
 * fills the same ShareKeys fields read here, so the two classes must agree on both the keys and
 * the type number.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.share;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class ShareAdapter extends MultipleRecyclerAdapter {


    public ShareAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Type 32 is mapped to the share row layout. ShareDataConverter tags every entity with
        // this same number, and any other type reaches the default branch without binding.
        addItemType(32, R.layout.item_share_goods);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        // The base class binding runs before the type-specific fields are filled.
        super.convert(holder, item);
        switch (holder.getItemViewType()) {
            case 32:
                final String goodsName = item.getField(ShareKeys.SHARE_GOODS_NAME);
                final String goodsPrice = item.getField(ShareKeys.SHARE_GOODS_PRICE);
                final String goodsImg =item.getField(ShareKeys.SHARE_IMAGE_URL);
                final String goodsCommission =item.getField(ShareKeys.SHARE_COMMISSION);
                final String goodsPercent = item.getField(ShareKeys.SHARE_COMMISSION_PERCENT);
                AppCompatImageView imageView = holder.getView(R.id.iv_share_goods_image);
                AppCompatTextView mTvName = holder.getView(R.id.tv_share_goods_name);
                AppCompatTextView mTvPrice = holder.getView(R.id.tv_share_goods_price);
                AppCompatTextView tvCommission = holder.getView(R.id.tv_share_item_commission_money);
                AppCompatTextView tvSharePercent = holder.getView(R.id.tv_share_commission_percent);
                // The URL is already absolute when it reaches Glide, because the converter
                // prefixes relative paths with the store base URL.
                Glide.with(mContext).load(goodsImg).apply(REQUEST_OPTIONS).into(imageView);
                mTvName.setText(goodsName);
                mTvPrice.setText(goodsPrice);
                tvCommission.setText(goodsCommission);
                // The rate text gets a full-width percent sign appended, so a share_rate of "15"
                // displays as 15％.
                tvSharePercent.setText(goodsPercent + "％");
                break;
            default:
                break;
        }
    }
}
