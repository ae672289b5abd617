/*
 * Plain holder of public view references for one list row: two text views, two image views and the
 * row layout.
 */
package com.ixrodex.imiu.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolder {

	/** 用户名 **/
	public TextView tv_name;

	public TextView tv_content;
	/** 用户头像 **/
	public ImageView iv_photo;
    public RelativeLayout adapter_item_rl;
    /**　旗帜　**/
    public ImageView iv_ensign;
}
