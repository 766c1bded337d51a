/*
 * Turns a tap on a guess-you-like item into a goods detail screen. onItemClick reads the tapped
 * entity's goods id, stores it under the "id" key in a Bundle for a new GoodsDetailDelegate, and
 * hands that delegate to the held fragment's support delegate through its a method. The
 * child-click and both long-click callbacks are empty, so only plain item taps do anything.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.guesslike;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

/**
 * 点击事件 (猜你喜欢)
 */
public class GoodsClickListener extends SimpleClickListener {

    /**
     * The fragment whose support delegate receives the detail screen; it must be non-null by the
     * first item tap.
     */
    private StatusBarFragment delegate = null;

    public static GoodsClickListener create(StatusBarFragment delegate) {
        return new GoodsClickListener(delegate);
    }

    public GoodsClickListener(StatusBarFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
        if(entity!=null){
            // The ID field is unboxed into an int, so every entity that can be tapped must carry
            // an ID value.
            final int goodsId = entity.getField(GoodsFields.ID);
            Bundle bundle = new Bundle();
            bundle.putInt("id",goodsId);
            GoodsDetailDelegate goodsDetailDelegate = new GoodsDetailDelegate();
            goodsDetailDelegate.setArguments(bundle);
            delegate.getSupportDelegate().a(goodsDetailDelegate);
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
