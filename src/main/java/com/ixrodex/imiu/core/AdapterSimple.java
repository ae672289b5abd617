package com.ixrodex.imiu.core;

import android.view.View;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * SimpleAdapter for the tab strips: one item view per map, built with the context of the view
 * that will hold the items.
 */
public class AdapterSimple extends SimpleAdapter {

	public AdapterSimple(View parent, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(parent.getContext(), data, resource, from, to);
	}
}
