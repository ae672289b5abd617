/*
 * Shows a list of fourteen language names and, when one is tapped, sends the user's profile with
 * the chosen language code to the server's User_UpdateData_Servlet as a GET request. onCreate
 * copies the profile fields from the launching Intent into fields, and language() later reads them
 * to build the request URL. When the server answers "yes", the code maps the server code to a
 * Locale language, applies it as the default locale and resource configuration, and saves the
 * updated user record to ShareDataLocal. It then opens Personal_dataActivity, broadcasts the
 * "LANGUAGE" action and finishes.
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionRxRow;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionTxRow;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {

	GuanZhuAdapter adapter;
	private ListView listview;
	LinearLayout fensi;
	/**
	 * Profile values taken from Intent extras in onCreate. They are echoed back in the update URL
	 * so the server receives the whole profile along with the new language.
	 */
	private String gxqm,nacheng,adiqu,zy,sex,qg,xxms,shijian,guoqim,bq;
	/**
	 * message holds the last server reply; language holds the Locale code; lanf holds the server
	 * code derived back from it.
	 */
	private String message, language,lanf;
	FinalHttp fh;
	private UserInfo1 user1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		setContentView(R.layout.language_activity);
		// Created here so it exists before any list click can reach language().
		fh = new FinalHttp();
		// Read once; userid goes into every request, and the other fields are copied into the
		// record saved after a successful change.
		user1 = ShareDataLocal.getInstance(LanguageActivity.this)
				.getUserInfo();// 获取个人信息
		fensi = (LinearLayout) this.findViewById(R.id.fensi);
		// Runs before the Intent checks, so the list is shown even when the early return below is
		// taken.
		initView();
		
		Intent it=getIntent();	
		// Without a "nacheng" extra every profile field stays null, and language() then builds the
		// short URL that carries only id and language.
		if(it.getStringExtra("nacheng")==null) return;
		nacheng=it.getStringExtra("nacheng");
		// An empty value becomes a single space, which encodeParam sends as "%20" rather than an
		// empty parameter.
		if(nacheng.equals("")){
			nacheng=" ";
		}else{
			nacheng=it.getStringExtra("nacheng");
		}	
		gxqm=it.getStringExtra("gxqm");
	if(gxqm.equals("")){
			gxqm=" ";
		}else{
			gxqm=it.getStringExtra("gxqm");
		}
		adiqu=it.getStringExtra("adiqu");
        if(adiqu.equals("")){
			adiqu=" ";
		}else{
			adiqu=it.getStringExtra("adiqu");
		}
		zy=it.getStringExtra("zy");
		if(zy.equals("")){
			zy=" ";
		}else{
			zy=it.getStringExtra("zy");
		}
		sex=it.getStringExtra("sex");
		if(sex.equals("")){
			sex=" ";
		}else{
			sex=it.getStringExtra("sex");
		}
		qg=it.getStringExtra("qg");
        if(qg.equals("")){
			qg=" ";
		}else{
			qg=it.getStringExtra("qg");
		}
		xxms=it.getStringExtra("xxms");
        if(xxms.equals("")){
			xxms=" ";
		}else{
			xxms=it.getStringExtra("xxms");
		}
		// shijian and guoqim get no empty-to-space substitution, so an empty value is sent as an
		// empty parameter.
		shijian=it.getStringExtra("shijian");
		guoqim=it.getStringExtra("guoqim");
		bq=it.getStringExtra("bq");
		if(bq.equals("")){
			bq=" ";
		}else{
			bq=it.getStringExtra("bq");
		}
	}


	public void initView() {
		listview = (ListView) findViewById(R.id.list);
		adapter = new GuanZhuAdapter(LanguageActivity.this, getData());
		listview.setAdapter(adapter);
		 listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

	            // Maps the row position to a server language code in the same order as getData.
	            // For example, position 7 "English" sends "en" and position 9 "Français" sends
	            // "fra". Any other position sends nothing.
	            public void onItemClick(AdapterView<?> parent, View view,
	                    int position, long id) {
	            	Resources resource = getResources();
	                resource.getConfiguration();
	                resource.getDisplayMetrics(); 
	                if(position==0){
	            	   language("zh");
	                }else if(position==1){
	                	language("jp");
	                }else if(position==2){
	                	language("spa");
	                }else if(position==3){
	                	language("th");
	                }else if(position==4){
	                	language("ru");
	                }else if(position==5){
	                	language("de");
	                }else if(position==6){
	                	language("nl");
	                }else if(position==7){
	                	language("en");
	                }else if(position==8){
	                	language("kor");
	                }else if(position==9){
	                	language("fra");
	                }else if(position==10){
	                	language("ara");
	                }else if(position==11){
	                	language("pt");
	                }else if(position==12){
	                	language("it");
	                }else if(position==13){
	                	language("el");
	                }
	            }
	        });
	}

	/**
	 * The order of this list must match the position chain in onItemClick, or a tap sends the
	 * wrong code.
	 */
	private List<String> getData() {
		List<String> record = new ArrayList<String>();
		record.add("中文");
		record.add("日本語");
		record.add("El español");
		record.add("ภาษาไทย");
		record.add("русский язык");
		record.add("Deutsch");
		record.add("Nederland");
		record.add("English");
		record.add("한국어");
		record.add("Français");
		record.add("عربي");
		record.add("Português");
		record.add("In Italiano");
		record.add("Ελλάδα");
		return record;
	}

	public void onClick(View arg0) {
	}

	public void back(View v) {
		finish();
	}


	/**
	 * Adapter over the language-name list; an item's id is its position.
	 */
	class GuanZhuAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<String> record;
		private Context context;
		private ViewHolder holder;

		public GuanZhuAdapter(Context context, List<String> record) {
			this.context = context;
			this.record = record;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return record.size();
		}

		public Object getItem(int position) {
			return record.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each call inflates a new language_item row, sets its name text and returns that row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater.from(context).inflate(
						R.layout.language_activity, null);
			}
			holder = new ViewHolder();
			View layout = inflater.inflate(R.layout.language_item, null);
			holder.name = (TextView) layout.findViewById(R.id.name);
			
			holder.name.setText(record.get(position).toString());
			return layout;
		}

	}

	class ViewHolder {
		public TextView name;
	}

	/**
	 * String.valueOf turns a null field into the text "null". URLEncoder writes spaces as "+",
	 * which is replaced by "%20"; for example "New York" becomes "New%20York". If UTF-8 is
	 * unavailable, the raw text is returned.
	 */
	private static String encodeParam(Object value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
	public void language(final String lan){
		
		// The dialog is shown before the request and dismissed in the "no", "yes", JSON-error and
		// failure paths.
		final String progressMessage= "正在修改...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		pd.show();
		String baseUrl = this.getResources().getString(R.string.url);// 服务器地址
		// nacheng fills both user_name and user_openname.
		String url = baseUrl
				+ "User_UpdateData_Servlet?id="
				+ encodeParam(user1.userid) + "&user_name="
				+ encodeParam(nacheng) + "&user_openname="
				+ encodeParam(nacheng) + "&user_date="
				+ encodeParam(shijian) + "&user_label="
				+ encodeParam(bq) + "&user_sign="
				+ encodeParam(gxqm) + "&user_language="
				+ encodeParam(lan) + "&area="
				+ encodeParam(adiqu) + "&work="
				+ encodeParam(zy) + "&user_sex="
				+ encodeParam(sex) + "&user_country="
				+ encodeParam(guoqim) + "&user_emotion="
				+ encodeParam(qg) + "&user_learn="
				+ encodeParam(xxms);
		// The null case comes from the early return in onCreate: only the user id and the language
		// are sent.
		if(nacheng==null) url=baseUrl+"User_UpdateData_Servlet?id="+encodeParam(user1.userid)+"&user_language="+encodeParam(lan);
		// Encoded values already contain no spaces, so this only affects spaces that are still in
		// the URL, such as any in baseUrl.
		url=url.replaceAll(" ", "%20"); 
		Log.e("", "22222222222222"+url);
		// The request is asynchronous; all results are handled in the callbacks below.
		fh.get(url, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					// getString throws JSONException when "message" is missing, which the catch
					// below reports as a failed change. Only "no" and "yes" are acted on.
					message = obj.getString("message");
					if(message.equals("no")){
						Toast.makeText(LanguageActivity.this, "修改失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					}else if(message.equals("yes")){
						// The list sends server codes ("spa", "kor", "ara", "fra", "jp"), and these
						// five are mapped to Locale language codes. Every other code is passed to
						// Locale unchanged.
						if(lan.equals("spa")){
							language="es";
						}else if(lan.equals("kor")){
							language="ko";
						}else if(lan.equals("ara")){
							language="ar";
						}else if(lan.equals("fra")){
							language="fr";
						}else if(lan.equals("jp")){
							language="ja";
						}else{
							language=lan;
						}
						// These calls receive the server code lan, not the mapped Locale code.
						DescriptionRxRow.sss(1, lan);
						DescriptionTxRow.sss(1, lan);
						String languageToLoad  = language;
					    // The locale is set as the JVM default and applied to the base context's
					    // resources, so resources loaded afterwards resolve in the new language.
					    Locale locale = new Locale(languageToLoad); 
					    Locale.setDefault(locale);
					    Configuration config = new Configuration();
					    config.locale = locale;
					    LanguageActivity.this.getBaseContext().getResources().updateConfiguration(config, null); 
					    
						// Builds a copy of the stored user record in which only user_language and
						// user_languagef change.
						UserInfo1 user=new UserInfo1();
						user.userid=user1.userid;
						user.username=user1.username;
						user.user_openname=user1.user_openname;
						user.language_zh=user1.language_zh;
						user.user_country=user1.user_country;
						user.user_sign=user1.user_sign;
						user.user_language=language;
						// Reverse of the mapping above, so lanf always ends equal to lan. For
						// example, "kor" maps to "ko" and then back to "kor".
						if(language.equals("es")){
							lanf="spa";
						}else if(language.equals("ko")){
							lanf="kor";
						}else if(language.equals("ar")){
							lanf="ara";
						}else if(language.equals("fr")){
							lanf="fra";
						}else if(language.equals("ja")){
							lanf="jp";
						}else{
							lanf=language;
						}
						user.user_languagef=lanf;
						user.user_image=user1.user_image;
						user.user_phone=user1.user_phone;
						user.user_city=user1.user_city;								
						ShareDataLocal.getInstance(LanguageActivity.this).setUserInfo(user.userid,user.username,user.user_openname,user.language_zh,user.user_country,
								user.user_sign,user.user_language,user.user_image,user.user_phone,user.user_city,user.user_languagef);
						// After saving, opens Personal_dataActivity, broadcasts "LANGUAGE" to any
						// registered receivers, and then closes this screen.
						Intent it = new Intent();
						it.setClass(LanguageActivity.this, Personal_dataActivity.class);
						startActivity(it);
						Intent iti = new Intent("LANGUAGE");
						sendBroadcast(iti);	
						LanguageActivity.this.finish();
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(LanguageActivity.this, "修改失败", Toast.LENGTH_LONG).show();
					pd.dismiss();
				}
				if("yes".equals(message)){
					pd.dismiss();
				}
			}

			// Called on a network or HTTP error; the user sees the same failure toast as for a
			// "no" reply.
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(LanguageActivity.this, "修改失败", Toast.LENGTH_LONG).show();
				pd.dismiss();
			}
		});
		
	}
}
