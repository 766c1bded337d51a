/*
 * A list click listener that turns a tap on a red-envelope record row into a new details screen.
 * onItemClick reads the tapped row from the adapter's data, packs it into arguments and asks the
 * stored fragment's support delegate to start the details screen.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

/**
 * Opens RedEnvelopesDetialsDelegate for a tapped red-envelope record: the row entity goes in as
 * "store" and its code as "code".
 */
public class RecordItemTouchListener extends SimpleClickListener {
    /**
     * The fragment whose navigation stack receives the details screen on each row tap.
     */
    private final StatusBarFragment delegate;

    public RecordItemTouchListener(StatusBarFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list, and the cast expects that list to
        // hold MultipleItemEntity rows.
        final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
        final Bundle args = new Bundle();
        args.putParcelable("store", entity);
        args.putString("code", entity.getField(RedEnvelopesRecordKeys.CODE));
        final RedEnvelopesDetialsDelegate detailsDelegate = new RedEnvelopesDetialsDelegate();
        // Arguments are set before start, so the details screen has them when it is created.
        detailsDelegate.setArguments(args);
        delegate.getSupportDelegate().start(detailsDelegate);
    }

    /**
     * Long presses and child-view taps do nothing; only a whole-row tap opens a screen.
     */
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
