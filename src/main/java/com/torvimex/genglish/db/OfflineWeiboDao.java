/*
 * Saves a list of statuses to the offline_weibo table and reads them back as Status objects that
 * hold only id, content and middle picture. open must be called first, because it creates the
 * helper and the writable database the other methods use; close releases the helper. saveAll
 * writes inside one transaction, loadAll returns rows by descending id, and clearAll empties the
 * table. LOCK is static, so open, close and each insert exclude one another across all instances.
 */
package com.torvimex.genglish.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvimex.status.Status;

import java.util.ArrayList;
import java.util.List;

public final class OfflineWeiboDao {

	private static final byte[] LOCK = new byte[0];

	private Context context = null;

	private SQLiteDatabase database = null;

	private OfflineDbHelper dbHelper = null;

	public OfflineWeiboDao(Context context) {
		this.context = context;
	}

	/**
	 * 开启
	 */
	public void open() {
		synchronized (LOCK) {
			dbHelper = new OfflineDbHelper(context);
			database = dbHelper.getWritableDatabase();
		}
	}

	/**
	 * 插入全部消息
	 * 
	 * @param list
	 */
	public void saveAll(List list) {
		database.beginTransaction();
		// Because the transaction is marked successful before the inserts, reaching endTransaction
		// commits every insert made in the loop.
		database.setTransactionSuccessful();
		// The loop walks from the end of the list so that the first element gets the highest id.
		// For example, on an empty table [A, B, C] is inserted as C, B, A with ids 1, 2, 3, and
		// the id-descending query in loadAll returns A, B, C.
		for (int i = list.size() - 1; i >= 0; --i) {
			// Each element must be a Status whose content is non-null; every column except tid,
			// context and bmiddle_pic stays null.
			Status status = (Status) list.get(i);
			ContentValues values = new ContentValues();
			values.put(OfflineDbHelper.OFFLINE_WEIBO_COL_TID, status.statusId);
			values.put(OfflineDbHelper.OFFLINE_WEIBO_COL_CONTENT,
					status.content.toString());
			values.put(OfflineDbHelper.OFFLINE_WEIBO_COL_BMIDDLE_PIC,
					status.middlePic);
			synchronized (LOCK) {
				database.insert("offline_weibo", "id", values);
			}
		}
		database.endTransaction();
	}

	/**
	 * 关闭
	 */
	public void close() {
		synchronized (LOCK) {
			dbHelper.close();
		}
	}

	/**
	 * 从数据库中读取全部消息
	 * 
	 * @return 消息列表
	 */
	public ArrayList loadAll() {
		// Newest row id first, which is the saved list's order. Columns are read by position: 1 tid,
		// 2 context, 8 bmiddle_pic. Reading stops at the first row with a null tid.
		ArrayList list = new ArrayList();
		Cursor cursor = database.query("offline_weibo", null, null, null, null,
				null, "id desc ");
		cursor.moveToFirst();
		while (!cursor.isAfterLast() && cursor.getString(1) != null) {
			Status st = new Status();
			st.statusId = cursor.getString(1);
			st.content = cursor.getString(2);
			st.middlePic = cursor.getString(8);
			list.add(st);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public Boolean clearAll() {
		int delete = database.delete("offline_weibo", null, null);
		// Returns true only when delete reports more than zero rows, so an already empty table
		// gives false.
		if (delete > 0) {
			return true;
		} else {
			return false;
		}
	}
}
