/*
 * Creates the englishs table in englishs.db at schema version 1, with its columns in the order
 * EnglishDao reads them by index. On a version change, onUpgrade drops the table.
 */
package com.torvimex.le.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class EnglishDbHelper extends SQLiteOpenHelper {

	public EnglishDbHelper(Context context) {
		super(context, "englishs.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table englishs("
				+ "id integer primary key,"
				+ "appId long,"
				+ "title TEXT,"
				+ "desc varchar,"
				+ "like_count integer,"
				+ "imgURL varchar,"
				+ "time varchar,"
				+ "url varchar,"
				+ "type varchar)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS englishs");
	}

}
