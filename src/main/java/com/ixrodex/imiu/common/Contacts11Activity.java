/*
 * Shows a contacts screen with a tab strip above a ViewPager whose single page is the view built
 * by ViewFriends, plus an add button that opens AddFriendActivity. onCreate derives tab titles
 * from names, wires the button, builds the pager and then the strip. onResume rebuilds the titles,
 * button and strip and calls registration on the friends view. Tab clicks move the pager, and page
 * changes highlight and scroll to the matching tab.
 */
package com.ixrodex.imiu.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.AddFriendActivity;
import com.ixrodex.imiu.common.v.ViewFriends;
import com.ixrodex.imiu.common.v.ViewGroups;
import com.ixrodex.imiu.core.AdapterSimple;
import com.ixrodex.imiu.core.SetDataView;
import tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Contacts11Activity extends BaseActivity {
	TextView tv_fj;
	TextView diqiu;
	TextView shijie;
	TextView tv_jt;
	TextView tv_zhihu;
	TextView tv_o2o;
	/**
	 * 默认选择的tab
	 */
	public static String page = "0";
	
	/**
	 * Created once in init and used again in onResume, so init must run before the first onResume,
	 * which onCreate ensures.
	 */
	private ViewFriends viewFriends;
	private ViewGroups viewGroup;

	/**
	 * 屏幕宽度
	 */
	private int win_width;
	/**
	 * viewpager的页面集合
	 */
	private ArrayList<View> pagerList = new ArrayList<View>();
	private HorizontalScrollView hsv_quan;
	/**
	 * One map per entry of names, keyed "name" for AdapterSimple to bind to the tab text; its size
	 * is the tab count every highlight loop walks.
	 */
	private ArrayList<Map<String, String>> topList;
	private Map<String, String> topMap;
	private ImageView imageadd;
	String[] names;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_contacts1);
		Main.allTab.put("WorldActivity", this);
		// Each entry of names becomes one tab, so it is filled before initData derives topList
		// from it.
		names=new String[1];
		names[0]=getResources().getString(R.string.home_hy);
		initData();
		init();
		setTop();
	}
	
	private void initData() {
		win_width = Tools.getWindowPx(this).widthPixels;
		topList = new ArrayList<Map<String, String>>();
		// topList is replaced rather than appended, so another initData call from onResume still
		// yields one map per name.
		for (int i = 0; i < names.length; i++) {
			topMap = new HashMap<String, String>();
			topMap.put("name", names[i]);
			topList.add(topMap);
		}
		imageadd=(ImageView)findViewById(R.id.imageadd);
		imageadd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it=new Intent();
				it.setClass(Contacts11Activity.this, AddFriendActivity.class);
				startActivity(it);
				
			}
		});
	}
	
	/**
	 * 装填数据 Top导航选择效果
	 */
	private void setTop() {
		hsv_quan = (HorizontalScrollView) findViewById(R.id.hsv_quan);
		ll_quan = (LinearLayout) findViewById(R.id.ll_quan);
		// Clears tabs left by an earlier call so the rebuild on each resume does not stack old
		// children ahead of the new ones.
		ll_quan.removeAllViews();
		// 装填数据
		AdapterSimple adapter = new AdapterSimple(hsv_quan, topList, R.layout.b_common_quan_hsv_item, new String[] { "name" }, new int[] { R.id.hsv_quan_tv });

		SetDataView.ClickFunc[] expertClick = new SetDataView.ClickFunc[] { new SetDataView.ClickFunc() {
			@Override
			public void click(int index, View v) {
				// Every tab has its highlight hidden in this loop, the clicked one included; the
				// highlight is shown on the clicked tab only after the loop.
				for (int i = 0; i < topList.size(); i++) {
					if (i == index) {
						ll_quan.getChildAt(i).setSelected(true);
						ll_quan.getChildAt(i).findViewById(R.id.quan_tab_bg_select).setVisibility(View.VISIBLE);

					} else {
						ll_quan.getChildAt(i).setSelected(false);
					}
					ll_quan.getChildAt(i).findViewById(R.id.quan_tab_bg_select).setVisibility(View.GONE);
				}
				// When the index differs from the current page, this also fires
				// pageListener.onPageSelected, which runs selectTab for the same index.
				viewpager.setCurrentItem(index);
				ll_quan.getChildAt(index).findViewById(R.id.quan_tab_bg_select).setVisibility(View.VISIBLE);

			}
		}, };
		SetDataView.horizontalView(hsv_quan, adapter, null, expertClick);

		// page must parse as an int below the tab count; with one name only "0" has a child,
		// otherwise getChildAt returns null and this line throws.
		ll_quan.getChildAt(Integer.valueOf(page)).setSelected(true);
		ll_quan.getChildAt(Integer.valueOf(page)).findViewById(R.id.quan_tab_bg_select).setVisibility(View.VISIBLE);
	}
	
	public ViewPager viewpager;
	Myadapter pagerAdapter;
	private void init() {
		viewpager = (ViewPager) findViewById(R.id.quan_viewpager);
		viewFriends = new ViewFriends(this);
		viewFriends.onCreate();
		// ViewFriends gets onCreate before its view is taken from onCreateView; that view becomes
		// the only entry in pagerList.
		View fragmentQuanvView = viewFriends.onCreateView();
		pagerList.add(fragmentQuanvView);

		pagerAdapter = new Myadapter(pagerList);
		viewpager.setAdapter(pagerAdapter);
		viewpager.setOnPageChangeListener(pageListener);
		viewpager.setCurrentItem(Integer.valueOf(page));
		viewpager.setOffscreenPageLimit(2);
		pagerAdapter.notifyDataSetChanged();

	}

	LinearLayout ll_quan;
	// 定义一个OnPageChangeListener监听器对象，实现滑动的的监听效果。
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {
			// Keeps the tab strip in step with swipes, which do not pass through the tab click
			// handler.
			selectTab(index);

			switch (index) {
			case 0:
				if (viewFriends.LoadOver) {
				}
				break;
			case 1:
				if (viewGroup.LoadOver) {
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * Serves prebuilt views: instantiateItem attaches the view at a position and returns it as its
	 * own key, isViewFromObject matches by identity, and destroyItem detaches it, so pages are
	 * reused rather than rebuilt.
	 */
	public class Myadapter extends PagerAdapter {
		private List<View> views;

		public Myadapter(List<View> views) {
			this.views = views;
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
		int width = checkView.getMeasuredWidth();
		int left = checkView.getLeft();
		// Centers the chosen tab on screen: with left 300, width 200 and win_width 1080, scrollX
		// is 300 + 100 - 540 = -140.
		int scrollX = left + width / 2 - win_width / 2;
		hsv_quan.smoothScrollTo(scrollX, 0);
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so titles, button listener and tab strip are
		// built twice on first start and refreshed on every later resume.
		names=new String[1];
		names[0]=getResources().getString(R.string.home_hy);
		initData();
		setTop();
		viewFriends.registration();
	}
}
