/*
 * Binds the goods rows of an order-details list, using item type 45. Each row shows the image,
 * name, spec, price text, order number and quantity taken from BusinessGoodsField entries. Tapping
 * a row opens GoodsDetailDelegate for that goods id through parentDelegate's support delegate.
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
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class BusinessOrderDetailsAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    private StatusBarFragment parentDelegate = null;
    public BusinessOrderDetailsAdapter(List<MultipleItemEntity> data,StatusBarFragment parentDelegate) {
        super(data);
        this.parentDelegate = parentDelegate;
        // In this adapter, type 45 maps to the goods-row layout, whereas in BusinessOrderAdapter
        // the same number maps to the order-card layout.
        addItemType(45, R.layout.business_item_order_goods_layout);
    }

    @Override
    public void convert(MultipleViewHolder holder, final MultipleItemEntity item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, patchRedirect, false, 1840, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, item);
        switch (holder.getItemViewType()){
            case 45:
                AppCompatImageView image = holder.getView(R.id.iv_business_order_image);
                AppCompatTextView goodsName = holder.getView(R.id.tv_business_order_goods_name);
                AppCompatTextView goodsSpec = holder.getView(R.id.tv_business_order_goods_spec);
                AppCompatTextView goodsPrice = holder.getView(R.id.tv_business_order_goods_price);
                AppCompatTextView orderNumber = holder.getView(R.id.tv_business_order_number);
                AppCompatTextView goodsNumber = holder.getView(R.id.tv_business_goods_number);
                LinearLayoutCompat layoutCompat = holder.getView(R.id.ll_business_order_goods_item_layout);

                String name = item.getField(BusinessGoodsField.BUSINESS_GOODS_NAME);
                String img = item.getField(BusinessGoodsField.BUSINESS_GOODS_IMAGE_URL);
                String specName = item.getField(BusinessGoodsField.BUSINESS_GOODS_OPTION_NAME);
                // The quantity is unboxed into an int, so a missing value under this key throws
                // NullPointerException.
                int total = item.getField(BusinessGoodsField.BUSINESS_GOODS_TOTAL);
                // The real price is stored as a String and shown unchanged, unlike the double
                // prices that BusinessOrderAdapter formats.
                String realPrice = item.getField(BusinessGoodsField.BUSINESS_GOODS_REAL_PRICE);
                String orderNo = item.getField(BusinessGoodsField.BUSINESS_GOODS_ORDER_NO);
                Glide.with(mContext)
                        .load(img)
                        .apply(REQUEST_OPTIONS)
                        .into(image);
                goodsName.setText(name);
                goodsSpec.setText(specName);
                goodsPrice.setText(realPrice);
                orderNumber.setText(orderNo);
                // setText with an int would be treated as a string resource id, so the count is
                // converted to text first.
                goodsNumber.setText(String.valueOf(total));
                layoutCompat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1841, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The goods id is read when the row is clicked, from the item captured at
                        // bind time.
                        int goodId = item.getField(BusinessGoodsField.BUSINESS_GOODS_ID);
                        final GoodsDetailDelegate delegate = new GoodsDetailDelegate();
                        final Bundle args = new Bundle();
                        args.putInt("id", goodId);
                        delegate.setArguments(args);
                        parentDelegate.getSupportDelegate().a(delegate);
                    }
                });
                break;
            default:
                break;
        }
    }
}
