/*
 * Overrides only onMeasure; both constructors pass straight to ListView.
 */
package com.ixrodex.imiu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView measured at its full height, for use inside a ScrollView. */
public class ScrollViewListview extends ListView {

	public ScrollViewListview(Context context) {
		super(context);
	}

	public ScrollViewListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a spec can hold lets the list take the height of all its
		// rows, and the ScrollView parent then does the scrolling.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
