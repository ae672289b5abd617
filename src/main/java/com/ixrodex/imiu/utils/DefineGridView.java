package com.ixrodex.imiu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** GridView measured at its full height, for use inside a ScrollView. */
public class DefineGridView extends GridView {

	public DefineGridView(Context context) {
		super(context);
	}

	public DefineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
