/*
 * Shows a list of user entries fetched page by page from a server, keeps it scrolling on its own,
 * and checks for a newer app build at start. onCreate loads the first page, either from the cached
 * HOME_JSON string when Tools.isWifi returns 0 or from the server at offset 0. Both initData
 * overloads parse a "jieri" flag and a "list" array into User items appended to mData, which
 * AirBallonAdapter renders. Reaching the last row calls loadData for the next 20-item offset, with
 * isLoading and pageNumber shared between onScroll and the request callbacks. The update path runs
 * from updateV through MyHandler, a dialog, checkEnvironment and downloadApk to replaceLaunchApk,
 * which opens the installer only for an archive signed like the installed package.
 */
package com.ixrodex.imiu.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.support.v4.widget.ListViewAutoScrollHelper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixrodex.imiu.adapter.CodeUtil;
import com.ixrodex.imiu.ACache;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.Nearby_GaoDeActivity;
import com.ixrodex.imiu.adapter.AirBallonAdapter;
import com.ixrodex.imiu.bean.BaseItem;
import com.ixrodex.imiu.bean.User;
import com.ixrodex.imiu.entertainment.Entertainment_Activity;
import com.ixrodex.imiu.utils.FileUtils;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tools.Tools;

public class HomeActivity extends ListActivity implements View.OnTouchListener, AbsListView.OnScrollListener {

	public static final String NAME = "666";
	
	private Button button;
	private ListView listView = null;
	private AirBallonAdapter myAdapter = null;
	private List<BaseItem> mData = null;
	private UserInfo1 user1;
	
	// 加载数据条数.....
	private int TOTAL_ITEMS = 2000;

	private Handler handler = null;
	
	//增加滚动控制
	private ListViewAutoScrollHelper mScrollHelper; 
	/**
	 * True from a finger's ACTION_DOWN until ACTION_UP; onScrollStateChanged resumes auto-scroll
	 * only while this is false.
	 */
	private boolean mActionDown; 
	private Button loadMore;
	Context appContext;
	EditText et_search;
	
	 //判断是否到底部 
	 boolean isLastRow = false;
	 
	 int pageNumber = 0;//加载第几页， 初始为0 每下拉一次加载数据一次。
	 
	 // 是否正在加载下一页
	 boolean isLoading = false;
	 
	 int aa = 1;
	 
	 //1 为节日背景，0 为默认。
	 String bgTag = "0";
	 
	 //记录本地版本号
	int localVersionCode;

	String pendingText;
	private String message;
	
