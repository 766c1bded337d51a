/*
 * Connects a UserProfileDelegate to the views in its inflated layout. The constructor finds each
 * view by id, stores it in the delegate's fields, and wires click listeners that forward to the
 * delegate's handler methods. Each clickable view is also kept in a field of this binding, so
 * unbind() can detach its listener. The sequence is construct once, then call unbind() exactly
 * once. A second unbind() throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;

public class UserProfileDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Non-null from construction until unbind(), which uses null here to mean the bindings are
   * already cleared.
   */
  private UserProfileDelegate target;

  /**
   * This and the seven View fields below hold each view that got a listener. Four of them (phone,
   * gender, location row, save) have no field on the delegate, so these fields are the only
   * references unbind() can use to detach them.
   */
  private View backView;

  private View avatarView;

  private View birthdayLayoutView;

  private View locationView;

  private View phoneLayoutView;

  private View genderLayoutView;

  private View locationLayoutView;

  private View saveView;

  /**
   * Must run on the UI thread. Every findRequiredView and findRequiredViewAsType call throws if
   * the id is absent from source, so a layout lacking any one of these ids fails here instead of
   * leaving a field null.
   */
  @UiThread
  public UserProfileDelegate_ViewBinding(UserProfileDelegate target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
    // The quoted description is used only in the error message, naming the field and method that
    // needed this view.
    View view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onClickBackListener'");
    // castView throws if the view found under this id is not an AppCompatImageView, so a layout
    // type change shows up at bind time.
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    backView=view;
    // DebouncingOnClickListener drops a click that arrives before its debounce resets, so a quick
    // double tap reaches onClickBackListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
	  public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {
      	// Like every doClick here, this first gives an installed patch the chance to handle the
      	// click. If it reports isSupported, the delegate method is skipped.
      	if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3323, new Class[]{View.class}, void.class).isSupported) {
      		return;
      	}
        target.onClickBackListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onGetUserAvatarClick'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
    avatarView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
	  public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {
      	if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3324, new Class[]{View.class}, void.class).isSupported) {
      		return;
      	}
        target.onGetUserAvatarClick();
      }
    });
    // These five views are only assigned, with no listener, so unbind() just nulls them and has
    // nothing to detach.
    target.mEdNickName = Utils.findRequiredViewAsType(source, R.id.ed_item_nick_name_value, "field 'mEdNickName'", AppCompatEditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.ed_item_real_name_value, "field 'mEtRealName'", AppCompatEditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhone'", AppCompatTextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_user_info_gender_value, "field 'mTvGender'", AppCompatTextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_info_birthday_value, "field 'mTvBirthday'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday_layout, "field 'mRlBirthdayLayout' and method 'onGetBirthdayLayoutClick'");
    target.mRlBirthdayLayout = Utils.castView(view, R.id.rl_birthday_layout, "field 'mRlBirthdayLayout'", RelativeLayout.class);
    birthdayLayoutView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
	  public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {
      	if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3325, new Class[]{View.class}, void.class).isSupported) {
      		return;
      	}
        target.onGetBirthdayLayoutClick();
      }
    });
    // The location value text and the location row further down each get their own listener,
    // calling onSetLocation and onGetLocationLayoutClick respectively.
    view = Utils.findRequiredView(source, R.id.tv_user_info_location_value, "field 'mTvLocatin' and method 'onSetLocation'");
    target.mTvLocatin = Utils.castView(view, R.id.tv_user_info_location_value, "field 'mTvLocatin'", AppCompatTextView.class);
    locationView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
	  public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {
      	if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3326, new Class[]{View.class}, void.class).isSupported) {
      		return;
      	}
        target.onSetLocation();
      }
    });
    // Bound only for its click. The delegate never receives this view, which is why
    // phoneLayoutView is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.rl_phone_layout, "method 'onPhoneEditLayoutClick'");
    phoneLayoutView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
	  public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {
      	if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3327, new Class[]{View.class}, void.class).isSupported) {
      		return;
      	}
        target.onPhoneEditLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender_layout, "method 'onGetGenderLayoutClick'");
    genderLayoutView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
	  public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {
      	if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3328, new Class[]{View.class}, void.class).isSupported) {
      		return;
      	}
        target.onGetGenderLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location_layout, "method 'onGetLocationLayoutClick'");
    locationLayoutView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
	  public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {
      	if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3329, new Class[]{View.class}, void.class).isSupported) {
      		return;
      	}
        target.onGetLocationLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_save, "method 'onSaveClickListener'");
    saveView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
	  public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {
      	if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3330, new Class[]{View.class}, void.class).isSupported) {
      		return;
      	}
        target.onSaveClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  	// A patch reporting isSupported replaces the whole unbind, so nothing below is cleared in that
  	// case.
  	if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3322, new Class[0], void.class).isSupported) {
  		return;
  	}
    UserProfileDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated unbind() hits the check above even if a later
    // line throws.
    this.target = null;

    // Dropping every view reference on the delegate stops it holding the layout after unbinding.
    target.mTitle = null;
    target.mIvBack = null;
    target.mIvUserAvatar = null;
    target.mEdNickName = null;
    target.mEtRealName = null;
    target.mTvPhone = null;
    target.mTvGender = null;
    target.mTvBirthday = null;
    target.mRlBirthdayLayout = null;
    target.mTvLocatin = null;

    // Each listener captures target, so it is removed before the reference is dropped. Left
    // attached, the views would keep the delegate reachable.
    backView.setOnClickListener(null);
    backView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
