/*
 * Binds the goods rows of one order in a recycler list and opens that order's details when a row
 * is tapped. The constructor registers item type 69 with the confirmation_order_goods_list layout.
 * convert fills that layout from the entity's OrderItemFields, loads the image through Glide, and
 * attaches a click listener that starts OrderDetailsDelegate from the host fragment passed in.
 * Other item types get only the base binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.details.OrderDetailsDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class  OrderGoodsListAdapter extends MultipleRecyclerAdapter {
    public StatusBarFragment delegate;
    /**
     * Set once by the constructor, so every row of this adapter sends the same position to the
     * details page.
     */
    private int position;
    public OrderGoodsListAdapter(List<MultipleItemEntity> data, StatusBarFragment delegate, int position) {
        super(data);
        this.delegate = delegate;
        this.position = position;
        addItemType(69, R.layout.confirmation_order_goods_list);
    }

    @Override
    public void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
        // The base binding runs first, and only type 69 gets the extra work below.
        super.convert(holder, entity);
        final int type = holder.getItemViewType();

        switch (type){
            case 69:
                final AppCompatImageView goodsImg = holder.getView(R.id.iv_confirmation_goods_image);
                final AppCompatTextView goodsName = holder.getView(R.id.tv_confirmation_goods_name);
                final AppCompatTextView goodsSpec = holder.getView(R.id.tv_confirmation_goods_spec);
                final AppCompatTextView goodsPrice = holder.getView(R.id.tv_confirmation_goods_price);
                final AppCompatTextView goodsNumber = holder.getView(R.id.tv_confirmation_goods_number);
                final LinearLayoutCompat goodsItemLayout = holder.getView(R.id.ll_goods_item_layout);
                // The casts expect these fields to hold a String, Double or Integer as read here.
                // Any other stored type fails while the row is bound.
                final String name = (String)entity.getField(OrderItemFields.GOODS_NAME);
                final String imgUrl = (String)entity.getField(OrderItemFields.GOODS_IMG_URL);
                final String spec = (String)entity.getField(OrderItemFields.GOODS_OPTION_NAME);
                final double price = (double) entity.getField(OrderItemFields.GOODS_PRICE);
                final int number = (int)entity.getField(OrderItemFields.GOODS_TOTAL);

                Glide.with(mContext)
                        .load(imgUrl)
                        .apply(REQUEST_OPTIONS)
                        .into(goodsImg);
                goodsName.setText(name);
                goodsSpec.setText(spec);

                // Always shows two decimals: 12.5 shows as 12.50 and 3 as 3.00.
                DecimalFormat df = new DecimalFormat("0.00");
                goodsPrice.setText(df.format(price));
                goodsNumber.setText(String.valueOf(number));
                goodsItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order number is read at click time from the entity captured for this
                        // row.
                        String orderNo = (String) entity.getField(OrderItemFields.ORDER_NO);

                        Bundle orderDetailArgs = new Bundle();
                        orderDetailArgs.putString("orderNo", orderNo);
                        orderDetailArgs.putInt("position", position);
                        OrderDetailsDelegate delegate = OrderDetailsDelegate.newInstance(orderDetailArgs);
                        // The local variable named delegate hides the field, so the qualified this
                        // is needed to reach the host fragment that starts the details page.
                        OrderGoodsListAdapter.this.delegate.getSupportDelegate().start(delegate);
                    }
                });
                break;
            default:
                break;
        }
    }
}
