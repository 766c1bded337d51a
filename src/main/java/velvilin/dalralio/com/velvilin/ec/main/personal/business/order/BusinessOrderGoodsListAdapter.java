/*
 * Fills one row type of a recycler list with a business order's goods and opens the order details
 * screen when the row is tapped. The constructor maps item type 74 to its layout. convert reads
 * name, image URL, total, option, price, order number and status from the row's
 * MultipleItemEntity, shows them and installs the click handler. The StatusBarFragment passed in
 * serves only to reach its parent delegate, which starts the details screen with the row's entity
 * as argument.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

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
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

public class BusinessOrderGoodsListAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Used only in the click handler, where its parent delegate starts the details screen.
     */
    private StatusBarFragment delegate;

    public BusinessOrderGoodsListAdapter(List<MultipleItemEntity> data, StatusBarFragment delegate) {
        super(data);
        this.delegate = delegate;
        // Only item type 74 gets a layout here; convert fills views for that type and leaves the
        // others to the superclass.
        addItemType(74, R.layout.business_item_order_goods_layout);
    }
    @Override
    public void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
        // When the Robust redirect handles the call, the row is left unfilled.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, patchRedirect, false, 1868, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported)
            return;
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 74:
                AppCompatImageView imageView = holder.getView(R.id.iv_business_order_image);
                AppCompatTextView goodsNameTv = holder.getView(R.id.tv_business_order_goods_name);
                AppCompatTextView goodsStandardTv = holder.getView(R.id.tv_business_order_goods_spec);
                AppCompatTextView goodsPriceTv = holder.getView(R.id.tv_business_order_goods_price);
                AppCompatTextView goodsNumberTv = holder.getView(R.id.tv_business_order_number);
                AppCompatTextView goodsMoneyTv = holder.getView(R.id.tv_business_goods_number);
                LinearLayoutCompat linearLayoutCompat = holder.getView(R.id.ll_business_order_goods_item_layout);
                // Each getField result is cast directly: a missing int or double field unboxes
                // null and throws NullPointerException, and a value of another type throws
                // ClassCastException.
                final String goodsName = (String) entity.getField(BusinessOrderField.BUSINESS_GOODS_NAME);
                String goodsImg = (String) entity.getField(BusinessOrderField.BUSINESS_GOODS_IMG_URL);
                final int total = (int) entity.getField(BusinessOrderField.BUSINESS_GOODS_TOTAL);
                String goodsOption = (String) entity.getField(BusinessOrderField.BUSINESS_GOODS_OPTION_NAME);
                final double realPrice = (double) entity.getField(BusinessOrderField.BUSINESS_GOODS_REAL_PRICE);
                String orderNumber = (String) entity.getField(BusinessOrderField.BUSINESS_ORDER_NO);
                // Declared final because the click listener below captures it.
                final int status = (int) entity.getField(BusinessOrderField.BUSINESS_STATUS);
                Glide.with(mContext)
                        .load(goodsImg)
                        .apply(REQUEST_OPTIONS)
                        .into(imageView);
                // The total goes to the view from R.id.tv_business_goods_number and the order
                // number to the one from R.id.tv_business_order_number.
                goodsMoneyTv.setText(String.valueOf(total));
                goodsStandardTv.setText(goodsOption);
                goodsNameTv.setText(goodsName);
                goodsNumberTv.setText(orderNumber);
                // Always two decimals: 12.5 shows "12.50" and 3.0 shows "3.00".
                goodsPriceTv.setText(String.valueOf(new DecimalFormat("0.00").format(realPrice)));
                // A new listener is set on every bind, so a recycled row acts on its current
                // entity rather than on one bound earlier.
                linearLayoutCompat.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1869, new Class[]{View.class}, Void.TYPE).isSupported)
                            return;
                        // Status -1 only shows a toast and opens nothing; any other value opens
                        // the details screen.
                        if (status == -1) {
                            ToastUtil.showToast(mContext, "交易已关闭");
                        } else {
                            Bundle args = new Bundle();
                            // The whole entity travels under the key "entity" via putParcelable,
                            // so MultipleItemEntity has to be Parcelable.
                            args.putParcelable("entity", entity);
                            delegate.getParentDelegate().start(BusinessOrderDetailsDelegate.newInstance(args));
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
