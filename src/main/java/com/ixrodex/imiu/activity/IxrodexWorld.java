/*
 * Shows a feed screen with three tabs whose rows are fetched as JSON pages from server endpoints
 * and shown through a WorldBaseAdapter in a pull-to-refresh XListView. An integer tab field,
 * TAG_CLASS, picks both the endpoint and one of three 20-row windows. world() fills an empty list
 * or appends a page to it, while getRefresh() replaces the list and adapter outright. Tab buttons,
 * pull-refresh, load-more, a return from the write screen and onResume all lead into those two
 * methods. A translation toggle flips a static UserInfo flag and redraws the rows.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.WorldBaseAdapter;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.Praise;
import com.ixrodex.imiu.vo.Reprint;
import com.ixrodex.imiu.vo.UserInfo;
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

public class IxrodexWorld extends BaseActivity implements View.OnClickListener {
	private XListView listView;
	private WorldBaseAdapter adapter;

	// -------------------
	RelativeLayout world_search_id;
	RelativeLayout rela_bottom;

	private RelativeLayout world_translation;
	private Button  btn_focus, btn_found, btn_hot;
	private ImageView world_release_talk;
	private LinearLayout ll_myguanzhu;
	private TextView tv_myguanzhu;
	// -------------------
	private TextView textView, text;
	private TextView iv_shuanxuan;
	private ImageView iv_fabu, iv_gyi, iv_kyi;
	ImageView world_fy;
	// -------------------
	FinalHttp fh;
	UserInfo user;
	Model model;
	private UserInfo1 user1;
	private String message;
	/**
	 * Value of the response's count field; world() treats zero as the requested window holding no
	 * rows.
	 */
	private int sumcount;
	private ProgressWheel waitProgressBar;
	private RelativeLayout goback,ixrodexId;
	private InputMethodManager inputMethodManager;
	/*-------------------*/
	public Handler mainHandler = null;
	/**
	 * Message code that world() posts on each "yes" response; the handler answers it by setting
	 * the translation flag to 1.
	 */
	public static final int MYC = 101;
	// -------------------
	List<Model> listViewData = new ArrayList<Model>();
	final List<String> simage = new ArrayList<String>();
	private ArrayList<Praise> Listzan = new ArrayList<Praise>();
	private ArrayList<Comment> Listpinglun = new ArrayList<Comment>();
	private ArrayList<Reprint> listreprint = new ArrayList<Reprint>();
	/**
	 * Request code for the write-talk screen; onActivityResult reacts only to this code.
	 */
	private static final int WRITE_CODE = 1;
	List<String> lisst = new ArrayList<String>();
	
	// -------------------
	private String TAG = "IxrodexWorld";
	/**
	 * Endpoint paths, one per tab value of TAG_CLASS (0 found, 1 focus, 2 hot). Each ends in
	 * "username=", so the user's name is appended straight after it, before the type and window
	 * parameters.
	 */
	private String WORLD_FOCUS = "Attent_Select_Servlet?username=";
	private String WORLD_FOUND = "WorldRing_Found_Android_Servlet?username=";
	private String WORLD_HOT = "WorldRing_Hot_Android_Servlet?username=";
	// -------------------
	private int TAG_CLASS = 0;
	/**
	 * Inclusive row windows of 20, one pair per tab: start/stop for 0, first/last for 1,
	 * hotStart/hotStop for 2. In onLoadMore both ends advance by 20, so 0..19 becomes 20..39 and
	 * then 40..59. They go back to 0..19 whenever the list is reloaded from row 0.
	 */
	private int start = 0;
	private int stop = 19;
	private int first = 0;
	private int last = 19;
	private int hotStart = 0;
	private int hotStop = 19;
	// -------------------
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.hfs_world_activity);
		
		waitProgressBar = (ProgressWheel) findViewById(R.id.waitProgressBar);
		waitProgressBar.spin();
		rela_bottom = (RelativeLayout) findViewById(R.id.rela_bottom);
		// Background alpha of 50 out of 255 keeps the bottom bar mostly see-through.
		rela_bottom.getBackground().setAlpha(50);
		initView();
		world_fy = (ImageView) findViewById(R.id.world_fy);
		fh = new FinalHttp();
		// user1.username goes into every request URL, so this must run before the first world()
		// call below.
		user1 = ShareDataLocal.getInstance(IxrodexWorld.this).getUserInfo();
		inputMethodManager = (InputMethodManager) getSystemService(IxrodexWorld.this.INPUT_METHOD_SERVICE);
		user = new UserInfo();
		// First load of tab 0, rows 0..19; listViewData is empty here, so world() takes its build
		// path.
		world(WORLD_FOUND, 0, 19);

		// Only MYC is handled; returning false lets the Handler fall back to its own
		// handleMessage, which does nothing for a plain Handler.
		mainHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {

				case MYC:
					UserInfo.setFanyi(1);
					break;
				}
				return false;
			}
		});

	}

	private void initView() {
		goback=(RelativeLayout) findViewById(R.id.goback);
		ixrodexId=(RelativeLayout) findViewById(R.id.ixrodexId);
		goback.setOnClickListener(this);
		world_search_id = (RelativeLayout) findViewById(R.id.world_search_id);
		world_search_id.setOnClickListener(this);
		world_translation=(RelativeLayout)findViewById(R.id.world_translation);
		world_translation.setOnClickListener(this);
		/** 关注 **/
		btn_focus=(Button)findViewById(R.id.btn_focus);
		btn_focus.setOnClickListener(this);
		btn_found=(Button)findViewById(R.id.btn_found);
		btn_found.setOnClickListener(this);
		btn_hot=(Button) findViewById(R.id.btn_hot);
		btn_hot.setOnClickListener(this);
		world_release_talk = (ImageView) findViewById(R.id.world_release_talk);
		world_release_talk.setOnClickListener(this);
		
		listView = (XListView) findViewById(R.id.listView);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setDivider(null);
	}

	/**
	 * Counts taps on the translation button; its parity picks the flag, and onResume reloads only
	 * while it equals exactly 2.
	 */
	int num = 0;

	@Override
	protected void onResume() {
		super.onResume();
		// Example: two translation taps leave num at 2, so returning to this screen resets all
		// windows and reloads the active tab's rows 0..19. After a third tap num is 3 and no
		// reload happens. This class never resets num, so later even counts such as 4 do not match
		// either.
		switch (num) {
		case 2:
			resetWindows();
			switch (TAG_CLASS) {
			case 0:
				Log.e("", "BBBBBBBBBBBBBBBBBBBBBBBBBB");
				getRefresh(WORLD_FOUND, 0, 19);
				break;
			case 1:
				Log.e("", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAaa");
				getRefresh(WORLD_FOCUS, 0, 19);
				break;
			case 2:
				Log.e("", "CCCCCCCCCCCCCCCCCCCCCCCCCCCCC");
				getRefresh(WORLD_HOT, 0, 19);
				break;

			default:
				break;
			}
			break;
		}
	}

	/** IXListViewListener **/
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// Ends both spinners and stamps the refresh time before the request goes out, so the
			// header closes at once rather than when the response arrives.
			onLoad();
			// Turns load-more back on, since world() switches it off when a tab's first page comes
			// back empty.
			listView.setPullLoadEnable(true);
			resetWindows();
			switch (TAG_CLASS) {
			case 0:
				getRefresh(WORLD_FOUND, 0, 19);
				break;
			case 1:
				getRefresh(WORLD_FOCUS, 0, 19);
				break;
			case 2:
				getRefresh(WORLD_HOT, 0, 19);
				break;
			default:
				break;
			}
		}

		@Override
		public void onLoadMore() {
			// Moves only the active tab's window forward by 20 and requests it; listViewData is
			// normally non-empty here, so world() takes its append path.
			switch (TAG_CLASS) {
			case 0:
				start = start+20;
				stop = stop+20;
				world(WORLD_FOUND, start, stop);
				Log.e("", "listViewData.size()[WORLD_FOCUS]" + listViewData.size());
				// The footer stops as soon as the request is issued, not when the page arrives.
				listView.stopLoadMore();
				 break;
			case 1:
				first = first+20;
				last = last+20;
				world(WORLD_FOCUS, first, last);
				Log.e("", "listViewData.size()[WORLD_FOUND]" + listViewData.size());
				listView.stopLoadMore();
				break;
			case 2:
				hotStart = hotStart + 20;
				hotStop = hotStop+20;
				world(WORLD_HOT, hotStart, hotStop);
				Log.e("", "listViewData.size()" + listViewData.size());
				listView.stopLoadMore();
				break;
			default:
				break;
			}
		}
	};

	/** 刷新 **/
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh label under the pull header, built from the device clock at the moment
		// refresh starts.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.world_search_id:
			Intent intent = new Intent(this, com.ixrodex.imiu.common.SearchActivity.class);
			intent.putExtra("TAG", "h");
			startActivity(intent);
			break;
		case R.id.world_release_talk:
			Intent it = new Intent(this, W_WriteTalk_Activity.class);
			it.putExtra("TAG", TAG);
			// Started for a result so onActivityResult can reload the active tab when the write
			// screen returns data.
			startActivityForResult(it, WRITE_CODE);
			break;
		case R.id.world_translation:
			// Odd tap counts set the flag to 2 with image a; even counts set it to 1 with image b.
			// The first tap brings num to 1 and so sets 2. The rows are redrawn only if an adapter
			// already exists.
			num = num+1;
			if ((num % 2) == 0) {
				UserInfo.setFanyi(1);
				world_fy.setImageDrawable(getResources().getDrawable(R.drawable.world_translationb));
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else {
				world_fy.setImageDrawable(getResources().getDrawable(R.drawable.world_translationa));
				UserInfo.setFanyi(2);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case R.id.goback:
			finish();
			break;
		case R.id.btn_focus:
			// Each tab button hides the list and spins the wheel until a response callback shows
			// it again. It then recolors all three buttons so only the pressed one is highlighted
			// and resets the windows.
			listView.setVisibility(View.GONE);
			waitProgressBar.spin();
			btn_found.setTextColor(getResources().getColor(R.color.hybai));
			btn_focus.setTextColor(getResources().getColor(R.color.all_bottom_bar_white));
			btn_hot.setTextColor(getResources().getColor(R.color.hybai));
			btn_found.setBackgroundResource(R.drawable.btn_null_bg_round);
			btn_focus.setBackgroundResource(R.drawable.btn_left_bg_round);
			btn_hot.setBackgroundResource(R.drawable.btn_null_bg_round);
			// This button selects tab 0 and the WORLD_FOUND endpoint.
			TAG_CLASS = 0;
			resetWindows();
			listView.setPullLoadEnable(true);
			// Emptying listViewData makes world() rebuild the list and adapter instead of
			// appending to the previous tab's rows.
			if (listViewData.size() > 0) {
				listViewData.clear();
			}
			world(WORLD_FOUND, 0, 19);
			break;
		case R.id.btn_found:
			listView.setVisibility(View.GONE);
			waitProgressBar.spin();
			btn_hot.setTextColor(getResources().getColor(R.color.hybai));
			btn_found.setTextColor(getResources().getColor(R.color.all_bottom_bar_white));
			btn_focus.setTextColor(getResources().getColor(R.color.hybai));
			btn_hot.setBackgroundResource(R.drawable.btn_null_bg_round);
			btn_found.setBackgroundResource(R.drawable.btn_center_bg_round);
			btn_focus.setBackgroundResource(R.drawable.btn_null_bg_round);
			// This button selects tab 2, paired with WORLD_HOT and the hotStart/hotStop window.
			TAG_CLASS = 2;
			resetWindows();
			listView.setPullLoadEnable(true);
			if (listViewData.size() > 0) {
				listViewData.clear();
			}
			world(WORLD_HOT, 0, 19);
			break;
		case R.id.btn_hot:
			listView.setVisibility(View.GONE);
			waitProgressBar.spin();
			btn_focus.setTextColor(getResources().getColor(R.color.hybai));
			btn_found.setTextColor(getResources().getColor(R.color.hybai));
			btn_hot.setTextColor(getResources().getColor(R.color.all_bottom_bar_white));
			btn_focus.setBackgroundResource(R.drawable.btn_null_bg_round);
			btn_found.setBackgroundResource(R.drawable.btn_null_bg_round);
			btn_hot.setBackgroundResource(R.drawable.btn_right_bg_round);
			// This button selects tab 1, paired with WORLD_FOCUS and the first/last window.
			TAG_CLASS = 1;
			resetWindows();
			listView.setPullLoadEnable(true);
			if (listViewData.size() > 0) {
				listViewData.clear();
			}
			world(WORLD_FOCUS, 0, 19);
			break;
		default:
			break;
		}

	}

	/**
	 * A non-null result from request code 1 reloads the active tab from row 0 through that tab's
	 * current upper bound.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case WRITE_CODE:
			if (data != null && !"".equals(data)) {
				// Example: on tab 0 after two load-mores, stop is 59, so the reload asks for rows
				// 0..59 and keeps every page already shown. The windows are not reset, so the next
				// load-more asks for 60..79.
				switch (TAG_CLASS) {
				case 0:
					getRefresh(WORLD_FOUND, 0, stop);
					break;
				case 1:
					getRefresh(WORLD_FOCUS, 0, last);
					break;
				case 2:
					getRefresh(WORLD_HOT, 0, hotStop);
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches rows start..stop of api for the current user and replaces listViewData and the
	 * adapter with the result. The parameters shadow the window fields, which this method never
	 * changes. A count of zero hides the list but keeps listViewData, a JSON error keeps the old
	 * list, and a network failure only stops the wheel and shows the list again.
	 */
	public void getRefresh(String api, int start, int stop) {
		final String progressMessage = "正在查询...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		// The URL is the base address from the url string resource, then the endpoint path, the
		// user name, type=w and the inclusive window. For start 0 and stop 19 it ends with
		// &start=0&stop=19.
		String str_http = this.getResources().getString(R.string.url) + api + user1.username + "&type=" + "w" + "&start=" + start + "&stop=" + stop;
		Log.i("我的关注刷新str_http.....", str_http + "");
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					sumcount = obj.getInt("count");
					if (message.equals("no")) {
						Toast.makeText(IxrodexWorld.this, "世界圈查询失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {
						if (sumcount != 0) {
							listView.setVisibility(View.VISIBLE);
							ArrayList<Model> listViewDataRefresh = new ArrayList<Model>();
							JSONArray marks = obj.getJSONArray("list");
							// Each row's id is compared with every entry of list_turn and
							// list_comment, so the work grows with rows times entries. Matching
							// entries become Praise and Comment items on that row.
							for (int i = 0; i < marks.length(); i++) {
								JSONObject o = (JSONObject) marks.get(i);
								ArrayList<Praise> Listzan = new ArrayList<Praise>();
								ArrayList<Comment> pinglun = new ArrayList<Comment>();
								ArrayList<Reprint> listreprint = new ArrayList<Reprint>();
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
								JSONArray listz = obj.getJSONArray("list_turn");
								for (int j = 0; j < listz.length(); j++) {
									JSONObject ob = (JSONObject) listz.get(j);
									if (model.getId() == ob.getInt("t_fid")) {
										Praise c = new Praise();
										c.setF_id(ob.getString("t_fid"));
										c.setName(ob.getString("t_name"));
										Listzan.add(c);
									}
									// This call sits inside the loop, so an empty list_turn leaves
									// the row's Praise list unset, while a non-empty one sets it
									// even when no entry matches. The comment list below behaves
									// the same way.
									model.setAgreec(Listzan);
								}
								JSONArray marks1 = obj.getJSONArray("list_comment");
								for (int j = 0; j < marks1.length(); j++) {
									JSONObject ob = (JSONObject) marks1.get(j);
									if (model.getId() == ob.getInt("c_fid")) {
										Comment b = new Comment();
										b.setId(ob.getString("c_fid"));
										b.setName(ob.getString("c_name"));
										b.setText(ob.getString("c_text"));
										b.setImage(ob.getString("c_image"));
										b.setTime(ob.getString("c_time"));
										pinglun.add(b);
									}
									model.setComments(pinglun);
								}

								listViewDataRefresh.add(model);
							}
							// The freshly built list replaces the old one and gets a new adapter;
							// later appends in world() go to this new list.
							listViewData = listViewDataRefresh;
							adapter = new WorldBaseAdapter(IxrodexWorld.this, listViewData);
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(IxrodexWorld.this, "加载完成", Toast.LENGTH_LONG).show();
							listView.setVisibility(View.GONE);
						}
						pd.dismiss();
						waitProgressBar.stopSpinning();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
					waitProgressBar.stopSpinning();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
				waitProgressBar.stopSpinning();
				// The list is shown again because the tab buttons hide it before requesting.
				listView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Fetches rows start..stop like getRefresh but keeps the current list. An empty listViewData
	 * is filled and given a new adapter; a non-empty one gets the page appended and the existing
	 * adapter notified. A count of zero on an empty list turns off load-more and hides the list.
	 * On a non-empty list it only shows the done toast, and the window moved forward by onLoadMore
	 * stays moved.
	 */
	public void world(String api, int start, int stop) {
		final String progressMessage = "正在查询...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		String str_http = this.getResources().getString(R.string.url) + api + user1.username + "&type=" + "w" + "&start=" + start + "&stop=" + stop;
		Log.i("我的关注str_http.....", str_http + "");
		Log.e("我的关注str_http.....", str_http + "");
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					sumcount = obj.getInt("count");
					if (message.equals("no")) {
						Toast.makeText(IxrodexWorld.this, "世界圈查询失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {
						// Every "yes" reply, even one with zero rows, sets the translation flag to
						// 1 through mainHandler.
						mainHandler.sendEmptyMessage(MYC);
						if (sumcount != 0) {
							listView.setVisibility(View.VISIBLE);
							// Size zero means a first page, because onCreate is loading or a tab
							// button has just cleared the list.
							if (listViewData.size() == 0) {
								JSONArray marks = obj.getJSONArray("list");
								for (int i = 0; i < marks.length(); i++) {
									JSONObject o = (JSONObject) marks.get(i);
									ArrayList<Praise> Listzan = new ArrayList<Praise>();
									ArrayList<Comment> pinglun = new ArrayList<Comment>();
									ArrayList<Reprint> listreprint = new ArrayList<Reprint>();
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
									JSONArray marks1 = obj.getJSONArray("list_comment");
									for (int j = 0; j < marks1.length(); j++) {
										JSONObject ob = (JSONObject) marks1.get(j);
										if (model.getId() == ob.getInt("c_fid")) {
											Comment b = new Comment();
											b.setId(ob.getString("c_fid"));
											b.setName(ob.getString("c_name"));
											b.setText(ob.getString("c_text"));
											b.setImage(ob.getString("c_image"));
											b.setTime(ob.getString("c_time"));
											pinglun.add(b);
										}
										model.setComments(pinglun);
									}

									// Rows go straight into listViewData, so a JSON error partway
									// keeps the rows parsed before it, while the adapter lines
									// after the loop are skipped.
									listViewData.add(model);
								}
								adapter = new WorldBaseAdapter(IxrodexWorld.this, listViewData);
								listView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							} else {
								Log.i("我的关注加载更多", "sumcount=" + sumcount + ",listViewData.size()=" + listViewData.size());
								JSONArray marks = obj.getJSONArray("list");
								// Appended rows are collected separately first, so a JSON error
								// partway adds none of this page.
								ArrayList<com.ixrodex.imiu.vo.Model> listViewDataMore = new ArrayList<Model>();
								for (int i = 0; i < marks.length(); i++) {
									JSONObject o = (JSONObject) marks.get(i);
									ArrayList<Praise> Listzan = new ArrayList<Praise>();
									ArrayList<Comment> pinglun = new ArrayList<Comment>();
									ArrayList<Reprint> listreprint = new ArrayList<Reprint>();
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
									JSONArray marks1 = obj.getJSONArray("list_comment");
									for (int j = 0; j < marks1.length(); j++) {
										JSONObject ob = (JSONObject) marks1.get(j);
										if (model.getId() == ob.getInt("c_fid")) {
											Comment b = new Comment();
											b.setId(ob.getString("c_fid"));
											b.setName(ob.getString("c_name"));
											b.setText(ob.getString("c_text"));
											b.setImage(ob.getString("c_image"));
											b.setTime(ob.getString("c_time"));
											pinglun.add(b);
										}
										model.setComments(pinglun);
									}
									listViewDataMore.add(model);
								}
								listViewData.addAll(listViewDataMore);
								adapter.notifyDataSetChanged();
							}
						} else {
							// Zero rows on a first page means the tab is empty, so load-more stays
							// off until a tab button or refresh turns it on. With rows already
							// shown, the previous page was the last.
							if (listViewData.size() == 0) {
								Toast.makeText(IxrodexWorld.this, "加载完成", Toast.LENGTH_LONG).show();
								listView.setPullLoadEnable(false);
								listView.setVisibility(View.GONE);
							} else {
								Log.i("我的关注加载更多", "sumcount=" + sumcount + ",listViewData.size()=" + listViewData.size());
								Toast.makeText(IxrodexWorld.this, "加载完成", Toast.LENGTH_LONG).show();
							}
						}
						pd.dismiss();
						waitProgressBar.stopSpinning();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
					waitProgressBar.stopSpinning();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
				waitProgressBar.stopSpinning();
				listView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Resets the windows of all three tabs, not only the active one. Callers run it before each
	 * request from row 0, so a tab switch always starts the new tab at its first page.
	 */
	private void resetWindows() {
		start = 0;
		stop = 19;
		first = 0;
		last = 19;
		hotStart = 0;
		hotStop = 19;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
