/*
 * Shows Comment items as reply rows, each with the poster's name, time, text, avatar, country flag
 * and a translation of the text. The avatar is loaded from a fixed storage base URL plus the
 * comment's image name. The flag is found by using the comment's country string as a drawable
 * name. The translation target is the logged-in user's language, which is read from ShareDataLocal
 * when a row view is inflated. Tapping the avatar opens Nearby_PersonalActivity for that
 * commenter.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.TranslateUtils;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.UserInfo;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;

public class CommentReplyAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private UserInfo1 user1;
	/**
	 * Shared across getView calls; it holds only the holder of the row bound most recently.
	 */
	private ViewHolder viewHolder;
	// 实体类 list
	ArrayList<Comment> nearby;

	public CommentReplyAdapter(Context context, ArrayList<Comment> nearby) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.nearby = nearby;
	}

	@Override
	public int getCount() {
		return nearby.size();
	}

	/**
	 * Clears the shared list itself without notifying the view, so callers must follow with
	 * notifyDataSetChanged.
	 */
	public void clearList() {
		this.nearby.clear();
	}

	@Override
	public Object getItem(int position) {
		return nearby.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// user1 is refreshed only on this inflate path, so recycled rows use the user info
			// read at the latest inflation.
			user1 = ShareDataLocal.getInstance(context).getUserInfo();
			convertView = inflater.inflate(R.layout.item_comment_reply, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.tv_comment_reply_text = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.avatar);
			viewHolder.imageview = (ImageView) convertView
					.findViewById(R.id.imageview);
			viewHolder.translation=(TextView) convertView
					.findViewById(R.id.translation);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			
		}
		// "auto" leaves source-language detection to the translation call, and the target is the
		// user's stored language.
		TranslateUtils.translateByHttpMasterPost1(viewHolder.translation, "auto", user1.user_languagef,nearby.get(position).getText());
		
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(viewHolder.avatar,"http://imiu.oss-cn-beijing.aliyuncs.com/"
				+ nearby.get(position).getImage());
		viewHolder.name.setText(nearby.get(position).getName());
		viewHolder.time.setText(nearby.get(position).getTime());
		viewHolder.tv_comment_reply_text.setText(nearby.get(position)
				.getText());
		// getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
		// then clears the flag.
		int i = context.getResources().getIdentifier(
				nearby.get(position).getC_country(),
				"drawable", context.getPackageName());
		viewHolder.imageview.setBackgroundResource(i);
		

		new UserInfo();

		// position is captured at bind time, so a tap reads whatever item is at that index when
		// clicked.
		viewHolder.avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Comment model = nearby.get(position);
				Intent it = new Intent();
				it.setClass(context, Nearby_PersonalActivity.class);
				it.putExtra("username", model.getName()); // 名字
				it.putExtra("User_username", model.getC_username()); // 用户名
				// Starting an activity from a non-Activity context requires this flag.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(it);
			}
		});

		return convertView;
	}

	public class ViewHolder {
		private TextView name,tv_comment_f,time,tv_comment_reply_text,translation;
		private ImageView avatar,imageview;

	}
}
