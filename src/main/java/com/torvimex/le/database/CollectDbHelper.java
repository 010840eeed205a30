/*
 * Creates and versions the collect.db SQLite file that holds the collect_weibo table. At version
 * 3, an upgrade from any older version drops the table and rebuilds it empty, so stored
 * collections are lost. CollectDao reads these columns by position, so their order here must stay
 * in step with its indices.
 */
package com.torvimex.le.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class CollectDbHelper extends SQLiteOpenHelper {

	public CollectDbHelper(Context context) {
		super(context, "collect.db", null, 3);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table collect_weibo("
				+ "id integer primary key,"
				+ "tid varchar,"
				+ "context TEXT,"
				+ "author varchar,"
				+ "post_time varchar, "
				+ "comment_count varchar,"
				+ "transmit_count varchar,"
				+ "thumbnail_pic varchar,"
				+ "bmiddle_pic varchar,"
				+ "original_pic varchar,"
				+ "head_img varchar,"
				+ "w_id varchar,"
				+ "height integer,"
				+ "width integer)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS collect_weibo");
		onCreate(db);
	}

}
