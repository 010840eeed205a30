/*
 * Keeps offline copies of articles in offline_le.db, split into groups by an integer type.
 * insertAll writes a list under one type inside a single transaction, loadByType reads one group
 * back as Article objects ordered by tid descending, and deleteByType clears one group. open must
 * run before the other calls, and close releases the helper.
 */
package com.torvimex.le.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvimex.le.model.Article;

import java.util.ArrayList;
import java.util.List;

public final class OfflineDao {
	private Context context = null;
	private SQLiteDatabase database = null;
	private OfflineDbHelper helper = null;

	private static final byte[] LOCK = new byte[0];

	public OfflineDao(Context context) {
		this.context = context;
	}

	public final void open() {
		synchronized (LOCK) {
			helper = new OfflineDbHelper(context);
			database = helper.getWritableDatabase();
		}
	}

	public final void insertAll(List list, int type) {
		database.beginTransaction();
		// Inserts in reverse list order, so the last article gets the lowest id. The whole batch
		// commits at endTransaction.
		for (int i = list.size() - 1; i >= 0; i--) {
			Article item = (Article) list.get(i);
			ContentValues cv = new ContentValues();
			cv.put("tid", item.id);
			cv.put("context", item.content.toString());
			cv.put("like_count", item.likeCount);
			cv.put("unlike_count", item.unlikeCount);
			cv.put("img_url", item.imgUrl);
			cv.put("img_height", item.imgHeight);
			cv.put("img_width", item.imgWidth);
			cv.put("type", type);
			synchronized (LOCK) {
				database.insert("offlines", "id", cv);
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public final Boolean deleteByType(int type) {
		// The type is an int, so the SQL text reads, for example, "delete from offlines where
		// type=2". The method always returns true.
		String sql = "delete from offlines where type=" + type;
		database.execSQL(sql);
		return true;
	}

	public final void close() {
		synchronized (LOCK) {
			helper.close();
		}
	}

	public final ArrayList loadByType(int type) {
		ArrayList items = new ArrayList();
		Cursor cursor = database.query("offlines", null,
				"type=" + type, null,
				null, null, "tid desc ");
		cursor.moveToFirst();
		// Indices follow the table order: 1 tid, 2 context, 3 img_url, 4 like_count, 5
		// unlike_count, 6 img_height, 7 img_width. Reading stops at the first row whose tid is
		// null.
		while ((!cursor.isAfterLast()) && (cursor.getString(1) != null)) {
			Article item = new Article();
			item.id = cursor.getString(1);
			item.content = cursor.getString(2);
			item.imgUrl = cursor.getString(3);
			item.imgHeight = cursor.getInt(6);
			item.imgWidth = cursor.getInt(7);
			item.likeCount = cursor.getInt(4);
			item.unlikeCount = cursor.getInt(5);
			items.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		return items;
	}

}
