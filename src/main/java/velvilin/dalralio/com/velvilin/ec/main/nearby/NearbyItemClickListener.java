package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.detall.PurchaseGoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.main.search.MultipleFields2;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

/**
 * Opens a detail or shop page for the tapped nearby item. The itemType fixed at construction
 * decides which page opens and which entity field supplies the "id" argument.
 */
public class NearbyItemClickListener extends SimpleClickListener {

    private final StatusBarFragment delegate;
    private final int itemType;

    public NearbyItemClickListener(StatusBarFragment delegate, int itemType) {
        this.delegate = delegate;
        this.itemType = itemType;
    }

    /**
     * Callback method to be invoked when an item in this view has been
     * clicked.
     *
     * @param adapter  The BaseQuickAdapter where the click happened
     * @param view     The view that was clicked
     * @param position The position of the view in the adapter
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every position in the adapter's data must hold a MultipleItemEntity, or this cast fails.
        final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
        // Type 5 opens the purchase goods detail, keyed by ShopFields.ID.
        if (itemType == 5) {
            final PurchaseGoodsDetailDelegate purchaseGoodsDetailDelegate=new PurchaseGoodsDetailDelegate();
            // If the entity is null, the page still opens, just without arguments.
            if (entity!=null) {
                final int id=entity.getField(ShopFields.ID);
                Bundle args=new Bundle();
                args.putInt("id", id);
                purchaseGoodsDetailDelegate.setArguments(args);
            }
            delegate.c().a(purchaseGoodsDetailDelegate);
        }else if (itemType==13){
            // Type 13 opens the goods detail, keyed by MultipleFields2.GOODS_ID.
            final GoodsDetailDelegate goodsDetailDelegate=new GoodsDetailDelegate();
            final int id=entity.getField(MultipleFields2.GOODS_ID);
            Bundle args=new Bundle();
            args.putInt("id", id);
            goodsDetailDelegate.setArguments(args);
            delegate.c().a(goodsDetailDelegate);
        }else{
            ShopDelegate shopDelegate=new ShopDelegate();
            Bundle args=new Bundle();
            // Type 12 takes the store id from MultipleFields2.STORE_ID and opens the shop from
            // this delegate.
            if (itemType==12){
                if (entity!=null) {
                    args.putInt("id",(int)entity.getField(MultipleFields2.STORE_ID));
                    shopDelegate.setArguments(args);
                    delegate.c().a(shopDelegate);
                }
            }else{
                // Any other type takes NearbyStoreFields.ID and opens the shop from the parent
                // delegate instead of this one. In both shop branches a null entity opens nothing.
                if (entity!=null) {
                    args.putInt("id",(int)entity.getField(NearbyStoreFields.ID));
                    shopDelegate.setArguments(args);
                    delegate.getParentDelegate().c().a(shopDelegate);
                }
            }
        }

    }

    /**
     * Callback method to be invoked when an item in this view contains a button or checkbox
     * and this button or checkbox has been clicked.
     *
     * @param adapter  The BaseQuickAdapter where the click happened
     * @param view     The itemChildView that was clicked and that triggered the callback
     * @param position The position of the view in the adapter
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Callback method to be invoked when an item in this view has been
     * click and held.
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Callback method to be invoked when an item in this view contains a button or checkbox
     * and this button or checkbox has been clicked, and this button or checkbox has been
     * click and held.
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
