/*
 * Checks a typed coin amount on click and, when it passes, starts a CashInThread that gets the
 * views it updates. Parsing comes from CashOutListener.parseAmount, which already shows its own
 * red message for input that is not positive.
 */
package com.ts.social;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

public class CashInListener implements OnClickListener {
	private final TextView statusView;
	private final EditText amountView;
	private final Activity activity;
	private final TextView totalCoinsView;
	private final TextView creditsView;

	public CashInListener(TextView statusView, EditText amountView, Activity activity,
			TextView totalCoinsView, TextView creditsView) {
		this.statusView = statusView;
		this.amountView = amountView;
		this.activity = activity;
		this.totalCoinsView = totalCoinsView;
		this.creditsView = creditsView;
	}

	@Override
	public void onClick(View view) {
		String text=amountView.getText().toString();
		long coins=CashOutListener.parseAmount(text, statusView);
		if(coins<=0)
			return;
		// The checks run in order and only the first failure is shown. For example, with
		// defaultCredits 1000 the converted credits (coins times conversionRate) may not exceed
		// 3000.
		if(coins>TiddaCoinStore.coins)
			statusView.setText("You have only "+TiddaCoinStore.coins+" coins");
		else if(TiddaCoinStore.credits>=TiddaCoinStore.defaultCredits)
			statusView.setText("You can cash in only while your credits are below "+TiddaCoinStore.defaultCredits);
		else if(coins*TiddaCoinStore.conversionRate>3*TiddaCoinStore.defaultCredits)
			statusView.setText("You can cash in at most "+(3*TiddaCoinStore.defaultCredits)+" credits at a time");
		else
			new CashInThread(text, activity, statusView, coins, totalCoinsView, creditsView).start();
	}
}
