/*
 * Binds bulletin rows into a recycler list and opens a detail page when a row is tapped. The
 * constructor registers layout item_bulletin for item type 88, the type BulletinDataConverter
 * gives each row. convert() fills the title, message and time views from the row's BulletinField
 * values. The click listener copies the same three values into a Bundle under "title", "message"
 * and "time", which BulletinDetailDelegate reads back, and hands the new detail fragment to the
 * hosting fragment.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.bulletin;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class BulletinAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The hosting fragment, kept so row clicks can navigate from it; the constructor stores
     * whatever is passed.
     */
    private StatusBarFragment delegate = null;

    public BulletinAdapter(StatusBarFragment delegate, List<MultipleItemEntity> data) {
        super(data);
        this.delegate = delegate;
        // Rows of item type 88 are inflated from item_bulletin; no layout is registered here for
        // any other type.
        addItemType(88, R.layout.item_bulletin);
    }

    @Override
    public void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
        // A Robust hot patch for this method, if installed, runs instead and the rest of the body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, patchRedirect, false, 1647, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.convert runs first, so the base adapter's binding is finished before the bulletin
        // views are filled.
        super.convert(holder, entity);
        final int viewType = holder.getItemViewType();
        // Only type 88 is handled; other view types skip the switch and get nothing beyond the
        // base binding.
        switch (viewType) {
            case 88:
                final LinearLayoutCompat layout = holder.getView(R.id.ll_bulletin_item);
                final AppCompatTextView tvTitle = holder.getView(R.id.tv_bulletin_item_title);
                final AppCompatTextView tvMessage = holder.getView(R.id.tv_bulletin_item_message);
                final AppCompatTextView tvTime = holder.getView(R.id.tv_bulletin_item_time);
                final String title = entity.getField(BulletinField.BULLETIN_TITLE);
                final String message = entity.getField(BulletinField.BULLETIN_MESSAGE);
                final String time = entity.getField(BulletinField.BULLETIN_TIME);
                tvTitle.setText(title);
                tvMessage.setText(message);
                tvTime.setText(time);
                // A new listener is set on every bind and replaces the previous one, so a recycled
                // row view opens the entity it currently shows.
                layout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1648, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The three values are read again from the captured entity at click time
                        // rather than reused from the bind step.
                        final String title = entity.getField(BulletinField.BULLETIN_TITLE);
                        final String message = entity.getField(BulletinField.BULLETIN_MESSAGE);
                        final String time = entity.getField(BulletinField.BULLETIN_TIME);
                        final BulletinDetailDelegate detailDelegate = new BulletinDetailDelegate();
                        // These keys must match the ones read in BulletinDetailDelegate.initView;
                        // a mismatched key there yields a null string.
                        final Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("message", message);
                        bundle.putString("time", time);
                        detailDelegate.setArguments(bundle);
                        delegate.c().a(detailDelegate);
                    }
                });
                break;
        }

    }
}
