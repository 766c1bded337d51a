/*
 * Opens a detail screen when a withdrawal-record row is tapped. onItemClick reads the row's view
 * type, and for type 106 rows it puts that row's entity into the arguments Bundle of a new
 * BalancePutForwardRecordDetailDelegate and passes that delegate to the host fragment. Long clicks
 * and child-view clicks do nothing.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.record;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

public class BalancePutForwardRecordClickListener extends SimpleClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "c";

    /**
     * Host fragment given at construction; it is used only to start the detail screen.
     */
    private final StatusBarFragment delegate;

    public BalancePutForwardRecordClickListener(StatusBarFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When a patch handles this call, PatchProxy reports isSupported and the method returns
        // without running its own body.
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 1624, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        final int viewType = adapter.getItemViewType(position);
        switch (viewType) {
            // Type 106 is the item type BalancePutForwardRecordConverter gives every record, so
            // each converted row opens the detail screen; any other type falls through to default
            // and is ignored.
            case 106:
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                final Bundle bundle = new Bundle();
                // The entity travels as a Parcelable under the key "balance_put_forward_record",
                // so the detail screen must read it back under that exact key.
                bundle.putParcelable("balance_put_forward_record", entity);
                final BalancePutForwardRecordDetailDelegate detailDelegate = new BalancePutForwardRecordDetailDelegate();
                detailDelegate.setArguments(bundle);
                delegate.c().a(detailDelegate, 1);
                break;
            default:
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
