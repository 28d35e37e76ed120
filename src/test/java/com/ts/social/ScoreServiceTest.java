/*
 * Drives TiddaScore1 and TiddaUser over HTTP against an in-process TiddaServer that is started
 * anew for each test, so every test begins with no players, scores, accounts or messages. The
 * tests cover player keys, top lists and ranks limited to a period, backup and restore through a
 * ScoreRecoverListner, password recovery, accounts and coins, the richest list, messages, and a
 * call made after the server stops. Each call is judged by the status, error and result fields it
 * leaves on the client object.
 */
package com.ts.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xml.sax.Attributes;

import tiddaserver.TiddaServer;

/** The score clients as the screens call them, against the stand-in server. */
public class ScoreServiceTest {
	/**
	 * Milliseconds in a day (24 × 60 × 60 × 1000); times a day count it gives the
	 * server.clockShift that dates a score that many days back.
	 */
	static final long DAY = 86400000L;
	TiddaServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which server.port() then reads back.
		server = TiddaServer.start(0);
		// Runs before any test body builds a client, and holds the loopback address and the port
		// actually bound.
		System.setProperty("tidda.host", "127.0.0.1:" + server.port());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Keeps the rows' order, so comparing the result with a list checks the ranking as well as who
	 * is in it.
	 */
	static List<String> players(List<TiddaScore1.score> rows) {
		List<String> names = new ArrayList<String>();
		for (TiddaScore1.score row : rows)
			names.add(row.player);
		return names;
	}

	/**
	 * Creates the account with password "pw" and adds the starting coins with type "1", which
	 * adds; returns the pid the server gave. For example, account("bob", "300") leaves bob with
	 * 300 coins.
	 */
	String account(String name, String coins) {
		TiddaUser user = new TiddaUser();
		user.createUser(name, "pw");
		user.updateCredits(user.pid, coins, "1");
		return user.pid;
	}

	@Test
	public void getKeyValueGivesANewKeyEachTime() {
		TiddaScore1 first = new TiddaScore1(), second = new TiddaScore1();
		first.getKeyValue("blackjack");
		second.getKeyValue("blackjack");
		assertEquals("success", first.status);
		assertFalse(first.devid.isEmpty());
		// Two separate requests must give two different non-empty keys.
		assertNotEquals(first.devid, second.devid);
	}

	@Test
	public void topScorersAndRankKeepToTheReportPeriod() {
		String[] names = { "Ann", "Bob", "Cy", "Dee" };
		// Scores are 900 - 200 × i, so Ann 900, Bob 700, Cy 500 and Dee 300; each is posted under
		// its own key k0 to k3, with the clock moved back by its age.
		int[] daysAgo = { 40, 10, 2, 0 };
		TiddaScore1 post = new TiddaScore1();
		for (int i = 0; i < 4; i++) {
			server.clockShift = -daysAgo[i] * DAY;
			post.updateScore("k" + i, "blackjack", names[i], 900 - 200 * i, "City" + i, "IN");
			assertEquals("success", post.status);
		}
		// Back to the real time, so each period counts back from now.
		server.clockShift = 0;
		String[] reports = { "all", "month", "week", "day" };
		for (int i = 0; i < 4; i++) {
			TiddaScore1 top = new TiddaScore1();
			top.getTopScorer("blackjack", 10, 0, reports[i]);
			// Month (30 days) drops Ann at 40 days, week (7) drops Bob at 10, and day keeps only
			// Dee at 0, so report i expects names i to 3, best first.
			assertEquals(reports[i], Arrays.asList(names).subList(i, 4), players(top.listScore));
		}
		TiddaScore1 top = new TiddaScore1();
		// A count of 2 cuts the all-time list to Ann (900) and Bob (700).
		top.getTopScorer("blackjack", 2, 0, "all");
		assertEquals(Arrays.asList("Ann", "Bob"), players(top.listScore));
		assertEquals(700f, top.listScore.get(1).score, 0);
		assertEquals("City1", top.listScore.get(1).city);
		// k2 is Cy: third of all time, but first in the week, where only Cy (500) and Dee (300)
		// remain. Cy's only score is 2 days old, so the day report has no rank for it.
		top.getMyRank("k2", "blackjack", 0, "all");
		assertEquals("3", top.rank);
		top.getMyRank("k2", "blackjack", 0, "week");
		assertEquals("1", top.rank);
		top.getMyRank("k2", "blackjack", 0, "day");
		assertNotEquals("success", top.status);
	}

