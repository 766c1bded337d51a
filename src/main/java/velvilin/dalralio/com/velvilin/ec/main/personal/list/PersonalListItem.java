/*
 * Holds one row of the personal-area list and implements MultiItemEntity, so the multi-type
 * adapter can choose a layout from getItemType(). Items are built either through the
 * thirteen-argument constructor or through Builder, whose build() passes its fields to that
 * constructor. No method here changes a field after construction. Builder sets only the extra
 * value, hint, item type and primary text; every other field reaches the constructor with its
 * default.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.list;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;

public class PersonalListItem  implements MultiItemEntity {

    /**
     * The account-row binding reads status, and any value other than 1 changes the label color
     * there.
     */
    private int status = 0;
    //是否选中
    private boolean checked = false;
    //类型
    private int itemType = 0;
    //标题
    private String title = null;
    //主内容
    private String primaryText = null;
    //副内容
    private String secondaryText = null;
    /**
     * An extra integer carried for the caller and read back through getExtraValue().
     */
    private int extraValue = 0;
    //资源Id
    private int iconResId = 0;
    private int subType = 0;
    //分组Id
    private int groupId = 0;
    private String hint = null;
    //碎片
    private StatusBarFragment itemDelegate = null;
    //check事件
    private  CompoundButton.OnCheckedChangeListener checkListener = null;

    public int getStatus() {
        return status;
    }

    public String getHint() {
        // Null becomes "" so views bound from this item never receive null; the same rule holds
        // for both text getters below.
        if (hint == null) {
            return "";
        }
        return hint;
    }

    public String getPrimaryText() {
        if (primaryText == null) {
            return "";
        }
        return primaryText;
    }

    public String getSecondaryText() {
        if (secondaryText == null) {
            return "";
        }
        return secondaryText;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getExtraValue() {
        return extraValue;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Arguments are stored exactly as passed. hint and the two texts may be null because their
     * getters substitute "".
     */
    public PersonalListItem(final int status, final boolean checked, int itemType, final String hint, final String title, final String primaryText, final String secondaryText, final int extraValue, final int iconResId, final int subType, final int groupId, final StatusBarFragment itemDelegate, final CompoundButton.OnCheckedChangeListener checkListener) {
        this.status = status;
        this.checked = checked;
        this.itemType = itemType;
        this.hint = hint;
        this.title = title;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.extraValue = extraValue;
        this.iconResId = iconResId;
        this.subType = subType;
        this.groupId = groupId;
        this.itemDelegate = itemDelegate;
        this.checkListener = checkListener;
    }

    /**
     * Builder fields start at the same defaults as the item's. An item built with no setters
     * therefore has type 0, status 0 and null texts.
     */
    public static final class Builder {
        public static ChangeQuickRedirect quickRedirect;
        private int status = 0;
        //是否选中
        private boolean checked = false;
        //扩展字段
        private int extraValue = 0;
        //类型
        private int itemType = 0;
        //标题
        private String title = null;
        //主内容
        private String primaryText = null;
        //副内容
        private String secondaryText = null;
        //资源Id
        private int iconResId = 0;
        private int subType = 0;
        //分组Id
        private int groupId = 0;
        private String hint = null;
        //check事件
        private  CompoundButton.OnCheckedChangeListener checkListener = null;

        //碎片
        private StatusBarFragment itemDelegate = null;

        /**
         * Each setter returns the builder itself so calls can be chained before build().
         */
        public Builder setExtraValue(final int extraValue) {
            this.extraValue = extraValue;
            return this;
        }

        public Builder setHint(final String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setItemType(final int type) {
            this.itemType = type;
            return this;
        }

        public Builder setPrimaryText(final String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public PersonalListItem build() {
            // This is a Robust hot-patch hook: an installed patch supplies the item instead.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2519, new Class[0], PersonalListItem.class);
            if (result.isSupported) {
                return (PersonalListItem) result.result;
            }
            // The argument order must match the constructor's parameter list exactly. Several
            // neighbouring parameters share a type (int or String), so a swap would still compile.
            return new PersonalListItem(status ,checked, itemType, hint, title, primaryText, secondaryText, extraValue, iconResId, subType, groupId, itemDelegate , checkListener );
        }
    }
}
