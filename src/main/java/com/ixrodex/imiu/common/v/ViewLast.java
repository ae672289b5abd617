/*
 * Inflates a group list screen for a host activity, loads every group for the signed-in user with
 * an HTTP GET, and shows them through the inner adapter. The JSON reply fills aList; each success
 * replaces the list's adapter, and tapping a row opens GroupMembersActivity with that group's
 * g_userid. The search field hides the keyboard and warns on empty input. addToGroup sends a join
 * request on a worker thread and reports the outcome on the UI thread. The activity-taking
 * constructor and onCreateView must come first, because later calls read view, fh and user1, which
 * are set only there.
 */
package com.ixrodex.imiu.common.v;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

public class ViewLast {
	public static String name;
	public static String userid;
	HomeGroupAdapter adapter;
	private ListView list;
	private String message;
	private HomeGroup  homegroup;
	FinalHttp fh;
	private UserInfo1 user1;
	private String str_search;
	EditText edittextId;
	ProgressWheel waitProgressBar;
	private View view;
	private BaseActivity mact;
	private int currentPageTabNew=0;
	private int everyPageTabNew=0;
	private boolean isOne =false;
	public boolean LoadOver = false;
	
	/**
	 * Shared by reference: groupselect clears and refills it, the adapter reads it through its
	 * search field, and the row click handler indexes it directly.
	 */
	ArrayList<HomeGroup> aList = new ArrayList<HomeGroup>();
	
	public ViewLast(){}
	/**
	 * The no-argument constructor leaves mact null, so only this constructor gives onCreateView a
	 * context to inflate with.
	 */
	public ViewLast(BaseActivity act){
		mact = act;
	}
	
	public void onCreate(){
		isOne = false;
	}
	
