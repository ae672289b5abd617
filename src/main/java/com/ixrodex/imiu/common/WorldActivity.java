/*
 * Hosts a two-page ViewPager, with pages built by ViewFocus3 and ViewHot2, under a horizontally
 * scrolling tab strip. The strip's two labels come from string resources. names holds the labels,
 * initData copies them into the topList maps, and setTop rebuilds the strip from topList through
 * AdapterSimple and SetDataView. Tab clicks move the pager and page changes call selectTab, so the
 * strip and the pager follow each other in both directions. The static page string gives the
 * starting index for both. A receiver for the "LANGUAGE" action reloads the labels and rebuilds
 * the strip; it is registered in onCreate and unregistered in onDestroy.
 */
package com.ixrodex.imiu.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.Remind_Activity;
import com.ixrodex.imiu.activity.W_WriteTalk_Activity;
import com.ixrodex.imiu.common.v.ViewFocus3;
import com.ixrodex.imiu.common.v.ViewFootlist;
import com.ixrodex.imiu.common.v.ViewFound1;
import com.ixrodex.imiu.common.v.ViewHot2;
import com.ixrodex.imiu.common.v.ViewLast;
import com.ixrodex.imiu.common.v.ViewSofa;
import com.ixrodex.imiu.core.AdapterSimple;
import com.ixrodex.imiu.core.SetDataView;
import com.ixrodex.imiu.utils.ShareDataLocal;
import tools.Tools;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 世界圈
 *
 */
