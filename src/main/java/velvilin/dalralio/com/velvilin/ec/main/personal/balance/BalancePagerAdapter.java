/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists held by reference, so
 * position i shows fragments.get(i) under titles.get(i). Each override first asks PatchProxy
 * whether a patch registered in redirect handles the call, and if so returns that result instead
 * of running its own body.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BalancePagerAdapter extends FragmentPagerAdapter {
    /**
     * While this is null, PatchProxy reports every call as unsupported and each method runs its
     * own body.
     */
    public static ChangeQuickRedirect redirect;
    private List<String> titles;
    private List<Fragment>fragments;

    public BalancePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, redirect, false, 1443, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported)
            return (Fragment) result.result;

        // The pager only asks for positions below getCount, so the index stays inside the
        // fragments list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 1444, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;

        // The page count follows fragments alone, so titles needs at least this many entries or
        // getPageTitle throws IndexOutOfBoundsException for the last pages.
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, redirect, false, 1445, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported)
            return result.result;

        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, redirect, false, 1446, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported)
            return (CharSequence) result.result;

        // Titles are matched to pages purely by index; reordering one list without the other
        // mislabels the tabs.
        return titles.get(position);
    }
}
