/*
 * A static key-value store. getValue and updateValue each open the database at dbPath, create the
 * table if needed, run one parameterised statement and close it. dbPath has to be set before the
 * first call. Errors are swallowed, so a failed write goes unnoticed.
 */
package com.ts.utility;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps text values by key in the table "usage" of the database at dbPath. A value that cannot be
 * read gives the default.
 */
public class usageDB {
	public static String dbPath = "";
	static String CREATE_TABLE = "create table if not exists usage (key text primary key, value text not null);";

	public static String getValue(String key, String defaultValue) {
		String value = defaultValue;
		SQLiteDatabase myDB = null;
		try {
			myDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
			myDB.execSQL(CREATE_TABLE);
			Cursor cur = myDB.rawQuery("select value from usage where key=?", new String[] {key});
			if (cur.moveToFirst())
				value = cur.getString(0);
			cur.close();
		} catch (Exception e) {
		}
		if (myDB != null)
			myDB.close();
		return value;
	}

	public static void updateValue(String key, String value) {
		SQLiteDatabase myDB = null;
		try {
			myDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
			myDB.execSQL(CREATE_TABLE);
			// key is the primary key, so writing an existing key replaces its value instead of
			// adding a row.
			myDB.execSQL("insert or replace into usage (key, value) values (?, ?)", new Object[] {key, value});
		} catch (Exception e) {
		}
		if (myDB != null)
			myDB.close();
	}
}
