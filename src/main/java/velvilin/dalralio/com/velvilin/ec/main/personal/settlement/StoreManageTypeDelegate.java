/*
 * A fragment screen with a title, a back button, a confirm button, and tabs over a pager. The
 * pager holds one StoreManageTypeDetailDelegate for each entry in titles. initView calls
 * setupTitle, which sets the title, links the tab layout to the pager, and then calls
 * setupViewPager to build the pages and install a BalancePagerAdapter. Both buttons only pop this
 * fragment off the stack.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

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

public class StoreManageTypeDelegate extends StatusBarFragment {
  /**
   * Robust redirect. Every method here first asks PatchProxy and returns early if the call is
   * claimed.
   */
  public static ChangeQuickRedirect patchRedirect59;
  
  /**
   * Filled by StoreManageTypeDelegate_ViewBinding and set back to null by its unbind.
   */
  @BindView(2131494413)
  AppCompatTextView mTvTitle = null;
  
  @BindView(2131493752)
  TabLayout mTabLayout = null;
  
  @BindView(2131494485)
  ViewPager mViewPager = null;
  
  /**
   * Tab labels. The array has two entries, and that length sets both the number of detail pages
   * and the offscreen page limit.
   */
  private String[] titles = new String[] { "主营品类", "辅营品类（选填）" };
  
  /**
   * Pages for the pager. setupViewPager appends them in the same order as titles, so each label
   * and its page share an index.
   */
  private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
  
  @OnClick({2131493318})
  void onBackClickListener() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect59, false, 3483, new Class[0], void.class).isSupported)
      return; 
    getSupportDelegate().pop();
  }
  
  @OnClick({2131493940})
  void onClickComfirm() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect59, false, 3484, new Class[0], void.class).isSupported)
      return; 
    // Confirm does the same as back: it pops this fragment without reading anything from either
    // tab.
    getSupportDelegate().pop();
  }
  
  @Override
  public Object getLayout() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect59, false, 3485, new Class[0], Object.class);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result; 
    // The layout id is returned boxed, because the base class declares Object.
    return Integer.valueOf(R.layout.delegate_store_manage_type);
  }
  
  @Override
  public void initView(@Nullable Bundle savedInstanceState, View rootView) {
    if (PatchProxy.proxy(new Object[] { savedInstanceState, rootView }, this, patchRedirect59, false, 3486, new Class[] { Bundle.class, View.class }, void.class).isSupported)
      return; 
    setupTitle();
  }
  
  private void setupTitle() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect59, false, 3487, new Class[0], void.class).isSupported)
      return; 
    this.mTvTitle.setText(R.string.store_manage_type_title);
    this.mTabLayout.setupWithViewPager(this.mViewPager);
    setupViewPager();
  }
  
  private void setupViewPager() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect59, false, 3488, new Class[0], void.class).isSupported)
      return; 
    // Walks titles by index. With two titles, b is 0 and then 1, and each pass adds a label and a
    // new detail page with an empty argument Bundle. The loop breaks when b reaches 2.
    List<String> arrayList = new ArrayList<String>();
    byte b = 0;
    while (true) {
      String[] arrayOfString = this.titles;
      if (b < arrayOfString.length) {
        arrayList.add(arrayOfString[b]);
        StoreManageTypeDetailDelegate storeManageTypeDetailDelegate = new StoreManageTypeDetailDelegate();
        storeManageTypeDetailDelegate.setArguments(new Bundle());
        this.fragments.add(storeManageTypeDetailDelegate);
        b++;
        continue;
      } 
      break;
    } 
    // Uses the child fragment manager because the pages are nested inside this fragment.
    BalancePagerAdapter balancePagerAdapter = new BalancePagerAdapter(getChildFragmentManager(), arrayList, this.fragments);
    this.mViewPager.setAdapter(balancePagerAdapter);
    // The limit equals the page count (2), so with two pages neither page is torn down when the
    // user switches tabs.
    this.mViewPager.setOffscreenPageLimit(arrayList.size());
  }
}
