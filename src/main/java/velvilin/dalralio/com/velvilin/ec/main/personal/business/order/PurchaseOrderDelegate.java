/*
 * Shows the user's purchase orders as four list pages in a tabbed pager and opens on the tab
 * chosen by the "DELEGATE_TYPE" argument. initView reads the arguments, builds the four tab
 * titles, and creates one PurchaseOrderListDelegate per title, giving it the "type" from pageTypes
 * at the same index. It then hands titles and pages to the adapter and links the tab layout to the
 * pager. When the "confirmation_order_delegate" flag is set, both the back icon and system back
 * first fire the registered close-confirmation callback.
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

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderDelegate extends StatusBarFragment {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R2.id.iv_business_back)
    AppCompatImageView mIvBack = null;
    private List<String> titles = new ArrayList<>();
    @BindView(R2.id.tv_business_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tab_order_layout)
    TabLayout mTabLayout = null;
    @BindView(R2.id.vp_order)
    ViewPager mViewPager = null;
    private int tabIndex = 0;
    private boolean fromConfirmation;

    /**
     * Entry i is the "type" given to the list page at tab i. The loop indexes this array by
     * titles.size(), so it needs at least as many entries as there are titles.
     */
    private int[] pageTypes = {
               25,
             26,
             27,
             28,
    };

    @OnClick(R2.id.iv_business_back)
    void onBackClick(){
        // A missing callback is skipped without error, and the page is popped either way.
        if(fromConfirmation){
            final EventCallback callback = CallbackRegistry
                    .getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if(callback!=null){
                callback.executeCallback(true);
            }
        }
        getSupportDelegate().pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        if(fromConfirmation){
            final EventCallback callback = CallbackRegistry
                    .getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if(callback!=null){
                callback.executeCallback(true);
            }
        }
        // Returning the superclass result keeps the default back handling after the callback has
        // run.
        return super.onBackPressedSupport();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_purchase_business_order;
    }

    @Override
    public void initView(@Nullable Bundle bundle, View rootView) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.my_purchase_order));
        final int type = getArguments().getInt("DELEGATE_TYPE");
        // Defaults to false when the key is absent, so the back paths fire no callback.
        fromConfirmation= getArguments().getBoolean("confirmation_order_delegate", false);
        // Maps the type onto a tab index; for example, 27 gives tabIndex 2. Any other value leaves
        // tabIndex as it was, which is 0 on a fresh instance.
        switch (type){
            case 25:tabIndex=0;
                break;
            case 26:tabIndex=1;
                break;
            case 27:tabIndex=2;
                break;
            case 28:tabIndex=3;
                break;
        }
         // Clearing first keeps pages and titles from doubling if initView runs again on the same
         // instance.
         titles.clear();
         fragments.clear();
         titles.add(getResources().getString(R.string.purchase_wait_pay_order_delegate));
         titles.add(getResources().getString(R.string.purchase_not_userind_order_delegate));
         titles.add(getResources().getString(R.string.purchase_used_order_delegate));
         titles.add(getResources().getString(R.string.purchase_refund_order_delegate));
        // Titles and pageTypes are paired by position, so reordering one without the other gives a
        // tab the wrong list type.
        for(int i=0;i<titles.size();i++){
            final Bundle bundle2 = new Bundle();
            bundle2.putInt("type", pageTypes[i]);
            final PurchaseOrderListDelegate listDelegate = PurchaseOrderListDelegate.newInstance(bundle2);
            fragments.add(listDelegate);
        }

        initViewPager(titles);
        // Runs after the adapter is set so the tabs are built from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(tabIndex, true);
        // getTabAt returns null for an index past the tab count, which this line does not check.
        mTabLayout.getTabAt(tabIndex).select();
    }

    private void initViewPager(List<String> titles){
        final BalancePagerAdapter pagerAdapter = new BalancePagerAdapter(getChildFragmentManager(),titles,fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every list page alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(titles.size());
    }

}
