/*
 * Reports a tapped row of a NameCodePair list to the OnItemSelectedListener given through
 * setListener, passing the pair's name and code. The other three click hooks do nothing.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ItemClickListener extends SimpleClickListener {
    public static ChangeQuickRedirect patchRedirect;

    public interface OnItemSelectedListener {
        void onItemSelected(String name, int code);
    }

    private OnItemSelectedListener listener = null;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Skipped when a patch handles the call.
        if (PatchProxy.proxy(new Object[]{adapter, view, position}, this, patchRedirect, false, 2359, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter's data is cast unchecked to NameCodePair rows. A different element type
        // fails with ClassCastException here, and a null data list throws NullPointerException.
        final NameCodePair entity = ((List<NameCodePair>) adapter.getData()).get(position);
        if (entity != null) {
            // setListener must have been called before the first tap, or this throws
            // NullPointerException.
            listener.onItemSelected(entity.name, entity.code);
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

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
