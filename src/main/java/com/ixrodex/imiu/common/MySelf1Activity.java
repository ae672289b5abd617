/*
 * Shows the signed-in user's personal space: a header with profile details above a pull-to-refresh
 * list of friend-circle posts, which are fetched from the server in row windows. onCreate reads
 * the stored user, registers one broadcast receiver, builds the header and list, and then requests
 * rows 0..19 through friends. friends, getRefresh and the receiver share the start/stop window,
 * listViewData and adapter. friends either builds the list (when listViewData is empty) or appends
 * a page to it, while getRefresh replaces it with a new list and adapter. Both parse the same JSON
 * shape and attach praise and comment entries to posts by matching ids.
 */
package com.ixrodex.imiu.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.LoginActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.Comment_Details_Activity;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.activity.Personal_dataActivity;
import com.ixrodex.imiu.activity.SetActivity;
import com.ixrodex.imiu.activity.ToolboxActivity;
import com.ixrodex.imiu.activity.WriteTalk_Activity;
import com.ixrodex.imiu.adapter.FriendsAdapter;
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

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人空间
 */

public class MySelf1Activity extends  BaseActivity implements View.OnClickListener {
	private XListView listView;
	private FriendsAdapter adapter;
	private UserInfo1 user1;
	ProgressWheel waitProgressBar;
	CircularImage userPhoto;
	ImageView data ;
	private TextView iv_shuanxuan, text, nickName, address, iu;
	ImageView imageview;
	/**
	 * Inclusive row window sent to the server as start and stop; onCreate and the UPADTE broadcast
	 * reset it to 0..19, and each load-more moves it forward.
	 */
	private int start ,stop;
	/**
	 * Last "message" value from the server; "yes" and "no" are the only values the callbacks act
	 * on.
	 */
	private String message;
	/**
	 * Last "count" value from the server; 0 turns off load-more, and friends compares it with
	 * listViewData.size() before appending a page.
	 */
	private int count;
	private TextView iu_number;
	private RelativeLayout relat,re_hot;
	ImageView toolbox;
	private TextView tv;
	RelativeLayout rl_setting;
	private CircularImage imageView;
	private TextView textView;
	String ss;
	private TextView tname;
    /**
     * Set to the live instance in onCreate so other code can reach this activity statically.
     */
    public static Activity activity;
     RelativeLayout rl_shezhi,relative_top_friend;
    Model model ;
	MySBroadcastReceiver myBroadcastReceiver;
	ImageView imagevd;
	FinalHttp fh;
	/**
	 * Posts shown by the list; friends appends to it and then calls notifyDataSetChanged on the
	 * adapter built over it, while getRefresh swaps in a new list.
	 */
	ArrayList<Model> listViewData = new ArrayList<Model>();
	ArrayList<Comment> pinglun;
	ArrayList<Praise> Listzan ;
/**
 * what-code that makes the handler load the avatar into imageView.
 */
private static final int JIXUAN =0;
/**
 * Request code for WriteTalk_Activity, matched in onActivityResult to reload the list after a new
 * post.
 */
private static final int WRITE_CODE = 1;

/**
 * Created with no Looper argument while the activity is constructed, so handleMessage runs on the
 * UI thread and may touch views.
 */
private Handler handler = new Handler() {
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case JIXUAN:
			// Avatar path is the username twice, e.g. "u1/u1", appended to the url resource plus
			// "upload/".
			String s = LoginActivity.USERNAME_IMIU + "/"+ LoginActivity.USERNAME_IMIU;
			BitmapUtils bitmapUtils = new BitmapUtils(MySelf1Activity.this);
			bitmapUtils.display(imageView, getResources().getString(R.string.url) + "upload/" + s);
			break;
		}
	};
};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself1);
		activity = this;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		waitProgressBar = (ProgressWheel) findViewById(R.id.waitProgressBar);
		// Spins until the first friends response or failure stops it.
		waitProgressBar.spin();
		relative_top_friend = (RelativeLayout) findViewById(R.id.relative_top_friend);
		fh = new FinalHttp();
		// user1 has to be loaded before initView and friends, which both read its fields.
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		initTitlePush();
		initTitlePush1();
		initView();
		// First page is rows 0..19, i.e. 20 rows.
		start = 0;
		stop = 19;
		friends(start, stop);

	}

	/**
	 * Registers a receiver for the "UPADTE" action. initTitlePush1 registers the same receiver for
	 * "LANGUAGE", so onDestroy unregisters both at once.
	 */
	public void initTitlePush() {
		myBroadcastReceiver=new MySBroadcastReceiver();//创建BroadcastReceiver对象  
        IntentFilter filter=new IntentFilter();         //创建IntentFilter对象   
        filter.addAction("UPADTE");                           //为IntentFilter设置Action属性  
        registerReceiver(myBroadcastReceiver, filter);       //注册广播  
	}
	/**
	 * Reuses the receiver built in initTitlePush, so it has to be called after it; a second filter
	 * registration on the same object lets one unregisterReceiver call remove both.
	 */
	public void initTitlePush1() {
        IntentFilter filter=new IntentFilter();         //创建IntentFilter对象   
        filter.addAction("LANGUAGE");                           //为IntentFilter设置Action属性  
        registerReceiver(myBroadcastReceiver, filter);       //注册广播  
	}
	public void initView() {
		// Header layout; lookups through view find header widgets, while plain findViewById
		// searches the activity's own layout.
		view = LayoutInflater.from(this).inflate(R.layout.hfs_my_activity, null);
		text = (TextView) findViewById(R.id.text);
		imageView = (CircularImage) findViewById(R.id.imageView);
		textView = (TextView) findViewById(R.id.textView);
		textView.setText(LoginActivity.USERNAME_IMIU);
		// The thread only posts JIXUAN, so the avatar is loaded later on the UI thread by the
		// handler, after onCreate returns.
		new Thread(){public void run() {
		Message msg = new Message();
		msg.what = JIXUAN;
		handler.sendMessage(msg);};}.start();
		userPhoto = (CircularImage) view.findViewById(R.id.userPhoto);
		userPhoto.setOnClickListener(this);
		iu_number = (TextView) findViewById(R.id.iu_number);
		address = (TextView) view.findViewById(R.id.address);
		nickName = (TextView) view.findViewById(R.id.nickName);
		data = (ImageView) view.findViewById(R.id.data);
		data.setOnClickListener(this);
		toolbox = (ImageView) view.findViewById(R.id.toolbox);
		toolbox.setOnClickListener(this);
		imageview = (ImageView) view.findViewById(R.id.imageview);
		iu = (TextView) view.findViewById(R.id.iu);
		tv = (TextView) view.findViewById(R.id.tv);
		relat = (RelativeLayout) view.findViewById(R.id.relat);
		relat.setOnClickListener(this);
		re_hot = (RelativeLayout) view.findViewById(R.id.re_hot);
		re_hot.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.friend_xlistView);
		// The header is added here, before friends or getRefresh ever call setAdapter.
		listView.addHeaderView(view);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);// 允许下拉
		listView.setPullLoadEnable(true);// 可以加载更多
		// 去掉ListView的分割线
		listView.setDivider(null);
		// Any exception here is swallowed, so a missing user field leaves the remaining header
		// views unset. getIdentifier returns 0 when no drawable is named after user_country.
		try {
			int i = getResources().getIdentifier(user1.user_country, "drawable",
					getPackageName());
			imageview.setBackgroundResource(i);
			FinalBitmap fb1 = FinalBitmap.create(this);
			// Header photo URL ends in username/username, the same shape the handler uses.
			fb1.display(userPhoto, "http://media.example/" + user1.username + "/" + user1.username);
			iu.setText("IU:" + user1.username);
			iu_number.setText(user1.user_openname);
			address.setText(user1.user_city);
			nickName.setText(user1.user_sign);
		} catch (Exception e) {
		}
		 rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
			rl_setting.setOnClickListener(this);
		 rl_shezhi = (RelativeLayout) findViewById(R.id.rl_shezhi);
			rl_shezhi.setOnClickListener(this);
		imagevd = (ImageView) findViewById(R.id.imagevd);
		
		// The badge shows only when user_phone is "" or " "; a null phone throws inside the try,
		// and the badge keeps its layout visibility.
		try {
			if (user1.user_phone.equals("") || user1.user_phone.equals(" ")) {
				imagevd.setVisibility(View.VISIBLE);
			}
			else {
				imagevd.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Has the public void (View) signature that a layout onClick attribute needs; it just closes
	 * the screen.
	 */
	public void back(View view) {
		finish();
	}
/**
 * Header view inflated in initView and added to the list.
 */
private View view;

	//xListView 的刷新事件
	 private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
	  
	  @Override
	   public void onRefresh() {
	    // Stops both indicators and stamps the refresh time before the request is sent, not when
	    // it returns.
	    onLoad();
	    listView.setPullLoadEnable(true);//确保可以加载
	    // Reloads from row 0 to the current stop, so after two load-mores (stop 39) a refresh asks
	    // for rows 0..39.
	    getRefresh(0, stop);
	   }

	   @Override
	   public void onLoadMore() {
		   // Each load-more asks for the next 10 rows after the last window: 0..19, then 20..29,
		   // then 30..39.
		   start=stop+1;
		   // Worked: first window 0..19, then start 20, stop 29.
		   stop = start+9;
		   friends(start, stop);
	    // The indicator stops as soon as the request is queued; the rows arrive later in friends'
	    // callback.
	    listView.stopLoadMore();
	   }
	  };
	 int num=0;
	//刷新更新时间
	 private void onLoad() {
	  listView.stopRefresh();
	  listView.stopLoadMore();
	   // Produces text such as "2000-01-01    12:00:00", with four spaces between date and time.
	   SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");    
       Date  curDate = new Date(System.currentTimeMillis());//获取当前时间    
       String str = formatter.format(curDate);    
	  listView.setRefreshTime(str);
	 }

	@Override
	public void onClick(View v) {
		// One explicit Intent per click; only the branch matching the view id fills it and starts
		// a screen.
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.relat:
			it.setClass(MySelf1Activity.this, Comment_Details_Activity.class);
			startActivity(it);
			break;
		case R.id.rl_setting:
			it.setClass(MySelf1Activity.this, WriteTalk_Activity.class);
			// An empty "name" extra is sent when composing a post from here.
			it.putExtra("name", "");
			// Started for a result so onActivityResult can reload the list once the new post is
			// written.
			startActivityForResult(it, WRITE_CODE);
			break;
		case R.id.toolbox:// 工具盒
			it.setClass(MySelf1Activity.this, ToolboxActivity.class);
			startActivity(it);
			break;
		case R.id.userPhoto: // 头像事件
			it.setClass(MySelf1Activity.this, Nearby_PersonalActivity.class);
			it.putExtra("User_username", user1.username);
			startActivity(it);
			break;
		case R.id.data:
			it.setClass(MySelf1Activity.this, Personal_dataActivity.class);
			startActivity(it);
			break;
		case R.id.rl_shezhi:
			it.setClass(MySelf1Activity.this, SetActivity.class);
			startActivity(it);
			break;

		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case WRITE_CODE:
			// Any returned Intent triggers a reload of rows 0..stop; resultCode is not checked,
			// and a null Intent skips the reload.
			if (data != null && !"".equals(data)) { // 写说说返回
				getRefresh(0, stop);
			}
			break;
		default:
			break;
		}
	}
	
	/**刷新数据
	 */
	public void getRefresh(int start, int stop){
		
		String searchMessage = "正在查询...";
		// The dialog gets a message but is only dismissed in this method.
		final ProgressDialog pd = new ProgressDialog(MySelf1Activity.this); // 进度条
		pd.setMessage(searchMessage);
		
		// Example: url resource + "FriendRing_Select_Servlet?username=u1&type=f&start=0&stop=19".
		final String str_http = getResources().getString(R.string.url)
				+ "FriendRing_Select_Servlet?username=" + user1.username
				+ "&type=" + "f"+"&start="+start+"&stop="+stop;
		Log.i("刷新朋友圈str_http.....", ""+str_http);
		fh.get(str_http, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message =  obj.getString("message");
					count = obj.getInt("count");
					// list_ctr_count is written to the header before message is checked, so it
					// updates even on a "no".
					tv.setText(obj.getString("list_ctr_count"));
					// With any message other than "no" or "yes", nothing else runs and the spinner
					// keeps turning.
					if (message.equals("no")) {
						Toast.makeText(MySelf1Activity.this, "朋友圈查询失败", Toast.LENGTH_LONG)
								.show();
						pd.dismiss();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);
						return;
					} else if (message.equals("yes")) {
						// Zero posts turns off load-more and shows the empty-state text; the old
						// rows stay on screen.
						if (count == 0) {
							listView.setPullLoadEnable(false);
							text.setVisibility(View.VISIBLE);
						} else {
							ArrayList<Model> listViewDataRefresh = new ArrayList<Model>();
							JSONArray marks = obj.getJSONArray("list");
							for (int i = 0; i < marks.length(); i++)
							{
								// Each post gets its own fresh praise and comment lists so posts
								// never share entries.
								JSONObject o =  (JSONObject) marks.get(i);	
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
								model.setTurn(o.getString("turn"));// 转发数量
								model.setCountry(o.getString("country"));// 国家
								model.setF_link(o.getString("f_link"));// 连接
								model.setUser_ver(o.getString("user_ver"));
								// 点赞接口
								JSONArray listz = obj.getJSONArray("list_turn");
								for (int j = 0; j < listz.length(); j++) 
								{
									Praise c = null;
									JSONObject ob = (JSONObject) listz.get(j);
									int t_fid = Integer.parseInt(ob.getString("t_fid"));// 后台传过来的id
									if (model.getId() == t_fid)
									{
										c = new Praise();
										c.setT_username(ob.getString("t_username"));
										c.setF_id(ob.getString("t_fid"));
										c.setName(ob.getString("t_name"));
										c.setImage(ob.getString("image"));
										Listzan.add(c);
									}
								}
								model.setAgreec(Listzan);
								// 评论接口
								JSONArray marks1 = obj.getJSONArray("list_comment");
								for (int j = 0; j < marks1.length(); j++) 
								{
									Comment b = null;
									JSONObject ob = (JSONObject) marks1.get(j);
									int c_fid = Integer.parseInt(ob.getString("c_fid"));
									if (model.getId() == c_fid) 
									{
										b = new Comment();
										b.setId(ob.getString("c_fid"));
										b.setName(ob.getString("c_name"));
										b.setText(ob.getString("c_text"));
										b.setImage(ob.getString("c_image"));
										b.setTime(ob.getString("c_time"));
										b.setLanguage(ob.getString("language"));
										b.setC_country(ob.getString("c_country"));
										b.setC_username(ob.getString("c_username"));
										pinglun.add(b);
									}
								}
								model.setComments(pinglun);
								listViewDataRefresh.add(model);
							}
							WindowManager wm = (WindowManager) getWindowManager();
							wm.getDefaultDisplay().getWidth();
							wm.getDefaultDisplay().getHeight();
							// The new list and adapter replace the old ones, so friends' later
							// appends go to this list.
							listViewData = listViewDataRefresh;
							   adapter = new FriendsAdapter(
									MySelf1Activity.this, MySelf1Activity.this,listViewData,adapter);
							listView.setAdapter(adapter);	
							adapter.notifyDataSetChanged();
						}
						// Spinner and dialog are cleared only on the "yes" path; a JSONException
						// leaves the spinner turning.
						pd.dismiss();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	/*加载朋友圈数据   */
	public void friends(int start, int stop) {
		try {

			String searchMessage = "正在查询...";
			final ProgressDialog pd = new ProgressDialog(MySelf1Activity.this);// 进度条
			pd.setMessage(searchMessage);

			String str_http = getResources().getString(R.string.url)
					+ "FriendRing_Select_Servlet?username=" + user1.username
					+ "&type=" + "f"+"&start="+start+"&stop="+stop;
			
			fh.get(str_http, new AjaxCallBack<String>() {
				public void onSuccess(String t) {
					try {
						JSONObject obj = new JSONObject(t);
						message = obj.getString("message");
						count = obj.getInt("count");
						// As in getRefresh, the header count is set before the message check.
						tv.setText(obj.getString("list_ctr_count"));
						if (message.equals("no")) {
							Toast.makeText(MySelf1Activity.this, "朋友圈查询失败", Toast.LENGTH_LONG).show();
							pd.dismiss();
							waitProgressBar.stopSpinning();
							waitProgressBar.setVisibility(View.GONE);
							return;
						} else if (message.equals("yes")) {
							waitProgressBar.stopSpinning();
							waitProgressBar.setVisibility(View.GONE);
							// Zero posts disables load-more, hides the empty-state text and sets
							// an adapter over the current listViewData.
							if (count == 0) {
								listView.setPullLoadEnable(false);
								text.setVisibility(View.GONE);
								adapter = new FriendsAdapter(MySelf1Activity.this, MySelf1Activity.this,listViewData,adapter	);
								listView.setAdapter(adapter);
							} else {
								// Empty data means this is a first load (onCreate or the UPADTE
								// broadcast, which clears the list), so a new list and adapter are
								// created.
								if (listViewData.size()== 0) {
									ArrayList<Model> listViewDataRefresh = new ArrayList<Model>();
									JSONArray marks = obj.getJSONArray("list");
									for (int i = 0; i < marks.length(); i++) {
										JSONObject o =  (JSONObject) marks.get(i);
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
										model.setTurn(o.getString("turn"));// 转发数量
										model.setCountry(o.getString("country"));// 国家
										model.setF_link(o.getString("f_link"));// 连接
										model.setUser_ver(o.getString("user_ver"));
										// 点赞接口
										JSONArray listz = obj.getJSONArray("list_turn");
										for (int j = 0; j < listz.length(); j++) 
										{
											Praise c = null;
											JSONObject ob = (JSONObject) listz.get(j);
											int t_fid = Integer.parseInt(ob.getString("t_fid"));// 后台传过来的id
											if (model.getId() == t_fid)
											{
												c = new Praise();
												c.setT_username(ob.getString("t_username"));
												c.setF_id(ob.getString("t_fid"));
												c.setName(ob.getString("t_name"));
												c.setImage(ob.getString("image"));
												Listzan.add(c);
											}
										}
										model.setAgreec(Listzan);
										// 评论接口
										JSONArray marks1 = obj.getJSONArray("list_comment");
										for (int j = 0; j < marks1.length(); j++) 
										{
											Comment b = null;
											JSONObject ob = (JSONObject) marks1.get(j);
											int c_fid = Integer.parseInt(ob.getString("c_fid"));
											if (model.getId() == c_fid) 
											{
												b = new Comment();
												b.setId(ob.getString("c_fid"));
												b.setName(ob.getString("c_name"));
												b.setText(ob.getString("c_text"));
												b.setImage(ob.getString("c_image"));
												b.setTime(ob.getString("c_time"));
												b.setLanguage(ob.getString("language"));
												b.setC_country(ob.getString("c_country"));
												b.setC_username(ob.getString("c_username"));
												pinglun.add(b);
											}
										}
										model.setComments(pinglun);
										listViewDataRefresh.add(model);
									}
									WindowManager wm = (WindowManager) getWindowManager();
									wm.getDefaultDisplay().getWidth();
									wm.getDefaultDisplay().getHeight();
									listViewData = listViewDataRefresh;
									adapter = new FriendsAdapter(MySelf1Activity.this, MySelf1Activity.this,listViewData,adapter	);
									listView.setAdapter(adapter);
								} else {
									Log.i("朋友圈加载更多","count="+count+",listViewData.size()="+listViewData.size());
									// Pages are appended only while count differs from the rows
									// held; e.g. count 45 with 40 held appends, while count 45
									// with 45 held ignores the response.
									if (count != listViewData.size()) {
										JSONArray marks = obj.getJSONArray("list");
										 ArrayList<Model> listViewDataMore = new ArrayList<Model>();
										for (int index = 0; index < marks.length(); index++) {
											JSONObject o = (JSONObject) marks.get(index);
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
											model.setTurn(o.getString("turn"));// 转发数量
											model.setCountry(o.getString("country"));// 国家
											model.setF_link(o.getString("f_link"));// 连接
											model.setUser_ver(o.getString("user_ver"));
											// 点赞接口
											JSONArray listz = obj.getJSONArray("list_turn");
											for (int j = 0; j < listz.length(); j++) 
											{
												Praise c = null;
												JSONObject ob = (JSONObject) listz.get(j);
												int t_fid = Integer.parseInt(ob.getString("t_fid"));// 后台传过来的id
												if (model.getId() == t_fid)
												{
													c = new Praise();
													c.setT_username(ob.getString("t_username"));
													c.setF_id(ob.getString("t_fid"));
													c.setName(ob.getString("t_name"));
													c.setImage(ob.getString("image"));
													Listzan.add(c);
												}
											}
											model.setAgreec(Listzan);
											// 评论接口
											JSONArray marks1 = obj.getJSONArray("list_comment");
											for (int j = 0; j < marks1.length(); j++) 
											{
												Comment b = null;
												JSONObject ob = (JSONObject) marks1.get(j);
												int c_fid = Integer.parseInt(ob.getString("c_fid"));
												if (model.getId() == c_fid) 
												{
													b = new Comment();
													b.setId(ob.getString("c_fid"));
													b.setName(ob.getString("c_name"));
													b.setText(ob.getString("c_text"));
													b.setImage(ob.getString("c_image"));
													b.setTime(ob.getString("c_time"));
													b.setLanguage(ob.getString("language"));
													b.setC_country(ob.getString("c_country"));
													b.setC_username(ob.getString("c_username"));
													pinglun.add(b);
												}
											}
											model.setComments(pinglun);
											listViewDataMore.add(model);
										}
										// Appending in place and notifying keeps the current
										// adapter and scroll position.
										listViewData.addAll(listViewDataMore);
										adapter.notifyDataSetChanged();
									}
								}
							}
							// The spinner is stopped but stays visible here, unlike the first-load
							// branch above.
							pd.dismiss();
							waitProgressBar.stopSpinning();
						}
					} catch (JSONException e) {
						// On bad JSON the spinner stops turning but remains on screen.
						e.printStackTrace();
						waitProgressBar.stopSpinning();
					}
				}

				// Network failures only stop the spinner; the list keeps its current rows and
				// window.
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					pd.dismiss();
					waitProgressBar.stopSpinning();
				}
			});
		} catch (Exception e) {

		}
	}

    /**
     * Adds nothing to the base behaviour; no reload happens on resume.
     */
    @Override
    public void onResume()    {
    	super.onResume();
    }

    @Override
    protected void onDestroy() {
    	// One call removes both the UPADTE and LANGUAGE registrations, since they share this
    	// receiver.
    	unregisterReceiver(myBroadcastReceiver);
    	super.onDestroy();
    }
    /**
     * UPADTE reloads the stored user, redraws the header and restarts the list from rows 0..19;
     * LANGUAGE only redraws the existing rows.
     */
    private class MySBroadcastReceiver extends BroadcastReceiver {
 		@Override
 		public void onReceive(Context context, Intent arg1) {
 			if (arg1.getAction().equals("UPADTE")) {
 				// The profile is read again from ShareDataLocal rather than from the broadcast
 				// Intent.
 				user1 = ShareDataLocal.getInstance(MySelf1Activity.this).getUserInfo();
 				 FinalBitmap fb1 = FinalBitmap.create(MySelf1Activity.this);
 				 fb1.display(userPhoto,
 						"http://media.example/" + user1.username + "/"
 								+ user1.username);
 				iu.setText("IU:" + user1.username);
 				iu_number.setText(user1.user_openname);
 				address.setText(user1.user_city);
 				nickName.setText(user1.user_sign);
 				// As in initView, a country with no matching drawable gives id 0.
 				int i = getResources().getIdentifier(user1.user_country, "drawable",
 						getPackageName());
 				imageview.setBackgroundResource(i);
 				 start = 0;
 				 stop = 19;
 				// Paging is reset to 0..19 and the list emptied, so friends rebuilds it.
 				listViewData.clear();
 				friends(start, stop);
 			}
 			if (arg1.getAction().equals("LANGUAGE") && adapter != null) {
 				// adapter is set only after a successful response in friends or getRefresh.
 				adapter.notifyDataSetChanged();
 			}
 		}
 	}
}
