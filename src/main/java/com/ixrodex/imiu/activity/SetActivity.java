/*
 * Builds the settings screen, where image pairs act as on/off switches for message sound,
 * vibration and a translation mode, and rows open feedback, help, logout and an app update check.
 * The update path runs from onClick through updateIndex, which asks the server for a version
 * number, to MyHandler, which shows a prompt and then calls downloadApk; the finished download
 * returns to MyHandler, which hands the file to replaceLaunchApk. The static context field,
 * mmhandler and httpUtils are set only by the update row click, and every later step of that path
 * reads them.
 */
package com.ixrodex.imiu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixrodex.imiu.adapter.CodeUtil;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.LoginActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.common.MySelf1Activity;
import com.ixrodex.imiu.utils.FileUtils;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.listener.OnLogoutSDKListener;
import com.yuntongxun.kitsdk.setting.ECPreferenceSettings;
import com.yuntongxun.kitsdk.setting.ECPreferences;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionRxRow;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionTxRow;
import com.yuntongxun.kitsdk.view.ECAlertDialog;
import com.yuntongxun.kitsdk.view.ECProgressDialog;

import java.io.File;
import java.io.InvalidClassException;
import java.util.Arrays;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity extends BaseActivity implements View.OnClickListener {

	LinearLayout ll_diagnose, l_banbengx, ll_black_list,my_ll_fankui;
	/**
	 * Reset to 0 each time the screen is created.
	 */
	public static int FINISH = 0;
	SharedPreferences.Editor editor;
	SharedPreferences mySharedPreferences;
	
	private UserInfo1 user1;
	
	private ECProgressDialog mPostingdialog;

	private Button btn_logout;
	private HttpUtils httpUtils;
	private MyHandler mmhandler;
	/**
	 * Set by downloadApk before the download starts; MyHandler later reads fullName to find the
	 * file to install.
	 */
	private String path = "";
	private String fileName = "IMIU.apk";
	private String fullName = "";
	private ProgressDialog mProgressBar;

	FinalHttp finalHttp;
	private String message;
	
	private ImageView iv_switch_open_speaker,iv_switch_close_speaker,iv_switch_open_fy,iv_switch_close_fy;
	private ImageView iv_switch_open_sound,iv_switch_close_sound;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shezhi);
		FINISH = 0;
		finalHttp = new FinalHttp();
		user1 = ShareDataLocal.getInstance(SetActivity.this).getUserInfo();
		btn_logout = (Button) this.findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);
		iv_switch_open_speaker = (ImageView) this.findViewById(R.id.iv_switch_open_speaker);
		iv_switch_open_speaker.setOnClickListener(this);
		iv_switch_close_speaker = (ImageView) this.findViewById(R.id.iv_switch_close_speaker);
		iv_switch_close_speaker.setOnClickListener(this);
		iv_switch_open_sound = (ImageView) this.findViewById(R.id.iv_switch_open_sound);
		iv_switch_open_sound.setOnClickListener(this);
		iv_switch_close_sound = (ImageView) this.findViewById(R.id.iv_switch_close_sound);
		iv_switch_close_sound.setOnClickListener(this);
		iv_switch_close_fy = (ImageView) this.findViewById(R.id.iv_switch_close_fy);
		iv_switch_close_fy.setOnClickListener(this);
		iv_switch_open_fy = (ImageView) this.findViewById(R.id.iv_switch_open_fy);
		iv_switch_open_fy.setOnClickListener(this);
		l_banbengx = (LinearLayout) findViewById(R.id.l_banbengx);
		l_banbengx.setOnClickListener(this);
		ll_black_list = (LinearLayout) this.findViewById(R.id.ll_black_list);
		ll_black_list.setOnClickListener(this);

		ll_diagnose = (LinearLayout) this.findViewById(R.id.ll_diagnose);
		ll_diagnose.setOnClickListener(this);
		my_ll_fankui=(LinearLayout) this.findViewById(R.id.my_ll_fankui);
		my_ll_fankui.setOnClickListener(this);
		// The translation switch starts from the static state in DescriptionRxRow, so it reflects
		// the last sss call anywhere in the process: 1 shows the open image and any other value
		// shows the closed image.
		if (DescriptionRxRow.state == 1) {
			iv_switch_open_fy.setVisibility(View.VISIBLE);
			iv_switch_close_fy.setVisibility(View.GONE);
		} else {
			iv_switch_open_fy.setVisibility(View.GONE);
			iv_switch_close_fy.setVisibility(View.VISIBLE);
		}

		mySharedPreferences = getSharedPreferences("test", Activity.MODE_PRIVATE);
		editor = mySharedPreferences.edit();
		// "1" means vibration was switched off and "2" means it was switched on; the empty default
		// or any other value leaves both images as the layout inflated them.
		String name = mySharedPreferences.getString("shake", "");
		if (name.equals("1")) {
			iv_switch_open_speaker.setVisibility(View.GONE);
			iv_switch_close_speaker.setVisibility(View.VISIBLE);
		} else if (name.equals("2")) {
			iv_switch_open_speaker.setVisibility(View.VISIBLE);
			iv_switch_close_speaker.setVisibility(View.GONE);
		}
	}

	/**
	 * Each switch is a pair of images, and a click hides the tapped image and shows its partner
	 * before saving the new setting.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_ll_fankui:
			Intent it = new Intent();
			it.setClass(SetActivity.this, FeedbackActivity.class);
			startActivity(it);
			break;
		case R.id.iv_switch_open_sound:
			iv_switch_open_sound.setVisibility(View.GONE);
			iv_switch_close_sound.setVisibility(View.VISIBLE);
			updateSound(false);
			break;
		case R.id.iv_switch_close_sound:
			iv_switch_open_sound.setVisibility(View.VISIBLE);
			iv_switch_close_sound.setVisibility(View.GONE);
			updateSound(true);
			break;
		// Vibration is saved twice: in the SDK preferences through updateVibration, and as the
		// "shake" string that onCreate reads back.
		case R.id.iv_switch_open_speaker:
			iv_switch_open_speaker.setVisibility(View.GONE);
			iv_switch_close_speaker.setVisibility(View.VISIBLE);
			updateVibration(false);
			editor.putString("shake", "1");
			editor.commit();
			break;
		case R.id.iv_switch_close_speaker:
			iv_switch_open_speaker.setVisibility(View.VISIBLE);
			iv_switch_close_speaker.setVisibility(View.GONE);
			updateVibration(true);
			editor.putString("shake", "2");
			editor.commit();
			break;
		// Opening the translation switch passes mode 2 with user_language to both row classes, and
		// closing it passes mode 1 with user_languagef.
		case R.id.iv_switch_open_fy:
			iv_switch_open_fy.setVisibility(View.GONE);
			iv_switch_close_fy.setVisibility(View.VISIBLE);
			DescriptionRxRow.sss(2,user1.user_language);
			DescriptionTxRow.sss(2,user1.user_language);
			break;
		case R.id.iv_switch_close_fy:
			iv_switch_open_fy.setVisibility(View.VISIBLE);
			iv_switch_close_fy.setVisibility(View.GONE);
			DescriptionRxRow.sss(1,user1.user_languagef);
			DescriptionTxRow.sss(1,user1.user_languagef);
			break;

		case R.id.ll_black_list:
			startActivity(new Intent(this, Help_Activity.class));
			break;
		case R.id.l_banbengx:
			// The static context is what showDialog and replaceLaunchApk use, so it has to be
			// assigned before the update check can show anything; the 3000 ms timeout applies to
			// the APK download.
			context = this;
			httpUtils = new HttpUtils();
			httpUtils.configTimeout(3000);
			updateIndex();
			// updateIndex's response and the finished download both post to this handler.
			mmhandler = new MyHandler();
			break;

		case R.id.btn_logout:
			logout();
			break;
		default:
			break;
		}

	}

	/**
	 * Nothing happens until the user confirms in the alert.
	 */
	void logout() {
		ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this,
				R.string.settings_logout_warning_tip, null,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mPostingdialog = new ECProgressDialog(
								SetActivity.this, R.string.posting_logout);
						mPostingdialog.show();
						// The steps after this call run as soon as it returns, not inside the
						// listener: they clear the saved "name" login flag, close the progress
						// dialog, open the login screen and finish both MySelf1Activity.activity
						// and this screen.
						ECDeviceKit.logout(new OnLogoutSDKListener() {
							@Override
							public void onLogout() {
								ECDeviceKit.unInitial();
								Toast.makeText(SetActivity.this, "退出失败", Toast.LENGTH_LONG).show();
							}
						});
						SharedPreferences mySharedPreferences = getSharedPreferences("State", Activity.MODE_PRIVATE);
						SharedPreferences.Editor editor = mySharedPreferences.edit();
						editor.putString("name", "no");
						editor.commit();
						Intent outIntent = new Intent(SetActivity.this,LoginActivity.class);
						dismissPostingDialog();
						startActivity(outIntent);
						MySelf1Activity.activity.finish();
						SetActivity.this.finish();
						
				}
			});
		buildAlert.setTitle(R.string.settings_logout);
		buildAlert.show();
	}

	/**
	 * Responds only to the SDK logout broadcast: it clears the activity stack above the login
	 * screen, uninitializes the device SDK and saves SETTINGS_REGIST_AUTO as an empty string; if
	 * saving that preference throws, the exception is printed and the screen stays open.
	 */
	@Override
	protected void handleReceiver(Context context, Intent intent) {
		super.handleReceiver(context, intent);
		if ("com.yuntongxun.ECDemo_logout".equals(intent.getAction())) {
			try {
				Intent outIntent = new Intent(this, LoginActivity.class);
				outIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				dismissPostingDialog();
				ECDevice.unInitial();
				ECPreferences.savePreference(
						ECPreferenceSettings.SETTINGS_REGIST_AUTO, "", true);
				startActivity(outIntent);
				SetActivity.this.finish();
				Toast.makeText(SetActivity.this, "handlerceiver退出成功", Toast.LENGTH_LONG).show();
			} catch (InvalidClassException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Setting the field to null makes a second call return early instead of dismissing the same
	 * dialog again.
	 */
	private void dismissPostingDialog() {
		if (mPostingdialog == null || !mPostingdialog.isShowing()) {
			return;
		}
		mPostingdialog.dismiss();
		mPostingdialog = null;
	}

	public void back(View view) {
		finish();
	}

	/**
	 * Static, so showDialog, a static method, can build AlertDialogs; it is assigned only in the
	 * update row branch of onClick.
	 */
	private static Activity context;

	private interface DialogHandler {
		void click();
	}

	/**
	 * With rightBtn null, a single button carrying leftBtn's text runs lHandler; with both texts
	 * present, two buttons run lHandler and rHandler; with leftBtn null and rightBtn present, no
	 * dialog is shown. Neither dialog can be cancelled with the back key.
	 */
	private static void showDialog(String title, String message,
			String leftBtn, String rightBtn, final DialogHandler lHandler,
			final DialogHandler rHandler) {
		if (rightBtn == null) {
			new AlertDialog.Builder(context).setTitle(title)
					.setMessage(message).setCancelable(false)
					.setPositiveButton(leftBtn, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (lHandler != null)
								lHandler.click();
						}
					}).create().show();
		} else if (leftBtn != null && rightBtn != null) {
			new AlertDialog.Builder(context).setTitle(title)
					.setMessage(message).setCancelable(false)
					.setPositiveButton(leftBtn, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (lHandler != null)
								lHandler.click();
						}
					}).setNegativeButton(rightBtn, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (rHandler != null)
								rHandler.click();
						}
					}).create().show();
		}
	}

	/**
	 * Returns true only when the archive can be parsed, carries at least one signature, has the
	 * same package name as this app, and has signatures equal to those of the installed copy.
	 */
	private boolean matchesInstalledPackage(String apkpath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkpath, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares element by element, so the two signature sets must match in
			// both count and order.
			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A missing file does nothing; a file that fails the signature check is deleted and a toast is
	 * shown before any installer opens.
	 */
	private void replaceLaunchApk(String apkpath) {
		File file = new File(apkpath);
		if (file.exists()) {
			if (!matchesInstalledPackage(apkpath)) {
				file.delete();
				Toast.makeText(getApplicationContext(), "安装包校验失败", Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = new Intent();
			// 执行动作
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// 执行的数据类型
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			startActivity(intent);
			// Finishes the activity stored in the static context, which is this screen when the
			// update row started the flow.
			SetActivity.context.finish();
		}
	}

	/**
	 * The loop draws numbers until one lies in 10000..99999 and handle accepts it, so the folder
	 * name always has five digits with none repeated, for example 10000 is rejected and 13579 is
	 * kept.
	 */
	private void downloadApk(String apkUrl) {
		// 生成一个五位数字各不相同的随机目录号
		int dirNum = 0;
		while (true) {
			dirNum = (int) (Math.random() * 100000);
			if (dirNum < 10000)
				continue;
			if (handle(dirNum))
				break;
		}
		// 创建下载路径
		this.path = Environment.getExternalStorageDirectory().getPath()
				+ "/Download/" + dirNum + "/";
		// 创建随机目录
		FileUtils.createDirFile(path);
		// 创建安装包文件
		this.fullName = path + "/" + fileName;
		FileUtils.createNewFile(fullName);

		mProgressBar = new ProgressDialog(this);
		mProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressBar.setTitle("版本更新");
		mProgressBar.setIcon(R.drawable.tubiao);
		mProgressBar.setMessage("正在下载，请稍候...");
		mProgressBar.setCancelable(false);
		mProgressBar.setMax(100);
		mProgressBar.setProgress(0);
		mProgressBar.show();

		// Writes into fullName with resume enabled and renaming disabled, so the callback file is
		// the one MyHandler later installs.
		httpUtils.download(apkUrl, this.fullName, true, false,
				new RequestCallBack<File>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
						// Converts bytes into percent for the dialog, whose max is 100: with
						// current 512 of total 2048, the bar shows 25.
						mProgressBar.setProgress((int) ((current * 100) / total));
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						if (mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
						// 执行安装
						System.out.println("success");
						// The install step is passed to mmhandler as APK_DOWNLOAD_SUCCEED. It then reads
						// fullName, which was set before the download started.
						Message msg = mmhandler.obtainMessage();
						msg.what = CodeUtil.APK_DOWNLOAD_SUCCEED;
						msg.sendToTarget();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
						System.out.println("err->" + msg);
					}
				});
	}

	/**
	 * Returns true only when a storage card is present and at least 20 MB is free, showing a toast
	 * for whichever check fails.
	 */
	private boolean checkEnvironment() {
		boolean state = false;
		if (!FileUtils.isSdcardExist()) {
			Toast.makeText(getApplicationContext(), "未检测到存储卡存在！",
					Toast.LENGTH_LONG).show();
			;
		} else if (getUsableStorage() < 20) {
			Toast.makeText(getApplicationContext(),
					"存储卡剩余的空间不足，请删掉部分文件保证有可用的安装空间!", Toast.LENGTH_LONG)
					.show();
		} else {
			state = true;
		}
		return state;
	}

	/**
	 * 获得sd卡剩余容量，即可用大小（MB），未挂载时返回-1
	 */
	@SuppressWarnings("deprecation")
	private static long getUsableStorage() {
		// The result stays at -1 when external storage is not mounted; otherwise available blocks
		// times block size is divided down to whole MB, so 5000 blocks of 4096 bytes give 20480000
		// bytes, which is 19 MB and fails the 20 MB check.
		long mSize = -1;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			File pathFile = android.os.Environment
					.getExternalStorageDirectory();

			android.os.StatFs statfs = new android.os.StatFs(pathFile.getPath());

			// 获取SDCard上可用的BLOCK数
			long nTotalBlocks = statfs.getAvailableBlocks();

			// 获取SDCard上每个block的SIZE
			long nBlocSize = statfs.getBlockSize();

			// 计算SDCard 可用容量大小 MB

			mSize = nTotalBlocks * nBlocSize / 1024 / 1024;
		}
		return mSize;
	}

	/**
	 * Rand Five, No Repeat
	 */
	public static boolean handle(int n) {
		// Takes the five lowest decimal digits from last to first, then compares every pair: 12345
		// gives 5,4,3,2,1 and returns true, while 10010 returns false because 0 repeats.
		int[] list = new int[5];
		for (int i = 0; i < 5; i++) {
			list[i] = n % 10;
			n = n / 10;
		}
		for (int i = 0; i < 5; i++)
			for (int j = i + 1; j < 5; j++) {
				if (list[i] == list[j]) {
					return false;
				}
			}
		return true;
	}

	/**
	 * Holds the last STATUS parsed by MyHandler.
	 */
	public static int type;

	/**
	 * Runs on the thread that created it, which is the main thread when the update row click
	 * creates it, so dialogs and installs can start from here.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CodeUtil.MSG_UPDATE_INFO_SUCCEED:// 版本更新
				Bundle b = msg.getData();
				String t = b.getString("STATUS");
				final String apkurl = b.getString("APK");
				// STATUS 1 gives a two-button prompt whose second button only closes the dialog;
				// STATUS 2 gives a single-button prompt; 0 and any other value show nothing.
				// Either accepted prompt downloads only after checkEnvironment passes.
				type = Integer.parseInt(t);
				if (type != 0) {
					if (type == 1) {
						showDialog("版本更新", "检测到新的版本，是否现在更新？", "立即更新",
								"以后再说", new DialogHandler() {

									@Override
									public void click() {
										if (checkEnvironment())
											downloadApk(apkurl);
									}
								}, null);

					} else if (type == 2) {

						showDialog("版本更新", "检测到新的版本，点击确定更新到最新版本", "确定",
								null, new DialogHandler() {

									@Override
									public void click() {
										if (checkEnvironment())
											downloadApk(apkurl);
									}
								}, null);
					}
				}
				break;
			// fullName was set by downloadApk before the transfer, so it names the file that was
			// just written.
			case CodeUtil.APK_DOWNLOAD_SUCCEED:
				SetActivity.this.replaceLaunchApk(fullName);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * The progress dialog stays open until the server reply is handled; a "message" of "no" only
	 * closes it, and a value that is neither "no" nor "yes" leaves it showing.
	 */
	public void updateIndex() {
		String progressMessage = "正在检测...";
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(progressMessage);
		pd.show();
		String str_http = getResources().getString(R.string.url)
				+ "User_Editionandroid_Servlet";
		finalHttp.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						pd.dismiss();
					} else if (message.equals("yes")) {
						String f = obj.getString("test");
						// "test" holds the server's version code, and a non-numeric value throws
						// NumberFormatException, which the JSONException handler below does not
						// catch.
						int i = Integer.parseInt(f);
						try {
							// 获取packagemanager的实例
							PackageManager pm = getPackageManager();
							// getPackageName()是你当前类的包名
							PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
							int currCode = pi.versionCode;
							// Only a strictly higher server code starts an update; for example, a
							// server value of 12 against an installed versionCode of 11 posts
							// STATUS "2", while 11 against 11 shows the up-to-date toast.
							if (i > currCode) {
								String status = "2";
								String apk = "http://update.example:8080/APP/IU.apk";
								Message msg = mmhandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("STATUS", status);
								b.putString("APK", apk);
								msg.setData(b);
								msg.what = CodeUtil.MSG_UPDATE_INFO_SUCCEED;
								msg.sendToTarget();
							} else {
								Toast.makeText(getApplicationContext(), "当前已是最新版本", Toast.LENGTH_LONG).show();
							}
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
					Toast.makeText(getApplicationContext(), "检测失败", Toast.LENGTH_LONG).show();
				}
			};
		});
	}
	/**
	 * Stores the new-message sound switch in the SDK preferences; true means sound on, and a
	 * failed save is only printed.
	 */
	public void updateSound(boolean ss){
		try {
			ECPreferences
					.savePreference(
							ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND,ss, true);
		} catch (InvalidClassException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as updateSound, but for the new-message vibration setting that the speaker images
	 * control.
	 */
	public void updateVibration(boolean ss){
		try {
			ECPreferences
					.savePreference(
							ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE,ss, true);
		} catch (InvalidClassException e) {
			e.printStackTrace();
		}
	}

}
