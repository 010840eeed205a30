/*
 * Supplies the database an Entity works on; Entity closes it after each operation.
 */
package com.core.db.orm;

import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the database that holds an Entity's table.
 */
public interface DatabaseProvider {

	SQLiteDatabase getDatabase();
}
