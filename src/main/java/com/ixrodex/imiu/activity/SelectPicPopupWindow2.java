/*
 * The same popup with the select_pic_popup2 layout, so only the option buttons that layout
 * contains reach itemsOnClick.
 */
package com.ixrodex.imiu.activity;

import android.content.Context;
import android.view.View;

import com.ixrodex.imiu.R;

/**
 * 转发菜单（底部弹出）：转到世界 btn_take_photo，转到朋友圈 btn_pick_photo，取消
 */
public class SelectPicPopupWindow2 extends SelectPicPopupWindow {

	public SelectPicPopupWindow2(Context context, View.OnClickListener itemsOnClick) {
		super(context, R.layout.select_pic_popup2, itemsOnClick);
	}
}
