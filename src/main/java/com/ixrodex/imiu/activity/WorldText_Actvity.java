/*
 * Shows one world-ring post with its comments. onCreate reports the view through click() and
 * requests the details through world(0). It then builds the header and list and binds the adapter
 * to listViewDataRefresh. The world callback fills the header widgets from "ay_friend", appends
 * each "list_comment" entry to listViewDataRefresh and notifies the adapter. Scrolling to load
 * more calls world again with an offset that grows by 20 per page. Good sends a flower or scorn
 * vote for the post id that world stored, and onClick reads the id, str, link, username and
 * f_username fields that world fills.
 */
package com.ixrodex.imiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.TranslateUtils;
import com.ixrodex.imiu.adapter.WorldText_BaseAdapter;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.vo.WorldText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.Tools;

public class WorldText_Actvity extends BaseActivity implements View.OnClickListener{
	WorldText_BaseAdapter adapter;
	private UserInfo1 user1;
	FinalHttp fh;
	String id;
	/**
	 * message is overwritten by every callback (world, Good, click), so it holds only the status
	 * of the latest reply.
	 */
	private String message, username, f_username;
	WorldText model;
	/**
	 * Backing list handed to the adapter; world only appends to it, so each page's comments follow
	 * the earlier ones.
	 */
	ArrayList<WorldText> listViewDataRefresh;
	ArrayList<WorldText> listData = new ArrayList<WorldText>();
	LinearLayout layout;
	private ImageView image1, image2, image3, image4, image5, image6,
			iv_xianhua, iv_shi, iv_pl, imageguoqi, imagelianjie;

