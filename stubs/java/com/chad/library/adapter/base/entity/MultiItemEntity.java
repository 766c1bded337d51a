// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): an item that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The view type BaseMultiItemQuickAdapter picks the item's layout by (see addItemType). */
    int getItemType();
}
