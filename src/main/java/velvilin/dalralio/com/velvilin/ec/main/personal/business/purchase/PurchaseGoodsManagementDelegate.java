/*
 * Shows the purchase-goods management screen: a title bar with a back arrow and an upload button,
 * plus two tabs, each backed by a PurchaseGoodsManagementListDelegate that gets its tab index in a
 * Bundle. initView fills the titles and the shared fragments list, then calls setupViewPager to
 * wrap them in a BalancePagerAdapter. Only after that is the TabLayout linked to the pager, so the
 * tabs take their labels from that adapter. The upload button opens UploadGoodsDelegate with a
 * page address and a title. Each method first asks PatchProxy whether a patch registered in
 * patchRedirect32 handles the call, and returns early if it does.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.purchase;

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
import velvilin.dalralio.com.velvilin.ec.main.personal.business.web.UploadGoodsDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

public class PurchaseGoodsManagementDelegate extends StatusBarFragment {
    /**
     * Stays null unless a patch is installed, so every PatchProxy check below falls through to the
     * normal body.
     */
    public static ChangeQuickRedirect patchRedirect32 ;

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R.id.tv_right_btn)
    AppCompatTextView mTvUploadGoods;

    @BindView(R.id.tab_layout_goods_management)
    TabLayout mTabLayout = null;

    @BindView(R.id.vp_goods_management)
    ViewPager mViewPager = null;

    /**
     * Filled by initView and read by setupViewPager, so it must be built before the adapter is
     * created; index i holds the list for tab i.
     */
    private ArrayList<Fragment> fragments;
    private BalancePagerAdapter pagerAdapter;

    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect32, false, 1974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes this screen from the fragment stack and returns to the previous one.
        getSupportDelegate().pop();
    }

    @OnClick(R.id.tv_right_btn)
    void onUploadGoodsClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect32, false, 1975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
       // 上传商品
        Bundle bundle = new Bundle();
        // The token is read from PersonalInfo at click time and appended as a query parameter, so
        // it is always the current login's token.
        bundle.putString("url", "https://www.shop.example/app//new_goods/view/purchase/add.html?token=" + PersonalInfo.getInstance().getToken());
        bundle.putString("title", "上传商品");
        UploadGoodsDelegate uploadGoodsDelegate = new UploadGoodsDelegate();
        uploadGoodsDelegate.setArguments(bundle);
        // The page address and title reach UploadGoodsDelegate only through its arguments Bundle,
        // under the keys url and title.
        getSupportDelegate().start(uploadGoodsDelegate);
    }

    @Override
    public Object getLayout() {
        // When a patch handles the call, its result replaces the layout id; otherwise the boxed
        // resource id is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect32, false, 1976, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_business_goods_management;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect32, false, 1977, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mTvTitle.setText(getResources().getString(R.string.shop_purchase_goods));
        mTvUploadGoods.setText("上传商品");
        // The right-hand button is shown on this screen and relabelled as the upload action.
        mTvUploadGoods.setVisibility(View.VISIBLE);

        List<String> titles = new ArrayList<>();
        // A new list is built on every initView, so recreated views never reuse the old fragment
        // instances.
        fragments = new ArrayList<>();
        titles.add("上架中");
        titles.add("下架中");
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            // The child list gets its tab index, 0 or 1: for example i = 0 pairs with the first
            // title, the on-shelf tab, and i = 1 with the off-shelf tab.
            bundle.putInt("tab", i);
            PurchaseGoodsManagementListDelegate purchaseGoodsManagementListDelegate = PurchaseGoodsManagementListDelegate.newInstance(bundle);
            fragments.add(purchaseGoodsManagementListDelegate);
        }
        // The adapter must be on the pager before setupWithViewPager, because the tabs are created
        // from the adapter's titles.
        setupViewPager(titles);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect32, false, 1978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // The status bar is made transparent again after the base class has torn down the view.
        setStatusBarTransparent();
    }

    private void setupViewPager(List<String> titles) {
        if (PatchProxy.proxy(new Object[]{titles}, this, patchRedirect32, false, 1979, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        pagerAdapter = new BalancePagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With a limit equal to the tab count (2), both list pages stay alive, so switching tabs
        // does not rebuild them or reload their data.
        mViewPager.setOffscreenPageLimit(titles.size());
    }
}