	ImageView imageView ;
	ImageView imageView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_home);
		imageView = (ImageView) findViewById(R.id.imageView);
		Main.allTab.put("HomeActivity", HomeActivity.this);
		// The static context must be set before updateV, because the version callback can reach
		// showDialog, which builds dialogs on it.
		context=this;
		httpClient = new HttpUtils();
		// A 3-second timeout; this client is used only for the APK download, while page requests
		// build their own HttpUtils.
		httpClient.configTimeout(3*1000);
		// Created before updateV so the version callback always has a handler to post to; being
		// built on the main thread, its messages run there, where dialogs can be shown.
		mmhandler = new MyHandler();
		updateV();
		
		user1 = ShareDataLocal.getInstance(HomeActivity.this).getUserInfo();
		
		mCache = ACache.get(this);
		appContext = this.getApplicationContext();
		// 初始化控件
		findViewsById();
		
		
		// 获取数据加在控件
		 String cacheStr = mCache.getAsString("HOME_JSON");
		 // With status 0 only the cached first page is shown, and nothing if the cache is empty or
		 // expired. Either way mData already exists from findViewsById and is filled before init()
		 // wraps it in the adapter.
		 int  dataStatus = Tools.isWifi(this);
		 if(dataStatus == 0) {
			 if(cacheStr != null) {
				 initData(cacheStr);
			 }
		 }else {
			 initData(0);
		 }
		
		 // 初始化适配器
		 init();
		
		// Must follow findViewsById because the helper wraps listView. startAutoScroll, called
		// from initData(String) above, posts its work, so forceScroll still runs after this helper
		// exists.
		initScrollHelper();
		// Messages with what == 1 load the next page; returning false lets Handler's own
		// handleMessage run afterwards as well.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				switch (msg.what) {
				
				case 1:
					// 更新数据.
					loadData();
					break;

				}
				return false;
			}
		});
	}
	
	public void jietouClick(View v) {
		Intent it = new Intent();
		it.setClass(HomeActivity.this, Entertainment_Activity.class);
		startActivity(it);
	}
	
	public void fujinClick(View v) {
		Intent it2 = new Intent();
		it2.setClass(HomeActivity.this, Nearby_GaoDeActivity.class);
		startActivity(it2);
	}

	/**
	 * 从服务器加载数据，count 为起始条数
	 * @param count
	 */
	private void initData(final int count) {
		
		HttpUtils utils = new HttpUtils();
		
		// count is the starting offset, so user1 must already hold the saved user; the first page
		// uses 0 and later pages use pageNumber*20.
		String path = "http://app.example:8080/User_Sign_Servlet?username="+user1.username+"&count="+count;
		 utils.send(HttpRequest.HttpMethod.GET, path, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Clearing isLoading lets onScroll retry. For later pages pageNumber is stepped
				// back to undo loadData's increment, so a retry asks for the same offset; the
				// first load (count 0) never incremented it.
				isLoading = false;
				if(count > 0) {
					pageNumber--;
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> result) {
				isLoading = false;
				
				String str = result.result;
				
				Log.i("TEST", "服务端返回结果result---"+str);
				
				// Only the first page is cached, under HOME_JSON with a lifetime argument of 60,
				// which is what onCreate reads when offline.
				if(count == 0) {
					 
					mCache.put("HOME_JSON", str, 60);
				}
				
				 // On a parse error a toast is shown and jsonObject stays null, so no rows are
				 // added, but the adapter refresh and auto-scroll below still run.
				 JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(str);
				} catch (JSONException e) {
					show("数据解析异常");
					e.printStackTrace();
				}
				
				if(jsonObject !=null) {
				String tag =  jsonObject.optString("jieri");
				
				// "yes" switches to the festival background: bgTag becomes "1" and the bundled
				// home.png is loaded into imageView; bgTag is then copied into every User built
				// from this response.
				if(tag.equals("yes")) {
					bgTag = "1";
					Glide.with(getApplicationContext())
					.load("file:///android_asset/home.png")
					.centerCrop()
					.placeholder(R.drawable.default_women_headimage)
					.crossFade()
					.into(imageView);
				}else {
					bgTag = "0";
				}
				 JSONArray jsonArray = jsonObject.optJSONArray("list");
				 
				   for(int i = 0 ;i<jsonArray.length();i++) {
					   // The constructor argument cycles 0 to 4 by position in this response:
					   // items 0, 5 and 10 get 0, item 7 gets 2, and numbering restarts for each
					   // page.
					   User user = new User(i%5);
					   JSONObject object = jsonArray.optJSONObject(i);
					  user.setUser_name(object.optString("user_name"));
					  user.setUser_sign(object.optString("user_sign"));
					  user.setUser_sex(object.optString("user_sex"));
					  user.setImagePath(object.optString("user_image"));
					  user.setEnsign(object.optString("user_country"));
					  user.setUser_username(object.optString("user_username"));
					  user.setBgTag(bgTag);
						
						// Rows are only appended, never replaced, and mData is the same list the
						// adapter holds, so the notify below makes them visible.
						mData.add(user);
				   }
				}
				myAdapter.notifyDataSetChanged();
				// Adding rows stops nothing, but auto-scroll is restarted and the list nudged by 2
				// pixels so scrolling continues into the new rows.
				startAutoScroll();
				listView.smoothScrollBy(2, 0);
			}
		});
	
	}
	
	/**
	 * 将缓存的结果转换成Json
	 * 再将json数据加装到自己的bean中
	 * 添加到List集合中
	 * @param str
	 */
	private void initData(String str) {
		
		 JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(str);
			} catch (JSONException e) {
				show("数据解析异常");
				e.printStackTrace();
			}
			
			if(jsonObject != null) {
			String tag =  jsonObject.optString("jieri");
			
			if(tag.equals("yes")) {
				bgTag = "1";
				Glide.with(getApplicationContext())
				.load("file:///android_asset/home.png")
				.centerCrop()
				.placeholder(R.drawable.default_women_headimage)
				.crossFade()
				.into(imageView);
			}else {
				bgTag = "0";
			}
			 JSONArray jsonArray = jsonObject.optJSONArray("list");
			 
			   for(int i = 0 ;i<jsonArray.length();i++) {
				   User user = new User(i%5);
				   JSONObject object = jsonArray.optJSONObject(i);
				  user.setUser_name(object.optString("user_name"));
				  user.setUser_sign(object.optString("user_sign"));
				  user.setUser_sex(object.optString("user_sex"));
				  user.setImagePath(object.optString("user_image"));
				  user.setEnsign(object.optString("user_country"));
				  user.setUser_username(object.optString("user_username"));
				  user.setBgTag(bgTag);
					
					mData.add(user);
			   }
			}
			// No adapter notify here: onCreate calls this before init() creates the adapter over
			// the already filled mData.
			startAutoScroll();
			listView.smoothScrollBy(2, 0);
	}

	private void show(String string) {
		// The toast uses the embedding parent activity as its context, not this activity.
		Toast.makeText(getParent(), string, Toast.LENGTH_SHORT).show();
	}

	private void findViewsById() {
		
		// mData is created here, so this must run before either initData overload and before
		// init().
		mData = new ArrayList<BaseItem>();
		listView = getListView();
		listView.setOnScrollListener(HomeActivity.this);
		// Touches go to onTouch, which tracks the finger and feeds the auto-scroll helper.
		listView.setOnTouchListener(this);
	}

	private void init() {
		
		myAdapter = new AirBallonAdapter(appContext, mData);
		listView.setAdapter(myAdapter);
	}

	/**
	 * Without a network only a toast is shown and pageNumber is unchanged. Otherwise the page
	 * advances before the request: after the first load at offset 0, the first call asks for
	 * offset 20 and the next for 40.
	 */
	public void loadData() {
		int  dataStatus = Tools.isWifi(this);
		 if(dataStatus == 0) {
			 showTextToast("请检查您的网络状态..");
		 }else {
			 
			 pageNumber++;
			 isLoading = true;
			 int cou = pageNumber*20;
			 initData(cou);
			 
		 }
		   
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
			
			Log.i("TEST", "firstVisibleItem---"+firstVisibleItem);
			Log.i("TEST", "visibleItemCount---"+visibleItemCount);
			Log.i("TEST", "totalItemCount---"+totalItemCount);
		    //判断是否滚动到底部 
		    if(firstVisibleItem + visibleItemCount == totalItemCount){
		            if(totalItemCount > 0 && !isLoading) {
		            	Log.i("TEST", "已经到最后一行了");
		            	isLastRow = true;
		            	loadData();
		            }
		            
		            
		    }
	}

	private void initScrollHelper() {
		// The requested deltas are ignored, so every helper step scrolls exactly 2 pixels, giving
		// a constant speed.
		mScrollHelper = new ListViewAutoScrollHelper(listView) {
			@Override
			public void scrollTargetBy(int deltaX, int deltaY) {
				listView.smoothScrollBy(2, 0);
			}
		};
		mScrollHelper.setEnabled(true);
		// The activation zone extends outward from the view bounds, which is where forceScroll's
		// point at y = -1 falls.
		mScrollHelper.setEdgeType(ListViewAutoScrollHelper.EDGE_TYPE_OUTSIDE);
	}

	private void startAutoScroll() {
		// Posting defers forceScroll until the list's queued work runs, which also puts it after
		// the rest of onCreate.
		getListView().post(new Runnable() {
			@Override
			public void run() {
				forceScroll();
			}
		});
	}

	@SuppressLint({ "Recycle", "NewApi" })
	private void forceScroll() {
		// A synthetic move event at the list's x and just above its top is handed straight to the
		// helper, not dispatched to the view, to trigger auto-scroll without a real touch.
		MotionEvent event = MotionEvent.obtain(System.currentTimeMillis(),
				System.currentTimeMillis(), MotionEvent.ACTION_MOVE,
				listView.getX(), -1, 0);
		mScrollHelper.onTouch(getListView(), event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mActionDown = true;
			break;
		case MotionEvent.ACTION_UP:
			mActionDown = false;
			break;
		}
		// The helper's return value decides whether the event is consumed.
		return mScrollHelper.onTouch(v, event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// When a scroll settles with no finger down, auto-scroll is triggered again, so it
			// resumes after a fling or after a user's drag ends.
			if (!mActionDown) {
				// Finger is up
				forceScroll();
			}
			listView.getFirstVisiblePosition(); 
			break;
		}

	}
	
	
	private Toast toast = null;
	
	/**
	 * A single Toast is reused: repeated calls replace its text and show it again.
	 */
	private void showTextToast(String msg) {
		if (toast == null) {
			
			toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
	
	
	
	
	private MyHandler mmhandler;
    private class MyHandler  extends Handler
    {
     @Override
     public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what)
      {
      case CodeUtil.MSG_UPDATE_INFO_SUCCEED:
       {
        // 获取更新状态和下载地址
        Bundle b = msg.getData();
        // STATUS becomes the static type: 0 does nothing, 1 offers a "later" button, and 2 shows
        // one button on a dialog that cannot be cancelled. updateV only ever sends "1".
        String t = b.getString("STATUS");
        String apkurl = b.getString("APK");
        type = Integer.parseInt(t);

        if (type == 0)
        {

        }
        else if (type == 1)
        {
         showDialog("版本更新", "检测到新的版本，是否现在更新？", "立即更新", "以后再说", new DialogHandler()
         {
          @Override
          public void click()
          {
           // The download starts only when storage checks pass; otherwise checkEnvironment has
           // already shown its own toast.
           if (checkEnvironment())
            downloadApk(apkurl);
          }
         }, null);
        }
        else if (type == 2)
        {
         showDialog("版本更新", "检测到新的版本，点击确定更新到最新版本", "确定", null, new DialogHandler()
         {
          @Override
          public void click()
          {
           if (checkEnvironment())
            downloadApk(apkurl);
          }
         }, null);

        }

       }
       break;
      case CodeUtil.APK_DOWNLOAD_SUCCEED:
       replaceLaunchApk(fullName);

       break;
      }
     }

    }

    
    
    private static Activity context;

    private interface DialogHandler
    {
     void click();
    }

    /**
     * A null rightBtn gives a single positive button; two non-null labels give positive and
     * negative buttons; a null leftBtn with a non-null rightBtn shows nothing. Each button
     * dismisses the dialog before running its handler, and a null handler just dismisses.
     */
    private static void showDialog(String title, String message, String leftBtn, String rightBtn, final DialogHandler lHandler,
      final DialogHandler rHandler)
    {

     if (rightBtn == null)
     {
      new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
        .setPositiveButton(leftBtn, new DialogInterface.OnClickListener() {

         @Override
         public void onClick(DialogInterface dialog, int which)
         {
          dialog.dismiss();
          if (lHandler != null)
          {
           lHandler.click();
          }
         }
        }).create().show();
     }
     else if (leftBtn != null && rightBtn != null)
     {
      new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
        .setPositiveButton(leftBtn, new DialogInterface.OnClickListener() {

         @Override
         public void onClick(DialogInterface dialog, int which)
         {
          dialog.dismiss();
          if (lHandler != null)
          {
           lHandler.click();
          }
         }
        }).setNegativeButton(rightBtn, new DialogInterface.OnClickListener() {

         @Override
         public void onClick(DialogInterface dialog, int which)
         {
          dialog.dismiss();
          if (rHandler != null)
          {
           rHandler.click();
          }
         }
        }).create().show();
     }
    }
    
    
    /**
     * Server base URL comes from the url string resource. A failed request (non-null e) is
     * ignored.
     */
    private void updateV()
    {
     // GET
     String str = getResources().getString(R.string.url) + "User_Editionandroid_Servlet";

   
     Builders.Any.B builderr = Ion.with(this).load(str);

     builderr.asString().setCallback(new FutureCallback<String>()
     {
      @Override
      public void onCompleted(Exception e, String result)
      {

       if (e == null) // 获取成功.
       {
        JSONObject obj;
        try
        {
         obj = new JSONObject(result);

         // "no" means nothing to do; "yes" means "test" holds the server's version number, which
         // must parse as an integer.
         message = obj.getString("message");
         if (message.equals("no"))
         {

        	
         }
         else if (message.equals("yes"))
         {
          String testValue = obj.getString("test");

          int result1 = Integer.parseInt(testValue);
          // 获取本地软件的版本号；

          PackageManager manager = getPackageManager();

          try
          {
           PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
           // If the lookup fails, localVersionCode keeps its earlier value, 0 at first, so any
           // positive server version triggers the offer.
           localVersionCode = info.versionCode;

          }
          catch (PackageManager.NameNotFoundException e1)
          {
           e1.printStackTrace();
          }
         
          // For example, "test" 12 against installed versionCode 10 offers an update; 10 or lower
          // does nothing.
          if (result1 > localVersionCode)
          {
           // 需要更新
          
           String status = "1";
           String apk = "http://app.example:8080/APP/IU.apk";
           Message msg = mmhandler.obtainMessage();
           Bundle b = new Bundle();
           b.putString("STATUS", status);
           b.putString("APK", apk);
           msg.setData(b);
           msg.what = CodeUtil.MSG_UPDATE_INFO_SUCCEED;
           msg.sendToTarget();

          }

         }

        }
        catch (JSONException e1)
        {
         e1.printStackTrace();
        }

       }
      }

     });

    }
    
    
 private HttpUtils httpClient;
 
 private ProgressDialog mProgressBar;
 
    private String fullName = "";
    private String path = "";
    private String fileName = "IMIU.apk";
    /**
     * 检查SD卡是否存在和sd卡剩余空间
     */
    private boolean checkEnvironment()
    {
        boolean flag = false;

        if (!FileUtils.isSdcardExist())
        {
            Toast.makeText(getApplicationContext(), "未检测到存储卡存在！", Toast.LENGTH_LONG).show();
        }
        else if (getUsableStorage() < 20)
        {
            Toast.makeText(getApplicationContext(), "存储卡剩余的空间不足，请删掉部分文件保证有可用的安装空间!", Toast.LENGTH_LONG).show();
        }
        else
        {
            flag = true;
        }
        return flag;
    }
    
    private static long getUsableStorage()
    {

        long size = -1;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File pathFile = Environment.getExternalStorageDirectory();
            StatFs statfs = new StatFs(pathFile.getPath());

            long nAvailaBlock = statfs.getAvailableBlocks();

            long nBlocSize = statfs.getBlockSize();

            // Free bytes converted to whole megabytes, computed in long so it cannot overflow;
            // e.g. 10,000 blocks of 4,096 bytes is 40,960,000 bytes, or 39 MB.
            size = nAvailaBlock * nBlocSize / 1024 / 1024;
        }

        return size;

    }
    
    /**
     * Checks that the lowest five decimal digits are pairwise different, with bit[0] the units
     * digit. It stops at the first repeat: 12345 passes, 12342 fails. Smaller numbers count
     * leading zeros as digits, e.g. 1234 is checked as 0,1,2,3,4.
     */
    public static boolean handle(int number) {  
        boolean result = true;  
        int bit[] = new int[5];  
        for (int i = 0; i < bit.length; i++) {  
            bit[i] = number % 10;  
            number = number / 10;  
        }  
  
        for (int i = 0; i < bit.length; i++) {  
            for (int j = i + 1; j < bit.length; j++) {  
                if (bit[i] == bit[j]) {  
                    result = false;  
                    break;  
                }  
            }  
            if (result == false) {  
                break;  
            }  
        }  
        return result;  
    }

    public static int type;
    
    private void downloadApk(String apkUrl)
    {
     // 随机生成一个各位数字互不相同的五位数作为下载目录
     int dirNumber = (int) (Math.random()*100000);
	  // Retries until the number is between 10000 and 99999 with no repeated digit, giving a fresh
	  // five-digit folder name.
	  while( dirNumber < 10000 || !handle(dirNumber)){
		  dirNumber = (int) (Math.random()*100000);
	  }
     
     path = Environment.getExternalStorageDirectory().getPath() + "/Download/"+dirNumber+"/";
     FileUtils.createDirFile(path);

     // fullName is kept in a field because APK_DOWNLOAD_SUCCEED carries no data and installs from
     // it.
     fullName = path + "/" + fileName;
     FileUtils.createNewFile(fullName);
    
     mProgressBar = new ProgressDialog(this);
     mProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
     mProgressBar.setTitle("版本更新");
     mProgressBar.setMessage("正在下载，请稍候...");
     mProgressBar.setCancelable(false);

     mProgressBar.setMax(100);
     mProgressBar.setProgress(0);
     mProgressBar.show();
     
    
     httpClient.download(apkUrl, fullName, true, false, new RequestCallBack<File>()
     {
      @Override
      public void onStart()
      {
       super.onStart();
      }

      @Override
      public void onLoading(long total, long current, boolean isUploading)
      {
       super.onLoading(total, current, isUploading);

       // Multiplies before dividing so small fractions are not lost: 2,500,000 of 10,000,000 bytes
       // gives 25.
       int percent = (int) (100 * current / total);
       mProgressBar.setProgress(percent);

      }

      @Override
      public void onSuccess(ResponseInfo<File> t)
      {

       if (mProgressBar.isShowing())
       {
        mProgressBar.dismiss();
       }

       System.out.println("success");
       // APK_DOWNLOAD_SUCCEED installs from fullName, the field set above.
       Message msg = mmhandler.obtainMessage();
       msg.what = CodeUtil.APK_DOWNLOAD_SUCCEED;
       msg.sendToTarget();
      }

      @Override
      public void onFailure(HttpException error, String msg)
      {

       // On failure the dialog is closed and the error printed; no install is attempted and
       // nothing is retried.
       if (mProgressBar.isShowing())
       {
        mProgressBar.dismiss();
       }
       System.out.println("err->" + msg);

      }
     });

    }
    
    
