/*
 * Shows the sub-categories of one category as scrollable tabs, each tab's page being an
 * IndexClassifyListDelegate. initView reads the title and category id from the fragment arguments,
 * prepares the empty and error views, and links the TabLayout to the ViewPager. It then requests
 * the level-2 categories whose pid is that id. A zero errorCode adds a title and a page for every
 * returned element and builds the pager adapter. A non-zero errorCode shows the empty view, while
 * the error and failure callbacks show the error view, which resends the request when tapped.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类详情页面
 */

public class IndexClassifyDetailsDelegate extends StatusBarFragment {

    /**
     * 占位字段 by：补丁
     */
    public static ChangeQuickRedirect quickRedirect;

    @BindView(R2.id.iv_title_back)
    AppCompatImageView mBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.index_classify_details_tab_layout)
    TabLayout mTabLayout = null;
    @BindView(R2.id.index_classify_details_view_pager)
    ViewPager mViewPager = null;
    @BindView(R2.id.rl_root_layout)
    RelativeLayout mRootLayout = null;

    /**
     * fragments and titles grow in step, one entry each per category element, so index i of one
     * matches index i of the other in the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<String>();
    /**
     * Kept so that a tap on the error view can resend the same request.
     */
    private int categoryId;
    //空状态与错误状态视图
    private View emptyView;
    private View errorView;

    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getParentDelegate().pop();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 740, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        // The layout is returned as a resource id boxed in Object.
        return R.layout.delegate_index_classify_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState, view }, this, quickRedirect, false, 741, new Class[] { Bundle.class, View.class }, Void.TYPE).isSupported) {
            return;
        }
        mBack.setVisibility(View.VISIBLE);
        //获取字符串
        final String tvTitle = getArguments().getString("title");
        categoryId = getArguments().getInt("id");

        mTvTitle.setText(tvTitle);

        //初始化空状态页面
        initStatusViews();
        //设置mode模式
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //标签居中
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // The tabs are linked before any adapter exists; they take their titles from the adapter
        // that setupViewPager sets once the response arrives.
        mTabLayout.setupWithViewPager(mViewPager);

        onItemClick2(categoryId);
    }

    /**
     * Must run before the first request, because every callback adds or removes these views. They
     * are inflated with mRootLayout's parent supplying layout params but are not attached; they go
     * into mRootLayout only when a callback needs them.
     */
    private void initStatusViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //填充空状态视图
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRootLayout.getParent(), false);
        //填充错误状态视图
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRootLayout.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            /**
             * 占位字段 by：补丁
             */
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, quickRedirect, false, 745, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                // Retries with the categoryId read in initView.
                onItemClick2(categoryId);
            }
        });
    }

    /**
     * Called from initView and from the error view's retry; the result arrives later in one of the
     * three callbacks below.
     */
    private void onItemClick2(int productId) {
        if (PatchProxy.proxy(new Object[] { new Integer(productId) }, this, quickRedirect, false, 743, new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        ApiRequest.newBuilder()
                .url("v1/goods/category")
                .param("level", 2)
                .param("pid", productId)
                .success(new SuccessCallback() {
                    /**
                     * 占位字段 by：补丁
                     */
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[] { response }, this, quickRedirect, false, 748, new Class[] { String.class }, Void.TYPE).isSupported) {
                            return;
                        }
                        // errorCode is unboxed with intValue, so the response must carry it; the
                        // body is parsed a second time below to read data.
                        if (JSON.parseObject(response).getInteger("errorCode").intValue() == 0) {

                            //移除上次的状态视图
                            if (mRootLayout != null) {
                                mRootLayout.removeView(errorView);
                                mRootLayout.removeView(emptyView);
                            }

                            //获得json数组
                            JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                            if (jsonArray != null) {
                                //遍历
                                int size = jsonArray.size();
                                for (int i = 0; i < size; i++) {
                                    JSONObject jsonArray1 = jsonArray.getJSONObject(i);
                                    //获得标题和id
                                    final String name = jsonArray1.getString("name");
                                    // id is unboxed, so each element must carry one; it becomes
                                    // the parentId argument of that tab's list page.
                                    final int id = jsonArray1.getInteger("id");

                                    titles.add(name);

                                    final Bundle bundle = new Bundle();
                                    bundle.putInt("parentId", id);
                                    fragments.add(IndexClassifyListDelegate.newInstance(bundle));
                                }
                            }
                            // Runs even when data is absent, in which case the adapter gets
                            // whatever the two lists already hold.
                            if (mViewPager != null) {
                                setupViewPager(titles);
                            }

                        } else {
                            //有响应但出错，显示空视图
                            if (mRootLayout != null) {
                                // Both removes come before addView because adding a view that
                                // already has a parent throws IllegalStateException; this also
                                // keeps at most one status view shown.
                                mRootLayout.removeView(errorView);
                                mRootLayout.removeView(emptyView);
                                mRootLayout.addView(emptyView);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    /**
                     * 占位字段 by：补丁
                     */
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[] { new Integer(code), msg }, this, quickRedirect, false, 747, new Class[] { Integer.TYPE, String.class }, Void.TYPE).isSupported) {
                            return;
                        }
                        //网络请求的时候的错误状态
                        if (mRootLayout != null) {
                            mRootLayout.removeView(errorView);
                            mRootLayout.removeView(emptyView);
                            // Same remove-then-add order, so repeated errors never add the error
                            // view twice.
                            mRootLayout.addView(errorView);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    /**
                     * 占位字段 by：补丁
                     */
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 746, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        //网络请求的时候的错误状态
                        //服务器，断开等
                        if (mRootLayout != null) {
                            // A failure is shown the same way as an error, so the tap-to-retry
                            // error view covers both.
                            mRootLayout.removeView(errorView);
                            mRootLayout.removeView(emptyView);
                            mRootLayout.addView(errorView);
                        }
                    }
                })
                .build()
                .get();
    }

    private void setupViewPager(List<String> titles) {
        if (PatchProxy.proxy(new Object[] { titles }, this, quickRedirect, false, 744, new Class[] { List.class }, Void.TYPE).isSupported) {
            return;
        }
        final BalancePagerAdapter pagerAdapter = new BalancePagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        //预加载全部页面
        mViewPager.setOffscreenPageLimit(titles.size());
    }

}
