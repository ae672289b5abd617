/*
 * Screen for composing and publishing a post with text, up to six pictures, a hold-to-record voice
 * clip of at most 30 seconds, an optional link and an optional location. The picked pictures live
 * in the shared Bimp.tempSelectBitmap list. GridAdapter shows that list, the camera result appends
 * to it, and back, the back key and a successful publish clear it together with Bimp.max.
 * Publishing first copies and compresses each picture and sends one GET request with all fields to
 * the insert servlet. Only after a "yes" reply does it push the compressed pictures to the OSS
 * bucket, broadcast an update and close. The AMap listener fills the city and position fields that
 * are read at publish time.
 */
package com.ixrodex.imiu.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.GetFileCallback;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.ResumableTaskOption;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.util.OSSLog;
import com.alibaba.sdk.android.oss.util.OSSToolKit;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.Res;
import com.ixrodex.imiu.photo.Album_F_Activity;
import com.ixrodex.imiu.photo.GalleryActivity;
import com.ixrodex.imiu.utils.Bimp;
import com.ixrodex.imiu.utils.CompressionImageUtil;
import com.ixrodex.imiu.utils.DefineGridView;
import com.ixrodex.imiu.utils.FileUtils;
import com.ixrodex.imiu.utils.ImageItem;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.utils.SoundMeter;
import com.ixrodex.imiu.vo.UserInfo1;
import static com.ixrodex.imiu.utils.FileUtils.*;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 ：  发布你曾经
 */