/**
 * False if the archive cannot be read, carries no signatures, or names a different package.
 * Otherwise the archive's signatures and the installed package's signatures are compared as sets,
 * so order and duplicates do not matter; a missing installed package also gives false.
 */
private boolean matchesInstalledSignature(File file)
{
 PackageManager pm = getPackageManager();
 PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
 if (archive == null || archive.signatures == null || archive.signatures.length == 0
   || !getPackageName().equals(archive.packageName))
 {
  return false;
 }
 try
 {
  Signature[] installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
  return installed != null && installed.length > 0
    && new HashSet<Signature>(Arrays.asList(installed)).equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
 }
 catch (PackageManager.NameNotFoundException e)
 {
  return false;
 }
}

/**
 * Opens the system package installer on the file, in a new task, then finishes the static context
 * activity. A missing file or signature mismatch ends silently with no install.
 */
private void replaceLaunchApk(String apkpath)
{
 File file = new File(apkpath);
 if (file.exists() && matchesInstalledSignature(file))
 {
  Intent intent = new Intent();
  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  intent.setAction(Intent.ACTION_VIEW);
  intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

  
  startActivity(intent);
  context.finish();
 }
}
   
/**
 * Cache created in onCreate; it holds the first page's JSON under HOME_JSON.
 */
ACache mCache;
 
}
