/*
 * Builds a pull-to-refresh, paged list of team records fetched as JSON from a servlet.
 * onCreateView must run first: it inflates the layout, creates the HTTP client, binds the list
 * listener and requests the page at offset count, which starts at 0. Pulling up raises count by 20
 * and appends the next page through getHttp, while pulling down resets count to 0 and replaces the
 * rows through getRefresh. Both callbacks turn each team and its members into RecordVo and Team
 * objects in the shared listData, which backs the RecordListAdapter shown in the list.
 */
package com.ixrodex.imiu.common.v;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

public class ViewTeam {

	private View view;
	FinalHttp fh;
	UserInfo1 user;
	/**
	 * Offset of the last page asked for. Load-more steps it up by 20, refresh sets it back to 0,
	 * and a failed load-more steps it back down by 20.
	 */
	private int count = 0;

	private BaseActivity activity;
	private XListView listView;
	private RecordListAdapter adapter;
	private ProgressWheel waitProgressBar;

	/**
	 * Backing list for every adapter this class creates. The first page and a refresh fill it
	 * directly, and later pages append to it.
	 */
	private List<RecordVo> listData = new ArrayList<RecordVo>();

	private boolean isOne = false;
	public ViewTeam() {

	}

	public ViewTeam(BaseActivity activity) {
		this.activity = activity;
		
	}

	public void onCreate() {
		isOne = true;
	}

	public boolean LoadOver = false;

	/**
	 * Must run before any pull gesture or request, since it sets view, fh and listView, which
	 * getHttp and getRefresh read.
	 */
	public View onCreateView() {
		view = LayoutInflater.from(activity).inflate(R.layout.zhandui_rank,
				null);
		fh = new FinalHttp();
		user = ShareDataLocal.getInstance(activity).getUserInfo();
		waitProgressBar = (ProgressWheel) view
				.findViewById(R.id.waitProgressBar);
		waitProgressBar.spin();
		LoadOver = false;
		if (isOne) {
			isOne = true;
		}
		initView();
		getHttp(count);

		return view;
	}

