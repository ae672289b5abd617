/*
 * Shows a list of services fetched over HTTP for a fixed city, with pull-to-refresh and load-more,
 * and keeps a local table of the rows as an offline fallback. onCreate sets up the DAO, the HTTP
 * client and the list, then asks for count 0. Load-more raises the count field by 10 and appends
 * rows through loadServices. Refresh resets count to 0 and replaces the rows through getRefresh.
 * Both callbacks share listViewData and adapter, and any failed request rebuilds the list from the
 * cached table.
 */
package com.ixrodex.imiu.common.v;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.World_ServeAdapter;
import com.ixrodex.imiu.db.ServeDao;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Serve;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewFootlist extends BaseActivity{
	private XListView listView;// 列表
	private World_ServeAdapter adapter;// 适配
	private BaseActivity mact;
	/**
	 * Base servlet path; each request appends the city and "&count=" plus a row count to it.
	 */
	private String WORLD_FOOTLIST ="Life_City_Select_Servlet?city=";
	private int currentPageTabNew = 0;
	private int everyPageTabNew = 0;
	private boolean isOne = false;
	public boolean LoadOver = false;
	/**
	 * Rows behind the adapter. If it is empty, loadServices treats a response as a first page;
	 * otherwise it appends the rows. Failure handlers replace it with the list that serve.query()
	 * returns.
	 */
	ArrayList<Serve> listViewData = new ArrayList<Serve>();
	FinalHttp fh;
	private int sumcount;
	private String message;
	private int start = 0;
	private int stop = 19;
	private View view;
	/**
	 * Offset sent as the count parameter. It starts at 0, grows by 10 per load-more and is reset
	 * to 0 by refresh; for example, two load-mores give 20.
	 */
	private int count;
	private UserInfo1 user1;
	private SQLiteDatabase db;
	private ServeDao serve;
	private ImageView imageview;
	private ProgressWheel waitProgressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.world_fuwu);
		mact = this;
		currentPageTabNew = 0;
		everyPageTabNew = 0;
		LoadOver = false;
		if (isOne == true) {
			isOne = false;
		}
		// ServeDao wraps the shared Main.db handle and acts as the offline cache of fetched rows.
		db = Main.db;
		serve = new ServeDao(db);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();//本人信息
		ImageView iv_two_home = (ImageView) findViewById(R.id.gif_bg);
		Glide.with(this).load("file:///android_asset/bg_home_page.gif").centerCrop().crossFade().into(iv_two_home);
		initView();
		// count is still 0 here, so the first request asks for count=0.
		loadServices(WORLD_FOOTLIST,count);
	}
	private void initView() {
		listView = (XListView) findViewById(R.id.listView);
		// One listener handles both pull-to-refresh and load-more.
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setDivider(null);
	}

	/**
	 * 按城市加载服务列表，失败时使用本地缓存
	 */
	private void loadServices(String servletPath, final int rowCount) {
		// For rowCount 10 this builds the url resource followed by
		// "Life_City_Select_Servlet?city=北京&count=10".
		String str_http = getResources().getString(R.string.url) + servletPath + "北京"
				+ "&count=" + rowCount;
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Rolls count back only if no later load-more has changed it, so the same page is
				// asked for again. For example, count goes from 0 to 10, that request fails, and
				// count returns to 0; the next load-more asks for 10 again.
				if (rowCount > 0 && count == rowCount) {
					count -= 10;
				}
				listViewData.clear();
				// The cache query returns a new list object, so the adapter must be rebuilt around
				// it rather than notified.
				listViewData=serve.query();
				adapter = new World_ServeAdapter(listViewData, mact);
				listView.setAdapter(adapter);
			}
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try{
					JSONObject obj = new JSONObject(t);
					// Only "yes" and "no" are handled; any other message is ignored without
					// feedback. sumcount is the server's count, and 0 means there are no more
					// rows.
					message = obj.getString("message");
					sumcount = obj.getInt("count");
					if (message.equals("no")) {
						Toast.makeText(mact, "服务查询失败", Toast.LENGTH_LONG).show();
					} else if (message.equals("yes")) {
						if (sumcount != 0) {
							listView.setVisibility(View.VISIBLE); //显示listView
							// An empty list means this is the first page, so an adapter is built.
							// Otherwise the new rows are appended, and the adapter is set here if
							// an earlier first page filled listViewData without setting it.
							if (listViewData.size() == 0) {
								// A missing key makes getInt or getString throw JSONException,
								// which jumps to the catch block. Rows added before that stay in
								// listViewData and the cache, but no adapter is set.
								JSONArray marks = obj.getJSONArray("list");
								for (int i = 0; i < marks.length(); i++) {
									JSONObject o = (JSONObject) marks.get(i);
									Serve ser=new Serve();
									ser.setId(o.getInt("id"));
									ser.setF_username(o.getString("f_username"));
									ser.setF_name(o.getString("f_name"));
									ser.setF_nameimage(o.getString("f_nameimage"));
									ser.setF_say(o.getString("f_say"));
									ser.setF_image(o.getString("f_image"));
									ser.setF_voice(o.getString("f_voice"));
									ser.setF_voicetime(o.getString("f_voicetime"));
									ser.setF_city(o.getString("f_city"));
									ser.setF_position(o.getString("f_position"));
									ser.setF_time(o.getString("f_time"));
									ser.setF_times(o.getString("f_times"));
									ser.setF_type(o.getString("f_type"));
									ser.setF_count(o.getString("f_count"));
									ser.setF_top(o.getString("f_top"));
									ser.setF_toper(o.getString("f_toper"));
									ser.setF_istime(o.getString("f_istime"));
									ser.setF_link(o.getString("f_link"));
									ser.setI_count(o.getString("i_count"));
									listViewData.add(ser);
									// The cache is cleared only when a first row arrives, so an
									// empty "list" array leaves the old cache in place.
									if(i==0){ //第一页：先清空一次缓存
										serve.delete();
										serve.insert(ser);
									}else{
										serve.insert(ser);
									}
								}
								adapter = new World_ServeAdapter(listViewData, ViewFootlist.this);
								listView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}else {
								// Load-more rows go into a separate list and are appended
								// afterwards. Each row is also added to the cache without clearing
								// it, so the cache grows with every page.
								JSONArray marks = obj.getJSONArray("list");
								ArrayList<Serve> listData = new ArrayList<Serve>();
								for (int i = 0; i < marks.length(); i++) {
									JSONObject o = (JSONObject) marks.get(i);
									Serve ser=new Serve();
									ser.setId(o.getInt("id"));
									ser.setF_username(o.getString("f_username"));
									ser.setF_name(o.getString("f_name"));
									ser.setF_nameimage(o.getString("f_nameimage"));
									ser.setF_say(o.getString("f_say"));
									ser.setF_image(o.getString("f_image"));
									ser.setF_voice(o.getString("f_voice"));
									ser.setF_voicetime(o.getString("f_voicetime"));
									ser.setF_city(o.getString("f_city"));
									ser.setF_position(o.getString("f_position"));
									ser.setF_time(o.getString("f_time"));
									ser.setF_times(o.getString("f_times"));
									ser.setF_type(o.getString("f_type"));
									ser.setF_count(o.getString("f_count"));
									ser.setF_top(o.getString("f_top"));
									ser.setF_toper(o.getString("f_toper"));
									ser.setF_istime(o.getString("f_istime"));
									ser.setF_link(o.getString("f_link"));
									ser.setI_count(o.getString("i_count"));
									listData.add(ser);
									serve.insert(ser);
								}
								listViewData.addAll(listData);
								if (adapter == null) {
									adapter = new World_ServeAdapter(listViewData, ViewFootlist.this);
									listView.setAdapter(adapter);
								}
								adapter.notifyDataSetChanged();
							}
						} else {
							// A count of 0 is the end of the data. If nothing was ever
							// shown, load-more is disabled and the list is hidden.
							if (listViewData.size() == 0) {
								Toast.makeText(mact, "加载完成", Toast.LENGTH_LONG).show();
								listView.setPullLoadEnable(false);
								listView.setVisibility(View.GONE); //隐藏listView
							} else {
								Toast.makeText(mact, "加载完成", Toast.LENGTH_LONG)
										.show();
							}
						}
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		});
	}
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// onLoad stops both indicators and stamps the time before the request is sent, so the
			// indicators do not wait for the response.
			onLoad();
			// Re-enables load-more, which loadServices turns off when the very first page comes
			// back empty.
			listView.setPullLoadEnable(true);
			// The refresh asks for count 0 and resets the count field, so the next load-more
			// continues from there.
			getRefresh(WORLD_FOOTLIST,count = 0);
		}
		@Override
		public void onLoadMore() {
			// For example, count goes from 0 to 10; the request then asks for rows at that new
			// value.
			count = count+10;
			loadServices(WORLD_FOOTLIST,count);
			Log.e("", "listViewData.size()[WORLD_FOCUS]" + listViewData.size());
			// The footer is stopped right after the asynchronous request starts, not when it
			// finishes.
			listView.stopLoadMore();
		}
	};
	/**
	 * 停止刷新和加载，并更新刷新时间
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The spaces in the pattern produce a wide gap between date and time in the shown refresh
		// time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}
	/**
	 * The count parameter shadows the field, and this method never changes the field. The caller
	 * resets the field in the argument expression.
	 */
	public void getRefresh(String api,int count){
		String str_http = getResources().getString(R.string.url) + api + "北京"+ "&count=" + count;
		fh.get(str_http,new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				listViewData.clear();
				// Unlike loadServices, this failure path leaves the count field untouched.
				listViewData=serve.query();
				adapter = new World_ServeAdapter(listViewData, ViewFootlist.this);
				listView.setAdapter(adapter);
				listView.setAdapter(adapter);
			}
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try{
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					sumcount = obj.getInt("count");
					if (message.equals("no")) {
						Toast.makeText(mact, "服务查询失败", Toast.LENGTH_LONG).show();
					}else if(message.equals("yes")){
						 // A count of 0 is the empty case, as in loadServices().
						 if(sumcount!=0)
						{
							listView.setVisibility(View.VISIBLE); 
							// Clears before parsing, so a refresh replaces the rows rather than
							// appending them.
							listViewData.clear();
							JSONArray marks = obj.getJSONArray("list");
							for (int i = 0; i < marks.length(); i++) {
								JSONObject o = (JSONObject) marks.get(i);
								Serve ser=new Serve();
								ser.setId(o.getInt("id"));
								ser.setF_username(o.getString("f_username"));
								ser.setF_name(o.getString("f_name"));
								ser.setF_nameimage(o.getString("f_nameimage"));
								ser.setF_say(o.getString("f_say"));
								ser.setF_image(o.getString("f_image"));
								ser.setF_voice(o.getString("f_voice"));
								ser.setF_voicetime(o.getString("f_voicetime"));
								ser.setF_city(o.getString("f_city"));
								ser.setF_position(o.getString("f_position"));
								ser.setF_time(o.getString("f_time"));
								ser.setF_times(o.getString("f_times"));
								ser.setF_type(o.getString("f_type"));
								ser.setF_count(o.getString("f_count"));
								ser.setF_top(o.getString("f_top"));
								ser.setF_toper(o.getString("f_toper"));
								ser.setF_istime(o.getString("f_istime"));
								ser.setF_link(o.getString("f_link"));
								ser.setI_count(o.getString("i_count"));
								listViewData.add(ser);
								// The same key rules as loadServices apply here. A JSONException
								// midway leaves listViewData holding only the rows parsed so far,
								// with the old adapter still attached.
								if(i==0){ //刷新：先清空一次缓存
									serve.delete(); //先删除表里所有的数据
									serve.insert(ser);//再缓存
								}else{
									serve.insert(ser);//本地没有缓存插入
								}
							}
							adapter = new World_ServeAdapter(listViewData, ViewFootlist.this);
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {
							// Unlike loadServices, an empty refresh keeps the current rows, the
							// list's visibility and load-more as they are.
							Toast.makeText(mact, "加载完成", Toast.LENGTH_LONG).show();
						}
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Takes a View so it can serve as a click handler, and closes this activity.
	 */
	public void back(View v){
		finish();
	}
}
