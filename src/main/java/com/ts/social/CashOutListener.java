/*
 * Validates a typed credit amount on click and starts a CashOutThread for it. parseAmount is
 * shared with CashInListener, so both forms report bad input the same way.
 */
package com.ts.social;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

public class CashOutListener implements OnClickListener {
	private final TextView statusView;
	private final EditText amountView;
	private final Activity activity;
	private final TextView totalCoinsView;
	private final TextView creditsView;

	public CashOutListener(TextView statusView, EditText amountView, Activity activity,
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
		long amount=parseAmount(text, statusView);
		if(amount<=0)
			return;
		// Credits above the balance, or fewer than conversionRate (one coin's worth), are refused
		// before any thread starts.
		if(amount>TiddaCoinStore.credits)
			statusView.setText("You have only "+TiddaCoinStore.credits+" credits");
		else if(amount<TiddaCoinStore.conversionRate)
			statusView.setText("Cash out at least "+TiddaCoinStore.conversionRate+" credits (1 coin)");
		else
			new CashOutThread(amount, activity, statusView, totalCoinsView, creditsView).start();
	}

	// the amount as a whole number above 0; otherwise 0, with the reason on the status line
	static long parseAmount(String text, TextView statusView) {
		// Red is set on every parse, so any later message on this status line is red as well.
		statusView.setTextColor(Color.RED);
		long amount=0;
		try {
			// Text that is not a whole number, such as "1.5", "abc" or "", or a number beyond the
			// long range, leaves amount at 0 and so gets the message below.
			amount=Long.parseLong(text);
		} catch (NumberFormatException e) {
		}
		if(amount<=0) {
			statusView.setText("Please enter a whole number above 0");
			return 0;
		}
		return amount;
	}
}
