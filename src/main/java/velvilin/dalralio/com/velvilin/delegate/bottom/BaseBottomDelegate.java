/*
 * Base fragment for a bottom navigation screen. A subclass supplies an ordered map of tab items to
 * content fragments, a default index and a highlight color, and this class builds one clickable
 * bar entry per tab and switches the highlight and content on taps and events. onCreate flattens
 * the map into two parallel lists indexed by tab position. initView needs those lists and an
 * already bound mBottomBar; it inflates the entries and registers two event callbacks. Taps and
 * those callbacks share selectedIndex and pendingIndex, and tabs 2 and 3 wait behind a sign-in
 * until a callback finishes the switch.
 */
package velvilin.dalralio.com.velvilin.delegate.bottom;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.R;
import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.yokeyword.fragmentation.c_2;

public abstract class BaseBottomDelegate extends StatusBarFragment implements View.OnClickListener {
    /**
     * Each method first passes its arguments to PatchProxy with this hook. When the result reports
     * the call as supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * The content fragments and bar items are kept in tab order and filled together in onCreate,
     * so one index names the same tab in both lists and in the bar's children.
     */
    private final ArrayList<ExitConfirmDelegate> tabDelegates = new ArrayList<>();

    private final ArrayList<BottomTabItem> tabItems = new ArrayList<>();

    /**
     * Keeps createTabs's insertion order, which fixes each tab's index.
     */
    private final LinkedHashMap<BottomTabItem, ExitConfirmDelegate> tabMap = new LinkedHashMap<>();

    /**
     * Index of the tab whose content is showing. Every switch passes its old value as the second
     * delegate, then overwrites it.
     */
    private int selectedIndex = 0;

    private int defaultIndex = 0;

    /**
     * This resource color is used unless getSelectedColor returns non-zero.
     */
    private int selectedColor = ConfigFacade.getAppContext().getResources().getColor(R.color.navigation_bar_text_selecet);

    //未登录时点击的标签，登录后再切换过去
    private int pendingIndex = -1;

