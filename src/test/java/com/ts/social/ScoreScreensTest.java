/*
 * Uses the score, coin store and message screens as a player would, against a TiddaServer started
 * once for the class, whose address the app reads from the tidda.host system property. Before each
 * test the database file is deleted and the static fields of scoreMain, TiddaCoinStore and the
 * database paths are reset, since these statics would otherwise carry settings from one test into
 * the next. The screens get their answers off the main thread, so checks poll with waitFor, which
 * idles the main looper between tries, and views are found by their text or hint. Accounts, scores
 * and messages are set up directly through TiddaUser and TiddaScore1, and results are read back
 * from the server the same way.
 */
package com.ts.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ts.blackjack.R;
import com.ts.blackjack.Utility;
import com.ts.blackjack.blackjack1;
import com.ts.utility.gamePlayerdb;
import com.ts.utility.usageDB;

import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import tiddaserver.TiddaServer;

/** The score screens as a player uses them, against the stand-in score server. */
@RunWith(RobolectricTestRunner.class)
public class ScoreScreensTest {
	static TiddaServer server;
	blackjack1 game;

	@BeforeClass
	public static void startServer() throws Exception {
		// The server is started with 0 and the port it reports is put in tidda.host before any
		// test opens a screen.
		server = TiddaServer.start(0);
		System.setProperty("tidda.host", "127.0.0.1:" + server.port());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void emptyDatabase() {
		File db = new File(Utility.dbPath);
		db.getParentFile().mkdirs();
		db.delete();
		// Clearing devKey means each test waits until the app has fetched its own player key.
		scoreMain.devKey = scoreMain.pid = scoreMain.gameScore = "";
		scoreMain.gameName = "blajak";
		// All the database users point at the one file that was just deleted.
		scoreMain.DBPath = usageDB.dbPath = MessageActivity.dbPath = Utility.dbPath;
		scoreMain.listner = null;
		scoreMain.oScore = null;
		scoreMain.bRequestSend = false;
		// With bRichest true the tabs end with Richest; checkTabs also tests it switched off.
		scoreMain.bRichest = true;
		TiddaCoinStore.credits = TiddaCoinStore.coins = 0;
		TiddaCoinStore.pid = "";
		// 100 credits per coin and 300 default credits are the values the coin store's worked
		// numbers below depend on.
		TiddaCoinStore.conversionRate = 100;
		TiddaCoinStore.defaultCredits = 300;
		TiddaCoinStore.listener = null;
	}

	/**
	 * Tries up to 500 times with 20 ms sleeps, about 10 s, idling the main looper each time so
	 * results posted from other threads reach the views; after that it fails with "timed out".
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Depth-first search in child order that returns the first match, the root included; hidden
	 * views are searched too.
	 */
	static View find(View v, Predicate<View> p) {
		if (p.test(v))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), p);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The view showing text, or the field with that hint. */
	static TextView text(View root, String s) {
		// The hint is joined to an empty string, so a missing hint reads as "null" and no null
		// check is needed.
		return (TextView) find(root, v -> v instanceof TextView && (s.equals(((TextView) v).getText().toString()) || s.equals("" + ((TextView) v).getHint())));
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	static View dialog() {
		// The latest dialog shown, even if it has since been dismissed.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	static void shows(View root, String s) throws InterruptedException {
		waitFor(() -> text(root, s) != null);
	}

	static void type(View root, String field, String s) {
		((EditText) text(root, field)).setText(s);
	}

	static void set(View root, int id, String s) {
		((EditText) root.findViewById(id)).setText(s);
	}

	/**
	 * Fills the login dialog's fields by their hints and presses its OK button.
	 */
	static void login(String name, String password) {
		View d = dialog();
		type(d, "User name", name);
		type(d, "Password", password);
		text(d, "OK").performClick();
	}

	/**
	 * Creates the account with password "pw" and sets its credits to the given coins; the returned
	 * pid identifies it on the server.
	 */
	static String account(String name, long coins) {
		TiddaUser user = new TiddaUser();
		user.createUser(name, "pw");
		user.updateCredits(user.pid, "" + coins, "1");
		return user.pid;
	}

	static String coins(String pid) {
		TiddaUser user = new TiddaUser();
		user.getCredits(pid);
		return user.credits;
	}

	static Activity start(Intent intent) throws Exception {
		// Builds the activity an intent names, as the system would on a startActivity call.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** blackjack1 with its player key, its Top score button pressed: scoreMain's tabs. */
	TabHost tabs() throws Exception {
		// Top score is pressed only after the player key has arrived; the table is kept in game so
		// tests can read its credits.
		game = Robolectric.buildActivity(blackjack1.class).setup().get();
		waitFor(() -> !scoreMain.devKey.isEmpty());
		game.findViewById(R.id.butTopScore).performClick();
		return ((scoreMain) start(shadowOf(game).getNextStartedActivity())).getTabHost();
	}

	Activity tab(String tag) throws Exception {
		return start(shadowOf(shadowOf(tabs()).getSpecByTag(tag)).getContentAsIntent());
	}

	static String players(Activity a) {
		// Row 0 is the header and is skipped; column 2 holds the player name, so the result reads
		// like "rich,me,poor,".
		TableLayout table = (TableLayout) a.findViewById(R.id.scoretable);
		String s = "";
		for (int i = 1; i < table.getChildCount(); i++)
			s += ((TextView) ((TableRow) table.getChildAt(i)).getChildAt(2)).getText() + ",";
		return s;
	}

	/**
	 * Walks as many tabs as classes are given, starts each tab's intent and collects the labels,
	 * each followed by a comma.
	 */
	void checkTabs(String labels, Class<?>... activities) throws Exception {
		TabHost host = tabs();
		String shown = "";
		for (int i = 0; i < activities.length; i++) {
			host.setCurrentTab(i);
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(host).getCurrentTabSpec());
			shown += spec.getIndicatorLabel() + ",";
			assertEquals(activities[i], start(spec.getContentAsIntent()).getClass());
		}
		assertEquals(labels, shown);
	}

	@Test
	public void topScoreShowsTheTabsAndEachStarts() throws Exception {
		checkTabs("Submit,Daily,Weekly,All time,Richest,", submitscore.class, topscorerDaily.class, topscorerWeekly.class, topscorer.class, TiddaRichest.class);
		scoreMain.bRichest = false;
		// With bRichest off, Monthly takes a place and Richest is not among the tabs.
		checkTabs("Submit,Daily,Weekly,Monthly,All time,", submitscore.class, topscorerDaily.class, topscorerWeekly.class, topscorerMonthly.class, topscorer.class);
	}

	@Test
	public void submitSendsTheScoreKeepsTheDetailsAndChecksInAndCancels() throws Exception {
		Activity a = tab("submit");
		View s = root(a);
		set(s, R.id.plName, "Ann");
		set(s, R.id.plCity, "Pune");
		set(s, R.id.plCountry, "India");
		s.findViewById(R.id.scorSubmit).performClick();
		shows(s, "Score submitted");
		TiddaScore1 top = new TiddaScore1();
		// The submitted row must be on the server with its name, city, country and score.
		top.getTopScorer("blajak", 100, 0, "all");
		String rows = "";
		for (TiddaScore1.score row : top.listScore)
			rows += row.player + " " + row.city + " " + row.country + " " + row.score + ",";
		assertTrue(rows, rows.contains("Ann Pune India 100.0,"));
		// The details must also be kept in the local database.
		gamePlayerdb kept = new gamePlayerdb();
		kept.loadPlayerInfo(Utility.dbPath);
		assertEquals("Ann Pune India", kept.name + " " + kept.city + " " + kept.country);
		s.findViewById(R.id.scorHeyZap).performClick();
		// The check-in button shows the current score in a toast.
		assertEquals("My score : 100.0", ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.scorCancel).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void submitWithoutAPlayerKeyFetchesOneAndSends() throws Exception {
		// No table runs here, so the score is set by hand, and the key fetch starts before the
		// screen opens; the submit must succeed once the key arrives.
		scoreMain.gameScore = "100";
		scoreMain.getUniqueID();
		View s = root(Robolectric.buildActivity(submitscore.class).setup().get());
		waitFor(() -> !scoreMain.devKey.isEmpty());
		set(s, R.id.plName, "Ann");
		s.findViewById(R.id.scorSubmit).performClick();
		shows(s, "Score submitted");
	}

	@Test
	public void backupRestoreAndSyncGoThroughTheAccount() throws Exception {
		// The account must exist before the backup login can succeed.
		account("bob", 0);
		View s = root(tab("submit"));
		set(s, R.id.plName, "Bob");
		set(s, R.id.plCity, "Goa");
		s.findViewById(R.id.scorSubmit).performClick();
		shows(s, "Score submitted");
		s.findViewById(R.id.scorPasswd).performClick();
		View backup = dialog();
		text(backup, "Set backup").performClick();
		login("bob", "pw");
		shows(backup, "Score backup activated successfully");
		// After 50 credits are taken, restore must bring the table back to the $100 kept in the
		// backup.
		game.RemoveCoins("50");
		s.findViewById(R.id.scorRestore).performClick();
		shows(s, "Score restored");
		assertEquals("$100", ((TextView) game.findViewById(R.id.credtits)).getText());
		set(s, R.id.plName, "");
		set(s, R.id.plCity, "");
		s.findViewById(R.id.sync).performClick();
		shows(s, "Profile syncd successfully");
		assertNotNull(text(s, "Bob"));
		assertNotNull(text(s, "Goa"));
	}

	@Test
	public void periodTabsListTheScoresBestFirstWithMyRank() throws Exception {
		TabHost host = tabs();
		TiddaScore1 post = new TiddaScore1();
		// Old's score is dated two days back: outside the daily list, inside the weekly and
		// all-time ones. Daily is then Top 500, Me 300, so my rank is 2; weekly and all-time are
		// Old 900, Top, Me, so my rank is 3.
		server.clockShift = -2 * 86400000L;
		post.updateScore("old", "blajak", "Old", 900, "", "");
		server.clockShift = 0;
		post.updateScore(scoreMain.devKey, "blajak", "Me", 300, "", "");
		post.updateScore("top", "blajak", "Top", 500, "", "");
		String[] tags = { "topscoredaily", "topscoreweekly", "topscore" };
		String[] lists = { "Top,Me,", "Old,Top,Me,", "Old,Top,Me," };
		for (int i = 0; i < 3; i++) {
			Activity a = start(shadowOf(shadowOf(host).getSpecByTag(tags[i])).getContentAsIntent());
			shows(root(a), "My rank:   " + (i == 0 ? 2 : 3));
			assertTrue(players(a), players(a).startsWith(lists[i]));
		}
	}

	@Test
	public void richestListsAccountsByCoinsAndConvertOpensTheStore() throws Exception {
		account("rich", 900);
		account("poor", 700);
		// Storing pid makes the 800 account mine, between 900 and 700, so my rank is 2.
		usageDB.updateValue("pid", account("me", 800));
		Activity a = tab("richest");
		shows(root(a), "My rank:   2");
		assertTrue(players(a).startsWith("rich,me,poor,"));
		a.findViewById(R.id.ConvertCredits).performClick();
		assertEquals(TiddaCoinStore.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The store opens with the table's $100 as its credits.
		assertEquals(100, TiddaCoinStore.credits);
	}

	@Test
	public void coinStoreCashesOutAndInAndLogsOut() throws Exception {
		Activity richest = tab("richest");
		// The table now has $100 + $50 = $150. Cashing out 150 at 100 credits per coin gives 1
		// coin and leaves 50; cashing in 1 coin brings 150 credits back and leaves 0 coins.
		game.AddCoins("50");
		String pid = account("carl", 0);
		richest.findViewById(R.id.ConvertCredits).performClick();
		Intent intent = shadowOf(richest).getNextStartedActivity();
		View store = root(start(intent));
		text(store, "Login").performClick();
		login("carl", "pw");
		waitFor(() -> text(store, "CashOut").isEnabled());
		EditText amount = (EditText) find(store, v -> v instanceof EditText);
		amount.setText("150");
		text(store, "CashOut").performClick();
		shows(store, "Successfully cashout");
		assertNotNull(text(store, "Total coins: 1"));
		assertNotNull(text(store, "Game Credits: 50"));
		assertEquals("$50", ((TextView) game.findViewById(R.id.credtits)).getText());
		assertEquals("1", coins(pid));
		amount.setText("1");
		text(store, "CashIn").performClick();
		shows(store, "Successfully Cashedin");
		assertNotNull(text(store, "Game Credits: 150"));
		assertEquals("$150", ((TextView) game.findViewById(R.id.credtits)).getText());
		assertNotNull(text(store, "Total coins: 0"));
		assertEquals("0", coins(pid));
		// A second store from the same intent is still logged in; Logout must lock CashIn and
		// clear the stored pid.
		View again = root(start(intent));
		text(again, "Logout").performClick();
		assertFalse(text(again, "CashIn").isEnabled());
		assertEquals("", usageDB.getValue("pid", ""));
	}

	@Test
	public void coinStoreShownAsADialogClosesOnlyTheDialog() {
		// A plain activity hosts the store shown as a dialog; Close must dismiss only that dialog.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		TiddaCoinStore.showCoinStore(host);
		text(dialog(), "Close").performClick();
		assertFalse(TiddaCoinStore.dialogPost.isShowing());
		assertFalse(host.isFinishing());
	}

	@Test
	public void messageScreenLogsInListsPostsAndLogsOut() throws Exception {
		Activity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
		View m = root(a);
		text(m, "Signup").performClick();
		// An empty password, and later an empty user name, must be refused with their own messages
		// before a valid login.
		login("dan", "");
		shows(dialog(), "Please enter the password");
		login("dan", "pw");
		shows(m, "Logout");
		text(m, "Logout").performClick();
		text(m, "Login").performClick();
		login("", "pw");
		shows(dialog(), "Please enter the user name");
		login("dan", "pw");
		shows(m, "Logout");
		String[] buttons = { "Game Tips & Tricks", "FAQS", "What is new ?" };
		// Messages of types 1 to 3 are posted to the server directly; each type must then show
		// under its own button.
		for (int type = 1; type <= 3; type++) {
			new TiddaUser().postMessage("dan", "pw", MessageActivity.gameName, type, "text" + type);
			text(m, buttons[type - 1]).performClick();
			shows(dialog(), "dan: text" + type);
		}
		// Sending an empty feedback is refused; a sent one must then be listed under the same
		// button.
		text(m, "Feature request/Feedback").performClick();
		text(dialog(), "Send").performClick();
		shows(dialog(), "Please enter your message");
		type(dialog(), "Your feedback", "More tables");
		text(dialog(), "Send").performClick();
		shows(dialog(), "Thank you, your message is sent");
		text(dialog(), "Close").performClick();
		text(m, "Feature request/Feedback").performClick();
		shows(dialog(), "dan: More tables");
		text(m, "Logout").performClick();
		assertFalse(text(m, "FAQS").isEnabled());
		assertEquals("", usageDB.getValue("userid", ""));
		text(m, "Close").performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void coinStoreRefusesBadAmounts() throws Exception {
		usageDB.updateValue("pid", "somebody");
		TiddaCoinStore.credits = 250;
		TiddaCoinStore.coins = 20;
		View store = root(Robolectric.buildActivity(TiddaCoinStore.class).setup().get());
		// With 250 credits, 20 coins and 100 credits per coin: 300 credits is more than held, 50
		// credits is under one coin, 21 coins is more than held, and 10 coins is 1,000 credits,
		// above the 900 limit.
		String[][] cases = { { "CashOut", "abc", "Please enter a whole number above 0" }, { "CashIn", "0", "Please enter a whole number above 0" },
				{ "CashOut", "300", "You have only 250 credits" }, { "CashOut", "50", "Cash out at least 100 credits (1 coin)" },
				{ "CashIn", "21", "You have only 20 coins" }, { "CashIn", "10", "You can cash in at most 900 credits at a time" } };
		EditText amount = (EditText) find(store, v -> v instanceof EditText);
		for (String[] c : cases) {
			amount.setText(c[1]);
			text(store, c[0]).performClick();
			assertNotNull(c[2], text(store, c[2]));
		}
		// At 300 credits, the default amount, cash-in is refused.
		TiddaCoinStore.credits = 300;
		amount.setText("1");
		text(store, "CashIn").performClick();
		assertNotNull(text(store, "You can cash in only while your credits are below 300"));
	}

	@Test
	public void submitRefusesBadDetailsAndSendsNothing() throws Exception {
		View s = root(tab("submit"));
		// A 33-letter name, a 17-letter city, a 17-letter country and an empty name are each
		// refused with their own message.
		String[][] cases = { { "123456789012345678901234567890123", "", "", "The name can have at most 32 letters" },
				{ "Ann", "12345678901234567", "", "The city can have at most 16 letters" },
				{ "Ann", "", "12345678901234567", "The country can have at most 16 letters" }, { "", "", "", "Please enter your name" } };
		for (String[] c : cases) {
			set(s, R.id.plName, c[0]);
			set(s, R.id.plCity, c[1]);
			set(s, R.id.plCountry, c[2]);
			s.findViewById(R.id.scorSubmit).performClick();
			assertEquals(c[3], ((TextView) s.findViewById(R.id.lbStatus)).getText().toString());
		}
		// No dialog was ever shown, so none of the refused submits started a request.
		assertNull("no submit started", ShadowDialog.getLatestDialog());
	}

	@Test
	public void wrongPasswordShowsTheErrorAndTheStoreStaysLocked() throws Exception {
		account("eve", 0);
		View store = root(Robolectric.buildActivity(TiddaCoinStore.class).setup().get());
		text(store, "Login").performClick();
		// A wrong password must show the error in the dialog and in the store, and CashOut must
		// stay disabled.
		login("eve", "nope");
		shows(dialog(), "Error - Wrong user name or password");
		shows(store, "Authentication failed!, please try again");
		assertFalse(text(store, "CashOut").isEnabled());
	}
}
