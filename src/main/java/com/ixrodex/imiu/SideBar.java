package com.ixrodex.imiu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A-Z index strip beside the contact lists (only held as a field). */
public class SideBar extends View {

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
