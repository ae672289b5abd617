/*
 * Profile screen for the logged-in user. It first shows the values stored by ShareDataLocal, then
 * fetches the full record from User_Select_Servlet and redraws. Tapping a row starts an editor
 * that carries every current value as extras. The flag and phone editors are started for results
 * 333 and 334, while the other five replace this screen. show is the only method that writes the
 * string fields to the views.
 */
package com.ixrodex.imiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料：显示本人资料，每一行打开它的修改界面
 */
public class Personal_dataActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Parallel arrays with 14 entries each: CODES[i] is the language code whose display name is
	 * NAMES[i].
	 */
	static final String[] CODES = { "zh", "en", "jp", "kor", "spa", "fra", "th", "ara", "ru", "pt", "de", "it", "nl", "el" };
	static final String[] NAMES = { "中文", "English", "日本語", "한국어", "El español", "Français", "ภาษาไทย", "عربي",
			"русский язык", "Português", "Deutsch", "In Italiano", "Nederland", "Ελλάδα" };

	private UserInfo1 user1;
	FinalHttp fh;
	private TextView tv_nc, tv_gxqm, tv_adiqu, tv_zy, tv_sex, tv_qg, tv_xxms, tv_yz, tv_shijian, tv_bq, tv_phone;
	private ImageView iv_guoqi;
	private String nacheng, gxqm, adiqu, guoqim, phone, yuzhong;
	/**
	 * Fields with no local copy start empty, so their rows stay blank until load answers.
	 * user_islable defaults to "0".
	 */
	private String zy = "", sex = "", qg = "", xxms = "", shijian = "", bq = "", user_islable = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_data);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		tv_nc = (TextView) findViewById(R.id.tv_nc);
		tv_gxqm = (TextView) findViewById(R.id.tv_gxqm);
		tv_adiqu = (TextView) findViewById(R.id.tv_adiqu);
		tv_zy = (TextView) findViewById(R.id.tv_zy);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_qg = (TextView) findViewById(R.id.tv_qg);
		tv_xxms = (TextView) findViewById(R.id.tv_xxms);
		tv_yz = (TextView) findViewById(R.id.tv_yz);
		tv_shijian = (TextView) findViewById(R.id.tv_shijian);
		tv_bq = (TextView) findViewById(R.id.tv_bq);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		iv_guoqi = (ImageView) findViewById(R.id.iv_guoqi);
		for (int id : new int[] { R.id.rl_gxqm, R.id.rl_zy, R.id.rl_xxms, R.id.rl_yz, R.id.rl_bq, R.id.rl_guoqi, R.id.rl_phone }) {
			findViewById(id).setOnClickListener(this);
		}
		// 先显示本地保存的资料，再从服务器取全部资料
		nacheng = user1.user_openname;
		gxqm = user1.user_sign;
		adiqu = user1.user_city;
		guoqim = user1.user_country;
		phone = user1.user_phone;
		// Prefers the server's own code (e.g. "kor"), which is the form CODES uses, and falls back
		// to user_language only when that is empty.
		yuzhong = user1.user_languagef.equals("") ? user1.user_language : user1.user_languagef;
		show();
		load();
	}

	private void load() {
		String url = getResources().getString(R.string.url) + "User_Select_Servlet?id=" + user1.userid;
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					// Any reply other than "yes" leaves the local values on screen. optString
					// yields "" for a missing key, so an absent field blanks its row.
					if (obj.getString("message").equals("yes")) {
						nacheng = obj.optString("user_openname");
						gxqm = obj.optString("user_sign");
						adiqu = obj.optString("area");
						zy = obj.optString("user_work");
						sex = obj.optString("user_sex");
						qg = obj.optString("user_emotion");
						xxms = obj.optString("user_learn");
						yuzhong = obj.optString("user_language");
						shijian = obj.optString("user_date");
						guoqim = obj.optString("user_country");
						bq = obj.optString("user_label");
						// Only an exact "1" stays "1"; anything else, including a missing key,
						// becomes "0".
						user_islable = obj.optString("user_islable").equals("1") ? "1" : "0";
						phone = obj.optString("user_phone");
						show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void show() {
		tv_nc.setText(nacheng);
		tv_gxqm.setText(gxqm);
		tv_adiqu.setText(adiqu);
		tv_zy.setText(zy);
		tv_sex.setText(sex);
		tv_qg.setText(qg);
		tv_xxms.setText(xxms);
		tv_yz.setText(name(yuzhong));
		tv_shijian.setText(shijian);
		tv_bq.setText(bq);
		tv_phone.setText(phone);
		// The country name is looked up as a drawable resource name. getIdentifier returns 0 when
		// nothing matches, and then the default flag is used.
		int id = getResources().getIdentifier(guoqim, "drawable", getPackageName());
		iv_guoqi.setImageResource(id == 0 ? R.drawable.guoqiimiu : id);
	}

	/** 语种代码 → LanguageActivity 中的名称 */
	private static String name(String code) {
		// A linear search: "spa" matches index 4 and gives "El español", while an unknown or null
		// code gives an empty string.
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i].equals(code)) {
				return NAMES[i];
			}
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		// Listeners are set only on the seven rows listed in onCreate, and each of them has a case
		// here, so the intent always gets a target class.
		switch (v.getId()) {
		case R.id.rl_gxqm:
			it.setClass(this, Introduction_Activity.class);
			break;
		case R.id.rl_zy:
			it.setClass(this, AiyoZy_Activity.class);
			break;
		case R.id.rl_xxms:
			it.setClass(this, Study_Description_Activity.class);
			break;
		case R.id.rl_yz:
			it.setClass(this, LanguageActivity.class);
			break;
		case R.id.rl_bq:
			it.setClass(this, BiaoQianActivity.class);
			break;
		case R.id.rl_guoqi:
			it.setClass(this, Guoqi_Activity.class);
			// Flag and phone return early so that this screen stays open to receive their results.
			// The phone editor gets no profile extras.
			startActivityForResult(extras(it), 333);
			return;
		case R.id.rl_phone:
			it.setClass(this, BindingActivity.class);
			startActivityForResult(it, 334);
			return;
		}
		// 修改成功后修改界面会重新打开个人资料
		startActivity(extras(it));
		finish();
	}

	private Intent extras(Intent it) {
		it.putExtra("nacheng", nacheng);
		it.putExtra("gxqm", gxqm);
		it.putExtra("adiqu", adiqu);
		it.putExtra("zy", zy);
		it.putExtra("sex", sex);
		it.putExtra("qg", qg);
		it.putExtra("xxms", xxms);
		it.putExtra("yz", name(yuzhong));
		it.putExtra("shijian", shijian);
		it.putExtra("guoqim", guoqim);
		// The label goes out under both "bq" and "biaoqian", and "yz" carries the display name
		// rather than the code.
		it.putExtra("bq", bq);
		it.putExtra("biaoqian", bq);
		it.putExtra("nianling", "");
		it.putExtra("user_islable", user_islable);
		return it;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked. Any reply to 333 that carries data replaces the flag and
		// redraws without reloading, while 334 always reloads from the server.
		if (requestCode == 333 && data != null) {
			guoqim = data.getStringExtra("guoqi");
			show();
		} else if (requestCode == 334) {
			load();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void back(View v) {
		finish();
	}
}
