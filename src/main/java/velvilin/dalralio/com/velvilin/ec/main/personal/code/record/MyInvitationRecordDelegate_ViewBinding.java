/*
 * Connects the views of MyInvitationRecordDelegate's layout to its annotated fields and its back
 * button to onBackClick, then clears them again. The constructor looks up each id in the source
 * view, casting it to the field's type, and keeps the back view so unbind can remove its click
 * listener. unbind must run once per binding: a second call finds target null and throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.code.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;

public class MyInvitationRecordDelegate_ViewBinding implements Unbinder {
  private MyInvitationRecordDelegate target;

  /**
   * Held only so unbind can detach the click listener from the back view.
   */
  private View titleBackView;

  @UiThread
  public MyInvitationRecordDelegate_ViewBinding(final MyInvitationRecordDelegate target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    target.ivSuperiorImageAvatar = Utils.findRequiredViewAsType(source, R.id.iv_superior_record_image, "field 'ivSuperiorImageAvatar'", CircleImageView.class);
    target.mTvSuperiorNickName = Utils.findRequiredViewAsType(source, R.id.tv_superior_record_nick_name, "field 'mTvSuperiorNickName'", AppCompatTextView.class);
    target.mTvInvitationTime = Utils.findRequiredViewAsType(source, R.id.tv_invitation_time, "field 'mTvInvitationTime'", AppCompatTextView.class);
    target.mTvInvitees = Utils.findRequiredViewAsType(source, R.id.tv_my_invitees, "field 'mTvInvitees'", AppCompatTextView.class);
    target.mTvNoInvitees = Utils.findRequiredViewAsType(source, R.id.tv_no_invitation, "field 'mTvNoInvitees'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_invitation_record, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.invitation_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationRecordDelegate target = this.target;
    // target is cleared before the fields, so any later call to unbind fails here instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.ivSuperiorImageAvatar = null;
    target.mTvSuperiorNickName = null;
    target.mTvInvitationTime = null;
    target.mTvInvitees = null;
    target.mTvNoInvitees = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the back view's reference to the fragment through the anonymous
    // click handler.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
