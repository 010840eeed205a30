/*
 * Maps objects to table rows by reflection: ClassMeta gives the table, FieldMeta fields give the
 * columns, and the first searchable field is the key for exists and delete. Every operation calls
 * getDatabaseProvider().getDatabase() afresh and closes that database in finally.
 */
package com.core.db.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.core.annotation.ClassMeta;
import com.core.annotation.FieldMeta;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of the table that the class's ClassMeta names; its FieldMeta fields are the columns (the
 * label is the column name) and the searchable one is the key.
 */
public abstract class Entity {

	public abstract DatabaseProvider getDatabaseProvider();

	private String table() {
		// A class without ClassMeta fails here with a NullPointerException.
		return getClass().getAnnotation(ClassMeta.class).name();
	}

	private Field keyField() {
		// Only the class's own declared fields are searched, not inherited ones, and their order
		// isn't fixed. With two searchable fields, which one becomes the key is not decided by
		// this code.
		for (Field f : getClass().getDeclaredFields()) {
			FieldMeta meta = f.getAnnotation(FieldMeta.class);
			if (meta != null && meta.searchable()) {
				return f;
			}
		}
		throw new IllegalStateException("no searchable field in " + getClass());
	}

	private String key() {
		try {
			// The key is compared as text; a null key value becomes "null".
			return String.valueOf(keyField().get(this));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public final boolean exists() {
		SQLiteDatabase db = getDatabaseProvider().getDatabase();
		try {
			Cursor c = db.query(table(), new String[] {"_id"},
					keyField().getAnnotation(FieldMeta.class).label() + "=?", new String[] {key()},
					null, null, null);
			// Any matching row counts, so duplicate rows make no difference here.
			boolean found = c.moveToFirst();
			c.close();
			return found;
		} finally {
			db.close();
		}
	}

	public final void save() {
		ContentValues values = new ContentValues();
		try {
			for (Field f : getClass().getDeclaredFields()) {
				FieldMeta meta = f.getAnnotation(FieldMeta.class);
				if (meta != null) {
					Object value = f.get(this);
					// Every column is stored as a string or null. A field that isn't accessible
					// raises IllegalAccessException, which is rethrown as IllegalStateException.
					values.put(meta.label(), value == null ? null : String.valueOf(value));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		SQLiteDatabase db = getDatabaseProvider().getDatabase();
		try {
			// This always inserts, so saving an item that is already stored adds a second row with
			// the same key. A later delete removes all such rows together.
			db.insert(table(), null, values);
		} finally {
			db.close();
		}
	}

	public final void delete() {
		SQLiteDatabase db = getDatabaseProvider().getDatabase();
		try {
			db.delete(table(), keyField().getAnnotation(FieldMeta.class).label() + "=?",
					new String[] {key()});
		} finally {
			db.close();
		}
	}

	/** Every row of this entity's table, oldest first. */
	public final List<Entity> loadAll() {
		List<Entity> list = new ArrayList<Entity>();
		SQLiteDatabase db = getDatabaseProvider().getDatabase();
		try {
			// Ordering by _id returns the rows in insertion order.
			Cursor c = db.query(table(), null, null, null, null, null, "_id");
			while (c.moveToNext()) {
				// Needs a public no-argument constructor. Only String fields are filled back from
				// the row; other fields keep their defaults.
				Entity e = getClass().newInstance();
				for (Field f : getClass().getDeclaredFields()) {
					FieldMeta meta = f.getAnnotation(FieldMeta.class);
					if (meta != null && f.getType() == String.class) {
						f.set(e, c.getString(c.getColumnIndexOrThrow(meta.label())));
					}
				}
				list.add(e);
			}
			c.close();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		} finally {
			db.close();
		}
		return list;
	}
}
