/*
 * First step of password recovery: the user enters a mobile number, gets a verification code, and
 * moves on to NewPasswordActivity only when the typed code and number match the ones the server
 * returned. onCreate applies a locale from the stored user's language, or "zh" when there is none,
 * then builds the views. The code button checks the format, asks Phone_Servlet whether the number
 * exists, starts a 60-second countdown with click(), and asks User_Test_Servlet for the code,
 * storing it in yzm and the number in yzmPhone. Timer ticks go to handler, which switches between
 * the countdown label and the button.
 */
package com.ixrodex.imiu.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity implements OnClickListener {

	@Override   
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpassword);
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		// Locale.setDefault together with updateConfiguration makes later resource lookups in this
		// context use the chosen language.
		if (user1 == null) {
			languageToLoad = "zh";
			Locale locale = new Locale(languageToLoad);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, null);
		} else {
			languageToLoad = user1.user_language;
			Locale locale = new Locale(languageToLoad);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, null);
		}
		http = new FinalHttp();
		initView();
	}

	private ImageView fpback;
	private Button tv_next;
	String languageToLoad;

	private EditText edit_yanzheng, edit_username;
	private TextView tv_sj;
	private int temp = 0;
	private String e_username, e_yanzheng;

	private Button but_yanzheng;

	public void initView() {
		tv_next = (Button) findViewById(R.id.tv_next);
		tv_next.setOnClickListener(this);
		edit_yanzheng = (EditText) findViewById(R.id.edit_yanzheng);
		tv_sj = (TextView) findViewById(R.id.tv_sj);
		fpback = (ImageView) findViewById(R.id.fpback);
		fpback.setOnClickListener(this);
		edit_username = (EditText) findViewById(R.id.edit_username);

		but_yanzheng = (Button) findViewById(R.id.but_yanzheng);
		but_yanzheng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				username = edit_username.getText().toString();
				// An empty field only shows a toast, and no request is made.
				if ((username.equals(""))||(username==null)) {
					Toast.makeText(ForgetPasswordActivity.this, "亲，请输入您的手机号哟", Toast.LENGTH_LONG).show();
				} else {
					boolean isMobile = isMobileNO(username);
					if (isMobile) {
						// 验证手机号是否被注册
						String str_http = getResources().getString(
								R.string.url)
								+ "Phone_Servlet?username="
								+ username;
						http.get(str_http, new AjaxCallBack<String>() {

							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								JSONObject jsonObj;
								try {
									jsonObj = new JSONObject(t);
									message = jsonObj.getString("message");
									// "yes" means the number is registered. The countdown starts
									// before the code request is sent.
									if (message.equals("yes")) {
										click();
										String str_http = getResources()
												.getString(R.string.url)
												+ "User_Test_Servlet?user_usernamer="+username;
										// The requesting number is captured as a final copy, so
										// the stored code stays tied to it even if the field is
										// edited later.
										final String phone = username;
										http.get(str_http,
												new AjaxCallBack<String>() {

													@Override
													public void onSuccess(
															String t) {
														try {
															JSONObject jsonObj = new JSONObject(
																	t);
															message2 = jsonObj
																	.getString("message");
															// The code comes back in the "test" field and is
															// kept for the local comparison in onClick.
															yzm = jsonObj.getString("test");
															yzmPhone = phone;
														} catch (JSONException e) {
															e.printStackTrace();
															Toast.makeText(ForgetPasswordActivity.this,
																	"亲，获取验证码失败，请重试",
																	Toast.LENGTH_LONG).show();
															// Sending 0 makes the handler re-enable and show the
															// button, hide the countdown, and cancel the timer.
															handler.sendEmptyMessage(0);
														}
													}

													public void onFailure(Throwable t, int errorNo, String strMsg) {
														Toast.makeText(ForgetPasswordActivity.this,
																"亲，获取验证码失败，请重试",
																Toast.LENGTH_LONG).show();
														handler.sendEmptyMessage(0);
													}
												});
									} else if (message.equals("no")) {
										Toast.makeText(
												ForgetPasswordActivity.this,
												"亲，该手机号不存在", Toast.LENGTH_LONG).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						});
					} else {
						Toast.makeText(ForgetPasswordActivity.this,
								"亲，您输入的手机格式不正确哟", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next:
			if (isCheck()) {
				// An empty yzm means no code has been received yet.
				if ((yzm == null) || (yzm.equals(""))) {
					Toast.makeText(getApplicationContext(),
							"亲，请输入您的验证码哟", Toast.LENGTH_SHORT).show();
				}else if (!edit_yanzheng.getText().toString().equals(yzm) || !edit_username.getText().toString().equals(yzmPhone)) {
					Toast.makeText(getApplicationContext(),
							"亲，您输入的验证码不正确哟", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent it = new Intent();
					it.setClass(ForgetPasswordActivity.this,
							NewPasswordActivity.class);
					it.putExtra("phone", edit_username.getText().toString());
					startActivity(it);
				} 
			}
			break;
		case R.id.fpback:
			finish();
			break;
		default:
			break;
		}
	}
	public static boolean isMobileNO(String mobiles) {  
		  
		  
        // Accepts 11 digits that start with 13 followed by any digit, 15 followed by any digit
        // except 4, or 18 followed by 0 or 5–9, then eight more digits.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");  
  
        Matcher m = p.matcher(mobiles);  
  
        return m.matches();  
  
    }
	/**
	 * Seconds left in the countdown. The timer thread decrements it once per tick.
	 */
	int jishi = 60;

	private Timer timer;
	/**
	 * Created on the main thread during field initialisation, so handleMessage runs on the UI
	 * thread. msg.what carries the seconds remaining.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Example: click sets jishi to 60, so ticks send 60, 59, … 1 and show "60秒" and so on.
			// The tick carrying 0 restores the button and cancels the timer.
			if (msg.what <= 0) {
				but_yanzheng.setEnabled(true);
				tv_sj.setVisibility(View.GONE);
				but_yanzheng.setVisibility(View.VISIBLE);
				timer.cancel();
			} else {
				tv_sj.setVisibility(View.VISIBLE);
				but_yanzheng.setVisibility(View.GONE);
				tv_sj.setText(msg.what + "秒");
			}

		};
	};
	private String yzm;
	private String yzmPhone;
	private String message;
	private UserInfo1 user1;
	private String username;
	private String message2;
	FinalHttp http;

	public void click() {
		jishi = 60;
		but_yanzheng.setEnabled(false);
		timer = new Timer();
		// First tick fires immediately (delay 0), then one every 1000 ms.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {

				Message message = new Message();
				// Post-decrement sends the current value before lowering it. The Message object
				// only carries the number, since sendEmptyMessage builds its own message from
				// what.
				message.what = jishi--;
				handler.sendEmptyMessage(message.what);
			}
		}, 0, 1000);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer and clearing pending messages keeps ticks from reaching the handler
		// after the activity is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Uses check() to set temp. A bad number format is reported first. Only when the format passes
	 * is an empty code reported.
	 */
	private boolean isCheck() {
		boolean valid = true;
		check();
		e_username = edit_username.getText().toString();
		e_yanzheng = edit_yanzheng.getText().toString();
		if (temp == 1) {
			valid = false;
			if (e_username != null && !e_username.equals("")) {
				Toast.makeText(this, "亲，请输入您的手机号码哟", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(this, "亲，请输入您的手机号哟", Toast.LENGTH_LONG)
						.show();
			}

		} else if (e_yanzheng == null || e_yanzheng.equals("")) {
			valid = false;
			Toast.makeText(this, "亲，您输入的验证码不正确哟", Toast.LENGTH_LONG).show();
		}

		return valid;
	}

	private int check() {
		// This pattern is looser than isMobileNO: a 14x number passes here, while isMobileNO
		// rejects it.
		String regex = "^[1][3,4,5,8][0-9]{9}$"; // 判断手机号码是否是11位
		Pattern pattern = Pattern.compile(regex);
		if (!pattern.matcher(edit_username.getText().toString()).matches()) {
			temp = 1;
		} else {
			temp = 0;
		}
		return temp;
	}
}
