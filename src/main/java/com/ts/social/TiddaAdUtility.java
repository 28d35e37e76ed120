/*
 * InitFSAd2 starts the video SDK with the app id. initBannerAd adds a WebView with JavaScript
 * turned on to the layout and reloads it on a repeating Timer. startStopBannerAds flips a static
 * flag that each timer tick reads, so stopping pauses the reloads but leaves the timer running.
 */
package com.ts.social;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vungle.publisher.VunglePub;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The cocos2d-x start's ads: the full-screen video network and a banner page in a WebView,
 * reloaded every refreshSeconds while banners are started.
 */
public class TiddaAdUtility {
	static boolean bBannerAds = true;

	public void InitFSAd2(String game, Activity activity, String fsAdId, String fsAdKey, String appId, String appSig, int nId, String secret) {
		VunglePub.getInstance().init(activity, appId);
	}

	public static void initBannerAd(final Activity activity, ViewGroup layout, String bannerId, int refreshSeconds, String bannerKey, String bannerAppId, String bannerAppKey, String bannerUnitId) {
		final WebView wv = new WebView(activity);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadUrl("http://www.ads.example/ads.aspx?type=2&id=" + bannerId);
		layout.addView(wv);
		// Delay and period are both refreshSeconds, so 60 gives the first reload after 60,000 ms.
		// Timer.schedule rejects a period of 0 with an exception.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				if (!bBannerAds)
					return;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						wv.reload();
					}
				});
			}
		}, refreshSeconds * 1000L, refreshSeconds * 1000L);
	}

	public static void startStopBannerAds(boolean bStart) {
		bBannerAds = bStart;
	}
}
