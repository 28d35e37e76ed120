/*
 * Shows a full-screen tab host of score screens and holds the static state that the score
 * submission screen and the host game share: game name, score, database path, device key and
 * player id. The host sets these statics before the activity starts. getUniqueID reads the key
 * from the local player record, retrieveUniqueID asks the server for one on a timer thread, and
 * updatePlayerID stores a key it is given and passes the recovered score to the listener.
 * ScheduleBackup sends the stored profile and score at most once per 24 hours, using a timestamp
 * kept in usageDB.
 */
package com.ts.social;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;

import com.ts.blackjack.R;
import com.ts.utility.gamePlayerdb;
import com.ts.utility.usageDB;

import java.util.Timer;
import java.util.TimerTask;

public class scoreMain extends TabActivity {
	public static String gameName = "";
	public static String gameScore = "";
	public static String DBPath = ""; // Path for local database
	public static String devKey = ""; // Unique ID for the player
	public static String pid = ""; // Player ID used for score backup and restore
	public static ScoreRecoverListner listner;
	static gamePlayerdb oScore = null;
	/**
	 * Set while a key request is pending and cleared only when the server answers with a
	 * non-success status, so after a success no further request is made in this process.
	 */
	static boolean bRequestSend = false;
	public static boolean bRichest = true; // Show the Richest tab instead of the monthly tab
	public static boolean bShowAds = true; // Show Ads
	public static int defaultCredits = 300;
	public static int conversionRate = 100;

	/**
	 * Set by ScheduleBackup; submitscore checks it so that opening that screen does not send a
	 * second score update.
	 */
	public static boolean bScheduleBackup = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// Points usageDB at the configured database before the stored player id is read from it.
		usageDB.dbPath = DBPath;
		pid = usageDB.getValue("pid", "");

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent().setClass(this, submitscore.class);

		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost.newTabSpec("submit").setIndicator(getString(R.string.submitscore), res.getDrawable(R.drawable.submit)).setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, topscorerDaily.class);
		spec = tabHost.newTabSpec("topscoredaily").setIndicator(getString(R.string.topscoredaily), res.getDrawable(R.drawable.day)).setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, topscorerWeekly.class);
		spec = tabHost.newTabSpec("topscoreweekly").setIndicator(getString(R.string.topscoreweekly), res.getDrawable(R.drawable.week)).setContent(intent);
		tabHost.addTab(spec);

		// Exactly one of the monthly and Richest tabs is added, so there are five tabs either way;
		// monthly sits before all-time, Richest after it.
		if (!bRichest) {
			intent = new Intent().setClass(this, topscorerMonthly.class);
			spec = tabHost.newTabSpec("topscoremonthly").setIndicator(getString(R.string.topscoremonthly), res.getDrawable(R.drawable.month)).setContent(intent);
			tabHost.addTab(spec);
		}

		intent = new Intent().setClass(this, topscorer.class);
		spec = tabHost.newTabSpec("topscore").setIndicator(getString(R.string.topscore), res.getDrawable(R.drawable.alltime)).setContent(intent);
		tabHost.addTab(spec);

		if (bRichest) {
			intent = new Intent().setClass(this, TiddaRichest.class);
			spec = tabHost.newTabSpec("richest").setIndicator("Richest", res.getDrawable(R.drawable.dollar)).setContent(intent);
			tabHost.addTab(spec);
		}

		// Index 0 is the submit tab.
		tabHost.setCurrentTab(0);
	}

	/**
	 * Reloads the player record on every call; if the stored device id is empty but a name exists,
	 * the name becomes the device id and is saved, e.g. devID "" and name "Ace" gives "Ace".
	 */
	public static String getUniqueID() {
		if (oScore == null)
			oScore = new gamePlayerdb();
		oScore.loadPlayerInfo(DBPath);
		if (oScore.devID.compareTo("") == 0 && oScore.name.compareTo("") != 0) {
			oScore.devID = oScore.name;
			oScore.updateScore();
		}
		devKey = oScore.devID;
		return devKey;
	}

	/**
	 * Creates and loads the record only when none is cached; otherwise the cached record is
	 * changed without being reloaded.
	 */
	public static void updatePlayerID(String plID, String recScore) {
		if (oScore == null) {
			oScore = new gamePlayerdb();
			oScore.loadPlayerInfo(DBPath);
		}
		devKey = plID;
		oScore.devID = devKey;
		oScore.updateScore();
		if (listner != null) {
			listner.updateScore(recScore);
		}
	}

	/**
	 * The one-shot timer runs the request 5 ms later on the timer's own thread, so the network
	 * call stays off the caller's thread.
	 */
	public static void retrieveUniqueID() {
		if (!bRequestSend) {
			bRequestSend = true;
			final Timer t = new Timer();
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					// Checked again inside the task because the key may have been set between
					// scheduling and running.
					if (devKey.compareToIgnoreCase("") == 0) {
						final TiddaScore1 obj = new TiddaScore1();
						obj.getKeyValue(gameName);

						if (obj.status.compareToIgnoreCase("success") == 0) {
							// Store the received key in the local database
							String str = obj.devid;
							if (str != null && str.compareTo("") != 0) {
								devKey = obj.devid;
								oScore.devID = devKey;
								oScore.updateScore();
							}
						} else {
							bRequestSend = false;
						}
					}
					// Cancelling after the single run ends the timer's thread.
					t.cancel();
				}
			};

			t.schedule(tt, 5);
		}
	}

	public static void ScheduleBackup() {
		bScheduleBackup = true;
		// The value is the time in milliseconds of the last scheduled backup; the default "0"
		// means none yet.
		String str = usageDB.getValue("bscheduele", "0");
		long date_firstLaunch = Long.parseLong(str);
		// On the first call only the time is recorded, so no backup is sent until a day later.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			usageDB.updateValue("bscheduele", "" + date_firstLaunch);
		}

		// 24*60*60*1000 = 86,400,000 ms; with a stored 1,000,000 a backup is sent once the clock
		// reaches 87,400,000. The time is saved before scheduling, so further calls in the same
		// day send nothing.
		if (System.currentTimeMillis() >= (date_firstLaunch + (24 * 60 * 60 * 1000))) {
			date_firstLaunch = System.currentTimeMillis();
			usageDB.updateValue("bscheduele", "" + date_firstLaunch);
			final Timer t = new Timer();
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					// A fresh record is loaded so the send uses the currently stored name, city
					// and country.
					gamePlayerdb oScore = new gamePlayerdb();
					oScore.loadPlayerInfo(DBPath);
					submitscore.sendScoreUpdate(oScore.name, oScore.city, oScore.country);
					t.cancel();
				}
			};

			// The send runs 10 seconds after scheduling.
			t.schedule(tt, 10000);
		}
	}
}
