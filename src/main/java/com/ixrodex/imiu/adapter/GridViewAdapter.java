/*
 * Shows Team members in a grid, with a name, a round avatar and a country flag. FinalBitmap loads
 * the avatar from a fixed storage base URL plus the member's image name and shows nanb while
 * loading. The flag is chosen by using the member's country string as a drawable name, with guoqi0
 * as the fallback. getItem and getItemId return fixed values, so callers must read the list itself
 * to find which Team was picked.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.vo.Team;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class GridViewAdapter extends BaseAdapter {
	private ArrayList<Team> list;
	Context mcontext;

	public GridViewAdapter(ArrayList<Team> list, Context mcontext) {
		super();

		this.list = list;
		this.mcontext = mcontext;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Always null, so the Team for a cell must be taken from the list by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every cell reports id 0, so ids cannot tell cells apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.team_grid, null);
			holder.country = (ImageView) convertView.findViewById(R.id.country);
			holder.team_image = (CircularImage) convertView.findViewById(R.id.team_image);
			holder.teammate = (TextView) convertView.findViewById(R.id.teammate);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.teammate.setText(list.get(position).getUser_name());
		// A new FinalBitmap is created and configured for each bound cell.
		FinalBitmap fb = FinalBitmap.create(mcontext);
		fb.configLoadingImage(R.drawable.nanb);

		fb.display(holder.team_image,
				"http://imiu.oss-cn-beijing.aliyuncs.com/"
						+ list.get(position).getUser_image());
		// "", " " and the literal string "null" all count as no country and show guoqi0.
		if (!list.get(position).getUser_country().equals("") && !list.get(position).getUser_country().equals(" ")
				&&!list.get(position).getUser_country().equals("null")) {
			int i = convertView.getResources().getIdentifier(
					list.get(position).getUser_country(), "drawable",
					mcontext.getPackageName());
			holder.country.setBackgroundResource(i);
		}else{
			holder.country.setBackgroundResource(R.drawable.guoqi0);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView country;
		CircularImage team_image;
		TextView teammate;



	}

}
