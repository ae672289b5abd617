package com.ixrodex.imiu.adapter;

import android.content.Context;

import com.ixrodex.imiu.vo.JoinGame;
import com.ixrodex.imiu.vo.Team;

import java.util.ArrayList;

/**
 * Member grid of a joined room: the members of the first room in the list, in GridViewAdapter's cells.
 */
public class JoinGridAdapter extends GridViewAdapter {

	public JoinGridAdapter(ArrayList<JoinGame> list, Context mcontext) {
		super(list.isEmpty() || list.get(0).getUser_list() == null ? new ArrayList<Team>()
				: list.get(0).getUser_list(), mcontext);
	}
}
