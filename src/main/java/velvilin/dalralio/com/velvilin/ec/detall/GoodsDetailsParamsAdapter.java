/*
 * Fills rows of a goods-parameter list. The constructor maps item type 78 to the parameter row
 * layout. convert then writes each entity's NAME and VALUE fields into that row's two text views.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import android.support.v7.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * 商品参数列表适配器
 */
public class GoodsDetailsParamsAdapter extends MultipleRecyclerAdapter {
    /**
     * Read only by the PatchProxy check in convert.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public GoodsDetailsParamsAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Entities must report item type 78 to get this layout. The number must match the case in
        // convert.
        addItemType(78, R.layout.item_goods_params_layout);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // When a patch reports the call as supported, the row is left to the patch and nothing
        // below runs.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 375,
                new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent's convert runs first, and this class only adds the handling for type 78.
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 78:
                final String name = entity.getField(DetailField.NAME);
                final String value = entity.getField(DetailField.VALUE);
                final AppCompatTextView mTvParamName = holder.getView(R.id.tv_goods_details_parameter_name);
                final AppCompatTextView mTvParamValue = holder.getView(R.id.tv_goods_details_parameter_value);
                // A colon and space are appended to the name; for example, a NAME of Weight shows
                // as "Weight: ". A null NAME shows as "null: ", since string concatenation turns
                // null into text.
                mTvParamName.setText(name + ": ");
                mTvParamValue.setText(value);

                break;

            // Other item types keep whatever the parent's convert rendered.
            default:
                break;
        }
    }
}
