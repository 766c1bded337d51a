/*
 * A screen that lists the reviews of one goods item and filters them by level through four tabs.
 * initView reads the goods id, the four counts and the starting level from the fragment arguments,
 * labels and selects the tabs, inflates the empty and error views, builds the adapter and then
 * sends the first request. Each tab handler stores its level, leaves only its own tab selected and
 * requests again. A successful response goes through EvaluateConverter and replaces the adapter's
 * data, while the error and failure callbacks put the error view in place.
 */
package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

public class EvaluateDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect quickRedirect; // Hot patch tag

    /**
     * These view fields are filled by EvaluateDelegate_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R2.id.rv_goods_evaluate_list)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_goods_details_all_evaluate)
    AppCompatTextView mTvAllEvaluate = null;
    @BindView(R2.id.tv_goods_details_good_evaluate)
    AppCompatTextView mTvPositiveEvaluate = null;
    @BindView(R2.id.tv_goods_details_centent_evaluate)
    AppCompatTextView mTvModerateEvaluate = null;
    @BindView(R2.id.tv_goods_details_negative_evaluate)
    AppCompatTextView mTvNegativeEvaluate = null;
    /**
     * Read once from the "id" argument and sent as the id parameter of every request.
     */
    private int goodsId;
    /**
     * Created in initRecycler; the request callbacks use it, so it has to exist before
     * requestComments runs.
     */
    private EvaluateAdapter adapter;
    /**
     * Holds one of "all", "positive", "moderate" or "negative" and is sent as the level parameter;
     * initView overwrites this default with the "level" argument.
     */
    private String level = "all";
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    /**
     * The empty and error views are inflated once in initEmptyViews and reused by every response.
     */
    private View emptyView;
    private View errorView;

    @OnClick(R2.id.tv_goods_details_all_evaluate)
    void onAllEvaluate() {
        // When a patch is loaded for this method, proxy runs it and the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each tab handler sets level, leaves exactly one tab selected and fetches again; the
        // current list stays visible until the new response arrives.
        level = "all";
        mTvAllEvaluate.setSelected(true);
        mTvPositiveEvaluate.setSelected(false);
        mTvModerateEvaluate.setSelected(false);
        mTvNegativeEvaluate.setSelected(false);
        requestComments();
    }

    @OnClick(R2.id.tv_goods_details_good_evaluate)
    void onPositiveEvaluate() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        level = "positive";
        mTvAllEvaluate.setSelected(false);
        mTvPositiveEvaluate.setSelected(true);
        mTvModerateEvaluate.setSelected(false);
        mTvNegativeEvaluate.setSelected(false);
        requestComments();
    }

    @OnClick(R2.id.tv_goods_details_centent_evaluate)
    void onModerateEvaluate() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        level = "moderate";
        mTvAllEvaluate.setSelected(false);
        mTvPositiveEvaluate.setSelected(false);
        mTvModerateEvaluate.setSelected(true);
        mTvNegativeEvaluate.setSelected(false);
        requestComments();
    }

    @OnClick(R2.id.tv_goods_details_negative_evaluate)
    void onNegativeEvaluate() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        level = "negative";
        mTvAllEvaluate.setSelected(false);
        mTvPositiveEvaluate.setSelected(false);
        mTvModerateEvaluate.setSelected(false);
        mTvNegativeEvaluate.setSelected(true);
        requestComments();
    }

    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getProxyActivity().l();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 626, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returned as Object, with the layout resource id as the value.
        return R.layout.delegate_evaluate;
    }

    @Override
    public void initView(@Nullable Bundle saveInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{saveInstanceState, rootView}, this, quickRedirect, false, 627, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // initView makes the back arrow visible on this screen.
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("全部评价");
        // getArguments must not be null here; missing int keys read as 0, and a missing "level"
        // key gives null.
        goodsId = getArguments().getInt("id");
        int all = getArguments().getInt("all");
        int positive = getArguments().getInt("positive");
        int moderate = getArguments().getInt("moderate");
        int negative = getArguments().getInt("negative");
        level = getArguments().getString("level");

        // Each tab label shows its count, and any count above 99 is capped: 150 shows as 99+,
        // while 42 shows as 42.
        mTvAllEvaluate.setText("全部(" + (all > 99 ? "99+" : String.valueOf(all)) + ")");
        mTvPositiveEvaluate.setText("好评(" + (positive > 99 ? "99+" : String.valueOf(positive)) + ")");
        mTvModerateEvaluate.setText("中评(" + (moderate > 99 ? "99+" : String.valueOf(moderate)) + ")");
        mTvNegativeEvaluate.setText("差评(" + (negative > 99 ? "99+" : String.valueOf(negative)) + ")");

        // Any level other than the first three, including null, falls to the last branch and
        // selects the negative tab.
        if ("all".equals(level)) {
            mTvAllEvaluate.setSelected(true);
        } else if ("positive".equals(level)) {
            mTvPositiveEvaluate.setSelected(true);
        } else if ("moderate".equals(level)) {
            mTvModerateEvaluate.setSelected(true);
        } else {
            mTvNegativeEvaluate.setSelected(true);
        }
        // The empty views are inflated against mRecyclerView's parent, and the adapter must exist
        // before the request's callbacks run.
        initEmptyViews();
        initRecycler();
        requestComments();
    }

    private void initEmptyViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with the recycler's parent and attachToRoot false lets the layout parameters
        // resolve without adding the views to that parent.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Only emptyView gets MATCH_PARENT parameters, so it fills the list area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);

    }

    private void requestComments() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A GET request to v1/goods/getGoodsComment with the current goodsId and level; the
        // anonymous callbacks run against the same adapter field.
        ApiRequest.newBuilder()
                .setUrl("v1/goods/getGoodsComment")
                .addParams("id", goodsId)
                .addParams("level", level)
                .success(new SuccessCallback() {
                    public static ChangeQuickRedirect quickRedirect; // Hot patch tag

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 633, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // If parsing yields null, the callback does nothing and the previous list
                        // stays.
                        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        if (jsonObject != null) {
                            int erroeCode = jsonObject.getInteger("errorCode");
                            String msg = jsonObject.getString("msg");
                            // errorCode 0 marks success; any other code shows the server's msg and
                            // clears the list.
                            if (erroeCode == 0) {
                                ArrayList<MultipleItemEntity> data =
                                        new EvaluateConverter()
                                                .setJsonData(response)
                                                .convert();
                                // The empty view is set first, so it is already in place when the
                                // new data is applied, even if that data is empty.
                                adapter.setEmptyView(emptyView);
                                adapter.setNewData(data);
                            } else {
                                ToastUtil.showToast(EvaluateDelegate.this.getContext(), msg);
                                // Clearing with null data and then setting the empty view shows
                                // the empty layout in place of stale reviews.
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }

                        }

                    }


                })
                .error(new ErrorCallback() {
                    public static ChangeQuickRedirect quickRedirect; // Hot patch tag

                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{code, msg}, this, quickRedirect, false, 632, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Error and failure show different toasts, and both swap in errorView
                        // while leaving the current data untouched.
                        ToastUtil.showToast(EvaluateDelegate.this.getContext(), "网络繁忙,请稍后再试!");
                        adapter.setEmptyView(errorView);
                    }
                })
                .failure(new FailureCallback() {
                    public static ChangeQuickRedirect quickRedirect; // Hot patch tag

                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 631, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(EvaluateDelegate.this.getContext(), "网络异常,请检查网络状态!");
                        adapter.setEmptyView(errorView);
                    }
                })
                .build()
                .get();
    }

    private void initRecycler() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A vertical list; the adapter starts with no data until the first response arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EvaluateAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

}
