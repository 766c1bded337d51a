/*
 * Shows a product's reviews as list rows and gives each review its own grid of photos. convert
 * fills each row of item type 85 with the avatar, nickname, time, option name and text, then
 * rebuilds the nested ImageAdapter from that review's image URL list. ImageAdapter turns each URL
 * into an entity of item type 86 and loads it with Glide using the inherited REQUEST_OPTIONS. Item
 * types are tied to layouts through addItemType in the constructors, so each type needs
 * registering before rows of it are bound.
 */
package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect quickRedirect; // Hot patch tag

    /**
     * data may be null: EvaluateDelegate passes null here and later replaces the data through
     * setNewData. Type 85 is the item type EvaluateConverter gives every review entity, which ties
     * those entities to this layout.
     */
    public EvaluateAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(85, R.layout.goods_details_evaluate_item);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // When a patch is loaded for this method, proxy runs the patch and reports isSupported, so
        // the body below is skipped.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, quickRedirect, false, 619, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, entity);
        int itemType = holder.getItemViewType();
        // Only review rows are filled here; any other item type keeps what the superclass bound.
        if (itemType == 85) {
            CircleImageView headImg = holder.getView(R.id.iv_head_img);
            AppCompatTextView nickName = holder.getView(R.id.tv_nick_name);
            AppCompatTextView createTime = holder.getView(R.id.tv_evaluate_time);
            AppCompatTextView goodsOptionName = holder.getView(R.id.tv_goods_option_name);
            AppCompatTextView content = holder.getView(R.id.tv_goods_evaluate_content);
            RecyclerView images = holder.getView(R.id.rv_goods_evaluate_images);

            String image = (String) entity.getField(EvaluateKeys.HEAD_IMG);
            String nickname = (String) entity.getField(EvaluateKeys.NICKNAME);
            String time = (String) entity.getField(EvaluateKeys.CREATE_TIME);
            String option = (String) entity.getField(EvaluateKeys.OPTION_NAME);
            String contentStr = (String) entity.getField(EvaluateKeys.CONTENT);
            Glide.with(mContext)
                    .load(image)
                    .apply(REQUEST_OPTIONS)
                    .into(headImg);
            nickName.setText(nickname);
            createTime.setText(time);
            goodsOptionName.setText(option);
            content.setText(contentStr);
            // The converter stores the raw JSON images array under this key, so a review without
            // that field gives null here.
            List<String> imagesUrl = (List<String>) entity.getField(EvaluateKeys.IMAGES);
            List<MultipleItemEntity> list = new ArrayList<>();
            // The null test sits in the loop condition, so a missing list gives zero image
            // entities and an empty grid instead of an exception.
            for (int i = 0; imagesUrl != null && i < imagesUrl.size(); i++) {
                String url = imagesUrl.get(i);
                MultipleItemEntity build = MultipleItemEntity.builder()
                        .setItemType(86)
                        .setField(EvaluateKeys.IMAGEURL, url)
                        .build();
                list.add(build);
            }
            // Six spans with each image taking two (see getSpanSize) gives three images per row;
            // five images, for example, fill one row of three and one of two.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
            images.setLayoutManager(gridLayoutManager);
            // A fresh adapter is set on every bind, so a recycled row never shows the images of
            // the review it held before.
            ImageAdapter adapter = new ImageAdapter(list);
            images.setAdapter(adapter);

        }
    }

    /**
     * Adapter for one review's photo grid; it only receives type 86 entities built in convert
     * above.
     */
    class ImageAdapter extends MultipleRecyclerAdapter{
        public static ChangeQuickRedirect quickRedirect; // Hot patch tag

        public ImageAdapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(86, R.layout.goods_evaluate_image_item);
        }

        @Override
        public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
            if (PatchProxy.proxy(new Object[]{holder, entity}, this, quickRedirect, false, 620, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            super.convert(holder, entity);
            int itemType = holder.getItemViewType();
            if (itemType == 86) {
                String imageUrl = (String) entity.getField(EvaluateKeys.IMAGEURL);
                AppCompatImageView image = holder.getView(R.id.iv_evaluate_image);
                Glide.with(mContext)
                        .load(imageUrl)
                        .apply(REQUEST_OPTIONS)
                        .into(image);
            }
        }

        /**
         * Every cell takes 2 of the grid's 6 spans whatever its position, which fixes the grid at
         * three columns.
         */
        @Override
        public int getSpanSize(GridLayoutManager gridManager, int position) {
            return 2;
        }
    }
}
