/*
 * Sends the room name and optional password, with the stored user's username and image, to the
 * server as a single GET request. On a "yes" reply it opens IntoMyGame with the new room's id and
 * closes itself. A blank name stops before any request is made, and every other outcome stays on
 * this screen with a toast or a log line.
 */
package com.ixrodex.imiu.activity.play;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建房间：房间名和可选密码，建好后进入房间
 */
public class CreateGame extends BaseActivity {
	private EditText name, psd;
	UserInfo1 user;
	FinalHttp fh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_game);
		fh = new FinalHttp();
		// getHttp reads username and user_image from this object, so it must be non-null before
		// Create is tapped.
		user = ShareDataLocal.getInstance(this).getUserInfo();
		name = (EditText) findViewById(R.id.game_name);
		psd = (EditText) findViewById(R.id.game_psd);
		findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// trim() makes a name of only spaces count as empty, but the untrimmed text is
				// what gets sent.
				if (name.getText().toString().trim().isEmpty()) {
					Toast.makeText(CreateGame.this, "请输入房间名", Toast.LENGTH_SHORT).show();
				} else {
					getHttp();
				}
			}
		});
	}

	private void getHttp() {
		String p = psd.getText().toString();
		// An empty password is sent as an encoded space with ispsd=0, and any other password is
		// encoded with ispsd=1; for example, "ab c" becomes psd=ab%20c&ispsd=1.
		String str = getResources().getString(R.string.url) + "Fly_Insert_Servlet?username=" + user.username
				+ "&name=" + Uri.encode(name.getText().toString()) + "&image=" + Uri.encode(user.user_image)
				+ "&psd=" + (p.isEmpty() ? "%20" : Uri.encode(p)) + "&ispsd=" + (p.isEmpty() ? 0 : 1);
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
					if (obj.getString("message").equals("yes")) {
						Intent it = new Intent(CreateGame.this, IntoMyGame.class);
						// The id sits in the nested ay_fly object; a reply without it throws
						// JSONException, which is only printed.
						it.putExtra("id", obj.getJSONObject("ay_fly").getInt("id"));
						it.putExtra("isTag", "false");
						startActivity(it);
						finish();
					} else {
						Toast.makeText(CreateGame.this, "创建失败", Toast.LENGTH_LONG).show();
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
}
