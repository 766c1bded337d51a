/*
 * Binds the reply rows built by ProblemReplyConverter into the item_problem_reply_list layout.
 * Each row shows the question's content, type and creation time, loads its image through Glide
 * with shared options using the owning fragment's context, and styles the reply line and two
 * status labels by whether the reply text is empty.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class ProblemReplyListAdapter extends MultipleRecyclerAdapter {

    private StatusBarFragment delegate;

    /**
     * data may be null, as the list fragment passes at start; the type 96 registered here must
     * match the type ProblemReplyConverter sets, or rows fall to the default branch and skip this
     * binding.
     */
    public ProblemReplyListAdapter(StatusBarFragment delegate, List<MultipleItemEntity> data) {
        super(data);
        this.delegate = delegate;
        addItemType(96, R.layout.item_problem_reply_list);
    }

    /**
     * Shared by every row: fit-centred, the same image as placeholder and on error, all variants
     * cached on disk, the memory cache in use and no animation.
     */
    public static final RequestOptions imageOptions = new RequestOptions()
            .fitCenter()
            .placeholder(velvilin.dalralio.com.velvilin.ui.R.mipmap.velvilin_imagenone)
            .error(velvilin.dalralio.com.velvilin.ui.R.mipmap.velvilin_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .dontAnimate();

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 96:{
                String content = entity.getField(ProblemReplyFields.PROBLEMREPLY_CONTENT);
                String type = entity.getField(ProblemReplyFields.PROBLEMREPLY_TYPE);
                String createtime = entity.getField(ProblemReplyFields.PROBLEMREPLY_CREATETIME);
                String image_url = entity.getField(ProblemReplyFields.PROBLEMREPLY_IMAGEURL);
                String reply = entity.getField(ProblemReplyFields.PROBLEMREPLY_REPLY);

                AppCompatImageView ivProblemImg = holder.getView(R.id.iv_problem_img);
                AppCompatTextView tvProblemReply = holder.getView(R.id.tv_problem_reply);
                AppCompatTextView resolvedProblem = holder.getView(R.id.tv_resolved_problem);
                AppCompatTextView unResolvedProblem = holder.getView(R.id.tv_unresolved_problem);

                holder.setText(R.id.tv_problem_content, content);
                holder.setText(R.id.tv_problem_type, type);
                holder.setText(R.id.tv_problem_create_time, createtime);
                // A load that fails shows the same image as the placeholder, so a missing picture
                // and a loading one look alike.
                com.bumptech.glide.Glide.with(delegate.getContext()).load(image_url).apply(imageOptions).into(ivProblemImg);

                // Rows are recycled, so both branches set the reply's visibility and both labels'
                // background and colour; leaving one out would carry the previous row's look over.
                // TextUtils.isEmpty treats null and "" alike, so either counts as no reply.
                if (TextUtils.isEmpty(reply)){
                    tvProblemReply.setVisibility(View.GONE);
                    // With no reply, the resolved label takes the unresolved_bg drawable and
                    // FF999999 colour while the unresolved label takes resolved_bg and FFF53044;
                    // the else branch swaps the pair.
                    resolvedProblem.setBackgroundResource(R.drawable.rect_rounded_solid_border_unresolved_bg);
                    resolvedProblem.setTextColor(delegate.getContext().getResources().getColor(R.color.FF999999));
                    unResolvedProblem.setBackgroundResource(R.drawable.rect_rounded_solid_border_resolved_bg);
                    unResolvedProblem.setTextColor(delegate.getContext().getResources().getColor(R.color.FFF53044));
                } else {
                    tvProblemReply.setVisibility(View.VISIBLE);
                    // The reply is shown after a fixed prefix and only in the branch that makes
                    // the view visible.
                    tvProblemReply.setText("答："+reply);
                    unResolvedProblem.setBackgroundResource(R.drawable.rect_rounded_solid_border_unresolved_bg);
                    unResolvedProblem.setTextColor(delegate.getContext().getResources().getColor(R.color.FF999999));
                    resolvedProblem.setBackgroundResource(R.drawable.rect_rounded_solid_border_resolved_bg);
                    resolvedProblem.setTextColor(delegate.getContext().getResources().getColor(R.color.FFF53044));
                }
            }
            break;
            default:
                break;
        }
    }
}
