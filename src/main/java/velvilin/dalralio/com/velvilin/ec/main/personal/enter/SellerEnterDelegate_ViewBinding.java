/*
 * Connects the SellerEnterDelegate layout to the delegate. The constructor looks up each required
 * view in source, stores it in the delegate's fields, and wires debounced click listeners that
 * forward taps to the delegate's handler methods. Views with a listener are also kept in this
 * object's private fields, so unbind can detach the listeners later. unbind clears both the
 * delegate's fields and those listeners, and it may run only once per binding; a second call
 * throws. The constructor must run on the UI thread with a layout that contains every referenced
 * id.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * Holds the bound delegate until unbind; a null target marks the binding as released.
 */
public class SellerEnterDelegate_ViewBinding implements Unbinder {
  /**
   * Patch hook for unbind; each anonymous listener below declares its own.
   */
  public static ChangeQuickRedirect patchRedirect;
  
  private SellerEnterDelegate target;

  /**
   * Each required view is looked up by id. A missing view fails at once with an exception whose
   * message includes the description string, which names the field and, where set, the handler
   * method.
   */
  @UiThread
  public SellerEnterDelegate_ViewBinding(SellerEnterDelegate target, View source) {
    this.target = target;

    View view;
    // castView checks the found view against AppCompatImageView. The same view is kept in
    // ivTitleBackView so unbind can remove its click listener.
    target.mIvBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClickListener'"), R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);ivTitleBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Each anonymous listener carries its own static patch hook, checked in doClick.
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            // A patch that handles doClick replaces the forward to the delegate.
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2413, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          // This uses the constructor's target parameter, not the field. The listener therefore
          // keeps calling the delegate until unbind removes it from the view.
          target.onBackClickListener();
        }
      });
    // Views bound with findRequiredViewAsType get no listener and no private field; unbind only
    // nulls the delegate's reference.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    // Both root layouts are required, so the layout must contain the edit and non-edit variants
    // together.
    target.mEditRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_root_layout, "field 'mEditRootLayout'", RelativeLayout.class);
    target.mNotEditRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_edit_root_layout, "field 'mNotEditRootLayout'", RelativeLayout.class);
    // The row and the image below it get separate listeners and handlers, as do the back-side pair
    // and the license pair that follow.
    target.mRLAdimissionIdcard = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_admission_idcard, "field 'mRLAdimissionIdcard' and method 'onAdmissionIdcard'"), R.id.rl_admission_idcard, "field 'mRLAdimissionIdcard'", RelativeLayout.class);rlAdmissionIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2418, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onAdmissionIdcard();
        }
      });
    target.mIvAdmissionIdcard = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_admission_idcard, "field 'mIvAdmissionIdcard' and method 'onIdcardClick'"), R.id.iv_admission_idcard, "field 'mIvAdmissionIdcard'", AppCompatImageView.class);ivAdmissionIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2419, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onIdcardClick();
        }
      });
    target.mRlAdmisssionIdcardBack = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_admission_idcard_back, "field 'mRlAdmisssionIdcardBack' and method 'onAdmisssionIdcardBack'"), R.id.rl_admission_idcard_back, "field 'mRlAdmisssionIdcardBack'", RelativeLayout.class);rlAdmissionIdcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2420, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onAdmisssionIdcardBack();
        }
      });
    target.mIvAdmissionIdcardBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_admission_idcard_back, "field 'mIvAdmissionIdcardBack' and method 'onIdcardBackClick'"), R.id.iv_admission_idcard_back, "field 'mIvAdmissionIdcardBack'", AppCompatImageView.class);ivAdmissionIdcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2421, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onIdcardBackClick();
        }
      });
    // The license image is bound before its row, the reverse of the two pairs above. The lookups
    // are independent, so this order does not change behavior.
    target.mIvAdmissionLicense = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_admission_license, "field 'mIvAdmissionLicense' and method 'onLicenseClick'"), R.id.iv_admission_license, "field 'mIvAdmissionLicense'", AppCompatImageView.class);ivAdmissionLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2422, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onLicenseClick();
        }
      });
    target.mRlAdmissionLincese = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_admission_license, "field 'mRlAdmissionLincese' and method 'onAdmissionLincese'"), R.id.rl_admission_license, "field 'mRlAdmissionLincese'", RelativeLayout.class);rlAdmissionLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2423, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onAdmissionLincese();
        }
      });
    // The shop logo image forwards taps to onStartGetShopLogoClick. Like the other clickable
    // views, it is kept in a private field.
    target.mIVShopLogo = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_shop_logo, "field 'mIVShopLogo' and method 'onStartGetShopLogoClick'"), R.id.iv_shop_logo, "field 'mIVShopLogo'", AppCompatImageView.class);ivShopLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2424, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onStartGetShopLogoClick();
        }
      });
    // Input and label views are bound as fields only, with no click handling here.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'mEtUserName'", AppCompatEditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'mEtRealName'", AppCompatEditText.class);
    target.mEtShopPhone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'mEtShopPhone'", AppCompatEditText.class);
    // The location fields are text views, not inputs. Their rows are made clickable further down
    // through rl_user_location_layout and rl_user_details_location_layout.
    target.mTvShopLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'mTvShopLocation'", AppCompatTextView.class);
    target.mTvDetailsLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_details_location, "field 'mTvDetailsLocation'", AppCompatTextView.class);
    target.mETDoorNumber = Utils.findRequiredViewAsType(source, R.id.ed_door_number, "field 'mETDoorNumber'", AppCompatEditText.class);
    target.mETShopName = Utils.findRequiredViewAsType(source, R.id.ed_shop_name, "field 'mETShopName'", AppCompatEditText.class);
    // mTvUserIndustry pairs with the rl_industry_layout row bound below, which calls
    // onGetIndusryClick.
    target.mTvUserIndustry = Utils.findRequiredViewAsType(source, R.id.tv_user_industry, "field 'mTvUserIndustry'", AppCompatTextView.class);
    target.mTvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'mTvStatue'", AppCompatTextView.class);
    target.mETShopTime = Utils.findRequiredViewAsType(source, R.id.ed_shop_time, "field 'mETShopTime'", AppCompatEditText.class);
    // The submit button's listener calls onSubmitClickListener. mCheckBox, bound next, has no
    // listener here.
    target.btnSubmit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClickListener'"), R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2425, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onSubmitClickListener();
        }
      });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCheckBox'", CheckBox.class);
    // From here on only click targets are bound. Each uses findRequiredView with a method-only
    // description, gets no delegate field, and is kept privately so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_user_location_layout, "method 'onShopLocationClick'");rlUserLocationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2414, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onShopLocationClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.rl_user_details_location_layout, "method 'onDetailsLocationClick'");rlUserDetailsLocationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2415, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onDetailsLocationClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.rl_industry_layout, "method 'onGetIndusryClick'");rlIndustryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2416, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onGetIndusryClick();
        }
      });
    // tv_infomation is bound only for its click, so the delegate has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_infomation, "method 'onClickInfomation'");tvInfomation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
        public void doClick(View p0) {
            if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2417, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
          target.onClickInfomation();
        }
      });
  }

  /**
   * Nulls every delegate field and removes all thirteen listeners, dropping the references from
   * views back to the delegate.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A patch that handles unbind skips all the clearing below.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2412, new Class[0], Void.TYPE).isSupported) {
        return;
    }
    SellerEnterDelegate target = this.target;
    // Reading target into a local first lets the null check reject a second unbind with
    // IllegalStateException before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binding no longer refers to the delegate even if a later
    // step throws.
    this.target = null;

    // Every field the constructor set on the delegate is nulled, including the ones without
    // listeners.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEditRootLayout = null;
    target.mNotEditRootLayout = null;
    target.mRLAdimissionIdcard = null;
    target.mIvAdmissionIdcard = null;
    target.mRlAdmisssionIdcardBack = null;
    target.mIvAdmissionIdcardBack = null;
    target.mIvAdmissionLicense = null;
    target.mRlAdmissionLincese = null;
    target.mIVShopLogo = null;
    target.mEtUserName = null;
    target.mEtRealName = null;
    target.mEtShopPhone = null;
    target.mTvShopLocation = null;
    target.mTvDetailsLocation = null;
    target.mETDoorNumber = null;
    target.mETShopName = null;
    target.mTvUserIndustry = null;
    target.mTvStatue = null;
    target.mETShopTime = null;
    target.btnSubmit = null;
    target.mCheckBox = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners hold the
    // delegate, so leaving them on views that outlive the delegate would keep it reachable.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    rlAdmissionIdcardView.setOnClickListener(null);
    rlAdmissionIdcardView = null;
    ivAdmissionIdcardView.setOnClickListener(null);
    ivAdmissionIdcardView = null;
    rlAdmissionIdcardBackView.setOnClickListener(null);
    rlAdmissionIdcardBackView = null;
    ivAdmissionIdcardBackView.setOnClickListener(null);
    ivAdmissionIdcardBackView = null;
    ivAdmissionLicenseView.setOnClickListener(null);
    ivAdmissionLicenseView = null;
    rlAdmissionLicenseView.setOnClickListener(null);
    rlAdmissionLicenseView = null;
    ivShopLogoView.setOnClickListener(null);
    ivShopLogoView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    // The four method-only views are released here too; they have no delegate field to clear
    // above.
    rlUserLocationLayout.setOnClickListener(null);
    rlUserLocationLayout = null;
    rlUserDetailsLocationLayout.setOnClickListener(null);
    rlUserDetailsLocationLayout = null;
    rlIndustryLayout.setOnClickListener(null);
    rlIndustryLayout = null;
    tvInfomation.setOnClickListener(null);
    tvInfomation = null;
  }

  /**
   * One field per view that received a listener; only unbind reads them.
   */
  private View ivTitleBackView;
  private View rlAdmissionIdcardView;
  private View ivAdmissionIdcardView;
  private View rlAdmissionIdcardBackView;
  private View ivAdmissionIdcardBackView;
  private View ivAdmissionLicenseView;
  private View rlAdmissionLicenseView;
  private View ivShopLogoView;
  private View btnSubmitView;
  private View rlUserLocationLayout;
  private View rlUserDetailsLocationLayout;
  private View rlIndustryLayout;
  private View tvInfomation;
}
