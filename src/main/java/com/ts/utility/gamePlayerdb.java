/*
 * loadPlayerInfo saves the path and reads row id 1 into the public fields. Callers then change the
 * fields and call updateScore, which writes them back to that row under the saved path, so
 * loadPlayerInfo has to come first. Each call opens the database, creates the table if it is
 * missing, and closes it again. Any SQL error is swallowed, leaving the fields or the row as they
 * were.
 */
package com.ts.utility;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps the player's name, city, country and score key in the single row of the table "player"
 * of the database at dbPath.
 */
public class gamePlayerdb {
	public String name = "";
	public String city = "";
	public String country = "";
	public String devID = "";
	String dbPath = "";
	static String CREATE_TABLE = "create table if not exists player (id integer primary key, name text not null, city text not null, country text not null, devid text not null);";

	public void loadPlayerInfo(String path) {
		dbPath = path;
		SQLiteDatabase myDB = null;
		try {
			myDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
			myDB.execSQL(CREATE_TABLE);
			Cursor cur = myDB.rawQuery("select name, city, country, devid from player where id=1", new String[] {});
			if (cur.moveToFirst()) {
				name = cur.getString(0);
				city = cur.getString(1);
				country = cur.getString(2);
				devID = cur.getString(3);
			}
			cur.close();
		} catch (Exception e) {
		}
		if (myDB != null)
			myDB.close();
	}

	public void updateScore() {
		SQLiteDatabase myDB = null;
		try {
			myDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
			myDB.execSQL(CREATE_TABLE);
			// insert or replace on the fixed id 1 keeps the table at one row at most.
			myDB.execSQL("insert or replace into player (id, name, city, country, devid) values (1, ?, ?, ?, ?)",
					new Object[] {name, city, country, devID});
		} catch (Exception e) {
		}
		if (myDB != null)
			myDB.close();
	}
}
