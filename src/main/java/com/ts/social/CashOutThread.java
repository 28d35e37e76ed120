/*
 * Runs one cash-out on a worker thread, turning game credits into whole coins. It works out the
 * coin count and the credits those coins cost, and reports the coin count to the server through
 * TiddaUser.updateCredits. The UI thread then applies the reply to the static balances in
 * TiddaCoinStore, refreshes the labels, updates the leaderboard and tells the listener how many
 * credits left the game.
 */
package com.ts.social;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

class CashOutThread extends Thread {
	private final long amount;
	private final Activity activity;
	private final TextView statusView;
	private final TextView totalCoinsView;
	private final TextView creditsView;

	CashOutThread(long amount, Activity activity, TextView statusView,
			TextView totalCoinsView, TextView creditsView) {
		this.amount = amount;
		this.activity = activity;
		this.statusView = statusView;
		this.totalCoinsView = totalCoinsView;
		this.creditsView = creditsView;
	}

	@Override
	public void run() {
		final TiddaUser usr=new TiddaUser();
		// game credits are turned into whole coins at the conversion rate; only the credits those
		// coins cost are taken, the rest stay in the game
		final int nCoin=(int)amount/TiddaCoinStore.conversionRate;
		// spent is rebuilt from nCoin so the remainder stays in the game: 250 credits at rate 100
		// give nCoin 2 and spent 200, leaving 50 credits.
		final long spent=(long)nCoin*TiddaCoinStore.conversionRate;

		// The server receives the coin count, not credits. The static balances only change after
		// the server reports success.
		usr.updateCredits(TiddaCoinStore.pid, nCoin+"","1");
		activity.runOnUiThread(new Runnable() {


			@Override
			public void run() {
				if(usr.status.compareToIgnoreCase("success")==0) {
					
					
					statusView.setTextColor(Color.GREEN);
					statusView.setText("Successfully cashout");
					TiddaCoinStore.credits=TiddaCoinStore.credits-spent;
					TiddaCoinStore.coins=TiddaCoinStore.coins+nCoin;
					totalCoinsView.setText("Total coins: "+TiddaCoinStore.coins);
					creditsView.setText("Game Credits: "+TiddaCoinStore.credits);
					TiddaCoinStore.updateLeaderboard(TiddaCoinStore.credits);
					if(TiddaCoinStore.listener!=null) {
						// The listener gets the credits removed (spent), not the coins gained.
						TiddaCoinStore.listener.RemoveCoins(spent+"");
					}
				}
				else {
					statusView.setText("Error - "+usr.error);
				}
			}
		});
	}
}
