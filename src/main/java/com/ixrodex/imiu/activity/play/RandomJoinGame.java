/*
 * Shows one team room for a random match and keeps it in step with the server by polling. The room
 * is either the one whose id comes in the intent (isTag "true") or one the server picks at random,
 * which the user then joins. Both paths start a background loop that calls mReceiver every 500 ms
 * while isLive holds and polls matches that loop's generation. A poll reply can trigger a full
 * room refresh through mnotify; once the server reports the game started, polling stops and
 * getStart opens the game screen. The back button, back key and start button all clear isLive
 * first, and a failed start restarts polling through resumeRoom.
 */
package com.ixrodex.imiu.activity.play;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 随机对战
 * 队伍详情页
 */
public class RandomJoinGame extends BaseActivity implements View.OnClickListener {
	private TextView team_name;//队伍名
	private GridView team_grid;//队伍成员列表
	private Button start;//开始游戏
	private ImageView back;//返回
	private CircularImage image;//队伍头像
	/**
	 * Room id used by every request; it comes from the intent extra "id" or from the id field of
	 * the randomly chosen room.
	 */
	private int _id;//队伍ID
	int id;
	private String team_title;//队伍图片地址
	private String teamName;//队伍名
	String message;//返回值
	String ischeck;//是否为我创建的队伍
	String ischeck2;//刷新房间时返回的同一标识
	/**
	 * f_count from the latest join or refresh reply; it stays 0 until one arrives and is sent with
	 * each poll.
	 */
	private int count;
	FinalHttp fh;
	String msg;//标志
	String fh_start;//标志2
	UserInfo1 user;
	ArrayList<Team> user2;
	Intent intent;
	/**
	 * Lets the start button send only one start request; resumeRoom sets it back to true after a
	 * failed start.
	 */
	private boolean isCheak=true;
	/**
	 * Lets the back button send only one exit request; onDestroy also clears it so resumeRoom will
	 * not restart polling.
	 */
	private boolean isEnd=true;
	/**
	 * Written from the UI side and read by the polling thread, hence volatile; clearing it ends a
	 * loop at its next condition check.
	 */
	private volatile boolean isLive=true;//是否继续访问
	/**
	 * Polling generation: the first loop runs only while this is 0, and each resumeRoom loop only
	 * while it equals the value that call set, so incrementing it retires every older loop.
	 */
	private volatile int polls;
	private boolean isy=true;
	/**
	 * Set in onCreate to the most recently created activity; getEnd reaches its resources and
	 * FinalHttp through this field.
	 */
	public static RandomJoinGame instance=null;
	/**
	 * f_username of the room; mReceiver compares it with the logged-in username to decide who
	 * calls getStart when the game starts.
	 */
	private String iu;
	JoinGridAdapter adapter;
	SharGridAdapter adapter2;
	JoinGame join;
	/**
	 * Last ay_fly object parsed; getOut takes the room id from it rather than from _id.
	 */
	JSONObject arr;
	/**
	 * mnotify clears this before adding, getJoinHttp only appends, and the item listener reads
	 * index 0.
	 */
	ArrayList<JoinGame> listData=new ArrayList<JoinGame>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.random_join);
		instance=this;
		intent=getIntent();
		fh=new FinalHttp();
		user=ShareDataLocal.getInstance(this).getUserInfo();
		infoView();
	}

	/**
	 * 视图初始化
	 */
	private void infoView(){
		team_name=(TextView) findViewById(R.id.team_name);
		team_grid=(GridView) findViewById(R.id.team_list);
		image=(CircularImage) findViewById(R.id.team_image);
		start=(Button) findViewById(R.id.start);
		back=(ImageView) findViewById(R.id.back);
		// With isTag "true" the room is already known, so no join request is sent; polling starts
		// at once with count still 0.
		if(intent.getExtras().getString("isTag").equals("true")){
			isCheak=true;
			isEnd=true;
			_id=intent.getExtras().getInt("id");
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Each pass sleeps before polling, so the first poll goes out 500 ms after
					// start and one more may follow after isLive is cleared mid-sleep.
					while(isLive && polls == 0){
							try {
								Thread.sleep(500);
								mReceiver(_id, count);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
					}			
				}
			}).start();
		}else{
			getHttp();
		}	
		start.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	/**
	 * 随机获取队伍并进入队伍房间
	 */
	private void getHttp(){
		// Asks the server for a random room; the reply carries a single room object under ay_fly.
		String url=this.getResources().getString(R.string.url)+"Fly_Random_Servlet";
		fh.get(url, new AjaxCallBack<String>() {
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("",strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj=new JSONObject(t);
					message=obj.getString("message");
					if(message.equals("no")){
						Toast.makeText(RandomJoinGame.this, "加载失败", Toast.LENGTH_LONG).show();
						return;
					}else if(message.equals("yes")){
						arr=obj.optJSONObject("ay_fly");		
						// The loop runs once per key of the ay_fly object and every pass reads the
						// same keys, so the fields end up holding that one room's values.
						for(int i=0;i<arr.length();i++){
							Log.e("", arr.getString("f_name"));
							join=new JoinGame();
							join.setId(arr.getInt("id"));
							join.setF_count(arr.getInt("f_count"));
							join.setF_image(arr.getString("f_image"));
							join.setF_ispsd(arr.getInt("f_ispsd"));
							join.setF_members(arr.getString("f_members"));
							join.setF_username(arr.getString("f_username"));
							join.setF_name(arr.getString("f_name"));
							join.setF_psd(arr.getString("f_psd"));
							join.setF_use(arr.getInt("f_use"));
							_id=arr.getInt("id");
							team_title=join.getF_image();
							teamName=join.getF_name();
							iu=join.getF_username();
						}
					}
					// Reached for any message other than "no", so the header, join request and
					// polling run with whatever the fields hold.
					team_name.setText(teamName);
					FinalBitmap fb=FinalBitmap.create(RandomJoinGame.this);
					fb.configLoadingImage(R.drawable.nanb);
					fb.display(image, "http://storage.example/"+iu+"/"+team_title);
					// getJoinHttp is asynchronous, so the polling thread below starts before the
					// join reply has arrived.
					getJoinHttp(_id);
					new Thread(new Runnable() {
						@Override
						public void run() {
							while(isLive && polls == 0){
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
	//加入队伍房间　返回为成员列表
	private void getJoinHttp(int id){
		String url=this.getResources().getString(R.string.url)+"FlyTo_Insert_Servlet?id="+id+"&username="+user.username;
		fh.get(url, new AjaxCallBack<String>() {
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("",strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj=new JSONObject(t);
					message=obj.getString("message");
					// An ischeck of "yes" gives the owner view: the start button is shown and the
					// member item listener is attached.
					ischeck=obj.getString("ischeck");
					if(message.equals("nono")){
						Toast.makeText(RandomJoinGame.this, "房间人满", Toast.LENGTH_LONG).show();
					}else if(message.equals("yes")){
						if(ischeck.equals("yes")){
							start.setVisibility(View.VISIBLE);
							team_grid.setOnItemClickListener(listener);
						}else if(ischeck.equals("no")){
							start.setVisibility(View.GONE);
						}
						arr=obj.optJSONObject("ay_fly");		
						for(int i=0;i<arr.length();i++){
							join=new JoinGame();
							join.setId(arr.getInt("id"));
							join.setF_count(arr.getInt("f_count"));
							join.setF_image(arr.getString("f_image"));
							join.setF_ispsd(arr.getInt("f_ispsd"));
							join.setF_members(arr.getString("f_members"));
							join.setF_username(arr.getString("f_username"));
							join.setF_name(arr.getString("f_name"));
							join.setF_psd(arr.getString("f_psd"));
							join.setF_use(arr.getInt("f_use"));
							team_title=join.getF_image();
							teamName=join.getF_name();
							iu=join.getF_username();
							// Stored so later polls send the member count this join reply
							// reported.
							count=join.getF_count();
						}
						JSONArray po=obj.optJSONArray("list_user");
						ArrayList<Team> user=new ArrayList<Team>();
						for(int j=0;j<po.length();j++){
							JSONObject ob=po.optJSONObject(j);
							Team team=new Team();
							team.setId(ob.getInt("id"));
							team.setUser_country(ob.getString("user_country"));
							team.setUser_image(ob.getString("user_image"));
							team.setUser_language(ob.getString("user_language"));
							team.setUser_name(ob.getString("user_name"));
							team.setUser_openname(ob.getString("user_openname"));
							team.setUser_username(ob.getString("user_username"));
							user.add(team);
							// The user list is attached only when list_user has at least one
							// entry.
							join.setUser_list(user);
						}
						// Appended without clearing, then a new JoinGridAdapter is built over the
						// whole list.
						listData.add(join);
						adapter=new JoinGridAdapter(listData, RandomJoinGame.this);
						team_grid.setAdapter(adapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Outside the try, so the header and image are refreshed even when parsing throws.
				team_name.setText(teamName);
				FinalBitmap fb=FinalBitmap.create(RandomJoinGame.this);
				fb.configLoadingImage(R.drawable.nanb);
				fb.display(image, "http://storage.example/"+iu+"/"+team_title);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// isLive is cleared before the exit request so the polling loop stops before the room
			// is left.
			if(isEnd){
				isLive=false;
				getEnd(_id, user.username);
				isEnd=false;
			}
			break;
		case R.id.start:
			// Polling stops before the start request; on failure resumeRoom turns it back on.
			if(isCheak){
				isLive=false;
				getStart(_id, user.username);
				isCheak=false;
			}
			break;
		}
	}
	/**
	 * 退出房间
	 * @param id 房间ID
	 * @param name 用户名
	 */
	private void getEnd(int id,String name){
		// Goes through the static instance rather than this, which matters only if a newer
		// instance exists.
		String url=RandomJoinGame.instance.getResources().getString(R.string.url)+"Fly_Delete_Username_Servlet?id="+id+"&username="+name;
		RandomJoinGame.instance.fh.get(url, new AjaxCallBack<String>() {
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("",strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj=new JSONObject(t);
					message=obj.getString("message");
					// On "no" isEnd stays false, so the back button sends no second exit; the back
					// key still can.
					if(message.equals("no")){
						Toast.makeText(RandomJoinGame.this, "退出失败", Toast.LENGTH_LONG).show();
					}else if(message.equals("yes")){
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 开始游戏（服务器返回开始游戏标志）
	 * @param _id 队伍id
	 * @param username 用户名
	 */
	private void getStart(int _id,String username){
		String url=this.getResources().getString(R.string.url)+"Fly_Use_Servlet?id="+_id+"&username="+username;
		fh.get(url, new AjaxCallBack<String>() {
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A network failure is handled like a "no" reply: start is re-enabled and polling
				// resumes.
				Toast.makeText(RandomJoinGame.this, "开始游戏失败", Toast.LENGTH_LONG).show();
				resumeRoom();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj=new JSONObject(t);
					message=obj.optString("message");
					if(message.equals("no")){
						Toast.makeText(RandomJoinGame.this, "开始游戏失败", Toast.LENGTH_LONG).show();
						resumeRoom();
					}else if(message.equals("yes")){
						Intent intent = new Intent(RandomJoinGame.this, AppActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("key_username",username);
						bundle.putInt("key_roomid",_id);
						// AppActivity receives the username, the room id and type 2 in its extras.
						bundle.putInt("type", 2);
						intent.putExtras(bundle);
						startActivity(intent);
						// ShowGameCounts.isGame is cleared before this screen finishes.
						ShowGameCounts.isGame=false;
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void resumeRoom() {
		// Re-arms the start button whether or not polling is restarted.
		isCheak=true;
		// Restarts only if polling was stopped and no exit has begun. Example: polls 0 becomes gen
		// 1; the first loop, checking polls == 0, exits, and only the new loop keeps polling.
		if(!isLive && isEnd){
			isLive=true;
			final int gen=++polls;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while(isLive && polls == gen){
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
	 * Asks for confirmation before removing a member; only the positive button calls getOut with
	 * user_name.
	 */
	protected void showPopUp(String name, final String user_name) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确定将" + name+"踢出房间吗？");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int arg1) {
        	   dialog.dismiss();
           }
       });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int arg1) {
        	   getOut(user_name);
           }
       });
       dialog.create().show();
	}
	//踢人
	protected void getOut(String user_name) {
		String url;
		try {
			// The room id comes from arr; a missing id throws JSONException, which is caught below
			// and sends no request.
			url = this.getResources().getString(R.string.url)+"Fly_Username_Servlet?id="+arr.getInt("id")+"&username="+user.username+"&friendusername="+user_name;
			fh.get(url, new AjaxCallBack<String>(){

				@Override
				public void onFailure(Throwable t, int errorNo,
						String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					try {
						JSONObject obj=new JSONObject(t);
						message=obj.optString("message");
						if(message.equals("no")){
							Toast.makeText(RandomJoinGame.this, "踢人失败", Toast.LENGTH_LONG).show();
						}else if(message.equals("yes")){
							Toast.makeText(RandomJoinGame.this, "好友已被踢出", Toast.LENGTH_LONG).show();
							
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
	//查询房间
	public void mnotify() {

		String url;
		// Fetches the full room state; mReceiver calls this when a poll reply says "yes".
		url = this.getResources().getString(R.string.url)+"Fly_Select_Id_Servlet?id="+_id+"&username="+user.username;
		Log.e("", "进入"+url);
		fh.get(url, new AjaxCallBack<String>() {
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e("",strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj=new JSONObject(t);
					message=obj.getString("message");
					// Owner flag from this refresh, used below to show or hide the start button.
					ischeck2=obj.getString("ischeck");
					if(message.equals("nono")){
							Toast.makeText(RandomJoinGame.this, "房间人满", Toast.LENGTH_LONG).show();
					}else if(message.equals("yes")){
						arr=obj.optJSONObject("ay_fly");
						for(int i=0;i<arr.length();i++){
							join=new JoinGame();
							join.setId(arr.getInt("id"));
							join.setF_count(arr.getInt("f_count"));
							join.setF_image(arr.getString("f_image"));
							join.setF_ispsd(arr.getInt("f_ispsd"));
							join.setF_members(arr.getString("f_members"));
							join.setF_username(arr.getString("f_username"));
							join.setF_name(arr.getString("f_name"));
							join.setF_psd(arr.getString("f_psd"));
							join.setF_use(arr.getInt("f_use"));
							team_title=join.getF_image();
							teamName=join.getF_name();
							iu=join.getF_username();
							count=join.getF_count();
						}
						user2=new ArrayList<Team>();
						JSONArray po=obj.optJSONArray("list_user");
						for(int j=0;j<po.length();j++){
							JSONObject ob=po.optJSONObject(j);
							Team team=new Team();
							team.setId(ob.getInt("id"));
							team.setUser_country(ob.getString("user_country"));
							team.setUser_image(ob.getString("user_image"));
							team.setUser_language(ob.getString("user_language"));
							team.setUser_name(ob.getString("user_name"));
							Log.e("","(--:"+ob.getString("user_name"));
							team.setUser_openname(ob.getString("user_openname"));
							team.setUser_username(ob.getString("user_username"));
							user2.add(team);
							join.setUser_list(user2);
						}
						Log.e("", "list:"+user);
						// Clearing first keeps exactly one room in listData, matching index 0 read
						// by the item listener.
						listData.clear();
						listData.add(join);							
						// After a refresh the grid shows a SharGridAdapter over user2 instead of
						// the JoinGridAdapter.
						adapter2=new SharGridAdapter(user2, RandomJoinGame.this);
						team_grid.setAdapter(adapter2);
						adapter2.notifyDataSetChanged();
						if(ischeck2.equals("yes")){
							start.setVisibility(View.VISIBLE);
							team_grid.setOnItemClickListener(listener);
						}else if(ischeck2.equals("no")){
							start.setVisibility(View.GONE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				team_name.setText(teamName);
				FinalBitmap fb=FinalBitmap.create(RandomJoinGame.this);
				fb.configLoadingImage(R.drawable.nanb);
				fb.display(image, "http://storage.example/"+iu+"/"+team_title);
			}
		});
	}
	AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Looks up the member at the clicked position in the first room's user list; the
			// values are read but not used here.
			listData.get(0).getUser_list().get(arg2).getUser_name();
			listData.get(0).getUser_list().get(arg2).getUser_username();
		}
		
	};
	//轮询房间状态
		public void mReceiver(int fid,int con) {
			 
			 final int con1=con;
			 // Each poll sends the room id and the last count seen.
			 String url =this.getResources().getString(R.string.url)+"Fly_Is_Select_Id_Servlet?id="+fid+"&count="+con1;
			 Log.e("", "shua"+url);
			 Ion.with(this)
				.load(url)
				.asString()
				.setCallback(new FutureCallback<String>() {
				    @Override
				    public void onCompleted(Exception e, String result) {

				    	// A failed request only shows a toast; the loop keeps polling.
				    	if(e != null)
				    	{
				    		Toast.makeText(RandomJoinGame.this, "Error loading tweets", Toast.LENGTH_LONG).show();
				    		
				    	}
				    	else
				    	{
				    		try {
				    			JSONObject obj=new JSONObject(result);
				    			msg=obj.getString("message");
				    			fh_start=obj.getString("start");
				    			
				    			// A "yes" triggers a full refresh, which also updates count for
				    			// the next poll.
				    			if(msg.equals("yes")) {
				    				mnotify();
				    			}
				    			// A start of "1" stops polling for everyone, but only accounts
				    			// other than iu call getStart from here.
				    			if(fh_start.equals("1")){
				    				isLive=false;
				    				if(!user.username.equals(iu)){
				    					getStart(_id, user.username);
				    				}
				    			}
				    			// Cleared so a later reply that fails to parse does not act on
				    			// stale flags.
				    			msg="";
				    			fh_start="";
							} catch (JSONException e2) {
								e2.printStackTrace();
							}
				    		
				    	}
				    	
				    }
				});
		}
	@Override
	protected void onDestroy() {
		// Stops the polling loop and clears isEnd so resumeRoom cannot restart polling after
		// destruction.
		isLive=false;
		isEnd=false;
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sends an exit request on every press, without the isEnd guard used by the
		// back button.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			isLive=false;
			getEnd(_id, user.username);
		}
		return false;
	}
}
