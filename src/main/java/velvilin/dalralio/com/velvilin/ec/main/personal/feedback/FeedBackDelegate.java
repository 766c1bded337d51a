/*
 * Shows the top-level subsidy screen as a four-page tabbed pager with the exit-confirm behaviour
 * of ExitConfirmDelegate. initView hides the back arrow, sets the title from a string resource and
 * builds the pages with initTabs. It then registers two callbacks in the shared CallbackRegistry.
 * GET_FEEDBACK_DATA rebuilds every page through initTabs. FEEDBACK_DELEGATE_OUT_LINE sets
 * EditPassWordDelegate.passwordChanged and opens SignInDelegate through the parent delegate. All
 * bound views must be set before initView, because initTabs and the title setup use them directly.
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

import velvilin.dalralio.com.velvilin.delegate.bottom.ExitConfirmDelegate;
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

public class FeedBackDelegate extends ExitConfirmDelegate {
    @BindView(R2.id.iv_title_back)
    AppCompatImageView ivBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.vp_feed_back)
    CustomViewPager mViewPager = null;
    @BindView(R2.id.tab_feed_back_layout)
    TabLayout mTabLayout = null;
    /**
     * Replaced with a new list on each initTabs run; its order matches the titles list.
     */
    private ArrayList<Fragment> fragments;

    /**
     * ivBack is set GONE in initView, so this handler only fires if the arrow is shown again.
     */
    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        // pop()弹出当前Fragment
        getSupportDelegate().pop();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplied on every visibility, not once in initView, so coming back to this fragment
        // sets the transparent status bar again.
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
        // The registry is obtained through getInstance, so the callbacks below hold a reference to
        // this fragment and run whenever those types are fired.
        CallbackRegistry.getInstance()
                .register(CallbackType.GET_FEEDBACK_DATA, new EventCallback() {
                    @Override
                    public void executeCallback(@Nullable Object args) {
                        // Builds new page fragments and a new adapter, so every current page is
                        // dropped and reloaded.
                        initTabs();
                    }
                })
                .register(CallbackType.FEEDBACK_DELEGATE_OUT_LINE, new EventCallback() {
                    @Override
                    public void executeCallback(@Nullable Object args) {
                        // The flag is set before the sign-in screen starts.
                        EditPassWordDelegate.passwordChanged = true;
                        // Starts sign-in on the parent delegate rather than on this fragment.
                        getParentDelegate().start(new SignInDelegate());
                    }
                });
    }

    private void setupViewPager(List<String> titles) {
        BalancePagerAdapter adapter = new BalancePagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
        // Setting the limit to the page count (4) keeps every page alive once created, so
        // switching tabs does not recreate pages.
        mViewPager.setOffscreenPageLimit(titles.size());
    }

    /**
     * Builds one page per title: index 2 becomes an AlreadyFeedBackDelegate with an empty bundle,
     * and indexes 0, 1 and 3 become FeedBackListDelegates with "tab" set to 0, 1 and 3. For
     * example, i = 3 produces a list page with tab = 3.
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
        // Must follow setupViewPager, because the tabs are read from the adapter that is in place
        // at this point.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
