/*
 * Fetches, for the stored user and a friend named by the "iu" extra, a list of related users from
 * the server and shows each one's avatar in a LinearLayout. onCreate reads the user and the extra,
 * then initView binds the container and starts intimacy. intimacy shows a progress dialog and
 * issues an asynchronous GET. Its success callback inflates one intimacy_item per entry into
 * mGalleryLinearLayout and also records each entry in listViewData.
 */
package com.ixrodex.imiu.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Friend;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntimacyActivity extends Activity {
	private LinearLayout mGalleryLinearLayout;
	private LayoutInflater mLayoutInflater;
	private View itemView;
	private CircularImage imageView;
	FinalHttp fh;
	String iu;
	private UserInfo1 user1;
	String message;
	ArrayList<Friend> listViewData = new ArrayList<Friend>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intimacy_activity);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		Bundle bunde = getIntent().getExtras();
		// iu stays null when the "iu" extra is absent.
		if (bunde.getString("iu") != null) {
			iu = bunde.getString("iu");
		}
		initView();
	}

	public void back(View view) {
		finish();
	}

	public void initView() {
		mGalleryLinearLayout = (LinearLayout) findViewById(R.id.galleryLinearLayout);
		mLayoutInflater = LayoutInflater.from(this);
		intimacy();
	}

	/**
	 * 亲密度
	 */
	public void intimacy() {

		String progressMessage = getResources().getString(R.string.qinmi);
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		pd.show();

		// For example base "B/", user "u1" and friend "u2" give
		// "B/User_Friend_Relation_Servlet?username=u1&friendusername=u2".
		String str_http = getResources().getString(R.string.url)
				+ "User_Friend_Relation_Servlet?username=" + user1.username
				+ "&friendusername=" + iu;
		Log.i("查询亲密度str_http....", str_http + "");
		fh.get(str_http, new AjaxCallBack<String>() {
			public void onSuccess(String t) {

				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(IntimacyActivity.this, "查看失败",
								Toast.LENGTH_LONG).show();
						pd.dismiss();

					} else if (message.equals("yes")) {
						// Each element must carry user_name and user_image; a missing key throws
						// into the catch below.
						JSONArray marks = obj.getJSONArray("list_user");
						for (int i = 0; i < marks.length(); i++) {

							JSONObject o = (JSONObject) marks.get(i);
							Friend gz = new Friend();
							gz.setUser_name(o.getString("user_name"));
							gz.setUser_image(o.getString("user_image"));
							// listViewData only accumulates entries; the displayed views are built
							// separately right below.
							listViewData.add(gz);
							// A new item view is inflated and appended for each entry, so the
							// avatars appear in the same order as the JSON array.
							itemView = mLayoutInflater.inflate(
									R.layout.intimacy_item, null);
							imageView = (CircularImage) itemView
									.findViewById(R.id.imageView);
							FinalBitmap fb = FinalBitmap.create(IntimacyActivity.this);
				        	fb.configLoadingImage(R.drawable.nanb); // 设置默认图片 
				        	fb.display(imageView, "http://media-store.example/"+o.getString("user_image"));
				        	mGalleryLinearLayout.addView(itemView);	
						}
						pd.dismiss();
					}
				} catch (JSONException e) {
					// On a parse error the dialog closes, but avatars appended before the bad
					// element stay on screen.
					e.printStackTrace();
					pd.dismiss();
					Toast.makeText(IntimacyActivity.this, "查看失败",
							Toast.LENGTH_LONG).show();
				}

			}

			// A network failure closes the dialog and shows the same failure toast as a "no"
			// reply.
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
				Toast.makeText(IntimacyActivity.this, "查看失败",
						Toast.LENGTH_LONG).show();
			}
		});
	}

}
