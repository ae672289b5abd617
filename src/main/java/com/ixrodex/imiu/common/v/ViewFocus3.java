/*
 * Builds the focus feed view for a host activity and keeps it filled. onCreateView inflates the
 * layout, registers a receiver for the "WWRITE" broadcast and fills mData. When Tools.isWifi
 * returns 0 the data comes from the JSON cached under "FOCUS_JSON"; otherwise it comes from the
 * server. world(int, String) fetches a page with Ion, caches the first page and turns each entry
 * into an ItemBeanOne (f_fid 0) or an ItemBeanTwo with a nested FriendBean, appending to mData,
 * which MyAdapterWorld displays. Pull-to-refresh reloads offset 0 and load-more asks for offset
 * pageIndex*20, while world(String) parses cached JSON the same way without the network.
 */
package com.ixrodex.imiu.common.v;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.ixrodex.imiu.ACache;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.WorldBaseAdapter;
import com.ixrodex.imiu.focus.adapter.MyAdapterWorld;
import com.ixrodex.imiu.focus.bean.BaseItem;
import com.ixrodex.imiu.focus.bean.FriendBean;
import com.ixrodex.imiu.focus.bean.ItemBeanOne;
import com.ixrodex.imiu.focus.bean.ItemBeanTwo;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.UserInfo1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.Tools;

public class ViewFocus3 {
	private BaseActivity mact;
	private View view;
	private XListView listView;
	private UserInfo1 user1;
	private WorldBaseAdapter adapter;
	/**
	 * The "count" of the last server reply; a value of 0 turns off load-more.
	 */
	private int count;

	FinalHttp fh;
	private List<Map<String, Object>> list;

	MySBroadcastReceiver myBroadcastReceiver;// 列表刷新
	MyAdapterWorld myAdapter;
	private List<Map<String, Object>> listData;

	/**
	 * Cached first-page JSON read in onCreateView; onRefresh re-parses it when Tools.isWifi
	 * returns 0, so it is not re-read from the cache after later downloads.
	 */
	String str;
	private String WORLD_FOCUS = "Attent_Select_Servlet?username=";

	public boolean loadOver = false;
	private int currentPageTabNew = 0;
	private int everyPageTabNew = 0;
	public boolean LoadOver = false;
	private String message;

	List<Model> listViewData = new ArrayList<Model>();
	private int start = 0;
	private int stop = 19;

	ACache mCache;

	private int sumcount;

	/**
	 * Shared by both world methods and by myAdapter, which wraps this same list, so changes only
	 * appear after notifyDataSetChanged.
	 */
	private List<BaseItem> mData = null;

	public ViewFocus3(BaseActivity act) {
		mact = act;
	}

	public void onCreate() {
		isOne = true;
	}

	public View onCreateView() {
		// The order matters: the receiver is registered, listView is set by initView and mData is
		// created before any world call fills them.
		view = LayoutInflater.from(mact).inflate(R.layout.view_focus, null);
		initTitlePush();
		currentPageTabNew = 0;
		everyPageTabNew = 0;
		mCache = ACache.get(mact);
		LoadOver = false;
		if (isOne) {
			isOne = true;
		}
		user1 = ShareDataLocal.getInstance(mact).getUserInfo();
		initView();
		
		mData = new ArrayList<BaseItem>();

		// The cache path parses at once, before the adapter exists. The network path's callback
		// calls myAdapter.notifyDataSetChanged, which needs the myAdapter assigned below.
		str = mCache.getAsString("FOCUS_JSON");
		int i = Tools.isWifi(mact);
		if (i == 0) {
			if (str != null) {
				world(str);
			}
		} else {// 数据刷新
			world(0, "no");
		}
		myAdapter = new MyAdapterWorld(mact, mData);
		listView.setAdapter(myAdapter);
		return view;
	}

	public void initView() {
		listView = (XListView) view.findViewById(R.id.listView);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setDivider(null);
	}

	/**
	 * Unregistering the previous receiver first keeps repeated onCreateView calls from registering
	 * it more than once.
	 */
	public void initTitlePush() {
		// 注册广播
		if (myBroadcastReceiver != null) {
			mact.unregisterReceiver(myBroadcastReceiver);
		}
		myBroadcastReceiver = new MySBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("WWRITE");
		mact.registerReceiver(myBroadcastReceiver, filter);
	}

