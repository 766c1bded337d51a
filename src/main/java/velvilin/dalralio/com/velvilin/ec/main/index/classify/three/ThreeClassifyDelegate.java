/*
 * Shows the children of one category as tabs, one list page per child, fetched from the server
 * when the view is created. initView reads the title and parent id from the fragment arguments,
 * styles the toolbar and tabs, and inflates detached empty and error overlays. loadCategories then
 * requests level-3 categories for that id. A successful response rebuilds the shared titles and
 * fragments lists and hands them to setupViewPager. A nonzero errorCode shows the empty overlay,
 * and an error or failure shows the error overlay, whose click repeats the request.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.three;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class ThreeClassifyDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Overlays inflated once in initViews and then added to or removed from mRootLayout by the
     * request callbacks.
     */
    private View emptyView;
    private View errorView;
    private int categoryId;
    /**
     * Pages and tab titles are filled in step by the success callback, so index i of fragments
     * belongs to index i of titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * These view fields are assigned by ThreeClassifyDelegate_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(2131494413)
    AppCompatTextView mTvTitle = null;
    @BindView(2131493318)
    AppCompatImageView mIvTitleBack = null;
    @BindView(2131493585)
    RelativeLayout mRootLayout = null;
    @BindView(2131493761)
    Toolbar mToolbar = null;
    @BindView(2131493115)
    TabLayout mTabLayout = null;
    @BindView(2131493116)
    ViewPager mViewPager = null;
    private String title;
    private List<String> titles = new ArrayList<>();

    @OnClick({2131493318})
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getSupportDelegate().pop();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 809, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_three_classify;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, view}, this, patchRedirect, false, 810, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: initViews uses title and the request needs categoryId, and readArguments
        // sets both.
        readArguments();
        initViews();
        loadCategories(this.categoryId);
    }

    @Override
    public void onSupportVisible() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSupportVisible();
        setStatusBarTransparent();
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Arguments must have been set when the fragment was created; a missing key gives a null
        // title or an id of 0.
        this.title = getArguments().getString("title");
        this.categoryId = getArguments().getInt("id");
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtil.a(this.activity);
        this.mToolbar.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        this.mTvTitle.setText(this.title);
        this.mIvTitleBack.setVisibility(View.VISIBLE);
        this.mIvTitleBack.setImageResource(R.mipmap.icon_black_back);
        this.mTvTitle.setTextColor(getContext().getResources().getColor(R.color.app_text_black));
        this.mTabLayout.setTabMode(0);
        this.mTabLayout.setTabGravity(1);
        // Linking the tabs to the pager now lets TabLayout rebuild its tabs whenever
        // setupViewPager installs an adapter later.
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        // Passing the parent with attachToRoot false gives the overlays layout params without
        // attaching them; they appear only when a callback adds them to mRootLayout.
        this.emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) this.mRootLayout.getParent(), false);
        this.errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) this.mRootLayout.getParent(), false);
        // Tapping the error view retries the request
        this.errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 816, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Retries with the same id; the overlay stays until the next callback removes it.
                ThreeClassifyDelegate.this.loadCategories(ThreeClassifyDelegate.this.categoryId);
            }
        });
    }

    private void loadCategories(int categoryId) {
        if (PatchProxy.proxy(new Object[]{new Integer(categoryId)}, this, patchRedirect, false, 814, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Asks for the level 3 children of categoryId. The callbacks below run when the request
        // completes, possibly after unbind has nulled the views, which is why each one null-checks
        // before touching them.
        ApiRequest.newBuilder().url("v1/goods/category").params("level", Integer.valueOf(3)).params("pid", Integer.valueOf(categoryId)).success(new SuccessCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccess(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 819, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // errorCode 0 counts as success here; any other code is treated as no content and
                // shows the empty view.
                if (JSON.parseObject(response).getInteger("errorCode").intValue() == 0) {
                    if (ThreeClassifyDelegate.this.mRootLayout != null) {
                        // Both overlays are cleared before rebuilding, which also hides the error
                        // view after a successful retry.
                        ThreeClassifyDelegate.this.mRootLayout.removeView(ThreeClassifyDelegate.this.errorView);
                        ThreeClassifyDelegate.this.mRootLayout.removeView(ThreeClassifyDelegate.this.emptyView);
                    }
                    // Clearing first keeps a retry from appending a second copy of each tab and
                    // page.
                    ThreeClassifyDelegate.this.titles.clear();
                    ThreeClassifyDelegate.this.fragments.clear();
                    JSONArray data = JSON.parseObject(response).getJSONArray("data");
                    if (data != null) {
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject dataObject = data.getJSONObject(i);
                            String name = dataObject.getString("name");
                            int id = dataObject.getInteger("id").intValue();
                            ThreeClassifyDelegate.this.titles.add(name);
                            Bundle args = new Bundle();
                            // Each child page gets only its own id, stored under "parentId"; a
                            // data array of three children gives the pager three tabs and three
                            // list pages.
                            args.putInt("parentId", id);
                            ThreeClassifyDelegate.this.fragments.add(ThreeClassifyListDelegate.newInstance(args));
                        }
                    }
                    // With no data array the lists stay empty and the pager still receives an
                    // adapter, with no pages.
                    if (ThreeClassifyDelegate.this.mViewPager != null) {
                        ThreeClassifyDelegate.this.setupViewPager(ThreeClassifyDelegate.this.titles);
                    }
                } else if (ThreeClassifyDelegate.this.mRootLayout != null) {
                    // Removing before adding means the overlay never already has a parent when
                    // added, which Android rejects with an exception.
                    ThreeClassifyDelegate.this.mRootLayout.removeView(ThreeClassifyDelegate.this.errorView);
                    ThreeClassifyDelegate.this.mRootLayout.removeView(ThreeClassifyDelegate.this.emptyView);
                    ThreeClassifyDelegate.this.mRootLayout.addView(ThreeClassifyDelegate.this.emptyView);
                }
            }
        }).error(new ErrorCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onError(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, patchRedirect, false, 818, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (ThreeClassifyDelegate.this.mRootLayout != null) {
                    // Same remove-then-add order as the empty case, ending with the error overlay
                    // so a tap can retry.
                    ThreeClassifyDelegate.this.mRootLayout.removeView(ThreeClassifyDelegate.this.errorView);
                    ThreeClassifyDelegate.this.mRootLayout.removeView(ThreeClassifyDelegate.this.emptyView);
                    ThreeClassifyDelegate.this.mRootLayout.addView(ThreeClassifyDelegate.this.errorView);
                }
            }
        }).failure(new FailureCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 817, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Failure is handled like an error: the error overlay replaces whichever overlay
                // was showing.
                if (ThreeClassifyDelegate.this.mRootLayout != null) {
                    ThreeClassifyDelegate.this.mRootLayout.removeView(ThreeClassifyDelegate.this.errorView);
                    ThreeClassifyDelegate.this.mRootLayout.removeView(ThreeClassifyDelegate.this.emptyView);
                    ThreeClassifyDelegate.this.mRootLayout.addView(ThreeClassifyDelegate.this.errorView);
                }
            }
        }).build().get();
    }

    private void setupViewPager(List<String> titles) {
        if (PatchProxy.proxy(new Object[]{titles}, this, patchRedirect, false, 815, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new adapter is built on each successful load, over the child fragment manager so the
        // pages belong to this fragment.
        BalancePagerAdapter adapter = new BalancePagerAdapter(getChildFragmentManager(), titles, this.fragments);
        this.mViewPager.setAdapter(adapter);
        // Allowing as many offscreen pages as there are tabs keeps every page alive once created,
        // so switching tabs does not rebuild them.
        this.mViewPager.setOffscreenPageLimit(titles.size());
    }
}
