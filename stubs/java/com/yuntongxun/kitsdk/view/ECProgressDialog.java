// Stand-in for the Yuntongxun IM kit's ECProgressDialog: a ProgressDialog with the given message.
package com.yuntongxun.kitsdk.view;

import android.app.ProgressDialog;
import android.content.Context;

public class ECProgressDialog extends ProgressDialog {

	public ECProgressDialog(Context context, int message) {
		super(context);
		setMessage(context.getString(message));
	}
}
