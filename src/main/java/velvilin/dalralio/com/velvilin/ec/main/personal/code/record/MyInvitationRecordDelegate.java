/*
 * Shows the user's own inviter and a paged list of the people the user invited. initView reads the
 * token, hands the fragment to the refresh layout, builds the status views and the adapter, then
 * fires requestSuperior and requestInvitees, whose callbacks write to the header views and the
 * adapter. Paging state lives in pageIndex, isRefreshing and totalCount: b restarts from page one,
 * a advances the page, onWithdraw feeds converted rows into setListData, and showMessage handles
 * errors and steps the page back.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.code.record;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.code.InvitationRecordAdapter;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：我的邀请页面
 *
 */
public class MyInvitationRecordDelegate extends StatusBarFragment
        implements d, b_2 {

    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.iv_superior_record_image)
    CircleImageView ivSuperiorImageAvatar = null;
    @BindView(R2.id.tv_superior_record_nick_name)
    AppCompatTextView mTvSuperiorNickName = null;
    @BindView(R2.id.tv_invitation_time)
    AppCompatTextView mTvInvitationTime = null;
    @BindView(R2.id.tv_my_invitees)
    AppCompatTextView mTvInvitees = null;
    @BindView(R2.id.tv_no_invitation)
    AppCompatTextView mTvNoInvitees = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.rv_invitation_record)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.invitation_refresh)
    SmartRefreshLayout mRefreshLayout = null;

    /**
     * Built with no data; its data size is compared with totalCount to decide when the list is
     * complete.
     */
    private InvitationRecordAdapter adapter;
    /**
     * Page requested next, counting from 1; a raises it before loading more, and showMessage
     * lowers it again if that page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Picks what the next list response does: true replaces the adapter data, false appends it. It
     * starts true so the first load from initView replaces.
     */
    private boolean isRefreshing = true;
    private View loadingView;     // 加载中布局
    private View emptyView;       // 空布局
    private View errorView;       // 错误布局
    private View bottomView;      // 没有更多数据的Item
    /**
     * Taken from data.count on each successful list response and 0 until then, so a call to a
     * before any response sees 0 <= size and treats the list as complete.
     */
    private int totalCount;
    private String token;         //用户唯一标识
    private static final String TAG12 = MyInvitationRecordDelegate.class.getSimpleName();
    /**
     * Shared Glide options for the inviter avatar: one image serves as both placeholder and error
     * image, all disk caching is enabled and no transition animation is run.
     */
    public static final RequestOptions AVATAR_OPTIONS =
            new RequestOptions()
                    .fitCenter()
                    .placeholder(velvilin.dalralio.com.velvilin.ui.R.mipmap.order_imagenone)
                    .error(velvilin.dalralio.com.velvilin.ui.R.mipmap.order_imagenone)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();

    @OnClick(R2.id.iv_title_back)
    void onBackClick(){
        getSupportDelegate().pop();
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarTransparent();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_my_invitation_record;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mTvTitle.setText(getResources().getString(R.string.invitation_record));
        mIvBack.setVisibility(View.VISIBLE);
        // Read before the requests are built, because both of them send it as a parameter.
        token = PersonalInfo.getInstance().getToken();
        // The casts choose which overload of a receives the fragment, once as d and once as b_2.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((b_2) this);
        // 初始化View
        initStatusViews();
        // 初始化RecyclerView
        initRecyclerView();
        // 接口请求
        requestSuperior();
        // Status views and the adapter are set up before these two independent requests because
        // the list callbacks use them.
        requestInvitees();
    }

    /**
     * 初始化页面状态View
     */
    private void initStatusViews() {
        // Passing the RecyclerView's parent with attachToRoot false gives these views layout
        // parameters from that parent without adding them to it; bottomView below has no root, so
        // its root layout attributes are not applied.
        loadingView = getLayoutInflater()
                .inflate(R.layout.loading_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = getLayoutInflater()
                .inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        ((AppCompatTextView) emptyView.findViewById(R.id.tv_no_data)).setText("暂无邀请");
        errorView = getLayoutInflater()
                .inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        bottomView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // 使用线性布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 加载适配器
        adapter = new InvitationRecordAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // 设置间距
        mRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.b_2.a_2(activity).b(20)
                .a(activity.getResources().getColor(R.color.app_background)).c());
    }


    /**
     * 请求上级邀请人信息
     */
    private void requestSuperior(){
        // Only a success callback is set, so after an error or network failure the inviter views
        // keep whatever state they had.
        ApiRequest.newBuilder()
                .url("v1/member/getSuperior")
                .params("token",token)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.logDebug(TAG12,"response:" + response);
                        final com.alibaba.fastjson.JSONObject jsonObject= com.alibaba.fastjson.JSON.parseObject(response);
                        if(jsonObject != null){
                            // errorCode is unboxed to int, so the response must carry it; 0 is the
                            // only value treated as having an inviter, and then data must be
                            // present or getString throws.
                            final int statusCode = jsonObject.getInteger("errorCode");
                            if (statusCode == 0) {
                                com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                                final String superiorNickName = data.getString("nickname");
                                final String superiorAvatar = data.getString("avatar");
                                final String superiorTime = data.getString("time");
                                //更改上级视图状态
                                mTvInvitationTime.setVisibility(View.VISIBLE);
                                mTvInvitees.setVisibility(View.VISIBLE);
                                mTvSuperiorNickName.setVisibility(View.VISIBLE);
                                ivSuperiorImageAvatar.setVisibility(View.VISIBLE);
                                // The no-inviter text is always toggled opposite to the four
                                // inviter views, so only one of the two states is visible.
                                mTvNoInvitees.setVisibility(View.GONE);
                                mTvSuperiorNickName.setText(superiorNickName);
                                mTvInvitationTime.setText(superiorTime);
                                // A null or failing avatar URL ends up showing the order_imagenone
                                // image set in AVATAR_OPTIONS.
                                Glide.with(activity)
                                        .load(superiorAvatar)
                                        .apply(AVATAR_OPTIONS)
                                        .into(ivSuperiorImageAvatar);

                            }else{//没有上级邀请人
                                //更改上级视图状态
                                mTvInvitationTime.setVisibility(View.GONE);
                                mTvInvitees.setVisibility(View.GONE);
                                mTvSuperiorNickName.setVisibility(View.GONE);
                                ivSuperiorImageAvatar.setVisibility(View.GONE);
                                mTvNoInvitees.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }).build().get();
    }

    /**
     * 请求我的邀请列表信息
     */
    private void requestInvitees(){
        // Asks for page pageIndex with pageSize rows; success goes to onWithdraw, while error and
        // failure both go to showMessage with errorView and a fixed toast text.
        ApiRequest.newBuilder()
                .url("v1/member/selfInvite")
                .params("token",token)
                .params("page",pageIndex)
                .params("size",pageSize)
                .success(this::onWithdraw)
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        showMessage("网络繁忙,请稍后再试!", errorView);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        showMessage("网络异常,请检查网络状态!", errorView);
                    }
                })
                .build()
                .get();
    }

    /*
     * 处理邀请列表接口返回数据
     */
    private void onWithdraw(String response){
        LogUtil.logDebug(TAG12,"response:" + response);
        com.alibaba.fastjson.JSONObject jsonObject= com.alibaba.fastjson.JSON.parseObject(response);
        if(jsonObject != null){
            // A non-zero errorCode sends the server's msg to showMessage with emptyView, which in
            // load-more mode also steps pageIndex back.
            final int status = jsonObject.getInteger("errorCode");
            final String msg = jsonObject.getString("msg");
            // The stored count is compared with the adapter's data size to decide whether all
            // pages are loaded. If "data" is missing, the previous totalCount is kept.
            if (status == 0) {
                //获取总数
                final com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                if(data!=null){
                    totalCount = data.getInteger("count");
                }
                //列表信息
                final ArrayList<MultipleItemEntity> gameList = new InvitationRecordConverter()
                        .setJsonData(response)
                        .convert();
                // The converter reads the same response again and takes its rows from data.data;
                // isRefreshing, set by b or a before the request, decides replace versus append.
                setListData(isRefreshing, gameList);
            }else{
                showMessage(msg, emptyView);
            }
        }
    }

    /**
     * 展示信息（错误、空数据时提示）
     *
     * @param message  消息
     * @param statusView 状态视图
     */
    private void showMessage(String message, View statusView) {
        ToastUtil.showToast(activity, message);
        adapter.setEmptyView(statusView);
        // In load-more mode a has already counted the failed page, so it is undone: a raises
        // pageIndex from 2 to 3, the request fails, it returns to 2, and the next a asks for page
        // 3 again.
        if (!isRefreshing) {
            // 加载失败时回退页码，下次上拉重新请求同一页
            pageIndex--;
        }
        // Calls g after a refresh request and h after a load-more request, the same pairing
        // setListData uses.
        if (mRefreshLayout != null) {
            if (isRefreshing) {
                mRefreshLayout.g();
            } else {
                mRefreshLayout.h();
            }
        }
    }


    /**
     * 设置列表数据
     *
     * @param isRefresh    是否重新刷新
     * @param list 新数据源
     */
    private void setListData(boolean isRefresh, List list) {
        // A null list counts as zero rows, so it still completes the request and can end paging.
        int size;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (isRefresh) {
            mRefreshLayout.g();
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
            mRefreshLayout.h();
        }
        // With totalCount 25 and pageSize 10, pages 1 and 2 return 10 rows each and change nothing
        // here; page 3 returns 5, so b(false) is called and, with 25 rows loaded, bottomView is
        // set as footer. A short page with fewer than totalCount rows loaded calls b(false) but
        // adds no footer.
        if (size < pageSize) {    // 不足一页时关闭上拉加载
            mRefreshLayout.b(false);
            if (totalCount <= adapter.getData().size()) {    // 已加载全部数据时显示底部布局
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(bottomView);
                }
                adapter.setFooterView(bottomView);
            }
        } else {
            // A full page can still be the last: with totalCount 20, page 2 returns 10 rows, 20
            // are loaded, so b(false) is called and bottomView is shown here.
            if (totalCount <= adapter.getData().size()) {
                mRefreshLayout.b(false);
                if (adapter.getFooterLayout() != null) {
                    adapter.removeFooterView(bottomView);
                }
                adapter.setFooterView(bottomView);
            }
        }
    }

    /**
     * 下拉刷新
     *
     */
    @Override
    public void b(@NonNull j refreshLayout) {
        // Restarts paging from page one in replace mode and reloads the inviter too; b(true)
        // reverses any earlier b(false) from setListData or a.
        pageIndex = 1;
        isRefreshing = true;
        // 重新开启上拉
        mRefreshLayout.b(true);
        // 接口请求
        requestSuperior();
        requestInvitees();
    }
    /**
     * 上拉加载更多
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        // isRefreshing is cleared first so that a failing request reaches the load-more branch of
        // showMessage. When all totalCount rows are already loaded, no request is made and the
        // footer is shown directly.
        isRefreshing = false;
        if (totalCount <= adapter.getData().size()) {
            mRefreshLayout.h();
            mRefreshLayout.b(false);
            if (adapter.getFooterLayout() != null) {
                adapter.removeFooterView(bottomView);
            }
            adapter.setFooterView(bottomView);
        } else {
            // Raised before the request, so a successful response leaves it pointing at the page
            // just loaded.
            pageIndex++;
            // 接口请求
            requestInvitees();
        }
    }
}
