package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.main.nearby.listener.ChildSelectedListener;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Keeps exactly one parent category checked and reports the clicked one to the callback.
 */
public class CategorySelectClickListener extends SimpleClickListener {
    private StatusBarFragment delegate;
    private ChildSelectedListener callback;
    public CategorySelectClickListener(StatusBarFragment delegate) {
        this.delegate=delegate;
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
        // The adapter's data must be an ArrayList of MultipleItemEntity, or this cast fails.
        final ArrayList<MultipleItemEntity> data =
                (ArrayList<MultipleItemEntity>) adapter.getData();
        // Only the clicked category stays checked
        for (int i=0;i<data.size();i++){
            data.get(i).setField(CategoryField.PARENT_ISCHECK,false);
        }
        data.get(position).setField(CategoryField.PARENT_ISCHECK,true);
        // The whole range is redrawn because the previously checked row, wherever it sits, changed
        // too.
        adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        // setCallback must have been called before the first click. The callback receives the
        // position, that row's PARENT_ID and the clicked view.
        callback.onChildSelected(position,data.get(position).getField(CategoryField.PARENT_ID),view);
    }

    /**
     * Replaces any earlier callback, so only the latest one is notified.
     */
    public void setCallback(ChildSelectedListener callback) {
        this.callback = callback;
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
