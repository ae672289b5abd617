/*
 * Pager adapter that shows one image per URL. Each page is a fresh ImageView that FinalBitmap
 * fills, showing the imiu_def placeholder while the image loads.
 */
package com.ixrodex.imiu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 说说图片：每页一张
 */
public class ShuoImageAdapter extends PagerAdapter {
	protected Context context;
	protected List<String> urls;

	public ShuoImageAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// urls must be non-null, and its size is the page count.
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the ImageView itself, so comparing identity is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		FinalBitmap fb = FinalBitmap.create(context);
		fb.configLoadingImage(R.drawable.imiu_def);
		fb.display(image, urls.get(position));
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem added and returned.
		container.removeView((View) object);
	}
}
