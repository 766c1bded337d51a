/*
 * Binds red-envelope rows for a multi-type RecyclerView. The constructor maps three item-type
 * codes to layouts, and convert fills a row from the MultipleItemEntity fields keyed by
 * RedEnvelopeFields. Rows of type 38 and type 94 both read the name, content, start time and icon,
 * set their text views, and load the icon with Glide using the shared REQUEST_OPTIONS. Rows of
 * type 39 keep whatever the base class bound. The branch is picked from the holder's view type, so
 * each entity must carry one of the registered codes, or the view IDs looked up here will not
 * exist in its layout.
 */
package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class RedEnvelopesAdapter extends MultipleRecyclerAdapter {
    /**
     * PatchProxy reads this hook in every method, and the method's own body runs only when
     * PatchProxy reports the call as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RedEnvelopesAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Each code here must match the view type that the entity reports, and every view ID that
        // convert looks up for a code must exist in the layout registered for it.
        this.addItemType(38, R.layout.item_red_envelopes);
        this.addItemType(94, R.layout.item_red_envelopes_detail);
        this.addItemType(39, R.layout.item_shop_red_envelopes);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // The body runs only when PatchProxy does not report the call as already handled.
        if (!(PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 3545, new Class[]{MultipleViewHolder.class,
                MultipleItemEntity.class}, Void.TYPE).isSupported)) {
            // The base class binds first, so the type-specific fields below are written on top of
            // its work.
            super.convert(holder, entity);
            // The holder's view type is the code registered in the constructor for the layout it
            // inflated, so it decides which views are present.
            int itemViewType = holder.getItemViewType();
            String name;
            String content;
            String startTime;
            String icon;
            switch (itemViewType) {
                case 38: {
                    // Each field is cast to String, so an entity holding a non-String value under
                    // one of these keys throws ClassCastException here.
                    name = (String) entity.getField(RedEnvelopeFields.NAME);
                    content = (String) entity.getField(RedEnvelopeFields.CONTENT);
                    startTime = (String) entity.getField(RedEnvelopeFields.START_TIME);
                    icon = (String) entity.getField(RedEnvelopeFields.ICON);
                    AppCompatTextView tvName = holder.getView(R.id.tv_red_envelopes_name);
                    AppCompatTextView tvTime = holder.getView(R.id.tv_red_envelopes_time);
                    AppCompatTextView tvContent = holder.getView(R.id.tv_red_envelopes_content);
                    // Type 38 expects a CircleImageView under this ID, so the layout for this code
                    // must declare that class.
                    CircleImageView ivRedEnvelopes = holder.getView(R.id.iv_red_envelopes_image);
                    tvName.setText(name);
                    tvTime.setText(startTime);
                    tvContent.setText(content);
                    // Glide loads the icon asynchronously into the view with the adapter-wide
                    // request options, so the image can appear after the text.
                    Glide.with(mContext).load(icon).apply(REQUEST_OPTIONS).into(ivRedEnvelopes);
                    break;
                }
                case 39:
                    // Type 39 needs no binding beyond what super.convert already did.
                    break;
                case 94: {
                    name = (String) entity.getField(RedEnvelopeFields.NAME);
                    content = (String) entity.getField(RedEnvelopeFields.CONTENT);
                    startTime = (String) entity.getField(RedEnvelopeFields.START_TIME);
                    icon = (String) entity.getField(RedEnvelopeFields.ICON);
                    // Detail rows have an extra time-title view, which is given the same start
                    // time as the time view.
                    AppCompatTextView tvTimeTitle = holder.getView(R.id.tv_red_envelopes_time_title);
                    AppCompatTextView tvName = holder.getView(R.id.tv_red_envelopes_name);
                    AppCompatTextView tvTime = holder.getView(R.id.tv_red_envelopes_time);
                    AppCompatTextView tvContent = holder.getView(R.id.tv_red_envelopes_content);
                    // Here the icon view is a plain AppCompatImageView, unlike the circular view
                    // used for type 38.
                    AppCompatImageView ivRedEnvelopes = holder.getView(R.id.iv_red_envelopes_image);
                    tvTimeTitle.setText(startTime);
                    tvName.setText(name);
                    tvTime.setText(startTime);
                    tvContent.setText(content);
                    Glide.with(mContext).load(icon).apply(REQUEST_OPTIONS).into(ivRedEnvelopes);
                }
            }

        }
    }
}
