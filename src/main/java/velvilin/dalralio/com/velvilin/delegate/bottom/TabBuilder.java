/*
 * Collects tab-item-to-fragment entries in insertion order for BaseBottomDelegate, which passes a
 * fresh builder to createTabs.
 */
package velvilin.dalralio.com.velvilin.delegate.bottom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;

public final class TabBuilder {
    public static ChangeQuickRedirect redirect;

    private final LinkedHashMap<BottomTabItem, ExitConfirmDelegate> tabs = new LinkedHashMap<>();

    /**
     * Package-private, so only code in this package can create builders.
     */
    static TabBuilder create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, redirect, true, 189, new Class[0], TabBuilder.class);
        if (result.isSupported) {
            return (TabBuilder) result.result;
        } else {
            return new TabBuilder();
        }
    }


    /**
     * Merges the given entries in their order and returns this for chaining. A key already present
     * keeps its position but takes the new fragment.
     */
    public final TabBuilder addTabs(LinkedHashMap<BottomTabItem, ExitConfirmDelegate> tab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tab}, this, redirect, false, 191, new Class[]{LinkedHashMap.class}, TabBuilder.class);
        if (result.isSupported) {
            return (TabBuilder) result.result;
        } else {
            tabs.putAll(tab);
            return this;
        }

    }


    /**
     * Returns the builder's own map rather than a copy, and it makes no patch check.
     */
    public final LinkedHashMap<BottomTabItem, ExitConfirmDelegate> getTabs() {
        return tabs;
    }
}
