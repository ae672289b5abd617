/*
 * Shows one game room, picked by the "id" extra. Unless the "isTag" extra is "true", it first
 * joins the room over HTTP and fills the room name, room image and member grid from the reply. A
 * background thread calls mReceiver every 500 ms while isLive holds. When that poll reports a new
 * member, mnotify reloads the room. When it reports start "1", a member who is not the owner calls
 * getStart, which opens AppActivity for the room. The back button or back key calls getEnd to
 * leave. isCheak and isEnd gate the start and leave requests, and clearing isLive stops the
 * polling loop.
 */
package com.ixrodex.imiu.activity.play;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.JoinGridAdapter;
import com.ixrodex.imiu.adapter.SharGridAdapter;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.JoinGame;
import com.ixrodex.imiu.vo.Team;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入我的对战信息
 *
 */
public class IntoMyGame extends BaseActivity implements View.OnClickListener {
	private ImageView back;
	private TextView team_name;
	private GridView team_grid;
	private CircularImage image;
	private Button start;
	private String team_title;
	private String teamName;
	private int id;
	JoinGame join;
	JSONObject arr;
	ArrayList<Team> user;
	String message;
	String ischeck2;
	JoinGridAdapter adapter;
	/**
	 * Set in onCreate and read by the static getEnd for resources, the HTTP client and finish, so
	 * getEnd works only after onCreate has run.
	 */
	public static IntoMyGame instance = null;
	FinalHttp fh;
	Intent intent;
	UserInfo1 user1;
	/**
	 * Cleared by whichever path sends getStart first, the start button or a poll that reports
	 * start "1", so the other path does not send it again.
	 */
	private boolean isCheak = true;
	/**
	 * Cleared after the back button sends getEnd, so repeated taps send no further leave requests;
	 * the back key path does not check it.
	 */
	private boolean isEnd = true;
	/**
	 * Volatile because the polling thread reads it while the UI thread clears it.
	 */
	private volatile boolean isLive = true;
	private boolean isy = true;
	
