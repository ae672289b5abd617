/*
 * Runs a keyword search against a server servlet and shows the matching posts in an XListView. The
 * button calls searchsay, which builds a GET URL from the R.string.url base, the stored username
 * and the URI-encoded search text, then sends it with FinalHttp. The JSON reply has a "message"
 * flag and three arrays: "list" holds posts, "list_turn" holds praise entries and "list_comment"
 * holds comments. The last two are joined to posts by matching t_fid or c_fid against the post id.
 * Parsed Model objects fill listViewData, and a fresh WorldBaseAdapter is built over that list on
 * each "yes" reply.
 */
package com.ixrodex.imiu.common;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.WorldBaseAdapter;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.Praise;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

	/**
	 * Loaded from ShareDataLocal in onCreate. Its username goes into every search URL, so onCreate
	 * must run before searchsay.
	 */
	private UserInfo1 user1;
	/**
	 * Takes a View so it can serve as a click handler; it only closes the screen.
	 */
	public void back(View v){
		finish();
	}
	FinalHttp http;
	ProgressWheel waitProgressBar;
	private RelativeLayout rl;
	private EditText et_sousuo;
	private Button sousuo;

	private WorldBaseAdapter adapter;
	private String message;
	
	/**
	 * The list backing the adapter; it is cleared and refilled in place on each "yes" reply.
	 */
	List<Model> listViewData = new ArrayList<Model>();
	private XListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_search );
		Main.allTab.put("SearchActivity", this);
		http = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
	
		initView();
	}
	public void initView(){
		rl = (RelativeLayout) findViewById(R.id.rl);
		listView = (XListView) findViewById(R.id.listView);
		et_sousuo = (EditText) findViewById(R.id.et_sousuo);
		sousuo = (Button) findViewById(R.id.sousuo);
		sousuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				searchsay();
			}
		});
		
	}
	/**
	 * Each successful search replaces the contents of listViewData with the new matches.
	 */
	public void searchsay() {
		// Looked up on every search. onSuccess and onFailure both call stopSpinning on this field,
		// so it must be set before the request is sent.
		waitProgressBar = (ProgressWheel) findViewById(R.id.waitProgressBar);
		waitProgressBar.setVisibility(View.VISIBLE);
		waitProgressBar.spin();
		// Only the search text is encoded. For example, "a b" becomes name=a%20b, while the
		// username is inserted as is and count is always 0.
		String str_http = getResources().getString(R.string.url)
				+ "WorldRing_SearchSay_Servlet?username=" + user1.username+"&name="+Uri.encode(et_sousuo.getText().toString())+"&count="+0;
		http.get(str_http, new AjaxCallBack<String>() {

			
			
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					message = obj.getString("message");
					// A missing "message" key throws JSONException, which the catch below handles.
					// Only "no" and "yes" are acted on; any other value leaves both the list and
					// the wheel as they are.
					if (message.equals("no")) {
						Toast.makeText(SearchActivity.this, "查询失败", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {
						// The placeholder layout rl is hidden and the list shown only once a "yes"
						// reply arrives.
						rl.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						JSONArray marks = obj.getJSONArray("list");
						// Clearing happens only after "list" was fetched on a "yes" reply, so a
						// "no" reply keeps the previous results on screen.
						listViewData.clear();
						for (int i = 0; i < marks.length(); i++) {
							JSONObject item = (JSONObject) marks.get(i);
			
							ArrayList<Praise> Listzan = new ArrayList<Praise>();
							ArrayList<Comment> pinglun = new ArrayList<Comment>();
							Model model = new Model();
							// Every getString or getInt throws JSONException on a missing key.
							// That ends the loop and skips the adapter rebuild below, though
							// models added before the failure stay in listViewData.
							model.setId(item.getInt("id"));
							model.setName(item.getString("f_name"));
							model.setContent(item.getString("f_say"));
							model.setAddress(item.getString("f_position"));
							model.setDate(item.getString("f_time"));
							model.setImage(item.getString("f_nameimage"));
							model.setF_username(item.getString("f_username"));
							model.setYuyin(item.getString("f_voice"));
							model.setF_city(item.getString("f_city"));
							model.setC_count(item.getString("c_count"));
							model.setT_count(item.getString("t_count"));
							model.setR_count(item.getString("r_count"));
							model.setIsgif(item.getString("isgif"));
							model.setLanguage(item.getString("language"));
							model.setF_voicetime(item.getString("f_voicetime"));
							String username1 = item.getString("f_username");
							model.setShuoimage(item.getString("f_image"));
							String shuoimage = item.getString("f_image");
							shuoimage.replaceAll("&", "&");
							System.out.println(model.getShuoimage());
							model.setTurn(item.getString("turn"));
							model.setAddress(item.getString("f_position"));
							model.setCountry(item.getString("country"));
							model.setF_link(item.getString("f_link"));											
							
							// Every list_turn entry is scanned for every post, so the work is
							// posts × entries. For example, a post with id 7 collects each entry
							// whose t_fid is 7 as a Praise.
							JSONArray listz = obj.getJSONArray("list_turn");
							for(int n = 0;n<listz.length();n++){
								JSONObject ob = (JSONObject) listz.get(n);
								if(model.getId()==ob.getInt("t_fid")){
									Praise praise = new Praise();
									praise.setF_id(ob.getString("t_fid"));
									praise.setName(ob.getString("t_name"));
									Listzan.add(praise);
								}
								model.setAgreec(Listzan);
							}
							
							// The same join is done for comments through c_fid; each matched
							// Comment stores that c_fid as its id.
							JSONArray marks1 = obj.getJSONArray("list_comment");
							for(int a = 0 ; a <marks1.length();a++){
							 JSONObject ob = (JSONObject) marks1.get(a);
							 if (model.getId()==ob.getInt("c_fid")) {
								 Comment comment = new Comment();
								 comment.setId(ob.getString("c_fid"));
								 comment.setName(ob.getString("c_name"));
								 comment.setText(ob.getString("c_text"));
								 comment.setImage(ob.getString("c_image"));
								 comment.setTime(ob.getString("c_time"));
								 pinglun.add(comment);
							 }
								model.setComments(pinglun);
							}
			
							listViewData.add(model);
							}
						waitProgressBar.stopSpinning();
						// A new adapter is built on each search, but it always wraps the same
						// listViewData instance.
						adapter = new WorldBaseAdapter(SearchActivity.this, listViewData);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					waitProgressBar.stopSpinning();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				waitProgressBar.stopSpinning();
				Toast.makeText(SearchActivity.this, "查询失败", Toast.LENGTH_LONG).show();
			}

		});
	}
}
