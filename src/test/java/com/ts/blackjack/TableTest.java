/*
 * Plays the blackjack1 table through its buttons and tests its rules directly. The table deals
 * from a timer, so click() cancels that timer after each tap and tick() runs one spinWheels step
 * on the test thread, which makes a round run step by step and repeat with a seeded Random. Other
 * tests check that a bet the credits cannot cover is refused, that credits and the sound setting
 * survive a restart, the sound switch, the help and offline screens, and then hand sums, the hit
 * rule and settlement. Settlement calls the private DetermineWin by reflection. Each test starts
 * from a deleted database and a newly set up table.
 */
package com.ts.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.ts.utility.aSounds;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class TableTest {
	/**
	 * Kept so a test can pause and stop the table and then start a second one on the same
	 * database.
	 */
	ActivityController<blackjack1> controller;
	blackjack1 table;

	@Before
	public void emptyDatabase() {
		new File("/data/data/com.ts.blackjack/databases").mkdirs();
		// Removing the database resets the credits to $100 and the sound to on for each test.
		new File(Utility.dbPath).delete();
		table = start();
	}

	blackjack1 start() {
		controller = Robolectric.buildActivity(blackjack1.class).setup();
		return controller.get();
	}

	void click(int id) {
		table.findViewById(id).performClick();
		// the table deals from a timer; the test deals its ticks itself
		if (table.timerSpin != null)
			table.timerSpin.cancel();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tick() {
		// spinWheels is an inner class of the table; one run() is one timer tick.
		table.new spinWheels().run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	boolean shown(int id) {
		return table.findViewById(id).getVisibility() == View.VISIBLE;
	}

	String text(int id) {
		return ((Button) table.findViewById(id)).getText().toString();
	}

	@Test
	public void roundTakesTheBetAndPaysTheResult() {
		assertEquals("$100", text(R.id.credtits));
		click(R.id.betUp);
		click(R.id.betUp);
		click(R.id.betDown);
		assertEquals("$6", text(R.id.bet));
		// A fixed seed gives the same deal on every run, so the loop below reaches the end of the
		// round the same way each time.
		table.rd = new Random(3);
		// Done takes the bet: $100 − $6 = $94.
		click(R.id.done);
		assertEquals("$94", text(R.id.credtits));
		// These ticks run the opening deal that Done starts, after which the Deal button must
		// show.
		for (int i = 0; i < 5; i++)
			tick();
		assertTrue(shown(R.id.deal));
		click(R.id.deal);
		boolean hit = false;
		// Up to 40 ticks are allowed for the round to return to state 0; the first time Hit shows
		// the user hits, and the next time stays.
		for (int i = 0; i < 40 && table.nGameState != 0; i++) {
			if (shown(R.id.hit)) {
				click(hit ? R.id.stay : R.id.hit);
				hit = true;
			}
			tick();
		}
		assertTrue("the user hit before staying", hit);
		assertEquals(0, table.nGameState);
		// A win or a blackjack returns twice the bet, $12; a push returns the $6; a loss returns
		// nothing. A win, for example, ends at $94 + $12 = $106.
		int paid = table.game_status == blackjack1.Status.WIN || table.game_status == blackjack1.Status.BLACKJACK ? 12
				: table.game_status == blackjack1.Status.PUSH ? 6 : 0;
		assertEquals("$" + (94 + paid), text(R.id.credtits));
		assertTrue(shown(R.id.done));
	}

	@Test
	public void doneRefusesABetTheCreditsCannotCover() {
		// The credit-cover test below shows the bet starts at $5 (Done takes $100 to $95), so $3
		// cannot cover it; the credits, the state and the Done button stay as they were.
		table.setCredits(3);
		click(R.id.done);
		assertEquals("$3", text(R.id.credtits));
		assertEquals(1, table.nGameState);
		assertTrue(shown(R.id.done));
	}

	@Test
	public void creditsAndSoundAreKeptAcrossStarts() {
		click(R.id.butSound);
		// With the starting bet of $5 this leaves $95, which the second table must read back from
		// the database.
		click(R.id.done);
		// Pausing and stopping lets the table save its state before a new instance is built.
		controller.pause().stop();
		table = start();
		assertEquals("$95", text(R.id.credtits));
		assertFalse(table.bSound);
		assertEquals(R.drawable.soundoff, shadowOf(table.findViewById(R.id.butSound).getBackground()).getCreatedFromResId());
	}

	@Test
	public void soundButtonSwitchesTheSounds() throws Exception {
		// soundPool is a private static field of aSounds, read by reflection so its shadow can
		// report which sounds were played.
		Field pool = aSounds.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(null));
		click(R.id.butSound);
		assertEquals(R.drawable.soundoff, shadowOf(table.findViewById(R.id.butSound).getBackground()).getCreatedFromResId());
		click(R.id.betUp);
		// The chips sound must not play while the sound is off.
		assertFalse(sounds.wasResourcePlayed(R.raw.chips));
		click(R.id.butSound);
		assertEquals(R.drawable.soundon1, shadowOf(table.findViewById(R.id.butSound).getBackground()).getCreatedFromResId());
		click(R.id.betUp);
		assertTrue(sounds.wasResourcePlayed(R.raw.chips));
	}

	@Test
	public void helpOpensAndOkCloses() {
		click(R.id.buthelp);
		Intent intent = shadowOf(table).getNextStartedActivity();
		assertEquals(help.class.getName(), intent.getComponent().getClassName());
		// The help screen is built from the intent the table asked to start, as the system would
		// do.
		help screen = Robolectric.buildActivity(help.class, intent).setup().get();
		screen.findViewById(R.id.ok).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void playOfflineOpensTheTableWithTheChosenHands() {
		// A non-empty userid before choosing shows that the chooser resets it to the empty string.
		Blackjack.userid = "earlier";
		playoffline chooser = Robolectric.buildActivity(playoffline.class).setup().get();
		((RadioButton) chooser.findViewById(R.id.hand2)).setChecked(true);
		chooser.findViewById(R.id.play).performClick();
		Intent intent = shadowOf(chooser).getNextStartedActivity();
		assertEquals(Blackjack.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, Blackjack.nHands);
		assertEquals("", Blackjack.userid);
		assertEquals(null, Blackjack.listPlayers);
		// The table must start with the static settings the chooser left, two hands and no
		// players, without failing.
		Robolectric.buildActivity(Blackjack.class, intent).setup();
		chooser.findViewById(R.id.close).performClick();
		assertTrue(chooser.isFinishing());
	}

	/**
	 * Builds a card from the face name and the rank value that updateHandSum reads.
	 */
	card card(String face, int rank) {
		card cd = new card();
		cd.face = face;
		cd.rank = rank;
		return cd;
	}

	@Test
	public void handSumsCountSoftAces() {
		// Ace + Six + Nine would be 11 + 6 + 9 = 26, so the ace counts as 1: 1 + 6 + 9 = 16.
		table.updateHandSum(card("Ace", 13), 1);
		table.updateHandSum(card("Six", 5), 1);
		table.updateHandSum(card("Nine", 8), 1);
		assertEquals(16, table.handSum[1]);
		// Two aces count as 11 + 1 = 12, because 11 + 11 = 22 would bust.
		table.updateHandSum(card("Ace", 13), 2);
		table.updateHandSum(card("Ace", 13), 2);
		assertEquals(12, table.handSum[2]);
		table.updateHandSum(card("King", 12), 3);
		table.updateHandSum(card("Ten", 9), 3);
		assertEquals(20, table.handSum[3]);
	}

	@Test
	public void computerPlayersStayAtSixteenAndBustPastTwentyOne() {
		// Slot 0 hits at 15 and stays at 16, and is then marked STAY; slot 4, the user's, is not
		// decided by this rule below 21; slot 2 at 22 is marked BUST.
		table.nDeal = 3;
		table.handSum[0] = 15;
		assertTrue(table.determineHit(0));
		table.handSum[0] = 16;
		assertFalse(table.determineHit(0));
		assertEquals(blackjack1.Status.STAY, table.plStatus[0]);
		table.handSum[4] = 16;
		assertTrue("the user decides below 21", table.determineHit(4));
		table.handSum[2] = 22;
		assertFalse(table.determineHit(2));
		assertEquals(blackjack1.Status.BUST, table.plStatus[2]);
	}

	@Test
	public void aTenAndAnAceAreBlackjack() {
		// the user's first two slots get a Ten and an Ace, as the dealing fills them
		card first = table.hands.get(0).get(4), second = table.hands.get(1).get(4);
		first.face = "Ten";
		first.rank = 9;
		second.face = "Ace";
		second.rank = 13;
		table.updateHandSum(first, 4);
		table.updateHandSum(second, 4);
		// With two cards dealt, the 21 from a Ten and an Ace counts as BLACKJACK rather than a
		// plain stay.
		table.nDeal = 2;
		assertFalse(table.determineHit(4));
		assertEquals(blackjack1.Status.BLACKJACK, table.plStatus[4]);
	}

	/**
	 * Sets both hands, a total bet of 10 and 190 credits, the amount left after the bet is taken,
	 * then calls the private DetermineWin and returns the credits. 210 means the bet was paid
	 * twice, 200 that it came back, and 190 that it was lost.
	 */
	int settle(int dealer, blackjack1.Status dealerStatus, int user, blackjack1.Status userStatus) throws Exception {
		table.handSum[0] = dealer;
		table.plStatus[0] = dealerStatus;
		table.handSum[4] = user;
		table.plStatus[4] = userStatus;
		table.nTotalBet = 10;
		table.nAmount = 190;
		Method determineWin = blackjack1.class.getDeclaredMethod("DetermineWin");
		determineWin.setAccessible(true);
		determineWin.invoke(table);
		return table.nAmount;
	}

	@Test
	public void settlementPaysWinAndBlackjackTwiceReturnsPushAndKeepsLoss() throws Exception {
		blackjack1.Status stay = blackjack1.Status.STAY;
		blackjack1.Status blackjack = blackjack1.Status.BLACKJACK;
		assertEquals(210, settle(18, stay, 20, stay));
		// A dealer bust at 24 pays the user's 17.
		assertEquals(210, settle(24, blackjack1.Status.BUST, 17, stay));
		assertEquals(210, settle(20, stay, 21, blackjack));
		// Equal totals of 18 are a push and return the bet.
		assertEquals(200, settle(18, stay, 18, stay));
		assertEquals(200, settle(21, blackjack, 21, blackjack));
		assertEquals(190, settle(19, stay, 18, stay));
		// A user over 21 loses even when the dealer also busts.
		assertEquals(190, settle(23, blackjack1.Status.BUST, 22, stay));
		// A dealer blackjack beats a user 21 that only has STAY.
		assertEquals(190, settle(21, blackjack, 21, stay));
	}
}
