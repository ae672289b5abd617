/*
 * Shows another user's profile: onCreate reads the target IU from the intent and builds the header
 * and detail views, then info() fills them, the follow button and the friend controls from the
 * server's JSON reply. Each action (add friend, follow, unfollow, remark, delete friend) sends one
 * GET request. The request combines the logged-in username from ShareDataLocal with the target IU,
 * and the callback branches on the reply's "message". Below the header, load-more pulls call
 * initData, which appends feed items to mData and notifies the adapter that setAdapter creates.
 * Fields such as iu and friend, and the progress wheel, are shared by these callbacks and by later
 * clicks.
 */
package com.ixrodex.imiu.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lidroid.xutils.BitmapUtils;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.common.ContactsActivity;
import com.ixrodex.imiu.focus.adapter.MyAdapter;
import com.ixrodex.imiu.focus.bean.BaseItem;
import com.ixrodex.imiu.focus.bean.FriendBean;
import com.ixrodex.imiu.focus.bean.ItemBeanOne;
import com.ixrodex.imiu.focus.bean.ItemBeanTwo;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Details;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.ProgressWheel;
import com.yuntongxun.kitsdk.ECDeviceKit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 查询个人基本信息
 */
public class Nearby_PersonalActivity extends BaseActivity implements
		OnClickListener {
	private TextView tv_userinfo;
	private TextView tv_guanzhu;
	private TextView tv_fensi;
	private String username;
	private LinearLayout ly_top, ly_topleft;// 用于获取手机边界

	private TextView tv_location;
	private ImageView img_sex;// 性别图片
	private TextView tv_name;// 姓名
	private String user_label;// 个性标签
	private String user_sign;// 个性签名
	private String user_image;//头像

	public ImageView img_top; // 上面的占位图片
	private Button btn_addfriend;
	private Button btn_intimacy;
	private Button btn_chat;
	private XListView listView;
	private Details model1;
	private UserInfo1 user1;
	FinalHttp fh;
	/**
	 * Target user's IU number. It is first taken from the "User_username" extra, then replaced by
	 * the server's user_username when info() succeeds. It is used in every request and intent
	 * below.
	 */
	private String iu;
	private ImageView image;
	private ImageView gengduo;
	private ImageView imagev;
	// 性别
	private String sex;
	// 是否为好友
	private String friend;
	// 用户生日,对应  age_id
	private String user_date;	
	private String message;

	private String wpimage;//用户头像
	private String usernames;//用户昵称
	private String type; //判断好友
	private ListContentAdapter listContentAdapter;
	private ListView lvPopView;
	ArrayList<Details> listViewData1 = new ArrayList<Details>();
	private View view;
	private ProgressWheel waitProgressBar;
	/**
	 * Labels for the popup menu, filled in onCreate before initView builds its adapter. Their
	 * order must match the positions handled in the popup's item click: 0 remark, 1 delete friend,
	 * 2 unfollow.
	 */
	private String[] info;
	private boolean isFriend = false;
	private boolean isWorld = true;
	private boolean isZiliao = false;

	private int count;
	private View llyPopView;
	/**
	 * Built lazily on the first tap of gengduo and reused afterwards, so its size is fixed from
	 * the display as it was at that first tap.
	 */
	private PopupWindow mPopupwinow = null;
	private String sexStr = "1";
	private int start = 0;
	private int stop = 0;
	private String worldUrl = "WorldRing_Own_Servlet?";
	private String friendUrl = "FriendRing_Own_Servlet?";
	private String urlStr = "";

	// 个人资料控件
	TextView city_id;// 地区
	TextView age_id;// 年龄
	TextView sex_id;// 性别
	TextView yuyan_id;// 语言
	TextView zhiye_id;// 职业
	TextView iu_number;// IU号
	RelativeLayout nearby_re_id;

	public static final int MYC = 101;
	public static int ALL_TAG = 1;
	public Handler mainHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; Android throws if a window
		// feature is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_activity);
		nearby_re_id = (RelativeLayout) findViewById(R.id.nearby_re_id);
		fh = new FinalHttp();
		// The logged-in user. Its username is the first party in every server request here, and
		// comparing it with iu decides the self-profile cases.
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		Bundle bunde = getIntent().getExtras();
		info = new String[3];
		info[0] = getResources().getString(R.string.individual_xgbz);
		info[1] = getResources().getString(R.string.individual_schy);
		info[2] = getResources().getString(R.string.last_qxgz);

		// The extras bundle must be present. username is only logged; iu drives everything else.
		username = bunde.getString("username");
		iu = bunde.getString("User_username");
		Log.i("昵称....username..", "" + username);
		Log.i("iu号....iu..", "" + iu);
		// initView and initT must both run before info(), because the info() callback writes into
		// the views they look up.
		initView();
		initT();
		start = 0;
		stop = 9;
		type = "f";
		urlStr = friendUrl;
		info();
		// mData is created after the info() request has been started; setAdapter() and initData()
		// both read it.
		mData = new ArrayList<BaseItem>();
		
	}
	/**
	 * Looks up the detail views in the activity layout rather than in the list header; info()
	 * fills them on success.
	 */
	public void initT() {
		// 查询个人信息网络请求成功之后控件
		city_id = (TextView) findViewById(R.id.city_id);
		age_id = (TextView) findViewById(R.id.age_id);
		sex_id = (TextView) findViewById(R.id.sex_id);
		yuyan_id = (TextView) findViewById(R.id.yuyan_id);
		zhiye_id = (TextView) findViewById(R.id.zhiye_id);
		iu_number = (TextView) findViewById(R.id.iu_number);
	}

	public void initView() {
		// The popup list is inflated once here and only handed to the PopupWindow later in
		// onClick, so its item listener is in place before the window exists. Each choice runs its
		// action and then dismisses the window.
		llyPopView = LayoutInflater.from(this).inflate(R.layout.popup_view,
				null);
		lvPopView = (ListView) llyPopView.findViewById(R.id.lsv_content);
		listContentAdapter = new ListContentAdapter(info);
		lvPopView.setAdapter(listContentAdapter);
		lvPopView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					dialog();
					mPopupwinow.dismiss();
					break;
				case 1:
					delete();
					mPopupwinow.dismiss();
					break;
				case 2:

					qxguanzhu(iu);
					mPopupwinow.dismiss();
					break;
				default:
					break;
				}

			}
		});

		// The more button is found in the activity layout, while the profile controls below are
		// found in the inflated header view.
		gengduo = (ImageView) findViewById(R.id.gengduo);
		gengduo.setOnClickListener(this);

		waitProgressBar = (ProgressWheel) findViewById(R.id.waitProgressBar);
		// 加载listview头部布局
		view = LayoutInflater.from(this).inflate(
				R.layout.personal_top_activity1, null);

		tv_location = (TextView) view.findViewById(R.id.nearby_personal_tv_location);
		img_sex = (ImageView) view.findViewById(R.id.nearby_personal_img_sex);
		tv_name = (TextView) view.findViewById(R.id.nearby_personal_tv_name);
		ly_top = (LinearLayout) view.findViewById(R.id.nearby_personal_ly_top);
		ly_topleft = (LinearLayout) view.findViewById(R.id.nearby_personal_ly_topleft);
		img_top = (ImageView) view.findViewById(R.id.nearby_personal_img_top);
		// The header is sized from the screen width: each side is width_Display minus the left
		// column's layout width. For example, a 1080 px screen with a 200 px left column gives 880
		// px for the top row's height, the left column's height, and the banner image's width and
		// height. width_Display is not declared in this class, so it comes from BaseActivity.
		ViewGroup.LayoutParams params_ly_top = ly_top.getLayoutParams();
		ViewGroup.LayoutParams params_ly_topleft = ly_topleft.getLayoutParams();
		ViewGroup.LayoutParams params_img_top = img_top.getLayoutParams();

		Log.i("======Nearby_PersonalActivity", "手机屏幕  宽：" + width_Display + "，高："
				+ height_Display);
		params_ly_top.height = width_Display - params_ly_topleft.width;
		// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the top row spans the full width.
		params_ly_top.width = -1;
		ly_top.setLayoutParams(params_ly_top);
		Log.i("======Nearby_PersonalActivity", "ly_top 宽：" + params_ly_top.height
				+ "，高：" + params_ly_top.width);

		params_ly_topleft.height = width_Display - params_ly_topleft.width;
		ly_topleft.setLayoutParams(params_ly_topleft);
		Log.i("======Nearby_PersonalActivity", "ly_topleft 宽："
				+ params_ly_topleft.height + "，高：" + params_ly_topleft.width);

		params_img_top.height = width_Display - params_ly_topleft.width;
		params_img_top.width = width_Display - params_ly_topleft.width;
		img_top.setLayoutParams(params_img_top);
		Log.i("======Nearby_PersonalActivity", "img_top 宽："
				+ params_img_top.height + "，高：" + params_img_top.width);

		tv_guanzhu = (TextView) view.findViewById(R.id.personal_top_tv_guanzhu);
		tv_fensi = (TextView) view.findViewById(R.id.personal_top_tv_fensi);
		tv_userinfo = (TextView) view.findViewById(R.id.personal_top_tv_userinfo);
		tv_userinfo.setOnClickListener(this);

		btn_addfriend = (Button) view.findViewById(R.id.personal_top_btn_addfriend);
		btn_intimacy = (Button) view.findViewById(R.id.personal_top_btn_intimacy);
		btn_chat = (Button) view.findViewById(R.id.personal_top_btn_chat);
		btn_addfriend.setOnClickListener(this);
		btn_intimacy.setOnClickListener(this);
		btn_chat.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.person_listView);
		// The profile header is added as a list header so it scrolls with the feed. On older
		// Android versions addHeaderView must be called before setAdapter, which happens later.
		listView.addHeaderView(view);
		listView.setXListViewListener(xListViewListener);
		// Only load-more is enabled. The info() reply installs an adapter over the still-empty
		// mData, and feed items appear only after the user pulls up.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		// 设置没有分割线
		listView.setDivider(null);

		iu.equals(user1.username);
	}

	/**
	 * 关注他人
	 * 点击进入关注
	 * @param v
	 */
	public void onClickGZ(View v) {
		// Passes the fixed extra "w" under "name" and the target IU to GuanzhuActivity; onClickFS
		// passes the same pair to FeiSiActivity.
		Intent it = new Intent();
		it.setClass(this, GuanzhuActivity.class);
		it.putExtra("name", "w");
		it.putExtra("IU", iu);
		startActivity(it);
	}

	/**
	 * 他人粉丝
	 * 点击进入粉丝
	 * @param v
	 */
	public void onClickFS(View v) {
		Intent it = new Intent();
		it.setClass(this, FeiSiActivity.class);
		it.putExtra("name", "w");
		it.putExtra("IU", iu);
		startActivity(it);
	}

	// 设置适配器
	private void setAdapter() {
		// Each call builds a new MyAdapter over the same mData list, so items already appended
		// stay visible. initData only calls notifyDataSetChanged on the current adapter, so one
		// must exist before the first feed response arrives.
		myAdapter = new MyAdapter(this, mData);
		listView.setAdapter(myAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image:
			// Opens ContactsActivity with the IU, the nickname, and the avatar path saved by
			// info() under the extra key "user_date". Both the nickname and the avatar path are
			// null until info() has succeeded.
			Intent it = new Intent();
			it.setClass(this, ContactsActivity.class);

			it.putExtra("iu", iu);
			it.putExtra("user_date", wpimage);
			it.putExtra("name", usernames);
			startActivity(it);
			break;

		case R.id.gengduo:

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// The popup is a quarter of the display width and a sixth of its height, e.g. 270 x
			// 320 px on a 1080 x 1920 display. A non-null background is set because PopupWindow
			// needs one on older Android versions to dismiss on outside taps and the back key.
			int width = wm.getDefaultDisplay().getWidth() / 4;
			int height = wm.getDefaultDisplay().getHeight() / 6;
			if (mPopupwinow == null) {
				mPopupwinow = new PopupWindow(llyPopView, width, height, true);
				mPopupwinow.setBackgroundDrawable(new ColorDrawable(
						Color.TRANSPARENT));
			}
			mPopupwinow.showAsDropDown(gengduo, 0, 0);
			break;
		case R.id.personal_top_tv_userinfo:
			// Self checks compare the logged-in username with iu, so the relationship screen,
			// adding a friend and chatting are refused on one's own profile.
			if (user1.username.equals(iu)) {
				Toast.makeText(this, "不能查询和自己的人脉哦", Toast.LENGTH_LONG).show();
			} else {

				Intent intent = new Intent();
				intent.setClass(this, IntimacyActivity.class);
				intent.putExtra("iu", iu);
				startActivity(intent);
			}
			break;
		case R.id.personal_top_btn_addfriend:
			if (user1.username.equals(iu)) {
				Toast.makeText(this, "不能添加自己为好友哦", Toast.LENGTH_LONG).show();
			} else {

				addFriend();
			}
			break;
		case R.id.personal_top_btn_intimacy:
			guanzhu(iu);
			break;
		case R.id.personal_top_btn_chat:
			if (user1.username.equals(iu)) {
				Toast.makeText(this, "不能与自己聊天哦", Toast.LENGTH_LONG).show();
			} else {
				// Opens the SDK conversation with the target IU as the contact id and the
				// displayed name as the title. If info() has not finished, the name view is still
				// empty.
				ECDeviceKit.getIMKitManager().startConversationActivity(iu,"0",tv_name.getText().toString());
			}
			break;
		default:
			break;
		}

	}

	

	/**
	 * 头 向上 键 点击事件
	 * 
	 * @param v
	 */
	public void back(View v) {
		finish();
	}

	/**
	 * 查看个人信息
	 */
	public void info() {
		// Starts the wheel, then requests the profile of iu as seen by the logged-in user. The
		// reply fills both the header views and the detail views.
		waitProgressBar.setVisibility(View.VISIBLE);
		waitProgressBar.spin();
		
		String str_http = getResources().getString(R.string.url)
				+ "Friend_Info_Servlet?username=" + user1.username
				+ "&friendusername=" + iu;
		
		Log.i("查询好友信息str_http.....", str_http);
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					Log.i("查询个人信息....message..", "" + message);
					// On "no" only a toast is shown and the views keep their layout defaults. The
					// wheel is stopped only in the "yes", "no" and JSON-error branches.
					if (message.equals("no")) {
						Toast.makeText(Nearby_PersonalActivity.this, "查询失败", Toast.LENGTH_LONG)
								.show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);

					} else if (message.equals("yes")) {

					    usernames=obj.getString("user_name");
						str_position=obj.getString("user_position");
						city_id.setText(str_position);
						// 用户签名,对应 tv_location
						tv_location.setText(obj.getString("user_sign"));
						tv_name.setText(obj.getString("user_name"));
						tv_guanzhu.setText(obj.getString("u_list"));// 关注
						tv_fensi.setText(obj.getString("f_list"));
						// 是否关注
						if (obj.getString("isattent").equals("no")) {
							// 自己不能关注自己
							if (iu.equals(user1.username)) {
								btn_intimacy.setText(R.string.last_ygz);
								Drawable drawableTop = getResources()
										.getDrawable(R.drawable.yiguanzhu);
								btn_intimacy
										.setCompoundDrawablesWithIntrinsicBounds(
												null, drawableTop, null, null);
							} else {
								btn_intimacy.setText(R.string.complete_jgz);
								Drawable drawableTop = getResources()
										.getDrawable(R.drawable.jiaguanzhu);
								btn_intimacy
										.setCompoundDrawablesWithIntrinsicBounds(
												null, drawableTop, null, null);
							}
						} else {
							btn_intimacy.setText(R.string.last_ygz);
							Drawable drawableTop = getResources().getDrawable(
									R.drawable.yiguanzhu);
							btn_intimacy.setCompoundDrawablesWithIntrinsicBounds(
									null, drawableTop, null, null);


						}
						
						String yuyan= obj.getString("language_zh");
						yuyan_id.setText(yuyan);			//语言
						
						user_date = obj.getString("user_date");
						age_id.setText(user_date);			//年龄
						user_label = obj.getString("user_label");	
						user_sign = obj.getString("user_sign");
						String zhiye = obj.getString("user_work");
						zhiye_id.setText(zhiye);			//职业
						
						//发送的IU
						iu = obj.getString("user_username");
						wpimage=obj.getString("user_image");//头像
						sex = obj.getString("user_sex");
						sex_id.setText(sex);				//性别
						Log.i("性别.......", "" + sex);
						// Only the exact string 男 selects the boy icon; any other value shows the
						// girl icon.
						if (sex.equals("男")) {
							img_sex.setImageResource(R.drawable.nearby_personal_boy);
						} else {
							img_sex.setImageResource(R.drawable.nearby_personal_girl);
						}
						// 添加好友按钮
						friend = obj.getString("isfriend");
						
						// setCompoundDrawables needs explicit bounds, so both icons get bounds of
						// their minimum size here. The follow button above uses
						// setCompoundDrawablesWithIntrinsicBounds and needs none.
						Resources res = Nearby_PersonalActivity.this.getResources();
		                Drawable img_isFriend = res.getDrawable(R.drawable.yishihaoyou);
		                Drawable img_addFriend = res.getDrawable(R.drawable.jiahaoyou);
		                img_isFriend.setBounds(0, 0, img_isFriend.getMinimumWidth(),img_isFriend.getMinimumHeight()); 
		                img_addFriend.setBounds(0, 0, img_addFriend.getMinimumWidth(),img_addFriend.getMinimumHeight()); 
						Log.i("是否为好友friend....", "" + friend);
						// Not a friend and not oneself: shows the add-friend label, enables the
						// button and shows the more menu. One's own profile: shows the
						// already-friend state with the chat label, disables adding and hides the
						// more menu. A friend: shows the already-friend state and keeps the more
						// menu visible. The IU label is written in every branch.
						if (friend.equals("no")) {
							// 自己不能加自己为好友
							if (iu.equals(user1.username)) {
								iu_number.setText("IU:"+iu);
								btn_chat.setText(R.string.individual_lt);
								btn_addfriend.setClickable(false);
								btn_addfriend.setText(R.string.individual_yshy);
								btn_addfriend.setCompoundDrawables(null,img_isFriend, null, null);//按钮上放图片
								gengduo.setVisibility(View.GONE);
							} else {
								iu_number.setText("IU:"+iu);
								btn_chat.setText(R.string.individual_dzh);
								btn_addfriend.setClickable(true);
								btn_addfriend.setText(R.string.individual_jhy);
								btn_addfriend.setCompoundDrawables(null,img_addFriend, null, null);//按钮上放图片
								gengduo.setVisibility(View.VISIBLE);
							}
						} else {
							iu_number.setText("IU:"+iu);
							btn_chat.setText(R.string.individual_lt);
							btn_addfriend.setClickable(false);
							btn_addfriend.setText(R.string.individual_yshy);
							btn_addfriend.setCompoundDrawables(null,img_isFriend, null, null);//按钮上放图片
							gengduo.setVisibility(View.VISIBLE);

						}

						user_image = obj.getString("user_image");
						// A new BitmapUtils is built for each reply; it loads the banner image
						// asynchronously from the media host prefix plus user_image.
						BitmapUtils bitmapUtils = new BitmapUtils(Nearby_PersonalActivity.this);
						bitmapUtils.display(img_top, "http://media.example/" + user_image);
						
						//图片服务器显示
						Log.e("","背景圖片：http://media.example/" + user_image);
						
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);

					}
					// setAdapter runs for any parsed message, including "no", so a fresh adapter
					// over mData is installed after each profile reply.
					setAdapter();
				} catch (JSONException e) {
					e.printStackTrace();
					waitProgressBar.stopSpinning();
					waitProgressBar.setVisibility(View.GONE);
				}
			}

		});
	}

	public void friend() {
	}

	/**
	 * 添加好友
	 */
	public void addFriend() {
		waitProgressBar.setVisibility(View.VISIBLE);
		waitProgressBar.spin();
		

		String str_http = getResources().getString(R.string.url)
				+ "Jdpush_Servlet?username=" + user1.username
				+ "&friendusername=" + iu;
		Log.i("添加好友str_http.....", str_http);
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				// Both "no" and "yes" produce the same request-sent toast; the reply only decides
				// whether the wheel is stopped.
				super.onSuccess(t);
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					Log.i("添加好友....message..", "" + message);
					if (message.equals("no")) {
						Toast.makeText(Nearby_PersonalActivity.this, "好友请求已经发送", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);

					} else if (message.equals("yes")) {
						Toast.makeText(Nearby_PersonalActivity.this, "好友请求已经发送", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);

					}

				} catch (JSONException e) {
					e.printStackTrace();
					waitProgressBar.stopSpinning();
					waitProgressBar.setVisibility(View.GONE);
				}
			}

		});
	}

	/**
	 * 备注
	 * 
	 * @param s
	 */
	public void insert(String s) {
		waitProgressBar.setVisibility(View.VISIBLE);
		waitProgressBar.spin();
		// 备注是用户输入，需编码后放入URL
		String r_name;
		try {
			// URL-encoding stops spaces, ampersands and non-ASCII text in the remark from breaking
			// the query; for example "a b&c" becomes "a+b%26c". Java always supports UTF-8, so the
			// fallback to the raw text is not expected to run.
			r_name = URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			r_name = s;
		}
		String str_http = getResources().getString(R.string.url)
				+ "Remarks_Insert_Servlet?r_username=" + user1.username
				+ "&r_fusername=" + iu + "&r_name=" + r_name;
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");

					if (message.equals("no")) {
						Toast.makeText(Nearby_PersonalActivity.this, "修改失败", Toast.LENGTH_LONG)
								.show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);

					} else if (message.equals("yes")) {
						Toast.makeText(Nearby_PersonalActivity.this, "修改成功", Toast.LENGTH_LONG)
								.show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);

					}

				} catch (JSONException e) {
					e.printStackTrace();
					waitProgressBar.stopSpinning();
					waitProgressBar.setVisibility(View.GONE);
				}
			}

		});
	}

	/**
	 * 删除好友
	 */
	public void delete() {
		String progressMessage = "正在删除...";
		// delete uses a ProgressDialog instead of the wheel. It is the only request here that also
		// handles onFailure, where it dismisses the dialog.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		pd.show();
		String str_http = getResources().getString(R.string.url)
				+ "Friend_Delete_Servlet?username=" + user1.username
				+ "&friend=" + iu;
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");

					if (message.equals("no")) {
						Toast.makeText(Nearby_PersonalActivity.this, "删除失败", Toast.LENGTH_LONG)
								.show();
						pd.dismiss();

					} else if (message.equals("yes")) {
						Toast.makeText(Nearby_PersonalActivity.this, "删除成功", Toast.LENGTH_LONG)
								.show();
						// On success a "FRIENDD" broadcast carrying the value "0" is sent for any
						// registered receiver, and then the page closes.
						Intent intent = new Intent("FRIENDD");
						Bundle bundle = new Bundle();
						bundle.putString("FRIENDD", "0");
						intent.putExtras(bundle);
						sendBroadcast(intent);
						finish();
						pd.dismiss();

					}

				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
			}

		});
	}

	public void dialog() {
		// insert() is called only from the positive button, and an empty remark is still sent;
		// cancel just closes the dialog.
		final EditText et = new EditText(this);
		new AlertDialog.Builder(this).setTitle("请输入备注")
				.setIcon(android.R.drawable.ic_dialog_info).setView(et)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String remark = et.getText().toString();
						insert(remark);
						dialog.dismiss();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 关注好友
	 * 
	 * @param s
	 */
	public void guanzhu(String s) {
		// A fresh FinalHttp replaces the shared fh, so later requests from this page use the new
		// instance. Spaces in the URL become %20 because the IU is not otherwise encoded.
		fh = new FinalHttp();
		waitProgressBar.setVisibility(View.VISIBLE);
		waitProgressBar.spin();
		String url = getResources()
				.getString(R.string.url)
				+ "Attent_Insert_Servlet?username="
				+ user1.username
				+ "&friendusername=" + s;
		url = url.replaceAll(" ", "%20");
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {

					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(Nearby_PersonalActivity.this, "关注失败", Toast.LENGTH_LONG)
								.show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);
					} else if (message.equals("yes")) {
						// On success the follow button switches to the followed label and icon
						// without reloading the profile.
						btn_intimacy.setText(getResources().getString(R.string.complete_ygz));
						Drawable drawableTop = getResources().getDrawable(
								R.drawable.yiguanzhu);
						btn_intimacy
								.setCompoundDrawablesWithIntrinsicBounds(
										null, drawableTop, null, null);
                        Toast.makeText(Nearby_PersonalActivity.this, "关注成功", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);
					} else {
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(Nearby_PersonalActivity.this, "关注失败", Toast.LENGTH_LONG)
							.show();
					waitProgressBar.stopSpinning();
					waitProgressBar.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 取消关注
	 * 
	 * @param s
	 */

	public void qxguanzhu(String s) {
		fh = new FinalHttp();
		waitProgressBar.setVisibility(View.VISIBLE);
		waitProgressBar.spin();
		String url = getResources()
				.getString(R.string.url)
				+ "Attent_Delete_Servlet?username="
				+ user1.username
				+ "&friendusername=" + s;
		url = url.replaceAll(" ", "%20");
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(Nearby_PersonalActivity.this, "取消关注失败", Toast.LENGTH_LONG)
								.show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);
					} else if (message.equals("yes")) {
						// On success the button returns to the follow label and icon. Any message
						// other than "yes", like a JSON error, shows the failure toast.
						btn_intimacy.setText(getResources().getString(R.string.complete_jgz));
						Drawable drawableTop = getResources().getDrawable(
								R.drawable.jiaguanzhu);
						btn_intimacy
								.setCompoundDrawablesWithIntrinsicBounds(
										null, drawableTop, null, null);
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);
					} else {
						Toast.makeText(Nearby_PersonalActivity.this, "取消关注失败", Toast.LENGTH_LONG)
								.show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(Nearby_PersonalActivity.this, "取消关注失败", Toast.LENGTH_LONG)
							.show();
					waitProgressBar.stopSpinning();
					waitProgressBar.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 显示好友亲密度
	 */
	public void qmd() {
		// Checks the relationship with the target before opening ContactsActivity. An empty body
		// counts as a network error, "yes" opens the screen with iu, the avatar and the nickname,
		// and "no" and "nonono" each show their own toast.
		waitProgressBar.setVisibility(View.VISIBLE);
		waitProgressBar.spin();
		
		String str_http = getResources().getString(R.string.url)
				+ "User_Lingdu_Servlet?username=" + user1.username + "&friend="
				+ iu;
		
		Log.i("查询亲密度str_http....", "" + str_http);
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				Log.i("数据....", "" + t);
				if (TextUtils.isEmpty(t)) {
					Toast.makeText(Nearby_PersonalActivity.this, "网络错误，请稍后再试！",
							Toast.LENGTH_SHORT).show();
					waitProgressBar.stopSpinning();
					waitProgressBar.setVisibility(View.GONE);
				} else {
					try {
						JSONObject obj = new JSONObject(t);
						message = obj.getString("message");
						if (message.equals("no")) {
							Toast.makeText(Nearby_PersonalActivity.this, "查看失败", Toast.LENGTH_LONG)
									.show();
							waitProgressBar.stopSpinning();
							waitProgressBar.setVisibility(View.GONE);

						} else if (message.equals("yes")) {
							Intent itContacts = new Intent();
							itContacts.setClass(Nearby_PersonalActivity.this,
									ContactsActivity.class);

							itContacts.putExtra("iu", iu);
							itContacts.putExtra("image", wpimage);
							itContacts.putExtra("name", usernames);
							startActivity(itContacts);
							waitProgressBar.stopSpinning();
							waitProgressBar.setVisibility(View.GONE);
						} else if (message.equals("nonono")) {
							Toast.makeText(Nearby_PersonalActivity.this,
									"没有找到人", Toast.LENGTH_LONG).show();
							waitProgressBar.stopSpinning();
							waitProgressBar.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						Toast.makeText(Nearby_PersonalActivity.this, "网络错误，请稍后再试！",
								Toast.LENGTH_SHORT).show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 点击进入私有朋友圈
	 * 
	 * @param v
	 */
	public void simiquan(View v) {
		// Access needs friend to be "yes" or the profile to be one's own. Until info() answers,
		// friend is null, so only the self case opens and no toast is shown.
		if ("yes".equals(friend) || iu.equals(user1.username)) {
			Intent it = new Intent();
			it.setClass(this, PrivateActivity.class);
			it.putExtra("username", iu);
			startActivity(it);
		} else if ("no".equals(friend)) {
			Toast.makeText(this, "不是好友不能查看", Toast.LENGTH_LONG).show();
		}

	}

	// 信息列表 适配器 开始
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {

		}

		@Override
		public void onLoadMore() {
			// p counts load-more calls and sets the page offset: (p - 1) * 20, so 0, 20, 40...
			p++;
			// The first pull also creates the adapter, because myAdapter must exist before
			// initData's callback calls notifyDataSetChanged. Later pulls only fetch; for example,
			// the third pull asks for offset 40.
			if (p == 1) {
				initData(0, iu);
				setAdapter();
			} else {
				pp++;
				int cou = (p - 1) * 20;
				initData(cou, iu);
			}
			// stopLoadMore runs right after the request is started rather than when it completes,
			// so the footer resets while the page is still loading.
			listView.stopLoadMore();
		}
	};
	
	boolean isInto = false;
	MyAdapter myAdapter;

	// 弹出框适配
	class ListContentAdapter extends BaseAdapter {
		private String[] list;

		public ListContentAdapter(String[] list) {
			this.list = list;
		}

		public int getCount() {
			return list.length;
		}

		public Object getItem(int position) {
			return list[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView != null) {
				view = convertView;
			} else {
				view = LayoutInflater.from(Nearby_PersonalActivity.this)
						.inflate(R.layout.popup_list_item, null);
				ViewHolder holder = new ViewHolder();
				holder.txtName = (TextView) view.findViewById(R.id.txt_name);
				view.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) view.getTag();
			// setFlags replaces the paint's flags with the underline flag alone rather than adding
			// it to the existing flags.
			holder.txtName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.txtName.setText("" + list[position]);

			return view;
		}
	}

	// 弹出框适配
	class ViewHolder {
		public TextView txtName;
	}

	/**
	 * p counts load-more pulls and is read only by onLoadMore. initData receives the offset as its
	 * own parameter p, which shadows this field.
	 */
	int p = 0;
	int pp = 1;
	String str_http,str_position;;
	
	/**
	 * Requests one feed page for the given user at offset p and appends it to mData. Nothing in
	 * this class clears mData, so repeated pulls accumulate items.
	 */
	private void initData(int p, String iu) { 
		String url = getResources().getString(R.string.url)
				+ "WorldRing_Own_New_Servlet?username="+iu+"&type=w&count="+p;
		Ion.with(this).load(url).asString().setCallback(new FutureCallback<String>() {

			@Override
			public void onCompleted(Exception e, String result) {
				 // On a request error only a toast is shown and nothing is appended.
				 if(e!=null){
					   Toast.makeText(Nearby_PersonalActivity.this, "Error loading tweets", Toast.LENGTH_LONG).show();
					    return;  
				  }else{
					   try {
						JSONObject obj = new JSONObject(result);
						
						if(obj!=null){
							JSONArray jsonArray=obj.optJSONArray("list");
							 for(int i=0;i<jsonArray.length();i++){
								 JSONObject object=jsonArray.optJSONObject(i);
								
								 int f_fid = object.optInt("f_fid");
								 // An f_fid of 0, which optInt also returns when the key is
								 // missing, marks a plain post, stored as ItemBeanOne built with
								 // 0. Any other value marks a post carrying a nested f_friend_say
								 // object, stored as ItemBeanTwo built with 1, with a FriendBean
								 // made from that object.
								 if(f_fid == 0){
									ItemBeanOne one=new  ItemBeanOne(0);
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
								 }else{
									
									 ItemBeanTwo two=new ItemBeanTwo(1);
									 // ItemBeanTwo takes the id as an int, while ItemBeanOne above
									 // takes it as a string.
									 two.setId(object.optInt("id"));
									 two.setF_name(object.optString("f_name"));
									 two.setF_username(object.optString("f_username"));
									 two.setF_say(object.optString("f_say"));
									 two.setF_nameimage(object.optString("f_nameimage"));
									 two.setCountry(object.optString("country"));
									 two.setF_city(object.optString("f_city"));
									 two.setF_time(object.optString("f_time"));
									 two.setF_bad(object.optInt("f_bad"));
									 two.setF_good(object.optInt("f_good"));
									 two.setF_image(object.optString("f_image"));
									 two.setF_link(object.optString("f_link"));
									 JSONObject jb=object.optJSONObject("f_friend_say");
									 FriendBean fb=new FriendBean();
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
						// Runs after every parsed reply, even one with an empty list, and needs
						// myAdapter to have been created by setAdapter.
						myAdapter.notifyDataSetChanged();
						}
					 catch (JSONException e1) {
						e1.printStackTrace();
					}
						
				  }	
			}
		});
	}
	/**
	 * The shared feed list: assigned in onCreate, appended to by initData, and wrapped by each
	 * adapter that setAdapter creates.
	 */
	private List<BaseItem> mData =null;
}