public class WorldActivity extends BaseActivity {
	/**
	 * When msg.what is 110, the handler reloads both labels into names. It calls neither initData
	 * nor setTop, so the strip keeps its old text until the next rebuild.
	 */
	Handler handler = null;
	private ViewFootlist viewFootlist;
	private ViewHot2 viewHot;
	public ViewPager viewpager;
	/**
	 * Parsed with Integer.valueOf in init and setTop, so it must be a decimal index within 0..1.
	 * Other values make ll_quan.getChildAt return null in setTop.
	 */
	public static String page = "0";
	Myadapter pagerAdapter;
	/**
	 * The order here sets page indices: 0 is the focus view and 1 is the hot view. These line up
	 * with names[0] and names[1] and with the tab positions.
	 */
	private ArrayList<View> pagerList = new ArrayList<View>();
	String names[];
	private int win_width;
	private ArrayList<Map<String, String>> topList;
	private Map<String, String> topMap;
	private HorizontalScrollView hsv_quan;
	private LinearLayout ll_quan;
	private ImageView lingdang;
	private ImageView image;
	String languageToLoad;
	MySBroadcastReceiver mySBroadcastReceiver;
	TextView diqiu;
	TextView shijie;
	TextView tv_fj;
	TextView tv_jt;
	TextView tv_zhihu;
	TextView tv_o2o;
	private ViewFound1 viewFound;
	private ViewSofa viewSofa;
	private ViewLast viewLast;
	private ViewFocus3 viewFocus;
	private UserInfo1 user1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_world);
		Main.allTab.put("WorldActivity", this);

		initTitlePush();
		handler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				
				super.handleMessage(msg);
				switch (msg.what) {
				case 110:
						names[0] = getResources().getString(R.string.home_gz);
						names[1] = getResources().getString(R.string.unknown_rm);

					Log.e("", "ssssssssssssssssssssfs");
				}
			}
		};
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		// names must be filled before initData copies it. init runs before setTop because the tab
		// click handler and selectTab use viewpager.
		names = new String[2];
			names[0] = getResources().getString(R.string.home_gz);
			names[1] = getResources().getString(R.string.unknown_rm);
		initData();
		init();
		setTop();
	}

	public void initTitlePush() {
		mySBroadcastReceiver = new MySBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("LANGUAGE");
		registerReceiver(mySBroadcastReceiver, intentFilter);
	}

	private void ini() {

	}

	private void initData() {
		// Read only by selectTab, which uses half of it to centre the chosen tab.
		win_width = Tools.getWindowPx(this).widthPixels;

		topList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < names.length; i++) {
			// topList is replaced with a new list on each call, so a language change drops the old
			// labels instead of appending to them.
			topMap = new HashMap<String, String>();
			topMap.put("name", names[i]);
			topList.add(topMap);
		}

	}

	private void setTop() {
		hsv_quan = (HorizontalScrollView) findViewById(R.id.hsv_quan);
		ll_quan = (LinearLayout) findViewById(R.id.ll_quan);
		// The later getChildAt(i) calls rely on SetDataView.horizontalView filling ll_quan with
		// one child per topList entry, in the same order.
		ll_quan.removeAllViews();
		
		AdapterSimple adapter = new AdapterSimple(hsv_quan, topList,
				R.layout.a_common_quan_hsv_item, new String[] { "name" },
				new int[] { R.id.hsv_quan_tv });
		// For a click on index 1, tab 0 is unselected and tab 1 selected, the loop hides both
		// indicators, the pager moves to page 1, and then tab 1's indicator is shown again.
		SetDataView.ClickFunc[] expertClick = { new SetDataView.ClickFunc() {
			@Override
			public void click(int index, View v) {
				for (int i = 0; i < topList.size(); i++) {
					if (i == index) {
						ll_quan.getChildAt(i).setSelected(true);
						((View) ll_quan.getChildAt(i).findViewById(
								R.id.quan_tab_bg_select)).setVisibility(View.VISIBLE);
					} else {
						ll_quan.getChildAt(i).setSelected(false);
					}
					((View) ll_quan.getChildAt(i).findViewById(
							R.id.quan_tab_bg_select)).setVisibility(View.GONE);
				}

				viewpager.setCurrentItem(index);
				 ((View) ll_quan.getChildAt(index).findViewById(R.id.quan_tab_bg_select)).setVisibility(View.VISIBLE);
			}
		} };

		SetDataView.horizontalView(hsv_quan, adapter, null, expertClick);
		// Selection is restored from the static page value, not from the pager's current item, so
		// after a rebuild the strip shows that index.
		ll_quan.getChildAt(Integer.valueOf(page)).setSelected(true);
		((View) ll_quan.getChildAt(Integer.valueOf(page)).findViewById(R.id.quan_tab_bg_select)).setVisibility(View.VISIBLE);

	}

	private void init() {
		image = (ImageView) findViewById(R.id.image);
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent1 = new Intent(WorldActivity.this,
						W_WriteTalk_Activity.class);
				startActivity(intent1);
			}
		});
		lingdang = (ImageView) findViewById(R.id.lingdang);
		lingdang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(WorldActivity.this,
						Remind_Activity.class);
				startActivity(intent);
			}
		});
		
		viewpager = (ViewPager) findViewById(R.id.quan_viewpager);
		viewFocus = new ViewFocus3(this);
		View fragmentFocusView = viewFocus.onCreateView(); 
		pagerList.add(fragmentFocusView);
		viewHot = new ViewHot2(this);
		View fragmentHotView = viewHot.onCreateView();
		pagerList.add(fragmentHotView);
		// The adapter keeps a reference to pagerList itself, so it must be filled before
		// setAdapter is called.
		pagerAdapter = new Myadapter(pagerList);
		viewpager.setAdapter(pagerAdapter);
		viewpager.setOnPageChangeListener(pageListener);
		viewpager.setCurrentItem(Integer.valueOf(page));
		// A limit of 2 is more than this two-page pager needs, so swiping keeps both page views
		// attached.
		viewpager.setOffscreenPageLimit(2);
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * The prebuilt page views serve as the page keys. That is why isViewFromObject compares by
	 * identity and instantiateItem returns the view it adds.
	 */
	public class Myadapter extends PagerAdapter {
		private List<View> views;

		public Myadapter(List<View> list) {
			this.views = list;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}
	}

	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the strip in step with swipes and with setCurrentItem calls made from tab
			// clicks.
			selectTab(position);
			switch (position) {
			case 0:
				if (viewHot.LoadOver) {
				}
				break;
			case 1:
				if (viewFocus.LoadOver) {
				}
				break;
			case 5:
				break;

			}

		}

	};

	/**
	 * Marks the tab at postion as selected and shows only its indicator, then scrolls the strip so
	 * that tab sits in the middle.
	 */
	private void selectTab(int postion) {
		for (int i = 0; i < topList.size(); i++) {
			if (i == postion) {
				ll_quan.getChildAt(i).setSelected(true);
				 ((View) ll_quan.getChildAt(i).findViewById(R.id.quan_tab_bg_select)).setVisibility(View.VISIBLE);
			} else {
				ll_quan.getChildAt(i).setSelected(false);
				((View) ll_quan.getChildAt(i).findViewById(
						R.id.quan_tab_bg_select)).setVisibility(View.GONE);
			}

		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("美食圈", names[postion]);
		hsv_quan.smoothScrollTo(win_width * (postion) / 2, 0);

		View checkView = ll_quan.getChildAt(postion);
		int width = checkView.getMeasuredWidth();
		int left = checkView.getLeft();
		int offset = win_width / 2;
		// For example, with win_width 1080, a tab left of 540 and a width of 300, the scroll is
		// 150 + 540 - 540 = 150. Before layout, getMeasuredWidth returns 0.
		int finalScrollToLeft = width / 2 + left - offset;
		hsv_quan.smoothScrollTo(finalScrollToLeft, 0);
	}

	/**
	 * Reloads names from resources, then rebuilds topList and the strip; the pager pages
	 * themselves are not recreated.
	 */
	private class MySBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("LANGUAGE")) {
				names[0] = getResources().getString(R.string.home_gz);
				names[1] = getResources().getString(R.string.unknown_rm);
				initData();
				setTop();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in initTitlePush, which onCreate calls once per instance.
		unregisterReceiver(mySBroadcastReceiver);
		super.onDestroy();
	}

}
