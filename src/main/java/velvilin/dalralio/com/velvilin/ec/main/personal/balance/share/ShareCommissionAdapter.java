/*
 * Renders share-commission rows. The constructor maps item type 97 to the item_share_commission
 * layout. convert fills each type 97 row from its entity's ShareCommissionField values: it loads
 * the goods image with Glide and sets the name, price, commission amount and commission percent.
 * Rows of any other type get only the base adapter's convert.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.share;

import android.support.v7.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class ShareCommissionAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareCommissionAdapter(List<MultipleItemEntity> data) {
        // ShareCommissionDelegate builds this adapter with null data and supplies rows later
        // through setNewData and addData.
        super(data);
        // Only type 97 is registered, so entities must be built with that type to get this layout.
        addItemType(97, R.layout.item_share_commission);

    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 1625, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) return;
        // The base convert runs first, and the type-specific binding below runs after it.
        super.convert(holder, entity);
        final int viewType = holder.getItemViewType();
        switch (viewType) {
            /**
             * 分享商品
             */
            case 97:
                // All five fields are cast to String, so the converter must store them as strings;
                // any other type throws ClassCastException here.
                final String mGoodsName = (String) entity.getField(ShareCommissionField.SHARE_GOODS_NAME);
                final String mGoodsPrice = (String) entity.getField(ShareCommissionField.SHARE_GOODS_PRICE);
                final String mGoodsImageUrl = (String) entity.getField(ShareCommissionField.SHARE_IMAGE_URL);
                final String mCommissionMoney = (String) entity.getField(ShareCommissionField.SHARE_COMMISSION);
                final String mCommissionPercent = (String) entity.getField(ShareCommissionField.SHARE_COMMISSION_PERCENT);

                final CircleImageView mShareGoodsImage = holder.getView(R.id.iv_share_commission_image);
                final AppCompatTextView mGoodsName1 = holder.getView(R.id.tv_share_name);
                final AppCompatTextView mGoodsPrice1 = holder.getView(R.id.tv_share_goods_price);
                final AppCompatTextView mCommissionMoney1 = holder.getView(R.id.tv_share_item_commission_money);
                final AppCompatTextView mCommissionPercent1 = holder.getView(R.id.tv_share_commission_percent);

                // mContext and REQUEST_CIRCULAR_OPTIONS both come from the base adapter, and the
                // options shape how the image is drawn into the circular view.
                Glide
                        .with(mContext)
                        .load(mGoodsImageUrl)
                        .apply(REQUEST_CIRCULAR_OPTIONS)
                        .into(mShareGoodsImage);

                mGoodsName1.setText(mGoodsName);
                mGoodsPrice1.setText(mGoodsPrice);
                mCommissionMoney1.setText(mCommissionMoney);
                // A full-width percent sign is appended to the value, for example "15" becomes
                // "15％"; a null value shows as "null％".
                mCommissionPercent1.setText(mCommissionPercent + "％");
                break;
            default:
                break;
        }
    }
}