	/**
	 * Each call inflates a fresh layout and replaces view. fh and user1 must be set before
	 * groupselect, and initView must run first so that list exists when the asynchronous reply
	 * installs the adapter. The spinner started here is stopped by each outcome of that reply.
	 */
	public View onCreateView(){
		view = LayoutInflater.from(mact).inflate(R.layout.homegroups, null);
		 // The paging counters and LoadOver are reset on every call, so a recreated view starts
		 // from page zero.
		 currentPageTabNew=0;
		 everyPageTabNew=0;
		 LoadOver = false;
		if(isOne){
			isOne=false;
			
			
			
		}
			waitProgressBar = (ProgressWheel) view.findViewById(R.id.waitProgressBar);
			waitProgressBar.spin();
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(mact).getUserInfo();
		initView();
		groupselect();
		edittextId=(EditText) view.findViewById(R.id.edittextId);
		 // Alpha 90 out of 255 leaves the field's background about a third opaque.
		 edittextId.getBackground().setAlpha(90);
		 edittextId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				    // 软键盘的搜索键或回车键
				    if (actionId == EditorInfo.IME_ACTION_SEARCH
				        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				        InputMethodManager imm = (InputMethodManager) mact.getSystemService(Context.INPUT_METHOD_SERVICE);    
				        imm.hideSoftInputFromWindow(edittextId.getWindowToken(), 0);    
				       // Trimming makes input of only spaces count as empty, which triggers the
				       // prompt below.
				       str_search =edittextId.getText().toString().trim();
				       if (TextUtils.isEmpty(str_search))  
				       {          
				          Toast.makeText(mact,"请输入您要搜索的内容",     Toast.LENGTH_LONG).show();   
				          return true;        
				       }
				       return true;
				    }
				   return false;
				}
			});
		return view;
		
	}
	
	/**
	  * 初始化列表及其点击事件
	  */
	 public void initView() {
		 list = (ListView) view.findViewById(R.id.list);
		 list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// The position maps straight to aList because the list has no header views and
					// the adapter is backed by aList itself.
					HomeGroup item = aList.get(position);
					String s = item.getG_userid();
					Intent intent = new Intent();
					intent.setClass(mact, GroupMembersActivity.class);
					intent.putExtra("id", s);					
					mact.startActivity(intent);
				}
			});
	 	}
	 public void groupselect()
	 {
			// The dialog gets a message but is not shown in this method; the only dismiss call is
			// on the not-yes branch.
			final ProgressDialog pd = new ProgressDialog(mact);
		 final String url ;
		 final String url1;
		 url1="正在查询...";
			pd.setMessage(url1);
			
		    // The request URL is the R.string.url base plus the servlet path, with the username
		    // appended as is.
		    url = view.getResources().getString(R.string.url)+"Group_Select_All_Servlet?username="+user1.username;
		    fh.get(url, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					
					
					try {
						// A reply lacking message, list, or any of the per-group keys throws
						// JSONException. The catch below then only stops the spinner, and groups
						// parsed before the failure stay in aList.
						JSONObject object = new JSONObject(t);
						message = object.getString("message");
						if (!message.equals("yes")) {
							Toast.makeText(mact, "查询失败", Toast.LENGTH_LONG).show();
						   pd.dismiss();
						  waitProgressBar.stopSpinning();
						}
						else if (message.equals("yes")) {
						
							JSONArray marks;
							marks = object.getJSONArray("list");
							// Clearing first means repeated loads replace the groups instead of
							// appending duplicates.
							aList.clear();
		
							
							for (int i = 0; i < marks.length(); i++) {
								
								JSONObject object2 =(JSONObject) marks.get(i);
								// homegroup is a field that is overwritten on each pass, so after
								// the loop it holds the last parsed group.
								homegroup = new HomeGroup();
								
								
								homegroup.setUser_name(object2.getString("g_username"));
								homegroup.setG_userid(object2.getString("g_userid"));
								homegroup.setG_name(object2.getString("g_name"));
								homegroup.setG_text(object2.getString("g_text"));
								homegroup.setG_count(object2.getString("g_count"));
								homegroup.setG_sum(object2.getString("g_sum"));
								homegroup.setG_isopen(object2.getString("g_isopen"));
								// An isusername value of "yes" later selects the other background
								// and the "进入" label in getView.
								homegroup.setIsusername(object2.getString("isusername"));
								
								aList.add(homegroup);
								
								
								
							}
							// A new adapter is created on every successful load rather than
							// notifying the old one; both wrap the same aList.
							adapter = new HomeGroupAdapter(mact,aList);
							list.setAdapter(adapter);
							 
							waitProgressBar.stopSpinning();
						 
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						
						  waitProgressBar.stopSpinning();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					Toast.makeText(mact, "查询失败", Toast.LENGTH_LONG).show();
					waitProgressBar.stopSpinning();
				}
	  });
	 }
	 
	/**
	 * Needs onCreateView to have run, since it reads view resources and user1. The join request
	 * runs on a new thread, and both outcomes are posted back with runOnUiThread because the
	 * dialog and Toasts belong to the UI thread.
	 */
	public void addToGroup(final String groupid) {
		String sendingMessage = view.getResources().getString(R.string.Is_sending_a_request);		
		final String requestToJoin = view.getResources().getString(R.string.Request_to_join);		
		final String requestSent = view.getResources().getString(R.string.send_the_request_is);			
		final String joinGroupChat = view.getResources().getString(R.string.Join_the_group_chat);
		final String joinFailed = view.getResources().getString(R.string.Failed_to_join_the_group_chat);
		
		final ProgressDialog pd = new ProgressDialog(mact);
		pd.setMessage(sendingMessage);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		// 申请加入群组
		new Thread(new Runnable() {		
			public void run() {
					try {
					  EMGroupManager.getInstance().applyJoinToGroup(groupid,user1.username);
					  
						mact.runOnUiThread(new Runnable() {
							public void run() {
								pd.dismiss();
								Toast.makeText(mact, requestSent, Toast.LENGTH_SHORT).show();
							}
						});
				    } 
					catch (final EaseMobException e) {
						e.printStackTrace();
						mact.runOnUiThread(new Runnable() {
							public void run() {
								pd.dismiss();
								// The failure Toast joins the localized failure text with the
								// exception's own message.
								Toast.makeText(mact, joinFailed + e.getMessage(), Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}).start();
	}
	
	
	 /**
	  * Stores the list it is given rather than a copy, so getCount follows aList as groupselect
	  * changes it.
	  */
	 class HomeGroupAdapter extends BaseAdapter {

			private List<HomeGroup> search;
			private ViewHolder holder;
			private LayoutInflater inflater;
			private Context context;

			public HomeGroupAdapter(Context context,List<HomeGroup> group) {
				this.context = context;
				search=group;
				inflater = (LayoutInflater) context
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
				// Row ids are simply positions, so they do not stay with a group if the list order
				// changes.
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// 此处逻辑判断为减少重复创建view来重用convertView 并配合定义的ViewHolder来缓存 提高性能
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.homegroup_item, null);
					// holder is one field reused by the adapter; each getView points it at the
					// current row's holder, new or taken from the tag.
					holder =new ViewHolder();
					holder.imageView=(CircularImage) convertView
							.findViewById(R.id.avatar);
					holder.textView=(TextView) convertView
							.findViewById(R.id.name);
					holder.sb_view=(View)convertView
							.findViewById(R.id.sb_view);
					// Alpha 20 out of 255 leaves the divider background nearly transparent.
					holder.sb_view.getBackground().setAlpha(20);
					holder.textView1=(TextView) convertView
							.findViewById(R.id.city);
					holder.jietou=(RelativeLayout) convertView
							.findViewById(R.id.jietou);
					holder.ren=(TextView) convertView
							.findViewById(R.id.ren);
					holder.tv_paiming=(TextView) convertView
							.findViewById(R.id.tv_paiming);
					convertView.setTag(holder);	
					
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// 设置数据
				holder.textView.setText(search.get(position).getG_name());
				holder.textView1.setText(search.get(position).getG_text());
				// Shows current and maximum members; for example g_count "12" and g_sum "50"
				// display "12/50".
				holder.ren.setText(search.get(position).getG_count()+"/"+search.get(position).getG_sum());
				// A g_username of exactly one space gets the placeholder drawable. Any other value
				// loads an image whose path repeats g_userid around an "m": g_userid "7" gives
				// "7m7".
				if(!search.get(position).getUser_name().equals(" ")){
					// A new FinalBitmap is created on each bind that loads an image, with nanb
					// shown while loading.
					FinalBitmap fb = FinalBitmap.create(context);
					fb.configLoadingImage(R.drawable.nanb);
					fb.display(holder.imageView, "http://images.example/"+search.get(position).getG_userid()+"m"+search.get(position).getG_userid());
					
				}
				else{
					
					holder.imageView.setBackgroundResource(R.drawable.nanb);
				}
				// "yes" gives the title_bg_search2 background with the label "进入". Any other
				// value, including "no", gives title_bg_search1 with "加入".
				if(search.get(position).getIsusername().equals("yes")){
					holder.jietou.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.title_bg_search2));
					holder.tv_paiming.setText("进入");
				}else{
					holder.jietou.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.title_bg_search1));
					holder.jietou.setBackgroundResource(R.drawable.title_bg_search1);
					holder.tv_paiming.setText("加入");
				}
				
				
				holder.jietou.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						search.get(position).getIsusername().equals("yes");
					}
				});

				return convertView;
			}

			/**
			 * Caches the row's child views and is kept as the row's tag, so recycled rows skip the
			 * findViewById lookups.
			 */
			private class ViewHolder {
				CircularImage imageView;
				RelativeLayout jietou;
				TextView textView;
				TextView textView1;
				TextView ren;
				View sb_view;
				TextView tv_paiming;
			}

		}
	 
}
