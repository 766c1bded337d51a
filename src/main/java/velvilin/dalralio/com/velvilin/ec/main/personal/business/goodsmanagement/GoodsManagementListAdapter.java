/*
 * Binds goods-management rows of item type 44 and wires three actions on each row. Edit opens
 * UploadGoodsDelegate on the modify page with the current token and goods id. The shelf button
 * sends v1/goods/handleSale with the opposite of the row's status, and delete asks for
 * confirmation before sending v1/goods/del. After either server call succeeds, findLayoutPosition
 * finds the row by goods id and its position goes to the callback registered under
 * BUSINESS_GOODS_MANAGEMENT_ITEM_REMOVE, leaving the list change to whoever registered it.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.goodsmanagement;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.web.UploadGoodsDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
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

public class GoodsManagementListAdapter extends MultipleRecyclerAdapter {
    /**
     * token
     */
    private String token;

    /**
     * Must not be null when Edit is tapped, since the click calls getParentDelegate() on it.
     */
    private StatusBarFragment parentDelegate;

    public GoodsManagementListAdapter(List<MultipleItemEntity> data, StatusBarFragment parentDelegate) {
        super(data);
        this.parentDelegate = parentDelegate;
        // The token is read once here and used by the delete and status requests; the edit URL
        // instead reads PersonalInfo again at click time.
        this.token = PersonalInfo.getInstance().getToken();
        // 44 pairs with the item type that GoodsManagementDataConverter sets, mapping those rows
        // to this layout.
        addItemType(44, R.layout.item_goods_management_layout);
    }

    /**
     * Runs on every bind, and setOnClickListener replaces the listeners left from the holder's
     * previous item, so each click acts on the entity bound last.
     */
    @Override
    public void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        super.convert(holder, entity);
        final int itemType = holder.getItemViewType();
        switch (itemType) {
            case 44:
                final AppCompatImageView ivGoodsImage = holder.getView(R.id.iv_business_goods_management_goods_image);
                final AppCompatTextView tvGoodsName = holder.getView(R.id.tv_business_goods_management_goods_name);
                final AppCompatTextView tvSaleNumber = holder.getView(R.id.tv_business_goods_management_sale_number);
                final AppCompatTextView tvStockNumber = holder.getView(R.id.tv_business_management_stock_number);
                final AppCompatTextView tvGoodsPrice = holder.getView(R.id.tv_business_goods_management_goods_price);
                final AppCompatTextView tvEdit = holder.getView(R.id.tv_business_goods_management_edit_goods);
                final AppCompatTextView tvBelowFrame = holder.getView(R.id.tv_business_goods_management_lower_frame);
                final AppCompatTextView tvDelete = holder.getView(R.id.tv_business_goods_management_delete);
                String title = entity.getField(GoodsManagementFields.TITLE);
                String price = entity.getField(GoodsManagementFields.PRICE);
                String imageUrl = entity.getField(GoodsManagementFields.IMAGE_URL);
                int sales = entity.getField(GoodsManagementFields.SALES);
                int total = entity.getField(GoodsManagementFields.TOTAL);
                final int status = entity.getField(GoodsManagementFields.STATUS);
                // Status 1 labels the button for taking goods off sale and any other value labels
                // it for putting them on sale; the click handler below sends the opposite value.
                if (status == 1) {
                    tvBelowFrame.setText("下架");
                } else {
                    tvBelowFrame.setText("上架");
                }

                tvGoodsName.setText(title);
                tvSaleNumber.setText("已售出" + sales + "件");
                tvStockNumber.setText("库存" + total + "件");
                tvGoodsPrice.setText(String.valueOf(price));
                // The image loads with the inherited REQUEST_OPTIONS; a null URL from the
                // converter reaches Glide unchanged.
                Glide.with(mContext).load(imageUrl).apply(REQUEST_OPTIONS).into(ivGoodsImage);
                //编辑
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read at click time from the entity this listener captured.
                        int id = entity.getField(GoodsManagementFields.ID);
                        // The modify page URL gets the token and goods id appended as query
                        // parameters, so id 5 ends in "&id=5".
                        String url = "https://www.mall.example/app//new_goods/view/goods/modify.html?" +
                                "token=" + PersonalInfo.getInstance().getToken() + "&id=" + id;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "编辑商品");
                        final UploadGoodsDelegate delegate = new UploadGoodsDelegate();
                        delegate.setArguments(bundle);
                        // The edit screen is started from parentDelegate's own parent delegate,
                        // not from parentDelegate itself.
                        parentDelegate.getParentDelegate().start(delegate);
                    }
                });
                //上下架
                tvBelowFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // status is the value captured at bind time: 1 sends 0 to take the goods
                        // off sale, and anything else sends 1 to put them on sale.
                        if (status == 1) {
                            changeSaleStatus(0, entity.getField(GoodsManagementFields.ID), holder);
                        } else {
                            changeSaleStatus(1, entity.getField(GoodsManagementFields.ID), holder);
                        }
                    }
                });

                //删除
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a centered, full-width confirmation dialog from
                        // info_hints_layout; nothing is sent unless the confirm view is tapped.
                        final AlertDialog dialog = DialogUtils.showFullWidthDialog(mContext, R.layout.info_hints_layout,
                                Gravity.CENTER);
                        AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_hints_title);
                        tvTitle.setText("确认是否删除?");
                        dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before the request goes out, so the outcome is
                                // reported only through toasts.
                                dialog.dismiss();
                                ApiRequest.newBuilder()
                                        .url("v1/goods/del")
                                        .params("token", token)
                                        .params("id", entity.getField(GoodsManagementFields.ID))
                                        .success(new SuccessCallback() {
                                            @Override
                                            public void onSuccess(String response) {
                                                final JSONObject jsonObject = JSON.parseObject(response);
                                                if (jsonObject != null) {
                                                    final int errorCode = jsonObject.getIntValue("errorCode");
                                                    final String msg = jsonObject.getString("msg");
                                                    // errorCode 0 means success, and any other code
                                                    // shows the server's msg instead; a response that
                                                    // parses to null shows nothing.
                                                    if (errorCode == 0) {
                                                        ToastUtil.showToast(mContext, "删除成功!");
                                                        EventCallback callback = CallbackRegistry.getInstance()
                                                                .getCallback(CallbackType.BUSINESS_GOODS_MANAGEMENT_ITEM_REMOVE);
                                                        // The position is looked up by goods id when the
                                                        // response arrives, so it follows the item even if
                                                        // the holder was recycled in the meantime.
                                                        final int position = findLayoutPosition(entity.getField(GoodsManagementFields.ID));
                                                        // Both a registered callback and a found position
                                                        // are needed; if the goods id is no longer in the
                                                        // list, position is -1 and no one is notified.
                                                        if (callback != null && position >= 0) {
                                                            callback.executeCallback(position);
                                                        }
                                                    } else {
                                                        ToastUtil.showToast(mContext, msg);
                                                    }
                                                }
                                            }
                                        })
                                        .error(new ErrorCallback() {
                                            @Override
                                            public void onError(int code, String msg) {
                                                // Error and failure are separate outcomes of the
                                                // request, and each only shows its own toast and
                                                // leaves the list untouched.
                                                ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                                            }
                                        })
                                        .failure(new FailureCallback() {
                                            @Override
                                            public void onFailure() {
                                                ToastUtil.showToast(mContext, "网络异常,请检查网络状态!");
                                            }
                                        })
                                        .build()
                                        .send();
                            }
                        });
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * 上下架切换
     */
    private void changeSaleStatus(final int status, final int id, final MultipleViewHolder holder) {
        // Posts the target status (0 for off sale, 1 for on sale) for the given goods id with the
        // stored token. On success it shows which way the change went and notifies the listener.
        ApiRequest.newBuilder()
                .url("v1/goods/handleSale")
                .params("token", token)
                .params("id", id)
                .params("status", status)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject != null) {
                            final int errorCode = jsonObject.getIntValue("errorCode");
                            final String msg = jsonObject.getString("msg");
                            if (errorCode == 0) {
                                // The toast follows the requested status, not the old one: 0
                                // reports taking the goods off sale, 1 putting them on sale.
                                if (status == 0) {
                                    ToastUtil.showToast(mContext, "下架成功!");
                                } else {
                                    ToastUtil.showToast(mContext, "上架成功!");
                                }

                                // A status change fires the same callback type as a delete and
                                // passes the row's current position.
                                EventCallback callback = CallbackRegistry.getInstance()
                                        .getCallback(CallbackType.BUSINESS_GOODS_MANAGEMENT_ITEM_REMOVE);
                                // The row is looked up by id at response time, as in the delete
                                // path, so removals made while the request was pending do not
                                // shift the position.
                                final int position = findLayoutPosition(id);
                                if (callback != null && position >= 0) {
                                    callback.executeCallback(position);
                                }
                            } else {
                                ToastUtil.showToast(mContext, msg);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(mContext, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .send();
    }

    /**
     * Scans the adapter's data in order and returns the index of the first entity whose ID equals
     * id; for ids [7, 12, 30] and id 12 it returns 1.
     */
    private int findLayoutPosition(int id) {
        final List<MultipleItemEntity> data = getData();
        for (int i = 0; i < data.size(); i++) {
            final Integer itemId = data.get(i).getField(GoodsManagementFields.ID);
            // Entries without an ID are skipped, and itemId is unboxed, so values are compared,
            // not Integer identities.
            if (itemId != null && itemId == id) {
                return i;
            }
        }
        // -1 means the id is absent, for example id 99 in the list above; both callers skip the
        // callback on a negative position.
        return -1;
    }
}
