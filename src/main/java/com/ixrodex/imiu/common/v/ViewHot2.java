/*
 * Shows a paged "w" feed from the server in a pull-to-refresh XListView, keeps a copy in a local
 * table through FocusDao and opens WorldText_Actvity for a tapped item. onCreateView prepares the
 * database access, HTTP client, stored login, spinner and list, then asks world() for rows 0 to
 * 19. Scrolling to the end moves the start1/stop1 window by 20 and calls world() again, which
 * appends. Pulling down calls getRefresh(), which replaces the list and the cached rows and resets
 * the window. When a request fails, both paths show whatever hot.query() returns, and listViewData
 * is shared by the callbacks, the adapter and the click handler.
 */
package com.ixrodex.imiu.common.v;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.WorldText_Actvity;
import com.ixrodex.imiu.adapter.HotAdapter;
import com.ixrodex.imiu.db.FocusDao;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 话题 */
public class ViewHot2 {
	private BaseActivity mact;
	private View view;
	private XListView listView;
	private HotAdapter adapter;
	private FocusDao hot;
	private UserInfo1 user1;
	private String message;
	FinalHttp fh;// 申明
	private int sumcount;
	private List<Map<String, Object>> listData;
	private SQLiteDatabase db;
	private ProgressWheel waitProgressBar;
	private List<Map<String, Object>> list;
	private ImageView imageview;
	/**
	 * The path ends in "username=", so world() and getRefresh() append the username straight after
	 * it.
	 */
	private String WORLD_HOT = "WorldRing_Found_New_Android_Servlet?username=";
	public boolean loadOver = false;
	private int currentPageTabNew = 0, everyPageTabNew = 0;
	public boolean LoadOver = false;
	/**
	 * Rows the adapter shows; the failure callbacks replace it with the list hot.query() returns,
	 * so other code must read this field each time rather than keep the list.
	 */
	List<Model> listViewData = new ArrayList<Model>();
	/**
	 * Current load-more window, 20 rows wide: 0 to 19 at first, then 20 to 39, 40 to 59 and so on
	 * as onLoadMore shifts both ends.
	 */
	private int start1 = 0, stop1 = 19;

	public ViewHot2(BaseActivity act) {
		this.mact = act;
	}

	public View onCreateView() {
		view = LayoutInflater.from(mact).inflate(R.layout.view_hot, null);
		currentPageTabNew = 0;
		this.everyPageTabNew = 0;
		LoadOver = false;
		// FocusDao works on the static Main.db handle, which this class does not open.
		db = Main.db;
		hot = new FocusDao(db);

		fh = new FinalHttp();// 实例化
		/** 获取本地存的登录信息 **/
		user1 = ShareDataLocal.getInstance(mact).getUserInfo();
		waitProgressBar = (ProgressWheel) view
				.findViewById(R.id.waitProgressBar);
		// The wheel spins until one of the request callbacks stops it.
		waitProgressBar.spin();
		initView();

		// The first page uses the same 0 to 19 window that start1 and stop1 start with.
		world(WORLD_HOT, 0 ,19);

		return view;
	}

	public void initView() {

		listView = (XListView) view.findViewById(R.id.listView);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setDivider(null);
		listView.setOnItemClickListener(listener);

	}

