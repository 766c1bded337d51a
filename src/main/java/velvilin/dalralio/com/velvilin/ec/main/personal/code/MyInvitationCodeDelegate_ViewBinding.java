/*
 * Connects MyInvitationCodeDelegate's annotated fields and handlers to views in a source layout,
 * and later undoes that. The constructor looks up each view by id, failing if one is missing, and
 * assigns it to the target's field. It wires click handlers through DebouncingOnClickListener and
 * the QR code through a plain long-click listener. Views that carry listeners are kept so unbind
 * can detach them. unbind works once: it clears the target's fields and listeners, and a second
 * call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;

public class MyInvitationCodeDelegate_ViewBinding implements Unbinder {
  private MyInvitationCodeDelegate target;

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View viewInvitationQrCode;

  private View viewInvitationCommission;

  private View viewCodeBack;

  private View viewInvitationShareBtn;

  @UiThread
  public MyInvitationCodeDelegate_ViewBinding(final MyInvitationCodeDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvInviteNotes = Utils.findRequiredViewAsType(source, R.id.tv_invite_notes, "field 'mTvInviteNotes'", AppCompatTextView.class);
    // This view backs both a field and a click method, so it is found once and then cast, with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.tv_invitation_commission, "field 'mInvitationCommission' and method 'onInvitationRecordClick'");
    target.mInvitationCommission = Utils.castView(view, R.id.tv_invitation_commission, "field 'mInvitationCommission'", AppCompatTextView.class);
    viewInvitationCommission = view;
    // The debouncing listener drops clicks that arrive before the previous click has been
    // processed, so a double tap does not open the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitationRecordClick();
      }
    });
    target.ivInvitationHead = Utils.findRequiredViewAsType(source, R.id.iv_invitation_head_image, "field 'ivInvitationHead'", CircleImageView.class);
    target.mTvInvitationUserName = Utils.findRequiredViewAsType(source, R.id.tv_invitation_user_name, "field 'mTvInvitationUserName'", AppCompatTextView.class);
    target.mTvInvitationNumber = Utils.findRequiredViewAsType(source, R.id.tv_invitation_number, "field 'mTvInvitationNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_invitation_QR_code, "field 'mIvInvitationQRCode' and method 'onLongQRCodeClick'");
    target.mIvInvitationQRCode = Utils.castView(view, R.id.iv_invitation_QR_code, "field 'mIvInvitationQRCode'", AppCompatImageView.class);
    viewInvitationQrCode = view;
    // The long press returns the delegate's result, which decides whether the event counts as
    // consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongQRCodeClick();
      }
    });
    target.mRlInvitationRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_invitation_root_layout, "field 'mRlInvitationRootLayout'", RelativeLayout.class);
    // The back and share views back only methods, so they get listeners but no field.
    view = Utils.findRequiredView(source, R.id.iv_code_back, "method 'onBackClick'");
    viewCodeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_share_btn, "method 'onInvitationSareBtnClick'");
    viewInvitationShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvitationSareBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationCodeDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    // Nulling these fields is what the delegate's request callbacks test before touching views.
    target.mTvInviteNotes = null;
    target.mInvitationCommission = null;
    target.ivInvitationHead = null;
    target.mTvInvitationUserName = null;
    target.mTvInvitationNumber = null;
    target.mIvInvitationQRCode = null;
    target.mRlInvitationRootLayout = null;

    // Detaching each listener drops the view's reference to the target before the view reference
    // itself is released.
    viewInvitationCommission.setOnClickListener(null);
    viewInvitationCommission = null;
    viewInvitationQrCode.setOnLongClickListener(null);
    viewInvitationQrCode = null;
    viewCodeBack.setOnClickListener(null);
    viewCodeBack = null;
    viewInvitationShareBtn.setOnClickListener(null);
    viewInvitationShareBtn = null;
  }
}
