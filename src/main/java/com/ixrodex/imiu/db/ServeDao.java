/*
 * Reads and writes the serve table created by ContactsDBOpenHelper, mapping rows to Serve objects.
 * insert binds 19 values, and query builds one Serve per row, passing its _id to the constructor.
 * delete empties the table. Unlike the post DAOs, it implements no interface and treats f_count as
 * text, matching the varchar column in the serve table.
 */
package com.ixrodex.imiu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrodex.imiu.vo.Serve;

import java.util.ArrayList;

public class ServeDao {
	SQLiteDatabase db;

	public ServeDao(SQLiteDatabase db) {
		this.db = db;
	}

	public void insert(Serve  serve) {
		// The 19 placeholders match the Serve getters by position. The id column is left to
		// AUTOINCREMENT and _id takes getId, so the column list and the array must change
		// together.
		db.execSQL(
				"insert into serve (_id,f_username,f_name,f_nameimage,f_say,f_image,f_voice,f_voicetime,f_city,f_position,f_time,f_times,f_type,f_count,f_top,f_toper,f_istime,f_link,i_count) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { serve.getId(), serve.getF_username(),
						serve.getF_name(), serve.getF_nameimage(),
						serve.getF_say(), serve.getF_image(),
						serve.getF_voice(), serve.getF_voicetime(),
						serve.getF_city(), serve.getF_position(),
						serve.getF_time(), serve.getF_times(),
						serve.getF_type(), serve.getF_count(),
						serve.getF_top(), serve.getF_toper(),
						serve.getF_istime() ,serve.getF_link(),
						serve.getI_count()});
	}

	public ArrayList<Serve> query() {
		ArrayList<Serve> list = new ArrayList<Serve>();
		Cursor cursor = db.rawQuery("select * from serve", null);
		while (cursor.moveToNext()) {
			// Only _id is read as an int, matching its INTEGER column. Every other serve column is
			// varchar and is read as a string.
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			String f_name = cursor.getString(cursor.getColumnIndex("f_name"));
			String f_say = cursor.getString(cursor.getColumnIndex("f_say"));
			String f_position = cursor.getString(cursor
					.getColumnIndex("f_position"));
			String f_time = cursor.getString(cursor.getColumnIndex("f_time"));
			String f_times = cursor.getString(cursor
					.getColumnIndex("f_times"));
			String f_nameimage = cursor.getString(cursor
					.getColumnIndex("f_nameimage"));
			String f_username = cursor.getString(cursor
					.getColumnIndex("f_username"));
			String f_voice = cursor.getString(cursor.getColumnIndex("f_voice"));
			String f_count = cursor.getString(cursor.getColumnIndex("f_count"));
			String f_voicetime = cursor.getString(cursor
					.getColumnIndex("f_voicetime"));
			String f_image = cursor.getString(cursor.getColumnIndex("f_image"));
			String f_top = cursor.getString(cursor.getColumnIndex("f_top"));
			String f_toper = cursor.getString(cursor
					.getColumnIndex("f_toper"));
			String f_type = cursor.getString(cursor.getColumnIndex("f_type"));
			String f_link = cursor.getString(cursor.getColumnIndex("f_link"));
			String f_istime = cursor.getString(cursor.getColumnIndex("f_istime"));
			String i_count = cursor.getString(cursor.getColumnIndex("i_count"));
			String f_city = cursor.getString(cursor.getColumnIndex("f_city"));

			// The constructor's argument order differs from the read order above. A swap between
			// two String arguments would compile and silently misplace data.
			Serve model = new Serve(id,f_username, f_name, f_nameimage, f_say,
					f_image, f_voice, f_voicetime, f_city, f_position, f_time,
					f_times, f_type, f_count, f_top, f_toper, f_istime, f_link,
					i_count);
			list.add(model);
		}
		cursor.close();
		return list;
	}

	public void delete() {
		// Removes every row while keeping the table for later inserts.
		db.execSQL("delete from serve");
	}

}
