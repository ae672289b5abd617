/*
 * Binds a list of Model posts to list rows built from the world_item layout, filling each row with
 * author, text, a translation, counters, images, flags and a voice clip, and wiring taps to the
 * detail, profile, image-viewer and forward screens. Row views are cached in a ViewHolder kept as
 * the row's tag, and each click handler captures its row position to read the Model from the
 * shared list. Like, follow, unfollow and forward requests are FinalHttp GET calls to servlets
 * under the url string resource. Success replies change the Model in place, and some handlers then
 * call notifyDataSetChanged to redraw. The current user is loaded only when a fresh row is
 * inflated, so getView must have run once before any request method uses user1.
 */
package com.ixrodex.imiu.adapter;

import android.net.Uri;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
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

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.TranslateUtils;
import com.ixrodex.imiu.activity.AImageSelectActivity;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.activity.SelectPicPopupWindow2;
import com.ixrodex.imiu.activity.WorldDetailActivity;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.UserInfo1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several fields below (holder, item, s, player, isgif, sex) are shared by all rows and are
 * overwritten on each bind or tap, so each holds the value from the most recent row that set it.
 */
public class WorldBaseAdapter extends BaseAdapter {
	/**
	 * Replaced by a new FinalHttp on every guanzhu, qxguanzhu and agree call.
	 */
	FinalHttp fh;
	private ArrayList<View> mImagePageViewList = null;// 图片要放入的载体数组
	private ViewPager mViewPager = null;// 轮播图
	private ArrayList<Parcelable> dataList = new ArrayList<Parcelable>(); // 用来显示的对象
	private Context context;
	/**
	 * The constructor stores the caller's list reference, so the adapter reads and writes the same
	 * Model objects the caller holds.
	 */
	private List<Model> nearby;
	private LayoutInflater inflater;
	String isgif;
	String iu;
	List<String> list;
	/**
	 * Set by the forward tap and read later by itemsOnClick, so the popup's buttons act on the
	 * post whose forward area was tapped last.
	 */
	Model item;
	private String message,sex;
	SelectPicPopupWindow2 menuWindow;

