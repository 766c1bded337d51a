/*
 * Binds goods rows of item type 91 to the item_three_classify layout in a grid list. The
 * constructor registers that layout. convert copies the entity's fields into the text, price,
 * image and location views, with buildLabelSpan indenting the name to leave room for the hot-sale
 * label. getSpanSize lets each entity choose its own grid width.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.three;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class ThreeClassifyListAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Used for string and dimension lookups and for the context in buildLabelSpan.
     */
    private StatusBarFragment delegate;

    public ThreeClassifyListAdapter(StatusBarFragment delegate, List<MultipleItemEntity> data) {
        super(data);
        this.delegate = delegate;
        addItemType(91, R.layout.item_three_classify);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, patchRedirect, false, 822, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass runs first; rows of any other type get only what it does.
        super.convert(holder, entity);
        if (holder.getItemViewType() == 91) {
            String goodsName = (String) entity.getField(MultipleFields.TEXT);
            String imgUrl = (String) entity.getField(MultipleFields.IMAGE_URL);
            // Every type-91 entity needs an Integer SALES field for this unboxing; the sale text
            // shows that count followed by a fixed suffix.
            int sales = ((Integer) entity.getField(MultipleFields.SALES)).intValue();
            String province = (String) entity.getField(MultipleFields.PROVINCE);
            String city = (String) entity.getField(MultipleFields.CITY);
            String share_price = (String) entity.getField(MultipleFields.SHARE_PRICE);
            ((AppCompatTextView) holder.getView(R.id.tv_goods_sale)).setText(sales + "人购买");
            // String.valueOf turns a missing price into the text "null" instead of throwing.
            holder.setText(R.id.tv_red_goods_price, "" + String.valueOf((Object) entity.getField(MultipleFields.PRICE)));
            // REQUEST_OPTIONS comes from the superclass, and the image loads asynchronously into
            // iv_goods_img.
            Glide.with(this.mContext).load(imgUrl).apply(REQUEST_OPTIONS).into((ImageView) holder.getView(R.id.iv_goods_img));
            ((AppCompatTextView) holder.getView(R.id.tv_goods_msg)).setText(buildLabelSpan(this.delegate.getString(R.string.hot_sale_label), goodsName));
            holder.setText(R.id.tv_hot_sale, R.string.hot_sale_label);
            // Province and city are joined with no separator.
            holder.setText(R.id.tv_location, province + city);
            holder.setText(R.id.tv_share_price, "赚" + share_price + "元");
        }
    }

    // Indents the first line of the name so it starts after the label drawn in front of it
    private SpannableString buildLabelSpan(String label, String goodsName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{label, goodsName}, this, patchRedirect, false, 823, new Class[]{String.class, String.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        SpannableString span = new SpannableString(goodsName);
        // The label is taken as its character count times the font_11 dimension, plus dipToPx of
        // 6. With a 2-character label, font_11 at 33 px and dipToPx returning 18, the first line
        // is indented 2 × 33 + 18 = 84 px.
        int margin = (int) (label.length() * this.delegate.getContext().getResources().getDimension(R.dimen.font_11)
                + DensityUtils.dipToPx(this.delegate.getContext(), 6));
        // The span covers the whole name, and LeadingMarginSpan.Standard(margin, 0) indents only
        // the first line, so wrapped lines start flush left.
        span.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, goodsName.length(), 17);
        return span;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gridLayoutManager, new Integer(position)}, this, patchRedirect, false, 824, new Class[]{GridLayoutManager.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Each entity in the adapter data must carry an Integer SPAN_SIZE, which the grid uses as
        // the number of columns that position spans.
        return ((Integer) ((MultipleItemEntity) getData().get(position)).getField(MultipleFields.SPAN_SIZE)).intValue();
    }
}
