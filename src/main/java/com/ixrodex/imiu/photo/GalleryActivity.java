/*
 * Pages over the shared Bimp.tempSelectBitmap list, one ImageView per page, starting at the "ID"
 * extra. Deleting the current page removes it from that list and lowers Bimp.max; once the list is
 * empty, the screen leaves by itself. The send button, the back button and the system Back all
 * return to the composer through back(), which finishes every registered picker screen.
 */
package com.ixrodex.imiu.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.WriteTalk_Activity;
import com.ixrodex.imiu.utils.Bimp;

/**
 * 预览已选图片（从第 ID 张开始），可删除，完成后回到发表页
 */
public class GalleryActivity extends Activity {
	private ViewPager pager;
	private PagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.plugin_camera_gallery);
		PublicWay.activityList.add(this);
		pager = (ViewPager) findViewById(R.id.gallery01);
		adapter = new PagerAdapter() {
			public int getCount() {
				return Bimp.tempSelectBitmap.size();
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			// POSITION_NONE makes notifyDataSetChanged rebuild every page, so the pages after a
			// deleted one show the shifted list.
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(GalleryActivity.this);
				// getBitmap decodes the file at reduced size the first time it is called and keeps
				// the result in the item.
				image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
				container.addView(image);
				return image;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		};
		pager.setAdapter(adapter);
		// ViewPager clamps an ID beyond the list to the last page.
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		findViewById(R.id.gallery_del).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ignores a tap when there are no pages, since there is then no current item to
				// remove.
				if (Bimp.tempSelectBitmap.size() == 0) {
					return;
				}
				Bimp.tempSelectBitmap.remove(pager.getCurrentItem());
				// Keeps max in step with the removed picture; Album_F_Activity clamps it again
				// when it exits.
				Bimp.max--;
				if (Bimp.tempSelectBitmap.size() == 0) {
					back();
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		});
		View.OnClickListener back = new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		};
		findViewById(R.id.send_button).setOnClickListener(back);
		findViewById(R.id.gallery_back).setOnClickListener(back);
	}

	// 回到发表页，关掉选图页面
	private void back() {
		Intent intent = new Intent();
		String composer = getIntent().getStringExtra("composer");
		intent.setClassName(this, composer != null ? composer : WriteTalk_Activity.class.getName());
		startActivity(intent);
		for (Activity a : PublicWay.activityList) {
			a.finish();
		}
		PublicWay.activityList.clear();
	}

	@Override
	public void onBackPressed() {
		back();
	}
}
