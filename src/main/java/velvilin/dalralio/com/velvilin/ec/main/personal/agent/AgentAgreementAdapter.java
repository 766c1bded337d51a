/*
 * Shows agreement entries in a recycler list. The constructor ties item type 37 to the agreement
 * row layout. convert then fills each row's title and content views from the entity's TITLE and
 * CONTENT fields.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

import android.support.v7.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class AgentAgreementAdapter extends MultipleRecyclerAdapter {
    /**
     * The Robust patch proxy reads this redirect. When a loaded patch reports a call as supported,
     * the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public AgentAgreementAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only entities of type 37 get a layout to inflate.
        addItemType(37, R.layout.agent_agreement_item);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, patchRedirect, false, 1378, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base binding runs first, and the agreement text is set after it.
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 37:
                final AppCompatTextView mTvTitle = holder.getView(R.id.tv_agreement_title);
                final AppCompatTextView mTvContent = holder.getView(R.id.tv_agreement_content);
                String title = entity.getField(EntityField.TITLE);
                String content = entity.getField(EntityField.CONTENT);
                mTvTitle.setText(title);
                mTvContent.setText(content);
                break;
        }
    }
}
