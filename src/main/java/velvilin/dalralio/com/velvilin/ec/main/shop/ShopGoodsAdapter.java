/*
 * Binds shop goods entries into a grid. Rows of item type 62 get a Glide-loaded image, a name and
 * two text fields, and each item's column span is read from its own SPAN_SIZE field.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShopGoodsAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    public ShopGoodsAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Type 62 is the only view type registered here. For any other type, convert does only the
        // base-class binding.
        addItemType(62,R.layout.item_multiple_image_text_2);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, patchRedirect, false, 3765, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 62:
                String name = entity.getField(ShopFields.NAME);
                String imgUrl = entity.getField(ShopFields.IMG_URL);
                String price= entity.getField(ShopFields.PRODUCT_PRICE);
                String sales= entity.getField(ShopFields.SALES);
                holder.setText(R.id.tv_goods_price, sales);
                // mContext comes from the base adapter. Glide loads imgUrl asynchronously into the
                // image view.
                Glide.with(mContext).load(imgUrl)
                                 .into((ImageView) holder.getView(R.id.img_multiple));
                holder.setText(R.id.text_multiple, name);
                // The goods list converter sets no PRODUCT_PRICE: no original price, no label.
                holder.setText(R.id.tv_goods_sale, price == null ? "" : "原价："+price);
                break;
            default:
                break;
        }
    }


    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gridLayoutManager, new Integer(position)}, this, patchRedirect, false, 3766, new Class[]{GridLayoutManager.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The span is read straight from the entity at position, so every item must carry an int
        // SPAN_SIZE; a missing one fails on the unboxing cast. Example: in a 2-span grid,
        // SPAN_SIZE 1 gives a half-width cell and 2 a full row.
        return (int) getData().get(position).getField(MultipleFields.SPAN_SIZE);
    }
}
