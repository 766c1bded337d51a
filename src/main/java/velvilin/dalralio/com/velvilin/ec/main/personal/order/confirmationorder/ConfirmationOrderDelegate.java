/*
 * Drives an order-confirmation screen from loading through checkout and payment. initView reads
 * the arguments and loads a preview with one of two requests: a buy-now GET or a cart POST. The
 * preview response fills the address, the payment choices, the store list and the total, and keeps
 * the raw store array. On confirm, the screen turns that array into an order, creates it with
 * createOrder, and then pays it. Payment goes through the password dialog or payOrder directly,
 * and the result goes to a payment launcher, a WeChat listener or the balance callback. State is
 * shared through fields: addressId, payType, dispatchType, orderNo and submitting together decide
 * what each confirm click does.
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
import velvilin.dalralio.com.velvilin.ec.main.personal.order.PaySuccessDelegate;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Screen fragment that receives three kinds of callbacks. PayCallback gets the launcher result for
 * payType 1, AddressPickListener gets the address chosen on the address screen, and
 * OnPaymentSelectListener gets the payment row chosen in the pay list.
 */
@SuppressWarnings({"deprecation", "FieldCanBeLocal"})
public class ConfirmationOrderDelegate extends StatusBarFragment implements PayCallback, AddressDelegate.AddressPickListener, PaymentListAdapter.OnPaymentSelectListener {

    // Session token read in initView and sent with every request this screen makes, so initView
    // must run before any request.
    private String token;
    private static final String TAG = ConfirmationOrderDelegate.class.getSimpleName();
    // One map per cart line, with keys id (cart id) and total, built in initView for the cart
    // path. createOrderByCart serializes it into the carts parameter.
    private List<WeakHashMap<String, Object>> cartItems = new ArrayList<>();
    // addressId of -1 means no address is chosen, and the confirm click refuses to submit.
    // dispatchType starts from the first dispatch type of the stores in showStoreList, and the
    // DISPATCH_TYPE callback can overwrite it later.
    private int addressId = -1, dispatchType;
    // Request body for createOrder, kept as a field. Keys put on an earlier submit stay in the map
    // and are overwritten on the next submit.
    private WeakHashMap<String, Object> orderParams = new WeakHashMap<>();
    // Per-store order entries that buildOrderList appends to. They are serialized into the stores
    // parameter of the create-order request.
    List<WeakHashMap<String, Object>> orderList = new ArrayList<>();
    @BindView(R2.id.iv_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.pay_recycler_view)
    RecyclerView mPayRecyclerView = null;
    @BindView(R2.id.tv_pay_total_money)
    AppCompatTextView mTvPayTotalMoney = null;
    @BindView(R2.id.tv_name)
    AppCompatTextView mTvName = null;
    @BindView(R2.id.tv_phone)
    AppCompatTextView mTvPhone = null;
    @BindView(R2.id.tv_address)
    AppCompatTextView mTvAddress = null;
    @BindView(R2.id.iv_select_other_address_image)
    AppCompatImageView mIvSelectOtherAddressImage = null;
    // Set to true on the first accepted confirm click and reset only when order creation fails. It
    // stays true after success, so later clicks skip creation and go straight to paying the stored
    // orderNo.
    private boolean submitting = false;
    @BindView(R2.id.rl_default_address_layout)
    RelativeLayout mRlDefaultAddressLayout = null;
    @BindView(R2.id.no_default_address_layout)
    RelativeLayout mNoDefaultAddressLayout = null;
    @BindView(R2.id.rl_self_lifing_layout)
    RelativeLayout rlSelfLifingLayout = null;
    @BindView(R2.id.tv_pick_up_goods_name)
    AppCompatTextView mTvPickUpGoodsName = null;
    @BindView(R2.id.tv_pick_up_goods_phone)
    AppCompatTextView mTvPickUpGoodsPhone = null;

    // Leaves the screen by popping it from the host activity's fragment stack.
    @OnClick(R2.id.iv_back)
    void onBackClick() {
        getProxyActivity().pop();
    }