	public WorldBaseAdapter(Context context, List<Model> listViewData) {
		this.context = context;
		nearby = listViewData;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// One row per Model; the row id is simply its position.
		return nearby.size();
	}
	@Override
	public Object getItem(int position) {
		return nearby.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Points at the holder of the row bound most recently; agree's callback writes through it,
	 * then notifyDataSetChanged rebinds every visible row from the Model values.
	 */
	private ViewHolder holder;
	int pos;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates and looks up child views only for a new row; recycled rows reuse the holder
		// stored in their tag, so every bound value below must be set on each call to clear the
		// previous post's data.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.world_item, null);
			holder = new ViewHolder();
			// The current user is read here, only on inflation, and later supplies the username
			// for requests and the target language for translation.
			user1 = ShareDataLocal.getInstance(context).getUserInfo();
			holder.name = (TextView) convertView.findViewById(R.id.adapter_talk_nickName);
			holder.tvContent = (TextView) convertView.findViewById(R.id.adapter_talk_content);
			holder.tvContentf = (TextView) convertView.findViewById(R.id.adapter_talk_content_translation);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.time = (TextView) convertView.findViewById(R.id.adapter_talk_time);
			holder.image_slide_page = (ImageView) convertView.findViewById(R.id.image_slide_page);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.city = (TextView) convertView.findViewById(R.id.adapter_talk_address);			
			holder.imagezan = (ImageView) convertView.findViewById(R.id.adapter_talk_praise_iv);
			holder.zhuanfa = (LinearLayout) convertView.findViewById(R.id.adapter_talk_forward);			
			// adapter_talk_voice and image_yuyin are both found by R.id.image_yuyin, so they refer
			// to the same view.
			holder.adapter_talk_voice=(ImageView) convertView.findViewById(R.id.image_yuyin);
			holder.pinglun=(LinearLayout) convertView.findViewById(R.id.adapter_talk_comment);			
			holder.tv_pinglun=(TextView) convertView.findViewById(R.id.adapter_talk_comment_tv);
			holder.finishRl=(RelativeLayout) convertView.findViewById(R.id.finishRl);
			holder.tv_zf=(TextView) convertView.findViewById(R.id.adapter_talk_forward_tv);
			holder.tv_dz=(TextView) convertView.findViewById(R.id.adapter_talk_praise_tv);
			holder.image_yuyin=(ImageView) convertView.findViewById(R.id.image_yuyin);
			holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
			holder.imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);
			holder.imageV = (ImageView) convertView.findViewById(R.id.imageV);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Tapping the row background opens WorldDetailActivity with the Model plus its like,
		// comment and repost data as separate extras.
		holder.finishRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Model item = nearby.get(position);
				Intent intent = new Intent(context,
						WorldDetailActivity.class);
				intent.putExtra("model", item);
				intent.putExtra("zan", nearby.get(position).getAgreec());
				intent.putExtra("pinglun",nearby.get(position).getComments());
				intent.putExtra("reprint", nearby.get(position).getReprint());
				context.startActivity(intent);
			}
		});
				
		holder.tv_pinglun.setText(nearby.get(position).getC_count());
		holder.tv_zf.setText(nearby.get(position).getR_count());
		holder.tv_dz.setText(nearby.get(position).getT_count());
		isgif = nearby.get(position).getIsgif();
		// Stores the tapped post in item, then shows the forward popup at the bottom centre; the
		// popup's buttons are handled by itemsOnClick.
		holder.zhuanfa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				item = nearby.get(position);
				menuWindow = new SelectPicPopupWindow2(context,itemsOnClick);
				menuWindow.showAtLocation(arg0, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// Same extras as the row tap, but this launch adds FLAG_ACTIVITY_NEW_TASK.
		holder.pinglun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Model item = nearby.get(position);
				Intent intent = new Intent(context,
						WorldDetailActivity.class);
				intent.putExtra("model", item);
				intent.putExtra("zan", nearby.get(position).getAgreec());
				intent.putExtra("pinglun",nearby.get(position).getComments());
				intent.putExtra("reprint", nearby.get(position).getReprint());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);      
				context.startActivity(intent);
			}
		});
		
		// 地址
		holder.city.setText(nearby.get(position).getAddress());
		// Only the exact string "yes" shows the liked icon; any other value shows the plain one.
		if (nearby.get(position).getTurn().equals("yes")){
			holder.imagezan.setImageResource(R.drawable.yizan);
		}else {
			holder.imagezan.setImageResource(R.drawable.zan);	
		}
		// Passes the post id and the tapped icon to agree, which sends the request and updates the
		// count.
		holder.imagezan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Model t=nearby.get(position);
				int i = t.getId();
				ImageView imagezan = (ImageView) v;	
				agree(position, i, imagezan);
			}
		});
		Log.e("", "语音啊语音：：："+nearby.get(position).getYuyin());
		//如果语音路径为null，就不会显示出语音的View
		if(nearby.get(position).getYuyin()==null){
			holder.adapter_talk_voice.setVisibility(View.GONE);
			holder.image_yuyin.setVisibility(View.GONE);
		}else{
			Log.e("", " 2222222222222222222222222222222");
			holder.adapter_talk_voice.setVisibility(View.VISIBLE);
			holder.image_yuyin.setVisibility(View.VISIBLE);
		}
		
		// A single space " " from the server means "no voice". This check runs after the null
		// check and overrides its result, so null is also treated as "no voice".
		if (nearby.get(position).getYuyin() == null || nearby.get(position).getYuyin().equals(" ")) {
				holder.adapter_talk_voice.setVisibility(View.GONE);	
				holder.image_yuyin.setVisibility(View.GONE);		    
		} else {
			 holder.adapter_talk_voice.setVisibility(View.VISIBLE);
             holder.image_yuyin.setVisibility(View.VISIBLE);
		}
		holder.image_yuyin.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Each ACTION_DOWN creates a new MediaPlayer, prepares it asynchronously and starts it
				// once prepared. The media URL is the host plus the stored voice path.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// The player is one adapter-wide field, so pressing any row's voice icon stops
					// and releases whatever clip was playing before.
					if (player != null) {
						player.release();
					}
					player = new MediaPlayer();
					try {
						player.setDataSource("http://media.example/"
								+ nearby.get(position).getYuyin());
						player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
							}
						});
						// prepareAsync returns at once and the clip starts in onPrepared, so the
						// UI thread is not blocked while the stream buffers.
						player.prepareAsync();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
				}
				// Returning true consumes every touch event, so the icon keeps receiving the
				// gesture and no click is dispatched from it.
				return true;
			}
		});
		// 设置性别
		sex = nearby.get(position).getSex();
		// Opens the author's profile, passing nickname, username and sex from the Model.
		holder.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String s = nearby.get(position).getF_username();
				Intent it = new Intent();
				it.setClass(context, Nearby_PersonalActivity.class);
				it.putExtra("username", nearby.get(position).getName());// 昵称
				it.putExtra("User_username", s);// 用户名
				it.putExtra("Sex", nearby.get(position).getSex());// 性别
				context.startActivity(it);
			}
		});
		// Repeats the visibility rule above for image_yuyin: shown only when the voice path is
		// neither null nor a single space.
		if (nearby.get(position).getYuyin() != null && !nearby.get(position).getYuyin().equals(" ")) {
			holder.image_yuyin.setVisibility(View.VISIBLE);		    
		}
		holder.name.setText(nearby.get(position).getName());
		// 设置文本
		holder.tvContent.setText(nearby.get(position)
				.getContent());
		//翻译文本
		TranslateUtils.translateByHttpMasterPost1(holder.tvContentf, "auto",
				user1.user_languagef,
				nearby.get(position).getContent());
		// The translation request is sent on every bind; the "name" value in the "test"
		// preferences only controls visibility: "1" hides the translation, while "2", the default
		// "" and any other value show it.
		SharedPreferences preferences = context.getSharedPreferences("test",
				 Context.MODE_PRIVATE);
		String name = preferences.getString("name", "");
		if (name.equals("2")) {
			holder.tvContentf.setVisibility(View.VISIBLE);
		} else if(name.equals("1")){
			holder.tvContentf.setVisibility(View.GONE);
		} else {
			holder.tvContentf.setVisibility(View.VISIBLE);
		}
		// Tapping the post text opens the same detail screen as the row tap.
		holder.tvContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Model item = nearby.get(position);
				Intent intent = new Intent(context,WorldDetailActivity.class);
				intent.putExtra("model", item);
				intent.putExtra("zan", nearby.get(position).getAgreec());
				intent.putExtra("pinglun",nearby.get(position).getComments());
				intent.putExtra("reprint", nearby.get(position).getReprint());
				context.startActivity(intent);
			}
		});
		// Splits the comma list of image paths and sends only the first to AImageSelectActivity;
		// for "a.jpg,b.jpg" the extra is "a.jpg".
		holder.image_slide_page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String str = nearby.get(position).getShuoimage();			
				s=str.split(",");
				Intent intent = new Intent(context,AImageSelectActivity.class);		
				intent.putExtra("model", s[0]);		
				context.startActivity(intent);
			}
		});
		holder.time.setText(nearby.get(position).getDate());
		// A single space means no avatar; then the image is cleared so a recycled row does not
		// keep the previous author's picture, and a default background is set.
		if (!nearby.get(position).getImage().equals(" ")) {

			FinalBitmap fb = FinalBitmap.create(context);
			fb.configLoadingImage(R.drawable.image_bord_bg);
			fb.display(holder.avatar, "http://media.example/"
					+ nearby.get(position).getImage());
		} else {
			holder.avatar.setImageDrawable(null);
			holder.avatar
					.setBackgroundResource(R.drawable.nanb);
		}
		String str = nearby.get(position).getShuoimage();	
		// " " or "" means there are no images, and image_slide_page is cleared.
		if (str.equals(" ")||str.equals("")) {
			holder.image_slide_page.setImageDrawable(null);
			
		}else {
			// Only the first path is loaded as the thumbnail; for "a.jpg,b.jpg" the URL ends in
			// "a.jpg".
			s=str.split(",");
			FinalBitmap fb = FinalBitmap.create(context);
			fb.configLoadingImage(R.drawable.nanb);
			fb.display(holder.image_slide_page,"http://media.example/"+ s[0]);		
        }
		// The country value is used as a drawable resource name; getIdentifier returns 0 when no
		// such drawable exists, and setBackgroundResource(0) leaves the view with no background.
		if (nearby.get(position).getCountry()!=null&&!nearby.get(position)
				.getCountry().equals("")&&!nearby.get(position).getCountry().equals(" ")) {
			int i=context.getResources().getIdentifier(nearby.get(position).getCountry(),"drawable", context.getPackageName());
			holder.imageview.setBackgroundResource(i);
		}else {
			holder.imageview.setBackgroundResource(R.drawable.guoqiimiu);
		}
		// The icon in imageView3 is shown only when the post has a non-blank link value.
		if (nearby.get(position).getF_link().equals("") || nearby.get(position).getF_link().equals(" ")){
			holder.imageView3.setVisibility(View.GONE);
		} else {
			holder.imageView3.setVisibility(View.VISIBLE);
		}
		// Only the exact value "yes" shows the verified badge.
		if (nearby.get(position).getUser_ver().equals("yes")) {
			holder.imageV.setVisibility(View.VISIBLE);
		}else {
			holder.imageV.setVisibility(View.GONE);
		}
		return convertView;
	}
	private UserInfo1 user1;
 

	/**
	 * 关注
	 */
	public void guanzhu(String friendUsername, final int position) {
		// Shows a blocking progress dialog, sends the follow request, and records the result on
		// the Model at position.
		fh = new FinalHttp();
		String progressMessage = "正在关注...";
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage(progressMessage);
		pd.show();
		// Only spaces are escaped, to %20; other characters in the names go into the query
		// unchanged, so "a b" becomes "a%20b".
		String url = (context.getResources().getString(R.string.url)+ "Attent_Insert_Servlet"+"?" + "username=" + user1.username
				+ "&friendusername=" + friendUsername).replaceAll(" ", "%20");
		// On "yes" the Model's follow flag becomes "yes" but no redraw is requested, so the row
		// shows the change on its next bind; a JSON parse error also dismisses the dialog.
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				JSONObject obj;				
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(context, "关注失败", Toast.LENGTH_LONG)
								.show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						// 更改关注状态，是否关注
						//设置关注状态
						nearby.get(position).setAttent("yes");
						pd.dismiss();
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}
			}
		});
	}

	/**
	 * 取消关注
	 */
	public void qxguanzhu(String friendUsername, final int position) {
		// Mirrors guanzhu for the delete servlet and uses the same progress text.
		fh = new FinalHttp();
		String progressMessage = "正在关注...";
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage(progressMessage);
		pd.show();				
		String url = (context.getResources().getString(R.string.url)+ "Attent_Delete_Servlet"+"?" + "username=" + user1.username
				+ "&friendusername=" + friendUsername).replaceAll(" ", "%20");
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				JSONObject obj = null;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(context, "取消关注失败", Toast.LENGTH_LONG)
								.show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						// 更改关注状态，是否关注
						nearby.get(position).setAttent("no");
						notifyDataSetChanged();
						pd.dismiss();
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 点赞
	 */
	public void agree(final int position, int i, final ImageView imagezan) {
		// Sends the like request for post id i; the reply decides whether the like was added or
		// removed.
		fh = new FinalHttp();
		String progressMessage = "正在提交请稍等...";
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage(progressMessage);
		pd.show();		
		// The id and username are appended without encoding.
		String str_http = context.getResources().getString(R.string.url)
				+ "F_Turn_Insert_Servlet?t_fid=" + i + "&t_username="
				+ user1.username;
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				JSONObject obj;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");
					// "no" means the request failed, "yes" means a like was added, and "nono"
					// means an existing like was removed.
					if (message.equals("no")) {
						Toast.makeText(context, "点赞失败", Toast.LENGTH_LONG)
								.show();
						pd.dismiss();
						
					} else if (message.equals("yes")) {
						nearby.get(position).setTurn("yes");
						holder.imagezan.setImageResource(R.drawable.yizan);
						String s = nearby.get(position).getT_count();
						// The stored count is a decimal string; a like turns "12" into "13", and
						// the "nono" branch turns it back into "12".
						int i = Integer.parseInt(s);
						i++;
						nearby.get(position).setT_count(
								new StringBuilder(String.valueOf(i)).toString());
						holder.tv_dz.setText(new StringBuilder(String
								.valueOf(i)).toString());
						notifyDataSetChanged();
						pd.dismiss();	
										
					} else if (message.equals("nono")) {
						nearby.get(position).setTurn("no");
						holder.imagezan.setImageResource(R.drawable.zan);
						String s = nearby.get(position).getT_count();
						int i = Integer.parseInt(s);
						i--;
						nearby.get(position).setT_count(
								new StringBuilder(String.valueOf(i)).toString());
						holder.tv_dz.setText(new StringBuilder(String
								.valueOf(i)).toString());
						notifyDataSetChanged();
						pd.dismiss();

					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}
			}

			// Network failure only closes the dialog; the Model and icon stay unchanged.
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
			}
		});
	}
	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Closes the popup first, then reposts the stored post's text: btn_take_photo sends type
		// "w" and btn_pick_photo sends type "f".
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_take_photo:// 写句子
				WriteTalk(item.getContent(), "w");
				break;
			case R.id.btn_pick_photo:// 发表照片
				WriteTalk(item.getContent(), "f");
				break;
			default:
				break;
			}
		}
	};
	private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {

		public void onClick(View v) {
		}
	};
	private View.OnClickListener itemsOnClick2 = new View.OnClickListener() {

		public void onClick(View v) {
		}
	};
	/*
	 * 转发朋友 type:w代表句子转发 type:f代表图片转发
	 */
	public void WriteTalk(String say, String type) {
		// Creates a new post for the current user from the given text, with fixed city, position,
		// image, voice and voicetime values.
		String city = "北京";
		String position = " ";
		String sayParam = Uri.encode(say);
		// The text is passed through Uri.encode first, so its spaces are already %20 before
		// replaceAll runs; replaceAll then turns the blank image, voice and position values into
		// %20, so "hi there" gives say=hi%20there and image=%20.
		String url1 = (context.getResources().getString(R.string.url)
				+ "FriendRing_Insert_Servlet" + "?" + "username="
				+ user1.username + "&say=" + sayParam + "&image=" + " "
				+ "&voice=" + " " + "&voicetime=" + 10 + "&city=" + city
				+ "&position=" + position + "&type=" + type)
				.replaceAll(" ", "%20");
		FinalHttp fh = new FinalHttp();
		// The reply only produces a toast and a log line; no Model or row is changed.
		fh.get(url1, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				JSONObject obj;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(context, "转发失败", Toast.LENGTH_LONG)
								.show();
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
	 * Holds the most recent split of an image list; it is written both during binding and by the
	 * image tap handler.
	 */
	String[] s;
	/**
	 * Single player shared by all rows; the touch handler releases the old one before creating
	 * each new one.
	 */
	private MediaPlayer player;
	/**
	 * Caches the child views of one inflated row so that binding avoids repeated findViewById
	 * calls.
	 */
	class ViewHolder {
		public TextView image;
		public TextView name;
		public TextView tvContent;
		public TextView tvContentf;
		ImageView imagezan;
		public ImageView avatar;
		public TextView time;
		public ImageView img_sex;
		public ImageView image_slide_page;
		public LinearLayout layout;
		public RelativeLayout rl;
		public TextView city;
		public TextView test_guanzhu;
		public LinearLayout zan;
		public LinearLayout zhuanfa;
		public LinearLayout linearLayout1;
		public ImageView jiaweihaoyou;
		public ImageView adapter_talk_voice;	
		public TextView tv_pinglun;
		public LinearLayout pinglun;
		public RelativeLayout finishRl;
		public TextView tv_zf;
		public TextView tv_dz;
		public ImageView image_yuyin;
		public ImageView imageview;
		public ImageView imageView3;
		public ImageView imageV;
	}
}
