package com.ts.utility;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows one of six ad views at a time, the next every 30 s. The three web views show the ad page
 * for key. With bShowAds false all six stay hidden.
 */
public class aRotator2 {
	public boolean bShowAds;
	View[] views;
	int current = 0;

	public void startAds(final Activity activity, int mobFoxId, int mobAdId, int wv1Id, int wv2Id, int wv4Id, int gsBannerId, String key) {
		int[] ids = {mobFoxId, mobAdId, wv1Id, wv2Id, wv4Id, gsBannerId};
		views = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			views[i] = activity.findViewById(ids[i]);
			views[i].setVisibility(View.GONE);
		}
		if (!bShowAds)
			return;
		for (int i = 2; i < 5; i++) {
			WebView wv = (WebView) views[i];
			wv.getSettings().setJavaScriptEnabled(true);
			wv.loadUrl("http://www.ads.example/ads.aspx?type=2&id=" + key);
		}
		views[current].setVisibility(View.VISIBLE);
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						views[current].setVisibility(View.GONE);
						current = (current + 1) % views.length;
						views[current].setVisibility(View.VISIBLE);
					}
				});
			}
		}, 30000, 30000);
	}
}
