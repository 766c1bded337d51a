/*
 * Shows a list of saved delivery addresses, where each row is an entity of view type 8 drawn with
 * the item_address layout. convert fills a row's name, phone and joined address, and sets its
 * default icon. It then wires four actions: a row tap goes to itemClickListener, edit goes to
 * editAddressListener, and set-default and delete each post a request with the token taken at
 * construction. A successful set-default rewrites the ISDEFAULT flag on every entity in
 * addressList and redraws all rows. A confirmed delete removes the entity and fires the NO_ADDRESS
 * callback once the list is empty. Both listener setters must be called before the matching taps,
 * since the handlers call the listeners without null checks.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.address;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.address.listener.AddressChangeListener;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.image.ViewUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.List;

import me.leefeng.promptlibrary.e;

public class AddressAdapter extends MultipleRecyclerAdapter {
    /**
     * Static hook passed to PatchProxy.proxy in setNewData and convert; when the result reports
     * isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts as the list given to super and is replaced in setNewData; the set-default success
     * loop walks this list, so it has to stay the adapter's current data.
     */
    private List<MultipleItemEntity> addressList;
    /**
     * Called on every row tap without a null check, so setItemClickListener must run before the
     * list can be tapped.
     */
    private AddressClickListener itemClickListener;
    /**
     * Called from the edit button without a null check; it must be set before rows can be edited.
     */
    private AddressChangeListener editAddressListener;
    private StatusBarFragment delegate;
    private e promptDialog;
    /**
     * Read once here, so every request from this adapter sends the token held when it was built.
     */
    private final String userToken;

    /**
     * Receives the whole entity of the tapped row, not its position.
     */
    interface AddressClickListener {
        void onAddressClick(MultipleItemEntity item);
    }

    public AddressAdapter(List<MultipleItemEntity> addressList, Activity activity, StatusBarFragment delegate) {
        super(addressList);
        this.addressList = addressList;
        this.delegate = delegate;
        // Registers the only view type that convert binds; rows of any other type get only what
        // super.convert does.
        addItemType(8, R.layout.item_address);
        /*初始化dialog*/
        promptDialog = new e(activity);
        userToken = PersonalInfo.getInstance().getToken();
    }

    public void setEditAddressListener(AddressChangeListener listener) {
        editAddressListener = listener;
    }

    @Override
    public void setNewData(@Nullable List<MultipleItemEntity> data) {
        if(PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 1342, new Class[]{List.class}, Void.TYPE).isSupported){
            return;
        }
        // super runs first so the adapter holds the new data before addressList is pointed at it.
        super.setNewData(data);
        addressList = data;
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        if(PatchProxy.proxy(new Object[]{holder, item}, this, patchRedirect, false, 1343, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported){
            return;
        }
        super.convert(holder, item);

        // Only type 8 is handled; other types fall through the switch with no extra binding.
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 8:
                String name = item.getField(AddressField.NAME);
                String tel = item.getField(AddressField.TEL);
                String address = item.getField(AddressField.ADDRESS);
                int id = item.getField(AddressField.ID);
                int isDefault = item.getField(AddressField.ISDEFAULT);
                final int provinceId = item.getField(AddressField.PROVINCE_ID);
                final int cityId = item.getField(AddressField.CITY_ID);
                final int areaId = item.getField(AddressField.AREA_ID);
                final String provinceName = item.getField(AddressField.PROVINCE_NAME);
                final String cityName = item.getField(AddressField.CITY_NAME);
                final String areaName = item.getField(AddressField.AREA_NAME);
                // The row's outer layout is the tap target for opening the address.
                holder.getView(R.id.ll_address_layout).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;
                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1344, new Class[]{View.class}, Void.TYPE).isSupported){
                            return;
                        }
                        itemClickListener.onAddressClick(item);
                    }
                });

                final AppCompatTextView tvaddressName =
                        holder.getView(R.id.tv_address_name);
                final AppCompatTextView tvPhone =
                        holder.getView(R.id.tv_address_phone);
                final AppCompatTextView tvAddressContent =
                        holder.getView(R.id.tv_address_content);
                final AppCompatTextView tvDelete =
                        holder.getView(R.id.tv_delete_address);
                final AppCompatTextView tvSetDefault =
                        holder.getView(R.id.tv_set_default);
                final AppCompatTextView tvEditAddress =
                        holder.getView(R.id.tv_edit_address);
                tvaddressName.setText(name);
                tvPhone.setText(tel);
                // The parts are joined with no separator: province "P", city "C", area "A" and
                // address "12 Road" show as "PCA12 Road".
                tvAddressContent.setText(provinceName + cityName + areaName + address);
                // Only a flag of exactly 1 gets the pink icon; 0 or any other value gets the gray
                // one.
                if (isDefault == 1) {
                    ViewUtils.setLeftDrawable(mContext, tvSetDefault, R.mipmap.setup_address_icon_pink, 20);
                } else {
                    ViewUtils.setLeftDrawable(mContext, tvSetDefault, R.mipmap.setup_address_icon_gray, 20);
                }
                // Set-default sends a request only for an address not already default, and changes
                // local state only after the server answers with errorCode 0.
                tvSetDefault.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;
                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1345, new Class[]{View.class}, Void.TYPE).isSupported){
                            return;
                        }
                        // Read again at click time instead of using the bound value, because an
                        // earlier successful set-default may have changed this entity's flag since
                        // the row was bound.
                        final int isDefault = item.getField(AddressField.ISDEFAULT);
                        // Tapping an address that is already default does nothing.
                        if (isDefault != 1) {
                            ApiRequest.newBuilder()
                                    .url("v1/address/setDefault")
                                    .params("token", userToken)
                                    .params("id", item.getField(AddressField.ID))
                                    .params("is_default", 1)
                                    .success(new SuccessCallback() {
                                        public static ChangeQuickRedirect patchRedirect;
                                        @Override
                                        public void onSuccess(String response) {
                                            if(PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1346, new Class[]{String.class}, Void.TYPE).isSupported){
                                                return;
                                            }
                                            JSONObject mJsonObject = JSON.parseObject(response);
                                            int errorCode = mJsonObject.getInteger("errorCode");
                                            // Only errorCode 0 changes local state. Other codes,
                                            // and the error and failure callbacks below, leave
                                            // every entity as it was; only those callbacks show a
                                            // toast.
                                            if (errorCode == 0) {
                                                // Every entity gets a flag: with ids 5, 7 and 9 and
                                                // a tap on 7, the flags become 0, 1 and 0, so
                                                // exactly one address ends up default.
                                                int size = addressList.size();
                                                for (int i = 0; i < size; i++) {
                                                    if (item.getField(AddressField.ID) == addressList.get(i).getField(AddressField.ID)) {
                                                        addressList.get(i).setField(AddressField.ISDEFAULT, 1);
                                                        ViewUtils.setLeftDrawable(mContext, tvSetDefault, R.mipmap.setup_address_icon_pink, 20);
                                                    } else {
                                                        addressList.get(i).setField(AddressField.ISDEFAULT, 0);
                                                        ViewUtils.setLeftDrawable(mContext, tvSetDefault, R.mipmap.setup_address_icon_gray, 20);
                                                    }
                                                }
                                                // Redraws every row so each one re-runs convert and
                                                // picks its icon from the flag just written.
                                                notifyItemRangeChanged(0, getItemCount());
                                            }
                                        }
                                    })
                                    .error(new ErrorCallback() {
                                        @Override
                                        public void onError(int code, String msg) {
                                            // Only the error and failure paths give feedback; a
                                            // successful request changes the icons without a
                                            // toast.
                                            ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                                        }
                                    })
                                    .failure(new FailureCallback() {
                                        @Override
                                        public void onFailure() {
                                            ToastUtil.showToast(mContext, "网络连接异常,请检查网络状态!");
                                        }
                                    })
                                    .build()
                                    .post();
                        }
                    }
                });
                // Hands the entity to editAddressListener, which decides how editing proceeds.
                tvEditAddress.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;
                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1347, new Class[]{View.class}, Void.TYPE).isSupported){
                            return;
                        }
                        editAddressListener.onEditAddress(item);
                    }
                });
                // Deletion takes two steps: this tap only opens a confirmation dialog, and the
                // request is sent from its confirm button.
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;
                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1348, new Class[]{View.class}, Void.TYPE).isSupported){
                            return;
                        }
                        //弹出确定删除对话框
                        final AlertDialog dialog = DialogUtils.showFullWidthDialog(mContext,
                                R.layout.info_hints_layout,
                                Gravity.CENTER);
                        // The hints layout has a title and a content line; the content line is
                        // hidden so only the question shows.
                        final AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_hints_title);
                        final AppCompatTextView tvContent = dialog.findViewById(R.id.tv_hints_content);
                        tvContent.setVisibility(View.GONE);
                        tvTitle.setText("确定删除地址?");
                        dialog.findViewById(R.id.tv_hints_cancel)
                                .setOnClickListener(new View.OnClickListener() {
                                    public static ChangeQuickRedirect patchRedirect;
                                    @Override
                                    public void onClick(View view) {
                                        if(PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1349, new Class[]{View.class}, Void.TYPE).isSupported){
                                            return;
                                        }
                                        // Cancel closes the dialog and sends nothing.
                                        dialog.dismiss();
                                    }
                                });
                        dialog.findViewById(R.id.tv_hints_confirm)
                                .setOnClickListener(new View.OnClickListener() {
                                    public static ChangeQuickRedirect patchRedirect;
                                    @Override
                                    public void onClick(View view) {
                                        if(PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1350, new Class[]{View.class}, Void.TYPE).isSupported){
                                            return;
                                        }
                                        // The request identifies the address by the entity's ID
                                        // field, read when confirm is tapped.
                                        ApiRequest.newBuilder()
                                                .url("v1/address/del")
                                                .params("token", userToken)
                                                .params("id", item.getField(AddressField.ID))
                                                .success(new SuccessCallback() {
                                                    public static ChangeQuickRedirect patchRedirect;
                                                    @Override
                                                    public void onSuccess(String response) {
                                                        if(PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1353, new Class[]{String.class}, Void.TYPE).isSupported){
                                                            return;
                                                        }
                                                        Log.e(TAG, "response====" + response);
                                                        JSONObject mJsonObject = JSON.parseObject(response);
                                                        int errorCode = mJsonObject.getInteger("errorCode");
                                                        // Any non-zero errorCode leaves the list unchanged
                                                        // and shows no toast.
                                                        if (errorCode == 0) {
                                                            ToastUtil.showToast(mContext, "删除成功!");
                                                            //更改数据集
                                                            int index = getData().indexOf(item);
                                                            if (index >= 0) {
                                                                remove(index);
                                                            }
                                                            // When the last address is removed, any callback
                                                            // registered under NO_ADDRESS is told with true; if
                                                            // none is registered, nothing more happens.
                                                            if (getData().size() == 0) {
                                                                EventCallback ec = CallbackRegistry.getInstance().getCallback(CallbackType.NO_ADDRESS);
                                                                if (ec != null) {
                                                                    ec.executeCallback(true);
                                                                }
                                                            }
                                                        }
                                                    }
                                                })
                                                .error(new ErrorCallback() {
                                                    public static ChangeQuickRedirect patchRedirect;
                                                    @Override
                                                    public void onError(int code, String msg) {
                                                        if(PatchProxy.proxy(new Object[]{code, msg}, this, patchRedirect, false, 1352, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported){
                                                            return;
                                                        }
                                                        ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                                                    }
                                                })
                                                .failure(new FailureCallback() {
                                                    public static ChangeQuickRedirect patchRedirect;
                                                    @Override
                                                    public void onFailure() {
                                                        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1351, new Class[0], Void.TYPE).isSupported){
                                                            return;
                                                        }
                                                        ToastUtil.showToast(mContext, "网络连接异常,请检查网络状态!");
                                                    }
                                                })
                                                .build()
                                                .post();
                                        // Closed right after post is called, so the outcome
                                        // reaches the user only through the toasts in the
                                        // callbacks above.
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
                break;
        }

    }

    /**
     * Must be called before any row is tapped, since the row handler in convert uses this listener
     * without a null check.
     */
    public void setItemClickListener(AddressClickListener listener) {
        itemClickListener = listener;
    }
}