	private void initView() {
		listView = (XListView) view.findViewById(R.id.zhandui_list);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);	
		listView.setDivider(null);
	}

	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			onLoad();
			// Pull-to-load is re-enabled on every refresh, and the refresh asks for offset 0 and
			// puts the paging back at its start.
			listView.setPullLoadEnable(true);
			getRefresh(count = 0);
		}

		@Override
		public void onLoadMore() {
			// The page size is 20, so offsets go 0, 20, 40. The footer is stopped at once, without
			// waiting for the reply.
			count += 20;
			getHttp(count);
			listView.stopLoadMore();
		}
	};

	/**
	 * Server status written by both callbacks. Only "yes" and "no" are acted on.
	 */
	private String message;

	/**
	 * Requests one page at the given offset, using the R.string.url base plus the servlet query,
	 * and appends it to the list on success. The parameter is final so the callbacks can compare
	 * it with the field.
	 */
	private void getHttp(final int count) {
		String url = view.getResources().getString(R.string.url)
				+ "FlyTo_Team_Servlet?count=" + count;
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("", strMsg);
				// Rolls back only a load-more whose offset no later request has moved. For
				// example, if the field is 40 and the request for 40 fails, the field becomes 20,
				// so the next pull retries 40. If the field has already reached 60, it stays.
				if (count > 0 && ViewTeam.this.count == count) {
					ViewTeam.this.count = count - 20;
				}
				Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG)
						.show();
				waitProgressBar.stopSpinning();
				waitProgressBar.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {

					JSONObject obj = new JSONObject(t);
					// getString throws JSONException when "message" is absent, and the catch below
					// then only hides the spinner.
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG)
								.show();
						waitProgressBar.stopSpinning();
						waitProgressBar.setVisibility(View.GONE);
					} else if (message.equals("yes")) {
						// An empty listData means the first page: the adapter is created and
						// attached here. Later pages append and notify this same adapter, and
						// create it if this branch did not finish.
						if (listData.size() == 0) {

							JSONArray marks = obj.optJSONArray("list");
							// Each entry becomes one RecordVo. A missing id, ft_image, ft_members,
							// ft_name or ft_sum throws and stops parsing at that entry, leaving
							// the earlier entries in listData.
							for (int i = 0; i < marks.length(); i++) {
								JSONObject object = marks.optJSONObject(i);
								ArrayList<Team> teamdata = new ArrayList<Team>();
								RecordVo data = new RecordVo();

								data.setId(object.getInt("id"));								
								data.setFt_image(object
										.getString("ft_image"));
								data.setFt_members(object
										.getString("ft_members"));
								data.setFt_name(object.getString("ft_name"));
								data.setFt_sum(object.getInt("ft_sum"));

								JSONArray teamlist = object
										.optJSONArray("user_list");
								// Nested user_list members become Team objects attached to their
								// record, in server order.
								for (int j = 0; j < teamlist.length(); j++) {
									JSONObject obje = teamlist
											.optJSONObject(j);

									Team team = new Team();
									team.setId(obje.getInt("id"));
									team.setUser_country(obje
											.getString("user_country"));
									team.setUser_image(obje
											.getString("user_image"));
									team.setUser_language(obje
											.getString("user_language"));
									team.setUser_name(obje
											.getString("user_name"));
									team.setUser_openname(obje
											.getString("user_openname"));
									team.setUser_username(obje
											.getString("user_username"));

									teamdata.add(team);
								}
								data.setUser_list(teamdata);
								listData.add(data);
							}

							adapter = new RecordListAdapter(listData, activity,"recor");
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();

						} else {
							
							JSONArray marks = obj.optJSONArray("list");
							// Later pages are parsed into this temporary list first, so a
							// JSONException partway through a page adds none of that page to
							// listData.
							ArrayList<RecordVo> listdata = new ArrayList<RecordVo>();
							
							for (int i = 0; i < marks.length(); i++) {
								JSONObject object = marks.optJSONObject(i);
								ArrayList<Team> teamdata = new ArrayList<Team>();
								RecordVo data = new RecordVo();

								data.setId(object.getInt("id"));
								data.setFt_image(object
										.getString("ft_image"));
								data.setFt_members(object
										.getString("ft_members"));
								data.setFt_name(object.getString("ft_name"));
								data.setFt_sum(object.getInt("ft_sum"));
								JSONArray teamlist = object
										.optJSONArray("user_list");
								for (int j = 0; j < teamlist.length(); j++) {
									JSONObject obje = teamlist
											.optJSONObject(j);

									Team team = new Team();
									team.setId(obje.getInt("id"));
									team.setUser_country(obje
											.getString("user_country"));
									team.setUser_image(obje
											.getString("user_image"));
									team.setUser_language(obje
											.getString("user_language"));
									team.setUser_name(obje
											.getString("user_name"));
									team.setUser_openname(obje
											.getString("user_openname"));
									team.setUser_username(obje
											.getString("user_username"));

									teamdata.add(team);
								}
								data.setUser_list(teamdata);

								listdata.add(data);
							}
							
							listData.addAll(listdata);
							if (adapter == null) {
								adapter = new RecordListAdapter(listData, activity,"recor");
								listView.setAdapter(adapter);
							}
                              adapter.notifyDataSetChanged();
                          
						}
                    }
					// Reached after every reply whose message was read, whatever its value, so
					// "no" and unknown values also hide the spinner.
					waitProgressBar.stopSpinning();
					waitProgressBar.setVisibility(View.GONE);
				} catch (JSONException e) {
					e.printStackTrace();
					waitProgressBar.stopSpinning();
					waitProgressBar.setVisibility(View.GONE);
				}
			}

		});
	}

	/**
	 * Closes both the header and footer indicators and stamps the header with the current local
	 * time as yyyy-MM-dd, four spaces, then HH:mm:ss. Called at the start of a refresh, before its
	 * request is sent.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd    HH:mm:ss");
		
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}

	/**
	 * Refetches from the given offset, which is always 0 here, and replaces listData instead of
	 * appending to it. Its failure path only logs, so the spinner and count are left unchanged.
	 */
	private void getRefresh(final int count) {
		String url = view.getResources().getString(R.string.url)
				+ "FlyTo_Team_Servlet?count=" + count;
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("", strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {

					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					// Unlike getHttp, a "no" here leaves the spinner as it is.
					if (message.equals("no")) {
						Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG)
								.show();
						
					} else if (message.equals("yes")) {
					

							JSONArray marks = obj.optJSONArray("list");

         					// Cleared only after a "yes" reply, so a failed or "no" refresh keeps
         					// the old rows on screen.
         					listData.clear();
							for (int i = 0; i < marks.length(); i++) {
								JSONObject object = marks.optJSONObject(i);
								ArrayList<Team> teamdata = new ArrayList<Team>();
								RecordVo data = new RecordVo();

								data.setId(object.getInt("id"));
								data.setFt_image(object
										.getString("ft_image"));
								data.setFt_members(object
										.getString("ft_members"));
								data.setFt_name(object.getString("ft_name"));
								data.setFt_sum(object.getInt("ft_sum"));
								JSONArray teamlist = object
										.optJSONArray("user_list");
								for (int j = 0; j < teamlist.length(); j++) {
									JSONObject obje = teamlist
											.optJSONObject(j);

									Team team = new Team();
									team.setId(obje.getInt("id"));
									team.setUser_country(obje
											.getString("user_country"));
									team.setUser_image(obje
											.getString("user_image"));
									team.setUser_language(obje
											.getString("user_language"));
									team.setUser_name(obje
											.getString("user_name"));
									team.setUser_openname(obje
											.getString("user_openname"));
									team.setUser_username(obje
											.getString("user_username"));

									teamdata.add(team);
								}
								data.setUser_list(teamdata);

								listData.add(data);
							}
							// A new adapter is bound on each refresh over the same listData
							// object, so later load-more pages notify this adapter and append to
							// the list it shows.
							adapter = new RecordListAdapter(listData, activity,"recor");
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							waitProgressBar.stopSpinning();
							waitProgressBar.setVisibility(View.GONE);
						
						
					}
                  
					
				} catch (JSONException e) {
					
					e.printStackTrace();
					waitProgressBar.stopSpinning();
					waitProgressBar.setVisibility(View.GONE);
				}
			}

		});
	}
}
