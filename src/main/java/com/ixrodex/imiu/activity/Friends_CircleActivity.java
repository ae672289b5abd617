/*
 * Shows the signed-in user's friend-circle feed in a list with pull-to-refresh and load-more. Both
 * loaders send the same GET to FriendRing_Select_Servlet with the stored username, type f and a
 * start/stop window. They parse the reply into Model objects and attach praise and comment entries
 * by matching post ids. friends builds the first page or appends later pages to listViewData,
 * while getRefresh replaces listViewData with one fresh page from 0 to the current stop. The start
 * and stop fields are paging state that onLoadMore advances; the header buttons toggle display
 * flags and open the post-writing and search screens.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.FriendsAdapter;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.Praise;
import com.ixrodex.imiu.vo.UserInfo;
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

public class Friends_CircleActivity extends BaseActivity implements
		View.OnClickListener {
	ProgressWheel waitProgressBar;
	private ImageView gengduo;
	private static final int WRITE_CODE = 1;
	private UserInfo1 user1;
	private LinearLayout iv_fabu;
	private XListView listView;
	private CircularImage imageView;
	private TextView textView;
	private ImageView iv_kyi;
	private ImageView iv_gyi;
	private ImageView avatar;
	/**
	 * Total post count reported in the latest reply; friends compares it with listViewData.size()
	 * to decide whether a load-more still has posts to add.
	 */
	private int count;
	private TextView text;
	/**
	 * Status of the latest reply; only the values "yes" and "no" change the screen, and any other
	 * value leaves the list as it is.
	 */
	private String message;
	FinalHttp fh;String ss;
	private FriendsAdapter adapter;ArrayList<Praise> Listzan;ArrayList<Comment>pinglun;
	Model model;
	 ImageView world_release_talk;
	 RelativeLayout world_translation, world_search_id, relative_top_friend;
	 private TextView tname;
	public Friends_CircleActivity() {
	}

	/**
	 * Backing list of the current adapter. friends appends to this same list on load-more and then
	 * notifies the adapter, so the adapter must have been built around it; getRefresh swaps in a
	 * new list together with a new adapter.
	 */
	ArrayList<Model> listViewData = new ArrayList<Model>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.friends);
		waitProgressBar = (ProgressWheel) findViewById(R.id.waitProgressBar);
		// The wheel stops when the server answers with message "yes" or "no" or the request
		// fails; any other reply leaves it spinning.
		waitProgressBar.spin();
		relative_top_friend = (RelativeLayout) findViewById(R.id.relative_top_friend);
		world_release_talk = (ImageView) findViewById(R.id.world_release_talk);
		world_release_talk.setOnClickListener(this);
		world_search_id = (RelativeLayout) findViewById(R.id.world_search_id);
		world_search_id.setOnClickListener(this);
		world_translation = (RelativeLayout) findViewById(R.id.world_translation);
		world_translation.setOnClickListener(this);
		 fh = new FinalHttp();
		  user1 = ShareDataLocal.getInstance(this).getUserInfo();
		 UserInfo user=new UserInfo();
		// initView dereferences user1.username, so user1 has to be read from local storage before
		// this call.
		initView();
		
		// The first page asks for items 0 through 19. Load-more then asks for the next 10 after stop.
		start=0;
		stop=19;
		friends(start, stop);
	}

	/**
	 * Created with the no-argument constructor while the activity is being constructed on the main
	 * thread, so handleMessage runs on that thread and may touch views. Message 0 loads the user's
	 * picture into the circular header image.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The path repeats the username, so for username u1 the request goes to the
				// configured url followed by upload/u1/u1.
				String image = user1.username + "/" + user1.username;
				BitmapUtils bitmapUtils = new BitmapUtils(
						Friends_CircleActivity.this);
				bitmapUtils.display(imageView, getResources().getString(
						R.string.url)
						+ "upload/"
						+ image);
				break;

			}
		}
	};
	private ImageView iv_shuanxuan;
	public void initView() {
		 iv_gyi=(ImageView) findViewById(R.id.iv_gyi);
		 iv_gyi.setOnClickListener(this);
		 iv_kyi=(ImageView) findViewById(R.id.iv_kyi);
		 iv_kyi.setOnClickListener(this);
		 avatar=(ImageView) findViewById(R.id.avatar);
		 text=(TextView) findViewById(R.id.text);
		iv_fabu = (LinearLayout) findViewById(R.id.iv_fabu);
		iv_fabu.setOnClickListener(this);
		imageView = (CircularImage) findViewById(R.id.imageView);
		textView = (TextView) findViewById(R.id.textView);
		listView = (XListView) findViewById(R.id.listView);
		// The list that gets the listener, the paging flags and later the adapter is the one with
		// id friend_xlistView.
		listView = (XListView) findViewById(R.id.friend_xlistView);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setDivider(null);
		textView.setText(user1.username);

		// The thread only posts message 0; the image download and display both happen through the
		// handler.
		new Thread() {
			public void run() {
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}.start();

		BitmapUtils bitmapUtils = new BitmapUtils(Friends_CircleActivity.this);
		// Loads the same upload/username/username picture into the second avatar view, this time
		// directly on the calling thread.
		bitmapUtils.display(avatar,
				getResources().getString(R.string.url) + "upload/"
						+ user1.username + "/" + user1.username);
		gengduo = (ImageView) findViewById(R.id.gengduo);
		gengduo.setOnClickListener(this);
	}
	/**
	 * Stops both the refresh header and the load-more footer and stamps the refresh time.
	 * onRefresh calls it before its request is sent, so the indicator closes at once instead of
	 * when the data arrives.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}
	/**
	 * The WriteTalk_Activity intent is built on every click but used only by gengduo, which starts
	 * it plainly, and world_release_talk, which starts it for a result.
	 */
	public void onClick(View v) {
	 Intent it=new Intent(this, WriteTalk_Activity.class);
	 UserInfo user=new UserInfo();
		switch (v.getId()) {
		
		case R.id.iv_gyi:
			// The two icons swap visibility, so one of them shows at a time. Each click sets a
			// flag on a new UserInfo and asks the adapter, if one exists yet, to redraw.
			iv_gyi.setVisibility(View.GONE);
			iv_kyi.setVisibility(View.VISIBLE);
			user.setFanyif(1);if (adapter != null) adapter.notifyDataSetChanged();
			break;
		case R.id.iv_kyi:
			iv_gyi.setVisibility(View.VISIBLE);
			iv_kyi.setVisibility(View.GONE);
			user.setFanyif(2);if (adapter != null) adapter.notifyDataSetChanged();
		break;
		case R.id.gengduo:
			startActivity(it);
			break;
		case R.id.world_search_id:
			Intent intent=new Intent(this, com.ixrodex.imiu.common.SearchActivity.class);
			intent.putExtra("TAG", "h");
			startActivity(intent);
			break;
		case R.id.world_release_talk:
			
			// Started with WRITE_CODE so onActivityResult can reload the feed after a post is
			// written.
			startActivityForResult(it, WRITE_CODE);
			break;
		case R.id.world_translation:
			// num counts clicks: the first click makes it 1 (odd, flag 1), the second 2 (even,
			// flag 2), and so on alternately.
			num++;
			if (num % 2 == 0) {
				user.setFanyi(2);
				if (adapter != null) adapter.notifyDataSetChanged();
			} else {
				user.setFanyi(1);
				if (adapter != null) adapter.notifyDataSetChanged();
			}
			break;
		}
	}
	int num = 0;
	public void back(View v) {
		finish();
	}
	
	/**
	 * Any non-null result for WRITE_CODE reloads, whatever the resultCode, and the reload covers
	 * posts 0 through the current stop so already loaded pages stay loaded.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case WRITE_CODE:
			if (data != null&&!"".equals(data)) {
				getRefresh(0, stop);
			}
			break;
		default:
			break;
		}
	}
	private XListView.IXListViewListener xListViewListener= new XListView.IXListViewListener() {
		public void onRefresh() {
			onLoad();
			// A reply with count 0 disables load-more, so each refresh turns it back on before
			// asking again.
			listView.setPullLoadEnable(true);
			// After two load-more steps stop is 39, so a refresh asks for posts 0 through 39 in
			// one request.
			getRefresh(0, stop);
		}
		public void onLoadMore() {
			// From start=0, stop=19, one load-more requests start=20, stop=29, and the next
			// requests 30 to 39.
			start=stop+1;
			stop=stop+10;
			friends(start,stop);
			// The footer is reset right after the request is sent, not when the page arrives.
			listView.stopLoadMore();
		}
	};
	/**
	 * Reloads the feed window and replaces the whole list and adapter with the result. The
	 * ProgressDialog is only dismissed, and no failure callback is set, so a failed request leaves
	 * the wheel spinning.
	 */
	public void getRefresh(final int start, final int stop) {
		String progressMessage = "正在查询...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);

		// For user u1 with start 0 and stop 39 the query string ends in
		// username=u1&type=f&start=0&stop=39.
		String str_http = getResources().getString(R.string.url)
				+ "FriendRing_Select_Servlet?username=" + user1.username
				+ "&type=" + "f" + "&start=" + start + "&stop=" + stop;
		Log.i("刷新朋友圈str_http.....", str_http + "");

		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					count = obj.getInt("count");
					// A JSONException from any missing key is only printed; in that case neither
					// the dialog nor the wheel is stopped and the list stays unchanged.
					if (message.equals("no")) {
						Toast.makeText(Friends_CircleActivity.this, "朋友圈查询失败",
								Toast.LENGTH_LONG).show();
						pd.dismiss();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {
						// With count 0 the list is hidden, the empty-state text is shown and
						// load-more is disabled.
						if (count != 0) {
							ArrayList<Model> listViewDataRefresh = new ArrayList<Model>();
							JSONArray marks = obj.getJSONArray("list");
							int i;
							for (i = 0; i < marks.length(); i++) {
								JSONObject o = (JSONObject) marks.get(i);
								ArrayList<Praise> Listzan = new ArrayList<Praise>();
								ArrayList<Comment> pinglun = new ArrayList<Comment>();
								Model model = new Model();
								model.setId((o.getInt("id")));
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
								String username = o.getString("f_username");
								model.setShuoimage(o.getString("f_image"));
								model.setIsgif(o.getString("isgif"));
								System.out.println(model.getShuoimage());
								model.setTurn(o.getString("turn"));

								// Praise entries for the whole page arrive in one list_turn array;
								// each post scans all of it and keeps entries whose t_fid equals
								// the post id, so the work grows with posts times entries.
								JSONArray listz = obj.getJSONArray("list_turn");
								int j = 0;
								for (j = 0; j < listz.length(); j++) {
									JSONObject ob = (JSONObject) listz.get(j);
									int t_fid = Integer.parseInt(ob
											.getString("t_fid"));
									if (model.getId() == t_fid) {
										Praise c = new Praise();
										c.setT_username(ob
												.getString("t_username"));
										c.setF_id(ob.getString("t_fid"));
										c.setName(ob.getString("t_name"));
										c.setImage(ob.getString("image"));
										Listzan.add(c);
									}
									// setAgreec runs inside the scan, so the post gets its praise
									// list only when list_turn has at least one entry.
									model.setAgreec(Listzan);
								}
								JSONArray marks1 = obj
										.getJSONArray("list_comment");
								for (j = 0; j < marks1.length(); j++) {
									JSONObject ob = (JSONObject) marks1.get(j);
									int c_fid = Integer.parseInt(ob
											.getString("c_fid"));
									if (model.getId() == c_fid) {
										Comment b = new Comment();
										b.setId(ob.getString("c_fid"));
										b.setName(ob.getString("c_name"));

										b.setText(ob.getString("c_text"));
										b.setImage(ob.getString("c_image"));
										b.setTime(ob.getString("c_time"));
										b.setLanguage(ob.getString("language"));
										pinglun.add(b);
									}
									// As with praise, each post keeps only the list_comment
									// entries whose c_fid matches its id, and setComments runs
									// only when that array is not empty.
									model.setComments(pinglun);
								}
								listViewDataRefresh.add(model);
							}

							WindowManager wm = getWindowManager();
							int width = wm.getDefaultDisplay().getWidth();
							int height = wm.getDefaultDisplay().getHeight();
							// The new list replaces the old one, so posts beyond stop that were
							// loaded earlier are dropped.
							listViewData = listViewDataRefresh;
							adapter = new FriendsAdapter(
									Friends_CircleActivity.this,
									Friends_CircleActivity.this, listViewData,
									adapter);
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();

						} else {
							listView.setPullLoadEnable(false);
							listView.setVisibility(View.GONE);
							text.setVisibility(View.VISIBLE);
						}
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
	 * Paging window shared by onCreate, onLoadMore and the refresh paths; the parameters of
	 * friends and getRefresh shadow these fields.
	 */
	int start, stop;
	/**
	 * Loads one window of posts. On an empty listViewData it builds the first page and a new
	 * adapter; otherwise it parses the reply and appends its posts to listViewData, unless count
	 * already equals the list size.
	 */
	public void friends(final int start, final int stop) {
		String progressMessage = "正在查询...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);

		String str_http = getResources().getString(R.string.url)
				+ "FriendRing_Select_Servlet?username=" + user1.username
				+ "&type=" + "f" + "&start=" + start + "&stop=" + stop;
		Log.e("朋友圈str_http.....", str_http + "");

		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					count = obj.getInt("count");
					if (message.equals("no")) {
						Toast.makeText(Friends_CircleActivity.this, "朋友圈查询失败",
								Toast.LENGTH_LONG).show();
						pd.dismiss();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {
						if (count == 0) {
							listView.setPullLoadEnable(false);
							listView.setVisibility(View.GONE);
							text.setVisibility(View.VISIBLE);
						} else {
							// 首次获取数据
							if (listViewData.size() == 0) {
								// Taken on the first load, when listViewData is still empty; the
								// parsing matches getRefresh and ends by creating the adapter.
								ArrayList<Model> listViewDataRefresh = new ArrayList<Model>();
								JSONArray marks = obj.getJSONArray("list");
								for (int j = 0; j < marks.length(); j++) {
									JSONObject o = (JSONObject) marks.get(j);
									ArrayList<Praise> Listzan = new ArrayList<Praise>();
									ArrayList<Comment> pinglun = new ArrayList<Comment>();
									Model model = new Model();
									model.setId((o.getInt("id")));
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
									model.setC_count(o.getString("c_count"));
									model.setT_count(o.getString("t_count"));
									model.setR_count(o.getString("r_count"));
									model.setLanguage(o.getString("language"));
									model.setF_voicetime(o
											.getString("f_voicetime"));
									String username = o.getString("f_username");
									model.setShuoimage(o.getString("f_image"));
									model.setIsgif(o.getString("isgif"));
									System.out.println(model.getShuoimage());
									model.setTurn(o.getString("turn"));

									JSONArray listz = obj
											.getJSONArray("list_turn");
									int s = 0;
									for (s = 0; s < listz.length(); s++) {
										JSONObject ob = (JSONObject) listz
												.get(s);
										int t_fid = Integer.parseInt(ob
												.getString("t_fid"));
										if (model.getId() == t_fid) {
											Praise c = new Praise();
											c.setT_username(ob
													.getString("t_username"));
											c.setF_id(ob.getString("t_fid"));
											c.setName(ob.getString("t_name"));
											c.setImage(ob.getString("image"));
											Listzan.add(c);
										}
										model.setAgreec(Listzan);
									}
									JSONArray marks1 = obj
											.getJSONArray("list_comment");
									for (s = 0; s < marks1.length(); s++) {
										JSONObject ob = (JSONObject) marks1
												.get(s);
										int c_fid = Integer.parseInt(ob
												.getString("c_fid"));
										if (model.getId() == c_fid) {
											Comment b = new Comment();
											b.setId(ob.getString("c_fid"));
											b.setName(ob.getString("c_name"));

											b.setText(ob.getString("c_text"));
											b.setImage(ob.getString("c_image"));
											b.setTime(ob.getString("c_time"));
											b.setLanguage(ob
													.getString("language"));
											pinglun.add(b);
										}
										model.setComments(pinglun);
									}
									listViewDataRefresh.add(model);
								}

								WindowManager wm = getWindowManager();
								int width = wm.getDefaultDisplay().getWidth();
								int height = wm.getDefaultDisplay().getHeight();
								listViewData = listViewDataRefresh;
								adapter = new FriendsAdapter(
										Friends_CircleActivity.this,
										Friends_CircleActivity.this,
										listViewData, adapter);
								listView.setAdapter(adapter);
								
							} else {
								
								// 加载更多
								Log.i("朋友圈加载更多", "count="
										+ count + ",listViewData.size()="
										+ listViewData.size());
								// With count 25 and 20 posts loaded, the request for 20 to 29 is
								// appended, bringing the size to 25 when the server sends five;
								// the next load-more finds 25 equal to 25 and only shows a toast,
								// though stop has still moved on to 39.
								if (count != listViewData.size()) {
									JSONArray marks = obj
											.getJSONArray("list");
									ArrayList<Model> listViewDataMore = new ArrayList<Model>();
									for (int j = 0; j < marks.length(); j++) {
										JSONObject o = (JSONObject) marks
												.get(j);
										ArrayList<Comment> pinglun = new ArrayList<Comment>();
										
										ArrayList<Praise> Listzan = new ArrayList<Praise>();
										Model model = new Model();
										model.setId((o.getInt("id")));
										model.setName(o.getString("f_name"));
										model.setContent(o.getString("f_say"));
										model.setAddress(o
												.getString("f_position"));
										model.setDate(o.getString("f_time"));
										model.setImage(o
												.getString("f_nameimage"));
										model.setF_username(o
												.getString("f_username"));
										model.setSex(o.getString("sex"));
										model.setYuyin(o.getString("f_voice"));
										model.setAttent(o.getString("attent"));
										model.setF_city(o.getString("f_city"));
										model.setC_count(o
												.getString("c_count"));
										model.setT_count(o
												.getString("t_count"));
										model.setR_count(o
												.getString("r_count"));
										model.setLanguage(o
												.getString("language"));
										model.setF_voicetime(o
												.getString("f_voicetime"));
										String username = o
												.getString("f_username");
										model.setShuoimage(o
												.getString("f_image"));
										model.setIsgif(o.getString("isgif"));
										System.out.println(model.getShuoimage());
										model.setTurn(o.getString("turn"));

										JSONArray listz = obj
												.getJSONArray("list_turn");
										int s = 0;
										for (s = 0; s < listz.length(); s++) {
											JSONObject ob = (JSONObject) listz
													.get(s);
											int t_fid = Integer.parseInt(ob
													.getString("t_fid"));
											if (model.getId() == t_fid) {
												Praise c = new Praise();
												c.setT_username(ob
														.getString("t_username"));
												c.setF_id(ob.getString("t_fid"));
												c.setName(ob.getString("t_name"));
												c.setImage(ob
														.getString("image"));
												Listzan.add(c);
											}
											model.setAgreec(Listzan);
										}
										JSONArray marks1 = obj
												.getJSONArray("list_comment");
										for (s = 0; s < marks1.length(); s++) {
											JSONObject ob = (JSONObject) marks1
													.get(s);
											int c_fid = Integer.parseInt(ob
													.getString("c_fid"));
											if (model.getId() == c_fid) {
												Comment b = new Comment();
												b.setId(ob.getString("c_fid"));
												b.setName(ob
														.getString("c_name"));

												b.setText(ob
														.getString("c_text"));
												b.setImage(ob
														.getString("c_image"));
												b.setTime(ob.getString("c_time"));
												b.setLanguage(ob
														.getString("language"));
												pinglun.add(b);
											}
											model.setComments(pinglun);
										}
										// 更新数据
										listViewDataMore.add(model);
									}
									// Appending to the list the adapter already holds, then
									// notifying it, keeps the scroll position instead of
									// rebuilding the view.
									listViewData.addAll(listViewDataMore);
									adapter.notifyDataSetChanged();
								} else {
									// Shown when the loaded size already matches the server count;
									// the reply's posts are not parsed.
									Toast.makeText(Friends_CircleActivity.this, "加载完成", Toast.LENGTH_LONG).show();
								}
							}
						}
						// Reached for every "yes" reply whichever branch ran, so both progress
						// indicators stop once the page is handled.
						pd.dismiss();
						waitProgressBar.stopSpinning();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				message.equals("yes");
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On a network failure only the wheel stops; the list and the paging window stay
				// as they were, so the next load-more continues from the advanced stop.
				waitProgressBar.stopSpinning();
			}
		});
	}
}
