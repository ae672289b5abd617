/*
 * Hosts the app's five-tab main screen and its app-wide hooks. onCreate reads the stored user and
 * applies that user's language. It then builds the layout and animated center button in init(),
 * starts JPush with the username as alias, registers the broadcast receivers, adds the tabs and
 * opens the contacts database. init() runs before setTab() so that the tabs go into the TabHost of
 * R.layout.imiu_main. The public static tabHost, db, allTab and isForeground are state this class
 * shares with other classes. A kick-off broadcast shows a blocking dialog whose button opens
 * LoginActivity and kills the process.
 */
package com.ixrodex.imiu;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixrodex.imiu.common.Contacts11Activity;
import com.ixrodex.imiu.common.History1Activity;
import com.ixrodex.imiu.common.HomeActivity;
import com.ixrodex.imiu.common.MySelf1Activity;
import com.ixrodex.imiu.common.MySelfActivity;
import com.ixrodex.imiu.common.WorldActivity;
import com.ixrodex.imiu.db.ContactsDBOpenHelper;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.utils.StringUtils;
import tools.Tools;
import com.ixrodex.imiu.vo.UserInfo1;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionRxRow;
import com.yuntongxun.kitsdk.ui.chatting.model.DescriptionTxRow;
import com.yuntongxun.kitsdk.utils.ECNotificationManager;
import com.yuntongxun.kitsdk.view.ECAlertDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Main extends TabActivity implements View.OnClickListener,TagAliasCallback {
	private ImageView btn_changeSend;
	/**
	 * Static, set in setTab(), so it refers to the TabHost of the most recently created Main.
	 */
	public static TabHost tabHost;
	private Class<?>[] classes;
	/**
	 * Indicator views in tab order, index 0 to 4; onClick maps a clicked view back to its tab
	 * index through this array.
	 */
	private static View[] tabViews;

	/**
	 * Assigned only as the last step of onCreate, after the tabs are added, and stays null until
	 * then.
	 */
	public static SQLiteDatabase db;

	/**
	 * True only between onResume and onPause of this activity.
	 */
	public static boolean isForeground = false;
	/**
	 * The only action MessageReceiver reacts to; KEY_MESSAGE and KEY_EXTRAS name the string extras
	 * it reads from that broadcast.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.ixrodex.aiyou.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	/**
	 * Tab activities keyed by a name such as "MySelfActivity"; Main only reads it and never adds
	 * entries.
	 */
	public static Map<String, Activity> allTab = new HashMap<String, Activity>();
	private Animation operatingAnim;
	/**
	 * Read once in onCreate; its language fields drive both the chat row settings and the locale.
	 */
	private UserInfo1 user1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The user info is read before anything else because the language settings are taken
		// from it.
		user1 = ShareDataLocal.getInstance(Main.this).getUserInfo();
		DescriptionRxRow.sss(1, user1.user_languagef);
		DescriptionTxRow.sss(1, user1.user_languagef);

		// Only resources loaded after this call use the new locale, so init() runs after it.
		String languageToLoad = user1.user_language; // your language
		Locale locale = new Locale(languageToLoad);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// Replaces the resource configuration with one that only sets the locale and passes null
		// metrics; e.g. user_language "en" makes later string lookups resolve English resources.
		getBaseContext().getResources().updateConfiguration(config, null);
		init();

		// Lets the layout draw behind the status and navigation bars; added after setContentView
		// in init().
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// Any exception from setting the alias is swallowed, so a push registration failure never
		// stops startup; the result callback gotResult is empty as well.
		try {
			JPushInterface.setAliasAndTags(getApplicationContext(),user1.username, null, this);
		} catch (Exception e) {
		}
		registerMessageReceiver();
		setTab();
		// Three actions share one filter, but InternalReceiver acts only on the kick-off action;
		// the other two are received and ignored.
		registerReceiver(new String[] { getPackageName() + ".inited",
				"com.yuntonxun.ecdemo.ACTION_GROUP_DEL", "com.yuntongxun.Intent_ACTION_KICK_OFF" });
		ContactsDBOpenHelper contactsDBOpenHelper = new ContactsDBOpenHelper(
				this, "conacts.db", null, 2);
		db = contactsDBOpenHelper.getWritableDatabase();
	}

	private void init() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imiu_main);
		btn_changeSend = (ImageView) findViewById(R.id.btn_changeSend);

		// Each of the five bottom slots gets a fifth of the screen, and the padding centers a 40dp
		// icon in it; e.g. 1080 px wide gives 216 px, and if 40dp is 120 px the padding is (216 -
		// 120) / 2 = 48 px on each side.
		int btn_width = Tools.getWindowPx(Main.this).widthPixels / 5;
		btn_changeSend.getLayoutParams().width = btn_width;
		btn_changeSend.setPadding((btn_width - Tools.dp2px(this, 40.0F)) / 2, 0,
				(btn_width - Tools.dp2px(this, 40.0F)) / 2, 0);
		operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.bottom_bar_center);
		LinearInterpolator lin = new LinearInterpolator();
		// Makes the loaded animation run at a constant rate instead of the interpolator from the
		// resource.
		operatingAnim.setInterpolator(lin);
		btn_changeSend.startAnimation(operatingAnim);
		ImageView view = (ImageView) findViewById(R.id.gif_bg);
	}

	/**
	 * Builds one indicator per title; each tab's tag is its index as a string, "0" to "4", and its
	 * content Intent starts the class at the same index.
	 */
	private void setTab() {
		tabHost = getTabHost();
		// 图标文字
		String[] tabTitle = new String[] { "首页", "历史", "", "联系人", "我的" };
		// 图标
		int[] tabImgs = new int[tabTitle.length];
		// Index 2 is never set, so the middle tab keeps resource id 0 and, with its empty title,
		// shows no label or icon.
		tabImgs[0] = R.drawable.tab_home;
		tabImgs[1] = R.drawable.tab_history;
		tabImgs[3] = R.drawable.tab_contacts;
		tabImgs[4] = R.drawable.tab_myself;
		// 跳转Activity
		classes = new Class[] { HomeActivity.class,History1Activity.class, WorldActivity.class,
				Contacts11Activity.class, MySelf1Activity.class };
		tabViews = new View[classes.length];
		for (int i = 0; i < tabTitle.length; i++) {
			tabViews[i] = View.inflate(this, R.layout.view_bar_tab, null);
			LinearLayout layout = (LinearLayout) tabViews[i]
					.findViewById(R.id.tab_linearlayout);
			// The listener sits on the inner layout, so tab changes go through onClick, which
			// calls setCurrentTab itself.
			layout.setOnClickListener(this);
			TextView tv = (TextView) tabViews[i].findViewById(R.id.tv_tab);
			tv.setText(tabTitle[i]);
			ImageView imgView = (ImageView) tabViews[i]
					.findViewById(R.id.iv_itemIsFine);
			imgView.setImageResource(tabImgs[i]);// 设置图标资源
			tabHost.addTab(tabHost
					.newTabSpec(i + "")
					.setIndicator(tabViews[i])
					.setContent(new Intent(Main.this, classes[i])));
		}
	}

	@Override
	public void onClick(View view) {
		// Finds the tab by comparing the clicked view by identity with each tab's layout.
		for (int i = 0; i < tabViews.length; i++) {
			// tabs only switch once at least one tab activity has registered itself
			if (view == tabViews[i].findViewById(R.id.tab_linearlayout) && allTab.size()>0) {
				if (i == 4 && allTab.containsKey("MySelfActivity")) {
					MySelfActivity myself = (MySelfActivity) allTab.get("MySelfActivity");
				}
				
				// The middle tab (index 2) puts shijie_two on the center button and any other tab
				// puts back zhiyeshijie; e.g. tapping contacts (3) after the middle tab restores
				// zhiyeshijie.
				if (i == 2) {
					btn_changeSend.setImageResource(R.drawable.shijie_two);
				} else {
					btn_changeSend.setImageResource(R.drawable.zhiyeshijie);
				}
				tabHost.setCurrentTab(i);

				for (int j = 0; j < tabViews.length; j++) {
					if (j == i) {
						((TextView) tabViews[j].findViewById(R.id.tv_tab))
								.setTextColor(Color.parseColor("#FFFFFF"));
					} else {
						((TextView) tabViews[j].findViewById(R.id.tv_tab))
								.setTextColor(Color.parseColor("#FFFFFF"));
					}
				}
			}
		}
	}

	private InternalReceiver internalReceiver;
	private MessageReceiver mMessageReceiver;

	// 注册内部接收广播
	protected final void registerReceiver(String[] actionArray) {
		// A null array registers nothing and leaves internalReceiver unchanged.
		if (actionArray == null) {
			return;
		}

		IntentFilter intentfilter = new IntentFilter();
		for (String str : actionArray) {
			intentfilter.addAction(str);
		}
		// One InternalReceiver instance is reused, so onDestroy has a single internal receiver to
		// unregister.
		if (internalReceiver == null) {
			internalReceiver = new InternalReceiver();
		}
		// Only senders holding the app's signature permission reach it, so another app cannot
		// send the kick-off.
		registerReceiver(internalReceiver, intentfilter, getPackageName() + ".permission.INTERNAL", null);
	}

	private class InternalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts without an action are ignored; only the kick-off action leads to
			// handlerKickOff.
			if (intent == null || TextUtils.isEmpty(intent.getAction())) {
				return;
			}
			if ("com.yuntongxun.Intent_ACTION_KICK_OFF".equals(intent.getAction())) {
				String kickoffText = intent
						.getStringExtra("kickoffText");
				// 异地登录提示
				handlerKickOff(kickoffText);
			}
		}
	};

	public void handlerKickOff(String kickoffText) {
		// A dialog raised from an activity that is already finishing could outlive its window, so
		// the kick-off notice is dropped in that case.
		if (isFinishing()) {
			return;
		}
		ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, kickoffText,
				getString(R.string.dialog_btn_confim),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Notifications are cleared before restartAPP kills the process, since
						// nothing runs after that.
						ECNotificationManager.getInstance()
								.forceCancelNotification();
						restartAPP();
					}
				});
		buildAlert.setTitle("异地登陆");
		// Neither the back key nor an outside touch closes it, so the confirm button is the only
		// way out and it always leads to restartAPP.
		buildAlert.setCanceledOnTouchOutside(false);
		buildAlert.setCancelable(false);
		buildAlert.show();
	}

	public void restartAPP() {
		Intent intent = new Intent(this,LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The launch request goes to the system first, then the process is killed at once;
		// onDestroy and any later code of this process do not run.
		startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {

	}

	// ********************************** 极光推送 ************************************
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only MESSAGE_RECEIVED_ACTION is handled; the extras line is added only when extras
			// is not blank, e.g. message "hi" with empty extras gives "message : hi\n".
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				if (!StringUtils.isBlank(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
			}
		}
	}

	public void registerMessageReceiver() {
		// Each call creates a new receiver, and onDestroy unregisters only the one held in
		// mMessageReceiver, so this runs once per onCreate.
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// The priority only changes the order for ordered broadcasts sent to this action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mMessageReceiver is always set in onCreate, so it is unregistered unconditionally;
		// internalReceiver is checked because registration can be skipped.
		unregisterReceiver(mMessageReceiver);
		if (internalReceiver != null) {
			unregisterReceiver(internalReceiver);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}
}
