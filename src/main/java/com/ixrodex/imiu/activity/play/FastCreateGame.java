/*
 * Runs a game-room waiting screen against an HTTP backend: it either creates a room and then joins
 * it, or, when the "isTag" extra is "true", takes an existing room id from the intent. It then
 * shows the room's name, image and member grid. A background thread polls the room about every 500
 * ms through mReceiver, which calls mnotify to reload the room when the server replies "yes" and
 * calls getStart once the server reports the game has started. The start and back buttons stop
 * polling before sending their requests. The flags isLive, polls, isCheak and isEnd are shared by
 * the buttons, the polling threads and the HTTP callbacks. A successful start passes the user name
 * and room id to AppActivity and closes this screen.
 */
package com.ixrodex.imiu.activity.play;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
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
import com.ixrodex.imiu.widget.ProgressWheel;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FastCreateGame extends BaseActivity implements View.OnClickListener {
	private TextView team_name;

	private CircularImage image;
	private GridView team_grid;

	private String team_title;
	private String teamName;

	private Button start;
	/**
	 * Room id used by every request, taken either from the "id" extra or from the ay_fly object of
	 * the create reply.
	 */
	private int _id;
	/**
	 * Last f_count seen by mnotify, sent back on each poll; it stays 0 until the first mnotify
	 * reply.
	 */
	private int count;

	FinalHttp fh;

	String message;
	String ischeck;
	String ischeck2;
	String msg;
	String fh_start;

	Intent intent;
	UserInfo1 user;
	JoinGame join;

	private ImageView back;
	/**
	 * Room's f_username, set only by mnotify; used as the image folder and by mReceiver to skip
	 * getStart for that user.
	 */
	private String iu;
	private ProgressWheel waitProgressBar;

	/**
	 * True while the start button may send a request; cleared on a tap and restored by resumeRoom.
	 */
	private boolean isCheak = true;
	/**
	 * Lets the back button send only one leave request; onDestroy also clears it so resumeRoom
	 * cannot restart polling.
	 */
	private boolean isEnd = true;
	/**
	 * Loop condition read by the polling threads, hence volatile; setting it false stops them
	 * after their current sleep.
	 */
	private volatile boolean isLive = true;
	/**
	 * Generation counter: threads started by infoView or getHttp run only while it is 0, and each
	 * resumeRoom thread runs only while it equals the value taken when that thread started.
	 */
	private volatile int polls;
	private boolean isy = true;
	
	/**
	 * Last ay_fly object received; getOut reads the room id from it.
	 */
	JSONObject arr;
	ArrayList<JoinGame> listData = new ArrayList<JoinGame>();
	ArrayList<Team> user2;
	JoinGridAdapter adapter;
	SharGridAdapter adapter2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.random_join);
		fh = new FinalHttp();
		intent = getIntent();
		user = ShareDataLocal.getInstance(this).getUserInfo();
		waitProgressBar = (ProgressWheel) findViewById(R.id.waitProgressBar);
		waitProgressBar.spin();
		infoView();
	}

	private void infoView() {
		team_name = (TextView) findViewById(R.id.team_name);
		team_grid = (GridView) findViewById(R.id.team_list);
		image = (CircularImage) findViewById(R.id.team_image);
		start = (Button) findViewById(R.id.start);
		back = (ImageView) findViewById(R.id.back);
		
		// The launching intent must carry an "isTag" string; "true" means the room already exists
		// and its id is in the "id" extra, so no create request is made and polling starts at
		// once.
		if (intent.getExtras().getString("isTag").equals("true")) {
			waitProgressBar.stopSpinning();
			isCheak = true;
			isEnd = true;
			_id = intent.getExtras().getInt("id");
			// poll the room state every 500 ms until polling is stopped
			new Thread(new Runnable() {
				@Override
				public void run() {
					// mReceiver only queues an async request and returns, so one poll goes out
					// about every 500 ms whether or not earlier replies have arrived.
					while (isLive && polls == 0) {
						try {
							Thread.sleep(500);
							mReceiver(_id, count);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		} else {
			getHttp();
		}

		start.setOnClickListener(this);
		back.setOnClickListener(this);

	}

	// 创建房间
	private void getHttp() {
		// Name and image pass through Uri.encode so spaces or '&' in them cannot break the query;
		// psd is appended already percent-escaped.
		String psd = "%20";
		String str = getResources().getString(R.string.url)
				+ "Fly_Insert_Servlet?" + "username=" + user.username
				+ "&name=" + Uri.encode(user.user_openname) + "&image=" + Uri.encode(user.user_image)
				+ "&psd=" + psd + "&ispsd=0";
		fh.get(str, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("", strMsg);
				waitProgressBar.stopSpinning();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					// A "no" reply shows a toast and returns without joining or polling, and the
					// spinner keeps turning; any reply other than "no" or "yes" still joins with
					// whatever _id holds.
					if (message.equals("no")) {
						Toast.makeText(FastCreateGame.this, "加载失败", Toast.LENGTH_LONG).show();
						return;
					} else if (message.equals("yes")) {
						arr = obj.optJSONObject("ay_fly");
						_id = arr.getInt("id");
					}
					// Joining and polling start here rather than in infoView because the room id
					// is only known once this reply arrives.
					getJoinHttp(_id);

					new Thread(new Runnable() {
						@Override
						public void run() {
							while (isLive && polls == 0) {
								try {
									Thread.sleep(500);
									mReceiver(_id, count);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}

						}
					}).start();

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});
	}

	// 加入房间
	private void getJoinHttp(int id) {
		String str = getResources().getString(R.string.url)
				+ "FlyTo_Insert_Servlet?" + "id=" + id + "&username="
				+ user.username;
		fh.get(str, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("", strMsg);
				waitProgressBar.stopSpinning();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					ischeck = obj.getString("ischeck");
					if (message.equals("nono")) {
						Toast.makeText(FastCreateGame.this, "房间人满", Toast.LENGTH_LONG).show();
						waitProgressBar.stopSpinning();
					} else if (message.equals("yes")) {
						arr = obj.optJSONObject("ay_fly");

						// arr.length() counts the keys of the ay_fly object, not rooms, so each
						// pass reads the same keys and join ends up holding one room built from
						// them.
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
							Log.e("", "111111111111:" + join.getF_image());
						}

						JSONArray po = obj.optJSONArray("list_user");

						ArrayList<Team> user = new ArrayList<Team>();
						for (int j = 0; j < po.length(); j++) {
							JSONObject ob = po.optJSONObject(j);
							Team team = new Team();
							team.setId(ob.getInt("id"));
							team.setUser_country(ob.getString("user_country"));
							team.setUser_image(ob.getString("user_image"));
							team.setUser_language(ob.getString("user_language"));
							team.setUser_name(ob.getString("user_name"));
							team.setUser_openname(ob
									.getString("user_openname"));
							team.setUser_username(ob
									.getString("user_username"));
							user.add(team);
							// Each pass sets the same growing list, so after the loop join holds
							// every member from list_user.
							join.setUser_list(user);
						}

						// Entries are appended, never cleared, so the adapter covers every room
						// entry added so far.
						listData.add(join);

						adapter = new JoinGridAdapter(listData,
								FastCreateGame.this);
						team_grid.setAdapter(adapter);
						waitProgressBar.stopSpinning();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					waitProgressBar.stopSpinning();
				}
				
				// Runs after the try even on "nono" or a parse error, so the name and image keep
				// whatever values the fields last held.
				team_name.setText(teamName);
				FinalBitmap fb = FinalBitmap.create(FastCreateGame.this);
				fb.configLoadingImage(R.drawable.nanb);
				fb.display(
						image,
						"http://media-bucket.example/"
								+ team_title);
			}

		});
	}

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			listData.get(0).getUser_list().get(arg2).getUser_name();
			listData.get(0).getUser_list().get(arg2).getUser_username();
			ischeck.equals("yes");

		}
	};

	@Override
	public void onClick(View v) {
		// Both buttons clear isLive before their request so polling stops first. Their flags make
		// repeated taps send one request: a first start tap sets isCheak false, and a "no" reply
		// then restores it through resumeRoom.
		switch (v.getId()) {
		case R.id.back:
			if (isEnd) {
				isLive = false;
				getEnd(_id, user.username);
				isEnd = false;
			}
			break;
		case R.id.start:
			if (isCheak) {
				isLive = false;
				getStart(_id, user.username);
				isCheak = false;
			}
			break;
		default:
			break;
		}

	}

	// 解散房间
	private void getEnd(int id, String name) {
		String str = getResources().getString(R.string.url)
				+ "Fly_Delete_Username_Servlet?" + "id=" + id + "&username="
				+ name;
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
					if (message.equals("no")) {

					} else if (message.equals("yes")) {

						finish();

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 开始游戏
	private void getStart(final int _id, final String username) {
		String str = getResources().getString(R.string.url)
				+ "Fly_Use_Servlet?" + "id=" + _id + "&username=" + username;
		fh.get(str, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(FastCreateGame.this, "开始游戏失败", Toast.LENGTH_LONG).show();
				resumeRoom();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.optString("message");
					// A "no" reply or a failure hands control back to resumeRoom, which re-enables
					// start and restarts polling.
					if (message.equals("no")) {
						resumeRoom();
					} else if (message.equals("yes")) {

						Intent intent = new Intent(FastCreateGame.this,
								AppActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("key_username", username);
						bundle.putInt("key_roomid", _id);
						// AppActivity receives the user name, room id and a type of 3 in the
						// bundle; ShowGameCounts.isGame is reset before this screen finishes.
						bundle.putInt("type", 3);
						intent.putExtras(bundle);
						startActivity(intent);
						
						ShowGameCounts.isGame = false;
						FastCreateGame.this.finish();

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void resumeRoom() {
		isCheak = true;
		// Polling restarts only if it was stopped and no leave request went out; otherwise only
		// the start button is re-enabled.
		if (!isLive && isEnd) {
			isLive = true;
			// Raising polls ends every older thread even if it is still sleeping when isLive turns
			// true again: the first resume moves polls from 0 to 1, ending the original thread,
			// and a second resume moves it to 2, ending the first resume's thread.
			final int gen = ++polls;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (isLive && polls == gen) {
						try {
							Thread.sleep(500);
							mReceiver(_id, count);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
	}

	/**
	 * name is only shown in the confirmation text; user_name is what getOut sends as the member to
	 * remove.
	 */
	protected void showPopUp(final String name, final String user_name) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("确定将" + name + "踢出房间吗？");
		dialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						getOut(user_name);
					}
				});
		dialog.create().show();

	}

	/**
	 * Needs arr from an earlier room reply, because the room id is read from arr rather than from
	 * _id; a JSONException there is caught and no request is sent.
	 */
	protected void getOut(final String user_name) {
		try {
			String str = getResources().getString(R.string.url)
					+ "Fly_Username_Servlet?" + "id=" + arr.getInt("id")
					+ "&username=" + user.username + "&friendusername="
					+ user_name;
			fh.get(str, new AjaxCallBack<String>() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					try {
						JSONObject obj = new JSONObject(t);
						message = obj.optString("message");
						if (message.equals("no")) {
							Toast.makeText(FastCreateGame.this, "踢人失败", Toast.LENGTH_LONG).show();
						} else if (message.equals("yes")) {
							Toast.makeText(FastCreateGame.this, "好友已被踢出", Toast.LENGTH_LONG).show();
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

	/**
	 * Parses the reply like getJoinHttp but also records iu and count, so the next mReceiver call
	 * reports the new f_count.
	 */
	public void mnotify() {
		String str = getResources().getString(R.string.url)
				+ "Fly_Select_Id_Servlet?id=" + _id + "&username="
				+ user.username;
		
		Log.e("", "进入" + str);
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
					ischeck2 = obj.getString("ischeck");
					
					if (message.equals("nono")) {
						Toast.makeText(FastCreateGame.this, "房间人满", Toast.LENGTH_LONG).show();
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
							
						// A fresh list each call, so the grid shows only the current members even
						// though listData keeps growing with every refresh.
						user2 = new ArrayList<Team>();
						
						JSONArray po = obj.optJSONArray("list_user");

						for (int j = 0; j < po.length(); j++) {
							JSONObject ob = po.optJSONObject(j);
							Team team = new Team();
							team.setId(ob.getInt("id"));
							team.setUser_country(ob.getString("user_country"));
							team.setUser_image(ob.getString("user_image"));
							team.setUser_language(ob.getString("user_language"));
							team.setUser_name(ob.getString("user_name"));
							Log.e("", "(--:" + ob.getString("user_name"));
							team.setUser_openname(ob
									.getString("user_openname"));
							team.setUser_username(ob
									.getString("user_username"));
							user2.add(team);
							join.setUser_list(user2);
						}
						
						Log.e("", "list:" + user);
						listData.add(join);
						adapter2 = new SharGridAdapter(user2,
								FastCreateGame.this);
						// The SharGridAdapter replaces whatever adapter the grid had, including
						// the JoinGridAdapter set by getJoinHttp.
						team_grid.setAdapter(adapter2);
						adapter2.notifyDataSetChanged();
						
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				team_name.setText(teamName);
				FinalBitmap fb = FinalBitmap.create(FastCreateGame.this);
				fb.configLoadingImage(R.drawable.nanb);
				fb.display(
						image,
						"http://media-bucket.example/" + iu
								+ "/" + team_title);
			}
		});

	}

	/**
	 * Reached from a polling thread. The reply's "message" decides whether mnotify reloads the
	 * room, and its "start" value decides whether polling stops and the game begins.
	 */
	public void mReceiver(int id, int con) {
		String str = getResources().getString(R.string.url)
				+ "Fly_Is_Select_Id_Servlet?" +
						"id=" +id+ "&count=" + con;
		Log.e("", "shua" + str);
		Ion.with(this).load(str).asString()
				.setCallback(new FutureCallback<String>() {
					@Override
					public void onCompleted(Exception e, String result) {
						// On any error only a toast is shown and polling keeps running, so the
						// next round retries.
						if (e != null) {

							Toast.makeText(FastCreateGame.this,
									"Error loading tweets", Toast.LENGTH_LONG)
									.show();
							return;
						}

						try {
							JSONObject obj = new JSONObject(result);
							msg = obj.getString("message");
							fh_start = obj.getString("start");
							if (msg.equals("yes")) {
								mnotify();
							}
							// A start value of "1" stops polling. Every user whose name differs
							// from iu then calls getStart so they enter the game too; before the
							// first mnotify iu is null, so this includes every user.
							if (fh_start.equals("1")) {
								isLive = false;
								if (!user.username.equals(iu)) {
									getStart(_id, user.username);
								}		
							}
							msg = "";
							fh_start = "";
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

					}

				});
	}

	@Override
	protected void onDestroy() {
		// Clearing isEnd as well as isLive keeps late getStart callbacks from restarting polling
		// through resumeRoom after the activity is destroyed.
		isLive = false;
		isEnd = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key stops polling and sends a leave request without checking isEnd, so it can
		// repeat the back view's request. The superclass handler is never called and false is
		// returned for every key; the screen closes only when getEnd gets a "yes" reply.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isLive = false;
			getEnd(_id, user.username);
		}
		return false;
	}

}