    // Checks run in a fixed order: address, then payment type, then whether an order was already
    // submitted. For example, with addressId 12, payType 3 and submitting false, the click builds
    // and creates the order. With submitting true and orderNo set, it only re-runs payment.
    @OnClick(R2.id.btn_confirmation_pay)
    void onConfirmationPayClick() {
        if (addressId == -1) {
            ToastUtil.showToast(activity, "请选择收货地址!");
        } else if (payType == -1) {
            ToastUtil.showToast(activity, "请选择支付方式!");
        } else if (!submitting) {
            submitting = true;
            // buildOrderList appends to orderList, so the list is cleared before each build.
            orderList.clear();
            buildOrderList();
            // Converting to a JSON string and parsing it back turns the list of maps into a
            // fastjson JSONArray for the request.
            com.alibaba.fastjson.JSONArray stores = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(orderList));
            Map<String, Object> params = new HashMap<>();
            params.put("name", receiverName);
            params.put("mobile", receiverPhone);
            // The receiver name and phone come from showAddress or onAddressPicked, and are
            // wrapped as a contacts object the same way.
            JSONObject contacts = JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(params));
            // The contacts object is added only when dispatchType is not 1. For dispatchType 1 the
            // request carries just the address id and the stores.
            if (dispatchType != 1) {
                orderParams.put("contacts", contacts);
            }
            orderParams.put("address_id", addressId);
            orderParams.put("stores", stores);
            orderParams.put("token", token);
            createOrder(orderParams);
        } else if (orderNo != null) {
            if (payType == 3) {
                showPasswordDialog();
            } else {
                payOrder();
            }
        }
    }

    // Posts the assembled order. On errorCode 0 it stores order_no and starts payment the same way
    // the confirm click does. Every failure path resets submitting so the user can submit again.
    private void createOrder(WeakHashMap<String, Object> orderParams) {
        ApiRequest.newBuilder()
                .url("v1/order/createOrder")
                .params(orderParams)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response string is parsed again for each field it reads. errorCode
                        // is unboxed into an int before it is compared with 0.
                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                        if (errorCode == 0) {
                            JSONObject data = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
                            if (data != null) {
                                // Kept in a field because payOrder, the password dialog's
                                // navigation and the pay-result handlers all read orderNo.
                                orderNo = data.getString("order_no");
                                if (payType == 3) {
                                    showPasswordDialog();
                                } else {
                                    payOrder();
                                }
                            }
                            // Only cart-based orders fire REMOVE_SHOP_CART_ITEM, and the buy-now
                            // path (orderType 1) skips it. The callback fires on any errorCode 0,
                            // even when data is null, and only if something has registered for it.
                            if (orderType != 1) {
                                EventCallback removeShopCartItem = CallbackRegistry.getInstance().getCallback(CallbackType.REMOVE_SHOP_CART_ITEM);
                                if (removeShopCartItem != null) {
                                    removeShopCartItem.executeCallback(true);
                                }
                            }
                        } else {
                            // Server rejection: submitting goes back to false so the next click
                            // rebuilds and resubmits the order.
                            submitting = false;
                            ToastUtil.showToast(activity, msg);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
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

    @SuppressWarnings("ConstantConditions")
    private void showPasswordDialog() {
        AlertDialog passwordDialog = DialogUtils.showFullWidthDialog(activity, R.layout.dialog_password, Gravity.BOTTOM);
        passwordDialog.setCancelable(false);
        PasswordView view = passwordDialog.findViewById(R.id.view_password);
        // Closing the password pad does not return silently. It dismisses the pad and shows a
        // two-button confirmation dialog first.
        view.getCloseImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
                AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
                AppCompatTextView title = dialog.findViewById(R.id.tv_hints_title);
                View content = dialog.findViewById(R.id.tv_hints_content);
                title.setText("机会难得，请三思而行～");
                content.setVisibility(View.GONE);
                final AppCompatTextView cancel = dialog.findViewById(R.id.tv_hints_cancel);
                AppCompatTextView confirm = dialog.findViewById(R.id.tv_hints_confirm);
                cancel.setText("去意已决");
                confirm.setTextColor(Color.parseColor("#FD7C6B"));
                confirm.setText("我再想想");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing to leave replaces this screen with the order details of the
                        // created order. Popping first keeps this screen off the back stack.
                        dialog.dismiss();
                        Bundle orderDetailsBundle = new Bundle();
                        orderDetailsBundle.putString("orderNo", orderNo);
                        OrderDetailsDelegate orderDetailsDelegate = OrderDetailsDelegate.newInstance(orderDetailsBundle);
                        getProxyActivity().pop();
                        getProxyActivity().start(orderDetailsDelegate);
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing to stay reopens a fresh password dialog through a recursive
                        // call.
                        dialog.dismiss();
                        showPasswordDialog();
                    }
                });
            }
        });
        // Opens the password-reset screen on top of this one and closes the pad. The order stays
        // unpaid until the user returns and confirms again.
        view.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProxyActivity().start(new ForgetPasswordDelegate());
                passwordDialog.dismiss();
            }
        });
        // GridPasswordView reports changes through its methods a and b. Only a is handled here,
        // and it checks the full entered password on every change.
        view.getPswView().setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void a(String psw) {
                // Payment starts only at exactly six characters. For example, after the sixth
                // digit, getPassword().length() is 6, so the pad closes and payOrder runs once.
                if (view.getPassword().length() == 6) {
                    passwordDialog.dismiss();
                    // payParams is a field, so the password stays in it for later payOrder calls
                    // from this screen, such as a retry click.
                    payParams.put("pay_password", view.getPassword());
                    payOrder();
                }
            }

            @Override
            public void b(String psw) {

            }
        });
    }

    // Adds token, pay_type and order_no to payParams on every call, so each call uses the current
    // payType and orderNo. The response data is then routed by payType.
    private void payOrder() {
        payParams.put("token", token);
        payParams.put("pay_type", payType);
        payParams.put("order_no", orderNo);
        ApiRequest.newBuilder()
                .url("v1/order/payOrder")
                .params(payParams)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.logDebug(TAG, "goToPay:" + response);
                        JSONObject payResponse = com.alibaba.fastjson.JSON.parseObject(response);
                        // The whole body is skipped when the response does not parse to an object,
                        // and no message is shown in that case.
                        if (payResponse != null) {
                            int errorCode = payResponse.getInteger("errorCode");
                            String msg = payResponse.getString("msg");
                            if (errorCode == 0) {
                                // The server's payment payload is passed unchanged to the launcher
                                // chosen by payType.
                                String data = payResponse.getString("data");
                                // For payType 1, startAlipay is used with this fragment as the
                                // PayCallback. The outcome arrives later in onSuccess2, onPending,
                                // onFailure2, onCancel or onNetworkError.
                                if (payType == 1) {
                                    PayLauncher.create(ConfirmationOrderDelegate.this).setCallback(ConfirmationOrderDelegate.this).startAlipay(data);
                                } else if (payType == 2) {
                                    // For payType 2, the outcome comes through the listener stored
                                    // on the WXApiManager singleton rather than through this
                                    // class's PayCallback methods.
                                    PayLauncher.startWeChatPay(data);
                                    WXApiManager.getInstance().setPayCallback(new WeChatPayListener() {
                                        @Override
                                        public void onPaySuccess() {
                                            ToastUtil.showToast(activity, "支付成功!");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderNo", orderNo);
                                            getProxyActivity().pop();
                                            getProxyActivity().start(PaySuccessDelegate.newInstance(bundle));
                                        }

                                        @Override
                                        public void onPayCancel() {
                                            ToastUtil.showToast(activity, "支付取消!");
                                            // Cancel and failure both replace this screen with an
                                            // OrderDelegate that receives DELEGATE_TYPE 21, the
                                            // same target used by onFailure2 and onCancel.
                                            OrderDelegate paySuccessDelegate = new OrderDelegate();
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("DELEGATE_TYPE", 21);
                                            paySuccessDelegate.setArguments(bundle);
                                            getProxyActivity().pop();
                                            getProxyActivity().start(paySuccessDelegate);
                                        }

                                        @Override
                                        public void onPayFailure() {
                                            ToastUtil.showToast(activity, "支付失败!");
                                            OrderDelegate paySuccessDelegate = new OrderDelegate();
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("DELEGATE_TYPE", 21);
                                            paySuccessDelegate.setArguments(bundle);
                                            getProxyActivity().pop();
                                            getProxyActivity().start(paySuccessDelegate);
                                        }
                                    });
                                } else {
                                    // Any other payType, including 3 after the password path, is
                                    // treated as already settled by the server. The BALANCE
                                    // callback is told to refresh, if one is registered, and then
                                    // the success screen replaces this one.
                                    EventCallback balance = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                                    if (balance != null) {
                                        balance.executeCallback(true);
                                    }
                                    ToastUtil.showToast(activity, "支付成功!");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderNo", orderNo);
                                    getProxyActivity().pop();
                                    getProxyActivity().start(PaySuccessDelegate.newInstance(bundle));
                                }
                            } else {
                                // A non-zero errorCode is handled by showErrorDialog, which picks
                                // its buttons by code.
                                showErrorDialog(errorCode, msg);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Payment errors leave submitting true and orderNo set, so the next
                        // confirm click retries payOrder instead of creating a new order.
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

    // Shows a non-cancelable hint dialog titled with the server message. Four known error codes
    // get their own buttons, and any other code gets two buttons that only close the dialog.
    private void showErrorDialog(int errorCode, String msg) {
        final AlertDialog hintDialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
        AppCompatTextView title = hintDialog.findViewById(R.id.tv_hints_title);
        View content = hintDialog.findViewById(R.id.tv_hints_content);
        content.setVisibility(View.GONE);
        AppCompatTextView cancel = hintDialog.findViewById(R.id.tv_hints_cancel);
        View lineView = hintDialog.findViewById(R.id.view_line);
        AppCompatTextView confirm = hintDialog.findViewById(R.id.tv_hints_confirm);
        hintDialog.setCancelable(false);
        title.setText(msg);
        // Code 20423 keeps both buttons. One reopens the password dialog to retry, and the other
        // opens the password-reset screen.
        if (errorCode == 20423) {
            cancel.setText("重试");
            confirm.setText("忘记密码");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                    showPasswordDialog();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                    getProxyActivity().start(new ForgetPasswordDelegate());
                }
            });
        } else if (errorCode == 20425) {
            // Code 20425 hides the left button and the divider, leaving one confirm button that
            // only closes the dialog.
            cancel.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            confirm.setText(R.string.confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                }
            });
        } else if (errorCode == 20422) {
            // Code 20422 shows one button that opens ForgetPasswordDelegate with a title argument,
            // unlike the 20423 and 20424 cases, which open it without arguments.
            cancel.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            confirm.setText("去设置");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "设置支付密码");
                    ForgetPasswordDelegate forgetPasswordDelegate = new ForgetPasswordDelegate();
                    forgetPasswordDelegate.setArguments(bundle);
                    getProxyActivity().start(forgetPasswordDelegate);
                }
            });
        } else if (errorCode == 20424) {
            // Code 20424 shows one button that opens the password-reset screen.
            cancel.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            confirm.setText("忘记密码");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                    getProxyActivity().start(new ForgetPasswordDelegate());
                }
            });
        } else {
            // Unlisted codes keep the layout's default button texts, and both buttons only
            // dismiss.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                }
            });
        }
    }

    // Opens the address list with this fragment as its listener. The chosen address comes back
    // through onAddressPicked.
    @OnClick(R2.id.rl_default_address_layout)
    void onSelectAddressLayoutClick() {
        AddressDelegate addressDelegate = new AddressDelegate();
        addressDelegate.setPermissionCallback(this);
        getProxyActivity().start(addressDelegate);
    }

    // The empty-address placeholder opens the same address list, so a user without a default
    // address can still pick one.
    @OnClick(R2.id.no_default_address_layout)
    void onNoDefaultAddressClick() {
        AddressDelegate addressDelegate = new AddressDelegate();
        addressDelegate.setPermissionCallback(this);
        getProxyActivity().start(addressDelegate);
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_confirmation_order;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        token = PersonalInfo.getInstance().getToken();
        // Registered on load, so a dispatch choice made before paying reaches the order.
        CallbackRegistry.getInstance().register(CallbackType.DISPATCH_TYPE, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                // The event argument is cast to int, so whoever fires DISPATCH_TYPE must pass an
                // Integer.
                dispatchType = (int) args;
            }
        });
        mIvBack.setVisibility(View.VISIBLE);
        mIvSelectOtherAddressImage.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.confirmation_order));
        payParams = new WeakHashMap<>();
        // orderType 1 selects the buy-now path, which reads id, sid, option_id and total from the
        // arguments. Any other value reads the cart entities under "order".
        orderType = getArguments().getInt("type");
        if (orderType == 1) {
            int id = getArguments().getInt("id");
            int sId = getArguments().getInt("sid");
            int optionId = getArguments().getInt("option_id");
            int total = getArguments().getInt("total");
            createBuyNowOrder(id, sId, optionId, total);
        } else {
            ArrayList<MultipleItemEntity> orderEntities = getArguments().getParcelableArrayList("order");
            Integer totalInt;
            for (int i = 0, size = orderEntities.size(); i < size; i++) {
                WeakHashMap<String, Object> items = new WeakHashMap<>();
                double price = (double) orderEntities.get(i).getField(CartFieldKeys.GOODS_PRICE);
                // TOTAL is read as an Integer and unboxed. Each cart line is reduced to its cart
                // id and quantity, for example {id: 5, total: 2}.
                totalInt = orderEntities.get(i).getField(CartFieldKeys.TOTAL);
                int total = totalInt;
                int cartId = orderEntities.get(i).getField(CartFieldKeys.CART_ID);
                items.put("id", cartId);
                items.put("total", total);
                cartItems.add(items);
            }
            // Runs after the loop so the request carries every cart line.
            createOrderByCart();
        }
        // Layout managers are set here. The adapters are set later by showStoreList and
        // showPayTypes when a preview response arrives.
        initRecyclerView();
        initPayRecyclerView();
        // Lets another screen close this one. The fragment pops only when the event argument is
        // true.
        CallbackRegistry.getInstance().register(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                boolean needPop = (boolean) args;
                if (needPop) {
                    getProxyActivity().pop();
                }
            }
        });
    }

    // Loads the preview for a single product through a GET. It handles the response the same way
    // as createOrderByCart and keeps the stores array for buildOrderList.
    private void createBuyNowOrder(int id, int sId, int optionId, int total) {
        ApiRequest.newBuilder()
                .url("v1/order/buyNow")
                .param("token", token)
                .param("id", id)
                .param("sid", sId)
                .param("option_id", optionId)
                .param("total", total)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            JSONObject data = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
                            if (data != null) {
                                JSONObject address = data.getJSONObject("address");
                                com.alibaba.fastjson.JSONArray pay = data.getJSONArray("pay");
                                // Kept in a field because buildOrderList reads it at submit time,
                                // not the adapter data.
                                storeArray = data.getJSONArray("stores");
                                String orderPrice = data.getString("order_price");
                                // showAddress sets addressId, receiverName and receiverPhone,
                                // which the confirm click needs.
                                showAddress(address);
                                showPayTypes(pay);
                                showStoreList(storeArray);
                                mTvPayTotalMoney.setText(orderPrice);
                            }
                        } else {
                            // A rejected preview shows a single-button dialog that cannot be
                            // dismissed. Its button leaves this screen, since there is nothing to
                            // confirm.
                            String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                            final AlertDialog hintDialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
                            AppCompatTextView title = hintDialog.findViewById(R.id.tv_hints_title);
                            title.setText(msg);
                            hintDialog.findViewById(R.id.tv_hints_cancel).setVisibility(View.GONE);
                            hintDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                            hintDialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hintDialog.dismiss();
                                    getProxyActivity().pop();
                                }
                            });
                            hintDialog.setCanceledOnTouchOutside(false);
                            hintDialog.setCancelable(false);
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
                .get();
    }

    // storeArray links the preview response to order building. receiverName and receiverPhone
    // become the contacts object sent on submit.
    private com.alibaba.fastjson.JSONArray storeArray;
    private int orderType;
    private String receiverName, receiverPhone;

    // Builds one adapter row of type 66 for each store, holding the store's id, name, dispatch
    // types and goods. It also sets dispatchType along the way.
    private void showStoreList(com.alibaba.fastjson.JSONArray array) {
        ArrayList<MultipleItemEntity> multipleItemEntities = new ArrayList<>();
        if (array != null) {
            for (int i = 0, size = array.size(); i < size; i++) {
                WeakHashMap<String, Object> items = new WeakHashMap<>();
                JSONObject store = array.getJSONObject(i);
                int storeId = store.getInteger("id");
                String storeName = store.getString("store_name");
                com.alibaba.fastjson.JSONArray dispatchTypes = store.getJSONArray("dispatch_type");
                com.alibaba.fastjson.JSONArray goods = store.getJSONArray("goods");
                multipleItemEntities.add(
                        MultipleItemEntity.builder()
                                .setItemType(66)
                                .setField(ConfirmationOrderField.STORE_ID, storeId)
                                .setField(ConfirmationOrderField.STORE_NAME, storeName)
                                .setField(ConfirmationOrderField.DISPATCH_TYPE, dispatchTypes)
                                .setField(ConfirmationOrderField.GOODS, goods)
                                .build()
                );
                if (dispatchTypes != null && dispatchTypes.size() > 0) {
                    // Each store with dispatch types overwrites dispatchType with its first
                    // entry's id, so the last such store wins. For example, stores with ids [2,1]
                    // and then [1] leave dispatchType at 1.
                    dispatchType = dispatchTypes.getJSONObject(0).getInteger("id");
                }
            }
        }

        ConfirmationOrderAdapter adapter = new ConfirmationOrderAdapter(multipleItemEntities);
        mRecyclerView.setAdapter(adapter);
        // Stores are separated by a 10dp gap in the app background color.
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity, getResources().getColor(R.color.app_background), DensityUtils.dipToPx(activity, 10)));
    }

    // Converts the preview stores into the order payload. Each store becomes a map with sid, an
    // empty remark, dispatch_type and a goods list. Each goods entry carries goods_id, option_id,
    // total and cart_id.
    private void buildOrderList() {
        if (storeArray != null) {
            for (int i = 0, len = storeArray.size(); i < len; i++) {
                WeakHashMap<String, Object> items = new WeakHashMap<>();
                List<WeakHashMap<String, Object>> goodsList = new ArrayList<>();
                JSONObject store = storeArray.getJSONObject(i);
                com.alibaba.fastjson.JSONArray goods = store.getJSONArray("goods");
                int storeId = store.getInteger("id");
                if (goods != null) {
                    for (int j = 0, size = goods.size(); j < size; j++) {
                        JSONObject goodsObject = goods.getJSONObject(j);
                        int goodsId = goodsObject.getInteger("id");
                        int optionId = goodsObject.getInteger("option_id");
                        int total = goodsObject.getInteger("total");
                        // cart_id is read as a string. The other goods fields are unboxed from
                        // Integer into int.
                        String cartId = goodsObject.getString("cart_id");
                        WeakHashMap<String, Object> goodsItems = new WeakHashMap<>();
                        goodsItems.put("goods_id", goodsId);
                        goodsItems.put("option_id", optionId);
                        goodsItems.put("total", total);
                        goodsItems.put("cart_id", cartId);
                        goodsList.add(goodsItems);
                    }
                }
                // Every store in one order gets the dispatchType current at build time.
                items.put("sid", storeId);
                items.put("remark", "");
                items.put("dispatch_type", dispatchType);
                items.put("goods", goodsList);
                orderList.add(items);
            }
        }
    }

    // Turns the preview's pay entries into payment rows. The icon comes from pay_id: 3 gets the
    // app logo, 2 gets the WeChat icon, and anything else gets the Alipay icon. Every row starts
    // unselected, so payType stays -1 until the user taps one.
    private void showPayTypes(com.alibaba.fastjson.JSONArray array) {
        ArrayList<PaymentItem> paymentItems = new ArrayList<>();
        if (array != null) {
            for (int i = 0, size = array.size(); i < size; i++) {
                JSONObject item = array.getJSONObject(i);
                int payId = item.getInteger("pay_id");
                String name = item.getString("name");
                double price = item.getDouble("price");
                int res;
                if (payId == 3) {
                    res = R.mipmap.velvilin_logo;
                } else if (payId == 2) {
                    res = R.mipmap.putforward_icon_wechat;
                } else {
                    res = R.mipmap.putforward_icon_alipay;
                }
                PaymentItem paymentItem = new PaymentItem()
                        .setId(payId)
                        .setIcon(res)
                        .setName(name)
                        .setItemType(24)
                        .setSelected(false);
                //不显示微信支付
                if (payId != 2) {
                    paymentItems.add(paymentItem);
                }
            }
        }
        // This fragment listens for selection, which is how onPaymentSelected sets payType.
        PaymentListAdapter adapter = new PaymentListAdapter(paymentItems);
        mPayRecyclerView.setAdapter(adapter);
        adapter.setOnPaymentSelectListener(this);
    }

    // A null or empty address leaves addressId at -1 and shows the placeholder layout, so
    // confirming is blocked until an address is picked.
    private void showAddress(JSONObject address) {
        if (address != null && address.size() > 0) {
            receiverName = address.getString("realname");
            receiverPhone = address.getString("mobile");
            String provinceName = address.getString("province_name");
            String cityName = address.getString("city_name");
            String areaName = address.getString("area_name");
            String specificAddress = address.getString("address");
            int isDefault = address.getInteger("is_default");
            int provinceId = address.getInteger("province");
            int cityId = address.getInteger("city");
            int areaId = address.getInteger("area");
            // This sets the id the confirm click checks and that createOrder sends as address_id.
            addressId = address.getInteger("id");
            int uid = address.getInteger("uid");
            // The shown text puts a label before each value, and the address joins province, city,
            // area and detail without separators.
            mTvName.setText("收货人：" + receiverName);
            mTvPhone.setText("联系电话：" + receiverPhone);
            mTvAddress.setText("收货地址：" + provinceName + cityName + areaName + specificAddress);
        } else {
            mRlDefaultAddressLayout.setVisibility(View.GONE);
            mNoDefaultAddressLayout.setVisibility(View.VISIBLE);
        }
    }

    // Serializes the cart lines and posts them for a preview. For example, cartItems
    // [{id:5,total:2}] becomes carts [{"id":5,"total":2}]. Success and failure are handled the
    // same way as in createBuyNowOrder.
    private void createOrderByCart() {
        com.alibaba.fastjson.JSONArray carts = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(cartItems));
        ApiRequest.newBuilder()
                .url("v1/order/orderByCart")
                .param("token", token)
                .param("carts", carts)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        if (errorCode == 0) {
                            JSONObject data = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
                            if (data != null) {
                                JSONObject address = data.getJSONObject("address");
                                com.alibaba.fastjson.JSONArray pay = data.getJSONArray("pay");
                                storeArray = data.getJSONArray("stores");
                                String orderPrice = data.getString("order_price");
                                showAddress(address);
                                showPayTypes(pay);
                                showStoreList(storeArray);
                                mTvPayTotalMoney.setText(orderPrice);
                            }
                        } else {
                            String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                            final AlertDialog hintDialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
                            AppCompatTextView title = hintDialog.findViewById(R.id.tv_hints_title);
                            title.setText(msg);
                            hintDialog.findViewById(R.id.tv_hints_cancel).setVisibility(View.GONE);
                            hintDialog.findViewById(R.id.view_line).setVisibility(View.GONE);
                            hintDialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hintDialog.dismiss();
                                    getProxyActivity().pop();
                                }
                            });
                            // The dialog ignores outside touches and the back key, so its button
                            // is the only way out.
                            hintDialog.setCanceledOnTouchOutside(false);
                            hintDialog.setCancelable(false);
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

    @SuppressWarnings("ConstantConditions")
    private void initRecyclerView() {
        // Vertical list for the store rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @SuppressWarnings("ConstantConditions")
    private void initPayRecyclerView() {
        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The payment list uses the same background color for its dividers as the store list.
        mPayRecyclerView.addItemDecoration(BaseDecoration.create(activity, ContextCompat.getColor(getContext(), R.color.app_background), 2));
    }

    @Override
    public void onPaymentSelected(int payType, int payTypeDetail) {
        this.payType = payType;
        this.payTypeDetail = payTypeDetail;
    }

    // Both start at -1, meaning not chosen. orderNo stays null until createOrder succeeds.
    // payParams is created in initView.
    private int payType = -1, payTypeDetail = -1;
    private String orderNo;
    private WeakHashMap<String, Object> payParams;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onAddressPicked(MultipleItemEntity item) {
        addressId = item.getField(AddressField.ID);
        int uid = item.getField(AddressField.UID);
        receiverName = item.getField(AddressField.NAME);
        receiverPhone = item.getField(AddressField.TEL);
        int provinceId = item.getField(AddressField.PROVINCE_ID);
        int cityId = item.getField(AddressField.CITY_ID);
        int areaId = item.getField(AddressField.AREA_ID);
        String provinceName = item.getField(AddressField.PROVINCE_NAME);
        String cityName = item.getField(AddressField.CITY_NAME);
        String areaName = item.getField(AddressField.AREA_NAME);
        String specificAddress = item.getField(AddressField.ADDRESS);
        int isDefault = item.getField(AddressField.ISDEFAULT);
        // The name and phone are shown without the labels that showAddress adds.
        mTvName.setText(receiverName);
        mTvPhone.setText(receiverPhone);
        mTvAddress.setText("收货地址:" + provinceName + cityName + areaName + specificAddress);
        mRlDefaultAddressLayout.setVisibility(View.VISIBLE);
        mNoDefaultAddressLayout.setVisibility(View.GONE);
    }


    @Override
    public void onSuccess2() {
        ToastUtil.showToast(activity, "支付成功!");
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        getProxyActivity().pop();
        getProxyActivity().start(PaySuccessDelegate.newInstance(bundle));
    }

    @Override
    public void onPending() {
        ToastUtil.showToast(activity, "支付中!");
    }

    @Override
    public void onFailure2() {
        ToastUtil.showToast(activity, "支付失败!");
        OrderDelegate paySuccessDelegate = new OrderDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("DELEGATE_TYPE", 21);
        getProxyActivity().pop();
        paySuccessDelegate.setArguments(bundle);
        getProxyActivity().start(paySuccessDelegate);
    }

    @Override
    public void onCancel() {
        OrderDelegate paySuccessDelegate = new OrderDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("DELEGATE_TYPE", 21);
        getProxyActivity().pop();
        paySuccessDelegate.setArguments(bundle);
        getProxyActivity().start(paySuccessDelegate);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
    }
}
