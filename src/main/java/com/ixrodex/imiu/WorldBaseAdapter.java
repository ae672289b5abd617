/*
 * Backs a list of posts held as Model objects, building one row per post with the author's name,
 * avatar, text, time, address, counters, an optional voice clip and a pager of up to nine images.
 * getView wires each row's taps to either a detail screen, a profile screen, voice playback or
 * agree(). agree, guanzhu and qxguanzhu each send a GET request to the server address in
 * R.string.url and read a JSON "message" field. On success they update the shared nearby list and,
 * in most cases, call notifyDataSetChanged so the rows are rebuilt from it. The holder, user1,
 * player and message fields are shared across all rows and callbacks, and each call overwrites
 * them.
 */
package com.ixrodex.imiu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.activity.WorldDetailActivity;
import com.ixrodex.imiu.adapter.ShuoImageGifAdapter;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.UserInfo;
import com.ixrodex.imiu.vo.UserInfo1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class WorldBaseAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list is stored as-is, not copied, so changes made by the network callbacks show
	 * up in the caller's list too.
	 */
	private List<Model> nearby;
	private String sex;
	private String message;
	private UserInfo1 user1;
	/**
	 * One player is kept for the whole adapter, so starting a clip on any row releases whatever
	 * clip was playing before.
	 */
	private MediaPlayer player;
	/**
	 * Reassigned on every getView call, so it always points at the row built most recently, not at
	 * any particular position.
	 */
	private ViewHolder holder;
	private LayoutInflater inflater;
	FinalHttp fh;
	String[] s;
	List<String> list;
	private ArrayList<View> mImagePageViewList = null; // 巡播数据
	private ViewPager mViewPager = null;
	private ArrayList<Parcelable> dataList = new ArrayList<Parcelable>();
	List<String> simage = new ArrayList<String>();
	int pos;
	String iu;
	Model item;
	String isgif;

	/**
	 * The inflater is fetched once here from the context's system service and reused by getView
	 * for every row.
	 */
	public WorldBaseAdapter(Context context, List<Model> listViewData) {
		this.context = context;
		this.nearby = listViewData;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// The row count tracks the backing list directly, so callers must call
		// notifyDataSetChanged after changing it.
		return nearby.size();
	}

	@Override
	public Object getItem(int position) {
		return nearby.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Any view inflated here is replaced a few lines below, because each call then inflates a
		// fresh row layout unconditionally.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.nearby_activity, null);
		}
		// A new holder is filled on every call and stored in the shared field, which agree() later
		// writes through.
		holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.a, null);
		holder.name = (TextView) convertView
				.findViewById(R.id.adapter_talk_nickName);
		holder.tvContent = (TextView) convertView
				.findViewById(R.id.adapter_talk_content);
		holder.tvContentf = (TextView) convertView
				.findViewById(R.id.adapter_talk_content_translation);
		holder.avatar = (ImageView) convertView
				.findViewById(R.id.adapter_talk_photo_iv);
		holder.time = (TextView) convertView
				.findViewById(R.id.adapter_talk_time);
		holder.image_slide_page = (ViewPager) convertView
				.findViewById(R.id.image_slide_page);
		holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
		holder.city = (TextView) convertView
				.findViewById(R.id.adapter_talk_address);
		holder.imagezan = (ImageView) convertView
				.findViewById(R.id.adapter_talk_praise_iv);
		holder.zhuanfa = (LinearLayout) convertView
				.findViewById(R.id.adapter_talk_forward);
		holder.adapter_talk_voice = (LinearLayout) convertView
				.findViewById(R.id.adapter_talk_voice);
		holder.pinglun = (LinearLayout) convertView
				.findViewById(R.id.adapter_talk_comment);
		holder.tv_pinglun = (TextView) convertView
				.findViewById(R.id.adapter_talk_comment_tv);
		holder.f_voicetime = (TextView) convertView
				.findViewById(R.id.adapter_talk_voicetime);
		holder.finishRl = (RelativeLayout) convertView
				.findViewById(R.id.finishRl);
		holder.tv_zf = (TextView) convertView
				.findViewById(R.id.adapter_talk_forward_tv);
		holder.tv_dz = (TextView) convertView
				.findViewById(R.id.adapter_talk_praise_tv);
		holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
		holder.image_yuyin = (ImageView) convertView
				.findViewById(R.id.image_yuyin);

		// Tapping the row background opens the detail screen with the whole model plus its agree,
		// comment and reprint data as separate extras.
		holder.finishRl.setOnClickListener(new View.OnClickListener() {// 条目点击事件
					@Override
					public void onClick(View v) {
						Model model = nearby.get(position);
						Intent it_wd = new Intent(context,
								WorldDetailActivity.class);
						it_wd.putExtra("model", model);// 存放内容
						it_wd.putExtra("zan", nearby.get(position).getAgreec());// 存放赞
						it_wd.putExtra("pinglun", nearby.get(position)
								.getComments());// 存放评论
						it_wd.putExtra("reprint", nearby.get(position)
								.getReprint());// 存放转发
						context.startActivity(it_wd);
					}
				});

		// The counters are set as strings, so the model's C, R and T counts must be non-null text
		// rather than numbers.
		holder.tv_pinglun.setText(nearby.get(position).getC_count());
		holder.tv_zf.setText(nearby.get(position).getR_count());
		holder.tv_dz.setText(nearby.get(position).getT_count());

		// Stored in a field because the image pager adapter built later in this call receives it
		// as its gif flag.
		isgif = nearby.get(position).getIsgif();
		holder.zhuanfa.setOnClickListener(new View.OnClickListener() {// 转发

					@Override
					public void onClick(View v) {

						item = nearby.get(position);
					}

				});
		// Works like the row tap, but also adds FLAG_ACTIVITY_NEW_TASK so the start also succeeds
		// when the context is not an Activity.
		holder.pinglun.setOnClickListener(new View.OnClickListener() {// 跳转到详情

					@Override
					public void onClick(View v) {
						Model model = nearby.get(position);
						Intent it_wd = new Intent(context,
								WorldDetailActivity.class);
						it_wd.putExtra("model", model);// 存放内容
						it_wd.putExtra("zan", nearby.get(position).getAgreec());// 存放赞
						it_wd.putExtra("pinglun", nearby.get(position)
								.getComments());// 存放评论
						it_wd.putExtra("reprint", nearby.get(position)
								.getReprint());// 存放转发
						it_wd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(it_wd);
					}
				});
		holder.city.setText(nearby.get(position).getAddress());

		// A turn value of "yes" means the current user has already agreed to this post; getTurn
		// must not return null here.
		if (nearby.get(position).getTurn().equals("yes")) {
			holder.imagezan.setImageResource(R.drawable.yizan);
		} else {
			holder.imagezan.setImageResource(R.drawable.zan);
		}

		holder.imagezan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The post id is read at tap time, so it comes from whatever model sits at this
				// position when the tap happens.
				Model comments = nearby.get(position);
				int id = comments.getId();
				ImageView imagezan = (ImageView) v;

				agree(position, id, imagezan);// 点赞功能实现

			}
		});

		// A null voice path hides the voice button, icon and duration; otherwise the duration is
		// shown with an "s" suffix.
		if (nearby.get(position).getYuyin() == null) {
			holder.adapter_talk_voice.setVisibility(View.GONE);
			holder.image_yuyin.setVisibility(View.GONE);
			holder.f_voicetime.setVisibility(View.GONE);

		} else {
			holder.adapter_talk_voice.setVisibility(View.VISIBLE);
			holder.image_yuyin.setVisibility(View.VISIBLE);
			holder.f_voicetime.setVisibility(View.VISIBLE);
			holder.f_voicetime.setText(nearby.get(position).getF_voicetime()
					+ "s");
		}

		// This repeats the check but also treats a single space as "no voice", and since it runs
		// second its visibility is the one that stays.
		if (nearby.get(position).getYuyin() == null
				|| nearby.get(position).getYuyin().equals(" ")) {
			holder.adapter_talk_voice.setVisibility(View.GONE);
			holder.image_yuyin.setVisibility(View.GONE);
			holder.f_voicetime.setVisibility(View.GONE);
		} else {
			holder.adapter_talk_voice.setVisibility(View.VISIBLE);
			holder.image_yuyin.setVisibility(View.VISIBLE);
			holder.f_voicetime.setVisibility(View.VISIBLE);
			holder.f_voicetime.setText(nearby.get(position).getF_voicetime()
					+ "s");
		}

		// Only ACTION_DOWN starts playback, and returning true consumes every touch event on the
		// icon, so it gets no click events.
		holder.image_yuyin.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					// The previous player is released before a new one is made, so at most one
					// clip loads or plays at a time.
					if (player != null) {
						player.release();
					}
					player = new MediaPlayer();
					try {
						// The stored voice value is a relative key, added to a fixed storage base
						// URL.
						player.setDataSource("http://imiu.oss-cn-beijing.aliyuncs.com/"
								+ nearby.get(position).getYuyin());

						// Playback starts in the prepared callback because prepareAsync returns
						// before the stream is ready to play.
						player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
							}
						});
						player.prepareAsync(); // 准备播放
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		});

		// Kept in a field, but the avatar tap reads the sex again from the model instead of using
		// it.
		sex = nearby.get(position).getSex();
		// The profile screen gets the display name, the account username and the sex of the post's
		// author.
		holder.avatar.setOnClickListener(new View.OnClickListener() {// 跳转到发布说说的好友信息
					@Override
					public void onClick(View v) {
						// 获取用户信息并跳转到个人详细信息的页面
						String username = nearby.get(position)
								.getF_username();
						Intent it = new Intent();
						it.setClass(context, Nearby_PersonalActivity.class);
						it.putExtra("username", nearby.get(position).getName());
						it.putExtra("User_username", username);
						it.putExtra("Sex", nearby.get(position).getSex());
						context.startActivity(it);
					}
				});

		// Repeats the earlier visibility rule for the voice icon alone, so it can only show the
		// icon, never hide it.
		if (nearby.get(position).getYuyin() != null
				&& !nearby.get(position).getYuyin().equals(" ")) {
			holder.image_yuyin.setVisibility(View.VISIBLE);
		}
		holder.name.setText(nearby.get(position).getName());
		holder.tvContent.setText(nearby.get(position).getContent());

		holder.tvContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Model model = nearby.get(position);
				Intent it_wd = new Intent(context, WorldDetailActivity.class);
				it_wd.putExtra("model", model);// 存放内容
				it_wd.putExtra("zan", nearby.get(position).getAgreec());// 存放赞
				it_wd.putExtra("pinglun", nearby.get(position).getComments());// 存放评论
				it_wd.putExtra("reprint", nearby.get(position).getReprint());// 存放转发
				context.startActivity(it_wd);
			}
		});

		UserInfo user = new UserInfo();
		// The logged-in user is reloaded from local storage for every row, which also makes user1
		// available to WriteTalk.
		user1 = ShareDataLocal.getInstance(context).getUserInfo();
		holder.time.setText(nearby.get(position).getDate());
		// An image value of a single space means no avatar; any other value is treated as a
		// storage key and loaded asynchronously with a placeholder.
		if (!nearby.get(position).getImage().equals(" ")) {
			FinalBitmap fb = FinalBitmap.create(context);
			fb.configLoadingImage(R.drawable.image_bord_bg); // 加载动画
			fb.display(
					holder.avatar,
					"http://imiu.oss-cn-beijing.aliyuncs.com/"
							+ nearby.get(position).getImage());// 拼接图片url

		} else {
			// 加载默认的头像
			holder.avatar.setBackgroundResource(R.drawable.nanb);
		}

		// The post's images arrive as one comma-separated string of storage keys, for example
		// "a.jpg,b.jpg" for two images.
		String str = nearby.get(position).getShuoimage();

		// A blank or single-space string hides the image area entirely; getShuoimage must not
		// return null.
		if (str.equals(" ") || str.equals("")) {
			holder.layout.setVisibility(View.GONE);
		} else {

			// split drops trailing empty strings, so an input such as ",," gives length 0 and
			// falls into the hidden case below.
			s = str.split(",");

			// Each row gets a new list, and the pager adapter receives that list together with the
			// whole post list and this row's position.
			list = new ArrayList<String>();
			if (s.length == 0) {
				holder.layout.setVisibility(View.GONE);
			} else if (s.length == 1) {
				String url = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[0];
				Log.e("", "s.length == 1=？" + url);
				Log.e("", "s[0]" + s[0]);
				Log.e("", "nearby.get(position).getF_username()" + nearby.get(position).getF_username());
				list.add(url);
				holder.image_slide_page.setAdapter(new ShuoImageGifAdapter(
						context, list, nearby, position, isgif));
			} else if (s.length == 2) {

				String url = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[0];
				String url1 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[1];

				list.add(url);
				list.add(url1);
				Log.e("", "url1url1url1" + url1);

				holder.image_slide_page.setAdapter(new ShuoImageGifAdapter(
						context, list, nearby, position, isgif));
			} else if (s.length == 3) {

				String url = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[0];
				String url1 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[1];
				String url2 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[2];

				list.add(url);
				list.add(url1);
				list.add(url2);

				holder.image_slide_page.setAdapter(new ShuoImageGifAdapter(
						context, list, nearby, position, isgif));
			} else if (s.length == 4) {

				String url = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[0];
				String url1 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[1];
				String url2 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[2];
				String url3 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[3];

				list.add(url);
				list.add(url1);
				list.add(url2);
				list.add(url3);
				holder.image_slide_page.setAdapter(new ShuoImageGifAdapter(
						context, list, nearby, position, isgif));
			} else if (s.length == 5) {

				String url = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[0];
				String url1 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[1];
				String url2 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[2];
				String url3 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[3];
				String url4 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[4];

				list.add(url);
				list.add(url1);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				holder.image_slide_page.setAdapter(new ShuoImageGifAdapter(
						context, list, nearby, position, isgif));
			} else if (s.length == 6) {

				String url = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[0];
				String url1 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[1];
				String url2 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[2];
				String url3 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[3];
				String url4 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[4];
				String url5 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[5];

				list.add(url);
				list.add(url1);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				list.add(url5);
				holder.image_slide_page.setAdapter(new ShuoImageGifAdapter(
						context, list, nearby, position, isgif));
			} else if (s.length == 7) {

				String url = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[0];
				String url1 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[1];
				String url2 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[2];
				String url3 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[3];
				String url4 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[4];
				String url5 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[5];
				String url6 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[6];

				list.add(url);
				list.add(url1);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				list.add(url5);
				list.add(url6);
				holder.image_slide_page.setAdapter(new ShuoImageGifAdapter(
						context, list, nearby, position, isgif));
			} else if (s.length == 8) {

				String url = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[0];
				String url1 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[1];
				String url2 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[2];
				String url3 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[3];
				String url4 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[4];
				String url5 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[5];
				String url6 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[6];
				String url7 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[7];

				list.add(url);
				list.add(url1);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				list.add(url5);
				list.add(url6);
				list.add(url7);
				holder.image_slide_page.setAdapter(new ShuoImageGifAdapter(
						context, list, nearby, position, isgif));
			} else if (s.length == 9) {

				String url = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[0];
				String url1 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[1];
				String url2 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[2];
				String url3 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[3];
				String url4 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[4];
				String url5 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[5];
				String url6 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[6];
				String url7 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[7];
				String url8 = "http://imiu.oss-cn-beijing.aliyuncs.com/" + s[8];

				list.add(url);
				list.add(url1);
				list.add(url2);
				list.add(url3);
				list.add(url4);
				list.add(url5);
				list.add(url6);
				list.add(url7);
				list.add(url8);
				holder.image_slide_page.setAdapter(new ShuoImageGifAdapter(
						context, list, nearby, position, isgif));
			}
		}

		return convertView;
	}

	/**
	 * Sends a follow request for the given username on behalf of the stored user and shows a
	 * progress dialog until the reply arrives.
	 */
	public void guanzhu(String username, final int position) {
		// 加为好友
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(context).getUserInfo();
		// 提示消息
		final String str_values = "正在关注...";
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage(str_values);
		pd.show();

		String url = context.getResources().getString(R.string.url)
				+ "Attent_Insert_Servlet?username=" + user1.username
				+ "&friendusername=" + username;
		// Spaces are turned into %20 so usernames containing spaces still form a usable query
		// string; other characters are sent unchanged.
		url = url.replaceAll(" ", "%20");
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {

				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					// "no" shows a failure toast, while "yes" marks the post's author as followed
					// without refreshing the list, and any other message leaves the dialog open.
					if (message.equals("no")) {
						Toast.makeText(context, "关注失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						nearby.get(position).setAttent("yes");
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "关注失败", Toast.LENGTH_LONG).show();
					pd.dismiss();
				}
			}
		});

	}

	/**
	 * Mirrors guanzhu against the delete endpoint and reuses the same progress text.
	 */
	public void qxguanzhu(String username, final int position) {
		// 取消关注
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(context).getUserInfo();
		// 提示消息
		final String str_values = "正在关注...";
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage(str_values);
		pd.show();

		String url = context.getResources().getString(R.string.url)
				+ "Attent_Delete_Servlet?username=" + user1.username
				+ "&friendusername=" + username;
		url = url.replaceAll(" ", "%20");
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {

				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(context, "取消关注失败", Toast.LENGTH_LONG)
								.show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						// On success the attent flag is cleared and the list refreshed, so rows
						// that read attent are rebuilt with the new state.
						nearby.get(position).setAttent("no");
						notifyDataSetChanged();
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "取消关注失败", Toast.LENGTH_LONG)
							.show();
					pd.dismiss();
				}
			}
		});

	}

	/**
	 * Toggles the current user's agree on post id; the server answers "yes" when an agree was
	 * added and "nono" when an existing one was removed.
	 */
	public void agree(final int position, int id, final ImageView imagezan) {
		// 点赞
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(context).getUserInfo();
		final String str_values = "正在提交请稍等...";
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage(str_values);
		pd.show();

		// Unlike the follow requests, this URL is not space-encoded, because it only holds a
		// numeric id and the stored username.
		String str_http = context.getResources().getString(R.string.url)
				+ "F_Turn_Insert_Servlet?t_fid=" + id + "&t_username="
				+ user1.username;
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {

				try {
					JSONObject obj = new JSONObject(t);

					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(context, "点赞失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						Toast.makeText(context, "点赞成功", Toast.LENGTH_LONG).show();
						nearby.get(position).setTurn("yes");
						// The icon and count are written through the shared holder field, which
						// points at the row built last; the following notifyDataSetChanged makes
						// each visible row re-read turn and count from the model.
						holder.imagezan.setImageResource(R.drawable.yizan);

						String strAgreeCount = nearby.get(position)
								.getT_count();
						// t_count must hold a decimal integer string; for example "5" becomes 6
						// here, and the model stores it back as "6".
						int i = Integer.parseInt(strAgreeCount) + 1;
						nearby.get(position).setT_count(
								new StringBuilder(String.valueOf(i)).toString());
						holder.tv_dz.setText(i + "");
						notifyDataSetChanged();
						pd.dismiss();
					} else if (message.equals("nono")) {
						Toast.makeText(context, "取消成功", Toast.LENGTH_LONG).show();
						nearby.get(position).setTurn("no");
						holder.imagezan.setImageResource(R.drawable.zan);

						String strAgreeCount = nearby.get(position)
								.getT_count();
						// The removal case does the same in reverse, so a count of "5" becomes 4
						// and turn is set back to "no".
						int i = Integer.parseInt(strAgreeCount) - 1;
						nearby.get(position).setT_count(
								new StringBuilder(String.valueOf(i)).toString());
						holder.tv_dz.setText(i + "");
						notifyDataSetChanged();
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "点赞失败", Toast.LENGTH_LONG).show();
					pd.dismiss();
				}
			}
		});

	}

	/**
	 * Posts a forward of content with the given type as a new entry for the stored user, with no
	 * image, no voice, a fixed voice time of 10 and a fixed city.
	 */
	public void WriteTalk(String content, String type) { // 转发

		String url;
		String strimage;
		String position;
		String strurl;

		// Blank fields are sent as a single space, which the replaceAll below turns into %20,
		// matching the single-space "empty" convention used in getView.
		strurl = " ";
		strimage = " ";
		position = " ";
		// user1 is only set in getView, guanzhu, qxguanzhu and agree, so one of them must have run
		// before this method is called.
		url = context.getResources().getString(R.string.url)
				+ "FriendRing_Insert_Servlet?username=" + user1.username
				+ "&say=" + content + "&image=" + strimage + "&voice="
				+ strurl + "&voicetime=" + 10 + "&city=" + "北京" + "&position="
				+ position + "&type=" + type;

		url = url.replaceAll(" ", "%20");
		// A local FinalHttp is used here, leaving the fh field as the last one set by the other
		// request methods.
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {

				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					// Only "no" and "yes" produce a toast; no progress dialog is shown, and a JSON
					// parse failure is only logged.
					if (message.equals("no")) {
						Toast.makeText(context, "转发失败", Toast.LENGTH_LONG).show();
						Log.e("", "转发失败！！");
					} else if (message.equals("yes")) {
						Log.e("", "转发成功！！");
						Toast.makeText(context, "转发成功！！", Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Caches the row's child views so the click callbacks and agree() can reach them; only some of
	 * its fields are assigned in getView.
	 */
	class ViewHolder {

		public TextView name;

		public TextView tvContent;

		public ImageView img_sex;
		public TextView test_guanzhu;
		public ImageView avatar;

		public TextView image;

		public RelativeLayout rl;
		/**
		 * Package-private, unlike its siblings, but still reachable from agree() because the
		 * holder is an inner class of this adapter.
		 */
		ImageView imagezan;
		public ImageView jiaweihaoyou;
		public LinearLayout layout;
		public TextView city;
		public LinearLayout zhuanfa;
		public TextView time;
		public ViewPager image_slide_page;
		public LinearLayout zan;
		public LinearLayout adapter_talk_voice;
		public LinearLayout linearLayout1;
		public LinearLayout pinglun;
		public TextView tv_pinglun;
		public TextView tv_zf; // 转发
		public TextView tv_dz; // 点赞
		public RelativeLayout finishRl;
		public TextView f_voicetime;
		public TextView tvContentf;
		public ImageView image_yuyin;

	}

}
