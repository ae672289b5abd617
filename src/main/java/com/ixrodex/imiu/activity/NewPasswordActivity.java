/*
 * Sets a new password for the phone number passed in as the extra "phone". The button checks that
 * the first field is non-empty and matches the confirmation. save then posts phone and password to
 * User_UpdatePassword_Servlet. On a "yes" reply, the app's launcher activity is brought up and
 * this screen closes.
 */
package com.ixrodex.imiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：为手机号设置新密码
 */
public class NewPasswordActivity extends BaseActivity {

	private EditText et_password, et_password2;
	private Button bt_queren;
	private String phone;
	FinalHttp fh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_password);
		fh = new FinalHttp();
		phone = getIntent().getStringExtra("phone");
		et_password = (EditText) findViewById(R.id.et_password);
		et_password2 = (EditText) findViewById(R.id.et_password2);
		bt_queren = (Button) findViewById(R.id.bt_queren);
		bt_queren.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String pwd = et_password.getText().toString();
				// The field is checked untrimmed, so a password made only of spaces passes.
				if (pwd.equals("")) {
					Toast.makeText(NewPasswordActivity.this, "亲，请输入新密码哟", Toast.LENGTH_SHORT).show();
				} else if (!pwd.equals(et_password2.getText().toString())) {
					Toast.makeText(NewPasswordActivity.this, "亲，两次输入的密码不一致哟", Toast.LENGTH_SHORT).show();
				} else {
					save(pwd);
				}
			}
		});
	}

	private void save(String pwd) {
		// Posted as a form, so the password stays out of the URL.
		String url = getResources().getString(R.string.url) + "User_UpdatePassword_Servlet";
		AjaxParams params = new AjaxParams();
		// phone is sent exactly as it was received from the intent.
		params.put("phone", phone);
		params.put("password", pwd);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					if (obj.getString("message").equals("yes")) {
						Toast.makeText(NewPasswordActivity.this, "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show();
						// 回到登录界面
						Intent it = new Intent(Intent.ACTION_MAIN);
						// CATEGORY_LAUNCHER plus setPackage resolves to this app's own launcher
						// activity. CLEAR_TOP drops any activities above it if it is already
						// running in the task.
						it.addCategory(Intent.CATEGORY_LAUNCHER);
						it.setPackage(getPackageName());
						it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(it);
						finish();
					} else {
						Toast.makeText(NewPasswordActivity.this, "密码修改失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// An unparsable reply gets the same failure toast as any reply other than
					// "yes".
					e.printStackTrace();
					Toast.makeText(NewPasswordActivity.this, "密码修改失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public void back(View v) {
		finish();
	}
}
