/*
 * Builds the coin store screen, either as a full-screen activity or as a dialog over the caller's
 * activity, and keeps the shared state the cash threads and callers read. Callers set credits,
 * defaultCredits, conversionRate and listener before opening the store, because createCoinStore
 * reads them while building the view. The Login/Logout button switches pid between logged out
 * (empty) and a player id. After login a worker thread fetches the coin balance and enables the
 * cash buttons. The CashOut and CashIn buttons hand the shared status label, amount field and
 * balance labels to their listeners. Those listeners and the cash threads change coins and
 * credits, and each success pushes credits to the leaderboard through updateLeaderboard.
 */
package com.ts.social;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ts.social.LayoutUtils.Layout;
import com.ts.blackjack.R;
import com.ts.utility.gamePlayerdb;
import com.ts.utility.usageDB;

public class TiddaCoinStore extends Activity{

	/**
	 * Game-side credits; callers set this before opening the store, and the cash threads add to it
	 * or subtract from it.
	 */
	public static long credits=0;
	/**
	 * Server-side coin balance, loaded after a successful login fetch and then adjusted by the
	 * cash threads.
	 */
	public static long coins=0;
	/**
	 * Player id used for server calls; an empty string means logged out and keeps the cash
	 * controls disabled.
	 */
	public static String pid="";
	/**
	 * Credits per coin, used by both cash threads and shown in the help text.
	 */
	public static int conversionRate=100;
	public static long defaultCredits;
	static int fontSize=16;
	/**
	 * One dialog slot: each showCoinStore call replaces it, and Close in dialog mode dismisses
	 * whichever dialog it holds.
	 */
	public static Dialog dialogPost=null;
	public static ScoreRecoverListner listener=null;
	
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		// pid is restored before the view is built, because createCoinStore reads it to decide
		// whether the controls start enabled.
		pid=usageDB.getValue("pid", "");
		setContentView(createCoinStore(this));
		
	}
	
	public static void showCoinStore(Activity activity) {
		dialogPost=new Dialog(activity);
		dialogPost.setContentView(createCoinStore(activity));
		dialogPost.setTitle("Coin Store");
		dialogPost.show();
	}

	/**
	 * The same view tree serves both the activity and the dialog. Its buttons decide at click time
	 * which one to close.
	 */
	private static View createCoinStore(final Activity activity) {
		LinearLayout panel = new LinearLayout(activity);
		Layout.WidthFill_HeightFill.applyLinearLayoutParams(panel);
		panel.setBackgroundResource(R.drawable.back1);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(10, 10, 10, 0);


		LinearLayout panel4 = new LinearLayout(activity);
		Layout.WidthFill_HeightWrap.applyLinearLayoutParams(panel4);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) panel4.getLayoutParams();
		p.setMargins(0, 0, 0, 10);

		final TextView tvCredits=new TextView(activity);
		final TextView tvStatus=new TextView(activity);
		tvStatus.setText("");
		tvStatus.setTextColor(Color.RED);
		tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		final EditText edtCoins=new EditText(activity);
		edtCoins.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		final TextView tvGameCredits=new TextView(activity);
		final Button butDeposit=new Button(activity); 
		Layout.WidthWrap_HeightWrap.applyLinearLayoutParams(butDeposit);
		butDeposit.setTextSize(fontSize);
		butDeposit.setText("CashOut");
		// The button captioned CashOut uses CashOutListener, which turns credits into coins.
		butDeposit.setOnClickListener(new CashOutListener(tvStatus,edtCoins,activity,tvCredits,tvGameCredits));
		
		final Button butWithdraw=new Button(activity); 
		Layout.WidthWrap_HeightWrap.applyLinearLayoutParams(butWithdraw);
		butWithdraw.setTextSize(fontSize);
		butWithdraw.setText("CashIn");
		// The button captioned CashIn uses CashInListener, which turns coins back into credits.
		butWithdraw.setOnClickListener(new CashInListener(tvStatus,edtCoins ,activity,tvCredits,tvGameCredits));
		
		Button butCancel=new Button(activity); 
		Layout.WidthWrap_HeightWrap.applyLinearLayoutParams(butCancel);
		butCancel.setTextSize(fontSize);
		butCancel.setText("Close");
		butCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// the store is either this activity or a dialog over the caller's screen
				if(activity instanceof TiddaCoinStore)
					activity.finish();
				else
					dialogPost.dismiss();
			}
		});
		
		
		final Button butAuth=new Button(activity); 
		Layout.WidthWrap_HeightWrap.applyLinearLayoutParams(butAuth);
		butAuth.setTextSize(fontSize);
		butAuth.setText("Logout");
		butAuth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// logged in: log out and lock the store; otherwise show the login form
				if(pid.compareTo("")!=0) {
					pid="";
					usageDB.updateValue("pid", pid);
					butDeposit.setEnabled(false);
					butWithdraw.setEnabled(false);
					edtCoins.setEnabled(false);
					butAuth.setText("Login");
				}else {
				// The callback is stored in a static slot on LoginForm before the form is shown,
				// so the form can report back when it closes.
				LoginForm.loginUpdate=new ILoginUpdate() {
					@Override
					public void updateUserPassword(boolean bValid, String pid1) {
						
						
						if(bValid) {
							pid=pid1;
							usageDB.updateValue("pid", pid);
							// Fetching the balance blocks on the server, so it runs here. The
							// controls are enabled only after the fetch succeeds, on the UI
							// thread.
							Thread runMethod=new Thread() {
								public void run() {
									final TiddaUser usr=new TiddaUser();
									usr.getCredits(pid);
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(usr.status.compareToIgnoreCase("success")==0) {
												// usr.credits carries the coin balance as text and
												// must hold a whole number for this parse to work.
												coins=Long.parseLong(usr.credits);		
												tvCredits.setText("Total coins: "+coins);
												butDeposit.setEnabled(true);
												butWithdraw.setEnabled(true);
												edtCoins.setEnabled(true);
												butAuth.setText("Logout");
											}else {
												tvStatus.setText("Error - "+usr.error);
											}
										}
									});
								}
							};
							runMethod.start();

						}else {
							pid="";
							tvStatus.setText("Authentication failed!, please try again");
						}
					}};
					LoginForm.showLoginForm(activity);
				}
			}
		});
		
		// Opening the store while logged out starts it locked with a Login caption. Otherwise the
		// controls stay enabled and the caption stays Logout.
		if(pid.compareTo("")==0) {
			butDeposit.setEnabled(false);
			butWithdraw.setEnabled(false);
			edtCoins.setEnabled(false);
			butAuth.setText("Login");
		}
		panel4.addView(butAuth);
		panel4.addView(butDeposit);
		panel4.addView(butWithdraw);
		panel4.addView(butCancel);


		LinearLayout panel1 = new LinearLayout(activity);
		Layout.WidthFill_HeightWrap.applyLinearLayoutParams(panel1);
		LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) panel1.getLayoutParams();
		p1.setMargins(0, 5, 0, 10);
		panel1.setGravity(Gravity.CENTER_HORIZONTAL);
		panel1.setPadding(0, 5, 0, 5);
		panel1.setOrientation(LinearLayout.VERTICAL);

		TextView tvcStore=new TextView(activity);
		tvcStore.setText("Tidda Coin Store");
		tvcStore.setTextColor(Color.BLACK);
		tvcStore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		Layout.WidthWrap_HeightWrap.applyViewGroupParams(tvcStore);
		panel1.addView(tvcStore);

		// This label shows no number until a login fetch succeeds. The cash threads also rewrite
		// it.
		tvCredits.setText("Total Coins: ");
		tvCredits.setTextColor(Color.BLACK);
		tvCredits.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		Layout.WidthWrap_HeightWrap.applyViewGroupParams(tvCredits);
		panel1.addView(tvCredits);

		tvGameCredits.setText("Game Credits:  "+credits);
		tvGameCredits.setTextColor(Color.BLACK);
		tvGameCredits.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		Layout.WidthWrap_HeightWrap.applyViewGroupParams(tvGameCredits);
		panel1.addView(tvGameCredits);

		TextView txtCredits=new TextView(activity);
		// The limits in this text come only from defaultCredits. For example, with 500 it states a
		// threshold of 500 and a cash-in maximum of 1500.
		txtCredits.setText("Enter amount you want to deposite/ withdraw in your account, please note that you will not be able to cashin coins back to game to post on score leaderboard untill total credits are below threshould ("+defaultCredits+") and you can cashin maximum "+(3*defaultCredits)+" at a time. The conversion rate: 1 coin = "+conversionRate+" credits");
		txtCredits.setTextColor(Color.BLACK);
		txtCredits.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		Layout.WidthWrap_HeightWrap.applyViewGroupParams(txtCredits);
		panel1.addView(txtCredits);

		TextView txtmsg=new TextView(activity);
		txtmsg.setText("* You can use the coins in other Tidda Games like Blackjack, Video Poker, and show in richest leaderboard");
		txtmsg.setTextColor(Color.BLACK);
		txtmsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		Layout.WidthWrap_HeightWrap.applyViewGroupParams(txtmsg);
		txtmsg.setHeight(80);
		txtmsg.setGravity(Gravity.CENTER_VERTICAL);
		
		panel1.addView(edtCoins);

		Layout.WidthWrap_HeightWrap.applyViewGroupParams(tvStatus);
		panel1.addView(tvStatus);

		panel.addView(panel1);

		panel.addView(panel4);
		
		// The note is built earlier but added last, so it sits below the buttons.
		panel.addView(txtmsg);

		
		return panel;
	}
	/**
	 * Posts the score on a new thread, using the player details that gamePlayerdb loads from
	 * scoreMain.DBPath. Nothing is sent while scoreMain.devKey is empty.
	 */
	public static void updateLeaderboard(final float score) {
		Thread runMethod=new Thread() {
			public void run() {
				TiddaScore1 score1=new TiddaScore1();
				gamePlayerdb oScore=new gamePlayerdb();
				oScore.loadPlayerInfo(scoreMain.DBPath);
				if(scoreMain.devKey.compareTo("")!=0)
					score1.updateScore(scoreMain.devKey, scoreMain.gameName, oScore.name, score, oScore.city,oScore.country);
					
			}
		};
		runMethod.start();

	}
	
}
