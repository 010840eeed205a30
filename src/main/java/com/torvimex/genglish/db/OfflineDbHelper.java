/*
 * Creates and upgrades the offline_weibo table in the offline.db file at version 2. The table has
 * fourteen columns: an integer primary key, eleven varchar or text columns, and two integer
 * columns for the middle picture's height and width. OfflineWeiboDao writes only tid, context and
 * bmiddle_pic and reads them back by column position, so the column order in the create statement
 * must stay the same. onUpgrade drops the table and builds it again, so stored rows are lost on
 * every version change.
 */
package com.torvimex.genglish.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class OfflineDbHelper extends SQLiteOpenHelper {

	// 数据库相关表名
	public static final String OFFLINE_WEIBO_TABLE_NAME = "offline_weibo";

	// 离线微博表
	public static final String OFFLINE_WEIBO_COL_ID = "id";
	public static final String OFFLINE_WEIBO_COL_TID = "tid";
	/**
	 * The constant named CONTENT maps to the column "context", the same column name the history
	 * table uses.
	 */
	public static final String OFFLINE_WEIBO_COL_CONTENT = "context";
	public static final String OFFLINE_WEIBO_COL_AUTHOR = "author";
	public static final String OFFLINE_WEIBO_COL_POST_TIME = "post_time";
	public static final String OFFLINE_WEIBO_COL_COMMENT_COUNT = "comment_count";
	public static final String OFFLINE_WEIBO_COL_TRANSMIT_COUNT = "transmit_count";
	public static final String OFFLINE_WEIBO_COL_THUMBNAIL_PIC = "thumbnail_pic";
	public static final String OFFLINE_WEIBO_COL_BMIDDLE_PIC = "bmiddle_pic";
	public static final String OFFLINE_WEIBO_COL_ORIGINAL_PIC = "original_pic";
	public static final String OFFLINE_WEIBO_COL_HEAD_IMG = "head_img";
	/**
	 * The column behind this constant is named w_id.
	 */
	public static final String OFFLINE_WEIBO_COL_RETWEETEDSTATUS = "w_id";
	public static final String OFFLINE_WEIBO_COL_BMIDDLE_PIC_HEIGHT = "height";
	public static final String OFFLINE_WEIBO_COL_BMIDDLE_PIC_WIDTH = "width";

	public OfflineDbHelper(Context context) {
		// At version 2, a database that still reports version 1 goes through onUpgrade when it is
		// opened, which clears the table.
		super(context, "offline.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table name is written out here instead of using OFFLINE_WEIBO_TABLE_NAME, so both
		// must change together. post_time and the two count columns are varchar, so their values
		// are stored as text. The position order is 0 id, 1 tid, 2 context, 3 author, and so on
		// through 8 bmiddle_pic.
		db.execSQL("create table offline_weibo(" + OFFLINE_WEIBO_COL_ID
				+ " integer primary key" + "," + OFFLINE_WEIBO_COL_TID
				+ " varchar" + "," + OFFLINE_WEIBO_COL_CONTENT + " TEXT" + ","
				+ OFFLINE_WEIBO_COL_AUTHOR + " varchar" + ","
				+ OFFLINE_WEIBO_COL_POST_TIME + " varchar" + ","
				+ OFFLINE_WEIBO_COL_COMMENT_COUNT + " varchar" + ","
				+ OFFLINE_WEIBO_COL_TRANSMIT_COUNT + " varchar" + ","
				+ OFFLINE_WEIBO_COL_THUMBNAIL_PIC + " varchar" + ","
				+ OFFLINE_WEIBO_COL_BMIDDLE_PIC + " varchar" + ","
				+ OFFLINE_WEIBO_COL_ORIGINAL_PIC + " varchar" + ","
				+ OFFLINE_WEIBO_COL_HEAD_IMG + " varchar" + ","
				+ OFFLINE_WEIBO_COL_RETWEETEDSTATUS + " varchar" + ","
				+ OFFLINE_WEIBO_COL_BMIDDLE_PIC_HEIGHT + " integer" + ","
				+ OFFLINE_WEIBO_COL_BMIDDLE_PIC_WIDTH + " integer" + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS lets the upgrade run even when the table is missing. The create statement
		// below must stay identical to the one in onCreate.
		db.execSQL("DROP TABLE IF EXISTS " + OFFLINE_WEIBO_TABLE_NAME);

		db.execSQL("create table offline_weibo(" + OFFLINE_WEIBO_COL_ID
				+ " integer primary key" + "," + OFFLINE_WEIBO_COL_TID
				+ " varchar" + "," + OFFLINE_WEIBO_COL_CONTENT + " TEXT" + ","
				+ OFFLINE_WEIBO_COL_AUTHOR + " varchar" + ","
				+ OFFLINE_WEIBO_COL_POST_TIME + " varchar" + ","
				+ OFFLINE_WEIBO_COL_COMMENT_COUNT + " varchar" + ","
				+ OFFLINE_WEIBO_COL_TRANSMIT_COUNT + " varchar" + ","
				+ OFFLINE_WEIBO_COL_THUMBNAIL_PIC + " varchar" + ","
				+ OFFLINE_WEIBO_COL_BMIDDLE_PIC + " varchar" + ","
				+ OFFLINE_WEIBO_COL_ORIGINAL_PIC + " varchar" + ","
				+ OFFLINE_WEIBO_COL_HEAD_IMG + " varchar" + ","
				+ OFFLINE_WEIBO_COL_RETWEETEDSTATUS + " varchar" + ","
				+ OFFLINE_WEIBO_COL_BMIDDLE_PIC_HEIGHT + " integer" + ","
				+ OFFLINE_WEIBO_COL_BMIDDLE_PIC_WIDTH + " integer" + ")");
	}

}
