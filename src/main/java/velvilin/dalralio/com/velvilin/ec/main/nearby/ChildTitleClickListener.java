/*
 * Handles taps on the horizontal child-title list. A tap marks only the tapped entity as checked
 * in the adapter's data, redraws every row, and passes the tapped view, its position and its
 * CHILDER_ID to the registered ChildSelectedListener. setChildSelectedListener must be called
 * before the first tap, because onItemClick calls the listener with no null check. The other three
 * click callbacks do nothing.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.main.nearby.listener.ChildSelectedListener;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ChildTitleClickListener extends SimpleClickListener {
  
  public static ChangeQuickRedirect patchRedirect;
    private StatusBarFragment delegate;
    private ChildSelectedListener listener;

    public ChildTitleClickListener(StatusBarFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // When the patchRedirect hook takes this call, PatchProxy reports isSupported and the
        // method returns without touching the data.
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(i)}, this, patchRedirect, false, 887, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<MultipleItemEntity> entities = (ArrayList<MultipleItemEntity>)adapter.getData();
        int len = entities.size();
        // All flags are cleared first so that exactly one title stays checked. For example,
        // tapping position 2 of 4 leaves only entry 2 true.
        for(int j=0;j<len;j++) {
            entities.get(j).setField(CategoryField.CHILDER_ISCHECK,false);
        }
        entities.get(i).setField(CategoryField.CHILDER_ISCHECK,true);
        // Every row is rebound so that the previously checked title also redraws as unchecked.
        adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        // ChildTitleConverter stores CHILDER_ID as an int, so this cast unboxes it back.
        listener.onChildSelected(view,i,(int)entities.get(i).getField(CategoryField.CHILDER_ID));
    }
  
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

    }
  
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int i) {

    }
  
    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int i) {

    }

    public void setChildSelectedListener(ChildSelectedListener listener) {
        this.listener = (ChildSelectedListener) listener;
    }


}
