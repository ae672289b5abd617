/*
 * Creates the local SQLite schema through Android's SQLiteOpenHelper: a contacts table, a serve
 * table, and two post tables, talk and focus, that share one column layout. The constructor
 * arguments pass straight to SQLiteOpenHelper, which calls onCreate when it finds no existing
 * database file. The DAO classes in this package then read and write these tables by name, so
 * table and column names here must match the SQL strings in those classes.
 */
package com.ixrodex.imiu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ContactsDBOpenHelper extends SQLiteOpenHelper {
	/**
	 * Table names passed to createPostTableSql. The DAOs hard-code the same strings, so renaming
	 * one here means changing its DAO's SQL as well.
	 */
	private String TALK = "talk";
	private String FOCUS = "focus";
	private String ATTENTION = "attention";
	/**
	 * Each create statement uses "if not exists", so running it against a database that already
	 * holds the table does nothing instead of raising an error.
	 */
	private String TABLE_CONTACTS = "create table if not exists contacts("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "guestname varchar(100)," + "hostname varchar(100),"
			+ "IssueNumber varchar(100)," + "nicheng varchar(100),"
			+ "user_date varchar(100)," + "user_sex varchar(100),"
			+ "user_openname varchar(100)," + "user_country varchar(100),"
			+ "user_sign varchar(100)" + ");";
	private String TABLE_SERVE = "create table if not exists serve("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT," + "_id INTEGER,"
			+ "f_username varchar," + "f_name varchar," + "f_nameimage varchar,"
			+ "f_say varchar," + "f_image varchar," + "f_voice varchar,"
			+ "f_voicetime varchar," + "f_city varchar," + "f_position varchar,"
			+ "f_time varchar," + "f_times varchar," + "f_type varchar,"
			+ "f_count varchar," + "f_top varchar," + "f_toper varchar,"
			+ "f_istime varchar," + "f_link varchar," + "user_ver varchar,"
			+ "i_count varchar)";

	public ContactsDBOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {

		super(context, name, factory, version);
	}

	// Builds the create statement for a post table with the given name
	public String createPostTableSql(String name) {
		// The name is joined into the SQL text unescaped, so it must be a valid table identifier.
		// For example, "talk" gives "create table if not exists talk(id INTEGER PRIMARY KEY
		// AUTOINCREMENT,_id INTEGER,f_name varchar,...)". Besides id and _id, only f_count and
		// f_country are INTEGER columns.
		return "create table if not exists "
				+ name
				+ "("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "_id INTEGER,"
				+ "f_name varchar,"
				+ "f_say varchar,"
				+ "f_position varchar,"
				+ "f_time varchar,"
				+ "f_nameimage varchar,"
				+ "f_username varchar,"
				+ "sex varchar,"
				+ "f_voice varchar,"
				+ "attent varchar,"
				+ "f_city varchar,"
				+ "isgif varchar,"
				+ "language varchar,"
				+ "f_image varchar,"
				+ "turn varchar," + "country varchar,"+"f_voicetime varchar,"
				+ "f_link varchar,"+ "user_ver varchar,"
				+ "f_count INTEGER,"+ "f_country INTEGER"
				+ ")";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each statement creates an independent table, so their order here does not matter.
		db.execSQL(TABLE_CONTACTS);
		db.execSQL(createPostTableSql(TALK));
		db.execSQL(createPostTableSql(FOCUS));
		db.execSQL(TABLE_SERVE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
