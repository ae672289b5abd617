package com.ixrodex.imiu.activity;

import com.ixrodex.imiu.R;

/**
 * 关注列表：IU 关注的人（粉丝列表 FeiSiActivity 的同一个界面，换成关注的布局和接口）。
 * extras: name="w" 看别人的，IU 是谁的关注；没有 IU 时看自己的
 */
public class GuanzhuActivity extends FeiSiActivity {

	@Override
	protected int layoutId() {
		return R.layout.guanzhu_activity;
	}

	@Override
	protected String servlet() {
		return "Attent_User_Servlet";
	}
}
