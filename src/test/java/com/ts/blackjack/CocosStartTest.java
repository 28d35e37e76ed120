/*
 * Checks under Robolectric what starting HelloCpp1 leaves behind: a banner layout pinned to the
 * bottom of the content view, the usage database file, the score settings in static fields, a gift
 * alarm three hours ahead and a started games catalogue. It also checks that teardown clears those
 * statics, that the banner reload follows pause and resume, and that the catalogue's taps open
 * market pages. The boot and TimeAlarm broadcasts must schedule the next alarm and post a gift
 * notification unless gifts are switched off in usageDB. Every test starts from a deleted database
 * file, so a setting such as giftnotification never carries from one test into the next.
 */
package com.ts.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ts.nw.ScoreWrapper;
import com.ts.social.TiddaAdUtility;
import com.ts.social.games;
import com.ts.social.scoreMain;
import com.ts.utility.usageDB;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/** The cocos2d-x start, its gift alarm receivers and the games catalogue it opens. */
@RunWith(RobolectricTestRunner.class)
public class CocosStartTest {
	/**
	 * Application context of the current test, used for system services and broadcasts; it is
	 * fetched again before each test.
	 */
	Application app;

	@Before
	public void emptyDatabase() {
		// The folder is made before the file is deleted, so the activity can create a new database
		// at the same path.
		new File(Utility.dbPath).getParentFile().mkdirs();
		new File(Utility.dbPath).delete();
		// usageDB is pointed at the same file, so values the test writes, such as
		// giftnotification, are the ones the app reads.
		usageDB.dbPath = Utility.dbPath;
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * The shadow exposes alarms that were scheduled without firing them, so their type, time and
	 * target can be read.
	 */
	ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	void broadcast(Intent intent) {
		// sendBroadcast only queues delivery; idling the main looper runs the receivers before the
		// caller asserts on alarms or notifications.
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void assertAlarmToTimeAlarmIn3Hours() {
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The trigger must lie within one minute of now plus 3 × 3,600,000 = 10,800,000 ms, which
		// allows for the time between scheduling and this check.
		assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 3 * 3600000L) < 60000);
		// The alarm's pending intent must aim at TimeAlarm, so when it fires, the receiver that
		// posts the gift also schedules the following alarm.
		assertEquals(TimeAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void helloCppStartsBannerDatabaseScoresGiftAlarmAndCatalogue() {
		// setup() runs create, start and resume, so everything HelloCpp1 does on start has
		// happened before the checks.
		ActivityController<HelloCpp1> c = Robolectric.buildActivity(HelloCpp1.class).setup();
		HelloCpp1 activity = c.get();
		LinearLayout ad = ScoreWrapper.adLayout;
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
		// The ad layout must sit in the first child of the content frame, over the game's own view
		// rather than beside it.
		assertSame(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), ad.getParent());
		WebView banner = (WebView) ScoreWrapper.layout.getChildAt(0);
		assertEquals("http://www.ads.example/ads.aspx?type=2&id=YOUR_BANNER_ID", shadowOf(banner).getLastLoadedUrl());
		assertTrue(new File(Utility.dbPath).exists());
		assertSame(activity, ScoreWrapper.theActivity);
		// Both fields are compared as one string, so a failure message shows the name and the path
		// together.
		assertEquals("blajak " + Utility.dbPath, scoreMain.gameName + " " + scoreMain.DBPath);
		assertAlarmToTimeAlarmIn3Hours();
		assertEquals(games.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// After destroy the static references must be null, so no view or activity outlives the
		// screen that owned it.
		c.pause().stop().destroy();
		assertNull(ScoreWrapper.theActivity);
		assertNull(ScoreWrapper.layout);
		assertNull(ScoreWrapper.adLayout);
	}

	@Test
	public void pauseStopsAndResumeRestartsTheBannerReload() throws Exception {
		// The activity is paused before the banner exists, so the reload timer starts in the
		// paused state.
		ActivityController<HelloCpp1> c = Robolectric.buildActivity(HelloCpp1.class).setup().pause();
		FrameLayout layout = new FrameLayout(c.get());
		TiddaAdUtility.initBannerAd(c.get(), layout, "b", 1, "", "", "", "");
		WebView banner = (WebView) layout.getChildAt(0);
		// 1.5 s of real time followed by an idle lets any posted reload run; zero reloads shows
		// that the pause holds them back.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(banner).getReloadInvocations());
		// After resume the same wait must give at least one reload.
		c.resume();
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(banner).getReloadInvocations() > 0);
	}

	@Test
	public void gamesListsFourCategoriesAndTapsOpenTheMarket() {
		games activity = Robolectric.buildActivity(games.class).setup().get();
		LinearLayout lay = activity.findViewById(R.id.layout);
		int categories = 0;
		// Category headings are the direct TextView children; game rows are ViewGroups and are not
		// counted.
		for (int i = 0; i < lay.getChildCount(); i++)
			if (lay.getChildAt(i) instanceof TextView)
				categories++;
		assertEquals(4, categories);
		// Child 1 is the first row after the first heading.
		ViewGroup row = (ViewGroup) lay.getChildAt(1);
		((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
		assertMarket(activity, "com.ts.blackjack");
		View download = ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(1)).getChildAt(1);
		download.performClick();
		assertMarket(activity, "com.ts.teenpatti");
	}

	void assertMarket(games activity, String pkg) {
		// getNextStartedActivity removes the intent it returns, so each call sees only the intent
		// from the latest tap.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + pkg, market.getDataString());
	}

	@Test
	public void bootSetsTheGiftAlarm() {
		// No activity runs here; the receiver alone must schedule the alarm.
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertAlarmToTimeAlarmIn3Hours();
	}

	@Test
	public void timeAlarmPostsTheGiftThatOpensHelloCppAndSetsTheNextAlarm() {
		// An explicit intent to TimeAlarm, the same target the scheduled alarm holds.
		broadcast(new Intent(app, TimeAlarm.class));
		Notification gift = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals(HelloCpp1.class.getName(), shadowOf(gift.contentIntent).getSavedIntent().getComponent().getClassName());
		assertAlarmToTimeAlarmIn3Hours();
	}

	@Test
	public void giftsOffSetNoAlarmAndPostNothing() {
		// Gifts are switched off before the activity starts, so neither the start, the boot
		// broadcast nor TimeAlarm may schedule or post anything.
		usageDB.updateValue("giftnotification", "0");
		Robolectric.buildActivity(HelloCpp1.class).setup();
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		broadcast(new Intent(app, TimeAlarm.class));
		assertEquals(0, alarms().getScheduledAlarms().size());
		assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
	}
}
