/*
 * Shows the delivery addresses for the token held by PersonalInfo in a RecyclerView, loaded from
 * v1/address/list, and opens AddOrEditAddressDelegate to add or edit one. Results come back
 * through the interfaces it implements. onSuccess fills the adapter through AddressDataConverter,
 * onAddressAdded patches the held list in place, and onAddressUpdated refetches. The adapter's
 * empty view switches between emptyView when there are no addresses and errorView when the request
 * fails, which retries when tapped. When a caller has set an AddressPickListener, tapping a row
 * hands that address to it.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.address.listener.AddressChangeListener;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;

import java.util.ArrayList;

public class AddressDelegate extends StatusBarFragment implements AddOrEditAddressDelegate.AddressCallback,
        AddressAdapter.AddressClickListener,AddressChangeListener,
        SuccessCallback {

    /**
     * Set only through setPermissionCallback; while it is null, onAddressClick ignores row taps.
     */
    private AddressPickListener listener;
    private View emptyView,errorView;
    private AppCompatTextView emptyAddButton = null;
    private AddressAdapter adapter;
    /**
     * Read once in initView and reused by every fetchAddressList call.
     */
    private String token;
    /**
     * The list produced by the last onSuccess. It stays null until a fetch succeeds, and
     * onAddressAdded edits its entries in place.
     */
    private ArrayList<MultipleItemEntity> addressEntities;

    @BindView(R2.id.rv_address)
    RecyclerView mRecyclerAddress = null;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvTitleBack = null;

    @BindView(R2.id.tv_add_new_address)
    AppCompatTextView mTvAddNewAddress = null;

    @OnClick(R2.id.iv_title_back)
    void onBackClickListener(){
        getSupportDelegate().l();
    }

    @OnClick(R2.id.tv_add_new_address)
    void onAddNewAddressClickListener(){
        launchAddAddress();
    }

    private void launchAddAddress(){
        final AddOrEditAddressDelegate addressDelegate = new AddOrEditAddressDelegate();
        Bundle args = new Bundle();
        // Type 16 with no EDIT_ADDRESS entry; onEditAddress passes 17 plus the entity, which is
        // how the two launches differ.
        args.putInt("DELEGATE_TYPE",16);
        addressDelegate.setArguments(args);
        getSupportDelegate().a(addressDelegate);
        // Hands this screen to the new delegate as its AddressCallback.
        addressDelegate.setPermissionCallback(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setStatusBarTransparent();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_address;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // empty view
        emptyView = getLayoutInflater().inflate(R.layout.empty_address_layout,
                (ViewGroup)mRecyclerAddress.getParent(),false);
        // Can be null if the inflated layout lacks that id, hence the check before wiring its
        // click.
        emptyAddButton = emptyView.findViewById(R.id.tv_newly_added_address);

        // Inflated against the recycler's parent for layout params but not attached; the adapter
        // shows it only when set as the empty view.
        errorView = getLayoutInflater().inflate(R.layout.error_view,
                (ViewGroup)mRecyclerAddress.getParent(),false);

        mIvTitleBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.my_receiving_address));
        token = PersonalInfo.getInstance().getToken();
        // initRecycler must run before fetchAddressList, since every response path writes to
        // adapter.
        initRecycler();
        fetchAddressList();

        // Tapping the error view repeats the same request.
        errorView.setOnClickListener((View v)->{
            fetchAddressList();
        });

        if(emptyAddButton != null) {
            emptyAddButton.setOnClickListener((View v) -> {
                launchAddAddress();
            });
        }

        // Any component that fires NO_ADDRESS switches this list to its empty state; showEmptyView
        // ignores the key it receives.
        CallbackRegistry.getInstance().register(CallbackType.NO_ADDRESS,(Object key) -> {
            //add empty view
            showEmptyView(key);
        });
    }

    private void showEmptyView(Object key){
        // Replaces whichever empty view is current, including errorView.
        adapter.setEmptyView(emptyView);
        if(mTvAddNewAddress != null)
            mTvAddNewAddress.setVisibility(View.GONE);
    }

    private void initRecycler() {
        mRecyclerAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data; rows arrive later through setNewData in onSuccess.
        adapter = new AddressAdapter(null,getActivity(),this);
        adapter.setEditAddressListener(this);
        mRecyclerAddress.setAdapter(adapter);
    }

    private void fetchAddressList(){
        // error receives a code and message, and failure receives nothing. Both set errorView as
        // the empty view so a tap can retry, and each shows its own toast.
        ApiRequest.newBuilder()
                .url("v1/address/list")
                .params("token",token)
                .success(this)
                .error((int code,String message) -> {
                    adapter.setEmptyView(errorView);
                    ToastUtil.showToast(activity, "\u7f51\u7edc\u7e41\u5fd9,\u8bf7\u7a0d\u540e\u518d\u8bd5!");
                })
                .failure(() -> {
                    adapter.setEmptyView(errorView);
                    ToastUtil.showToast(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001!");
                })
                .build()
                .execute();
    }


    @Override
    public void onSuccess(String response) {
        addressEntities = new AddressDataConverter()
                 .setJsonData(response)
                 .convert();

         if(addressEntities != null){
             // A zero-length list shows emptyView and hides the bottom add button, since emptyView
             // carries its own add button.
             if(addressEntities.size() != 0){
                 // Shown again here because showEmptyView or an earlier empty result may have
                 // hidden it.
                 mTvAddNewAddress.setVisibility(View.VISIBLE);
                 adapter.setNewData(addressEntities);
                 // The row click listener is attached only once there are rows.
                 adapter.setItemClickListener(this);
             } else {
                 adapter.setEmptyView(emptyView);
                 if(mTvAddNewAddress != null)
                      mTvAddNewAddress.setVisibility(View.GONE);
             }

         }
    }

    @Override
    public void onEditAddress(MultipleItemEntity addressEntity) {
        final AddOrEditAddressDelegate addressDelegate = new AddOrEditAddressDelegate();
        Bundle args = new Bundle();
        // 17 marks an edit, versus 16 in launchAddAddress; the entity travels as a Parcelable
        // under EDIT_ADDRESS.
        args.putInt("DELEGATE_TYPE",17);
        args.putParcelable("EDIT_ADDRESS",addressEntity);
        addressDelegate.setArguments(args);
        getSupportDelegate().a(addressDelegate);
        addressDelegate.setPermissionCallback(this);
    }

    /**
     * Patches the held list instead of refetching. The row whose ID equals newAddress's ID gets
     * all twelve fields copied, and every other row's ISDEFAULT is recomputed. Nothing happens
     * before the first successful fetch, and a newAddress whose ID matches no row is not appended.
     */
    @Override
    public void onAddressAdded(MultipleItemEntity newAddress) {
        //newly added address isDefault
        int isDefault = (int)newAddress.getField(AddressField.ISDEFAULT);

        if(addressEntities != null){
            int addressListSize = addressEntities.size();
            // Example with default flags [1,0,0]: an update for the second row with ISDEFAULT 1
            // gives [0,1,0]. With ISDEFAULT 0 it gives [1,0,0], and the other rows keep their
            // flags.
            for(int i = 0;i < addressListSize;i++) {
                int addressId = (int) addressEntities.get(i).getField(AddressField.ID);
                if (addressId == (int) (newAddress.getField(AddressField.ID))) {
                    addressEntities.get(i).setField(AddressField.ID, newAddress.getField(AddressField.ID));
                    addressEntities.get(i).setField(AddressField.UID, newAddress.getField(AddressField.UID));
                    addressEntities.get(i).setField(AddressField.NAME, newAddress.getField(AddressField.NAME));
                    addressEntities.get(i).setField(AddressField.TEL, newAddress.getField(AddressField.TEL));
                    addressEntities.get(i).setField(AddressField.PROVINCE_ID, newAddress.getField(AddressField.PROVINCE_ID));
                    addressEntities.get(i).setField(AddressField.CITY_ID, newAddress.getField(AddressField.CITY_ID));
                    addressEntities.get(i).setField(AddressField.AREA_ID, newAddress.getField(AddressField.AREA_ID));
                    addressEntities.get(i).setField(AddressField.PROVINCE_NAME, newAddress.getField(AddressField.PROVINCE_NAME));
                    addressEntities.get(i).setField(AddressField.CITY_NAME, newAddress.getField(AddressField.CITY_NAME));
                    addressEntities.get(i).setField(AddressField.AREA_NAME, newAddress.getField(AddressField.AREA_NAME));
                    addressEntities.get(i).setField(AddressField.ADDRESS, newAddress.getField(AddressField.ADDRESS));
                    addressEntities.get(i).setField(AddressField.ISDEFAULT, newAddress.getField(AddressField.ISDEFAULT));
                } else {
                    // a new default address clears the flag on all others
                    int oldIsDefault = (int) addressEntities.get(i).getField(AddressField.ISDEFAULT);
                    if(isDefault == 1){
                        addressEntities.get(i).setField(AddressField.ISDEFAULT,0);
                    } else {
                         // With a non-default update, other rows keep a 1 and any other value
                         // becomes 0.
                         if(oldIsDefault == 1){
                             addressEntities.get(i).setField(AddressField.ISDEFAULT,1);
                         } else {
                             addressEntities.get(i).setField(AddressField.ISDEFAULT,0);
                         }
                    }
                }
            }

            // Every row is refreshed because the default flag can change on rows other than the
            // matched one.
            adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        }
    }

    @Override
    public void onAddressUpdated() {
        // Reloads the whole list from the server rather than patching it.
        fetchAddressList();
    }

    @Override
    public void onAddressClick(MultipleItemEntity entity) {
        // Without a pick listener, a row tap does nothing.
        if(listener != null){
            listener.onAddressPicked(entity);
            getSupportDelegate().l();
        }
    }

    /**
     * A caller that wants a chosen address back sets this before the user taps a row.
     */
    public void setPermissionCallback(AddressPickListener listener) {
        this.listener = listener;
    }

    public interface AddressPickListener{
        void onAddressPicked(MultipleItemEntity addressEntity);
    }
}
