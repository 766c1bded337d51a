/*
 * Wires AddressDelegate's four @BindView fields and two @OnClick methods to views in its layout.
 * The constructor looks up each view by id in source and casts it to the field's type. It gives
 * the back view and the add-address view debounced click listeners that call onBackClickListener
 * and onAddNewAddressClickListener on the target. The two clickable views are kept in fields so
 * unbind can detach their listeners. unbind also nulls the target's fields and may run only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class AddressDelegate_ViewBinding implements Unbinder {


    /**
     * Cleared by unbind; once it is null, the binding counts as spent.
     */
    private AddressDelegate target;

    private View view2131493318;
    private View view2131493797;

    @UiThread
    public AddressDelegate_ViewBinding(final AddressDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or has another type; the
        // quoted string names the field in that error.
        target.mRecyclerAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRecyclerAddress'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        // Looked up once, cast for the field, then reused as the click target.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClickListener'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", AppCompatImageView.class);
    view2131493318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_new_address, "field 'mTvAddNewAddress' and method 'onAddNewAddressClickListener'");
    target.mTvAddNewAddress = Utils.castView(view, R.id.tv_add_new_address, "field 'mTvAddNewAddress'", AppCompatTextView.class);
    view2131493797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddNewAddressClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {

    AddressDelegate target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerAddress = null;
    target.mTvTitle = null;
    target.mIvTitleBack = null;
    target.mTvAddNewAddress = null;

    // Detaching the listeners drops their references to target, so the views no longer hold the
    // fragment.
    view2131493318.setOnClickListener(null);
    view2131493318 = null;
    view2131493797.setOnClickListener(null);
    view2131493797 = null;
  }
}
