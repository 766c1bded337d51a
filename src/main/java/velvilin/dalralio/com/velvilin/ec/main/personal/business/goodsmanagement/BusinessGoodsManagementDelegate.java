/*
 * Shows a merchant's goods in two tabs, "on sale" and "in warehouse". Each tab is a
 * BusinessGoodsManagementListDelegate page inside a ViewPager linked to a TabLayout, under a title
 * bar with back and upload buttons. initView fills the tab titles and the page fragment list,
 * builds the pager adapter from both, and only then links the tab layout to the pager. The upload
 * button opens UploadGoodsDelegate on a web page whose address carries the current session token.
 * Every method first asks PatchProxy whether a patch takes over the call, and returns at once
 * (with the patch's result where one is needed) when it does.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.goodsmanagement;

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
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.web.UploadGoodsDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: 商家商品管理 Fragment
 */
public class BusinessGoodsManagementDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_right_btn)
    AppCompatTextView mTvUploadGoods;
    @BindView(R2.id.tab_layout_goods_management)
    TabLayout mTabLayout = null;
    @BindView(R2.id.vp_goods_management)
    ViewPager mViewPager = null;

    /**
     * Page fragments in tab order. initView fills this before setupViewPager hands it to the
     * adapter, so each index matches the title list.
     */
    private ArrayList<Fragment> pageFragments;
    private BalancePagerAdapter pagerAdapter;

    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1729, new Class[0], Void.TYPE).isSupported)
            return;
        getFragmentDelegate().pop();
    }

    @OnClick(R2.id.tv_right_btn)
    void onUploadGoodsClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1730, new Class[0], Void.TYPE).isSupported)
            return;

        Bundle bundle = new Bundle();
        // The token is read from PersonalInfo at tap time, so the page receives the session
        // current at that moment; "url" and "title" are the argument keys UploadGoodsDelegate is
        // given.
        bundle.putString("url", "https://www.shop-portal.example/app//new_goods/view/goods/add.html?token=" + PersonalInfo.getInstance().getToken());
        bundle.putString("title", "上传商品");
        UploadGoodsDelegate uploadGoodsDelegate = new UploadGoodsDelegate();
        uploadGoodsDelegate.setArguments(bundle);
        getFragmentDelegate().start(uploadGoodsDelegate);

    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1731, new Class[0], Object.class);
        if (result.isSupported)
            return result.result;
        return R.layout.delegate_business_goods_management;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, view}, this, changeQuickRedirect, false, 1732, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported)
            return;

        mTvTitle.setText(getResources().getString(R.string.shop_commodity_manage));
        mTvUploadGoods.setText("上传商品");
        mTvUploadGoods.setVisibility(View.VISIBLE);

        List<String> list = new ArrayList<>();
        pageFragments = new ArrayList<>();

        // Title order fixes the tab indexes: 0 is on sale and 1 is in warehouse, which the list
        // page maps to server status 1 and 0.
        list.add("出售中");
        list.add("仓库中");

        int pageCount = list.size();
        for (int i = 0; i < pageCount; i++) {
            Bundle args = new Bundle();
            args.putInt("tab", i);//tab 0：出售中，1：仓库中
            // Each page gets its tab index as the "tab" argument, which it reads on becoming
            // visible to choose its status.
            pageFragments.add(BusinessGoodsManagementListDelegate.newInstance(args));
        }
        // Runs after the loop because the adapter is built from pageFragments and the titles
        // together.
        setupViewPager(list);

        // Linked after the adapter is set, so the tab layout builds its tabs from the adapter's
        // page titles.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1733, new Class[0], Void.TYPE).isSupported)
            return;
        super.onLazyInitView(savedInstanceState);
        setStatusBarTransparent();
    }

    private void setupViewPager(List<String> titles) {
        if (PatchProxy.proxy(new Object[]{titles}, this, changeQuickRedirect, false, 1734, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        // The child fragment manager ties the page fragments' lifecycle to this fragment rather
        // than to the activity.
        pagerAdapter = new BalancePagerAdapter(getChildFragmentManager(), titles, pageFragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (two here) keeps every page retained off screen instead
        // of destroyed and recreated on swipe.
        mViewPager.setOffscreenPageLimit(titles.size());

    }
}
