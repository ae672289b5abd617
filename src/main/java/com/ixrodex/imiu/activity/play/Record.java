/*
 * Shows a pull-to-refresh list of records for the signed-in user, fetched page by page from a
 * servlet. Each JSON entry becomes a RecordVo holding a list of Team members. getHttp fills the
 * list on first load and appends on load-more, while getRefresh clears and rebuilds it. The shared
 * count field is the offset sent with each request. A progress wheel starts spinning in onCreate
 * and is stopped by the response handlers.
 */
package com.ixrodex.imiu.activity.play;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.RecordListAdapter;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.RecordVo;
import com.ixrodex.imiu.vo.Team;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Record extends BaseActivity implements View.OnClickListener{
	
	private XListView listView;
	private RecordListAdapter adapter;
	private UserInfo1 user1;
	private List<RecordVo> listData = new ArrayList<RecordVo>();
	// Offset of the next page to request
	private int count = 0;
	/**
	 * Status text of the last response. Only "no" and "yes" are acted on.
	 */
	private String message;
	private ImageView back;
	private ProgressWheel waitProgressBar;
	FinalHttp fh ;
	private boolean isOne = false;

	public boolean LoadOver = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record);
		// Created before infoView, because infoView sends the first request through fh.
		fh = new FinalHttp();
		
		// Needed before any request, because both request URLs embed user1.username.
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		waitProgressBar = (ProgressWheel)this.findViewById(R.id.waitProgressBar);
		waitProgressBar.spin();
		infoView();
	}

	private void infoView() {
		listView = (XListView) findViewById(R.id.record_list);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setDivider(null);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		// First page, with count still 0.
		getHttp(count);
	}

	/**
	 * Loads a page of records, replacing an empty list or appending to it.
	 * @param count offset of the page
	 */
	private void getHttp(int count) {
		// Joins the base URL from the string resources with the servlet path, username and offset.
		// For example, offset 20 ends the URL with "&count=20".
		String url = getResources().getString(R.string.url)+"FlyTo_Select_Servlet?&username="+user1.username+"&count="+count;
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("",strMsg);
				Toast.makeText(Record.this, "\u52a0\u8f7d\u5931\u8d25", Toast.LENGTH_LONG).show();
				waitProgressBar.stopSpinning();
			}
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				try {
					JSONObject obj = new JSONObject(str);
					message = obj.getString("message");
					// "no" shows a toast and stops the wheel. "yes" carries the records under
					// "list". Any other value changes nothing.
					if(message.equals("no")){
						Toast.makeText(Record.this, "\u52a0\u8f7d\u5931\u8d25", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
					}else if(message.equals("yes")){
						// An empty listData means this is the first page, so a new adapter is
						// built. Otherwise the rows are appended and the existing adapter is
						// notified. For example, 20 loaded rows plus a 20-row page gives 40.
						if(listData.size()==0){
							JSONArray marks = obj.optJSONArray("list");
							for (int i = 0; i < marks.length(); i++) {
								JSONObject o = marks.optJSONObject(i);
								ArrayList<Team> teamList = new ArrayList<Team>();
								RecordVo rec = new RecordVo();
								// getInt and getString throw JSONException on a missing or
								// mistyped key, which jumps to the catch below, so entries after
								// the bad one are not added.
								rec.setId(o.getInt("id"));
								rec.setFt_image(o.getString("ft_image"));
								rec.setFt_members(o.getString("ft_members"));
								rec.setFt_name(o.getString("ft_name"));
								rec.setFt_sum(o.getInt("ft_sum"));
								// Each record's nested user_list becomes its Team list, one Team
								// per member object.
								JSONArray listz = o.optJSONArray("user_list");
								for (int j = 0; j < listz.length(); j++) {
									JSONObject ob = listz.optJSONObject(j);
									Team team = new Team();
									team.setId(ob.getInt("id"));
									team.setUser_country(ob.getString("user_country"));
									team.setUser_image(ob.getString("user_image"));
									team.setUser_language(ob.getString("user_language"));
									team.setUser_name(ob.getString("user_name"));
									team.setUser_openname(ob.getString("user_openname"));
									team.setUser_username(ob.getString("user_username"));
									teamList.add(team);
								}
								rec.setUser_list(teamList);
								listData.add(rec);
							}
							// The adapter receives listData itself, the list that later pages are
							// appended to.
							adapter = new RecordListAdapter(listData, Record.this,"recor1");
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}else{
							JSONArray marks = obj.optJSONArray("list");
							// New rows are gathered in listMore and added to listData in one step,
							// just before the adapter is notified.
							List<RecordVo> listMore = new ArrayList<RecordVo>();
							for (int i = 0; i < marks.length(); i++) {
								JSONObject o = marks.optJSONObject(i);
								ArrayList<Team> teamList = new ArrayList<Team>();
								RecordVo rec = new RecordVo();
								rec.setId(o.getInt("id"));
								rec.setFt_image(o.getString("ft_image"));
								rec.setFt_members(o.getString("ft_members"));
								rec.setFt_name(o.getString("ft_name"));
								rec.setFt_sum(o.getInt("ft_sum"));
								JSONArray listz = o.optJSONArray("user_list");
								for (int j = 0; j < listz.length(); j++) {
									JSONObject ob = listz.optJSONObject(j);
									Team team = new Team();
									team.setId(ob.getInt("id"));
									team.setUser_country(ob.getString("user_country"));
									team.setUser_image(ob.getString("user_image"));
									team.setUser_language(ob.getString("user_language"));
									team.setUser_name(ob.getString("user_name"));
									team.setUser_openname(ob.getString("user_openname"));
									team.setUser_username(ob.getString("user_username"));
									teamList.add(team);
								}
								rec.setUser_list(teamList);
								listMore.add(rec);
							}
							listData.addAll(listMore);
							adapter.notifyDataSetChanged();
						}
						waitProgressBar.stopSpinning();
					}
				} catch (JSONException e) {
					// A parse error still stops the wheel, so the spinner does not hang on a
					// malformed response.
					e.printStackTrace();
					waitProgressBar.stopSpinning();
				}
			}
		});
	}

	// Pull-to-refresh and load-more handling
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		public void onRefresh() {
			// Stops both indicators and stamps the refresh time at once, without waiting for the
			// reply.
			onLoad();
			listView.setPullLoadEnable(true);
			// The assignment inside the call resets the shared offset to 0, so the next load-more
			// asks for offset 20.
			getRefresh(count = 0);
		}

		public void onLoadMore() {
			// Advances the offset before requesting. For example, 0 becomes 20 and then 40 on the
			// next load-more.
			count = count + 20;
			getHttp(count);
			// The footer indicator is stopped when the request is sent, not when it answers.
			listView.stopLoadMore();
		}
	};

	/**
	 * Stops both list indicators and shows the current time, in the pattern below, as the last
	 * refresh time.
	 */
	private void onLoad() {

		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}
	
	/**
	 * Reloads the list from the given offset, replacing its contents.
	 */
	private void getRefresh(int count){
		// Same URL as getHttp. The onRefresh caller passes 0, so this reloads from the first page.
		String url = getResources().getString(R.string.url)+"FlyTo_Select_Servlet?&username="+user1.username+"&count="+count;
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On failure it only logs. There is no toast and no wheel stop here, and the old
				// rows stay.
				Log.e("",strMsg);
			}
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				try {
					JSONObject obj = new JSONObject(str);
					message = obj.getString("message");
					if(message.equals("no")){
						Toast.makeText(Record.this, "\u52a0\u8f7d\u5931\u8d25", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
					}else if(message.equals("yes")){
							JSONArray marks = obj.optJSONArray("list");
							// Cleared only after a "yes" reply, so a "no" reply or a parse failure
							// before this point leaves the previous rows on screen.
							listData.clear();
							for (int i = 0; i < marks.length(); i++) {
								JSONObject o = marks.optJSONObject(i);
								ArrayList<Team> teamList = new ArrayList<Team>();
								RecordVo rec = new RecordVo();
								rec.setId(o.getInt("id"));
								rec.setFt_image(o.getString("ft_image"));
								rec.setFt_members(o.getString("ft_members"));
								rec.setFt_name(o.getString("ft_name"));
								rec.setFt_sum(o.getInt("ft_sum"));
								JSONArray listz = o.optJSONArray("user_list");
								for (int j = 0; j < listz.length(); j++) {
									JSONObject ob = listz.optJSONObject(j);
									Team team = new Team();
									team.setId(ob.getInt("id"));
									team.setUser_country(ob.getString("user_country"));
									team.setUser_image(ob.getString("user_image"));
									team.setUser_language(ob.getString("user_language"));
									team.setUser_name(ob.getString("user_name"));
									team.setUser_openname(ob.getString("user_openname"));
									team.setUser_username(ob.getString("user_username"));
									teamList.add(team);
								}
								rec.setUser_list(teamList);
								listData.add(rec);
							}
							// A new adapter is built on every successful refresh, replacing the
							// one getHttp may have set.
							adapter = new RecordListAdapter(listData, Record.this,"recor1");
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							waitProgressBar.stopSpinning();
					
					}
				} catch (JSONException e) {
					e.printStackTrace();
					waitProgressBar.stopSpinning();
				}
			}
		});
	}
	/**
	 * Only the back image is registered with this listener, and it closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

}
