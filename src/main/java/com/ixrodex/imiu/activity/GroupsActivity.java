/*
 * Hosts the ViewGroups page as this activity's content, calling the page's onCreate before taking
 * its view.
 */
package com.ixrodex.imiu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.common.v.ViewGroups;
import com.ixrodex.imiu.common.v.ViewGroups1;
import com.ixrodex.imiu.vo.Groups;

import java.util.ArrayList;

/** 群组：我的群组列表（ViewGroups 页） */
public class GroupsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewGroups viewGroups = new ViewGroups(this);
		viewGroups.onCreate();
		setContentView(viewGroups.onCreateView());
	}

	/** 群组列表的adapter，即 ViewGroups1.GroupsAdapter */
	public static class GroupAdapter extends ViewGroups1.GroupsAdapter {
		public GroupAdapter(ViewGroups1 page, Context context, ArrayList<Groups> groups) {
			// GroupsAdapter is an inner class of ViewGroups1, so its constructor needs an
			// enclosing instance, and page.super supplies page as that instance.
			page.super(context, groups);
		}
	}
}
