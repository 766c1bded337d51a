/*
 * Runs the order-review screen: it lists an order's goods for per-item reviews, collects two
 * order-wide star ratings and an anonymous flag, and posts all of it to v1/order/commentCreate.
 * initView reads the token, the order number and the goods array and fills the adapter; the
 * adapter reports per-goods reviews through onSubmit, which stores them as evaluationsJson.
 * Release checks both ratings, runs any SEND_GOODS_EVALUATE callback and asks for confirmation
 * before submitEvaluation sends the stored fields. Back, by title button or system key, goes
 * through a confirm dialog before the fragment is popped. Every method first asks PatchProxy
 * whether to skip its body.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.evaluate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.OrderFields;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.OrderItemFields;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.details.OrderDetailsFields;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.image.ViewUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.widget.StarRatingBar;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEvaluateDelegate extends StatusBarFragment implements OrderEvaluateAdapter.EvaluateSubmitListener {

    /**
     * Static redirect that PatchProxy consults for this class's methods; each anonymous listener
     * below has its own.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 是否匿名评价的标记
     */
    private boolean anonymous = false;
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    /**
     * Request form of the anonymous flag: 1 while anonymous is true, 0 otherwise; the toggle
     * always changes both together.
     */
    private int anonymousValue = 0;
    @BindView(R2.id.rv_order_evaluate_recycler_view)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.logistics_service_star)
    StarRatingBar mLogisticsStar = null;
    @BindView(R2.id.service_attitude_star)
    StarRatingBar mServiceStar = null;
    @BindView(R2.id.tv_anonymous_evaluation)
    AppCompatTextView mAnonymousEvaluation = null;

    ///////////////////////////////////////////////////////////////////////////
    // 适配器
    ///////////////////////////////////////////////////////////////////////////
    private OrderEvaluateAdapter adapter;

    ///////////////////////////////////////////////////////////////////////////
    // 评论相关的成员变量
    ///////////////////////////////////////////////////////////////////////////
    private JSONArray goodsList;
    /**
     * Stays null until onSubmit runs; submitEvaluation sends whatever it holds at that moment as
     * the goods parameter.
     */
    private JSONArray evaluationsJson;
    /**
     * Scratch list rebuilt on every onSubmit call and then serialised into evaluationsJson.
     */
    private List<Map<String, Object>> evaluations = new ArrayList<>();

    /**
     * Set in initView from PersonalInfo and sent as the token parameter.
     */
    private String token;
    /**
     * Read in initView from the fragment arguments and sent as order_no.
     */
    private String orderNo;

    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        // A supported PatchProxy result means the redirected code has already run, so the body is
        // skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3104, new Class[0], void.class).isSupported) {
            return;
        }
        // The title back button and the system back key both lead to the same cancel dialog.
        showCancelDialog();
    }

    /**
     * 匿名评价
     */
    @OnClick(R2.id.tv_anonymous_evaluation)
    void onAnonymousEvaluationClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3105, new Class[0], void.class).isSupported) {
            return;
        }
        // Each tap flips the state: first tap sets anonymous true, value 1 and the pink icon; the
        // next tap restores false, 0 and the gray icon.
        if (!anonymous) {
            anonymous = true;
            anonymousValue = 1;
            ViewUtils.setLeftDrawable(getContext(), mAnonymousEvaluation, R.mipmap.setup_address_icon_pink, 0);
        } else {
            anonymousValue = 0;
            anonymous = false;
            ViewUtils.setLeftDrawable(getContext(), mAnonymousEvaluation, R.mipmap.setup_address_icon_gray, 0);
        }

    }

    /**
     * 发布
     */
    @OnClick(R2.id.btn_release)
    void onReleaseClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3106, new Class[0], void.class).isSupported) {
            return;
        }
        // Both bars must be above zero to continue. If both are zero only the logistics toast
        // shows because that branch is tested first; logistics 3 with service 0 gives the service
        // toast.
        if (mLogisticsStar.getStarMark() > 0 && mServiceStar.getStarMark() > 0) {
            showConfirmPublish();
        } else {
            if (mLogisticsStar.getStarMark() == 0) {
                ToastUtil.showToast(activity, "请对物流服务进行评价");
            } else if (mServiceStar.getStarMark() == 0) {
                ToastUtil.showToast(activity, "请对服务态度进行评价");
            }
        }
    }

    /**
     * 通知发布评价事件,再弹出确认发布的对话框
     */
    private void showConfirmPublish() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3107, new Class[0], void.class).isSupported) {
            return;
        }
        // No callback may be registered for this type, hence the null check; when one is, it runs
        // with true before the dialog is built.
        EventCallback eventCallback = CallbackRegistry.getInstance().getCallback(CallbackType.SEND_GOODS_EVALUATE);
        if (eventCallback != null) {
            eventCallback.executeCallback(true);
        }
        // The cancel button has no listener and only closes the dialog; only the confirm button
        // reaches submitEvaluation.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定是否发布?");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, which}, this, quickRedirect, false, 3115,
                        new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
                    return;
                }
                submitEvaluation();
            }
        });
        builder.show();
    }

    /**
     * 订单提交逻辑
     */
    private void submitEvaluation() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3108, new Class[0], void.class).isSupported) {
            return;
        }

        // Both star marks are read again at send time rather than kept from onReleaseClick, and
        // goods carries evaluationsJson as last set by onSubmit.
        ApiRequest.newBuilder()
                .url("v1/order/commentCreate")
                .context(activity)
                .params("token", token)//用户登录的token
                .params("order_no", orderNo)//订单号
                .params("anonymous", anonymousValue)//是否是匿名评价 1=是 0=不是
                .params("express_star", mLogisticsStar.getStarMark())//物流评价星等
                .params("service_star", mServiceStar.getStarMark())//服务评价星等
                .params("goods", evaluationsJson)//商品评论数组
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 3118,
                                new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        LogUtil.logDebug("OrderEvaluateDelegate", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A null parse result ends the callback silently, with no toast and no
                        // page change.
                        if (jsonObject != null) {
                            int errorCode = jsonObject.getInteger("errorCode");
                            String msg = jsonObject.getString("msg");
                            // errorCode 0 is success: show a toast and pop this fragment; any
                            // other code shows the server's msg text instead.
                            if (errorCode == 0) {
                                ToastUtil.showToast(activity, "评价成功!");
                                getSupportDelegate().pop();
                            } else {
                                ToastUtil.showToast(activity, msg);
                            }
                        }

                    }
                })
                .error(new ErrorCallback() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{code, msg}, this, quickRedirect, false, 3117,
                                new Class[]{int.class, String.class}, void.class).isSupported) {
                            return;
                        }
                        // Server-side error path; the code and message passed in are not shown,
                        // only a fixed busy notice.
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3116,
                                new Class[0], void.class).isSupported) {
                            return;
                        }
                        // Failure path when no response arrives; shows a fixed network-state
                        // notice.
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    @Override
    public boolean onBackPressedSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3109, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning true consumes the back press, so the fragment stays until the user confirms
        // leaving in the dialog.
        showCancelDialog();
        return true;
    }

    /**
     * 确认是否取消发布,取消则关闭当前页面
     */
    private void showCancelDialog() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3110, new Class[0], void.class).isSupported) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确认取消发布吗?");
        // The negative button is the one that leaves: it pops without submitting, while the
        // positive continue button has no listener and only closes the dialog.
        builder.setNegativeButton("确认取消", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, which}, this, quickRedirect, false, 3119,
                        new Class[]{DialogInterface.class, int.class}, void.class).isSupported) {
                    return;
                }
                getSupportDelegate().pop();
            }
        });
        builder.setPositiveButton("继续发布", null);
        builder.show();
    }


    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3111, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The layout id is boxed as Object to match the overridden signature.
        return R.layout.delegate_order_evaluate;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, view}, this, quickRedirect, false, 3112,
                new Class[]{Bundle.class, View.class}, void.class).isSupported) {
            return;
        }
        /*获取登录用户的token*/
        token = PersonalInfo.getInstance().getToken();
        // The back arrow is made visible on this screen; the title text comes from the
        // evaluate_order string resource.
        mBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.evaluate_order));
        /*物流和服务的评价星级只取整数*/
        mLogisticsStar.setIntegerMark(true);
        mServiceStar.setIntegerMark(true);
        /*初始化ReclerVeiw*/
        initRecyclerView();
        /*根据来源页面读取订单商品列表和订单号*/
        int type = getArguments().getInt("type", -1);
        MultipleItemEntity evaluateEntity = getArguments().getParcelable("evaluate");
        // type 1 reads the OrderDetailsFields keys; any other value, including the -1 default when
        // the argument is absent, reads the OrderFields parent keys.
        if (type == 1) {
            goodsList = (JSONArray) evaluateEntity.getField(OrderDetailsFields.GOODS_LIST);
            orderNo = evaluateEntity.getField(OrderDetailsFields.ORDER_NO);
        } else {
            goodsList = (JSONArray) evaluateEntity.getField(OrderFields.PARENT_GOODS_LIST);
            orderNo = evaluateEntity.getField(OrderFields.PARENT_ORDER_NO);
        }

        // A null goods array leaves the adapter with no items.
        if (goodsList != null) {
            final int size = goodsList.size();
            final ArrayList<MultipleItemEntity> item = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                final JSONObject goods = goodsList.getJSONObject(i);
                int id = goods.getInteger("id");
                String img_url = goods.getString("img_url");
                String name = goods.getString("name");
                String option_name = goods.getString("option_name");
                int total = goods.getInteger("total");
                double real_price = goods.getDouble("real_price");
                // Paths without http get the files base prepended: a.jpg becomes the base followed
                // by a.jpg, while any value containing http is kept as given.
                if (!img_url.contains("http")) {
                    img_url = "https://www.shop.example/files/" + img_url;
                }
                // Each goods row becomes one item of type 76 carrying name, id, image, quantity,
                // price and option for the adapter.
                item.add(MultipleItemEntity.builder()
                        .setItemType(76)
                        .setField(OrderItemFields.GOODS_NAME, name)
                        .setField(OrderItemFields.GOODS_ID, id)
                        .setField(OrderItemFields.GOODS_IMG_URL, img_url)
                        .setField(OrderItemFields.GOODS_TOTAL, total)
                        .setField(OrderItemFields.GOODS_PRICE, real_price)
                        .setField(OrderItemFields.GOODS_OPTION_NAME, option_name)
                        .build());
            }
            // Replaces the adapter data once after the loop; this works only because
            // initRecyclerView created adapter earlier in initView.
            adapter.setNewData(item);
        }
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3113, new Class[0], void.class).isSupported) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The adapter starts with no data and receives this fragment; the listener is also set
        // explicitly after the adapter is attached.
        adapter = new OrderEvaluateAdapter(null, this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setEvaluateListener(this);
        // Adds a decoration using the app_background color and 24 between the review rows.
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity,
                ContextCompat.getColor(activity, R.color.app_background), 24));
    }

    @Override
    public void onSubmit(List<EvaluationBean> evaluations) {
        if (PatchProxy.proxy(new Object[]{evaluations}, this, quickRedirect, false, 3114,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Clearing first keeps repeated calls from stacking old reviews onto new ones.
        this.evaluations.clear();
        for (EvaluationBean bean : evaluations) {
            Map<String, Object> map = new HashMap<>();
            // Map keys are the field names the server expects inside each goods entry.
            map.put("goods_id", bean.getGoodsId());
            map.put("star", bean.getStar());
            map.put("content", bean.getContent());
            map.put("images", bean.getImages());
            this.evaluations.add(map);
        }
        // The round trip through a JSON string turns the maps into a JSONArray of JSONObjects; one
        // bean with goods id 7 and star 3 yields one element with goods_id 7 and star 3.
        evaluationsJson = JSON.parseArray(JSON.toJSONString(this.evaluations));
    }

}