	/**
	 * start is final because onFailure reads it to roll back the window.
	 */
	public void world(String api, final int start, int stop) {
		String str_http = view.getResources().getString(R.string.url) + api
				+ user1.username + "&type=" + "w" + "&start=" + start + "&stop=" + stop;
		Log.e("", "path=" + str_http);

		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					Log.e("", t);
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					// count is read with getInt before the branch, so a reply without it goes to
					// the catch even when message is "no".
					sumcount = obj.getInt("count");
					if (message.equals("no")) {
						// 查询失败
						Toast.makeText(mact, "世界圈查询失败", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {

						if (sumcount != 0) {
							// 有数据，展示
							listView.setVisibility(View.VISIBLE);
							// An empty listViewData marks the first page: it is shown through a
							// new adapter and replaces the cached rows; otherwise the rows are
							// appended in the branch below.
							if (listViewData.size() < 1) {
								JSONArray marks = obj.optJSONArray("list");
								for (int i = 0; i < marks.length(); i++) {
									JSONObject o = (JSONObject) marks.get(i);
									Model model = new Model();
									model.setId(o.getInt("id"));
									model.setName(o.getString("f_name"));
									model.setContent(o.getString("f_say"));
									model.setAddress(o.getString("f_position"));
									model.setDate(o.getString("f_time"));
									model.setImage(o.getString("f_nameimage"));
									model.setF_username(o
											.getString("f_username"));
									model.setSex(o.getString("sex"));
									model.setYuyin(o.getString("f_voice"));
									model.setAttent(o.getString("attent"));
									model.setF_city(o.getString("f_city"));
									model.setIsgif(o.getString("isgif"));
									model.setLanguage(o.getString("language"));
									model.setF_voicetime(o
											.getString("f_voicetime"));
									String f_username = o
											.getString("f_username");
									model.setShuoimage(o.getString("f_image"));
									String img_url1 = null;
									img_url1 = o.getString("f_image").replaceAll(
											"&", "&");
									System.out.println(model.getShuoimage());
									model.setTurn(o.getString("turn"));
									model.setAddress(o.getString("f_position"));
									model.setCountry(o.getString("country"));
									model.setF_link(o.getString("f_link"));
									model.setUser_ver(o.getString("user_ver"));
									model.setF_count(o.getInt("f_count"));
									model.setF_country(o.getInt("f_country"));
									Log.e("", "model=" + model);
									listViewData.add(model);
									
									// 存储数据

									if (i == 0) {

										// The cache is emptied only once the first entry has been
										// parsed, so the table then holds just this page; an empty
										// list leaves the old cached rows.
										hot.delete();
										hot.insert(model);

									} else {
										hot.insert(model);
									}
								}
								Log.e("", "listViewData=" + listViewData);
								adapter = new HotAdapter(listViewData, mact);
								listView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								waitProgressBar.stopSpinning();
							}else{
								// Load-more pages are collected apart, then appended; each row is
								// also inserted into the cache without any delete, so the table
								// grows page by page.
								Log.i("我的关注加载更多", "sumcount="+sumcount+","+"listViewData.size()="+listViewData.size());
								JSONArray marks = obj.optJSONArray("list");
								List<Model> listViewDataMore = new ArrayList<Model>();
								for (int i = 0; i < marks.length(); i++) {
									//拿到前台传来的item
									JSONObject o = (JSONObject) marks.get(i);
									Model model = new Model();
									model.setId(o.getInt("id"));
									model.setName(o.getString("f_name"));
									model.setContent(o.getString("f_say"));
									model.setAddress(o.getString("f_position"));
									model.setDate(o.getString("f_time"));
									model.setImage(o.getString("f_nameimage"));
									model.setF_username(o.getString("f_username"));
									model.setSex(o.getString("sex"));
									model.setYuyin(o.getString("f_voice"));
									model.setAttent(o.getString("attent"));
									model.setF_city(o.getString("f_city"));
									model.setIsgif(o.getString("isgif"));
									model.setLanguage(o.getString("language"));
									model.setF_voicetime(o.getString("f_voicetime"));
									String f_username = o.getString("f_username");
									model.setShuoimage(o.getString("f_image"));
									String img_url1 = null;
									img_url1 = o.getString("f_image").replaceAll("&",
											"&");
									System.out.println(model.getShuoimage());
									model.setTurn(o.getString("turn"));
									model.setAddress(o.getString("f_position"));
									model.setCountry(o.getString("country"));
									model.setF_link(o.getString("f_link"));
									model.setUser_ver(o.getString("user_ver"));
									model.setF_count(o.getInt("f_count"));
									model.setF_country(o.getInt("f_country"));
									
									listViewDataMore.add(model);
									// 存储数据
									hot.insert(model);

								}
								// Appending to the list the adapter already holds lets
								// notifyDataSetChanged show the new rows.
								listViewData.addAll(listViewDataMore);
								// The first-page branch creates the adapter, unless its page
								// stopped partway; then it is created here.
								if (adapter == null) {
									adapter = new HotAdapter(listViewData, mact);
									listView.setAdapter(adapter);
								}
								adapter.notifyDataSetChanged();
							}
							} else {
								// 没有数据，隐藏listview//加载完成
								if (listViewData.size() < 1) {
									// 未曾获取过数据，隐藏listview
									//sumcount得为零
									Toast.makeText(mact, "加载完成",
											Toast.LENGTH_LONG).show();
									// A count of zero means no more rows, so pull-to-load is
									// switched off; with nothing loaded yet, the list is hidden
									// too.
									listView.setPullLoadEnable(false);
									listView.setVisibility(View.GONE);
								}else{
									Toast.makeText(mact, "加载完成",
											Toast.LENGTH_LONG).show();
									listView.setPullLoadEnable(false);
									
								}
							}
							// Reached for every "yes" reply; a message other than "yes" or "no"
							// leaves the wheel spinning.
							waitProgressBar.stopSpinning();
						
						}
				} catch (JSONException e) {
					e.printStackTrace();
					waitProgressBar.stopSpinning();
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("", "strMsg = " + strMsg);
				waitProgressBar.stopSpinning();
				// Undoes the shift onLoadMore made for this request, so the next scroll asks for
				// the same rows again: a failed 20–39 request puts the window back to 0–19. The
				// start1 == start check skips the undo when a later load-more has already moved
				// the window, and start 0, the first page, is never undone.
				if (start > 0 && start1 == start) {
					start1 = start1 - 20;
					stop1 = stop1 - 20;
				}
				// The shown rows become the cached ones; because the field now holds the list from
				// hot.query(), the adapter is rebuilt around it.
				listViewData.clear();
				listViewData = hot.query();
				adapter = new HotAdapter(listViewData, mact);
				listView.setAdapter(adapter);
			}

		});

	}

	/**
	 * Stops both XListView indicators and stamps the current time as the last refresh time;
	 * onRefresh calls it before sending its request, so the indicator ends before the reply
	 * arrives.
	 */
	private void onLoad() {
		// 加载完成
		listView.stopRefresh();
		listView.stopLoadMore();

		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}

	// 刷新方法
	public void getRefresh(String api, int start, int stop) {

		
		// Same request as world(), but a reply replaces listViewData and the cache rather than
		// adding to them, and the window goes back to 0–19.
		String str_http = view.getResources().getString(R.string.url) + api
				+ user1.username + "&type=" + "w" + "&start=" + start + "&stop=" + stop;
		Log.i("我的关注刷新str_http.....", str_http);

		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				try {
					// The cache is cleared only after the reply has been parsed.
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					sumcount = obj.getInt("count");
					if (message.equals("no")) {
						// A "no" reply empties the cache as well.
						hot.delete();
						// 查询失败
						Toast.makeText(mact, "世界圈查询失败", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {

						if (sumcount != 0) {
							// 有数据，展示
							listView.setVisibility(View.VISIBLE);
							
								// listViewData is cleared before parsing, so a parse error leaves
								// the list empty while the cache, deleted only after the loop,
								// keeps the old rows.
								listViewData.clear();
								List<Model> listViewDataRefresh = new ArrayList<Model>();
								JSONArray marks = obj.getJSONArray("list");
								for (int i = 0; i < marks.length(); i++) {
									//拿到前台传来的item
									JSONObject o = (JSONObject) marks.get(i);
									Model model = new Model();
									model.setId(o.getInt("id"));
									model.setName(o.getString("f_name"));
									model.setContent(o.getString("f_say"));
									model.setAddress(o.getString("f_position"));
									model.setDate(o.getString("f_time"));
									model.setImage(o.getString("f_nameimage"));
									model.setF_username(o.getString("f_username"));
									model.setSex(o.getString("sex"));
									model.setYuyin(o.getString("f_voice"));
									model.setAttent(o.getString("attent"));
									model.setF_city(o.getString("f_city"));
									model.setIsgif(o.getString("isgif"));
									model.setLanguage(o.getString("language"));
									model.setF_voicetime(o.getString("f_voicetime"));
									String f_username = o.getString("f_username");
									model.setShuoimage(o.getString("f_image"));
									String img_url1 = null;
									img_url1 = o.getString("f_image").replaceAll("&",
											"&");
									System.out.println(model.getShuoimage());
									model.setTurn(o.getString("turn"));
									model.setAddress(o.getString("f_position"));
									model.setCountry(o.getString("country"));
									model.setF_link(o.getString("f_link"));
									model.setUser_ver(o.getString("user_ver"));
									model.setF_count(o.getInt("f_count"));
									model.setF_country(o.getInt("f_country"));
									
									listViewDataRefresh.add(model);									

								}
								listViewData.addAll(listViewDataRefresh);
								// 存储数据
								hot.delete();
								for (Model m : listViewDataRefresh) {
									hot.insert(m);
								}
								adapter = new HotAdapter(listViewData, mact);
								listView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							
						} else {
							// 没有数据，隐藏listview
							hot.delete();
							Toast.makeText(mact, "加载完成", Toast.LENGTH_LONG).show();
							listView.setVisibility(View.GONE);

						}
						waitProgressBar.stopSpinning();
						// Reset so the next load-more asks for rows 20 to 39.
						start1 = 0;
						stop1 = 19;
					}

				} catch (JSONException e) {
					e.printStackTrace();
					waitProgressBar.stopSpinning();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On failure the cached rows are shown and the window starts over.
				listViewData.clear();
				listViewData = hot.query();
				adapter = new HotAdapter(listViewData,mact);
				listView.setAdapter(adapter);
				waitProgressBar.stopSpinning();
				start1 = 0;
				stop1 = 19;
		
		
			}

		});

	}
	//上拉刷新
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// 刷新
			onLoad();
			// Turns load-more back on, since a zero-count page may have switched it off.
			listView.setPullLoadEnable(true);
	
			getRefresh(WORLD_HOT, 0, 19);

		}

		@Override
		public void onLoadMore() {
			// 加载更多
			start1 = start1 + 20;
			stop1 = stop1 + 20;
			// The window moves before the request; a failure moves it back in world()'s onFailure.
			world(WORLD_HOT, start1, stop1);
			

			Log.e("", "listViewData.size()[WORLD_FOCUS]" + listViewData.size());

			// The request is asynchronous, so the indicator stops right after sending, not when
			// the reply arrives.
			listView.stopLoadMore();
			Log.e("", "start = " + start1 + "/stop = " + stop1);

		}

	};
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			Intent intent = new Intent(mact, WorldText_Actvity.class);
			// position is lowered by one before indexing listViewData, so list position 1 opens
			// the first row; the id goes out as a string extra.
			intent.putExtra("id", listViewData.get(position - 1).getId()+"");
			mact.startActivity(intent);
			
		}

	};

	/**
	 * Reports a click on the item id to the server; from the reply only the message field is
	 * updated, and optString gives an empty message when the key is missing.
	 */
	protected void setHotNum(int id) {
		String str_http = view.getResources().getString(R.string.url)
				+ "WorldRing_Click_Servlet?id=" + id;
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				try {
					JSONObject obj = new JSONObject(t);

					message = obj.optString("message");
					if (message.equals("no")) {

					} else if (message.equals("yes")) {

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});

	}
}
