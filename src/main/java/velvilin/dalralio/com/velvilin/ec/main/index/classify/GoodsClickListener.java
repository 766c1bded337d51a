/*
 * Opens the goods detail page for a tapped grid item. It reads the entity's ID field, puts it
 * under the key id in a Bundle, and hands a new GoodsDetailDelegate carrying it to the stored
 * fragment's delegate. The other three callbacks are empty, so long presses and child-view taps do
 * nothing.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

public class GoodsClickListener extends SimpleClickListener {

    //传父级fragment
    private StatusBarFragment fragment;

    public GoodsClickListener(StatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击指定项id获取商品
        final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
        //传到指定项目详情页面
        final int goodsId = entity.getField(MultipleFields.ID);
        final GoodsDetailDelegate goodsDetailDelegate = new GoodsDetailDelegate();
        final Bundle args = new Bundle();
        // This is the goods id that IndexClassifyDataConverter stored from each item's id field.
        args.putInt("id", goodsId);
        goodsDetailDelegate.setArguments(args);
        // Unlike CategoryClickListener, this calls the two-argument a(...) directly on the stored
        // fragment's delegate.
        fragment.getFragmentDelegate().a(goodsDetailDelegate, 1);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
