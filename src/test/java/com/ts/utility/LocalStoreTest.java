/*
 * Under Robolectric, checks usageDB and gamePlayerdb against a SQLite file at a fixed path that is
 * deleted before each test, so each test starts with an empty database.
 */
package com.ts.utility;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings and player row the score screens keep on the device. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
	static final String DB = "/data/data/com.ts.blackjack/databases/gamescore.sqlite";

	@Before
	public void emptyDatabase() {
		// Removes a file left by an earlier test and recreates the databases folder so a new file
		// can be made there.
		new File(DB).delete();
		new File(DB).getParentFile().mkdirs();
		usageDB.dbPath = DB;
	}

	@Test
	public void usageDBKeepsValuesAndGivesTheDefaultOtherwise() {
		usageDB.updateValue("pid", "p1");
		assertEquals("p1", usageDB.getValue("pid", ""));
		assertEquals("1", usageDB.getValue("giftnotification", "1"));
		usageDB.dbPath = "";
		// Once dbPath is cleared the stored pid is not returned; the default passed in is.
		assertEquals("none", usageDB.getValue("pid", "none"));
	}

	@Test
	public void gamePlayerdbKeepsThePlayerAcrossLoads() {
		gamePlayerdb player = new gamePlayerdb();
		player.loadPlayerInfo(DB);
		assertEquals("", player.name);
		player.name = "Ann";
		player.city = "Pune";
		player.country = "IN";
		player.devID = "k1";
		player.updateScore();
		gamePlayerdb loaded = new gamePlayerdb();
		// A second object reads back the fields the first one stored, so they were saved to the
		// file and not just kept in memory.
		loaded.loadPlayerInfo(DB);
		assertEquals("Ann Pune IN k1", loaded.name + " " + loaded.city + " " + loaded.country + " " + loaded.devID);
	}
}
