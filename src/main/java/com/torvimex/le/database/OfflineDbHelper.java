/*
 * Creates the offlines table in offline_le.db at version 3. An upgrade drops and recreates the
 * table, so cached offline rows are discarded. OfflineDao.loadByType reads these columns by
 * position, so their order here must match its indices.
 */
package com.torvimex.le.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class OfflineDbHelper extends SQLiteOpenHelper {

	public OfflineDbHelper(Context context) {
		super(context, "offline_le.db", null, 3);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table offlines("
				+ "id integer primary key,"
				+ "tid varchar,"
				+ "context TEXT,"
				+ "img_url varchar,"
				+ "like_count integer,"
				+ "unlike_count integer,"
				+ "img_height integer,"
				+ "img_width integer,"
				+ "type integer)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS offlines");
		onCreate(db);
	}

}