	@Test
	public void backupIsRestoredToTheListenerByPid() {
		String pid = account("ann", "0");
		TiddaScore1 score = new TiddaScore1();
		// The ampersand checks that the saved text survives the escaping on the way to the server
		// and back.
		score.backupData("k1", "blackjack", "Ann", "500.0", "Pune", "IN", "<credits>500</credits><note>Tom & Jerry</note>");
		assertEquals("success", score.status);
		// Links key k1 to the account; getBackedData and recoverScorePid below ask only by pid and
		// reach the backup through this link.
		score.setPID("k1", "blackjack", pid);
		assertEquals("success", score.status);

		final Map<String, String> received = new HashMap<String, String>();
		TiddaScore1 restore = new TiddaScore1();
		restore.listner = new ScoreRecoverListner() {
			public void xmlStartElement(TiddaService.ParseDataSet data, String uri, String localName, String qName, Attributes attr) {
				// Clearing the text at each start tag makes each end tag record only its own
				// element's text.
				data.resetExtractedString();
			}
			public void xmlEndElement(TiddaService.ParseDataSet data, String uri, String localName, String qName) {
				received.put(localName, data.getExtractedString());
			}
			public boolean messageReceived() { return false; }
			public void updateScore(String score) {}
			public String prepareBackupData() { return ""; }
			public boolean dataReceived() { return true; }
			public void AddCoins(String coins) {}
			public void RemoveCoins(String coins) {}
		};
		restore.getBackedData("blackjack", pid);
		assertEquals("success", restore.status);
		assertEquals("500", received.get("credits"));
		assertEquals("Tom & Jerry", received.get("note"));

		// Gives the last score posted under the linked key, as the text of a number ("500.0"),
		// together with that key.
		restore.recoverScorePid("blackjack", pid);
		assertEquals("500.0", restore.score);
		assertEquals("k1", restore.devid);
	}

	@Test
	public void recoverScoreNeedsThePasswordSet() {
		TiddaScore1 score = new TiddaScore1();
		score.updateScore("k1", "blackjack", "Ann", 700, "Pune", "IN");
		score.updatePassword("blackjack", "k1", "secret");
		assertEquals("success", score.status);
		TiddaScore1 recover = new TiddaScore1();
		recover.recoverScore("blackjack", "k1", "wrong");
		assertNotEquals("success", recover.status);
		recover.recoverScore("blackjack", "k1", "secret");
		assertEquals("success", recover.status);
		// The score comes back as "700.0", not the 700 that was posted.
		assertEquals("700.0", recover.score);
	}

	@Test
	public void accountsLoginAndCoins() {
		TiddaUser user = new TiddaUser();
		user.createUser("ann", "pw");
		assertEquals("success", user.status);
		TiddaUser login = new TiddaUser();
		login.login("ann", "bad");
		assertNotEquals("success", login.status);
		assertFalse(login.error.isEmpty());
		login.login("ann", "pw");
		assertEquals(user.pid, login.pid);

		user.updateCredits(user.pid, "50", "1");
		user.updateCredits(user.pid, "20", "2");
		assertEquals("success", user.status);
		// After adding 50 and taking 20 the balance is 30, so taking 31 would go below zero; it
		// fails and the balance stays 30.
		user.updateCredits(user.pid, "31", "2");
		assertNotEquals("success", user.status);
		user.getCredits(user.pid);
		assertEquals("30", user.credits);
	}

	@Test
	public void richestRankAndProfile() {
		String ann = account("ann", "100");
		account("bob", "300");
		TiddaUser user = new TiddaUser();
		user.getProfile(ann);
		assertEquals("success", user.status);
		// Before any key is linked the call succeeds but brings no profile.
		assertNull(user.playerProfile);

		TiddaScore1 score = new TiddaScore1();
		score.updateScore("k1", "blackjack", "Ann", 10, "Pune", "IN");
		score.setPID("k1", "blackjack", ann);
		user.getProfile(ann);
		// The name and city come from the score posted under the linked key.
		assertEquals("Ann", user.playerProfile.player);
		assertEquals("Pune", user.playerProfile.city);

		user.getRichest();
		// Ordered by coins (bob 300, ann 100), under account names; Ann's city comes through her
		// linked key.
		assertEquals(Arrays.asList("bob", "ann"), players(user.listScore));
		assertEquals(300f, user.listScore.get(0).score, 0);
		assertEquals("Pune", user.listScore.get(1).city);
		user.getRichRank(ann);
		// One account has more coins than ann, so her rank is 2.
		assertEquals("2", user.richRank);
	}

	@Test
	public void messagesArePostedWithTheAccountsPassword() {
		account("ann", "0");
		TiddaUser user = new TiddaUser();
		user.postMessage("ann", "bad", "blackjack", 0, "spam");
		assertNotEquals("success", user.status);
		user.postMessage("ann", "pw", "blackjack", 0, "Nice game");
		assertEquals("success", user.status);
		user.getMessages("blackjack", 1);
		// The message was posted with 0, so asking with 1 finds none.
		assertEquals(0, user.messages.size());
		user.getMessages("blackjack", 0);
		assertEquals(Arrays.asList("ann: Nice game"), user.messages);
	}

	@Test
	public void aCallWhileTheServerIsDownFailsWithAnError() {
		server.stop();
		TiddaUser user = new TiddaUser();
		// "p1" is arbitrary: the request fails before any account is looked up.
		user.getCredits("p1");
		assertNotEquals("success", user.status);
		assertFalse(user.error.isEmpty());
	}
}
