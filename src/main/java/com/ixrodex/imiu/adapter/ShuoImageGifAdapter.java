/*
 * Pages through image URLs, one new ImageView per page, loading each with Glide over a
 * placeholder. The single isgif flag is set at construction and decides for every page whether
 * Glide decodes it as an animated GIF.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.ShuoImageAdapter;
import com.ixrodex.imiu.vo.Model;

import java.util.List;

/**
 * 说说图片：每页一张，isgif 为 yes 时按动图显示
 */
public class ShuoImageGifAdapter extends ShuoImageAdapter {
	private String isgif;

	public ShuoImageGifAdapter(Context context, List<String> urls, List<Model> models, int position, String isgif) {
		super(context, urls);
		this.isgif = isgif;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		// Calling equals on the literal keeps a null flag on the still-image path.
		if ("yes".equals(isgif)) {
			Glide.with(context).load(urls.get(position)).asGif().placeholder(R.drawable.imiu_def).into(image);
		} else {
			Glide.with(context).load(urls.get(position)).placeholder(R.drawable.imiu_def).into(image);
		}
		container.addView(image);
		return image;
	}
}
