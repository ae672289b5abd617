/*
 * Adds two taps to the group list page inherited from ViewGroups1, and each tap opens a screen
 * from the hosting activity. A list row opens GroupMembersActivity for that group, and the
 * newgroups view opens HomeGroupActivity.
 */
package com.ixrodex.imiu.common.v;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.HomeGroupActivity;

/** 我的群组页（通讯录第二页、GroupsActivity）：ViewGroups1 加上点击群组看成员、进入群组大厅 */
public class ViewGroups extends ViewGroups1 {
	private BaseActivity mact;

	public ViewGroups(BaseActivity act) {
		super(act);
		mact = act;
	}

	@Override
	public View onCreateView() {
		View view = super.onCreateView();
		((ListView) view.findViewById(R.id.list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(mact, GroupMembersActivity.class);
				// The row position is used directly as an index into arrayListk, so the rows and
				// that list must stay in the same order.
				intent.putExtra("id", arrayListk.get(position).getG_userid());
				mact.startActivity(intent);
			}
		});
		view.findViewById(R.id.newgroups).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mact.startActivity(new Intent(mact, HomeGroupActivity.class));
			}
		});
		return view;
	}
}
