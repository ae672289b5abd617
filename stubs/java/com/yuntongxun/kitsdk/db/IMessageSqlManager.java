// Stand-in for the Yuntongxun IM kit's IMessageSqlManager: the local message store (SQLite in the app's
// databases dir). A text sent from one account to another is stored for both, as the kit keeps it on each side.
package com.yuntongxun.kitsdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.ui.chatting.model.ECConversation;

import java.util.ArrayList;
import java.util.List;

public class IMessageSqlManager {

	public interface OnMessageChange {
		void onChanged(String sessionId);
	}

	private static final List<OnMessageChange> observers = new ArrayList<OnMessageChange>();
	private static SQLiteOpenHelper helper;
	private static Context helperContext;

	private static synchronized SQLiteDatabase db() {
		if (helperContext != ECDeviceKit.getContext()) {
			helperContext = ECDeviceKit.getContext();
			helper = new SQLiteOpenHelper(ECDeviceKit.getContext(), "ec_kit_messages.db", null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					db.execSQL("create table message(id integer primary key autoincrement, owner text, session text, "
							+ "name text, sender text, text text, time integer, isread integer)");
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int o, int n) {
				}
			};
		}
		return helper.getWritableDatabase();
	}

	public static void registerMsgObserver(OnMessageChange o) {
		synchronized (observers) {
			if (!observers.contains(o)) {
				observers.add(o);
			}
		}
	}

	public static void unregisterMsgObserver(OnMessageChange o) {
		synchronized (observers) {
			observers.remove(o);
		}
	}

	private static void notifyObservers(final String session) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				List<OnMessageChange> list;
				synchronized (observers) {
					list = new ArrayList<OnMessageChange>(observers);
				}
				for (OnMessageChange o : list) {
					o.onChanged(session);
				}
			}
		});
	}

	private static void insert(String owner, String session, String name, String sender, String text, long time, boolean read) {
		ContentValues v = new ContentValues();
		v.put("owner", owner);
		v.put("session", session);
		v.put("name", name);
		v.put("sender", sender);
		v.put("text", text);
		v.put("time", time);
		v.put("isread", read ? 1 : 0);
		db().insert("message", null, v);
	}

	/** The logged-in account sends a text to {@code to}: stored in both accounts' conversations. */
	public static void sendText(String to, String toName, String fromName, String text) {
		String me = ECDeviceKit.getAccount();
		long now = System.currentTimeMillis();
		insert(me, to, toName, me, text, now, true);
		if (!to.equals(me)) {
			insert(to, me, fromName, me, text, now, false);
		}
		notifyObservers(to);
	}

	/** The session's messages, oldest first: {sender, text} pairs. */
	public static List<String[]> queryMessages(String session) {
		List<String[]> list = new ArrayList<String[]>();
		Cursor c = db().rawQuery("select sender, text from message where owner=? and session=? order by id",
				new String[] { ECDeviceKit.getAccount(), session });
		while (c.moveToNext()) {
			list.add(new String[] { c.getString(0), c.getString(1) });
		}
		c.close();
		return list;
	}

	public static List<ECConversation> queryConversations() {
		List<ECConversation> list = new ArrayList<ECConversation>();
		Cursor c = db().rawQuery("select session, name, text, max(time), sum(1 - isread) from message where owner=? "
				+ "group by session order by max(id) desc", new String[] { String.valueOf(ECDeviceKit.getAccount()) });
		while (c.moveToNext()) {
			list.add(new ECConversation(c.getString(0), c.getString(1), c.getString(2), c.getLong(3), c.getInt(4)));
		}
		c.close();
		return list;
	}

	public static void setRead(String session) {
		ContentValues v = new ContentValues();
		v.put("isread", 1);
		db().update("message", v, "owner=? and session=?", new String[] { ECDeviceKit.getAccount(), session });
		notifyObservers(session);
	}

	public static void deleteChattingMessage(String session) {
		db().delete("message", "owner=? and session=?", new String[] { ECDeviceKit.getAccount(), session });
		notifyObservers(session);
	}
}
