package com.ixrodex.imiu.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Fills a tab strip: the items of the adapter go into the inner layout of the scroll view,
 * and a tap on item i calls clicks[0].click(i, item).
 */
public class SetDataView {

	public interface ClickFunc {
		void click(int index, View v);
	}

	public static void horizontalView(HorizontalScrollView hsv, AdapterSimple adapter,
			int[] clickIds, final ClickFunc[] clicks) {
		ViewGroup layout = (ViewGroup) hsv.getChildAt(0);
		layout.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int index = i;
			View item = adapter.getView(i, null, layout);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clicks[0].click(index, v);
				}
			});
			layout.addView(item);
		}
	}
}
