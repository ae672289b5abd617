/*
 * Copies Model posts into and out of the talk table. insert binds 21 Model getters to their
 * columns by position, and query rebuilds one Model per row, reading columns by name and restoring
 * the id from _id. delete empties the table. The methods share only the caller's database handle.
 */
package com.ixrodex.imiu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrodex.imiu.vo.Model;

import java.util.ArrayList;

/**
 * Stores posts in the talk table, whose layout comes from ContactsDBOpenHelper.createPostTableSql.
 */
public class TalkDao implements TalkDaoIm {
	SQLiteDatabase db;

	public TalkDao(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public void insert(Model modle) {
		// The column list and values array pair by index, 21 each. getId fills _id, getImage fills
		// f_nameimage, getYuyin fills f_voice and getShuoimage fills f_image. Adding a column
		// needs a new placeholder and value at the same position.
		db.execSQL(
				"insert into talk (_id,f_name,f_say,f_position,f_time,f_nameimage,f_username,sex,f_voice,attent,f_city,isgif,language,f_voicetime,f_image,turn,country,f_link,user_ver,f_count,f_country)values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { modle.getId(), modle.getName(),
						modle.getContent(), modle.getAddress(),
						modle.getDate(), modle.getImage(),
						modle.getF_username(), modle.getSex(),
						modle.getYuyin(), modle.getAttent(),
						modle.getF_city(), modle.getIsgif(),
						modle.getLanguage(), modle.getF_voicetime(),
						modle.getShuoimage(), modle.getTurn(),
						modle.getCountry(), modle.getF_link(),
						modle.getUser_ver(), modle.getF_count(),
						modle.getF_country() });
	}

	@Override
	public ArrayList<Model> query() {
		ArrayList<Model> list = new ArrayList<Model>();
		Cursor cursor = db.rawQuery("select * from talk", null);
		while (cursor.moveToNext()) {
			// _id is the caller-supplied post id from insert, not the autoincrement id column.
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			String f_name = cursor.getString(cursor.getColumnIndex("f_name"));
			String f_say = cursor.getString(cursor.getColumnIndex("f_say"));
			String f_position = cursor.getString(cursor
					.getColumnIndex("f_position"));
			String f_time = cursor.getString(cursor.getColumnIndex("f_time"));
			String f_nameimage = cursor.getString(cursor
					.getColumnIndex("f_nameimage"));
			String f_username = cursor.getString(cursor
					.getColumnIndex("f_username"));
			String sex = cursor.getString(cursor.getColumnIndex("sex"));
			String f_voice = cursor.getString(cursor.getColumnIndex("f_voice"));
			String attent = cursor.getString(cursor.getColumnIndex("attent"));
			String f_city = cursor.getString(cursor.getColumnIndex("f_city"));
			String isgif = cursor.getString(cursor.getColumnIndex("isgif"));
			String language = cursor.getString(cursor.getColumnIndex("language"));
			String f_voicetime = cursor.getString(cursor
					.getColumnIndex("f_voicetime"));
			String f_image = cursor.getString(cursor.getColumnIndex("f_image"));
			String turn = cursor.getString(cursor.getColumnIndex("turn"));
			String country = cursor.getString(cursor.getColumnIndex("country"));
			String f_link = cursor.getString(cursor.getColumnIndex("f_link"));
			String user_ver = cursor.getString(cursor.getColumnIndex("user_ver"));
			// f_count and f_country are INTEGER columns in the post layout, so they are read with
			// getInt. All other fields come back as strings.
			int f_count = cursor.getInt(cursor.getColumnIndex("f_count"));
			int f_country = cursor.getInt(cursor.getColumnIndex("f_country"));

			// The argument order follows the Model constructor's parameter list rather than the
			// insert column order. Two swapped String arguments would compile but corrupt the
			// mapping.
			Model model = new Model(isgif, f_image, f_username, sex,
					f_nameimage, f_name, f_time, f_position, f_voice, attent,
					turn, f_city, f_say, language, f_voicetime, country,
					f_nameimage, f_link, user_ver, f_count, f_country);
			list.add(model);
		}
		cursor.close();
		return list;
	}

	@Override
	public void delete() {
		// Removes every row of talk but keeps the table, so insert can be called again right away.
		db.execSQL("delete from talk");
	}

}
