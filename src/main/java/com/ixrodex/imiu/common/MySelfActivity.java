/*
 * Builds a settings-style screen where each text row opens another activity and one row logs the
 * user out. Logout happens in two phases. Confirming the alert shows a progress dialog, calls
 * SDKCoreHelper.logout and overwrites the auto-login preference. Later, handleReceiver sees the
 * "com.yuntongxun.ECDemo_logout" action and tears down the SDK, returns to LoginActivity and
 * finishes. mPostingdialog carries the progress dialog from the first phase to the second.
 */
package com.ixrodex.imiu.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.LoginActivity;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.FeiSiActivity;
import com.ixrodex.imiu.activity.GuanzhuActivity;
import com.ixrodex.imiu.activity.HelpInfoActivity;
import com.ixrodex.imiu.activity.LanguageActivity;
import com.ixrodex.imiu.activity.RankingActivity;
import com.ixrodex.imiu.core.SDKCoreHelper;
import com.ixrodex.imiu.voice.MeetingListActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.kitsdk.setting.ECPreferenceSettings;
import com.yuntongxun.kitsdk.setting.ECPreferences;
import com.yuntongxun.kitsdk.view.ECAlertDialog;
import com.yuntongxun.kitsdk.view.ECProgressDialog;

import java.io.InvalidClassException;

public class MySelfActivity extends BaseActivity {
	
	/**
	 * Created only when the user confirms logout; dismissPostingDialog hides it and sets it back
	 * to null once the logout broadcast arrives.
	 */
	private ECProgressDialog mPostingdialog;
	private TextView tv;
	private TextView tv_n;

	private TextView tv_fs;

	private TextView tv_gz;

	private TextView tv_pm;

	private TextView tv_yy;

	private TextView tv_tc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_myself );
		Main.allTab.put("MySelfActivity", this);
		
		tv = (TextView) findViewById(R.id.tv);
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MySelfActivity.this,LanguageActivity.class);
				startActivity(intent);
				
				
			}
		});
		tv_n = (TextView) findViewById(R.id.tv_n);
		tv_n.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MySelfActivity.this,HelpInfoActivity.class);
				startActivity(intent);
				
			}
		});
		tv_fs = (TextView) findViewById(R.id.tv_fs);
		tv_gz = (TextView) findViewById(R.id.tv_gz);
		tv_pm = (TextView) findViewById(R.id.tv_pm);
		tv_fs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MySelfActivity.this,FeiSiActivity.class);
				startActivity(intent);
			}
		});
		tv_gz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MySelfActivity.this,GuanzhuActivity.class);
				startActivity(intent);
			}
		});
		
		tv_pm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MySelfActivity.this,RankingActivity.class);
				startActivity(intent);
			}
		});
		
		tv_yy = (TextView) findViewById(R.id.tv_yy);
		tv_yy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(MySelfActivity.this,MeetingListActivity.class);
				startActivity(intent);
			}
		});
		
		
		tv_tc = (TextView) findViewById(R.id.tv_tc);
		tv_tc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Nothing changes until the listener passed here fires, so backing out of the
				// alert leaves the session as it was.
				ECAlertDialog buildAlert = ECAlertDialog.buildAlert(MySelfActivity.this,
						R.string.settings_logout_warning_tip, null,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Kept in a field rather than a local so handleReceiver can close
								// it when the logout action arrives.
								mPostingdialog = new ECProgressDialog(MySelfActivity.this,
										R.string.posting_logout);
								mPostingdialog.show();
								SDKCoreHelper.logout();
								try {
									// Overwrites SETTINGS_REGIST_AUTO with an empty string.
									// savePreference declares InvalidClassException, which is only
									// printed, so a failure here does not undo the
									// SDKCoreHelper.logout call above.
									ECPreferences.savePreference(
											ECPreferenceSettings.SETTINGS_REGIST_AUTO, "", true);
								} catch (InvalidClassException e) {
									e.printStackTrace();
								}
							}

						});
				buildAlert.setTitle(R.string.settings_logout);
				buildAlert.show();
			}

		});
	}

	
	/**
	 * Selects the branch in handleReceiver. The value 1 only sets SETTINGS_FULLY_EXIT before
	 * leaving. Any other value, including the initial 0, dismisses the dialog, calls
	 * ECDevice.unInitial and clears the auto-login preference first.
	 */
	int mExitType = 0;
	@Override
	protected void handleReceiver(Context context, Intent intent) {
		// The superclass runs first; intents with any other action fall through untouched.
		super.handleReceiver(context, intent);
		if ("com.yuntongxun.ECDemo_logout".equals(intent.getAction())) {
			try {
				Intent outIntent = new Intent(this, LoginActivity.class);
				// With CLEAR_TOP, an existing LoginActivity in the task has the activities above
				// it cleared. finish() then removes this screen as well.
				outIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (mExitType == 1) {
					ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_FULLY_EXIT, true, true);
					startActivity(outIntent);
					finish();
				} else {
					dismissPostingDialog();
					// Order is: dismiss the dialog, uninitialise the SDK, clear the preference,
					// then navigate. If savePreference throws, startActivity and finish are
					// skipped and the user stays on this screen.
					ECDevice.unInitial();
					ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, "", true);
					startActivity(outIntent);
					finish();
				}
			} catch (InvalidClassException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing when no dialog exists or it is already hidden. Nulling the field afterwards
	 * makes a repeated broadcast a no-op here.
	 */
	private void dismissPostingDialog() {
		if (mPostingdialog == null || !mPostingdialog.isShowing()) {
			return;
		}
		mPostingdialog.dismiss();
		mPostingdialog = null;
	}
}
