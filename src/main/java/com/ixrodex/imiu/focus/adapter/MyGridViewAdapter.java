/*
 * Shows each relative image name as a square thumbnail, building the full URL by putting
 * IMAGE_HOST in front of the name. Tapping a cell opens ImageViewActivity with that same full URL
 * in the "url" extra. Recycled cells are reused as ImageViews and only re-bound.
 */
package com.ixrodex.imiu.focus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.focus.ImageViewActivity;

import java.util.List;

/**
 * 说说的图片九宫格：点一张打开大图
 */
public class MyGridViewAdapter extends BaseAdapter {
	private static final String IMAGE_HOST = "http://media-bucket.example/";
	private List<String> names;
	private Context context;

	public MyGridViewAdapter(String all, List<String> names, Context context) {
		this.names = names;
		this.context = context;
	}

	public int getCount() {
		return names.size();
	}

	public Object getItem(int position) {
		return names.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			// Converts 90 dp to pixels, for example 270 px at density 3; the size is set only when
			// a new cell is created.
			int size = (int) (90 * context.getResources().getDisplayMetrics().density);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		Glide.with(context).load(IMAGE_HOST + names.get(position)).centerCrop()
				.placeholder(R.drawable.imiu_def).crossFade().into(image);
		// A fresh listener is set on every bind, so a recycled cell opens the image at its current
		// position.
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, ImageViewActivity.class);
				intent.putExtra("url", IMAGE_HOST + names.get(position));
				// NEW_TASK lets the adapter start the activity when its context is not an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		return image;
	}
}
