/*
 * Shows the richest-players table and the player's own rank, and offers the entry point to the
 * coin store. onCreate starts up to two worker threads. One fetches the player's rank, but only
 * when scoreMain.pid is set. The other fetches the richest list and signals a Handler, which
 * dismisses the progress dialog and fills the table through loadScore. The coin-store button
 * copies scoreMain's settings into TiddaCoinStore's static fields before starting that activity.
 */
package com.ts.social;

import java.util.List;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ts.blackjack.R;

public class TiddaRichest extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorelist);
		TextView tvRank=(TextView)findViewById(R.id.myRank);
		tvRank.setText("");
		TextView tvScore=(TextView)findViewById(R.id.txtscore);
		if(tvScore!=null) {
			tvScore.setText("$ Coins $");
		}
		Button bt=(Button)findViewById(R.id.close);
		bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// the player's own rank in the richest list
		final TiddaUser rank=new TiddaUser();
		// Defined here but started only when a player id exists. Without one the label asks for a
		// submission instead.
		Thread runMethod1=new Thread() {
			public void run() {
				rank.getRichRank(scoreMain.pid);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						TextView tvRank=(TextView)findViewById(R.id.myRank);
						// An empty rank from a successful call is treated the same as a failure,
						// and the label is cleared.
						if(rank.status.compareToIgnoreCase("success")==0 && rank.richRank.compareTo("")!=0) {
							tvRank.setText(getString(R.string.myrank)+"   "+rank.richRank);
						}else {
							tvRank.setText("");
						}
					}
				});
			}
		};
		if(scoreMain.pid.compareTo("")!=0) {
			runMethod1.start();
		}else {
			tvRank.setText("Submit coins to see rank");
		}

		final ProgressDialog dialog=ProgressDialog.show(this, "", getString(R.string.waitloading), true);
		dialog.setCancelable(true);
		final TiddaUser richest=new TiddaUser();
		// The Handler is created on the UI thread, so handleMessage already runs there. The
		// progress dialog is dismissed on both success and failure, and a failed fetch leaves the
		// table empty.
		final Handler handler=new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if(richest.status.compareToIgnoreCase("success")==0) {
							loadScore(TiddaRichest.this, richest.listScore);
						}
					}
				});
			}
		};
		Thread runMethod=new Thread() {
			public void run() {
				richest.getRichest();
				handler.sendEmptyMessage(0);
			}
		};
		runMethod.start();

		Button btCoins=(Button)findViewById(R.id.ConvertCredits);
		btCoins.setVisibility(View.VISIBLE);
		btCoins.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// These statics must be set before the store starts, because the store reads them
				// while building its view. gameScore must hold a whole number for the parse to
				// succeed.
				TiddaCoinStore.credits=Long.parseLong(scoreMain.gameScore);
				TiddaCoinStore.defaultCredits=scoreMain.defaultCredits;
				TiddaCoinStore.conversionRate=scoreMain.conversionRate;
				TiddaCoinStore.listener=scoreMain.listner;
				Intent intent=new Intent(TiddaRichest.this, TiddaCoinStore.class);
				startActivityForResult(intent, 2);
			}
		});
	}

	/**
	 * Appends one row per entry to the existing table, and an empty list adds nothing. The rank is
	 * the list position plus one, so the order the server returns decides the ranking. The score
	 * is cast to int, so any fraction is dropped.
	 */
	static void loadScore(Activity activity, List<TiddaUser.score> lst) {
		TableLayout table=(TableLayout)activity.findViewById(R.id.scoretable);
		int count=lst.size();
		if(count>0) {
			for(int i=0;i<count;i++) {
				TiddaUser.score scr=lst.get(i);
				TableRow row=new TableRow(activity);

				TextView player=new TextView(activity);
				player.setText(scr.player);
				player.setTextColor(Color.BLACK);
				player.setWidth(70);
				player.setPadding(3, 3, 3, 3);
				player.setGravity(Gravity.LEFT|Gravity.TOP);

				TextView score1=new TextView(activity);
				score1.setText(""+(int)scr.score);
				score1.setTextColor(Color.BLACK);
				score1.setWidth(70);
				score1.setPadding(3, 3, 3, 3);
				score1.setGravity(Gravity.LEFT|Gravity.TOP);

				TextView rank=new TextView(activity);
				rank.setText(""+(i+1));
				rank.setTextColor(Color.BLACK);
				rank.setWidth(40);
				rank.setPadding(3, 3, 3, 3);
				rank.setGravity(Gravity.LEFT|Gravity.TOP);

				TextView city=new TextView(activity);
				city.setText(scr.city+"/"+scr.country);
				city.setTextColor(Color.BLACK);
				city.setWidth(130);
				city.setPadding(3, 3, 3, 3);
				city.setGravity(Gravity.LEFT|Gravity.TOP);

				// The column order is rank, coins, player, then city/country. This differs from
				// the order the cells are created in.
				row.addView(rank, new TableRow.LayoutParams(0));
				row.addView(score1, new TableRow.LayoutParams(1));
				row.addView(player, new TableRow.LayoutParams(2));
				row.addView(city, new TableRow.LayoutParams(3));
				table.addView(row, new TableLayout.LayoutParams());
			}
		}
	}
}
