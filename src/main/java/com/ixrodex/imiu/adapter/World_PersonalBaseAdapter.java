/*
 * Binds a list of Details posts into personal_item rows showing name, text, date, city, a sex
 * icon, a like icon and count, an avatar, the first attached image and an optional voice clip.
 * Tapping the like icon runs agree, which sends the post id and the current user's name to
 * F_Turn_Insert_Servlet. On a "yes" or "nono" reply it flips the item's turn flag, moves its count
 * string up or down by one and refreshes the list. guanzhu sends a follow request the same way
 * behind a progress dialog. The fields player, holder, user1 and message are shared by every row
 * and callback.
 */
package com.ixrodex.imiu.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.Details;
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
 * 在wo的时候显示自己/或他人消息的Adapter
 * 
 */
public class World_PersonalBaseAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list, kept by reference; every position used by getView and the callbacks
	 * indexes straight into it.
	 */
	private List<Details> nearby;
	FinalHttp fh;
	private ArrayList<View> mImagePageViewList = null;

	private ViewPager mViewPager = null;
	private ArrayList<Parcelable> dataList = new ArrayList<Parcelable>();
	String[] s;
	Details item;
	/**
	 * Reassigned on every getView call, so it points at the row bound most recently; agree's reply
	 * writes its icon and count into this holder.
	 */
	private ViewHolder holder;
	private CommentReplyAdapter commentReplyAdapter;
	private ArrayList<Comment> comments;
	private String message;
	private String sex;
	private Activity activity;
	/**
	 * Loaded from ShareDataLocal; guanzhu reloads it on every call, while agree loads it only when
	 * it is still null.
	 */
	private UserInfo1 user1;
	/**
	 * One player for all rows: each new touch releases the previous player before creating
	 * another, so this adapter plays at most one clip at a time.
	 */
	private MediaPlayer player;
	Handler handler;
	List<String> list;
	public World_PersonalBaseAdapter(Context context,Activity activity,List<Details> data) {
		this.context = context;
		this.activity=activity;
		this.nearby = data;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return nearby.size();
	}

	@Override
	public Object getItem(int position) {
		return nearby.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list is reordered.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A view is inflated only when there is none to recycle; the holder stored as its tag
		// spares later binds the findViewById lookups.
		if (convertView == null) {
			// 为view设置布局文件
			convertView = LayoutInflater.from(context).inflate(
					R.layout.personal_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tvContent);

			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.iv_z = (ImageView) convertView.findViewById(R.id.iv_z);
			holder.linearLayout1 = (LinearLayout) convertView
					.findViewById(R.id.linearLayout1);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.imageview = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.tv_dz = (TextView) convertView.findViewById(R.id.tv_dz);
			holder.image_yuyin = (ImageView) convertView
					.findViewById(R.id.image_yuyin);
			
			holder.zhuanfa = (LinearLayout) convertView
					.findViewById(R.id.zhuanfa);
			holder.city = (TextView) convertView
					.findViewById(R.id.city);
			holder.img_sex = (ImageView) convertView
					.findViewById(R.id.img_sex);
			convertView.setTag(holder);
		} else {
			// Tage机制，解决性能问题
			holder = (ViewHolder) convertView.getTag();
		}
		 // The listener is set again on every bind so that it captures this position; a recycled
		 // view would otherwise keep the old row's position.
		 holder.image_yuyin.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// On press the clip URL is built as the url string resource + "image/" + username
				// + "/" + yuyin and prepared asynchronously, and onPrepared starts playback;
				// errors are only printed, and returning true consumes every touch, so release
				// does nothing.
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					
					if (player != null) {
						player.release();
					}
					player = new MediaPlayer();
					try {
						player.setDataSource(context.getResources().getString(R.string.url)+ "image/" + nearby.get(position).getF_username() +
                        		"/"+nearby.get(position).getYuyin());
						player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
							}
						});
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
				} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
				}
				return true;
			}
		});
		 // Only a non-null comment list replaces these fields, so otherwise they keep the values
		 // from an earlier row.
		 if (nearby.get(position).getCommentlist() != null) {
				comments = nearby.get(position).getCommentlist();
				commentReplyAdapter = new CommentReplyAdapter(context,nearby.get(position).getCommentlist());
			}
		 // Turn "yes" means the current user has already liked the post; turn must not be null,
		 // since equals is called on it.
		 if (nearby.get(position).getTurn().equals("yes")) {
       	  holder.iv_z.setImageResource(R.drawable.yizan);  
         } else {
         	  holder.iv_z.setImageResource(R.drawable.zan);
         }
        sex=nearby.get(position).getSex();
        // Any sex other than "男" shows the girl icon.
        if(sex.equals("男")){
        	holder.img_sex.setImageResource(R.drawable.nearby_personal_boy);
        }else{
        	holder.img_sex.setImageResource(R.drawable.nearby_personal_girl);
        }
        holder.city.setText(nearby.get(position).getCity());
        holder.tv_dz.setText(nearby.get(position).getT_count());
        sex=nearby.get(position).getSex();
        
        holder.zhuanfa.setTag(position);
        holder.zhuanfa.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
			}
        	
        });
        holder.avatar.setTag(position);
        holder.avatar.setOnClickListener(new View.OnClickListener(){
        	
        	public void onClick(View v){
        	}
        });
        // A single space marks a post without a clip; yuyin must not be null.
        if(!nearby.get(position).getYuyin().equals(" ")){
			 holder.image_yuyin.setVisibility(View.VISIBLE);
		} else {
			 holder.image_yuyin.setVisibility(View.GONE);
		}
		holder.name.setText(nearby.get(position).getName());
		holder.tvContent.setText(nearby.get(position).getContent());
		holder.time.setText(nearby.get(position).getDate());
		holder.iv_z.setTag(position);
		// Each tap refreshes the list and passes the item's id, not a username, to agree as the
		// post to like or unlike.
		holder.iv_z.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyDataSetChanged();
				Details model = nearby.get(position);
				int f_username = model.getId();
				ImageView imagezan=(ImageView)v;
				
				agree(position, f_username, imagezan);
				// Replaces the shared handler on every tap; a message with what 1 shows the stored
				// count plus one, and what 2 shows it minus one, without changing the item.
				handler = new Handler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if (msg.what == 1) {
							String number = nearby.get(position).getT_count();
							int digit=Integer.parseInt(number);
							holder.tv_dz.setText(String.valueOf(digit+1));
						} else if (msg.what == 2) {
							String number = nearby.get(position).getT_count();
							int digit=Integer.parseInt(number);
							holder.tv_dz.setText(String.valueOf(digit-1));
						}
					}
				};
			}
		});
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.avatar, "http://files.example/"+nearby.get(position).getImage());
		String str=nearby.get(position).getShuoimage();
		// Shuoimage is a comma-separated list of file names, and only the first is shown:
		// "a.jpg,b.jpg" loads "a.jpg" with nanb as the placeholder. Clearing the drawable
		// otherwise keeps a recycled row from showing the previous post's image.
		if(!str.equals(" ")&&!str.equals("")){
			s=str.split(",");
			FinalBitmap fb = FinalBitmap.create(context);
			fb.configLoadingImage(R.drawable.nanb);
			fb.display(holder.imageview, "http://files.example/" + s[0]);
		} else {
			holder.imageview.setImageDrawable(null);
		}
		return convertView;
	}
	
	/**
	 * Follows f_username; the type parameter is not read. A "no" reply shows a toast and "yes"
	 * refreshes the list; both close the dialog, as does a JSON error, while any other message
	 * leaves it on screen.
	 */
	public void guanzhu(String f_username, String type) {
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(context).getUserInfo();
		String progressMessage = "正在关注...";
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage(progressMessage);
		pd.show();
		String url = context.getResources().getString(R.string.url) + "Attent_Insert_Servlet?username="
				+ user1.username + "&friendusername=" + f_username;
		// Only spaces are encoded; every other character in the names is sent as it is.
		url = url.replaceAll(" ", "%20");
		fh.get(url, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				JSONObject obj;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(context, "关注失败",
								Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						notifyDataSetChanged();
						pd.dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}

			};
		});
	}

	/**
	 * The server's message decides the outcome: "yes" means liked, "nono" means the like was
	 * removed, and "no" means it failed. With a count of "5", "yes" stores and shows "6", and
	 * "nono" gives "4".
	 */
	public void agree(final int position, int f_username, final ImageView imagezan) {
		fh = new FinalHttp();
		// the current user is otherwise only loaded by guanzhu
		if (user1 == null) {
			user1 = ShareDataLocal.getInstance(context).getUserInfo();
		}
		String progressMessage = "正在提交请稍等...";
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage(progressMessage);
		pd.show();
		String str_http = context.getResources().getString(R.string.url)
				+ "F_Turn_Insert_Servlet?t_fid=" + f_username
				+ "&t_username=" + user1.username;

		fh.get(str_http, new AjaxCallBack<String>() {

			public void onSuccess(String result) {

				JSONObject obj;
				try {

					obj = new JSONObject(result);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(context, "点赞失败",
								Toast.LENGTH_LONG).show();
						pd.dismiss();

					} else if (message.equals("yes")) {
						Toast.makeText(context, "点赞成功",
								Toast.LENGTH_LONG).show();
						// The item is updated before notifyDataSetChanged, so the rebind in
						// getView reads the new turn flag and count from the model.
						nearby.get(position).setTurn("yes");
						holder.iv_z.setImageResource(R.drawable.yizan);
						String number = nearby.get(position).getT_count();
						int digit=Integer.parseInt(number);
						nearby.get(position).setT_count(String.valueOf(digit+1));
						holder.tv_dz.setText(String.valueOf(digit+1));
						notifyDataSetChanged();
						pd.dismiss();
					} else if (message.equals("nono")) {
						Toast.makeText(context, "取消成功",
								Toast.LENGTH_LONG).show();
						nearby.get(position).setTurn("no");
						holder.iv_z.setImageResource(R.drawable.zan);
						String number = nearby.get(position).getT_count();
						int digit=Integer.parseInt(number);
						nearby.get(position).setT_count(String.valueOf(digit-1));
						holder.tv_dz.setText(String.valueOf(digit-1));
						notifyDataSetChanged();
						pd.dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}

			};
		});
	}
	/**
	 * Caches the child views of one inflated row so rebinding avoids repeated lookups.
	 */
	class ViewHolder {
		public TextView name;
		public TextView tvContent;
		public ImageView avatar;
		public ImageView iv_z;
		public TextView time;
		public ImageView imageview;
		public LinearLayout linearLayout1;
		public TextView tv_dz;
		public ImageView image_yuyin;
		public LinearLayout zhuanfa;
		public TextView city;
		public ImageView img_sex;
		public TextView image;
	}
}
