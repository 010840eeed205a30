/*
 * A lazily created singleton that keeps the local SQLite table "vol" of vocabulary rows in a file
 * under AppStorage's directory, creating the table when that file is missing or empty. Words come
 * in as AVObjects or VocabWords, become rows through VocabWord.toContentValues and are skipped
 * when their vc_id is already stored. Rows go back out as AVObjects through cursorToObject. The
 * per-word flags difficult_tag and read_tag are stored as strings and used as filters by the count
 * and query methods. Book membership is matched as a substring of book_ids, and every method works
 * on the one handle opened in the constructor.
 */
package com.torvimex.genglish.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.helper.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VocabDatabase {
	private static VocabDatabase instance;
	private SQLiteDatabase database;
	private String dbName = "vocabulary.vi.db";

	/**
	 * Synchronized so that concurrent first calls create one instance and open the file once.
	 */
	public synchronized static VocabDatabase getInstance() {
		if (instance == null) {
			instance = new VocabDatabase();
		}
		return instance;
	}

	private VocabDatabase() {
		File dbFile = new File(AppStorage.getDirectory(), dbName);
		// An empty file is handled like a missing one and gets the table; a non-empty file is
		// opened as is, with the table assumed present.
		if (!dbFile.exists() || dbFile.length() == 0) {
			database = SQLiteDatabase.openOrCreateDatabase(
					dbFile.getAbsolutePath(), null);
			database.execSQL("create table vol (_id integer primary key autoincrement ,book_ids , vc_id, explain ,  vc_vocabulary , vc_phonetic_us, vc_phonetic_uk , difficult_tag, read_tag, extras)");
			// Reopens the file with flag 0, which is SQLiteDatabase.OPEN_READWRITE, replacing the
			// handle used to create the table.
			database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(),
					null, 0);
		} else {
			database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(),
					null, 0);
		}
	}

	// Cursor转换为AVObject
	public AVObject cursorToObject(Cursor cursor) {
		// Only six text columns are copied, so _id, difficult_tag, read_tag and extras never reach
		// the returned AVObject and callers cannot read the flags from it.
		AVObject obj = new AVObject();
		obj.put("book_ids", cursor.getString(cursor.getColumnIndex("book_ids")));
		obj.put("vc_id", cursor.getString(cursor.getColumnIndex("vc_id")));
		obj.put("explain", cursor.getString(cursor.getColumnIndex("explain")));
		obj.put("vc_vocabulary",
				cursor.getString(cursor.getColumnIndex("vc_vocabulary")));
		obj.put("vc_phonetic_us",
				cursor.getString(cursor.getColumnIndex("vc_phonetic_us")));
		obj.put("vc_phonetic_uk",
				cursor.getString(cursor.getColumnIndex("vc_phonetic_uk")));
		return obj;
	}

	// 统计全部数据量
	public Long countAll() {
		// count(*) always yields exactly one row, so the cursor can be read right after
		// moveToFirst.
		String sql = "select count(*)from vol";
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		Long result = cursor.getLong(0);
		cursor.close();
		return result;
	}

	// 统计某本书的数据量
	public Long countByBook(String bookId) {
		String sql = "select count(*)from vol where book_ids LIKE ?";
		// The id is wrapped in %…%, so the match is by substring: bookId "1" also matches a
		// book_ids value such as "12".
		Cursor cursor = database.rawQuery(sql, new String[] { "%" + bookId + "%" });
		cursor.moveToFirst();
		Long result = cursor.getLong(0);
		cursor.close();
		return result;
	}

	// 统计某本书的生词本数量量
	public Long countDifficultByBook(String bookId) {
		// The flag is compared with the string '1', while rows written by toContentValues start at
		// "0".
		String sql = "select count(*)from vol where book_ids LIKE ? and difficult_tag = '1'";
		Cursor cursor = database.rawQuery(sql, new String[] { "%" + bookId + "%" });
		cursor.moveToFirst();
		Long result = cursor.getLong(0);
		cursor.close();
		return result;
	}

	// 列表（批量）添加到复习进(AVObject方法)
	public boolean insertAll(List<AVObject> avos) {
		// A null or empty list counts as success with nothing written.
		if (avos == null || avos.size() <= 0)
			return true;
		boolean result = false;
		try {
			// 去除列表中已存在的单词
			for (int i = avos.size() - 1; i >= 0; --i) {
				AVObject v = avos.get(i);
				VocabWord word = new VocabWord(v);
				String sql = "select count(*)from vol where vc_id = ?";
				Cursor cursor = database.rawQuery(sql, new String[] { word.vcId });
				cursor.moveToFirst();
				if (cursor.getLong(0) > 0) {
					Logger.logError("已存在" + word.vocabulary);
					avos.remove(i);
				}
				cursor.close();
			}
			// The inserts share one transaction: the first failed insert stops the loop and skips
			// setTransactionSuccessful, so endTransaction rolls back the whole batch.
			database.beginTransaction();
			result = true;
			for (AVObject o : avos) {
				ContentValues values = new VocabWord(o).toContentValues();
				if (database.insert("vol", null, values) < 0) {
					result = false;
					break;
				}
			}
			if (result) {
				database.setTransactionSuccessful();
			}
		} catch (Exception e1) {
			result = false;
			e1.printStackTrace();
		} finally {
			// 请注意事务的结束被放在这里，这保证了每次事务都会被结束。
			try {
				if (database != null) {
					database.endTransaction();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				result = false;
			}
		}
		return result;
	}
	
	// 单个添加到复习进(VocabWord方法)
	public boolean insertWord(VocabWord word) {
		// Returns true both when the vc_id already exists and when the insert succeeds, so callers
		// cannot tell a skip from a new row; insert gives -1 on failure, hence the test result >
		// 0.
		try {
			String sql = "select count(*)from vol where vc_id = ?";
			Cursor cursor = database.rawQuery(sql, new String[] { word.vcId });
			cursor.moveToFirst();
			if (cursor.getLong(0) > 0) {
				Logger.logError("已存在" + word.vocabulary);
				cursor.close();
				return true;
			}
			ContentValues values = word.toContentValues();
			long result = database.insert("vol", "vc_id",
					values);
			Logger.logError("插入结果" + result);
			return (result > 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// 按单词获取一条记录
	public AVObject findByWord(String espression) {
		try {
			// Exact match on the word text, first row only; null when nothing matches or the query
			// throws.
			String sql = "select * from vol where vc_vocabulary = ? limit 1";
			Cursor cursor = database.rawQuery(sql, new String[] { espression });
			if (cursor.moveToFirst()) {
				AVObject obj = cursorToObject(cursor);
				cursor.close();
				return obj;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 获取指定一(多)本书中符合条件的单词 && 分页处理
	public List<AVObject> queryWords(String bookId, String readTag,
			String difficultTag, int skip, int limit) {
		List<AVObject> result = new ArrayList<AVObject>();
		try {
			List<String> args = new ArrayList<String>();
			String sql = "select * from vol where book_ids LIKE ?";
			args.add("%" + bookId + "%");
			// A null readTag or difficultTag leaves that column unfiltered, and each filter that
			// is added is bound through a "?" parameter.
			if (readTag != null) {
				sql += " and read_tag = ?";
				args.add(readTag);
			}
			if (difficultTag != null) {
				sql += " and difficult_tag = ?";
				args.add(difficultTag);
			}
			// Paging uses SQLite's "limit skip,count" form, so skip 20 and limit 10 return rows 21
			// to 30; otherwise every match is returned, and with no ORDER BY the order is
			// SQLite's.
			if (skip >= 0 && limit > 0) {
				sql += " limit " + skip + "," + limit;
			}
			Cursor cursor = database.rawQuery(sql, args.toArray(new String[args.size()]));
			if (cursor.moveToFirst()) {
				do {
					AVObject avo = cursorToObject(cursor);
					result.add(avo);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取不在给定id列表中的第offset个单词
	public AVObject findUnseenWord(List<String> ids, int offset) {
		try {
			String arrs = "";
			// One placeholder per id, so three ids give "?,?,?" and the ids themselves are passed
			// as bound arguments.
			for (int i = 0; i < ids.size(); ++i) {
				if (i != 0)
					arrs += ",";
				arrs += "?";
			}
			// offset counts among the words not in ids: 0 gives the first such row, and an offset
			// past the end gives null.
			String sql = "select * from vol"
					+ " where " + "vc_id" + " not in (" + arrs + ")" + " limit "
					+ offset + ",1";
			Cursor cursor = database.rawQuery(sql, ids.toArray(new String[ids.size()]));
			if (cursor.moveToFirst()) {
				AVObject obj = cursorToObject(cursor);
				cursor.close();
				return obj;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 更新生词标记
	public void updateDifficultTag(AVObject obj, String tag) {
		ContentValues values = new ContentValues();
		String where = "vc_id=?";
		// The row is located by the object's vc_id, so obj must carry that key.
		String[] beizhu = { obj.getString("vc_id").toString() };
		values.put("difficult_tag", tag);
		long count = database.update("vol", values, where,
				beizhu);
		Logger.logError("更改结果" + count);
		// 将生词本漏掉的单词添加到数据库
		if (count == 0) {
			insertWord(new VocabWord(obj));
			database.update("vol", values, where, beizhu);
		}
	}

	// 更新已读标记
	public void updateReadTag(AVObject obj, String tag) {
		ContentValues values = new ContentValues();
		String where = "vc_id=?";
		String[] beizhu = { obj.getString("vc_id").toString() };
		// Unlike updateDifficultTag, a word that is not stored is not inserted here, so it stays
		// without a read mark.
		values.put("read_tag", tag);
		long count = database.update("vol", values, where,
				beizhu);
		Logger.logError("更改结果" + count);
	}

}
