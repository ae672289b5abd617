// Stand-in for the Yuntongxun IM kit's ECListDialog: a dialog listing the items; a tap reports the item and closes it.
package com.yuntongxun.kitsdk.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ECListDialog extends AlertDialog {

	public interface OnDialogItemClickListener {
		void onDialogItemClick(Dialog d, int position);
	}

	private OnDialogItemClickListener listener;

	public ECListDialog(Context context, String[] items) {
		super(context);
		ListView lv = new ListView(context);
		lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (listener != null) {
					listener.onDialogItemClick(ECListDialog.this, position);
				}
			}
		});
		setView(lv);
	}

	public void setOnDialogItemClickListener(OnDialogItemClickListener l) {
		listener = l;
	}
}
