// Stand-in for the Yuntongxun IM kit's chat screen: the conversation's text messages from the local store
// and a box to send text into it. Extras: the target account and "contact_user" (shown name).
package com.yuntongxun.kitsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.db.IMessageSqlManager;

import java.util.ArrayList;
import java.util.List;

public class ECChattingActivity extends Activity implements IMessageSqlManager.OnMessageChange {

	public static final String TARGET = "com.yuntongxun.kitsdk.conversation.target";

	private String target;
	private String name;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		target = getIntent().getStringExtra(TARGET);
		name = getIntent().getStringExtra("contact_user");
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setPadding(24, 24, 24, 24);
		title.setText(name);
		ListView lv = new ListView(this);
		lv.setTag("chatting_history_lv");
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		lv.setAdapter(adapter);
		LinearLayout bottom = new LinearLayout(this);
		final EditText et = new EditText(this);
		et.setTag("chatting_content_et");
		Button send = new Button(this);
		send.setTag("chatting_send_btn");
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = et.getText().toString().trim();
				if (text.length() == 0) {
					return;
				}
				IMessageSqlManager.sendText(target, name, ECDeviceKit.getAccount(), text);
				et.setText("");
			}
		});
		bottom.addView(et, new LinearLayout.LayoutParams(0, -2, 1));
		bottom.addView(send);
		root.addView(title);
		root.addView(lv, new LinearLayout.LayoutParams(-1, 0, 1));
		root.addView(bottom);
		setContentView(root);
		IMessageSqlManager.registerMsgObserver(this);
		IMessageSqlManager.setRead(target);
		load();
	}

	private void load() {
		List<String> rows = new ArrayList<String>();
		for (String[] m : IMessageSqlManager.queryMessages(target)) {
			rows.add((m[0].equals(ECDeviceKit.getAccount()) ? "我: " : name + ": ") + m[1]);
		}
		adapter.clear();
		adapter.addAll(rows);
	}

	@Override
	public void onChanged(String sessionId) {
		if (target.equals(sessionId)) {
			load();
		}
	}

	@Override
	protected void onDestroy() {
		IMessageSqlManager.unregisterMsgObserver(this);
		super.onDestroy();
	}
}
