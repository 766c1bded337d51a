package velvilin.dalralio.com.velvilin.ec.main.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One page of MainPagerAdapter: the fragment class to create and the arguments it gets.
 */
public class PagerItemEntity {
    public final Class<? extends Fragment> fragmentClass;
    public final Bundle args;

    public PagerItemEntity(Class<? extends Fragment> fragmentClass, Bundle args) {
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
