/*
 * Renders the problem-category rows for item type 95. Each row shows the category name and, when
 * its TYPE_ISCHECK field is true, a check icon to the left with the text view in selected state.
 * Other item types are bound by the base adapter only.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class ProblemCollectionTypeAdapter extends MultipleRecyclerAdapter {

    /**
     * The fragment is used only to reach a Context for loading the check icon.
     */
    StatusBarFragment delegate;

    public ProblemCollectionTypeAdapter(StatusBarFragment delegate, List<MultipleItemEntity> data) {
        super(data);
        this.delegate = delegate;

        // Type 95 is the same type buildTypeItems assigns, so each category row inflates
        // item_problem_collection_type.
        this.addItemType(95, R.layout.item_problem_collection_type);
    }
    @Override
    public void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        super.convert(helper, item);
        final int type = helper.getItemViewType();
        switch (type) {
            case 95:
                // The icon is loaded on every bind, even for rows that don't show it.
                final Drawable selectIcon = delegate.getContext().getResources().getDrawable(R.mipmap.icon_red_hook);
                final AppCompatTextView mTvProblemType = helper.getView(R.id.tv_type_name);
                final String typeName = item.getField(ItemFields.TYPE_NAME);
                // TYPE_ISCHECK must hold a Boolean; it decides both the selected state and the
                // icon.
                final boolean isSelect = item.getField(ItemFields.TYPE_ISCHECK);

                mTvProblemType.setText(typeName);


                //setCompoundDrawablesWithIntrinsicBounds自适应大小

                if (isSelect) {
                    mTvProblemType.setSelected(true);
                    // Intrinsic bounds draw the icon at its own size, with 4 pixels between icon
                    // and text.
                    mTvProblemType.setCompoundDrawablesWithIntrinsicBounds(selectIcon, null, null, null);
                    mTvProblemType.setCompoundDrawablePadding(4);

                } else {
                    // Both branches set every property because rows are recycled, and an
                    // unselected row must not keep a previous row's icon or padding.
                    mTvProblemType.setSelected(false);
                    mTvProblemType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mTvProblemType.setCompoundDrawablePadding(0);

                }
                break;

            default:
                break;
        }
    }

}
