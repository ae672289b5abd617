/*
 * Five consecutive int view-type codes, 0 through 4, with ITEM_TYPE_MAX_COUNT equal to how many
 * there are.
 */
package com.ixrodex.imiu.holder;

public class ItemType {
    public static final int ITEM_VIEW_TYPE_1 = 0;
    public static final int ITEM_VIEW_TYPE_2 = 1;
    public static final int ITEM_VIEW_TYPE_3 = 2;
    public static final int ITEM_VIEW_TYPE_4 = 3;
    public static final int ITEM_VIEW_TYPE_5 = 4;
    public static final int ITEM_TYPE_MAX_COUNT = 5;        // item类型的数量
}
