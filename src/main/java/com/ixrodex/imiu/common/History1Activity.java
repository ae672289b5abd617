/*
 * Shows two pages, a recent list and a notice list, in a ViewPager under a horizontal strip of two
 * title tabs, and keeps the tab highlight and the page in step both ways. onCreate registers a
 * LANGUAGE receiver, loads the tab labels into names, builds topList from them, creates the pager,
 * then fills the tab strip. setTop must follow initData because it reads topList, and tab taps use
 * the viewpager that init sets. The static page string picks the first page and tab.
 */
package com.ixrodex.imiu.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.ixrodex.imiu.common.v.ViewLately;
import com.ixrodex.imiu.common.v.ViewNotice;
import com.ixrodex.imiu.core.AdapterSimple;
import com.ixrodex.imiu.core.SetDataView;
import tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class History1Activity extends BaseActivity  {

	private ArrayList<View> pagerList = new ArrayList<View>();
	/**
	 * Parsed with Integer.valueOf as the starting index for both the pager and the tab strip, so
	 * it must hold "0" or "1". Other text throws NumberFormatException, and a larger number makes
	 * getChildAt return null.
	 */
	public static String page = "0";

	public ViewPager viewpager;
	private HorizontalScrollView hsv_quan;
	private LinearLayout ll_quan;
	private ArrayList<Map<String, String>> topList;
	private Map<String, String> topMap;

	/**
	 * Screen width in pixels, read in initData and used by selectTab to centre the chosen tab.
	 */
	private int win_width;

    // 2个子页面
	private ViewLately viewLately ;
	private ViewNotice viewNotice;



	private ImageView imageadd;

	TextView diqiu;
	TextView shijie;
	TextView tv_fj;
	TextView tv_jt;
	TextView tv_o2o;
	TextView tv_zhihu;
	

	Myadapter pagerAdapter;
	MySBroadcastReceiver mySBroadcastReceiver;
	
	String[] names;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_history1);


		Main.allTab.put("WorldActivity", this);
        Log.e("","History1Activity|=================");
		
		initTitlePush();
		
		// Filled before initData, which copies each entry into topList; the loop there assumes
		// exactly two entries.
		names = new String[2];
		names[0] = getResources().getString(R.string.recently_zj);
		names[1] = getResources().getString(R.string.setup_tz);

		initData();
		init();
		setTop();
		
	}
	
	/**
	 * Rebuilds topList from scratch on each call, one map per tab with its label under "name",
	 * which AdapterSimple binds to the tab text view.
	 */
	private void initData() {
		win_width = Tools.getWindowPx(History1Activity.this).widthPixels;
		topList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < 2; i++) {
			topMap = new HashMap<String, String>();
			topMap.put("name", names[i]);
			topList.add(topMap);
		}
	}

	private void setTop() {
		hsv_quan = (HorizontalScrollView) findViewById(R.id.hsv_quan);
		ll_quan = (LinearLayout) findViewById(R.id.ll_quan);
		// Clearing first stops a rebuild after a language change from appending a second set of
		// tabs.
		ll_quan.removeAllViews();
		AdapterSimple adapter = new AdapterSimple(hsv_quan, topList, R.layout.b_common_quan_hsv_item, new String[] { "name" },
				new int[] { R.id.hsv_quan_tv });
		SetDataView.ClickFunc[] expertClick =  {new SetDataView.ClickFunc() {
			@Override
			public void click(int index, View v){
				// Every tab, the tapped one included, loses its highlight in this loop, and only
				// the tapped tab gets it back after the loop, so exactly one tab ends up
				// highlighted and selected.
				for (int i = 0; i < topList.size(); i++) {
					if (i == index) {
						ll_quan.getChildAt(i).setSelected(true);
						ll_quan.getChildAt(i).findViewById(R.id.quan_tab_bg_select).setVisibility(View.VISIBLE);
					} else {
						ll_quan.getChildAt(i).setSelected(false);
					}
					ll_quan.getChildAt(i).findViewById(R.id.quan_tab_bg_select).setVisibility(View.GONE);
				}
					// If the index differs from the current page, this fires onPageSelected, which
					// runs selectTab to scroll the strip.
					viewpager.setCurrentItem(index);
				ll_quan.getChildAt(index).findViewById(R.id.quan_tab_bg_select).setVisibility(View.VISIBLE);
			}
		}};
		SetDataView.horizontalView(hsv_quan, adapter,null, expertClick);
		// 横向滑动tabhost,并设置当前页(滑倒该tab)
		ll_quan.getChildAt(Integer.valueOf(page)).setSelected(true);
		// Uses the static page rather than the pager's current item, so a rebuild after a language
		// change moves the highlight back to that starting tab.
		ll_quan.getChildAt(Integer.valueOf(page)).findViewById(R.id.quan_tab_bg_select).setVisibility(View.VISIBLE);
		
	}
	
	private void init() {
		viewpager = (ViewPager) findViewById(R.id.quan_viewpager);
		
		viewLately = new ViewLately(this);
        viewLately.onCreate();
        View fragmentQuanvView = viewLately.onCreateView();
		pagerList.add(fragmentQuanvView);

        viewNotice=new ViewNotice(this);


		View fragmentNoticeView = viewNotice.onCreateView();
		pagerList.add(fragmentNoticeView);


		// The adapter holds pagerList itself, so the two views added above are the pages, in that
		// order.
		pagerAdapter = new Myadapter(pagerList);
		viewpager.setAdapter(pagerAdapter);
		viewpager.setOnPageChangeListener(pageListener);

		viewpager.setCurrentItem(Integer.valueOf(page));

		// A limit of 2 keeps both pages attached once they are created.
		viewpager.setOffscreenPageLimit(2);

		pagerAdapter.notifyDataSetChanged();
	}
	
	
	// 选中了哪个页卡
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int position) {
			selectTab(position);
			switch (position) {
			case 0:
                boolean isLoadOver1=viewLately.LoadOver;
				break;
			case 1:
                boolean isLoadOver2=viewNotice.LoadOver;
				break;

			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	/**
	 * Called on each page change; highlights only the tab at postion, then scrolls the strip so
	 * that this tab sits in the middle.
	 */
	private void selectTab(int postion) {
		for (int j = 0; j < topList.size(); j++) {
			if (j == postion) {
				ll_quan.getChildAt(j).setSelected(true);
				ll_quan.getChildAt(j).findViewById(R.id.quan_tab_bg_select).setVisibility(View.VISIBLE);
			} else {
				ll_quan.getChildAt(j).setSelected(false);
				ll_quan.getChildAt(j).findViewById(R.id.quan_tab_bg_select).setVisibility(View.GONE);
			}
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("美食圈", names[postion]);
		hsv_quan.smoothScrollTo(win_width * postion / 4, 0);
		View checkView = ll_quan.getChildAt(postion);

		int ll_Width = checkView.getMeasuredWidth();
		int tab_Left = checkView.getLeft();

		// 将选中的tab滚动到屏幕中间
		int scrollX = ll_Width / 2 + tab_Left - win_width / 2;
		hsv_quan.smoothScrollTo(scrollX, 0);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		viewLately.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Refreshes the notice page through message and resumes the recent page; only the recent
        // page is paused in onPause.
        viewNotice.message();
		viewLately.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver that initTitlePush registered during onCreate.
		unregisterReceiver(mySBroadcastReceiver);
		super.onDestroy();
	}


	
	// ViewPager数据适配器
	public class Myadapter extends PagerAdapter {
		private List<View> views;

		public Myadapter(List<View> views) {
			super();
			this.views = views;
		}

		public int getCount() {
			return views.size();
		}

		/**
		 * Pages are matched by identity, because instantiateItem returns the same view it adds.
		 */
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Only detaches the view; pagerList keeps it, so instantiateItem can add the same instance
		 * again later.
		 */
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(views.get(arg1));
		}

		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(views.get(arg1));
			return views.get(arg1);
		}
	}
	
	public void initTitlePush(){
		mySBroadcastReceiver = new MySBroadcastReceiver();
		IntentFilter myIntentFilter =new IntentFilter();
		myIntentFilter.addAction("LANGUAGE");
		registerReceiver(mySBroadcastReceiver,myIntentFilter);
	}
	
	/**
	 * Acts only on LANGUAGE, the one action in its filter. It re-reads both labels from resources,
	 * then rebuilds topList and the tab strip; the pager pages themselves are not rebuilt.
	 */
	private class MySBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if(arg1.getAction().equals("LANGUAGE")){
				names[0] = History1Activity.this.getResources().getString(R.string.recently_zj);
				names[1] = History1Activity.this.getResources().getString(R.string.setup_tz);
				initData();
				setTop();
			}
		}
		
	}
	

	
	
}
