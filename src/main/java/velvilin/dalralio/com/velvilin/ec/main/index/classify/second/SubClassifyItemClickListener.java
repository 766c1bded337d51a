/*
 * Opens the third-level category page for a tapped sub-category row. It reads the row's text and
 * id from the adapter's data at the tapped position, passes them as the "title" and "id"
 * arguments, and starts a ThreeClassifyDelegate through the host fragment.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.second;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.main.index.classify.three.ThreeClassifyDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

public class SubClassifyItemClickListener extends SimpleClickListener {

    private StatusBarFragment mDelegate = null;

    public SubClassifyItemClickListener(StatusBarFragment delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list directly. The ID field must hold an Integer,
        // because the (int) cast unboxes it and throws on null or on another type.
        MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
        final ThreeClassifyDelegate threeClassifyDelegate = new ThreeClassifyDelegate();
        Bundle args = new Bundle();
        args.putString("title", (String) entity.getField(MultipleFields.TEXT));
        args.putInt("id", (int) entity.getField(MultipleFields.ID));
        threeClassifyDelegate.setArguments(args);
        mDelegate.getSupportDelegate().start(threeClassifyDelegate);
    }

    /**
     * Child clicks and both kinds of long press do nothing.
     */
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
