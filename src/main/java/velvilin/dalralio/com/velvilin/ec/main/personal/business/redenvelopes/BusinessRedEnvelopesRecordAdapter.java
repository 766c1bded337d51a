/*
 * Fills rows of red-envelope records for a list; item types 42 and 63 share one row layout. For
 * both types, convert sets the title, time and money texts from the entity's NAME, TIME and MONEY
 * fields. Type 63 also shows the round head image and loads it with Glide, using an IMAGE value
 * that contains "http" as is and prefixing any other value with the file root. Any other item type
 * gets only what the parent convert does.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

import android.view.View;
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

public class BusinessRedEnvelopesRecordAdapter extends MultipleRecyclerAdapter {
  public static ChangeQuickRedirect redirectPatch;
  
  public BusinessRedEnvelopesRecordAdapter(List<MultipleItemEntity> data) {
    super(data);
    // Both types map to the same layout; they differ only in what convert fills in.
    addItemType(42, R.layout.item_business_red_envelopes_record_layout);
    addItemType(63, R.layout.item_business_red_envelopes_record_layout);
  }
  
  @Override
  public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
    if (PatchProxy.proxy(new Object[] { holder, entity }, this, redirectPatch, false, 2065, new Class[] { MultipleViewHolder.class, MultipleItemEntity.class }, void.class).isSupported)
      return;
    // The parent convert runs first for every item, including types this switch ignores.
    super.convert(holder, entity);
    switch (holder.getItemViewType()) {
      default:
        return;
      case 42:
        AppCompatTextView tvTitle = holder.getView(R.id.tv_record_title);
        AppCompatTextView tvRecordTime = holder.getView(R.id.tv_record_time);
        AppCompatTextView tvRecordMoney = holder.getView(R.id.tv_record_money);
        String title = (String)entity.getField(RedEnvelopesRecordKeys.NAME);
        String recordTime = (String)entity.getField(RedEnvelopesRecordKeys.TIME);
        // Unboxes MONEY, so an entity without it, or holding a non-Double value, throws here.
        double recordMoney = (Double)entity.getField(RedEnvelopesRecordKeys.MONEY);
        tvTitle.setText(title);
        tvRecordTime.setText(recordTime);
        // Money uses Double's default text, e.g. 5.0 shows as ¥5.0 and 12.5 as ¥12.5.
        tvRecordMoney.setText("¥" + recordMoney);
        return;
      case 63:
        break;
    } 
    CircleImageView iv = holder.getView(R.id.iv_red_envelopes_head_image);
    AppCompatTextView tvName = holder.getView(R.id.tv_record_title);
    AppCompatTextView tvTime = holder.getView(R.id.tv_record_time);
    AppCompatTextView tvMoney = holder.getView(R.id.tv_record_money);
    // Set to visible on every type-63 bind; the type-42 branch leaves this view as the layout
    // defines it.
    iv.setVisibility(View.VISIBLE);
    String name = (String)entity.getField(RedEnvelopesRecordKeys.NAME);
    String time = (String)entity.getField(RedEnvelopesRecordKeys.TIME);
    double money = (Double)entity.getField(RedEnvelopesRecordKeys.MONEY);
    String image = (String)entity.getField(RedEnvelopesRecordKeys.IMAGE);
    // relative image paths are resolved against the server's file root
    String url;
    // Any value containing "http" anywhere counts as a full URL. A null IMAGE throws here. e.g.
    // logo.png becomes the file root followed by logo.png.
    if (image.contains("http")) {
      url = image;
    } else {
      url = "https://www.redshop.example/files/" + image;
    } 
    // REQUEST_OPTIONS and mContext are inherited from the parent adapter.
    Glide.with(this.mContext).load(url).apply(REQUEST_OPTIONS).into(iv);
    tvName.setText(name);
    tvTime.setText(time);
    tvMoney.setText("¥" + money);
  }
}
