/*
 * Adds only two constructors that forward to ScrollViewListview; all behaviour comes from that
 * class.
 */
package com.ixrodex.imiu.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.ixrodex.imiu.utils.ScrollViewListview;

/** Same full-height ListView as ScrollViewListview. */
public class MyListView extends ScrollViewListview {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
