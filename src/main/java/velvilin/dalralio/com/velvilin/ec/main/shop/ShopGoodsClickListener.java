/*
 * Opens the goods detail page when a goods row is tapped. The tapped entity's ID is put into a
 * Bundle under "id" and set as the arguments of a new GoodsDetailDelegate. That delegate is then
 * handed to a() on the parent fragment's support delegate. Child clicks and long presses do
 * nothing.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

public class ShopGoodsClickListener extends SimpleClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment whose support delegate starts the detail page. ShopGoodsListDelegate2 passes
     * ShopDelegate.activeDelegate here.
     */
    private final StatusBarFragment parentDelegate;

    public ShopGoodsClickListener(StatusBarFragment parentDelegate) {
        this.parentDelegate = parentDelegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, quickRedirect, false, 3690, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // position is used directly as an index into the adapter's data list.
        final MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);

        final GoodsDetailDelegate goodsDetailDelegate = new GoodsDetailDelegate();
        if (item != null) {
            // The ID field must hold an Integer, as the goods converters store it, or the cast
            // fails.
            int id = (int) item.getField(ShopFields.ID);

            final Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            goodsDetailDelegate.setArguments(bundle);
        }
        // A null item still opens the detail delegate, only without arguments.
        parentDelegate.getSupportDelegate().a(goodsDetailDelegate);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }


}
