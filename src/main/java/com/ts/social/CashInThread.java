/*
 * Runs one cash-in on a worker thread, turning coins back into game credits. It reports the coin
 * text to the server through TiddaUser.updateCredits, then posts to the UI thread to act on the
 * reply. On success it updates the static coin and credit balances held in TiddaCoinStore,
 * refreshes both labels, sends the new credit total to the leaderboard and tells the registered
 * listener how many credits were added. On failure it shows the server's error.
 */
package com.ts.social;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

class CashInThread extends Thread {
	private final String coinText;
	private final Activity activity;
	private final TextView statusView;
	private final long amount;
	private final TextView totalCoinsView;
	private final TextView creditsView;

	CashInThread(String coinText, Activity activity, TextView statusView,
			long amount, TextView totalCoinsView, TextView creditsView) {
		this.coinText = coinText;
		this.activity = activity;
		this.statusView = statusView;
		this.amount = amount;
		this.totalCoinsView = totalCoinsView;
		this.creditsView = creditsView;
	}

	@Override
	public void run() {
		// updateCredits waits on the server, so it runs off the UI thread; the views may only be
		// changed on the UI thread, hence runOnUiThread below.
		final TiddaUser usr=new TiddaUser();
		usr.updateCredits(TiddaCoinStore.pid, coinText,"2");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(usr.status.compareToIgnoreCase("success")==0) {
					statusView.setTextColor(Color.GREEN);
					statusView.setText("Successfully Cashedin");
					// coins come back into the game as credits at the conversion rate
					long ncredit=(long)(Double.parseDouble(coinText)*TiddaCoinStore.conversionRate);
					TiddaCoinStore.credits=TiddaCoinStore.credits+ncredit;
					// Credits come from parsing coinText but coins drop by amount: "3" at rate 100
					// adds 300 credits and removes 3 coins.
					TiddaCoinStore.coins=TiddaCoinStore.coins-amount;						
					totalCoinsView.setText("Total coins: "+TiddaCoinStore.coins);
					creditsView.setText("Game Credits: "+TiddaCoinStore.credits);
					TiddaCoinStore.updateLeaderboard(TiddaCoinStore.credits);
					if(TiddaCoinStore.listener!=null) {
						TiddaCoinStore.listener.AddCoins(ncredit+"");
					}
				}
				else {
					statusView.setText("Error - "+usr.error);
				}
			}
		});
	}
}
