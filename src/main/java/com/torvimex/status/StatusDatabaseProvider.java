/*
 * Supplies the database for a Status: each getDatabase call builds a new StatusDbHelper on
 * EnglishApplication.context and returns its writable database.
 */
package com.torvimex.status;

import android.database.sqlite.SQLiteDatabase;

import com.core.db.orm.DatabaseProvider;
import com.torvimex.benglish.EnglishApplication;

final class StatusDatabaseProvider  implements DatabaseProvider
{
	final Status status;

	StatusDatabaseProvider(Status status)
	{
		this.status = status;
	}

	@Override
	public final SQLiteDatabase getDatabase() {
		return (new StatusDbHelper(status, EnglishApplication.context)).getWritableDatabase();
	}

}
