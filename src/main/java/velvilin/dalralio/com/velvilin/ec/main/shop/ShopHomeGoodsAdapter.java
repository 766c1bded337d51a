/*
 * Adapter for the shop home goods grid. It maps item type 62 to the image-and-text layout and
 * fills each such row from the fields the goods converters set. For every item, it reports the
 * span size from the SPAN_SIZE field. Other item types get only the base adapter's binding.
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

import java.util.List;

public class ShopHomeGoodsAdapter extends MultipleRecyclerAdapter {
  public static ChangeQuickRedirect quickRedirect;

  public ShopHomeGoodsAdapter(List<MultipleItemEntity> data) {
    super(data);
    addItemType(62, R.layout.item_multiple_image_text);
  }

  @Override
  public void convert(MultipleViewHolder helper, MultipleItemEntity item) {
    // A Robust patch that handles this method replaces the binding below.
    if (PatchProxy.proxy(new Object[]{helper, item}, this, quickRedirect, false, 3788, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
      return;
    }

    // The base class binds first, and the type 62 fields are filled in after it.
    super.convert(helper, item);
    switch (helper.getItemViewType()) {
      case 62:
        final String name = (String) item.getField(ShopFields.NAME);
        final String imgUrl = (String) item.getField(ShopFields.IMG_URL);
        final String costPrice = (String) item.getField(ShopFields.PRODUCT_PRICE);
        // SALES goes into the price view, and PRODUCT_PRICE is shown after the original-price
        // label. For items from ShopActivityGoodsConverter, these are the activity price and the
        // cost price.
        final String sale = (String) item.getField(ShopFields.SALES);
        helper.setText(R.id.tv_goods_price, sale);
        // The image is loaded with Glide using the inherited REQUEST_OPTIONS.
        com.bumptech.glide.Glide.with(mContext).load(imgUrl).apply(REQUEST_OPTIONS).into((ImageView) helper.getView(R.id.img_multiple));
        helper.setText(R.id.text_multiple, name);
        helper.setText(R.id.tv_goods_sale, "原价：" + costPrice);
        break;

      default:
        break;
    }
  }

  @Override
  public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
    final PatchProxyResult result = PatchProxy.proxy(new Object[]{gridLayoutManager, new Integer(position)}, this, quickRedirect, false, 3789, new Class[]{GridLayoutManager.class, int.class}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // position indexes the data list, and each item must carry an Integer SPAN_SIZE. The
    // converters set 1 for goods and 2 for banners.
    return (Integer) getData().get(position).getField(MultipleFields.SPAN_SIZE);
  }
}
