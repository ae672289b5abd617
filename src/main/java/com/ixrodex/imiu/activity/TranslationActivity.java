/*
 * Chat-style list of texts the user enters. Each send button appends the trimmed input as a
 * ChatMsgEntity whose message type records which button sent it. It then clears the field and
 * scrolls to the new row.
 */
package com.ixrodex.imiu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.ChatMsgViewAdapter;
import com.ixrodex.imiu.vo.ChatMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻译对话：左边按钮发中文（译成英文），右边按钮发英文（译成中文）
 */
public class TranslationActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	private EditText et_sendmessage;
	private Button btn_send_zh;
	private Button btn_send_en;
	private List<ChatMsgEntity> data = new ArrayList<ChatMsgEntity>();
	private ChatMsgViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is requested before super.onCreate; it only needs to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.translation);
		listView = (ListView) findViewById(R.id.listview);
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
		btn_send_zh = (Button) findViewById(R.id.btn_send_zh);
		btn_send_en = (Button) findViewById(R.id.btn_send_en);
		btn_send_zh.setOnClickListener(this);
		btn_send_en.setOnClickListener(this);
		adapter = new ChatMsgViewAdapter(this, data, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		String text = et_sendmessage.getText().toString().trim();
		// Empty or whitespace-only input adds nothing.
		if (text.length() == 0) {
			Toast.makeText(this, "请输入要翻译的内容", Toast.LENGTH_SHORT).show();
			return;
		}
		ChatMsgEntity entity = new ChatMsgEntity();
		entity.setText(text);
		// 中文消息在左边（中译英），英文消息在右边（英译中）
		entity.setMsgType(v.getId() == R.id.btn_send_zh);
		// The type just set is true for the Chinese button and false otherwise, which here means
		// the English button.
		data.add(entity);
		adapter.notifyDataSetChanged();
		et_sendmessage.setText("");
		// The list is non-empty after the add, so size minus one is always a valid row.
		listView.setSelection(data.size() - 1);
	}

	public void back(View view) {
		finish();
	}
}
