/*
 * Builds the same four-page subsidy pager as FeedBackDelegate, but on StatusBarFragment, so it has
 * no exit-confirm behaviour. initView hides the back arrow, sets the title and calls initTabs. It
 * then registers the same two callbacks in the shared CallbackRegistry: one rebuilds all pages and
 * the other sets EditPassWordDelegate.passwordChanged and opens SignInDelegate on the parent
 * delegate. The views must be bound before initView, because initTabs uses the pager and tab
 * layout directly.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.EditPassWordDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ui.widget.CustomViewPager;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDelegate2 extends StatusBarFragment {

    @BindView(R2.id.iv_title_back)
    AppCompatImageView ivBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.vp_feed_back)
    CustomViewPager mViewPager = null;
    @BindView(R2.id.tab_feed_back_layout)
    TabLayout mTabLayout = null;
    /**
     * Replaced on every initTabs call; page i pairs with title i.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Only reachable if ivBack becomes visible again, since initView sets it GONE.
     */
    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        // pop()弹出当前Fragment
        getSupportDelegate().pop();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to visibility, so the transparent status bar is restored each time.
        setStatusBarTransparent();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_feed_back_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        ivBack.setVisibility(View.GONE);
        mTvTitle.setText(getResources().getString(R.string.subsidy));
        initTabs();
        // Both callbacks capture this fragment and stay in the shared registry under their types.
        CallbackRegistry.getInstance()
                .register(CallbackType.GET_FEEDBACK_DATA, new EventCallback() {
                    @Override
                    public void executeCallback(@Nullable Object args) {
                        // Discards the current pages and adapter and builds fresh ones.
                        initTabs();
                    }
                })
                .register(CallbackType.FEEDBACK_DELEGATE_OUT_LINE, new EventCallback() {
                    @Override
                    public void executeCallback(@Nullable Object args) {
                        // The flag is set before sign-in starts; SignInDelegate is pushed on the
                        // parent delegate.
                        EditPassWordDelegate.passwordChanged = true;
                        getParentDelegate().start(new SignInDelegate());
                    }
                });
    }

    private void setupViewPager(List<String> titles) {
        BalancePagerAdapter adapter = new BalancePagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
        // With four pages and a limit of 4, every page stays attached once it has been created.
        mViewPager.setOffscreenPageLimit(titles.size());
    }

    /**
     * Index 2 gets an AlreadyFeedBackDelegate, whose own sub-tabs use values 10 and 11. The other
     * indexes get list pages with "tab" equal to i, giving the values 0, 1 and 3.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("排队中");
        titles.add("补贴中");
        titles.add("已补贴");
        titles.add("补贴记录");
        int length = titles.size();
        for (int i = 0; i < length; i++) {
            if (i == 2) {
                Bundle bundle = new Bundle();
                AlreadyFeedBackDelegate alreadyFeedBackDelegate = new AlreadyFeedBackDelegate();
                alreadyFeedBackDelegate.setArguments(bundle);
                fragments.add(alreadyFeedBackDelegate);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("tab", i);
                FeedBackListDelegate feedBackListDelegate = new FeedBackListDelegate();
                feedBackListDelegate.setArguments(bundle);
                fragments.add(feedBackListDelegate);
            }
        }
        setupViewPager(titles);
        // Runs after the adapter is set, so the tabs reflect the new pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
