/*
 * Lets the user pick one entry from a server-supplied list and saves it as the "work" field of
 * their profile. The profile values arrive as Intent extras and are stored in fields by
 * getIntentSt, which must run before zy() because zy() reads yz to choose the language code. zy()
 * fetches the names into zylist, which ZyAdapter wraps by reference, so list positions and zylist
 * indexes match. A tap passes the chosen name to label(), which resends every stored profile field
 * with it and, on a "yes" reply, opens Personal_dataActivity and finishes.
 */
package com.ixrodex.imiu.activity;

import android.net.Uri;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.vo.Zy;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：个人信息修改界面
 */
public class AiyoZy_Activity extends BaseActivity  implements View.OnClickListener{
    /**
     * Static, so the last tapped name is shared by every instance of this activity and outlives
     * it.
     */
    public static String name;
    private String messageold;
    private String message;
    private String shijian;
    private String biaoqian;
    private String yz;
    private String nacheng;
    private String sex;
    private String qg;
    private String xxms;
    private String adiqu;
    private String guoqim;
    private String gxqm;
    private String zy;
    private String nianling;
    private String yuzhong;
    FinalHttp fh;
    private ZyAdapter adapter;
    private ListView list;
    private Zy zyold;
    private UserInfo1 user1;

    /**
     * Filled only by the zy() callback; entries are appended, and nothing here clears the list
     * before a fetch.
     */
    ArrayList<Zy> zylist = new ArrayList<Zy>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zy);
        fh=new FinalHttp();
        user1 = ShareDataLocal.getInstance(this).getUserInfo();
        getIntentSt();

        list= (ListView) findViewById(R.id.list);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows zylist itself, so the clicked row's position indexes the same
                // entry directly.
                Zy zy= zylist.get(position);
                name=zy.getName();

                label(name);
            }
        });
        zy();
    }

    /**
     * 描述：接受意图的值
     */
    public void getIntentSt() {
        // 获得上一个页面的值
        Intent intent = getIntent();

        // 获得个性描述
        gxqm = intent.getStringExtra("gxqm");
        // Each of these extras must be present, since equals is called on the returned value. An
        // empty value becomes a single space, so the update query later sends "%20" for it rather
        // than nothing.
        if (gxqm.equals("")) {
            gxqm = " ";
        } else {
            gxqm = intent.getStringExtra("gxqm");

        }
        Log.e("", "1111111gxqm111111111"+gxqm);

        // 年龄
        nianling = intent.getStringExtra("nianling");
        if (nianling.equals("")) {
            nianling = " ";
        } else {
            nianling = intent.getStringExtra("nianling");
        }

        // 标签
        biaoqian = intent.getStringExtra("biaoqian");
        if (biaoqian.equals("")) {
            biaoqian = " ";
        } else {
            biaoqian = intent.getStringExtra("biaoqian");
        }
        Log.e("", "nianling"+nianling);

        // 昵称
        nacheng = intent.getStringExtra("nacheng");
        if (nacheng.equals("")) {
            nacheng = " ";
        } else {
            nacheng = intent.getStringExtra("nacheng");
        }
        Log.e("", "nacheng" + nacheng);

        // 语种
        yz = intent.getStringExtra("yz");
        // yz keeps its value unless empty; a single space matches no language name in the mapping,
        // so it falls back to user1.user_languagef.
        if (yz.equals("")) {
            yz = " ";
        }
            // 地区
            adiqu = intent.getStringExtra("adiqu");
            if (adiqu.equals("")) {
                adiqu = " ";
            } else {
                adiqu = intent.getStringExtra("adiqu");
            }
            Log.e("", "adiqu" + adiqu);

            // 职业
            zy = intent.getStringExtra("zy");
            if (zy.equals("")) {
                zy = " ";
            } else {
                zy = intent.getStringExtra("zy");
            }
            Log.e("", "zy" + zy);

            // 性别
            sex = intent.getStringExtra("sex");
            if (sex.equals("")) {
                sex = " ";
            } else {
                sex = intent.getStringExtra("sex");
            }
            // 情感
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
            // 国家
            guoqim = intent.getStringExtra("guoqim");
            // 日期
            shijian = intent.getStringExtra("shijian");
    }

	/**
	 * 描述：返回按钮事件
	 */
	public void back(View v) {

		this.finish();
	}
