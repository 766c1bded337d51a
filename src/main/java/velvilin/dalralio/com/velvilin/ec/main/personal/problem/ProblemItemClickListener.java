/*
 * Keeps a single checked item in a list adapter: a click clears the check flag on every entity,
 * sets it on the clicked one, redraws the rows and passes that entity's name to the callback
 * registered with setListener.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ProblemItemClickListener extends SimpleClickListener {

    private StatusBarFragment delegate;
    private OnItemSelectListener listener;

    public ProblemItemClickListener(StatusBarFragment delegate){
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast expects the adapter to hold an ArrayList of MultipleItemEntity; clicking item 2
        // of five leaves only entity 2 flagged true.
        ArrayList<MultipleItemEntity> data = (ArrayList<MultipleItemEntity>) adapter.getData();
        int size = data.size();
        for (int i=0; i<size; i++){
            data.get(i).setField(ItemFields.TYPE_ISCHECK,false);
        }
        data.get(position).setField(ItemFields.TYPE_ISCHECK,true);
        // Every row is redrawn, not just the old and new selection, because the previously checked
        // position is not tracked anywhere.
        adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        listener.onItemSelected(view,position,data.get(position).getField(ItemFields.TYPE_NAME));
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

    public interface OnItemSelectListener{
        void onItemSelected(View view,int position,String typeName);
    }

    /**
     * Must be called before the first click, since onItemClick calls the listener without a null
     * check.
     */
    public void setListener(OnItemSelectListener listener){
        this.listener = listener;
    }
}
