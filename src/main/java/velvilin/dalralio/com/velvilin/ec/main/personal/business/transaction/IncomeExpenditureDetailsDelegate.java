/*
 * Shows a details screen with a title, a back button and three tabs, each page being a
 * TransactionDetailsListDelegate. initView builds the tab titles and one list fragment per title,
 * passing the tab's index under the "tab" key, then setupAdapter gives both lists to a
 * BalancePagerAdapter on the ViewPager and the TabLayout is linked to that pager. The bound view
 * fields are assigned by IncomeExpenditureDetailsDelegate_ViewBinding. Every method first asks
 * PatchProxy whether changeQuickRedirect supplies a replacement; when the result is supported, the
 * method returns it and skips its own body.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

public class IncomeExpenditureDetailsDelegate extends StatusBarFragment {

    /**
     * Static hook passed to each PatchProxy.proxy call in this class, and each call adds its own
     * method number so a patch can tell them apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_business_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R.id.income_expenditure_tab_layout)
    TabLayout mTabLayout = null;

    @BindView(R.id.vp_income_expenditure)
    ViewPager mViewPager = null;

    /**
     * Filled in initView in the same order as the tab titles, so index i of both lists describes
     * the same page; setupAdapter reads it, so it must be built first.
     */
    private ArrayList<Fragment> fragments;

    @OnClick(R.id.iv_business_back)
    void onBackClick(){
        if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 2091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Leaves this screen by popping it through getFragmentDelegate().
        getFragmentDelegate().pop();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false, 2092, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_income_expenditure;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState,rootView}, this,changeQuickRedirect,false, 2093, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mTvTitle.setText(getResources().getString(R.string.detailed));
        List<String> tabs = new ArrayList<>();
        fragments = new ArrayList<>();
        tabs.add(getResources().getString(R.string.all_order));
        tabs.add(getResources().getString(R.string.income));
        tabs.add(getResources().getString(R.string.expenditure));
        // Index i becomes the page's "tab" argument: 0 for the all-orders tab, 1 for income and 2
        // for expenditure, and the list fragment sends it as the request's type.
        for (int i=0;i<tabs.size();i++){
            Bundle bundle = new Bundle();
            bundle.putInt("tab",i);
            fragments.add(TransactionDetailsListDelegate.newInstance(bundle));
        }
        setupAdapter(tabs);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setupAdapter(List<String> tabs) {
        if (PatchProxy.proxy(new Object[]{tabs}, this,changeQuickRedirect,false, 2094, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        BalancePagerAdapter adapter = new BalancePagerAdapter(getChildFragmentManager(),tabs,fragments);
        mViewPager.setAdapter(adapter);
    }
}
