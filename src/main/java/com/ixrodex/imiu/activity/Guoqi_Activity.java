/*
 * Lets the user pick a country flag from a list and saves it, together with the other profile
 * fields passed in through the launching Intent, by calling the profile-update servlet. onCreate
 * reads the extras and fills a ListView with 201 names, guoqi0 to guoqi200, each shown as the
 * drawable with that name. Tapping a row sets a result carrying the chosen name and calls guoqi().
 * guoqi() turns the shown language name into a short code, builds a GET URL and sends it with
 * FinalHttp. On a "yes" reply it rewrites the locally stored user info with the new country, opens
 * Personal_dataActivity and finishes this screen.
 */
package com.ixrodex.imiu.activity;

import android.net.Uri;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class Guoqi_Activity extends BaseActivity{
	
	private UserInfo1 user1;
	FinalHttp fh;
	private ListView listView;
	private List<String> list;
	private CustomAdapter customadapter;
	/**
	 * Profile values read from the Intent in onCreate and sent back unchanged by guoqi(); yuzhong
	 * and message are only set inside guoqi() and its callback.
	 */
	private String nacheng,gxqm,adiqu,zy,sex,qg,xxms,yz,shijian,bq,yuzhong,message;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题
		setContentView(R.layout.activity_guoqi);
		fh =new FinalHttp();
		user1=ShareDataLocal.getInstance(Guoqi_Activity.this).getUserInfo();
		Intent intent=getIntent();
		
		nacheng=intent.getStringExtra("nacheng");
		// An empty extra is replaced by a single space, which Uri.encode turns into %20, so each
		// request parameter still carries a value.
		if(nacheng.equals("")){
			nacheng=" ";
		}else{
			nacheng=intent.getStringExtra("nacheng");
		}
		
		gxqm=intent.getStringExtra("gxqm");
		if(gxqm.equals("")){
			gxqm=" ";
		}else{
			gxqm=intent.getStringExtra("gxqm");
		}
		
		adiqu=intent.getStringExtra("adiqu");
		if(adiqu.equals("")){
			adiqu=" ";
		}else{
			adiqu=intent.getStringExtra("adiqu");
		}
		
		zy=intent.getStringExtra("zy");
		if(zy.equals("")){
			zy=" ";
		}else{
			zy=intent.getStringExtra("zy");
		}
		
		sex=intent.getStringExtra("sex");
		if(sex.equals("")){
			sex=" ";
		}else{
			sex=intent.getStringExtra("sex");
		}
		
		qg=intent.getStringExtra("qg");
		if(qg.equals("")){
			qg=" ";
		}else{
			qg=intent.getStringExtra("qg");
		}
		
		xxms=intent.getStringExtra("xxms");
		if(xxms.equals("")){
			xxms=" ";
		}else{
			xxms=intent.getStringExtra("xxms");
		}
		
		yz=intent.getStringExtra("yz");
		if(yz.equals("")){
			yz=" ";
		}else{
			yz=intent.getStringExtra("yz");
		}
		
		// Unlike the other extras, the date is kept as received, with no space substitution.
		shijian=intent.getStringExtra("shijian");
		
		bq=intent.getStringExtra("bq");
		if(bq.equals("")){
			bq=" ";
		}else{
			bq=intent.getStringExtra("bq");
		}
		
		
		listView = (ListView) findViewById(R.id.listview);
		list = new ArrayList<String>();
		// Row i gets the name "guoqi"+i, for example row 5 gets "guoqi5"; a row shows an image
		// only if a drawable with that exact name exists.
		int length = 201;
		for (int i = 0; i < length; i++) {
			list.add("guoqi" + i);
		}
		customadapter = new CustomAdapter(list);
		listView.setAdapter(customadapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				String guoqi=list.get(position);
				Intent it=new Intent();
				it.setClass(Guoqi_Activity.this, Personal_dataActivity.class);
				it.putExtra("guoqi", guoqi);
				// Result code 333 and the chosen name are set before the request starts; the
				// caller receives them only when this activity finishes.
				setResult(333, it);
				guoqi(guoqi);
			}
		});
	}
	
	
	public void back(View view){ //返回
		finish();
	}
	
	public void guoqi(final String guoqi){
		final String progressMessage="正在修改...";
		final ProgressDialog pd =new ProgressDialog(Guoqi_Activity.this);
		pd.setMessage(progressMessage);
		pd.show();
		
		// Maps the language display name from the "yz" extra to a code, for example "Français"
		// becomes "fra"; any other value, including the " " placeholder, falls back to the stored
		// user_languagef.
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
			yuzhong=user1.user_languagef;
		}		
		
		
		// The nickname is sent as both user_name and user_openname; the flag name is appended
		// without Uri.encode and contains only letters and digits.
		String url =Guoqi_Activity.this.getResources().getString(R.string.url)
				+"User_UpdateData_Servlet?id="+user1.userid
				+"&user_name="+Uri.encode(nacheng)
				+"&user_openname="+Uri.encode(nacheng)
				+"&user_date="+Uri.encode(shijian)
				+"&user_label="+Uri.encode(bq)
				+"&user_sign="+Uri.encode(gxqm)
				+"&user_language="+Uri.encode(yuzhong)
				+"&area="+Uri.encode(adiqu)
				+"&work="+Uri.encode(zy)
				+"&user_sex="+Uri.encode(sex)
				+"&user_country="+guoqi
				+"&user_emotion="+Uri.encode(qg)
				+"&user_learn="+Uri.encode(xxms);
	
		// Uri.encode already escapes spaces in the encoded values, so this replacement only
		// affects the unencoded parts: the base URL and user_country.
		String encodedUrl=url.replaceAll(" ", "%20");
		Log.e("", "22222222222222"+encodedUrl);
		fh.get(encodedUrl, new AjaxCallBack<String>() {
			
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
				Toast.makeText(Guoqi_Activity.this, "修改失败", Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj =new JSONObject(result);
					// Kept in a field so the check after the try block can read it.
					message=obj.getString("message");
						if(message.equals("no")){
							Toast.makeText(Guoqi_Activity.this, "修改失败", Toast.LENGTH_LONG).show();
							pd.dismiss();
						}else if(message.equals("yes")){
							Toast.makeText(Guoqi_Activity.this, "修改成功", Toast.LENGTH_LONG).show();
							
							//存登录用户进入本地
							UserInfo1 user=new UserInfo1();
							user.userid=user1.userid;
							user.username=user1.username;
							user.user_openname=user1.user_openname;
							user.language_zh=user1.language_zh;
							user.user_country=guoqi;
							user.user_sign=user1.user_sign;
							user.user_language=user1.user_language;
							user.user_languagef=user1.user_language;
							user.user_image=user1.user_image;
							user.user_phone=user1.user_phone;
							user.user_city=user1.user_city;
							
							ShareDataLocal.getInstance(Guoqi_Activity.this).setUserInfo(
									user.userid, //用户id
									user.username, //用户姓名
									user.user_openname, //用户昵称
									user.language_zh, //用户语言
									user.user_country, //用户国家
									user.user_sign, //用户个性签名
									user.user_language, //用户语言
									user.user_image, //用户头像
									user.user_phone, //用户手机号
									user.user_city, //用户城市
									user1.user_languagef
									);
							
							Intent it =new Intent();
							it.setClass(Guoqi_Activity.this, Personal_dataActivity.class);
							// Returns by starting Personal_dataActivity explicitly; the result set
							// in onItemClick is also delivered when finish() runs.
							startActivity(it);
							finish();
							pd.dismiss();
						}else{
							pd.dismiss();
						}
					
				} catch (JSONException e) {						
					e.printStackTrace();
					pd.dismiss();
					Toast.makeText(Guoqi_Activity.this, "修改失败", Toast.LENGTH_LONG).show();
				}
				// On success the dialog is dismissed a second time, after the dismiss inside the
				// "yes" branch.
				if("yes".equals(message)){	
					pd.dismiss();
				}
			}
		});
	}


	/**
	 * Adapter over the flag names; each getView call inflates a new row and looks up the drawable
	 * id from the name at that position.
	 */
	class CustomAdapter extends BaseAdapter {

		private List<String> list;

		public CustomAdapter(List<String> list) {
			this.list = list;
		}
		@Override
		public int getCount() {
			if (list.size() == 0) {
				return 0;
			} else {
				return list.size();
			}
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(Guoqi_Activity.this).inflate(R.layout.list_page_item, null);
			ImageView imageview = (ImageView) convertView.findViewById(R.id.imageview);
			// getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
			// then leaves the row without a background.
			int id = getResources().getIdentifier(list.get(position), "drawable", getPackageName());
			imageview.setBackgroundResource(id);
			return convertView;
		}
	}
}
