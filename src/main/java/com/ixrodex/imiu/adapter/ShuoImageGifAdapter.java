package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.vo.Model;

import java.util.List;

/**
 * 说说图片：每页一张，isgif 为 yes 时按动图显示
 */
public class ShuoImageGifAdapter extends PagerAdapter {
	private Context context;
	private List<String> urls;
	private String isgif;

	public ShuoImageGifAdapter(Context context, List<String> urls, List<Model> models, int position, String isgif) {
		this.context = context;
		this.urls = urls;
		this.isgif = isgif;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		if ("yes".equals(isgif)) {
			Glide.with(context).load(urls.get(position)).asGif().placeholder(R.drawable.imiu_def).into(image);
		} else {
			Glide.with(context).load(urls.get(position)).placeholder(R.drawable.imiu_def).into(image);
		}
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
