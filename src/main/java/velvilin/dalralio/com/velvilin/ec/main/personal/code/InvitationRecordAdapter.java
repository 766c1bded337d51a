/*
 * Binds the rows of the invitation-record list, and the view type of each row decides both its
 * layout and the fields it reads. The constructor registers type 33 and type 87 with their
 * layouts. convert fills type 87 rows with an avatar, a nickname and a registration time, and type
 * 33 rows with an avatar, a name, a level, an amount and a percent figure. Every image is loaded
 * through Glide into the row's image view, using the inherited REQUEST_OPTIONS.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.code;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.code.record.InvitationRecordFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class InvitationRecordAdapter extends MultipleRecyclerAdapter {
    /**
     * Static redirect read by the PatchProxy guard at the top of convert; when the guard reports
     * isSupported, convert returns without binding anything.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The list passed in may be null, as the delegate does; rows only arrive later through
     * setNewData or addData.
     */
    public InvitationRecordAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(33, R.layout.item_invitation_record);
        addItemType(87, R.layout.item_record);
    }

    @Override
    public void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        if(PatchProxy.proxy(new Object[]{helper, item}, this, patchRedirect, false, 2135,new Class[]{MultipleViewHolder.class, MultipleItemEntity.class},void.class).isSupported){
            return;
        }
        // The superclass binding runs before the type-specific views below are filled.
        super.convert(helper, item);
        switch (helper.getItemViewType()) {
            case 87:
                CircleImageView imageView = helper.getView(R.id.iv_record_image);
                AppCompatTextView nickName = helper.getView(R.id.tv_record_nick_name);
                AppCompatTextView createTime = helper.getView(R.id.tv_record_create_time);
                // Rows of type 87 read InvitationRecordFields keys, while type 33 reads MemberRecordFields
                // keys, so an entity must be built with the key set of its own type.
                String avatar = item.getField(InvitationRecordFields.AVATAR);
                String nickNameField = item.getField(InvitationRecordFields.NICK_NAME);
                String createTimeField = item.getField(InvitationRecordFields.CREATE_TIME);
                nickName.setText("昵称: "+nickNameField);
                // When the time is null the view's text is left unchanged.
                if(createTimeField != null) {
                    // Only the part before the first space is shown, so "X Y" displays "X"; a
                    // value with no space is shown whole.
                    createTime.setText("注册时间: " + createTimeField.split(" ")[0]);
                }
                Glide.with(mContext)
                        .load(avatar)
                        .apply(REQUEST_OPTIONS)
                        .into(imageView);
                //设置tag
                if(helper.getAdapterPosition() == 0) {
                    helper.itemView.setTag(2);
                }else {
                    helper.itemView.setTag(3);
                }
                break;
            case 33:
                AppCompatImageView imageViewLogo = helper.getView(R.id.iv_invitation_shop_logo);
                AppCompatTextView shopNameTextView = helper.getView(R.id.tv_invitation_record_shop_name);
                AppCompatTextView classTextView = helper.getView(R.id.tv_invitation_class);
                AppCompatTextView moneyTextView = helper.getView(R.id.tv_invitation_commission_money);
                AppCompatTextView pencentTextView = helper.getView(R.id.tv_invitation_commissions_pencent);
                String nickname = item.getField(MemberRecordFields.NICKNAME);
                String Avatar = item.getField(MemberRecordFields.AVATAR);
                String levelName = item.getField(MemberRecordFields.LEVEL_NAME);
                String money = item.getField(MemberRecordFields.MONEY);
                String typeName = item.getField(MemberRecordFields.TYPE_NAME);

                Glide.with(mContext)
                        .load(Avatar)
                        .apply(REQUEST_OPTIONS)
                        .into(imageViewLogo);
                shopNameTextView.setText(nickname);
                classTextView.setText(levelName);
                moneyTextView.setText(money);
                // The percent sign is appended to the raw value, so "10" shows as "10%".
                pencentTextView.setText(typeName+"%");
                break;
        }

    }
}
