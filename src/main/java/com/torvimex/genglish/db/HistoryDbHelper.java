/*
 * Creates and upgrades the history table in the history.db file at version 1. The column names are
 * constants for HistoryDao, which also reads the columns by position, so their order in the create
 * statement matters. onUpgrade drops the table and creates it again, which discards every stored
 * row.
 */
package com.torvimex.genglish.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class HistoryDbHelper extends SQLiteOpenHelper {

	// 数据库相关表名
	public static final String HISTORY_TABLE_NAME = "history";

	// 历史表
	public static final String HISTORY_COL_ID = "id";
	public static final String HISTORY_COL_TID = "tid";
	public static final String HISTORY_COL_CONTEXT = "context";
	public static final String HISTORY_COL_POST_TIME = "post_time";
	public static final String HISTORY_COL_BMIDDLE_PIC = "bmiddle_pic";

	public HistoryDbHelper(Context context) {
		// Raising this version number makes onUpgrade run on existing databases, and that empties
		// the table.
		super(context, "history.db", null, 1);
	}

	/**
	 * 创建表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(
				"create table " + HISTORY_TABLE_NAME + "(" + 
				HISTORY_COL_ID + " integer primary key" + "," +	
				HISTORY_COL_TID + " varchar" + "," +
				HISTORY_COL_CONTEXT + " TEXT" + "," +
				HISTORY_COL_POST_TIME + " long" + "," +
				HISTORY_COL_BMIDDLE_PIC + " varchar"
				+ ")"
				);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + HISTORY_TABLE_NAME);
		db.execSQL(
				"create table " + HISTORY_TABLE_NAME + "(" + 
				HISTORY_COL_ID + " integer primary key" + "," +	
				HISTORY_COL_TID + " varchar" + "," +
				HISTORY_COL_CONTEXT + " TEXT" + "," +
				HISTORY_COL_POST_TIME + " long" + "," +
				HISTORY_COL_BMIDDLE_PIC + " varchar"
				+ ")"
				);
	}

}