	private XListView listView;
	private TextView tv_xianhua, tv_shi, tv_country, tv_heat, tv_ranking,
			tv_contentf;
	private View view;
	CircularImage avatar;
	private TextView time, name, city;
	private TextView tv_content;
	String link;
	/**
	 * Raw comma-separated f_image value from the last world reply; every thumbnail tap passes it
	 * whole.
	 */
	String str;
	/**
	 * The image names split from str; its length picks how many thumbnails are loaded.
	 */
	String[] s;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.worldtext_activity);
		listViewDataRefresh = new ArrayList<WorldText>();
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		// c_id must be set before click() and world(0), because both build their request URLs from
		// it.
		c_id = getIntent().getStringExtra("id");
		click();
		// The reply callback uses listView, adapter and the header widgets, which are assigned by
		// the lines below.
		world(0);
		initView();
		adapter = new WorldText_BaseAdapter(this, listViewDataRefresh);
		listView.setAdapter(adapter);

	}

	public void initView(){
		// The header is inflated without a parent because it is attached to the list as a header
		// view further down, not added as a normal child.
		view = LayoutInflater.from(this).inflate(R.layout.worldtext_top, null);
		avatar = (CircularImage) view.findViewById(R.id.avatar);
		imageguoqi = (ImageView) view.findViewById(R.id.imageguoqi);
		image1 = (ImageView) view.findViewById(R.id.image1);
		image2 = (ImageView) view.findViewById(R.id.image2);
		image3 = (ImageView) view.findViewById(R.id.image3);
		image4 = (ImageView) view.findViewById(R.id.image4);
		image5 = (ImageView) view.findViewById(R.id.image5);
		image6 = (ImageView) view.findViewById(R.id.image6);
		iv_xianhua = (ImageView) view.findViewById(R.id.iv_xianhua);
		iv_shi = (ImageView) view.findViewById(R.id.iv_shi);
		tv_contentf = (TextView) view.findViewById(R.id.tv_contentf);

		avatar.setOnClickListener(this);
		iv_xianhua.setOnClickListener(this);
		iv_shi.setOnClickListener(this);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
		image5.setOnClickListener(this);
		image6.setOnClickListener(this);
		imagelianjie = (ImageView) view.findViewById(R.id.imagelianjie);
		imagelianjie.setOnClickListener(this);
		iv_pl = (ImageView) view.findViewById(R.id.iv_pl);
		iv_pl.setOnClickListener(this);

		city = (TextView) view.findViewById(R.id.city);
		time = (TextView) view.findViewById(R.id.time);
		name = (TextView) view.findViewById(R.id.name);
		tv_xianhua = (TextView) view.findViewById(R.id.tv_xianhua);
		tv_shi = (TextView) view.findViewById(R.id.tv_shi);
		tv_content = (TextView) view.findViewById(R.id.tv_content);

		tv_country = (TextView) view.findViewById(R.id.tv_country);
		tv_heat = (TextView) view.findViewById(R.id.tv_heat);
		tv_ranking = (TextView) view.findViewById(R.id.tv_ranking);
		layout = (LinearLayout) view.findViewById(R.id.layout);

		listView = (XListView) findViewById(R.id.worldtext_xlistView);
		listView.setXListViewListener(xListViewListener);
		// Pull-to-refresh is off and pull-to-load is on, so more comments are fetched only through
		// onLoadMore.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setDivider(null);
		// The header is added here, before onCreate calls setAdapter.
		listView.addHeaderView(view);

	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.image2:
			it.setClass(this, ImageSelectActivity.class);
			it.putExtra("image", str);
			startActivity(it);
			break;
		case R.id.image1:
			it.setClass(this, ImageSelectActivity.class);
			it.putExtra("image", str);
			startActivity(it);

			break;
		case R.id.image5:
			it.setClass(this, ImageSelectActivity.class);
			it.putExtra("image", str);
			startActivity(it);

			break;
		case R.id.image3:
			it.setClass(this, ImageSelectActivity.class);
			it.putExtra("image", str);
			startActivity(it);
			break;
		case R.id.image4:
			it.setClass(this, ImageSelectActivity.class);
			it.putExtra("image", str);
			startActivity(it);
			break;
		case R.id.avatar:
			it.setClass(this, Nearby_PersonalActivity.class);
			it.putExtra("username", username);
			it.putExtra("User_username", f_username);
			startActivity(it);
			break;
		case R.id.iv_xianhua:
			Good("g");
			break;
		case R.id.iv_shi:
			Good("b");
			break;
		case R.id.image6:
			it.setClass(this, ImageSelectActivity.class);
			it.putExtra("image", str);
			startActivity(it);
			break;
		case R.id.iv_pl:
			it.setClass(this, WorldComment_Activity.class);
			// id is the post id read from the last world reply, not c_id from the intent, so it
			// stays null until that reply arrives.
			it.putExtra("id", id);
			it.putExtra("name", "");
			startActivity(it);
			// finish removes this screen from the back stack, so leaving the comment screen does
			// not return here.
			finish();
			break;
		case R.id.imagelianjie:
			it.setClass(this, Link_Activity.class);
			it.putExtra("username", username);
			it.putExtra("url", link);
			startActivity(it);
			break;
		}
	}
	/**
	 * 返回
	 * @param v
	 */
	public void back(View v){
		WorldText_Actvity.this.finish();
	}


	/**
	 * 获取详情
	 *
	 * @param p
	 */

	public void world(int p) {
		// p is sent as count and works as the comment offset: onCreate passes 0, and loadData
		// passes 20, then 40. user1 must be non-null because its username goes into the URL.
		String str_http = getResources().getString(R.string.url)
				+ "WorldRing_One_Servlet?id=" + c_id + "&username="+user1.username+"&count=" + p;
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				JSONObject obj;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");
					// Any status other than "yes" skips all widget updates, but the adapter is
					// still notified below.
					if (message.equals("yes")) {

						listView.setVisibility(View.VISIBLE);
						String ay_friend = obj.getString("ay_friend");
						JSONObject ayobj = new JSONObject(ay_friend);
						id = ayobj.getString("id");
						name.setText(ayobj.getString("f_name"));// 名字
						city.setText(ayobj.getString("f_city"));// 城市
						time.setText(ayobj.getString("f_time"));// 时间
						tv_content.setText(ayobj.getString("f_say"));// 内容
						String image = ayobj.getString("f_nameimage");
						String f_isgood = ayobj.getString("f_isgood");
						f_username = ayobj.getString("f_username");
						// username holds the display name f_name, while f_username holds the
						// account name; the avatar tap sends both.
						username = ayobj.getString("f_name");
						// The avatar URL is the image host's base address followed by the stored
						// file name.
						String url = "http://imiu.oss-cn-beijing.aliyuncs.com/"
								+ image;
						Glide.with(WorldText_Actvity.this)
								.load(url)
								.centerCrop()
								.placeholder(R.drawable.default_man_headimage)
								.crossFade().into(avatar);
						tv_shi.setText(ayobj.getString("f_bad"));// 轻视数
						tv_xianhua.setText(ayobj.getString("f_good"));// 鲜花数
						// f_isgood "yes" marks that this user has already voted, so both icons are
						// shown in color; otherwise both are grey.
						if (f_isgood.equals("yes")) {
							iv_xianhua
									.setImageResource(R.drawable.adapter_world_focus_rose);
							iv_shi.setImageResource(R.drawable.adapter_world_focus_shit);
						} else {
							iv_xianhua
									.setImageResource(R.drawable.adapter_world_focus_rose_grey);
							iv_shi.setImageResource(R.drawable.adapter_world_focus_shit_grey);
						}

						tv_country.setText(ayobj.getString("f_country"));
						tv_heat.setText("/ " + ayobj.getString("f_count"));// 热度
						tv_ranking.setText(ayobj.getString("ranking") + " 排名");// 排名

						String guoqi = ayobj.getString("country");// 国旗
						// Writes a translation of f_say into the user's chosen language into
						// tv_contentf, with the source language set to "auto".
						TranslateUtils.translateByHttpMasterPost1(
								tv_contentf, "auto",
								user1.user_languagef,
								ayobj.getString("f_say"));

						// A blank country shows the default flag; otherwise the value is looked up
						// as a drawable name in this package.
						if (guoqi.equals("") || guoqi.equals(" ")
								|| guoqi == null) {
							imageguoqi.setBackgroundResource(R.drawable.guoqiimiu);
						} else {
							int i = getResources().getIdentifier(guoqi,
									"drawable", getPackageName());
							imageguoqi.setBackgroundResource(i);
						}

						link = ayobj.getString("f_link");// 跳转链接
						// The link icon is hidden when the value is empty, a single space or the
						// literal text "null".
						if (link.equals(" ") || link.equals("")
								|| link.equals("null")) {

							imagelianjie.setVisibility(View.GONE);
						}
						str = ayobj.getString("f_image");// 图
						if (str.equals(" ") || str.equals("")
								|| str.equals("null")) {
							layout.setVisibility(View.GONE);
						} else {
							 // Example: "a.jpg,b.jpg,c.jpg" splits into 3 names, so image1 to
							 // image3 load and image4 to image6 become INVISIBLE, keeping their
							 // space in the row. Only counts 1 to 6 have a branch.
							 s = str.split(",");
							FinalBitmap fb = FinalBitmap
									.create(WorldText_Actvity.this);
							// Placeholder shown in each thumbnail while its image loads.
							fb.configLoadingImage(R.drawable.nanb);
							if (s.length == 1) {
								fb.display(image1,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[0]);// 一共六种情况
								image2.setVisibility(View.INVISIBLE);
								image3.setVisibility(View.INVISIBLE);
								image4.setVisibility(View.INVISIBLE);
								image5.setVisibility(View.INVISIBLE);
								image6.setVisibility(View.INVISIBLE);
							}
							if (s.length == 2) {
								fb.display(image1,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[0]);
								fb.display(image2,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[1]);
								image3.setVisibility(View.INVISIBLE);
								image4.setVisibility(View.INVISIBLE);
								image5.setVisibility(View.INVISIBLE);
								image6.setVisibility(View.INVISIBLE);
							}
							if (s.length == 3) {
								fb.display(image1,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[0]);
								fb.display(image2,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[1]);
								fb.display(image3,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[2]);
								image4.setVisibility(View.INVISIBLE);
								image5.setVisibility(View.INVISIBLE);
								image6.setVisibility(View.INVISIBLE);
							}
							if (s.length == 4) {
								fb.display(image1,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[0]);
								fb.display(image2,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[1]);
								fb.display(image3,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[2]);
								fb.display(image4,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[3]);
								image5.setVisibility(View.INVISIBLE);
								image6.setVisibility(View.INVISIBLE);
							}
							if (s.length == 5) {
								fb.display(image1,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[0]);
								fb.display(image2,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[1]);
								fb.display(image3,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[2]);
								fb.display(image4,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[3]);
								fb.display(image5,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[4]);
								image6.setVisibility(View.INVISIBLE);
							}
							if (s.length == 6) {
								fb.display(image1,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[0]);
								fb.display(image2,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[1]);
								fb.display(image3,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[2]);
								fb.display(image4,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[3]);
								fb.display(image5,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[4]);
								fb.display(image6,
										"http://imiu.oss-cn-beijing.aliyuncs.com/"
												+ s[5]);
							}
						}
						// Each comment object is copied field by field into a WorldText. A missing
						// key or a non-numeric c_good or c_bad throws JSONException, which skips
						// the rest of the loop and the notify call.
						JSONArray marks = obj.getJSONArray("list_comment");
						for (int i = 0; i < marks.length(); i++) {
							JSONObject o = (JSONObject) marks.get(i);
							model = new WorldText();
							model.setId(o.getString("id"));// id
							model.setC_fid(o.getString("c_fid"));// fid
							model.setC_username(o.getString("c_username"));
							model.setC_name(o.getString("c_name"));
							model.setC_text(o.getString("c_text"));
							model.setC_image(o.getString("c_image"));
							model.setC_time(o.getString("c_time"));
							model.setC_country(o.getString("c_country"));
							model.setC_good(o.getInt("c_good"));
							model.setC_bad(o.getInt("c_bad"));
							model.setCity(o.getString("city"));
							model.setSex(o.getString("sex"));
							model.setLanguage(o.getString("language"));
							model.setC_link(o.getString("c_link"));
							model.setC_img(o.getString("c_img"));
							model.setC_isgood(o.getString("c_isgood"));// 是否点过赞
							listViewDataRefresh.add(model);

						}

					}
					// Runs on every parsed reply, so the list redraws after the new rows are
					// appended.
					adapter.notifyDataSetChanged();

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

		});
	}

	String c_id;

	/**
	 * 点赞
	 */
	public void Good(final String is) {

		// g_type is fixed to "f" and g_is is "g" for a flower or "b" for scorn. Every space in the
		// finished URL is replaced with %20.
		String url1 = (getResources().getString(R.string.url)
				+ "Good_Insert_Servlet?g_fid=" + id + "&g_username=" + user1.username
				+ "&g_type=" + "f" + "&g_is=" + is).replaceAll(" ", "%20");
		fh.get(url1, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {

				JSONObject obj;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");

					// The server answers "no" for failure, "yes" for a recorded vote, or "nono"
					// when this user has already voted.
					if (message.equals("no")) {
						Toast.makeText(WorldText_Actvity.this, "失败", Toast.LENGTH_LONG).show();
					} else if (message.equals("yes")) {
						Toast.makeText(WorldText_Actvity.this, "成功", Toast.LENGTH_LONG).show();
						// Either vote colors both icons, the same as world does for f_isgood
						// "yes". The matching count is read back from its TextView and raised by
						// one, e.g. "12" becomes "13"; text that is not a number throws
						// NumberFormatException, which this JSONException handler does not catch.
						if (is.equals("g")) {
							iv_shi.setImageResource(R.drawable.adapter_world_focus_shit);
							iv_xianhua
									.setImageResource(R.drawable.adapter_world_focus_rose);
							String xianhua = tv_xianhua.getText().toString();
							int i = Integer.parseInt(xianhua);
							i = i + 1;
							tv_xianhua.setText(i + "");

						} else if (is.equals("b")) {
							iv_shi.setImageResource(R.drawable.adapter_world_focus_shit);
							iv_xianhua
									.setImageResource(R.drawable.adapter_world_focus_rose);
							String shi = tv_shi.getText().toString();
							int i = Integer.parseInt(shi);
							i = i + 1;
							tv_shi.setText(i + "");
						}
					} else if (message.equals("nono")) {
						Toast.makeText(WorldText_Actvity.this, "以点过了，不能重复点击",
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

		});
	}
	/**
	 * 上报点击
	 */
	public void click() {
		// Reports a view of the post; the reply's status is parsed, but neither "yes" nor "no"
		// triggers any action.
		String str_http = getResources().getString(R.string.url)
				+ "WorldRing_Click_Servlet?id=" + c_id;
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				JSONObject obj;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
					} else if (message.equals("yes")) {

					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

		});
	}

	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			onLoad();
			listView.setPullLoadEnable(true);
		}

		@Override
		public void onLoadMore() {
			// A result of 0 from Tools.isWifi is treated as having no network, and nothing is
			// requested.
			int i = Tools.isWifi(WorldText_Actvity.this);
			if (i == 0) {
				Toast.makeText(WorldText_Actvity.this, "请检查当前网络状态..", Toast.LENGTH_LONG).show();
				listView.stopLoadMore();
			} else {
				loadData();
				// The loading indicator stops right away, before the asynchronous reply to
				// loadData arrives.
				listView.stopLoadMore();
			}

		}
	};

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The pattern puts four spaces between date and time, e.g. "2000-01-02    13:04:05".
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}

	/**
	 * Page counter for load-more; it only increases and is never reset while this screen lives.
	 */
	int pp = 0;

	public void loadData() {
		pp++;
		// Example: the first load-more sets pp to 1 and requests offset 20, the second sets it to
		// 2 and requests 40.
		int cou = pp * 20;
		world(cou);
	}

	private Toast toast = null;

	/**
	 * Reuses one Toast, so a new message replaces the text on screen instead of queueing a second
	 * toast.
	 */
	private void showTextToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

}
