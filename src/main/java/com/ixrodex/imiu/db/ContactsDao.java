/*
 * Reads and writes the contacts table on a database handle supplied by the caller, implementing
 * ContactsDaoIm. add inserts one row per call with bound arguments, and query maps every row back
 * into a Contacts object. delete() clears the whole table.
 */
package com.ixrodex.imiu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrodex.imiu.vo.Contacts;

import java.util.ArrayList;

public class ContactsDao implements ContactsDaoIm {
	/**
	 * All methods share this handle. The DAO never opens or closes it, so its lifetime belongs to
	 * the caller.
	 */
	SQLiteDatabase db;

	public ContactsDao(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public void delete(int id) {
	}

	@Override
	public void update() {
	}

	@Override
	public ArrayList<Contacts> query() {
		ArrayList<Contacts> list = new ArrayList<Contacts>();
		// Columns are looked up by name below, so their order in the table does not affect the
		// mapping.
		Cursor cursor = db.rawQuery("select * from contacts", null);
		while (cursor.moveToNext()) {
			String guestname = cursor.getString(cursor
					.getColumnIndex("guestname"));
			String hostname = cursor.getString(cursor
					.getColumnIndex("hostname"));
			// The IssueNumber column becomes the first Contacts constructor argument, named
			// user_id here, and nicheng becomes user_name.
			String user_id = cursor.getString(cursor
					.getColumnIndex("IssueNumber"));
			String user_name = cursor
					.getString(cursor.getColumnIndex("nicheng"));
			String user_date = cursor.getString(cursor
					.getColumnIndex("user_date"));
			String user_sex = cursor
					.getString(cursor.getColumnIndex("user_sex"));
			String user_openname = cursor.getString(cursor
					.getColumnIndex("user_openname"));
			String user_country = cursor.getString(cursor
					.getColumnIndex("user_country"));
			String user_sign = cursor.getString(cursor
					.getColumnIndex("user_sign"));
			Contacts contact = new Contacts(user_id, guestname, hostname,
					user_name, user_date, user_sex, user_openname,
					user_country, user_sign);
			list.add(contact);
		}
		// The cursor is closed after the loop. An empty table skips the loop and returns an empty
		// list.
		cursor.close();
		return list;
	}

	@Override
	public void add(Contacts contacts) {
		// The id column is left out so SQLite assigns it through AUTOINCREMENT. The nine values
		// bind by position to the nine listed columns.
		db.execSQL(
				"insert into contacts(guestname,hostname,IssueNumber,nicheng,user_date,user_sex,user_openname,user_country,user_sign) values (?,?,?,?,?,?,?,?,?)",
				new Object[] { contacts.getGuestname(), contacts.getHostname(),
						contacts.getIssueNumber(), contacts.getNicheng(),
						contacts.getUser_date(), contacts.getUser_sex(),
						contacts.getUser_openname(), contacts.getUser_country(),
						contacts.getUser_sign() });
	}

	@Override
	public void delete() {
		// Removes every row but keeps the table, so later add calls still work.
		db.execSQL("delete from contacts");
	}
}
