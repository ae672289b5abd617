/*
 * Runs a paged post feed inside a host BaseActivity. onCreateView inflates the layout, registers a
 * receiver for SEND_SUCCESS broadcasts and requests the first ten posts. world either builds the
 * first page or appends a load-more page to listViewData, while getRefresh replaces the whole list
 * with rows 0 to 19. Each post's praise and comment entries are picked out of the response's
 * list_turn and list_comment arrays by matching post id, and parsed posts are also written to a
 * TalkDao table that a failed request shows instead. The callbacks use listView, waitProgressBar,
 * fh and user1, so onCreateView must run before any request.
 */
package com.ixrodex.imiu.common.v;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.W_WriteTalk_Activity;
import com.ixrodex.imiu.adapter.WorldBaseAdapter;
import com.ixrodex.imiu.db.TalkDao;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.Praise;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewFound1{
	
	/**
	 * Servlet path ending in the username query key; world and getRefresh put the base URL string
	 * resource in front and append the user name plus type, start and stop parameters.
	 */
	private String WORLD_FOUND = "WorldRing_Found_Android_Servlet?username=";
	private View view = null;
	/**
	 * Host activity used to inflate the layout, start the compose screen, register the receiver
	 * and show toasts.
	 */
	private BaseActivity mact;
	/**
	 * Created in onCreateView; both request methods call it, so neither may run before that.
	 */
	FinalHttp fh;

	private WorldBaseAdapter adapter;
	private XListView listView;

	private UserInfo1 user1;
	private String message;
	/**
	 * The last response's count field; zero is taken to mean the requested range had no posts.
	 */
	private int sumcount;
	private ProgressWheel waitProgressBar;// 圆形加载进度条
	private int currentPageTabNew = 0;
	private int everyPageTabNew = 0;
	private boolean isOne = false;
	public boolean LoadOver = false;			//是否加载完毕
	private ImageView imageview;
	

	/**
	 * Rows the adapter shows; first-page and load-more responses add to this list, while
	 * getRefresh and failed requests point the field at a new list with a new adapter.
	 */
	List<Model> listViewData = new ArrayList<Model>();
	/**
	 * Offsets of the latest load-more request, set by onLoadMore before each call; inside world
	 * and getRefresh the parameters of the same names shadow these fields.
	 */
	private int start = 0;
	private int stop = 19;
	// 数据库
	private SQLiteDatabase db = Main.db;
	/**
	 * Both this field and db are read when the object is built, so Main.db must already hold the
	 * database by then.
	 */
	private TalkDao talk = new TalkDao(db);

	private MyQBroadcastReceiver myBroadcastReceiver;						//动态注册的广播	

 
	/**
	 * Leaves mact null, so onCreateView, the receiver and the click handler all need the other
	 * constructor.
	 */
	public ViewFound1(){

	}
	public ViewFound1(BaseActivity act) {
		super();
		mact = act;
	}

	public void onCreate(){
		isOne = true;

	}

	public View onCreateView(){
		view = LayoutInflater.from(mact).inflate(R.layout.view_found , null);
		initTitlePush();		
		currentPageTabNew = 0;
		everyPageTabNew = 0;
		LoadOver = false;
		if (isOne) {
			isOne = true;
		}
		 // fh, user1, listView and waitProgressBar must all be set before world below, because its
		 // callbacks and URL building read them.
		 fh = new FinalHttp();
		 user1 = ShareDataLocal.getInstance(mact).getUserInfo();
		initView();
		waitProgressBar = (ProgressWheel)view.findViewById(R.id.waitProgressBar);
		waitProgressBar.spin();

		// Asks for rows 0 to 9. listViewData is not cleared here, so on a second call of
		// onCreateView this page is appended to the rows already held rather than starting a new
		// adapter.
		world(WORLD_FOUND,0, 9);

		return view;
	}

	public void initView() {
		listView = (XListView) view.findViewById(R.id.listView);//发现
		// Pull-down calls getRefresh for rows 0 to 19; reaching the bottom calls world for the
		// next ten rows.
		listView.setXListViewListener(xListViewListener);//设置监听
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setDivider(null);	//去掉分隔线
		
		imageview = (ImageView) view.findViewById(R.id.imageview);
		// The floating image opens W_WriteTalk_Activity from the host activity.
		imageview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent();
				it.setClass(mact, W_WriteTalk_Activity.class);
				mact.startActivity(it);
			}
		});
		
	}
	/**
	 * 注册广播
	 */
	public void initTitlePush() {
		// Every call makes and registers a new receiver and overwrites this field, so onDestroy
		// unregisters only the one from the latest onCreateView.
		myBroadcastReceiver = new MyQBroadcastReceiver();
		IntentFilter filter  = new IntentFilter();
		filter.addAction("SEND_SUCCESS");
		mact.registerReceiver(myBroadcastReceiver,filter);
	}

	
	public void onDestroy() {
		// Must pair with initTitlePush on the same activity; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		mact.unregisterReceiver(myBroadcastReceiver);
	}
	
	/**
	 * 接受的广播
	 */
	private class MyQBroadcastReceiver extends BroadcastReceiver{	
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("SEND_SUCCESS")) {
				Log.e("", "ssssssssssssssssssssssss88ssssssss");
				// Stops any pull indicator and stamps the refresh time before reloading the list
				// from row 0.
				onLoad();
				listView.setPullLoadEnable(true);
				getRefresh(WORLD_FOUND, 0, 19); 
			}

		}
	}	

	/**
	 * 世界圈请求接口
	 */
	public void world(String api, int start, int stop) {

		String url = view.getResources().getString(R.string.url);
		// Example with start 0 and stop 9: base URL +
		// WorldRing_Found_Android_Servlet?username=<name>&type=w&start=0&stop=9.
		String str_http = url
				+ api + user1.username+"&type="+"w"
				+"&start="+start
				+"&stop="+stop;

		fh.get(str_http,new AjaxCallBack<String>() {

			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					sumcount = obj.getInt("count");
					// A message other than no or yes matches neither branch, so the list is
					// unchanged and the spinner keeps turning.
					if (message.equals("no")) {
						Toast.makeText(mact, "世界圈查询失败",
								Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {
						// 如果有信息
						if (sumcount != 0) {
							listView.setVisibility(View.VISIBLE);
							// 第一次加载时
							if (listViewData.size() == 0) {
								JSONArray marks = obj.getJSONArray("list");
								for (int i = 0; i < marks.length(); i++) {
									// Any missing key throws JSONException and ends the whole page
									// in the catch below. Rows already added to listViewData stay
									// there and get an adapter in the catch if none exists yet.
									JSONObject o = (JSONObject) marks.get(i);
									ArrayList<Praise> Listzan = new ArrayList<Praise>();
									ArrayList<Comment> pinglun = new ArrayList<Comment>();
									List<Praise> listfenxiang  = new ArrayList<Praise>();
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
									model.setC_count(o.getString("c_count"));
									model.setT_count(o.getString("t_count"));
									model.setR_count(o.getString("r_count"));
									model.setIsgif(o.getString("isgif"));
									model.setLanguage(o.getString("language"));
									model.setF_voicetime(o.getString("f_voicetime"));
									String f_username = o.getString("f_username");
									model.setShuoimage(o.getString("f_image"));
									String url = o.getString("f_image");
									url.replaceAll("&", "&");
									System.out.println(model.getShuoimage());
									model.setTurn(o.getString("turn"));
									model.setAddress(o.getString("f_position"));
									model.setCountry(o.getString("country"));
									model.setF_link(o.getString("f_link"));
									model.setUser_ver(o.getString("user_ver"));
									
									// Each post scans the whole list_turn and list_comment arrays
									// and keeps entries whose t_fid or c_fid equals its id; a post
									// with id 42 gets only entries carrying 42.
									JSONArray listz = obj.getJSONArray("list_turn");
									for (int j = 0; j < listz.length(); j++) {
										JSONObject ob = (JSONObject) listz.get(j);
										if (model.getId() == ob.getInt("t_fid")) {
											Praise c = new Praise();
											c.setF_id(ob.getString("t_fid"));
											c.setName(ob.getString("t_name"));
											Listzan.add(c);
										}
										// The setter runs inside the loop, so with an empty
										// list_turn array setAgreec is never called for this post;
										// the same holds for setComments and list_comment.
										model.setAgreec(Listzan);
									}
									
									JSONArray marks1 = obj
											.getJSONArray("list_comment");
									for (int j = 0; j < marks1.length(); j++) {
										JSONObject ob = (JSONObject) marks1
												.get(j);
										if (model.getId() == ob
												.getInt("c_fid")) {
											Comment b = new Comment();
											b.setId(ob.getString("c_fid"));
											b.setName(ob.getString("c_name"));
											b.setText(ob.getString("c_text"));
											b.setImage(ob.getString("c_image"));
											b.setTime(ob.getString("c_time"));
											b.setC_country(ob.getString("c_country"));
											pinglun.add(b);
										}
										model.setComments(pinglun);
									}
									
									
									listViewData.add(model);
									
									
									// Keeps the cache to the latest page. With 10 cached rows and
									// a 10-row page, the first post sees 10 >= 10, wipes the table
									// and inserts one row; later posts see 1 to 9 and just insert,
									// ending with this page's 10 rows.
									if (talk.query().size() >= marks.length()) {
										talk.delete();
										talk.insert(model);
									} else {
										talk.insert(model);
									}
									
									
									
								}
								// Adapter is built only after the loop, so rows reach the screen
								// together; a JSONException midway leaves this to the catch block.
								adapter = new WorldBaseAdapter(mact,
										listViewData);

								listView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							} else {
								// 加载更多
							 	Log.i("我的关注加载更多", "sumcount="+sumcount+",listViewData.size()="+listViewData.size());
								JSONArray marks = obj.getJSONArray("list");
								// Rows are collected here and added to listViewData only after the
								// loop, so a JSONException midway drops the whole page from the
								// list, though rows already inserted into the cache stay there.
								ArrayList<Model> listViewDataMore = new ArrayList<Model>();
								
								for (int i = 0; i < marks.length(); i++) {
									JSONObject o = (JSONObject) marks.get(i);
									ArrayList<Praise> Listzan = new ArrayList<Praise>();
									ArrayList<Comment> pinglun = new ArrayList<Comment>();
									List<Praise> listfenxiang  = new ArrayList<Praise>();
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
									model.setC_count(o.getString("c_count"));
									model.setT_count(o.getString("t_count"));
									model.setR_count(o.getString("r_count"));
									model.setIsgif(o.getString("isgif"));
									model.setLanguage(o.getString("language"));
									model.setF_voicetime(o.getString("f_voicetime"));
									String f_username = o.getString("f_username");
									model.setShuoimage(o.getString("f_image"));
									String url = o.getString("f_image");
									url.replaceAll("&", "&");
									System.out.println(model.getShuoimage());
									model.setTurn(o.getString("turn"));
									model.setAddress(o.getString("f_position"));
									model.setCountry(o.getString("country"));
									model.setF_link(o.getString("f_link"));
									model.setUser_ver(o.getString("user_ver"));
									
									
									JSONArray listz = obj.getJSONArray("list_turn");
									for (int j = 0; j < listz.length(); j++) {
										JSONObject ob = (JSONObject) listz.get(j);
										if (model.getId() == ob.getInt("t_fid")) {
											Praise c = new Praise();
											c.setF_id(ob.getString("t_fid"));
											c.setName(ob.getString("t_name"));
											Listzan.add(c);
										}
										model.setAgreec(Listzan);
									}
									
									JSONArray marks1 = obj
											.getJSONArray("list_comment");
									for (int j = 0; j < marks1.length(); j++) {
										JSONObject ob = (JSONObject) marks1
												.get(j);
										if (model.getId() == ob
												.getInt("c_fid")) {
											Comment b = new Comment();
											b.setId(ob.getString("c_fid"));
											b.setName(ob.getString("c_name"));
											b.setText(ob.getString("c_text"));
											b.setImage(ob.getString("c_image"));
											b.setTime(ob.getString("c_time"));
											b.setC_country(ob.getString("c_country"));
											pinglun.add(b);
										}
										model.setComments(pinglun);
									}
									
									
									listViewDataMore.add(model);
									
									if (talk.query().size() >= marks.length()) {
										talk.delete();
										talk.insert(model);
									} else {
										talk.insert(model);
									}
									
									
								}
								// adapter must already exist here; it is set by the first-load
								// branch or by onFailure, both of which run before listViewData
								// can be non-empty.
								listViewData.addAll(listViewDataMore);
								adapter.notifyDataSetChanged();
								
							}
						} else {

							// With no rows at all the list is hidden and load-more is turned off;
							// with rows already shown the toast only signals the end of the data.
							if (listViewData.size() == 0) {
								Toast.makeText(mact, "加载完成",
										Toast.LENGTH_LONG).show();
								listView.setPullLoadEnable(false);
								listView.setVisibility(View.GONE);
							} else {
								Toast.makeText(mact, "加载完成",
										Toast.LENGTH_LONG).show();
							}
							
						}
						waitProgressBar.stopSpinning();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// Gives the rows parsed before the exception an adapter when the first page
					// failed partway; an existing adapter is left as is.
					if (adapter == null) {
						adapter = new WorldBaseAdapter(mact, listViewData);
						listView.setAdapter(adapter);
					}
					waitProgressBar.stopSpinning();
				}
			}

			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// clear empties the list the old adapter still holds, then the field moves to the
				// rows read from the TalkDao cache, shown through a fresh adapter.
				listViewData.clear();
				listViewData = talk.query();
				adapter = new WorldBaseAdapter(mact,
						listViewData);
				listView.setAdapter(adapter);
				waitProgressBar.stopSpinning();
			}
		});
	}

	 /**
	   * listview 监听
	   */
	    private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
	      
	        public void onRefresh() { //下拉刷新
	            onLoad();
	            listView.setPullLoadEnable(true);
	            getRefresh(WORLD_FOUND, 0, 19);

	        }
	      
	        public void onLoadMore() { //加载更多
	            // Each load-more asks for the ten rows after those already in the list.
	            start = listViewData.size();
	            // With 10 rows held, start becomes 10 and stop 19.
	            stop = start + 9;
	            world(WORLD_FOUND, start, stop);
	    	 	Log.e("", "listViewData.size()[WORLD_FOCUS]"+listViewData.size());
	            // Runs right after the request is sent, not when its response arrives, so the
	            // footer stops before new rows appear.
	            listView.stopLoadMore();
	        }
	    };
	    
	    private void onLoad() {
	        listView.stopRefresh();
	        listView.stopLoadMore();
	        // Four spaces separate the date and the time in the label.
	        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
	        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
	        String str = formatter.format(curDate);
	        listView.setRefreshTime(str);
	    }
	    
		public void getRefresh(String api, int start, int stop) {

			String url = view.getResources().getString(R.string.url);
			String str_http = url
					+ api + user1.username+"&type="+"w"
					+"&start="+start
					+"&stop="+stop;
			Log.i("我的关注刷新str_http.....", str_http);
			// The cache is emptied only when a non-empty page arrives, so onFailure in this call
			// shows the rows cached earlier.
			fh.get(str_http, new AjaxCallBack<String>() {

				public void onSuccess(String t) {
					try {
						JSONObject obj = new JSONObject(t);
						message = obj.getString("message");
						sumcount = obj.getInt("count");
						if (message.equals("no")) {
							Toast.makeText(mact, "世界圈查询失败",
									Toast.LENGTH_LONG).show();
							waitProgressBar.stopSpinning();
						} else if (message.equals("yes")) {
							// 如果有信息
							if (sumcount != 0) {
								listView.setVisibility(View.VISIBLE);
								// Emptying the table first means the size check below never fires
								// for a full page: for 20 rows the cache grows from 0 to 19 before
								// each insert, all below 20, so all 20 rows are kept.
								talk.delete();
								ArrayList<Model> listViewDataRefresh = new ArrayList<Model>();
									JSONArray marks = obj.getJSONArray("list");
									for (int i = 0; i < marks.length(); i++) {
										JSONObject o = (JSONObject) marks.get(i);
										ArrayList<Praise> Listzan = new ArrayList<Praise>();
										ArrayList<Comment> pinglun = new ArrayList<Comment>();
										List<Praise> listfenxiang  = new ArrayList<Praise>();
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
										model.setC_count(o.getString("c_count"));
										model.setT_count(o.getString("t_count"));
										model.setR_count(o.getString("r_count"));
										model.setIsgif(o.getString("isgif"));
										model.setLanguage(o.getString("language"));
										model.setF_voicetime(o.getString("f_voicetime"));
										String f_username = o.getString("f_username");
										model.setShuoimage(o.getString("f_image"));
										String url = o.getString("f_image");
										url.replaceAll("&", "&");
										System.out.println(model.getShuoimage());
										model.setTurn(o.getString("turn"));
										model.setAddress(o.getString("f_position"));
										model.setCountry(o.getString("country"));
										model.setF_link(o.getString("f_link"));
										model.setUser_ver(o.getString("user_ver"));
										
										JSONArray listz = obj.getJSONArray("list_turn");
										for (int j = 0; j < listz.length(); j++) {
											JSONObject ob = (JSONObject) listz.get(j);
											if (model.getId() == ob.getInt("t_fid")) {
												Praise c = new Praise();
												c.setF_id(ob.getString("t_fid"));
												c.setName(ob.getString("t_name"));
												Listzan.add(c);
											}
											model.setAgreec(Listzan);
										}
										
										JSONArray marks1 = obj
												.getJSONArray("list_comment");
										for (int j = 0; j < marks1.length(); j++) {
											JSONObject ob = (JSONObject) marks1
													.get(j);
											if (model.getId() == ob
													.getInt("c_fid")) {
												Comment b = new Comment();
												b.setId(ob.getString("c_fid"));
												b.setName(ob.getString("c_name"));
												b.setText(ob.getString("c_text"));
												b.setImage(ob.getString("c_image"));
												b.setTime(ob.getString("c_time"));
												b.setC_country(ob.getString("c_country"));
												pinglun.add(b);
											}
											model.setComments(pinglun);
										}
										
										listViewDataRefresh.add(model);
										if (talk.query().size() >= marks.length()) {
											talk.delete();
											talk.insert(model);
										} else {
											talk.insert(model);
										}
										
										
									}
									// The new list and adapter replace the old ones outright, so
									// rows added earlier by load-more are dropped; the next
									// load-more starts from this list's size, such as 20.
									listViewData = listViewDataRefresh;
									adapter = new WorldBaseAdapter(mact,
											listViewData);

									listView.setAdapter(adapter);
									adapter.notifyDataSetChanged();
							} else {

								Toast.makeText(mact, "加载完成",
										Toast.LENGTH_LONG).show();
								// Hides the list but keeps listViewData and leaves pull-load
								// enabled as onRefresh set it.
								listView.setVisibility(View.GONE);
								
							}
							waitProgressBar.stopSpinning();
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// A parse error leaves the shown list and the cache unchanged, since
						// delete ran only after count was read and the list field is replaced only
						// after the loop.
						waitProgressBar.stopSpinning();
					}
				}

				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					// Clears the list held by the current adapter before showing the cached rows
					// through a new adapter.
					listViewData.clear();
					listViewData = talk.query();
					adapter = new WorldBaseAdapter(mact,
							listViewData);
					listView.setAdapter(adapter);
				}
			});
		}
	    
}
