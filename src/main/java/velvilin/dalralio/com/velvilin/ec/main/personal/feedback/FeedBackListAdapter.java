/*
 * Binds feedback records to one of five row layouts in a recycler list. Each row's layout is
 * picked by its item type, and its text views are filled from the entity's fields. On queued rows,
 * tapping the reback view opens a confirm dialog. Confirming passes the row's id to the registered
 * FeedBackConfirmListener, and the caller can then drop that row with removeItemById. The single
 * listener field serves every row, so it has to be set before any confirm tap.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.ui.widget.CircleProgressBar;

import java.util.List;

public class FeedBackListAdapter extends MultipleRecyclerAdapter {
    // Glide options built with order_imagenone; not referenced by this adapter
    private static final RequestOptions IMAGE_OPTIONS = new RequestOptions().fitCenter().error(R.mipmap.order_imagenone).placeholder(R.mipmap.order_imagenone).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
    /**
     * Shared by all rows and null until setConfirmListener is called; the confirm click handler
     * calls it without a null check, so a tap before registration throws a NullPointerException.
     */
    private FeedBackConfirmListener confirmListener;

    /**
     * Maps each item type value to its row layout so the base adapter can inflate the right view;
     * convert switches on the same values, so a new type needs an entry here and a matching case
     * there.
     */
    public FeedBackListAdapter(List<MultipleItemEntity> data) {
        super(data);

        //排队中
        addItemType(25, R.layout.item_feed_back_line_up);
        //补贴中
        addItemType(26, R.layout.item_feed_backing);
        //已补贴
        addItemType(27, R.layout.item_my_feed_back);
        //企业补贴
        addItemType(28, R.layout.item_company_feed_back);
        //线下补贴
        addItemType(29,R.layout.item_out_of_office_feed_back);

    }

    /**
     * Takes the Context from the tapped view so the dialog is built against that view's context.
     */
    private void showFeedBackDialog(String id, View view) {
        showFeedBackHints(view.getContext(), id);
    }

    public void setConfirmListener(FeedBackConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * The returned dialog is searched for the title, body, cancel and confirm views, so
     * info_hints_layout must contain all four ids or these lookups come back empty.
     */
    private void showFeedBackHints(Context context, final String id) {
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(context,
                R.layout.info_hints_layout, Gravity.CENTER);
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_hints_title);
        AppCompatTextView tvBody = dialog.findViewById(R.id.tv_hints_content);
        dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dialog.dismiss();
            }
        });
        // The id here is the one captured when the row was bound, and it is handed to the listener
        // before the dialog is dismissed.
        dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onConfirm(id);
                dialog.dismiss();
            }
        });

        // The title and body are fixed text: the body says the feedback returns a random amount
        // and leaves the subsidy queue.
        tvTitle.setText("立即回馈");
        tvBody.setText("立即回馈将随机返回金额并退出补贴队伍");
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // The base class's binding runs first, then the switch fills the fields specific to the
        // row's type.
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 25:
                final AppCompatTextView tvLineUpName = holder.getView(R.id.tv_line_up_name);
                final AppCompatTextView tvLineUpFeedMoney = holder.getView(R.id.tv_line_up_feed_money);
                final AppCompatTextView tvLineUpCreateTime = holder.getView(R.id.tv_line_up_create_time);
                final AppCompatTextView tvLineUpCurrentPosition = holder.getView(R.id.tv_line_up_current_position);
                final AppCompatTextView tvReback = holder.getView(R.id.tv_reback);

                final String name = entity.getField(FeedbackFieldKeys.USER_NAME);
                final String createTime = entity.getField(FeedbackFieldKeys.CREATE_TIME);
                final int position = entity.getField(FeedbackFieldKeys.POSITION);
                final String feedMoney = entity.getField(FeedbackFieldKeys.FEEDBACK_MONEY);
                // The ID field is turned into a String with toString, the same way removeItemById
                // compares ids, so the id passed to the listener can be fed straight back to it.
                final String id = entity.getField(FeedbackFieldKeys.ID).toString();

                tvLineUpName.setText(name + "消费金额（元）");
                tvLineUpFeedMoney.setText(feedMoney);
                tvLineUpCreateTime.setText(createTime);
                // The int is converted first because setText with a bare int is treated as a
                // string resource id and would fail or show the wrong text.
                tvLineUpCurrentPosition.setText(String.valueOf(position));
                // Holders are recycled, so the click listener is replaced on every bind; this way
                // a tap always uses the id of the row currently shown.
                tvReback.setOnClickListener(view -> showFeedBackDialog(id, view));
                break;
            case 26:
                final AppCompatTextView tvFeedBackingName = holder.getView(R.id.tv_feed_backing_name);
                final AppCompatTextView tvFeedBackingMoney = holder.getView(R.id.tv_feed_backing_feed_money);
                final AppCompatTextView tvFeedBackingCreateTime = holder.getView(R.id.tv_feed_backing_create_time);
                final AppCompatTextView tvFeedBackingAlreadySumMoney = holder.getView(R.id.tv_feed_backing_already_sum_money);

                final CircleProgressBar progressBarFeedBacking = holder.getView(R.id.pb_feed_backing);


                final String createName = entity.getField(FeedbackFieldKeys.USER_NAME);
                final String createMoney = entity.getField(FeedbackFieldKeys.FEEDBACK_MONEY);
                final String createTimeFeedBacking = entity.getField(FeedbackFieldKeys.CREATE_TIME);
                // The stored value is read as a float and passed directly to the circular progress
                // bar.
                final float percent = entity.getField(FeedbackFieldKeys.PERCENT);
                final String alreadySumMoney = entity.getField(FeedbackFieldKeys.ALREADY_SUM_MONEY);

                tvFeedBackingName.setText(createName);
                tvFeedBackingMoney.setText(createMoney);
                tvFeedBackingCreateTime.setText(createTimeFeedBacking);
                tvFeedBackingAlreadySumMoney.setText(alreadySumMoney);
                progressBarFeedBacking.setProgress(percent);
                break;
            case 27:
                final String createName2 = entity.getField(FeedbackFieldKeys.USER_NAME);
                final String createTimeFeedBacking2 = entity.getField(FeedbackFieldKeys.CREATE_TIME);
                final String createMoney2 = entity.getField(FeedbackFieldKeys.FEEDBACK_MONEY);
                final AppCompatTextView tvFeedBack = holder.getView(R.id.tv_already_feed_back_goods_name);
                final AppCompatTextView tvFeedBackTime = holder.getView(R.id.tv_already_feed_back_time);
                final AppCompatTextView tvFeedMoney = holder.getView(R.id.tv_already_feed_money);

                tvFeedBack.setText(createName2 + "消费金额（元）");
                tvFeedBackTime.setText(createTimeFeedBacking2);
                tvFeedMoney.setText(createMoney2);
                break;
            case 28:
                final String createUserNameAndMoney = entity.getField(FeedbackFieldKeys.CONTENT);
                final String feedState = entity.getField(FeedbackFieldKeys.FEED_BACK_STATE);

                final AppCompatTextView tvUserNameAndMoney = holder.getView(R.id.tv_company_feed_back_user_and_money);
                final AppCompatTextView tvState = holder.getView(R.id.tv_company_feed_back_state);
                tvUserNameAndMoney.setText(createUserNameAndMoney);
                tvState.setText("已回馈");
                break;
            case 29:
                final AppCompatTextView tvRecordName = holder.getView(R.id.tv_record_nickname);
                final AppCompatTextView tvRecordTime = holder.getView(R.id.tv_record_create_time);
                final AppCompatTextView tvRecordMoney = holder.getView(R.id.tv_record_feed_money);
                String nickName = entity.getField(FeedbackFieldKeys.USER_NAME);
                String time = entity.getField(FeedbackFieldKeys.CREATE_TIME);
                String money = entity.getField(FeedbackFieldKeys.MONEY);
                // The nickname is wrapped in a fixed phrase, so a nickname "Ann" shows as "恭喜 Ann
                // 收到" while the amount goes in its own view.
                tvRecordName.setText("恭喜 " + nickName + " 收到");
                tvRecordTime.setText(time);
                tvRecordMoney.setText(money);
                break;
            // Any other type keeps only what the base class bound.
            default:
                break;
        }
    }

    /**
     * Scans rows in order and compares each row's ID, via toString, against id; for example, with
     * ids 7, 9, 9 and id "9", only the first "9" row is removed. No match leaves the list
     * untouched.
     */
    public void removeItemById(String id) {
        for (MultipleItemEntity feed : mData) {
            if (feed.getField(FeedbackFieldKeys.ID).toString().equals(id)) {
                // The index is taken before removal because notifyItemRemoved needs the row's old
                // position.
                int index = mData.indexOf(feed);
                mData.remove(feed);
                notifyItemRemoved(index);
                // The loop stops right after mData is changed, since going on with a fail-fast
                // iterator over the changed list would throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Implemented by the host screen to act on a confirmed feedback; it receives the id that
     * removeItemById accepts.
     */
    public interface FeedBackConfirmListener {
        void onConfirm(String id);
    }
}
