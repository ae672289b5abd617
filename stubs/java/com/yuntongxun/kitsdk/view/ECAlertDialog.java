// Stand-in for the Yuntongxun IM kit's ECAlertDialog: a plain AlertDialog with a message and buttons.
package com.yuntongxun.kitsdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ECAlertDialog extends AlertDialog {

	protected ECAlertDialog(Context context) {
		super(context);
	}

	public static ECAlertDialog buildAlert(Context ctx, int message, DialogInterface.OnClickListener negative,
			DialogInterface.OnClickListener positive) {
		ECAlertDialog d = new ECAlertDialog(ctx);
		d.setMessage(ctx.getString(message));
		d.setButton(BUTTON_NEGATIVE, "取消", negative);
		d.setButton(BUTTON_POSITIVE, "确定", positive);
		return d;
	}

	public static ECAlertDialog buildAlert(Context ctx, CharSequence message, CharSequence button,
			DialogInterface.OnClickListener positive) {
		ECAlertDialog d = new ECAlertDialog(ctx);
		d.setMessage(message);
		d.setButton(BUTTON_POSITIVE, button, positive);
		return d;
	}
}
