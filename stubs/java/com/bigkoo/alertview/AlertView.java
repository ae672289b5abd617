/*
 * Stand-in for bigkoo's AlertView (not served): a small action sheet on android.app.AlertDialog.
 * The title, the destructive items then the other items as rows (positions 0, 1, ...) and a
 * cancel button (position -1); the item listener gets (this, position). OnDismissListener is only
 * the type that callers implement.
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

	public enum Style {
		ActionSheet, Alert
	}

	private final AlertDialog.Builder builder;

	public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
			Context context, Style style, final OnItemClickListener onItemClickListener) {
		builder = new AlertDialog.Builder(context).setTitle(title);
		List<String> items = new ArrayList<String>();
		if (destructive != null) {
			items.addAll(Arrays.asList(destructive));
		}
		if (others != null) {
			items.addAll(Arrays.asList(others));
		}
		if (items.isEmpty()) {
			builder.setMessage(msg);
		}
		builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(AlertView.this, which);
				}
			}
		});
		if (cancel != null) {
			builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int which) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(AlertView.this, -1);
					}
				}
			});
		}
	}

	public AlertView setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	public void show() {
		builder.show();
	}
}
