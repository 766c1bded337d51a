/*
 * Feeds a ViewPager from an array of PagerItemEntity. Each page's fragment is created by class
 * name with that entry's arguments, and the page count is the array length.
 */
package velvilin.dalralio.com.velvilin.ec.main.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private PagerItemEntity[] tabs;

    public MainPagerAdapter(FragmentManager fm, PagerItemEntity[] entity) {
        super(fm);
        tabs = entity;
    }

    @Override
    public Fragment getItem(int position) {
        PagerItemEntity pagerItemEntity = tabs[position];
        // The fragment is built through Fragment.instantiate using the context from
        // ConfigFacade.getAppContext.
        return Fragment.instantiate(ConfigFacade.getAppContext(),pagerItemEntity.fragmentClass.getName(),pagerItemEntity.args);
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

}
