/*
 * Lets the user edit their learning description and re-uploads the whole profile with it. onCreate
 * reads the profile values from the launching Intent, turns empty ones into a single space and
 * prefills the text box with the current description. Tapping the confirm view runs learn(), which
 * shows a progress dialog, maps the language name to a server code and sends every field plus the
 * edited text, along with the Intent's "bq" extra, as one GET request through FinalHttp. The
 * reply's "message" decides the outcome: "yes" opens the personal data screen, while "no", bad
 * JSON or a network error shows a failure toast. learn() reads the fields onCreate set, so it
 * relies on onCreate having run.
 */
package com.ixrodex.imiu.activity;

import android.net.Uri;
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

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * 我的学习描述
 * 
 */
public class Study_Description_Activity extends BaseActivity implements View.OnClickListener{

	private TextView tv_queren;
	/**
	 * Profile values taken from the launching Intent and sent back unchanged, except xxms, whose
	 * edited form is read from et_learn at send time.
	 */
	private String nacheng, gxqm, adiqu, zy, sex, qg, xxms, guoqim, yz, shijian;
	private EditText et_learn;
	FinalHttp fh;
	/**
	 * message holds the last reply's "message" value; yuzhong holds the language code worked out
	 * in learn().
	 */
	private String message, yuzhong;
	/**
	 * Stored user record, giving the user id for the URL and the fallback language code.
	 */
	private UserInfo1 user1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.study_activity);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();

		et_learn = (EditText) findViewById(R.id.et_learn);
		Intent intent = getIntent();
		// Each empty extra is replaced by a single space, for example "" becomes " ", so its query
		// parameter is sent as %20 rather than left blank.
		nacheng = intent.getStringExtra("nacheng");
		if (nacheng.equals("")) {
			nacheng = " ";
		} else {
			nacheng = intent.getStringExtra("nacheng");
		}

		gxqm = intent.getStringExtra("gxqm");
		if (gxqm.equals("")) {
			gxqm = " ";
		} else {
			gxqm = intent.getStringExtra("gxqm");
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
			// The text box starts with the current description so the user edits it rather than
			// retyping; an empty description starts as one space.
			xxms = " ";
			et_learn.setText(" ");
		} else {
			xxms = intent.getStringExtra("xxms");
			et_learn.setText(xxms);
		}
		yz = intent.getStringExtra("yz");
		if (yz.equals("")) {
			yz = " ";
		} else {
			yz = intent.getStringExtra("yz");
		}
		// shijian and guoqim skip the empty-to-space step and are sent exactly as received.
		shijian = intent.getStringExtra("shijian");
		guoqim = intent.getStringExtra("guoqim");

		tv_queren = (TextView) findViewById(R.id.tv_queren);
		tv_queren.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		// Only the confirm view starts an upload; any other id does nothing.
		case R.id.tv_queren:
			learn();
			break;
		default:
			break;
		}
	}
	
	public void back(View v){
		// Closes the screen without sending anything.
		finish();
	}
	/**
	 * 
	 * 功能描述：上传我的学习描述
	 */
	public void learn() {
		String progressMessage = "正在修改...";
		// The dialog stays up until the callback dismisses it on a reply or a failure.
		final ProgressDialog pd = new ProgressDialog(Study_Description_Activity.this);
		pd.setMessage(progressMessage);
		pd.show();
		// Maps the displayed language name to the code the server expects, e.g. "日本語" gives "jp".
		// A name matching no entry sends the user's stored server code.
		if(yz.equals("中文")){
			yuzhong="zh";
		}else if(yz.equals("English")){
			yuzhong="en";
		}else if(yz.equals("日本語")){
			yuzhong="jp";
		}else if(yz.equals("한국어")){
			yuzhong="kor";
		}else if(yz.equals("El español")){
			yuzhong="spa";
		}else if(yz.equals("Français")){
			yuzhong="fra";
		}else if(yz.equals("ภาษาไทย")){
			yuzhong="th";
		}else if(yz.equals("عربي")){
			yuzhong="ara";
		}else if(yz.equals("русский язык")){
			yuzhong="ru";
		}else if(yz.equals("Português")){
			yuzhong="pt";
		}else if(yz.equals("Deutsch")){
			yuzhong="de";
		}else if(yz.equals("In Italiano")){
			yuzhong="it";
		}else if(yz.equals("Nederland")){
			yuzhong="nl";
		}else if(yz.equals("Ελλάδα")){
			yuzhong="el";
		}else{
			// Used when yz matches none of the names above, including the single space an empty
			// extra became.
			yuzhong=user1.user_languagef;
		}
		// user_name and user_openname both carry nacheng.
		String url = getResources().getString(R.string.url)+"User_UpdateData_Servlet?id="+user1.userid+"&user_name="+Uri.encode(nacheng)+"&user_openname="
				+ Uri.encode(nacheng) + "&user_date="+Uri.encode(shijian)+"&user_label=" + Uri.encode(getIntent().getStringExtra("bq")) + "&user_sign="
				+ Uri.encode(gxqm) + "&user_language="+Uri.encode(yuzhong)+"&area="+Uri.encode(adiqu)+"&work=" + Uri.encode(zy) + "&user_sex=" 
				+ Uri.encode(sex)+"&user_country="+Uri.encode(guoqim)+"&user_emotion="  + Uri.encode(qg)  + "&user_learn="
				+ Uri.encode(et_learn.getText().toString());
		// Each value is escaped, with spaces as %20. For example, "user_sign= "
		// becomes "user_sign=%20".
		url=url.replaceAll(" ",  "%20");
		Log.e("","22222222222222" +url);
		// The request runs asynchronously: learn() returns at once and one of the callbacks below
		// runs when the reply arrives.
		fh.get(url,new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String str) {

						JSONObject obj;
						try {
							// The body must be a JSON object with a string "message"; a non-JSON
							// body or a missing key throws JSONException and ends in the failure
							// toast.
							obj = new JSONObject(str);
							message = obj.getString("message");
							if(message.equals("no")){
								Toast.makeText(Study_Description_Activity.this, "修改失败", Toast.LENGTH_LONG).show();
								pd.dismiss();
							}else if(message.equals("yes")){
								Toast.makeText(Study_Description_Activity.this, "修改成功", Toast.LENGTH_LONG).show();
								Intent it=new Intent();
								// On success the personal data screen is started and this one
								// finished, so Back does not return to the edit form.
								it.setClass(Study_Description_Activity.this, Personal_dataActivity.class);
								startActivity(it);
								finish();
								pd.dismiss();
							}
						} catch (JSONException e) {
								e.printStackTrace();
								pd.dismiss();
								Toast.makeText(Study_Description_Activity.this, "修改失败", Toast.LENGTH_LONG).show();
						}
						
						if("yes".equals(message)){
						pd.dismiss();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// Transport or HTTP errors end here, with the same dismissal and failure
						// toast as a "no" reply.
						pd.dismiss();
						Toast.makeText(Study_Description_Activity.this, "修改失败", Toast.LENGTH_LONG).show();
					}
				});
	}


}
