/*
 * Binds message rows of three view types into a RecyclerView list. The constructor maps types 48
 * and 50 to the same order-message layout and type 49 to the platform layout. convert reads the
 * title, content, create time and image URL from every item, then fills the views of whichever
 * layout the holder's view type selects. Types 48 and 50 also show the order number and either
 * hide the goods image or load it, while type 49 shows only text.
 */
package velvilin.dalralio.com.velvilin.ec.main.message;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class MessageAdapter extends MultipleRecyclerAdapter {
    /**
     * data may be null, which is what MessageDelegate passes before it fills the list later. The
     * numbers passed to addItemType are the same ones the switch in convert tests, so adding a
     * type means changing both places.
     */
    public MessageAdapter(List<MultipleItemEntity> data) {
        super(data);
        // 48: order messages, 49: platform messages, 50: feedback messages
        addItemType(48, R.layout.item_order_message_layout);
        addItemType(49,R.layout.item_platfrom_message_layout);
        // Type 50 reuses the order-message layout, which is why its case looks up the
        // tv_order_message_* and iv_order_message_* ids.
        addItemType(50,R.layout.item_order_message_layout);
    }
    @Override
    public void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        super.convert(helper, item);
        final String content ;
        final String createTime ;
        final String title;
        final String imgUrl;

        // All four fields are read for every type, even though type 49 never uses imgUrl. Each
        // cast throws ClassCastException if the converter stored a non-String under that key.
        content = (String) item.getField(MessageKeys.CONTENT);
        createTime = (String) item.getField(MessageKeys.CREATE_TIME);
        title = (String) item.getField(MessageKeys.TITLE);
        imgUrl = (String)item.getField(MessageKeys.IMG_URL);

        // Declared final outside the switch but assigned only in cases 48 and 50. Java accepts
        // this because each path assigns it at most once before it is read.
        final String orderNo;

        switch (helper.getItemViewType()){
            case 48:
                final AppCompatTextView tvOrderState;
                final AppCompatTextView tvTime;
                final AppCompatImageView ivGoodsImage;
                final AppCompatTextView tvGoodsName;
                final AppCompatTextView tvOrderNumber;
                orderNo = (String)item.getField(MessageKeys.ORDER_NO);

                tvOrderState = helper.getView(R.id.tv_order_message_order_state);
                tvTime = helper.getView(R.id.tv_order_message_time);
                ivGoodsImage = helper.getView(R.id.iv_order_message_goods_image);
                tvGoodsName = helper.getView(R.id.tv_order_message_goods_name);
                tvOrderNumber = helper.getView(R.id.tv_order_message_order_number);

                tvOrderState.setText(title);
                tvTime.setText(createTime);
                tvGoodsName.setText(content);
                // An empty URL collapses the image with GONE. Putting the literal on the left
                // means a null imgUrl does not throw here and takes the else branch.
                if("".equals(imgUrl)){
                    ivGoodsImage.setVisibility(View.GONE);
                }else {
                    // VISIBLE is set explicitly because RecyclerView reuses holders: a row that
                    // last showed an item without an image would otherwise keep the image hidden.
                    ivGoodsImage.setVisibility(View.VISIBLE);
                    // imgUrl is loaded as given; the converter has already made it a full URL.
                    Glide.with(mContext)
                            .load(imgUrl)
                            .apply(REQUEST_OPTIONS)
                            .into(ivGoodsImage);
                }
                tvOrderNumber.setText(orderNo);

                break;

            case 49:
                final AppCompatTextView mTvPlatformMessageTitle;
                final AppCompatTextView mTvPlatformMessageTime;
                final AppCompatTextView mTvPlatformMessageContent;
                mTvPlatformMessageTitle = helper.getView(R.id.tv_platform_message_title);
                mTvPlatformMessageTime = helper.getView(R.id.tv_platfrom_message_time);
                mTvPlatformMessageContent = helper.getView(R.id.tv_platform_message_content);

                // Platform rows show only text, so no order number or image is read for them.
                mTvPlatformMessageContent.setText(content);
                mTvPlatformMessageTime.setText(createTime);
                mTvPlatformMessageTitle.setText(title);

                break;

            case 50:
                final AppCompatTextView tvFeedbackState;
                final AppCompatTextView tvFeedbackTime;
                final AppCompatImageView ivFeedbackGoodsImage;
                final AppCompatTextView tvFeedbackGoodsName;
                final AppCompatTextView tvFeedbackOrderNumber;
                orderNo = (String)item.getField(MessageKeys.ORDER_NO);

                tvFeedbackGoodsName = helper.getView(R.id.tv_order_message_goods_name);
                tvFeedbackState = helper.getView(R.id.tv_order_message_order_state);
                tvFeedbackTime = helper.getView(R.id.tv_order_message_time);
                ivFeedbackGoodsImage = helper.getView(R.id.iv_order_message_goods_image);
                tvFeedbackOrderNumber = helper.getView(R.id.tv_order_message_order_number);

                // Same fields as case 48, bound to the same view ids of the shared layout. Only
                // the order in which the views are looked up differs.
                tvFeedbackGoodsName.setText(content);
                tvFeedbackState.setText(title);
                tvFeedbackTime.setText(createTime);


                if("".equals(imgUrl)){
                    ivFeedbackGoodsImage.setVisibility(View.GONE);
                }else {
                    ivFeedbackGoodsImage.setVisibility(View.VISIBLE);
                    // the converter has already made the image path a full URL
                    Glide.with(mContext)
                            .load(imgUrl)
                            .apply(REQUEST_OPTIONS)
                            .into(ivFeedbackGoodsImage);
                }
                tvFeedbackOrderNumber.setText(orderNo);
                break;
                // Any other view type gets no per-type binding.
                default:break;
        }
    }
}
