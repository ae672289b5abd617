/*
 * Lists entries from a paged server query in a pull-to-refresh XListView and opens a chat with an
 * entry's user when its row button is tapped. The page offset lives in count: onCreate and
 * pull-to-refresh reset it to 0 and call search(), which replaces aList and binds a new adapter,
 * while load-more adds 20 and calls searchg(), which appends to aList. Both requests parse the
 * same reply shape and write the shared message, search and adapter fields.
 */
package com.ixrodex.imiu.entertainment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Search;
import com.ixrodex.imiu.vo.UserInfo1;
import com.yuntongxun.kitsdk.ECDeviceKit;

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

public class SearchActivity extends BaseActivity {
	private XListView list;
	private UserInfo1 user1;
	FinalHttp fh;
	/**
	 * Static flag that onCreate sets to 1 after the first query has been started.
	 */
	public static int SEARCH = 1;
	public static String SEARCHS;
	Search search;
	/**
	 * Current rows shown by the adapter; search() replaces this reference, while searchg() adds to
	 * the existing list.
	 */
	ArrayList<Search> aList = new ArrayList<Search>();
	LinearLayout search_bg;
	SearchsAdapter adapter;
	String message;
	/**
	 * Offset sent as the count query parameter: 0 for the first page, increased by 20 on each
	 * load-more.
	 */
	private int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		search_bg = (LinearLayout)findViewById(R.id.search_bg);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		initView();
		count = 0;
		search(count);
		// Set right after search() returns, which is before its reply arrives, since the request
		// runs asynchronously.
		SEARCH = 1;
	}

	public void initView() {
		list = (XListView) findViewById(R.id.list);
		list.setXListViewListener(xListViewListener);
		list.setPullRefreshEnable(true);
		list.setPullLoadEnable(true);

		// Passing null removes the dividers between rows.
		list.setDivider(null);//去除分割线
	}

	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// Stops both indicators and stamps the refresh time before the new query runs; the
			// progress dialog covers the wait for the reply.
			onLoad();
			// Load-more is switched back on, so paging can start again from offset 0.
			list.setPullLoadEnable(true);
			count = 0;
			search(count);
		}

		@Override
		public void onLoadMore() {
			// The offset grows before the request: after pages 0 and 20, the next load-more asks
			// for count=40.
			count = count + 20;
			searchg(count);
			// Called right after the asynchronous request starts, so the footer stops before the
			// reply arrives.
			list.stopLoadMore();
		}

	};

	private void onLoad() {
		list.stopRefresh();
		list.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		list.setRefreshTime(str);
	}

	public void search(int count) {
		// 把进度条显示
		final String progressMessage = "正在查询...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		pd.show();
		// Same endpoint as searchg(); the two requests differ only in the count value.
		String str_http = getResources().getString(R.string.url) + "Entertain_Servlet_Iswait_Servlet" + "?count=" + count;
		// 获取网络传过来的数据都是文本，拿到JSON类型数据
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if(message.equals("no")){
						Toast.makeText(SearchActivity.this, "查询失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if(message.equals("yes")) {
						// Rows go into a new list that then replaces aList, so a refresh discards
						// any pages loaded earlier.
						ArrayList<Search> listViewDataRefresh = new ArrayList<Search>();
						JSONArray marks = obj.getJSONArray("list");
						for(int i=0; i < marks.length(); i++) {
							JSONObject o = (JSONObject) marks.get(i);
								search = new Search();
								search.setUser_username(o.getString("user_username"));
								search.setUser_name(o.getString("user_name"));
								search.setUser_image(o.getString("user_image"));
								search.setText(o.getString("text"));
								listViewDataRefresh.add(search);
						}
						aList = listViewDataRefresh;
						// A new adapter is bound over the replaced list; notifyDataSetChanged
						// afterwards only redraws what was just bound.
						adapter = new SearchsAdapter(SearchActivity.this, aList);
						list.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
					Toast.makeText(SearchActivity.this, "查询失败", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
				Toast.makeText(SearchActivity.this, "查询失败", Toast.LENGTH_LONG).show();
			}
		});
	}

	public void searchg(int count){
		// 把进度条显示
		final String progressMessage = "正在查询...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		pd.show();
		String str_http = getResources().getString(R.string.url) + "Entertain_Servlet_Iswait_Servlet" + "?count=" + count;
		// 获取网络传过来的数据都是文本，拿到JSON类型数据
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if(message.equals("no")){
						Toast.makeText(SearchActivity.this, "查询失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if(message.equals("yes")) {
						// An empty aList, for example after a first query that returned no rows,
						// gets an adapter built from scratch here instead of being appended to.
						if(aList.size()==0){
							JSONArray marks = obj.getJSONArray("list");
							for(int i=0; i < marks.length(); i++) {
								JSONObject o = (JSONObject) marks.get(i);
								search = new Search();
								search.setUser_username(o.getString("user_username"));
								search.setUser_name(o.getString("user_name"));
								search.setUser_image(o.getString("user_image"));
								search.setText(o.getString("text"));
								aList.add(search);
							}
							adapter = new SearchsAdapter(SearchActivity.this, aList);
							list.setAdapter(adapter);

						}else {
							// Later pages are parsed into a separate list first, so an empty batch
							// can be detected before anything is added.
							ArrayList<Search> listViewDataMore = new ArrayList<Search>();
							JSONArray marks = obj.getJSONArray("list");
							for(int i=0; i < marks.length(); i++) {
								JSONObject o = (JSONObject) marks.get(i);
									search = new Search();
									search.setUser_username(o.getString("user_username"));
									search.setUser_name(o.getString("user_name"));
									search.setUser_image(o.getString("user_image"));
									search.setText(o.getString("text"));
									listViewDataMore.add(search);
							}
							if(listViewDataMore.size() == 0) {
								// An empty page shows a toast; count has still advanced, so the
								// next load-more asks for a further offset.
								Toast.makeText(SearchActivity.this, "加载完成", Toast.LENGTH_LONG).show();
							} else {
								// 将数据追加到adapter的数据列表中
								aList.addAll(listViewDataMore);
								// 重置配置器
								adapter.notifyDataSetChanged();
							}
						}
						// Dismissed for both branches; the "no" branch and the catch each dismiss
						// on their own.
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
					Toast.makeText(SearchActivity.this, "查询失败", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
				Toast.makeText(SearchActivity.this, "查询失败", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 返回
	 */
	public void back(View v) {
		finish();
	}

	/**
	 * Adapter over the list reference passed in; searchg() relies on this when it appends to aList
	 * and only notifies the adapter.
	 */
	class SearchsAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private List<Search> search;
		private ViewHolder holder;

		public SearchsAdapter(Context context, List<Search> search) {
			super();
			this.context = context;
			this.search = search;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.search, null);
			}
			holder = new ViewHolder();
			// Each call inflates a fresh searchitem row in place of convertView, so views and the
			// holder are rebuilt for every position.
			convertView = inflater.inflate(R.layout.searchitem, null);
			holder.imageView = (CircularImage)convertView.findViewById(R.id.avatar);
			holder.sb_view = (View) convertView.findViewById(R.id.sb_view);
			holder.textView = (TextView) convertView.findViewById(R.id.name);
			holder.textView1 = (TextView)convertView.findViewById(R.id.city);
			holder.jietou = (RelativeLayout)convertView.findViewById(R.id.jietou);

			holder.textView.setText(search.get(position).getUser_name());
			holder.textView1.setText(search.get(position).getText());

			// A single-space image key means no avatar. Otherwise the key is joined to a fixed
			// image host prefix and loaded, with nanb shown while loading.
			if (!search.get(position).getUser_image().equals(" ")) {
				FinalBitmap fb = FinalBitmap.create(context);
				fb.configLoadingImage(R.drawable.nanb);
				fb.display(holder.imageView, "http://imiu.oss-cn-beijing.aliyuncs.com/" + search.get(position).getUser_image());
			} else {
				holder.imageView.setBackgroundResource(R.drawable.nanb);
			}

			// The listener captures this row's position, so the tap opens a conversation with that
			// row's username, passing "1" and the row's display name.
			holder.jietou.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					ECDeviceKit.getIMKitManager().startConversationActivity(search.get(position).getUser_username(),"1",search.get(position).getUser_name());
				}
			});
			return convertView;
		}

		private class ViewHolder {
			CircularImage imageView;
			TextView textView;
			TextView textView1;
			RelativeLayout jietou;
			View sb_view;
		}
	}
}
