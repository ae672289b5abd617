/*
 * A bare View with just the two standard constructors; it draws nothing and handles no input of
 * its own.
 */
package com.ixrodex.imiu.dq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件（监听接口所指的控件；本工程未使用其余功能）
 */
public class WheelView extends View {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