public class WriteTalk_Activity extends BaseActivity implements View.OnClickListener,//

        AMapLocationListener {

    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
    public static final int PHOTO_ZOOM = 0;
    public static final String IMAGE_UNSPECIFIED = "image/*";
    private static final int REQUESTCODE_TAKE = 1; // 拍照
    private static final int REQUESTCODE_PICK = 0;// 相册选图标记
    private static final int REQUESTCODE_CUTTING = 2;// 图片裁切标记
    ProgressDialog pd;
    /**
     * Request code for the camera intent started by photo() and matched in onActivityResult.
     */
    private static final int TAKE_PICTUREF = 2;
    private InputMethodManager inputMethodManager;
    private LinearLayout sound_file;
    private ImageView imagev;
    public TextView textview;
    private Button bt_yuyin;
    private Chronometer timedown1;
    private long startVoiceT, endVoiceT;//
    public TextView iv_shuanxuan, txtName, tv;
    private RelativeLayout relaive, relatve, rl_switch_sound;
    private ImageView shangchu, iv_switch_open_sound, iv_switch_close_sound;
    private EditText word_message;
    private ImageView iv_lianjie, imageView2, imageView4, iv_lianjiex;
    private EditText et_lianjie;
    /**
     * Recording state of the voice button: 1 means idle and 2 means recording. A press sets it to
     * 2 and the release sets it back to 1.
     */
    private int flag = 1;
    private Button yuyin;//
    private DefineGridView noScrollgridview;// 多张图片
    private LinearLayout layou_yuyin;
    private GridAdapter adapter;//
    private ImageView iv_switch_open_yuyin, iv_switch_close_yuyin;
    String[] items;
    /**
     * Set true once a recording is ready for playback, and mirrored to the ISUSED key of the
     * customSound preferences.
     */
    public static boolean isUsed = false;
    private MediaPlayer player;
    private SoundMeter mSensor;// 声音传感器

    /**
     * Delay in milliseconds between amplitude polls while recording.
     */
    private static final int POLL_INTERVAL = 300;

    private UserInfo1 user1;
    private Uri photoUri;

    FinalHttp fh;
    public static String iuNumber;
    public static String imageurl;
    public static String imageurl1;
    public static String photoPath;
    private String voiceName;

    DataOutputStream ds;
    HttpURLConnection con;

    private String message;
    /**
     * Millisecond time at which the latest recording started, the same value that appears in
     * voiceName and iuPathName.
     */
    public static long time_voice;
    private String votime;
    private String voice;

    private String name;

    private String city;

    public static String iuPathName;

    /**
     * One OSS service instance held statically; onCreate configures it before taking the bucket
     * from it.
     */
    public static OSSService ossService = OSSServiceProvider.getService();

    /**
     * Base name of the last camera photo, built as username + "m" + current millis.
     */
    private String fileName = " ";
    private boolean isTextService = false;// 文字服务
    private boolean isImgService = false;// 图片服务
    private boolean isVoiceService = false;// 语音服务
    private Handler mHandler = new Handler();//

    /**
     * timeTotalInS counts the elapsed seconds shown in tv, and timeLeftInS counts down from 30.
     * WriteTalk copies timeLeftInS into voicetime when a recording exists.
     */
    public long timeTotalInS = 0;// 录音总计时
    public long timeLeftInS = 0;// 录音剩余计时
    public long voicetime = 0;// 录音时间

    /**
     * Filled in parallel during publish: entry i of imgPathList is the compressed file whose bare
     * name is entry i of imgNameList.
     */
    private List<String> imgPathList = new ArrayList<String>();
    private List<String> imgNameList = new ArrayList<String>();
    /**
     * Comma-joined picture names built during publish, for example "a" then "a,b" for two
     * pictures.
     */
    private String imgNameStr = " ";
    /**
     * 定位
     */
    private LocationManagerProxy mLocationManagerProxy;
    private SharedPreferences sp;
    public static Bitmap bimap;

    /**
     * Both start as a single space. The publish URL turns spaces into %20, so a value that was
     * never set is sent as %20.
     */
    private String cityToService = " ";// 服务器端使用的city
    private String position = " ";// 定位得到的详细地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Res.init(this);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
        setContentView(R.layout.write1);
        // Dialog entries in this order: index 0 opens the album and index 1 opens the camera, as
        // handled in showDialog.
        items = new String[] { getResources().getString(R.string.last_bdtp),
                getResources().getString(R.string.last_pz) };
        // 初始化http引擎
        fh = new FinalHttp();

        // The stored user's username is used in file names, in OSS object keys and in the publish
        // request.
        user1 = ShareDataLocal.getInstance(this).getUserInfo();
        iuNumber = user1.username;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Text passed back in the "name" extra, so the message survives the round trip through the
        // album screen started by showDialog.
        name = getIntent().getStringExtra("name");

        // initView binds the views and the grid first; Init then starts locating and creates the
        // sound meter used by the record button.
        initView();//
        Init();//

        OSSLog.enableLog();
        ossService.setApplicationContext(getApplicationContext());
        ossService.setGlobalDefaultHostId("oss-cn-beijing.aliyuncs.com");
        ossService.setGlobalDefaultACL(AccessControlList.PRIVATE);// 访问权限
        ossService.setAuthenticationType(AuthenticationType.ORIGIN_AKSK);
        // Signs each OSS request locally: the method, MD5, content type, date and headers are
        // joined by newlines, the resource is appended, and the result is signed with the key
        // pair.
        ossService.setGlobalDefaultTokenGenerator(new TokenGenerator() {
            @Override
            public String generateToken(String httpMethod, String md5,
                    String type, String date, String ossHeaders,
                    String resource) {
                String content = httpMethod + "\n" + md5 + "\n" + type + "\n"
                        + date + "\n" + ossHeaders + resource;
                return OSSToolKit.generateToken("YOUR_ACCESS_KEY_ID",
                        "YOUR_ACCESS_KEY_SECRET", content);
            }
        });
        // Gives the service the current epoch seconds as its reference time for request dates.
        ossService.setCustomStandardTimeWithEpochSec(System
                .currentTimeMillis() / 1000);
        // 15-second connect and socket timeouts and at most 50 connections for all OSS transfers.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConnections(50); // 最大连接数
        ossService.setClientConfiguration(conf);
        // The bucket is taken only after the service is fully configured; both upload and download
        // use it.
        bucket = ossService.getOssBucket("imiu");
    }
    private OSSBucket bucket;

    /**
     * 定位得到的详细地址
     */
    private String address;

    public void Init() {
        getLocation();

        txtName = (TextView) findViewById(R.id.show_sound);

        // The meter records into a file named by the voice button and is polled for amplitude
        // while recording.
        mSensor = new SoundMeter();// 声音计
    }

    public void initView() {

        noScrollgridview = (DefineGridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // Starts the background refresh that walks Bimp.max up to the current picture count.
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The cell at index size is the add-picture cell, so a tap on it only logs. Any
                // other index opens that picture in GalleryActivity.
                if (position == Bimp.tempSelectBitmap.size()) {
                    Log.i("ddddddd", "----------");
                } else {
                    Intent intent = new Intent(WriteTalk_Activity.this,
                            GalleryActivity.class);
                    intent.putExtra("position", "2");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                    // This screen closes on leaving; the gallery or album is expected to start it
                    // again.
                    finish();
                }
            }
        });
        layou_yuyin = (LinearLayout) findViewById(R.id.layou_yuyin);
        textview = (TextView) findViewById(R.id.textview);
        imagev = (ImageView) findViewById(R.id.imagev);
        imagev.setOnClickListener(this);
        timedown1 = (Chronometer) findViewById(R.id.timedown);
        tv = (TextView) findViewById(R.id.tv);
        bt_yuyin = (Button) findViewById(R.id.bt_yuyin);
        // Hold-to-record: press starts recording and the 30-second countdown, and release stops it
        // and offers playback.
        bt_yuyin.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int[] location = new int[2];
                    bt_yuyin.getLocationInWindow(location);

                    // Only starts when idle, so a second ACTION_DOWN while recording does not
                    // restart the file.
                    if (flag == 1) {
                        if (!Environment.getExternalStorageDirectory().exists()) {
                            Toast.makeText(WriteTalk_Activity.this,
                                    "No SDCard", Toast.LENGTH_LONG).show();
                        } else {
                            System.out.println("3");

                            long startPaintLogoTime = System
                                    .currentTimeMillis();
                            time_voice = startPaintLogoTime;

                            // For user u at millis t the file is "umt.amr", and iuPathName is the
                            // same without the extension.
                            voiceName = user1.username + "m"
                                    + startPaintLogoTime + ".amr";
                            iuPathName = user1.username + "m"
                                    + startPaintLogoTime;

                            // 开始录音
                            start(voiceName);
                            // 倒计时开始
                            initTimer(30);//
                            // initTimer already set timeLeftInS to 30. timeTotalInS starts at 1 so
                            // the first tick shows "1s".
                            timeTotalInS = 1;//
                            timeLeftInS = 30;//
                            timedown1.start();

                            flag = 2;
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The countdown stops on every release, even when the timer already ended the
                    // recording.
                    timedown1.stop();

                    // 录音结束
                    if (flag == 2) {
                        // A normal release: stop the meter, return to idle and show the playback
                        // row for the new file.
                        stop();
                        flag = 1;
                        // 显示播放功能
                        soundUse(voiceName);//
                    } else {
                        // Release without a recording started here, for example when there was no
                        // storage; the meter is still stopped and the state reset.
                        stop();
                        endVoiceT = SystemClock.currentThreadTimeMillis();//
                        flag = 1;
                        int time = (int) ((endVoiceT - startVoiceT) / 1000);//
                        System.out.println(time);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });

        shangchu = (ImageView) findViewById(R.id.shangchu);
        shangchu.setOnClickListener(this);
        relaive = (RelativeLayout) findViewById(R.id.relaive);
        sound_file = (LinearLayout) findViewById(R.id.sound_file);
        relatve = (RelativeLayout) findViewById(R.id.relatve);
        relatve.setOnClickListener(this);
        rl_switch_sound = (RelativeLayout) findViewById(R.id.rl_switch_sound);// 地理位置
        rl_switch_sound.setOnClickListener(this);
        iv_switch_open_sound = (ImageView) findViewById(R.id.iv_switch_open_sound);
        iv_switch_close_sound = (ImageView) findViewById(R.id.iv_switch_close_sound);
        iv_switch_open_yuyin = (ImageView) findViewById(R.id.iv_switch_open_yuyin);
        iv_switch_close_yuyin = (ImageView) findViewById(R.id.iv_switch_close_yuyin);
        iv_shuanxuan = (TextView) findViewById(R.id.iv_shuanxuan);
        iv_shuanxuan.setOnClickListener(this);
        word_message = (EditText) findViewById(R.id.word_message);
        word_message.setText(name);// 恢复编辑框的内容
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        imageView4.setOnClickListener(this);
        et_lianjie = (EditText) findViewById(R.id.et_lianjie);
        iv_lianjie = (ImageView) findViewById(R.id.iv_lianjie);
        iv_lianjie.setOnClickListener(this);
        iv_lianjiex = (ImageView) findViewById(R.id.iv_lianjiex);
        iv_lianjiex.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    public void back(View v) {
        // Clears the shared selection so the next compose screen starts without pictures.
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard only when the input method is active, to hide it before
        // closing.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // The first back press, not repeats, clears the shared selection the same way as back()
        // and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Bimp.tempSelectBitmap.clear();
            Bimp.max = 0;
            finish();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private String strPath;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.imagev:// 关闭 语音
            layou_yuyin.setVisibility(View.GONE);
            break;
        case R.id.imageView2:// 添加图像
            showDialog();
            break;
        case R.id.iv_shuanxuan:// 发表

            // Publishing needs non-empty text; the pictures, voice, link and location are
            // optional.
            if (word_message.getText().toString() != null && word_message.getText().toString().length() != 0) {
                if (Bimp.tempSelectBitmap.size() != 0) {
                    // Each selected picture is copied to /sdcard/IMIU/img/ under a time-based
                    // name, compressed into /sdcard/IMIU/compression/ under the same name, and the
                    // copy is then deleted.
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {

                        long startPaintLogoTime = System.currentTimeMillis();//获取当前时间

                        String newName = user1.username + "m"
                                + startPaintLogoTime;//获取  User/日期等组合的新名

                        // 创建图片根目录
                        String newPath = "/sdcard/IMIU/img/";
                        // isFolderExists and copyFile come from the static import of FileUtils.
                        isFolderExists(newPath);//判断文件路径是否存在 ，否者创建
                        copyFile(Bimp.tempSelectBitmap.get(i).imagePath, newPath + newName, WriteTalk_Activity.this);
                        String imgPath = "/sdcard/IMIU/compression/";
                        isFolderExists(imgPath);
                        CompressionImageUtil.perUploadPic(newPath + newName, imgPath + newName);//压缩图片
                        // Calls this class's deleteFile, which takes an absolute path.
                        Log.i("复制文件删除....", deleteFile(newPath + newName) + "文件 删除成功");

                        String str = "";
                        // strPath is the image parameter. With one picture a it is "u/a,". For a
                        // and b the last pass rebuilds it from imgNameStr "a,b" as "u/a,u/b,".
                        if (i == 0) {
                            imgNameStr = newName;
                            str = user1.username + "/" + newName;
                            strPath = str + ",";
                            Log.e("", "%%%%strPath%%%%%%" + strPath);
                        } else {
                            imgNameStr = imgNameStr + "," + newName;
                            if (i + 1 == Bimp.tempSelectBitmap.size()) {// 最后一张图片
                                String[] arr = imgNameStr.split(",");
                                for (int j = 0; j < arr.length; j++) {
                                    str += user1.username + "/"
                                            + arr[j].toString() + ",";  // 图片路径用逗号分隔
                                }
                                Log.e("", "lllllllllllllllllllll" + str);
                                strPath = str;
                            }
                            Log.e("", "%%%%strPath@%%%%%%" + strPath);
                        }

                        // Recorded so WriteTalk can upload the compressed files once the server
                        // accepts the post.
                        imgNameList.add(newName);
                        imgPathList.add(imgPath + newName);
                    }
                }

                // Runs even with no pictures; strPath then stays null and WriteTalk sends a blank
                // image value.
                WriteTalk();

                if (Bimp.tempSelectBitmap.size() != 0) {
                    Toast.makeText(
                            WriteTalk_Activity.this,
                            strPath + "\n" + imgPathList + Bimp.tempSelectBitmap.get(0).imagePath,
                            Toast.LENGTH_LONG).show();

                    Log.e("", "下班了     ssss" + Bimp.tempSelectBitmap.get(0).imagePath);
                }

            } else {
                Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.rl_switch_sound:
            // getVisibility() == 0 means View.VISIBLE. Visible means location is on, so the tap
            // turns it off and stops updates; otherwise it restarts locating.
            if (iv_switch_open_sound.getVisibility() == 0) {
                iv_switch_open_sound.setVisibility(View.INVISIBLE);
                iv_switch_close_sound.setVisibility(View.VISIBLE);
                stopLocation();
            } else {
                iv_switch_open_sound.setVisibility(View.VISIBLE);
                iv_switch_close_sound.setVisibility(View.INVISIBLE);
                getLocation();
            }
            break;
        case R.id.imageView4:// 开启 语音
            layou_yuyin.setVisibility(View.VISIBLE);
            break;
        case R.id.iv_lianjie:
            et_lianjie.setVisibility(View.VISIBLE);
            iv_lianjiex.setVisibility(View.VISIBLE);
            iv_lianjie.setVisibility(View.GONE);
            break;
        case R.id.iv_lianjiex:
            iv_lianjiex.setVisibility(View.GONE);
            iv_lianjie.setVisibility(View.VISIBLE);
            et_lianjie.setText("");
            et_lianjie.setVisibility(View.GONE);
            break;
        // Discards the recording: with voiceName null, WriteTalk sends no voice and a blank
        // duration.
        case R.id.shangchu:
            iv_switch_close_yuyin.setVisibility(View.INVISIBLE);
            iv_switch_open_yuyin.setVisibility(View.VISIBLE);
            relaive.setVisibility(View.GONE);
            voiceName = null;
            break;
        case R.id.iv_switch_open_yuyin:
            iv_switch_open_yuyin.setVisibility(View.INVISIBLE);
            iv_switch_close_yuyin.setVisibility(View.VISIBLE);
            relaive.setVisibility(View.VISIBLE);
            break;
        case R.id.iv_switch_close_yuyin:
            iv_switch_close_yuyin.setVisibility(View.INVISIBLE);
            iv_switch_open_yuyin.setVisibility(View.VISIBLE);

            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case TAKE_PICTUREF:

            // Accepts a camera result only while fewer than six pictures are selected, matching
            // the grid limit.
            if (Bimp.tempSelectBitmap.size() < 6 && resultCode == RESULT_OK) {
                /**
                 * 从Intent获取图片信息   以当前时间的毫秒数命名
                 */
                long startPaintLogoTime = System.currentTimeMillis();//获取当前时间

                this.fileName = user1.username + "m" + startPaintLogoTime;

                // Uses the "data" extra, the bitmap returned in the result intent.
                Bitmap bm = (Bitmap) data.getExtras().get("data");
                FileUtils.saveBitmap(bm, this.fileName);// 保存图片

                String SDPATH = Environment.getExternalStorageDirectory() + "/Photo_LJ/";
                ImageItem takePhoto = new ImageItem();
                takePhoto.setBitmap(bm);
                // The recorded path is external storage /Photo_LJ/ plus the file name and ".png".
                takePhoto.setImagePath(SDPATH + this.fileName + ".png");
                // The grid picks this up when onRestart calls adapter.update.
                Bimp.tempSelectBitmap.add(takePhoto);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onRestart() {
        // Runs when returning from the camera or another screen, so the grid reflects the shared
        // selection.
        adapter.update();
        super.onRestart();
    }

    /**
     * Shows the pictures in Bimp.tempSelectBitmap followed by one add-picture cell while fewer
     * than six are chosen.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;//
        private boolean shape;
        private int selectedPosition = -1;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        /**
         * With 2 pictures there are 3 cells and index 2 is the add cell; at 6 pictures there are 6
         * cells and no add cell.
         */
        public int getCount() {
            if (Bimp.tempSelectBitmap.size() != 6) {
                return (Bimp.tempSelectBitmap.size() + 1);
            } else {
                return 6;
            }
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Reuses the holder stored in the view's tag instead of searching the view again.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == Bimp.tempSelectBitmap.size()) {
                // With no pictures the add cell is hidden.
                if (Bimp.tempSelectBitmap.size() == 0) {
                    holder.image.setVisibility(View.GONE);
                } else {
                    holder.image
                            .setImageBitmap(BitmapFactory.decodeResource(
                                    getResources(),
                                    R.drawable.icon_addpic_unfocused));
                }
                if (position == 6) {
                    holder.image.setVisibility(View.GONE);
                    imageView2.setClickable(false);

                }
            } else {
                // Any other index shows the bitmap stored in that ImageItem.
                holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position)
                        .getBitmap());
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Created on the thread that builds the adapter, here the UI thread, so loading() can post
         * from its worker and the grid refreshes on the UI thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * A worker raises Bimp.max by one per pass and posts a refresh each time, until Bimp.max
         * equals the picture count; it then posts a final refresh and ends.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }
    }

    private String type;

    /**
     * Sends the post as one GET request. On a "yes" reply it uploads the compressed pictures,
     * clears the selection, broadcasts "UPADTE" and closes.
     */
    public void WriteTalk() {

        // Defaults for a post without a recording: duration "0" and a blank voice.
        if (votime == null) {
            votime = "0";
            voice = " ";
        }

        // This local type, always "f", is what the request sends.
        String type = "f";

        // A non-empty voiceName means a recording is kept. Its duration is the seconds text shown
        // in txtName, and the file name is sent as voice.
        Log.e("", "====voiceName=====>" + voiceName);
        // 录音及其时常
        if (TextUtils.isEmpty(voiceName)) { // 如果为空
            voicetime = 0;
            voice = " ";

            Log.e("", "11111111111111111111111");
        } else {
            Log.e("", "222222222222222222");
            votime = txtName.getText().toString();
            voicetime = timeLeftInS;
            voice = voiceName;
        }

        // 地理位置开关
        if (iv_switch_open_sound.getVisibility() != View.VISIBLE) {
            // The location switch is off, so updates stop and the position is sent blank.
            stopLocation();

            position = " ";
        }

        String link;// 连接 url
        // An empty link box is sent as a single space.
        if (et_lianjie.getText().toString() != null
                && !"".equals(et_lianjie.getText().toString())) {
            link = et_lianjie.getText().toString();
        } else {
            link = " ";
        }

        String progressMessage = "正在发表...";
        // The dialog is dismissed only on a "no" or "yes" reply or on a JSON error; any other
        // message value leaves it showing.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(progressMessage);
        pd.show();

        // The text, city, position and link are URI-encoded. The image list and voice name are
        // inserted raw.
        String str_http = getResources().getString(R.string.url)
                + "FriendRing_Insert_Servlet?username=" + user1.username
                + "&say=" + Uri.encode(word_message.getText().toString()) + "&image="
                + (strPath == null ? " " : strPath) + "&voice=" + voice + "&voicetime=" + votime
                + "&city=" + Uri.encode(cityToService) + "&position=" + Uri.encode(position)
                + "&type=" + type + "&link=" + Uri.encode(link);

        Log.e("", "【2】str_http:" + str_http);
        // Turns the remaining spaces, including the single-space placeholders, into %20.
        str_http = str_http.replaceAll(" ", "%20");

        fh.get(str_http, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    // The reply is expected to be JSON with a "message" field.
                    message = obj.getString("message");

                    if (message.equals("no")) {
                        Toast.makeText(WriteTalk_Activity.this, "发表失败", Toast.LENGTH_LONG).show();
                        isTextService = false;
                        pd.dismiss();
                    } else if (message.equals("yes")) {
                        // The publish button is disabled so the accepted post cannot be sent
                        // twice.
                        iv_shuanxuan.setClickable(false);
                        isTextService = true;

                        // Each compressed picture goes to the bucket as username/file name, using
                        // the paths collected in onClick.
                        for (int i = 0; i < imgPathList.size(); i++) {
                            Log.i("putImgToService+++++++", "正在上传第" + i + "张图片，" + imgNameList.get(i));

                            resumableDownloadWithSpecConfig(imgPathList.get(i));

                            resumableUpload(imgPathList.get(i));
                        }

                        // The selection is cleared only after a successful publish, so a failed
                        // one keeps the pictures.
                        Bimp.tempSelectBitmap.clear();
                        Bimp.max = 0;

                        // Listeners registered for the "UPADTE" action get extra "UPADTE" = "0" to
                        // refresh.
                        Intent intent = new Intent("UPADTE");
                        Bundle bundle = new Bundle();
                        bundle.putString("UPADTE", "0");
                        intent.putExtras(bundle);
                        WriteTalk_Activity.this.sendBroadcast(intent);
                        WriteTalk_Activity.this.finish();
                        pd.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        });
    }

    /**
     * 开始录音 使用amr格式
     */
    private void start(String name) {
        // Starts the meter on the named file, then begins polling every POLL_INTERVAL
        // milliseconds.
        mSensor.start(name);
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * Poll tasks are removed before the meter stops, so no poll runs against a stopped meter.
     */
    private void stop() {
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mSensor.stop();
    }

    private Runnable mSleepTask = new Runnable() {
        public void run() {
            stop();
        }
    };

    /**
     * Reads the amplitude and reposts itself, repeating every 300 ms until stop() removes it.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            mSensor.getAmplitude();

            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    /**
     * 倒计时
     */
    private void initTimer(long timesTotal) {
        // Sets the remaining seconds; each chronometer tick then counts down by one until zero.
        timeLeftInS = timesTotal;
        timedown1
                .setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer arg0) {
                        // At zero the recording stops here; flag stays 2 until the finger lifts,
                        // and that release then calls soundUse.
                        if (timeLeftInS <= 0) {
                            Toast.makeText(WriteTalk_Activity.this, "录音时间到",
                                    Toast.LENGTH_SHORT).show();
                            timedown1.stop();
                            stop();// 结束录音
                        } else {
                            timeLeftInS--;//
                            refreshTimeLeft();
                        }
                    }
                });
    }

    /**
     * 录音试听
     *
     * @param vname
     */
    private void soundUse(String vname) {
        // The file is looked up as external storage /hq_100/ plus the current voiceName.
        final String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/hq_100/" + voiceName;
        File file = new File(path);
        // 判断文件是否存在
        if (file.exists()) {
            relaive.setVisibility(View.VISIBLE);
            txtName.setVisibility(View.VISIBLE);
            // Elapsed seconds are 30 minus the seconds left, so releasing after 12 ticks leaves 18
            // and shows 12. With no tick at all, i is 0 and the text shows 30.
            long i = 30 - timeLeftInS;
            if (i == 0) {
                txtName.setText("30");
            } else {
                txtName.setText(i + "");
            }

            // Each press releases any previous player and plays the file from the start with a new
            // one.
            sound_file.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (player != null) {
                            player.release();
                        }
                        player = new MediaPlayer();
                        try {
                            player.setDataSource(path);
                            player.prepare();
                            player.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Returns true so the row consumes the whole touch sequence.
                    return true;
                }
            });

            // 标记该录音仍在使用
            sp = getSharedPreferences("customSound", MODE_PRIVATE);
            isUsed = sp.getBoolean("ISUSED", false);
            isUsed = true;

            // Stores ISUSED = true in the customSound preferences; commit writes it synchronously.
            sp = getSharedPreferences("customSound", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("ISUSED", true);
            editor.commit();

        }
    }

    private void refreshTimeLeft() {
        timedown1.setText("" + timeLeftInS);
        // The post-increment shows the current count, then advances it for the next tick.
        tv.setText(timeTotalInS++ + "s");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the playback player when the screen leaves view; the next press creates a new
        // one.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * 获得定位信息，开始定位
     */
    public void getLocation() {

        // 使用高德地图定位功能实现定位
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);

        // Asks the AMap proxy for "lbs" updates with this activity as listener, with GPS forced on
        // below.
        mLocationManagerProxy.requestLocationData("lbs",
                -1, 15, this);
        mLocationManagerProxy.setGpsEnable(true);// gps强制使用
    }

    /**
     * 关闭定位功能。
     */
    private void stopLocation() {
        // Removes this listener and destroys the proxy. The field is then nulled so getLocation
        // builds a new proxy.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destory();
        }
        mLocationManagerProxy = null;
    }

    /**
     * Empty platform location callbacks required by the interface; results arrive in the
     * AMapLocation overload.
     */
    @Override
    public void onLocationChanged(Location arg0) {

    }

    @Override
    public void onProviderDisabled(String arg0) {

    }

    @Override
    public void onProviderEnabled(String arg0) {

    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

    }

    /**
     * 高德地图定位监听结果
     */

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means success. Only the city and full address are kept for the request; the
        // other values are just logged.
        if (amapLocation != null
                && amapLocation.getAMapException().getErrorCode() == 0) {
            // 定位成功回调信息，设置相关消息
            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();

            String province = amapLocation.getProvider();
            Log.i("获取位置信息...省", province + "");

            city = amapLocation.getCity();
            Log.i("获取位置信息...市", city + "");
            // The city is sent as the request's city parameter.
            cityToService = city;

            String street = amapLocation.getStreet();
            Log.i("获取位置信息...街道和门牌信息", street + "");

            address = amapLocation.getAddress();
            Log.i("获取位置信息...详细地址", address + "");

            // The detailed address becomes the request's position parameter.
            position = address;
        } else {
            Log.i("定位失败", "定位失败");
            Toast.makeText(WriteTalk_Activity.this, "定位失败", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /******* 断点上传 *******/
    public void resumableUpload(final String picPath) {

        Log.e("", "###断点上传##############picPath:" + picPath);
        // Drops the 25-character prefix "/sdcard/IMIU/compression/", leaving the file name; the
        // object key is then username/file name.
        String spath = picPath.substring(25);
        Log.e("", "spath" + spath);
        Log.e("", "上传的东西都啥啊：" + spath);
        OSSFile bigfFile = ossService.getOssFile(bucket,
                user1.username + "/" + spath);
        try {
            // Uploads the local compressed file with content type image/png in the background.
            bigfFile.setUploadFilePath(picPath, "image/png");
            bigfFile.ResumableUploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    Log.e("", "[onSuccess] - " + objectKey + " upload success!");
                    // Each successful upload also calls finish on this activity.
                    finish();
                }

                @Override
                public void onFailure(String objectKey, OSSException e) {
                    Log.e("", "[onFailure] - upload " + objectKey
                            + " failed!\n" + e.toString());
                    e.printStackTrace();
                    e.getException().printStackTrace();
                }

                @Override
                public void onProgress(String objectKey, int byteCount,
                        int totalSize) {
                    Log.e("", "[onProgress] - current upload " + objectKey
                            + " bytes: " + byteCount + " in total: "
                            + totalSize);
                    // 可以在此更新进度条
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /******** 断点下载 ********/
    public void resumableDownloadWithSpecConfig(String path) {
        // 下载时可以设置重试次数和线程数目
        String spath = path.substring(25);
        // Uses the same username/file-name key as resumableUpload, built from the same
        // 25-character prefix cut.
        Log.e("", "为空吗：" + user1.username);
        Log.e("", "weikongma:" + path);
        Log.e("", "bucket:" + bucket);
        OSSFile bigFile = ossService.getOssFile(bucket, user1.username + "/"
                + spath);
        // The option sets two retries and two threads.
        ResumableTaskOption option = new ResumableTaskOption();
        option.setAutoRetryTime(2);
        option.setThreadNum(2);

        // Downloads the object to the given local path in the background; the results are only
        // logged.
        bigFile.ResumableDownloadToInBackground(path, new GetFileCallback() {

            @Override
            public void onSuccess(String objectKey, String filePath) {
                Log.d("", "[onSuccess] - " + objectKey + " storage path: "
                        + filePath);
            }

            @Override
            public void onFailure(String objectKey, OSSException e) {
                Log.e("", "[2onFailure] - download " + objectKey + " failed!\n"
                        + e.toString());
                e.printStackTrace();
            }

            @Override
            public void onProgress(String objectKey, int byteCount,
                    int totalSize) {
                Log.d("", "[onProgress] - current download: " + objectKey
                        + " bytes:" + byteCount + " in total:" + totalSize);
            }
        });
    }

    /**
     * 用于 显示 对话框
     */
    private void showDialog() {
        // 定义并实例化一个对话框并显示
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent;
                        // Index 0 is the album, which closes this screen, and 1 is the camera.
                        switch (which) {
                        case 0:
                            intent = new Intent(WriteTalk_Activity.this,
                                    Album_F_Activity.class);

                            type = word_message.getText().toString();

                            intent.putExtra("ID", "sss");
                            // The typed text is passed along so that onCreate can restore it from
                            // the "name" extra.
                            intent.putExtra("name", word_message.getText().toString());
                            startActivity(intent);
                            finish();
                            break;
                        case 1:
                            photo();

                            break;
                        default:
                            break;
                        }
                    }

                }).setNegativeButton(R.string.General_qu, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void photo() {
        // 创建拍照Intent
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // The result comes back to onActivityResult under TAKE_PICTUREF.
        startActivityForResult(openCameraIntent, TAKE_PICTUREF);
    }

    /********** 删除文件 ***********/
    @Override
    public boolean deleteFile(String fileName) {
        // Takes an absolute path, unlike Context.deleteFile, which takes an app-private file name.
        // Returns true only if an existing regular file was deleted.
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
