/*
 * Receives the alarm broadcast and passes its context and intent unchanged to
 * ScoreWrapper.checkMaxBonus; this receiver does nothing else itself.
 */
package com.ts.blackjack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ts.nw.ScoreWrapper;

public class TimeAlarm extends BroadcastReceiver {

     @Override
     public void onReceive(Context context, Intent intent) {
    ScoreWrapper.checkMaxBonus(context, intent);
 
     }

}
