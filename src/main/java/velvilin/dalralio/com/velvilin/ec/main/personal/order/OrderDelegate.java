/*
 * Shows the user's orders as five swipeable tabs, each an OrderListDelegate for one order type
 * code from 20 to 24. initView reads the fragment arguments to choose the starting tab and to set
 * the confirmation_order_delegate flag. It then builds the titles and pages in matching order,
 * hands them to a BalancePagerAdapter on the ViewPager, and links the TabLayout to it. When that
 * flag is set, the title back icon and the system back press both fire the same close callback
 * before leaving.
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

public class OrderDelegate extends StatusBarFragment {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;
      private List<String> titles = new ArrayList<>();

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tab_order_layout)
    TabLayout mTabLayout = null;
    @BindView(R2.id.vp_order)
    ViewPager mViewPager = null;


    private int selectedTab = 0;
    private boolean confirmationOrder;
    /**
     * These are the type codes sent to each page as its "type" argument, and position i belongs to
     * tab i. The array must be at least as long as titles, or the loop in initView reads past its
     * end.
     */
    private int [] orderTypes = {20, 21, 22, 23, 24};
    @OnClick(R2.id.iv_title_back)
    void onBackClick(){

        // With the flag set, the registered close callback is told true before this fragment is
        // popped. If nothing is registered, that step is skipped and the pop still happens.
        if(confirmationOrder){
            //回到确认订单
            EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (callback != null) {
                callback.executeCallback(true);
            }
        }
        getSupportDelegate().pop();
    }

    @Override
    public boolean onBackPressedSupport() {

        if(confirmationOrder){
            //回到确认订单
            EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_CONFIRM_ORDER_DELEGATE);
            if (callback != null) {
                callback.executeCallback(true);
            }
        }

        // Returns the base handling after the same callback step as the back icon, so both ways
        // out behave alike.
        return super.onBackPressedSupport();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_order;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {

        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.my_order));

        // A missing DELEGATE_TYPE reads as 0 and falls to the default case, which keeps tab 0. For
        // example, 22 maps to tab 2, pending delivery.
        int deliverType = getArguments().getInt("DELEGATE_TYPE");
        confirmationOrder = getArguments().getBoolean("confirmation_order_delegate", false);
        switch (deliverType){
            case 20:
                selectedTab = 0;
                break;
            case 21:
                selectedTab = 1;
                break;
            case 22:
                selectedTab = 2;
                break;
            case 23:
                selectedTab = 3;
                break;
            case 24:
                selectedTab = 4;
                break;
            default:
                break;
        }

        titles.add(getResources().getString(R.string.all_order));
        titles.add(getResources().getString(R.string.pending_payment));
        titles.add(getResources().getString(R.string.pending_delivery));
        titles.add(getResources().getString(R.string.pending_received_goods));
        titles.add(getResources().getString(R.string.wait_evaluated));
        // Builds one page per title. For i = 3 the page gets type 23 and sits under the pending
        // received goods title.
        for(int i = 0; i < titles.size(); i++){
            Bundle  orderListArgs = new Bundle();
            orderListArgs.putInt("type", orderTypes[i]);
            fragments.add(OrderListDelegate.newInstance(orderListArgs));
        }

        setupViewPager(titles);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(selectedTab, true);
        mTabLayout.getTabAt(selectedTab).select();
    }

    private void setupViewPager(List<String> titles){
        BalancePagerAdapter adapter = new BalancePagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all five pages alive off screen instead of
        // recreating them on swipes.
        mViewPager.setOffscreenPageLimit(titles.size());
    }
}
