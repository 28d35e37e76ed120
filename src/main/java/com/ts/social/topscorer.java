/*
 * A background thread asks TiddaScore1 for the player's rank and then for the top 100 scores of
 * the report period, and the UI thread fills in whichever call succeeded. Subclasses choose the
 * period only by assigning report in their constructors, which run before onCreate reads it.
 */
package com.ts.social;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.ts.blackjack.R;

/**
 * The all time leaderboard; the daily, weekly and monthly ones differ only in report.
 */
public class topscorer extends Activity {
	String report="all";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorelist);
		Button bt=(Button)findViewById(R.id.close);
		bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		final TiddaScore1 rank=new TiddaScore1();
		final TiddaScore1 score=new TiddaScore1();
		Thread runMethod=new Thread() {
			public void run() {
				// The two calls run one after the other, each with its own TiddaScore1, so a
				// failure in one leaves the other's status untouched.
				rank.getMyRank(scoreMain.devKey, scoreMain.gameName, 0, report);
				score.getTopScorer(scoreMain.gameName, 100, 0, report);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(rank.status.compareToIgnoreCase("success")==0) {
							TextView tvRank=(TextView)findViewById(R.id.myRank);
							tvRank.setText(getString(R.string.myrank)+"   "+rank.rank);
						}
						if(score.status.compareToIgnoreCase("success")==0) {
							TiddaRichest.loadScore(topscorer.this, score.listScore);
						}
					}
				});
			}
		};
		runMethod.start();
	}
}
