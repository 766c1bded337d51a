/*
 * Runs the order confirmation page for a purchase, from loading the goods and payment choices to
 * paying and leaving the page. initView reads the arguments and takes one of two load paths. Type
 * 1 is buy-now and calls buyNow; any other type turns the cart entities into id/total maps and
 * calls loadOrderByCart. Both paths fill the goods list, the payment list and the total price. The
 * pay button goes through createOrder and then payOrder, which share the orderNo, payType,
 * submitting and payParams fields. payOrder hands off to Alipay through PayLauncher, to WeChat
 * through WXApiManager, or finishes a balance payment directly. Payment success opens the
 * pay-success page; failure or cancel opens OrderDelegate.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jungly.gridpasswordview.GridPasswordView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.cart.CartFieldKeys;
import velvilin.dalralio.com.velvilin.ec.main.personal.address.AddressDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.address.AddressField;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.PaymentItem;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.PaymentListAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.OrderDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.PurchasePaySuccessDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.details.OrderDetailsDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ForgetPasswordDelegate;
import velvilin.dalralio.com.velvilin.ec.pay.PayCallback;
import velvilin.dalralio.com.velvilin.ec.pay.PayLauncher;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.widget.board.PasswordView;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;
import velvilin.dalralio.com.velvilin.weChat.callback.WeChatPayListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The payment list adapter reports the chosen method through onPaymentSelected. The address page
 * reports a picked address through onAddressPicked. For Alipay, this fragment is also passed to
 * PayLauncher as the callback that receives the payment result.
 */
