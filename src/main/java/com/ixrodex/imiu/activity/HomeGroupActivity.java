/*
 * Lists groups fetched from the server for the signed-in user and lets the user ask to join one.
 * onCreate starts the spinner, loads the stored user, binds the list in initView and then calls
 * groupselect. groupselect issues an asynchronous GET whose callback parses the JSON reply into
 * HomeGroup objects in aList and installs a HomeGroupAdapter over them. Each row's button calls
 * addToGroup for groups not flagged as joined, and addToGroup sends the join request to the chat
 * SDK on a worker thread, reporting the result back on the UI thread.
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.HomeGroup;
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

public class HomeGroupActivity extends BaseActivity {
	private ListView list;
	/**
	 * Stays null until a query succeeds with "yes"; it is created in the groupselect callback.
	 */
	HomeGroupAdapter adapter;  
	FinalHttp fh;
	/**
	 * Status field of the last query reply; only "no" and "yes" are acted on.
	 */
	private String message;
	 private UserInfo1 user1;
	 /**
	  * Scratch reference reassigned for each JSON element; every new instance is appended to
	  * aList.
	  */
	 private HomeGroup homegroup;
	 /**
	  * Collects every parsed group and is handed to the adapter by reference; groupselect appends
	  * to it and nothing here clears it.
	  */
	 ArrayList<HomeGroup> aList = new ArrayList<HomeGroup>();
	 EditText edittextId;
	 private String str_search; 
	 ProgressWheel waitProgressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homegroups);
		 // The spinner runs from here until one of groupselect's completion paths stops it.
		 waitProgressBar = (ProgressWheel)findViewById(R.id.waitProgressBar);
		 waitProgressBar.spin();
		fh = new FinalHttp();
		// Must run before groupselect, since its request URL is built from user1.username.
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		// initView assigns list, which the groupselect callback later calls setAdapter on.
		initView();
		groupselect();
		edittextId = (EditText) findViewById(R.id.edittextId);
		//设置透明度
		edittextId.getBackground().setAlpha(90); 
		
		// 设置键盘上的提交事件
		edittextId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean ret = false;
						// Accepts both the keyboard's search action and an Enter key event; event
						// is null for plain IME actions, hence the null check.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							// 隐藏软键盘
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(edittextId.getWindowToken(), 0);
							
							// 获取EditText的内容
							str_search = edittextId.getText().toString().trim();
							// Input is trimmed first, so whitespace-only text also counts as empty
							// and only raises the prompt toast.
							if (TextUtils.isEmpty(str_search)) {

								Toast.makeText(HomeGroupActivity.this,
										"请输入您要搜索的内容", Toast.LENGTH_LONG).show();
							}
							// Returning true consumes the search/Enter action; any other action
							// returns false so the editor handles it normally.
							ret = true;

						}
						return ret;
					}
				});		
	}
	public void initView() {
		
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
                   
			}
		});
				
	}
	/**
	 * 显示所有群组信息
	 */
	public void groupselect() {
		String progressMessage ="正在查询...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		
		// Base server address from resources plus servlet name and username, e.g. base "B/" and
		// user "u1" give "B/Group_Select_All_Servlet?username=u1".
		String str_http = getResources().getString(R.string.url)
				+ "Group_Select_All_Servlet?username=" + user1.username;
		
		// The request is asynchronous; results arrive through onSuccess and onFailure below, which
		// update the views and the spinner.
		fh.get(str_http, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
		
				try {
					JSONObject obj = new JSONObject(t);
                    message =obj.getString("message");
                    if(message.equals("no")){
                    	Toast.makeText(HomeGroupActivity.this, "查询失败", Toast.LENGTH_LONG).show();
                    	pd.dismiss();
            			waitProgressBar.stopSpinning();
                    }else if(message.equals("yes")){
                    	// Every element must carry all eight keys read below; getString throws
                    	// JSONException on a missing key, which jumps to the catch, leaving rows
                    	// already added in aList but no adapter installed.
                    	JSONArray marks= obj.getJSONArray("list");
    					for(int i=0; i<marks.length();i++){
    						
    		                JSONObject o = (JSONObject) marks.get(i);  
    		                
    		                 homegroup = new HomeGroup();
    		                 homegroup.setUser_name(o.getString("g_username"));
    		                 homegroup.setG_userid(o.getString("g_userid"));
    		                 homegroup.setG_name(o.getString("g_name"));
    		                 homegroup.setG_text(o.getString("g_text"));
    		                 homegroup.setG_count(o.getString("g_count"));
    		                 homegroup.setG_sum(o.getString("g_sum"));
    		                 homegroup.setG_isopen(o.getString("g_isopen"));
    		                 homegroup.setIsusername(o.getString("isusername"));
    		                 aList.add(homegroup);
    					}
    					// The adapter keeps aList itself, so it shows exactly the groups parsed so
    					// far.
    					adapter = new HomeGroupAdapter(HomeGroupActivity.this,aList);
    					list.setAdapter(adapter);
    					pd.dismiss();
    					waitProgressBar.stopSpinning();
                    }
				} catch (JSONException e) {
					// Covers malformed replies and missing keys alike: failure toast, dialog
					// dismissed, spinner stopped.
					e.printStackTrace();
					Toast.makeText(HomeGroupActivity.this, "查询失败", Toast.LENGTH_LONG).show();
					pd.dismiss();
					waitProgressBar.stopSpinning();
				}
		     }

			// A network failure only stops the spinner.
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				waitProgressBar.stopSpinning();
			}
         });
	}
	
	/**
	 * 申请加入群组
	 */

	public void addToGroup(final String groupid) {
		
		// Two of these strings are loaded but never read; the final ones are captured by the
		// runnables below.
		String sendingMessage = getResources().getString(R.string.Is_sending_a_request);
		@SuppressWarnings("unused")
		String requestToJoin = getResources().getString(R.string.Request_to_join);
		final String requestSent = getResources().getString(R.string.send_the_request_is);
		@SuppressWarnings("unused")
		String joinGroupChat = getResources().getString(R.string.Join_the_group_chat);
		final String joinFailed = getResources().getString(R.string.Failed_to_join_the_group_chat);
		
		// Touching outside cannot dismiss the dialog; only the worker's result closes it.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(sendingMessage);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		// The SDK join call runs on a new thread, and each outcome goes back through runOnUiThread
		// because the dialog and toasts must be touched on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					// 如果群需要认证，按如下申请入群
					EMGroupManager.getInstance().applyJoinToGroup(groupid, user1.username);
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							Toast.makeText(HomeGroupActivity.this, requestSent, Toast.LENGTH_SHORT).show();
						}
					});
				} catch (final EaseMobException e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							Toast.makeText(HomeGroupActivity.this,
									joinFailed + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}
	
	/**
	 * Non-static inner class so rows can call the activity's addToGroup and getResources.
	 */
	class HomeGroupAdapter extends BaseAdapter {
		private Context context;
		private List<HomeGroup> search;
		private LayoutInflater inflater;
		private ViewHolder holder;
		
		
		/**
		 * Keeps the caller's list rather than a copy; getCount and getView read it directly.
		 */
		public HomeGroupAdapter(Context context, List<HomeGroup> list) {
			this.context = context;
			search = list;
			
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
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
			// Row ids are just positions.
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.homegroups, null);
			}
			// A fresh holder is built on every call and kept only in a field, so each call rebinds
			// all views.
			holder = new ViewHolder();
			
			// convertView is replaced with a newly inflated homegroup_item each time, so the
			// layout inflated just above is discarded and each row gets its own views and click
			// listener for this position.
			convertView = inflater.inflate(R.layout.homegroup_item, (ViewGroup)null);
			
			
			holder.imageView = (CircularImage) convertView.findViewById(R.id.avatar);
			holder.textView = (TextView) convertView.findViewById(R.id.name);
			holder.sb_view = convertView.findViewById(R.id.sb_view);
			//设置透明度
			holder.sb_view.getBackground().setAlpha(20); 
			
			holder.textView1 = (TextView) convertView.findViewById(R.id.city);
			holder.jietou = (RelativeLayout) convertView.findViewById(R.id.jietou);
			holder.ren = (TextView) convertView.findViewById(R.id.ren);
			holder.tv_paiming = (TextView) convertView.findViewById(R.id.tv_paiming);
			holder.textView.setText(search.get(position).getG_name());
			holder.textView1.setText(search.get(position).getG_text());
			// Shows membership as count over capacity, e.g. g_count "12" and g_sum "50" display
			// "12/50".
			holder.ren.setText(search.get(position).getG_count()+"/"+search.get(position).getG_sum());
			
			// A user name of a single space means no avatar and the default drawable is used;
			// otherwise the image path is the media host prefix followed by user name, "m" and
			// group id, e.g. "u1" and "88" give "u1m88".
			if(!search.get(position).getUser_name().equals(" ")){
				FinalBitmap fb = FinalBitmap.create(context);
	        	fb.configLoadingImage(R.drawable.nanb); 
	        	fb.display(holder.imageView, "http://media-store.example/"+search.get(position).getUser_name()+"m"+search.get(position).getG_userid());
       }else{
    	   holder.imageView.setBackgroundResource(R.drawable.nanb);
       }
			// "yes" marks a group the user already belongs to: the button reads enter on the
			// search2 background; anything else reads join on search1.
			if(search.get(position).getIsusername().equals("yes")){
				holder.jietou.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_bg_search2)); 
				holder.tv_paiming.setText("进入");
			}else{
				
				holder.jietou.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_bg_search1)); 
				holder.jietou.setBackgroundResource(R.drawable.title_bg_search1);
				holder.tv_paiming.setText("加入");
			}
			// The listener captures this row's position; only non-member rows send a join request,
			// and a member row's click does nothing here.
			holder.jietou.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					if(!search.get(position).getIsusername().equals("yes")){
						addToGroup(search.get(position).getG_userid());
					}
				}
			});
			return convertView;
		}
		
		private class ViewHolder {
			CircularImage imageView;
			TextView  textView;
			View sb_view;
			TextView  textView1;
			RelativeLayout jietou;
			TextView  ren;
			TextView  tv_paiming;
		}
		
	}
}
