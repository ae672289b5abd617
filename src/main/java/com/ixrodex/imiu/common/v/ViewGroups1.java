/*
 * Fetches the signed-in user's groups from the server and lists them. onCreateView inflates the
 * layout, creates the FinalHttp client, reads the stored login and the ListView, then calls
 * loadGroups. Its callback turns each JSON entry into a Groups object, appends it to arrayListk
 * and binds a new GroupsAdapter over that list. The adapter fills each row's name, text and sum
 * fields, reusing rows through a ViewHolder kept in the view tag. Every step of onCreateView goes
 * through mact, which only the one-argument constructor sets.
 */
package com.ixrodex.imiu.common.v;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.GroupsActivity;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Groups;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 群组presenter部分  **/
public class ViewGroups1 {
	private BaseActivity mact;
	private View view;
	private ListView mListView;
	private GroupsActivity.GroupAdapter mGroupAdapter;
	private TextView newgroups;
	private UserInfo1 user1;
	private String message;
	FinalHttp fh;// 申明
	private Groups groups;
	private boolean isOne = false;
	GroupsAdapter groupsadapter;
	
	public ViewGroups1(BaseActivity act) {
		this.mact = act;
	}

	public ViewGroups1() {
		super();
	}

	public void onCreate(){
		isOne = true;
	}
	/**
	 * Order matters: fh and user1 must be set before loadGroups(), which uses both. initView() must
	 * run before it too, so mListView exists when the response arrives.
	 */
	public View onCreateView(){
		view = LayoutInflater.from(mact).inflate(R.layout.fragment_groups, null);
		fh = new FinalHttp();// 实例化
		/**获取本地存的登录信息**/
		user1 = ShareDataLocal.getInstance(mact).getUserInfo();
		initView();
		loadGroups();
		return view;
	}

	public void initView() {
		mListView = (ListView) view.findViewById(R.id.list);
	}
	/**
	 * Shows a progress dialog and requests the group list for user1.username. The dialog is
	 * dismissed when the request completes, whether it succeeds or fails.
	 */
	public void loadGroups() {
		String loadingMsg = mact.getResources().getString(R.string.huoquphone);
		final ProgressDialog pd = new ProgressDialog(mact);
		pd.setMessage(loadingMsg);
		pd.show();
		// The query string carries user1.username as it is, appended after the base URL read from
		// resources.
		String str_http = mact.getResources().getString(R.string.url)
				+ "Group_Isopen_Servlet?username=" + user1.username;
		fh.get(str_http, new AjaxCallBack<String>() {
			
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				try {
					JSONObject obj = new JSONObject(t);

					// getString throws JSONException when "message" is missing, which ends in the
					// catch below; a value other than "no" or "yes" only closes the dialog.
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(mact, "暂无群组", Toast.LENGTH_LONG)
								.show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						
						JSONArray marks = obj.getJSONArray("f_list");
						for (int i = 0; i < marks.length(); i++) {
							// Every field is read with getString, so one entry lacking a key stops
							// the loop in the catch; entries added before it stay in arrayListk,
							// but no adapter is set.
							JSONObject o = (JSONObject) marks.get(i);
							groups = new Groups();
							
							groups.setG_username(o.getString("g_username"));
							
							groups.setG_userid(o.getString("g_userid"));
							groups.setG_name(o.getString("g_name"));
							groups.setG_text(o.getString("g_text"));
							groups.setG_count(o.getString("g_count"));
							groups.setG_sum(o.getString("g_sum"));
							groups.setG_image(o.getString("g_image"));
							// arrayListk is not cleared here, so calling loadGroups a second time
							// adds the new entries after those already held.
							arrayListk.add(groups);
						}
						
						// The adapter keeps a reference to arrayListk itself, as its constructor
						// stores the list it is given.
						groupsadapter=new GroupsAdapter(mact,arrayListk);
						mListView.setAdapter(groupsadapter);
						pd.dismiss();
						} else {
							pd.dismiss();
						}

					} catch (JSONException e) {
						e.printStackTrace();
						pd.dismiss();
					}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pd.dismiss();
			}
				
		});

	}
	/**
	 * Binds each Groups entry to one groups_item row; count and items come from the list passed
	 * in, and the position serves as the row id.
	 */
	public class GroupsAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<Groups> groups;
		private Context context;
		private ViewHolder holder;

		public final class ViewHolder {
			public TextView group_name, group_text, group_sum;
		}
        public GroupsAdapter(Context context, ArrayList<Groups> groups) {
        	super();
			this.context = context;
			this.groups = groups;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}
        @Override
    	public int getCount() {
    		return groups.size(); 
    	}

    	@Override
    	public Object getItem(int position) {
    		return groups.get(position);
    	}

    	@Override
    	public long getItemId(int position) {
    		return position;
    	}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView!=null){
				// A recycled row already carries its ViewHolder under the R.layout.fragment_groups
				// key, the same key used with setTag below, so both keys must stay in step.
				holder =  (ViewHolder) convertView.getTag(R.layout.fragment_groups);
			}else{
				holder = new ViewHolder();
				convertView=inflater.inflate(R.layout.groups_item, null);
				holder.group_name=(TextView) convertView.findViewById(R.id.group_name);
				holder.group_text=(TextView) convertView.findViewById(R.id.group_text);
				holder.group_sum=(TextView) convertView.findViewById(R.id.group_sum);
				convertView.setTag(R.layout.fragment_groups, holder);
			}
			holder.group_name.setText(groups.get(position).getG_name());
			holder.group_text.setText(groups.get(position).getG_text());
			holder.group_sum.setText(groups.get(position).getG_sum());
			return convertView;
		}
        
        
	}

	public boolean LoadOver = false;
	/**
	 * Filled by loadGroups and read by the adapter; Java allows it to be declared after the
	 * methods that use it.
	 */
	ArrayList<Groups> arrayListk = new ArrayList<Groups>();
	
}
