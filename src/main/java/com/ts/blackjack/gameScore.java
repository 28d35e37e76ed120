/*
 * Keeps the player's credit balance and sound setting in a one-row SQLite table named score:
 * getScore loads them into fields and updateScore writes them back. getScore opens or creates the
 * database at the given path and reads every row through fillValues. If the table is missing it
 * creates it with a default row, and if there are extra rows it deletes all but the first.
 * setAmount and setSound change only the in-memory values, and updateScore needs the dbPath and id
 * that an earlier getScore set.
 */
package com.ts.blackjack;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class gameScore {

	boolean bSound;
	String dbPath;
	int id;
	int nAmount;
    /**
     * Ids of the rows read by the last fillValues pass, in cursor order; getScore keeps the first
     * and deletes the rest.
     */
    List<String> recID = new ArrayList<String>();
    String CREATE_TABLE_SCORE =
            "create table score (id integer primary key autoincrement, credits text not null, sound text not null);";
	
	void setPath(String path) {
		dbPath = path;
	}

	void setSound(boolean sound) {
		bSound = sound;
	}

	boolean getSound() {
		return bSound;
	}

	void setAmount(int amount) {
		nAmount = amount;
	}

	int getAmount() {
		return nAmount;
	}

	
    /**
     * Walks every row and copies the credits, sound and id columns by case-insensitive name. With
     * several rows, nAmount, bSound and id end up holding the last row's values, while recID
     * collects every id.
     */
    void fillValues(Cursor cur) {
    	cur.moveToFirst();
        int numcols = cur.getColumnCount();
        recID.clear();
        while(cur.getPosition() < cur.getCount()) {
	        for (int idx = 0; idx < numcols; idx ++) {
	        	String name = cur.getColumnName(idx);
	        	String val = cur.getString(idx);
	        	if (name.equalsIgnoreCase("credits"))
	        		nAmount = Integer.parseInt(val);
	        	else if (name.equalsIgnoreCase("sound")) {
	        		// Any sound text other than "true" (in any letter case) reads as false.
	        		if (val.equalsIgnoreCase("true"))
	        			bSound = true;
	        		else
	        			bSound = false;		        			
	        	}	
	        	else if (name.equalsIgnoreCase("id")) {
	        		id = Integer.parseInt(val);
	        		recID.add(val);
	        	}
	        }
	      	cur.moveToNext();
        }
    }

    
    // open a data base and get Cursor
    void getScore(String path) {
    	dbPath = path;
		SQLiteDatabase myDB=null;   
	  	try {
	      	String SELECT_SCORE = "select * from score";
	    	// CREATE_IF_NECESSARY creates the database file but not the table, so the select below
	    	// can still fail.
	    	myDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
	        Cursor cur = null;
	        // if we cannot retrieve value from the database, table does not exist
	        // create new table and populate with defauls.
	        try {
			    cur = myDB.rawQuery(SELECT_SCORE, new String[] {});
		        if (cur != null) { 
		        	fillValues(cur);
		        }
	        }
	        catch (SQLiteException e) {
		        // A failed select is taken to mean the table does not exist; it is created and
		        // seeded with one row of 100 credits.
		        myDB.execSQL(CREATE_TABLE_SCORE); 
		        addNewRecord(myDB);
        }
            
        	
        // if we read more than one records, we got into mess. We will delete rest of the table.	
        if (recID.size() > 1) {
        	myDB.beginTransaction();
        	for (int k = 1; k < recID.size(); k++) {
        		String recId = recID.get(k);
        		if (!path.equalsIgnoreCase(""))
        			myDB.execSQL("DELETE FROM score WHERE id="+recId);
        	}
			myDB.setTransactionSuccessful();
			myDB.endTransaction();
			id = Integer.parseInt(recID.get(0));
			updateScore();
        } else if (recID.size() == 0) // if no records, add new one
        	addNewRecord(myDB);
        
        if (cur != null)
        	cur.close();
	  	} catch (Exception e) {
	  	}
        if (myDB != null)
        	myDB.close();
    }
    
    // add new record and retrieve it
    void addNewRecord(SQLiteDatabase myDB) {
    	String SELECT_SCORE = "select * from score";
		// Inserts 100 credits and the current bSound under an autoincrement id, then rereads the
		// table so fillValues points nAmount, id and recID at the stored row.
		myDB.beginTransaction();
		myDB.execSQL("INSERT INTO score VALUES(null, '100' , '"+((bSound)?"true":"false")+"')");
		myDB.setTransactionSuccessful();
		myDB.endTransaction();
	    Cursor cur = myDB.rawQuery(SELECT_SCORE, new String[] {});
	    if (cur != null) { 
	    	fillValues(cur);
		    cur.close();
	    }
    }
    
	/**
	 * Rewrites credits and sound on the row with the current id. endTransaction sits outside the
	 * try, so the database is still closed if execSQL throws, and the update is then rolled back.
	 */
	void updateScore() {
		SQLiteDatabase myDB = null;
	  	try {
			myDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
		    myDB.beginTransaction();
		    String soundText = (bSound)?"true":"false";
			String SQL = "UPDATE score SET credits='" + nAmount + "', sound='" + soundText + "' where id="+id;
			myDB.execSQL(SQL);
			myDB.setTransactionSuccessful();
	  	} catch (Exception e) {
	  	}
	    if (myDB != null) {
	        myDB.endTransaction();
	        myDB.close();
	    }
	}
	
}
