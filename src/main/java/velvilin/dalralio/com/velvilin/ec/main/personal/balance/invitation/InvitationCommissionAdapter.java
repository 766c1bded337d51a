/*
 * Binds invitation commission rows in a recycler list. Each item of view type 98 is drawn from the
 * item_invitation_commission layout: the avatar is loaded into a circular image, and the nickname,
 * money and type name are copied into text views. Items come from InvitationCommissionConverter,
 * which tags them with the same type 98 and fills the four fields read here.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance.invitation;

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

public class InvitationCommissionAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect redirect;
    public InvitationCommissionAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Type 98 must match the item type the converter sets, because the branch in convert only
        // fills rows of this type.
        addItemType(98, R.layout.item_invitation_commission);
    }

   @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
       // When PatchProxy reports the call as supported, the body below is skipped; the same guard
       // opens most methods in these files.
       if (PatchProxy.proxy(new Object[]{holder, entity}, this, redirect, false, 1572, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
           return;
       }
        super.convert(holder, entity);
        int viewType = holder.getItemViewType();
        if (viewType == 98) {
            String avatar = entity.getField(InvitationCommissionKeys.AVATAR);
            String money = entity.getField(InvitationCommissionKeys.MONEY);
            String nickname = entity.getField(InvitationCommissionKeys.NICKNAME);
            String typeName = entity.getField(InvitationCommissionKeys.TYPE_NAME);
            CircleImageView mIvInvitationHead = holder.getView(R.id.iv_invitation_commission_image);
            AppCompatTextView mTvInvitationName = holder.getView(R.id.tv_invitation_name);
            AppCompatTextView mTvInvitationMoney = holder.getView(R.id.tv_invitation_item_commission_money);
            AppCompatTextView mTvInvitationDes = holder.getView(R.id.tv_invitation_des);
            AppCompatTextView mTvCommissionPercent = holder.getView(R.id.tv_invitation_commission_percent);

            Glide.with(mContext)
                    .load(avatar)
                    .apply(REQUEST_CIRCULAR_OPTIONS)
                    .into(mIvInvitationHead);
            mTvInvitationName.setText(nickname);
            mTvInvitationMoney.setText(money);
            // The description is set to empty on each bind, so a reused row never shows text left
            // from an earlier item.
            mTvInvitationDes.setText("");
            // A fullwidth percent sign is appended to the type name, so a type_name of 10 shows as
            // 10％.
            mTvCommissionPercent.setText(typeName+"％");
        }

    }

}
