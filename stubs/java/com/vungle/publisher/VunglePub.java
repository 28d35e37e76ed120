// Stand-in for the Vungle video ad SDK: starting, pausing and resuming it do nothing here, and it
// plays no video.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
	static VunglePub instance = new VunglePub();

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
