/*
 * On a broadcast, points usageDB at the game's database path, reads the stored giftnotification
 * flag (default "1"), and schedules notification 3 through ScoreWrapper only when that flag is 1.
 */
package com.ts.blackjack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ts.nw.ScoreWrapper;
import com.ts.utility.usageDB;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		usageDB.dbPath =Utility.dbPath;
	    String strgiftnotification = usageDB.getValue("giftnotification", "1");
	    // A stored value that is not an integer makes parseInt throw NumberFormatException here.
	    int giftnotification = Integer.parseInt(strgiftnotification);
	    if(giftnotification == 1) 
	    { 
		   ScoreWrapper.scheduledNotification(3,context);
	    } 
	}
}
