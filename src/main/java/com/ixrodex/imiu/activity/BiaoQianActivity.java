/*
 * Lets a user build a list of up to ten profile tags, shown as coloured chips in a flow layout,
 * and then saves them with the rest of the profile passed in through the launching Intent. The tag
 * list is cached locally under the user's username, so tags added or deleted survive a restart. On
 * launch the cached tags are rebuilt as chips, and a counter tracks how many are on screen and
 * which background each new chip gets. Tapping the finish button sends two requests: one saves the
 * tag-visibility switch, and the other saves the comma-joined tags together with the other profile
 * fields.
 */
package com.ixrodex.imiu.activity;

import android.net.Uri;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.CacheUtils;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class BiaoQianActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds tag texts in display order; each index matches a chip's child index in tag_vessel and
     * is saved as a whole to the cache after each add or delete.
     */
    List<String> mTagList = new ArrayList<>();
    FlowLayout tag_vessel;//流式布局
    ImageView add_tag;//添加标签的按钮
    int screenWidth = 0;//屏幕宽度


    RelativeLayout back;//返回上一层的按钮

    String nacheng;//昵称
    String guoqim;//国家码
    String gxqm;//个性签名
    String adiqu;//所在地区
    String sex;//性别
    String yz;//语种
    String shijian;//出生日期
    String message;// 设置标签的回传值
    int n;//创建int型的变量
    TextView wanc;//添加完成文本点击按事件
    String yuzhong;
    private UserInfo1 user1;
    FinalHttp fh;
        private String iuNum;
    EditText edittext;
    /**
     * Counts the chips on screen. It is also the index into rid for the next chip's background,
     * and the add button accepts input only while it is below 10.
     */
    int p = 0;
    Handler handler = null;
    /**
     * Tag-visibility switch state: 0 shows the closed switch image, 1 shows the open one. It is
     * read from the Intent, toggled by the switch taps and sent by islable().
     */
    public int user_islable;
    ImageView iv_switch_open_bq;

    ImageView iv_switch_close_bq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.activity_biaoqian);
        fh = new FinalHttp();
        // The stored user must be loaded before initView and initData, because its username is the
        // cache key and its id goes into both request URLs.
        user1 = ShareDataLocal.getInstance(BiaoQianActivity.this)
                .getUserInfo();

        iuNum = user1.username;
        initView();//初始化控件
        initData();
    }

    public void initView() {
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();//获取屏幕的宽
        tag_vessel = (FlowLayout) findViewById(R.id.tag_vessel);//查找流式布局的id
        edittext = (EditText) findViewById(R.id.edittext);//查找编辑框的id
        add_tag = (ImageView) findViewById(R.id.add_tag);//查找添加标签的id
        add_tag.setOnClickListener(this);
        //查找开关打开按钮的id
        iv_switch_open_bq = (ImageView) findViewById(R.id.iv_switch_open_bq);
        iv_switch_open_bq.setOnClickListener(this);
        //查找开关关闭的id
        iv_switch_close_bq = (ImageView) findViewById(R.id.iv_switch_close_bq);
        iv_switch_close_bq.setOnClickListener(this);

        back = (RelativeLayout) findViewById(R.id.back);//查找返回上一层的id
        back.setOnClickListener(this);
        wanc = (TextView) findViewById(R.id.wancheng);//查找添加完成的文本框
        wanc.setOnClickListener(this);
        Intent intent = getIntent();//获得Intent对象
        //拿到昵称的获取
        nacheng = intent.getStringExtra("nacheng");
        if (nacheng.equals("")) {
            nacheng = " ";
        } else {
            nacheng = intent.getStringExtra("nacheng");
        }
        //拿到个性签名的获取
        gxqm = intent.getStringExtra("gxqm");
        if (gxqm.equals("")) {
            gxqm = " ";
        } else {
            gxqm = intent.getStringExtra("gxqm");
        }
        //拿到所在地区的获取
        adiqu = intent.getStringExtra("adiqu");
        if (adiqu.equals("")) {
            adiqu = " ";
        } else {
            adiqu = intent.getStringExtra("adiqu");
        }
        //拿到性别的获取
        sex = intent.getStringExtra("sex");
        if (sex.equals("")) {
            sex = " ";
        } else {
            sex = intent.getStringExtra("sex");
        }
        //拿到语种的获取
        yz = intent.getStringExtra("yz");
        if (yz.equals("")) {
            yz = " ";
        } else {
            yz = intent.getStringExtra("yz");
        }
        //拿到出生日期的获取
        shijian = intent.getStringExtra("shijian");
        //拿到国家码的获取
        guoqim = intent.getStringExtra("guoqim");
        // The extra must hold a numeric string, or parseInt throws. Values other than 0 or 1 leave
        // both switch images at their layout defaults.
        user_islable = Integer.parseInt(intent.getStringExtra("user_islable"));
        if (user_islable == 0) {
            iv_switch_open_bq.setVisibility(View.GONE);
            iv_switch_close_bq.setVisibility(View.VISIBLE);
        } else if (user_islable == 1) {
            iv_switch_open_bq.setVisibility(View.VISIBLE);
            iv_switch_close_bq.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds a chip for each cached tag in order. Because p is incremented after each AddTag,
     * the chip at index i gets background rid[i]. With no cache, the screen starts empty and p
     * stays 0.
     */
    private void initData() {
        List<String> mChannelListe = CacheUtils.read(iuNum, this);//调用CacheUtils调取本地缓存
        if (mChannelListe != null) {
            mTagList.addAll(mChannelListe); //addAll() 方法：可将一个集合中的元素添加到另一个集合中。
            for (int i = 0; i < mTagList.size(); i++) { //逐个显示缓存的标签
                AddTag(mTagList.get(i), i);
                p++;
            }

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back://点击返回上一层的

                finish();

                break;
            case R.id.wancheng:
                // List.toString gives "[a, b]", and the substring drops the brackets. Removing
                // spaces and then appending a comma gives the server format. For example, tags
                // "cat" and "dog" become "cat,dog,". Spaces inside a tag are removed too, so "big
                // cat" is sent as "bigcat".
                String s = mTagList.toString().substring(1, mTagList.toString().length() - 1);
                String regex = "\\b([\\w\\W])\\b";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(s);
                String s1 = matcher.replaceAll("$1");
                Log.e("", "s:" + s1);
                s1 = s1.replace(" ", "");
                Log.e("", "ssss:" + s1 + ",");
                // Both requests start together and each writes the shared message field, so their
                // responses may come back in either order.
                islable();
                introduction(s1 + ",");
                break;
            case R.id.add_tag: //新增标签
                Log.e("", "11111111111111P::::" + p);
                // At 10 or more, a tap does nothing and shows no message. Keeping p below 10 also
                // keeps rid[p] within the ten-entry array.
                if (p < 10) {
                    if (edittext.getText().toString().trim().equals("") == false && edittext.getText().toString() != null) {
                        // The raw text is stored without trimming, so leading or trailing spaces
                        // are kept in the list and the cache.
                        mTagList.add(edittext.getText().toString()); //向对象中添加元素
                        // The new tag is the last element, so its chip goes at the same last index
                        // in the flow layout.
                        int i = mTagList.size() - 1;
                        AddTag(mTagList.get(i), i);
                        edittext.setText("");

                        CacheUtils.save(iuNum, this, mTagList);
                        p++;
                        Log.e("", "222222222222222222P::::" + p);
                    } else {//输入的是空的数据
                        Toast.makeText(BiaoQianActivity.this,
                                "标签不能为空", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.iv_switch_open_bq:
                iv_switch_open_bq.setVisibility(View.GONE);
                iv_switch_close_bq.setVisibility(View.VISIBLE);
                user_islable = 0;

                break;
            case R.id.iv_switch_close_bq:
                iv_switch_open_bq.setVisibility(View.VISIBLE);
                iv_switch_close_bq.setVisibility(View.GONE);
                user_islable = 1;

                break;
        }

    }

    /**
     * Background drawables for chips, chosen by the current value of p. Ten entries cover the
     * ten-tag limit, and some drawables appear twice.
     */
    int[] rid = new int[]{
            R.drawable.tag_view, R.drawable.tag_view_1, R.drawable.tag_view_2, R.drawable.tag_view_3, R.drawable.tag_view_4,
            R.drawable.tag_view_2, R.drawable.tag_view, R.drawable.tag_view_1, R.drawable.tag_view_3, R.drawable.tag_view_4
    };

    @SuppressLint("NewApi")
    public void AddTag(String tagString, int i) {

        TextView mTag = new TextView(this);
        mTag.setText("  " + tagString + "  ");
        mTag.setGravity(Gravity.CENTER);
        mTag.setTextSize(14.0f);
        // The background comes from p, not from the i parameter. Callers must keep p equal to the
        // number of chips already shown for colours to follow the order of tags.
        mTag.setBackground(getResources().getDrawable(rid[p]));
        mTag.setTextColor(Color.WHITE);
        // Height is fixed at 120 pixels and width wraps the padded text. The top and right margins
        // space the chips apart inside the flow layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 120);
        lp.setMargins(0, 50, 50, 0);
        // Inserting at i keeps the view order the same as mTagList.
        tag_vessel.addView(mTag, i, lp);
        mTag.setOnClickListener(new OnClickListeners(mTag));
    }

    private void islable() {
        String url = getResources().getString(R.string.url) + "User_UpdateDataer_Servlet?id=" + user1.userid +
                "&user_islable=" + user_islable;

        // The response is JSON with a "message" of "yes" or "no". optString returns an empty
        // string when the key is missing, so neither toast is shown in that case.
        fh.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject obj = new JSONObject(t);
                    message = obj.optString("message");
                    if (message.equals("no")) {

                        Toast.makeText(BiaoQianActivity.this, "标签修改失败", Toast.LENGTH_SHORT).show();
                    } else if (message.equals("yes")) {

                        Toast.makeText(BiaoQianActivity.this, "标签修改成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * One listener per chip. It keeps its own chip so that, once the user confirms, that exact
     * view is removed and its text is matched back to a list entry.
     */
    final class OnClickListeners implements View.OnClickListener {
        private TextView mTag;

        public OnClickListeners(TextView mTag) {
            this.mTag = mTag;
        }

        public void onClick(View v) {

            AlertDialog.Builder mbuilder = new AlertDialog.Builder(BiaoQianActivity.this);
            mbuilder.setMessage("您确定要删除“" + mTag.getText().toString() + "”这个标签吗？");
            mbuilder.setPositiveButton(R.string.Land_qd, //点击相应按钮后如何处理
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            tag_vessel.removeView(mTag);
                            for (int i = 0; i < mTagList.size(); i++) {
                                Log.v("==", mTag.getText().toString() + "==" + mTagList.get(i).toString());
                                // The chip text has two spaces of padding on each side, so all
                                // spaces are removed from both sides before comparing. For
                                // example, "  my tag  " matches the list entry "my tag".
                                if (mTag.getText().toString().replaceAll(" ", "").equals(mTagList.get(i).toString().replaceAll(" ", ""))) {

                                    // The first match is removed and the cache is rewritten, so the
                                    // deletion survives a restart.
                                    mTagList.remove(i);
                                    CacheUtils.save(iuNum, BiaoQianActivity.this, mTagList);
                                    break;
                                }
                            }
                            // Resets p to the new list size, so the next added chip takes the
                            // following colour and the add button accepts input again.
                            updateTagClickStatus();
                        }
                    });

            mbuilder.setNegativeButton(R.string.General_qu, null); //点击取消的时候这里什么也不做
            mbuilder.create().show();
        }
    }

    public void introduction(final String s) {
        final ProgressDialog pd = new ProgressDialog(BiaoQianActivity.this);
        String progressMessage = "正在修改...";
        pd.setMessage(progressMessage);
        pd.show();
        // The display name of the language is mapped to the code the server takes. A name not in
        // this list sends the user's stored server code.
        if (yz.equals("中文")) {
            yuzhong = "zh";
        } else if (yz.equals("English")) {
            yuzhong = "en";
        } else if (yz.equals("日本語")) {
            yuzhong = "jp";
        } else if (yz.equals("한국어")) {
            yuzhong = "kor";
        } else if (yz.equals("El español")) {
            yuzhong = "spa";
        } else if (yz.equals("Français")) {
            yuzhong = "fra";
        } else if (yz.equals("ภาษาไทย")) {
            yuzhong = "th";
        } else if (yz.equals("عربي")) {
            yuzhong = "ara";
        } else if (yz.equals("русский язык")) {
            yuzhong = "ru";
        } else if (yz.equals("Português")) {
            yuzhong = "pt";
        } else if (yz.equals("Deutsch")) {
            yuzhong = "de";
        } else if (yz.equals("In Italiano")) {
            yuzhong = "it";
        } else if (yz.equals("Nederland")) {
            yuzhong = "nl";
        } else if (yz.equals("Ελλάδα")) {
            yuzhong = "el";
        } else {
            yuzhong = user1.user_languagef;
        }
        String url = getResources().getString(R.string.url) + "User_UpdateData_Servlet?id="
                + user1.userid + "&user_name=" + Uri.encode(nacheng) + "&user_openname=" + Uri.encode(nacheng)
                + "&user_date=" + Uri.encode(shijian) + "&user_label=" + Uri.encode(s) +
                "&user_sign=" + Uri.encode(gxqm) + "&user_language=" + Uri.encode(yuzhong) + "&area=" + Uri.encode(adiqu)
                + "&work=" + Uri.encode(getIntent().getStringExtra("zy"))
                + "&user_sex=" + Uri.encode(sex) + "&user_country=" + Uri.encode(guoqim) + "&user_emotion=" + Uri.encode(getIntent().getStringExtra("qg")) +
                "&user_learn=" + Uri.encode(getIntent().getStringExtra("xxms"));
        // Field values are encoded above, with spaces (including the single-space placeholders
        // for empty fields) sent as "%20".
        url = url.replaceAll(" ", "%20");
        Log.e("", "22222222222222" + url);
        // Unlike islable(), getString throws when "message" is missing. That case goes to the
        // catch block, which shows the failure toast and closes the progress dialog.
        fh.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    message = obj.getString("message");
                    if (message.equals("no")) {
                        Toast.makeText(BiaoQianActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                        pd.dismiss();

                    } else if (message.equals("yes")) {
                        Toast.makeText(BiaoQianActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                        // On "yes" this opens the personal data screen and closes this one, so the
                        // user does not come back to the tag editor by pressing back.
                        Intent it = new Intent();
                        it.setClass(BiaoQianActivity.this, Personal_dataActivity.class);
                        BiaoQianActivity.this.startActivity(it);
                        BiaoQianActivity.this.finish();
                        pd.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                    Toast.makeText(BiaoQianActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                }
                if ("yes".equals(message)) {
                    pd.dismiss();
                }
            }

            // A network or HTTP failure only closes the dialog and shows a toast. The tags stay in
            // the list and the cache, so the user can tap finish again.
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                pd.dismiss();
                Toast.makeText(BiaoQianActivity.this, "修改失败", Toast.LENGTH_LONG).show();
            }
        });

    }



    /**
     * Called after a deletion. Below ten tags it makes the add button clickable and syncs p to the
     * list size. Above ten it makes the button unclickable.
     */
    private void updateTagClickStatus() {

        if (mTagList.size() < 10) {
            Log.e("", "可以点击");
            int a = mTagList.size();
            Log.e("", "sa:" + a);

            p = a;
            Log.e("", "可以点击P:" + p);
            add_tag.setClickable(true);
        } else if (mTagList.size() > 10) {
            Log.e("", "不可以点击");
            add_tag.setClickable(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the switch to 1 and closes the screen without sending it. Only the finish
        // button sends the switch to the server.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            user_islable = 1;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
