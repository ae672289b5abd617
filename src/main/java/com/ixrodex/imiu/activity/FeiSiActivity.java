/*
 * Lists users tied to a username by fetching JSON from a servlet and showing each entry as a row
 * with name, signature and avatar. layoutId and servlet are overridable hooks, so a subclass can
 * reuse the same flow with its own layout and endpoint. onCreate picks the username, and initView
 * calls attentuser, which fills listViewData and binds a GuanZhuAdapter only on a "yes" reply.
 * Tapping a row opens Nearby_PersonalActivity with that row's display name and username.
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.GuanZhu;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeiSiActivity extends BaseActivity implements
		OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature runs after super.onCreate here. It only has to come before
		// setContentView.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutId());
		// An "IU" extra takes priority. Without it, the list is for the stored user.
		username = getIntent().hasExtra("IU") ? getIntent().getStringExtra("IU")
				: ShareDataLocal.getInstance(this).getUserInfo().username;
		fensi=(LinearLayout) findViewById(R.id.fensi);
		http=new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		initView();
	}

	/** 粉丝列表的布局和接口；GuanzhuActivity（关注列表）换成自己的 */
	protected int layoutId() {
		return R.layout.fensi_activity;
	}

	protected String servlet() {
		return "Attent_FriendUser_Servlet";
	}

	FinalHttp http;
	String username;
	private UserInfo1 user1;
	private String message;
	private ListView listview;
    LinearLayout fensi;
    
	public void initView() {

		listview = (ListView) findViewById(R.id.list);
		attentuser();
		
		listview.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes listViewData directly. This works because the adapter wraps
				// this same list object and the list has no header rows.
				GuanZhu user = listViewData.get(position);
				Intent intent=new Intent(FeiSiActivity.this,Nearby_PersonalActivity.class);
				intent.putExtra("username", user.getUser_nname());
				intent.putExtra("User_username", user.getUser_username());
				startActivityForResult(intent,0);
			}
		});
		
	}
	
	GuanZhuAdapter adapter;
	/**
	 * Shared by the request callback and the click listener. Entries are only ever appended, never
	 * cleared.
	 */
	ArrayList<GuanZhu> listViewData = new ArrayList<GuanZhu>();
	// 查询粉丝列表
	private void attentuser() {
		final String wait="正在查询...";
		final ProgressDialog pd=new ProgressDialog(this);
		pd.setMessage(wait);
		pd.show();
		String str_http = getResources().getString(R.string.url)
				+ servlet() + "?username=" + username;
		Log.e("", "粉丝：---》" + str_http);
		
		http.get(str_http, new AjaxCallBack<String>() {

			public void onSuccess(String t) {
				try {

					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(FeiSiActivity.this, "关注查询失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						JSONArray marks = obj.getJSONArray("list");
						for (int i = 0; i < marks.length(); i++) {
							// Each entry needs all four keys, because getString throws
							// JSONException on a missing one.
							JSONObject o = (JSONObject) marks.get(i);
							GuanZhu gz = new GuanZhu();
							gz.setUser_nname(o.getString("user_name"));
							gz.setImage(o.getString("user_image"));
							gz.setUser_username(o.getString("user_username"));
							gz.setUser_sign(o.getString("user_sign"));
							listViewData.add(gz);
						}
						pd.dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}

				// This check sits outside the try. If entry 2 lacks a key, entries 0 and 1 are
				// already added and message is already "yes", so those two rows are still bound.
				if ("yes".equals(message)) {
					adapter = new GuanZhuAdapter(FeiSiActivity.this, listViewData);
					listview.setAdapter(adapter);
				}
			}

			// A network failure only closes the progress dialog, and the list stays empty.
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
			}
		});
	}
	
	/**
	 * Renders GuanZhu records, showing the name, the signature in the city field, and an avatar.
	 */
	class GuanZhuAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context context;
		private List<GuanZhu> record;
		private ViewHolder holder;

		public GuanZhuAdapter(Context context, List<GuanZhu> record) {
			this.context = context;
			this.record = record;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return record.size();
		}

		public Object getItem(int position) {

			return record.get(position);
		}

		public long getItemId(int position) {

			return position;
		}

		/**
		 * Every call inflates a fresh guanzhu_item row and a fresh holder, so the returned row is
		 * never reused across calls.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.guanzhu_activity, null);
			}
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.guanzhu_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.city = (TextView) convertView.findViewById(R.id.city);
			holder.anhao = (TextView) convertView.findViewById(R.id.anhao);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);
			holder.name.setText(record.get(position).getUser_nname());

			holder.city.setText(record.get(position).getUser_sign());
			// An image value of a single space means no picture, and the default drawable is used
			// as the background. Otherwise the image field is appended to a fixed host prefix.
			if (!record.get(position).getImage().equals(" ")) {
				FinalBitmap fb = FinalBitmap.create(context);
				// The nanb drawable is shown as the loading placeholder until the remote image
				// arrives.
				fb.configLoadingImage(R.drawable.nanb);
				fb.display(
						holder.avatar,
						"http://images.example/"
								+ record.get(position).getImage());
			} else {
				holder.avatar.setBackgroundResource(R.drawable.nanb);
			}
			return convertView;
		}

	}

	/**
	 * Holds references to a row's views. It is filled fresh in each getView call.
	 */
	class ViewHolder {
		public TextView name;
		public TextView city;
		public ImageView imagev;
		public TextView anhao;
		public ImageView avatar;
		public TextView tv_view;
	}

	public void back(View v) {
		this.finish();

	}

	@Override
	public void onClick(View arg0) {
		
	}
	
}
