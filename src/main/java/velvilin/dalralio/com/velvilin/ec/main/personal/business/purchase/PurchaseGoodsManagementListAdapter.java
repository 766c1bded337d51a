/*
 * Binds each purchase-goods row and runs its actions. The edit button opens UploadGoodsDelegate on
 * the parent fragment's stack. The shelf button posts the opposite status to
 * v1/purchase/goodsSale. The delete button, hidden on every row, first asks for confirmation in a
 * dialog and then posts to v1/goods/del. When either request returns errorCode 0, the code looks
 * up the BUSINESS_GOODS_MANAGEMENT_ITEM_REMOVE callback and gives it the row index that
 * findLayoutPosition finds by goods id. Any other code shows the server's msg, and network error
 * or failure shows a fixed toast. Most methods, including the listeners, first ask PatchProxy
 * whether patchRedirect supplies a patch.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.purchase;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsField2;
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

public class PurchaseGoodsManagementListAdapter extends MultipleRecyclerAdapter{
    public static ChangeQuickRedirect patchRedirect ;

    /**
     * Read once when the adapter is built and sent with both the status and delete requests; the
     * edit link reads the token again at click time.
     */
    private String token;
    /**
     * The adapter is not a fragment, so it pushes new pages through this hosting fragment's
     * support delegate.
     */
    private StatusBarFragment parentDelegate;

    public PurchaseGoodsManagementListAdapter(List<MultipleItemEntity> data, StatusBarFragment delegate) {
        super(data);
        this.parentDelegate = delegate;
        this.token = PersonalInfo.getInstance().getToken();
        // Maps item type 107 to the row layout; convert binds only rows of this type and leaves
        // any other type untouched.
        addItemType(107, R.layout.item_purchase_goods_management_layout);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, patchRedirect, false, 1983, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class binds first, then this code fills in the row-specific views.
        super.convert(holder, item);
        switch (holder.getItemViewType()) {
            case 107:
                final AppCompatImageView ivGoodsImage = holder.getView(R.id.iv_business_goods_management_goods_image);
                final AppCompatTextView tvGoodsName = holder.getView(R.id.tv_business_goods_management_goods_name);
                final AppCompatTextView tvSaleNumber = holder.getView(R.id.tv_business_goods_management_sale_number);
                final AppCompatTextView tvStockNumber = holder.getView(R.id.tv_business_management_stock_number);
                final AppCompatTextView tvPrice = holder.getView(R.id.tv_business_goods_management_goods_price);
                final AppCompatTextView tvEditGoods = holder.getView(R.id.tv_business_goods_management_edit_goods);
                final AppCompatTextView tvLowerFrame = holder.getView(R.id.tv_business_goods_management_lower_frame);
                final AppCompatTextView tvDelete = holder.getView(R.id.tv_business_goods_management_delete);
                // The delete action is hidden on every row, so its dialog flow below runs only if
                // the view is made visible again.
                tvDelete.setVisibility(View.GONE);

                final String goodsNmae = item.getField(GoodsField2.TITLE);
                final String price = item.getField(GoodsField2.COST_PRICE);
                final String goodsImage = item.getField(GoodsField2.IMG_URL);
                // getField returns the stored value cast to the target type, so SALES, STOCK and
                // STATUS are unboxed to int here.
                final int saleNumber = item.getField(GoodsField2.SALES);
                final int stockNumber = item.getField(GoodsField2.STOCK);
                final int status = item.getField(GoodsField2.STATUS);
                // The button offers the opposite of the current state: a row with status 1 reads
                // as the off-shelf action, and any other status reads as the on-shelf action.
                if (status == 1) {
                    tvLowerFrame.setText("下架");
                } else {
                    tvLowerFrame.setText("上架");
                }

                tvGoodsName.setText(goodsNmae);
                tvSaleNumber.setText("已售出"+ saleNumber + "件");
                tvStockNumber.setText("库存"+ stockNumber + "件");
                // price is already a String; when it is null, String.valueOf shows the text "null"
                // rather than throwing.
                tvPrice.setText(String.valueOf(price));

                RequestManager requestManager = Glide.with(mContext);
                // Glide is tied to the adapter's context, and into() replaces any earlier load on
                // this recycled ImageView, so an old image does not land on a new row.
                requestManager.load(goodsImage).apply(REQUEST_OPTIONS).into(ivGoodsImage);

                // The listeners are set again on every bind, replacing those of the row this
                // holder showed before, so the captured item and status always match the displayed
                // goods.
                tvEditGoods.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1985, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The id is read from the item at click time and added to the edit page's
                        // query; for example, id 42 ends the query with &id=42.
                        int goodsId = item.getField(GoodsField2.ID);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://www.shop.example/app//new_goods/view/purchase/modify.html?token=" + PersonalInfo.getInstance().getToken() + "&id=" + goodsId);
                        bundle.putString("title", "编辑团购商品");
                        UploadGoodsDelegate uploadGoodsDelegate = new UploadGoodsDelegate();
                        uploadGoodsDelegate.setArguments(bundle);
                        // The edit page is pushed onto the parent fragment's stack, the same way
                        // the upload page is opened.
                        parentDelegate.getSupportDelegate().start(uploadGoodsDelegate);
                    }
                });

                tvLowerFrame.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1986, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The status captured at bind time decides the request: 1 sends 0, and any
                        // other value sends 1.
                        if (status == 1) {
                            int goodsId = item.getField(GoodsField2.ID);
                            changeSaleStatus(0, goodsId, holder);
                        } else {
                            int goodsId = item.getField(GoodsField2.ID);
                            changeSaleStatus(1, goodsId, holder);
                        }
                    }
                });

                tvDelete.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1987, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The confirmation dialog reuses the shared hints layout; cancel only
                        // closes it, and nothing is sent.
                        final AlertDialog dialog = DialogUtils.showFullWidthDialog(mContext, R.layout.info_hints_layout, Gravity.CENTER);
                        AppCompatTextView mTvHints = dialog.findViewById(R.id.tv_hints_title);
                        mTvHints.setText("确认是否删除?");
                        View mTvCancel = dialog.findViewById(R.id.tv_hints_cancel);
                        mTvCancel.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1988, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dialog.dismiss();
                            }
                        });
                        View mTvConfirm = dialog.findViewById(R.id.tv_hints_confirm);
                        mTvConfirm.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1989, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The dialog closes before the request starts; the outcome is
                                // shown only through toasts and the remove callback.
                                dialog.dismiss();
                                ApiRequest.newBuilder()
                                        .url("v1/goods/del")
                                        .param("token", token)
                                        .param("id", item.getField(GoodsField2.ID))
                                        .onSuccess(new SuccessCallback() {
                                            public static ChangeQuickRedirect patchRedirect;

                                            @Override
                                            public void onSuccess(String response) {
                                                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1992, new Class[]{String.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                // When JSON.parseObject returns null, nothing is shown and the
                                                // row stays.
                                                JSONObject jsonObject = JSON.parseObject(response);
                                                if (jsonObject != null) {
                                                    // errorCode 0 means success; any other code shows
                                                    // the msg from the reply.
                                                    int responseCode = jsonObject.getInteger("errorCode");
                                                    String responseMsg = jsonObject.getString("msg");
                                                    if (responseCode == 0) {
                                                        ToastUtil.showToast(mContext, "删除成功!");
                                                        EventCallback getCalculationMweiCallback = CallbackRegistry.getInstance().getCallback(CallbackType.BUSINESS_GOODS_MANAGEMENT_ITEM_REMOVE);
                                                        // The position is looked up by goods id when the reply
                                                        // arrives, so it follows the item even if the holder
                                                        // was recycled in between. When no callback is
                                                        // registered for this type, the list is left as it is.
                                                        final int position = findLayoutPosition(item.getField(GoodsField2.ID));
                                                        // The callback runs only when one is registered and
                                                        // the goods is still in the data; -1 means the row
                                                        // is gone.
                                                        if (getCalculationMweiCallback != null && position >= 0)
                                                            getCalculationMweiCallback.executeCallback(position);
                                                    } else {
                                                        ToastUtil.showToast(mContext, responseMsg);
                                                    }
                                                }
                                            }
                                        })
                                        .onError(new ErrorCallback() {
                                            public static ChangeQuickRedirect patchRedirect;

                                            @Override
                                            public void onError(int code, String msg) {
                                                if (PatchProxy.proxy(new Object[]{code, msg}, this, patchRedirect, false, 1991, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                // Error replies carry a code and message, but the
                                                // user always sees the same fixed busy message.
                                                ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                                            }
                                        })
                                        .onFailure(new FailureCallback() {
                                            public static ChangeQuickRedirect patchRedirect;

                                            @Override
                                            public void onFailure() {
                                                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1990, new Class[0], Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                // Failure means no usable reply arrived, and it is
                                                // reported with a fixed network message.
                                                ToastUtil.showToast(mContext, "网络异常,请检查网络状态!");
                                            }
                                        })
                                        .build()
                                        .post();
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
     *  修改产品状态
     *  status = 0 下架, status = 1 上架
     */

    private void changeSaleStatus (int status, int goodsId, final MultipleViewHolder holder) {
        // status is sent unchanged as the new state; it also picks which success toast is shown.
        if (PatchProxy.proxy(new Object[]{status, goodsId, holder}, this, patchRedirect, false, 1984, new Class[]{int.class, int.class, MultipleViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiRequest.newBuilder()
                .url("v1/purchase/goodsSale")
                .param("token", token)
                .param("id", goodsId)
                .param("status", status)
                .onSuccess(new SuccessCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 1995, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // If the reply does not parse to an object, nothing is shown and the list
                        // is left as it is.
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject != null) {
                            int responseCode = jsonObject.getInteger("errorCode");
                            String responseMsg = jsonObject.getString("msg");
                            if (responseCode == 0) {
                                // Example: status 0 shows the off-shelf success toast, and status
                                // 1 shows the on-shelf one.
                                if (status == 0) {
                                    ToastUtil.showToast(mContext, "下架成功!");
                                } else {
                                    ToastUtil.showToast(mContext, "上架成功!");
                                }
                                // A successful change fires the same callback type as a delete,
                                // BUSINESS_GOODS_MANAGEMENT_ITEM_REMOVE, with the row's position
                                // looked up by goods id at reply time.
                                EventCallback getCalculationMweiCallback = CallbackRegistry.getInstance().getCallback(CallbackType.BUSINESS_GOODS_MANAGEMENT_ITEM_REMOVE);
                                final int position = findLayoutPosition(goodsId);
                                if (getCalculationMweiCallback != null && position >= 0)
                                    getCalculationMweiCallback.executeCallback(position);
                            } else {
                                ToastUtil.showToast(mContext, responseMsg);
                            }
                        }
                    }
                })
                .onError(new ErrorCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{code, msg}, this, patchRedirect, false, 1994, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                    }
                })
                .onFailure(new FailureCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1993, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Same fixed failure message as the delete request, so both actions report
                        // network loss the same way.
                        ToastUtil.showToast(mContext, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    /**
     * Scans getData() in order and returns the index of the first entry whose ID equals id, or -1
     * when none match. Example: with ids [5, 9, 12], id 9 gives 1 and id 7 gives -1. Each reply
     * does one linear pass over the data.
     */
    private int findLayoutPosition(int id) {
        final List<MultipleItemEntity> data = getData();
        for (int i = 0; i < data.size(); i++) {
            final Integer itemId = data.get(i).getField(GoodsField2.ID);
            // The null check comes before comparing, because comparing the Integer with an int
            // unboxes it, and a null ID would throw; with the check, entries without an ID are
            // skipped.
            if (itemId != null && itemId == id) {
                return i;
            }
        }
        return -1;
    }
}
