package com.ixrodex.imiu.adapter;

import android.content.Context;

import com.ixrodex.imiu.vo.Team;

import java.util.ArrayList;

/**
 * The room screens' member grid: GridViewAdapter under the name they use.
 */
public class SharGridAdapter extends GridViewAdapter {

	public SharGridAdapter(ArrayList<Team> list, Context mcontext) {
		super(list, mcontext);
	}
}
