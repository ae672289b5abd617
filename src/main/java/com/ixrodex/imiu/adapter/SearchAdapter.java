/*
 * Renders each JoinGame as a search_item row with its name and a circular image, reusing rows
 * through a ViewHolder tag. The image URL is the media host plus the image name. The user name is
 * inserted as a folder only when img_tag is "ima_tag" and the name splits on "n" into more than
 * one piece.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.vo.JoinGame;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class SearchAdapter extends BaseAdapter {
	private ArrayList<JoinGame> list;
	Context mcontext;
	String img_tag;

	public SearchAdapter(ArrayList<JoinGame> list, Context mcontext, String img_tag) {
		this.list = list;
		this.mcontext = mcontext;
		this.img_tag = img_tag;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * getItem always returns null and getItemId always returns 0, so callers must read entries
	 * from their own list.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are built once per recycled row, and the holder tag lets later binds skip
		// findViewById.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.search_item, null);
			holder.search_name = (TextView) convertView.findViewById(R.id.search_item_name);
			holder.image = (CircularImage) convertView.findViewById(R.id.search_image_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.search_name.setText(list.get(position).getF_name());
		String[] so = list.get(position).getF_image().split("n");
		FinalBitmap fb = FinalBitmap.create(mcontext);
		fb.configLoadingImage(R.drawable.nanb);
		// Example: "x.jpg" contains no n, so the plain URL is used; "pan.jpg" with img_tag
		// "ima_tag" becomes the host plus getF_username() plus "/pan.jpg", and with any other tag
		// it gets the plain URL again.
		if (so.length == 1) {
			fb.display(holder.image, "http://media.example/" + list.get(position).getF_image());
		} else if (img_tag.equals("ima_tag")) {
			fb.display(holder.image, "http://media.example/" + list.get(position).getF_username() + "/" + list.get(position).getF_image());
		} else {
			fb.display(holder.image, "http://media.example/" + list.get(position).getF_image());
		}
		return convertView;
	}

	class ViewHolder {
		private TextView search_name;
		private CircularImage image;
	}

}
