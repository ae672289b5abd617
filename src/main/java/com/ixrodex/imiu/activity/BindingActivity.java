/*
 * Binds a phone number to the locally stored user account through two server checks and a
 * confirmation step. The code button first asks Phone_Servlet whether the number is taken. On "no"
 * it starts a 60-second countdown and requests a code from User_Test_Servlet, keeping the returned
 * code and the number it was requested for. The next button compares the typed code and number
 * against those kept values and only then calls User_Phone_Servlet, which on "yes" rewrites the
 * saved user info with the new phone and closes the screen. A Timer thread feeds the countdown
 * Handler, which also ends the countdown early when a code request fails.
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingActivity extends BaseActivity implements OnClickListener {
	private EditText edit_username;
	private EditText edit_yanzheng;
	private Button but_yanzheng;
	private TextView tv_sj;
	/**
	 * Set by check() to 1 when the typed number fails its pattern and 0 otherwise; read only by
	 * isCheck().
	 */
	private int temp = 0;
	Button tv_next;
	String message;
	String username;
	String pwd;
	FinalHttp fh;
	String message2;
	String e_username;
	String e_yanzheng;
	String message_zhuce;
	String test2;
	/**
	 * yzm holds the server's "test" field and yzmPhone holds the number that code was requested
	 * for; both stay null until a code request succeeds, so the next button rejects every code
	 * before then.
	 */
	String yzm;
	String yzmPhone;
	String yaoqing;
	String yanzheng;
	private UserInfo1 user1;
	JSONObject jsonObject;
	private Timer timer;
	private ProgressDialog pDialog;
	/**
	 * Seconds left on the countdown; the Timer thread decrements it after each post, and click()
	 * resets it to 60.
	 */
	int jishi = 60;
	private Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding);
		// Read once; its userid goes into the bind request, and its other fields are written back
		// unchanged after a successful bind.
		user1=ShareDataLocal.getInstance(this).getUserInfo();
		tv_next = (Button) findViewById(R.id.tv_next);
		tv_next.setOnClickListener(this);
		edit_username = (EditText) this.findViewById(R.id.edit_username);
		edit_yanzheng = (EditText) this.findViewById(R.id.edit_yanzheng);
		but_yanzheng = (Button) this.findViewById(R.id.but_yanzheng);
		tv_sj = (TextView) findViewById(R.id.tv_sj);
		
		yanzheng = edit_yanzheng.getText().toString();
		username = edit_username.getText().toString();
		fh = new FinalHttp();
		yanzheng = edit_yanzheng.getText().toString();
		but_yanzheng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The number is read at click time because the value read in onCreate comes from
				// before any input.
				username = edit_username.getText().toString();
				if (isEmpty(username)) {
					Toast.makeText(BindingActivity.this, "亲，请输入您的手机号哟",
							Toast.LENGTH_LONG).show();
				} else {
					if (isMobileNO(username)) {
						String str_http = getResources().getString(R.string.url)
								+ "Phone_Servlet?username=" + username;
						fh.get(str_http, new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								try {
									JSONObject jsonObj = new JSONObject(t);
									message = jsonObj.getString("message");
									// "yes" means the number is already registered and "no" means
									// it is free; any other value does nothing.
									if (message.equals("yes"))
										Toast.makeText(BindingActivity.this,
												"亲，该手机号已被注册呦",
												Toast.LENGTH_LONG).show();
									else if (message.equals("no")) {
										// The countdown starts before the code request so that the
										// failure paths below, which post 0 to the handler, find a
										// timer to cancel.
										click();
										String str_http = getResources()
												.getString(R.string.url)
												+ "User_Test_Servlet?user_usernamer="
												+ username;
										// Copied to a final local so the callback records the
										// number the code was requested for, even if the field is
										// edited before the reply arrives.
										final String phone = username;
										fh.get(str_http,new AjaxCallBack<String>() {
											public void onSuccess(String t) {
												try {
													JSONObject jsonObj = new JSONObject(
															t);
													message2 = jsonObj.getString(
																			"message");
													yzm = jsonObj.getString("test");
													yzmPhone = phone;
												} catch (JSONException e) {
																				e.printStackTrace();
																				Toast.makeText(BindingActivity.this,
																						"亲，获取验证码失败，请重试",
																						Toast.LENGTH_LONG).show();
																				// Posting 0 ends the countdown at once: the handler
																				// restores the button, hides the seconds text and
																				// cancels the timer.
																				handler.sendEmptyMessage(0);
																			}
																		}
											public void onFailure(Throwable t, int errorNo, String strMsg) {
												Toast.makeText(BindingActivity.this,
														"亲，获取验证码失败，请重试",
														Toast.LENGTH_LONG).show();
												handler.sendEmptyMessage(0);
											}
																});
													}
												} catch (JSONException e)
													{
														// If the availability reply cannot be parsed, the
														// countdown never starts and the user sees no
														// message.
														e.printStackTrace();
													}
											}
										});
									} else {
										Toast.makeText(BindingActivity.this,
												"亲，您输入的手机格式不正确哟",
												Toast.LENGTH_LONG).show();
									}
								}
			}
							});
		}

	/**
	 * Posts right away and then every 1000 ms, sending 60, 59 and so on down to 0; at 0 the
	 * handler cancels the timer, so the button returns after about 60 seconds. The button is
	 * disabled meanwhile, so the user cannot start a second overlapping timer.
	 */
	public void click() {
		jishi = 60;
		but_yanzheng.setEnabled(false);
		// 启动任务
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				handler.sendEmptyMessage(jishi--);
			}
		}, 0, 1000);

	}

	// 倒计时：显示剩余秒数，结束后恢复按钮
	private Handler handler = new Handler() {
		// Runs on the UI thread that created this Handler, so it can touch views even though the
		// messages come from the Timer thread; msg.what is the number of seconds left.
		public void handleMessage(Message msg) {
			if (msg.what <= 0) {
				but_yanzheng.setEnabled(true);
				but_yanzheng.setVisibility(View.VISIBLE);
				tv_sj.setVisibility(View.GONE);
				timer.cancel();
			} else {
				tv_sj.setVisibility(View.VISIBLE);
				but_yanzheng.setVisibility(View.GONE);
				tv_sj.setText(msg.what+"秒");
			}
		};

	};

	public void onDestroy() {
		// The timer is null if no code was ever requested; cancelling it stops the task from
		// posting to the handler after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	public void back(View view) {
		finish();
	}

	/**
	 * Both alternatives require exactly 11 digits starting with 1; for example, 13 followed by
	 * eight digits matches the first alternative, and any 12-digit string matches neither.
	 */
	public static boolean isMobileNO(String mobiles) {

		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$|^1((33|53|7[678]|8[09])\\d|349|700)\\d{7}$");

		Matcher m = p.matcher(mobiles);

		return m.matches();

	}

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_next:
			if (isEmpty(edit_username.getText().toString())) {
				Toast.makeText(BindingActivity.this, "亲，请输入您的手机号哟",
						Toast.LENGTH_LONG).show();
			} else {
				if (isMobileNO(edit_username.getText().toString())) {
					if (isEmpty(edit_yanzheng.getText().toString())) {
						Toast.makeText(getApplicationContext(), "亲，请输入您的验证码哟", Toast.LENGTH_SHORT)
								.show();
					} else {
						// The typed code must equal the server's code, and the current number must
						// equal the number the code was sent to, so editing the number after
						// requesting a code is rejected; before any code arrives yzm is null and
						// equals returns false.
						if (edit_yanzheng.getText().toString().equals(yzm)
								&& edit_username.getText().toString().equals(yzmPhone)) {
							UserPhone();
						} else
							Toast.makeText(getApplicationContext(),
									"亲，您输入的验证码不正确哟", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(BindingActivity.this, "亲，您输入的手机格式不正确哟",
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}

	/**
	 * Calls check() to refresh temp, then returns false with a toast for a non-matching number or
	 * an empty code, and true otherwise.
	 */
	private boolean isCheck() {

		check();
		e_username = edit_username.getText().toString();
		e_yanzheng = edit_yanzheng.getText().toString();
		if (temp == 1) {
			if (e_username == null || e_username.equals("")) {
				Toast.makeText(this, "亲，请输入您的手机号哟", Toast.LENGTH_LONG).show();
			} else
				Toast.makeText(this, "亲，请输入您的手机号码哟", Toast.LENGTH_LONG).show();

			return false;

		} else if (e_yanzheng == null || e_yanzheng.equals("")) {
			Toast.makeText(this, "亲，请输入您的验证码哟", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;

	}

	private int check() {
		// Accepts eleven characters: 1, then one character from the bracketed set, then nine
		// digits.
		String regex = "^[1][3,4,5,8][0-9]{9}$";
		Pattern pattern = Pattern.compile(regex);
		Matcher match = pattern.matcher(edit_username.getText().toString());
		if (!match.matches()) {
			temp = 1;
		} else
			temp = 0;
		return temp;
	}
	public void UserPhone() {
		String progressMessage = "正在绑定...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		// The dialog is shown before the request, and each reply branch below dismisses it.
		pd.show();
		String url = getResources().getString(R.string.url)
				+ "User_Phone_Servlet?id=" + user1.userid
				+ "&user_phone=" + edit_username.getText().toString();
		// Spaces in the hand-built query are encoded as %20.
		url = url.replaceAll(" ", "%20");
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(BindingActivity.this, "绑定失败",
								Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						Toast.makeText(BindingActivity.this, "绑定成功",
								Toast.LENGTH_LONG).show();
						// Stores user1's fields unchanged except the phone, which becomes the
						// number just bound, so later reads of the stored user info return it.
						ShareDataLocal.getInstance(BindingActivity.this).setUserInfo(user1.userid, user1.username, user1.user_openname, user1.language_zh, user1.user_country, user1.user_sign, user1.user_language, user1.user_image, edit_username.getText().toString(), user1.user_city, user1.user_languagef);
						finish();
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(BindingActivity.this, "绑定失败",
							Toast.LENGTH_LONG).show();
					pd.dismiss();
				}
				if (message.equals("yes")) {
					pd.dismiss();

				}
			}

			// On a network failure the dialog is dismissed and the screen stays open for a retry.
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(BindingActivity.this, "绑定失败",
						Toast.LENGTH_LONG).show();
				pd.dismiss();
			}
		});
	}
}
