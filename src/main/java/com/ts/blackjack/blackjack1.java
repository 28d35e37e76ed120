/*
 * Runs a five-seat blackjack table on one screen: seat 0 is the dealer, seats 1 to 3 are played by
 * the code and seat 4 belongs to the user. The user sets a bet, and Done commits it. A repeating
 * spinWheels timer then deals one card or makes one hit-or-stay decision per tick, pausing for the
 * Deal, Hit and Stay buttons, and DetermineWin settles the round. The button handlers and the
 * timer's UI-thread runnable share the game state in fields such as nDeal, nPlayer, handSum,
 * aceCounter, plStatus and nGameState, and change it in turn. Credits are loaded and saved through
 * gameScore, and the score screens back them up, restore them and change them through the listener
 * methods at the end.
 */
package com.ts.blackjack;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.greystripe.android.sdk.GSSDK;
import com.mobclix.android.sdk.Mobclix;
import com.mobfox.sdk.BannerListener;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.RequestException;
import com.ts.social.ScoreRecoverListner;
import com.ts.social.TiddaService;
import com.ts.social.scoreMain;
import com.ts.utility.aRotator2;
import com.ts.utility.aSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.xml.sax.Attributes;

/**
 * Implements BannerListener for the ad banner callbacks, which are left empty, and
 * ScoreRecoverListner so the score screens can back up, restore and change the credits.
 */
public class blackjack1 extends Activity implements BannerListener, ScoreRecoverListner{
	ImageView startingBannerImage; 
	/**
	 * Request code passed when starting the help screen for a result.
	 */
	private static final int NEW_TEXT_REQUEST = 1;
	/**
	 * Sound ids registered with aSounds in onCreate and then passed to playSound.
	 */
	public static final int OPTION = 1;
	public static final int DRAWCARD = 2;
	public static final int CHIP = 3;
	public static final int CARDSUFFLE = 4;
	/**
	 * Request code passed when starting the score screen.
	 */
	int NEW_TEXT_REQUEST3 = 3;
	/**
	 * Seat name labels in seat order 0 to 4; onCreate gives seats 1 to 3 fixed names.
	 */
	List<TextView> players;
	/**
	 * Per-seat result labels, which determineHit fills with the hand total, BlackJack or Busted.
	 */
	List<TextView> handRank;
	TextView message;
	List<card> hand1;
	List<card> hand2;
	List<card> hand3;
	List<card> hand4;
	List<card> hand5;
	Button btHelp;
	Button btSound;
	boolean bSound;
	Button btStay;
	Button btHit;
	Button btDone;
	Button btDeal;
	Button btBet;
	Button btBetUp;
	Button btBetDown;
	TextView tBetAmount;
	/**
	 * nTotalBet is the bet committed for the round and settled by DetermineWin; nBet is the amount
	 * still being chosen with the up and down buttons.
	 */
	int nTotalBet;
	int nBet;
	/**
	 * Seat being dealt to or deciding, from 0 for the dealer to 4 for the user.
	 */
	int nPlayer;
	/**
	 * Seven rows of five card views. Row r holds each seat's (r+1)th card, indexed by seat, so one
	 * seat's hand is read down a column across the rows.
	 */
	List<List<card>> hands;	
	/**
	 * 52 shared card records; bVisited marks the cards already dealt this round.
	 */
	ArrayList<card> deck;
	Random rd;
	int nGameState;//0 means just after deal, highlight the result, 1 means waiting for BetAmount
	/**
	 * Row for the next card: 0 and 1 during the face-down deal, then 2 plus the number of hits the
	 * current seat has taken.
	 */
	int nDeal;
	int nAmount;
	Button btAmount;
	Button btBetAmount;
	gameScore oScore;
	/**
	 * Drawable ids stored as strings in the same order as deck, so a card's nIndex selects its
	 * face image.
	 */
	List<String> cardsImageID;
	List<String> cardsImageID1;
	List<ImageView> chips;
	Timer flashBanner;
	
	final Handler updateHandler = new Handler();
	TimerTask tsk;
	/**
	 * Per seat: aceCounter counts the aces still valued at 11, and handSum holds the best total so
	 * far.
	 */
	int[] aceCounter = new int[5];
	int[] handSum = new int[5];
	
	TimerTask tskSpin;
	Timer timerSpin;
	enum Status { NEED_HIT, STAY, BLACKJACK, WIN, LOSE, BUST, PUSH, DEAL_AGAIN };
	/**
	 * Per-seat outcome set by determineHit and DetermineWin; game_status takes seat 4's result.
	 */
	Status[] plStatus = new Status[5];
	Status game_status = Status.DEAL_AGAIN;
	
