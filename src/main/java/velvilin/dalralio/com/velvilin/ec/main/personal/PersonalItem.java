/*
 * Holds the data for one row of a personal-page list: a view type, a title, an icon resource, a
 * fragment to open and a scan flag. Fields are set only through the constructor, so an item never
 * changes after creation. The nested builder collects values through chained setters, and build()
 * passes them to the five-argument constructor. The click listeners in this package read
 * getTargetDelegate() and isScanEnabled() to decide where a tap leads.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;

public class PersonalItem implements MultiItemEntity {
    private int itemType = 0;
    private String title = null;
    private int iconRes = 0;
    private StatusBarFragment targetDelegate = null;
    private boolean scanEnabled = false;

    /**
     * Leaves every field at its default: type 0, a null title, icon 0, no target and scan off.
     */
    public PersonalItem() {
    }

    public PersonalItem(int itemType, String title, int iconRes, StatusBarFragment targetDelegate, boolean scanEnabled) {
        this.itemType = itemType;
        this.title = title;
        this.iconRes = iconRes;
        this.targetDelegate = targetDelegate;
        this.scanEnabled = scanEnabled;

    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public StatusBarFragment getTargetDelegate() {
        return targetDelegate;
    }

    public boolean isScanEnabled() {
        return scanEnabled;
    }

    /**
     * This is the MultiItemEntity contract: a multi-type adapter reads this value to choose the
     * row layout registered for it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public static final class PersonalItemBuilder {
        /**
         * This is the Robust patch hook read by build(); a patch that supports build() returns its
         * own PersonalItem instead of the one constructed below.
         */
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The builder defaults match the no-arg constructor, so any setter that is never called
         * leaves its field at 0, null or false.
         */
        private int itemType = 0;
        private String title = null;
        private int iconRes = 0;
        private StatusBarFragment targetDelegate = null;
        private boolean scanEnabled = false;

        public PersonalItemBuilder() {
        }

        public PersonalItemBuilder setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public PersonalItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PersonalItemBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public PersonalItemBuilder setTargetDelegate(StatusBarFragment targetDelegate) {
            this.targetDelegate = targetDelegate;
            return this;
        }

        public PersonalItemBuilder setScanEnabled(boolean scanEnabled) {
            this.scanEnabled = scanEnabled;
            return this;
        }

        public PersonalItem build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1170, new Class[0], PersonalItem.class);
            if (result.isSupported) return (PersonalItem) result.result;
            // Each call creates a new item from the builder's current values, so one builder can
            // be reused, and later setter calls do not affect items already built.
            return new PersonalItem(itemType, title, iconRes, targetDelegate, scanEnabled);
        }
    }
}
