/*
 * Hosts the balance detail screen: a title bar with a back button, and a TabLayout over a
 * ViewPager with three tabs. initView builds one BalanceDetailsListDelegate per tab title, passing
 * the tab index under the key tab. It then hands the titles and pages to a BalancePagerAdapter and
 * links the tab strip to the pager. The fragments list must be filled before setupViewPager runs,
 * because the pager adapter receives it.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailsDelegate extends StatusBarFragment {


    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.balance_details_tab_layout)
    TabLayout mTabLayout = null;
    @BindView(R2.id.balance_details_view_pager)
    ViewPager mViewPager = null;
    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        // Pops this screen off the delegate stack.
        getSupportDelegate().pop();
    }
    private List<Fragment> fragments;




    @Override
    public Object getLayout() {
        return R.layout.delegate_balance_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.detailed));
        fragments = new ArrayList<>();
        //获取标签
        List<String > mTitles = new ArrayList<>();
        mTitles.add(getResources().getString(R.string.all_order));
        mTitles.add(getResources().getString(R.string.income));
        mTitles.add(getResources().getString(R.string.expenditure));
        int size = mTitles.size();
        // Index i is what the list page sends as its type parameter. The title order therefore
        // fixes which records each page requests: 0 for all, 1 for income, 2 for expenditure.
        for (int i = 0; i < size; i++) {
            Bundle bundle=new Bundle();
            bundle.putInt("tab",i);
            fragments.add(BalanceDetailsListDelegate.newInstance(bundle));
        }
        setupViewPager(mTitles);
        // Runs after setupViewPager, so the tab strip is linked to a pager that already has its
        // adapter.
        mTabLayout.setupWithViewPager(mViewPager);

    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to visibility, not just the first, so the transparent status bar is
        // applied again each time.
        setStatusBarTransparent();
    }

    private void setupViewPager(List<String> titles) {
        // The child fragment manager is used because the pages are nested inside this fragment.
        BalancePagerAdapter pagerAdapter = new BalancePagerAdapter(getChildFragmentManager(),titles,fragments);
        mViewPager.setAdapter(pagerAdapter);
    }
}
