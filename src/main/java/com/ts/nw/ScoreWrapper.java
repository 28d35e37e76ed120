/*
 * Gives the score screens the game's name and database path, then arms a one-shot alarm that fires
 * TimeAlarm. checkMaxBonus posts the gift notice and arms the next alarm, so each delivery
 * schedules the one after it. init and checkMaxBonus both read the "giftnotification" setting,
 * with a default of "1", before they act. The static activity and layout fields are only cleared
 * here, by destroy.
 */
package com.ts.nw;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ts.blackjack.HelloCpp1;
import com.ts.blackjack.R;
import com.ts.blackjack.TimeAlarm;
import com.ts.blackjack.Utility;
import com.ts.social.scoreMain;
import com.ts.utility.usageDB;

/**
 * Joins the cocos2d-x start to the score screens and keeps the free gift notification coming
 * every 3 hours while usageDB's "giftnotification" is "1".
 */
public class ScoreWrapper {
	public static Activity theActivity;
	public static FrameLayout layout;
	public static LinearLayout adLayout;

	public static void init(Activity activity) {
		scoreMain.gameName = Utility.gameName;
		scoreMain.DBPath = Utility.dbPath;
		scoreMain.getUniqueID();
		// When getUniqueID leaves devKey empty, retrieveUniqueID is called as well.
		if (scoreMain.devKey.compareTo("") == 0)
			scoreMain.retrieveUniqueID();
		if (usageDB.getValue("giftnotification", "1").compareTo("1") == 0)
			scheduledNotification(3, activity);
	}

	public static void scheduledNotification(int hours, Context context) {
		Intent intent = new Intent(context, TimeAlarm.class);
		// Request code 0 and an equal intent give the same PendingIntent on every call, so a new
		// alarm replaces one that is still pending instead of adding a second.
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The 1000L makes the product a long; for 3 hours it is 3*60*60*1000 = 10,800,000 ms after
		// now.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + hours * 60 * 60 * 1000L, pending);
	}

	public static void checkMaxBonus(Context context, Intent intent) {
		// The setting lives in the database at Utility.dbPath, so the path is set before the read.
		usageDB.dbPath = Utility.dbPath;
		if (usageDB.getValue("giftnotification", "1").compareTo("1") != 0)
			return;
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel("gift", "Free gift", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, "gift");
		} else
			builder = new Notification.Builder(context);
		Intent open = new Intent(context, HelloCpp1.class);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setSmallIcon(R.drawable.dollar)
			.setContentTitle("Free gift")
			.setContentText("Your free gift is ready. Tap to collect it.")
			.setAutoCancel(true)
			.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		// The fixed id 1 makes each gift notice replace the last one, and rearming afterwards
		// keeps the 3-hour chain going.
		nm.notify(1, builder.build());
		scheduledNotification(3, context);
	}

	public static void destroy() {
		theActivity = null;
		layout = null;
		adLayout = null;
	}
}