	/**
	 * Lets the timer ticks act. It is cleared when dealing pauses, so a tick already posted to the
	 * UI thread does nothing.
	 */
	boolean bDealing = true;
	/**
	 * Picks one of two card-back images for the round; InitGame draws it.
	 */
	int nBackCard = 0;
	private MobFoxView mobfoxView;
	private aRotator2 rotator;
	int nAd = 0;
    int[] adOnOff = new int[5];
  //-------------------------------
    @Override
    protected void onPause(){
     super.onPause();
               
    // The ad banner is paused and resumed along with the activity.
    mobfoxView.pause();
                  
    }
    @Override
    protected void onResume(){
     super.onResume();
    mobfoxView.resume();
    }
      
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	  
	    // A configuration change pauses and then resumes the banner in one step.
	    mobfoxView.pause();
	    mobfoxView.resume();  
	}
    @Override
	protected void onStop()
	{
	   // Saves the credits and the sound flag each time the activity stops, before the superclass
	   // call.
	   oScore.setAmount(nAmount);
	   oScore.setSound(bSound);
	   oScore.updateScore();
		super.onStop();
	}
		// The final call you receive before your activity is destroyed.
	@Override
	public void onDestroy() {
		Mobclix.onStop(this);		  
		// Stops any dealing timer so no tick runs after the views are gone.
		if(timerSpin!=null)
			timerSpin.cancel();
		super.onDestroy();
	}
    //-------------------------------
    @Override
    public void noAdFound() {
    }
    // Called if an error is encountered when refreshing the banner
    @Override
    public void bannerLoadFailed(RequestException exception) {
    }
    // Called when the banner is loaded
    @Override
    public void bannerLoadSucceeded() {
    }
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		setContentView(R.layout.main1);
		// scoreMain is configured through static fields; if getUniqueID leaves devKey empty,
		// retrieveUniqueID is called to get one.
		scoreMain.gameName =  Utility.gameName;
		scoreMain.DBPath = Utility.dbPath;
	 	scoreMain.getUniqueID();

		if( scoreMain.devKey.compareToIgnoreCase("") == 0 )
	        	scoreMain.retrieveUniqueID();  
        initializeAds();
		rd = new Random();
		aSounds.getInstance();
		aSounds.initSounds(this);
		aSounds.addSound(OPTION,R.raw.menu_option);
		aSounds.addSound(DRAWCARD,R.raw.drawcard);
		aSounds.addSound(CHIP,R.raw.chips);
		aSounds.addSound(CARDSUFFLE,R.raw.cardshuffle);
		
		// Seat lists are built in seat order 0 to 4 so their indexes match handSum and plStatus.
		players = new ArrayList<TextView>();
		TextView player1 = (TextView)findViewById(R.id.pl1);
		players.add(player1);
		TextView player2 = (TextView)findViewById(R.id.pl2);
		players.add(player2);
		player2.setText("Steve");
		TextView player3 = (TextView)findViewById(R.id.pl3);
		players.add(player3);
		player3.setText("Rani");
		TextView player4 = (TextView)findViewById(R.id.pl4);
		players.add(player4);
		player4.setText("Julie");
		TextView player5 = (TextView)findViewById(R.id.pl5);
		players.add(player5);
		tBetAmount = (TextView)findViewById(R.id.txtBet);
		
		handRank = new ArrayList<TextView>();
		TextView rank1 = (TextView)findViewById(R.id.res1);
		handRank.add(rank1);
		TextView rank2 = (TextView)findViewById(R.id.res2);
		handRank.add(rank2);
		TextView rank3 = (TextView)findViewById(R.id.res3);
		handRank.add(rank3);
		TextView rank4 = (TextView)findViewById(R.id.res4);
		handRank.add(rank4);
		TextView rank5 = (TextView)findViewById(R.id.res5);
		handRank.add(rank5);
		
		hand1 = new ArrayList<card>();
		card cd11 = new card(this, R.id.card11, R.id.icard11);
		hand1.add(cd11);
		card cd12 = new card(this, R.id.card12, R.id.icard12);
		hand1.add(cd12);
		card cd13 = new card(this, R.id.card13, R.id.icard13);
		hand1.add(cd13);
		card cd14 = new card(this, R.id.card14, R.id.icard14);
		hand1.add(cd14);
		card cd15 = new card(this, R.id.card15, R.id.icard15);
		hand1.add(cd15);
		
		hand2 = new ArrayList<card>();
		card cd21 = new card(this, R.id.card21, R.id.icard21);
		hand2.add(cd21);
		card cd22 = new card(this, R.id.card22, R.id.icard22);
		hand2.add(cd22);
		card cd23 = new card(this, R.id.card23, R.id.icard23);
		hand2.add(cd23);
		card cd24 = new card(this, R.id.card24, R.id.icard24);
		hand2.add(cd24);
		card cd25 = new card(this, R.id.card25, R.id.icard25);
		hand2.add(cd25);
				
		hand3 = new ArrayList<card>();
		card cd31 = new card(this, R.id.card31, R.id.icard31);
		hand3.add(cd31);
		card cd32 = new card(this, R.id.card32, R.id.icard32);
		hand3.add(cd32);
		card cd33 = new card(this, R.id.card33, R.id.icard33);
		hand3.add(cd33);
		card cd34 = new card(this, R.id.card34, R.id.icard34);
		hand3.add(cd34);
		card cd35 = new card(this, R.id.card35, R.id.icard35);
		hand3.add(cd35);
		
		hand4 = new ArrayList<card>();
		card cd41 = new card(this, R.id.card41, R.id.icard41);
		hand4.add(cd41);
		card cd42 = new card(this, R.id.card42, R.id.icard42);
		hand4.add(cd42);
		card cd43 = new card(this, R.id.card43, R.id.icard43);
		hand4.add(cd43);
		card cd44 = new card(this, R.id.card44, R.id.icard44);
		hand4.add(cd44);
		card cd45 = new card(this, R.id.card45, R.id.icard45);
		hand4.add(cd45);
		
		hand5 = new ArrayList<card>();
		card cd51 = new card(this, R.id.card51, R.id.icard51);
		hand5.add(cd51);
		card cd52 = new card(this, R.id.card52, R.id.icard52);
		hand5.add(cd52);
		card cd53= new card(this, R.id.card53, R.id.icard53);
		hand5.add(cd53);
		card cd54 = new card(this, R.id.card54, R.id.icard54);
		hand5.add(cd54);
		card cd55 = new card(this, R.id.card55, R.id.icard55);
		hand5.add(cd55);
		
		// hand6 and hand7 hold the sixth and seventh card positions; spinWheels caps the row index
		// at 6, so any later card reuses the last row's view.
		List<card> hand6 = new ArrayList<card>();
		card cd61 = new card(this, R.id.card61, R.id.icard61);
		hand6.add(cd61);
		card cd62 = new card(this, R.id.card62, R.id.icard62);
		hand6.add(cd62);
		card cd63= new card(this, R.id.card63, R.id.icard63);
		hand6.add(cd63);
		card cd64 = new card(this, R.id.card64, R.id.icard64);
		hand6.add(cd64);
		card cd65 = new card(this, R.id.card65, R.id.icard65);
		hand6.add(cd65);
				
		List<card> hand7 = new ArrayList<card>();
		card cd71 = new card(this, R.id.card71, R.id.icard71);
		hand7.add(cd71);
		card cd72 = new card(this, R.id.card72, R.id.icard72);
		hand7.add(cd72);
		card cd73= new card(this, R.id.card73, R.id.icard73);
		hand7.add(cd73);
		card cd74 = new card(this, R.id.card74, R.id.icard74);
		hand7.add(cd74);
		card cd75 = new card(this, R.id.card75, R.id.icard75);
		hand7.add(cd75);
	
		
		hands = new ArrayList<List<card>>();
		hands.add(hand1);
		hands.add(hand2);
		hands.add(hand3);
		hands.add(hand4);
		hands.add(hand5);
		hands.add(hand6);
		hands.add(hand7);
		
		// Hides each card view's image1 once at start; InitGame hides image for each round.
		for(int h=0; h<hands.size();h++){
			List<card> lst = hands.get(h);
			for(int s=0;s<lst.size();s++){
				card cd = lst.get(s);
				cd.image1.setVisibility(View.INVISIBLE);
			}
		}
		message = (TextView)findViewById(R.id.msg);
		bSound = true;
		btHelp = (Button)findViewById(R.id.buthelp);
		btHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(blackjack1.this, help.class);
            	startActivityForResult(intent,NEW_TEXT_REQUEST);	
			}        	
        });
		
		btSound = (Button)findViewById(R.id.butSound);
		btSound.setBackgroundResource(R.drawable.soundon1);
		btSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Turning sound on plays a click to confirm it; turning it off stays silent.
				if(bSound){
					bSound = false;
					btSound.setBackgroundResource(R.drawable.soundoff);
				}
				else {
					bSound = true;
					aSounds.playSound(OPTION, 1.0f);
					btSound.setBackgroundResource(R.drawable.soundon1);
				}
			}
		});
	
		btDone = (Button)findViewById(R.id.done);
		btDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// nGameState 1 means the bet is still open. Done then commits nBet, takes it from
				// the credits and starts row 0, unless the credits cannot cover it. Otherwise a
				// result is showing, and Done starts a new round.
				if(nGameState==1){
					if(nBet>nAmount){
						message.setText("You have only $"+nAmount+" credits for a $"+nBet+" bet");
						return;
					}
					// The credits are taken now, which is why DetermineWin hands the stake back on
					// a push or a win.
					nTotalBet = nBet;
					nAmount  = nAmount -nTotalBet;
					btBetAmount.setText("$"+nTotalBet);
					btAmount.setText("$"+nAmount);				
					btDone.setVisibility(View.INVISIBLE);
					btBetUp.setVisibility(View.INVISIBLE);
					btBetDown.setVisibility(View.INVISIBLE);
					btBet.setVisibility(View.INVISIBLE);
					message.setText(getString(R.string.carddealing));
					if(bSound)//shuffling
						aSounds.playSound(CARDSUFFLE, 1.0f);
					// nDeal is 0 after InitGame, so the first ticks deal the face-down rows.
					bDealing = true;
					btDeal.setVisibility(View.INVISIBLE);
					timerSpin = new Timer();
					tskSpin = new spinWheels();
					// The first tick comes after 1200 ms and the next ones every 850 ms, giving
					// one card or decision at a time.
					timerSpin.schedule(tskSpin, 1200, 850);
				}
				else{
					if(bSound)
						aSounds.playSound(OPTION, 1.0f);
					nGameState = 0;
					InitGame();
					message.setText(getString(R.string.howmuchbet));
				}
			}
		});
		btStay = (Button)findViewById(R.id.stay);
		btStay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				btStay.setVisibility(View.INVISIBLE);
				btHit.setVisibility(View.INVISIBLE);				
				message.setText(getString(R.string.carddealing));
				// Standing passes play to the dealer: nPlayer 0 and nDeal 2 make the next tick run
				// determineHit for seat 0 with its two cards, so the dealer's BlackJack check
				// still applies.
				nPlayer = 0;
				nDeal = 2;
				if(bSound)
					aSounds.playSound(OPTION, 1.0f);
				bDealing = true;
				timerSpin = new Timer();
				tskSpin = new spinWheels();
				timerSpin.schedule(tskSpin, 1200, 850);
			}
		});
		btHit = (Button)findViewById(R.id.hit);
		btHit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// nPlayer stays 4 and nDeal stays at the next free row, so the next tick deals the
				// user one face-up card.
				btStay.setVisibility(View.INVISIBLE);
				btHit.setVisibility(View.INVISIBLE);
				message.setText(getString(R.string.carddealing));
				if(bSound)
					aSounds.playSound(OPTION, 1.0f);
				bDealing = true;
				timerSpin = new Timer();
				tskSpin = new spinWheels();
				timerSpin.schedule(tskSpin, 1200, 850);
				
			}
		});
		btDeal = (Button)findViewById(R.id.deal);
		btDeal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Deal is shown after row 0 is dealt, when nDeal is 1, so the round is kept; nDeal
				// 0 means no round is in progress and starts a fresh one.
				if(nDeal==0)
					InitGame();
				if(bSound)//shuffling
					aSounds.playSound(CARDSUFFLE, 1.0f);
				bDealing = true;
				btDeal.setVisibility(View.INVISIBLE);
				timerSpin = new Timer();
				tskSpin = new spinWheels();
				timerSpin.schedule(tskSpin, 1200, 850);
				
			}
		});
		btBetUp = (Button)findViewById(R.id.betUp);
		btBetUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(bSound)
					aSounds.playSound(CHIP, 1.0f);
				//increase the bet amount
				if(nBet*5 <=nAmount){
					nBet++;
					btBet.setText("$"+nBet);
				}
			}
		});		
		btBetDown = (Button)findViewById(R.id.betDown);
		btBetDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(bSound)
					aSounds.playSound(CHIP, 1.0f);
				//decrease the bet amount
				if(nBet>5){
					nBet--;
					btBet.setText("$"+nBet);
				}
			}
		});

		Button butTopScorer = (Button)findViewById(R.id.butTopScore);
		butTopScorer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				scoreMain.gameName =  Utility.gameName;
				// The score screen reads the current credits from scoreMain.gameScore and reports
				// back through this activity as its listener.
				scoreMain.gameScore = nAmount+"";
				scoreMain.listner = blackjack1.this;
				scoreMain.DBPath = Utility.dbPath;
					scoreMain.getUniqueID();
					Intent intent = new Intent(blackjack1.this, scoreMain.class);
					startActivityForResult(intent,NEW_TEXT_REQUEST3);
				}
		});
		//update the score and drawTable				
		nTotalBet = 5;//minimum starting bet
		nBet = 5;
		// 200 credits and the current sound flag are set first as starting values; getAmount and
		// getSound are then read back after getScore.
		oScore = new  gameScore();
		oScore.setAmount(200);
		oScore.setSound(bSound);
		oScore.getScore(Utility.dbPath);
		nAmount = oScore.getAmount();
		bSound = oScore.getSound();
		if(!bSound)
			btSound.setBackgroundResource(R.drawable.soundoff);
		else
			btSound.setBackgroundResource(R.drawable.soundon1);
		
		nPlayer = 0;
		nDeal = 0;
		btBetAmount = (Button)findViewById(R.id.betamount);
		btAmount = (Button)findViewById(R.id.credtits);
		btBet = (Button)findViewById(R.id.bet);
		
		
		btBetAmount.setText("$"+nTotalBet);
		btBet.setText("$"+nBet);
		btAmount.setText("$"+nAmount);
		
		
		List<String> face = new ArrayList<String>();
		face.add("Deuce");
		face.add("Three");
		face.add("Four");
		face.add("Five");
		face.add("Six");
		face.add("Seven");
		face.add("Eight");
		face.add("Nine");
		face.add("Ten");
		face.add("Jack");
		face.add("Queen");
		face.add("King");
		face.add("Ace");
		
		List<String> suit = new ArrayList<String>();
		suit.add("Clubs");
		suit.add("Hearts");
		suit.add("Spades");
		suit.add("Diamonds");
					
		// Deck index i gives rank i%13+1 and suit i/13, so i = 14 is rank 2, face Three, suit
		// Hearts. Ranks run from 1 for Deuce to 13 for Ace, one below the pip value for Deuce to
		// Ten.
		deck = new ArrayList<card>();
		for(int i=0;i<52;i++){
			card cdr = new card();
			cdr.rank = i%13+1;
			cdr.face = face.get(i%13);
			cdr.suit = suit.get(i/13);
			cdr.bVisited = false;
			deck.add(cdr);
		}

		cardsImageID1 = new ArrayList<String>();
		cardsImageID = new ArrayList<String>();		
		cardsImageID.add(String.valueOf(R.drawable.c12));//ic_card2clubs 
 	    cardsImageID.add(String.valueOf(R.drawable.c13));//ic_card3clubs 
 	    cardsImageID.add(String.valueOf(R.drawable.c14));//ic_card4clubs 
 	    cardsImageID.add(String.valueOf(R.drawable.c15));//ic_card5clubs 
 	    cardsImageID.add(String.valueOf(R.drawable.c16));//ic_card6clubs
		cardsImageID.add(String.valueOf(R.drawable.c17));//ic_card7clubs
		cardsImageID.add(String.valueOf(R.drawable.c18));//ic_card8clubs
		cardsImageID.add(String.valueOf(R.drawable.c19));//ic_card9clubs
		cardsImageID.add(String.valueOf(R.drawable.c110));//ic_card10clubs
		cardsImageID.add(String.valueOf(R.drawable.c111));//ic_cardjackclubs
		cardsImageID.add(String.valueOf(R.drawable.c112));//ic_cardqueenclubs
		cardsImageID.add(String.valueOf(R.drawable.c113));//ic_cardkingclubs
		cardsImageID.add(String.valueOf(R.drawable.c114));//ic_cardaceclubs
 	    cardsImageID.add(String.valueOf(R.drawable.c22));//ic_card2hearts 
 	    cardsImageID.add(String.valueOf(R.drawable.c23));//ic_card3hearts 
 	    cardsImageID.add(String.valueOf(R.drawable.c24));//ic_card4hearts
 	    cardsImageID.add(String.valueOf(R.drawable.c25));//ic_card5hearts
 	    cardsImageID.add(String.valueOf(R.drawable.c26));//ic_card6hearts
 	    cardsImageID.add(String.valueOf(R.drawable.c27));//ic_card7hearts
 	    cardsImageID.add(String.valueOf(R.drawable.c28));//ic_card8hearts
 	    cardsImageID.add(String.valueOf(R.drawable.c29));//ic_card9hearts
 	    cardsImageID.add(String.valueOf(R.drawable.c210));//ic_card10hearts
 	    cardsImageID.add(String.valueOf(R.drawable.c211));//ic_cardjackhearts
 	    cardsImageID.add(String.valueOf(R.drawable.c212));//ic_cardqueenhearts
 	    cardsImageID.add(String.valueOf(R.drawable.c213));//ic_cardkinghearts
 	    cardsImageID.add(String.valueOf(R.drawable.c214));//ic_cardacehearts
 	    cardsImageID.add(String.valueOf(R.drawable.c32));//ic_card2spades 
 	    cardsImageID.add(String.valueOf(R.drawable.c33));//ic_card3spades 
 	    cardsImageID.add(String.valueOf(R.drawable.c34));//ic_card4spades
 	    cardsImageID.add(String.valueOf(R.drawable.c35));//ic_card5spades
 	    cardsImageID.add(String.valueOf(R.drawable.c36));//ic_card6spades
 	    cardsImageID.add(String.valueOf(R.drawable.c37));//ic_card7spades
 	    cardsImageID.add(String.valueOf(R.drawable.c38));//ic_card8spades
 	    cardsImageID.add(String.valueOf(R.drawable.c39));//ic_card9spades
 	    cardsImageID.add(String.valueOf(R.drawable.c310));//ic_card10spades
 	    cardsImageID.add(String.valueOf(R.drawable.c311));//ic_cardjackspades
 	    cardsImageID.add(String.valueOf(R.drawable.c312));//ic_cardqueenspades
 	    cardsImageID.add(String.valueOf(R.drawable.c313));//ic_cardkingspades
 	    cardsImageID.add(String.valueOf(R.drawable.c314));//ic_cardacespades
 	    cardsImageID.add(String.valueOf(R.drawable.c42));//ic_card2diamonds 
 	    cardsImageID.add(String.valueOf(R.drawable.c43));//ic_card3diamonds 
 	    cardsImageID.add(String.valueOf(R.drawable.c44));//ic_card4diamonds
 	    cardsImageID.add(String.valueOf(R.drawable.c45));//ic_card5diamonds
 	    cardsImageID.add(String.valueOf(R.drawable.c46));//ic_card6diamonds
 	    cardsImageID.add(String.valueOf(R.drawable.c47));//ic_card7diamonds
 	    cardsImageID.add(String.valueOf(R.drawable.c48));//ic_card8diamonds
 	    cardsImageID.add(String.valueOf(R.drawable.c49));//ic_card9diamonds
 	    cardsImageID.add(String.valueOf(R.drawable.c410));//ic_card10diamonds
 	    cardsImageID.add(String.valueOf(R.drawable.c411));//ic_cardjackdiamonds
 	    cardsImageID.add(String.valueOf(R.drawable.c412));//ic_cardqueendiamonds
 	    cardsImageID.add(String.valueOf(R.drawable.c413));//ic_cardkingdiamonds
 	    cardsImageID.add(String.valueOf(R.drawable.c414));//ic_cardacediamonds
 	  
		// InitGame uses the buttons found above, so it runs last and leaves the bet open with
		// nGameState 1.
		InitGame();
		message.setText(getString(R.string.howmuchbet));
    }
    /**
     * Shows startingBannerImage for six seconds only when the language is ko and the country is
     * KR; any other locale hides it at once. The one-shot timer hides it through runOnUiThread
     * because a TimerTask runs off the UI thread.
     */
    void showStartingBanner(){ 
        Locale localLocale = getResources().getConfiguration().locale;
        
    	if ((localLocale.getCountry().compareToIgnoreCase("kr") == 0 ) && 
  			 localLocale.getLanguage().compareToIgnoreCase("ko") == 0)  
    	{ 
    		startingBannerImage.setImageResource(R.drawable.eightien); 
    		startingBannerImage.bringToFront();
    		flashBanner = new Timer();
    		TimerTask ttFlash = new TimerTask() 
     	     {
     	       @Override
     	       public void run() 
     	       {
     	    	  runOnUiThread(new Runnable()
     	    	  {
     				public void run()
     					{
     						startingBannerImage.setVisibility(View.GONE);
     					}
     	    	  });
     	    		  
     	        }
    		}; 
    		flashBanner.schedule(ttFlash,  6000); 
    	}else 
    		startingBannerImage.setVisibility(View.GONE);
    }
    /**
     * Draws a random undealt card by retrying rd.nextInt(52) until an unvisited card comes up,
     * then marks it dealt and records its deck index in nIndex. It needs at least one unvisited
     * card, and InitGame clears the flags for each round.
     */
    private card GetCard(){
		int n;
		card cd;
		for(;;){
			n = rd.nextInt(52);
			cd = deck.get(n);
			if(!cd.bVisited)
				break;
		}
		cd.bVisited = true;
		cd.nIndex = n;
		return cd;
	}
	/**
	 * Resets every seat to an empty NEED_HIT hand, returns all cards to the deck, and hides all
	 * seven rows and the result labels. It shows the bet controls with nGameState 1, so Done will
	 * commit a bet, and sets nDeal to 0 so the next timer run starts with the face-down deal.
	 */
	private void InitGame(){
		for(int i=0;i<5;i++){
			aceCounter[i] = 0;
			handSum[i] = 0;
			plStatus[i]  = Status.NEED_HIT;
		}
		game_status = Status.DEAL_AGAIN;
		nBackCard = rd.nextInt(2);
        nGameState = 1;
		int nCd = deck.size();
		for(int p=0;p<nCd;p++){
			card cdr = deck.get(p);
			cdr.bVisited = false;
		}
		//clear all the cards on the board
		for(int i=0; i<7;i++){
			List<card> lst = hands.get(i);
			int count = lst.size();
			for(int k=0;k<count;k++){
				card cdr = lst.get(k);
				cdr.image.setVisibility(View.INVISIBLE);
			}
		}
		message.setText("");
		nDeal = 0;
		nPlayer = 0;
		int n = handRank.size();
		for(int j=0;j<n;j++){
			TextView tv = handRank.get(j);
			tv.setText("");
		}
		btDeal.setVisibility(View.INVISIBLE);
		btStay.setVisibility(View.INVISIBLE);
		btHit.setVisibility(View.INVISIBLE);
		btDone.setVisibility(View.VISIBLE);
		btBetUp.setVisibility(View.VISIBLE);
		btBetDown.setVisibility(View.VISIBLE);
		btBet.setVisibility(View.VISIBLE);
	}
	/**
	 * Settles seats 1 to 4 against the dealer, then moves credits only from seat 4's result; the
	 * return value is always false.
	 */
	private boolean DetermineWin(){
		//reveal the face-down cards of the other players
		for(int h=0; h<2;h++){
			List<card> lst = hands.get(h);
			for(int k=0;k<4;k++){
				 card cd = lst.get(k);
	    	   int n = Integer.parseInt(cardsImageID.get(cd.nIndex));
			   cd.image.setImageResource(n);
			   cd.image.setVisibility(View.VISIBLE);
			}
		}
		for(int i=1; i<5;i++){//starting from 1 because the index 0 of the list is dealer
			// A bust loses even when the dealer also busts, and a BlackJack stays BlackJack unless
			// the dealer has one too. Example: with the dealer bust at 24, seat 2 on 18 is a WIN;
			// with the dealer on 20, seat 3 on 20 is a PUSH.
			if(handSum[i]>21)
				plStatus[i] = Status.BUST;
			else if (plStatus[i] == Status.BLACKJACK){
				if(plStatus[0]==Status.BLACKJACK)
					plStatus[i] = Status.PUSH;
				else
					continue;			
			}
			else if(handSum[i]>handSum[0] || plStatus[0] ==Status.BUST )
				plStatus[i] = Status.WIN;
			else if(handSum[i]<handSum[0] && plStatus[0] !=Status.BUST || plStatus[0] ==Status.BLACKJACK)
				plStatus[i] = Status.LOSE;
			else 
				plStatus[i] = Status.PUSH;
		}
		// Only seat 4, the user, moves credits.
		game_status = plStatus[4];
		// The bet was taken at Done, so a push returns the stake and a win pays twice the stake.
		// With $190 left after a $10 bet, a win gives $210; a loss changes nothing.
		if(game_status==Status.PUSH){
			//return back the bet
			nAmount = nAmount+nTotalBet;
			btAmount.setText("$"+nAmount);
			message.setText(getString(R.string.pushed));
		}
		else if (game_status==Status.WIN|| game_status==Status.BLACKJACK){
			message.setText(getString(R.string.win)+" $"+(nTotalBet*2));
			nAmount = nAmount + 2*nTotalBet;
			btAmount.setText("$"+nAmount);
		}
		else message.setText(getString(R.string.lost)+" $"+nTotalBet);
		btDone.setVisibility(View.VISIBLE);
	
		
		// nGameState 0 makes the next Done start a new round.
		nGameState = 0;
		return false;
	}
	
	/**
	 * Performs one dealing step per tick on the UI thread, because the Timer thread must not touch
	 * views. While nDeal is 0 or 1 it deals the face-down rows seat by seat. Afterwards it asks
	 * determineHit about the current seat, deals a face-up card on a hit and moves to the next
	 * seat on a stand. It pauses for Deal after row 0 and for Hit and Stay on the user's turn.
	 */
	class spinWheels extends TimerTask {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {		
						if(bDealing){
							
							// Rows past 6 reuse the last row's views.
							int nD = nDeal;
							if(nDeal>6)
								nD = 6;
							List<card> lst = hands.get(nD);
							if(nDeal==0 || nDeal==1){
								if(bSound)
									aSounds.playSound(DRAWCARD, 1.0f);
								card cd = lst.get(nPlayer);				
								card cd1 = GetCard();
								cd.face = cd1.face;
								cd.suit = cd1.suit;
								cd.rank = cd1.rank;
								cd.nIndex = cd1.nIndex;
								updateHandSum(cd1, nPlayer);
								// In the face-down deal every seat gets a card back, except seat
								// 4, whose card is shown face up.
								if(nBackCard == 0)
									cd.image.setImageResource(R.drawable.cardback);
								else
									cd.image.setImageResource(R.drawable.cardback1);
								if(nPlayer==4)
									cd.image.setImageResource(Integer.parseInt(cardsImageID.get(cd1.nIndex)));
								cd.image.setVisibility(View.VISIBLE);
								nPlayer++;
								
								// After row 0 the timer stops and Deal is shown; after row 1
								// hitting starts with seat 1, so the dealer plays last.
								if(nPlayer==5){//five players
									nDeal++;//increase 1 more cards to the player
									nPlayer=0;
									if(nDeal==2){//received 2 cards
										nPlayer=1;
										message.setText(getString(R.string.hits));
									}
									else{
										bDealing = false;
								  		timerSpin.cancel();
								  		btDeal.setVisibility(View.VISIBLE);
								  	}
								 }								
							}
							else if(nDeal!=0){
								// determineHit judges the hand before this card; a hit deals into
								// row nDeal and then moves nDeal on.
								boolean bHit = determineHit(nPlayer);	
								if(bHit){
									//throw one more card if hit
									card cd = lst.get(nPlayer);				                   
									card cd1 = GetCard();
									cd.face = cd1.face;
									cd.suit = cd1.suit;
									cd.rank = cd1.rank;
									cd.nIndex = cd1.nIndex;
									int n = Integer.parseInt(cardsImageID.get(cd1.nIndex));
									cd.image.setImageResource(n);
									cd.image.setVisibility(View.VISIBLE);
									updateHandSum(cd1, nPlayer);
								}
								if(bSound)
									aSounds.playSound(DRAWCARD, 1.0f);
								if(bHit)
									nDeal++;
								else {
									// The dealer plays last, so its stand ends the round and
									// settles it.
									if(nPlayer==0){
										bDealing = false;
								  		timerSpin.cancel();
								  		message.setText(getString(R.string.showingresult));
										DetermineWin();	
									}
									nPlayer++;
									nDeal = 2;//advance to next player									
								}
								// On reaching the user, the timer stops for the buttons if
								// determineHit still allows a hit; a BlackJack, 21 or bust goes
								// straight to the dealer at seat 0.
								if(nPlayer==4){//the last player(player's to decide) which is 4								
									if(determineHit(nPlayer)){
										bDealing = false;
								  		timerSpin.cancel();
								  		message.setText(getString(R.string.hitstand));
										//display 'hit/stand
								  		btHit.setVisibility(View.VISIBLE);
								  		btStay.setVisibility(View.VISIBLE);
									}
									else{
										nDeal = 2;
										nPlayer=0;
									}	
								}
								// Wraps past seat 4 back to the dealer.
								if(nPlayer==5){
									nDeal = 2;
									nPlayer=0;
								}
							}
							
					 }
					
				}
			});
		}
	}  
	/**
	 * Adds card cd to seat npl's total, valuing aces at 11 where possible; pip cards add rank+1
	 * because ranks start at 1 for Deuce. Example: Ace then Seven gives 18 with one soft ace; a
	 * Nine then makes 27, and the final check drops it to 17 with an ace count of 0.
	 */
	void updateHandSum(card cd, int npl){		
		if(cd.face.compareTo("Ace")==0){
			aceCounter[npl]++;
			handSum[npl] = handSum[npl]+ 11;
			// A second ace on 11 would make 22, so this ace counts as 1: 11 + 11 - 10 = 12.
			if(handSum[npl]>21){
				handSum[npl]=handSum[npl]-10;//this time the ace will be counted as '1'
				aceCounter[npl]--;
			}
		}
		else if(cd.rank>9)
			handSum[npl] = handSum[npl]+10;//including Jack, Queen and King
		else 
			handSum[npl] = handSum[npl]+cd.rank+1;
		// At most one soft ace is converted per card. From a total of 21 or less, one card adds at
		// most 11, so one conversion brings the total back under 22 whenever an ace is left.
		if(handSum[npl]>21 && aceCounter[npl]>0){
			handSum[npl]=handSum[npl]-10;
			aceCounter[npl]--;
		}
	}
	/**
	 * Decides whether seat nPl takes another card, sets its plStatus and writes the total,
	 * BlackJack or Busted to its label. Seats 0 to 3 stand at 16 or more; seat 4 may hit while
	 * under 21 and stops through the buttons. A 21 that is not BlackJack stands, and a total over
	 * 21 busts.
	 */
	boolean determineHit(int nPl){
		boolean bHit = true;
		TextView tv = handRank.get(nPl);
		if(nDeal==2){
				 // At nDeal 2 a player holds only the first two cards, so 21 is an Ace with a
				 // ten-valued card: the Ten, Jack, Queen or King.
				 if(handSum[nPl]==21){//for Blackjack
					 plStatus[nPl] = Status.BLACKJACK;
					 tv.setText("BlackJack");
					 bHit = false;
					 return bHit;
				 }
		}
		if(handSum[nPl]>=16 && nPl !=4){ 
			//computer players stay at 16 or more; the user (player 4) decides below 21
			if(plStatus[nPl] != Status.BLACKJACK)
			plStatus[nPl] = Status.STAY;//>=16
			bHit = false;
		}
		// Seat 4 stays NEED_HIT while under 21; a stand is not recorded here, and DetermineWin
		// compares totals instead.
		if(nPl==4 && handSum[nPl]<21)
			plStatus[nPl] = Status.NEED_HIT;
		
		if(handSum[nPl]>21){
			bHit = false;
			plStatus[nPl] = Status.BUST;
			tv.setText("Busted");
		}
		else if(handSum[nPl]==21){
			if(plStatus[nPl] != Status.BLACKJACK){
				bHit = false;
				plStatus[nPl] = Status.STAY;
			}
			tv.setText(""+handSum[nPl]);

		}
		else
			tv.setText(""+handSum[nPl]);
		return bHit;	
	}
	/**
	 * Sets up the ad SDKs. The MobFox view starts hidden, and aRotator2 is given the ad view ids
	 * to run.
	 */
	void initializeAds(){
	
		GSSDK.initialize(this.getApplicationContext(), "YOUR_GREYSTRIPE_APP_ID");
	 	Mobclix.onCreate(this);
	 	
	 	 mobfoxView = (MobFoxView) findViewById(R.id.mobFoxView);
         mobfoxView.setBannerListener(this);
         mobfoxView.setVisibility(View.GONE);
 
         rotator = new aRotator2();
         rotator.bShowAds = true;
         rotator.startAds(this, R.id.mobFoxView,R.id.mobAd, R.id.wv1, R.id.wv2, R.id.wv4,R.id.gsBanner, "blackjackand");
	}
	
	/**
	 * The score screens back up and restore the credits, and the coin store adds and takes them.
	 * Every change is saved, shown and handed on as the score to submit.
	 */
	String restoredCredits = "";
	/**
	 * Single path for credit changes made from outside the game: it saves the new amount with the
	 * current sound flag, then updates the credits button and scoreMain.gameScore.
	 */
	void setCredits(int amount) {
		nAmount = amount;
		oScore.setAmount(nAmount);
		oScore.setSound(bSound);
		oScore.updateScore();
		btAmount.setText("$"+nAmount);
		scoreMain.gameScore = nAmount+"";
	}
	@Override
	public String prepareBackupData() {
		// The backup payload is one credits element holding the current amount, such as
		// <credits>250</credits>, which the two XML callbacks below read back.
		return "<credits>"+nAmount+"</credits>";
	}
	@Override
	public void xmlStartElement(TiddaService.ParseDataSet parseDataSet, String namespaceURI, String localName,
			String qName, Attributes attr) {
		// Starting a credits element clears the parser's text buffer, so only that element's text
		// is captured.
		if(localName.equals("credits"))
			parseDataSet.resetExtractedString();
	}
	@Override
	public void xmlEndElement(TiddaService.ParseDataSet parseDataSet, String namespaceURI, String localName,
			String qName) {
		// The captured text is kept until dataReceived applies it.
		if(localName.equals("credits"))
			restoredCredits = parseDataSet.getExtractedString();
	}
	@Override
	public boolean messageReceived() {
		// True while restored credits are waiting to be applied.
		return restoredCredits.compareTo("")!=0;
	}
	@Override
	public boolean dataReceived() {
		// Applies restored credits once and then clears them, so a second call returns false;
		// non-numeric text makes Integer.parseInt throw NumberFormatException before the clear.
		if(!messageReceived())
			return false;
		setCredits(Integer.parseInt(restoredCredits));
		restoredCredits = "";
		return true;
	}
	@Override
	public void updateScore(String score) {
		// A score may arrive with a decimal part, and the cast truncates it, so "150.7" becomes
		// 150.
		setCredits((int)Float.parseFloat(score));
	}
	@Override
	public void AddCoins(String coins) {
		// Coin changes are relative: with $200, AddCoins("50") gives 250 and RemoveCoins("50")
		// gives 150.
		setCredits(nAmount+Integer.parseInt(coins));
	}
	@Override
	public void RemoveCoins(String coins) {
		setCredits(nAmount-Integer.parseInt(coins));
	}
}
