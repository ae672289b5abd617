/*
 * Launcher screen that either goes straight into the app for a stored user or logs in against the
 * server. A stored user plus a "State" preference other than "no" goes directly to enter.
 * Otherwise the form is shown, and login sends the IU number and password to User_Check_Servlet. A
 * "yes" reply is unpacked into a UserInfo1, saved through ShareDataLocal and marked with "yes"
 * under "State"/"name", and then enter starts the chat SDK and Main.
 */
package com.ixrodex.imiu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrodex.imiu.activity.ForgetPasswordActivity;
import com.ixrodex.imiu.activity.UserRegistActivity;
import com.ixrodex.imiu.core.SDKCoreHelper;
import com.ixrodex.imiu.customrovider.CustomUIAndActionManager;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;
import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionRxRow;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionTxRow;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面（启动页）：已登录的用户直接进入主界面，否则输入IU号和密码登录
 */
public class LoginActivity extends Activity {

	/**
	 * Set first in onCreate, before the auto-login return, so it points at the latest instance on
	 * both paths.
	 */
	public static LoginActivity _instance;
	public static String USERNAME_IMIU; // 当前登录的IU号

	private EditText login_username, login_password;
	private FinalHttp fh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		// 自动登录
		UserInfo1 user1 = ShareDataLocal.getInstance(this).getUserInfo();
		// A missing key reads as "", so only an explicit "no" turns auto-login off.
		String state = getSharedPreferences("State", Activity.MODE_PRIVATE).getString("name", "");
		if (user1 != null && !"no".equals(state)) {
			enter(user1.username, user1.user_languagef);
			// Returning here skips setContentView, so the form fields and fh stay null; enter has
			// already finished this activity.
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		login_username = (EditText) findViewById(R.id.login_username);
		login_password = (EditText) findViewById(R.id.login_password);
		fh = new FinalHttp();
	}

	public void login(View v) {
		String username = login_username.getText().toString().trim();
		// The username is trimmed, but the password is sent exactly as typed.
		String password = login_password.getText().toString();
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			Toast.makeText(this, "帐号或密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("正在登录...");
		pd.show();
		// Uri.encode escapes both values so they cannot break the query string; for example, "a
		// b&c" becomes "a%20b%26c".
		String str_http = getResources().getString(R.string.url)
				+ "User_Check_Servlet?username=" + Uri.encode(username) + "&password="
				+ Uri.encode(password);
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// The dialog is dismissed before parsing so that it closes on every outcome,
				// including a JSON error.
				pd.dismiss();
				try {
					JSONObject jsonObj = new JSONObject(t);
					// A missing "message" key, or a missing user field below, throws JSONException
					// and ends in the "登录失败" toast.
					if (!jsonObj.getString("message").equals("yes")) {
						Toast.makeText(LoginActivity.this, "用户名密码不正确", Toast.LENGTH_LONG).show();
						return;
					}
					UserInfo1 user1 = new UserInfo1();
					user1.userid = jsonObj.getString("id");
					user1.username = jsonObj.getString("user_username");
					user1.user_openname = jsonObj.getString("user_openname");
					user1.language_zh = jsonObj.getString("language_zh");
					user1.user_country = jsonObj.getString("user_country");
					user1.user_sign = jsonObj.getString("user_sign");
					user1.user_languagef = jsonObj.getString("user_language");
					// user_languagef keeps the server code, and user_language gets the shorter
					// form. For example, "kor" becomes "ko", while a code outside these five, such
					// as "en", passes through unchanged.
					String language = user1.user_languagef;
					if (language.equals("kor")) {
						language = "ko";
					} else if (language.equals("spa")) {
						language = "es";
					} else if (language.equals("ara")) {
						language = "ar";
					} else if (language.equals("fra")) {
						language = "fr";
					} else if (language.equals("jp")) {
						language = "ja";
					}
					user1.user_language = language;
					user1.user_image = jsonObj.getString("user_image");
					user1.user_phone = jsonObj.getString("user_phone");
					user1.user_city = jsonObj.getString("user_city");
					ShareDataLocal.getInstance(LoginActivity.this).setUserInfo(user1.userid,
							user1.username, user1.user_openname, user1.language_zh,
							user1.user_country, user1.user_sign, user1.user_language,
							user1.user_image, user1.user_phone, user1.user_city, user1.user_languagef);
					SharedPreferences.Editor editor = getSharedPreferences("State",
							Activity.MODE_PRIVATE).edit();
					editor.putString("name", "yes");
					// commit writes synchronously, so the flag is stored before enter leaves this
					// screen.
					editor.commit();
					enter(user1.username, user1.user_languagef);
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
				Toast.makeText(LoginActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 登录成功：初始化云通讯，进入主界面 */
	private void enter(String username, String languagef) {
		// This is set before the SDK init. Both sss calls receive the server's language code, not
		// the mapped one.
		USERNAME_IMIU = username;
		DescriptionRxRow.sss(1, languagef);
		DescriptionTxRow.sss(1, languagef);
		ECDeviceKit.init(username, getApplicationContext(), SDKCoreHelper.getInstance());
		CustomUIAndActionManager.initCustomUI();
		startActivity(new Intent(this, Main.class));
		// Finishing removes the login screen, so Back from Main does not return to it.
		finish();
	}

	public void regist(View v) {
		startActivity(new Intent(this, UserRegistActivity.class));
	}

	public void forget(View v) {
		startActivity(new Intent(this, ForgetPasswordActivity.class));
	}
}
