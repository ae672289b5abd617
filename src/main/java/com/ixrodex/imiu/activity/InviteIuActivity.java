/*
 * Shows a friend's profile and sends that friend a contact request. onCreate reads name1 from the
 * extras and calls nearby(), which queries Friend_Info_Servlet and, on a yes reply, fills the
 * name, sign, country flag and avatar views. addContact calls contact(), which sends iu to
 * Jdpush_Servlet and closes the screen on any of its three known replies. Both callbacks write the
 * shared message field.
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InviteIuActivity extends BaseActivity {
	private UserInfo1 user1;
	private CircularImage image;
	private String name,message,iu;
	private TextView names,signature;
	private ImageView imageview;
	private Button indicator;
	private LinearLayout add_bg;
	/**
	 * One client serves both the profile lookup and the contact request.
	 */
	FinalHttp fh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_invite);
		fh=new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		Bundle bundle=getIntent().getExtras();
		// name is sent as friendusername in the lookup; contact() later sends the reply's
		// user_username, not this value.
		name=bundle.getString("name1");
		names=(TextView) findViewById(R.id.names);
		signature=(TextView) findViewById(R.id.signature);
		image=(CircularImage)findViewById(R.id.image);
		indicator=(Button) findViewById(R.id.indicator);
		imageview=(ImageView) findViewById(R.id.imageview);
		// Starts the lookup once the views it updates have been found.
		nearby();
		add_bg=(LinearLayout) findViewById(R.id.add_bg);
	}
	 public void back(View v)
	    {
	    	this.finish();
	    }
	 private static String encodeParam(Object value) {
		 try {
			 // Same encoding as in Introduction_Activity: the + that URLEncoder writes for a space
			 // becomes %20.
			 return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
		 } catch (UnsupportedEncodingException e) {
			 throw new IllegalStateException(e);
		 }
	 }
	 /**
	  * Looks up the friend's profile. On "yes" it stores user_username in iu, which contact()
	  * sends. Until that response arrives, iu is null and contact() sends nothing.
	  */
	 public void nearby(){
		 String progressMessage=getResources().getString(R.string.xinxi);
	        final ProgressDialog pd = new ProgressDialog(this);
	        pd.setMessage(progressMessage);
	        pd.show();
			String str_http = getResources().getString(R.string.url)+"Friend_Info_Servlet?username="
					+ encodeParam(user1.username) + "&friendusername=" + encodeParam(name);
			fh.get(str_http,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					JSONObject obj;
					try {
						obj = new JSONObject(t);
						message = obj.getString("message");
						if (message.equals("no")) {
							Toast.makeText(InviteIuActivity.this,"没有此用户", Toast.LENGTH_LONG).show();
							// A no reply hides the avatar and indicator, and iu stays null.
							indicator.setVisibility(View.GONE);
							image.setVisibility(View.GONE);
						   pd.dismiss();
						} else if(message.equals("yes")){
							// This local name shadows the name field, which keeps the value that
							// was sent in the request.
							String name = obj.getString("user_name");
							// iu is set before user_image, user_sign and user_country are read, so
							// if one of those keys is missing the catch shows a failure toast, yet
							// contact() can still send.
							iu= obj.getString("user_username");
							String image1 = obj.getString("user_image");
							String sign = obj.getString("user_sign");
							String country = obj.getString("user_country");
							names.setText(name);
							signature.setText(sign);
							// The country string is looked up as a drawable name; getIdentifier
							// returns 0 when none matches, and setBackgroundResource(0) then
							// clears the background.
							int i = getResources().getIdentifier(country, "drawable",getPackageName());
							imageview.setBackgroundResource(i);
							BitmapUtils bitmapUtils = new BitmapUtils(InviteIuActivity.this);
							// user_image is appended to a fixed base address to form the avatar's
							// URL.
							bitmapUtils.display(image, "http://media-bucket.example/" + image1); 
							pd.dismiss();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						pd.dismiss();
						Toast.makeText(InviteIuActivity.this,"获取用户信息失败", Toast.LENGTH_LONG).show();
					}
				}
			});
	 }
	 public void addContact(View view){
		 // Its View parameter lets a layout bind it as a click handler.
		 contact();
	 }
	 public void contact(){
		 if (iu == null) {
			 return;
		 }
		 String progressMessage=getResources().getString(R.string.tianjia);
	        final ProgressDialog pd = new ProgressDialog(this);
	        pd.setMessage(progressMessage);
	        pd.show();
			// system is a fixed literal and needs no encoding.
			String str_http = getResources().getString(R.string.url) + "Jdpush_Servlet?username=" + encodeParam(user1.username) + "&friendusername=" + encodeParam(iu) + "&system=" +"android";
			fh.get(str_http,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					JSONObject obj;
					try {
						obj = new JSONObject(t);
						message = obj.getString("message");
						// no, yes and nono each show their own toast, and then finish() closes the
						// screen before the dialog is dismissed.
						if (message.equals("no")) {
							Toast.makeText(InviteIuActivity.this,"请求已经发送成功", Toast.LENGTH_LONG).show();
							InviteIuActivity.this.finish();
						   pd.dismiss();
						} else if(message.equals("yes")){
							Toast.makeText(InviteIuActivity.this,"请求已发送", Toast.LENGTH_LONG).show();
							InviteIuActivity.this.finish();
							pd.dismiss();
						}else if(message.equals("nono")){
							Toast.makeText(InviteIuActivity.this,"你们已是好友", Toast.LENGTH_LONG).show();
							InviteIuActivity.this.finish();
							pd.dismiss();
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						pd.dismiss();
						// A reply without message lands here and the screen stays open, so with iu
						// still set the user can tap again.
						Toast.makeText(InviteIuActivity.this,"请求结果未知，请重试", Toast.LENGTH_LONG).show();
					}
				}
			});
	 }

}
