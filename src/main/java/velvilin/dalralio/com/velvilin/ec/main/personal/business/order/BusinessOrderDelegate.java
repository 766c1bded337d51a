/*
 * Builds the seller's order-manager screen with five tabs: all, pending payment, pending delivery,
 * pending receipt and completed. Each tab is backed by a BusinessOrderListDelegate inside a
 * ViewPager that is linked to a TabLayout. The "type" argument picks the starting tab, and a
 * "category" of 1 hides the back button. initView relies on the view fields that
 * BusinessOrderDelegate_ViewBinding sets from the inflated layout.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BusinessOrderDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect patchRedirect28;
    public BusinessOrderDelegate parentDelegate;
    /**
     * Holds one list fragment per title, in the same order, and the pager adapter pairs them with
     * the titles by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    final List<String> titles = new ArrayList<>();
    @BindView(R.id.iv_business_back)
    AppCompatImageView mIvBack = null;
    @BindView(R.id.tv_business_title)
    AppCompatTextView mTvBusinessTitle = null;
    @BindView(R.id.business_tab_layout)
    TabLayout mTabLayout = null;
    @BindView(R.id.vp_business)
    ViewPager mViewPager = null;
    @OnClick(R.id.iv_business_back)
    void onBackClick(){
        if (PatchProxy.proxy(new Object[0], this, patchRedirect28, false, 1834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getSupportDelegate().l();
    }
    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect28, false, 1835, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        return R.layout.delegate_business_order;
    }
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect28, false, 1836, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mTvBusinessTitle.setText(getResources().getString(R.string.order_manager));
        // Casting the parent delegate throws ClassCastException if the parent is non-null and is
        // not a BusinessOrderDelegate.
        parentDelegate = (BusinessOrderDelegate) getParentDelegate();
        // 当前选中的Tab
        int type = getArguments().getInt("type");
        // 分类
        int category = getArguments().getInt("category");
        // 隐藏返回按钮
        if (category == 1) {
            mIvBack.setVisibility(View.GONE);
        }
        titles.add(getResources().getString(R.string.all_order));
        titles.add(getResources().getString(R.string.pending_payment));
        titles.add(getResources().getString(R.string.pending_delivery));
        titles.add(getResources().getString(R.string.pending_received_goods));
        titles.add(getResources().getString(R.string.completed));
        final int size = titles.size();
        // Tab 0 is tagged "all" and every other tab gets its index as text: pending payment is
        // "1", pending delivery "2", pending receipt "3" and completed "4".
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putString("tab", "all");
            } else {
                bundle.putString("tab", Integer.toString(i));
            }
            fragments.add(BusinessOrderListDelegate.create(bundle));
        }
        setupViewPager(titles);
        mTabLayout.setupWithViewPager(mViewPager);
        // "type" must be between 0 and 4. For any other index getTabAt returns null and the select
        // call throws.
        mViewPager.setCurrentItem(type, true);
        TabLayout.Tab tabAt = mTabLayout.getTabAt(type);
        tabAt.select();
    }
    private void setupViewPager(List<String> titles) {
        if (PatchProxy.proxy(new Object[]{titles}, this, patchRedirect28, false, 1837, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        BalancePagerAdapter mPagerAdapter = new BalancePagerAdapter(getChildFragmentManager(),
                titles, fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // The offscreen limit equals the page count of 5, so every list fragment is kept alive
        // once created rather than rebuilt when the user swipes away.
        mViewPager.setOffscreenPageLimit(titles.size());
    }
}
