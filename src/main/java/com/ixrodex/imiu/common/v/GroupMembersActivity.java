/*
 * Shows the members fetched for the id passed in the launching intent. onCreate reads the user and
 * the id, then groupselect starts the progress wheel and sends a GET request. On a "yes" reply
 * each JSON entry becomes a Members object appended to aList, which the inner adapter shows as a
 * name and avatar per row. A "no" reply, a parse error and a network failure each stop the wheel
 * and show the same toast.
 */
package com.ixrodex.imiu.common.v;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Members;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//成员列表界面
public class GroupMembersActivity extends BaseActivity {
	private ListView list;
	private UserInfo1 user1;
	ArrayList<Members> aList = new ArrayList<Members>();
	Members members;
	GroupMembersAdapter adapter;
	FinalHttp httpClient;
	ProgressWheel waitProgressBar;
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupmembers);
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		httpClient = new FinalHttp();
		// The caller supplies the id under the "id" extra, and groupselect sends it as the userid
		// query parameter; list is looked up before groupselect because the success callback sets
		// its adapter.
		id = getIntent().getStringExtra("id");
		list =  (ListView) findViewById(R.id.list);
		groupselect();//加载成员列表
	}
	/**
	 * 成员列表数据请求
	 */
	private String message;
	public void groupselect(){
		// The wheel is looked up here rather than in onCreate; every callback below stops it
		// through this field.
		waitProgressBar = (ProgressWheel) findViewById(R.id.waitProgressBar);
		waitProgressBar.spin();// 让进度条运转
		// For example, with id "42" the request is the url string resource followed by
		// Group_Select_Servlet?userid=42.
		String str_http = getResources().getString(R.string.url)+"Group_Select_Servlet?userid="+id;
		httpClient.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(GroupMembersActivity.this, "查询失败", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
						return;
					}
					if (message.equals("yes")) {
						JSONArray marks = obj.getJSONArray("list");
						for (int i = 0; i < marks.length(); i++) {
							JSONObject o = (JSONObject) marks.get(i);
							members = new Members();
							// getString throws if user_image or user_name is missing, which jumps
							// to the catch; rows added before that stay in aList but are never
							// shown.
							members.setImage(o.getString("user_image"));
							members.setName(o.getString("user_name"));
							aList.add(members);
						}
						// The adapter keeps aList itself, not a copy, so later changes to aList
						// show through it.
						adapter = new GroupMembersAdapter(GroupMembersActivity.this,aList);
						list.setAdapter(adapter);
						waitProgressBar.stopSpinning();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON or a missing field stops the wheel and shows a message; no
					// adapter is set, so the list stays empty.
					Toast.makeText(GroupMembersActivity.this, "查询失败", Toast.LENGTH_LONG).show();
					waitProgressBar.stopSpinning();
				}
			}

			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(GroupMembersActivity.this, "查询失败", Toast.LENGTH_LONG).show();
				waitProgressBar.stopSpinning();
			}
		});
	}
	//返回
	public void back(View v){
		this.finish();
	}
	/**
	 * Maps each Members entry to one groupmembers_item row, reusing inflated rows through a
	 * ViewHolder kept as the row's tag.
	 */
	class GroupMembersAdapter extends BaseAdapter{
		private List<Members> search;
		private ViewHolder holder;
		private Context context;
		private LayoutInflater inflater;
		public GroupMembersAdapter(Context context, List<Members> group){
			this.context = context;
			this.search = group;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return search.size();
		}
		@Override
		public Object getItem(int position) {
			return search.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A null convertView means a new row, which is inflated and given a holder; a recycled
			// row already carries its holder as the tag.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.groupmembers_item, null);
				holder = new ViewHolder();
				holder.imageView = (CircularImage) convertView.findViewById(R.id.avatar);
				holder.textView = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textView.setText(search.get(position).getName());
			// An image value of a single space means no picture; any other value is appended to
			// the image host and loaded with the default drawable shown while loading.
			if(!search.get(position).getImage().equals(" ")){//查看是否有图片
				FinalBitmap fb = FinalBitmap.create(context);
				fb.configLoadingImage(R.drawable.nanb);
				fb.display(holder.imageView, "http://images.example/" + search.get(position).getImage());
			}else{
				// Clearing the drawable stops a recycled row from keeping the previous member's
				// avatar.
				holder.imageView.setImageDrawable(null);
				holder.imageView.setBackgroundResource(R.drawable.nanb);//展示默认图片
			}
			return convertView;
		}
		private class ViewHolder {
			CircularImage imageView;//头像
			TextView textView;//姓名
		}
	}
}
