/*
 * Shows a pull-to-refresh list of rank entries for the stored user, fetched page by page from a
 * servlet. onCreateView inflates the layout, starts the spinner, wires the list listener and
 * requests the first page; getHttp appends each page to listData, while getRefresh clears listData
 * and installs a new adapter. Both parse the same reply, a "message" of "yes" or "no" plus a
 * "list" array. The offset field count is shared between the listener and the callbacks, and
 * onCreateView must run before any request because it sets view, fh and user.
 */
package com.ixrodex.imiu.common.v;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.SelfRankAdapter;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.SelfRank;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewFriend {
	private SelfRankAdapter adapter;
	private BaseActivity bac;
	private XListView listView;
	private View view;
	/**
	 * Offset sent as the count parameter; it grows by 20 on each load-more and resets to 0 on
	 * refresh.
	 */
	private int count = 0;
	/**
	 * Backing list handed to the adapter; both request paths change it in place rather than
	 * copying it.
	 */
	private ArrayList<SelfRank> listData = new ArrayList<SelfRank>();
	private ProgressWheel waitProgressBar;
	private String message;
	FinalHttp fh;
	UserInfo1 user;
	private boolean isOne = false;
	public ViewFriend() {}
	/**
	 * bac supplies the context for inflation, toasts, the stored user and the adapter.
	 */
	public ViewFriend(BaseActivity bac) {
		this.bac = bac;
	}
	public void onCreate(){
		isOne = true;
	}
	public View onCreateView(){
		view = LayoutInflater.from(bac).inflate(R.layout.zhandui_rank, null);
		fh = new FinalHttp();
		// user.username is put into every request URL, so this must be set before getHttp or
		// getRefresh runs.
		user = ShareDataLocal.getInstance(bac).getUserInfo();
		waitProgressBar = (ProgressWheel) view.findViewById(R.id.waitProgressBar);
		// The spinner is stopped on a "yes" or "no" reply, on a parse error or on a failed request.
		waitProgressBar.spin();
		LoadOver = false;
		if(isOne){
			isOne = true;
		}
		initView();
		// On a new instance count is 0, so the first page starts at offset 0.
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
	
	/**
	 * Requests the page at the given offset and appends its entries to the list, creating the
	 * adapter on the first success.
	 */
	private void getHttp(final int count) {
		String str = view.getResources().getString(R.string.url)+"FlyToer_Friend_Select_Servlet?username="+user.username+"&count="+count;
		fh.get(str, new AjaxCallBack<String>() {
		    @Override
		    public void onFailure(Throwable t, int errorNo, String strMsg) {
		        super.onFailure(t, errorNo, strMsg);  
		        Log.e("", strMsg);
		        // Rolls the offset back only if no later load-more has moved count since this
		        // request; e.g. a request for 40 fails while count is still 40, so count becomes
		        // 20 and the next load-more asks for 40 again. A failed first page (0) is never
		        // rolled back.
		        if(count > 0 && ViewFriend.this.count == count) ViewFriend.this.count = count - 20;
		        Toast.makeText(bac, "加载失败", Toast.LENGTH_LONG).show();
		        waitProgressBar.stopSpinning();
		    }
		    @Override
		    public void onSuccess(String t) {
		        super.onSuccess(t);
		        try {
					JSONObject obj = new JSONObject(t);
					// getString throws if "message" is absent, which lands in the catch below.
					message = obj.getString("message");
					if(message.equals("no")){
						Toast.makeText(bac, "加载失败", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
					}else if(message.equals("yes")){
						// No adapter means none is attached yet, so this branch creates
						// one. Later pages only append to listData and notify the adapter built
						// here.
						if(adapter == null){
							JSONArray marks = obj.optJSONArray("list");
							for (int i = 0; i < marks.length(); i++) {
								JSONObject o = marks.optJSONObject(i);
								SelfRank self = new SelfRank();
								// getInt and getString throw on a missing key, so one bad entry
								// ends the loop, while entries already added stay in listData.
								self.setId(o.getInt("id"));
								self.setFtr_image(o.getString("ftr_image"));
								self.setFtr_name(o.getString("ftr_name"));
								self.setFtr_sum(o.getInt("ftr_sum"));
								self.setFtr_time(o.getString("ftr_time"));
								self.setFtr_username(o.getString("ftr_username"));
								self.setFtr_fid(o.getInt("ftr_fid"));
								self.setFtr_country(o.getString("ftr_country"));
								self.setFtr_uimage(o.getString("ftr_uimage"));
								self.setFtr_uname(o.getString("ftr_uname"));
								listData.add(self);
							}
							adapter = new SelfRankAdapter(listData, bac);
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							
						}else{
							JSONArray marks = obj.optJSONArray("list");
							for (int i = 0; i < marks.length(); i++) {
								JSONObject o = marks.optJSONObject(i);
								SelfRank self = new SelfRank();
								self.setId(o.getInt("id"));
								self.setFtr_image(o.getString("ftr_image"));
								self.setFtr_name(o.getString("ftr_name"));
								self.setFtr_sum(o.getInt("ftr_sum"));
								self.setFtr_time(o.getString("ftr_time"));
								self.setFtr_username(o.getString("ftr_username"));
								self.setFtr_fid(o.getInt("ftr_fid"));
								self.setFtr_country(o.getString("ftr_country"));
								self.setFtr_uimage(o.getString("ftr_uimage"));
								self.setFtr_uname(o.getString("ftr_uname"));
								listData.add(self);
							}
							adapter.notifyDataSetChanged();
						}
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
	 * Hides both pull indicators and stamps the header with the current local time as
	 * year-month-day and hour:minute:second.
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
	 * Fetches the page at the given offset but replaces listData instead of appending; failures
	 * are only logged, with no toast.
	 */
	private void getRefresh(int count) {
		String str = view.getResources().getString(R.string.url)+"FlyToer_Friend_Select_Servlet?username="+user.username+"&count="+count;
		fh.get(str, new AjaxCallBack<String>() {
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
					if(message.equals("no")){
						Toast.makeText(bac, "加载失败", Toast.LENGTH_LONG).show();
					}else if(message.equals("yes")){
						
						JSONArray marks = obj.optJSONArray("list");
						// Cleared only after the reply and its "message" parse, so a "no" keeps
						// the old rows.
						listData.clear();
						for (int i = 0; i < marks.length(); i++) {
							JSONObject o = marks.optJSONObject(i);
							SelfRank self = new SelfRank();
							self.setId(o.getInt("id"));
							self.setFtr_image(o.getString("ftr_image"));
							self.setFtr_name(o.getString("ftr_name"));
							self.setFtr_sum(o.getInt("ftr_sum"));
							self.setFtr_time(o.getString("ftr_time"));
							self.setFtr_username(o.getString("ftr_username"));
							self.setFtr_fid(o.getInt("ftr_fid"));
							self.setFtr_country(o.getString("ftr_country"));
							self.setFtr_uimage(o.getString("ftr_uimage"));
							self.setFtr_uname(o.getString("ftr_uname"));
							listData.add(self);
						}
						// A new adapter over the same listData replaces the previous one, so later
						// appends from getHttp notify this adapter.
						adapter = new SelfRankAdapter(listData, bac);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						waitProgressBar.stopSpinning();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// listData may have been cleared and partly refilled before the error, so the
					// list is told to redraw what it now holds.
					if(adapter != null) adapter.notifyDataSetChanged();
					waitProgressBar.stopSpinning();
				}
		    }
		});
	}
	public boolean LoadOver = false;

	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			onLoad();
			listView.setPullLoadEnable(true);
			// Resets the shared offset before refreshing, so the next load-more asks for 20.
			getRefresh(count = 0);
		};

		@Override
		public void onLoadMore() {
			// next page of 20 entries
			count += 20;
			getHttp(count);
			// The footer is hidden right away, before the reply arrives.
			listView.stopLoadMore();
		};
	};
}
