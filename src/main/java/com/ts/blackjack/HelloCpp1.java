/*
 * Runs the game activity on top of Cocos2dxActivity after loading the native hellocpp library.
 * onCreate first builds a transparent bottom ad container, then lets the base class set up, opens
 * the app database and sets the usageDB path. It then hands this activity and both ad layouts to
 * ScoreWrapper and starts banner, full-screen and cross-promotion ads. onPause and onResume stop
 * and restart the banner and forward the lifecycle to Vungle, and onDestroy tears ScoreWrapper
 * down. adUtility is static and is replaced on every initAds call.
 */
package com.ts.blackjack;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ts.nw.ScoreWrapper;
import com.ts.social.Crosspromotion;
import com.ts.social.TiddaAdUtility;
import com.ts.social.games;
import com.ts.utility.usageDB;
import com.vungle.publisher.VunglePub;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HelloCpp1 extends Cocos2dxActivity{

    static {
        System.loadLibrary("hellocpp");
    }
    
    public static TiddaAdUtility adUtility = new TiddaAdUtility();
    FrameLayout adLayout1 = null;
 
    void initAdLayout()
    {
    	adLayout1 = new FrameLayout(this);
    	// Starts hidden; onCreate shows it only after the banner has been placed into it.
    	adLayout1.setVisibility(View.INVISIBLE);
    	adLayout1.setBackgroundColor(Color.TRANSPARENT);
    	
    	DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;//pixels

        // Treat the longer side as the height
        if(metrics.widthPixels > screenHeight)
        {
        	screenWidth = screenHeight;
        	screenHeight = metrics.widthPixels;
        }
        // Banner height is 9/96 of the long side: on a 1080x1920 screen that is 0.09375*1920 = 180
        // px.
        int height = (int) ((9f/96f)*screenHeight);
        // Dividing and multiplying by 480 leaves roughly the short side, e.g. (1080/480)*480 =
        // 1080.
        int width = (int) (((float)screenWidth/480)*480);
        
        int bottomMargin = (int) ((9f/96f)*screenHeight);
        // bottomMargin and height use the same formula, so this comes to -10 whatever the screen
        // size.
        adBottomMargin = bottomMargin - height - 10;
        
        adLayout = new LinearLayout(this);
    	LinearLayout.LayoutParams layoutParams;
    	// Adding the gravity flags works like OR because BOTTOM and CENTER_HORIZONTAL share no
    	// bits.
    	layoutParams = new LinearLayout.LayoutParams(width, height, Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL);
    	adLayout.setGravity(Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL);
    	adLayout.setLayoutParams(layoutParams);
    	layoutParams.leftMargin = 0;
    	adLayout.setOrientation(LinearLayout.VERTICAL);
    	adLayout.layout(0,0,0,0);
    	
    	adLayout.setBackgroundColor(Color.TRANSPARENT);
    	
    	FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL + Gravity.TOP);
    	adLayout1.setLayoutParams(para);
        // The inner frame is what receives the banner; onCreate hands both layouts to
        // ScoreWrapper.
        adLayout.addView(adLayout1, para);
        
        
    }
  
    @Override
	public void onDestroy() {
	super.onDestroy();
	ScoreWrapper.destroy();
}
    void initAds()
    {
    	adUtility = new TiddaAdUtility();
	    String strAppid = "YOUR_APP_ID";
	    String strAppSig = "YOUR_APP_SIGNATURE";
	    // onCreate sets DownloadStore to 1 before calling this, so the alternate store IDs apply
	    // only if it is changed to 3 in between.
	    if(games.DownloadStore ==3)
	    {
	    	strAppid = "YOUR_ALT_STORE_APP_ID";
	    	strAppSig = "YOUR_ALT_STORE_APP_SIGNATURE";
	    }
	    adUtility.InitFSAd2(Utility.gameName,this,"YOUR_FS_AD_ID", "YOUR_FS_AD_KEY",strAppid,strAppSig,65822104,"YOUR_FS_AD_SECRET");
    }
    void initializeAds(FrameLayout ly)
    {	
    		TiddaAdUtility.initBannerAd(this, ly, "YOUR_BANNER_ID", 20, "YOUR_BANNER_KEY", "YOUR_BANNER_APP_ID", "YOUR_BANNER_APP_KEY", "YOUR_BANNER_UNIT_ID"); 
    }
    @Override
	public void onPause() {
		super.onPause();
		// Banner refresh is halted while the activity is in the background and restarted in
		// onResume.
		TiddaAdUtility.startStopBannerAds(false);
		 VunglePub vunglePub = VunglePub.getInstance();
			vunglePub.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TiddaAdUtility.startStopBannerAds(true);
		VunglePub vunglePub = VunglePub.getInstance();
		vunglePub.onResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
   @Override
	protected void onCreate(Bundle savedInstanceState) {
		   
		// The ad layout has to exist before the base activity builds its views
		initAdLayout();
		super.onCreate(savedInstanceState);
		
		 DBHelper helper = new DBHelper(this);
		 helper.getWritableDatabase();
		 helper.close();
		 
		 games.DownloadStore=1;
		 // Set before ScoreWrapper.init so its database lookups use the game's path.
		 usageDB.dbPath = Utility.dbPath;
		 // ScoreWrapper gets the activity before init runs.
		 ScoreWrapper.theActivity = this;
		 ScoreWrapper.init(this);
		 if(adLayout1 != null)
		 {
		     initializeAds(adLayout1);
		     ScoreWrapper.layout = adLayout1;
		     ScoreWrapper.adLayout = adLayout;
			 
			    adLayout1.setVisibility(View.VISIBLE);
		 }
		 
		 initAds();
	    Crosspromotion.getCrossAds(this);
	}
}
