/*
 * Binds a SellerEditDelegate to the views inside a given root view and routes clicks on some of
 * them to the delegate's handler methods. The constructor looks up each view by resource ID,
 * stores typed references in the delegate's fields, and attaches debouncing click listeners that
 * call the delegate. unbind reverses this: it clears the delegate's fields, removes every listener
 * it attached, and drops its own view references. Each listener body and unbind first ask
 * PatchProxy whether the call is handled elsewhere, and return early if it is. unbind may run only
 * once per constructed binding; a second call throws.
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
 * Holds only what is needed to undo the binding later: the delegate and every view that received a
 * click listener, since those listeners must be detached by unbind.
 */
public class SellerEditDelegate_ViewBinding implements Unbinder {
    /**
     * Shared by every PatchProxy.proxy call in this class. The outer class and each anonymous
     * listener class declare their own static field of this name, and each passes its own field
     * together with its own integer constant.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Non-null from construction until the first unbind. unbind uses null here to detect that it
     * has already run and throw.
     */
    private SellerEditDelegate target;

    /**
     * These views are kept only so unbind can call setOnClickListener(null) on them. The four
     * layouts bound purely for a click, from rl_user_location_layout onward, have no field on the
     * delegate, so these references are the only way to reach them.
     */
    private View viewIvTitleBack;
    private View viewRlAdmissionIdcard;
    private View viewIvAdmissionIdcard;
    private View viewRlAdmissionIdcardBack;
    private View viewIvAdmissionIdcardBack;
    private View viewIvAdmissionLicense;
    private View viewRlAdmissionLicense;
    private View viewIvShopLogo;
    private View viewBtnSubmit;
    private View viewRlUserLocationLayout;
    private View viewRlUserDetailsLocationLayout;
    private View viewRlIndustryLayout;
    private View viewTvInfomation;

