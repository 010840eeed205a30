/*
 * Opens the SQLite database "like" at version 1 and builds its single table from the entity's
 * annotations. The CREATE TABLE statement is written only when SQLiteOpenHelper finds no existing
 * database, so changes to the annotations do not reach a database that already exists.
 */
package com.torvimex.status;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.core.annotation.ClassMeta;
import com.core.annotation.FieldMeta;

import java.lang.reflect.Field;

final class StatusDbHelper extends SQLiteOpenHelper
{
	final Status status;

	public StatusDbHelper(Status status, Context context)
	{
		super(context, "like", null, 1);
		this.status = status;
	}

	// builds the table from the entity's class and field annotations
	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase)
	{
		Status status1 = status;
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("CREATE TABLE ");
		// The table name comes from @ClassMeta; a class without it makes getAnnotation return null
		// and this line throw.
		stringbuffer.append(((ClassMeta)status1.getClass().getAnnotation(ClassMeta.class)).name());
		stringbuffer.append(" (");
		stringbuffer.append("_id");
		stringbuffer.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
		// getDeclaredFields covers only fields declared on the entity's own class, not inherited
		// ones. For Status this yields "CREATE TABLE status (_id INTEGER PRIMARY KEY
		// AUTOINCREMENT, id varchar, content varchar, ...);".
		Field afield[] = status1.getClass().getDeclaredFields();
		for(int i = 0; i < afield.length; i++)
		{
			Field field = afield[i];
			FieldMeta fieldmeta = (FieldMeta)field.getAnnotation(FieldMeta.class);
			// Fields without @FieldMeta get no column.
			if(fieldmeta != null)
			{
				stringbuffer.append(", ");
				stringbuffer.append(fieldmeta.label());
				stringbuffer.append(" ");
				stringbuffer.append(fieldmeta.inputType());
			}
		}

		stringbuffer.append(");");
		sqlitedatabase.execSQL(stringbuffer.toString());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
	{
		Status status1 = status;
	}
}
