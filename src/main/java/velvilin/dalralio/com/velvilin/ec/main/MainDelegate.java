/*
 * Supplies the tabs of the bottom-navigation screen. createTabs builds one fragment per tab, pairs
 * each with an icon and a label from resources, and passes the ordered map through the TabBuilder.
 * The result is what the builder returns. getSelectedColor and getDefaultIndex give the base class
 * the active-tab color and the tab opened first. The fragment fields are only assigned inside
 * createTabs, so they stay null until the base class calls it.
 */
package velvilin.dalralio.com.velvilin.ec.main;

import velvilin.dalralio.com.velvilin.delegate.bottom.BaseBottomDelegate;
import velvilin.dalralio.com.velvilin.delegate.bottom.BottomTabItem;
import velvilin.dalralio.com.velvilin.delegate.bottom.ExitConfirmDelegate;
import velvilin.dalralio.com.velvilin.delegate.bottom.TabBuilder;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.cart.ShopCartDelegate;
import velvilin.dalralio.com.velvilin.ec.main.index.IndexDelegate;
import velvilin.dalralio.com.velvilin.ec.main.nearby.v2.NearByDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.PersonalDelegale;
import velvilin.dalralio.com.velvilin.ec.main.personal.feedback.FeedBackDelegate;

import java.util.LinkedHashMap;

public class MainDelegate extends BaseBottomDelegate {

    /**
     * These fields keep the same fragment instances that are put into the map, so this class can
     * still reach them. Each call to createTabs replaces all five with new instances.
     */
    private IndexDelegate indexDelegate;
    private NearByDelegate nearByDelegate;

    private FeedBackDelegate feedBackDelegate;
    private PersonalDelegale  personalDelegate;
    private ShopCartDelegate shopCartDelegate;

    @Override
    public LinkedHashMap<BottomTabItem, ExitConfirmDelegate> createTabs(TabBuilder tabBuilder) {
        final LinkedHashMap<BottomTabItem, ExitConfirmDelegate> map = new LinkedHashMap<>();
        indexDelegate = new IndexDelegate();
        nearByDelegate = new NearByDelegate();
        feedBackDelegate = new FeedBackDelegate();
        personalDelegate = new PersonalDelegale();
        shopCartDelegate = new ShopCartDelegate();
        // LinkedHashMap keeps insertion order: home 0, nearby 1, feedback 2, personal 3 (2 and 3 are
        // the positions BaseBottomDelegate gates by sign-in), cart 4. The default index below refers
        // to this order.
        map.put(new BottomTabItem(R.drawable.tab_bottom_home,getResources().getString(R.string.home)), indexDelegate);
        map.put(new BottomTabItem(R.drawable.tab_bottom_nearby,getResources().getString(R.string.nearby)), nearByDelegate);
        map.put(new BottomTabItem(R.drawable.tab_bottom_feedback,getResources().getString(R.string.feedback)), feedBackDelegate);
        map.put(new BottomTabItem(R.drawable.tab_bottom_my,getResources().getString(R.string.personal)), personalDelegate);
        map.put(new BottomTabItem(R.drawable.tab_bottom_shop_cart,getResources().getString(R.string.shop_cart)), shopCartDelegate);
        // The base class receives the tabs as the builder holds them after addTabs, not the local
        // map itself.
        return tabBuilder.addTabs(map).getTabs();
    }

    @Override
    public int getSelectedColor() {
        // The color is read through the activity field's resources as a resolved color int, not a
        // resource id.
        return activity.getResources().getColor(R.color.navigation_bar_text_selecet);
    }

    @Override
    public int getDefaultIndex() {
        // Index 0 selects the home tab, which is the first entry put into the map in createTabs.
        return 0;
    }

}
