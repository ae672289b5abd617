/*
 * Runs a code-word match search: the user enters or picks a word, and submitting starts a spinning
 * head image, a 60-second countdown on a Timer and a request to Entertain_Insert_Servlet. Each
 * reply either stops the search, schedules another request five seconds later through pollHandler,
 * or, when a partner is returned, opens a chat with that user and calls exitJietou. The Finish
 * button, onStop and the countdown reaching zero all reset the view to the input layout, cancel
 * the timer and call exitJietou. They share isANHAO, timer and jietou_time. A delayed retry runs
 * only while isANHAO is still true, and each stop path leaves timer null so the next submit builds
 * a new one.
 */
package com.ixrodex.imiu.entertainment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo;
import com.ixrodex.imiu.vo.UserInfo1;
import com.yuntongxun.kitsdk.ECDeviceKit;

import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 娱乐选择
 * 
 * 暗号和喔
 */
public class Entertainment_Activity extends BaseActivity implements
		View.OnClickListener {

	private static final int JIETOU = 60;
	private EditText et_anhao;// 暗号
	private Button btn_anhao;// 捷捷
	private Button btn_finish;// 完成
	private ImageView btn_hangup;// 挂机
	private ImageView btn_hangup_noclick;// 挂机（不能点击）
	private ImageView btn_voice;// 开启免提（加载中）
	private ImageView btn_voice_noclick;// 开启免提（通话中）
	private ImageView btn_answer;// 接听电话
	private ImageView btn_answer_noclick;// 接听电话
	private LinearLayout ll_call_loading;// 电话拨打加载中页面
	private TextView tv_word1;// 暗号随机词1
	private TextView tv_word2;// 暗号随机词2
	private TextView tv_word3;// 暗号随机词3
	private RelativeLayout rl_anhao;// 是否显示暗号输入的布局
	private TextView tv_text;// 数据收集中
	private CircularImage img_headimg;// 界面上方旋转的头像
	private Animation operatingAnim;// 旋转动画
	private Boolean isAnimation = true;// 旋转动画开关
	private View call_loading;// 电话拨打加载中的页面
	private TextView loading_tv_name;// 电话拨打加载中的姓名
	private View call_talk;// 电话拨打成功后的通话中
	private TextView talk_tv_name;// 电话拨打成功后的通话中人员名称
	/**
	 * Trimmed word captured on submit; the retries scheduled inside jietou send this value, not
	 * the current text of et_anhao.
	 */
	private String str_anhao;// 暗号
	FinalHttp fh;
	private RelativeLayout relative;
	private ImageView imagekaishi;
	private ImageView imagejietou;
	private UserInfo user;
	/**
	 * Locally stored user; its username goes into the query string of every server request here.
	 */
	private UserInfo1 user1;

	/**
	 * Anchor view the popup menu drops down from.
	 */
	private TextView img_topright;
	private View llyPopView;

	private ListView lvPopView;

	/**
	 * Created lazily on the first tap of img_topright; the list items that dismiss it are only
	 * reachable through it, so it exists by then.
	 */
	private PopupWindow mPopupwinow = null;
	/**
	 * Popup labels. Index 0 sets sexStr to "0", index 1 sets it to "1" and index 2 opens
	 * Jt_RecordActivity, matching the switch in initView.
	 */
	private String[] info;
	private ListContentAdapter listContentAdapter;
	/**
	 * Sent as the sex parameter of each search request; onCreate sets it to "1" and the popup can
	 * change it.
	 */
	private String sexStr = "1";

	/**
	 * Last "message" field parsed from any servlet reply; all three callbacks write it, so it
	 * holds whichever reply arrived last.
	 */
	private String message;
	String ay_user;
	JSONObject obj1;

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before content is set, so this comes ahead of
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entertainment);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(Entertainment_Activity.this)
				.getUserInfo();

		// Filled before initView because the popup adapter built there takes this array.
		info = new String[3];
		info[0] = getResources().getString(R.string.General_zknan);
		info[1] = getResources().getString(R.string.General_zknv);
		info[2] = getResources().getString(R.string.code_jtjl);
		initView();

		user = new UserInfo();

		// Static id set to 1 on entry; onKeyDown sets it back to 0 when Back is pressed.
		UserInfo.setId(1);

		if (("0").equals("0")) {

			sexStr = "1";
		} else if (("1").equals("1")) {

			sexStr = "0";
		}

	}

	public void initView() {

		relative = (RelativeLayout) findViewById(R.id.relative);
		relative.setOnClickListener(this);
		imagekaishi = (ImageView) findViewById(R.id.imagekaishi);
		imagekaishi.setOnClickListener(this);

		imagejietou = (ImageView) findViewById(R.id.imagejietou);
		imagejietou.setOnClickListener(this);
		img_topright = (TextView) findViewById(R.id.entertainment_img_topright);

		img_topright.setOnClickListener(this);

		// Inflated once with no parent and reused by the lazily created PopupWindow.
		llyPopView = LayoutInflater.from(this).inflate(R.layout.popup_view,
				null);
		lvPopView = (ListView) llyPopView.findViewById(R.id.lsv_content);
		listContentAdapter = new ListContentAdapter(info);
		lvPopView.setAdapter(listContentAdapter);
		lvPopView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					// 发现同性

					sexStr = "0";

					mPopupwinow.dismiss();

					break;
				case 1:

					sexStr = "1";

					// 发现异性

					mPopupwinow.dismiss();

					break;
				case 2:
					startActivity(new Intent(Entertainment_Activity.this,
							Jt_RecordActivity.class));
					mPopupwinow.dismiss();

					break;
				case 3:
					mPopupwinow.dismiss();

					break;
				default:
					break;
				}
			}
		});

		// The linear interpolator keeps the rotation at a constant speed; the animation starts on
		// submit and is cleared on every stop path.
		operatingAnim = AnimationUtils.loadAnimation(Entertainment_Activity.this,
				R.anim.tip);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);

		tv_text = (TextView) findViewById(R.id.entertainment_tv_text);// 数据收集中

		rl_anhao = (RelativeLayout) findViewById(R.id.entertainment_rl_anhao);// 输入暗号界面的布局
		img_headimg = (CircularImage) findViewById(R.id.entertainment_img_headimg);
		img_headimg.setVisibility(View.VISIBLE);
		et_anhao = (EditText) findViewById(R.id.entertainment_et_anhao);
		btn_anhao = (Button) findViewById(R.id.entertainment_btn_anhao);
		btn_anhao.setOnClickListener(this);

		tv_word1 = (TextView) findViewById(R.id.entertainment_tv_word1);
		tv_word2 = (TextView) findViewById(R.id.entertainment_tv_word2);
		tv_word3 = (TextView) findViewById(R.id.entertainment_tv_word3);
		tv_word1.setOnClickListener(this);
		tv_word2.setOnClickListener(this);
		tv_word3.setOnClickListener(this);

		btn_finish = (Button) findViewById(R.id.entertainment_btn_finish);
		btn_finish.setOnClickListener(this);

		ll_call_loading = (LinearLayout) findViewById(R.id.entertainment_ll_call_loading);
		ll_call_loading.setVisibility(View.GONE);
		// 电话拨打加载中（起始）的布局
		call_loading = LayoutInflater.from(Entertainment_Activity.this).inflate(
				R.layout.entertainment_call_loading, null);
		loading_tv_name = (TextView) call_loading
				.findViewById(R.id.entertainment_loading_tv_name);
		btn_hangup_noclick = (ImageView) call_loading
				.findViewById(R.id.entertainment_btn_hangup_noclick);
		btn_voice = (ImageView) call_loading
				.findViewById(R.id.entertainment_btn_voice);
		btn_answer_noclick = (ImageView) call_loading
				.findViewById(R.id.entertainment_btn_answer_noclick);
		btn_hangup_noclick.setOnClickListener(this);
		btn_voice.setOnClickListener(this);
		btn_answer_noclick.setOnClickListener(this);

		// 电话拨打成功，通话中的布局
		call_talk = LayoutInflater.from(Entertainment_Activity.this).inflate(
				R.layout.entertainment_call_talk, null);
		talk_tv_name = (TextView) call_talk
				.findViewById(R.id.entertainment_talk_tv_name);
		btn_hangup = (ImageView) call_talk
				.findViewById(R.id.entertainment_btn_hangup);
		btn_voice_noclick = (ImageView) call_talk
				.findViewById(R.id.entertainment_btn_voice_noclick);
		btn_answer = (ImageView) call_talk
				.findViewById(R.id.entertainment_btn_answer);
		btn_hangup.setOnClickListener(this);
		btn_voice_noclick.setOnClickListener(this);
		btn_answer.setOnClickListener(this);

	}

	/**
	 * Delay in milliseconds between one search request and the next retry.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 5000; // 延迟五秒
	/**
	 * Created on the main thread, so the retries it posts run there and may touch views.
	 */
	private final Handler pollHandler = new Handler();

	/**
	 * Schedules a single retry of jietou after five seconds. isANHAO is checked when the retry
	 * runs, so a search stopped in the meantime drops the pending request; submit also removes
	 * pending callbacks.
	 */
	public void thread3jietou(final String name, final String sex) {

		/* 调用pollHandler的postDelayed方法从而实现延迟启动的效果 */
		pollHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (isANHAO == true) {
					jietou(name, sex);
				}
			}
		}, SPLASH_DISPLAY_LENGHT);

	}

	/**
	 * Sends username, sex and the URI-encoded word. Reply "no" ends the search and resets the
	 * timer. "nono" schedules a retry. "yes" carries an ay_user object: id 0 means no partner yet
	 * and retries, while any other id ends the search, opens a chat and tells the wait servlet.
	 */
	public void jietou(String name, String sex) {

		String str_http = getResources().getString(R.string.url)+ "Entertain_Insert_Servlet?username="
				+ user1.username + "&sex=" + sex + "&key=" + Uri.encode(name);

		Log.i("str_http....", str_http+"");

		String url1 = null;
		// The typed code is encoded before it goes into the query string; any other spaces are
		// replaced with %20 before sending.
		str_http = str_http.replaceAll(" ", "%20");
		url1 = str_http;

		fh.get(url1, new AjaxCallBack<String>() {

			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					// getString throws when the key is absent; the catch below only prints it, so
					// the view and timer are left as they were.
					message = obj.getString("message");

					Log.i("message.....", message+"");

					if (message.equals("no")) {
						isANHAO = false;
						img_headimg.clearAnimation();
						tv_text.setVisibility(View.INVISIBLE);
						rl_anhao.setVisibility(View.VISIBLE);
						btn_finish.setVisibility(View.GONE);

						// Nulling the cancelled timer makes the next submit create a new Timer,
						// since a cancelled Timer cannot take new tasks.
						if (timer != null) {
							timer.cancel();
							timer = null;
							jietou_time = 60;
						}

					} else if (message.equals("yes")) {
						// ay_user arrives as a string holding nested JSON, so it is parsed a
						// second time.
						ay_user = obj.getString("ay_user");
						obj1 = new JSONObject(ay_user);
						int id = obj1.getInt("id");

						Log.i("id....", id+"");
						if (id == 0) {
							thread3jietou(str_anhao, sexStr);

						} else {
							// isANHAO is cleared before the fields are read, so even if a missing
							// key throws below, no retry is scheduled.
							isANHAO = false;

							String user_username = obj1
									.getString("user_username");
							String user_image = obj1.getString("user_image");
							String user_name = obj1.getString("user_name");
							String user_city = obj1.getString("user_city");
							img_headimg.clearAnimation();
							tv_text.setText(R.string.code_jtz);
							tv_text.setVisibility(View.INVISIBLE);
							rl_anhao.setVisibility(View.VISIBLE);
							btn_finish.setVisibility(View.GONE);
							ll_call_loading.setVisibility(View.GONE);
							if (timer != null) {
								timer.cancel();
								timer = null;
								jietou_time = 60;
							}

							// Opens a conversation with the returned user_username, shown under
							// user_name.
							ECDeviceKit.getIMKitManager()
									.startConversationActivity(user_username,
											"1", user_name);
							// After a match, the wait servlet is told this user has stopped
							// waiting.
							exitJietou();

						}

					}
					else if (message.equals("nono")) {
						thread3jietou(str_anhao, sexStr);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Sends only the username to Entertain_Wait_Servlet. Replies "no" and "yes" both reset the
	 * view to the input layout; "nono" changes nothing. It is called from several stop paths, and
	 * repeating the reset has no further effect.
	 */
	public void exitJietou() {

		String str_http = getResources().getString(R.string.url)+ "Entertain_Wait_Servlet?username="
				+ user1.username;

		Log.i("str_http....", str_http+"");

		String url1 = null;
		str_http = str_http.replaceAll(" ", "%20");
		url1 = str_http;

		fh.get(url1, new AjaxCallBack<String>() {

			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");

					Log.i("message.....", message+"");

					if (message.equals("no")) {
						isANHAO = false;
						img_headimg.clearAnimation();
						tv_text.setVisibility(View.INVISIBLE);
						rl_anhao.setVisibility(View.VISIBLE);
						btn_finish.setVisibility(View.GONE);
					} else if (message.equals("yes")) {
						isANHAO = false;
						img_headimg.clearAnimation();
						tv_text.setVisibility(View.INVISIBLE);
						rl_anhao.setVisibility(View.VISIBLE);
						btn_finish.setVisibility(View.GONE);
					}
					else if (message.equals("nono")) {

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.relative:

			startActivity(new Intent(Entertainment_Activity.this,
					SearchActivity.class));
			break;

		case R.id.entertainment_img_topright:
			WindowManager wm = (WindowManager) this
					.getSystemService(Context.WINDOW_SERVICE);
			// The popup takes a quarter of the screen width and a sixth of its height; for
			// example, 1080×1920 gives 270×320 pixels.
			int width = wm.getDefaultDisplay().getWidth() / 4;

			int height = wm.getDefaultDisplay().getHeight() / 6;
			if (mPopupwinow == null) {
				mPopupwinow = new PopupWindow(llyPopView, width, height, true);

				// A transparent background drawable is set on the popup, which is created
				// focusable.
				mPopupwinow.setBackgroundDrawable(new ColorDrawable(0));
			}

			mPopupwinow.showAsDropDown(img_topright, 0, 0);

			break;

		// Tapping a suggested word only copies it into the input; submitting still needs the
		// button.
		case R.id.entertainment_tv_word1:

			String s1 = tv_word1.getText().toString();
			et_anhao.setText(s1);
			break;

		case R.id.entertainment_tv_word2:

			String s2 = tv_word2.getText().toString();
			et_anhao.setText(s2);

			break;

		case R.id.entertainment_tv_word3:

			String s3 = tv_word3.getText().toString();
			et_anhao.setText(s3);
			break;

		case R.id.entertainment_btn_anhao:
			// 隐藏虚拟键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_anhao.getWindowToken(), 0);

			str_anhao = et_anhao.getText().toString().trim();
			// Because the text is trimmed first, input made only of spaces is also rejected here.
			if (TextUtils.isEmpty(str_anhao)) {
				Toast.makeText(this, "暗号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			img_headimg.startAnimation(operatingAnim);

			tv_text.setVisibility(View.VISIBLE);
			btn_finish.setVisibility(View.VISIBLE);
			rl_anhao.setVisibility(View.GONE);
			ll_call_loading.setVisibility(View.GONE);
			isANHAO = true;
			// Drops pending retries from an earlier search so two retry chains cannot run at once.
			pollHandler.removeCallbacksAndMessages(null);

			if (timer == null) {
				timer = new Timer();
			}
			jietou_time = 60;
			// The first tick comes after 1 ms and then one each second. Each tick posts the
			// current value and then decrements it, so the values go 60, 59, … 0 and the 0 message
			// arrives about 60 s after submit.
			timer.scheduleAtFixedRate(new MyTask(), 1, 1000);
			jietou(str_anhao, sexStr);

			break;

		case R.id.entertainment_btn_finish:
			if (timer != null) {
				timer.cancel();
				timer = null;
				jietou_time = 60;
			}

			exitJietou();

			isANHAO = false;
			img_headimg.clearAnimation();
			tv_text.setVisibility(View.INVISIBLE);
			rl_anhao.setVisibility(View.VISIBLE);
			btn_finish.setVisibility(View.GONE);

			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first Back press, not on key repeats. The method returns false for
		// every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			UserInfo.setId(0);
			finish();

		}
		return false;
	}

	@Override
	protected void onStop() {
		// Leaving the screen ends the search: the view is reset, the wait servlet is told, and the
		// pending retry will see isANHAO false.
		super.onStop();

		isANHAO = false;
		img_headimg.clearAnimation();
		tv_text.setVisibility(View.INVISIBLE);
		rl_anhao.setVisibility(View.VISIBLE);
		btn_finish.setVisibility(View.GONE);

		exitJietou();

		if (timer != null) {
			timer.cancel();
			timer = null;
			jietou_time = 60;
		}

	}

	@Override
	public void finish() {
		// The timer is stopped here too, so its thread stops posting ticks after the activity is
		// finished.
		super.finish();

		if (timer != null) {
			timer.cancel();
			timer = null;
			jietou_time = 60;
		}
	}

	/**
	 * True while a search is running; the delayed retry reads it. It starts as true.
	 */
	private boolean isANHAO = true;
	/**
	 * Seconds left in the search; MyTask decrements it on the Timer thread and the stop paths
	 * reset it to 60.
	 */
	private int jietou_time = 60;

	/**
	 * Runs on the Timer's background thread, so it only sends the count to handler, which runs on
	 * the main thread and touches the views.
	 */
	private class MyTask extends TimerTask {
		@Override
		public void run() {

			Message message = Message.obtain();
			message.what = jietou_time--;
			handler.sendMessage(message);

		}

	}

	/**
	 * Bound to the main thread because the activity is constructed there. Ticks above zero are
	 * ignored; the one with what ≤ 0 ends the search the same way the Finish button does and shows
	 * a toast.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what <= 0) {

				Log.i("等待时间已满", "msg.what====" + msg.what);
				exitJietou();

				isANHAO = false;
				img_headimg.clearAnimation();
				tv_text.setVisibility(View.INVISIBLE);
				rl_anhao.setVisibility(View.VISIBLE);
				btn_finish.setVisibility(View.GONE);

				Toast.makeText(Entertainment_Activity.this, "没有匹配到，建议您换个词再来",
						Toast.LENGTH_LONG).show();

				if (timer != null) {
					timer.cancel();
					timer = null;
					jietou_time = 60;
				}
			}

		}
	};
	private Timer timer;

	/**
	 * Asks for confirmation before clearCodeWord clears the code on the server.
	 */
	private void showNoticeDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(Entertainment_Activity.this);
		builder.setTitle("提示");
		builder.setMessage("清除暗号后别人将搜不到你哦");
		// Confirm closes the dialog first and then sends the clear request.
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				clearCodeWord();

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		builder.show();
	}

	/**
	 * Shows a progress dialog and then sends the username to Entertain_Key_Servlet. On "no" it
	 * shows a failure toast, and on "yes" it finishes the activity, dismissing the dialog in both
	 * cases. Any other reply, or a JSON error, leaves the progress dialog showing.
	 */
	public void clearCodeWord() {

		String progressMessage = "正在查询...";
		final ProgressDialog pd = new ProgressDialog(
				Entertainment_Activity.this);
		pd.setMessage(progressMessage);
		pd.show();

		// Uses the username stored by ShareDataLocal, as the search requests do.
		String str_http = getResources().getString(R.string.url)+ "Entertain_Key_Servlet?username="
				+ user1.username;

		fh.get(str_http, new AjaxCallBack<String>() {

			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(Entertainment_Activity.this, "查询失败", Toast.LENGTH_LONG)
								.show();
						pd.dismiss();

					} else if (message.equals("yes")) {
						finish();
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	public void back(View v) {

		finish();
	}

	/**
	 * Adapter over a fixed string array; item ids are their positions.
	 */
	class ListContentAdapter extends BaseAdapter {

		public ListContentAdapter(String[] list) {

			this.list = list;
		}

		private String[] list;

		@Override
		public int getCount() {

			return list.length;
		}

		@Override
		public Object getItem(int position) {

			return list[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view;
			ViewHolder holder = null;
			// A recycled row already has its holder as a tag; a new row gets one here. Both paths
			// then read it back from the tag.
			if (convertView != null) {

				view = convertView;
			} else {

				view = LayoutInflater.from(Entertainment_Activity.this).inflate(
						R.layout.popup_list_item, null);
				holder = new ViewHolder();
				holder.txtName = (TextView) view.findViewById(R.id.txt_name);
				view.setTag(holder);
			}

			holder = (ViewHolder) view.getTag();

			// The empty-string concatenation turns a null entry into the text "null" instead of
			// failing.
			holder.txtName.setText(list[position] + "");

			return view;
		}
	}

	class ViewHolder {
		public TextView txtName;

	}

}
