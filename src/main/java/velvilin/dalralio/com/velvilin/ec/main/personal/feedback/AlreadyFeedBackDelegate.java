/*
 * Shows a two-page tabbed pager inside a status-bar fragment, where each page is a
 * FeedBackListDelegate. initView builds the page list and the title list in the same index order,
 * so page i sits under title i. It then hands both lists to a BalancePagerAdapter on the child
 * fragment manager, and links the TabLayout to the ViewPager once the adapter is set. The injected
 * views must already be bound when initView runs, since it uses both of them.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlreadyFeedBackDelegate extends StatusBarFragment {
    @BindView(R2.id.tab_layout_already_feed_back)
    TabLayout mTabLayout = null;
    @BindView(R2.id.vp_already_feed_back)
    ViewPager mViewPager = null;

    /**
     * Rebuilt on each initView call; index i must match titles index i.
     */
    private ArrayList<Fragment> fragments;


    @Override
    public Object getLayout() {
        return R.layout.delegate_already_feed_back;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("我的补贴");
        titles.add("平台补贴");
        int length = titles.size();
        for (int i = 0; i < length; i++) {
            Bundle bundle = new Bundle();
            // Gives the pages "tab" values 10 and 11, which differ from the 0, 1 and 3 that
            // FeedBackDelegate passes to its list pages.
            bundle.putInt("tab", i + 10);
            FeedBackListDelegate feedBackListDelegate = new FeedBackListDelegate();
            feedBackListDelegate.setArguments(bundle);
            fragments.add(feedBackListDelegate);
        }
        setupViewPager(titles);
        // setupWithViewPager builds tabs from the pager's current adapter, so it must come after
        // setupViewPager.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setupViewPager(List<String> titles) {
        // The child fragment manager is used because the pages live inside this fragment.
        BalancePagerAdapter adapter = new BalancePagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
    }
}
