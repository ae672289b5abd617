// Stand-in for the Yuntongxun IM kit's ConversationAdapter (with the project's 3-argument constructor):
// the logged-in account's conversations from the local store, named after the given contacts.
package com.yuntongxun.kitsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntongxun.kitsdk.db.IMessageSqlManager;
import com.yuntongxun.kitsdk.ui.chatting.model.ECConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends CCPListAdapter implements IMessageSqlManager.OnMessageChange {

	private Context context;
	private OnListAdapterCallBackListener listener;
	private List<Contacts> contacts;
	private List<ECConversation> list = new ArrayList<ECConversation>();

	public ConversationAdapter(Context ctx, OnListAdapterCallBackListener l, List<Contacts> contacts) {
		context = ctx;
		listener = l;
		this.contacts = contacts;
		notifyChange();
	}

	public void notifyChange() {
		list = IMessageSqlManager.queryConversations();
		for (ECConversation c : list) {
			for (Contacts ct : contacts) {
				if (c.getSessionId().equals(ct.getHostname())) {
					c.setUsername(ct.getGuestname());
				}
			}
		}
		notifyDataSetChanged();
		if (listener != null) {
			listener.OnListAdapterCallBack();
		}
	}

	@Override
	public void onChanged(String sessionId) {
		notifyChange();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ECConversation getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ECConversation c = list.get(position);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(24, 16, 24, 16);
		TextView name = new TextView(context);
		name.setTextSize(16);
		name.setText(c.getUnreadCount() > 0 ? c.getUsername() + "  (" + c.getUnreadCount() + ")" : c.getUsername());
		TextView text = new TextView(context);
		text.setTextColor(Color.GRAY);
		text.setText(c.getContent() + "    " + DateFormat.format("MM-dd HH:mm", c.getDateTime()));
		row.addView(name);
		row.addView(text);
		return row;
	}
}
