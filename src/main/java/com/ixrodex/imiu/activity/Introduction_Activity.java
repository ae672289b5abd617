/*
 * Lets the user confirm an edited profile. onCreate reads the profile fields passed in the
 * starting Intent and prefills editNumber1 with gxqm, and a tap on tv_queren calls introduction().
 * introduction() maps the chosen language name to a server code and sends every field as a GET
 * query to User_UpdateData_Servlet. On a yes reply it writes an updated UserInfo1 to
 * ShareDataLocal and opens Personal_dataActivity. user1, loaded in onCreate, supplies the id and
 * the fields the request leaves unchanged.
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionRxRow;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionTxRow;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Introduction_Activity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Shared HTTP client, created once in onCreate and used for each update request.
	 */
	FinalHttp fh;
	private TextView tv_queren;
	private UserInfo1 user1;
	/**
	 * Profile values taken from the Intent; message holds the last reply's message field and keeps
	 * it between requests.
	 */
	private String nacheng, adiqu, gxqm, zy, sex, qg, xxms, yz, bq, guoqim,
			message;
	private String language, shijian, yuzhong;
	private EditText editNumber1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.introduction);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();

		editNumber1 = (EditText) findViewById(R.id.editNumber1);
		Intent intent = getIntent(); 

		// An empty extra is replaced by a single space, so encodeParam sends %20 for it rather
		// than an empty value. For example, adiqu "" becomes " " and is sent as area=%20.
		nacheng = intent.getStringExtra("nacheng");
		if (nacheng.equals("")) {
			nacheng = " ";
		} else {
			nacheng = intent.getStringExtra("nacheng");
		}

		gxqm = intent.getStringExtra("gxqm");
		if (gxqm.equals("")) {
			gxqm = " ";
			// The field is prefilled here, and introduction() sends its current text as user_sign,
			// so any edit the user makes replaces gxqm.
			editNumber1.setText(gxqm);
		} else {
			gxqm = intent.getStringExtra("gxqm");
			editNumber1.setText(gxqm);
		}
		adiqu = intent.getStringExtra("adiqu");
		if (adiqu.equals("")) {
			adiqu = " ";
		} else {
			adiqu = intent.getStringExtra("adiqu");
		}

		zy = intent.getStringExtra("zy");
		if (zy.equals("")) {
			zy = " ";
		} else {
			zy = intent.getStringExtra("zy");
		}

		sex = intent.getStringExtra("sex");
		if (sex.equals("")) {
			sex = " ";
		} else {
			sex = intent.getStringExtra("sex");
		}

		qg = intent.getStringExtra("qg");
		if (qg.equals("")) {
			qg = " ";
		} else {
			qg = intent.getStringExtra("qg");
		}

		xxms = intent.getStringExtra("xxms");
		if (xxms.equals("")) {
			xxms = " ";
		} else {
			xxms = intent.getStringExtra("xxms");
		}

		yz = intent.getStringExtra("yz");
		if (yz.equals("")) {
			yz = " ";
		} else {
			yz = intent.getStringExtra("yz");
		}

		bq = intent.getStringExtra("bq");
		if (bq.equals("")) {
			bq = " ";
		} else {
			bq = intent.getStringExtra("bq");
		}

		// shijian and guoqim get no space default; a null one reaches encodeParam, where
		// String.valueOf turns it into the text null.
		shijian = intent.getStringExtra("shijian");

		guoqim = intent.getStringExtra("guoqim");

		tv_queren = (TextView) findViewById(R.id.tv_queren);
		tv_queren.setOnClickListener(this);

	}

	public void introduction() {
		String progressMessage="正在修改...";
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(progressMessage);
        pd.show();
		// Maps the language's display name to the code the server expects. An unmatched name
		// sends the user's stored server code.
		if (yz.equals("中文")) {
			// The codes sent here differ from the two-letter codes stored locally: after a yes
			// reply, jp, kor, spa, fra and ara are mapped back to ja, ko, es, fr and ar.
			yuzhong = "zh";
		} else if (yz.equals("English")) {
			yuzhong = "en";
		} else if (yz.equals("日本語")) {
			yuzhong = "jp";
		} else if (yz.equals("한국어")) {
			yuzhong="kor";
		} else if (yz.equals("El español")) {
			yuzhong="spa";
		} else if (yz.equals("Français")) {
			yuzhong="fra";
		} else if (yz.equals("ภาษาไทย")) {
			yuzhong="th";
		} else if (yz.equals("عربي")) {
			yuzhong="ara";
		} else if (yz.equals("русский язык")) {
			yuzhong="ru";
		} else if (yz.equals("Português")) {
			yuzhong="pt";
		} else if (yz.equals("Deutsch")) {
			yuzhong="de";
		} else if (yz.equals("In Italiano")) {
			yuzhong="it";
		} else if (yz.equals("Nederland")) {
			yuzhong="nl";
		} else if (yz.equals("Ελλάδα")) {
			yuzhong="el";
		} else {
			yuzhong=user1.user_languagef;
		}
		// Each value is encoded separately, so the final replaceAll only changes spaces left in
		// the base url resource, since encodeParam leaves none.
		String url = (getResources().getString(R.string.url)
				+ "User_UpdateData_Servlet?"
				+ "id=" + encodeParam(user1.userid)
				+ "&user_name=" + encodeParam(nacheng)
				+ "&user_openname=" + encodeParam(nacheng)
				+ "&user_date=" + encodeParam(shijian)
				+ "&user_label=" + encodeParam(bq)
				+ "&user_sign=" + encodeParam(editNumber1.getText().toString())
				+ "&user_language=" + encodeParam(yuzhong)
				+ "&area=" + encodeParam(adiqu)
				+ "&work=" + encodeParam(zy)
				+ "&user_sex=" + encodeParam(sex)
				+ "&user_country=" + encodeParam(guoqim)
				+ "&user_emotion=" + encodeParam(qg)
				+ "&user_learn=" + encodeParam(xxms))
				.replaceAll(" ", "%20");
		Log.e("", "22222222222222" + url);
		fh.get(url, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						try {
							JSONObject obj = new JSONObject(t);
							// A reply without a message key throws JSONException and goes to the
							// catch.
							message = obj.getString("message");
							if (message.equals("no")) {
								Toast.makeText(Introduction_Activity.this,
										"修改失败", Toast.LENGTH_LONG).show();
								pd.dismiss();
							} else if (message.equals("yes")) {
								Toast.makeText(Introduction_Activity.this,
										"修改成功", Toast.LENGTH_LONG).show();
								
								// Builds a fresh UserInfo1 from user1, replacing only the sign
								// with the field's text and the two language fields with the
								// reply's code.
								UserInfo1 user = new UserInfo1();
								user.userid=user1.userid;
								user.username=user1.username;
								user.user_openname=user1.user_openname;
								user.language_zh=user1.language_zh;
								user.user_country=user1.user_country;
								user.user_sign=editNumber1.getText().toString();
								// For example, a reply of kor stores ko in user_language and kor
								// in user_languagef, while zh passes through unchanged into both.
								if(obj.getString("user_language").equals("kor")){
									language="ko";
								}else if(obj.getString("user_language").equals("spa")){
									language="es";
								}else if(obj.getString("user_language").equals("ara")){
									language="ar";
								}else if(obj.getString("user_language").equals("fra")){
									language="fr";
								}else if(obj.getString("user_language").equals("jp")){
									language="ja";
								}else{
									language=obj.getString("user_language");
								}
								user.user_language=language;
								user.user_languagef=obj.getString("user_language");
								user.user_image=user1.user_image;
								user.user_phone=user1.user_phone;
								user.user_city=user1.user_city;
								// Persists the new profile, so later getUserInfo calls, including
								// the one in onCreate, see the updated sign and language.
								ShareDataLocal.getInstance(Introduction_Activity.this).setUserInfo(user.userid,user.username,user.user_openname,user.language_zh,user.user_country,user.user_sign,user.user_language,user.user_image,user.user_phone,user.user_city,user.user_languagef);
								// Both chat row classes are given the server-form code, not the
								// mapped one.
								DescriptionRxRow.sss(1,obj.getString("user_language"));
								DescriptionTxRow.sss(1,obj.getString("user_language"));
								
								Intent it = new Intent();
								it.setClass(Introduction_Activity.this,
										Personal_dataActivity.class);
								startActivity(it);
								// finish removes this screen, so returning from
								// Personal_dataActivity does not show it again.
								finish();
								pd.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// message is assigned before the later keys are read, so a yes reply
							// lacking user_language arrives here with message yes and shows no
							// failure toast; a null message still gets the toast.
							if (!"yes".equals(message)) {
								Toast.makeText(Introduction_Activity.this,
										"修改失败", Toast.LENGTH_LONG).show();
							}
							pd.dismiss();
						}
						// Runs after both the try and the catch; a yes reply dismisses the dialog
						// here as well.
						if ("yes".equals(message)) {
							pd.dismiss();
						}
					}
				});

	}

	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		// Each tap sends a new update request with its own progress dialog.
		case R.id.tv_queren:
			introduction();
			break;

		default:
			break;
		}

	}

	/**
	 * Its View parameter gives it the signature Android needs for an onClick handler named in a
	 * layout.
	 */
	public void back(View v) {
		this.finish();
	}

	/**
	 * URLEncoder writes a space as +, so + is swapped for %20; a literal + in the value is already
	 * %2B and is unaffected. For example, "a b+c" becomes a%20b%2Bc. UTF-8 is always supported, so
	 * the exception path is not expected to run.
	 */
	private static String encodeParam(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

}