public class PurchaseConfirmationOrderDelegate extends StatusBarFragment implements PayCallback,
        AddressDelegate.AddressPickListener,
        PaymentListAdapter.OnPaymentSelectListener {
    /**
     * Tag for the debug log that records the raw payOrder response.
     */
    private static final String TAG19 = "PurchaseConfirmationOrderDelegate";

    @BindView(R2.id.img_back_all)
    AppCompatImageView mIvBack = null;

    /**
     * Read from PersonalInfo in initView and sent with every request this page makes.
     */
    private String token;
    /**
     * Set only in the buy-now branch of initView and keeps its default of 0 otherwise. createOrder
     * sends it as "num".
     */
    private int totalNum;
    /**
     * Holds the object handed to showGoods: the stores.goods object for buy-now, or data.stores
     * for the cart flow.
     */
    private JSONObject goodsData;

    //支付参数
    private WeakHashMap<String, Object> payParams;
    /**
     * Value 1 means buy-now. It also decides whether a successful createOrder fires the
     * REMOVE_SHOP_CART_ITEM callback, which happens only when it is not 1.
     */
    private int type;
    /**
     * Comes from the "id" argument and is sent as "id" to both buyNow and createOrder.
     */
    private int goodsId;

    /**
     * Holds one map per cart entity, with keys "id" (the cart id) and "total". loadOrderByCart
     * serializes it to a JSON array.
     */
    private List<WeakHashMap<String, Object>> cartItems = new ArrayList<>();

    private WeakHashMap<String, Object> extraParams = new WeakHashMap<>();
    List<WeakHashMap<String, Object>> orderList = new ArrayList<>();


    @OnClick(R2.id.img_back_all)
    void onBackClick() {
        // Pops through the parent delegate, so the page stack owned by the parent removes this
        // page.
        getParentDelegate().pop();
    }

    @BindView(R2.id.tv_title_all)
    AppCompatTextView mTvTitle = null;

    /**
     * Goods list. It gets its adapter only after a load request succeeds.
     */
    @BindView(R2.id.rv_confirmation_order_goods)
    RecyclerView mRecyclerView = null;
    /**
     * List of payment methods, filled by showPayTypes from the "pay" array of the load response.
     */
    @BindView(R2.id.rv_confirmation_order_pay)
    RecyclerView mPayRecyclerView = null;
    /**
     * Shows the server's order_price string exactly as received, with no local formatting.
     */
    @BindView(R2.id.tv_pay_total_money)
    AppCompatTextView mTvPayTotalMoney = null;
    //提交中
    private boolean submitting = false;
    //我的地址
    @BindView(R2.id.rl_confirmation_order_delegate_no_default_address)
    RelativeLayout mNoDefaultAddressLayout = null;
    //自提信息
    @BindView(R2.id.rl_confirmation_order_delegate_self_lifting)
    RelativeLayout rlSelfLifingLayout = null;
    @BindView(R2.id.tv_confirmation_order_delegate_pick_up_goods_name)
    AppCompatTextView mTvPickUpGoodsName = null;
    @BindView(R2.id.tv_confirmation_order_delegate_pick_up_goods_phone)
    AppCompatTextView mTvPickUpGoodsPhone = null;

    /**
     * Filled from the picked address in onAddressPicked.
     */
    private String userName;
    private String userTel;

    /**
     * The first tap creates the order; the order's success callback then starts payment. Later
     * taps skip creation and pay the same orderNo again, so a retry never creates a second order.
     * If creation fails, the next tap creates the order again.
     */
    @OnClick(R2.id.tv_confirmation_order_delegate_payment)
    void onConfirmationPayClick() {
        // payType stays -1 until the user taps a payment item. A tap on the button before that
        // only shows a toast and sends nothing.
        if (payType == -1) {
            ToastUtil.showToast(activity, "请选择支付方式!");
        } else {
            if (submitting) {
                // No orderNo yet means the create request is still out; the tap is ignored.
                if (orderNo == null) {
                    return;
                }
                // payType 3 is balance, so the password dialog must come first. A six-character
                // entry in that dialog is what calls payOrder.
                if (payType == 3) {
                    showPasswordDialog();
                } else {
                    payOrder();
                }

            } else {
                // Set before the request goes out. createOrder clears it again when the order is
                // not created; otherwise every later tap takes the pay branch above.
                submitting = true;
                // All three values are sent as strings. For example, goodsId 15 and totalNum 2 are
                // sent as "15" and "2".
                WeakHashMap<String, Object> map = new WeakHashMap<>();
                map.put("id", goodsId + "");
                map.put("num", totalNum + "");
                map.put("token", token);

                // The reply arrives in the createOrder callbacks, and payment continues from
                // there.
                createOrder(map);

            }


        }

    }

    /**
     * Posts to v1/purchase/createOrder. With errorCode 0 it stores order_no and goes straight on
     * to payment, using the same branching as a repeat tap. Any other errorCode, a server error or
     * a connection failure clears submitting and shows a toast.
     */
    private void createOrder(WeakHashMap<String,Object> params) {
        ApiRequest.newBuilder()
                .url("v1/purchase/createOrder")
                .params(params)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = JSON.parseObject(response).getInteger("errorCode");
                        String msg = JSON.parseObject(response).getString("msg");
                        JSONObject dataObject = null;
                        if (errorCode == 0) {
                            dataObject = JSON.parseObject(response).getJSONObject("data");
                            if (dataObject != null) {
                                // From here on, orderNo is used by payOrder, by both dialogs and
                                // by every navigation bundle. Its being non-null is also what
                                // sends later taps to the pay branch of onConfirmationPayClick.
                                orderNo = dataObject.getString("order_no");
                                if (payType == 3) {
                                    showPasswordDialog();
                                } else {
                                    payOrder();
                                }


                            }


                            // Fires as soon as the order exists, before any payment result is
                            // known. The null check covers the case where no listener is
                            // registered under REMOVE_SHOP_CART_ITEM.
                            if (type != 1) {
                                //移除购物车商品
                                final EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.REMOVE_SHOP_CART_ITEM);
                                if (callback != null) {
                                    callback.executeCallback(true);
                                }
                            }
                        } else {
                            submitting = false;
                            // Shows the server's own message, unlike the fixed texts used for
                            // error and failure.
                            ToastUtil.showToast(activity, msg);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Server errors and connection failures both reset the flag, the same as a
                        // non-zero errorCode does, so the next tap sends createOrder again.
                        submitting = false;
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        submitting = false;
                        ToastUtil.showToast(activity, "网络连接异常,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    /**
     * Shows a bottom, full-width dialog that the back key cannot dismiss. It closes only through
     * the close icon, the forget-password link or a complete six-character entry. This method is
     * called again after a retry from showPayErrorDialog and from the "think again" button, so
     * each call builds a new dialog and new listeners.
     */
    private void showPasswordDialog() {
        final AlertDialog passwordDialog = DialogUtils.showFullWidthDialog(activity, R.layout.dialog_password, Gravity.BOTTOM);
        passwordDialog.setCancelable(false);
        PasswordView view = passwordDialog.findViewById(R.id.view_password);
        view.getCloseImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.dismiss();
                // The order already exists at this point, so giving up leads to its details page
                // instead of discarding it.
                final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
                AppCompatTextView title = dialog.findViewById(R.id.tv_hints_title);

                title.setText("机会难得，请三思而行～");

                dialog.findViewById(R.id.tv_hints_content).setVisibility(View.GONE);


                AppCompatTextView cancel = dialog.findViewById(R.id.tv_hints_cancel);
                AppCompatTextView confirm = dialog.findViewById(R.id.tv_hints_confirm);
                // The buttons swap their usual roles: the cancel view abandons the payment, and
                // the confirm view (recoloured) goes back to entering the password.
                cancel.setText("去意已决");
                confirm.setTextColor(Color.parseColor("#FD7C6B"));
                confirm.setText("我再想想");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", orderNo);
                        // This page is popped first and the details page is then started on the
                        // parent. As a result the confirmation page is not left on the stack under
                        // the details.
                        getParentDelegate().pop();
                        getParentDelegate().start(OrderDetailsDelegate.newInstance(bundle));
                    }
                });

                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showPasswordDialog();
                    }
                });
            }
        });
        view.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts ForgetPasswordDelegate with no arguments, unlike the 20422 case in
                // showPayErrorDialog, which passes a "title" argument.
                getParentDelegate().start(new ForgetPasswordDelegate());
                passwordDialog.dismiss();
            }
        });


        // The a callback checks the whole entry on every call, and payment starts only once it
        // reaches six characters. The b callback is left empty.
        view.getPswView().setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void a(String psw) {
                if (view.getPassword().length() == 6) {
                    passwordDialog.dismiss();
                    // The password stays in payParams, because that map is never cleared. Later
                    // payOrder calls from this page will send it again.
                    payParams.put("pay_password", view.getPassword());
                    payOrder();
                }

            }

            @Override
            public void b(String psw) {

            }
        });

    }

    /**
     * Null until createOrder succeeds. The same value is reused for every payment retry on this
     * page.
     */
    private String orderNo;

    //支付渠道  1支付宝  2微信  3余额
    private void payOrder() {
        // token, pay_type and order_no overwrite their earlier values on each call. pay_password
        // is present only after a balance password has been entered.
        payParams.put("token", token);
        payParams.put("pay_type", payType);
        payParams.put("order_no", orderNo);
        ApiRequest.newBuilder()
                .url("v1/purchase/payOrder")
                .params(payParams)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.logDebug(TAG19, "goToPay:" + response);
                        JSONObject object = JSON.parseObject(response);
                        int payCode = 0;
                        String msg = null;
                        String data = null;
                        // If the response does not parse to an object, nothing is shown and the
                        // page stays as it is.
                        if (object != null) {
                            payCode = object.getInteger("errorCode");
                            msg = object.getString("msg");

                            if (payCode == 0) {

                                // data is passed to the channel launcher as a raw string. A
                                // balance payment does not use it.
                                data = object.getString("data");
                                // With Alipay, the result comes back through the PayCallback
                                // methods near the end of this class, not through this callback.
                                if (payType == 1) {
                                    PayLauncher
                                            .create(PurchaseConfirmationOrderDelegate.this)
                                            .setCallback(PurchaseConfirmationOrderDelegate.this)
                                            .startAlipay(data);
                                } else if (payType == 2) {

                                    PayLauncher.startWeChatPay(data);

                                    // Registers the result listener on the WXApiManager singleton
                                    // right after the WeChat payment is launched. All three
                                    // outcomes replace this page: success with the pay-success
                                    // page, and cancel or failure with OrderDelegate and
                                    // DELEGATE_TYPE 21.
                                    WXApiManager.getInstance().setPayCallback(new WeChatPayListener() {
                                        @Override
                                        public void onPaySuccess() {
                                            ToastUtil.showToast(activity, "支付成功!");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderNo", orderNo);
                                            getParentDelegate().pop();
                                            getParentDelegate().start(PurchasePaySuccessDelegate.newInstance(bundle));
                                        }

                                        @Override
                                        public void onPayCancel() {
                                            ToastUtil.showToast(activity, "支付取消!");
                                            final OrderDelegate delegate = new OrderDelegate();
                                            final Bundle bundle = new Bundle();
                                            bundle.putInt("DELEGATE_TYPE", 21);
                                            delegate.setArguments(bundle);
                                            getParentDelegate().pop();
                                            getParentDelegate().start(delegate);
                                        }

                                        @Override
                                        public void onPayFailure() {
                                            ToastUtil.showToast(activity, "支付失败!");
                                            final OrderDelegate delegate = new OrderDelegate();
                                            final Bundle bundle = new Bundle();
                                            bundle.putInt("DELEGATE_TYPE", 21);
                                            delegate.setArguments(bundle);
                                            getParentDelegate().pop();
                                            getParentDelegate().start(delegate);
                                        }
                                    });


                                } else {
                                    //余额
                                    final EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                                    // Lets any listener registered under BALANCE know that a
                                    // balance payment went through. This happens before the page
                                    // changes.
                                    if (callback != null) {
                                        callback.executeCallback(true);
                                    }

                                    // For balance, errorCode 0 is treated as a completed payment,
                                    // and there is no separate launcher step.
                                    ToastUtil.showToast(activity, "支付成功!");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderNo", orderNo);
                                    getParentDelegate().pop();
                                    getParentDelegate().start(PurchasePaySuccessDelegate.newInstance(bundle));


                                }


                            } else {
                                // Any non-zero code goes to the dialog. The order is kept, so the
                                // user can pay again.
                                showPayErrorDialog(payCode, msg);


                            }


                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Payment network problems only show a toast. submitting stays true and
                        // orderNo stays set, so the next tap on the pay button calls payOrder
                        // again for the same order.
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    /**
     * Builds a non-cancelable dialog titled with the server message, with the content line hidden.
     * The buttons depend on payCode. 20423 gets "retry" (the password dialog again) and "forgot
     * password". 20422 gets a single button to the password-setting page. 20424 and 20425 get a
     * single button each. Any other code leaves both buttons with their layout texts, and each
     * just closes the dialog.
     */
    private void showPayErrorDialog(int payCode, String msg) {
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
        AppCompatTextView title = dialog.findViewById(R.id.tv_hints_title);
        dialog.findViewById(R.id.tv_hints_content).setVisibility(View.GONE);

        AppCompatTextView cancel = dialog.findViewById(R.id.tv_hints_cancel);
        View cancelLine = dialog.findViewById(R.id.view_line);
        AppCompatTextView confirm = dialog.findViewById(R.id.tv_hints_confirm);
        dialog.setCancelable(false);
        title.setText(msg);

        //密码错误
        if (payCode == 20423) {
            cancel.setText("重试");
            confirm.setText("忘记密码");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    showPasswordDialog();
                }
            });

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    getParentDelegate().start(new ForgetPasswordDelegate());
                }
            });


        } else if (payCode == 20425) {
            // Hiding both the cancel button and its divider line leaves a single, full-width
            // confirm button.
            cancel.setVisibility(View.GONE);
            cancelLine.setVisibility(View.GONE);
            confirm.setText(R.string.confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else if (payCode == 20422) {
            //没有设置支付密码
            cancel.setVisibility(View.GONE);
            cancelLine.setVisibility(View.GONE);
            confirm.setText("去设置");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    // The "title" argument makes the same ForgetPasswordDelegate serve as the page
                    // for setting a payment password.
                    bundle.putString("title", "设置支付密码");
                    ForgetPasswordDelegate delegate = new ForgetPasswordDelegate();
                    delegate.setArguments(bundle);
                    getParentDelegate().start(delegate);
                }
            });

        } else if (payCode == 20424) {
            cancel.setVisibility(View.GONE);
            cancelLine.setVisibility(View.GONE);
            confirm.setText("忘记密码");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    getParentDelegate().start(new ForgetPasswordDelegate());
                }
            });

        } else {
            // In the default case the button texts come from the layout, and both buttons only
            // close the dialog.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        }
    }


    @OnClick(R2.id.rl_confirmation_order_delegate_no_default_address)
    void onNoDefaultAddressClick() {
        // The page passes itself in through setPermissionCallback. The chosen address comes back
        // through onAddressPicked.
        AddressDelegate delegate = new AddressDelegate();
        delegate.setPermissionCallback(this);
        getParentDelegate().start(delegate);
    }

    @Override
    public Object getLayout() {
        // Layout resource for this page.
        return R.layout.delegate_purchase_confirmation_order;
    }

    @Override
    public void initView(@Nullable Bundle savedState, View view) {
        // The token is read once, when the view is created. Every later request on this page
        // reuses that value.
        token = PersonalInfo.getInstance().getToken();
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.confirmation_order));
        // payOrder writes into this map, so payment must not start before initView has run.
        payParams = new WeakHashMap<String, Object>();
        final Bundle arguments = getArguments();
        // getArguments() must return a Bundle. getInt gives 0 for a missing key, so a bundle
        // without "type" takes the cart branch.
        type = arguments.getInt("type");
        goodsId = arguments.getInt("id");
        /**
         * type=1，立即购买
         * type！=1，购物车
         */
        if (type == 1) {
            int shopId = arguments.getInt("sid");
            int optionId = arguments.getInt("option_id");
            // Kept in a field because createOrder sends it later as "num".
            totalNum = arguments.getInt("total");

            buyNow(goodsId, shopId, optionId, totalNum);

        } else {
            // Each entity must hold a Double price, an Integer total and an Integer cart id, or
            // the casts throw. For example, cart ids 7 and 9 with totals 1 and 3 give
            // [{id:7,total:1},{id:9,total:3}].
            final List<MultipleItemEntity> order = arguments.getParcelableArrayList("order");
            final int size = order.size();
            for (int i = 0; i < size; i++) {
                WeakHashMap<String, Object> cart = new WeakHashMap<>();
                final double goodsPrice = (double) order.get(i).getField(CartFieldKeys.GOODS_PRICE);
                final int total = (int) order.get(i).getField(CartFieldKeys.TOTAL);
                cart.put("id", (int) order.get(i).getField(CartFieldKeys.CART_ID));
                cart.put("total", total);
                cartItems.add(cart);
            }

            // Called only after the loop, because the request serializes the finished cartItems
            // list.
            loadOrderByCart();
        }
        //初始化购物车
        initRecyclerView();
        //选择支付方式
        initPayRecyclerView();

        //关闭确认订单页
        CallbackRegistry.getInstance().register(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object isClose) {
                // The argument is cast to Boolean, so any caller must pass one. Passing false
                // leaves the page open.
                if ((Boolean) isClose) {
                    getParentDelegate().pop();
                }
            }
        });

    }

    /**
     * Posts to v1/purchase/buyNow with token, id and num. On errorCode 0 it reads data.pay,
     * data.stores.goods and data.stores.order_price. On an error or a connection failure it only
     * shows a toast, and the lists stay without adapters.
     */
    private void buyNow(int goodsId, int shopId, int optionId, int total) {
        ApiRequest.newBuilder()
                .url("v1/purchase/buyNow")
                .param("token", token)
                .param("id", goodsId + "")
                .param("num", total + "")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);

                        int errorCode = 0;
                        String msg = null;
                        JSONObject storesObject = null;
                        JSONObject dataObject = null;

                        errorCode = object.getInteger("errorCode");
                        if (errorCode == 0) {

                            dataObject = JSON.parseObject(response).getJSONObject("data");
                            if (dataObject != null) {

                                JSONArray payArray = dataObject.getJSONArray("pay");
                                // In the buy-now reply the goods sit one level deeper, under
                                // stores.goods. loadOrderByCart passes data.stores itself.
                                storesObject = dataObject.getJSONObject("stores");

                                goodsData = storesObject.getJSONObject("goods");
                                String orderPrice = storesObject.getString("order_price");

                                showPayTypes(payArray);
                                showGoods(goodsData);

                                mTvPayTotalMoney.setText(orderPrice);
                            }

                        } else {
                            msg = JSON.parseObject(response).getString("msg");

                            // A non-zero errorCode shows a single-button dialog that neither the
                            // back key nor an outside touch can close. Its confirm button closes
                            // the dialog and also pops the page.
                            final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
                            AppCompatTextView title = dialog.findViewById(R.id.tv_hints_title);
                            title.setText(msg);


                            dialog.findViewById(R.id.tv_hints_cancel).setVisibility(View.GONE);
                            dialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                            dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    getParentDelegate().pop();

                                }
                            });

                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接异常,请检查网络状态");
                    }
                })
                .build()
                .post();
    }

    /**
     * Builds at most one list entity from the object. A null object still sets an adapter, only an
     * empty one.
     */
    private void showGoods(JSONObject goodsData) {
        final ArrayList<MultipleItemEntity> data = new ArrayList<>();
        if (goodsData != null) {
            int goodsId = goodsData.getInteger("id");
            int shopId = goodsData.getInteger("sid");
            int enable = goodsData.getInteger("status");
            String title = goodsData.getString("title");
            String price = goodsData.getString("cost_price");
            String prefPrice = goodsData.getString("activity_price");
            String imgUrl = goodsData.getString("img_url");
            // relative image paths are served from the image host
            if (!imgUrl.contains("http")) {
                // Any value that contains "http" anywhere is kept as it is. Otherwise the host
                // prefix goes in front, so "p/1.jpg" becomes the prefix followed by "p/1.jpg".
                imgUrl = "https://www.shop.example/images/" + imgUrl;
            }
            String bgImgUrl = goodsData.getString("thumb_url");

            String desc = goodsData.getString("intro");

            String num = goodsData.getString("num");


            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(66)
                    .setField(OrderFieldKeys.ID, goodsId)
                    .setField(OrderFieldKeys.SID, shopId)
                    .setField(OrderFieldKeys.STATUS, enable)
                    .setField(OrderFieldKeys.TITLE, title)
                    .setField(OrderFieldKeys.COST_PRICE, price)
                    .setField(OrderFieldKeys.ACTIVITY_PRICE, prefPrice)
                    .setField(OrderFieldKeys.IMG_URL, imgUrl)
                    .setField(OrderFieldKeys.THUMB_URL, bgImgUrl)
                    .setField(OrderFieldKeys.INTRO, desc)
                    .setField(OrderFieldKeys.NUM, num)
                    .build();

            data.add(entity);

        }

        final PurchaseConfirmationOrderAdapter adapter = new PurchaseConfirmationOrderAdapter(data);
        mRecyclerView.setAdapter(adapter);
        // Adds a 10dp spacer, converted to pixels, in the app background colour. Each successful
        // load adds another decoration.
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity, getResources().getColor(R.color.app_background), DensityUtils.dipToPx(activity, 10)));

    }

    /**
     * Every entry starts unselected, so payType stays -1 until the user taps one. The icon depends
     * on pay_id: 3 gets the app logo, 2 the WeChat icon, and anything else the Alipay icon. For
     * example, pay_ids 1, 2 and 3 give a list that shows only 1 and 3.
     */
    private void showPayTypes(JSONArray payArray) {
        final ArrayList<PaymentItem> data = new ArrayList<>();
        if (payArray != null) {
            int size = payArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject object = payArray.getJSONObject(i);
                int payId = object.getInteger("pay_id");
                String name = object.getString("name");
                double price = object.getDouble("price");

                int logoRes = 0;
                if (payId == 3) {
                    logoRes = R.mipmap.velvilin_logo;
                } else {
                    logoRes = payId == 2 ? R.mipmap.putforward_icon_wechat : R.mipmap.putforward_icon_alipay;
                }
                final PaymentItem item = new PaymentItem()
                        .setId(payId)
                        .setIcon(logoRes)
                        .setName(name)
                        .setItemType(24)
                        .setSelected(false);
                //微信支付不在此列出
                if (payId != 2) {
                    data.add(item);
                }



            }

        }

        final PaymentListAdapter adapter = new PaymentListAdapter(data);
        mPayRecyclerView.setAdapter(adapter);
        // A tap on a payment item then calls onPaymentSelected on this fragment.
        adapter.setOnPaymentSelectListener(this);


    }

    /**
     * Uses the same response handling as buyNow, except that data.stores is passed to showGoods
     * directly. The request goes to v1/order/orderByCart with the cart maps in "carts".
     */
    private void loadOrderByCart() {
        // Serializing and parsing back turns the list of maps into a fastjson JSONArray that can
        // be sent as the "carts" parameter.
        JSONArray cartsArray = JSONArray.parseArray(JSON.toJSONString(cartItems));
        ApiRequest.newBuilder()
                .url("v1/order/orderByCart")
                .param("token", token)
                .param("carts", cartsArray)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);

                        int errorCode = 0;
                        String msg = null;
                        JSONObject dataObject = null;
                        JSONObject addressObject = null;

                        errorCode = object.getInteger("errorCode");
                        if (errorCode == 0) {

                            dataObject = JSON.parseObject(response).getJSONObject("data");
                            if (dataObject != null) {

                                addressObject = dataObject.getJSONObject("address");

                                JSONArray payArray = dataObject.getJSONArray("pay");

                                goodsData = dataObject.getJSONObject("stores");
                                String orderPrice = dataObject.getString("order_price");
                                showPayTypes(payArray);
                                showGoods(goodsData);

                                mTvPayTotalMoney.setText(orderPrice);
                            }

                        } else {
                            msg = JSON.parseObject(response).getString("msg");

                            // The same blocking one-button dialog as in buyNow: confirming closes
                            // it and leaves the page.
                            final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
                            AppCompatTextView title = dialog.findViewById(R.id.tv_hints_title);
                            title.setText(msg);


                            dialog.findViewById(R.id.tv_hints_cancel).setVisibility(View.GONE);
                            dialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                            dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    getParentDelegate().pop();

                                }
                            });

                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接异常,请检查网络状态");
                    }
                })
                .build()
                .post();
    }


    private void initRecyclerView() {
        // Vertical list for the goods. showGoods supplies the adapter later.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void initPayRecyclerView() {
        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider size 2 is passed as it is, without the dp conversion that showGoods applies
        // to its spacing.
        mPayRecyclerView.addItemDecoration(
                BaseDecoration.create(activity, ContextCompat.getColor(getContext(), R.color.app_background), 2));
    }


    //支付方式
    private int payType = -1;
    private int payMode = -1;

    @Override
    public void onPaymentSelected(int payType, int payMode) {
        // A later choice overwrites the earlier one. It is read on each tap, so after an order has
        // been created, switching methods pays the same orderNo through the new channel.
        this.payType = payType;
        this.payMode = payMode;
    }

    @Override
    public void onAddressPicked(MultipleItemEntity item) {
        // The casts require the entity to hold Integer and String values under these keys.
        int uid = (int) item.getField(AddressField.UID);
        userName = (String) item.getField(AddressField.NAME);
        userTel = (String) item.getField(AddressField.TEL);
        int provinceId = (int) item.getField(AddressField.PROVINCE_ID);
        int cityId = (int) item.getField(AddressField.CITY_ID);
        int areaId = (int) item.getField(AddressField.AREA_ID);
        String provinceName = (String) item.getField(AddressField.PROVINCE_NAME);
        String cityName = (String) item.getField(AddressField.CITY_NAME);
        String areaName = (String) item.getField(AddressField.AREA_NAME);
        String address = (String) item.getField(AddressField.ADDRESS);
        int isDefault = (int) item.getField(AddressField.ISDEFAULT);

        // Hides the "no default address" row once any address has been picked.
        mNoDefaultAddressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess2() {
        // Alipay success gets the same handling as balance success: a toast, then this page is
        // swapped for the pay-success page with the orderNo.
        ToastUtil.showToast(activity, "支付成功!");
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        getParentDelegate().pop();
        getParentDelegate().start(PurchasePaySuccessDelegate.newInstance(bundle));
    }

    @Override
    public void onPending() {
        // Only shows a toast. The page stays, and the next tap pays the same order again.
        ToastUtil.showToast(activity, "支付中!");
    }

    @Override
    public void onFailure2() {
        ToastUtil.showToast(activity, "支付失败!");
        final OrderDelegate delegate = new OrderDelegate();
        final Bundle bundle = new Bundle();
        bundle.putInt("DELEGATE_TYPE", 21);
        getParentDelegate().pop();
        // The arguments only need to be set before start. The pop that runs first does not affect
        // the new delegate.
        delegate.setArguments(bundle);
        getParentDelegate().start(delegate);

    }

    @Override
    public void onCancel() {
        // Unlike the WeChat cancel path, no toast is shown. The page is simply replaced by
        // OrderDelegate with DELEGATE_TYPE 21.
        final OrderDelegate delegate = new OrderDelegate();
        final Bundle bundle = new Bundle();
        bundle.putInt("DELEGATE_TYPE", 21);
        getParentDelegate().pop();
        delegate.setArguments(bundle);
        getParentDelegate().start(delegate);
    }

    @Override
    public void onNetworkError() {
        // Only shows a toast. orderNo and submitting are left as they are, so a later tap retries
        // payment for the same order.
        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");

    }
}