	private class MySBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent arg1) {
			// The list is emptied here, so the reload uses "no" and the callback does not clear it
			// a second time.
			if (arg1.getAction().equals("WWRITE")) {// 刷新
				if (mData.size() != 0) {
					mData.clear();
					myAdapter.notifyDataSetChanged();
				}
				world(0, "no");
			}
		}
	}

	/**
	 * Fetches the items starting at offset. A refresh of "yes" clears mData when the reply
	 * arrives; any other value appends to it.
	 */
	public void world(final int offset, final String refresh) {

		String str = mact.getResources().getString(R.string.url)
				+ "WorldRing_Attent_New_Servlet?" + "username="
				+ user1.username + "&type=w" + "&count=" + offset;
		Log.e("", "kkkk%=" + str);
		Ion.with(mact).load(str).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						// On a network error nothing changes: no toast, and both the list and the
						// cache keep their old contents; a failed load-more is asked for again next time.
						if (e == null) {
							// Only the first page is cached, so the offline view always shows page
							// 0.
							if (offset == 0) {
								mCache.put("FOCUS_JSON", result);
							}
							try {
								JSONObject obj = new JSONObject(result);
								// The whole test holds only when refresh is "yes".
								if (!refresh.equals("no") && refresh.equals("yes")) {// 刷新
									mData.clear();// 清除集合之前所有数据
								}
								count = obj.optInt("count");
								if (count == 0) {
									// Load-more stays off until onRefresh turns it back on.
									listView.setPullLoadEnable(false);
								}
								if (obj != null) {
									JSONArray jsonArray = obj
											.optJSONArray("list");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject object = jsonArray
												.optJSONObject(i);
										int f_fid = object.optInt("f_fid");
										// f_fid 0 gives an ItemBeanOne with view type 0; any other
										// value gives an ItemBeanTwo with view type 1 that also
										// carries the f_friend_say object as a FriendBean.
										if (f_fid == 0){//一级评论
											ItemBeanOne one = new ItemBeanOne(0);
											one.setId(object.optString("id"));
											one.setF_username(object.optString("f_username"));
											one.setF_name(object.optString("f_name"));
											one.setF_say(object.optString("f_say"));
											one.setF_nameimage(object.optString("f_nameimage"));
											one.setCountry(object.optString("country"));
											one.setF_city(object.optString("f_city"));
											one.setF_time(object.optString("f_time"));
											one.setF_count(object.optString("f_count"));
											one.setF_country(object.optString("f_country"));
											one.setF_comments(object.optString("f_comments"));
											one.setF_bad(object.optInt("f_bad"));
											one.setF_good(object.optInt("f_good"));
											one.setF_image(object.optString("f_image"));
											one.setF_link(object.optString("f_link"));
											one.setF_isgood(object.optString("f_isgood"));
											mData.add(one);
										}else{//二级评论
											ItemBeanTwo two = new ItemBeanTwo(1);
											two.setId(object.optInt("id"));
											two.setF_username(object.optString("f_username"));
											two.setF_name(object.optString("f_name"));
											two.setF_say(object.optString("f_say"));
											two.setF_nameimage(object.optString("f_nameimage"));
											two.setCountry(object.optString("country"));
											two.setF_city(object.optString("f_city"));
											two.setF_time(object.optString("f_time"));
											two.setF_bad(object.optInt("f_bad"));
											two.setF_good(object.optInt("f_good"));
											two.setF_image(object.optString("f_image"));
											two.setF_link(object.optString("f_link"));
											JSONObject jb = object.optJSONObject("f_friend_say");
											FriendBean fb = new FriendBean();
											fb.setId(jb.optInt("id"));
											fb.setF_name(jb.optString("f_name"));
											fb.setF_say(jb.optString("f_say"));
											fb.setF_nameimage(jb.optString("f_nameimage"));
											fb.setF_country(jb.optString("f_country"));
											fb.setF_city(jb.optString("f_city"));
											fb.setF_count(jb.optString("f_count"));
											fb.setF_image(jb.optString("f_image"));
											fb.setCountry(jb.optString("country"));
											two.setFb(fb);
											mData.add(two);
										}
									}
								}
								myAdapter.notifyDataSetChanged();
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						} else if (offset > 0 && pageIndex * 20 == offset) {
							pageIndex--;
						}
					}

				});

	}

	/**
	 * Appends the cached items to mData without clearing it or notifying the adapter; onRefresh
	 * clears and notifies around this call. Unlike the network path it sets no f_isgood and no
	 * FriendBean id.
	 */
	public void world(String str) {
		try {
			JSONObject obj = new JSONObject(str);
			if (obj != null) {
				JSONArray jsonArray = obj.optJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					int f_fid = object.optInt("f_fid");
					if (f_fid == 0) {
						ItemBeanOne one = new ItemBeanOne(0);
						one.setId(object.optString("id"));
						one.setF_username(object.optString("f_username"));
						one.setF_name(object.optString("f_name"));
						one.setF_say(object.optString("f_say"));
						one.setF_nameimage(object.optString("f_nameimage"));
						one.setCountry(object.optString("country"));
						one.setF_city(object.optString("f_city"));
						one.setF_time(object.optString("f_time"));
						one.setF_count(object.optString("f_count"));
						one.setF_country(object.optString("f_country"));
						one.setF_comments(object.optString("f_comments"));
						one.setF_bad(object.optInt("f_bad"));
						one.setF_good(object.optInt("f_good"));
						one.setF_image(object.optString("f_image"));
						one.setF_link(object.optString("f_link"));
						mData.add(one);
					} else {
						ItemBeanTwo two = new ItemBeanTwo(1);
						two.setId(object.optInt("id"));
						two.setF_username(object.optString("f_username"));
						two.setF_name(object.optString("f_name"));
						two.setF_say(object.optString("f_say"));
						two.setF_nameimage(object.optString("f_nameimage"));
						two.setCountry(object.optString("country"));
						two.setF_city(object.optString("f_city"));
						two.setF_time(object.optString("f_time"));
						two.setF_bad(object.optInt("f_bad"));
						two.setF_good(object.optInt("f_good"));
						two.setF_image(object.optString("f_image"));
						two.setF_link(object.optString("f_link"));
						JSONObject jb = object.optJSONObject("f_friend_say");
						FriendBean fb = new FriendBean();
						fb.setF_name(jb.optString("f_name"));
						fb.setF_say(jb.optString("f_say"));
						fb.setF_nameimage(jb.optString("f_nameimage"));
						fb.setF_country(jb.optString("f_country"));
						fb.setF_city(jb.optString("f_city"));
						fb.setF_count(jb.optString("f_count"));
						fb.setF_image(jb.optString("f_image"));
						fb.setCountry(jb.optString("country"));
						two.setFb(fb);
						mData.add(two);
					}
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Number of load-more pages requested since the last refresh; the offset sent is pageIndex *
	 * 20.
	 */
	int pageIndex = 0;
	private boolean isOne = false;
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// The refresh and load-more indicators stop at once, before any request completes.
			onLoad();
			listView.setPullLoadEnable(true);
			// 无网络时加载缓存数据
			int i = Tools.isWifi(mact);
			if (i == 0) {
				// With no cache nothing changes, and the old items stay on screen.
				if (str != null) {
					mData.clear();
					world(str);
					myAdapter.notifyDataSetChanged();
				}
			} else {// 数据刷新
				int sum = mData.size();
				// mData is cleared only when the reply arrives, so the old items stay visible
				// until then; the paging count starts again from 0.
				world(0, "yes");
				pageIndex = 0;
			}
		}

		@Override
		public void onLoadMore() {
			int i = Tools.isWifi(mact);
			if (i == 0) {
				Toast.makeText(mact, "请检查当前网络状态..", Toast.LENGTH_LONG).show();
				listView.stopLoadMore();
			} else {
				// For example, the first load-more after a refresh moves pageIndex from 0 to 1 and
				// requests offset 20.
				pageIndex++;
				int cou = pageIndex * 20;
				world(cou, "no");
				listView.stopLoadMore();
			}
		}
	};

	/**
	 * Stops both indicators and shows the current time on the list, formatted like "yyyy-MM-dd
	 * HH:mm:ss".
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}
}
