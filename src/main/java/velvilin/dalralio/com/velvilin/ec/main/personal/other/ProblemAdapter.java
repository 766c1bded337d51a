/*
 * List adapter for FAQ rows. For view type 19 it reads the entity's TEXT field and writes it into
 * the tv_problem text view; any other type gets only what the superclass convert does. It is built
 * with null data passed to the superclass.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.other;

import android.support.v7.widget.AppCompatTextView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

/**
 * 常见问题
 */
public class ProblemAdapter extends MultipleRecyclerAdapter {

    /**
     * Protected, so only classes in this package and subclasses can create it.
     */
    protected ProblemAdapter() {
        super(null);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()){
            case 19:
                final String content = entity.getField(MultipleFields.TEXT);
                final AppCompatTextView tvContent = holder.getView(R.id.tv_problem);
                tvContent.setText(content);
                break;
            default:
                break;
        }
    }
}
