/*
 * Builds a tabbed goods list for one shop. initView reads the shop id from the arguments and
 * creates one ShopGoodsListDelegate2 per sort title. Each of those gets the same sid and its own
 * DELEGATE_TYPE. setupViewPager then hands the titles and fragments to a BalancePagerAdapter on
 * the bound ViewPager. titles and fragments are filled in the same loop, so index i of one always
 * matches index i of the other.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.balance.BalancePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsListDelegate extends StatusBarFragment{
    public static ChangeQuickRedirect patchRedirect67;
    private int shopId;
    private ArrayList<Fragment> fragments=new ArrayList<>();
    final List<String> titles = new ArrayList<>();
    @BindView(R.id.tab_shop_goods_list_layout)
    TabLayout mTabLayout=null;
    @BindView(R.id.shop_goods_list_vp)
    ViewPager mViewPager=null;
    // filled in initView, resources are only reachable once the fragment is attached
    private String[] sortTitles;
    /**
     * Paired with sortTitles by index, so both arrays must keep the same length and order; the
     * loop bound comes from sortTitles.
     */
    private int[] sortTypes={7,9,8,10};

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect67, false, 3770, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        return R.layout.delegate_shop_goods_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect67, false, 3771, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments must be set, or this call throws. Bundle.getInt returns 0 when sid is absent.
        shopId=getArguments().getInt("sid");
        sortTitles=new String[]{getResources().getString(R.string.goods_default_sort),getResources().getString(R.string.goods_sales_sort),getResources().getString(R.string.goods_new_shelf),getResources().getString(R.string.goods_price_sort)};
        for(int i=0;i<sortTitles.length;i++){
            titles.add(sortTitles[i]);
            ShopGoodsListDelegate2 shopGoodsListDelegate2=new ShopGoodsListDelegate2();
            Bundle bundle=new Bundle();
            bundle.putInt("sid", shopId);
            // Example: at i = 1, the sales-sort tab gets DELEGATE_TYPE 9, the value at
            // sortTypes[1].
            bundle.putInt("DELEGATE_TYPE", sortTypes[i]);
            shopGoodsListDelegate2.setArguments(bundle);
            fragments.add(shopGoodsListDelegate2);
        }
        setupViewPager(titles);
    }

    private void setupViewPager(List<String> titles) {
        if (PatchProxy.proxy(new Object[]{titles}, this, patchRedirect67, false, 3772, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        BalancePagerAdapter pagerAdapter=new BalancePagerAdapter(getChildFragmentManager(),titles,fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count (4) keeps every page alive once it has been created, so
        // switching tabs does not destroy the list fragments.
        mViewPager.setOffscreenPageLimit(titles.size());

    }

}
