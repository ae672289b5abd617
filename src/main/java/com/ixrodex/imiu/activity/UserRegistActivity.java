/*
 * Runs the first-time sign-up screen: it collects a nickname, password, signature, sex, birth
 * date, country flag and an optional cropped avatar, then registers and logs in the new account.
 * Choices arrive through dialogs and activity results and are held in fields (sex, date, guoqim)
 * until regist builds a GET query. The JSON reply fills the static IU_NUM and IU_PASS, which login
 * then sends to the check servlet. On a "yes" reply the profile is saved to ShareDataLocal, which
 * onCreate reads on later starts to pick the UI locale; the messaging kit is then initialised and
 * Main is opened. onCreate also sets up the shared static OSS service with its host, ACL, signing
 * and timeouts.
 */
package com.ixrodex.imiu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.util.OSSLog;
import com.alibaba.sdk.android.oss.util.OSSToolKit;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.LoginActivity;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.core.SDKCoreHelper;
import com.ixrodex.imiu.customrovider.CustomUIAndActionManager;
import com.ixrodex.imiu.utils.FileUtil;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;
import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionRxRow;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionTxRow;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import up_image.NewRegistPhotoImage;

/**
 * The activity is its own click listener for the views and its own item listener for the avatar
 * action sheet, so the position numbers in onItemClick must match the order of the item array
 * built in onClick.
 */
