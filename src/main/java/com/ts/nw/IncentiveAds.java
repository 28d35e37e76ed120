/*
 * Puts two rewarded-video networks, Heyzap and Vungle, behind static calls that share one
 * activity, one completion flag and one listener. init must run first: it stores the activity,
 * starts Heyzap and fetches its first ad, then sets Vungle's global config. showAd clears the flag
 * and prefers Heyzap, falling back to Vungle, while isAdAvailable checks Vungle first. Each
 * network's callback sets bVideoAdComplete and, for a finished view, calls listner.onAdEnd;
 * callers can also poll the flag through isAdViewCompleted.
 */
package com.ts.nw;

import android.app.Activity;
import android.util.Log;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class IncentiveAds {
	/**
	 * Shared by both networks; while null, a completed view is only recorded in bVideoAdComplete.
	 */
	public static  listnerCompleted listner = null;	
	static Activity theActivity = null;
	public static IncentiveAds incentive = new IncentiveAds();
	static boolean bVideoAdComplete = false;
	public static int VideoAdIncentive = 0;
	private static int ad = 0;
	
	public static void init(Activity activity,String strID)
	{		
		theActivity = activity;
		incentive.initHeyzap();	
		incentive.initVungle(strID);
		
	}
	
	public static void showAd()
	{
		// Cleared so a completion from an earlier ad is not reported for this one.
		bVideoAdComplete = false;
		// With neither network ready nothing is shown and the flag stays false.
		if( IncentivizedAd.isAvailable())
		{
			IncentivizedAd.display(theActivity);
			Log.e("video1","video1 heyzap");
		}
		else if(  incentive.isVungleAdavailable())
		{			
			// The Vungle listener is registered again on every Vungle show.
			incentive.setVungleListner();
			incentive.showVungleVideoAds();		
			Log.e("video1","video1 vungle");
		}
	}
	
	public static boolean isAdViewCompleted()
	{
		return bVideoAdComplete;
	}
	public static boolean isAdAvailable() 
	{
		boolean bAvailable = incentive.isVungleAdavailable();
	    // The first else belongs to the Heyzap check and the second to this Vungle check, so
	    // Heyzap is asked only when Vungle has nothing playable.
	    if(!bAvailable)
	    if(  IncentivizedAd.isAvailable())
	    {
	    	Log.e("video1","video1 heyzap avai");
			bAvailable = true;
	    }else
	    {
	    	Log.e("video1","video1 ad not avail");
	    }
	    else
	    	Log.e("video1","video1 vungle avai");

		 return bAvailable;
	}
	
	
	private void initVungle(String strID)
	{
		  VunglePub vunglePub = VunglePub.getInstance();
		    vunglePub.init(theActivity,strID);
			
		      AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
		      globalAdConfig.setSoundEnabled(true);
		      globalAdConfig.setOrientation(Orientation.autoRotate);
		      globalAdConfig.setIncentivized(true);
		      globalAdConfig.setBackButtonImmediatelyEnabled(false);
	}

	void setVungleListner()
	{
		VunglePub vunglePub = VunglePub.getInstance();
		
		vunglePub.setEventListeners(new EventListener() {
				
				@Override
				public void onVideoView(boolean isCompletedView, int watchedMillis,
						int videoDurationMillis) {
					bVideoAdComplete = isCompletedView;
					if(!bVideoAdComplete)
					{
						// Count the view as complete once more than 90% was watched
						int watched = (int)((float)watchedMillis/videoDurationMillis * 100);					
						Log.d("video1","video1 viewed " +watched);
						if(watched >90)
						{
							bVideoAdComplete = true;
						}
					}
				}
				@Override
				public void onAdUnavailable(String reason) {
				}

				@Override
				public void onAdStart() {
				}

				@Override
				public void onAdPlayableChanged(boolean poss) {
				}

				@Override
				public void onAdEnd(boolean arg0) {
					Log.e("video1","video1 vungle adend");
					// Watching too little of a Vungle ad ends it without notifying the listener.
					if(bVideoAdComplete)
					{
						if(listner!=null)
						{
							Log.e("video1","video1 vungle adend1");
							listner.onAdEnd();
						}
					}
				}
			});	
	}
	
	private boolean isVungleAdavailable() {
		   VunglePub vungleSDK = VunglePub.getInstance();
		   return vungleSDK.isAdPlayable();
	}
	private void showVungleVideoAds()
	{
		VunglePub vunglePub = VunglePub.getInstance();
		// The per-play config repeats the incentivized, sound and back-button settings but leaves
		// orientation to the global config.
		AdConfig override = new AdConfig();
		override.setIncentivized(true);
		override.setSoundEnabled(true);
		override.setBackButtonImmediatelyEnabled(false);
		vunglePub.playAd(override);
	}
	
	private void initHeyzap()
	{
		HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", theActivity);
		IncentivizedAd.fetch();
		 HeyzapAds.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
			 @Override
			 public void onComplete(String tag) {
				 // Heyzap reports completion directly, so the check below always passes here.
				 bVideoAdComplete = true;
				 Log.e("video1","video1 heyzap adend");
					if(bVideoAdComplete)
					{
						if(listner!=null)
						{
							Log.e("video1","video1 heyzap adend1");
							listner.onAdEnd();
						}
					}               
				 // A new ad is fetched after each result so the next showAd can find one
				 // available.
				 IncentivizedAd.fetch(); 
			 }
			          @Override
			        public void onIncomplete(String tag) {
			            bVideoAdComplete = false;
			            IncentivizedAd.fetch();
			        }
			    });
	}
}
