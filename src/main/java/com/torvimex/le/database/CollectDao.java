/*
 * Stores and queries collected articles in the collect_weibo table that CollectDbHelper creates.
 * Callers must call open before any other method, because open creates the helper and the writable
 * database that every other method uses; close releases it. CollectTask opens and closes around
 * each group of calls. There are two insert paths, one from a Status and one from an Article, and
 * loadAll maps rows back to Article objects by column position. A static lock shared by every
 * instance guards open, close, both inserts and isCollected.
 */
package com.torvimex.le.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvimex.le.model.Article;
import com.torvimex.status.Status;

import java.util.ArrayList;

public final class CollectDao {
	private Context context = null;
	private SQLiteDatabase database = null;
	private CollectDbHelper helper = null;

	/**
	 * Static, so all CollectDao instances synchronize on this one object.
	 */
	private static final byte[] LOCK = new byte[0];

	public CollectDao(Context context) {
		this.context = context;
	}

	public final void open() {
		synchronized (LOCK) {
			helper = new CollectDbHelper(context);
			database = helper.getWritableDatabase();
		}
	}

	/**
	 * Saves a Status with the current time in milliseconds as post_time. Returns the row id from
	 * SQLiteDatabase.insert, which is -1 when the insert fails.
	 */
	public final long insertPost(Status item) {
		ContentValues cv = new ContentValues();
		System.out.println("\u624b\u52a8\u63d2\u5165" + System.currentTimeMillis());
		cv.put("tid", item.statusId);
		cv.put("context", item.content.toString());
		cv.put("post_time", System.currentTimeMillis());
		cv.put("bmiddle_pic", item.middlePic);

		long uri = 0;
		synchronized (LOCK) {
			uri = database.insert("collect_weibo", "id", cv);
		}
		return uri;
	}

	public final long insertWeibo(Article item) {
		ContentValues cv = new ContentValues();
		System.out.println("\u624b\u52a8\u63d2\u5165" + System.currentTimeMillis());
		cv.put("tid", item.id);
		cv.put("context", item.content.toString());
		// Likes go into comment_count and unlikes into transmit_count, and loadAll reads columns 5
		// and 6 back the same way.
		cv.put("comment_count", item.likeCount);
		cv.put("transmit_count", item.unlikeCount);
		// The URL is stored with "/460" appended, so "u" becomes "u/460". loadAll reads this
		// column back into imgUrl unchanged, so loaded items carry the suffix.
		cv.put("bmiddle_pic", item.imgUrl + "/460");
		cv.put("height", item.imgHeight);
		cv.put("width", item.imgWidth);

		long uri = 0;
		synchronized (LOCK) {
			uri = database.insert("collect_weibo", "id", cv);
		}
		return uri;
	}

	/**
	 * True when at least one row has this tid. A null tid is queried as the text "null" by
	 * String.valueOf.
	 */
	public final Boolean isCollected(String tid) {
		Boolean result = false;
		synchronized (LOCK) {
			Cursor cursor = database.query("collect_weibo", null,
					"tid=?", new String[] { String.valueOf(tid) },
					null, null, null);
			result = cursor.moveToFirst();
			cursor.close();
		}
		return result;
	}

	public final ArrayList loadAll() {
		ArrayList items = new ArrayList();
		Cursor cursor = database.query("collect_weibo", null,
				null, null,
				null, null, "tid desc ");
		cursor.moveToFirst();
		// Indices follow the create-table order: 1 tid, 2 context, 5 comment_count, 6
		// transmit_count, 8 bmiddle_pic, 12 height, 13 width. The loop ends at the last row or at
		// the first row whose tid is null, and any rows after that are skipped. tid has text
		// affinity, so "tid desc" sorts as text and "99" comes before "100".
		while ((!cursor.isAfterLast()) && (cursor.getString(1) != null)) {
			Article item = new Article();
			item.id = cursor.getString(1);
			item.content = cursor.getString(2);
			item.imgUrl = cursor.getString(8);
			item.imgHeight = cursor.getInt(12);
			item.imgWidth = cursor.getInt(13);
			item.likeCount = cursor.getInt(5);
			item.unlikeCount = cursor.getInt(6);
			items.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		return items;
	}

	/**
	 * Removes every row with this tid and always returns true, so the value does not tell whether
	 * any row matched.
	 */
	public final Boolean deleteByTid(String tid) {
		String sql = "delete from collect_weibo where tid=?";
		database.execSQL(sql, new Object[] { tid });
		return true;
	}

	public final void close() {
		synchronized (LOCK) {
			helper.close();
		}
	}

	/**
	 * Reports whether the table holds any row at all; CollectTask uses this to decide whether to
	 * try a restore.
	 */
	public final boolean hasRows() {
		boolean result = false;
		Cursor cursor = database.query("collect_weibo", null,
				null, null, null, null, null);
		result = cursor.moveToFirst();
		cursor.close();
		return result;
	}

}