	TimerTask mTimerTask;
	Timer mTimer;
	/**
	 * The room owner's username, taken from f_username; used in the room image path and to keep
	 * the owner from auto-starting when a poll reports start.
	 */
	private String iu;
	/**
	 * Starts at 0 and is refreshed from f_count by each room reply; the polling thread sends its
	 * current value with every poll.
	 */
	private int count;
	String ischeck;
	SharGridAdapter adapter2;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.random_join);
		instance = this;
		fh = new FinalHttp();
		 intent=getIntent();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		infoView();
		

	}

	private void infoView() {

		team_name = (TextView) findViewById(R.id.team_name);
		team_grid = (GridView) findViewById(R.id.team_list);
		image = (CircularImage) findViewById(R.id.team_image);
		start = (Button) findViewById(R.id.start);
		back = (ImageView) findViewById(R.id.back);
        // Requires the launching intent to carry extras; getExtras on an intent without them gives
        // null and this line throws.
        id=intent.getExtras().getInt("id");
		Log.e("", id+"");
		// "isTag" must be present, since equals is called on the returned string; only the exact
		// text "true" skips the join request.
		if(intent.getExtras().getString("isTag").equals("true")){
			isCheak = true;
			isEnd = true;
			Log.e("", "cai wo shi fou zheng que :"+ShowGameCounts.isGame);
		}else
		getJoinHttp(id);
		start.setOnClickListener(this);
		back.setOnClickListener(this);
		// polls the room state every 500 ms until the activity stops listening
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Each pass sleeps first, so the first poll goes out 500 ms after start, and the
				// last can still go out after isLive is cleared mid-sleep. An interrupt is logged
				// and the loop keeps going.
				while (isLive) {
					try {
						// mReceiver only builds a URL and queues an asynchronous request, so this
						// thread never waits on the network.
						Thread.sleep(500);
						mReceiver(count);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		}).start();
	}
	

	ArrayList<JoinGame> listData = new ArrayList<JoinGame>();

	/**
	 * Sends the join request for the room and, on a "yes" reply, fills the join object, the member
	 * grid and the title fields from it.
	 */
	private void getJoinHttp(int id) {
		String url = getResources().getString(R.string.url)
				+ "FlyTo_Insert_Servlet?id=" + id + "&username=" + user1.username;

		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable throwable, int errorNo,
					String strMsg) {
				super.onFailure(throwable, errorNo, strMsg);
				Log.e("", strMsg);
			}

			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				JSONObject obj;
				try {
					obj = new JSONObject(response);
					message = obj.getString("message");
					ischeck = obj.getString("ischeck");
					// "nono" shows a room-full toast and changes nothing else.
					if (message.equals("nono")) {
						Toast.makeText(IntoMyGame.this, "房间人满", Toast.LENGTH_LONG)
								.show();
					} else if (message.equals("yes")) {
						// ay_fly is one object, and the loop runs once per key in it. Every pass
						// reads the same fields, so after, say, nine passes join, team_title,
						// teamName, iu and count hold the same values one pass would give.
						arr = obj.optJSONObject("ay_fly");
						for (int i = 0; i < arr.length(); i++) {
							join = new JoinGame();
							join.setId(arr.getInt("id"));
							join.setF_count(arr.getInt("f_count"));
							join.setF_image(arr.getString("f_image"));
							join.setF_ispsd(arr.getInt("f_ispsd"));
							join.setF_members(arr.getString("f_members"));
							join.setF_username(arr.getString("f_username"));
							join.setF_name(arr.getString("f_name"));
							join.setF_psd(arr.getString("f_psd"));
							join.setF_use(arr.getInt("f_use"));
							team_title = join.getF_image();
							teamName = join.getF_name();
							iu = join.getF_username();
							count = join.getF_count();
						}

						// A fresh list is built on every reply. The adapter below is given this
						// same list, so grid positions match indexes into user.
						JSONArray userArray = obj.optJSONArray("list_user");
						user = new ArrayList<Team>();
						for (int j = 0; j < userArray.length(); j++) {
							JSONObject userObject = userArray.optJSONObject(j);
							Team team = new Team();
							team.setId(userObject.getInt("id"));
							team.setUser_country(userObject
									.getString("user_country"));
							team.setUser_image(userObject
									.getString("user_image"));
							team.setUser_language(userObject
									.getString("user_language"));
							team.setUser_name(userObject.getString("user_name"));
							team.setUser_openname(userObject
									.getString("user_openname"));
							team.setUser_username(userObject
									.getString("user_username"));
							user.add(team);
							join.setUser_list(user);
						}
						listData.add(join);
						adapter2 = new SharGridAdapter(
								user, IntoMyGame.this);
						team_grid.setAdapter(adapter2);
						// "yes" shows the start button and enables member taps; "no" hides the
						// button; any other value leaves both as they were.
						if (ischeck.equals("yes")) {
							start.setVisibility(View.VISIBLE);
							team_grid.setOnItemClickListener(listener);
						} else if (ischeck.equals("no")) {
							start.setVisibility(View.GONE);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Runs after a JSON error or a non-"yes" message too, so the title and image then
				// use whatever the fields held before, which is null on the first call.
				team_name.setText(teamName);
				FinalBitmap fb = FinalBitmap.create(IntoMyGame.this);
				fb.configLoadingImage(R.drawable.nanb);
				fb.display(image,
						"http://images.example/" + iu + "/"
								+ team_title);

			}
		});
	}

	Handler handler = new Handler();


	@Override
	public void onClick(View v) {
		// Both buttons clear isLive before the request so polling stops.
		switch (v.getId()) {
		case R.id.back:
			if(isEnd){
				isLive = false;
				getEnd(id, user1.username);
				isEnd = false;
			}
			break;
		case R.id.start:
			if(isCheak){
				isLive = false;
				getStart(id, user1.username);
				isCheak = false;
			}
			break;
		default:
			break;
		}
	}
	/**
	 * On "yes", opens AppActivity with the username, the room id and type 1, clears
	 * ShowGameCounts.isGame and finishes. A "no" reply shows a toast, and a failure is ignored.
	 * Since isCheak is already false, neither of those can be retried from the button.
	 */
	private void getStart(final int _id, final String username){
		String url = getResources().getString(R.string.url)
				+ "Fly_Use_Servlet?id=" + _id + "&username=" + username;
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable throwable, int errorNo,
					String strMsg) {
				super.onFailure(throwable, errorNo, strMsg);
			}

			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				JSONObject obj;
				try {
					obj = new JSONObject(response);
					
					message = obj.optString("message");
					
					if (message.equals("no")) {
						Toast.makeText(IntoMyGame.this, "开始游戏失败",
								Toast.LENGTH_LONG).show();
					} else if (message.equals("yes")) {
						Log.e("", "   name="+ username+"/id="+_id);
						Intent intent = new Intent(IntoMyGame.this,
								AppActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("key_username", username);
						bundle.putInt("key_roomid", _id);
						bundle.putInt("type", 1);
						intent.putExtras(bundle);
						startActivity(intent);
						ShowGameCounts.isGame = false;
						finish();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
	/**
	 * Static and routed through instance. The activity finishes only on a "yes" reply; "no" shows
	 * a toast and a failure is just logged.
	 */
	public static void getEnd(final int id,final String name){
		String url = instance.getResources().getString(R.string.url)
				+ "Fly_Delete_Username_Servlet?id=" + id + "&username=" + name;

		instance.fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable throwable, int errorNo,
					String strMsg) {
				super.onFailure(throwable, errorNo, strMsg);
				Log.e("", strMsg);
			}

			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				JSONObject obj;
				try {
					obj = new JSONObject(response);
					 instance.message = obj.getString("message");
					if (instance.message.equals("no")) {
						Toast.makeText(instance, "退出失败", Toast.LENGTH_LONG)
								.show();
					} else if (instance.message.equals("yes")) {
						instance.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	
	}
	/*
	 * 点击头像时记录该成员
	 */
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {
			String name = user.get(position).getUser_name();
			String user_name = user.get(position).getUser_username();
			Log.e("","llalalalal:"+ name+"/"+user_name);

		}
	};

	/*
	 * 删除房间成员
	 */
	protected void showPopUp(final String name, final String user_name) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("确定将" + name + "踢出房间吗？");
		dialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						getOut(user_name);
					}
				});
		dialog.create().show();
	}

	/*
	 * 删除房间好友
	 */
	protected void getOut(String user_name) {
		try {
			String url = getResources().getString(R.string.url)
					+ "Fly_Username_Servlet?id=" + arr.getInt("id")
					+ "&username=" + user1.username + "&friendusername="
					+ user_name;
			fh.get(url, new AjaxCallBack<String>() {

				@Override
				public void onFailure(Throwable throwable, int errorNo,
						String strMsg) {
					super.onFailure(throwable, errorNo, strMsg);
				}

				@Override
				public void onSuccess(String response) {
					super.onSuccess(response);
					JSONObject obj;
					try {
						obj = new JSONObject(response);
						message = obj.optString("message");
						if (message.equals("no")) {
							Toast.makeText(IntoMyGame.this, "踢人失败",
									Toast.LENGTH_LONG).show();
						} else if (message.equals("yes")) {
							Toast.makeText(IntoMyGame.this, "好友已被踢出",
									Toast.LENGTH_LONG).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	String fh_start;
	String msg;

	/**
	 * Checks the room state for the activity's id and the given member count. The reply's
	 * "message" and "start" keys must both exist, or the JSONException ends this poll's handling.
	 */
	public void mReceiver(int count) {
		String url = getResources().getString(R.string.url)
				+ "Fly_Is_Select_Id_Servlet?id=" + id+"&count="+count;
		Log.e("", "shua" + url);
		Ion.with(IntoMyGame.this).load(url).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						// Each failed poll shows its own toast, so a lost connection can show one
						// every 500 ms.
						if (e != null) {
							Toast.makeText(IntoMyGame.this,
									"Error loading tweets", Toast.LENGTH_LONG)
									.show();
						} else {
							JSONObject obj;
							try {
								obj = new JSONObject(result);
								msg = obj.getString("message");
								fh_start = obj.getString("start");
								// "yes" means someone joined; mnotify then reloads the room, and
								// the new f_count is sent with the next poll.
								if (msg.equals("yes")) {// 当有人加入房间时，调用该方法
									Toast.makeText(IntoMyGame.this, "有人进入房间",
											Toast.LENGTH_LONG).show();
									mnotify();
								}
								// Start "1" stops polling for everyone. Only a member whose
								// username differs from iu, and who has not sent getStart yet,
								// follows with getStart.
								if (fh_start.equals("1")) {
									isLive = false;
									if(isCheak && !user1.username.equals(iu)){
										isCheak = false;
										getStart(id, user1.username);								
									}

								}
								msg="";
								fh_start="";
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}

					}

				});
	}

	/**
	 * Reloads the room after a join is reported. It parses the reply the same way as getJoinHttp
	 * but calls a different servlet and stores the flag in ischeck2.
	 */
	public void mnotify() {

		String url = getResources().getString(R.string.url)
				+ "Fly_Select_Id_Servlet?id=" + id + "&username=" + user1.username;
		Log.e("", "进入" + url);
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable throwable, int errorNo,
					String strMsg) {
				super.onFailure(throwable, errorNo, strMsg);
				Log.e("", strMsg);
			}

			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				JSONObject obj;
				try {
					obj = new JSONObject(response);
					message = obj.getString("message");
					ischeck2 = obj.getString("ischeck");
					if (message.equals("nono")) {
						Toast.makeText(IntoMyGame.this, "房间人满", Toast.LENGTH_LONG)
								.show();
					} else if (message.equals("yes")) {
						arr = obj.optJSONObject("ay_fly");
						for (int i = 0; i < arr.length(); i++) {
							join = new JoinGame();
							join.setId(arr.getInt("id"));
							join.setF_count(arr.getInt("f_count"));
							join.setF_image(arr.getString("f_image"));
							join.setF_ispsd(arr.getInt("f_ispsd"));
							join.setF_members(arr.getString("f_members"));
							join.setF_username(arr.getString("f_username"));
							join.setF_name(arr.getString("f_name"));
							join.setF_psd(arr.getString("f_psd"));
							join.setF_use(arr.getInt("f_use"));
							team_title = join.getF_image();
							teamName = join.getF_name();
							iu = join.getF_username();
							count = join.getF_count();
						}
						// Replaces the member list wholesale, so members who left drop out of the
						// new adapter.
						user = new ArrayList<Team>();
						JSONArray userArray = obj.optJSONArray("list_user");
						for (int j = 0; j < userArray.length(); j++) {
							JSONObject userObject = userArray.optJSONObject(j);
							Team team = new Team();
							team.setId(userObject.getInt("id"));
							team.setUser_country(userObject
									.getString("user_country"));
							team.setUser_image(userObject
									.getString("user_image"));
							team.setUser_language(userObject
									.getString("user_language"));
							team.setUser_name(userObject.getString("user_name"));
							Log.e("", "(--:"+userObject.getString("user_name"));
							team.setUser_openname(userObject
									.getString("user_openname"));
							team.setUser_username(userObject
									.getString("user_username"));

							user.add(team);
							join.setUser_list(user);
						}
						Log.e("", "list:"+user);
						listData.add(join);
						adapter2 = new SharGridAdapter(
								user, IntoMyGame.this);
						team_grid.setAdapter(adapter2);
						adapter2.notifyDataSetChanged();
						if (ischeck2.equals("yes")) {
							start.setVisibility(View.VISIBLE);
							team_grid.setOnItemClickListener(listener);
						} else if (ischeck2.equals("no")) {
							start.setVisibility(View.GONE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				team_name.setText(teamName);
				FinalBitmap fb = FinalBitmap.create(IntoMyGame.this);
				fb.configLoadingImage(R.drawable.nanb);
				fb.display(image,
						"http://images.example/" + iu + "/"
								+ team_title);

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sends the leave request without checking or clearing isEnd; the activity finishes only
		// if getEnd gets a "yes" reply.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			isLive = false;
			getEnd(id, user1.username);
		}
			
		return false;
	}

	@Override
	protected void onDestroy() {
		// The polling thread sees this after its current sleep ends.
		isLive = false;
		super.onDestroy();
	}
	

}
