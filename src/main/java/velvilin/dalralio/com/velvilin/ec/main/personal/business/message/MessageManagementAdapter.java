/*
 * Binds the message-management rows built by MessageListConverter. convert fills each type 41 row
 * with its title, time and summary. It shows or hides the select icon from ISSHOW and tints the
 * icon from ISSELECT. Tapping the icon flips ISSELECT on the row's own entity and reports the row
 * position and new state to the SelectListener. Tapping the row posts a read mark and opens the
 * message URL with the current token in WebViewDelegate. The entity map is the shared state, so a
 * rebind repaints the row from whatever flags the taps left behind.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.message;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.discover.WebViewDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class MessageManagementAdapter extends MultipleRecyclerAdapter {

    /**
     * Read once at construction and used for every read-mark request, whereas the detail URL reads
     * the token again at tap time.
     */
    private final String token;

    /**
     * Must be set through setSelectListener before any select icon is tapped, because the icon's
     * click handler calls it without a null check.
     */
    private SelectListener selectListener;
    /**
     * Hosting page whose fragment stack receives the detail page opened by a row tap.
     */
    private  StatusBarFragment delegate;

    public MessageManagementAdapter(List<MultipleItemEntity> data,StatusBarFragment delegate) {
        super(data);
        this.delegate = delegate;
        // Links item type 41 to the row layout; MessageListConverter tags every row with this same
        // type.
        addItemType(41, R.layout.item_message_management);
        token = PersonalInfo.getInstance().getToken();
    }

    public interface SelectListener {
        public void onSelectChanged(final int position, final boolean isSelect);
    }

    public void setSelectListener(SelectListener l) {
        this.selectListener = l;
    }

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {

        if (PatchProxy.proxy(new Object[]{holder, entity}, this, quickRedirect, false, 1812, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, entity);
        // Rows of any other type get only the binding done by super.convert.
        final int itemType = holder.getItemViewType();
        if (itemType == 41) {

            final AppCompatTextView mTvMessageTitle = holder.getView(R.id.tv_business_message_title);
            final AppCompatTextView mTvReleaseTime = holder.getView(R.id.tv_business_message_time);
            final AppCompatTextView mTvContent = holder.getView(R.id.tv_business_message_content);
            final AppCompatImageView mIvSelectIcon = holder.getView(R.id.iv_business_message_select);
            final RelativeLayout mRlMessageListlItem = holder.getView(R.id.rl_business_message_item_layout);

            String messageTitle = entity.getField(MessageKeys.TITLE);
            String releaseTime = entity.getField(MessageKeys.RELEASE_TIME);
            String content = entity.getField(MessageKeys.CONTENT);
            boolean isShow = entity.getField(MessageKeys.ISSHOW);
            boolean isSelect = entity.getField(MessageKeys.ISSELECT);


            // The icon's visibility and image are set from the entity on every bind, so a recycled
            // view does not keep a previous row's icon state.
            if (isShow) {

                mIvSelectIcon.setVisibility(View.VISIBLE);

            } else {

                mIvSelectIcon.setVisibility(View.GONE);

            }

            if (isSelect) {

                mIvSelectIcon.setImageResource(R.mipmap.setup_address_icon_pink);

            } else {

                mIvSelectIcon.setImageResource(R.mipmap.setup_address_icon_gray);

            }




            mTvMessageTitle.setText(messageTitle);
            mTvReleaseTime.setText(releaseTime);
            mTvContent.setText(content);

            mIvSelectIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 1814, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The flag is read again at tap time rather than captured at bind time,
                    // because an earlier tap on this row may already have flipped it.
                    boolean  isSelected = entity.getField(MessageKeys.ISSELECT);
                    if(isSelected) {

                        mIvSelectIcon.setImageResource(R.mipmap.setup_address_icon_gray);
                        entity.setField(MessageKeys.ISSELECT,false);
                    } else {

                        mIvSelectIcon.setImageResource(R.mipmap.setup_address_icon_pink);
                        entity.setField(MessageKeys.ISSELECT,true);

                    }

                    // getLayoutPosition gives the row's current place in the list, which can
                    // differ from the position it had when it was bound.
                    selectListener.onSelectChanged(holder.getLayoutPosition(),  entity.getField(MessageKeys.ISSELECT));

                }
            });

            mRlMessageListlItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 1815, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // For example, a row with ID 5 sends a read mark for 5 and opens the page with
                    // "id" 5 and its URL followed by "?token=" and the token.
                    int id =  entity.getField(MessageKeys.ID);
                    String url =  entity.getField(MessageKeys.DETIALS_URL);

                    //标记消息通知已读
                    markNoticeRead(id);

                    Bundle args = new Bundle();
                    args.putInt("id", id);
                    args.putString("title", "消息详情");
                    args.putString("url", url+"?token="+ PersonalInfo.getInstance().getToken());
                    delegate.getSupportDelegate().start(WebViewDelegate.newInstance(args));

                }
            });


        }


    }

    /**
     * 标记消息已读
     */
    private void markNoticeRead(final int id) {

        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, quickRedirect, false, 1813, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Sends the read mark and ignores the reply: the success callback is empty and READ_TIME
        // on the entity is not updated, so the row itself does not change.
        ApiRequest.newBuilder()
                .url("v1/store/noticeRead")
                .params("token", token)
                .params("id", id)
                .success(new SuccessCallback() {

                    @Override
                    public void onSuccess(final String jsonStr) {
                    }
                })


                .build()
                .execute();

    }
}
