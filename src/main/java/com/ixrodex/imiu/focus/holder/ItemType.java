/*
 * Declares the number of row view types as two. The holder constants 0 and 1 fall below it.
 */
package com.ixrodex.imiu.focus.holder;

public class ItemType
{

    /**
     * Item的类型数量
     */
    public static final int ITEM_TYPE_MAX_COUNT = 2;

}
