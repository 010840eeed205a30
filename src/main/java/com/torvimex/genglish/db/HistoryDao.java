/*
 * Stores and reads history rows in the history table, one row per status id. open must run before
 * any other method, because it builds the helper and the writable database that the rest use;
 * close releases the helper. insertHistory checks for an existing tid before it inserts, and
 * loadHistory returns rows newest post_time first. LOCK is static, so the guarded blocks of every
 * instance exclude one another.
 */
package com.torvimex.genglish.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvimex.genglish.model.HistoryItem;
import com.torvimex.status.Status;

import java.util.ArrayList;

public final class HistoryDao {

	private static final byte[] LOCK = new byte[0];

	private Context context = null;

	private SQLiteDatabase database = null;

	private HistoryDbHelper dbHelper = null;

	public HistoryDao(Context context){
		this.context = context;
	}

	/**
	 * 是否存在相同Id的微博
	 * @param tid
	 * @return
	 */
	private Boolean hasTid(String tid){
		// A null tid is never looked up, so insertHistory goes on to insert a row whose tid is
		// null.
		if (tid == null) {
			return false;
		}
		Boolean hasTid = false;
		synchronized (LOCK) {
			Cursor cursor = database.query(
					HistoryDbHelper.HISTORY_TABLE_NAME, 
					null, 
					HistoryDbHelper.HISTORY_COL_TID + "=?", 
					new String[] { tid }, null, null, null);
			// moveToFirst is true only when the query matched at least one row.
			hasTid = cursor.moveToFirst();
			cursor.close();
		}
		return hasTid;
	}

	/**
	 * 插入历史记录
	 * @param status
	 * @return
	 */
	public long insertHistory(Status status){
		// A duplicate tid inserts nothing and returns 1 instead of a row id. For example, saving
		// the same status twice gives its row id the first time and 1 the second time.
		if(hasTid(status.statusId)){
			return 1;
		}
		ContentValues values = new ContentValues();
		values.put("tid",status.statusId);
		// content must be non-null, because toString is called on it.
		values.put("context",status.content.toString());
		// post_time holds the moment of insertion in epoch milliseconds, not a time taken from the
		// status; loadHistory sorts on it.
		values.put("post_time",System.currentTimeMillis());
		values.put("bmiddle_pic",status.middlePic);
		synchronized (LOCK) {
			// SQLiteDatabase.insert returns the new row id, or -1 on error.
			long rowId = database.insert(HistoryDbHelper.HISTORY_TABLE_NAME, HistoryDbHelper.HISTORY_COL_ID, values);
			return rowId;
		}
	}

	/**
	 * 开启
	 */
	public void open() {
		synchronized (LOCK) {
			dbHelper = new HistoryDbHelper(context);
			database = dbHelper.getWritableDatabase();
		}
	}

	/**
	 * 关闭
	 */
	public void close() {
		synchronized (LOCK) {
			dbHelper.close();
		}
	}

	public ArrayList loadHistory() {
		ArrayList list = new ArrayList();
		Cursor cursor = database.query(
				HistoryDbHelper.HISTORY_TABLE_NAME, 
				null, 
				null,
				null, null, null, 
				HistoryDbHelper.HISTORY_COL_POST_TIME+" desc ");
		cursor.moveToFirst();
		// Columns are read by position in the order HistoryDbHelper creates them: 1 tid, 2
		// context, 3 post_time, 4 bmiddle_pic. Reading stops at the first row whose tid is null,
		// even when later rows have one.
		while(!cursor.isAfterLast()&&cursor.getString(1)!=null){
			HistoryItem his = new HistoryItem();
			his.setTid(cursor.getString(1));
			his.setText(cursor.getString(2));
			his.setTime(cursor.getLong(3));
			his.setPicUrl(cursor.getString(4));
			list.add(his);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
}
