/*
 * Shows nearby users of the app in three switchable modes: a people list (fujinlist), a second
 * list (listView) and an AMap map. The location proxy set up in initView delivers a fix to
 * onLocationChanged(AMapLocation). That method stores city, latitude, longitude and address
 * through the static Nearbyloc setters, empties aList and calls nearby(), which builds its request
 * URL from those values, so a fix has to arrive before any request can carry a position. nearby()
 * and sex() parse the JSON reply into Nearby rows in the shared aList; NearbyAdapter, the map
 * markers and the marker and row clicks all read that same list. The message field holds the
 * status of whichever reply was parsed last.
 */
package com.ixrodex.imiu.activity;

import android.net.Uri;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.WorldBaseAdapter;
import com.ixrodex.imiu.common.ContactsActivity;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.Nearby;
import com.ixrodex.imiu.vo.Nearbyloc;
import com.ixrodex.imiu.vo.Reprint;
import com.ixrodex.imiu.vo.UserInfo;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用高德显示附近的人
 */

public class Nearby_GaoDeActivity extends Activity implements   OnClickListener,LocationSource, AMapLocationListener,OnMapLoadedListener,
OnCameraChangeListener,OnMarkerClickListener,OnInfoWindowClickListener{
    private  static  int  refreshCnt = 10;
    /**
     * Filter chosen in the sex popup, one of the three strings set in itemsOnClick. The fujinlist
     * load-more passes it back to sex(). Being static, it is shared by every instance of this
     * activity.
     */
    public static String sexstr = "全";
    RelativeLayout goback;
    Button btn_fujinderen;
    Button btn_fujindongtai;
    Button btn_ditumoshi;
    FinalHttp fh;
    private UserInfo user;
    private UserInfo1 user1;
    ProgressWheel waitProgressBar;
    private RelativeLayout main;
    private   Nearby nearby;
    private String message;
    private String tempcoor="gcj02";
    /**
     * The single backing list for the people view. NearbyAdapter keeps this same reference, so
     * rows appended here appear after notifyDataSetChanged. Map markers and both click handlers
     * index into it too.
     */
    ArrayList<Nearby> aList = new ArrayList<Nearby>();
    /**
     * Row window sent by nearby() and ss(). The listView load-more moves both ends by 10, so 0..19
     * becomes 10..29.
     */
    private  int  start = 0;
    private int stop = 19;
    private List<String> lists = new ArrayList<String>();
    /**
     * what codes for the handler below: JIXUAN rebuilds the people adapter and NEARBY reruns
     * nearby().
     */
    private static final int JIXUAN = 0;
    private static final int NEARBY = 1;
    /**
     * Created while the activity is being built on the main thread, so it is bound to the main
     * looper. Messages sent from worker threads are handled here on the UI thread.
     */
    private  Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case JIXUAN:
                    // A new adapter replaces the old one instead of being notified, so the list is
                    // redrawn from aList as a whole.
                    adapter = new NearbyAdapter(Nearby_GaoDeActivity.this,aList);
                    fujinlist.setAdapter(adapter);
                    break;
                case NEARBY:
                    nearby();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Only its size is logged, in the listView load-more.
     */
    List<Model> listViewData = new ArrayList<Model>();
    private ArrayList<Reprint> listreprint = new ArrayList<Reprint>();
    Nearbyloc nloc1;
    private int sumcount;
    String API_DT = "WorldRing_Local_Android_Servlet?username=";
    /**
     * Page window for the fujinlist load-more, which moves it past the rows shown before calling sex().
     */
    private int first = 0;
    private int end = 19;
    private  String tt;
    private WorldBaseAdapter wadapter;
    double lat1;
    double lon1;
    SelectPicPopupWindow menuWindow;
    /**
     * 地图布局上的四个控件
     */
    RelativeLayout iv_shuanxuan;
    private ImageButton iv_ditu;
    private ImageButton iv_qiehuan;
    private MapView mapView;
    private AMap aMap;
    CircularImage titleView;
    /**
     * Callback the map hands over in activate() and that is cleared in deactivate(). Fixes are
     * forwarded to it to draw the my-location dot.
     */
    private OnLocationChangedListener mListener;
    /**
     * Two separate proxies. This one is started in initView (once a minute, 15 m) and released in
     * onDestroy. mAMapLocationManager is created by the map's activate() (2 s, 10 m) and released
     * in deactivate().
     */
    private LocationManagerProxy mLocationManagerProxy;
    private LocationManagerProxy mAMapLocationManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_activity);
        main = (RelativeLayout) findViewById(R.id.main);
        waitProgressBar =(ProgressWheel)findViewById(R.id.waitProgressBar);
        // The wheel spins until the first reply from nearby() stops it.
        waitProgressBar.spin();
        goback = (RelativeLayout)findViewById(R.id.goback);
        goback.setOnClickListener(this);
        btn_fujinderen = (Button) findViewById(R.id.btn_fujinderen);
        btn_fujinderen.setOnClickListener(this);

        btn_fujindongtai = (Button) findViewById(R.id.btn_fujindongtai);
        btn_fujindongtai.setOnClickListener(this);
        btn_ditumoshi = (Button) findViewById(R.id.btn_ditumoshi);
        btn_ditumoshi.setOnClickListener(this);
        fh=new FinalHttp();
        // The stored user's username goes into every request URL below.
        user1=ShareDataLocal.getInstance(this).getUserInfo();
        nloc1=new Nearbyloc();
        initView();
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs each activity lifecycle call forwarded to it. This pairs with onResume,
        // onPause, onDestroy and onSaveInstanceState further down.
        mapView.onCreate(savedInstanceState);

        initXListView();
    }

    /**
     * 初始化界面
     */
    public void initXListView() {
        listView = (XListView) findViewById(R.id.listView);
        listView.setXListViewListener(xListViewListener);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setDivider(null);

    }

    public void  initView(){
        //初始化获取本地的登录坐标
        mLocationManagerProxy = LocationManagerProxy.getInstance(Nearby_GaoDeActivity.this);

        // GPS is turned off, so fixes come only from the "lbs" network provider requested next.
        mLocationManagerProxy.setGpsEnable(false);

        // Asks for updates every 60 * 1000 ms (one minute) or after 15 m of movement. Each
        // successful fix clears and reloads the people list through onLocationChanged.
        mLocationManagerProxy.requestLocationData(
                "lbs", 60 * 1000, 15, this);

        iv_shuanxuan = (RelativeLayout) findViewById(R.id.iv_shuanxuan);
        iv_shuanxuan.setOnClickListener(this);
        user=new UserInfo();
        fujinListInit();//附近的人列表
        mHandler = new Handler();
    }
    /**
     * 初始化附近的人的ListView
     */
    public void fujinListInit() {
        fujinlist = (XListView) findViewById(R.id.fujinlist);
        fujinlist.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted by one against aList: the row at position 1 opens
                // aList.get(0).
                Nearby item = aList.get(position-1);
                Intent it = new Intent();
                it.setClass(Nearby_GaoDeActivity.this,Nearby_PersonalActivity.class);
                it.putExtra("username", item.getName());
                it.putExtra("User_username", item.getUser_username());// 存储用户名
                it.putExtra("Sex", item.getSex());
                startActivity(it);
            }
        });
        // adapter has not been assigned yet at this point, so the list stays empty until the
        // JIXUAN handler or sex() installs one.
        fujinlist.setAdapter(adapter);
        fujinlist.setXListViewListener(xListViewListenerFujin);
        fujinlist.setPullRefreshEnable(true);// 启动上拉下拉更新
        fujinlist.setPullLoadEnable(true);
        fujinlist.setDivider(null);
    }
    /**
     * Ends both pull animations on the people list and stamps the header with the current time.
     */
    private void onLoadFujin() {
        fujinlist.stopRefresh();
        fujinlist.stopLoadMore();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
        //获取当前系统时间
        Date curDate = new Date(System.currentTimeMillis());
        //格式化系统时间
        String str = formatter.format(curDate);
        //显示系统更新时间
        fujinlist.setRefreshTime(str);
    }


    @Override
    public void onClick(View view) {
        Intent it=new Intent();
        // The three tab buttons each highlight themselves, dim the other two, and make exactly one
        // of fujinlist, listView and mapView visible.
        switch (view.getId()) {
            case R.id.btn_fujinderen:
                fujinlist.setVisibility(View.VISIBLE);
                btn_fujinderen.setTextColor(getResources().getColor(R.color.all_bottom_bar_white));
                btn_fujindongtai.setTextColor(getResources().getColor(R.color.hybai));
                btn_ditumoshi.setTextColor(getResources().getColor(R.color.hybai));
                btn_fujinderen.setBackgroundResource(R.drawable.btn_left_bg_round);
                btn_fujindongtai.setBackgroundResource(R.drawable.btn_null_bg_round);
                btn_ditumoshi.setBackgroundResource(R.drawable.btn_null_bg_round);
                listView.setVisibility(View.GONE);
                mapView.setVisibility(View.GONE);
                break;

            case R.id.btn_ditumoshi:
                btn_ditumoshi.setTextColor(getResources().getColor(R.color.all_bottom_bar_white));
                btn_fujinderen.setTextColor(getResources().getColor(R.color.hybai));
                btn_fujindongtai.setTextColor(getResources().getColor(R.color.hybai));
                btn_ditumoshi.setBackgroundResource(R.drawable.btn_right_bg_round);
                btn_fujinderen.setBackgroundResource(R.drawable.btn_null_bg_round);
                btn_fujindongtai.setBackgroundResource(R.drawable.btn_null_bg_round);
                fujinlist.setVisibility(View.GONE);
                mapView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                // The map is set up only on the first switch to map mode. Its markers are drawn
                // from whatever aList holds at that moment.
                init();
                break;
            case R.id.iv_shuanxuan:
                //按性别筛选附近的人
                // 实例化SelectPicPopupWindow
                menuWindow = new SelectPicPopupWindow(Nearby_GaoDeActivity.this, itemsOnClick);
                // 显示窗口
                menuWindow.showAtLocation((View) Nearby_GaoDeActivity.this.findViewById(R.id.main), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                break;
            case R.id.goback:
                finish();
                break;
            case R.id.btn_fujindongtai:
                waitProgressBar.spin();
                btn_fujindongtai.setTextColor(getResources().getColor(R.color.all_bottom_bar_white));
                btn_fujinderen.setTextColor(getResources().getColor(R.color.hybai));
                btn_ditumoshi.setTextColor(getResources().getColor(R.color.hybai));
                btn_fujindongtai.setBackgroundResource(R.drawable.btn_center_bg_round);
                btn_fujinderen.setBackgroundResource(R.drawable.btn_null_bg_round);
                btn_ditumoshi.setBackgroundResource(R.drawable.btn_null_bg_round);
                mapView.setVisibility(View.GONE);
                fujinlist.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * Handles the three buttons of the sex popup. Each one dismisses the popup, records the choice
     * in sexstr and empties aList. The empty list sends sex() into its first-page branch, which
     * builds a fresh adapter for rows 0..19.
     */
    private OnClickListener itemsOnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_all:
                    sexstr = "全";
                    aList.clear();
                    // The "all" choice goes through nearby(), which uses the start/stop fields
                    // rather than a fixed 0..19.
                    nearby();
                    break;
                case R.id.btn_take_photo:
                    sexstr = "女";
                    aList.clear();
                    sex("女", 0, 19);
                    break;
                case R.id.btn_pick_photo:
                    sexstr = "男";
                    aList.clear();
                    sex("男", 0, 19);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Loads nearby users for the stored position. It builds a GET URL, appends each row of a "yes"
     * reply to aList, and then posts JIXUAN so the adapter is rebuilt on the UI thread. A "no"
     * reply shows a toast and stops the wheel.
     */
    public void nearby()
    {
        String loadingText = getResources().getString(R.string.nearby1);
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(loadingText);

        String name = null;
        String str_http;
        try {

            // Text values (username, city, address) are passed through Uri.encode, while lon and
            // lat are appended as plain numeric strings. The start/stop fields give a window such
            // as start=0&stop=19.
            str_http=new StringBuilder(getResources().getString(R.string.url)).append("LonLat_Update_Servlet?username="+Uri.encode(user1.username)).append("&city="+Uri.encode(Nearbyloc.getCity())).append("&start="+start).append("&stop="+stop).append("&lon="+Nearbyloc.getLon()).append("&lat="+Nearbyloc.getLat()).append("&position="+Uri.encode(Nearbyloc.getPosition())).toString();
            name = new String(str_http.getBytes(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        fh.get(name, new AjaxCallBack<String>()
        {
            @Override
            public void onSuccess(String response)
            {
                super.onSuccess(response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Shared field. If the reply has no "message" key, getString throws, the catch
                    // below runs, and the field keeps the status of the previous reply, which the
                    // check after the try then reads.
                    message=obj.getString("message");
                    if(message.equals("no")){
                        Toast.makeText(Nearby_GaoDeActivity.this, "搜索失败", Toast.LENGTH_LONG).show();
                        pd.dismiss();
                        waitProgressBar.setVisibility(View.GONE);
                        waitProgressBar.stopSpinning();
                    }
                    else if(message.equals("yes")){
                        // Each array entry becomes one Nearby. A missing key throws JSONException,
                        // which ends the loop; rows added before it stay in aList.
                        JSONArray marks=obj.getJSONArray("list");
                        for (int i = 0; i < marks.length();i++) {
                            JSONObject o = (JSONObject) marks.get(i);
                            nearby =new Nearby();
                            nearby.setName(o.getString("user_name"));//昵称
                            nearby.setUser_username(o.getString("user_username"));//用户名
                            nearby.setSex(o.getString("user_sex"));
                            nearby.setImage(o.getString("user_image"));
                            nearby.setTime(o.getString("user_time"));
                            nearby.setRange(o.getString("range"));
                            nearby.setUser_data(o.getString("user_date"));//注册的日期
                            nearby.setUser_lon(o.getString("user_lon"));//经度
                            nearby.setUser_lat(o.getString("user_lat"));//纬度
                            nearby.setCountry(o.getString("user_country"));//国家
                            nearby.setSign(o.getString("user_sign"));//个人签名
                            aList.add(nearby);
                        }
                        waitProgressBar.setVisibility(View.GONE);
                        pd.dismiss();
                        waitProgressBar.stopSpinning();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Written as "yes".equals(...) so a null status simply skips the refresh.
                if("yes".equals(message))
                {
                    // 定义一个线程
                    new Thread()
                    {
                        // 复写run方法
                        public void run()
                        {
                            Looper.prepare();
                            Message msg = new Message();
                            msg.what = JIXUAN;
                            handler.sendMessage(msg);
                        }
                    }.start();
                }
            }
        });
    }
    /**
     * Works like nearby() but builds the URL from the addstr, lon and lat fields without encoding,
     * and fills only six fields per row. On success it ends the listView pull state through onLoad
     * instead of rebuilding an adapter.
     */
    public void ss()
    {
        String loadingText = getResources().getString(R.string.nearby1);
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(loadingText);

        String name = null;
        String str_http;
        try {

            str_http=new StringBuilder(getResources().getString(R.string.url)).append("LonLat_Update_Servlet?username="+user1.username).append("&city="+addstr).append("&start="+start).append("&stop="+stop).append("&lon="+lon).append("&lat="+lat).toString();
            name = new String(str_http.getBytes(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        fh.get(name, new AjaxCallBack<String>()
        {
            @Override
            public void onSuccess(String response)
            {
                super.onSuccess(response);
                try {
                    JSONObject obj = new JSONObject(response);
                    message=obj.getString("message");
                    if(message.equals("no")){
                        Toast.makeText(Nearby_GaoDeActivity.this, "搜索失败", Toast.LENGTH_LONG).show();
                        pd.dismiss();
                        waitProgressBar.setVisibility(View.GONE);
                        waitProgressBar.stopSpinning();
                    }
                    else if(message.equals("yes")){
                        JSONArray marks=obj.getJSONArray("list");
                        for (int i = 0; i < marks.length();i++) {
                            JSONObject o = (JSONObject) marks.get(i);
                            nearby =new Nearby();
                            nearby.setName(o.getString("user_name"));
                            nearby.setUser_username(o.getString("user_username"));
                            nearby.setSex(o.getString("user_sex"));
                            nearby.setImage(o.getString("user_image"));
                            nearby.setTime(o.getString("user_time"));
                            nearby.setRange(o.getString("range"));
                            aList.add(nearby);
                        }
                        waitProgressBar.setVisibility(View.GONE);
                        pd.dismiss();
                        waitProgressBar.stopSpinning();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(message.equals("yes"))
                {
                    onLoad();
                    pd.dismiss();
                    waitProgressBar.stopSpinning();
                }
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Releases the map's fast location proxy and listener. The proxy started in initView keeps
        // running until onDestroy.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the once-a-minute updates requested in initView. "destory" is the library's own
        // method name.
        mLocationManagerProxy.removeUpdates(this);
        mLocationManagerProxy.destory();
    }


    XListView listView;
    /**
     * Adapter over a list that is passed in, in practice aList itself. Rows recycle their views
     * through a ViewHolder kept in the view tag.
     */
    class NearbyAdapter extends BaseAdapter{
        @SuppressWarnings("unused")
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<Nearby> nearby;
        public NearbyAdapter(Context context,ArrayList<Nearby> nearby1){
            this.context = context;
            nearby=nearby1;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        public int getCount() {
            return nearby.size();
        }

        public Object getItem(int position) {

            return nearby.get(position);
        }

        public long getItemId(int position) {

            // The id is just the position; no stable ids come from the data.
            return position;
        }

        /**
         * On first use it inflates nearby_item and caches its child views in a ViewHolder tag. A
         * recycled view reuses the cached holder, so every field set below must be set on each
         * call.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.nearby_item, null);
                holder = new ViewHolder();
                holder.imagev=(ImageView)convertView.findViewById(R.id.imagev);
                holder.tvTitle = (TextView)convertView.findViewById(R.id.header);
                holder.textview1=(TextView)convertView.findViewById(R.id.name);
                holder.textview2 = (TextView)convertView.findViewById(R.id.sex);
                holder.avatar=(CircularImage)convertView.findViewById(R.id.avatar);
                holder.time=(TextView)convertView.findViewById(R.id.time);
                holder.addFriendIcon=(ImageView)convertView.findViewById(R.id.jiaweihaoyou);
                holder.tv_view=(TextView)convertView.findViewById(R.id.tv_view1);
                holder.qianm=(TextView)convertView.findViewById(R.id.qianm);
                holder.imageview=(ImageView)convertView.findViewById(R.id.imageview);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            holder.textview1.setText(nearby.get(position).getName());
            holder.textview2.setText(nearby.get(position).getSex());
            // "男" picks the male icon and background, and "女" the female ones. Any other value
            // leaves whatever the recycled row showed before.
            if(nearby.get(position).getSex().equals("男")){
                holder.imagev.setImageResource(R.drawable.fnan);
                holder.textview2.setBackgroundResource(R.drawable.fnanl);
            }
            else if(nearby.get(position).getSex().equals("女")){
                holder.imagev.setImageResource(R.drawable.fnv);
                holder.textview2.setBackgroundResource(R.drawable.fnvf);
            }
            // Shows distance and time, for example range "1.5" gives "1.5km/" followed by the time
            // string.
            holder.time.setText(nearby.get(position).getRange()+"km"+"/"+nearby.get(position).getTime());
            // A single-space image value means there is no avatar, so the placeholder background
            // is used. Otherwise the path is appended to the media host and loaded by FinalBitmap
            // with the same placeholder while loading.
            if(!nearby.get(position).getImage().equals(" ")){
                FinalBitmap fb = FinalBitmap.create(context);
                fb.configLoadingImage(R.drawable.nanb);
                fb.display(holder.avatar, "http://media.example/"+nearby.get(position).getImage());}
            else {
                holder.avatar.setImageDrawable(null);
                holder.avatar.setBackgroundResource(R.drawable.nanb);
            }
            // A new listener is attached on every bind and captures the final position, so it
            // opens ContactsActivity with the extras of this row.
            holder.tv_view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    String username = nearby.get(position).getUser_username();
                    String image = nearby.get(position).getImage();
                    String sex = nearby.get(position).getSex();
                    String name = nearby.get(position).getName();
                    String date = nearby.get(position).getUser_data();
                    Intent it = new Intent();
                    it.setClass(Nearby_GaoDeActivity.this,ContactsActivity.class);
                    it.putExtra("image",image);
                    it.putExtra("sex",sex);
                    it.putExtra("name",name);
                    it.putExtra("date",date);
                    // tt is passed as the "json" extra as it stands.
                    it.putExtra("json",tt);
                    startActivity(it);

                }
            });
            holder.qianm.setText(nearby.get(position).getSign());
            // Looks up a drawable whose name equals the country string. getIdentifier returns 0
            // when there is no such resource, and setBackgroundResource(0) then removes the
            // background.
            int resId = getResources().getIdentifier(nearby.get(position).getCountry(), "drawable", getPackageName());
            holder.imageview.setBackgroundResource(resId);
            return convertView;
        }
    }
    public static class ViewHolder {
        public TextView textview1;
        public TextView textview2;
        public ImageView avatar;
        public ImageView imagev;
        public TextView tvTitle;
        public ImageView addFriendIcon;
        public TextView tv_view;
        public TextView qianm;
        public ImageView imageview;
        public TextView time;
    }
    @SuppressWarnings("unused")
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
        //获取当前系统时间
        Date curDate = new Date(System.currentTimeMillis());
        //格式化系统时间
        String str = formatter.format(curDate);
        //显示系统更新时间
        listView.setRefreshTime(str);
    }
    @SuppressWarnings("unused")
    private Handler mHandler;

    /**
     * 返回事件
     * @param view
     */
    public void back(View view){
        finish();
    }
    private static int stop1=10;
    private NearbyAdapter adapter;
    /**
     * Listener for the second list. A refresh only stamps the time. A load-more advances
     * start/stop by 10, which nearby() and ss() read on their next call, and ends the load-more
     * right away without sending a request.
     */
    private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            onLoad();
            listView.setPullLoadEnable(true);
        }

        @Override
        public void onLoadMore() {
            start+=10;
            stop+=10;
            Log.e("", "listViewData.size()[WORLD_FOCUS]"+listViewData.size());
            listView.stopLoadMore();
        }
    };

    private XListView fujinlist;
    private String lat;
    private String lon;
    private  String  addstr;

    /**
     * Listener for the people list. A refresh clears aList and reloads it through nearby(). A
     * load-more requests the next page through sex() using the current sexstr.
     */
    private XListView.IXListViewListener xListViewListenerFujin = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            onLoadFujin();
            fujinlist.setPullLoadEnable(true);
            aList.clear();
            nearby();
        }

        @Override
        public void onLoadMore() {
            // Each load-more asks for the 20 after the rows shown: 0..19, then 20..39; a refresh
            // or a filter empties aList, so paging starts again.
            first = aList.size();
            end = first + 19;

            sex(sexstr, first, end);//加载更多
            // The spinner is stopped as soon as the request is sent; the page arrives later
            // through the sex() callback.
            fujinlist.stopLoadMore();
        }
    };

    /**
     * 附近人中根据不同的性别筛选筛看
     * @param sex1
     * @param start
     * @param stop
     */
    public void sex(final String sex1, int start, int stop){
        String loadingText = getResources().getString(
                R.string.nearby1);
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(loadingText);

        String name = null;
        String str_http;
        try {
            str_http=new StringBuilder(getResources().getString(R.string.url)).append("LonLat_Update_Servlet?username="+Uri.encode(user1.username)).append("&city="+Uri.encode(Nearbyloc.getCity())).append("&start="+start).append("&stop="+stop).append("&lon="+Nearbyloc.getLon()).append("&lat="+Nearbyloc.getLat()).append("&position="+Uri.encode(Nearbyloc.getPosition())).append("&sex="+sex1).toString();
            name = new String(str_http.getBytes(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        fh.get(name, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    message = obj.getString("message");
                    if (message.equals("no")) {
                        Toast.makeText(Nearby_GaoDeActivity.this, "搜索失败", Toast.LENGTH_LONG).show();
                        pd.dismiss();
                        waitProgressBar.stopSpinning();
                    } else if (message.equals("yes")) {
                        //没有刷新加载更多的情况下
                        if (aList.size() == 0) {
                            JSONArray marks = obj.getJSONArray("list");
                            System.out.println(marks);
                            System.out.println(marks);
                            for (int i = 0; i < marks.length(); i++) {
                                JSONObject o = (JSONObject) marks.get(i);
                                nearby = new Nearby();
                                nearby.setName(o.getString("user_name"));
                                nearby.setUser_username(o.getString("user_username"));
                                nearby.setSex(o.getString("user_sex"));
                                nearby.setImage(o.getString("user_image"));
                                nearby.setTime(o.getString("user_time"));
                                nearby.setRange(o.getString("range"));
                                nearby.setUser_data(o.getString("user_date"));
                                nearby.setUser_lon(o.getString("user_lon"));//经度
                                nearby.setUser_lat(o.getString("user_lat"));//纬度
                                nearby.setCountry(o.getString("user_country"));//国家
                                nearby.setSign(o.getString("user_sign"));//个人签名
                                aList.add(nearby);
                            }
                            adapter = new NearbyAdapter(Nearby_GaoDeActivity.this, aList);
                            fujinlist.setAdapter(adapter);//不点加载更多

                        } else {
                            ArrayList<Nearby> listViewDataMore = new ArrayList<Nearby>();
                            JSONArray marks = obj.getJSONArray("list");
                            for (int i = 0; i < marks.length(); i++) {
                                JSONObject o = (JSONObject) marks.get(i);
                                nearby = new Nearby();
                                nearby.setName(o.getString("user_name"));
                                nearby.setUser_username(o.getString("user_username"));
                                nearby.setSex(o.getString("user_sex"));
                                nearby.setImage(o.getString("user_image"));
                                nearby.setTime(o.getString("user_time"));
                                nearby.setRange(o.getString("range"));
                                nearby.setUser_data(o.getString("user_date"));
                                nearby.setUser_lon(o.getString("user_lon"));//经度
                                nearby.setUser_lat(o.getString("user_lat"));//纬度
                                nearby.setCountry(o.getString("user_country"));//国家
                                nearby.setSign(o.getString("user_sign"));//个人签名
                                listViewDataMore.add(nearby);
                            }
                            // A "yes" reply with no rows means the server has nothing beyond the
                            // rows already shown.
                            if (listViewDataMore.size() == 0) {

                                Toast.makeText(Nearby_GaoDeActivity.this, "加载完成", Toast.LENGTH_LONG).show();
                            } else {
                                aList.addAll(listViewDataMore);
                                adapter.notifyDataSetChanged();//listviewdata增加了
                            }
                        }
                        pd.dismiss();
                        waitProgressBar.stopSpinning();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * 初始化AMap对象
     */
    private void init() {
        // aMap is non-null after the first call, so switching to map mode again does not set the
        // map up a second time.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /*
     * 地图界面的初始化
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this activity as the location source makes the map call activate() and
        // deactivate() as its location layer starts and stops.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMarkerClickListener(Nearby_GaoDeActivity.this);

        addMarkersToMap();// 往地图上添加marker
    }
    /*
     * 在地图上添加marker
    */
    private void addMarkersToMap() {
        FinalBitmap fb = FinalBitmap.create(this);
        fb.configLoadingImage(R.drawable.nanb);
        for (int i = 0; i < aList.size(); i++) {
            Nearby item = aList.get(i);
            MarkerOptions markerOption = new MarkerOptions();
                            // Double.parseDouble throws on a row whose coordinates are not
                            // numeric, which stops the loop at that row.
                            markerOption.position(new LatLng(Double.parseDouble(item.getUser_lat()),Double.parseDouble(item.getUser_lon())));
                            markerOption.icon(BitmapDescriptorFactory
                                    .fromBitmap(drawBitmap("http://media.example/" + aList.get(i).getImage(), aList.get(i).getSex())));
                    Bundle b = new Bundle();
                    aMap.addMarker(markerOption).showInfoWindow();
        }
    }
    /**
     * The remaining callbacks come from the Android LocationListener interface that
     * AMapLocationListener extends. They are required by the interface and have empty bodies.
     */
    @Override
    public void onProviderDisabled(String arg0) {
    }
    @Override
    public void onProviderEnabled(String arg0) {
    }
    @Override
    public void onLocationChanged(Location location) {
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Main location callback from both proxies. A fix is first passed to the map for the
     * my-location dot. When the error code is 0, the city is taken as the address text before the
     * first "市", so an address with that character yields only its leading part, and one without
     * it is kept whole. The fix is then stored in Nearbyloc, and the people list is cleared and
     * reloaded through nearby().
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        if (mListener != null && aLocation != null) {
            mListener.onLocationChanged(aLocation);// 显示系统小蓝点
        }
        if (aLocation != null && aLocation.getAMapException().getErrorCode() == 0) {
            addstr = aLocation.getAddress().split("市")[0];
            // The Nearbyloc setters are static, so the values are stored on the class; the
            // instance created here is not kept.
            new Nearbyloc();
            Nearbyloc.setCity(addstr);
            Nearbyloc.setLat(String.valueOf(aLocation.getLatitude()));
            Nearbyloc.setLon(String.valueOf(aLocation.getLongitude()));
            Nearbyloc.setPosition(aLocation.getAddress());
            aList.clear();
            nearby();
            if (mListener != null) {
                mListener.onLocationChanged(aLocation);// 显示系统小蓝点
            }
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Keeps the map's callback and, only if no fast proxy exists yet, starts one with updates
        // every 2000 ms or 10 m.
        mListener = listener;
        if (mAMapLocationManager == null) {
            mAMapLocationManager = LocationManagerProxy.getInstance(this);
            mAMapLocationManager.requestLocationUpdates(
                    "lbs", 2000, 10, this);
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clears the callback and releases the fast proxy. Nulling it lets the next activate()
        // create a fresh one.
        mListener = null;
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destory();
        }
        mAMapLocationManager = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its camera and state into the same bundle as the activity.
        mapView.onSaveInstanceState(outState);
    }
    @Override
    public void onMapLoaded() {
        // Sets the camera to zoom level 12 once the map has loaded.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }
    /*
	 * 监控camera view 开始改变时调用此方法
	 */

    @Override
    public void onCameraChange(CameraPosition arg0) {

    }
    /*
	 *  监控camera view结束改变时调用此方法
	 */
    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {

        // Adds markers again from the current aList whenever a camera move ends.
        addMarkersToMap();// 往地图上添加marker
    }
    public void render(MarkerOptions marker, View view) {
    }
    /**
     * 监听amap地图中点击某个标注弹出infowindow窗口时，点击infowindow窗口触发此方法
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // Prints the marker and shows a toast when an info window is tapped.
        System.out.println(marker);
        Toast.makeText(this, "点击了", Toast.LENGTH_LONG).show();
    }
    /**
     * 监听amap地图中点击某个标注时触发此方法
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Finds the tapped user by exact latitude equality with a marker. Every row whose latitude
        // matches opens a profile, so two rows at the same latitude start two activities.
        // Returning false lets the map also run its default marker handling.
        System.out.println(marker.getPosition().latitude);
        for (int i = 0; i < aList.size(); i++) {
            Nearby item = aList.get(i);
            if(Double.parseDouble(item.getUser_lat())==marker.getPosition().latitude){
                Intent it = new Intent();
                it.setClass(this,Nearby_PersonalActivity.class);
                it.putExtra("username", item.getName());
                it.putExtra("User_username",item.getUser_username());// 存储用户名
                it.putExtra("Sex",item.getSex());
                startActivity(it);
            }
        }
        return false;
    }



    /**
     * 画背景和头像的
     * @param title
     * @param sex
     * @return
     */
    public Bitmap drawBitmap(String title, String sex) {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth()/7;
        int height = wm.getDefaultDisplay().getHeight()/10;

        //设置bitmap画布
        Bitmap bmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        //采用一个布局来作为自己的绘制单位
        View layout = getLayoutInflater().inflate(R.layout.custom_info_window, null);

        titleView = (CircularImage) layout.findViewById(R.id.badge);
        // The larger bottom padding (15 against 8 on the other sides) leaves extra space below the
        // avatar inside the badge.
        titleView.setPadding(8,8,8,15);
        if(title!=null){
            FinalBitmap fb = FinalBitmap.create(this);
            fb.configLoadingImage(R.drawable.nanb);
            // The snapshot below is taken right after this call starts, so the icon shows whatever
            // the badge holds at that moment, such as the configured loading image.
            fb.display(titleView, title);
        }

        layout.setDrawingCacheEnabled(true);
        // EXACTLY specs force the layout to the canvas size, so the drawing cache is the same size
        // as bmp and is drawn at 0,0.
        layout.measure(MeasureSpec.makeMeasureSpec(canvas.getWidth(),
                MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(canvas.getHeight(),
                        MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout
                .getMeasuredHeight());
        Paint paint = new Paint();
        canvas.drawBitmap(layout.getDrawingCache(), 0, 0, paint);
        // Afterwards the badge view is given the finished bitmap; the bitmap returned to the
        // marker is unaffected.
        titleView.setImageBitmap(bmp);

        return   bmp;

    }

}
