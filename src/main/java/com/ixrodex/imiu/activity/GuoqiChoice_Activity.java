/*
 * Fills nine profile extras with empty strings on its own intent before the parent's onCreate
 * runs. It replaces the parent's guoqi handling with a plain finish.
 */
package com.ixrodex.imiu.activity;

import android.os.Bundle;

/**
 * 注册时选择国旗：Guoqi_Activity 的列表，不保存资料，只把 "guoqi" 交回 (333)
 */
public class GuoqiChoice_Activity extends Guoqi_Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		for (String k : new String[] { "nacheng", "gxqm", "adiqu", "zy", "sex", "qg", "xxms", "yz", "bq" }) {
			getIntent().putExtra(k, "");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void guoqi(String guoqi) {
		finish();
	}
}
