/*
 * Shows a server-ranked list of users in a pull-to-refresh XListView, fetched page by page from
 * User_Ranking_Servlet with a count offset that grows by 20 per page. A pull-down resets the
 * offset to 0 and replaces the whole list. A pull-up advances the offset and appends the returned
 * rows. The offset, listViewData and the adapter are shared between the two request callbacks and
 * the list listener. Tapping a row opens Nearby_PersonalActivity for that user.
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.GuanZhu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行列表
 */
public class RankingActivity extends BaseActivity implements View.OnClickListener {
	private XListView listview;
	/**
	 * Backing list for the adapter; after a refresh it is replaced by a new list, and a load-more
	 * appends to it in place.
	 */
	ArrayList<GuanZhu> listViewData = new ArrayList<GuanZhu>();
	GuanZhuAdapter adapter;
	FinalHttp fh;
	private String message;
	LinearLayout paiming;
	/**
	 * Offset sent as the count parameter; it moves in steps of 20 and is stepped back by 20 when a
	 * load-more fails.
	 */
	private int count=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ranking_activity);
		paiming=(LinearLayout) findViewById(R.id.paiming);
		fh = new FinalHttp();
		initView();
		 count=0;
		// Loads the first page at offset 0 so the list is filled before any pull gesture.
		getRefreshAttentuser(count);  //获取最初的排名
	}
	public void initView() { 
		listview=(XListView) findViewById(R.id.list);
		// Both pull directions are enabled, so the listener below drives all further requests.
		listview.setXListViewListener(xListViewListener);
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.setDivider(null);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position is reduced by one before indexing, so list position 1 maps to
				// listViewData index 0.
				GuanZhu item=listViewData.get(position-1);
				Intent intent=new Intent(RankingActivity.this, Nearby_PersonalActivity.class);
				intent.putExtra("username", item.getUser_nname());
				intent.putExtra("User_username", item.getUser_username());
				startActivityForResult(intent, 0);
			}  
		});
	}
	
	/**
	 * Refresh resets the offset and re-enables the footer, and load-more advances it; both reuse
	 * the same count field.
	 */
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			onLoad();
			listview.setPullLoadEnable(true);
				 count=0;
				 getRefreshAttentuser(count);  //下拉刷新排名
		}
		@Override
		public void onLoadMore() {
			count=count+20;
			getMoreAttentuser(count);  //上拉加载更多排名
			// The footer's loading state is stopped right after the request is issued, not when
			// the response arrives.
			listview.stopLoadMore();
		}
	};
	
	/**
	 * Ends any running header or footer animation and stamps the header with the current time.
	 */
	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
		// Formats a time such as 14:05:09 on the first of March into "yyyy-MM-dd" and "HH:mm:ss"
		// parts separated by four spaces.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");      
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间       
		String str = formatter.format(curDate);       
		listview.setRefreshTime(str);
	}
	/**
	 * 
	 * @param count  加载排名(下拉)
	 */
	private void getRefreshAttentuser(int count) {
		 String sign = "正在查询...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(sign);
		pd.show();
		 // With count 0 the request ends in "User_Ranking_Servlet?count=0"; the base comes from
		 // the url string resource.
		 String str_http =  getResources().getString(R.string.url) + "User_Ranking_Servlet?"+"count="+count;
			Log.i("刷新排名str_http.....",str_http+"");
			fh.get(str_http,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						JSONObject obj = new JSONObject(result);
						message = obj.getString("message");
						// A "no" reply shows a failure toast; any reply other than "no" or "yes"
						// only closes the dialog.
						if (message.equals("no")) {
							Toast.makeText(RankingActivity.this, "排名查询失败", Toast.LENGTH_LONG).show();
							pd.dismiss();
						}else if(message.equals("yes")) {
							 ArrayList<GuanZhu> listViewDataRefresh = new ArrayList<GuanZhu>();
								JSONArray marks = obj.getJSONArray("list");//取得数组marks
								for (int i = 0; i <marks.length(); i++) {
									JSONObject o = (JSONObject) marks.get(i);
										GuanZhu gz=new GuanZhu();
										gz.setUser_nname(o.getString("user_name"));
										gz.setImage(o.getString("user_image"));
										gz.setUser_username(o.getString("user_username"));
										gz.setUser_sign(o.getString("user_sign"));
										listViewDataRefresh.add(gz);
								}
								// The fetched rows replace the old data, and a new adapter is
								// bound to that same list. Later load-more appends to this list,
								// which the adapter also reads.
								listViewData=listViewDataRefresh;
								adapter = new GuanZhuAdapter(RankingActivity.this,listViewData);
								listview.setAdapter(adapter); // 显示到界面上
								adapter.notifyDataSetChanged();
								pd.dismiss();
						   }else{
							   pd.dismiss();
						   }
					} catch (JSONException e) {
						e.printStackTrace();
						pd.dismiss();
					}
				}
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					pd.dismiss();
				}
			});
	}
	/**
	 * 
	 * @param count  加载更多排名(上拉)
	 */
	private void getMoreAttentuser(int count) {
			 String sign = "正在查询...";
			final ProgressDialog pd = new ProgressDialog(this);
			pd.setMessage(sign);
			pd.show();
			 // Builds the same request as a refresh; only the count offset differs, for example 20
			 // for the second page.
			 String str_http =  getResources().getString(R.string.url) + "User_Ranking_Servlet?"+"count="+count;
				Log.i("加载数据以及更多排名str_http.....",str_http+"");
				fh.get(str_http,new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject obj = new JSONObject(result);
							message = obj.getString("message");
							if (message.equals("no")) {
								Toast.makeText(RankingActivity.this, "排名查询失败", Toast.LENGTH_LONG).show();
								// Undoes the +20 from onLoadMore so the next pull asks for the
								// same page again.
								RankingActivity.this.count -= 20;
								pd.dismiss();
							}else if(message.equals("yes")) {
								// An empty list means no adapter holds the data yet, so the rows
								// are added directly and a new adapter is bound.
								if(listViewData.size()==0){
									JSONArray marks = obj.getJSONArray("list");//取得数组marks
									for (int i = 0; i <marks.length(); i++) {
										JSONObject o = (JSONObject) marks.get(i);
										GuanZhu gz=new GuanZhu();
										gz.setUser_nname(o.getString("user_name"));
										gz.setImage(o.getString("user_image"));
										gz.setUser_username(o.getString("user_username"));
										gz.setUser_sign(o.getString("user_sign"));
										listViewData.add(gz);
									}
									adapter = new GuanZhuAdapter(RankingActivity.this,listViewData);
									listview.setAdapter(adapter); // 显示到界面上
								}else{
								// Rows are gathered separately first so that an empty page can be
								// detected before the shared list is touched.
								ArrayList<GuanZhu> listViewDataMore = new ArrayList<GuanZhu>();
									JSONArray marks = obj.getJSONArray("list");//取得数组marks
									for (int i = 0; i <marks.length(); i++) {
										JSONObject o = (JSONObject) marks.get(i);
											GuanZhu gz=new GuanZhu();
											gz.setUser_nname(o.getString("user_name"));
											gz.setImage(o.getString("user_image"));
											gz.setUser_username(o.getString("user_username"));
											gz.setUser_sign(o.getString("user_sign"));
											listViewDataMore.add(gz);
									}
									// An empty page shows a toast, and the offset stays advanced.
									if(listViewDataMore.size()==0){
										Toast.makeText(RankingActivity.this, "加载完成", Toast.LENGTH_LONG).show();
									}else{
										listViewData.addAll(listViewDataMore);
										adapter.notifyDataSetChanged();
									}
								}
								pd.dismiss();
							   }
						} catch (JSONException e) {
							e.printStackTrace();
							// A parse error rolls the offset back the same way a "no" reply does.
							RankingActivity.this.count -= 20;
							pd.dismiss();
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// Network failure also rolls the offset back by one page.
						RankingActivity.this.count -= 20;
						pd.dismiss();
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		
	}
	/**
	 * 排名列表适配器
	 */
	class GuanZhuAdapter extends BaseAdapter {
		/**
		 * Holds the same list object the activity appends to, so notifyDataSetChanged shows
		 * appended rows.
		 */
		private List<GuanZhu> record;
		private LayoutInflater inflater;
		private ViewHolder holder;
		private Context context;
		public GuanZhuAdapter(Context context, List<GuanZhu> record) {
			super();
			this.context = context;
			this.record = record;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		 * Recycles row views through a ViewHolder stored in the view's tag and fills in name,
		 * sign, rank and avatar.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.paiming_item, null);
				holder = new ViewHolder();
				  holder.line_view=(View) convertView.findViewById(R.id.line_view);
		          holder.name=(TextView) convertView.findViewById(R.id.name);
		          holder.city=(TextView) convertView.findViewById(R.id.city);
		          holder.paimingNum=(RelativeLayout) convertView.findViewById(R.id.paimingNum);
		          holder.tv_paiming=(TextView) convertView.findViewById(R.id.tv_paiming);
		          holder.anhao=(TextView) convertView.findViewById(R.id.anhao);
		          holder.avatar = (ImageView)convertView.findViewById(R.id.avatar);
		          holder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);  
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The city view shows the user's sign text, not a city.
			holder.name.setText(record.get(position).getUser_nname());
			holder.city.setText(record.get(position).getUser_sign());
		   	// Background alpha 20 of 255 leaves the divider nearly transparent.
		   	holder.line_view.getBackground().setAlpha(20);//设置背景透明度
			// Rank is derived from list position: position 0 shows 1 and position 98 shows 99.
			holder.tv_paiming.setText((position+1) + "");
			// The rank badge is hidden from rank 100 on, for example at position 99; it is set
			// visible otherwise so recycled views don't keep the hidden state.
			if(position+1>99){
				holder.paimingNum.setVisibility(View.GONE);
			}else{
				holder.paimingNum.setVisibility(View.VISIBLE);
			}
			
			 // An image value of a single space means there is no avatar, so the default drawable
			 // is set instead of loading from the network.
			 if(!record.get(position).getImage().equals(" ")){
				 FinalBitmap fb = FinalBitmap.create(context);
		    	    fb.configLoadingImage(R.drawable.nanb);//设置头像加载中的默认图
		    	    fb.display(holder.avatar, "http://avatars.example/"+record.get(position).getImage());
			 }else{
				 holder.avatar.setImageResource(R.drawable.nanb);
			 }
			return convertView;
		}

	}

	  /**
	   * Caches each row's child views so findViewById runs only when a row is first inflated.
	   */
	  class ViewHolder {
		  View line_view;
		  public TextView name;	
		  public TextView city;	
		  public RelativeLayout paimingNum;
		  public TextView tv_paiming;
		  public TextView anhao;	
		  public ImageView imagev;	 
		  public ImageView  avatar;
		  public TextView tv_view;
	  }
	  /**
	   * Closes the activity; it takes a View so it can be bound as a click handler.
	   */
	  public void back(View v) {
		finish();
	}
}
