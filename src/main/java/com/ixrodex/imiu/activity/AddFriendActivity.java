/*
 * Screen where the user types an IU number to look up. When StringUtils.checkNotNull accepts the
 * trimmed input, it is passed to InviteIuActivity as the extra "name1".
 */
package com.ixrodex.imiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.StringUtils;

/** 添加好友：输入IU号，到InviteIuActivity查看并发送请求 */
public class AddFriendActivity extends BaseActivity {
	private EditText edit_iu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after BaseActivity.onCreate but before setContentView, which is what
		// requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addfriend);
		edit_iu = (EditText) findViewById(R.id.edit_iu);
		findViewById(R.id.but_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String iu = edit_iu.getText().toString().trim();
				if (StringUtils.checkNotNull(AddFriendActivity.this, iu, "请输入IU号")) {
					Intent it = new Intent(AddFriendActivity.this, InviteIuActivity.class);
					it.putExtra("name1", iu);
					startActivity(it);
				}
			}
		});
	}

	/**
	 * Closes this screen and returns nothing to the caller.
	 */
	public void back(View v) {
		this.finish();
	}
}
