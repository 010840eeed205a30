/*
 * Caches English items in the englishs table of englishs.db. After open, insertAll writes a list
 * in one transaction, loadAll reads back rows whose type is 1 ordered by appId descending, and
 * deleteAll clears the table; close releases the helper. Every row written here gets type 1, so
 * loadAll returns every inserted row.
 */
package com.torvimex.le.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvimex.le.model.EnglishItem;

import java.util.ArrayList;
import java.util.List;

public final class EnglishDao {
	private Context context = null;
	private SQLiteDatabase database = null;
	private EnglishDbHelper helper = null;

	private static final byte[] LOCK = new byte[0];

	public EnglishDao(Context context) {
		this.context = context;
	}

	public final void open() {
		synchronized (LOCK) {
			helper = new EnglishDbHelper(context);
			database = helper.getWritableDatabase();
		}
	}

	public final void insertAll(List list) {
		database.beginTransaction();
		// Walks the list from last to first, so the last element gets the lowest id. All inserts
		// commit together when the transaction ends.
		for (int i = list.size() - 1; i >= 0; i--) {
			EnglishItem item = (EnglishItem) list.get(i);
			ContentValues cv = new ContentValues();
			cv.put("appId", item.appId);
			cv.put("title", item.title);
			cv.put("like_count", item.likeCount);
			cv.put("imgURL", item.imgUrl);
			cv.put("desc", item.desc);
			cv.put("time", item.time);
			cv.put("url", item.url);
			cv.put("type", 1);
			synchronized (LOCK) {
				database.insert("englishs", "id", cv);
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public final void close() {
		synchronized (LOCK) {
			helper.close();
		}
	}

	public final ArrayList loadAll() {
		ArrayList items = new ArrayList();
		Cursor cursor = database.query("englishs", null,
				"type=1", null, null, null, "appId desc ");
		cursor.moveToFirst();
		// Indices follow the table order: 1 appId, 2 title, 3 desc, 4 like_count, 5 imgURL, 6
		// time, 7 url. Reading stops at the first row whose appId is null.
		while ((!cursor.isAfterLast()) && (cursor.getString(1) != null)) {
			EnglishItem item = new EnglishItem();
			item.appId = cursor.getLong(1);
			item.title = cursor.getString(2);
			item.desc = cursor.getString(3);
			item.likeCount = cursor.getInt(4);
			item.imgUrl = cursor.getString(5);
			item.time = cursor.getString(6);
			item.url = cursor.getString(7);
			items.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		return items;
	}

	/**
	 * Returns true only if at least one row was removed, so an empty table gives false.
	 */
	public final Boolean deleteAll() {
		int result = database.delete("englishs", null, null);
		return result > 0 ? true : false;
	}
}