    /**
     * Set by BaseBottomDelegate_ViewBinding. The bar must start empty, since initView reads child
     * i back as the entry for tab i.
     */
    @BindView(R.id.bottom_bar)
    LinearLayoutCompat mBottomBar = null;


    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 180, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            return R.layout.delegate_bottom;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 181, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        } else {
            super.onCreate(savedInstanceState);
            defaultIndex = getDefaultIndex();
            selectedIndex = defaultIndex;

            // A subclass returns 0 to keep the resource color, so a fully transparent color cannot
            // be chosen this way.
            if (getSelectedColor() != 0) {
                selectedColor = getSelectedColor();
            }

            // The subclass fills a fresh builder, and the returned map is copied into tabMap, so
            // later edits to that map do not reach the bar.
            final LinkedHashMap<BottomTabItem, ExitConfirmDelegate> tab = createTabs(TabBuilder.create());

            tabMap.putAll(tab);


            // Splits each entry into the two lists in map order. With tabs A, B and C, index 1 is
            // B in both lists.
            for (Map.Entry<BottomTabItem, ExitConfirmDelegate> entry : tabMap.entrySet()) {
                BottomTabItem item = entry.getKey();
                ExitConfirmDelegate delegate = entry.getValue();
                tabItems.add(item);
                tabDelegates.add(delegate);
            }
        }

    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, view}, this, redirect, false, 182, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        } else {
            int size = tabMap.size();
            for (int i = 0; i < size; i++) {
                // Passing mBottomBar as the root attaches the inflated entry, so after this call
                // it is child i.
                LayoutInflater.from(getContext()).inflate(R.layout.bottom_item_icon_text_layout, mBottomBar);

                final RelativeLayout item = (RelativeLayout) mBottomBar.getChildAt(i);

                // The tag is the tab index that onClick reads back and unboxes.
                item.setTag(i);

                item.setOnClickListener(this);

                // The entry layout must hold the icon at child 0 and the text at child 1.
                // resetTabs, onClick and both callbacks rely on the same layout.
                final ImageView itemIcon = (ImageView) item.getChildAt(0);
                final AppCompatTextView itemText = (AppCompatTextView) item.getChildAt(1);
                final BottomTabItem tabItem = tabItems.get(i);
                itemIcon.setImageResource(tabItem.getIconRes());
                itemText.setText(tabItem.getTitle());

                if (i == defaultIndex) {
                    itemIcon.setSelected(true);
                    itemText.setTextColor(selectedColor);
                }
            }

            // The array keeps tab order, so its positions match the tag values and defaultIndex.
            final c_2[] delegateArray = tabDelegates.toArray(new c_2[size]);

            getFragmentDelegate().a(R.id.bottom_bar_delegate_container,
                    defaultIndex,
                    delegateArray
            );

            // args must be a non-null Integer, or the unboxing cast below throws.
            CallbackRegistry.getInstance().register(CallbackType.BACK_INDEX_DELEGATE, new EventCallback() {
                public static ChangeQuickRedirect redirect;

                @Override
                public void executeCallback(@Nullable Object args) {
                    if (PatchProxy.proxy(new Object[]{args}, this, redirect, false, 185, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        final int index = (int) args;
                        resetTabs();
                        final RelativeLayout currentItem = (RelativeLayout) mBottomBar.getChildAt(0);
                        final ImageView currentIcon = (ImageView) currentItem.getChildAt(0);
                        final AppCompatTextView currentText = (AppCompatTextView) currentItem.getChildAt(1);
                        currentIcon.setSelected(true);
                        currentText.setTextColor(selectedColor);
                        getFragmentDelegate().a(
                                tabDelegates.get(index),
                                tabDelegates.get(selectedIndex)
                        );
                        // This is updated only after the call, because that call needs the old
                        // index as the tab being left.
                        selectedIndex = index;
                    }

                }
            });

            // Finishes a tab switch that was held back for sign-in, and args is ignored. Example:
            // a signed-out tap on tab 3 sets pendingIndex to 3. When this fires with selectedIndex
            // 0, entry 3 is highlighted, delegates 3 and 0 are handed over, selectedIndex becomes
            // 3 and pendingIndex becomes -1.
            CallbackRegistry.getInstance().register(CallbackType.CLICK_FEEDBACK_OR_PERSON_TAB, new EventCallback() {
                public static ChangeQuickRedirect redirect;

                @Override
                public void executeCallback(@Nullable Object args) {
                    if (PatchProxy.proxy(new Object[]{args}, this, redirect, false, 186, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        // A pending 0 or 1 is ignored here, since onClick has already switched to
                        // those tabs.
                        if (pendingIndex == 2 || pendingIndex == 3) {
                            resetTabs();
                            final RelativeLayout item = (RelativeLayout) mBottomBar.getChildAt(pendingIndex);
                            final ImageView itemIcon = (ImageView) item.getChildAt(0);
                            final AppCompatTextView itemText = (AppCompatTextView) item.getChildAt(1);
                            itemIcon.setSelected(true);
                            itemText.setTextColor(selectedColor);

                            getFragmentDelegate().a(
                                    tabDelegates.get(pendingIndex),
                                    tabDelegates.get(selectedIndex)
                            );

                            // Only tab 2 asks for its data afterwards, through the
                            // GET_FEEDBACK_DATA callback with true, if one is registered.
                            if (pendingIndex == 2) {
                                EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.GET_FEEDBACK_DATA);
                                if (callback != null) {
                                    callback.executeCallback(true);
                                }
                            }
                            selectedIndex = pendingIndex;
                            // Resetting to -1 makes a repeated event do nothing until the next
                            // gated tap.
                            pendingIndex = -1;
                        }

                    }

                }
            });
        }

    }


    /**
     * Clears every entry's highlight so the caller can then mark exactly one. It assumes each bar
     * child has the icon-then-text layout, and it takes the normal color from the hosting
     * activity's resources.
     */
    private void resetTabs() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 183, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            int childCount = mBottomBar.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final RelativeLayout item = (RelativeLayout) mBottomBar.getChildAt(i);
                final ImageView icon = (ImageView) item.getChildAt(0);
                final AppCompatTextView text = (AppCompatTextView) item.getChildAt(1);
                icon.setSelected(false);
                text.setTextColor(activity.getResources().getColor(R.color.navigation_bar_text_normal));
            }
        }


    }


    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 184, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Tags are the Integer indexes set in initView.
            final int tag = (int) view.getTag();
            switch (tag) {
                // Signed-out taps on tabs 0 and 1 are recorded but still switch, so pendingIndex
                // may hold 0 or 1.
                case 0:
                case 1:
                    if (!SignTagHelper.getSignTag()) {
                        pendingIndex = tag;
                    }
                    break;
                case 2:
                case 3:
                    //未登录时先去登录，不切换标签
                    if (!SignTagHelper.getSignTag()) {
                        pendingIndex = tag;
                        // The LOGIN_IN callback runs with false, if registered. Returning here
                        // leaves the highlight and selectedIndex on the old tab.
                        EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.LOGIN_IN);
                        if (callback != null) {
                            callback.executeCallback(false);
                        }
                        return;
                    }
                    break;
                // Tabs from index 4 up switch with no sign-in check.
                default:
                    break;
            }

            // Resetting first leaves only the tapped entry highlighted.
            resetTabs();

            RelativeLayout layout = (RelativeLayout) view;

            final ImageView icon = (ImageView) layout.getChildAt(0);

            final AppCompatTextView text = (AppCompatTextView) layout.getChildAt(1);

            icon.setSelected(true);
            text.setTextColor(selectedColor);
            // The old selectedIndex goes in as the second delegate before it is updated. A tap on
            // the selected tab passes the same delegate twice.
            getFragmentDelegate().a(
                    tabDelegates.get(tag),
                    tabDelegates.get(selectedIndex)
            );
            selectedIndex = tag;
        }

    }

    /**
     * A non-zero color int replaces the resource highlight color, and 0 keeps it.
     */
    @ColorInt
    public abstract int getSelectedColor();

    /**
     * Position, in createTabs order, of the tab shown first. It must be a valid index, because it
     * seeds selectedIndex, which later indexes tabDelegates.
     */
    public abstract int getDefaultIndex();

    /**
     * Insertion order sets each tab's index, and onClick treats indexes 2 and 3 as needing
     * sign-in.
     */
    public abstract LinkedHashMap<BottomTabItem, ExitConfirmDelegate> createTabs(TabBuilder builder);
}
