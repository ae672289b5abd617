/*
 * Searches by the "name" extra from the launching intent and lists the matching entries as
 * JoinGame items through SearchAdapter. The first search closes the screen when the server answers
 * "no" or returns an empty list. Pull-to-refresh repeats the same query and replaces the list, and
 * load-more only stops its indicator. Tapping a row opens IntoMyGame with the entry's id.
 */
package com.ixrodex.imiu.activity.play;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.SearchAdapter;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.JoinGame;
import com.ixrodex.imiu.vo.UserInfo1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTeam extends BaseActivity implements View.OnClickListener{
	private XListView listView;
	private SearchAdapter adapter;
	private ArrayList<JoinGame> list = new ArrayList<JoinGame>();
	private ImageView back;
	FinalHttp fh;
	Intent intent;
	private String name,message;
	UserInfo1 user1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_name);
		intent = getIntent();
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		// The search term comes only from this extra and is reused unchanged by every later
		// request.
		name = intent.getStringExtra("name");
		Log.e("",name);
		initView();
	}
	private void initView() {
		listView = (XListView) findViewById(R.id.search_list);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setDivider(null);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		// Sends the initial search while the list is set up. The row click listener reads list,
		// which this request fills.
		getHttp();
		listView.setOnItemClickListener(listener);
	}
	private void getHttp() {
		// Uri.encode escapes the name for the query string, so a space becomes %20.
		String url = getResources().getString(R.string.url)+"Fly_Search_Id_Servlet?name="+Uri.encode(name);
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("",strMsg);
			}
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				try {
					JSONObject obj = new JSONObject(str);
					message = obj.getString("message");
					// A "no" reply shows a toast and closes the screen.
					if(message.equals("no")){
						Toast.makeText(SearchTeam.this, "\u6ca1\u6709\u8be5\u623f\u95f4", Toast.LENGTH_LONG).show();
						finish();
					}else if(message.equals("yes")){
						JSONArray fly = obj.optJSONArray("list");
						// Appends without clearing, relying on list being empty when this first
						// search runs.
						for (int i = 0; i < fly.length(); i++) {
							JSONObject o = fly.optJSONObject(i);
							JoinGame team = new JoinGame();
							team.setId(o.getInt("id"));
							team.setF_name(o.getString("f_name"));
							team.setF_image(o.getString("f_image"));
							team.setF_psd(o.getString("f_psd"));
							team.setF_ispsd(o.getInt("f_ispsd"));	
							team.setF_username(o.getString("f_username"));
							team.setF_members(o.getString("f_members"));
							team.setF_count(o.getInt("f_count"));
							team.setF_use(o.getInt("f_use"));
							list.add(team);
						}
						// An empty "yes" result is handled like "no": the list is hidden, a toast
						// is shown and the screen closes.
						if (list.size() == 0) {
							listView.setVisibility(View.GONE);
							Toast.makeText(SearchTeam.this, "\u6ca1\u6709\u8be5\u623f\u95f4", Toast.LENGTH_LONG).show();;
							finish();
						}else{
							// The adapter is built on the same list that getRefresh later clears
							// and refills.
							adapter = new SearchAdapter(list, SearchTeam.this,"img_tag");
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
					
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	// Pull-to-refresh handling; there is nothing more to load
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		public void onRefresh() {
			// Stops the indicators and stamps the time before the new search answers.
			onLoad();
			listView.setPullLoadEnable(true);
			getRefresh();
		}

		// The server returns all matches in one reply, so there is nothing further to load, and
		// only the footer indicator is stopped.
		public void onLoadMore() {
			listView.stopLoadMore();
		}
	};
	
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}
	
	/**
	 * Repeats the search and replaces the list contents.
	 */
	protected void getRefresh() {
		String url = getResources().getString(R.string.url)+"Fly_Search_Id_Servlet?name="+Uri.encode(name);
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				try {
					JSONObject obj = new JSONObject(str);
					message = obj.getString("message");
					// Unlike the first search, a "no" here keeps the screen open and the old rows
					// in place.
					if(message.equals("no")){
						Toast.makeText(SearchTeam.this, "\u6ca1\u6709\u8be5\u623f\u95f4", Toast.LENGTH_LONG).show();
					}else if(message.equals("yes")){
						// Cleared only once the reply is "yes". An empty "yes" then leaves an
						// empty list instead of closing the screen.
						list.clear();
						JSONArray fly = obj.optJSONArray("list");
						for (int i = 0; i < fly.length(); i++) {
							JSONObject o = fly.optJSONObject(i);
							JoinGame team = new JoinGame();
							team.setId(o.getInt("id"));
							team.setF_name(o.getString("f_name"));
							team.setF_image(o.getString("f_image"));
							team.setF_psd(o.getString("f_psd"));
							team.setF_ispsd(o.getInt("f_ispsd"));	
							team.setF_username(o.getString("f_username"));
							team.setF_members(o.getString("f_members"));
							team.setF_count(o.getInt("f_count"));
							team.setF_use(o.getInt("f_use"));
							list.add(team);
						}
						adapter = new SearchAdapter(list, SearchTeam.this,"img_tag");
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Closes whichever view was clicked; only the back image is registered.
		finish();
	}
	
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Opens the tapped entry: adapter position 1 maps to list index 0, because of the
			// header.
			Intent intent = new Intent(SearchTeam.this, IntoMyGame.class);
			Bundle bundle = new Bundle();
			// Position is offset by the list header
			bundle.putInt("id", list.get(position-1).getId());
			// isTag is sent as the string "false", not as a boolean extra.
			bundle.putString("isTag", "false");
			intent.putExtras(bundle);
			startActivity(intent);	
		}
	};
	
}
