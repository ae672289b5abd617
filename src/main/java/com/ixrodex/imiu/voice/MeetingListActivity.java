/*
 * Shows a list screen for voice meetings that always starts empty: the adapter gets a new empty
 * list, so the empty-view text is displayed, and the back handler closes the activity.
 */
package com.ixrodex.imiu.voice;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;

import java.util.ArrayList;

/**
 * 语音会议列表
 */
public class MeetingListActivity extends BaseActivity {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting_list);
		listView = (ListView) findViewById(R.id.meeting_lv);
		listView.setEmptyView(findViewById(R.id.meeting_empty_tv));
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));
	}

	public void back(View view) {
		finish();
	}
}