    /**
     * Must run on the main thread. Any view missing from source, or of the wrong class, makes the
     * lookup throw, so construction either binds every view or fails partway with the delegate
     * half-filled.
     */
    @UiThread
    public SellerEditDelegate_ViewBinding(final SellerEditDelegate target, View source) {
        this.target = target;

        // One local is reused for each view that needs both a field assignment and a listener, so
        // the same object is cast, stored and given a listener before moving on.
        View view;
        // The description string only serves to name the field and method in the exception message
        // when the ID is not found under source.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClickListener'");
        // castView checks that the found view is an AppCompatImageView. If it is not, it throws
        // instead of assigning a wrong type to mIvBack.
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        viewIvTitleBack = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has
        // been handled, so a quick double tap on back calls onBackClickListener once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                // If PatchProxy reports the call as supported, the handler returns here and
                // target.onBackClickListener is never reached. Every other listener and unbind
                // follow the same guard, each with its own integer.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2346, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClickListener();
            }
        });
        // Fields with no click handler are set in one step with findRequiredViewAsType, which
        // combines the lookup and the type check done separately above.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mEditRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_root_layout, "field 'mEditRootLayout'", RelativeLayout.class);
        target.mNotEditRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_edit_root_layout, "field 'mNotEditRootLayout'", RelativeLayout.class);
        // The ID-card area uses two separate views, the layout rl_admission_idcard and the image
        // iv_admission_idcard, each with its own handler. A tap on the image can therefore reach a
        // different delegate method than a tap elsewhere in the layout, and the same split holds
        // for the back side and the license.
        view = Utils.findRequiredView(source, R.id.rl_admission_idcard, "field 'mRLAdimissionIdcard' and method 'onAdmissionIdcard'");
        target.mRLAdimissionIdcard = Utils.castView(view, R.id.rl_admission_idcard, "field 'mRLAdimissionIdcard'", RelativeLayout.class);
        viewRlAdmissionIdcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2351, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onAdmissionIdcard();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_admission_idcard, "field 'mIvAdmissionIdcard' and method 'onIdcardClick'");
        target.mIvAdmissionIdcard = Utils.castView(view, R.id.iv_admission_idcard, "field 'mIvAdmissionIdcard'", AppCompatImageView.class);
        viewIvAdmissionIdcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2352, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onIdcardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_admission_idcard_back, "field 'mRlAdmisssionIdcardBack' and method 'onAdmisssionIdcardBack'");
        target.mRlAdmisssionIdcardBack = Utils.castView(view, R.id.rl_admission_idcard_back, "field 'mRlAdmisssionIdcardBack'", RelativeLayout.class);
        viewRlAdmissionIdcardBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2353, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onAdmisssionIdcardBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_admission_idcard_back, "field 'mIvAdmissionIdcardBack' and method 'onIdcardBackClick'");
        target.mIvAdmissionIdcardBack = Utils.castView(view, R.id.iv_admission_idcard_back, "field 'mIvAdmissionIdcardBack'", AppCompatImageView.class);
        viewIvAdmissionIdcardBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2354, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onIdcardBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_admission_license, "field 'mIvAdmissionLicense' and method 'onLicenseClick'");
        target.mIvAdmissionLicense = Utils.castView(view, R.id.iv_admission_license, "field 'mIvAdmissionLicense'", AppCompatImageView.class);
        viewIvAdmissionLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2355, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onLicenseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_admission_license, "field 'mRlAdmissionLincese' and method 'onAdmissionLincese'");
        target.mRlAdmissionLincese = Utils.castView(view, R.id.rl_admission_license, "field 'mRlAdmissionLincese'", RelativeLayout.class);
        viewRlAdmissionLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2356, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onAdmissionLincese();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shop_logo, "field 'mIVShopLogo' and method 'onStartGetShopLogoClick'");
        target.mIVShopLogo = Utils.castView(view, R.id.iv_shop_logo, "field 'mIVShopLogo'", AppCompatImageView.class);
        viewIvShopLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2357, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onStartGetShopLogoClick();
            }
        });
        // These input and display fields are only stored; the delegate reads or writes them
        // itself, and no listener is attached here.
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'mEtUserName'", AppCompatEditText.class);
        target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'mEtRealName'", AppCompatEditText.class);
        target.mEtShopPhone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'mEtShopPhone'", AppCompatEditText.class);
        target.mTvShopLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'mTvShopLocation'", AppCompatTextView.class);
        target.mTvDetailsLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_details_location, "field 'mTvDetailsLocation'", AppCompatTextView.class);
        target.mETDoorNumber = Utils.findRequiredViewAsType(source, R.id.ed_door_number, "field 'mETDoorNumber'", AppCompatEditText.class);
        target.mETShopName = Utils.findRequiredViewAsType(source, R.id.ed_shop_name, "field 'mETShopName'", AppCompatEditText.class);
        target.mTvUserIndustry = Utils.findRequiredViewAsType(source, R.id.tv_user_industry, "field 'mTvUserIndustry'", AppCompatTextView.class);
        target.mTvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'mTvStatue'", AppCompatTextView.class);
        target.mETShopTime = Utils.findRequiredViewAsType(source, R.id.ed_shop_time, "field 'mETShopTime'", AppCompatEditText.class);
        // The submit button follows the same pattern as the image views: cast to AppCompatButton,
        // store in btnSubmit, keep in viewBtnSubmit for unbind, then attach a click listener that
        // calls onSubmitClickListener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClickListener'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2358, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onSubmitClickListener();
            }
        });
        // mCheckBox gets no listener here, so its checked state is only available through whatever
        // the delegate reads from the field.
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCheckBox'", CheckBox.class);
        // The description mentions only a method, because this layout is bound for its click
        // alone. The view is kept in viewRlUserLocationLayout and nowhere on the delegate.
        view = Utils.findRequiredView(source, R.id.rl_user_location_layout, "method 'onShopLocationClick'");
        viewRlUserLocationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2347, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopLocationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_details_location_layout, "method 'onDetailsLocationClick'");
        viewRlUserDetailsLocationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2348, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onDetailsLocationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_industry_layout, "method 'onGetIndusryClick'");
        viewRlIndustryLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2349, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onGetIndusryClick();
            }
        });
        // This is the last view bound. If any earlier lookup threw, the later listeners, including
        // this one, are never attached.
        view = Utils.findRequiredView(source, R.id.tv_infomation, "method 'onClickInfomation'");
        viewTvInfomation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2350, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickInfomation();
            }
        });
    }

    /**
     * Subclasses overriding unbind must call super, so that the delegate fields and listeners set
     * here are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // When this guard returns early, none of the clearing below runs, and this.target stays
        // non-null.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The delegate is copied to a local before the field is cleared, so the rest of the method
        // can still reach the delegate after this.target becomes null.
        SellerEditDelegate target = this.target;
        // Calling unbind a second time, or after a previous unbind, fails here instead of reaching
        // the view fields below, which are already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before anything else means that, even if a later step throws, a
        // repeated call still hits the check above.
        this.target = null;

        // Nulling each view field on the delegate stops it from holding views after unbind. Any
        // delegate code that touches these fields afterwards sees null.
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

        // Each listener captures the delegate. Removing the listener before dropping the reference
        // stops a later click on a still-attached view from calling into a delegate that has been
        // unbound.
        viewIvTitleBack.setOnClickListener(null);
        viewIvTitleBack = null;
        viewRlAdmissionIdcard.setOnClickListener(null);
        viewRlAdmissionIdcard = null;
        viewIvAdmissionIdcard.setOnClickListener(null);
        viewIvAdmissionIdcard = null;
        viewRlAdmissionIdcardBack.setOnClickListener(null);
        viewRlAdmissionIdcardBack = null;
        viewIvAdmissionIdcardBack.setOnClickListener(null);
        viewIvAdmissionIdcardBack = null;
        viewIvAdmissionLicense.setOnClickListener(null);
        viewIvAdmissionLicense = null;
        viewRlAdmissionLicense.setOnClickListener(null);
        viewRlAdmissionLicense = null;
        viewIvShopLogo.setOnClickListener(null);
        viewIvShopLogo = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewRlUserLocationLayout.setOnClickListener(null);
        viewRlUserLocationLayout = null;
        viewRlUserDetailsLocationLayout.setOnClickListener(null);
        viewRlUserDetailsLocationLayout = null;
        viewRlIndustryLayout.setOnClickListener(null);
        viewRlIndustryLayout = null;
        // viewTvInfomation is the last of the thirteen listener-bearing views that the constructor
        // stored; every one is detached and nulled in the same way.
        viewTvInfomation.setOnClickListener(null);
        viewTvInfomation = null;
    }
}
