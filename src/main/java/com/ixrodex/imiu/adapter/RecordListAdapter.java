/*
 * Shows one record_list row per RecordVo, with its member count, its name, a circular image and a
 * GridView of that record's users backed by GridViewAdapter. Rows are recycled through the
 * ViewHolder tag. The recor string passed to the constructor decides how the image URL is built
 * when the image name contains the letter n.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.vo.RecordVo;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class RecordListAdapter extends BaseAdapter {
	private List<RecordVo> listDate;
	private Context mcontext;
	ViewHolder holder;
	String string;

	/**
	 * getView compares recor with "recor"; any other value makes image names that split on "n"
	 * into several pieces use the first member as a folder.
	 */
	public RecordListAdapter(List<RecordVo> listDate, Context mcontext, String recor) {
		this.listDate = listDate;
		this.mcontext = mcontext;
		this.string = recor;
	}

	@Override
	public int getCount() {
		return listDate.size();
	}

	/**
	 * getItem always returns null and getItemId always returns 0, so callers must read listDate
	 * directly.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Views are inflated only when convertView is null; otherwise the tagged holder is reused,
		// and every field is set again below.
		if (convertView == null) {

			Log.e("", listDate.get(position).getFt_sum() + "");
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.record_list, null);
			holder = new ViewHolder();
			holder.team_counts = (TextView) convertView.findViewById(R.id.team_counts);
			holder.team_image = (CircularImage) convertView.findViewById(R.id.team_image);
			holder.team_name = (TextView) convertView.findViewById(R.id.team_name);
			holder.grid = (GridView) convertView.findViewById(R.id.team_list);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Appending "" turns the sum into a String, so the text overload of setText is used.
		holder.team_counts.setText(listDate.get(position).getFt_sum() + "");
		holder.team_name.setText(listDate.get(position).getFt_name());
		String str = listDate.get(position).getFt_image();
		String[] so = str.split("/");
		String[] so3 = str.split("n");
		String[] s = listDate.get(position).getFt_members().split(",");

		FinalBitmap fb = FinalBitmap.create(mcontext);
		fb.configLoadingImage(R.drawable.nanb);
		// Example: "a.jpg" gives one piece when split on "n", so the name is used as it is;
		// "man.png" gives three pieces, so unless string is "recor" the URL becomes the first
		// entry of getFt_members(), then "/", then the name.
		if (so3.length == 1) {
			fb.display(holder.team_image, "http://media.example/" + listDate.get(position).getFt_image());
		} else if (string.equals("recor")) {
			fb.display(holder.team_image, "http://media.example/" + listDate.get(position).getFt_image());
		} else {
			fb.display(holder.team_image, "http://media.example/" + s[0] + "/" + listDate.get(position).getFt_image());
		}

		// A new GridViewAdapter is set on each bind, so a recycled row's grid always shows the
		// current position's users.
		GridViewAdapter gv = new GridViewAdapter(listDate.get(position).getUser_list(), mcontext);
		holder.grid.setAdapter(gv);
		return convertView;
	}

	class ViewHolder {
		TextView team_counts;
		CircularImage team_image;
		TextView team_name;
		GridView grid;

	}

}
