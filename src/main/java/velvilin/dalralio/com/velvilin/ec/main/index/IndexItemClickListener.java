/*
 * Handles taps on the home page list. Only items whose view type is 3, the product entities built
 * by IndexDataConverter2, react: they open a GoodsDetailDelegate for that product through the
 * hosting fragment's parent. The long-click and child-click callbacks are empty, so those gestures
 * do nothing. Instances come from create, which, like onItemClick, defers to PatchProxy when a
 * replacement is registered.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

/**
 * 首页列表点击监听
 */

public class IndexItemClickListener extends SimpleClickListener {

    /**
     * 占位字段 by：补丁
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment whose parent delegate performs the navigation.
     */
    private final StatusBarFragment delegate;

    public IndexItemClickListener(StatusBarFragment delegate) {
        this.delegate = delegate;
    }

    public static SimpleClickListener create(StatusBarFragment delegate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { delegate }, null, quickRedirect, true, 725, new Class[] { StatusBarFragment.class }, SimpleClickListener.class);
        if (result.isSupported) {
            return (SimpleClickListener) result.result;
        } else {
            return new IndexItemClickListener(delegate);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[] { adapter, view, new Integer(position) }, this, quickRedirect, false, 726, new Class[] { BaseQuickAdapter.class, View.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        // The view type and the entity are both taken at the same position, and the entity is cast
        // to MultipleItemEntity, so the adapter's data must hold MultipleItemEntity items.
        final int itemType = adapter.getItemViewType(position);
        switch (itemType) {
            //3 -- 商品 item
            case 3:
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                // The ID field is unboxed to int, so every type-3 entity must have it set, as the
                // converter does.
                final int id = entity.getField(MultipleFields.ID);
                final Bundle bundle = new Bundle();
                // The detail page gets the product id from its arguments under the key "id".
                bundle.putInt("id", id);
                final GoodsDetailDelegate goodsDelegate = new GoodsDetailDelegate();
                goodsDelegate.setArguments(bundle);
                // The detail page is started from the parent delegate rather than from this
                // fragment, with 1 passed as start's second argument.
                delegate.getParentDelegate().start(goodsDelegate, 1);
                break;
        }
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