//获取服务器上的职业信息
    public void zy(){
        // Maps the display name of the language to the code sent as "language", e.g. "日本語" gives
        // "jp"; a name not listed sends the user's stored server code.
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

        // The dialog is dismissed in the callback, whatever the reply, and also when the request fails.
        final String progressMessage=getResources().getString(R.string.nearby1);
        final ProgressDialog pd=new ProgressDialog(this);
        pd.setMessage(progressMessage);
        pd.show();
        // yuzhong is appended without encoding; the codes in the mapping contain only letters.
        String str_http = getResources().getString(R.string.url) + "Work_Select_Servlet?" +
                "language="+yuzhong;
        fh.get(str_http, new AjaxCallBack<String>()
        {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj=new JSONObject(t);
                    // Kept in a field so the check after the try block can still see it; it stays
                    // null if the reply isn't valid JSON or has no "message".
                    messageold=obj.getString("message");

                    if (messageold.equals("no")){
                        Toast.makeText(AiyoZy_Activity.this,"搜索失败",Toast.LENGTH_LONG).show();
                        pd.dismiss();
                    }else if (messageold.equals("yes")){

                        JSONArray marks= obj.getJSONArray("list");
                        System.out.println(marks);
                        System.out.println(marks);
                        // Example: a reply
                        // {"message":"yes","list":[{"w_name":"A"},{"w_name":"B"}]} appends Zy
                        // entries A and B, giving two rows.
                        for (int i=0;i<marks.length();i++){

                            JSONObject o= (JSONObject) marks.get(i);
                            zyold=new Zy();
                            zyold.setName(o.getString("w_name"));
                            zylist.add(zyold);

                        }
                        pd.dismiss();
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is attached only when the reply said "yes", even if reading the list
                // failed partway, in which case the rows parsed so far are shown.
                if ("yes".equals(messageold)){
                    adapter=new ZyAdapter(AiyoZy_Activity.this,zylist);
                    list.setAdapter(adapter);
                    pd.dismiss();
                }
                pd.dismiss();

            }

            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(AiyoZy_Activity.this,"搜索失败",Toast.LENGTH_LONG).show();
                pd.dismiss();
            }
        });
    }
    /**
     * Builds the language code with the same mapping as zy(), then sends the stored profile
     * together with s as the new work value.
     */
    public void label(String s){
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
        String progressMessage="正在修改...";
        final ProgressDialog pd=new ProgressDialog(this);
        pd.setMessage(progressMessage);
        pd.show();
        // Profile values are URL-encoded as UTF-8 before being concatenated into the query.
        String str_http = getResources().getString(R.string.url) + "User_UpdateData_Servlet?" +
                "id="+user1.userid+"&user_name="+Uri.encode(nacheng)+"&user_openname="+Uri.encode(nacheng)
                +"&user_date="+Uri.encode(shijian)
                +"&user_label="+Uri.encode(biaoqian)+"&user_sign="+Uri.encode(gxqm)
                +"&user_language="+yuzhong
                +"&area="+Uri.encode(adiqu)+"&work="+Uri.encode(s)
                +"&user_sex="+Uri.encode(sex)+"&user_country="+Uri.encode(guoqim)
                +"&user_emotion="+Uri.encode(qg)+"&user_learn="+Uri.encode(xxms);

        // Uri.encode has already escaped spaces inside the encoded values, so this replacement
        // only affects parts added unencoded, such as the id and the language code.
        String url = str_http.replaceAll(" ", "%20");
        Log.e("", "str_http" + str_http);

        fh.get(url, new AjaxCallBack<String>()
        {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject obj=new JSONObject(t);
                    message=obj.getString("message");
                    // On "no" the activity closes without opening another screen.
                    if (message.equals("no")){
                        Toast.makeText(AiyoZy_Activity.this,"修改失败",Toast.LENGTH_LONG).show();
                        pd.dismiss();
                       AiyoZy_Activity.this.finish();
                    }else if (message.equals("yes")){
                        Toast.makeText(AiyoZy_Activity.this,"修改成功",Toast.LENGTH_LONG).show();
                        Intent it = new Intent();
						/**
						 * 描述：跳转到指定的类
						 */
                        it.setClass(AiyoZy_Activity.this,
                                Personal_dataActivity.class);
                        // 启动跳转
                        startActivity(it);
                        AiyoZy_Activity.this.finish();
                        pd.dismiss();

                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // Any other outcome, including a null message after a parse failure, shows the
                // failure toast but leaves the user on this screen.
                if (!"yes".equals(message) && !"no".equals(message)) {
                    Toast.makeText(AiyoZy_Activity.this,"修改失败",Toast.LENGTH_LONG).show();
                }
                pd.dismiss();
            }

            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(AiyoZy_Activity.this,"修改失败",Toast.LENGTH_LONG).show();
                pd.dismiss();
            }
        });
    }


    public void onClick(View arg0) {

    }

    /**
     * Holds the row's TextView so a recycled row can be refilled without another findViewById.
     */
    public static class ViewHolder {
        public TextView textv;
    }

    /**
     * Keeps the list it was given rather than a copy, so it reflects later changes to zylist when
     * notified or reattached.
     */
    class ZyAdapter extends BaseAdapter {

        private Context context;

        private ArrayList<Zy> zy;

        private LayoutInflater inflater;

        public ZyAdapter(Context context, ArrayList<Zy> zy) {
            this.context = context;
            this.zy = zy;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return zy.size();
        }

        @Override
        public Object getItem(int position) {
            return zy.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are the positions, matching the index used in the click listener.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView != null) {
                // The holder is stored under the key R.layout.activity_zy; reading and writing
                // must use the same resource id key or getTag returns null.
                viewHolder = (ViewHolder) convertView.getTag(R.layout.activity_zy);
            } else {
                viewHolder = new ViewHolder();
                // Inflated without a parent, so layout parameters from the item's root element are
                // not applied by the inflater.
                convertView = inflater.inflate(R.layout.zy1_item, null);
                viewHolder.textv = (TextView) convertView.findViewById(R.id.textv);
                convertView.setTag(R.layout.activity_zy, viewHolder);
            }
            viewHolder.textv.setText(zy.get(position).getName());

            return convertView;
        }
    }
}