public class UserRegistActivity extends BaseActivity implements View.OnClickListener,
        OnItemClickListener, OnDismissListener{
    /**
     * One FinalHttp instance, created in onCreate, is shared by the register and login requests.
     */
    FinalHttp fh;

    private String[] items = new String[]{"选择本地图片", "拍照"};
    /* 头像名称 */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
    /**
     * These request codes are passed to startActivityForResult and matched again in
     * onActivityResult. 333 is used the same way for the country picker, so any new code must not
     * clash with 0, 1, 2 or 333.
     */
    private static final int REQUESTCODE_PICK = 0;// 相册选图标记
    private static final int REQUESTCODE_TAKE = 1;// 相机拍照标记
    private static final int REQUESTCODE_CUTTING = 2;// 图片裁切标记
    CircularImage imagev;
    ImageView imageview;
    private EditText nickName, usergxqm;
    private EditText userPassword;
    String strnickName, pass;
    TextView text_yuyan, textSex, textOld;
    private RelativeLayout sexRela, yuyan, oldRela, guojia;
    String qc, date;
    Button bt_data;
    Button bt_into;
    int errorCode;
    String message; // 登录用的标记
    public static int Tag = 0;
    private String urlpath;

    /**
     * photoPath and IUPHAT are static, so they keep the saved avatar path after this activity
     * finishes.
     */
    public static String photoPath; // 头像图片的保存路径
    /**
     * The service is fetched once per class load and shared by every instance. The settings in
     * onCreate are global defaults, so they affect any later use of this service.
     */
    public static OSSService ossService = OSSServiceProvider.getService(); // 阿里云存储

    String language, languageToLoad;

    public static String IUPHAT;
    String user_hxpassword, user_username;

    String sex, gxqm;

    private UserInfo1 user1;
    String guoqim;

    /**
     * Filled only by a successful register reply. login uses them, and they also form the avatar
     * file name "IU_NUM.png" in setPicToView.
     */
    public static String IU_NUM, IU_PASS;// 注册返回的账号和密码


    /**
     * 初始化页面
     */
    @SuppressLint("InlinedApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制隐藏Android系统标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.m2);

        // 判断用户是不是第一次登陆与设置应用语言
        user1 = ShareDataLocal.getInstance(this).getUserInfo();
        // With no stored profile the UI falls back to Chinese. Otherwise the locale code saved by
        // login's setUserInfo call is used, for example "ko" after a "kor" reply.
        // Locale.setDefault also changes the process-wide default used for formatting.
        if (user1 == null) {
            languageToLoad = "zh"; // 默认语言为中文
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, null);

        } else {
            languageToLoad = user1.user_language; // 判断用户语言
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources()
                    .updateConfiguration(config, null);

        }

        // The window flags below are set after setContentView but take effect on the live window.
        fh = new FinalHttp();
        // 键盘弹出时平移页面
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 沉浸式
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 初始化控件
        imagev = (CircularImage) findViewById(R.id.imagev); // 圆形头像按钮
        imagev.setOnClickListener(this);

        imageview = (ImageView) findViewById(R.id.imageview); // 国旗

        nickName = (EditText) findViewById(R.id.nickName); // 昵称输入框
        usergxqm = (EditText) findViewById(R.id.usergxqm); // 说说输入框
        userPassword = (EditText) findViewById(R.id.userPassword); // 密码输入框

        sexRela = (RelativeLayout) findViewById(R.id.sexRela); // 性别
        sexRela.setOnClickListener(this);
        oldRela = (RelativeLayout) findViewById(R.id.oldRela); // 出生日期
        oldRela.setOnClickListener(this);
        yuyan = (RelativeLayout) findViewById(R.id.yuyan); // 语言
        yuyan.setOnClickListener(this);
        guojia = (RelativeLayout) findViewById(R.id.guojia); // 国家
        guojia.setOnClickListener(this);

        text_yuyan = (TextView) findViewById(R.id.text_yuyan); // 显示语言
        textSex = (TextView) findViewById(R.id.textSex); // 显示性别
        textOld = (TextView) findViewById(R.id.textOld); // 显示日期

        bt_data = (Button) findViewById(R.id.bt_data); // 完成
        bt_data.setOnClickListener(this);

        bt_into = (Button) findViewById(R.id.bt_into); // 进入
        bt_into.setOnClickListener(this);

        // 线上地址endpoint属性设置
        OSSLog.enableLog();
        // The application context is passed rather than the activity, so the shared static service
        // does not hold on to this screen.
        ossService.setApplicationContext(getApplicationContext());

        // 设置北京的region
        ossService.setGlobalDefaultHostId("oss-cn-beijing.aliyuncs.com");

        // bucket的默认访问控制为private
        ossService.setGlobalDefaultACL(AccessControlList.PRIVATE);

        // 设置鉴权方式为本地签名
        ossService.setAuthenticationType(AuthenticationType.ORIGIN_AKSK);
        // Requests are signed on the device: the generator builds the string to sign and hands it
        // to OSSToolKit.generateToken with the key pair.
        ossService.setGlobalDefaultTokenGenerator(new TokenGenerator() {
            @Override
            public String generateToken(String httpMethod, String md5, String type,
                                        String date, String ossHeaders, String resource) {
                // The method, MD5, content type and date are each followed by a newline. The OSS
                // headers are joined directly to the resource, with no separator between them.
                String content = httpMethod + "\n" + md5 + "\n" + type + "\n"
                        + date + "\n" + ossHeaders + resource;
                return OSSToolKit
                        .generateToken(
                                "YOUR_ACCESS_KEY_ID",
                                "YOUR_ACCESS_KEY_SECRET",
                                content);
            }
        });

        // 设置客户端的时间偏差（用来矫正本地时间和oss服务器的时间）
        ossService.setCustomStandardTimeWithEpochSec(System.currentTimeMillis() / 1000);

        // 设置OSS Client 相关配置
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds: 15 * 1000 = 15000, so 15 seconds each.
        conf.setConnectTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConnections(50); // 最大连接数
        ossService.setClientConfiguration(conf);

        /* 默认国旗 */
        int guoqi = this.getResources().getIdentifier("guoqi0",
                "drawable", this.getPackageName());
        // Shows the "guoqi0" flag until the country picker returns. regist uses the same name as
        // its fallback country, so the screen and the request agree when nothing is picked.
        imageview.setBackgroundResource(guoqi);

        // The watchers must be added here, after every EditText and Button has been looked up,
        // because their callbacks use all four views.
        initEditData();

    }

    /**
     * 控件点击事件
     */
    public void onClick(View v) {
        // bt_data has no case here, so a click on it falls to default and does nothing. Only
        // bt_into starts registration.
        switch (v.getId()) {
            case R.id.imagev:
                //头像选择
                String camera = getResources().getString(R.string.General_qu);
                String[] cities = {getResources().getString(R.string.last_pz), getResources().getString(R.string.last_bdtp)};
                // The items are the camera first and the local gallery second, which gives
                // positions 0 and 1 in onItemClick. camera holds the cancel label.
                AlertView alertView1 = new AlertView(null, null, camera, null, cities, this, AlertView.Style.ActionSheet, this);
                alertView1.setCancelable(true);
                alertView1.show();
                break;
            case R.id.sexRela: // 性别
                // Id 1 is the only id handled by onCreateDialog. The platform builds that dialog
                // once and reuses it on later calls.
                showDialog(1);
                break;
            case R.id.oldRela: // 出生日期
                // The chosen date is written to textOld and to the date field used by regist.
                showDateTimeDialog();
                break;
            case R.id.yuyan:// 语言
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择语种");
                final String[] cities2 = {"中文", "英语", "日语", "韩语", "西班牙语",
                        "法语", "泰语", "阿拉伯语", "俄罗斯语", "葡萄牙语", "粤语", "德语", "意大利语",
                        "荷兰语", "希腊语", "文言文", "白话文"};
                builder.setItems(cities2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked language name is only shown in text_yuyan. regist sends no
                        // language parameter.
                        text_yuyan.setText(cities2[which] + "");

                    }
                });

                builder.show();
                break;
            case R.id.guojia:// 国家
                Intent it=new Intent();
                it.setClass(this, GuoqiChoice_Activity.class);
                // The reply comes back to onActivityResult under code 333 and carries the flag
                // drawable name as the "guoqi" extra.
                startActivityForResult(it, 333);

                break;

            case R.id.bt_into: // 进入按钮
                // The login screen is finished before the request is sent, so leaving this screen
                // does not return to it.
                LoginActivity._instance.finish();
                regist();

                break;

            default:
                break;

        }

    }

    /**
     * 选择性别
     */
    protected Dialog onCreateDialog(int id) {

        Dialog dialog = null;
        switch (id) {
            // The item text itself is stored in sex, not its index, so the value sent is the
            // localized string from R.array.hobby.
            case 1:
                AlertDialog.Builder dialog2 = new AlertDialog.Builder(
                        UserRegistActivity.this);
                dialog2.setIcon(R.drawable.header);
                dialog2.setTitle("选择性别");
                dialog2.setItems(R.array.hobby,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                qc = getResources().getStringArray(R.array.hobby)[which];

                                textSex.setText(qc);
                                sex = qc;

                            }
                        });

                // Any other id leaves dialog null, and that null is returned.
                dialog = dialog2.create();

                break;
        }

        return dialog;

    }

    /**
     * 选择日期
     */
    private void showDateTimeDialog() {

        // The picker opens on today's date, taken from the device calendar.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(UserRegistActivity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String month;
                        // DatePicker months are zero-based, so a value below 9 gives a one-digit
                        // month that needs a leading zero. For example 8 becomes "09" and 9
                        // becomes "10".
                        if (monthOfYear < 9) {
                            month = "0" + (monthOfYear + 1);
                        } else {
                            month = "" + (monthOfYear + 1);

                        }
                        String s;
                        // Days are one-based, so only 1 to 9 are padded.
                        if (dayOfMonth < 10) {
                            s = "0" + dayOfMonth;
                        } else {
                            s = "" + dayOfMonth;
                        }

                        // For 1990, monthOfYear 2 and day 5, the label reads "1990-03-05" and date
                        // becomes "19900305", the form sent to the server.
                        String strDate = year + "-" + month + "-" + s;
                        textOld.setText(strDate);
                        date = year + "" + month + s;

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * 第一次注册 获取 国家 性别 出生日期
     */
    public void regist() {
        // 禁用完成按钮的点击
        bt_data.setClickable(false);
        strnickName = nickName.getText().toString(); // 获取昵称

        gxqm = usergxqm.getText().toString(); // 用户个性签名

        if (strnickName.equals("")) {
            Toast.makeText(UserRegistActivity.this, "昵称不能为空",
                    Toast.LENGTH_SHORT).show();
        }

        pass = userPassword.getText().toString(); // 获取密码
        if (pass.equals("")) {
            Toast.makeText(UserRegistActivity.this, "密码不能为空",
                    Toast.LENGTH_SHORT).show();
        }
        // An empty or null country falls back to the same flag shown by default in onCreate.
        if (TextUtils.isEmpty(guoqim)) {
            guoqim = "guoqi0"; //选择的国家没有值的话，默认为中
        }

        // Name, password and signature go through Uri.encode. sex, date and guoqim are added as
        // they are, and emotion and learn are sent empty.
        String str_http = getResources().getString(R.string.url)
                + "User_Insert_New_Servlet?" +
                 "name=" + Uri.encode(strnickName) + "&sex="
                + sex + "&date=" + date + "&password=" + Uri.encode(pass) + "&user_country="
                + guoqim + "&user_emotion=" + "&user_learn="
                + "&user_sign=" + Uri.encode(gxqm);

        // onSuccess runs on the main thread, so the Toast calls and the UI work below can run
        // there directly.
        fh.get(str_http, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {

                try {
                    JSONObject obj = new JSONObject(t);
                    // getString throws JSONException when a key is missing, and that sends control
                    // to the catch below.
                    IU_NUM = obj.getString("user_username");
                    Log.e("", "iu:" + IU_NUM);

                    IU_PASS = obj.getString("user_hxpassword");

                    // Login starts only when both the account and the password came back
                    // non-empty.
                    if (!TextUtils.isEmpty(IU_NUM) && !TextUtils.isEmpty(IU_PASS)) {
                        getResources().getString(R.string.network_anomalies);
                        getResources().getString(R.string.User_already_exists);
                        getResources().getString(R.string.registration_failed_without_permission);
                        getResources().getString(R.string.Registration_failed);

                        // The outer thread only posts back to the UI thread, so login itself runs
                        // on the main thread, where it can show its ProgressDialog.
                        new Thread(new Runnable() {
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        login(IU_NUM, IU_PASS);

                                        // The avatar upload runs on its own thread so the network
                                        // work stays off the main thread. It starts right after
                                        // login is called, without waiting for its reply.
                                        new Thread(new Runnable() {
                                            public void run() {
                                                NewRegistPhotoImage avatarUpload = new NewRegistPhotoImage();
                                                avatarUpload.upload();
                                            }
                                        }).start();


                                    }
                                });
                            }
                        }).start();
                    }

                } catch (JSONException e) {
                    // This covers a reply that is not JSON as well as one missing either key.
                    e.printStackTrace();
                    Toast.makeText(UserRegistActivity.this,
                            getResources().getString(R.string.Registration_failed),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

    }



    /**
     * 注册成功后登陆操作
     */
    public void login(String iu, String pass) {
        // The progress dialog stays up until the reply is handled. Both the "no" and "yes"
        // branches and the catch dismiss it.
        String s4 = getResources().getString(R.string.Is_the_registered);
        getResources().getString(R.string.Registered_successfully);

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(s4);
        pd.show();
        System.currentTimeMillis();

        // Only the password is URL-encoded. The account name from the register reply is added to
        // the query as it is.
        String str_http = getResources().getString(R.string.url)
                + "User_Check_Servlet?username=" + iu + "&password="
                + Uri.encode(pass);

        fh.get(str_http, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {

                super.onSuccess(t);
                try {

                    JSONObject jsonObj = new JSONObject(t);
                    // JsonObjet中取出字段的值
                    message = jsonObj.getString("message");

                    // message must be present, or the catch below shows the network error.
                    if (message.equals("no")) {
                        pd.dismiss();
                        Toast.makeText(UserRegistActivity.this, "用户名密码不正确",
                                Toast.LENGTH_LONG).show();
                    }

                    // 当获取到 登录 返回到yes 时候 执行登陆成功的操作
                    else if (message.equals("yes")) {
                        // 获取返回的信息
                        UserInfo1 user1 = new UserInfo1();
                        // Each field is read with getString, so one missing key aborts the whole
                        // login and goes to the catch.
                        user1.userid = jsonObj.getString("id"); // 用户Id

                        user1.username = jsonObj.getString("user_username"); // 用户名

                        user1.user_openname = jsonObj.getString("user_openname");

                        user1.language_zh = jsonObj
                                .getString("language_zh");

                        user1.user_country = jsonObj.getString("user_country"); // 用户国家

                        user1.user_sign = jsonObj.getString("user_sign"); // 个性签名

                        // Some server codes are mapped to the two-letter locale codes onCreate
                        // passes to new Locale. For example "kor" becomes "ko", "jp" becomes "ja",
                        // and any other value such as "zh" is kept unchanged.
                        if (jsonObj.getString("user_language").equals("kor")) {

                            language = "ko";
                        } else if (jsonObj.getString("user_language").equals(
                                "spa")) {

                            language = "es";
                        } else if (jsonObj.getString("user_language").equals(
                                "ara")) {
                            language = "ar";
                        } else if (jsonObj.getString("user_language").equals(
                                "fra")) {
                            language = "fr";
                        } else if (jsonObj.getString("user_language").equals(
                                "jp")) {
                            language = "ja";
                        } else {
                            language = jsonObj.getString("user_language"); // 用户语言
                        }

                        user1.user_language = language; // 获取默认语言

                        // user_languagef keeps the raw server code, while user_language holds the
                        // mapped locale code.
                        user1.user_languagef = jsonObj.getString("user_language");
                        user1.user_image = jsonObj
                                .getString("user_image");
                        user1.user_phone = jsonObj.getString("user_phone");

                        user1.user_city = jsonObj // 城市
                                .getString("user_city");

                        // 转化语言
                        DescriptionRxRow.sss(1, jsonObj.getString("user_language"));
                        // Both row classes receive the raw server code, not the mapped locale.
                        DescriptionTxRow.sss(1, jsonObj.getString("user_language"));

                        // 将用户信息存储在SharedPreferences
                        ShareDataLocal sdl = ShareDataLocal
                                .getInstance(UserRegistActivity.this);
                        // The profile must be saved before Main starts, because onCreate and other
                        // screens read it back from ShareDataLocal.
                        sdl.setUserInfo(user1.userid, user1.username,
                                user1.user_openname, user1.language_zh,
                                user1.user_country, user1.user_sign,
                                user1.user_language, user1.user_image,
                                user1.user_phone, user1.user_city, user1.user_languagef);

                        // The messaging kit is initialised with the same username stored in the
                        // static field just above.
                        LoginActivity.USERNAME_IMIU = user1.username;
                        // 登录成功后初始化云通讯
                        ECDeviceKit.init(user1.username, getApplicationContext(), SDKCoreHelper.getInstance());
                        // 初始化聊天页面
                        CustomUIAndActionManager.initCustomUI();



                        // 跳转主界面
                        pd.dismiss();
                        // The dialog is dismissed before finish so it is not still attached when
                        // this window goes away.
                        Intent localIntent = new Intent(UserRegistActivity.this,
                                Main.class);
                        UserRegistActivity.this.startActivity(localIntent);
                        UserRegistActivity.this.finish();

                    }

                } catch (JSONException e1) {
                    // Any missing field or bad JSON in the login reply ends here with the network
                    // error toast.
                    e1.printStackTrace();
                    pd.dismiss();
                    Toast.makeText(UserRegistActivity.this,
                            getResources().getString(R.string.network_anomalies),
                            Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * 选择国旗后 返回的操作 选择头像后 返回的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is checked only for the camera case. The other cases decide from whether data
        // is null.
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                try {
                    // When the gallery is cancelled, data is null. The resulting
                    // NullPointerException is caught so nothing happens.
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();// 用户点击取消操作
                }
                break;
            case REQUESTCODE_TAKE:// 调用相机拍照
                if (resultCode == RESULT_OK) {
                    // This is the same path given as EXTRA_OUTPUT in onItemClick, where the camera
                    // wrote the full-size photo.
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/" + IMAGE_FILE_NAME);
                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                // The crop activity returns null data when cancelled, and then nothing is set.
                if (data != null) {
                    setPicToView(data);
                }
                break;

            case 333:// 接收选择的国旗图片名

                // A null intent means the picker was closed without a choice, so the current flag
                // and guoqim stay as they were.
                if (data == null || "".equals(data)) {
                    return;
                }
                guoqim = data.getStringExtra("guoqi"); // 获取国旗的图片
                int guoqi = this.getResources().getIdentifier(guoqim,
                        "drawable", this.getPackageName());
                // getIdentifier returns 0 when no drawable has that name, and
                // setBackgroundResource(0) clears the background.
                imageview.setBackgroundResource(guoqi);

                break;

        }
        // super is called for every code except a cancelled flag pick, which returns early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        // The crop result returns to onActivityResult under REQUESTCODE_CUTTING.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // An aspect of 1:1 with a 300x300 output gives a square image for the round avatar view.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        // With return-data set to true, the cropped bitmap comes back in the result extras under
        // "data", which is where setPicToView reads it.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 选择头像后  设置图片
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // 取得裁剪后的图片做显示
            Bitmap photo = extras.getParcelable("data");
            // photo is the bitmap from the crop's "data" extra.
            Drawable drawable = new BitmapDrawable(null, photo);
            // All three saves use the same "IU_NUM.png" name, so urlpath, photoPath and IUPHAT end
            // up holding paths to the same file name.
            urlpath = FileUtil.saveFile(UserRegistActivity.this, IU_NUM
                    + ".png", photo);

            imagev.setImageDrawable(drawable);
            photoPath = FileUtil.saveFile(UserRegistActivity.this,
                    IU_NUM + ".png", photo); // IU_NUM is only known after registration

            IUPHAT = urlpath = FileUtil.saveFile(UserRegistActivity.this,
                    IU_NUM + ".png", photo);
            Log.e("", "应用里设置头像：" + urlpath);

            // The broadcast action and its key are both "UPADTE", with the value "0". Receivers
            // must use this exact spelling to match.
            Intent locationIntent = new Intent("UPADTE");
            Bundle locationBundle = new Bundle();
            locationBundle.putString("UPADTE", "0");
            locationIntent.putExtras(locationBundle);
            sendBroadcast(locationIntent);

        }
    }

    /**
     * 选择头像方式
     */
    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 is the camera and position 1 is the gallery, matching the order of the array
        // built in onClick.
        switch (position) {
            case 0: // 拍照
                // The camera writes to the external storage root under avatarImage.jpg. This is
                // the same name as IMAGE_FILE_NAME, which the REQUESTCODE_TAKE case reads back.
                Intent getPic = new Intent("android.media.action.IMAGE_CAPTURE");
                getPic.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                        Environment.getExternalStorageDirectory(),
                        "avatarImage.jpg")));
                startActivityForResult(getPic, REQUESTCODE_TAKE);
                break;
            case 1: // 相册
                // ACTION_PICK on the external images URI returns the chosen picture's content URI
                // as data.getData().
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, REQUESTCODE_PICK);
                break;
        }
    }


    /**
     * 销毁页面
     */
    public void back(View view) {
        // This only finishes the activity. Unlike onClick for bt_into, it does not finish
        // LoginActivity.
        finish();
    }

    /**
     * 按钮的显示与隐藏 如果昵称和密码都有数值 显示 进入按钮 否则显示 完成按钮
     */
    private void initEditData() {

        // Both watchers run the same check, because typing in either field can change whether both
        // are filled. For example, a nickname "a" with an empty password shows bt_data and hides
        // bt_into.
        nickName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (!TextUtils.isEmpty(nickName.getText().toString())
                        && !TextUtils.isEmpty(userPassword.getText().toString())) {

                    // Exactly one of the two buttons is visible at any time. bt_into, the one that
                    // registers, appears only when both fields are non-empty.
                    bt_data.setVisibility(View.GONE);
                    bt_into.setVisibility(View.VISIBLE);
                } else {
                    bt_data.setVisibility(View.VISIBLE);
                    bt_into.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This repeats the nickname check for edits to the password field, so the button state
        // stays right whichever field changes last.
        userPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (!TextUtils.isEmpty(userPassword.getText().toString())
                        && !TextUtils.isEmpty(nickName.getText().toString())) {
                    bt_data.setVisibility(View.GONE);
                    bt_into.setVisibility(View.VISIBLE);
                } else {
                    bt_data.setVisibility(View.VISIBLE);
                    bt_into.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

}
