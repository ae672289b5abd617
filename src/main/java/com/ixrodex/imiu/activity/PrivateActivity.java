/*
 * Shows one user's own posts (the username comes from the launching Intent) in a pull-to-refresh
 * list, fetched from a servlet in windows of ten. friends() does the first load and each
 * load-more, getRefresh() replaces the whole list, and delete() asks the server to remove a post
 * by id. Each response's "list" entries become Model objects, and praises from "list_turn" and
 * comments from "list_comment" are attached by matching their post id to the Model id. The
 * start/stop window, listViewData, the adapter and the count/message of the latest response are
 * fields shared by all these requests.
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.PrivateAdapter;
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

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Message code posted by the thread in initView; the handler below receives it and its case
	 * takes no action.
	 */
	private static final int JIXUAN = 0;
	/**
	 * Request code that onActivityResult reacts to by reloading the current window.
	 */
	private static final int WRITE_CODE = 1;
	private XListView listView;
	FinalHttp fh;
	CircularImage userPhoto;
	private TextView nickName;
	private String message;
	String username;
	private TextView address;
	private TextView iu;
	private TextView iv_shuanxuan;
	ImageView imageview;
	private TextView textView;
	Model model;
	ImageView toolbox;
	ImageView data;
	RelativeLayout relative_top_friend;
	/**
	 * Looked up in initView; no code here sets text on it.
	 */
	private TextView iu_number;
	private TextView tname;
	private UserInfo1 user1;
	String ss;
	/**
	 * Value of "count" from the latest response; friends() compares it with listViewData.size() to
	 * decide whether a load-more appends rows or reports that loading is finished.
	 */
	private int count;
	/**
	 * Rows backing the adapter; getRefresh and a first load replace this reference, and load-more
	 * appends to it in place.
	 */
	ArrayList<Model> listViewData = new ArrayList<Model>();
	private PrivateAdapter adapter;
	ProgressWheel waitProgressBar;
	/**
	 * Start and stop of the window sent to the server; they begin at 0 and 10 and move forward by
	 * 10 on each load-more.
	 */
	private int start;
	private int stop;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case JIXUAN:

				break;
			}
		};
	};
	int num = 0;
	ArrayList<Praise> Listzan;
	ArrayList<Comment> pinglun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView for the no-title feature to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.private_activity);
		waitProgressBar = (ProgressWheel) findViewById(R.id.waitProgressBar);
		// The wheel spins until a response handler calls stopSpinning; only a "yes" in friends()
		// also hides it.
		waitProgressBar.spin();
		relative_top_friend = (RelativeLayout) findViewById(R.id.relative_top_friend);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();

		// Requires an extras Bundle holding "username"; without a Bundle, getExtras() returns null
		// and this line throws.
		username = getIntent().getExtras().getString("username");
		start = 0;
		stop = 10;
		// The request is asynchronous and its handler uses listView, which initView assigns in the
		// next call.
		friends(start, stop);
		initView();
	}

	public void initView() {
		new Thread() {
			public void run() {
				// The thread ends after the message is sent.
				Message msg = new Message();
				msg.what = JIXUAN;

				handler.sendMessage(msg);
			}
		}.start();

		iu_number = (TextView) findViewById(R.id.iu_number);
		listView = (XListView) findViewById(R.id.friend_xlistView);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		// A null divider draws no line between rows.
		listView.setDivider(null);
	}

	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		// Pull-to-refresh first ends both list animations and re-enables load-more, which a zero
		// count may have turned off, and then reloads the first page.
		public void onRefresh() {
			onLoad();
			listView.setPullLoadEnable(true);
			// 开始刷新
			start = 0;
			stop = 10;
			// Replaces the list with rows 0 to 10 instead of appending.
			getRefresh(0, stop);
		}

		// Moves the window forward by ten, e.g. 0–10 becomes 10–20, then 20–30; friends() then
		// appends the page, or shows "加载完成" once count equals the rows already held.
		public void onLoadMore() {
			start += 10;
			stop += 10;
			friends(start, stop);// 加载更多
			// Called right after the request is sent, so the footer stops before the reply
			// arrives.
			listView.stopLoadMore();
		}
	};

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh time shown in the header has the form date, four spaces, then time of day.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}

	public void back(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case WRITE_CODE:
			// Only a non-null result Intent triggers the reload below.
			if (data == null || "".equals(data)) {

			} else {
				// Reloads from 0 up to the current stop in one request, so after two load-mores
				// (stop = 30) all thirty rows are fetched again.
				getRefresh(0, stop);
			}
			break;
		default:
			break;
		}

	}

	public void getRefresh(int start, int stop) {
		String progressMessage = "正在查询...";
		// This dialog is given a message but never shown; the handler only dismisses it.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		// Asks the own-posts servlet for type "f" rows of this username between start and stop.
		final String str_http = getResources().getString(R.string.url) + "FriendRing_Own_Servlet?username=" + username + "&type=" + "f" + "&start=" + start + "&stop=" + stop;
		// begin to get
		Log.i("刷新朋友圈str_http.....", str_http);
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					count = obj.getInt("count");
					// A "no" reply, or any message other than "yes", leaves the current list as it
					// is.
					if (message.equals("no")) {
						Toast.makeText(PrivateActivity.this, "朋友圈查询失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {
						// 根据解析的数据设置上去
						if (count == 0) {
							// With a zero count, load-more is turned off and the rows already
							// shown stay.
							listView.setPullLoadEnable(false);
						} else {
								ArrayList<Model> listViewDataRefresh = new ArrayList<Model>();
								// Builds a fresh list so that the swap below replaces every row
								// instead of merging with old ones.
								JSONArray marks = obj.getJSONArray("list");
								for (int i = 0; i < marks.length(); i++) {
									JSONObject o = (JSONObject) marks.get(i);
									ArrayList<Praise> Listzan = new ArrayList<Praise>();
									ArrayList<Comment> pinglun = new ArrayList<Comment>();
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
									model.setLanguage(o.getString("language"));
									model.setF_voicetime(o.getString("f_voicetime"));
									o.getString("f_username");
									model.setShuoimage(o.getString("f_image"));
									model.setIsgif(o.getString("isgif"));
									System.out.println(model.getShuoimage());
									model.setTurn(o.getString("turn"));
									// The address stays as read from f_position above.
									model.setCountry(o.getString("country"));
									model.setF_link(o.getString("f_link"));
									model.setUser_ver(o.getString("user_ver"));
									// The whole praise array is scanned again for each post, so
									// the cost grows as posts times praises.
									JSONArray listz = obj.getJSONArray("list_turn");
									for (int j = 0; j < listz.length(); j++){
										JSONObject ob = (JSONObject) listz.get(j);
										// t_fid must be a numeric string; Integer.parseInt throws
										// NumberFormatException otherwise, and the catch below
										// takes only JSONException.
										int t_fid = Integer.parseInt(ob.getString("t_fid"));
										if (model.getId() == t_fid){

											Praise c = new Praise();
											c.setT_username(ob.getString("t_username"));
											c.setF_id(ob.getString("t_fid"));
											c.setName(ob.getString("t_name"));
											c.setImage(ob.getString("image"));
											Listzan.add(c);
										}
										// Runs on every pass, so the post's praise list is set
										// only if "list_turn" has at least one entry, even when
										// none match.
										model.setAgreec(Listzan);

									}

									JSONArray marks1 = obj.getJSONArray("list_comment");
									for (int j = 0; j < marks1.length(); j++){
										JSONObject ob = (JSONObject) marks1.get(j);
										// Comments are matched the same way as praises: c_fid is
										// parsed and compared with the post id.
										int c_fid = Integer.parseInt(ob.getString("c_fid"));
										if (model.getId() == c_fid){

											Comment b = new Comment();
											b.setId(ob.getString("c_fid"));
											b.setName(ob.getString("c_name"));
											b.setText(ob.getString("c_text"));
											b.setImage(ob.getString("c_image"));
											b.setTime(ob.getString("c_time"));
											b.setLanguage(ob.getString("language"));
											b.setC_country(ob.getString("c_country"));
											pinglun.add(b);
										}
										// As with praises, an empty "list_comment" means
										// setComments is never called for this post.
										model.setComments(pinglun);
									}

									listViewDataRefresh.add(model);
								}
								WindowManager wm = PrivateActivity.this.getWindowManager();
								wm.getDefaultDisplay().getWidth();
								wm.getDefaultDisplay().getHeight();
								listViewData = listViewDataRefresh;
								// A new adapter is built over the new list; the previous adapter
								// is passed in as the last argument.
								adapter = new PrivateAdapter(PrivateActivity.this,PrivateActivity. this, listViewData, adapter);
								listView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
						}
						// Reached for every "yes" reply, including a zero count.
						pd.dismiss();
						waitProgressBar.stopSpinning();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Handles the first load and every load-more for the same servlet query as getRefresh, but
	 * also keeps rows already loaded.
	 */
	public void friends(int start, int stop) {
		String progressMessage = "正在查询...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		String str_http = getResources().getString(R.string.url) + "FriendRing_Own_Servlet?username=" + username + "&type=" + "f" + "&start=" + start + "&stop=" + stop;
		Log.e("朋友圈str_http.....", str_http);

		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					count = obj.getInt("count");
					if (message.equals("no")) {
						Toast.makeText(PrivateActivity.this, "朋友圈查询失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {
						waitProgressBar.stopSpinning();
						// Hiding the wheel happens only here; getRefresh only stops its spinning.
						waitProgressBar.setVisibility(View.GONE);
						// 根据解析的数据设置上去
						if (count == 0) {
							listView.setPullLoadEnable(false);
							// With no posts, an adapter is still set over the current list, so an
							// empty first load shows an empty list instead of none.
							adapter = new PrivateAdapter(PrivateActivity.this,PrivateActivity. this, listViewData, adapter);
							listView.setAdapter(adapter);
						} else {
							// 如果现在的没数据了，那就刷新一下
							if (listViewData.size() == 0) {
								ArrayList<Model> listViewDataRefresh = new ArrayList<Model>();
								JSONArray marks = obj.getJSONArray("list");
								for (int i = 0; i < marks.length(); i++) {
									JSONObject o = (JSONObject) marks.get(i);
									ArrayList<Praise> Listzan = new ArrayList<Praise>();
									ArrayList<Comment> pinglun = new ArrayList<Comment>();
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
									model.setLanguage(o.getString("language"));
									model.setF_voicetime(o.getString("f_voicetime"));
									o.getString("f_username");
									model.setShuoimage(o.getString("f_image"));
									model.setIsgif(o.getString("isgif"));
									System.out.println(model.getShuoimage());
									model.setTurn(o.getString("turn"));
									model.setCountry(o.getString("country"));
									model.setF_link(o.getString("f_link"));
									model.setUser_ver(o.getString("user_ver"));
									JSONArray listz = obj.getJSONArray("list_turn");
									for (int j = 0; j < listz.length(); j++){
										JSONObject ob = (JSONObject) listz.get(j);
										int t_fid = Integer.parseInt(ob.getString("t_fid"));
										if (model.getId() == t_fid){

											Praise c = new Praise();
											c.setT_username(ob.getString("t_username"));
											c.setF_id(ob.getString("t_fid"));
											c.setName(ob.getString("t_name"));
											c.setImage(ob.getString("image"));
											Listzan.add(c);
										}
										model.setAgreec(Listzan);

									}

									JSONArray marks1 = obj.getJSONArray("list_comment");
									for (int j = 0; j < marks1.length(); j++){
										JSONObject ob = (JSONObject) marks1.get(j);
										int c_fid = Integer.parseInt(ob.getString("c_fid"));
										if (model.getId() == c_fid){

											Comment b = new Comment();
											b.setId(ob.getString("c_fid"));
											b.setName(ob.getString("c_name"));
											b.setText(ob.getString("c_text"));
											b.setImage(ob.getString("c_image"));
											b.setTime(ob.getString("c_time"));
											b.setLanguage(ob.getString("language"));
											b.setC_country(ob.getString("c_country"));
											pinglun.add(b);
										}
										model.setComments(pinglun);
									}

									listViewDataRefresh.add(model);
								}
								WindowManager wm = PrivateActivity.this.getWindowManager();
								wm.getDefaultDisplay().getWidth();
								wm.getDefaultDisplay().getHeight();
								listViewData = listViewDataRefresh;
								adapter = new PrivateAdapter(PrivateActivity.this,PrivateActivity. this, listViewData, adapter);
								listView.setAdapter(adapter);
							} else {
								Log.i("朋友圈加载更多", "count=" + count + ",listViewData.size()=" + listViewData.size());
								// Appends only while the server count differs from the rows held,
								// e.g. count 25 with 20 rows appends the next five; once 25 are
								// held, a further load-more only shows the toast.
								if (count != listViewData.size()) {
									JSONArray marks = obj.getJSONArray("list");
									ArrayList<Model> listViewDataMore = new ArrayList<Model>();
									for (int i = 0; i < marks.length(); i++) {
										JSONObject o = (JSONObject) marks.get(i);
										ArrayList<Comment> pinglun = new ArrayList<Comment>();
										ArrayList<Praise> Listzan = new ArrayList<Praise>();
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
										model.setLanguage(o.getString("language"));
										model.setF_voicetime(o.getString("f_voicetime"));
										o.getString("f_username");
										model.setShuoimage(o.getString("f_image"));
										model.setIsgif(o.getString("isgif"));
										System.out.println(model.getShuoimage());
										model.setTurn(o.getString("turn"));
										model.setCountry(o.getString("country"));
										model.setF_link(o.getString("f_link"));
										model.setUser_ver(o.getString("user_ver"));
										JSONArray listz = obj.getJSONArray("list_turn");
										for (int j = 0; j < listz.length(); j++){
											JSONObject ob = (JSONObject) listz.get(j);
											int t_fid = Integer.parseInt(ob.getString("t_fid"));
											if (model.getId() == t_fid){

												Praise c = new Praise();
												c.setT_username(ob.getString("t_username"));
												c.setF_id(ob.getString("t_fid"));
												c.setName(ob.getString("t_name"));
												c.setImage(ob.getString("image"));
												Listzan.add(c);
											}
											model.setAgreec(Listzan);

										}

										JSONArray marks1 = obj.getJSONArray("list_comment");
										for (int j = 0; j < marks1.length(); j++){
											JSONObject ob = (JSONObject) marks1.get(j);
											int c_fid = Integer.parseInt(ob.getString("c_fid"));
											if (model.getId() == c_fid){

												Comment b = new Comment();
												b.setId(ob.getString("c_fid"));
												b.setName(ob.getString("c_name"));
												b.setText(ob.getString("c_text"));
												b.setImage(ob.getString("c_image"));
												b.setTime(ob.getString("c_time"));
												b.setLanguage(ob.getString("language"));
												b.setC_country(ob.getString("c_country"));
												pinglun.add(b);
											}
											model.setComments(pinglun);
										}

										listViewDataMore.add(model);
									}
									// Appends to the same list the adapter holds, so notifying it
									// is enough and no new adapter is needed.
									listViewData.addAll(listViewDataMore);
									adapter.notifyDataSetChanged();
								} else {
									Toast.makeText(PrivateActivity.this, "加载完成", Toast.LENGTH_LONG).show();
								}
							}
						}
						// Reached for every "yes" reply, whichever branch above ran.
						pd.dismiss();
						waitProgressBar.stopSpinning();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Unlike getRefresh, a parse error here also stops the wheel so it does not
					// spin forever.
					waitProgressBar.stopSpinning();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	// 删除
	public void delete(int i) {
		// Replaces the shared FinalHttp client with a new one; later requests use this new
		// instance.
		fh = new FinalHttp();
		String progressMessage = "正在提交请稍等...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		// Unlike the load methods, this dialog is shown, and every path of the handler below
		// dismisses it, including a JSONException; a message other than "yes" or "no" leaves it
		// open.
		pd.show();
		final String str_http = getResources().getString(R.string.url) + "FriendRing_Delete_Servlet?id=" + i;
		// begin to get
		fh.get(str_http, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(PrivateActivity.this, "删除失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {

						Toast.makeText(PrivateActivity.this, "已删除", Toast.LENGTH_LONG).show();
						// Only redraws from listViewData; this method does not remove the deleted
						// post from that list.
						adapter.notifyDataSetChanged();
						pd.dismiss();
					}
				} catch (JSONException e) {
					pd.dismiss();

					e.printStackTrace();
				}
			}
		});

	}

}
