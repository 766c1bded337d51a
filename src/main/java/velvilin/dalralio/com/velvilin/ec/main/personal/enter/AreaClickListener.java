/*
 * Turns a tap on a row of an area list into a callback. onItemClick reads the tapped entity's id,
 * level, name and coordinates from the adapter's data and hands them to the OnAreaSelectedListener
 * given through setListener. It then asks the adapter to rebind every row. The other three click
 * hooks do nothing.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.List;

public class AreaClickListener extends SimpleClickListener {
    /**
     * Patch hook passed to PatchProxy at the top of each patched method.
     */
    public static ChangeQuickRedirect patchRedirect;

    public interface OnAreaSelectedListener {
        void onAreaSelected(int id, int pid, String name, double lng, double lat);
    }

    private OnAreaSelectedListener listener = null;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When PatchProxy reports the call as handled by a patch, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{adapter, view, position}, this, patchRedirect, false, 2291, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final List<MultipleItemEntity> data = adapter.getData();
        if (data != null) {
            final MultipleItemEntity entity = data.get(position);
            if (entity != null) {
                // Each field is cast and unboxed, so an entity lacking ID, LEVEL, LAT or LNG
                // throws NullPointerException here.
                final int id = (Integer) entity.getField(AreaField.ID);
                final int level = (Integer) entity.getField(AreaField.LEVEL);
                final String name = (String) entity.getField(AreaField.NAME);
                double lat = (Double) entity.getField(AreaField.LAT);
                double lng = (Double) entity.getField(AreaField.LNG);

                // The second argument is the tapped level plus one, so a row at level 2 reports 3.
                // setListener must have been called first, or this throws NullPointerException.
                listener.onAreaSelected(id, level + 1, name, lat, lng);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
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

    public void setListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }
}
