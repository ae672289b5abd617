/*
 * Popup built from an inflated layout, full width with wrapped height, and made focusable through
 * the last super argument. Whichever of the three option buttons the layout contains report to the
 * caller's listener, and the cancel button dismisses the popup.
 */
package com.ixrodex.imiu.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixrodex.imiu.R;

/**
 * 底部弹出菜单：附近的人按性别筛选，全部 btn_take_all，女 btn_take_photo，男 btn_pick_photo，取消。
 * 其它菜单给出自己的布局，布局里有的按钮交给 itemsOnClick
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		this(context, R.layout.select_pic_popup, itemsOnClick);
	}

	protected SelectPicPopupWindow(Context context, int layout, View.OnClickListener itemsOnClick) {
		super(LayoutInflater.from(context).inflate(layout, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		int[] items = { R.id.btn_take_all, R.id.btn_take_photo, R.id.btn_pick_photo };
		for (int id : items) {
			View item = view.findViewById(id);
			// Layouts may leave out option buttons, and missing ones are skipped. btn_cancel has
			// no such check, so it must exist.
			if (item != null) {
				item.setOnClickListener(itemsOnClick);
			}
		}
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		// Alpha 0xb0 is 176 of 255, roughly 69% opaque black.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
