package velvilin.dalralio.com.velvilin.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain holder of one list item view.
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }
}
