// Stand-in for the Mobclix ad SDK: its session start and stop do nothing here.
package com.mobclix.android.sdk;

import android.app.Activity;

public class Mobclix {
	public static void onCreate(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}
}
