/*
 * Shows the purchase-order screen as four tabs in a ViewPager linked to a TabLayout. Each page is
 * a PurchaseOrderListDelegate built with one of the type codes in pageTypes. The DELEGATE_TYPE
 * argument chooses which tab opens first. Back handling matches the pay-success screen: when
 * opened from order confirmation, the CLOSE_CONFIRM_ORDER_DELEGATE callback runs with true before
 * the screen is left.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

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
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 个人中心订单模块
 */

public class PurchaseOrderDelegate extends StatusBarFragment {


    //返回按钮
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;

    //标题
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R2.id.tab_order_layout)
    TabLayout mTabLayout = null;
    @BindView(R2.id.vp_order)
    ViewPager mViewPager = null;

    /**
     * Filled in step in initView, so title i is paired with the page built for pageTypes[i].
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Stays 0, the first tab, when DELEGATE_TYPE is not one of 25 to 28.
     */
    private int selectedIndex = 0;

    private boolean fromConfirmOrder;

    /**
     * Fires the registered close callback when the flag is set. A null lookup result is skipped.
     */
    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        if (fromConfirmOrder) {
            final EventCallback callback = CallbackRegistry.getInstance()
                    .getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (callback != null) {
                callback.executeCallback(true);
            }
        }
        c().l();
    }

    /**
     * Same callback step as onBackClick, then the superclass result decides how back is handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (fromConfirmOrder) {
            final EventCallback callback = CallbackRegistry.getInstance()
                    .getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (callback != null) {
                callback.executeCallback(true);
            }
        }
        return super.onBackPressedSupport();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_purchase_order;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.my_purchase_order));
        // For example, DELEGATE_TYPE 27 gives selectedIndex 2. A missing key reads as 0 and falls
        // to the default, which keeps the first tab.
        final int type = getArguments().getInt("DELEGATE_TYPE");
        fromConfirmOrder = getArguments().getBoolean("confirmation_order_delegate", false);
        switch (type) {
            case 25:
                selectedIndex = 0;
                break;
            case 26:
                selectedIndex = 1;
                break;
            case 27:
                selectedIndex = 2;
                break;
            case 28:
                selectedIndex = 3;
                break;
            default:
                break;
        }
        titles.add(getResources().getString(R.string.purchase_wait_pay_order_delegate));
        titles.add(getResources().getString(R.string.purchase_not_userind_order_delegate));
        titles.add(getResources().getString(R.string.purchase_used_order_delegate));
        titles.add(getResources().getString(R.string.purchase_refund_order_delegate));

        // The loop runs over titles.size(), which is 4, the same length as pageTypes. A fifth
        // title without a fifth type would index past the array.
        for (int index = 0; index < titles.size(); index++) {
            final Bundle bundle = new Bundle();
            bundle.putInt("type", pageTypes[index]);
            fragments.add(PurchaseOrderListDelegate.newInstance(bundle));
        }
        // The adapter has to be set before setupWithViewPager so that the tabs are created from
        // the adapter's titles.
        setupViewPager(titles);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(selectedIndex, true);
        // selectedIndex is always between 0 and 3 here, so getTabAt returns a tab. Selecting it
        // keeps the tab strip in step with the page.
        mTabLayout.getTabAt(selectedIndex).select();
    }


    /**
     * As a field initializer this array is set when the object is built, before initView uses it,
     * even though it is declared below.
     */
    private int[] pageTypes = {25, 26, 27, 28};


    private void setupViewPager(List<String> titles) {
        final BalancePagerAdapter adapter = new BalancePagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every tab's fragment alive while switching tabs.
        mViewPager.setOffscreenPageLimit(titles.size());
    }

}
