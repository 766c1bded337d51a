/*
 * Binds the add-or-edit address screen's views, found under `source`, into fields of an
 * AddOrEditAddressDelegate and routes six clickable views to methods on it. The constructor does
 * all lookups and listener setup at once; unbind undoes it and may run only once, because a second
 * call throws. Each click handler and unbind first asks PatchProxy.proxy, keyed by its own number,
 * and skips its body when the result reports isSupported.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * Holds the target and the clickable views between construction and unbind, so that unbind can
 * clear the target's fields and detach every listener it attached.
 */
public class AddOrEditAddressDelegate_ViewBinding implements Unbinder {
    /**
     * Static hook passed to PatchProxy.proxy in unbind; while the returned result reports
     * isSupported, unbind returns without clearing anything.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private AddOrEditAddressDelegate target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View ivTitleBackView;
    private View tvSaveView;
    private View locationAddressView;
    private View setDefaultAddressView;
    /**
     * These two views get click handlers but are never stored in target fields.
     */
    private View saveAddressView;
    private View locationMapView;

    @UiThread
    public AddOrEditAddressDelegate_ViewBinding(AddOrEditAddressDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClickListener'");
        target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", AppCompatImageView.class);
        ivTitleBackView = view;
        // Repeated taps in quick succession are collapsed to one doClick by the debouncing
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View arg0) {
                // The number passed here differs in each handler, so each click route can be taken
                // over on its own.
                if(PatchProxy.proxy(new Object[]{arg0}, this, patchRedirect, false, 1336, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                target.onBackClickListener();
            }
        });

        // Views without click handlers are looked up and cast in one call, and no View field is
        // kept, since unbind has no listener to detach from them.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'mTvSave' and method 'onSaveClickListener'");
        target.mTvSave = Utils.castView(view, R.id.tv_right_btn, "field 'mTvSave'", AppCompatTextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View arg0) {
                if(PatchProxy.proxy(new Object[]{arg0}, this, patchRedirect, false, 1337, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                target.onSaveClickListener();
            }
        });
        target.mEtConsigneeName = Utils.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'mEtConsigneeName'", AppCompatEditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);

        view = Utils.findRequiredView(source, R.id.tv_location_address, "field 'mTvLoactaionAddress' and method 'onLocationAddressClick'");
        target.mTvLoactaionAddress = Utils.castView(view, R.id.tv_location_address, "field 'mTvLoactaionAddress'", AppCompatTextView.class);
        locationAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View arg0) {
                if(PatchProxy.proxy(new Object[]{arg0}, this, patchRedirect, false, 1338, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                target.onLocationAddressClick();
            }
        });
        target.mEtDistanceAddress = Utils.findRequiredViewAsType(source, R.id.et_distance_address, "field 'mEtDistanceAddress'", AppCompatEditText.class);

        view = Utils.findRequiredView(source, R.id.tv_set_default_address, "field 'mSetDefaultAddress' and method 'onSetDefaultAddressClickListener'");
        target.mSetDefaultAddress = Utils.castView(view, R.id.tv_set_default_address, "field 'mSetDefaultAddress'", AppCompatTextView.class);
        setDefaultAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View arg0) {
                if(PatchProxy.proxy(new Object[]{arg0}, this, patchRedirect, false, 1339, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                target.onSetDefaultAddressClickListener();
            }
        });
        // Bound only for its click; the target gets no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_save_add_address, "method 'onClickSaveAddress'");
        saveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View arg0) {
                if(PatchProxy.proxy(new Object[]{arg0}, this, patchRedirect, false, 1340, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                target.onClickSaveAddress();
            }
        });
        // The whole location row is the click target, separate from the location text view bound
        // above.
        view = Utils.findRequiredView(source, R.id.rl_location, "method 'onLocationMapClickListener'");
        locationMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void doClick(View arg0) {
                if(PatchProxy.proxy(new Object[]{arg0}, this, patchRedirect, false, 1341, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                target.onLocationMapClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the proxy result reports isSupported, the bindings stay in place and target stays
        // set.
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1335, new Class[0], Void.TYPE).isSupported){
            return;
        }
        AddOrEditAddressDelegate target = this.target;
        // Calling unbind a second time reaches this throw, because target was nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field and listener teardown below.
        this.target = null;

        target.mIvTitleBack = null;
        target.mTvTitle = null;
        target.mTvSave = null;
        target.mEtConsigneeName = null;
        target.mEtPhone = null;
        target.mTvLoactaionAddress = null;
        target.mEtDistanceAddress = null;
        target.mSetDefaultAddress = null;

        // Removing each listener drops the anonymous handlers, and with them their hold on target.
        ivTitleBackView.setOnClickListener(null);
        ivTitleBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        locationAddressView.setOnClickListener(null);
        locationAddressView = null;
        setDefaultAddressView.setOnClickListener(null);
        setDefaultAddressView = null;
        saveAddressView.setOnClickListener(null);
        saveAddressView = null;
        locationMapView.setOnClickListener(null);
        locationMapView = null;
    }

}
