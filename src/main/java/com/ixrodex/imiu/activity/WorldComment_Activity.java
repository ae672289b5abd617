/*
 * Comment composer for a world post, opened with the post id and pre-filled text. On send it
 * issues a GET to F_Comment_Insert_Servlet with the post id, the user name and the URL-encoded
 * text. A "yes" reply reopens WorldText_Actvity for the same id and closes this screen.
 */
package com.ixrodex.imiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论世界说说：WorldText_Actvity 带 id（说说）和 name（恢复的文字）打开，发送后回到说说页
 */
public class WorldComment_Activity extends BaseActivity {
	private EditText etComment;
	private String id;
	private UserInfo1 user1;
	FinalHttp fh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.worldcomment_activity);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		id = getIntent().getStringExtra("id");
		etComment = (EditText) findViewById(R.id.etComment);
		etComment.setText(getIntent().getStringExtra("name"));
		Button send = (Button) findViewById(R.id.btnSendComment);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The raw text is checked, so whitespace alone passes.
				if (TextUtils.isEmpty(etComment.getText().toString())) {
					Toast.makeText(WorldComment_Activity.this,
							R.string.User_name_cannot_be_empty,
							Toast.LENGTH_SHORT).show();
					return;
				}
				sendcomment();
			}
		});
	}

	public void sendcomment() {
		String commentText;
		try {
			// URLEncoder turns spaces into "+", e.g. "hi you" becomes "hi+you", so the later space
			// replacement does not touch the text.
			commentText = URLEncoder.encode(etComment.getText().toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			commentText = etComment.getText().toString();
		}
		// id and username go in unencoded, and c_image is a single space.
		String url = getResources().getString(R.string.url)
				+ "F_Comment_Insert_Servlet?c_fid=" + id + "&c_username="
				+ user1.username + "&c_text=" + commentText + "&c_image=" + " ";
		// Every remaining space becomes %20, including the c_image value and any spaces in id or
		// username.
		fh.get(url.replaceAll(" ", "%20"), new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					if (obj.getString("message").equals("yes")) {
						Toast.makeText(WorldComment_Activity.this, "评论成功", Toast.LENGTH_LONG).show();
						// A new WorldText_Actvity is started with the id instead of returning a
						// result.
						startActivity(new Intent(WorldComment_Activity.this, WorldText_Actvity.class).putExtra("id", id));
						finish();
					} else {
						Toast.makeText(WorldComment_Activity.this, "评论失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					// An unparsable reply is only logged, and no toast appears.
					e.printStackTrace();
				}
			}
		});
	}
}
