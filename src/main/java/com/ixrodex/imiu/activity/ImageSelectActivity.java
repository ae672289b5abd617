/*
 * Shows a swipeable pager of images named in the "image" intent extra, a comma-separated list of
 * file names. onCreate splits that string, prefixes each name with the media host, and hands the
 * resulting URL list to a ShuoImageAdapter on the ViewPager. onClickRela simply finishes the
 * activity.
 */
package com.ixrodex.imiu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.ShuoImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectActivity extends Activity {
	/**
	 * File names from the extra after splitting on commas.
	 */
	String[] s;
	private String str;// 传过来的文件名
	private ViewPager image_slide_page;
	List<String> list;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image);
		image_slide_page = (ViewPager) findViewById(R.id.image_slide_page);
		// getStringExtra returns null when the extra is absent, and the equals call below requires
		// a value to be present.
		str = getIntent().getStringExtra("image");
		Log.e("", "有木有图片啊：" + str);
		// A single space means no images: nothing is built and the pager gets no adapter.
		if (!str.equals(" ")) {
			// For example "a.jpg,b.jpg" gives two names; String.split drops trailing empty
			// strings, so "a.jpg," gives one name and "," gives none.
			s = str.split(",");
			list = new ArrayList<String>();
			// The branches for one through nine names each build the same list of prefixed URLs in
			// input order; zero names or more than nine match no branch, leaving the pager without
			// an adapter.
			if (s.length == 1) {
				String url = "http://media-store.example/" + s[0];
				list.add(url);
				// The adapter receives full URLs, not bare file names.
				image_slide_page.setAdapter(new ShuoImageAdapter(
						ImageSelectActivity.this, list));

			} else if (s.length == 2) {
				String url = "http://media-store.example/" + s[0];
				String url2 = "http://media-store.example/" + s[1];
				list.add(url);
				list.add(url2);
				image_slide_page.setAdapter(new ShuoImageAdapter(
						ImageSelectActivity.this, list));

			} else if (s.length == 3) {
				String url = "http://media-store.example/" + s[0];
				String url2 = "http://media-store.example/" + s[1];
				String url3 = "http://media-store.example/" + s[2];
				list.add(url);
				list.add(url2);
				list.add(url3);
				image_slide_page.setAdapter(new ShuoImageAdapter(
						ImageSelectActivity.this, list));

			} else if (s.length == 4) {
				// Input order is kept, so the first name in the extra becomes the first page.
				String url = "http://media-store.example/" + s[0];
				String url2 = "http://media-store.example/" + s[1];
				String url3 = "http://media-store.example/" + s[2];
				String url4 = "http://media-store.example/" + s[3];
				list.add(url);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				image_slide_page.setAdapter(new ShuoImageAdapter(
						ImageSelectActivity.this, list));
			} else if (s.length == 5) {
				String url = "http://media-store.example/" + s[0];
				String url2 = "http://media-store.example/" + s[1];
				String url3 = "http://media-store.example/" + s[2];
				String url4 = "http://media-store.example/" + s[3];
				String url5 = "http://media-store.example/" + s[4];
				list.add(url);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				list.add(url5);
				image_slide_page.setAdapter(new ShuoImageAdapter(
						ImageSelectActivity.this, list));
			} else if (s.length == 6) {
				String url = "http://media-store.example/" + s[0];
				String url2 = "http://media-store.example/" + s[1];
				String url3 = "http://media-store.example/" + s[2];
				String url4 = "http://media-store.example/" + s[3];
				String url5 = "http://media-store.example/" + s[4];
				String url6 = "http://media-store.example/" + s[5];
				list.add(url);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				list.add(url5);
				list.add(url6);
				image_slide_page.setAdapter(new ShuoImageAdapter(
						ImageSelectActivity.this, list));
			} else if (s.length == 7) {
				String url = "http://media-store.example/" + s[0];
				String url2 = "http://media-store.example/" + s[1];
				String url3 = "http://media-store.example/" + s[2];
				String url4 = "http://media-store.example/" + s[3];
				String url5 = "http://media-store.example/" + s[4];
				String url6 = "http://media-store.example/" + s[5];
				String url7 = "http://media-store.example/" + s[6];
				list.add(url);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				list.add(url5);
				list.add(url6);
				list.add(url7);
				image_slide_page.setAdapter(new ShuoImageAdapter(
						ImageSelectActivity.this, list));
			} else if (s.length == 8) {
				String url = "http://media-store.example/" + s[0];
				String url2 = "http://media-store.example/" + s[1];
				String url3 = "http://media-store.example/" + s[2];
				String url4 = "http://media-store.example/" + s[3];
				String url5 = "http://media-store.example/" + s[4];
				String url6 = "http://media-store.example/" + s[5];
				String url7 = "http://media-store.example/" + s[6];
				String url8 = "http://media-store.example/" + s[7];
				list.add(url);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				list.add(url5);
				list.add(url6);
				list.add(url7);
				list.add(url8);
				image_slide_page.setAdapter(new ShuoImageAdapter(
						ImageSelectActivity.this, list));
			} else if (s.length == 9) {
				String url = "http://media-store.example/" + s[0];
				String url2 = "http://media-store.example/" + s[1];
				String url3 = "http://media-store.example/" + s[2];
				String url4 = "http://media-store.example/" + s[3];
				String url5 = "http://media-store.example/" + s[4];
				String url6 = "http://media-store.example/" + s[5];
				String url7 = "http://media-store.example/" + s[6];
				String url8 = "http://media-store.example/" + s[7];
				String url9 = "http://media-store.example/" + s[8];
				list.add(url);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				list.add(url5);
				list.add(url6);
				list.add(url7);
				list.add(url8);
				list.add(url9);
				image_slide_page.setAdapter(new ShuoImageAdapter(
						ImageSelectActivity.this, list));
			}

		}

	}
    /**
     * 返回
     */
	public void onClickRela(View v) {
		// Closes this screen and returns to the previous one.
		finish();
	}
}
